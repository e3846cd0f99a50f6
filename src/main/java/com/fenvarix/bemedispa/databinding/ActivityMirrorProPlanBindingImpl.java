/*
 * Binds activity_mirror_pro_plan: the static table assigns each of the eleven id'd views a slot,
 * mapBindings fills a 12-entry array from the inflated tree, and the private constructor passes
 * the slots to the parent in its own parameter order. No variables are bound, so the only runtime
 * state is one dirty flag. invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it, each under the lock on this object.
 */
package com.fenvarix.bemedispa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.newbookonline.SalonTextView;
import com.fenvarix.bemedispa.utils.CircleSeekBar;

public class ActivityMirrorProPlanBindingImpl extends ActivityMirrorProPlanBinding {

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
        // Slots 1 to 11 come from this table; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.toolBarSeparatorView, 1);
        sViewsWithIds.put(R.id.progressViewsLyt, 2);
        sViewsWithIds.put(R.id.progressBar1, 3);
        sViewsWithIds.put(R.id.progressBar2, 4);
        sViewsWithIds.put(R.id.progressBar3, 5);
        sViewsWithIds.put(R.id.progressBar4, 6);
        sViewsWithIds.put(R.id.myPathText, 7);
        sViewsWithIds.put(R.id.circleTitleTv1, 8);
        sViewsWithIds.put(R.id.circleTitleTv2, 9);
        sViewsWithIds.put(R.id.circleTitleTv3, 10);
        sViewsWithIds.put(R.id.circleTitleTv4, 11);
    }

    public ActivityMirrorProPlanBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 12 is the root plus eleven id'd views, one past the highest slot, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMirrorProPlanBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed out of order: circleTitleTv1 to circleTitleTv4 sit in slots 8 to 11 but
        // come first, the seek bars sit in slots 3 to 6, and the separator in slot 1 comes last
        // and is cast only to View.
        super(bindingComponent, root, 0
            , (SalonTextView) bindings[8]
            , (SalonTextView) bindings[9]
            , (SalonTextView) bindings[10]
            , (SalonTextView) bindings[11]
            , (SalonTextView) bindings[7]
            , (CircleSeekBar) bindings[3]
            , (CircleSeekBar) bindings[4]
            , (CircleSeekBar) bindings[5]
            , (CircleSeekBar) bindings[6]
            , (RelativeLayout) bindings[2]
            , (View) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, whose layout tag was just cleared.
        setRootTag(root);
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
        // Reports success for any id while storing nothing, as the layout declares no variables.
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
            mDirtyFlags = 0;
        }
    }
}
