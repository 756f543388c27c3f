/*
 * Concrete binding for content_vswr. Its constructor collects six views with mapBindings, wires
 * the included common-parameter layout as a contained binding, and clears the tags used for
 * lookup. It then marks everything dirty. Dirty state lives in one long of bit flags guarded by
 * synchronized(this). Change notices from basicParameter set bit 0, and invalidateAll sets bit 1.
 * executeBindings clears the flags and forwards the work to the included binding, because this
 * layout has no variables of its own.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.BR;
import com.alvivo.lib.contents.R;

public class ContentVswrBindingImpl extends ContentVswrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has six slots, one for each entry of the bindings array. Slot 1, the inner
        // LinearLayout, hosts the content_sa_common_param include, whose binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"content_sa_common_param"},
            new int[] {4},
            new int[] {R.layout.content_sa_common_param});
        // The marker table and the graph are found by id into slots 3 and 5. Slot 0 is the root
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.marker_table, 3);
        sViewsWithIds.put(R.id.spectrum_graph, 5);
    }
    // views
    @NonNull
    private final ContentSpCommonIndicatorsBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ContentVswrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[6] indexed as described by sIncludes
        // and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentVswrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count for basicParameter. bindings[0] is the root, so
        // siteMasterVswrContent is the root LinearLayout itself. The marker table view is wrapped
        // in its own binding only when it was found.
        super(bindingComponent, root, 1
            , (com.alvivo.lib.contents.databinding.ContentSaCommonParamBinding) bindings[4]
            , (bindings[3] != null) ? MarkerTableLayoutBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[0]
            , (com.alvivo.lib.graph.GraphContainer) bindings[5]
            );
        // Registers the included binding so that it shares this binding's lifecycle owner and
        // rebind scheduling.
        setContainedBinding(this.basicParameter);
        this.mboundView0 = (bindings[2] != null) ? ContentSpCommonIndicatorsBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tags that mapBindings read, so the views no longer carry binding markers.
        this.mboundView1.setTag(null);
        this.siteMasterVswrContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any earlier flags with bit 1 (0x2), which also discards the all-ones start value.
     * It then invalidates the included layout too, so both rebind on the next frame.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        basicParameter.invalidateAll();
        requestRebind();
    }

    /**
     * Pending means either a set bit here or pending work inside basicParameter. The lock covers
     * only this binding's own flags.
     */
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

    /**
     * There are no binding variables, so every id is reported as accepted without storing
     * anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        basicParameter.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, basicParameter, is observed; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBasicParameter((com.alvivo.lib.contents.databinding.ContentSaCommonParamBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0; a change of any single field is ignored and
     * returns false.
     */
    private boolean onChangeBasicParameter(com.alvivo.lib.contents.databinding.ContentSaCommonParamBinding BasicParameter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed atomically, so a change that arrives during the rebind sets
     * fresh bits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All real binding work is in the included layout, which gets its pending bindings run
        // here.
        executeBindingsOn(basicParameter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): basicParameter
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}
