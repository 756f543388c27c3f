/*
 * Concrete binding for dlg_auto_sa_location. Its constructor runs mapBindings over the view tree
 * into a 10-slot array, guided by sIncludes for the nested button layout and sViewsWithIds for the
 * views that have ids, then hands the slots to the abstract parent. No layout variables exist, so
 * a binding pass only forwards to the included lyCommonButton binding. mDirtyFlags, read and
 * written under synchronized(this), uses bit 0x1 for a change reported by the included binding and
 * bit 0x2 for a full invalidation; executeBindings clears it before rebinding the child.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

public class DlgAutoSaLocationBindingImpl extends DlgAutoSaLocationBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot count of 10 matches the size passed to mapBindings below, so slots 0 to 9 are
        // valid.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside slot 1 and its binding lands in slot 2. The layout id comes from
        // the lib.contents R imported above, while view ids use com.alvivo.R.
        sIncludes.setIncludes(1, new String[]{"common_dlg_default_button_layout_alert_type"}, new int[]{2}, new int[]{R.layout.common_dlg_default_button_layout_alert_type});
        // Slots 3 to 9 are filled by id; for example, the view with id etLatitude lands in slot 3
        // and is passed as the etLatitude argument to the parent constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alvivo.R.id.etLatitude, 3);
        sViewsWithIds.put(com.alvivo.R.id.etLongitude, 4);
        sViewsWithIds.put(com.alvivo.R.id.etCode, 5);
        sViewsWithIds.put(com.alvivo.R.id.etStationName, 6);
        sViewsWithIds.put(com.alvivo.R.id.cbDegree, 7);
        sViewsWithIds.put(com.alvivo.R.id.cbDegreeDMS, 8);
        sViewsWithIds.put(com.alvivo.R.id.cbRadian, 9);
    }

    /**
     * Slot 0 is the root and slot 1 is the LinearLayout that holds the include; they are kept so
     * that their binding tags can be cleared.
     */
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows the flags to 2.
     */
    private long mDirtyFlags = -1L;

    public DlgAutoSaLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has to exist before the parent constructor runs, so it is built here
        // and passed on to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DlgAutoSaLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the included binding, which has
        // local id 0.
        super(bindingComponent, root, 1
                , (CheckBox) bindings[7]
                , (CheckBox) bindings[8]
                , (CheckBox) bindings[9]
                , (EditText) bindings[5]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[6]
                , (CommonDlgDefaultButtonLayoutAlertTypeBinding) bindings[2]
        );
        // Registering the child sends its changes to onFieldChange under local id 0 and makes it
        // part of this binding's rebinds.
        setContainedBinding(this.lyCommonButton);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view, so the view no longer
        // carries a binding tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links this binding to the root view so that later lookups of the binding for that view
        // find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation. The child is invalidated as well, so both are
            // rebound on the next pass.
            mDirtyFlags = 2;
        }
        lyCommonButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's own flags are nonzero or if the included binding
        // still has pending bindings; only the read of the flags is locked.
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // Local id 0 is the only observed field, the included binding, so any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeLyCommonButton((CommonDlgDefaultButtonLayoutAlertTypeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLyCommonButton(CommonDlgDefaultButtonLayoutAlertTypeBinding LyCommonButton, int fieldId) {
        // Field id 0 means the whole included binding changed; setting bit 0x1 and returning true
        // lets ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset under the lock, so a change that arrives during the pass
        // sets new bits for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(lyCommonButton);
    }
}
