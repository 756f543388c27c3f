/*
 * Finds the seventeen id-bearing views of the file manager dialog layout plus its root
 * LinearLayout and hands them to the parent binding's fields. The layout declares nothing to bind,
 * so each rebind only clears the dirty flags. The public constructor maps the view tree into an
 * 18-slot array, and the private one casts each slot to its field type, then marks the binding
 * dirty and asks for a rebind. mDirtyFlags is the only changing state, and these methods read and
 * write it under the instance lock.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding implementation for dlg_file_manager. The layout has no variables or expressions, so
 * binding only finds the views.
 */
public class DlgFileManagerBindingImpl extends DlgFileManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the array slot that mapBindings fills with that view. Slot 0 is kept for
        // the root, so the ids run 1 to 17, and this order must match the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCopy, 1);
        sViewsWithIds.put(R.id.btnDelete, 2);
        sViewsWithIds.put(R.id.btnExit, 3);
        sViewsWithIds.put(R.id.btnFileMove, 4);
        sViewsWithIds.put(R.id.btnMoveCopy, 5);
        sViewsWithIds.put(R.id.btnMoveCopyCancel, 6);
        sViewsWithIds.put(R.id.btnNewFolder, 7);
        sViewsWithIds.put(R.id.btnRename, 8);
        sViewsWithIds.put(R.id.btnShared, 9);
        sViewsWithIds.put(R.id.cbAll, 10);
        sViewsWithIds.put(R.id.dSpnFilter, 11);
        sViewsWithIds.put(R.id.internalStoragePathView, 12);
        sViewsWithIds.put(R.id.lyCommonButtons, 13);
        sViewsWithIds.put(R.id.lyMoveCopyButtons, 14);
        sViewsWithIds.put(R.id.rvFileList, 15);
        sViewsWithIds.put(R.id.tvTitleDate, 16);
        sViewsWithIds.put(R.id.tvTitleName, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgFileManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root at slot 0 plus the 17 ids from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DlgFileManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, because this layout observes nothing.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[11]
            , (com.alvivo.csa_v1.view.InternalStoragePathView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that marked the root for mapBindings, once mapping has read it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root, so looking up the binding from that view returns this
        // instance.
        setRootTag(root);
        // Starts with a dirty flag set, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once on this thread.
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
        // Stores nothing, because the layout has no variables to take the value.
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
            // Reads and resets in one locked step, so hasPendingBindings returns false from here
            // until the next invalidateAll.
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
