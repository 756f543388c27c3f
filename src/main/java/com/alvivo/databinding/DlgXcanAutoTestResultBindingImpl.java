/*
 * Concrete binding for dlg_xcan_auto_test_result: it turns the inflated view tree into its parent
 * class's fields and keeps five included marker cell bindings in step with it. At construction,
 * mapBindings walks the tree once into a 32-slot array, using the include table and the id table
 * built in the static block, and the constructor picks the parent's fields out of that array.
 * Pending work is tracked in mDirtyFlags under this object's lock. Change callbacks from four of
 * the included bindings each set one bit, invalidateAll sets a general bit, and executeBindings
 * clears the flags and runs the nested bindings.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DlgXcanAutoTestResultBindingImpl extends DlgXcanAutoTestResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 32 slots are laid out as follows: index 0 is the root, 1 is the LinearLayout holding
        // the includes, 2 to 6 are the five included marker cells, and 7 to 31 are the views
        // listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // Registers the five includes under the view at index 1. The three arrays are parallel, so
        // entry k gives the include's layout name, its binding slot and its layout resource; for
        // example, k=0 lands in slot 2.
        sIncludes.setIncludes(1,
                new String[] {"dlg_xcan_auto_test_result_marker_cell_item", "dlg_xcan_auto_test_result_marker_cell_item", "dlg_xcan_auto_test_result_marker_cell_item", "dlg_xcan_auto_test_result_marker_cell_item", "dlg_xcan_auto_test_result_marker_cell_item"},
                new int[] {2, 3, 4, 5, 6},
                new int[] {com.alvivo.R.layout.dlg_xcan_auto_test_result_marker_cell_item, com.alvivo.R.layout.dlg_xcan_auto_test_result_marker_cell_item, com.alvivo.R.layout.dlg_xcan_auto_test_result_marker_cell_item, com.alvivo.R.layout.dlg_xcan_auto_test_result_marker_cell_item, com.alvivo.R.layout.dlg_xcan_auto_test_result_marker_cell_item});
        // These views are found by their android id and stored at the mapped slot; for example,
        // the view with id btnDone lands at index 31.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alvivo.R.id.container, 7);
        sViewsWithIds.put(com.alvivo.R.id.btnExit, 8);
        sViewsWithIds.put(com.alvivo.R.id.internalStoragePathView, 9);
        sViewsWithIds.put(com.alvivo.R.id.scrViewTab, 10);
        sViewsWithIds.put(com.alvivo.R.id.rgTab, 11);
        sViewsWithIds.put(com.alvivo.R.id.btnScenarioAdd, 12);
        sViewsWithIds.put(com.alvivo.R.id.etMobileCarrier, 13);
        sViewsWithIds.put(com.alvivo.R.id.etStationName, 14);
        sViewsWithIds.put(com.alvivo.R.id.tvBand, 15);
        sViewsWithIds.put(com.alvivo.R.id.etProjectCode, 16);
        sViewsWithIds.put(com.alvivo.R.id.tvStartTime, 17);
        sViewsWithIds.put(com.alvivo.R.id.tvEndTime, 18);
        sViewsWithIds.put(com.alvivo.R.id.tvElapsedTime, 19);
        sViewsWithIds.put(com.alvivo.R.id.tvMeasDevice, 20);
        sViewsWithIds.put(com.alvivo.R.id.tvCable, 21);
        sViewsWithIds.put(com.alvivo.R.id.etMemo, 22);
        sViewsWithIds.put(com.alvivo.R.id.tvLocationInfo, 23);
        sViewsWithIds.put(com.alvivo.R.id.tvAddress, 24);
        sViewsWithIds.put(com.alvivo.R.id.tvLatitude, 25);
        sViewsWithIds.put(com.alvivo.R.id.tvLongitude, 26);
        sViewsWithIds.put(com.alvivo.R.id.tvAltitude, 27);
        sViewsWithIds.put(com.alvivo.R.id.ivCapture, 28);
        sViewsWithIds.put(com.alvivo.R.id.btnReportCreate, 29);
        sViewsWithIds.put(com.alvivo.R.id.btnRetest, 30);
        sViewsWithIds.put(com.alvivo.R.id.btnDone, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.alvivo.databinding.DlgXcanAutoTestResultMarkerCellItemBinding mboundView11;

    public DlgXcanAutoTestResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array once from the inflated tree, and the private constructor
        // then only reads slots. The slot numbers used there must therefore match the static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private DlgXcanAutoTestResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local fields this class observes: the four lyMarkerInfo bindings,
        // numbered 0 to 3 in onFieldChange. Arguments follow the parent constructor's order, not
        // slot order: btnDone comes first from slot 31, then btnExit from slot 8.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[14]
            , (com.alvivo.csa_v1.view.InternalStoragePathView) bindings[9]
            , (android.widget.ImageView) bindings[28]
            , (com.alvivo.databinding.DlgXcanAutoTestResultMarkerCellItemBinding) bindings[3]
            , (com.alvivo.databinding.DlgXcanAutoTestResultMarkerCellItemBinding) bindings[4]
            , (com.alvivo.databinding.DlgXcanAutoTestResultMarkerCellItemBinding) bindings[5]
            , (com.alvivo.databinding.DlgXcanAutoTestResultMarkerCellItemBinding) bindings[6]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that the layout put on the view. These two containers are kept
        // privately rather than exposed as parent fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 holds the first include, which has no id and so gets no public field. It is still
        // contained, invalidated and executed like the four marker fields.
        this.mboundView11 = (com.alvivo.databinding.DlgXcanAutoTestResultMarkerCellItemBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        setContainedBinding(this.lyMarkerInfo1);
        setContainedBinding(this.lyMarkerInfo2);
        setContainedBinding(this.lyMarkerInfo3);
        setContainedBinding(this.lyMarkerInfo4);
        // Tags the root with this binding so a later lookup on the same view finds it;
        // invalidateAll then schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 4 on its own rather than OR-ing it in. executeBindings runs all five
                // nested bindings whatever bits are set, so the exact bits here only affect
                // hasPendingBindings.
                mDirtyFlags = 0x10L;
        }
        mboundView11.invalidateAll();
        lyMarkerInfo1.invalidateAll();
        lyMarkerInfo2.invalidateAll();
        lyMarkerInfo3.invalidateAll();
        lyMarkerInfo4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use, then checks each nested
            // binding. The result is true if anything in this tree is still waiting to bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (lyMarkerInfo1.hasPendingBindings()) {
            return true;
        }
        if (lyMarkerInfo2.hasPendingBindings()) {
            return true;
        }
        if (lyMarkerInfo3.hasPendingBindings()) {
            return true;
        }
        if (lyMarkerInfo4.hasPendingBindings()) {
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
        // The owner is passed down to all five nested bindings so their observed data follows the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        lyMarkerInfo1.setLifecycleOwner(lifecycleOwner);
        lyMarkerInfo2.setLifecycleOwner(lifecycleOwner);
        lyMarkerInfo3.setLifecycleOwner(lifecycleOwner);
        lyMarkerInfo4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which marker binding changed, and the ids are not in marker order: 0
        // is lyMarkerInfo2 and 2 is lyMarkerInfo1. Any other id falls through to false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLyMarkerInfo2((com.alvivo.databinding.DlgXcanAutoTestResultMarkerCellItemBinding) object, fieldId);
            case 1 :
                return onChangeLyMarkerInfo4((com.alvivo.databinding.DlgXcanAutoTestResultMarkerCellItemBinding) object, fieldId);
            case 2 :
                return onChangeLyMarkerInfo1((com.alvivo.databinding.DlgXcanAutoTestResultMarkerCellItemBinding) object, fieldId);
            case 3 :
                return onChangeLyMarkerInfo3((com.alvivo.databinding.DlgXcanAutoTestResultMarkerCellItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyMarkerInfo2(com.alvivo.databinding.DlgXcanAutoTestResultMarkerCellItemBinding LyMarkerInfo2, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty; a specific field id
        // returns false. For example, lyMarkerInfo2 reporting _all while the general bit is set
        // raises the flags from 0x10 to 0x11.
        if (fieldId == com.alvivo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyMarkerInfo4(com.alvivo.databinding.DlgXcanAutoTestResultMarkerCellItemBinding LyMarkerInfo4, int fieldId) {
        if (fieldId == com.alvivo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyMarkerInfo1(com.alvivo.databinding.DlgXcanAutoTestResultMarkerCellItemBinding LyMarkerInfo1, int fieldId) {
        if (fieldId == com.alvivo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyMarkerInfo3(com.alvivo.databinding.DlgXcanAutoTestResultMarkerCellItemBinding LyMarkerInfo3, int fieldId) {
        if (fieldId == com.alvivo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change that arrives while the
        // nested bindings run sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each nested binding with pending work is executed within this pass: slot 2 first, then
        // markers 1 to 4.
        executeBindingsOn(mboundView11);
        executeBindingsOn(lyMarkerInfo1);
        executeBindingsOn(lyMarkerInfo2);
        executeBindingsOn(lyMarkerInfo3);
        executeBindingsOn(lyMarkerInfo4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyMarkerInfo2
        flag 1 (0x2L): lyMarkerInfo4
        flag 2 (0x4L): lyMarkerInfo1
        flag 3 (0x8L): lyMarkerInfo3
        flag 4 (0x10L): null
    flag mapping end*/
}
