/*
 * Fetches the hours on a background thread and reads a JSON object keyed by weekday names into
 * SalonHours entries. The entries are then copied into the shared Globals.salonHours on the UI
 * thread. doInBackground returns null on any read or parse error, and onPostExecute replaces the
 * list only for a non-null result.
 */
package com.fenvarix.bemedispa.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.pojos.SalonHours;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the salon's opening hours (GET Globals.URL_SALON_HOURS) into Globals.salonHours, one
 * entry per weekday from Monday to Sunday ("hh:mm a" start and end times), for the request
 * screens' open-hours check. The list is left as it was when the answer cannot be read.
 */
public class GetSalonHours extends AsyncTask<Void, Void, List<SalonHours>> {

    /**
     * These names are both the keys looked up in the answer and the order of the resulting list.
     */
    private static final String[] WEEK_DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    private final Activity activity;

    public GetSalonHours(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected List<SalonHours> doInBackground(Void... voids) {
        String response = ServerMethod.getSourceCode(Globals.URL_SALON_HOURS);
        try {
            JSONObject hours = new JSONObject(response);
            List<SalonHours> list = new ArrayList<SalonHours>();
            for (String day : WEEK_DAYS) {
                JSONObject dayHours = hours.optJSONObject(day);
                // Days missing from the answer are skipped. For example, an answer with only
                // Friday and Monday gives a two-entry list with Monday first.
                if (dayHours != null) {
                    SalonHours salonHours = new SalonHours();
                    salonHours.setMday(day);
                    // optString gives an empty string for a missing time, so an entry may hold
                    // empty times.
                    salonHours.setStart_time(dayHours.optString("startTime"));
                    salonHours.setEnd_time(dayHours.optString("endTime"));
                    list.add(salonHours);
                }
            }
            return list;
        } catch (Exception e) {
            Globals.log(this, "GetSalonHours :: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<SalonHours> list) {
        super.onPostExecute(list);
        // The shared list is replaced on the UI thread, where the screens read it.
        if (list != null) {
            Globals.salonHours.clear();
            Globals.salonHours.addAll(list);
        }
        // Logs the number of days now held, whether the list was replaced or kept.
        Globals.log(this, "salonHours : " + Globals.salonHours.size() + " days");
    }
}
