/*
 * Concrete binding for the result-input dialog: it maps the inflated tree into a sixteen-slot
 * array, passes the typed views to its parent, and keeps a dirty-flag word that decides when a
 * rebind is pending. The layout has no variables, so the only source of change is the embedded
 * button-row binding. That binding's invalidation, lifecycle owner and pending state are forwarded
 * to it, and its bindings run inside this one's pass.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvivo.BR;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

public class DlgPrivate5gResultInputBindingImpl extends DlgPrivate5gResultInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots in all: 0 is the root, 1 is the inner layout holding the include, 2 is the
        // included button-row binding, and 3 to 15 are the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"common_dlg_default_button_layout_alert_type"},
            new int[] {2},
            new int[] {R.layout.common_dlg_default_button_layout_alert_type});
        // Each id maps to a slot that the constructor reads back; for example, R.id.etFreq goes to
        // 14, and bindings[14] is the first EditText argument. Changing the number on one side
        // alone binds the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alvivo.R.id.rgNetworkConstruction, 3);
        sViewsWithIds.put(com.alvivo.R.id.rbNetworkConstructionPass, 4);
        sViewsWithIds.put(com.alvivo.R.id.rbNetworkConstructionFail, 5);
        sViewsWithIds.put(com.alvivo.R.id.etNetworkConstruction, 6);
        sViewsWithIds.put(com.alvivo.R.id.rgLocation, 7);
        sViewsWithIds.put(com.alvivo.R.id.rbLocationPass, 8);
        sViewsWithIds.put(com.alvivo.R.id.rbLocationFail, 9);
        sViewsWithIds.put(com.alvivo.R.id.etLocation, 10);
        sViewsWithIds.put(com.alvivo.R.id.rgFreq, 11);
        sViewsWithIds.put(com.alvivo.R.id.rbFreqPass, 12);
        sViewsWithIds.put(com.alvivo.R.id.rbFreqFail, 13);
        sViewsWithIds.put(com.alvivo.R.id.etFreq, 14);
        sViewsWithIds.put(com.alvivo.R.id.etSignificant, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public DlgPrivate5gResultInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DlgPrivate5gResultInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields: the button row, handled as id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (EditText) bindings[14]
            , (EditText) bindings[10]
            , (EditText) bindings[6]
            , (EditText) bindings[15]
            , (CommonDlgDefaultButtonLayoutAlertTypeBinding) bindings[2]
            , (RadioButton) bindings[13]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[4]
            , (RadioGroup) bindings[11]
            , (RadioGroup) bindings[7]
            , (RadioGroup) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes the button row a child, so its rebind requests go through this binding instead of
        // being scheduled on their own.
        setContainedBinding(this.lyCommonButton);
        // Stores this binding on the root, so a later bind call for the same view returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0x2, so the first frame runs one full
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Neither argument is read; every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lyCommonButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLyCommonButton((CommonDlgDefaultButtonLayoutAlertTypeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyCommonButton(CommonDlgDefaultButtonLayoutAlertTypeBinding LyCommonButton, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and asks for a rebind; any other field
        // id returns false.
        if (fieldId == BR._all) {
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
            // Taking and zeroing the flags under one lock means a change that arrives during the
            // pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the button row's pending bindings now, within this pass.
        executeBindingsOn(lyCommonButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyCommonButton
        flag 1 (0x2L): null
    flag mapping end*/
}
