/*
 * Holds typed references to the views of the spa_home_nav_new layout, plus one bindable variable
 * of type SpaHomeNav. The views include a DrawerLayout, a ListView, a RecyclerView, the
 * ImageButtons ic1 to ic9 and others, and a nested ToolbarHomeBinding. The static inflate and bind
 * methods go through ViewDataBinding, which inflates or maps the layout and returns a concrete
 * subclass that fills these fields through the protected constructor. After obtaining an instance,
 * a caller sets the SpaHomeNav through setSpaHomeNav and works with the views through the final
 * fields.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.newbookonline.SalonTextView;

public abstract class SpaHomeNavNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton account;

  @NonNull
  public final ImageView appLogoIv;

  @NonNull
  public final LinearLayout bookBtn;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView edArrow;

  @NonNull
  public final ImageButton fbIv;

  /**
   * A ConstraintLayout Guideline only positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final ImageButton ic1;

  @NonNull
  public final ImageButton ic2;

  @NonNull
  public final ImageButton ic3;

  @NonNull
  public final ImageButton ic4;

  @NonNull
  public final ImageButton ic5;

  @NonNull
  public final ImageButton ic6;

  @NonNull
  public final ImageButton ic7;

  @NonNull
  public final ImageButton ic8;

  @NonNull
  public final ImageButton ic9;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageButton instaIv;

  /**
   * A ListView shows no rows until an adapter is set on it.
   */
  @NonNull
  public final ListView listSlidermenu;

  @NonNull
  public final ImageButton message;

  @NonNull
  public final RelativeLayout reqApptLyt;

  @NonNull
  public final TextView reqApptTv;

  @NonNull
  public final SalonTextView reqappt;

  /**
   * A RecyclerView needs both a layout manager and an adapter before it displays any items.
   */
  @NonNull
  public final RecyclerView rvMenuservices;

  @NonNull
  public final ImageButton shareIv;

  @NonNull
  public final ConstraintLayout socialMediaLyt;

  /**
   * This is the binding of an included layout, not a View. Its views are reached through its own
   * fields, and its root through toolbar.getRoot().
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  @NonNull
  public final ImageButton twitterIv;

  @NonNull
  public final ImageButton webIv;

  /**
   * Stays null until setSpaHomeNav runs, and getSpaHomeNav returns whatever was last set.
   */
  @Bindable
  protected SpaHomeNav mSpaHomeNav;

  /**
   * The concrete subclass passes the views in this exact order. _localFieldCount is how many
   * observable fields ViewDataBinding tracks.
   */
  protected SpaHomeNavNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton account, ImageView appLogoIv, LinearLayout bookBtn, DrawerLayout drawerLayout,
      TextView edArrow, ImageButton fbIv, Guideline guideline, LinearLayout homeLayout,
      ImageButton ic1, ImageButton ic2, ImageButton ic3, ImageButton ic4, ImageButton ic5,
      ImageButton ic6, ImageButton ic7, ImageButton ic8, ImageButton ic9, ImageView imageView3,
      ImageButton instaIv, ListView listSlidermenu, ImageButton message, RelativeLayout reqApptLyt,
      TextView reqApptTv, SalonTextView reqappt, RecyclerView rvMenuservices, ImageButton shareIv,
      ConstraintLayout socialMediaLyt, ToolbarHomeBinding toolbar, ImageButton twitterIv,
      ImageButton webIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.appLogoIv = appLogoIv;
    this.bookBtn = bookBtn;
    this.drawerLayout = drawerLayout;
    this.edArrow = edArrow;
    this.fbIv = fbIv;
    this.guideline = guideline;
    this.homeLayout = homeLayout;
    this.ic1 = ic1;
    this.ic2 = ic2;
    this.ic3 = ic3;
    this.ic4 = ic4;
    this.ic5 = ic5;
    this.ic6 = ic6;
    this.ic7 = ic7;
    this.ic8 = ic8;
    this.ic9 = ic9;
    this.imageView3 = imageView3;
    this.instaIv = instaIv;
    this.listSlidermenu = listSlidermenu;
    this.message = message;
    this.reqApptLyt = reqApptLyt;
    this.reqApptTv = reqApptTv;
    this.reqappt = reqappt;
    this.rvMenuservices = rvMenuservices;
    this.shareIv = shareIv;
    this.socialMediaLyt = socialMediaLyt;
    this.toolbar = toolbar;
    this.twitterIv = twitterIv;
    this.webIv = webIv;
  }

  /**
   * Implemented by the concrete binding, and a null argument clears the stored value.
   */
  public abstract void setSpaHomeNav(@Nullable SpaHomeNav spaHomeNav);

  @Nullable
  public SpaHomeNav getSpaHomeNav() {
    return mSpaHomeNav;
  }

  @NonNull
  public static SpaHomeNavNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless a default DataBindingComponent was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpaHomeNavNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.spa_home_nav_new with root as the parent, attaching only when attachToRoot
    // is true, and returns the binding cast to this type.
    return ViewDataBinding.<SpaHomeNavNewBinding>inflateInternal(inflater, R.layout.spa_home_nav_new, root, attachToRoot, component);
  }

  @NonNull
  public static SpaHomeNavNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpaHomeNavNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpaHomeNavNewBinding>inflateInternal(inflater, R.layout.spa_home_nav_new, null, false, component);
  }

  /**
   * Intended for a view already inflated from spa_home_nav_new, whose existing views are mapped
   * without inflating anything new.
   */
  public static SpaHomeNavNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpaHomeNavNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning the binding class tied to
    // R.layout.spa_home_nav_new.
    return (SpaHomeNavNewBinding)bind(component, view, R.layout.spa_home_nav_new);
  }
}
