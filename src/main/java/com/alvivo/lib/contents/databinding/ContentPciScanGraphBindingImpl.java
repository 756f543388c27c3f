/*
 * Binds the graph layout by mapping a three-slot array: slot 0 is the LinearLayout that holds two
 * includes of the same graph group layout, which land in slots 1 and 2. A single long of dirty
 * bits is shared, with bit 0 for the second group, bit 1 for the first and bit 2 for a full
 * invalidation. Invalidation, lifecycle changes and execution pass through to both groups, and
 * hasPendingBindings checks this binding first and then each group.
 */
package com.alvivo.lib.contents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.lib.contents.BR;

public class ContentPciScanGraphBindingImpl extends ContentPciScanGraphBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both entries name the same layout, so only the target slot (1 or 2) tells the two groups
        // apart.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
                new String[] {"content_pci_scan_graph_group", "content_pci_scan_graph_group"},
                new int[] {1, 2},
                new int[] {com.alvivo.lib.contents.R.layout.content_pci_scan_graph_group,
                com.alvivo.lib.contents.R.layout.content_pci_scan_graph_group});
        // No view is located by id, so mapBindings receives no id table.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentPciScanGraphBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentPciScanGraphBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, one per group, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.alvivo.lib.contents.databinding.ContentPciScanGraphGroupBinding) bindings[1]
            , (com.alvivo.lib.contents.databinding.ContentPciScanGraphGroupBinding) bindings[2]
            );
        setContainedBinding(this.lyGraphGroup1);
        setContainedBinding(this.lyGraphGroup2);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the two group bits. Assigning it replaces any group bits,
                // because a full pass covers them.
                mDirtyFlags = 0x4L;
        }
        lyGraphGroup1.invalidateAll();
        lyGraphGroup2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lyGraphGroup1.hasPendingBindings()) {
            return true;
        }
        if (lyGraphGroup2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lyGraphGroup1.setLifecycleOwner(lifecycleOwner);
        lyGraphGroup2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids are crossed relative to the names: localFieldId 0 is lyGraphGroup2 and sets 0x1,
        // while localFieldId 1 is lyGraphGroup1 and sets 0x2. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLyGraphGroup2((com.alvivo.lib.contents.databinding.ContentPciScanGraphGroupBinding) object, fieldId);
            case 1 :
                return onChangeLyGraphGroup1((com.alvivo.lib.contents.databinding.ContentPciScanGraphGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyGraphGroup2(com.alvivo.lib.contents.databinding.ContentPciScanGraphGroupBinding LyGraphGroup2, int fieldId) {
        // Only BR._all sets the bit and returns true; other field ids return false without
        // touching the flags.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyGraphGroup1(com.alvivo.lib.contents.databinding.ContentPciScanGraphGroupBinding LyGraphGroup1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a change reported during execution sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Group 1 runs before group 2 on every pass, whatever bits the snapshot held.
        executeBindingsOn(lyGraphGroup1);
        executeBindingsOn(lyGraphGroup2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyGraphGroup2
        flag 1 (0x2L): lyGraphGroup1
        flag 2 (0x4L): null
    flag mapping end*/
}
