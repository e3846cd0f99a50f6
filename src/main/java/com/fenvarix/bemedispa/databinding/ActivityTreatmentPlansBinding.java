/*
 * Holds the title and RecyclerView of the activity_treatment_plans layout. The inflate overloads
 * build a new tree from the layout, and the bind overloads attach to an existing one. Every path
 * runs through ViewDataBinding, which chooses the concrete subclass registered for the layout id,
 * and the shorter overloads pass DataBindingUtil's default component.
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
 * Binding for the activity_treatment_plans layout: title and the list of treatment plans.
 */
public abstract class ActivityTreatmentPlansBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so this always refers to the same RecyclerView for
     * the binding's life.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleTreatmentPlansTv;

    /**
     * Takes views already found in the tree. _localFieldCount counts watched observable fields,
     * and the subclass shown passes 0.
     */
    protected ActivityTreatmentPlansBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView titleTreatmentPlansTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleTreatmentPlansTv = titleTreatmentPlansTv;
    }

    @NonNull
    public static ActivityTreatmentPlansBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller attaches
        // the returned view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTreatmentPlansBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTreatmentPlansBinding>inflateInternal(inflater, R.layout.activity_treatment_plans, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTreatmentPlansBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout parameters are applied and the view is
        // left unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTreatmentPlansBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityTreatmentPlansBinding>inflateInternal(inflater, R.layout.activity_treatment_plans, null, false, component);
    }

    public static ActivityTreatmentPlansBinding bind(@NonNull View view) {
        // Wraps an existing tree from this layout using the default component, instead of
        // inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTreatmentPlansBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_treatment_plans.
        return (ActivityTreatmentPlansBinding)bind(component, view, R.layout.activity_treatment_plans);
    }
}
