/*
 * Gives typed access to six SalonTextView views of the activity_my_account layout:
 * changePasswordTv, deleteTv, emailTv, firstNameTv, lastNameTv and logoutTv. Static factories
 * inflate that layout or bind a view already inflated from it. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_my_account, and
 * the overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.newbookonline.SalonTextView;

public abstract class ActivityMyAccountBinding extends ViewDataBinding {
    @NonNull
    public final SalonTextView changePasswordTv;

    @NonNull
    public final SalonTextView deleteTv;

    @NonNull
    public final SalonTextView emailTv;

    @NonNull
    public final SalonTextView firstNameTv;

    @NonNull
    public final SalonTextView lastNameTv;

    @NonNull
    public final SalonTextView logoutTv;

    /**
     * Parameters follow the alphabetical field order, and a subclass must pass its views in that
     * order; each view is stored as given.
     */
    protected ActivityMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SalonTextView changePasswordTv, SalonTextView deleteTv, SalonTextView emailTv,
            SalonTextView firstNameTv, SalonTextView lastNameTv, SalonTextView logoutTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changePasswordTv = changePasswordTv;
        this.deleteTv = deleteTv;
        this.emailTv = emailTv;
        this.firstNameTv = firstNameTv;
        this.lastNameTv = lastNameTv;
        this.logoutTv = logoutTv;
    }

    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only lends layout parameters; with true, the
        // inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyAccountBinding>inflateInternal(inflater, R.layout.activity_my_account, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the caller must add the returned root view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityMyAccountBinding>inflateInternal(inflater, R.layout.activity_my_account, null, false, component);
    }

    public static ActivityMyAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of an activity_my_account tree, since the binding is resolved
        // for that layout id and then cast.
        return (ActivityMyAccountBinding)bind(component, view, R.layout.activity_my_account);
    }
}
