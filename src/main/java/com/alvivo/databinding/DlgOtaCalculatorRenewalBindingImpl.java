/*
 * Ties the OTA calculator dialog layout to typed view references, with no data variables to bind.
 * The static table gives each view that has an id a slot from 1 to 45. The public constructor has
 * mapBindings fill a 46-slot array from the inflated tree. The private constructor then casts each
 * slot and hands it to the superclass, keeping slot 0 as the root layout. After construction, the
 * remaining methods only set, test and clear one pending-rebind bit under the object's lock,
 * because executeBindings updates no views.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.R;

public class DlgOtaCalculatorRenewalBindingImpl extends DlgOtaCalculatorRenewalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view resource ids and values are slots in the bindings array. Each slot from 1
        // to 45 appears once and must stay below the 46 passed to mapBindings. Slot 0 is not
        // listed because it holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.rgOTA, 2);
        sViewsWithIds.put(R.id.rbFR1_3_5G, 3);
        sViewsWithIds.put(R.id.rbFR1_Private, 4);
        sViewsWithIds.put(R.id.rbFR2_28G, 5);
        sViewsWithIds.put(R.id.btnTxAntGain, 6);
        sViewsWithIds.put(R.id.lyTilt, 7);
        sViewsWithIds.put(R.id.btnAntVertTilt1, 8);
        sViewsWithIds.put(R.id.btnAntHorizonTilt1, 9);
        sViewsWithIds.put(R.id.lySSBOffset, 10);
        sViewsWithIds.put(R.id.btnSSBOffset, 11);
        sViewsWithIds.put(R.id.btnDistanceToAntenna, 12);
        sViewsWithIds.put(R.id.btnRxAntGain1, 13);
        sViewsWithIds.put(R.id.lyRxAngle1, 14);
        sViewsWithIds.put(R.id.btnRxAngle1, 15);
        sViewsWithIds.put(R.id.btnCableLoss1, 16);
        sViewsWithIds.put(R.id.offsetTv, 17);
        sViewsWithIds.put(R.id.fsplTv, 18);
        sViewsWithIds.put(R.id.lyTxVendor, 19);
        sViewsWithIds.put(R.id.dSpnVendor, 20);
        sViewsWithIds.put(R.id.lyTxSignType, 21);
        sViewsWithIds.put(R.id.dSpnSignType, 22);
        sViewsWithIds.put(R.id.lyTxFreq, 23);
        sViewsWithIds.put(R.id.btnFreq, 24);
        sViewsWithIds.put(R.id.lyTxAngGain2, 25);
        sViewsWithIds.put(R.id.btnTxAntGain2, 26);
        sViewsWithIds.put(R.id.lyTxAntVertTilt2, 27);
        sViewsWithIds.put(R.id.btnAntVertTilt2, 28);
        sViewsWithIds.put(R.id.lyTxAntHorizonTilt2, 29);
        sViewsWithIds.put(R.id.btnAntHorizonTilt2, 30);
        sViewsWithIds.put(R.id.lyTxDualPolarization, 31);
        sViewsWithIds.put(R.id.btnDualPolarization, 32);
        sViewsWithIds.put(R.id.lyTxTRP, 33);
        sViewsWithIds.put(R.id.btnTRP, 34);
        sViewsWithIds.put(R.id.lyTxEIRP, 35);
        sViewsWithIds.put(R.id.btnEIRP, 36);
        sViewsWithIds.put(R.id.lyTxSSBCount, 37);
        sViewsWithIds.put(R.id.btnSSBCount, 38);
        sViewsWithIds.put(R.id.btnDistanceToAntenna2, 39);
        sViewsWithIds.put(R.id.btnRxAntGain2, 40);
        sViewsWithIds.put(R.id.lyRxAngle2, 41);
        sViewsWithIds.put(R.id.btnRxAngle2, 42);
        sViewsWithIds.put(R.id.btnCableLoss2, 43);
        sViewsWithIds.put(R.id.btnSaveNLoad, 44);
        sViewsWithIds.put(R.id.btnOffsetApply, 45);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgOtaCalculatorRenewalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is the highest slot in the table, 45, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private DlgOtaCalculatorRenewalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no fields are observed. Argument order, not slot number,
        // decides which superclass parameter each view fills: slot 9 goes first, and btnExit, put
        // in slot 1 by the table, is the eleventh argument. Each cast throws ClassCastException if
        // the view at that id in the layout has a different type.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[43]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[39]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[45]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[44]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[26]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[22]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[2]
            );
        // The root has no id entry in the table, so it is read from slot 0 and kept in its own
        // field. Its tag is cleared before setRootTag attaches this binding to the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the single bit 0x1 and schedules a rebind, so
        // the binding starts with one pending pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class ever sets; any nonzero value counts as a pending
                // rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and the value is
        // ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing happen inside one lock, so an invalidateAll that comes afterwards
        // sets the bit again instead of being wiped. The copied flags drive no view updates.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
