/*
 * Concrete binding for the server file list layout: it maps the inflated tree into twelve slots,
 * casts them into the parent's fields and keeps a single dirty bit. With no includes and no
 * observed fields, invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * that bit.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public class DlgConformanceTestResultFileListServerBindingImpl extends DlgConformanceTestResultFileListServerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout contains no include, so no nested binding is built.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Here slot numbers rise in the order the ids are entered, from btnExit in slot 1 to
        // btnDownload in slot 11; slot 0 is left to the root LinearLayout.
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.dSpnSearchType, 2);
        sViewsWithIds.put(R.id.etKeyword, 3);
        sViewsWithIds.put(R.id.btnStartDate, 4);
        sViewsWithIds.put(R.id.btnEndDate, 5);
        sViewsWithIds.put(R.id.btnSearch, 6);
        sViewsWithIds.put(R.id.cbAll, 7);
        sViewsWithIds.put(R.id.tvTitleName, 8);
        sViewsWithIds.put(R.id.tvTitleDate, 9);
        sViewsWithIds.put(R.id.rvFileList, 10);
        sViewsWithIds.put(R.id.btnDownload, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgConformanceTestResultFileListServerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DlgConformanceTestResultFileListServerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the parent's alphabetical parameters: btnEndDate from slot 5,
        // btnSearch from 6, btnStartDate from 4; no field is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[7]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every field is set, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 (0x1) is the only flag; any nonzero value counts as pending.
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
