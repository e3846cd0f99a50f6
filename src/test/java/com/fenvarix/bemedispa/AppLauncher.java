/*
 * Launches the app from its first screen and runs the actions listed in the actions system
 * property. It prints the screen text after starting and after each action, then saves a
 * screenshot. One AppDriver holds the running activity for the whole run.
 */
package com.fenvarix.bemedispa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its launcher, as a phone would, against the stub server; prints each
 * screen, applies the actions given in -Dactions (separated by ';': click:ID_OR_TEXT,
 * type:ID=TEXT, row:N, back) and saves target/app-screen.png. Not part of the normal test run:
 * mvn -q test -Dtest=AppLauncher -Dactions="click:Skip;click:ic2"
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        app.start(Splash.class);
        System.out.println(app.screen());
        // With no property set, the empty default splits into a single blank item, which the check
        // below skips, so only the start screen prints.
        String actions = System.getProperty("actions", "");
        for (String a : actions.split(";")) {
            if (a.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + a.trim());
            app.act(a);
            System.out.println(app.screen());
        }
        app.screenshot("target/app-screen.png");
        System.out.println("screenshot: target/app-screen.png");
    }
}
