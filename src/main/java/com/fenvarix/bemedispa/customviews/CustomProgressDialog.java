/*
 * A ProgressDialog that both constructors make non-cancelable, so back presses and outside taps
 * cannot close it; only code can dismiss it.
 */
package com.fenvarix.bemedispa.customviews;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog {
    public CustomProgressDialog(Context context) {
        super(context);
        initialize();
    }

    private void initialize() {
        setCancelable(false);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        initialize();
    }
}
