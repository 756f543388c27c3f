/*
 * Binds the cloud server setting dialog by walking the inflated view tree once. The public
 * constructor calls mapBindings to collect ten views into an array, using sIncludes for the
 * included button layout and sViewsWithIds for the views with ids. The private constructor then
 * casts each slot into the parent's fields. No layout variables or expressions exist, so a rebind
 * only forwards to the nested lyCommonButton binding. mDirtyFlags records that a forward is
 * pending; invalidation and nested-change callbacks set bits in it, and executeBindings clears it.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvivo.lib.contents.R;

public class DlgSystemCloudServerSettingBindingImpl extends DlgSystemCloudServerSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ten slots are the root (0), the inner LinearLayout (1), the include (2), and the
        // seven views with ids (3 to 9).
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside slot 1, and its binding goes into slot 2 using the library
        // module's button layout resource.
        sIncludes.setIncludes(1, 
            new String[] {"common_dlg_default_button_layout_alert_type"},
            new int[] {2},
            new int[] {R.layout.common_dlg_default_button_layout_alert_type});
        // Maps each view id to its slot. The private constructor reads these same indices, so the
        // two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alvivo.R.id.lyKhons5G, 3);
        sViewsWithIds.put(com.alvivo.R.id.rb5gKhons, 4);
        sViewsWithIds.put(com.alvivo.R.id.lyKhonsLTE, 5);
        sViewsWithIds.put(com.alvivo.R.id.rbLteKhons, 6);
        sViewsWithIds.put(com.alvivo.R.id.lyIXACloud, 7);
        sViewsWithIds.put(com.alvivo.R.id.rbIxaCloud, 8);
        sViewsWithIds.put(com.alvivo.R.id.tvServerURL, 9);
    }
    /**
     * The root and the container of the include have no ids, so they are known only by slots 0 and
     * 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DlgSystemCloudServerSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array that the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DlgSystemCloudServerSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 makes the nested button binding local field 0, which is the only case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Links the included binding to this one, so its rebinding runs as part of this binding's
        // passes.
        setContainedBinding(this.lyCommonButton);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag the layout placed on this view once the view has been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on the same view returns
        // this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass as soon as construction
        // ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, the catch-all bit. It replaces any earlier bits instead of
                // adding to them, because a full rebind covers them all.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so its views are refreshed in the same pass.
        lyCommonButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has dirty bits or the nested binding does.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included layout observes under the same lifecycle.
        lyCommonButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field 0 exists, the nested button binding. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLyCommonButton((com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyCommonButton(com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding LyCommonButton, int fieldId) {
        // fieldId 0 signals a change to the nested binding as a whole. It sets bit 0x1 and returns
        // true so a rebind is scheduled.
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
        // Flags are read and cleared under the lock, so a change that arrives during the pass sets
        // them again and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The nested binding's pending work runs here. Nothing in this class depends on the flags
        // just read.
        executeBindingsOn(lyCommonButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyCommonButton
        flag 1 (0x2L): null
    flag mapping end*/
}
