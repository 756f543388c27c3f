/*
 * Implements the content_dtf binding. A static table tells mapBindings where each view or included
 * layout goes in a six-slot array, and the constructor copies those slots into the typed fields. A
 * single dirty-flag word, guarded by synchronizing on this, records whether the included parameter
 * binding changed or a full refresh was requested. invalidateAll and onFieldChange set bits in it;
 * executeBindings clears them and re-runs the included binding. Invalidation, pending checks and
 * lifecycle owner are all forwarded to basicParameter, so it stays in step with this binding.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.BR;
import com.alvivo.lib.contents.R;

public class ContentDtfBindingImpl extends ContentDtfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots, read by the constructor as: 0 the content layout, 1 an inner LinearLayout, 2
        // the indicators view, 3 the marker table, 4 the included parameter binding, 5 the graph.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The view in slot 1 holds the layout included under "content_sa_common_param", and its
        // binding is placed in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"content_sa_common_param"},
            new int[] {4},
            new int[] {R.layout.content_sa_common_param});
        sViewsWithIds = new SparseIntArray();
        // These views are located by id: marker_table goes to slot 3 and spectrum_graph to slot 5.
        sViewsWithIds.put(R.id.marker_table, 3);
        sViewsWithIds.put(R.id.spectrum_graph, 5);
    }
    // views
    @NonNull
    private final com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ContentDtfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentDtfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 registers one local observable field, id 0, which onFieldChange maps to
        // basicParameter. Slot 3 holds a plain view, which is wrapped with
        // MarkerTableLayoutBinding.bind only if it was found; otherwise the field is null.
        super(bindingComponent, root, 1
            , (com.alvivo.lib.contents.databinding.ContentSaCommonParamBinding) bindings[4]
            , (bindings[3] != null) ? com.alvivo.lib.contents.databinding.MarkerTableLayoutBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[0]
            , (com.alvivo.lib.graph.GraphContainer) bindings[5]
            );
        this.mDirtyFlags = -1;
        setContainedBinding(this.basicParameter);
        // Wrapped only when slot 2 was filled; otherwise mboundView0 stays null.
        this.mboundView0 = (bindings[2] != null) ? com.alvivo.lib.contents.databinding.ContentSpCommonIndicatorsBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.siteMasterDtfContent.setTag(null);
        setRootTag(root);
        // Marks the whole binding dirty and schedules a first binding pass, so the views are
        // populated without any caller action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned here, not OR-ed in. A pending 0x1 is dropped, but 0x2 alone
                // is non-zero, so hasPendingBindings reports true and the next executeBindings
                // still runs.
                mDirtyFlags = 0x2L;
        }
        basicParameter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (basicParameter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        basicParameter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBasicParameter((com.alvivo.lib.contents.databinding.ContentSaCommonParamBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBasicParameter(com.alvivo.lib.contents.databinding.ContentSaCommonParamBinding BasicParameter, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1. Changes to a single field of the
        // included binding return false and leave the flags untouched.
        if (fieldId == BR._all) {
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
            // The flags are read and reset under the same lock the setters use. A flag raised
            // after this point is therefore kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work; this method does nothing else with the
        // snapshot taken above.
        executeBindingsOn(basicParameter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): basicParameter
        flag 1 (0x2L): null
    flag mapping end*/
}
