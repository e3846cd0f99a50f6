/*
 * Implements NewRequestAppointmentBinding by locating the layout's views once and recording
 * whether a binding pass is pending. The public constructor runs mapBindings over the root, and
 * sViewsWithIds places each view with an id at a fixed index of a 30-slot array. The private
 * constructor then casts those slots into the parent's fields. The one piece of shared state is
 * mDirtyFlags, guarded by synchronized(this): invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports a non-zero value, and executeBindings clears it.
 */
package com.fenvarix.bemedispa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.R;

public class NewRequestAppointmentBindingImpl extends NewRequestAppointmentBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, with slot 0 kept for the root, so
        // numbering starts at 1. For example, R.id.nameEt maps to 3, which makes bindings[3] the
        // nameEt argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.nameHeader, 2);
        sViewsWithIds.put(R.id.nameEt, 3);
        sViewsWithIds.put(R.id.emailHeader, 4);
        sViewsWithIds.put(R.id.emailEt, 5);
        sViewsWithIds.put(R.id.phoneHeader, 6);
        sViewsWithIds.put(R.id.phoneEt, 7);
        sViewsWithIds.put(R.id.addressEt, 8);
        sViewsWithIds.put(R.id.cityEt, 9);
        sViewsWithIds.put(R.id.stateEt, 10);
        sViewsWithIds.put(R.id.zipEt, 11);
        sViewsWithIds.put(R.id.dobHeader, 12);
        sViewsWithIds.put(R.id.dobEt, 13);
        sViewsWithIds.put(R.id.preferredDateTimeHeaderTv, 14);
        sViewsWithIds.put(R.id.dayOfTheWeekHeader, 15);
        sViewsWithIds.put(R.id.dayOfTheWeekEt, 16);
        sViewsWithIds.put(R.id.timeOfDayHeader, 17);
        sViewsWithIds.put(R.id.dateTimeEt, 18);
        sViewsWithIds.put(R.id.otherInfoHeaderTv, 19);
        sViewsWithIds.put(R.id.requestedServiceHeader, 20);
        sViewsWithIds.put(R.id.requestedServicesLayout, 21);
        sViewsWithIds.put(R.id.specialsTitle, 22);
        sViewsWithIds.put(R.id.additionalInfoHeaderTv, 23);
        sViewsWithIds.put(R.id.additionalInfoEt, 24);
        sViewsWithIds.put(R.id.uploadImageHeaderTv, 25);
        sViewsWithIds.put(R.id.uploadImageTitleTv, 26);
        sViewsWithIds.put(R.id.uploadedImageIv, 27);
        sViewsWithIds.put(R.id.requestAppointmentButton, 28);
        sViewsWithIds.put(R.id.emptyTv, 29);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public NewRequestAppointmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count: the root at index 0 plus the 29 mapped ids at indices 1 through
        // 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private NewRequestAppointmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not the slot numbers, so
        // each cast picks the slot of the matching id. A view of another type at that id would
        // throw ClassCastException here. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[24]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[23]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[18]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[16]
            , (android.widget.EditText) bindings[15]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[29]
            , (com.fenvarix.bemedispa.header.Header) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[19]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[28]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[22]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[17]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[25]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.EditText) bindings[11]
            );
        // Slot 0 is the layout root, a ScrollView. The parent has no public field for it, so it is
        // kept in this private field.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the plain tag left on the root during mapping. setRootTag then stores this
        // binding on the root so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending. 0x2 is the only bit this class sets.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use for their writes,
        // so a change made on another thread is seen.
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
        // 10 is the variable id of the handler
        if (10 == variableId) {
            // A non-null value of another type throws ClassCastException here rather than
            // returning false.
            setHandler((com.fenvarix.bemedispa.activity.NewRequestAppointmentActivity) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.fenvarix.bemedispa.activity.NewRequestAppointmentActivity Handler) {
        // Only stores the reference that getHandler returns, and requests no rebind.
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is never
        // a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the pass, and no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
