package com.fenvarix.bemedispa;

import android.content.Intent;
import com.paypal.android.sdk.payments.*;
import java.math.BigDecimal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class GcScratch2Test {
    static void dump(android.view.View v) {
        if (v instanceof android.widget.TextView) System.out.println("T: " + ((android.widget.TextView) v).getText());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i));
    }
    @Test
    public void run() throws Exception {
        try {
            PayPalConfiguration config = new PayPalConfiguration().environment(PayPalConfiguration.ENVIRONMENT_SANDBOX).clientId("abc").merchantName("X");
            Intent s = new Intent(RuntimeEnvironment.getApplication(), PayPalService.class);
            s.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
            PayPalService svc = Robolectric.buildService(PayPalService.class, s).create().startCommand(0, 1).get();
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), PayPalService.class), svc.onBind(s));
            Intent i = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
            i.putExtra(PaymentActivity.EXTRA_PAYMENT, new PayPalPayment(new BigDecimal("45.00"), "CAD", "Giftcard", PayPalPayment.PAYMENT_INTENT_SALE));
            android.app.Activity a = Robolectric.buildActivity(PaymentActivity.class, i).setup().get();
            for (int k = 0; k < 40; k++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(100); }
            android.view.View root = a.getWindow().getDecorView();
            dump(root);
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (d != null) dump(d.getWindow().getDecorView());
            System.out.println("finishing " + a.isFinishing() + " " + org.robolectric.Shadows.shadowOf(a).getResultCode());
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
