/*
 * Concrete binding for the spahome_nav layout declared by SpahomeNavBinding. It fills a 24-slot
 * view array, passes the public views to the base constructor, keeps five image buttons private,
 * and wires them to SpaHomeNav handler methods through numbered click callbacks. setSpaHomeNav,
 * invalidateAll and toolbar changes set bits in mDirtyFlags under the instance lock.
 * executeBindings clears the bits, attaches listeners only for bit 0x4, and then runs the included
 * toolbar binding. A click reaches the handler only if one is set at that moment.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SpahomeNavBindingImpl extends SpahomeNavBinding implements com.fenvarix.bemedispa.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 0 to 23. toolbar_home is included inside the LinearLayout at slot 1, and
        // its binding goes into slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_home"},
            new int[] {7},
            new int[] {com.fenvarix.bemedispa.R.layout.toolbar_home});
        // Views located by id take slots 8 to 23; for example, galleryView is at 8 and drawerView
        // at 23. The base constructor call casts each slot, so the two must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.galleryView, 8);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.home_layout, 9);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.reqappt, 10);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic1, 11);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic2, 12);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic3, 13);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic4, 14);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic5, 15);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic6, 16);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic7, 17);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic8, 18);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic9, 19);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic10, 20);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic11, 21);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic12, 22);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.drawerView, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Slots 2 to 6 are image buttons kept only in this class; they receive the five click
     * listeners.
     */
    @NonNull
    private final android.widget.ImageButton mboundView2;
    @NonNull
    private final android.widget.ImageButton mboundView3;
    @NonNull
    private final android.widget.ImageButton mboundView4;
    @NonNull
    private final android.widget.ImageButton mboundView5;
    @NonNull
    private final android.widget.ImageButton mboundView6;
    // OnClickListeners
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Source ids run from 1 for mCallback9 to 5 for mCallback13, which is the field number minus
     * eight.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;

    public SpahomeNavBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SpahomeNavBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order. ic10, ic11 and ic12 come
        // right after ic1 and take slots 20 to 22.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.mindorks.placeholderview.PlaceHolderView) bindings[23]
            , (com.mindorks.placeholderview.PlaceHolderView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (com.fenvarix.bemedispa.databinding.ToolbarHomeBinding) bindings[7]
            );
        // Views located by tag have that tag cleared once mapped.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageButton) bindings[6];
        this.mboundView6.setTag(null);
        // Registers the toolbar as tracked field 0, which routes its changes to onChangeToolbar.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback13 = new com.fenvarix.bemedispa.generated.callback.OnClickListener(this, 5);
        mCallback11 = new com.fenvarix.bemedispa.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.fenvarix.bemedispa.generated.callback.OnClickListener(this, 4);
        mCallback10 = new com.fenvarix.bemedispa.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.fenvarix.bemedispa.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x4, dropping pending bits, and invalidates the toolbar separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or the included toolbar still has work pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setSpaHomeNav((com.fenvarix.bemedispa.SpaHomeNav) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, notifies property 2 and requests a rebind. Clicks read the field when they
     * happen, so a new handler, or null, takes effect on the next click.
     */
    public void setSpaHomeNav(@Nullable com.fenvarix.bemedispa.SpaHomeNav SpaHomeNav) {
        this.mSpaHomeNav = SpaHomeNav;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the toolbar binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is tracked; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.fenvarix.bemedispa.databinding.ToolbarHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.fenvarix.bemedispa.databinding.ToolbarHomeBinding Toolbar, int fieldId) {
        // Only field id 0, a change to the whole toolbar object, sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock so bits set during binding survive for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.bemedispa.SpaHomeNav spaHomeNav = mSpaHomeNav;
        // Listeners are attached only on a full invalidation. Mapping: mboundView2 to id 1
        // onFbClick, mboundView3 to 2 onTwtterClick, mboundView4 to 3 onWebClick, mboundView5 to 4
        // onInsta, mboundView6 to 5 onShare.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback9);
            this.mboundView3.setOnClickListener(mCallback10);
            this.mboundView4.setOnClickListener(mCallback11);
            this.mboundView5.setOnClickListener(mCallback12);
            this.mboundView6.setOnClickListener(mCallback13);
        }
        // The toolbar's pending bindings run on every pass.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: mboundView6 holds mCallback13 with id 5, so a tap calls onShare. With no
        // handler set, or an id outside 1 to 5, the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // spaHomeNav
                com.fenvarix.bemedispa.SpaHomeNav spaHomeNav = mSpaHomeNav;
                // spaHomeNav != null
                boolean spaHomeNavJavaLangObjectNull = false;
                // spaHomeNav
                spaHomeNavJavaLangObjectNull = (spaHomeNav) != (null);
                if (spaHomeNavJavaLangObjectNull) {


                    // Reached from mboundView2 through mCallback9.
                    spaHomeNav.onFbClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // spaHomeNav
                com.fenvarix.bemedispa.SpaHomeNav spaHomeNav = mSpaHomeNav;
                // spaHomeNav != null
                boolean spaHomeNavJavaLangObjectNull = false;
                // spaHomeNav
                spaHomeNavJavaLangObjectNull = (spaHomeNav) != (null);
                if (spaHomeNavJavaLangObjectNull) {


                    // Reached from mboundView3 through mCallback10.
                    spaHomeNav.onTwtterClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // spaHomeNav
                com.fenvarix.bemedispa.SpaHomeNav spaHomeNav = mSpaHomeNav;
                // spaHomeNav != null
                boolean spaHomeNavJavaLangObjectNull = false;
                // spaHomeNav
                spaHomeNavJavaLangObjectNull = (spaHomeNav) != (null);
                if (spaHomeNavJavaLangObjectNull) {


                    // Reached from mboundView4 through mCallback11.
                    spaHomeNav.onWebClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // spaHomeNav
                com.fenvarix.bemedispa.SpaHomeNav spaHomeNav = mSpaHomeNav;
                // spaHomeNav != null
                boolean spaHomeNavJavaLangObjectNull = false;
                // spaHomeNav
                spaHomeNavJavaLangObjectNull = (spaHomeNav) != (null);
                if (spaHomeNavJavaLangObjectNull) {


                    // Reached from mboundView5 through mCallback12.
                    spaHomeNav.onInsta();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // spaHomeNav
                com.fenvarix.bemedispa.SpaHomeNav spaHomeNav = mSpaHomeNav;
                // spaHomeNav != null
                boolean spaHomeNavJavaLangObjectNull = false;
                // spaHomeNav
                spaHomeNavJavaLangObjectNull = (spaHomeNav) != (null);
                if (spaHomeNavJavaLangObjectNull) {


                    // Reached from mboundView6 through mCallback13.
                    spaHomeNav.onShare();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): spaHomeNav
        flag 2 (0x4L): null
    flag mapping end*/
}
