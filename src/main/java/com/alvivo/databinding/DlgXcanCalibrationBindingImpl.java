/*
 * Wraps the inflated dlg_xcan_calibration view tree so callers get typed references to its
 * seventeen id-bearing views and the root LinearLayout. The public constructor passes the root to
 * mapBindings, which fills an 18-slot array using the static id-to-slot table. The private
 * constructor then casts each slot and hands the views to the parent binding class in slot order.
 * A dirty flag is read and written only under this object's lock: construction raises it through
 * invalidateAll, and executeBindings only clears it.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding implementation for dlg_xcan_calibration. The layout has no variables or expressions, so
 * binding only finds the views.
 */
public class DlgXcanCalibrationBindingImpl extends DlgXcanCalibrationBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
     * numbering starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.btnOk1, 2);
        sViewsWithIds.put(R.id.btnOk2, 3);
        sViewsWithIds.put(R.id.btnOk3, 4);
        sViewsWithIds.put(R.id.btnSave, 5);
        sViewsWithIds.put(R.id.etFileName, 6);
        sViewsWithIds.put(R.id.internalStoragePathView, 7);
        sViewsWithIds.put(R.id.lyCalibrationGuide1, 8);
        sViewsWithIds.put(R.id.lyCalibrationGuide2, 9);
        sViewsWithIds.put(R.id.lyCalibrationGuide3, 10);
        sViewsWithIds.put(R.id.lyFileSave, 11);
        sViewsWithIds.put(R.id.tvCalibrationGuide1, 12);
        sViewsWithIds.put(R.id.tvCalibrationGuide2, 13);
        sViewsWithIds.put(R.id.tvCalibrationGuide3, 14);
        sViewsWithIds.put(R.id.tvCalibrationSequenceComplete1, 15);
        sViewsWithIds.put(R.id.tvCalibrationSequenceComplete2, 16);
        sViewsWithIds.put(R.id.tvCalibrationSequenceComplete3, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgXcanCalibrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 is the root slot plus the 17 ids in the table. For example, R.id.btnOk1 maps
        // to 2, so the Button carrying that id lands in bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DlgXcanCalibrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent that no observable fields are tracked. Slots 1 to 17 are passed
        // in table order, and a slot whose view has a different class fails its cast with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (com.alvivo.csa_v1.view.InternalStoragePathView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag drops the layout marker that mapBindings read.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root, so DataBindingUtil.getBinding on that view can return
        // it.
        setRootTag(root);
        // Raising the flag keeps hasPendingBindings true until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with bit 0 under the lock before
                // requestRebind schedules executeBindings for a later frame.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed in one locked step, so an invalidateAll from another
            // thread lands either before this step or after it, and in the latter case stays
            // pending.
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
