/*
 * Connects the inflated account screen views to the fields of ActivityMyAccountBinding and runs
 * the rebind cycle, which has no expressions to apply here. The static table gives six view ids
 * their slots in the array that mapBindings fills. The constructor then casts those slots to
 * SalonTextView and passes them to the superclass. mDirtyFlags is guarded by the instance lock and
 * marks a pending rebind until executeBindings clears it.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.bemedispa.R;

/**
 * Maps the account screen: names, email and the change password, delete and log out entries.
 */
public class ActivityMyAccountBindingImpl extends ActivityMyAccountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into the bindings array. Slot 0 is kept for the root layout, so
        // the ids take slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.firstNameTv, 1);
        sViewsWithIds.put(R.id.lastNameTv, 2);
        sViewsWithIds.put(R.id.emailTv, 3);
        sViewsWithIds.put(R.id.changePasswordTv, 4);
        sViewsWithIds.put(R.id.deleteTv, 5);
        sViewsWithIds.put(R.id.logoutTv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 sizes the array as the root plus six id slots. A new id in the table needs this
        // count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the superclass constructor takes them, so slot 4
        // (changePasswordTv) goes first. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[4]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[5]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[3]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[1]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[2]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on that view finds the same
        // object.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag, so hasPendingBindings reports true until the scheduled
                // executeBindings runs.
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
            dirtyFlags = mDirtyFlags;
            // Resetting the flag under the lock is the whole rebind. With no expressions, clearing
            // it is what turns hasPendingBindings false.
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
