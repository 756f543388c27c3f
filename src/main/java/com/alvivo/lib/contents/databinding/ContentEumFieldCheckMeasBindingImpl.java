/*
 * Concrete binding for the measurement sub-layout. Its constructor maps the inflated tree into
 * eight slots by id, hands slots 1 to 7 to the base fields and marks itself dirty. With no
 * variables and no observed fields, executeBindings only clears that flag.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public class ContentEumFieldCheckMeasBindingImpl extends ContentEumFieldCheckMeasBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot for mapBindings. Slot 0 is taken by the root, which is why
        // eight slots are requested for seven ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFloorPlan, 1);
        sViewsWithIds.put(R.id.lyGridView, 2);
        sViewsWithIds.put(R.id.containerMap, 3);
        sViewsWithIds.put(R.id.tvGraphType, 4);
        sViewsWithIds.put(R.id.graphLineType, 5);
        sViewsWithIds.put(R.id.graphBarType, 6);
        sViewsWithIds.put(R.id.rvDetailData, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentEumFieldCheckMeasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all eight slots before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContentEumFieldCheckMeasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which matches the constant false from
        // onFieldChange. Slots are passed in the base constructor's order, not by number: for
        // example, slot 6 becomes graphBarType and slot 5 becomes graphLineType.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.alvivo.lib.graph.GraphContainer) bindings[6]
            , (com.alvivo.lib.graph.GraphContainer) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.alvivo.lib.contents.pci_scan.CustomVerticalTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag on the root layout.
        this.mboundView0.setTag(null);
        // Stores this binding on root so that bind can return it for the same view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 marks a pending pass, and requestRebind then asks for that
                // pass.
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
        // This layout declares no variables, so any id is reported as set and nothing is stored.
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
        // The whole pass is clearing the flag under the lock, after which hasPendingBindings
        // reports false.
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
