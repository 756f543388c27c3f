/*
 * Gathers one Button and eleven TextViews from a LinearLayout-rooted layout into a thirteen-slot
 * array, then passes them in slot order to the parent binding constructor. The array comes from
 * mapBindings walking the view tree with the id-to-slot table below. After the root is tagged,
 * invalidateAll sets one dirty bit and requests a rebind. hasPendingBindings and executeBindings
 * read and clear that bit under the object's lock. None of the views is written from here.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public class ContentNr5gEirpResultItemBindingImpl extends ContentNr5gEirpResultItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnRemove, 1);
        sViewsWithIds.put(R.id.tvBW, 2);
        sViewsWithIds.put(R.id.tvBeam, 3);
        sViewsWithIds.put(R.id.tvEripValue, 4);
        sViewsWithIds.put(R.id.tvFrequency, 5);
        sViewsWithIds.put(R.id.tvIndex, 6);
        sViewsWithIds.put(R.id.tvPCI, 7);
        sViewsWithIds.put(R.id.tvPathLoss, 8);
        sViewsWithIds.put(R.id.tvR, 9);
        sViewsWithIds.put(R.id.tvX, 10);
        sViewsWithIds.put(R.id.tvY, 11);
        // Twelve ids fill slots 1 to 12, from btnRemove at 1 to tvZ at 12; slot 0 is the root.
        sViewsWithIds.put(R.id.tvZ, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentNr5gEirpResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 = 12 mapped ids + the root, which matches the highest index, bindings[12], read
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ContentNr5gEirpResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the slot numbers exactly, because the parent constructor
        // takes the views positionally; swapping two TextView lines would still compile but would
        // bind the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the views and the root tag are in place before a rebind is requested.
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
        // Returns true from the moment invalidateAll sets 0x1L until executeBindings zeroes the
        // flags; the lock keeps this check from interleaving with either write.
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
        // With zero observable fields passed to the base constructor, there is no field whose
        // change could require a rebind, so the answer is always false.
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
