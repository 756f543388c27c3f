/*
 * Concrete binding for the implementation-manager layout: it fills a 15-slot array with the root,
 * a nested binding and the 13 id-registered views, then passes the views to the parent
 * constructor. The nested binding at slot 1 is created with ContentSpCommonIndicatorsBinding.bind
 * when that slot is present. Pending work is a single dirty bit under synchronized(this):
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it. No variables
 * or observable fields are bound.
 */
package com.alvivo.lib.contents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public class ContentEumImplManagerBindingImpl extends ContentEumImplManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The resource id layout_login fills the field named layoutLogin, so field names need not
        // match id spelling.
        sViewsWithIds.put(R.id.layout_login, 2);
        sViewsWithIds.put(R.id.btnLogin, 3);
        sViewsWithIds.put(R.id.etDivision, 4);
        sViewsWithIds.put(R.id.etTeam, 5);
        sViewsWithIds.put(R.id.etName, 6);
        sViewsWithIds.put(R.id.etWeek, 7);
        sViewsWithIds.put(R.id.etRate, 8);
        sViewsWithIds.put(R.id.etPerformance, 9);
        sViewsWithIds.put(R.id.etStationCount, 10);
        // Index 1 is skipped in this table; that slot belongs to the nested indicators view read
        // into mboundView1.
        sViewsWithIds.put(R.id.et_assigned_tasks_file_name, 11);
        sViewsWithIds.put(R.id.btnConfirmAssignedTasks, 12);
        sViewsWithIds.put(R.id.btnDownloadDB, 13);
        sViewsWithIds.put(R.id.rvTasks, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Nullable because it is set only when slot 1 of the bindings array holds a view.
     */
    @Nullable
    private final com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding mboundView1;

    public ContentEumImplManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: root at 0, nested view at 1, registered ids at 2 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ContentEumImplManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example etDivision was registered at 4, so bindings[4] is passed in the etDivision
        // position, fifth in the parent's parameter list.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[3]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[11]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[4]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[6]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[9]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[8]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[10]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[5]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            );
        // When slot 1 is null, mboundView1 stays null and no nested binding is made.
        this.mboundView1 = (bindings[1] != null) ? com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding.bind((android.view.View) bindings[1]) : null;
        // The root, stored at index 0, is kept privately and has its layout tag cleared before
        // setRootTag links it to this binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flags, which start as all ones, to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use.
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
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field count 0 means no observable field can call this with a real change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing under one lock keeps a concurrent invalidateAll from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
