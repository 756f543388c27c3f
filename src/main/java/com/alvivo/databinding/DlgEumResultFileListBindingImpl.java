/*
 * Binds the result-file-list dialog layout to the typed view fields declared by its parent class.
 * Two static tables tell mapBindings which of the nine slots each view or included layout fills.
 * The private constructor casts those slots into the parent's fields, links the included button
 * row as a child binding and calls invalidateAll so the first frame is bound. Later changes flow
 * through onFieldChange into mDirtyFlags. executeBindings then clears those flags and runs the
 * included binding, since this layout declares no variables of its own.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DlgEumResultFileListBindingImpl extends DlgEumResultFileListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 and 1 are the two LinearLayouts held below, 2 is the included button
        // binding, and 3 to 8 are the views looked up by ID.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside slot 1, the inner LinearLayout, and its binding object is stored
        // in slot 2, inflated from the shared library layout.
        sIncludes.setIncludes(1, 
            new String[] {"common_dlg_default_button_layout_alert_type_2"},
            new int[] {2},
            new int[] { com.alvivo.lib.contents.R.layout.common_dlg_default_button_layout_alert_type_2});
        // Maps each view ID to its slot so mapBindings can, for example, place btnExit in
        // bindings[3]; the constructor then casts that slot to Button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alvivo.R.id.btnExit, 3);
        sViewsWithIds.put(com.alvivo.R.id.internalStoragePathView, 4);
        sViewsWithIds.put(com.alvivo.R.id.cbAll, 5);
        sViewsWithIds.put(com.alvivo.R.id.tvTitleName, 6);
        sViewsWithIds.put(com.alvivo.R.id.tvTitleDate, 7);
        sViewsWithIds.put(com.alvivo.R.id.rvTestResultFileList, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public DlgEumResultFileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DlgEumResultFileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, lyCommonButton, handled as local
        // field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.CheckBox) bindings[5]
            , (com.alvivo.csa_v1.view.InternalStoragePathView) bindings[4]
            , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertType2Binding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the included binding as a child, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.lyCommonButton);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2), the full-invalidation bit; the included binding is
                // invalidated on its own just after, so both report pending work.
                mDirtyFlags = 0x2L;
        }
        lyCommonButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the button row also counts, so a caller waiting on this binding also
        // waits for the row.
        if (lyCommonButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so the id and value are ignored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        lyCommonButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLyCommonButton((com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertType2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyCommonButton(com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertType2Binding LyCommonButton, int fieldId) {
        // Only fieldId 0 sets bit 0 (0x1) and asks for a rebind; any other id returns false.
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
            // Reads and clears the flags under the lock, so a change made during binding sets new
            // bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this pass.
        executeBindingsOn(lyCommonButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyCommonButton
        flag 1 (0x2L): null
    flag mapping end*/
}
