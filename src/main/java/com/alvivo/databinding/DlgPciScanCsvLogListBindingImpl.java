/*
 * Builds the PCI scan CSV log list dialog binding from a view tree that has no bound variables.
 * The static table gives nineteen views slots 1 to 19, and mapBindings fills a 20-slot array from
 * the root. The private constructor casts each slot into the superclass field it belongs to, keeps
 * slot 0 as the root layout and requests a first rebind. After that, the remaining methods only
 * set, test and clear one dirty bit under the object's lock.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.R;

public class DlgPciScanCsvLogListBindingImpl extends DlgPciScanCsvLogListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots. Each slot from 1 to 19 appears once, and
        // slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.ly_log_file_meas_list, 2);
        sViewsWithIds.put(R.id.internalStoragePathView, 3);
        sViewsWithIds.put(R.id.tvServerAddress, 4);
        sViewsWithIds.put(R.id.cb_all, 5);
        sViewsWithIds.put(R.id.tvTitleName, 6);
        sViewsWithIds.put(R.id.tvTitleMeas, 7);
        sViewsWithIds.put(R.id.tvTitleDate, 8);
        sViewsWithIds.put(R.id.rvFileList, 9);
        sViewsWithIds.put(R.id.ly_log_file_meas_info, 10);
        sViewsWithIds.put(R.id.tv_log_file_meas_date, 11);
        sViewsWithIds.put(R.id.tv_log_file_comment, 12);
        sViewsWithIds.put(R.id.rv_csv_log_file_meas_info, 13);
        sViewsWithIds.put(R.id.btnBack, 14);
        sViewsWithIds.put(R.id.btnSharing, 15);
        sViewsWithIds.put(R.id.btnUpload, 16);
        sViewsWithIds.put(R.id.btnServer, 17);
        sViewsWithIds.put(R.id.btnOK, 18);
        sViewsWithIds.put(R.id.btnDelete, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgPciScanCsvLogListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one slot for each of the nineteen table entries plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DlgPciScanCsvLogListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.btnBack is slot 14 and is passed first, so it lands in the btnBack
        // field. R.id.ly_log_file_meas_list is slot 2 and the eleventh argument, so it becomes
        // lyLogFileMeasList. Passing 0 as the field count means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.CheckBox) bindings[5]
            , (com.alvivo.csa_v1.view.InternalStoragePathView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // The root has no table entry, so it is read from slot 0, and its tag is cleared before
        // setRootTag attaches this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and ignores the value, since the layout declares none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing inside the lock means a later invalidateAll sets the bit again instead of being
        // lost. The copied flags drive no view updates.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
