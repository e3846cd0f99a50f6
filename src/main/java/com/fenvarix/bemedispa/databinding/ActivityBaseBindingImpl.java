/*
 * Concrete binding for activity_base. It maps the layout's views into a 14-slot array, hands them
 * to the abstract parent, and sends seven clickable views to BaseActivity methods through numbered
 * callback listeners. Dirty bit 0x1 records a change of the activity variable, and bit 0x2 records
 * a full invalidation. executeBindings attaches the listeners only when 0x2 is set, so it does so
 * once after invalidateAll. Each click reads mBaseActivity at click time, so setting the activity
 * later needs no rebind, and a null activity makes clicks do nothing.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.generated.callback.OnClickListener;

public class ActivityBaseBindingImpl extends ActivityBaseBinding implements com.fenvarix.bemedispa.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that are found by id to array slots 8–13. Slots 0–7 are not listed here; they
        // are the root and the clickable buttons, whose tags the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 8);
        sViewsWithIds.put(R.id.titleLayout, 9);
        sViewsWithIds.put(R.id.layoutContainer, 10);
        sViewsWithIds.put(R.id.appLogoIv, 11);
        sViewsWithIds.put(R.id.list_slidermenu, 12);
        sViewsWithIds.put(R.id.socialMediaLyt, 13);
    }
    // listeners
    private final View.OnClickListener mCallback17;
    /**
     * Like mCallback17, each callback wraps this with a source id from 1 to 7, and
     * _internalCallbackOnClick switches on that id. For example, mCallback23 carries id 7 (share)
     * and mCallback17 carries id 1 (menu).
     */
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback20;

    public ActivityBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size, covering slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parent constructor's parameter order. For example, slot 11
        // goes to appLogoIv, slot 0 (the root) to drawerLayout, and slot 1 to tvMenu.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ListView) bindings[12]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            );
        // These views were found through their tags, so the tags are cleared once they have been
        // mapped. setRootTag then marks the root with this binding.
        this.drawerLayout.setTag(null);
        this.fbIv.setTag(null);
        this.instaIv.setTag(null);
        this.shareIv.setTag(null);
        this.tvMenu.setTag(null);
        this.tvMessages.setTag(null);
        this.twitterIv.setTag(null);
        this.webIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        mCallback23 = new OnClickListener(this, 7);
        mCallback21 = new OnClickListener(this, 5);
        mCallback22 = new OnClickListener(this, 6);
        mCallback18 = new OnClickListener(this, 2);
        mCallback19 = new OnClickListener(this, 3);
        mCallback20 = new OnClickListener(this, 4);
        // Sets dirty bit 0x2 and schedules the first pass that attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced. This is harmless
                // because no step in executeBindings reads 0x1.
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
        if (1 == variableId) {
            setBaseActivity((com.fenvarix.bemedispa.activity.BaseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and notifies property 1 for observers. The scheduled pass does no view work for
     * 0x1 alone, because the listeners read the field when clicked.
     */
    public void setBaseActivity(@Nullable com.fenvarix.bemedispa.activity.BaseActivity BaseActivity) {
        this.mBaseActivity = BaseActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        // Flags are copied and cleared under the lock, so a change made during this pass marks a
        // new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.bemedispa.activity.BaseActivity baseActivity = mBaseActivity;

        // Only a full invalidation attaches the listeners. With bit 0x1 alone, for example 0x1,
        // the pass does nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fbIv.setOnClickListener(mCallback19);
            this.instaIv.setOnClickListener(mCallback22);
            this.shareIv.setOnClickListener(mCallback23);
            this.tvMenu.setOnClickListener(mCallback17);
            this.tvMessages.setOnClickListener(mCallback18);
            this.twitterIv.setOnClickListener(mCallback20);
            this.webIv.setOnClickListener(mCallback21);
        }
    }
    /**
     * Maps each source id to one BaseActivity call: 1 tvMenu, 2 tvMessages, 3 fbIv, 4 twitterIv, 5
     * webIv, 6 instaIv, 7 shareIv. The activity is read into a local once, so a concurrent
     * setBaseActivity cannot null it out between the check and the call.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.fenvarix.bemedispa.activity.BaseActivity baseActivity = mBaseActivity;
        // baseActivity != null
        boolean baseActivityJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                baseActivityJavaLangObjectNull = (baseActivity) != (null);
                if (baseActivityJavaLangObjectNull) {


                    baseActivity.onMenuClick();
                }
                break;
            }
            case 2: {
                baseActivityJavaLangObjectNull = (baseActivity) != (null);
                if (baseActivityJavaLangObjectNull) {


                    baseActivity.onMessageClick();
                }
                break;
            }
            case 3: {
                baseActivityJavaLangObjectNull = (baseActivity) != (null);
                if (baseActivityJavaLangObjectNull) {


                    baseActivity.onFbClick();
                }
                break;
            }
            case 4: {
                baseActivityJavaLangObjectNull = (baseActivity) != (null);
                if (baseActivityJavaLangObjectNull) {


                    baseActivity.onTwtterClick();
                }
                break;
            }
            case 5: {
                baseActivityJavaLangObjectNull = (baseActivity) != (null);
                if (baseActivityJavaLangObjectNull) {


                    baseActivity.onWebClick();
                }
                break;
            }
            case 6: {
                baseActivityJavaLangObjectNull = (baseActivity) != (null);
                if (baseActivityJavaLangObjectNull) {


                    baseActivity.onInsta();
                }
                break;
            }
            case 7: {
                baseActivityJavaLangObjectNull = (baseActivity) != (null);
                if (baseActivityJavaLangObjectNull) {


                    baseActivity.onShare();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
