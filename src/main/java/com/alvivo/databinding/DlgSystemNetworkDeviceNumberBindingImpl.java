/*
 * Implements the binding for dlg_system_network_device_number, with fourteen views found by ID and
 * no variables, observed fields or included layouts. The public constructor maps the view tree
 * into a fifteen-slot array, and the private one passes the views to the parent in its parameter
 * order. The dirty flag still drives the usual cycle: invalidateAll sets the flag and schedules a
 * pass, and executeBindings clears it, with no expressions to apply.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public class DlgSystemNetworkDeviceNumberBindingImpl extends DlgSystemNetworkDeviceNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so every slot beyond the root comes from sViewsWithIds.
        sIncludes = null;
        // Maps view IDs to slots 1 to 14; slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.btnBTOn, 2);
        sViewsWithIds.put(R.id.tvBluetoothState, 3);
        sViewsWithIds.put(R.id.btnBTScan, 4);
        sViewsWithIds.put(R.id.pBarBtScan, 5);
        sViewsWithIds.put(R.id.tvBTPairingDeviceName, 6);
        sViewsWithIds.put(R.id.etSendSSID, 7);
        sViewsWithIds.put(R.id.btnXcanConnectionGuide, 8);
        sViewsWithIds.put(R.id.btnXcanConnectionSetting, 9);
        sViewsWithIds.put(R.id.swtIXAConnection, 10);
        sViewsWithIds.put(R.id.tvIXAConnectState, 11);
        sViewsWithIds.put(R.id.prgTurnOnHotspot, 12);
        sViewsWithIds.put(R.id.btnIXAConnectionGuide, 13);
        sViewsWithIds.put(R.id.btnIXAConnectionSetting, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgSystemNetworkDeviceNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the highest slot, 14, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DlgSystemNetworkDeviceNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange has nothing to dispatch. Views go in the
        // parent's parameter order; btnExit, for example, is slot 1 but the third argument.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.Switch) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the initial dirty state and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 0, the only flag, so hasPendingBindings reports true until the next
                // pass runs.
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
        // No variables exist here; any id is accepted and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock; with no bound expressions, the pass
            // ends there.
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
