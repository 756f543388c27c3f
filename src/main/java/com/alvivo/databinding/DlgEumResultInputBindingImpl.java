/*
 * Binds the result-input dialog layout to the fields of its abstract parent. Static tables give
 * mapBindings sixteen slots, each filled by a view found by ID, one of the two root containers, or
 * the included button row. The private constructor casts each slot into the parent's parameter
 * order, links the included binding as a child and calls invalidateAll to schedule the first bind.
 * After that, changes in the button row set bits in mDirtyFlags through onFieldChange.
 * executeBindings clears those bits and runs the child binding, since this layout has no variables
 * of its own.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DlgEumResultInputBindingImpl extends DlgEumResultInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 is the outer LinearLayout, 1 the inner one hosting the include, 2 the
        // included button binding, and 3 to 15 the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The include is nested under slot 1, and its binding is placed in slot 2, inflated from
        // the shared library layout.
        sIncludes.setIncludes(1, 
            new String[] {"common_dlg_default_button_layout_alert_type"},
            new int[] {2},
            new int[] { com.alvivo.lib.contents.R.layout.common_dlg_default_button_layout_alert_type});
        // Each group takes four consecutive slots: network construction uses 3 (group), 4 (pass),
        // 5 (fail) and 6 (text); location uses 7 to 10; frequency uses 11 to 14; etSignificant
        // takes 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alvivo.R.id.rgNetworkConstruction, 3);
        sViewsWithIds.put(com.alvivo.R.id.rbNetworkConstructionPass, 4);
        sViewsWithIds.put(com.alvivo.R.id.rbNetworkConstructionFail, 5);
        sViewsWithIds.put(com.alvivo.R.id.etNetworkConstruction, 6);
        sViewsWithIds.put(com.alvivo.R.id.rgLocation, 7);
        sViewsWithIds.put(com.alvivo.R.id.rbLocationPass, 8);
        sViewsWithIds.put(com.alvivo.R.id.rbLocationFail, 9);
        sViewsWithIds.put(com.alvivo.R.id.etLocation, 10);
        sViewsWithIds.put(com.alvivo.R.id.rgFreq, 11);
        sViewsWithIds.put(com.alvivo.R.id.rbFreqPass, 12);
        sViewsWithIds.put(com.alvivo.R.id.rbFreqFail, 13);
        sViewsWithIds.put(com.alvivo.R.id.etFreq, 14);
        sViewsWithIds.put(com.alvivo.R.id.etSignificant, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DlgEumResultInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DlgEumResultInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: etFreq comes first
        // from bindings[14], and rgNetworkConstruction comes last from bindings[3]. The 1 is one
        // observed field, the button row.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[15]
            , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding) bindings[2]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioGroup) bindings[3]
            );
        // Makes the button row a child binding so its changes arrive as local field 0.
        setContainedBinding(this.lyCommonButton);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first bind; without it the included row would not be bound until some
        // later change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2), the full-invalidation bit; the child binding is
                // invalidated on its own right after.
                mDirtyFlags = 0x2L;
        }
        lyCommonButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a bind is pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work also counts, so waiting on this binding covers the button row
        // too.
        if (lyCommonButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so every id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the child binding on the same lifecycle owner as the dialog binding.
        lyCommonButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLyCommonButton((com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyCommonButton(com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding LyCommonButton, int fieldId) {
        // Only fieldId 0 sets bit 0 (0x1) and triggers a rebind; other ids leave the flags
        // unchanged and return false.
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
            // Reads and clears the flags under the lock, so any bit set while binding runs
            // schedules a fresh pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work in the pass is running the child's pending bindings.
        executeBindingsOn(lyCommonButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyCommonButton
        flag 1 (0x2L): null
    flag mapping end*/
}
