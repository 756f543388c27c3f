/*
 * Builds the dlg_eum_complete binding by walking the inflated tree once with mapBindings. It
 * passes the found views to the parent constructor by slot and wraps the included button layout as
 * a nested binding. mDirtyFlags records pending work: invalidateAll sets bit 0x2, and a change in
 * the included binding sets bit 0x1. executeBindings clears both flags and forwards to the
 * included binding, since the layout binds no variables of its own.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

/**
 * The unqualified R is the library's resource class, used for the included layout, so the app's
 * own ids are written as com.alvivo.R.
 */
public class DlgEumCompleteBindingImpl extends DlgEumCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the bindings array: root layout 0, inner layout 1, included buttons
        // 2, storage path view 3 and file name field 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The view in slot 1 holds the include tagged common_dlg_default_button_layout_cmd_type_2,
        // and its binding goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"common_dlg_default_button_layout_cmd_type_2"},
            new int[] {2},
            new int[] {R.layout.common_dlg_default_button_layout_cmd_type_2});
        // These views are found by id rather than by tag, and each id maps to the slot it fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alvivo.R.id.internalStoragePathView, 3);
        sViewsWithIds.put(com.alvivo.R.id.etFileName, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DlgEumCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DlgEumCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observed id 0 for lyCommonButton, and the slots are
        // passed in the parent's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (com.alvivo.csa_v1.view.InternalStoragePathView) bindings[3]
            , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdType2Binding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag that mapBindings used to find this view is cleared once the view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The included binding is registered as local field 0, so its changes reach onFieldChange.
        setContainedBinding(this.lyCommonButton);
        // The root is tagged with this binding, so DataBindingUtil.getBinding on the root returns
        // it.
        setRootTag(root);
        // The all-ones starting flags are replaced by 0x2, and a first executeBindings is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, because executeBindings only forwards to it.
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
        // Pending work inside the included binding counts as pending here.
        if (lyCommonButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lyCommonButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other id returns false, which
                // requests no rebind.
                return onChangeLyCommonButton((com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdType2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyCommonButton(com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdType2Binding LyCommonButton, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // With the flags at 0x2 after invalidateAll, this makes them 0x3 until
                    // executeBindings clears them.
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
            // The flags are read and reset under the same lock as the setters, so a change
            // arriving mid-rebind sets its bit again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(lyCommonButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyCommonButton
        flag 1 (0x2L): null
    flag mapping end*/
}
