/*
 * Binds the field-check root FrameLayout to three included layouts and keeps them in step with it.
 * The static IncludedLayouts table tells mapBindings to create bindings for the meas, setting and
 * webview layouts in slots 1 to 3. The constructor then registers each binding with
 * setContainedBinding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to all three children. onFieldChange turns a whole-object change reported for child
 * field 0, 1 or 2 into dirty bit 0x1, 0x2 or 0x4. No variables of its own are bound, so this
 * binding's work is only to drive the children.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.BR;
import com.alvivo.lib.contents.R;

public class ContentPrivate5gFieldCheckBindingImpl extends ContentPrivate5gFieldCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 4 matches the array: the root plus three includes. setIncludes(0, ...) lists
        // the includes found under slot 0, the root. The int array gives each include's slot, so
        // the casts in the private constructor must use 1, 2 and 3 in the same order.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"content_private5g_field_check_meas", "content_private5g_field_check_setting", "content_private5g_field_check_webview"},
            new int[] {1, 2, 3},
            new int[] {R.layout.content_private5g_field_check_meas, R.layout.content_private5g_field_check_setting, R.layout.content_private5g_field_check_webview});
        // No plain views with ids are kept, so the only slots are the root and the three includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ContentPrivate5gFieldCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the FrameLayout root plus the three included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentPrivate5gFieldCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per child. This matches the cases 0 to
        // 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.alvivo.lib.contents.databinding.ContentPrivate5gFieldCheckMeasBinding) bindings[1]
            , (com.alvivo.lib.contents.databinding.ContentPrivate5gFieldCheckSettingBinding) bindings[2]
            , (com.alvivo.lib.contents.databinding.ContentPrivate5gFieldCheckWebviewBinding) bindings[3]
            );
        // Marks this binding as the container of each child, so the children are linked to it
        // rather than rebinding on their own.
        setContainedBinding(this.lyContentMeas);
        setContainedBinding(this.lyContentSetting);
        setContainedBinding(this.lyContentWebView);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) is this binding's full-rebind marker. The children keep flags of
                // their own, so they are invalidated separately below.
                mDirtyFlags = 0x8L;
        }
        lyContentMeas.invalidateAll();
        lyContentSetting.invalidateAll();
        lyContentWebView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then each child in turn. The method returns true at the
        // first one still pending, and false only if all four are clear.
        if (lyContentMeas.hasPendingBindings()) {
            return true;
        }
        if (lyContentSetting.hasPendingBindings()) {
            return true;
        }
        if (lyContentWebView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the included bindings use the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        lyContentMeas.setLifecycleOwner(lifecycleOwner);
        lyContentSetting.setLifecycleOwner(lifecycleOwner);
        lyContentWebView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index of the observed child. Any id outside 0 to 2 falls through and
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLyContentMeas((com.alvivo.lib.contents.databinding.ContentPrivate5gFieldCheckMeasBinding) object, fieldId);
            case 1 :
                return onChangeLyContentSetting((com.alvivo.lib.contents.databinding.ContentPrivate5gFieldCheckSettingBinding) object, fieldId);
            case 2 :
                return onChangeLyContentWebView((com.alvivo.lib.contents.databinding.ContentPrivate5gFieldCheckWebviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyContentMeas(com.alvivo.lib.contents.databinding.ContentPrivate5gFieldCheckMeasBinding LyContentMeas, int fieldId) {
        // Only BR._all, meaning the child changed as a whole, sets bit 0x1. Any other field id is
        // reported as no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyContentSetting(com.alvivo.lib.contents.databinding.ContentPrivate5gFieldCheckSettingBinding LyContentSetting, int fieldId) {
        // Same rule as for the meas child, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyContentWebView(com.alvivo.lib.contents.databinding.ContentPrivate5gFieldCheckWebviewBinding LyContentWebView, int fieldId) {
        // Same rule again, using bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. Then each child is asked to run its
            // own pending bindings, whichever bits were set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(lyContentMeas);
        executeBindingsOn(lyContentSetting);
        executeBindingsOn(lyContentWebView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyContentMeas
        flag 1 (0x2L): lyContentSetting
        flag 2 (0x4L): lyContentWebView
        flag 3 (0x8L): null
    flag mapping end*/
}
