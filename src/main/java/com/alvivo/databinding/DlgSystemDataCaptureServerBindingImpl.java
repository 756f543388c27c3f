/*
 * Finds the 14 views of the data capture server dialog in one pass over the tree, hands 13 of them
 * to the abstract parent and keeps the root LinearLayout itself. The layout declares no variables
 * and no observable fields. Because of that, the dirty-flag cycle through invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears one bit under the object's lock.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public class DlgSystemDataCaptureServerBindingImpl extends DlgSystemDataCaptureServerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * each index here must agree with a cast in the private constructor; for example, btnDownload
     * sits at 13 and is the first view argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.dSpnServiceName, 2);
        sViewsWithIds.put(R.id.dSpnMeasType, 3);
        sViewsWithIds.put(R.id.btnStartDate, 4);
        sViewsWithIds.put(R.id.btnEndDate, 5);
        sViewsWithIds.put(R.id.btnSearch, 6);
        sViewsWithIds.put(R.id.cbAll, 7);
        sViewsWithIds.put(R.id.tvTitleMode, 8);
        sViewsWithIds.put(R.id.tvTitleMeas, 9);
        sViewsWithIds.put(R.id.tvTitleName, 10);
        sViewsWithIds.put(R.id.tvTitleDate, 11);
        sViewsWithIds.put(R.id.rvFileList, 12);
        sViewsWithIds.put(R.id.btnDownload, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgSystemDataCaptureServerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once and fills 14 slots: the root plus the 13 ids listed above. sIncludes is
        // null because no layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DlgSystemDataCaptureServerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so no observable field is registered and onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[7]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[3]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root view, and setRootTag then records this binding on root
        // so that a later bind call can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use; assigning it replaces the all-ones starting value.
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
        // Takes and clears the flags under the same lock that invalidateAll and hasPendingBindings
        // use, so hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
