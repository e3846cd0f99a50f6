/*
 * Shows the salon's blog posts in a vertical list. On creation it starts a background task that
 * fetches a JSON array from a URL built from Globals.BEAUTY_101_URL and the first Salon_Blog
 * module id. A progress dialog stays up while the request runs. The response is then parsed
 * element by element with Gson into BeautySalonBlogResponse objects and handed to
 * Beauty101Adapter. An empty response or any parse error shows the same alert.
 */
package com.fenvarix.bemedispa.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.adapters.Beauty101Adapter;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.databinding.ActivityBeauty101Binding;
import com.fenvarix.bemedispa.models.BeautySalonBlogResponse;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class Beauty101Activity extends AppCompatActivity {
    private ActivityBeauty101Binding beauty101Binding;
    /**
     * Built in a field initializer, so Globals.Salon_Blog must already hold at least one entry
     * when this activity is created; index 0 is read before onCreate runs.
     */
    String url = Globals.BEAUTY_101_URL + Globals.Salon_Blog.get(0).getModule_id();
    private CustomProgressDialog progressDialog;
    private String salonBlogResponseString;
    /**
     * Parsed posts are appended here and the list is never cleared, so each parse adds to whatever
     * it already holds.
     */
    private ArrayList<BeautySalonBlogResponse> beautySalonBlogResponseArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beauty101Binding = DataBindingUtil.setContentView(this, R.layout.activity_beauty101);
        beauty101Binding.header.setActivityAndTitle(this, "Beauty Blog");
        beauty101Binding.header.info.setVisibility(View.GONE);
        loadBeautyList();
    }

    private void loadBeautyList() {
        // Runs on the thread pool executor, so the fetch does not wait behind other AsyncTasks on
        // the default serial executor.
        new GetSalonBlogsBeauty101().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class GetSalonBlogsBeauty101 extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new CustomProgressDialog(Beauty101Activity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the UI thread and only stores the raw response in a field; all parsing and
            // view work waits for onPostExecute on the UI thread.
            salonBlogResponseString = ServerMethod.getSourceCode(url);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed first so it does not stay up over the alerts shown on the
            // error paths below.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A null or empty body means the request gave nothing usable, so the error alert is
            // shown without attempting to parse.
            if (!TextUtils.isEmpty(salonBlogResponseString)) {
                try {
                    JSONArray salonBlogMainJsonArray = new JSONArray(salonBlogResponseString);
                    for (int i = 0; i < salonBlogMainJsonArray.length(); i++) {
                        Gson gson = new Gson();
                        // Each array element is turned back into a JSON string and mapped by Gson
                        // onto one BeautySalonBlogResponse.
                        BeautySalonBlogResponse salonBlogResponse = gson.fromJson(salonBlogMainJsonArray.getJSONObject(i).toString(), BeautySalonBlogResponse.class);
                        beautySalonBlogResponseArrayList.add(salonBlogResponse);
                        Log.d("OOOOOOOO-->" + beautySalonBlogResponseArrayList.size(), i + " : --> " + beautySalonBlogResponseArrayList.get(i).getPostTitle());

                    }
                    Log.e("OOOOOOOO-->" + beautySalonBlogResponseArrayList.size(), " : --> " + beautySalonBlogResponseArrayList.size());

                    // The one-argument LinearLayoutManager constructor lays items out vertically.
                    LinearLayoutManager horizontalLayoutManagaer
                            = new LinearLayoutManager(Beauty101Activity.this);
                    beauty101Binding.beautyRecyclerView.setLayoutManager(horizontalLayoutManagaer);
                    Beauty101Adapter recyclerAdapter = new Beauty101Adapter(Beauty101Activity.this, beautySalonBlogResponseArrayList);
                    beauty101Binding.beautyRecyclerView.setAdapter(recyclerAdapter);


                } catch (Exception e) {
                    // Any JSON or Gson failure lands here and shows the same generic alert as an
                    // empty response, and no adapter is set.
                    e.printStackTrace();
                    Utils.showIosAlert(Beauty101Activity.this, "Beauty", "Something went wrong. Please try again later");
                }
            } else {
                Utils.showIosAlert(Beauty101Activity.this, "Beauty", "Something went wrong. Please try again later");
            }
        }
    }
}
