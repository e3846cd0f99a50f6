/*
 * Declares the abstract binding for the spahome_nav layout. It exposes the layout's views as
 * public final fields and keeps a SpaHomeNav handler in a bindable field that the subclass setter
 * assigns. Every static inflate and bind factory resolves to the spahome_nav layout resource.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mindorks.placeholderview.PlaceHolderView;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.SpaHomeNav;

public abstract class SpahomeNavBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * drawerView and galleryView are PlaceHolderView widgets from the mindorks library rather than
   * plain Android views.
   */
  @NonNull
  public final PlaceHolderView drawerView;

  @NonNull
  public final PlaceHolderView galleryView;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final ImageButton ic1;

  @NonNull
  public final ImageButton ic10;

  @NonNull
  public final ImageButton ic11;

  @NonNull
  public final ImageButton ic12;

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
  public final TextView reqappt;

  /**
   * This holds the binding of the included toolbar_home layout, not a view; the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  @Bindable
  protected SpaHomeNav mSpaHomeNav;

  /**
   * _localFieldCount tells the base class how many child observables the subclass tracks. Views
   * arrive already cast and must be passed in exactly this parameter order.
   */
  protected SpahomeNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, PlaceHolderView drawerView, PlaceHolderView galleryView,
      LinearLayout homeLayout, ImageButton ic1, ImageButton ic10, ImageButton ic11,
      ImageButton ic12, ImageButton ic2, ImageButton ic3, ImageButton ic4, ImageButton ic5,
      ImageButton ic6, ImageButton ic7, ImageButton ic8, ImageButton ic9, TextView reqappt,
      ToolbarHomeBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.drawerView = drawerView;
    this.galleryView = galleryView;
    this.homeLayout = homeLayout;
    this.ic1 = ic1;
    this.ic10 = ic10;
    this.ic11 = ic11;
    this.ic12 = ic12;
    this.ic2 = ic2;
    this.ic3 = ic3;
    this.ic4 = ic4;
    this.ic5 = ic5;
    this.ic6 = ic6;
    this.ic7 = ic7;
    this.ic8 = ic8;
    this.ic9 = ic9;
    this.reqappt = reqappt;
    this.toolbar = toolbar;
  }

  public abstract void setSpaHomeNav(@Nullable SpaHomeNav spaHomeNav);

  @Nullable
  public SpaHomeNav getSpaHomeNav() {
    return mSpaHomeNav;
  }

  @NonNull
  public static SpahomeNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpahomeNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpahomeNavBinding>inflateInternal(inflater, R.layout.spahome_nav, root, attachToRoot, component);
  }

  @NonNull
  public static SpahomeNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the resulting root is attached nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpahomeNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpahomeNavBinding>inflateInternal(inflater, R.layout.spahome_nav, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes the view came from spahome_nav.
   */
  public static SpahomeNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpahomeNavBinding bind(@NonNull View view, @Nullable Object component) {
    return (SpahomeNavBinding)bind(component, view, R.layout.spahome_nav);
  }
}
