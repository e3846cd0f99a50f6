/*
 * Extends the platform video view so that playback changes reach two listeners: the attached
 * UniversalMediaController, which relabels its buttons, and an optional VideoViewCallback. It
 * captures the MediaPlayer when the video is prepared and passes it to the callback. It turns
 * player info events into buffering callbacks and keeps a fullscreen flag that only the
 * controller's button and setFullscreen change. Controller and callback are both optional and
 * null-checked on every use.
 */
package com.fenvarix.bemedispa.utils.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView driven by a UniversalMediaController (play/pause and fullscreen buttons), reporting
 * start, pause, buffering and fullscreen changes to a VideoViewCallback. Going fullscreen only
 * reports the change; the callback resizes the video area.
 */
public class UniversalVideoView extends VideoView {

    /** Playback and scale events of the video view. */
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private UniversalMediaController mMediaController;
    private VideoViewCallback mVideoViewCallback;
    /**
     * Set only once the video is prepared, so onStart and onPause receive null if playback is
     * started or paused before then.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * The outside prepared listener; it is stored here and not passed to super, because the one
     * installed in init must stay registered.
     */
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private boolean mFullscreen;

    public UniversalVideoView(Context context) {
        super(context);
        init();
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Calls super directly because this class's own setOnPreparedListener only stores the
        // listener. The wrapper records the player, then forwards to whatever listener the outside
        // code set, even one set later.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer = mp;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
            }
        });
        // The platform view keeps a single info listener, so a later outside call to
        // setOnInfoListener would replace this one and the buffering callbacks would stop.
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mVideoViewCallback != null) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        mVideoViewCallback.onBufferingStart(mp);
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        mVideoViewCallback.onBufferingEnd(mp);
                    }
                }
                // False leaves the event marked as not handled.
                return false;
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setMediaController(UniversalMediaController controller) {
        mMediaController = controller;
        if (controller != null) {
            // Lets the controller call back into this view and relabel its buttons from the
            // current state.
            controller.setMediaPlayer(this);
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mVideoViewCallback = callback;
    }

    @Override
    public void start() {
        // Playback is changed first, then the controller label and then the callback are told.
        super.start();
        if (mMediaController != null) {
            mMediaController.updatePausePlay(true);
        }
        if (mVideoViewCallback != null) {
            mVideoViewCallback.onStart(mMediaPlayer);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mMediaController != null) {
            mMediaController.updatePausePlay(false);
        }
        if (mVideoViewCallback != null) {
            mVideoViewCallback.onPause(mMediaPlayer);
        }
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }

    /**
     * Enters or leaves fullscreen and tells the controller and the callback.
     */
    public void setFullscreen(boolean fullscreen) {
        mFullscreen = fullscreen;
        if (mMediaController != null) {
            mMediaController.updateScaleButton(fullscreen);
        }
        if (mVideoViewCallback != null) {
            mVideoViewCallback.onScaleChange(fullscreen);
        }
    }
}
