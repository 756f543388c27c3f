/*
 * Concrete binding for the layout with three included sub-layouts. The constructor maps the
 * inflated tree into six slots, wires up the sub-bindings and marks everything dirty. Each later
 * step (invalidation, the pending check, the lifecycle owner and execution) is forwarded to the
 * three children. A change reported by a child sets one bit of mDirtyFlags. executeBindings clears
 * those bits and runs each child's bindings, since this layout has no expressions or variables of
 * its own.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.BR;
import com.alvivo.lib.contents.R;

public class ContentEumFieldCheckBindingImpl extends ContentEumFieldCheckBinding {

    /**
     * Describes the includes for mapBindings: six slots in all, with the three sub-layouts placed
     * under the view in slot 1 and filled into slots 3, 4 and 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The three arrays are parallel, so the layout name, target slot and layout resource at
        // each index line up. For example, the setting layout goes to slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"content_eum_field_check_webview", "content_eum_field_check_meas", "content_eum_field_check_setting"},
            new int[] {3, 4, 5},
            new int[] {R.layout.content_eum_field_check_webview, R.layout.content_eum_field_check_meas,
                R.layout.content_eum_field_check_setting});
        // No views are found by plain id; every slot is filled from tags or from the include
        // table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Nullable because slot 2 may be empty after mapping. When present, it is bound directly with
     * its own bind rather than through the include table.
     */
    @Nullable
    private final com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding mboundView01;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ContentEumFieldCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots are mapped before this binding exists and then passed to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentEumFieldCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per included binding, matching ids 0 to 2 in onFieldChange.
        // Slots are passed in the base constructor's parameter order, so meas comes from slot 4,
        // setting from slot 5 and web view from slot 3.
        super(bindingComponent, root, 3
            , (com.alvivo.lib.contents.databinding.ContentEumFieldCheckMeasBinding) bindings[4]
            , (com.alvivo.lib.contents.databinding.ContentEumFieldCheckSettingBinding) bindings[5]
            , (com.alvivo.lib.contents.databinding.ContentEumFieldCheckWebviewBinding) bindings[3]
            );
        // Marks this binding as the container of each child, so a child's rebind requests go
        // through this binding.
        setContainedBinding(this.lyContentMeas);
        setContainedBinding(this.lyContentSetting);
        setContainedBinding(this.lyContentWebView);
        this.mboundView01 = (bindings[2] != null) ? com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the view for mapping, so the view no longer carries it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, where the static bind methods can find it later.
        setRootTag(root);
        // Sets the first dirty state so that the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 (0x8) is set, and it stands for no particular field. That is enough
                // to make hasPendingBindings true.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, since their bindings run inside this binding's pass.
        lyContentWebView.invalidateAll();
        lyContentMeas.invalidateAll();
        lyContentSetting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lyContentWebView.hasPendingBindings()) {
            return true;
        }
        if (lyContentMeas.hasPendingBindings()) {
            return true;
        }
        if (lyContentSetting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so that each included layout observes the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        lyContentWebView.setLifecycleOwner(lifecycleOwner);
        lyContentMeas.setLifecycleOwner(lifecycleOwner);
        lyContentSetting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLyContentWebView((com.alvivo.lib.contents.databinding.ContentEumFieldCheckWebviewBinding) object, fieldId);
            case 1 :
                return onChangeLyContentSetting((com.alvivo.lib.contents.databinding.ContentEumFieldCheckSettingBinding) object, fieldId);
            case 2 :
                return onChangeLyContentMeas((com.alvivo.lib.contents.databinding.ContentEumFieldCheckMeasBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyContentWebView(com.alvivo.lib.contents.databinding.ContentEumFieldCheckWebviewBinding LyContentWebView, int fieldId) {
        // Only a change reported as BR._all marks the child dirty. For example, a full change from
        // the setting child sets 0x2 and returns true, while a single-field change returns false
        // and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyContentSetting(com.alvivo.lib.contents.databinding.ContentEumFieldCheckSettingBinding LyContentSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyContentMeas(com.alvivo.lib.contents.databinding.ContentEumFieldCheckMeasBinding LyContentMeas, int fieldId) {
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
            // The flags are read and cleared together under the lock, so a change that arrives
            // during the pass sets a new bit instead of being cleared along with this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings now, inside this pass, in the order web view, meas,
        // setting.
        executeBindingsOn(lyContentWebView);
        executeBindingsOn(lyContentMeas);
        executeBindingsOn(lyContentSetting);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyContentWebView
        flag 1 (0x2L): lyContentSetting
        flag 2 (0x4L): lyContentMeas
        flag 3 (0x8L): null
    flag mapping end*/
}
