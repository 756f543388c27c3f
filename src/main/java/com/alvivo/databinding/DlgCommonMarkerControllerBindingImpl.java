/*
 * Connects the marker controller dialog layout to its views. The static tables tell mapBindings
 * where each button, the title text and the two included list views sit in a nine-slot array, and
 * the constructor hands those slots to the parent class. The two included list-view bindings are
 * owned as children, so invalidation, pending checks, the lifecycle owner and rebinding are all
 * passed on to both. A single dirty-flag word, guarded by synchronizing on this object, records
 * what needs rebinding: bits 0 and 1 for changes reported by each child, and bit 2 for a full
 * invalidate.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvivo.R;

/**
 * Binding implementation for dlg_common_marker_controller. The layout has no variables or
 * expressions, so binding only finds the views and keeps the included layouts in step with this
 * one.
 */
public class DlgCommonMarkerControllerBindingImpl extends DlgCommonMarkerControllerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root LinearLayout, 1 and 2 are the included layouts, and 3 to 8 are
        // the views with ids below. The count must match the 9 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Both includes sit inside the tree of slot 0 and use the same list-view layout, landing
        // in slots 1 and 2. The three arrays are read in step, pairing each tag name with its slot
        // and layout.
        sIncludes.setIncludes(0,
            new String[] {"dlg_common_marker_controller_list_view", "dlg_common_marker_controller_list_view"},
            new int[] {1, 2},
            new int[] {R.layout.dlg_common_marker_controller_list_view, R.layout.dlg_common_marker_controller_list_view});
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot, so btnDelta ends up in bindings[3] and tvMarkerName in
        // bindings[8].
        sViewsWithIds.put(R.id.btnDelta, 3);
        sViewsWithIds.put(R.id.btnExit, 4);
        sViewsWithIds.put(R.id.btnNextPeak, 5);
        sViewsWithIds.put(R.id.btnPeak, 6);
        sViewsWithIds.put(R.id.btnPrevPeak, 7);
        sViewsWithIds.put(R.id.tvMarkerName, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgCommonMarkerControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DlgCommonMarkerControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, one per included binding, matching ids 0 and 1
        // in onFieldChange. bindings[1] becomes lyDeltaRelativeToMarker and bindings[2] becomes
        // lyMarkerSelector.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (com.alvivo.databinding.DlgCommonMarkerControllerListViewBinding) bindings[1]
            , (com.alvivo.databinding.DlgCommonMarkerControllerListViewBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers both children with this binding so that their changes are reported back here.
        // This must come before invalidateAll, which calls into both of them.
        setContainedBinding(this.lyDeltaRelativeToMarker);
        setContainedBinding(this.lyMarkerSelector);
        setRootTag(root);
        // Replaces the all-ones start value with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any bits set by child changes are dropped, because a full
                // rebind covers them.
                mDirtyFlags = 0x4L;
        }
        lyDeltaRelativeToMarker.invalidateAll();
        lyMarkerSelector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked outside the lock; true is returned if any of the three has work
        // queued.
        if (lyDeltaRelativeToMarker.hasPendingBindings()) {
            return true;
        }
        if (lyMarkerSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to both children so that they observe with the same lifecycle as
        // this binding.
        lyDeltaRelativeToMarker.setLifecycleOwner(lifecycleOwner);
        lyMarkerSelector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is lyDeltaRelativeToMarker and 1 is lyMarkerSelector, in the order the
        // children were passed up; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLyDeltaRelativeToMarker((com.alvivo.databinding.DlgCommonMarkerControllerListViewBinding) object, fieldId);
            case 1 :
                return onChangeLyMarkerSelector((com.alvivo.databinding.DlgCommonMarkerControllerListViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyDeltaRelativeToMarker(com.alvivo.databinding.DlgCommonMarkerControllerListViewBinding LyDeltaRelativeToMarker, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other id leaves the flags as they are
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyMarkerSelector(com.alvivo.databinding.DlgCommonMarkerControllerListViewBinding LyMarkerSelector, int fieldId) {
        if (fieldId == 0) {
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
            // Takes and clears the flags under the lock, so changes that arrive during the child
            // rebinds set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in turn, whichever bits were set.
        executeBindingsOn(lyDeltaRelativeToMarker);
        executeBindingsOn(lyMarkerSelector);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyDeltaRelativeToMarker
        flag 1 (0x2L): lyMarkerSelector
        flag 2 (0x4L): null
    flag mapping end*/
}
