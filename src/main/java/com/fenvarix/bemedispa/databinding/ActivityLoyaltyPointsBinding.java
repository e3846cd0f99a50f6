/*
 * Gives typed access to ten views of the activity_loyalty_points layout: four SalonTextView
 * fields, three TextView fields, a ProgressBar, a RecyclerView and the LinearLayout
 * recyclerViewLyt. Instances come from the static factories, which inflate the layout or bind a
 * view already inflated from it. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_loyalty_points. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), and those that take one are marked
 * deprecated.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.newbookonline.SalonTextView;

public abstract class ActivityLoyaltyPointsBinding extends ViewDataBinding {
    @NonNull
    public final TextView earnPtsDescTv;

    @NonNull
    public final TextView howToEarnPtsTv;

    @NonNull
    public final SalonTextView loyaltyPoints;

    @NonNull
    public final TextView loyaltyPointsDesc;

    @NonNull
    public final SalonTextView loyaltyPointsExp;

    @NonNull
    public final SalonTextView loyaltyPointsHeader;

    @NonNull
    public final SalonTextView loyaltyPointsTotal;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout recyclerViewLyt;

    /**
     * Parameters follow the alphabetical order of the fields, so a subclass must map its view
     * slots onto that order; each view is stored as given.
     */
    protected ActivityLoyaltyPointsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView earnPtsDescTv, TextView howToEarnPtsTv,
            SalonTextView loyaltyPoints, TextView loyaltyPointsDesc, SalonTextView loyaltyPointsExp,
            SalonTextView loyaltyPointsHeader, SalonTextView loyaltyPointsTotal,
            ProgressBar progressBar, RecyclerView recyclerView, LinearLayout recyclerViewLyt) {
        // _localFieldCount goes to ViewDataBinding unchanged, and the subclass in this package
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.earnPtsDescTv = earnPtsDescTv;
        this.howToEarnPtsTv = howToEarnPtsTv;
        this.loyaltyPoints = loyaltyPoints;
        this.loyaltyPointsDesc = loyaltyPointsDesc;
        this.loyaltyPointsExp = loyaltyPointsExp;
        this.loyaltyPointsHeader = loyaltyPointsHeader;
        this.loyaltyPointsTotal = loyaltyPointsTotal;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.recyclerViewLyt = recyclerViewLyt;
    }

    @NonNull
    public static ActivityLoyaltyPointsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root lends only its layout parameters to the
        // inflated root view; with true, the tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoyaltyPointsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoyaltyPointsBinding>inflateInternal(inflater, R.layout.activity_loyalty_points, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoyaltyPointsBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflating with no parent: the caller must add the returned root view
        // to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoyaltyPointsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityLoyaltyPointsBinding>inflateInternal(inflater, R.layout.activity_loyalty_points, null, false, component);
    }

    public static ActivityLoyaltyPointsBinding bind(@NonNull View view) {
        // view should be the root of a tree inflated from activity_loyalty_points, since the
        // binding is resolved for that layout id and then cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoyaltyPointsBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityLoyaltyPointsBinding)bind(component, view, R.layout.activity_loyalty_points);
    }
}
