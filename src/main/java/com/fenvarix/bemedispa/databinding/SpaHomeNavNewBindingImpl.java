/*
 * Binds the spa home navigation layout. It maps the inflated view tree into one array, hands those
 * views to the parent binding's fields, and wires seven image-button click listeners that forward
 * to a SpaHomeNav handler. Changes are tracked as bits in mDirtyFlags. setSpaHomeNav,
 * invalidateAll and toolbar change events write those bits under the instance lock.
 * executeBindings clears them, attaches listeners only when bit 0x4 is set, and then runs the
 * included toolbar binding. Each click travels by a small integer id through
 * _internalCallbackOnClick, which calls the matching handler method only if a handler is set at
 * that moment.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SpaHomeNavNewBindingImpl extends SpaHomeNavNewBinding implements com.fenvarix.bemedispa.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 31 slots, indices 0 to 30. The toolbar_home layout is included
        // inside the view at slot 3, and its binding lands in slot 9, which the private
        // constructor casts to ToolbarHomeBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(3, 
            new String[] {"toolbar_home"},
            new int[] {9},
            new int[] {com.fenvarix.bemedispa.R.layout.toolbar_home});
        // Views found by resource id rather than by binding tag, each pinned to a slot from 10 to
        // 30. The casts in the private constructor depend on these slot numbers, so a change here
        // must be matched there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.home_layout, 10);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ed_arrow, 11);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.bookBtn, 12);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.rv_menuservices, 13);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic1, 14);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic2, 15);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic3, 16);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic4, 17);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic5, 18);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic6, 19);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic7, 20);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic8, 21);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.ic9, 22);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.imageView3, 23);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.guideline, 24);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.reqApptLyt, 25);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.reqApptTv, 26);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.reqappt, 27);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.appLogoIv, 28);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.list_slidermenu, 29);
        sViewsWithIds.put(com.fenvarix.bemedispa.R.id.socialMediaLyt, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // OnClickListeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Each listener carries a fixed source id, set in the constructor, that
     * _internalCallbackOnClick switches on. The id is one below the field's number: for example,
     * mCallback6 carries 5 and leads to onWebClick.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks root and fills a 31-slot array from the binding tags, the id table and the
     * include table, then passes it to the private constructor.
     */
    public SpaHomeNavNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private SpaHomeNavNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally tracked fields. The only one, field 0, is the included
        // toolbar registered below with setContainedBinding, which is what makes onFieldChange
        // case 0 reachable.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ListView) bindings[29]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.fenvarix.bemedispa.newbookonline.SalonTextView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.ImageButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.fenvarix.bemedispa.databinding.ToolbarHomeBinding) bindings[9]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            );
        // Views located by binding tag have that tag cleared once they are mapped. Views found by
        // id in sViewsWithIds are not touched here.
        this.account.setTag(null);
        this.drawerLayout.setTag(null);
        this.fbIv.setTag(null);
        this.instaIv.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.message.setTag(null);
        this.shareIv.setTag(null);
        // Registers the included toolbar as tracked field 0, so a change in it comes back through
        // onFieldChange and sets dirty bit 0x1.
        setContainedBinding(this.toolbar);
        this.twitterIv.setTag(null);
        this.webIv.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback8 = new com.fenvarix.bemedispa.generated.callback.OnClickListener(this, 7);
        mCallback6 = new com.fenvarix.bemedispa.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.fenvarix.bemedispa.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.fenvarix.bemedispa.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.fenvarix.bemedispa.generated.callback.OnClickListener(this, 6);
        mCallback5 = new com.fenvarix.bemedispa.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.fenvarix.bemedispa.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Overwrites the whole mask with 0x4 instead of OR-ing it in, which also drops any pending
     * toolbar or handler bits. The toolbar is invalidated separately before the rebind is
     * requested.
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
     * Returns true while any bit is set here or the included toolbar still has pending work, so
     * the pair reports as one unit.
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
     * Only variable id 2 is accepted, the same id notified in setSpaHomeNav. Any other id changes
     * nothing and returns false, and a value of the wrong type fails at the cast.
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
     * Stores the handler and sets bit 0x2, then notifies property 2 and requests a rebind. Clicks
     * read the field when they happen, so a new handler, or null, takes effect on the next click
     * without reattaching listeners.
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
     * Passes the same owner to the included toolbar binding as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the toolbar registered in the constructor. Any other id returns false and
     * triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.fenvarix.bemedispa.databinding.ToolbarHomeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change to the toolbar object as a whole, sets bit 0x1 and returns true.
     * Any other property id is ignored.
     */
    private boolean onChangeToolbar(com.fenvarix.bemedispa.databinding.ToolbarHomeBinding ToolbarHome, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the mask under the lock, so changes arriving during binding set fresh bits
     * for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.bemedispa.SpaHomeNav spaHomeNav = mSpaHomeNav;
        // Bit 0x4 is set only by invalidateAll, so listeners are attached on the first bind and
        // after a full invalidation, not on handler changes. Source ids: message 1, account 2,
        // fbIv 3, twitterIv 4, webIv 5, instaIv 6, shareIv 7.
        if ((dirtyFlags & 0x4L) != 0) {
            this.account.setOnClickListener(mCallback3);
            this.fbIv.setOnClickListener(mCallback4);
            this.instaIv.setOnClickListener(mCallback7);
            this.message.setOnClickListener(mCallback2);
            this.shareIv.setOnClickListener(mCallback8);
            this.twitterIv.setOnClickListener(mCallback5);
            this.webIv.setOnClickListener(mCallback6);
        }
        // The toolbar's own pending bindings run on every pass, whatever bits were set here.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: shareIv holds mCallback8, built with id 7, so a tap lands in case 7 and calls
        // onShare. With no handler set, or an id outside 1 to 7, the click does nothing.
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


                    // Reached from the message button through mCallback2.
                    spaHomeNav.onMessageClick();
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


                    // Reached from account through mCallback3.
                    spaHomeNav.onAccountClick();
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


                    // Reached from fbIv through mCallback4.
                    spaHomeNav.onFbClick();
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


                    // Reached from twitterIv through mCallback5.
                    spaHomeNav.onTwtterClick();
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


                    // Reached from webIv through mCallback6.
                    spaHomeNav.onWebClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // spaHomeNav
                com.fenvarix.bemedispa.SpaHomeNav spaHomeNav = mSpaHomeNav;
                // spaHomeNav != null
                boolean spaHomeNavJavaLangObjectNull = false;
                // spaHomeNav
                spaHomeNavJavaLangObjectNull = (spaHomeNav) != (null);
                if (spaHomeNavJavaLangObjectNull) {


                    // Reached from instaIv through mCallback7.
                    spaHomeNav.onInsta();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // spaHomeNav
                com.fenvarix.bemedispa.SpaHomeNav spaHomeNav = mSpaHomeNav;
                // spaHomeNav != null
                boolean spaHomeNavJavaLangObjectNull = false;
                // spaHomeNav
                spaHomeNavJavaLangObjectNull = (spaHomeNav) != (null);
                if (spaHomeNavJavaLangObjectNull) {


                    // Reached from shareIv through mCallback8.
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
