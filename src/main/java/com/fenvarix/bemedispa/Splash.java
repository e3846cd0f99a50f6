/*
 * Picks the first screen from a saved flag. On the tutorial path it first fetches the tutorial
 * list in the background, then opens the tutorial. Both paths leave through open, which marks the
 * intent as coming from here and finishes this activity.
 */
package com.fenvarix.bemedispa;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.fenvarix.bemedispa.activity.WallScreenActivity;
import com.fenvarix.bemedispa.constants.GlobalAppData;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.models.TutorialsResponseModelItem;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Launcher: the first-run tutorial until it has been shown, the home screen after that. The
 * tutorial list is loaded first, so the tutorial builds its pages at once.
 */
public class Splash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read from the MyPathPref preferences. When it was never saved, the default
        // false sends the user through the tutorial.
        boolean shown = getSharedPreferences("MyPathPref", MODE_PRIVATE).getBoolean(Keys.IS_TUTORIALS_SHOWN, false);
        if (shown) {
            open(SpaHomeNav.class);
        } else {
            new LoadTutorials().execute();
        }
    }

    void open(Class<? extends Activity> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra(Keys.IS_FROM_SPLASH, true);
        startActivity(intent);
        // finish removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    /** Keeps the tutorial list in GlobalAppData; without an answer the tutorial loads it itself. */
    private class LoadTutorials extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JsonArray jsonArray = JsonParser.parseString(ServerMethod.getSourceCode(Globals.TUTORIALS_LIST_URL)).getAsJsonArray();
                ArrayList<TutorialsResponseModelItem> items = new ArrayList<>();
                for (JsonElement item : jsonArray) {
                    items.add(new Gson().fromJson(item, TutorialsResponseModelItem.class));
                }
                // Both values are stored only after every item has parsed, so either both are set
                // or, after any exception, neither is.
                GlobalAppData.getInstance().setTutorialScreenDataResponse(jsonArray);
                GlobalAppData.getInstance().setTutorialsList(items);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The tutorial opens whether or not the load succeeded.
            open(WallScreenActivity.class);
        }
    }
}
