/*
 * Exposes the blog post screen's three mapped views as final fields: a Header, a LinearLayout
 * container and a TextView. The inflate overloads inflate R.layout.activity_salon_blog_description
 * and return its binding. The bind overloads wrap a view that is already inflated. The overloads
 * without a component fill in DataBindingUtil's default, so every path reaches inflateInternal or
 * the base bind with the same layout id.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

/**
 * Binding for the activity_salon_blog_description layout: the header, the row the post images
 * are added to, and the post text.
 */
public abstract class ActivitySalonBlogDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout dynamicImagesLyt;

    @NonNull
    public final Header header;

    @NonNull
    public final TextView salonBlogDescTv;

    /**
     * Called by subclasses with views already found in the tree. The three fields are set once and
     * never reassigned.
     */
    protected ActivitySalonBlogDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout dynamicImagesLyt, Header header, TextView salonBlogDescTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dynamicImagesLyt = dynamicImagesLyt;
        this.header = header;
        this.salonBlogDescTv = salonBlogDescTv;
    }

    @NonNull
    public static ActivitySalonBlogDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view becomes a child of root. With false, root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySalonBlogDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySalonBlogDescriptionBinding>inflateInternal(inflater, R.layout.activity_salon_blog_description, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySalonBlogDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySalonBlogDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with false yields a detached view that has no parent layout parameters.
        return ViewDataBinding.<ActivitySalonBlogDescriptionBinding>inflateInternal(inflater, R.layout.activity_salon_blog_description, null, false, component);
    }

    public static ActivitySalonBlogDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySalonBlogDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_salon_blog_description.
        return (ActivitySalonBlogDescriptionBinding)bind(component, view, R.layout.activity_salon_blog_description);
    }
}
