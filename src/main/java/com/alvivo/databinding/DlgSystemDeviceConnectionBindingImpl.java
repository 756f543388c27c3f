/*
 * Fills the DlgSystemDeviceConnectionBinding fields from an inflated dlg_system_device_connection
 * tree: seven buttons, four linear layouts, a radio group with three radio buttons, three switches
 * and seven text views. The public constructor maps the tree into 26 slots using the static id
 * table. The private constructor casts each slot to its widget type and passes it in the
 * superclass parameter order, then tags the root and requests a first rebind. No values are bound,
 * so a rebind only clears the one dirty bit, and onFieldChange never asks for one.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding implementation for dlg_system_device_connection. The layout has no variables or
 * expressions, so binding only finds the views.
 */
public class DlgSystemDeviceConnectionBindingImpl extends DlgSystemDeviceConnectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings only resolves the 25 ids below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 25 in the order listed; the casts in the private constructor
        // depend on these exact numbers.
        sViewsWithIds.put(R.id.btn1, 1);
        sViewsWithIds.put(R.id.btn2, 2);
        sViewsWithIds.put(R.id.btn3, 3);
        sViewsWithIds.put(R.id.btn4, 4);
        sViewsWithIds.put(R.id.btnBluetoothScan, 5);
        sViewsWithIds.put(R.id.btnExit, 6);
        sViewsWithIds.put(R.id.btnXcanSendSSID, 7);
        sViewsWithIds.put(R.id.lyAndroid16HotspotGuide1, 8);
        sViewsWithIds.put(R.id.lyAndroid16HotspotGuide2, 9);
        sViewsWithIds.put(R.id.lyDualConnect, 10);
        sViewsWithIds.put(R.id.lyOnlyHotspotConnect, 11);
        sViewsWithIds.put(R.id.rgConnectionTab, 12);
        sViewsWithIds.put(R.id.rbIXAOnly, 13);
        sViewsWithIds.put(R.id.rbIXAnXcan, 14);
        sViewsWithIds.put(R.id.rbXcanOnly, 15);
        sViewsWithIds.put(R.id.swtBluetoothState, 16);
        sViewsWithIds.put(R.id.swtDualHotspotState, 17);
        sViewsWithIds.put(R.id.swtOnlyHotspotState, 18);
        sViewsWithIds.put(R.id.tvDualIXAConnectSsid, 19);
        sViewsWithIds.put(R.id.tvDualIXAConnectState, 20);
        sViewsWithIds.put(R.id.tvDualXcanBTDeviceName, 21);
        sViewsWithIds.put(R.id.tvDualXcanBTSendSsid, 22);
        sViewsWithIds.put(R.id.tvDualXcanConnectState, 23);
        sViewsWithIds.put(R.id.tvOnlyConnectDeviceName, 24);
        sViewsWithIds.put(R.id.tvOnlyConnectState, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgSystemDeviceConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 = the root slot 0 plus 25 id slots; adding an id to the table needs this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DlgSystemDeviceConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order: buttons from slots 1 to 7, layouts 8 to 11, radio buttons 13 to 15
        // before the radio group at 12, switches 16 to 18, text views 19 to 25. Renumbering the
        // table without these indices would hand a field the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.Switch) bindings[16]
            , (android.widget.Switch) bindings[17]
            , (android.widget.Switch) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag bit; setting it makes hasPendingBindings true until executeBindings
                // runs.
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
        // Returns true for any id without storing the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this always returns false and never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock, so an invalidateAll during the pass sets the bit
            // again instead of being lost.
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
