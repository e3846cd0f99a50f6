/*
 * Runs in three steps. onPreExecute shows a progress dialog in picker mode only. doInBackground
 * posts the ids and returns the raw answer. onPostExecute parses it, refills the shared member
 * list and, in picker mode, shows a chooser. A failed parse still copies in an empty list, so a
 * bad answer clears the shared members. The chooser only saves the choice to preferences; code
 * that reads those keys sees it on its next read.
 */
package com.fenvarix.bemedispa.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.utilslib.Utils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the group-booking members of the logged-in client (POST slc_id to
 * Globals.URL_RELATIONS_LIST; answer {"relations": [{"slc_id", "name"}, ...]}) into
 * Globals.relationsMemberList. With refreshOnly false (the switch button of the booking bars) it
 * then lets the user pick the member the booking is for, kept in the preferences "relation_slc_id"
 * and "relation_name"; with refreshOnly true it only reloads the list.
 */
public class Gethelist extends AsyncTask<Void, Void, String> {

    private final Context ctx;
    private final boolean refreshOnly;
    /**
     * Created only when refreshOnly is false and null otherwise, which onPostExecute checks before
     * dismissing it.
     */
    private ProgressDialog pd;

    public Gethelist(Context ctx, boolean refreshOnly) {
        this.ctx = ctx;
        this.refreshOnly = refreshOnly;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!refreshOnly) {
            pd = new CustomProgressDialog(ctx);
            pd.setMessage("Loading...");
            // show and dismiss are wrapped so that a dialog error is printed and loading goes on.
            try {
                pd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        // slc_id is read from preferences when the task runs, so it must be saved beforehand.
        values.add(new BasicNameValuePair("slc_id", Globals.loadPreferences(ctx, "slc_id")));
        values.add(new BasicNameValuePair("salon_id", Globals.getSalonId()));
        return ServerMethod.postParams(Globals.URL_RELATIONS_LIST, values);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (pd != null) {
            try {
                pd.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Starts empty and stays empty on any parse failure.
        List<HashMap<String, String>> members = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray relations = new JSONObject(result).getJSONArray("relations");
            for (int i = 0; i < relations.length(); i++) {
                JSONObject relation = relations.getJSONObject(i);
                HashMap<String, String> member = new HashMap<String, String>();
                // optString puts in an empty string for a missing field, so every entry has both
                // keys.
                member.put("slc_id", relation.optString("slc_id"));
                member.put("name", relation.optString("name"));
                members.add(member);
            }
        } catch (Exception e) {
            Globals.log(this, "Gethelist :: " + e);
        }
        // Refilled in place rather than reassigned, so every holder of this list sees the new
        // members.
        Globals.relationsMemberList.clear();
        Globals.relationsMemberList.addAll(members);

        // No dialog is shown when only refreshing, when the context is not an Activity, or when
        // the screen is closing.
        if (refreshOnly || !(ctx instanceof Activity) || ((Activity) ctx).isFinishing()) {
            return;
        }
        if (members.isEmpty()) {
            Utils.showIosAlert((Activity) ctx, Globals.SALON_NAME, "No members found");
            return;
        }
        // Names appear in answer order, so the tapped index points to the same position in
        // choices.
        final CharSequence[] names = new CharSequence[members.size()];
        for (int i = 0; i < members.size(); i++) {
            names[i] = members.get(i).get("name");
        }
        final List<HashMap<String, String>> choices = members;
        new AlertDialog.Builder(ctx)
                .setTitle("Book for")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For example, with members A (id 7) and B (id 9), tapping the second row
                        // saves relation_slc_id 9 and relation_name B.
                        Globals.savePreferences(ctx, "relation_slc_id", choices.get(which).get("slc_id"));
                        Globals.savePreferences(ctx, "relation_name", choices.get(which).get("name"));
                    }
                })
                .create().show();
    }
}
