/*
 * Builds the dlg_eum_indoor_floor_plan binding by walking the inflated tree once with mapBindings
 * into an array of 8 slots. It passes each slot to the parent constructor and wraps the included
 * alert-type button layout as a nested binding. mDirtyFlags tracks pending work: invalidateAll
 * sets 0x2, and a change in the included binding sets 0x1. executeBindings clears both flags and
 * forwards only to the included binding, because this layout has no variables or expressions of
 * its own.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

/**
 * The plain R refers to the library's resources for the included layout, while the app's ids are
 * written as com.alvivo.R.
 */
public class DlgEumIndoorFloorPlanBindingImpl extends DlgEumIndoorFloorPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 8 covers the root and inner layouts, the included buttons in slot 2 and the
        // five views found by id in slots 3 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include tagged common_dlg_default_button_layout_alert_type sits inside the view in
        // slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"common_dlg_default_button_layout_alert_type"},
            new int[] {2},
            new int[] {R.layout.common_dlg_default_button_layout_alert_type});
        sViewsWithIds = new SparseIntArray();
        // These entries tell mapBindings which slot each id fills; for example, the id
        // dSpnColumnCount fills slot 7.
        sViewsWithIds.put(com.alvivo.R.id.ivFloorPlan, 3);
        sViewsWithIds.put(com.alvivo.R.id.dSpnFloor, 4);
        sViewsWithIds.put(com.alvivo.R.id.et_floor, 5);
        sViewsWithIds.put(com.alvivo.R.id.dSpnRowCount, 6);
        sViewsWithIds.put(com.alvivo.R.id.dSpnColumnCount, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DlgEumIndoorFloorPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled array, which the private constructor unpacks slot by
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DlgEumIndoorFloorPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order, so slot 7
        // (dSpnColumnCount) comes first, then slot 4 (dSpnFloor) and slot 6 (dSpnRowCount), and
        // slot 5, found through et_floor, becomes etFloor.
        super(bindingComponent, root, 1
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[7]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[4]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag that mapBindings used to locate the view is cleared once the view has been
        // stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The included binding becomes observed local field 0, which is why the field count passed
        // above is 1.
        setContainedBinding(this.lyCommonButton);
        // The root is tagged with this binding so that DataBindingUtil.getBinding(root) can find
        // it later.
        setRootTag(root);
        // The all-ones starting value is replaced by 0x2, and a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding must be invalidated as well, since executeBindings only flushes it.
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
        // Pending updates in the included binding make this binding report pending too.
        if (lyCommonButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared for this layout, so no value is kept and the result is always
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so any lifecycle-aware observing it
        // does follows this binding.
        lyCommonButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the included binding, exists, and other ids fall through to
                // false.
                return onChangeLyCommonButton((com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyCommonButton(com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding LyCommonButton, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, when the flags are 0 after a rebind, a whole-binding change
                    // with fieldId 0 makes them 0x1 and returns true.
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
            // The flags are copied and reset together under the lock, so a change made during the
            // rebind sets its bit afresh.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This runs the included binding's pending updates at once, within this binding's pass.
        executeBindingsOn(lyCommonButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyCommonButton
        flag 1 (0x2L): null
    flag mapping end*/
}
