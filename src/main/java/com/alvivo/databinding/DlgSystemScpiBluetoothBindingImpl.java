/*
 * Concrete binding for the Bluetooth dialog layout, with no bound variables and no observed
 * fields. mapBindings fills a 13-slot array: slot 0 is the root LinearLayout and slots 1 to 12 are
 * the views listed in sViewsWithIds. The constructor hands those views to the superclass by slot.
 * Since there are no binding expressions, a rebind only clears the single dirty bit.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public class DlgSystemScpiBluetoothBindingImpl extends DlgSystemScpiBluetoothBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so only the id table guides mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot index. The array size of 13 used in the constructor is these 12
        // entries plus the root in slot 0.
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.rgBluetoothSetting, 2);
        sViewsWithIds.put(R.id.rbBluetooth, 3);
        sViewsWithIds.put(R.id.subTitle, 4);
        sViewsWithIds.put(R.id.tvBluetoothStatusTitle, 5);
        sViewsWithIds.put(R.id.tvBluetoothStatus, 6);
        sViewsWithIds.put(R.id.tvDeviceTitle, 7);
        sViewsWithIds.put(R.id.tvDevice, 8);
        sViewsWithIds.put(R.id.tvPortTitle, 9);
        sViewsWithIds.put(R.id.swtPort, 10);
        sViewsWithIds.put(R.id.tvSocketStatusTitle, 11);
        sViewsWithIds.put(R.id.tvSocketStatus, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0
            ;

    public DlgSystemScpiBluetoothBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DlgSystemScpiBluetoothBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are picked by slot, not by argument position. For example, rbBluetooth sits in
        // slot 3 but is the second view argument, and rgBluetoothSetting in slot 2 is the third.
        // Zero local fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Switch) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and it marks a full rebind.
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
        // The switch has no cases: with no observed fields, every change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, and nothing else follows, so a bind
            // pass only marks the binding as clean.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
