/*
 * A PlaceHolderView item that binds the drawer_header layout. The library fills the @View fields
 * from that layout, and the @Resolve method clears the name and email text. A click on the
 * back-arrow view is passed to the listener given to the constructor.
 */
package com.fenvarix.bemedispa;

import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.NonReusable;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

@Layout(R.layout.drawer_header)
@NonReusable
public class DrawerHeader {

    @View(R.id.nameTxt)
    private TextView nameTxt;

    @View(R.id.emailTxt)
    private TextView emailTxt;

    @View(R.id.tv_backarrow)
    private ImageView tvIamage;

    /**
     * Set once in the constructor. A null listener makes back-arrow clicks do nothing.
     */
    private final android.view.View.OnClickListener onClickListener;

    @View(R.id.profileImageView)
    private ImageView profileImage;


    public DrawerHeader(android.view.View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    @Resolve
    private void onResolved(){
        nameTxt.setText("");
        emailTxt.setText("");
    }
    @Click(R.id.tv_backarrow)
    private  void onMenuItemClick(){
        if(onClickListener != null) {
            // The listener receives the back-arrow ImageView as the clicked view.
            onClickListener.onClick(tvIamage);
        }
    }
}
