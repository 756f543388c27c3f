/*
 * Binds the dlg_xcan_test_result layout, which declares no variables, so its work is finding views
 * and keeping the included marker cell binding in step. The static tables give each view a slot
 * number; mapBindings fills a 28-slot array from them, and the private constructor casts each slot
 * into the parent constructor. mDirtyFlags then records pending work under a lock, and
 * executeBindings takes and clears it before running the included binding.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.R;

public class DlgXcanTestResultBindingImpl extends DlgXcanTestResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 28 slots, numbered 0 through 27. Slot 1 holds the view containing an include
        // of dlg_xcan_test_result_marker_cell_item, and that include's binding goes into slot 2,
        // which is why bindings[2] is cast to the item binding type below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1, 
            new String[] {"dlg_xcan_test_result_marker_cell_item"},
            new int[] {2},
            new int[] {R.layout.dlg_xcan_test_result_marker_cell_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 3 to 27, and slots 0 and 1 have no entry here, so they are not located
        // by id. For example, R.id.btnDone maps to 27, so bindings[27] becomes the first Button
        // argument, btnDone.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.btnExit, 4);
        sViewsWithIds.put(R.id.internalStoragePathView, 5);
        sViewsWithIds.put(R.id.scrViewTab, 6);
        sViewsWithIds.put(R.id.rgTab, 7);
        sViewsWithIds.put(R.id.btnScenarioAdd, 8);
        sViewsWithIds.put(R.id.etMobileCarrier, 9);
        sViewsWithIds.put(R.id.etStationName, 10);
        sViewsWithIds.put(R.id.tvBand, 11);
        sViewsWithIds.put(R.id.etProjectCode, 12);
        sViewsWithIds.put(R.id.tvStartTime, 13);
        sViewsWithIds.put(R.id.tvEndTime, 14);
        sViewsWithIds.put(R.id.tvElapsedTime, 15);
        sViewsWithIds.put(R.id.tvMeasDevice, 16);
        sViewsWithIds.put(R.id.tvCable, 17);
        sViewsWithIds.put(R.id.etMemo, 18);
        sViewsWithIds.put(R.id.tvLatitude, 19);
        sViewsWithIds.put(R.id.tvLongitude, 20);
        sViewsWithIds.put(R.id.tvLatitudeDMS, 21);
        sViewsWithIds.put(R.id.tvLongitudeDMS, 22);
        sViewsWithIds.put(R.id.ivCapture, 23);
        sViewsWithIds.put(R.id.rvMarkerList, 24);
        sViewsWithIds.put(R.id.btnReportCreate, 25);
        sViewsWithIds.put(R.id.btnRetest, 26);
        sViewsWithIds.put(R.id.btnDone, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DlgXcanTestResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private DlgXcanTestResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields; field 0 belongs to lyMarkerTitle, matching the
        // case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (com.alvivo.csa_v1.view.InternalStoragePathView) bindings[5]
            , (android.widget.ImageView) bindings[23]
            , (com.alvivo.databinding.DlgXcanTestResultMarkerCellItemBinding) bindings[2]
            , (android.widget.RadioGroup) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.HorizontalScrollView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            );
        // Makes this binding the container of the included one, so a rebind requested by the
        // included binding is passed up to this one.
        setContainedBinding(this.lyMarkerTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the two views that exist only as slots; setRootTag then attaches this
        // binding to root, and invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only flag 1 remains set; the included binding is
                // invalidated separately before the rebind is requested.
                mDirtyFlags = 0x2L;
        }
        lyMarkerTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lyMarkerTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every variableId is answered with true and nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lyMarkerTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLyMarkerTitle((com.alvivo.databinding.DlgXcanTestResultMarkerCellItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyMarkerTitle(com.alvivo.databinding.DlgXcanTestResultMarkerCellItemBinding LyMarkerTitle, int fieldId) {
        // Only fieldId 0 sets flag 0x1 and reports the change as handled; any other field id
        // leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step, so a change arriving afterwards
            // sets bits again for a later pass; dirtyFlags is not consulted because this layout
            // binds no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(lyMarkerTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyMarkerTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
