/*
 * Concrete binding for the report-create dialog: it maps the inflated tree into eight slots, casts
 * them into the parent's fields and tracks a two-bit dirty word. The included button layout
 * becomes a nested binding that is registered as contained, invalidated with this one, given the
 * same lifecycle owner and rebound at the end of executeBindings. The constructor must fill
 * lyCommonButton before invalidateAll, which calls into it.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public class DlgConformanceTestReportCreateBindingImpl extends DlgConformanceTestReportCreateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 8 matches the slot count given to mapBindings; setIncludes(1, ...) places the
        // include inside the view in slot 1 and its binding in slot 2, built from the library
        // module's layout, hence R here is com.alvivo.lib.contents.R and ids are written as
        // com.alvivo.R.id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"common_dlg_default_button_layout_cmd_type"},
            new int[] {2},
            new int[] {R.layout.common_dlg_default_button_layout_cmd_type});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id picks a slot, so the view with id etFileName lands in slot 4 and is later cast
        // to EditText.
        sViewsWithIds.put(com.alvivo.R.id.internalStoragePathView, 3);
        sViewsWithIds.put(com.alvivo.R.id.etFileName, 4);
        sViewsWithIds.put(com.alvivo.R.id.spOperator, 5);
        sViewsWithIds.put(com.alvivo.R.id.spFormat, 6);
        sViewsWithIds.put(com.alvivo.R.id.spExtension, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DlgConformanceTestReportCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slots follow layout position, not the alphabetical parameter order: spExtension comes from
     * slot 7, spFormat from 6, spOperator from 5.
     */
    private DlgConformanceTestReportCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (com.alvivo.csa_v1.view.InternalStoragePathView) bindings[3]
            , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding) bindings[2]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[7]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[6]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[5]
            );
        this.mDirtyFlags = -1;
        // Links the nested binding to this one so its rebind requests pass through this binding.
        setContainedBinding(this.lyCommonButton);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full invalidation; bit 0 is set only by changes reported
                // from lyCommonButton.
                mDirtyFlags = 0x2L;
        }
        lyCommonButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lyCommonButton.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        lyCommonButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; any other local id reports no change.
                return onChangeLyCommonButton((com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyCommonButton(com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding LyCommonButton, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true; any other field id leaves the flags
        // unchanged and returns false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock makes this binding's own flags read as clean once the call
            // starts; the nested binding keeps its flags until executeBindingsOn runs it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(lyCommonButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyCommonButton
        flag 1 (0x2L): null
    flag mapping end*/
}
