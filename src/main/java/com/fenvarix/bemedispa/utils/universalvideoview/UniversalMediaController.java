/*
 * Builds its controls in code: a half-transparent bar pinned to the bottom holds two equal-width
 * buttons. Button clicks call back into the attached UniversalVideoView. The video view in turn
 * calls updatePausePlay and updateScaleButton to relabel them, so labels follow the player's real
 * state, not the clicks. A tap on any other part of the overlay toggles the bar's visibility.
 */
package com.fenvarix.bemedispa.utils.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Overlay for a UniversalVideoView: a bottom bar with a play/pause button and a fullscreen button.
 * Tapping the video area shows or hides the bar.
 */
public class UniversalMediaController extends FrameLayout {

    private UniversalVideoView mPlayer;
    private LinearLayout mControlBar;
    private Button mPlayPauseButton;
    private Button mScaleButton;

    public UniversalMediaController(Context context) {
        super(context);
        init(context);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mControlBar = new LinearLayout(context);
        mControlBar.setOrientation(LinearLayout.HORIZONTAL);
        mControlBar.setBackgroundColor(Color.argb(128, 0, 0, 0));

        mPlayPauseButton = new Button(context);
        mPlayPauseButton.setText("Play");
        mPlayPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setMediaPlayer has run there is no player, so clicks do nothing.
                if (mPlayer == null) {
                    return;
                }
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    // The label is not changed here: UniversalVideoView.start and pause call
                    // updatePausePlay, so the button flips only when playback really changes.
                    mPlayer.start();
                }
            }
        });

        mScaleButton = new Button(context);
        mScaleButton.setText("Full screen");
        mScaleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    // The new state goes through setFullscreen, which relabels this button and
                    // notifies the video view's callback.
                    mPlayer.setFullscreen(!mPlayer.isFullscreen());
                }
            }
        });

        // Weight 1 with zero width gives each button half the bar.
        mControlBar.addView(mPlayPauseButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mControlBar.addView(mScaleButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mControlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Called by UniversalVideoView.setMediaController. */
    void setMediaPlayer(UniversalVideoView player) {
        mPlayer = player;
        // Syncs both labels to the player at attach time, since the player may already be playing
        // or fullscreen.
        updatePausePlay(player.isPlaying());
        updateScaleButton(player.isFullscreen());
    }

    void updatePausePlay(boolean playing) {
        mPlayPauseButton.setText(playing ? "Pause" : "Play");
    }

    void updateScaleButton(boolean fullscreen) {
        mScaleButton.setText(fullscreen ? "Exit full screen" : "Full screen");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Acting only on ACTION_UP makes one tap toggle the bar once, not once per down and
            // up.
            mControlBar.setVisibility(mControlBar.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
        // Returning true for every action claims the whole gesture, so the later ACTION_UP is
        // delivered here. Touches on the buttons are handled by the buttons first.
        return true;
    }
}
