/*
 * Declares the menu_item binding's two variables and the static factories that inflate
 * R.layout.menu_item or wrap an existing view from it. The variables are the row's MenuItemVo and
 * the view holder that receives clicks. The setters are abstract because the subclass must mark
 * the binding dirty and schedule a rebind. The getters only return the protected fields those
 * setters write.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.adapters.MenuRvAdapter;
import com.fenvarix.bemedispa.pojos.MenuItemVo;

/**
 * Binding for one menu_item row: the row shows the item's icon and title, and a tap on the row
 * goes to the handlers (the adapter's view holder).
 */
public abstract class MenuItemBinding extends ViewDataBinding {
  @Bindable
  protected MenuItemVo mMenuitemvo;

  @Bindable
  protected MenuRvAdapter.MyViewHolder mHandlers;

  protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMenuitemvo(@Nullable MenuItemVo menuitemvo);

  @Nullable
  public MenuItemVo getMenuitemvo() {
    return mMenuitemvo;
  }

  public abstract void setHandlers(@Nullable MenuRvAdapter.MyViewHolder handlers);

  @Nullable
  public MenuRvAdapter.MyViewHolder getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root supplies layout parameters, and attachToRoot decides
    // whether the row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, R.layout.menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, R.layout.menu_item, null, false, component);
  }

  public static MenuItemBinding bind(@NonNull View view) {
    // Wraps an existing menu_item view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from menu_item.
    return (MenuItemBinding)bind(component, view, R.layout.menu_item);
  }
}
