/*
 * Concrete binding for dlg_private5g_result. mapBindings walks the view tree once and fills a
 * 34-slot array, which the constructor casts and passes to the base class. Slot 0 is the root and
 * slot 1 is the inner LinearLayout that holds the four includes in slots 2 to 5. Slots 6 to 33
 * hold the views with ids. The layout has no variables, so the only state is mDirtyFlags. Bits 0
 * to 3 are set when an included binding reports field 0, and bit 4 is set by invalidateAll.
 * executeBindings clears these bits and then only forwards execution to the four included
 * bindings.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvivo.R;

public class DlgPrivate5gResultBindingImpl extends DlgPrivate5gResultBinding  {

    /**
     * Sized 34 so it matches the total slot count given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // The three arrays are parallel: include name, target slot and layout id. For example,
        // dlg_eum_outdoor_result goes into slot 5, and the constructor casts bindings[5] to
        // DlgEumOutdoorResultBinding and passes it as lyOutdoor. The leading 1 means these
        // includes sit inside the view in slot 1.
        sIncludes.setIncludes(1,
                new String[] {"dlg_private5g_station_result", "dlg_eum_service_usage_area_indoor_result", "dlg_eum_service_usage_area_outdoor_result", "dlg_eum_outdoor_result"},
                new int[] {2, 3, 4, 5},
                new int[] {R.layout.dlg_private5g_station_result, R.layout.dlg_eum_service_usage_area_indoor_result,
                        R.layout.dlg_eum_service_usage_area_outdoor_result, R.layout.dlg_eum_outdoor_result});
        // Maps each view id to its slot. For example, R.id.btnExit maps to 7, and the constructor
        // passes bindings[7] as its fourth Button, which is btnExit. If a slot changes here, the
        // matching cast in the constructor must change with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyContainer, 6);
        sViewsWithIds.put(R.id.btnExit, 7);
        sViewsWithIds.put(R.id.internalStoragePathView, 8);
        sViewsWithIds.put(R.id.scrViewTab, 9);
        sViewsWithIds.put(R.id.rgTab, 10);
        sViewsWithIds.put(R.id.btnScenarioAdd, 11);
        sViewsWithIds.put(R.id.lyContent, 12);
        sViewsWithIds.put(R.id.scrView, 13);
        sViewsWithIds.put(R.id.etCallName, 14);
        sViewsWithIds.put(R.id.etAssignedBand, 15);
        sViewsWithIds.put(R.id.etAssignedDate, 16);
        sViewsWithIds.put(R.id.etPermissionNumber, 17);
        sViewsWithIds.put(R.id.etLocation, 18);
        sViewsWithIds.put(R.id.etSpreadType, 19);
        sViewsWithIds.put(R.id.etSerialNumber, 20);
        sViewsWithIds.put(R.id.etVendor, 21);
        sViewsWithIds.put(R.id.tvCenterFreq, 22);
        sViewsWithIds.put(R.id.tvSSBFreq, 23);
        sViewsWithIds.put(R.id.tvBandWidth, 24);
        sViewsWithIds.put(R.id.tvOffset, 25);
        sViewsWithIds.put(R.id.tvDate, 26);
        sViewsWithIds.put(R.id.tvTestDevice, 27);
        sViewsWithIds.put(R.id.btnReportCreate, 28);
        sViewsWithIds.put(R.id.btnComplete, 29);
        sViewsWithIds.put(R.id.btnDelete, 30);
        sViewsWithIds.put(R.id.btnPCIEdit, 31);
        sViewsWithIds.put(R.id.btnRetest, 32);
        sViewsWithIds.put(R.id.btnDone, 33);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The inner LinearLayout in slot 1 that contains the included layouts. It has no id, so it is
     * kept only as a private field.
     */
    @NonNull
    private final LinearLayout mboundView1;

    /**
     * Maps the whole tree before delegating, because the private constructor needs the filled
     * array to pass final views to the parent.
     */
    public DlgPrivate5gResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array is read only during construction, and no reference to it is kept.
     */
    private DlgPrivate5gResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, one for each included binding, which matches the four
        // cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[21]
            , (com.alvivo.csa_v1.view.InternalStoragePathView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (com.alvivo.databinding.DlgEumOutdoorResultBinding) bindings[5]
            , (com.alvivo.databinding.DlgEumServiceUsageAreaIndoorResultBinding) bindings[3]
            , (com.alvivo.databinding.DlgEumServiceUsageAreaOutdoorResultBinding) bindings[4]
            , (com.alvivo.databinding.DlgPrivate5gStationResultBinding) bindings[2]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.HorizontalScrollView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            );
        // Makes this object the container of each included binding, so their rebind requests go
        // through this binding.
        setContainedBinding(this.lyOutdoor);
        setContainedBinding(this.lyServiceUsageAreaIndoor);
        setContainedBinding(this.lyServiceUsageAreaOutdoor);
        setContainedBinding(this.lyStation);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the tag cannot be mistaken
        // for a binding marker later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root can find it.
        setRootTag(root);
        // Comes last because invalidateAll reads all four included bindings, which must be
        // assigned first.
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 4 alone, which belongs to no included binding. This makes
     * hasPendingBindings true even if no child is dirty, and then each child is invalidated and a
     * rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        lyStation.invalidateAll();
        lyServiceUsageAreaIndoor.invalidateAll();
        lyServiceUsageAreaOutdoor.invalidateAll();
        lyOutdoor.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags under the lock first, then each child in turn, and stops at the first
     * one with work pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    /**
     * The layout declares no variables, so any id gets true and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The owner must reach every included binding, because each child watches its own data on that
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lyStation.setLifecycleOwner(lifecycleOwner);
        lyServiceUsageAreaIndoor.setLifecycleOwner(lifecycleOwner);
        lyServiceUsageAreaOutdoor.setLifecycleOwner(lifecycleOwner);
        lyOutdoor.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId follows the observed-field order: 0 is indoor, 1 is outdoor, 2 is station and 3
     * is service-area outdoor. This differs from the include slot order 2 to 5. Any other id
     * returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLyServiceUsageAreaIndoor((com.alvivo.databinding.DlgEumServiceUsageAreaIndoorResultBinding) object, fieldId);
            case 1 :
                return onChangeLyOutdoor((com.alvivo.databinding.DlgEumOutdoorResultBinding) object, fieldId);
            case 2 :
                return onChangeLyStation((com.alvivo.databinding.DlgPrivate5gStationResultBinding) object, fieldId);
            case 3 :
                return onChangeLyServiceUsageAreaOutdoor((com.alvivo.databinding.DlgEumServiceUsageAreaOutdoorResultBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true to ask for a rebind. Any other fieldId from
     * this child is ignored.
     */
    private boolean onChangeLyServiceUsageAreaIndoor(com.alvivo.databinding.DlgEumServiceUsageAreaIndoorResultBinding LyServiceUsageAreaIndoor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule as above, using bit 0x2 for the outdoor include.
     */
    private boolean onChangeLyOutdoor(com.alvivo.databinding.DlgEumOutdoorResultBinding LyOutdoor, int fieldId) {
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
    /**
     * Same rule, using bit 0x4 for the station include.
     */
    private boolean onChangeLyStation(com.alvivo.databinding.DlgPrivate5gStationResultBinding LyStation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule, using bit 0x8 for the service-area outdoor include.
     */
    private boolean onChangeLyServiceUsageAreaOutdoor(com.alvivo.databinding.DlgEumServiceUsageAreaOutdoorResultBinding LyServiceUsageAreaOutdoor, int fieldId) {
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

    /**
     * Reads and clears mDirtyFlags together under the lock, so a change that arrives while the
     * children execute sets fresh bits and is not lost. No view of this layout is updated here.
     * Each included binding runs in include order, from station to outdoor.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
