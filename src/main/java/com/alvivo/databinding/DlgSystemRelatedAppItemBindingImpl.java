/*
 * Concrete binding for dlg_system_related_app_item with no variables and no expressions: it maps
 * the ten child views that have IDs into an array, hands them to the superclass fields and tracks
 * only a dirty flag. The public constructor calls mapBindings with 11 slots: index 0 for the
 * LinearLayout root and 1 to 10 for the IDs listed in sViewsWithIds. The private constructor then
 * reads those slots back. invalidateAll, hasPendingBindings and executeBindings all share
 * mDirtyFlags under a lock on this instance.
 */
package com.alvivo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public class DlgSystemRelatedAppItemBindingImpl extends DlgSystemRelatedAppItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot in the bindings array where mapBindings stores the view with that
        // ID. The private constructor's casts depend on these numbers: icon 1 is bindings[1], name
        // 1 is bindings[2], and so on up to name 5 at bindings[10].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnAppIcon1, 1);
        sViewsWithIds.put(R.id.tvAppName1, 2);
        sViewsWithIds.put(R.id.btnAppIcon2, 3);
        sViewsWithIds.put(R.id.tvAppName2, 4);
        sViewsWithIds.put(R.id.btnAppIcon3, 5);
        sViewsWithIds.put(R.id.tvAppName3, 6);
        sViewsWithIds.put(R.id.btnAppIcon4, 7);
        sViewsWithIds.put(R.id.tvAppName4, 8);
        sViewsWithIds.put(R.id.btnAppIcon5, 9);
        sViewsWithIds.put(R.id.tvAppName5, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DlgSystemRelatedAppItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 11 is one more than the largest slot, 10, because index 0 holds the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DlgSystemRelatedAppItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the arguments follows the superclass constructor, which takes all icons and
        // then all names, so the slots are read as 1, 3, 5, 7, 9 and then 2, 4, 6, 8, 10, not in
        // sequence.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding on root so the
        // library can find it from the view. invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set, which is enough to make hasPendingBindings true until
                // executeBindings zeroes the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so an invalidateAll that runs after
            // this point is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
