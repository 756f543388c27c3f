/*
 * Builds the marker list binding. A static table maps each of the sixteen ids to a slot,
 * mapBindings walks the root to fill a seventeen-slot array, and the constructor passes slots 1 to
 * 16 up as the button and title fields. With no includes, variables or observed fields, the only
 * state is the dirty-flag word, which invalidateAll sets to 0x1 and executeBindings clears.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding implementation for dlg_common_marker_controller_list_view. The layout has no variables
 * or expressions, so binding only finds the views.
 */
public class DlgCommonMarkerControllerListViewBindingImpl extends DlgCommonMarkerControllerListViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings only looks views up by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // btnMarker01 goes to slot 1, and so on up to btnMarker15 in slot 15; slot 0 is kept for
        // the root.
        sViewsWithIds.put(R.id.btnMarker01, 1);
        sViewsWithIds.put(R.id.btnMarker02, 2);
        sViewsWithIds.put(R.id.btnMarker03, 3);
        sViewsWithIds.put(R.id.btnMarker04, 4);
        sViewsWithIds.put(R.id.btnMarker05, 5);
        sViewsWithIds.put(R.id.btnMarker06, 6);
        sViewsWithIds.put(R.id.btnMarker07, 7);
        sViewsWithIds.put(R.id.btnMarker08, 8);
        sViewsWithIds.put(R.id.btnMarker09, 9);
        sViewsWithIds.put(R.id.btnMarker10, 10);
        sViewsWithIds.put(R.id.btnMarker11, 11);
        sViewsWithIds.put(R.id.btnMarker12, 12);
        sViewsWithIds.put(R.id.btnMarker13, 13);
        sViewsWithIds.put(R.id.btnMarker14, 14);
        sViewsWithIds.put(R.id.btnMarker15, 15);
        // Slot 16 is the last one, which is why the array size passed to mapBindings is 17.
        sViewsWithIds.put(R.id.tvListTitle, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgCommonMarkerControllerListViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DlgCommonMarkerControllerListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange below returns false for every input.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag on the root is cleared once the root has been found; setRootTag then stores this
        // binding against root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables are declared, so every id is accepted and nothing changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only clears the flags; there are no expressions to apply, so this pass changes no
            // view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
