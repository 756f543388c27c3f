/*
 * Concrete binding for the private 5G field-check setting layout. A static table assigns each view
 * id a slot in an array, and mapBindings fills that array by walking the root view's tree. The
 * private constructor then casts each slot to its widget type and hands it to the base class
 * fields. The layout binds no variables and observes no fields, so the only state is a dirty flag:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without touching any
 * view.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public class ContentPrivate5gFieldCheckSettingBindingImpl extends ContentPrivate5gFieldCheckSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 20 in the same order the constructor reads them, and slot 0 is
        // reserved for the root layout. A new view id therefore needs the next free slot, a
        // matching cast below, and a larger array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAdd, 1);
        sViewsWithIds.put(R.id.btnConfig, 2);
        sViewsWithIds.put(R.id.btnHSView, 3);
        sViewsWithIds.put(R.id.btnLayout, 4);
        sViewsWithIds.put(R.id.dSpnBW, 5);
        sViewsWithIds.put(R.id.etAssignedBand, 6);
        sViewsWithIds.put(R.id.etAssignedDate, 7);
        sViewsWithIds.put(R.id.etAuthNumber, 8);
        sViewsWithIds.put(R.id.etCallName, 9);
        sViewsWithIds.put(R.id.etDlSlot, 10);
        sViewsWithIds.put(R.id.etLocation, 11);
        sViewsWithIds.put(R.id.etPermissionNumber, 12);
        sViewsWithIds.put(R.id.etSpreadType, 13);
        sViewsWithIds.put(R.id.etSymbol, 14);
        sViewsWithIds.put(R.id.etUlSlot, 15);
        sViewsWithIds.put(R.id.etVendor, 16);
        sViewsWithIds.put(R.id.lySlot, 17);
        sViewsWithIds.put(R.id.lySymbol, 18);
        sViewsWithIds.put(R.id.tvCenterFreq, 19);
        sViewsWithIds.put(R.id.tvSSBFreq, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentPrivate5gFieldCheckSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: 20 identified views plus the root at index 0. If the table grows
        // and this count does not, the new slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must name the widget type the layout declares at that id, or construction fails
     * with a ClassCastException.
     */
    private ContentPrivate5gFieldCheckSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[5]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[6]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[7]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[8]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[9]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[10]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[11]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[12]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[13]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[14]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[15]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, which the mapping step used. setRootTag then registers this
        // binding on the root view, so later lookups from that view return this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag value with the single defined bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only bit in the flag mapping. Writing it under the lock keeps
                // hasPendingBindings and executeBindings from reading a partly written long.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings runs, and again after
            // each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and ignores the value, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields to the superclass, so no change is ever reported
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. No view assignments follow, so a pass
        // only resets the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
