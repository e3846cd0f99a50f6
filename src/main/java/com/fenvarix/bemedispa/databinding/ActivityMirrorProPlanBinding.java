/*
 * Gives typed access to eleven views of the activity_mirror_pro_plan layout: the CircleSeekBar
 * fields progressBar1 to progressBar4, the SalonTextView fields circleTitleTv1 to circleTitleTv4
 * and myPathText, the RelativeLayout progressViewsLyt, and toolBarSeparatorView as a plain View.
 * Static factories inflate the layout or bind a view already inflated from it. Each factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_mirror_pro_plan, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.newbookonline.SalonTextView;
import com.fenvarix.bemedispa.utils.CircleSeekBar;

public abstract class ActivityMirrorProPlanBinding extends ViewDataBinding {
    @NonNull
    public final SalonTextView circleTitleTv1;

    @NonNull
    public final SalonTextView circleTitleTv2;

    @NonNull
    public final SalonTextView circleTitleTv3;

    @NonNull
    public final SalonTextView circleTitleTv4;

    @NonNull
    public final SalonTextView myPathText;

    @NonNull
    public final CircleSeekBar progressBar1;

    @NonNull
    public final CircleSeekBar progressBar2;

    @NonNull
    public final CircleSeekBar progressBar3;

    @NonNull
    public final CircleSeekBar progressBar4;

    @NonNull
    public final RelativeLayout progressViewsLyt;

    /**
     * Declared as View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View toolBarSeparatorView;

    /**
     * Parameters follow the alphabetical field order, so the numbered title views come before
     * myPathText and the numbered seek bars; each view is stored as given.
     */
    protected ActivityMirrorProPlanBinding(Object _bindingComponent, View _root,
            int _localFieldCount, SalonTextView circleTitleTv1, SalonTextView circleTitleTv2,
            SalonTextView circleTitleTv3, SalonTextView circleTitleTv4, SalonTextView myPathText,
            CircleSeekBar progressBar1, CircleSeekBar progressBar2, CircleSeekBar progressBar3,
            CircleSeekBar progressBar4, RelativeLayout progressViewsLyt,
            View toolBarSeparatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleTitleTv1 = circleTitleTv1;
        this.circleTitleTv2 = circleTitleTv2;
        this.circleTitleTv3 = circleTitleTv3;
        this.circleTitleTv4 = circleTitleTv4;
        this.myPathText = myPathText;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.progressBar3 = progressBar3;
        this.progressBar4 = progressBar4;
        this.progressViewsLyt = progressViewsLyt;
        this.toolBarSeparatorView = toolBarSeparatorView;
    }

    @NonNull
    public static ActivityMirrorProPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only lends layout parameters; with true, the
        // inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMirrorProPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMirrorProPlanBinding>inflateInternal(inflater, R.layout.activity_mirror_pro_plan, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMirrorProPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller has to add the returned root view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMirrorProPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityMirrorProPlanBinding>inflateInternal(inflater, R.layout.activity_mirror_pro_plan, null, false, component);
    }

    public static ActivityMirrorProPlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMirrorProPlanBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view should be the root of an activity_mirror_pro_plan tree, because the binding is
        // resolved for that layout id before the cast.
        return (ActivityMirrorProPlanBinding)bind(component, view, R.layout.activity_mirror_pro_plan);
    }
}
