/*
 * Concrete binding for dlg_private5g_result_file_list. mapBindings fills a 9-slot array: slot 0 is
 * the root and slot 1 is the inner LinearLayout that holds the common button include in slot 2.
 * Slots 3 to 8 are the views with ids. The layout has no variables, and mDirtyFlags uses bit 0 for
 * changes reported by the include and bit 1 for invalidateAll. Rebinding only forwards to the
 * included button binding.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvivo.R;

public class DlgPrivate5gResultFileListBindingImpl extends DlgPrivate5gResultFileListBinding  {

    /**
     * Nine slots, the same count given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include is defined in the com.alvivo.lib.contents module, so its layout id comes
        // from that module's R class. It is placed in slot 2 inside the view in slot 1.
        sIncludes.setIncludes(1,
                new String[] {"common_dlg_default_button_layout_alert_type_2"},
                new int[] {2},
                new int[] {com.alvivo.lib.contents.R.layout.common_dlg_default_button_layout_alert_type_2});
        // For example, R.id.rvTestResultFileList maps to slot 8, which the constructor casts to
        // RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnExit, 3);
        sViewsWithIds.put(R.id.internalStoragePathView, 4);
        sViewsWithIds.put(R.id.cbAll, 5);
        sViewsWithIds.put(R.id.tvTitleName, 6);
        sViewsWithIds.put(R.id.tvTitleDate, 7);
        sViewsWithIds.put(R.id.rvTestResultFileList, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public DlgPrivate5gResultFileListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DlgPrivate5gResultFileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the single included binding, which matches case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.CheckBox) bindings[5]
            , (com.alvivo.csa_v1.view.InternalStoragePathView) bindings[4]
            , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertType2Binding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Makes this object the container of the button binding, so the child's rebind requests go
        // through this one.
        setContainedBinding(this.lyCommonButton);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after every field is set, because invalidateAll reads lyCommonButton.
        invalidateAll();
    }

    /**
     * Sets only bit 1 so hasPendingBindings is true, then invalidates the child and schedules a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        lyCommonButton.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags first, then the child.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lyCommonButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * No variables are declared, so any id returns true and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the owner on, so the included binding observes data on the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lyCommonButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the button include, is handled. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLyCommonButton((com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertType2Binding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x1 and asks for a rebind, and other ids are ignored.
     */
    private boolean onChangeLyCommonButton(com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertType2Binding LyCommonButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the flags under the lock before the child runs, so changes that arrive during
     * execution are kept for the next pass. Only the included button binding is executed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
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
