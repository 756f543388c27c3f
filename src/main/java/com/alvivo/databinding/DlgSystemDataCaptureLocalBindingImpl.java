/*
 * Binds the local data capture dialog by walking the inflated view tree once. mapBindings collects
 * fourteen views into an array: the root in slot 0 and the thirteen views with ids in slots 1 to
 * 13. The private constructor casts each slot into the parent's fields. There are no includes,
 * variables or observed fields. mDirtyFlags therefore only marks a pending pass, and
 * executeBindings does nothing beyond clearing it.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public class DlgSystemDataCaptureLocalBindingImpl extends DlgSystemDataCaptureLocalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Slots 1 to 13 come from this map, and 14 in the constructor is these 13 plus the root.
        // Slot 2 holds the InternalStoragePathView and slot 9 holds the RecyclerView, as the
        // constructor's casts expect.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.internalStoragePathView, 2);
        sViewsWithIds.put(R.id.tvServerAddress, 3);
        sViewsWithIds.put(R.id.cbAll, 4);
        sViewsWithIds.put(R.id.tvTitleMode, 5);
        sViewsWithIds.put(R.id.tvTitleMeas, 6);
        sViewsWithIds.put(R.id.tvTitleName, 7);
        sViewsWithIds.put(R.id.tvTitleDate, 8);
        sViewsWithIds.put(R.id.rvFileList, 9);
        sViewsWithIds.put(R.id.btnSharing, 10);
        sViewsWithIds.put(R.id.btnUpload, 11);
        sViewsWithIds.put(R.id.btnServer, 12);
        sViewsWithIds.put(R.id.btnDelete, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgSystemDataCaptureLocalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DlgSystemDataCaptureLocalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means no local fields are observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.CheckBox) bindings[4]
            , (com.alvivo.csa_v1.view.InternalStoragePathView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag the layout placed on the root once it has been located.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, used here to mean that everything needs binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is only ever this single dirty bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No local fields are observed, so every callback reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock ends the pending state. No views carry expressions,
        // so nothing else runs.
        synchronized(this) {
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
