/*
 * Concrete binding for dlg_auto_sa_repeater_detail. mapBindings fills five slots: slot 0 is the
 * root, slot 1 is the LinearLayout holding the include, slot 2 is the included button binding, and
 * slots 3 and 4 are tvModel and tvNetwork. There are no layout variables, so the binding logic
 * only tracks dirty state and forwards invalidation, lifecycle and execution to the included
 * binding. mDirtyFlags is guarded by synchronized(this); bit 0x1 marks a change reported by the
 * child and bit 0x2 marks a full invalidation.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

public class DlgAutoSaRepeaterDetailBindingImpl extends DlgAutoSaRepeaterDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size of 5 matches the slot count given to mapBindings, so valid slots are 0 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include lives inside slot 1 and its binding goes to slot 2. Its layout id comes from
        // the lib.contents R, while view ids use com.alvivo.R.
        sIncludes.setIncludes(1,
                new String[]{"common_dlg_default_button_layout_alert_type"},
                new int[]{2},
                new int[]{R.layout.common_dlg_default_button_layout_alert_type});
        // Views found by id take slots 3 and 4; for example, the view with id tvNetwork goes to
        // slot 4 and becomes the tvNetwork argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alvivo.R.id.tvModel, 3);
        sViewsWithIds.put(com.alvivo.R.id.tvNetwork, 4);
    }

    /**
     * Slots 0 and 1 are held only so that their binding tags can be cleared in the constructor.
     */
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * All bits start set, so the binding reads as dirty until invalidateAll sets the flags to 2.
     */
    private long mDirtyFlags = -1L;

    public DlgAutoSaRepeaterDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the parent constructor, so its array is built here and
        // passed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DlgAutoSaRepeaterDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the included binding is the only observed field, with local id 0.
        super(bindingComponent, root, 1
                , (CommonDlgDefaultButtonLayoutAlertTypeBinding) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Registers the child so that its change notifications reach onFieldChange and it is
        // rebound along with this binding.
        setContainedBinding(this.lyCommonButton);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        // Removes the layout tag that mapBindings relied on, so the view no longer carries a
        // binding tag.
        this.mboundView1.setTag(null);
        // Associates this binding with the root view so that a lookup on that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-invalidation bit and invalidates the child too, then schedules a
            // rebind.
            mDirtyFlags = 2;
        }
        lyCommonButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the own flags under the lock first, then asks the child; either one being pending
        // is enough.
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lyCommonButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the included binding, is observed; any other id returns false and no
        // rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeLyCommonButton((CommonDlgDefaultButtonLayoutAlertTypeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLyCommonButton(CommonDlgDefaultButtonLayoutAlertTypeBinding LyCommonButton, int fieldId) {
        // Field id 0 signals a change to the whole included binding; returning true tells
        // ViewDataBinding to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting together under the lock means a change that lands mid-pass marks
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(lyCommonButton);
    }
}
