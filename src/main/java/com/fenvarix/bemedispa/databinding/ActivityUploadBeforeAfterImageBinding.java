/*
 * Holds direct references to the views of the activity_upload_before_after_image layout: two
 * RelativeLayout boxes, an image and a text inside each box, a Header and a save button. inflate
 * creates a new tree from the layout, and bind wraps a tree that was already inflated. Both run
 * through ViewDataBinding, which selects the concrete subclass for the layout id. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

/**
 * Binding for the activity_upload_before_after_image layout: the before and after boxes (each an
 * image with its prompt) and the save button.
 */
public abstract class ActivityUploadBeforeAfterImageBinding extends ViewDataBinding {
    /**
     * The view fields are final and set only in the constructor, so each one keeps pointing at the
     * same view for the binding's life.
     */
    @NonNull
    public final RelativeLayout afterLyt;

    @NonNull
    public final RelativeLayout beforeLyt;

    /**
     * Typed as the app's own Header class. The subclass fills this field by casting the mapped
     * view, so the layout must declare a Header under this id.
     */
    @NonNull
    public final Header header;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final ImageView uploadAfterImageIv;

    @NonNull
    public final TextView uploadAfterImageTv;

    @NonNull
    public final ImageView uploadBeforeImageIv;

    @NonNull
    public final TextView uploadBeforeImageTv;

    /**
     * The constructor takes eight views already located in the tree. _localFieldCount is the count
     * of observable fields watched, and the subclass shown passes 0.
     */
    protected ActivityUploadBeforeAfterImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout afterLyt, RelativeLayout beforeLyt, Header header, TextView saveButton, ImageView uploadAfterImageIv, TextView uploadAfterImageTv, ImageView uploadBeforeImageIv, TextView uploadBeforeImageTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.afterLyt = afterLyt;
        this.beforeLyt = beforeLyt;
        this.header = header;
        this.saveButton = saveButton;
        this.uploadAfterImageIv = uploadAfterImageIv;
        this.uploadAfterImageTv = uploadAfterImageTv;
        this.uploadBeforeImageIv = uploadBeforeImageIv;
        this.uploadBeforeImageTv = uploadBeforeImageTv;
    }

    @NonNull
    public static ActivityUploadBeforeAfterImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned view to a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUploadBeforeAfterImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id given here decides which tree is built, so every inflate path produces the
        // same layout.
        return ViewDataBinding.<ActivityUploadBeforeAfterImageBinding>inflateInternal(inflater, R.layout.activity_upload_before_after_image, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUploadBeforeAfterImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so parent layout parameters are not applied and the view starts
        // unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUploadBeforeAfterImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root together with false makes inflateInternal return a detached tree.
        return ViewDataBinding.<ActivityUploadBeforeAfterImageBinding>inflateInternal(inflater, R.layout.activity_upload_before_after_image, null, false, component);
    }

    public static ActivityUploadBeforeAfterImageBinding bind(@NonNull View view) {
        // Uses the default component to return the binding for a tree that was already inflated
        // from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUploadBeforeAfterImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_upload_before_after_image.
        return (ActivityUploadBeforeAfterImageBinding)bind(component, view, R.layout.activity_upload_before_after_image);
    }
}
