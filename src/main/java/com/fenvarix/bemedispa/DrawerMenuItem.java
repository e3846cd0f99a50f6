/*
 * Holds one drawer menu entry's position, icon drawable id and label, all set in the constructor.
 * mainView and itemNameTxt start null and are public so other code can assign them.
 */
package com.fenvarix.bemedispa;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DrawerMenuItem {

    public final String ItemNAme;
    public int mMenuPosition;
    public Context mContext;
    public LinearLayout mainView;
    public TextView itemNameTxt;
    public final int drawableId;

    public DrawerMenuItem(Context context, int menuPosition, int icon, String menuItemName) {
        mContext = context;
        mMenuPosition = menuPosition;
        drawableId = icon;
        ItemNAme = menuItemName;
    }
}
