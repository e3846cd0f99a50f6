/*
 * Abstract data-binding class for the activity_base layout. It holds final, typed references to
 * the layout's views, which a subclass constructor passes in, plus one bindable BaseActivity
 * variable. Every static factory inflates or binds R.layout.activity_base through ViewDataBinding.
 * The overloads without a component argument supply DataBindingUtil's default component and then
 * delegate to the deprecated overloads that take one.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.activity.BaseActivity;

public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appLogoIv;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageButton fbIv;

  @NonNull
  public final ImageButton instaIv;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final ListView listSlidermenu;

  @NonNull
  public final ImageButton shareIv;

  @NonNull
  public final ConstraintLayout socialMediaLyt;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ImageButton tvMenu;

  @NonNull
  public final ImageButton tvMessages;

  @NonNull
  public final ImageButton twitterIv;

  @NonNull
  public final ImageButton webIv;

  /**
   * The activity whose click handlers the views call. It is written only by a subclass's
   * setBaseActivity and read through getBaseActivity; it stays null until set.
   */
  @Bindable
  protected BaseActivity mBaseActivity;

  /**
   * Stores each view reference exactly as the subclass passes it. _localFieldCount goes to
   * ViewDataBinding, which sizes its tracking of observable fields from it.
   */
  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appLogoIv, DrawerLayout drawerLayout, ImageButton fbIv, ImageButton instaIv,
      FrameLayout layoutContainer, ListView listSlidermenu, ImageButton shareIv,
      ConstraintLayout socialMediaLyt, RelativeLayout titleLayout, Toolbar toolBar,
      ImageButton tvMenu, ImageButton tvMessages, ImageButton twitterIv, ImageButton webIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogoIv = appLogoIv;
    this.drawerLayout = drawerLayout;
    this.fbIv = fbIv;
    this.instaIv = instaIv;
    this.layoutContainer = layoutContainer;
    this.listSlidermenu = listSlidermenu;
    this.shareIv = shareIv;
    this.socialMediaLyt = socialMediaLyt;
    this.titleLayout = titleLayout;
    this.toolBar = toolBar;
    this.tvMenu = tvMenu;
    this.tvMessages = tvMessages;
    this.twitterIv = twitterIv;
    this.webIv = webIv;
  }

  /**
   * Implementations store the activity and schedule a rebind; passing null is allowed.
   */
  public abstract void setBaseActivity(@Nullable BaseActivity baseActivity);

  @Nullable
  public BaseActivity getBaseActivity() {
    return mBaseActivity;
  }

  /**
   * Behaves like LayoutInflater: root supplies layout params, and attachToRoot decides whether the
   * inflated view is added to root.
   */
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument deprecated overload, always with
    // R.layout.activity_base.
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the root view, for
    // example through setContentView.
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, null, false, component);
  }

  /**
   * Binds a view that has already been inflated. The view must be the root of activity_base for
   * the layout id check in ViewDataBinding.bind to match.
   */
  public static ActivityBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseBinding)bind(component, view, R.layout.activity_base);
  }
}
