/*
 * Binds the OTA calculator dialog layout to view references. A static table gives each view with
 * an id its own slot, mapBindings fills a 20-slot array from the inflated tree, and the private
 * constructor casts those slots into the superclass fields. The binding carries no variables and
 * observes no fields, so its only state is mDirtyFlags. invalidateAll sets it and executeBindings
 * clears it, both while holding the object's lock, and hasPendingBindings reads it under the same
 * lock.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public class DlgOtaCalculatorBindingImpl extends DlgOtaCalculatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
     * LinearLayout, so the ids take slots 1 to 19, which is why the count passed to mapBindings is
     * 20. Adding an id means adding a slot and raising that count.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.btnTxAntGain, 2);
        sViewsWithIds.put(R.id.btnAntVertTilt1, 3);
        sViewsWithIds.put(R.id.btnAntHorizonTilt1, 4);
        sViewsWithIds.put(R.id.btnDistanceToAntenna, 5);
        sViewsWithIds.put(R.id.btnRxAntGain1, 6);
        sViewsWithIds.put(R.id.btnRxAngle1, 7);
        sViewsWithIds.put(R.id.btnCableLoss1, 8);
        sViewsWithIds.put(R.id.offsetTv, 9);
        sViewsWithIds.put(R.id.fsplTv, 10);
        sViewsWithIds.put(R.id.btnFreq, 11);
        sViewsWithIds.put(R.id.btnTxAngGain2, 12);
        sViewsWithIds.put(R.id.btnAntVertTilt2, 13);
        sViewsWithIds.put(R.id.btnAntHorizonTilt2, 14);
        sViewsWithIds.put(R.id.btnDistanceToAntenna2, 15);
        sViewsWithIds.put(R.id.btnRxAntGain2, 16);
        sViewsWithIds.put(R.id.btnRxAngle2, 17);
        sViewsWithIds.put(R.id.btnCableLoss2, 18);
        sViewsWithIds.put(R.id.btnOffsetApply, 19);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DlgOtaCalculatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Each superclass argument is read by slot number. For example, btnExit was put at slot 1, so
     * bindings[1] is cast to Button. A slot or cast that disagrees with the table gives the wrong
     * view or throws ClassCastException.
     */
    private DlgOtaCalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Button) bindings[14]
            , (Button) bindings[3]
            , (Button) bindings[13]
            , (Button) bindings[8]
            , (Button) bindings[18]
            , (Button) bindings[5]
            , (Button) bindings[15]
            , (Button) bindings[1]
            , (Button) bindings[11]
            , (Button) bindings[19]
            , (Button) bindings[7]
            , (Button) bindings[17]
            , (Button) bindings[6]
            , (Button) bindings[16]
            , (Button) bindings[12]
            , (Button) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            );
        // mapBindings has already found the views by their tags, so the root's own tag is cleared.
        // setRootTag then records this binding on the root view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The value 1 is the single layout-wide dirty bit. Any nonzero value makes
        // hasPendingBindings return true until executeBindings runs.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a later executeBindings instead of running it inline.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole update, because there are no expressions
        // to apply. Afterwards hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
