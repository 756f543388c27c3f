/*
 * Gathers four GraphContainers, four TextViews and two CustomVerticalTextViews of a
 * LinearLayout-rooted layout into an eleven-slot array. The private constructor passes them to the
 * parent binding constructor in slot order. It then clears the root's tag and sets this binding on
 * the root. invalidateAll sets the single dirty bit and requests a rebind, and executeBindings
 * swaps it back to zero. The class keeps no other state.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public class ContentPciScanGraphGroupBindingImpl extends ContentPciScanGraphGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.graphBarType1, 1);
        sViewsWithIds.put(R.id.graphBarType2, 2);
        sViewsWithIds.put(R.id.graphLineType1, 3);
        sViewsWithIds.put(R.id.graphLineType2, 4);
        sViewsWithIds.put(R.id.tvGraphGroupFreqIdx1, 5);
        sViewsWithIds.put(R.id.tvGraphGroupFreqIdx2, 6);
        sViewsWithIds.put(R.id.tvGraphGroupFreqIdx3, 7);
        sViewsWithIds.put(R.id.tvGraphGroupTech, 8);
        sViewsWithIds.put(R.id.tvGraphType1, 9);
        // Slots run 1 to 10: the four graph views take 1 to 4, the group TextViews 5 to 8, and
        // tvGraphType1 and tvGraphType2 take 9 and 10.
        sViewsWithIds.put(R.id.tvGraphType2, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentPciScanGraphGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 = ten mapped ids + the root; mapBindings places each view in the array at the slot
        // the table gives it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContentPciScanGraphGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alvivo.lib.graph.GraphContainer) bindings[1]
            , (com.alvivo.lib.graph.GraphContainer) bindings[2]
            , (com.alvivo.lib.graph.GraphContainer) bindings[3]
            , (com.alvivo.lib.graph.GraphContainer) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.alvivo.lib.contents.pci_scan.CustomVerticalTextView) bindings[9]
            , (com.alvivo.lib.contents.pci_scan.CustomVerticalTextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Clearing under the lock pairs with the locked write in invalidateAll, so a
            // concurrent invalidation is not lost between the read and the reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
