/*
 * Maps the result dialog's views and four included result layouts into the fields of
 * DlgEumResultBinding. It also keeps those included bindings in step with this one. mapBindings
 * fills a 32-slot array from the two static tables, and the private constructor casts each slot
 * into the base constructor's parameter order. One long of dirty bits, read and written under this
 * object's lock, marks a changed child (0x1 to 0x8) or a full rebind (0x10). invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each fan out to all four children.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DlgEumResultBindingImpl extends DlgEumResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the layout hosting all four includes. Slots 2 to 5 hold
        // the included bindings in the order station, indoor, outdoor service area, outdoor, and
        // slots 6 to 31 hold the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1, 
            new String[] {"dlg_eum_station_result", "dlg_eum_service_usage_area_indoor_result", "dlg_eum_service_usage_area_outdoor_result", "dlg_eum_outdoor_result"},
            new int[] {2, 3, 4, 5},
            new int[] {com.alvivo.R.layout.dlg_eum_station_result,
                com.alvivo.R.layout.dlg_eum_service_usage_area_indoor_result,
                com.alvivo.R.layout.dlg_eum_service_usage_area_outdoor_result,
                com.alvivo.R.layout.dlg_eum_outdoor_result});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is bound to a fixed slot that the constructor reads back, so renumbering one
        // here means changing the matching cast there.
        sViewsWithIds.put(com.alvivo.R.id.lyContainer, 6);
        sViewsWithIds.put(com.alvivo.R.id.btnExit, 7);
        sViewsWithIds.put(com.alvivo.R.id.internalStoragePathView, 8);
        sViewsWithIds.put(com.alvivo.R.id.scrViewTab, 9);
        sViewsWithIds.put(com.alvivo.R.id.rgTab, 10);
        sViewsWithIds.put(com.alvivo.R.id.btnScenarioAdd, 11);
        sViewsWithIds.put(com.alvivo.R.id.lyContent, 12);
        sViewsWithIds.put(com.alvivo.R.id.scrView, 13);
        sViewsWithIds.put(com.alvivo.R.id.tvCallName, 14);
        sViewsWithIds.put(com.alvivo.R.id.tvAssignedBand, 15);
        sViewsWithIds.put(com.alvivo.R.id.tvCenterFreq, 16);
        sViewsWithIds.put(com.alvivo.R.id.tvAssignedDate, 17);
        sViewsWithIds.put(com.alvivo.R.id.tvSpreadType, 18);
        sViewsWithIds.put(com.alvivo.R.id.tvPermissionNumber, 19);
        sViewsWithIds.put(com.alvivo.R.id.tvVendor, 20);
        sViewsWithIds.put(com.alvivo.R.id.tvAuthNumber, 21);
        sViewsWithIds.put(com.alvivo.R.id.tvLocation, 22);
        sViewsWithIds.put(com.alvivo.R.id.tvStationID, 23);
        sViewsWithIds.put(com.alvivo.R.id.tvTestDevice, 24);
        sViewsWithIds.put(com.alvivo.R.id.tvDate, 25);
        sViewsWithIds.put(com.alvivo.R.id.btnReportCreate, 26);
        sViewsWithIds.put(com.alvivo.R.id.btnComplete, 27);
        sViewsWithIds.put(com.alvivo.R.id.btnDelete, 28);
        sViewsWithIds.put(com.alvivo.R.id.btnPCIEdit, 29);
        sViewsWithIds.put(com.alvivo.R.id.btnRetest, 30);
        sViewsWithIds.put(com.alvivo.R.id.btnDone, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DlgEumResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private DlgEumResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves one observed field per included binding. The arguments follow the base
        // class's alphabetical parameter order, not slot order: btnComplete comes from slot 27,
        // btnDelete from 28 and btnExit from 7.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[11]
            , (com.alvivo.csa_v1.view.InternalStoragePathView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (com.alvivo.databinding.DlgEumOutdoorResultBinding) bindings[5]
            , (com.alvivo.databinding.DlgEumServiceUsageAreaIndoorResultBinding) bindings[3]
            , (com.alvivo.databinding.DlgEumServiceUsageAreaOutdoorResultBinding) bindings[4]
            , (com.alvivo.databinding.DlgEumStationResultBinding) bindings[2]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.HorizontalScrollView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            );
        // Each included binding now forwards its rebind requests to this binding instead of
        // scheduling its own.
        setContainedBinding(this.lyOutdoor);
        setContainedBinding(this.lyServiceUsageAreaIndoor);
        setContainedBinding(this.lyServiceUsageAreaOutdoor);
        setContainedBinding(this.lyStation);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings used to find the two layouts that carry no id.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the 0x10 invalidate-all bit, discarding any per-child bits; each
                // child is then invalidated so its views rebind in the same pass.
                mDirtyFlags = 0x10L;
        }
        lyStation.invalidateAll();
        lyServiceUsageAreaIndoor.invalidateAll();
        lyServiceUsageAreaOutdoor.invalidateAll();
        lyOutdoor.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits first, then each child in turn; the first child with pending
            // work ends the check with true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lyStation.hasPendingBindings()) {
            return true;
        }
        if (lyServiceUsageAreaIndoor.hasPendingBindings()) {
            return true;
        }
        if (lyServiceUsageAreaOutdoor.hasPendingBindings()) {
            return true;
        }
        if (lyOutdoor.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All four children receive the same owner as this binding.
        lyStation.setLifecycleOwner(lifecycleOwner);
        lyServiceUsageAreaIndoor.setLifecycleOwner(lifecycleOwner);
        lyServiceUsageAreaOutdoor.setLifecycleOwner(lifecycleOwner);
        lyOutdoor.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids do not follow include order. Ids 0 to 3 are indoor, outdoor, station and
        // outdoor service area, matching bits 0x1, 0x2, 0x4 and 0x8; an unknown id sets nothing
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLyServiceUsageAreaIndoor((com.alvivo.databinding.DlgEumServiceUsageAreaIndoorResultBinding) object, fieldId);
            case 1 :
                return onChangeLyOutdoor((com.alvivo.databinding.DlgEumOutdoorResultBinding) object, fieldId);
            case 2 :
                return onChangeLyStation((com.alvivo.databinding.DlgEumStationResultBinding) object, fieldId);
            case 3 :
                return onChangeLyServiceUsageAreaOutdoor((com.alvivo.databinding.DlgEumServiceUsageAreaOutdoorResultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyServiceUsageAreaIndoor(com.alvivo.databinding.DlgEumServiceUsageAreaIndoorResultBinding lyServiceUsageAreaIndoor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0, a change to the child as a whole, is tracked; any other
                        // fieldId returns false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLyOutdoor(com.alvivo.databinding.DlgEumOutdoorResultBinding lyOutdoor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLyStation(com.alvivo.databinding.DlgEumStationResultBinding lyStation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Example: with flags at 0, a station change arriving as local id 2 with
                        // fieldId 0 sets mDirtyFlags to 0x4. hasPendingBindings then returns true
                        // until executeBindings resets it to 0.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLyServiceUsageAreaOutdoor(com.alvivo.databinding.DlgEumServiceUsageAreaOutdoorResultBinding lyServiceUsageAreaOutdoor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, so a bit set by a change during this
            // pass survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in include order: station, indoor, outdoor service
        // area, outdoor.
        executeBindingsOn(lyStation);
        executeBindingsOn(lyServiceUsageAreaIndoor);
        executeBindingsOn(lyServiceUsageAreaOutdoor);
        executeBindingsOn(lyOutdoor);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyServiceUsageAreaIndoor
        flag 1 (0x2L): lyOutdoor
        flag 2 (0x4L): lyStation
        flag 3 (0x8L): lyServiceUsageAreaOutdoor
        flag 4 (0x10L): null
    flag mapping end*/
}
