/*
 * Finds the home layout's buttons by id and the root LinearLayout as slot 0, then passes all
 * sixteen views to HomeBinding's constructor so they become public fields. The layout declares no
 * variables or expressions, so the update cycle carries one dirty bit. The constructor's
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it in between.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.bemedispa.R;

/**
 * No variables or expressions; the buttons use android:onClick, so only the views are mapped.
 */
public class HomeBindingImpl extends HomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run ic1 to ic12 as 1 to 12, then messages 13, finish 14 and myaccount 15;
        // slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic1, 1);
        sViewsWithIds.put(R.id.ic2, 2);
        sViewsWithIds.put(R.id.ic3, 3);
        sViewsWithIds.put(R.id.ic4, 4);
        sViewsWithIds.put(R.id.ic5, 5);
        sViewsWithIds.put(R.id.ic6, 6);
        sViewsWithIds.put(R.id.ic7, 7);
        sViewsWithIds.put(R.id.ic8, 8);
        sViewsWithIds.put(R.id.ic9, 9);
        sViewsWithIds.put(R.id.ic10, 10);
        sViewsWithIds.put(R.id.ic11, 11);
        sViewsWithIds.put(R.id.ic12, 12);
        sViewsWithIds.put(R.id.messages, 13);
        sViewsWithIds.put(R.id.finish, 14);
        sViewsWithIds.put(R.id.myaccount, 15);
    }

    public HomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus fifteen id-mapped buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow HomeBinding's parameter order, so the slots come out of order: finish
        // is bindings[14] first, the root bindings[0] second, and ic10 to ic12 fall between ic1
        // and ic2.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[15]
            );
        // The root is already a public field here, so its tag is cleared through homeLayout rather
        // than through a private view field.
        this.homeLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the layout's only flag.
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
        // The layout declares no variables, so there is nothing to store.
        boolean variableSet = true;
            // Always true; no id is rejected and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared together under the lock, so the pending state ends
            // with this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
