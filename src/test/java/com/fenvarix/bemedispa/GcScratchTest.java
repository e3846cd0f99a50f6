package com.fenvarix.bemedispa;

import com.fenvarix.bemedispa.giftcards.GiftcardMain;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class GcScratchTest {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        app.start(GiftcardMain.class);
        app.click("give");
        app.type("f_recipientName", "Ana");
        app.type("l_recipientName", "Lopez");
        app.type("recipientEmail", "ana@example.com");
        app.type("message", "Happy birthday!");
        app.type("f_name", "Mia");
        app.type("l_name", "Stone");
        app.type("email", "mia@example.com");
        app.type("promo", "GLOW10");
        app.click("apply");
        app.back();
        app.click("enter_senddate");
        System.out.println(app.screen());
        app.click("SetDateTime");
        app.click("preview_giftcard");
        System.out.println(app.screen());
        app.back();
        app.click("Next");
        System.out.println(app.screen());
        System.out.println(app.current());
        android.webkit.WebView w = (android.webkit.WebView) app.view("webView1");
        String url = org.robolectric.Shadows.shadowOf(w).getLastLoadedUrl();
        System.out.println("URL " + url);
        String page = com.fenvarix.bemedispa.ServerMethod.getSourceCode(url);
        System.out.println("PAGE " + page);
        String link = page.replaceAll(".*href=\"([^\"]*)\".*", "$1");
        org.robolectric.Shadows.shadowOf(w).getWebViewClient().onPageStarted(w, link, null);
        app.settle();
        System.out.println(app.screen());
        app.back();
        app.server.paymentsApproved = true;
        app.click("Next");
        w = (android.webkit.WebView) app.view("webView1");
        page = com.fenvarix.bemedispa.ServerMethod.getSourceCode(org.robolectric.Shadows.shadowOf(w).getLastLoadedUrl());
        link = page.replaceAll(".*href=\"([^\"]*)\".*", "$1");
        System.out.println("LINK " + link);
        org.robolectric.Shadows.shadowOf(w).getWebViewClient().onPageStarted(w, link, null);
        app.settle();
        System.out.println(app.screen());
        System.out.println(app.server.stored("giftcard_purchases"));
    }
}
