/*
 * Binds the filter mount dialog, whose live content is the included common button layout next to a
 * filter image and a guide text. The constructor maps the view tree into a five-slot array, gives
 * the slots to the superclass, makes the included binding a child and marks everything dirty. When
 * the child reports a change, a dirty bit is set. executeBindings clears the bits and only runs
 * the child's pending bindings, and lifecycle ownership is passed on to the child as well.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.R;

public class DlgConformanceTestMountFilterBindingImpl extends DlgConformanceTestMountFilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the outer LinearLayout, 1 the LinearLayout that hosts the include, 2
        // the included button binding, 3 the filter image and 4 the guide text.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Declares one include inside the view in slot 1, with its binding stored in slot 2; the
        // last array names the layout resource from the contents library.
        sIncludes.setIncludes(1, 
            new String[] {"common_dlg_default_button_layout_alert_type"},
            new int[] {2},
            new int[] {com.alvivo.lib.contents.R.layout.common_dlg_default_button_layout_alert_type});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without an include are found by ID, giving slots 3 and 4.
        sViewsWithIds.put(R.id.imgFilter, 3);
        sViewsWithIds.put(R.id.tvFilterMountGuide, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DlgConformanceTestMountFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DlgConformanceTestMountFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects the image, then the button binding, then the text, so the slots
        // are passed as 3, 2, 4 and not in index order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already found this view, so its tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes lyCommonButton a child of this binding, so its pending work runs through
        // executeBindings here.
        setContainedBinding(this.lyCommonButton);
        setRootTag(root);
        // Starts with a pending state and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 with 0x2; the flags stay non-zero, so
                // hasPendingBindings still reports true.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full rebind covers the buttons.
        lyCommonButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags come first; the child is asked only when they are zero.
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
        // Gives the child the same owner, so the included layout observes with this dialog's
        // lifecycle.
        lyCommonButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the included binding, the single observed field declared in the
            // constructor.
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
            // Reading and resetting happen together under the lock, so a change during binding is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only binding work is executing the child's pending bindings.
        executeBindingsOn(lyCommonButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyCommonButton
        flag 1 (0x2L): null
    flag mapping end*/
}
