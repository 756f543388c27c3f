/*
 * Holds the generated view references for a dialog layout that has no binding variables or
 * expressions. At construction, mapBindings fills a 69-slot array by looking up each view id in
 * sViewsWithIds. The private constructor casts each slot to its widget type and passes it to the
 * superclass, then tags the root and schedules a first rebind. Every later rebind only reads and
 * clears mDirtyFlags under the instance lock, so it never writes anything to the views.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.R;

public class DlgConformanceTestResultTestEnvironmentDefaultBindingImpl extends DlgConformanceTestResultTestEnvironmentDefaultBinding {

    /**
     * Null because the layout has no included layouts to map, so mapBindings is given no include
     * table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id the slot that mapBindings fills in the bindings array. Slot 0 is kept for
     * the root view, so the numbers here run from 1 to 68 with no gaps or repeats.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Example: the view with id lyMobileCarrier lands in bindings[1], and the constructor
        // passes that slot as a LinearLayout; tvAltitude, at slot 68, is the highest index in use.
        sViewsWithIds.put(R.id.lyMobileCarrier, 1);
        sViewsWithIds.put(R.id.lyVendor, 2);
        sViewsWithIds.put(R.id.tvOutputPowerTitle, 3);
        sViewsWithIds.put(R.id.lyAntMountTablePlace, 4);
        sViewsWithIds.put(R.id.lyAntMountTableForm, 5);
        sViewsWithIds.put(R.id.lyBaseStationType, 6);
        sViewsWithIds.put(R.id.lyAntennaType, 7);
        sViewsWithIds.put(R.id.dSpnMobileCarrier, 8);
        sViewsWithIds.put(R.id.etMobileCarrier, 9);
        sViewsWithIds.put(R.id.etPermissionNum, 10);
        sViewsWithIds.put(R.id.etCallName, 11);
        sViewsWithIds.put(R.id.tvNationalType, 12);
        sViewsWithIds.put(R.id.tvTestCenterFreq, 13);
        sViewsWithIds.put(R.id.etRadioFormat, 14);
        sViewsWithIds.put(R.id.etTotalLengthDimen, 15);
        sViewsWithIds.put(R.id.etDeviceNum, 16);
        sViewsWithIds.put(R.id.dSpnVendor, 17);
        sViewsWithIds.put(R.id.etVendor, 18);
        sViewsWithIds.put(R.id.etConformityEvaluationNum, 19);
        sViewsWithIds.put(R.id.etStationName, 20);
        sViewsWithIds.put(R.id.etStationSerialNum, 21);
        sViewsWithIds.put(R.id.tvOutputPower, 22);
        sViewsWithIds.put(R.id.tvOffset, 23);
        sViewsWithIds.put(R.id.dSpnAntMountTablePlace, 24);
        sViewsWithIds.put(R.id.etAntMountTablePlace, 25);
        sViewsWithIds.put(R.id.dSpnAntMountTableForm, 26);
        sViewsWithIds.put(R.id.etAntMountTableForm, 27);
        sViewsWithIds.put(R.id.etAntType2, 28);
        sViewsWithIds.put(R.id.etAntFlag, 29);
        sViewsWithIds.put(R.id.etAntennaGain, 30);
        sViewsWithIds.put(R.id.etAntennaAngle, 31);
        sViewsWithIds.put(R.id.etSupplyLineTypeLength, 32);
        sViewsWithIds.put(R.id.dSpnPowerMain, 33);
        sViewsWithIds.put(R.id.dSpnPowerSub, 34);
        sViewsWithIds.put(R.id.dSpnSafetyFacilities, 35);
        sViewsWithIds.put(R.id.dSpnProtectiveDevice, 36);
        sViewsWithIds.put(R.id.etMobileID, 37);
        sViewsWithIds.put(R.id.etRadioFormatPerformance, 38);
        sViewsWithIds.put(R.id.etTxFreq, 39);
        sViewsWithIds.put(R.id.dSpnStationType, 40);
        sViewsWithIds.put(R.id.etStationType, 41);
        sViewsWithIds.put(R.id.dSpnAntennaType, 42);
        sViewsWithIds.put(R.id.etAntennaType, 43);
        sViewsWithIds.put(R.id.tvDate, 44);
        sViewsWithIds.put(R.id.etBuilder, 45);
        sViewsWithIds.put(R.id.etTester, 46);
        sViewsWithIds.put(R.id.etTesterBelong, 47);
        sViewsWithIds.put(R.id.etTesterPhoneNumber, 48);
        sViewsWithIds.put(R.id.tvTech, 49);
        sViewsWithIds.put(R.id.tvPCI_Meas, 50);
        sViewsWithIds.put(R.id.tvPCI_NMS, 51);
        sViewsWithIds.put(R.id.tvGroupID_Meas, 52);
        sViewsWithIds.put(R.id.tvGroupID_NMS, 53);
        sViewsWithIds.put(R.id.tvSectorID_Meas, 54);
        sViewsWithIds.put(R.id.tvSectorID_NMS, 55);
        sViewsWithIds.put(R.id.tvCenterFreq, 56);
        sViewsWithIds.put(R.id.tvChannelBW, 57);
        sViewsWithIds.put(R.id.tvSSBFreq, 58);
        sViewsWithIds.put(R.id.tvSCS, 59);
        sViewsWithIds.put(R.id.lyLocationInfoManual, 60);
        sViewsWithIds.put(R.id.tvInstrumentModel, 61);
        sViewsWithIds.put(R.id.tvInstrumentSN, 62);
        sViewsWithIds.put(R.id.dSpnLocationInfo, 63);
        sViewsWithIds.put(R.id.btnLocationManual, 64);
        sViewsWithIds.put(R.id.tvAddress, 65);
        sViewsWithIds.put(R.id.tvLatitude, 66);
        sViewsWithIds.put(R.id.tvLongitude, 67);
        sViewsWithIds.put(R.id.tvAltitude, 68);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 69 passed to mapBindings is the array length, one more than the highest slot (68). A
     * smaller count would leave no room for the last ids.
     */
    public DlgConformanceTestResultTestEnvironmentDefaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 is the count of observable fields this binding tracks, which is why onFieldChange
     * never has work to do. Each slot is cast by position, so a slot whose view is not of the cast
     * type throws ClassCastException here.
     */
    private DlgConformanceTestResultTestEnvironmentDefaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[64]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[26]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[24]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[42]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[63]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[8]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[33]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[34]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[36]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[35]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[40]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[17]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[28]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[30]
            , (android.widget.EditText) bindings[43]
            , (android.widget.EditText) bindings[45]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[37]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[38]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[41]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[46]
            , (android.widget.EditText) bindings[47]
            , (android.widget.EditText) bindings[48]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[39]
            , (android.widget.EditText) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[60]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the root LinearLayout, which has no entry in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout left on the root view. setRootTag then stores this binding on
        // the root, so a later lookup of the binding for that view can find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every field is set before the first rebind is requested.
        invalidateAll();
    }

    /**
     * Replaces the initial all-ones flags with the single bit 0x1, the only bit this binding uses.
     * requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the writers use. Returns true from construction or
     * invalidateAll until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so any id is accepted with true and the value is ignored;
     * nothing is stored and nothing is marked dirty.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * With zero observable fields registered there is never a change to react to, so false tells
     * the framework no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and resets the flags in one locked step, so an invalidateAll racing with this call is
     * not lost. There are no expressions to evaluate, so the only effect is clearing the pending
     * state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
