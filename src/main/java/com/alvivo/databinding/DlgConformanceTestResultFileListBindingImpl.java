/*
 * Concrete binding for the result file list layout: it collects twelve view slots from the
 * inflated tree, casts them into the parent's fields and keeps a one-bit dirty flag. No layout is
 * included and no field is observed, so invalidateAll and executeBindings only set and clear that
 * flag without touching any view.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public class DlgConformanceTestResultFileListBindingImpl extends DlgConformanceTestResultFileListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout declares no include, so mapBindings builds no nested binding.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow each view's place in the layout, not the order of these calls:
        // btnExit is slot 1 and internalStoragePathView slot 2, though they are entered last.
        sViewsWithIds.put(R.id.tvServerAddress, 3);
        sViewsWithIds.put(R.id.cbAll, 4);
        sViewsWithIds.put(R.id.tvTitleName, 5);
        sViewsWithIds.put(R.id.tvTitleDate, 6);
        sViewsWithIds.put(R.id.rvFileList, 7);
        sViewsWithIds.put(R.id.btnSharing, 8);
        sViewsWithIds.put(R.id.btnUpload, 9);
        sViewsWithIds.put(R.id.btnServer, 10);
        sViewsWithIds.put(R.id.btnDelete, 11);
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.internalStoragePathView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgConformanceTestResultFileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 covers slots 0 through 11, with slot 0 holding the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DlgConformanceTestResultFileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example btnDelete comes from slot 11 and tvTitleName from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.CheckBox) bindings[4]
            , (com.alvivo.csa_v1.view.InternalStoragePathView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view's tag; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for any pending rebind, so hasPendingBindings stays true
                // until executeBindings clears it.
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
        // The switch is empty because no field is observed; every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
