/*
 * Lists videos fetched from the server. onCreate attaches an empty adapter and starts GetVideos.
 * GetVideos shows a progress dialog, downloads from Globals.URL_VIDEOS plus the module id of the
 * first entry in Globals.videos, maps each JSON array element to a VideosObj with Gson, and
 * refreshes the adapter. videosList is shared by the task and the adapter, and both touch it on
 * the main thread. Each row shows a thumbnail, title and description, and only its button
 * responds, opening YoutubePlayerActivity with that row's VideosObj.
 */
package com.fenvarix.bemedispa.modules;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.activity.YoutubePlayerActivity;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Videos extends Activity {
    Context ctx;
    ListView listView;
    List<VideosObj> videosList;
    VideosAdapter videosAdapter;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView( R.layout.videos );
        ctx = Videos.this;
        Header header = (Header) findViewById(R.id.header);
        header.setActivityAndTitle(Videos.this, "Beauty Vlog");
        header.info.setVisibility(View.GONE);

        listView = (ListView) findViewById( R.id.video_list);
        videosList = new ArrayList<VideosObj>();
        // The adapter is attached before loading, so the list shows empty until onPostExecute
        // fills videosList and notifies it.
        videosAdapter = new VideosAdapter();
        listView.setAdapter(videosAdapter);
        new GetVideos().execute();
    }

    class GetVideos extends AsyncTask<Void, String, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(ctx);
            pd.setMessage("Loading...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a background thread. Globals.videos must hold at least one entry, otherwise
            // get(0) throws.
            String result = ServerMethod.getSourceCode( Globals.URL_VIDEOS + Globals.videos.get(0).getModule_id());
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The list is cleared first so that a new load replaces the old entries rather than
            // appending to them. The dialog is dismissed before parsing so it closes even if
            // parsing fails. On a JSONException the list stays partial or empty, and the adapter
            // is still notified.
            videosList.clear();
            pd.dismiss();

            try {
                JSONArray videoArray = new JSONArray(result);
                for (int i = 0; i < videoArray.length(); i++) {
                    JSONObject object = videoArray.getJSONObject(i);
                    // Each element is turned back into a string and mapped by Gson onto
                    // VideosObj's fields by name.
                    VideosObj videosObj = new Gson().fromJson( object.toString(), VideosObj.class);
                    videosList.add(videosObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            videosAdapter.notifyDataSetChanged();
        }
    }

    /**
     * getItem returns the position rather than the VideosObj, so callers must index videosList
     * themselves.
     */
    class VideosAdapter extends BaseAdapter {
        /**
         * These view fields are reassigned on every getView call and only ever hold the most
         * recent row's views.
         */
        TextView videoDuration, videoTitle, videoDesc, zoomZombieButton;
        LayoutInflater li = LayoutInflater.from(Videos.this.ctx);
        ImageView videoThumb;

        @Override
        public int getCount() {
            return videosList.size();
        }

        @Override
        public Object getItem( int position) {
            return position;
        }

        @Override
        public long getItemId( int position) {
            return position;
        }

        /**
         * Returning false makes every row non-selectable, so row clicks do nothing and only the
         * button responds.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; the recycled convertView passed in is ignored.
            convertView = li.inflate(R.layout.video_row_item, null);
            videoDuration = (TextView) convertView.findViewById( R.id.video_duration);
            videoTitle = (TextView) convertView.findViewById( R.id.video_title);
            videoDesc = (TextView) convertView.findViewById( R.id.videoDesc);
            zoomZombieButton = (TextView) convertView.findViewById( R.id.zoomZombieButton);
            videoThumb = (ImageView) convertView.findViewById( R.id.video_thumb);


            Picasso.get().load(videosList.get(position).getVideoThumbImage()).placeholder(R.drawable.icon).into(videoThumb);

            videoTitle.setText( videosList.get(position).getVideoTitle());
            videoDesc.setText( videosList.get(position).getVideoDescription());

            convertView.setClickable(false);
            // position is final and captured by the listener, so each button opens its own row's
            // VideosObj.
            zoomZombieButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Videos.this.ctx, YoutubePlayerActivity.class);
                    i.putExtra("VideoObject", videosList.get(position));
                    startActivity(i);
                }
            });

            return convertView;
        }
    }
}
