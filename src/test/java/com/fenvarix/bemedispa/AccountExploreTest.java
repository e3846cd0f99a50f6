package com.fenvarix.bemedispa;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class AccountExploreTest {
    void p(AppDriver a, String act) { if (act.equals("wait")) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4)); a.settle(); } else a.act(act); System.out.println("> " + act + "\n" + a.screen()); }

    @Test
    public void explore() throws Exception {
        AppDriver a = new AppDriver();
        a.start(SpaHomeNav.class);
        a.back();
        for (String s : System.getProperty("actions").split(";")) p(a, s);
        System.out.println(a.server.log);
    }
}
