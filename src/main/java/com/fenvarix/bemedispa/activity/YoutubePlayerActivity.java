/*
 * Plays the video from the "VideoObject" extra in one of two views. URLs containing "youtube" or
 * "youtu.be" go to the embedded YouTubePlayerView, which is tied to the activity lifecycle and
 * loads the extracted id once the player is ready. Any other URL streams in the VideoView with a
 * MediaController, behind a progress dialog.
 */
package com.fenvarix.bemedispa.activity;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.modules.VideosObj;

public class YoutubePlayerActivity extends AppCompatActivity {

    private String videoId;
    String title, url;
    private VideoView mVideoView;
    private ProgressDialog progDailog;
    private MediaController mc;
    private VideosObj videosObj;
    private Header header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtubePlayer);
        mVideoView = findViewById(R.id.video_view);
        header = findViewById(R.id.header);
        // Lets the YouTube view follow the activity's lifecycle events.
        getLifecycle().addObserver(youTubePlayerView);
        videosObj = (VideosObj) getIntent().getSerializableExtra("VideoObject");
        if (videosObj != null) {
            header.setActivityAndTitle(this, videosObj.getVideoTitle());
        }
        header.info.setVisibility(View.GONE);
        url = videosObj.getVideo();
        // A plain substring test, so any URL containing either text takes the YouTube branch.
        if (url.contains("youtube") || url.contains("youtu.be")) {
            try {
                if (url.contains("?v=")) {
                    // Takes the value after "?v=" up to the next query parameter.
                    videoId = url.split("\\?v=")[1].split("&")[0];
                } else {
                    // An embed or short link (youtube.com/embed/ID, youtu.be/ID) ends with the id.
                    videoId = Uri.parse(url).getLastPathSegment();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mVideoView.setVisibility(View.GONE);
            youTubePlayerView.setVisibility(View.VISIBLE);
            // The id can be handed over only after the player reports ready; playback starts at 0
            // seconds.
            youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    youTubePlayer.loadVideo(videoId, 0);
                }
            });
        } else {
            mVideoView.setVisibility(View.VISIBLE);
            youTubePlayerView.setVisibility(View.GONE);
            mc = new MediaController(this);
            mc.setAnchorView(mVideoView);
            mc.setMediaPlayer(mVideoView);
            Uri video = Uri.parse(videosObj.getVideo());
            mVideoView.setMediaController(mc);
            mVideoView.setVideoURI(video);
            mVideoView.start();

            // Dismissed once the player reports prepared or an error, or when the activity is
            // destroyed.
            progDailog = ProgressDialog.show(YoutubePlayerActivity.this, "Please wait ...", "Retrieving data ...", true);


            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                public void onPrepared(MediaPlayer mp) {
                    progDailog.dismiss();
                }
            });
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                public boolean onError(MediaPlayer mp, int what, int extra) {
                    progDailog.dismiss();
                    // Returning false lets VideoView go on to its own error handling.
                    return false;
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        if (progDailog != null && progDailog.isShowing()) {
            progDailog.dismiss();
        }
        super.onDestroy();
    }
}
