/*
 * Concrete binding for the spectrum layout that tracks whether the included common-param binding
 * needs rebinding. The constructor maps the inflated tree into a three-slot array, registers the
 * nested binding and marks everything dirty. Changes reported by the nested binding set a bit in
 * mDirtyFlags under the object lock, and executeBindings clears the flags and then runs the nested
 * binding's pending work. Invalidation, pending-binding checks and lifecycle owner changes are
 * also passed on to the nested binding.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.BR;
import com.alvivo.lib.contents.R;

public class ContentNr5gEirpSpectrumBindingImpl extends ContentNr5gEirpSpectrumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout. Its included content_sa_common_param layout goes to
        // slot 1, and the graph found by id goes to slot 2. The size 3 must match the count passed
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"content_sa_common_param"},
            new int[] {1},
            new int[] {R.layout.content_sa_common_param});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spectrum_graph, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentNr5gEirpSpectrumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentNr5gEirpSpectrumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.alvivo.lib.contents.databinding.ContentSaCommonParamBinding) bindings[1]
            , (com.alvivo.lib.graph.GraphContainer) bindings[2]
            );
        // Registering the nested binding makes its changes arrive in onFieldChange with local
        // field id 0, which is the one field reserved by the count 1 above.
        setContainedBinding(this.contentCommonParamLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the inflater's layout marker from the root view. setRootTag then tags the root
        // with this binding so the binding can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the general invalidation flag. Assigning it, rather than OR-ing it
                // in, replaces the all-ones starting value the field holds until the constructor
                // calls this method.
                mDirtyFlags = 0x2L;
        }
        contentCommonParamLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentCommonParamLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentCommonParamLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentCommonParamLayout((com.alvivo.lib.contents.databinding.ContentSaCommonParamBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentCommonParamLayout(ContentSaCommonParamBinding ContentCommonParamLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of the nested binding sets bit 0x1. Returning true asks
            // the base class to schedule a rebind, while any other field id returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset inside the lock, so a change reported during binding
            // sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentCommonParamLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentCommonParamLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
