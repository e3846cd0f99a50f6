/*
 * Gives typed access to the header and the two SalonTextView fields giftCardBalanceTitle and
 * giftCardBalanceAmountTv of activity_gift_card, with static factories that inflate that layout or
 * bind a view already inflated from it. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind using R.layout.activity_gift_card. The deprecated overloads take a
 * component, and the rest pass DataBindingUtil.getDefaultComponent().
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
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.newbookonline.SalonTextView;

public abstract class ActivityGiftCardBinding extends ViewDataBinding {
    @NonNull
    public final SalonTextView giftCardBalanceAmountTv;

    @NonNull
    public final SalonTextView giftCardBalanceTitle;

    @NonNull
    public final Header header;

    /**
     * Only subclasses call this; the views are stored as given, in the order of the field list.
     */
    protected ActivityGiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SalonTextView giftCardBalanceAmountTv, SalonTextView giftCardBalanceTitle,
            Header header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftCardBalanceAmountTv = giftCardBalanceAmountTv;
        this.giftCardBalanceTitle = giftCardBalanceTitle;
        this.header = header;
    }

    @NonNull
    public static ActivityGiftCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot keep their LayoutInflater meaning: with attachToRoot false, a
        // non-null root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGiftCardBinding>inflateInternal(inflater, R.layout.activity_gift_card, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the returned root view is not attached anywhere and gets no
        // layout parameters from a container.
        return ViewDataBinding.<ActivityGiftCardBinding>inflateInternal(inflater, R.layout.activity_gift_card, null, false, component);
    }

    public static ActivityGiftCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of an activity_gift_card tree, since the lookup uses that
        // layout id before the cast.
        return (ActivityGiftCardBinding)bind(component, view, R.layout.activity_gift_card);
    }
}
