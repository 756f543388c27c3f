/*
 * Concrete binding for dlg_private5g_indoor_floor_plan. It maps the inflated tree into eight
 * slots, fills the parent's six fields by index and nests the included alert button binding. Bits
 * in mDirtyFlags are guarded by synchronizing on this; invalidateAll and changes reported by the
 * include set them, and requestRebind schedules a pass. executeBindings clears the bits and
 * forwards the pass to the include, evaluating nothing itself.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DlgPrivate5gIndoorFloorPlanBindingImpl extends DlgPrivate5gIndoorFloorPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 and 1 are the LinearLayouts, 2 is the include's binding, and 3
        // to 7 are the id views. The include is declared inside the view in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"common_dlg_default_button_layout_alert_type"},
            new int[] {2},
            new int[] {com.alvivo.lib.contents.R.layout.common_dlg_default_button_layout_alert_type});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alvivo.R.id.ivFloorPlan, 3);
        sViewsWithIds.put(com.alvivo.R.id.dSpnFloor, 4);
        // The resource id et_floor is what is looked up in the tree; it fills the field named
        // etFloor.
        sViewsWithIds.put(com.alvivo.R.id.et_floor, 5);
        sViewsWithIds.put(com.alvivo.R.id.dSpnRowCount, 6);
        sViewsWithIds.put(com.alvivo.R.id.dSpnColumnCount, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DlgPrivate5gIndoorFloorPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[8] filled in one walk of root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DlgPrivate5gIndoorFloorPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parent's parameter order, for example slot 7
        // (column count) first and slot 4 (floor) second. The 1 means one observed field, the
        // include, which is local field 0.
        super(bindingComponent, root, 1
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[7]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[4]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding) bindings[2]
            );
        // Makes this binding the container of the include, so the include rebinds during this
        // binding's passes.
        setContainedBinding(this.lyCommonButton);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Comes after every field assignment, because it uses lyCommonButton and requests the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 by assignment replaces any pending 0x1, which is harmless because a
                // full pass is requested anyway.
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
        // The binding counts as pending while the include has pending work, even when its own bits
        // are 0.
        if (lyCommonButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and ignored; true is always returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include follows the same lifecycle.
        lyCommonButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLyCommonButton((com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyCommonButton(com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding LyCommonButton, int fieldId) {
        // 0 is the id for any field change
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: 0x2 left by invalidateAll becomes 0x3, and executeBindings then
                    // resets it to 0.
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
            // Snapshot and reset share one lock, so a concurrent bit either is included in this
            // pass or waits for the next.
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
