/*
 * Declares the abstract binding for the toolbar_home layout: three public view fields, a bindable
 * SpaHomeNav handler read through getSpaHomeNav, and static inflate and bind factories tied to
 * that layout. The spa home bindings include this layout and hold its binding in their toolbar
 * field.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.SpaHomeNav;

public abstract class ToolbarHomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageButton tvMenu;

  @NonNull
  public final ImageButton tvMessages;

  /**
   * Observable handler slot, written by a subclass's setSpaHomeNav; it may be null.
   */
  @Bindable
  protected SpaHomeNav mSpaHomeNav;

  /**
   * Views arrive already cast in this parameter order, and _localFieldCount is passed through to
   * the base unchanged.
   */
  protected ToolbarHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout titleLayout, ImageButton tvMenu, ImageButton tvMessages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.tvMenu = tvMenu;
    this.tvMessages = tvMessages;
  }

  public abstract void setSpaHomeNav(@Nullable SpaHomeNav spaHomeNav);

  @Nullable
  public SpaHomeNav getSpaHomeNav() {
    return mSpaHomeNav;
  }

  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the toolbar view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarHomeBinding>inflateInternal(inflater, R.layout.toolbar_home, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the toolbar root is attached nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarHomeBinding>inflateInternal(inflater, R.layout.toolbar_home, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes the view came from toolbar_home.
   */
  public static ToolbarHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarHomeBinding)bind(component, view, R.layout.toolbar_home);
  }
}
