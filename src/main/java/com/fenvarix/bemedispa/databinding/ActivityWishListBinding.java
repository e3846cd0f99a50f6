/*
 * Holds the title and RecyclerView of the activity_wish_list layout. The inflate methods create a
 * new tree from the layout, and the bind methods wrap an existing one. All paths go through
 * ViewDataBinding, which picks the concrete subclass for this layout id. The overloads without a
 * component supply DataBindingUtil's default component.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;

/**
 * Binding for the activity_wish_list layout: title and the grid of liked images.
 */
public abstract class ActivityWishListBinding extends ViewDataBinding {
    /**
     * Final and assigned only in the constructor, so it names the same RecyclerView for the
     * binding's whole life.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleWishListTv;

    /**
     * Takes views already found in the tree. _localFieldCount is the number of observable fields
     * the subclass watches.
     */
    protected ActivityWishListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView titleWishListTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleWishListTv = titleWishListTv;
    }

    @NonNull
    public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false means root only lends layout parameters, and the caller attaches the
        // returned view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWishListBinding>inflateInternal(inflater, R.layout.activity_wish_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout parameters are applied and the view is
        // not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root together with false yields a detached tree built from activity_wish_list.
        return ViewDataBinding.<ActivityWishListBinding>inflateInternal(inflater, R.layout.activity_wish_list, null, false, component);
    }

    public static ActivityWishListBinding bind(@NonNull View view) {
        // Returns the binding for a tree already inflated from this layout, using the default
        // component rather than inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWishListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_wish_list.
        return (ActivityWishListBinding)bind(component, view, R.layout.activity_wish_list);
    }
}
