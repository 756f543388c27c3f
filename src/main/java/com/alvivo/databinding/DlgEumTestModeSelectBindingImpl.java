/*
 * Concrete binding for the test mode dialog. It collects nine indexed views from the inflated
 * tree, passes them to the superclass in field order, and tracks a two-bit dirty word. Bit 0x1
 * records a change reported by the included button-row binding, and bit 0x2 records a full
 * invalidation. Rebinding only forwards pending work to that child, because no expression is
 * evaluated for this layout's own radio views.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvivo.lib.contents.R;

public class DlgEumTestModeSelectBindingImpl extends DlgEumTestModeSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots, indices 0 to 8. The view at index 1 hosts the included
        // common_dlg_default_button_layout_alert_type layout, and that layout's binding lands at
        // index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"common_dlg_default_button_layout_alert_type"},
            new int[] {2},
            new int[] {R.layout.common_dlg_default_button_layout_alert_type});
        sViewsWithIds = new SparseIntArray();
        // The group takes index 3 and the five radio buttons take 4 to 8; the constructor's casts
        // depend on these exact numbers.
        sViewsWithIds.put(com.alvivo.R.id.rgMode, 3);
        sViewsWithIds.put(com.alvivo.R.id.rbStationTest, 4);
        sViewsWithIds.put(com.alvivo.R.id.rbSvcAreaIndoor, 5);
        sViewsWithIds.put(com.alvivo.R.id.rbSvcAreaOutdoor, 6);
        sViewsWithIds.put(com.alvivo.R.id.rbOutdoorFoot, 7);
        sViewsWithIds.put(com.alvivo.R.id.rbOutdoorDrone, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DlgEumTestModeSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DlgEumTestModeSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[8] is passed first among the radio buttons because rbOutdoorDrone heads the
        // superclass list. rbStationTest is index 4 yet comes third, and rgMode, index 3, comes
        // last.
        super(bindingComponent, root, 1
            , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding) bindings[2]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[3]
            );
        // Makes the child local field 0, which is the case that onFieldChange switches on.
        setContainedBinding(this.lyCommonButton);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so that bind() on it later finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, then invalidates the child so a single scheduled
                // pass refreshes both.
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
        // Nothing is stored for any id, and the result is true every time.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the child so that both observe under the same lifecycle.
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
        // Reacts only to the all-fields id; for example, 0x2 pending plus this notice gives 0x3.
        // Returning true requests a rebind.
        if (fieldId == com.alvivo.BR._all) {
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
            // The flags are copied and cleared together under the lock, so a change arriving
            // mid-pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(lyCommonButton);
    }
    /**
     * Starts all ones and is overwritten with 0x2 by the invalidateAll call at the end of the
     * constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyCommonButton
        flag 1 (0x2L): null
    flag mapping end*/
}
