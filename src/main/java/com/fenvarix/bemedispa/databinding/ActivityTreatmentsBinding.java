/*
 * Holds direct references to the title, list, back button and next button of the
 * activity_treatments layout. inflate builds a new tree from the layout, and bind wraps a tree
 * that already exists. Both paths go through ViewDataBinding, which picks the concrete subclass
 * for the layout id, and the overloads without a component use DataBindingUtil's default
 * component.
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
 * Binding for the activity_treatments layout: title, list of suggested treatments, and the back
 * and next buttons.
 */
public abstract class ActivityTreatmentsBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned only in the constructor, so each refers to one view
     * for the binding's whole life.
     */
    @NonNull
    public final TextView backBtn;

    @NonNull
    public final TextView nextBtn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleTreatmentsTv;

    /**
     * The views are passed in already found. _localFieldCount is the number of watched observable
     * fields, and the subclass shown gives 0.
     */
    protected ActivityTreatmentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView backBtn, TextView nextBtn, RecyclerView recyclerView, TextView titleTreatmentsTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.nextBtn = nextBtn;
        this.recyclerView = recyclerView;
        this.titleTreatmentsTv = titleTreatmentsTv;
    }

    @NonNull
    public static ActivityTreatmentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false makes root a source of layout parameters only, and adding the
        // returned view to a parent is left to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTreatmentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTreatmentsBinding>inflateInternal(inflater, R.layout.activity_treatments, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTreatmentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view has no parent layout parameters and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTreatmentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityTreatmentsBinding>inflateInternal(inflater, R.layout.activity_treatments, null, false, component);
    }

    public static ActivityTreatmentsBinding bind(@NonNull View view) {
        // Returns the binding for an existing tree built from this layout, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTreatmentsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_treatments.
        return (ActivityTreatmentsBinding)bind(component, view, R.layout.activity_treatments);
    }
}
