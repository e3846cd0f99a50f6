/*
 * Concrete binding for refer_a_friend_new that maps the layout's views once and keeps a dirty
 * flag. The public constructor runs mapBindings over the root with sViewsWithIds, filling a
 * 17-slot array whose slot 0 is the root. The private constructor casts those slots into the
 * parent's fields. mDirtyFlags, guarded by synchronized(this), is set by invalidateAll, checked by
 * hasPendingBindings and cleared by executeBindings. There are no variables and no observable
 * fields.
 */
package com.fenvarix.bemedispa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.R;

public class ReferAFriendNewBindingImpl extends ReferAFriendNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 16 follow the order listed here. For example, R.id.ll_second maps to 6, so
        // bindings[6] becomes llSecond.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.ll_first, 2);
        sViewsWithIds.put(R.id.reftitle, 3);
        sViewsWithIds.put(R.id.reftext, 4);
        sViewsWithIds.put(R.id.moreinfo, 5);
        sViewsWithIds.put(R.id.ll_second, 6);
        sViewsWithIds.put(R.id.ref1, 7);
        sViewsWithIds.put(R.id.ref2, 8);
        sViewsWithIds.put(R.id.ref3, 9);
        sViewsWithIds.put(R.id.ref4, 10);
        sViewsWithIds.put(R.id.ref5, 11);
        sViewsWithIds.put(R.id.totalReferrals, 12);
        sViewsWithIds.put(R.id.totalAmount, 13);
        sViewsWithIds.put(R.id.referralrewards, 14);
        sViewsWithIds.put(R.id.referralsusent, 15);
        sViewsWithIds.put(R.id.terms, 16);
    }

    public ReferAFriendNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0 plus the 16 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ReferAFriendNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order. Slot 0, the root LinearLayout, is
        // passed as referFriendLyt, and a view of another type in any slot throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.fenvarix.bemedispa.header.Header) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the plain tag left on the root during mapping. setRootTag then stores this
        // binding on the root so it can be looked up from the view.
        this.referFriendLyt.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means pending, and 0x1 is the single bit used here.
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
        // Returns true for any id without storing the value, since this binding holds no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, since the local field count is 0, so no change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass, and no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
