/*
 * Concrete binding for content_pci_scan_map that finds each view in the inflated tree and passes
 * it to the ContentPciScanMapBinding constructor. A static table maps 25 view ids to slots 1 to 25
 * of a 26-slot array filled by mapBindings, and slot 0 holds the root LinearLayout. The private
 * constructor casts each slot into the order the superclass parameters expect. There are no
 * variables and no observed fields, so the dirty flag only records whether a rebind is pending,
 * and executeBindings has nothing to apply.
 */
package com.alvivo.lib.contents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public class ContentPciScanMapBindingImpl extends ContentPciScanMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Each slot number is an index into the bindings array cast in the private constructor.
        // For example, R.id.btnMapCenter goes to slot 14, and bindings[14] is the first view
        // argument, which becomes btnMapCenter. Change a number here only together with its cast,
        // or a view goes to the wrong field or throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvFreqName, 1);
        sViewsWithIds.put(R.id.tvFreqLabel, 2);
        sViewsWithIds.put(R.id.tvFreq, 3);
        sViewsWithIds.put(R.id.rBtnGroupMapInfo, 4);
        sViewsWithIds.put(R.id.rBtnMapPCI, 5);
        sViewsWithIds.put(R.id.rBtnMapSSBIdx, 6);
        sViewsWithIds.put(R.id.rBtnMapRSRP, 7);
        sViewsWithIds.put(R.id.rBtnMapCINR, 8);
        sViewsWithIds.put(R.id.rBtnMapTimeOffset, 9);
        sViewsWithIds.put(R.id.mapContainer, 10);
        sViewsWithIds.put(R.id.btnMapTracking, 11);
        sViewsWithIds.put(R.id.btnMapMarkerClear, 12);
        sViewsWithIds.put(R.id.tBtnTimeOffsetFailFilter, 13);
        sViewsWithIds.put(R.id.btnMapCenter, 14);
        sViewsWithIds.put(R.id.lyMapTimeOffset, 15);
        sViewsWithIds.put(R.id.rvMapTimeOffsetResult, 16);
        sViewsWithIds.put(R.id.btnZoomIn, 17);
        sViewsWithIds.put(R.id.tvZoomLevel, 18);
        sViewsWithIds.put(R.id.btnZoomOut, 19);
        sViewsWithIds.put(R.id.tBtnInstMarkerNB, 20);
        sViewsWithIds.put(R.id.tBtnInstMarkerOR, 21);
        sViewsWithIds.put(R.id.tBtnInstMarkerRR, 22);
        sViewsWithIds.put(R.id.lyColorLegendSSBIdx, 23);
        sViewsWithIds.put(R.id.lyColorLegendRSSI, 24);
        sViewsWithIds.put(R.id.lyGpsUnlockAlarm, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentPciScanMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: slot 0 for the root plus the 25 ids above. It must stay at least
        // the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ContentPciScanMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the local field count because no fields are observed. The casts below follow the
        // superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[15]
            , (com.alvivo.lib.contents.pci_scan.CustomFrameLayout) bindings[10]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[9]
            , (com.alvivo.lib.contents.pci_scan.CustomSyncRecyclerView) bindings[16]
            , (android.widget.ToggleButton) bindings[20]
            , (android.widget.ToggleButton) bindings[21]
            , (android.widget.ToggleButton) bindings[22]
            , (android.widget.ToggleButton) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that let mapBindings recognise the root. setRootTag then ties the root
        // view to this binding so the library can later find the binding from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit is enough when there are no variables, since any nonzero value
                // means a rebind is pending. It is set under the lock before requestRebind so a
                // scheduled pass is always visible to hasPendingBindings.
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
        // No variables are held here, so nothing is stored and true is returned for any
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is observed, so no change ever requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the same lock invalidateAll uses, so a concurrent
        // invalidation either runs before the reset or sets the flag again afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
