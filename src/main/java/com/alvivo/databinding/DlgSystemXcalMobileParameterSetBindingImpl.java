/*
 * Fills DlgSystemXcalMobileParameterSetBinding from an inflated
 * dlg_system_xcal_mobile_parameter_set tree: two buttons, two LinearLayout groups and nine text
 * views under a LinearLayout root. mapBindings collects them into a 14-slot array, and the private
 * constructor casts slots 1 to 13 in order for the superclass. mDirtyFlags, synchronized on this,
 * is the shared state that invalidateAll sets and executeBindings clears.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding implementation for dlg_system_xcal_mobile_parameter_set. The layout has no variables or
 * expressions, so binding only finds the views.
 */
public class DlgSystemXcalMobileParameterSetBindingImpl extends DlgSystemXcalMobileParameterSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow sViewsWithIds: btnApply is 1, lyLTE and lyNR5G are 3 and 4, and
        // tvSSBInterval is 13; slot 0 is the root.
        sViewsWithIds.put(R.id.btnApply, 1);
        sViewsWithIds.put(R.id.btnCancel, 2);
        sViewsWithIds.put(R.id.lyLTE, 3);
        sViewsWithIds.put(R.id.lyNR5G, 4);
        sViewsWithIds.put(R.id.tvFrameDL, 5);
        sViewsWithIds.put(R.id.tvFrameUL, 6);
        sViewsWithIds.put(R.id.tvLteCenterFreq, 7);
        sViewsWithIds.put(R.id.tvLteProfile, 8);
        sViewsWithIds.put(R.id.tvNr5gCenterFreq, 9);
        sViewsWithIds.put(R.id.tvNr5gProfile, 10);
        sViewsWithIds.put(R.id.tvSCS, 11);
        sViewsWithIds.put(R.id.tvSSBFreq, 12);
        sViewsWithIds.put(R.id.tvSSBInterval, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgSystemXcalMobileParameterSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus thirteen ids; adding an id at slot 14 would require raising this
        // to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DlgSystemXcalMobileParameterSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in slot order; lyLTE and lyNR5G are LinearLayouts with ids, separate from
        // the root LinearLayout in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag so setRootTag can tie root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass with flag 0x1 set.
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
            // Any non-zero flag means a pass is pending; the read uses the lock shared with
            // invalidateAll.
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
        // No observed fields, so change notifications never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen in one locked block, so they cannot interleave with
        // invalidateAll's write.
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
