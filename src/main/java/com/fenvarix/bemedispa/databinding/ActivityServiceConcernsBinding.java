/*
 * Holds direct references to the four views of the activity_service_concerns layout and builds the
 * binding in one of two ways. The inflate methods create a new view tree from the layout, and the
 * bind methods attach to a tree that already exists. Both routes go through the library's
 * ViewDataBinding, which picks the concrete subclass for this layout id. The overloads without a
 * component argument pass DataBindingUtil's default component.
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
 * Binding for the activity_service_concerns layout: title, list of concern questions, and the
 * back and next buttons.
 */
public abstract class ActivityServiceConcernsBinding extends ViewDataBinding {
    /**
     * Each view field is final and set only in the constructor, so it points at the same view
     * object for the life of the binding.
     */
    @NonNull
    public final TextView backBtn;

    @NonNull
    public final TextView nextBtn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleServicesConcernsTv;

    /**
     * The views arrive already found in the tree. _localFieldCount is the number of observable
     * fields the subclass watches, and the subclass for this layout passes 0.
     */
    protected ActivityServiceConcernsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView backBtn, TextView nextBtn, RecyclerView recyclerView, TextView titleServicesConcernsTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.nextBtn = nextBtn;
        this.recyclerView = recyclerView;
        this.titleServicesConcernsTv = titleServicesConcernsTv;
    }

    @NonNull
    public static ActivityServiceConcernsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityServiceConcernsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityServiceConcernsBinding>inflateInternal(inflater, R.layout.activity_service_concerns, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityServiceConcernsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view gets no parent layout parameters and is not
        // attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityServiceConcernsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityServiceConcernsBinding>inflateInternal(inflater, R.layout.activity_service_concerns, null, false, component);
    }

    public static ActivityServiceConcernsBinding bind(@NonNull View view) {
        // Uses the default component and returns the binding for a view tree that already exists
        // instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityServiceConcernsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_service_concerns.
        return (ActivityServiceConcernsBinding)bind(component, view, R.layout.activity_service_concerns);
    }
}
