/*
 * Finds ten id-mapped views of a LinearLayout-rooted layout and hands them to the parent binding
 * constructor: five Buttons, a CustomFrameLayout, three ToggleButtons and a TextView. mapBindings
 * fills an eleven-slot array from the view tree, and the private constructor casts each slot in
 * the order the parent expects. After tagging the root, it marks the binding dirty through
 * invalidateAll, which requests a rebind. executeBindings only swaps the dirty bits back to zero,
 * and setVariable and onFieldChange hold no state.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public class ContentNr5gEirpMapBindingImpl extends ContentNr5gEirpMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers fix where mapBindings stores each view, from btnEirpMapCenter at 1
        // through tvZoomLevel at 10; slot 0 is the root.
        sViewsWithIds.put(R.id.btnEirpMapCenter, 1);
        sViewsWithIds.put(R.id.btnEirpMapTrackingState, 2);
        sViewsWithIds.put(R.id.btnX, 3);
        sViewsWithIds.put(R.id.btnZoomIn, 4);
        sViewsWithIds.put(R.id.btnZoomOut, 5);
        sViewsWithIds.put(R.id.containerMap, 6);
        sViewsWithIds.put(R.id.tbtn_eirp_nb, 7);
        sViewsWithIds.put(R.id.tbtn_eirp_or, 8);
        sViewsWithIds.put(R.id.tbtn_eirp_rr, 9);
        sViewsWithIds.put(R.id.tvZoomLevel, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentNr5gEirpMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots are the root plus the ten ids in sViewsWithIds; the size must stay one
        // above the largest mapped slot, or that view has no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContentNr5gEirpMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding registers; with none registered,
        // onFieldChange returning false never stops a rebind.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (com.alvivo.lib.contents.nr5g.CustomFrameLayout) bindings[6]
            , (android.widget.ToggleButton) bindings[7]
            , (android.widget.ToggleButton) bindings[8]
            , (android.widget.ToggleButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, so the root's tag no longer carries
        // that marker.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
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
