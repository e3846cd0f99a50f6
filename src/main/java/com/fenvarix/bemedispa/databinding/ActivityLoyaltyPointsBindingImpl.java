/*
 * Binds activity_loyalty_points: the static table gives each of the ten id'd views a slot,
 * mapBindings fills an 11-entry array from the inflated tree, and the private constructor hands
 * the slots to the parent in its field order. No variables are bound, so after construction the
 * only state is one dirty flag. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the lock on this object.
 */
package com.fenvarix.bemedispa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.newbookonline.SalonTextView;

public class ActivityLoyaltyPointsBindingImpl extends ActivityLoyaltyPointsBinding {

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
        // Slot numbers run 1 to 10 here; slot 0 is the root ConstraintLayout, which has no entry
        // in this table.
        sViewsWithIds.put(R.id.loyaltyPointsHeader, 1);
        sViewsWithIds.put(R.id.loyaltyPointsDesc, 2);
        sViewsWithIds.put(R.id.loyaltyPointsExp, 3);
        sViewsWithIds.put(R.id.loyaltyPoints, 4);
        sViewsWithIds.put(R.id.loyaltyPointsTotal, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.recyclerViewLyt, 7);
        sViewsWithIds.put(R.id.howToEarnPtsTv, 8);
        sViewsWithIds.put(R.id.earnPtsDescTv, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }

    public ActivityLoyaltyPointsBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 11 covers the root plus ten id'd views, and every slot index in the table must stay
        // below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoyaltyPointsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are read out of order to match the parent's alphabetical parameters: earnPtsDescTv
        // comes first from slot 9, and loyaltyPointsHeader comes sixth from slot 1. Each cast
        // throws ClassCastException if the view at that id has another type.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (SalonTextView) bindings[4]
            , (TextView) bindings[2]
            , (SalonTextView) bindings[3]
            , (SalonTextView) bindings[1]
            , (SalonTextView) bindings[5]
            , (ProgressBar) bindings[6]
            , (RecyclerView) bindings[10]
            , (LinearLayout) bindings[7]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Any variable id is reported as set, since the layout declares none; nothing is stored.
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
