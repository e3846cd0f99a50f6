package com.fenvarix.bemedispa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvarix.bemedispa.activity.WallScreenActivity;
import com.fenvarix.bemedispa.constants.Keys;

/**
 * Launcher: the first-run tutorial until it has been shown, the home screen after that.
 */
public class Splash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean shown = getSharedPreferences("MyPathPref", MODE_PRIVATE).getBoolean(Keys.IS_TUTORIALS_SHOWN, false);
        Intent intent = new Intent(this, shown ? SpaHomeNav.class : WallScreenActivity.class);
        intent.putExtra(Keys.IS_FROM_SPLASH, true);
        startActivity(intent);
        finish();
    }
}
