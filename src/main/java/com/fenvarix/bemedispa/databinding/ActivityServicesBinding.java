/*
 * Holds direct references to the title, list and next button of the activity_services layout. The
 * inflate methods build a new tree from the layout, and the bind methods wrap a tree that already
 * exists. All of these end in ViewDataBinding, which picks the concrete subclass for the layout
 * id, and the short overloads supply DataBindingUtil's default component.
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
 * Binding for the activity_services layout, the first Expert Solutions step: title, list of
 * services to pick, and the next button.
 */
public abstract class ActivityServicesBinding extends ViewDataBinding {
    /**
     * The view fields are final and assigned only in the constructor, so each keeps the same view
     * for the binding's life.
     */
    @NonNull
    public final TextView nextBtn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleServicesTv;

    /**
     * Receives views already located in the tree. _localFieldCount is the number of observable
     * fields watched, which is 0 for the subclass shown.
     */
    protected ActivityServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView nextBtn, RecyclerView recyclerView, TextView titleServicesTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextBtn = nextBtn;
        this.recyclerView = recyclerView;
        this.titleServicesTv = titleServicesTv;
    }

    @NonNull
    public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false means root only provides layout parameters, and the caller adds the
        // returned view to a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityServicesBinding>inflateInternal(inflater, R.layout.activity_services, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout parameters apply and nothing is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityServicesBinding>inflateInternal(inflater, R.layout.activity_services, null, false, component);
    }

    public static ActivityServicesBinding bind(@NonNull View view) {
        // Returns the binding for an existing tree built from this layout, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityServicesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_services.
        return (ActivityServicesBinding)bind(component, view, R.layout.activity_services);
    }
}
