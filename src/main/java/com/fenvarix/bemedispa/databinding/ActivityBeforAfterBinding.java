/*
 * Gives typed access to the header and recyclerView views of activity_befor_after, plus static
 * factories that return an instance by inflating that layout or by binding a view already inflated
 * from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_befor_after, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.fenvarix.bemedispa.header.Header;

public abstract class ActivityBeforAfterBinding extends ViewDataBinding {
    @NonNull
    public final Header header;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only subclasses call this; the views are stored as given and _localFieldCount goes straight
     * to ViewDataBinding.
     */
    protected ActivityBeforAfterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Header header, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityBeforAfterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is false, a non-null root only supplies layout parameters to the
        // inflated root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBeforAfterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBeforAfterBinding>inflateInternal(inflater, R.layout.activity_befor_after, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBeforAfterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must place the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBeforAfterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityBeforAfterBinding>inflateInternal(inflater, R.layout.activity_befor_after, null, false, component);
    }

    public static ActivityBeforAfterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBeforAfterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_befor_after, since the binding is
        // looked up for that layout id.
        return (ActivityBeforAfterBinding)bind(component, view, R.layout.activity_befor_after);
    }
}
