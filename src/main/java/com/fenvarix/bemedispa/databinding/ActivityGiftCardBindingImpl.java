/*
 * Binds activity_gift_card: it finds the header, balance title and balance amount views by id,
 * passes them to the abstract parent and keeps one dirty flag. No variables are bound, so a rebind
 * only clears the flag, and each method that touches the flag holds the lock on this object.
 */
package com.fenvarix.bemedispa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.newbookonline.SalonTextView;

public class ActivityGiftCardBindingImpl extends ActivityGiftCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table: header 1, title 2, amount 3, with slot 0 left for the root
        // layout.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.giftCardBalanceTitle, 2);
        sViewsWithIds.put(R.id.giftCardBalanceAmountTv, 3);
    }

    public ActivityGiftCardBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 is the array size: the root plus the three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGiftCardBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The parent takes amount, title and header in that order, so slots 3, 2 and 1 are passed
        // in reverse.
        super(bindingComponent, root, 0
            , (SalonTextView) bindings[3]
            , (SalonTextView) bindings[2]
            , (Header) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the first rebind: the flag is already all bits set, and invalidateAll narrows it
        // to 0x1 and requests the pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to zero is the whole rebind, because nothing in the layout is bound to the
            // views.
            mDirtyFlags = 0;
        }
    }
}
