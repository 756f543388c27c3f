/*
 * Binds a dialog layout with five view slots: the outer LinearLayout (slot 0), an inner
 * LinearLayout (slot 1) that holds an included button layout (slot 2), and a container and a
 * RecyclerView found by id (slots 3 and 4). The public constructor maps all five views in one walk
 * of the tree, and the private one hands the typed views to the superclass and links the included
 * binding. Dirty flags, read and written under the object lock, record pending work.
 * executeBindings clears them and forwards the rebind to the included button binding, which is the
 * only child binding here.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DlgAutoSaRepeaterSelectBindingImpl extends DlgAutoSaRepeaterSelectBinding {

    /**
     * Five slots in all; slot 1 receives the included button layout, and the root of that layout
     * is stored at slot 2.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"common_dlg_default_button_layout_alert_type"},
            new int[] {2},
            new int[] { com.alvivo.lib.contents.R.layout.common_dlg_default_button_layout_alert_type});
        // Views located by resource id rather than by tag; the numbers 3 and 4 are the array
        // indices the private constructor reads them from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alvivo.R.id.lyRepeaterSelect, 3);
        sViewsWithIds.put(com.alvivo.R.id.rvRepeaterSelect, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DlgAutoSaRepeaterSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of length 5, indexed as declared in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DlgAutoSaRepeaterSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which matches the single field id 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Links the included binding as a child, so its pending state and lifecycle follow this
        // one.
        setContainedBinding(lyCommonButton);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first bind, so the views are bound even if
        // nothing is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 is the flag not tied to any field, and bit 0x1
                // belongs to the included binding. The child is invalidated separately because its
                // own flags live outside this mask.
                mDirtyFlags = 0x2L;
        }
        lyCommonButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true if this binding has any flag set or the included binding still has work;
        // the lock is released before the child is asked.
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
        // Passed down so the included layout observes with the same lifecycle.
        lyCommonButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included button binding; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLyCommonButton((com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyCommonButton(com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding LyCommonButton, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports a change; other field ids leave the flags
        // untouched, so no rebind follows.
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
        // Snapshots and clears the flags under the lock, so changes arriving during the bind set
        // fresh bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included binding is executed on every pass, whatever bits were set.
        executeBindingsOn(lyCommonButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyCommonButton
        flag 1 (0x2L): null
    flag mapping end*/
}
