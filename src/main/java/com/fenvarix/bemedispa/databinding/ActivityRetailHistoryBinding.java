/*
 * Gives callers a typed handle on the retail history layout, whose only mapped view is the product
 * RecyclerView. The static inflate overloads inflate the layout and return its binding, and bind
 * wraps a view that is already inflated. The overloads without a component pass DataBindingUtil's
 * default component. Every path therefore ends in inflateInternal or the base bind with
 * R.layout.activity_retail_history.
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

/**
 * Binding for the activity_retail_history layout, which BaseActivity puts in its container: the
 * list of purchased products.
 */
public abstract class ActivityRetailHistoryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only subclasses call this, after they have found the RecyclerView in the inflated tree. The
     * field is final, so it is set once here.
     */
    protected ActivityRetailHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityRetailHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the new view is added to root. With false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRetailHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRetailHistoryBinding>inflateInternal(inflater, R.layout.activity_retail_history, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRetailHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRetailHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with false returns a detached view that has no parent layout parameters.
        return ViewDataBinding.<ActivityRetailHistoryBinding>inflateInternal(inflater, R.layout.activity_retail_history, null, false, component);
    }

    public static ActivityRetailHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRetailHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_retail_history.
        return (ActivityRetailHistoryBinding)bind(component, view, R.layout.activity_retail_history);
    }
}
