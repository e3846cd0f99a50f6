/*
 * Abstract data-binding class for the activity_beauty101 layout. It exposes a RecyclerView and a
 * Header view as final references that a subclass supplies, and it declares no binding variables.
 * Its inflate and bind overloads all target R.layout.activity_beauty101 and use DataBindingUtil's
 * default component when none is given.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

public abstract class ActivityBeauty101Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView beautyRecyclerView;

  @NonNull
  public final Header header;

  /**
   * Stores the two view references exactly as the subclass maps them.
   */
  protected ActivityBeauty101Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView beautyRecyclerView, Header header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beautyRecyclerView = beautyRecyclerView;
    this.header = header;
  }

  @NonNull
  public static ActivityBeauty101Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBeauty101Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBeauty101Binding>inflateInternal(inflater, R.layout.activity_beauty101, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBeauty101Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBeauty101Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityBeauty101Binding>inflateInternal(inflater, R.layout.activity_beauty101, null, false, component);
  }

  /**
   * The view must be the root of activity_beauty101, because ViewDataBinding.bind checks it
   * against that layout id.
   */
  public static ActivityBeauty101Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBeauty101Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBeauty101Binding)bind(component, view, R.layout.activity_beauty101);
  }
}
