/*
 * Links a layout holding a root, an inner container, two radio buttons and an included shared
 * button layout to one binding object, and keeps the included binding in step with this one. The
 * public constructor resolves views into five slots using the static tables, and the private
 * constructor casts those slots into fields. A change reported by the included binding sets a
 * dirty bit, and executeBindings clears the bits and rebinds only the included layout. Dirty bits
 * are always read and written under the object's lock.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public class DlgAppApkDownloadServerSelectBindingImpl extends DlgAppApkDownloadServerSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in all: the root at 0, the inner layout at 1, the included button binding at
        // 2 and the two radio buttons at 3 and 4; slot 1 hosts the include, whose binding is
        // placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"common_dlg_default_button_layout_cmd_type"},
            new int[] {2},
            new int[] {R.layout.common_dlg_default_button_layout_cmd_type});
        // Views that have ids but no bound expressions: rbServer1 goes to slot 3 and rbServer2 to
        // slot 4, which the private constructor casts to RadioButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alvivo.R.id.rbServer1, 3);
        sViewsWithIds.put(com.alvivo.R.id.rbServer2, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DlgAppApkDownloadServerSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DlgAppApkDownloadServerSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the included binding is field 0, the case
        // matched in onFieldChange.
        super(bindingComponent, root, 1
            , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            );
        // Ties the included binding to this one so its rebinding and lifecycle follow this
        // binding.
        setContainedBinding(this.lyCommonButton);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The field starts as all ones; this call overwrites it with 0x2 and queues the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is set here; bit 0 is set later, when the included binding reports a
                // change on its field 0.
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
        // Pending work in the included binding counts as pending here too, even when this object's
        // own bits are 0.
        if (lyCommonButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so the value is discarded and true comes back for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes the same lifecycle owner as this one.
        lyCommonButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLyCommonButton((com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyCommonButton(com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding LyCommonButton, int fieldId) {
        // Only field id 0 of the included binding sets bit 0; any other id returns false and
        // requests no rebind.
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
            // Bits are copied and reset in one locked step, so a change that arrives while binding
            // runs sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only binding work here is the included layout's.
        executeBindingsOn(lyCommonButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyCommonButton
        flag 1 (0x2L): null
    flag mapping end*/
}
