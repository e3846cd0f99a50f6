/*
 * Checks the launch path and the home's module list. Splash sends a first run to the tutorial and
 * later runs straight home. SpaHomeNav loads the salon's modules into the static Globals.staff2,
 * and the ic2 menu lists those modules. newProcess clears state that a singleton keeps, so that a
 * test begins as a fresh install would.
 */
package com.fenvarix.bemedispa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvarix.bemedispa.activity.WallScreenActivity;
import com.fenvarix.bemedispa.constants.GlobalAppData;
import com.fenvarix.bemedispa.constants.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Jobs 1 and 2: the launcher, the first-run tutorial and the home with the salon's modules. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    /** A new app process: nothing loaded yet. */
    private static AppDriver newProcess() throws Exception {
        // The tutorial pages live in a singleton that outlives each test. Clearing them makes
        // Splash fetch them again.
        GlobalAppData.getInstance().getTutorialsList().clear();
        return new AppDriver();
    }

    @Test
    public void firstRunShowsTutorialThenHomeAfterThat() throws Exception {
        AppDriver app = newProcess();
        // On a first run, Splash opens the tutorial instead of the home screen.
        app.start(Splash.class);
        assertTrue(app.current() instanceof WallScreenActivity);
        assertTrue(app.screen(), app.screen().contains("Welcome to Be Medi Spa"));
        // the launcher loaded the three pages: Next shows each, the last one ends the tutorial
        app.click("Next");
        app.click("Next");
        app.click("Get Started");
        assertTrue(app.current() instanceof SpaHomeNav);
        // the next start goes straight home
        app.start(Splash.class);
        assertTrue(app.current() instanceof SpaHomeNav);
    }

    @Test
    public void homeLoadsModulesAndPicksOneOfSeveral() throws Exception {
        AppDriver app = new AppDriver();
        app.start(SpaHomeNav.class);
        // Loading the home fills the static staff2 list with the salon's two team modules.
        assertEquals(2, Globals.staff2.size());
        assertEquals("Medical Staff", Globals.staff2.get(1).getModule_name());
        app.back(); // the location prompt
        app.click("ic2");
        // Both team modules appear as choices under ic2.
        assertTrue(app.screen(), app.screen().contains("Our Team") && app.screen().contains("Medical Staff"));
        app.row(1);
        // the home's team choice opens About Us, whose team button lists the staff
        assertTrue(app.current() instanceof AboutUs);
    }

    @Test
    public void serverDownLeavesEmptyTutorialAndNoModules() throws Exception {
        AppDriver app = newProcess();
        app.server.failing = true;
        // staff2 is static, so modules loaded by an earlier test would otherwise still be listed.
        Globals.staff2.clear();
        app.start(Splash.class);
        assertTrue(app.current() instanceof WallScreenActivity);
        // No pages were loaded, so the tutorial offers Get Started at once.
        app.click("Get Started");
        assertTrue(app.current() instanceof SpaHomeNav);
        app.back(); // the location prompt
        app.click("ic2");
        // With no team modules loaded, ic2 shows its not-found text.
        assertTrue(app.screen(), app.screen().contains("Not found"));
    }
}
