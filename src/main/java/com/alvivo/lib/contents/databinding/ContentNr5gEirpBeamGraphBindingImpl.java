/*
 * Implements the beam-graph binding for a layout that declares no variables. A static table maps
 * each view id to a slot index. mapBindings walks the root and fills a 35-slot array, and the
 * private constructor casts those slots into the parent's fields. mDirtyFlags is guarded by
 * synchronized(this): invalidateAll sets it and requests a rebind, and executeBindings takes and
 * clears it. None of setVariable, onFieldChange or executeBindings writes to any view.
 */
package com.alvivo.lib.contents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.lib.contents.R;

public class ContentNr5gEirpBeamGraphBindingImpl extends ContentNr5gEirpBeamGraphBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are indices into the bindings array. Index 0 is never used as a
     * value because it is reserved for the root, which is why 34 entries lead to an array of 35.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnPeakReset, 1);
        sViewsWithIds.put(R.id.btnTableReset, 2);
        sViewsWithIds.put(R.id.lyBeamGraph, 3);
        sViewsWithIds.put(R.id.beam_unit, 4);
        sViewsWithIds.put(R.id.beam_index0, 5);
        sViewsWithIds.put(R.id.beam_index1, 6);
        sViewsWithIds.put(R.id.beam_index2, 7);
        sViewsWithIds.put(R.id.beam_index3, 8);
        sViewsWithIds.put(R.id.beam_index4, 9);
        sViewsWithIds.put(R.id.beam_index5, 10);
        sViewsWithIds.put(R.id.beam_index6, 11);
        sViewsWithIds.put(R.id.beam_index7, 12);
        sViewsWithIds.put(R.id.lyRssi, 13);
        sViewsWithIds.put(R.id.tvRssiTitle, 14);
        sViewsWithIds.put(R.id.tvRssiValue0, 15);
        sViewsWithIds.put(R.id.tvRssiValue1, 16);
        sViewsWithIds.put(R.id.tvRssiValue2, 17);
        sViewsWithIds.put(R.id.tvRssiValue3, 18);
        sViewsWithIds.put(R.id.tvRssiValue4, 19);
        sViewsWithIds.put(R.id.tvRssiValue5, 20);
        sViewsWithIds.put(R.id.tvRssiValue6, 21);
        sViewsWithIds.put(R.id.tvRssiValue7, 22);
        sViewsWithIds.put(R.id.lyRsrp, 23);
        sViewsWithIds.put(R.id.tvRsrpTitle, 24);
        sViewsWithIds.put(R.id.tvRsrpVaule0, 25);
        sViewsWithIds.put(R.id.tvRsrpVaule1, 26);
        sViewsWithIds.put(R.id.tvRsrpVaule2, 27);
        sViewsWithIds.put(R.id.tvRsrpVaule3, 28);
        sViewsWithIds.put(R.id.tvRsrpVaule4, 29);
        sViewsWithIds.put(R.id.tvRsrpVaule5, 30);
        sViewsWithIds.put(R.id.tvRsrpVaule6, 31);
        sViewsWithIds.put(R.id.tvRsrpVaule7, 32);
        sViewsWithIds.put(R.id.btnMeasure, 33);
        sViewsWithIds.put(R.id.tvEIRP, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ContentNr5gEirpBeamGraphBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns one object per slot; for example, the view with id tvEIRP lands in
        // bindings[34] and the root in bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ContentNr5gEirpBeamGraphBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked. Arguments follow the parent
        // constructor's order, not slot order: beamUnit comes from bindings[4] after the eight
        // beam graphs in slots 5 to 12, and btnMeasure comes from bindings[33] ahead of the reset
        // buttons in slots 1 and 2.
        super(bindingComponent, root, 0
            , (com.alvivo.lib.graph.GraphContainer) bindings[5]
            , (com.alvivo.lib.graph.GraphContainer) bindings[6]
            , (com.alvivo.lib.graph.GraphContainer) bindings[7]
            , (com.alvivo.lib.graph.GraphContainer) bindings[8]
            , (com.alvivo.lib.graph.GraphContainer) bindings[9]
            , (com.alvivo.lib.graph.GraphContainer) bindings[10]
            , (com.alvivo.lib.graph.GraphContainer) bindings[11]
            , (com.alvivo.lib.graph.GraphContainer) bindings[12]
            , (com.alvivo.lib.graph.GraphContainer) bindings[4]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // Slot 0 holds the root LinearLayout, which mapBindings places there without an entry in
        // sViewsWithIds.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view, so the
        // view can later be mapped back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's initial all-ones value with a single bit, the only flag
                // this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers hold, so a value set by
            // invalidateAll on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always reports success without reading either argument, because the layout defines no
        // variables to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no fields are observed, so a change never triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means an invalidateAll that arrives
        // afterwards sets them again rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
