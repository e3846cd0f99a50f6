/*
 * Holds the five views of the changepwd layout and gives static entry points that either inflate
 * that layout or wrap a view already inflated from it. Every overload ends in the library's
 * inflateInternal or bind with R.layout.changepwd. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass fills the fields once through the constructor,
 * and they stay final after that.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.R;

/**
 * Binding for the changepwd layout: the old, new and confirm password fields and the cancel and
 * submit buttons.
 */
public abstract class ChangepwdBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final EditText confirmPasswordEt;

    @NonNull
    public final EditText newPasswordEt;

    @NonNull
    public final EditText oldPasswordEt;

    @NonNull
    public final TextView submitBtn;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, handed straight to
     * ViewDataBinding.
     */
    protected ChangepwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancelBtn, EditText confirmPasswordEt, EditText newPasswordEt, EditText oldPasswordEt, TextView submitBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.confirmPasswordEt = confirmPasswordEt;
        this.newPasswordEt = newPasswordEt;
        this.oldPasswordEt = oldPasswordEt;
        this.submitBtn = submitBtn;
    }

    @NonNull
    public static ChangepwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChangepwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChangepwdBinding>inflateInternal(inflater, R.layout.changepwd, root, attachToRoot, component);
    }

    @NonNull
    public static ChangepwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChangepwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the view comes back detached and gets no layout parameters from a
        // parent.
        return ViewDataBinding.<ChangepwdBinding>inflateInternal(inflater, R.layout.changepwd, null, false, component);
    }

    public static ChangepwdBinding bind(@NonNull View view) {
        // Wraps a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChangepwdBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from changepwd.
        return (ChangepwdBinding)bind(component, view, R.layout.changepwd);
    }
}
