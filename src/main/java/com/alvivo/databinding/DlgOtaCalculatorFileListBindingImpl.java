/*
 * Concrete binding for the file-list dialog. On construction, mapBindings walks the root view and
 * fills an 11-slot array using the id table. The constructor then casts the slots into the ten
 * superclass fields, and invalidateAll queues one rebind. With no variables and no observed
 * fields, executeBindings only clears mDirtyFlags, and setVariable and onFieldChange hold no
 * state.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

public class DlgOtaCalculatorFileListBindingImpl extends DlgOtaCalculatorFileListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root LinearLayout and the ids occupy slots 1 to 10, which gives the count of
     * 11 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.internalStoragePathView, 2);
        sViewsWithIds.put(R.id.etName, 3);
        sViewsWithIds.put(R.id.btnSave, 4);
        sViewsWithIds.put(R.id.cbAll, 5);
        sViewsWithIds.put(R.id.tvTitleName, 6);
        sViewsWithIds.put(R.id.tvTitleDate, 7);
        sViewsWithIds.put(R.id.rvFileList, 8);
        sViewsWithIds.put(R.id.btnSharing, 9);
        sViewsWithIds.put(R.id.btnDelete, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DlgOtaCalculatorFileListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DlgOtaCalculatorFileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. btnDelete is first in
        // the superclass but sits in slot 10, and btnExit is second and comes from slot 1.
        // Reordering the table or this list without the other binds the wrong widget, and a type
        // mismatch fails the cast.
        super(bindingComponent, root, 0
            , (Button) bindings[10]
            , (Button) bindings[1]
            , (Button) bindings[4]
            , (Button) bindings[9]
            , (CheckBox) bindings[5]
            , (EditText) bindings[3]
            , (InternalStoragePathView) bindings[2]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        // The views have already been located by tag, so the root's tag is cleared, and setRootTag
        // records this binding on the root view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value, here 1, keeps hasPendingBindings true until the queued
                // executeBindings clears it.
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
        // No variables exist, so every id is accepted and nothing is kept.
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
        // The flags are read and zeroed together under the lock, so an invalidateAll racing with
        // this call is not lost between the read and the reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
