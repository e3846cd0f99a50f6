package com.fenvarix.bemedispa;

import org.junit.Test;
import org.junit.runner.RunWith;
import android.view.View;
import com.fenvarix.bemedispa.activity.BaseActivity;

@RunWith(AppTestRunner.class)
public class ShellDbgTest {
    @Test
    public void dbg() throws Exception {
        AppDriver app = new AppDriver();
        com.fenvarix.bemedispa.constants.Globals.savePreferences(org.robolectric.RuntimeEnvironment.getApplication(), "slc_id", "10501");
        app.start(com.fenvarix.bemedispa.activity.WishListActivity.class);
        app.back();
        BaseActivity a = (BaseActivity) app.current();
        View drawer = a.binding.drawerLayout.getChildAt(1);
        System.out.println("before open=" + a.binding.drawerLayout.isDrawerOpen(android.view.Gravity.LEFT) + " vis=" + drawer.getVisibility() + " count=" + a.binding.listSlidermenu.getCount() + " w=" + drawer.getWidth()+ " lv=" + a.binding.listSlidermenu.getChildCount());
        app.view("tvMenu").performClick();
        System.out.println("after click open=" + a.binding.drawerLayout.isDrawerOpen(android.view.Gravity.LEFT) + " vis=" + drawer.getVisibility()+ " lv=" + a.binding.listSlidermenu.getChildCount() + " shown=" + a.binding.listSlidermenu.isShown());
        app.settle();
        System.out.println("after settle open=" + a.binding.drawerLayout.isDrawerOpen(android.view.Gravity.LEFT) + " vis=" + drawer.getVisibility()+ " lv=" + a.binding.listSlidermenu.getChildCount() + " shown=" + a.binding.listSlidermenu.isShown());
    }
}
