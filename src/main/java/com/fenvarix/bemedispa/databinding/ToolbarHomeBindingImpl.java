/*
 * Connects the home toolbar's menu and messages buttons to a SpaHomeNav variable. Slots 0 to 3
 * hold the Toolbar root, the two buttons and the title layout, and the parent receives the last
 * three as fields. The first executeBindings pass attaches two callback listeners. Each tap is
 * then routed by source id through _internalCallbackOnClick to onMenuClick or onMessageClick on
 * the current SpaHomeNav, and the call is skipped when none is set.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds toolbar_home. The menu and messages buttons send their clicks through numbered callbacks
 * to the toolbar's own SpaHomeNav handler, which the parent screen sets on this binding.
 */
public class ToolbarHomeBindingImpl extends ToolbarHomeBinding implements com.fenvarix.bemedispa.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 are the tagged buttons; the title layout only has an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.titleLayout, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.Toolbar mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ToolbarHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the Toolbar root at 0, tvMenu at 1, tvMessages at 2 and titleLayout at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's argument order is titleLayout, tvMenu, tvMessages, which reads the slots as
        // 3, 1, 2.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.Toolbar) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMenu.setTag(null);
        // The root and both buttons were located through their tags, which are cleared here; the
        // title layout was found by id and keeps its tag.
        this.tvMessages.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.fenvarix.bemedispa.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.fenvarix.bemedispa.generated.callback.OnClickListener(this, 1);
        // Runs after both callbacks exist, since the pass it requests attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 makes the first executeBindings pass attach the click listeners.
                mDirtyFlags = 0x2L;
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
        // Id 2 is SpaHomeNav; any other id is not handled.
        if (2 == variableId) {
            setSpaHomeNav((com.fenvarix.bemedispa.SpaHomeNav) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSpaHomeNav(@Nullable com.fenvarix.bemedispa.SpaHomeNav SpaHomeNav) {
        this.mSpaHomeNav = SpaHomeNav;
        synchronized(this) {
            // Marks bit 0, which executeBindings never tests; a new SpaHomeNav takes effect on the
            // next tap without any view update.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding that variable 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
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
            // Reading and clearing under the lock keeps a setter that runs mid-pass from losing
            // its bit.
            mDirtyFlags = 0;
        }
        com.fenvarix.bemedispa.SpaHomeNav spaHomeNav = mSpaHomeNav;
        // batch finished
        // Listeners are attached once; each click reads mSpaHomeNav when it happens.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.tvMenu.setOnClickListener(mCallback14);
            this.tvMessages.setOnClickListener(mCallback15);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the menu button and 2 the messages button.
        switch(sourceId) {
            // A source id other than 1 or 2 matches no case, and the tap is dropped.
            case 1: {
                // localize variables for thread safety
                // spaHomeNav
                com.fenvarix.bemedispa.SpaHomeNav spaHomeNav = mSpaHomeNav;
                // spaHomeNav != null
                boolean spaHomeNavJavaLangObjectNull = false;



                // The field is read once, so the null check and the call use the same object; with
                // no SpaHomeNav set, the tap does nothing.
                spaHomeNavJavaLangObjectNull = (spaHomeNav) != (null);
                if (spaHomeNavJavaLangObjectNull) {


                    spaHomeNav.onMenuClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // spaHomeNav
                com.fenvarix.bemedispa.SpaHomeNav spaHomeNav = mSpaHomeNav;
                // spaHomeNav != null
                boolean spaHomeNavJavaLangObjectNull = false;



                // Same pattern as the menu case, ending in onMessageClick.
                spaHomeNavJavaLangObjectNull = (spaHomeNav) != (null);
                if (spaHomeNavJavaLangObjectNull) {


                    spaHomeNav.onMessageClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): spaHomeNav
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
