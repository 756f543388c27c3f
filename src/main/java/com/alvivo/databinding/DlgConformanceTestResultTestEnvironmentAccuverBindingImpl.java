/*
 * Concrete binding for the Accuver test-environment layout. A static table assigns each view id a
 * slot, mapBindings fills a 17-entry array from the inflated tree, and the constructor casts those
 * slots into the parent's view fields. No expressions are bound, so the dirty-flag methods only
 * track whether a rebind is pending, and executeBindings just clears the flags under the same
 * lock.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public class DlgConformanceTestResultTestEnvironmentAccuverBindingImpl extends DlgConformanceTestResultTestEnvironmentAccuverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are positions in the bindings array; e.g. R.id.tvDate maps to 5, so
        // mapBindings stores that view at bindings[5], which the constructor passes as the tvDate
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lyMobileCarrier, 1);
        sViewsWithIds.put(R.id.dSpnMobileCarrier, 2);
        sViewsWithIds.put(R.id.etMobileCarrier, 3);
        sViewsWithIds.put(R.id.etStationName, 4);
        sViewsWithIds.put(R.id.tvDate, 5);
        sViewsWithIds.put(R.id.dSpnBandNumber, 6);
        sViewsWithIds.put(R.id.tvTech, 7);
        sViewsWithIds.put(R.id.tvPCI, 8);
        sViewsWithIds.put(R.id.tvCenterFreq, 9);
        sViewsWithIds.put(R.id.tvChannelBW, 10);
        sViewsWithIds.put(R.id.tvSSBFreq, 11);
        sViewsWithIds.put(R.id.tvSCS, 12);
        sViewsWithIds.put(R.id.tvAddress, 13);
        sViewsWithIds.put(R.id.tvLatitude, 14);
        sViewsWithIds.put(R.id.tvLongitude, 15);
        sViewsWithIds.put(R.id.tvAltitude, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgConformanceTestResultTestEnvironmentAccuverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: index 0 for the root plus the 16 ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DlgConformanceTestResultTestEnvironmentAccuverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, matching onFieldChange, which never reports a change; the
        // casts follow the parent's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[6]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 has no entry in sViewsWithIds and holds the outer LinearLayout; its tag is
        // cleared after mapping, and setRootTag then stores this binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind so that a first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit this binding uses; any
                // nonzero value counts as pending in hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the same monitor as invalidateAll; an invalidation
        // arriving after the reset sets the bit again and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
