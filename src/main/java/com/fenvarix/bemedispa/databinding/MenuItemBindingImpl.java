/*
 * Keeps a menu row's icon, title and click target in step with two variables. setMenuitemvo and
 * setHandlers store the value, set a dirty bit and request a rebind. executeBindings then copies
 * the icon id and title into the views when the item bit or the initial bit is set, and attaches
 * the row's click listener only on the initial pass. A tap goes from that listener into
 * _internalCallbackOnClick, which calls the current handlers.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a menu row: the icon and title come from menuitemvo, and the row's click is sent through a
 * numbered callback to handlers.onClick.
 */
public class MenuItemBindingImpl extends MenuItemBinding implements com.fenvarix.bemedispa.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view ids are needed: the root and both child views are found by their binding tags,
        // as slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.fenvarix.bemedispa.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial bit, and it also falls inside the 0x5 mask, so the first pass
                // sets the icon and title as well as the click listener.
                mDirtyFlags = 0x4L;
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
        // Id 17 is menuitemvo and id 11 is handlers; any other id is not handled.
        if (17 == variableId) {
            setMenuitemvo((com.fenvarix.bemedispa.pojos.MenuItemVo) variable);
        }
        else if (11 == variableId) {
            setHandlers((com.fenvarix.bemedispa.adapters.MenuRvAdapter.MyViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMenuitemvo(@Nullable com.fenvarix.bemedispa.pojos.MenuItemVo Menuitemvo) {
        this.mMenuitemvo = Menuitemvo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that variable 17 changed.
        notifyPropertyChanged(17);
        // Example: flags 0x1 match the 0x5 mask but not 0x4, so the next pass refreshes the icon
        // and title without attaching the listener again.
        super.requestRebind();
    }
    public void setHandlers(@Nullable com.fenvarix.bemedispa.adapters.MenuRvAdapter.MyViewHolder Handlers) {
        // Clicks read mHandlers when they happen, so nothing needs rebinding for a new handler.
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x2 is outside both masks tested in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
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
            // Reading and clearing under the lock means a setter that runs during the pass sets
            // bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int menuitemvoIconId = 0;
        java.lang.String menuitemvoTitle = null;
        com.fenvarix.bemedispa.pojos.MenuItemVo menuitemvo = mMenuitemvo;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves the icon id at 0 and the title null, and those defaults are
                // still applied below.
                if (menuitemvo != null) {
                    // read menuitemvo.iconId
                    menuitemvoIconId = menuitemvo.getIconId();
                    // read menuitemvo.title
                    menuitemvoTitle = menuitemvo.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mboundView1.setImageResource(menuitemvoIconId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, menuitemvoTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handlers
        com.fenvarix.bemedispa.adapters.MenuRvAdapter.MyViewHolder handlers = mHandlers;
        // handlers != null
        boolean handlersJavaLangObjectNull = false;



        // The field is read once into a local, so the check and the call see the same holder even
        // if setHandlers runs meanwhile. sourceId is not consulted because this binding creates
        // only one callback.
        handlersJavaLangObjectNull = (handlers) != (null);
        // A tap before the holder is set is ignored.
        if (handlersJavaLangObjectNull) {



            handlers.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuitemvo
        flag 1 (0x2L): handlers
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
