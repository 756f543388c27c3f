/*
 * Binds the system connect dialog by walking the inflated view tree once. mapBindings collects
 * fifteen views into an array: the root in slot 0 and the fourteen views with ids in slots 1 to
 * 14. The private constructor then casts each slot into the parent's fields. The layout has no
 * includes, variables or observed fields. mDirtyFlags therefore only records whether a pass is
 * pending, and executeBindings does nothing beyond clearing it.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public class DlgSystemConnectBindingImpl extends DlgSystemConnectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Slots 1 to 14 come from this map, and 15 in the constructor is these 14 plus the root.
        // The private constructor reads the same indices, so a new id needs both places changed.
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
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgSystemConnectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DlgSystemConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means no local fields are observed, which is why onFieldChange always
        // returns false.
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
        // Clears the binding tag the layout placed on the root once it has been located.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, used here to mean that everything needs binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is only ever the single dirty bit, since nothing is nested.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No local fields are observed, so every callback reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock ends the pending state. No views have expressions,
        // so nothing else runs.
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
