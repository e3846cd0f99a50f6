/*
 * Shows the details of one video passed in as the serializable "VideoObject" extra: thumbnail,
 * title, description, and creation date converted from "yyyy-MM-dd HH:mm:ss" to "MM-dd-yyyy". The
 * play button sends URLs containing "youtube" to WebviewLoad and all other URLs to
 * YoutubePlayerActivity. onStop stops the VideoView only if one is set and currently playing.
 */
package com.fenvarix.bemedispa.modules;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.activity.YoutubePlayerActivity;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.webview.WebviewLoad;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoViewActivity extends Activity {

	VideosObj videosObj;
	TextView videoTitle, videoCreatedDate, videoDesc;
	ImageView videoThumb;
	TextView zoomZombieButton;
	// VideoView obj
	VideoView mVideoView;
	MediaController mc;
	// Progress Circle Obj
	ProgressDialog progDailog;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoview);

		// Every later step dereferences this object, so the launching intent must carry it.
		videosObj = (VideosObj) getIntent().getSerializableExtra("VideoObject");

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(VideoViewActivity.this, "Beauty Vlog");
		header.info.setVisibility(View.GONE);
		videoTitle = (TextView) findViewById(R.id.video_title);
		videoCreatedDate = (TextView) findViewById(R.id.videoCreatedDate);
		videoDesc = (TextView) findViewById(R.id.videoDesc);
		zoomZombieButton = (TextView) findViewById(R.id.zoomZombieButton);
		videoThumb = (ImageView) findViewById(R.id.video_thumb);

		// Both formats use the default locale and time zone. If parsing fails, date stays null and
		// the date label is set to an empty string.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = sdf.parse(videosObj.getVideoCreateDate());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		final SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yyyy");
		final String originalDate = date != null ? sdf1.format(date) : "";

		Picasso.get().load(videosObj.getVideoThumbImage()).placeholder(R.drawable.icon).into(videoThumb);

		videoTitle.setText(videosObj.getVideoTitle());
		videoDesc.setText(videosObj.getVideoDescription());
		videoCreatedDate.setText(originalDate);

		zoomZombieButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i;
				// This is a case-sensitive substring match anywhere in the video URL.
				if (videosObj.getVideo().contains("youtube")) {

					i = new Intent(VideoViewActivity.this, WebviewLoad.class);
					i.putExtra("title", videosObj.getVideoTitle());
					i.putExtra("url", videosObj.getVideo());
				} else {

					i = new Intent(VideoViewActivity.this, YoutubePlayerActivity.class);
					i.putExtra("VideoObject", videosObj);
				}
				startActivity(i);
			}
		});

	}

	@Override
	protected void onStop() {
		super.onStop();

		// Playback errors during stop are only printed, so onStop always completes.
		try {
			if (mVideoView != null && mVideoView.isPlaying()) {
				// Stop the VideoView
				mVideoView.stopPlayback();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
