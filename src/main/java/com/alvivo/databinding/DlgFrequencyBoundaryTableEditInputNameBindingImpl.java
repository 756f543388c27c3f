/*
 * Concrete binding for the input-name layout. It locates the title, the edit text, two
 * LinearLayouts and the included button binding in one scan of the view tree. It also keeps a bit
 * mask of pending work that is guarded by synchronized(this). Changes reported by the included
 * binding and calls to invalidateAll set bits in the mask and request a rebind. executeBindings
 * then clears the mask and runs the included binding's pending work, so both bindings update in
 * the same pass.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DlgFrequencyBoundaryTableEditInputNameBindingImpl extends DlgFrequencyBoundaryTableEditInputNameBinding {

    /**
     * Declares one include: inside slot 1, the inner LinearLayout, sits the common button layout,
     * and its binding goes into slot 2. The size 5 matches the slot count used by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"common_dlg_default_button_layout_cmd_type"},
            new int[] {2},
            new int[] {com.alvivo.lib.contents.R.layout.common_dlg_default_button_layout_cmd_type});
        // These views are found by id instead of by tag: tvTitle goes to slot 3 and editTv to slot
        // 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alvivo.R.id.tvTitle, 3);
        sViewsWithIds.put(com.alvivo.R.id.editTv, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs. Bit 0x1L marks a change in the included binding, and 0x2L marks a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public DlgFrequencyBoundaryTableEditInputNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills five slots: 0 is the root, 1 the inner
        // layout, 2 the included binding, 3 the title and 4 the edit text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DlgFrequencyBoundaryTableEditInputNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Makes lyCommonButton report its changes to this binding. This has to follow super,
        // because super is where the field is assigned.
        setContainedBinding(this.lyCommonButton);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read this view's tag, so the tag is cleared here and the view's
        // tag is free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that later lookups on the same view find it.
        setRootTag(root);
        // Comes last so that the first rebind is requested only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so its buttons refresh together with this
        // layout.
        lyCommonButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (lyCommonButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for any variableId.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so that the included binding observes against the same lifecycle.
        lyCommonButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, which matches the count of 1 given to
                // super; any other id returns false.
                return onChangeLyCommonButton((com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyCommonButton(com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding LyCommonButton, int fieldId) {
        // Only fieldId 0 sets bit 0x1L. Returning true makes the base class schedule a rebind, and
        // false leaves the binding idle.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is cleared under the lock, so a change that arrives during this pass sets
            // new bits and is handled on the next pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work so that its views update in this pass.
        executeBindingsOn(lyCommonButton);
    }
    /* flag mapping
        flag 0 (0x1L): lyCommonButton
        flag 1 (0x2L): null
        flag mapping end*/
}
