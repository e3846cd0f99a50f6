/*
 * Exposes the home layout's root and its fifteen buttons as final fields and provides static
 * factories that inflate R.layout.home or wrap an existing view from it. The overloads without a
 * component forward to the deprecated ones, passing DataBindingUtil.getDefaultComponent(). Those
 * call inflateInternal or bind, which produce the concrete subclass. The fields are set once by
 * the constructor, which the subclass calls after locating the views.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.R;

/**
 * Binding for the home layout (the old home screen): the root home_layout and its buttons, which
 * reach SpaHome.onClick through android:onClick.
 */
public abstract class HomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton finish;

    /**
     * The layout's root view; every other field is one of its buttons.
     */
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
    public final ImageButton messages;

    @NonNull
    public final ImageButton myaccount;

    /**
     * Parameters follow field order, not the order of the views in the layout. A subclass must
     * pass each view in its matching position: most share the ImageButton type, so a swap would
     * still compile.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton finish, LinearLayout homeLayout, ImageButton ic1, ImageButton ic10, ImageButton ic11, ImageButton ic12, ImageButton ic2, ImageButton ic3, ImageButton ic4, ImageButton ic5, ImageButton ic6, ImageButton ic7, ImageButton ic8, ImageButton ic9, ImageButton messages, ImageButton myaccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.finish = finish;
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
        this.messages = messages;
        this.myaccount = myaccount;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.home, root, attachToRoot, component);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the inflated view is not attached anywhere.
        return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.home, null, false, component);
    }

    public static HomeBinding bind(@NonNull View view) {
        // Wraps a view already inflated from home rather than creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from home.
        return (HomeBinding)bind(component, view, R.layout.home);
    }
}
