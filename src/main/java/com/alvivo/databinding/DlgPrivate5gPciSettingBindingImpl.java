/*
 * Maps the PCI setting dialog's views into DlgPrivate5gPciSettingBinding and keeps the included
 * button layout's binding tied to this one. mapBindings fills a three-entry array using an include
 * table and an id table. The constructor passes the slots on, registers the include as a child and
 * queues a first pass. invalidateAll, hasPendingBindings and setLifecycleOwner act on this binding
 * and then on lyCommonButton, and executeBindings clears this binding's flags before binding
 * lyCommonButton, with mDirtyFlags guarded by this object's lock.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvivo.R;

/**
 * Binding implementation for dlg_private5g_pci_setting. The layout has no variables or
 * expressions, so binding only finds the views and keeps the included layouts in step with this
 * one.
 */
public class DlgPrivate5gPciSettingBindingImpl extends DlgPrivate5gPciSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root LinearLayout, 1 is the included button layout, 2 is the PCI
        // EditText.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root, slot 0, holds one include whose binding goes into slot 1, built from the named
        // layout.
        sIncludes.setIncludes(0,
            new String[] {"common_dlg_default_button_layout_alert_type"},
            new int[] {1},
            new int[] {R.layout.common_dlg_default_button_layout_alert_type});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etPCI, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgPrivate5gPciSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DlgPrivate5gPciSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is the included binding; slot 2 comes before slot 1 to match
        // the superclass parameter order.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the included binding pass its rebind requests to this binding.
        setContainedBinding(this.lyCommonButton);
        setRootTag(root);
        // Queues the first binding pass for the new views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 only; flag 0 comes only from onChangeLyCommonButton.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the next pass rebinds it.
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
        // Pending work in the included layout also counts as pending here.
        if (lyCommonButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner.
        lyCommonButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is lyCommonButton; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLyCommonButton((com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyCommonButton(com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding LyCommonButton, int fieldId) {
        // Field id 0 means the whole included binding changed; flag 0 is raised and true asks for
        // a rebind.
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
        // Clearing the flags under the lock lets a change made during this pass queue a fresh one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Binds the included layout within this pass.
        executeBindingsOn(lyCommonButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyCommonButton
        flag 1 (0x2L): null
    flag mapping end*/
}
