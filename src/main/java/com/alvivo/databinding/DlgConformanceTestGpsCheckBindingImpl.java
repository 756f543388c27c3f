/*
 * Binds a dialog layout whose live content is an included common button layout, held as
 * lyCommonButton, next to a guide text view. The constructor maps the inflated view tree into a
 * four-slot array, passes the slots to the superclass, links the included binding as a child and
 * marks everything dirty. A change reported by the child sets a dirty bit. executeBindings clears
 * the bits and forwards to the child, so rebinding this dialog means rebinding its buttons.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.R;

public class DlgConformanceTestGpsCheckBindingImpl extends DlgConformanceTestGpsCheckBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the outer LinearLayout, 1 the LinearLayout that hosts the include, 2
        // the included button binding and 3 the guide text view; the size must match the count
        // given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The view in slot 1 contains one include of the named layout, and that include's binding
        // goes into slot 2; the last array gives the layout resource from the contents library.
        sIncludes.setIncludes(1, 
            new String[] {"common_dlg_default_button_layout_alert_type"},
            new int[] {2},
            new int[] {com.alvivo.lib.contents.R.layout.common_dlg_default_button_layout_alert_type});
        sViewsWithIds = new android.util.SparseIntArray();
        // The guide text view is found by its ID and placed in slot 3.
        sViewsWithIds.put(R.id.tvGpsGuide, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DlgConformanceTestGpsCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DlgConformanceTestGpsCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the included binding is local field 0,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already located this view, so its tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes the included binding a child, so its rebinding runs through this binding's
        // executeBindings.
        setContainedBinding(this.lyCommonButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is replaced by 0x2; the flags
                // stay non-zero, so the binding still counts as pending.
                mDirtyFlags = 0x2L;
        }
        lyCommonButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first, and the child is asked only when they
            // are zero.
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
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        if (fieldId == 0) {
            synchronized(this) {
                    // Only fieldId 0 sets 0x1; any other id returns false and leaves the flags as
                    // they are.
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
            // Reading and resetting happen together under the lock, so a change that arrives
            // during binding sets a fresh bit for the next pass.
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
