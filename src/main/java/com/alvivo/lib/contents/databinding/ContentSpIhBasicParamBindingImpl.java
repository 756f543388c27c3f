/*
 * Concrete binding for the basic parameter layout. It extends the common parameter set with three
 * more rows: offset, span and sweep time. The id table assigns slots 1 to 11 to container and row
 * layouts and slots 12 to 28 to text views. mapBindings fills a 29-slot array from the root's
 * tree, and the constructor casts each slot in order for the base class. There are no variables,
 * so binding passes only reset the dirty flag.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public class ContentSpIhBasicParamBindingImpl extends ContentSpIhBasicParamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The first eight ids are the same as in the common parameter binding, but the text view
        // slots are shifted. For example, tv_sp_common_param_value_1 is slot 12 here and slot 9
        // there, so indices cannot be copied between the two classes.
        sViewsWithIds.put(R.id.lySpCommonParam, 1);
        sViewsWithIds.put(R.id.ly_sp_common_param_itme_1, 2);
        sViewsWithIds.put(R.id.ly_sp_common_param_itme_2, 3);
        sViewsWithIds.put(R.id.ly_sp_common_param_itme_3, 4);
        sViewsWithIds.put(R.id.ly_sp_common_param_itme_4, 5);
        sViewsWithIds.put(R.id.ly_sp_common_param_itme_5, 6);
        sViewsWithIds.put(R.id.ly_sp_common_param_itme_6, 7);
        sViewsWithIds.put(R.id.lySpCommonParamItme7, 8);
        // The three extra row layouts take slots 9 to 11. This pushes every text view up by 3
        // slots compared with the common parameter table.
        sViewsWithIds.put(R.id.lySpIhOffset, 9);
        sViewsWithIds.put(R.id.lySpIhSpan, 10);
        sViewsWithIds.put(R.id.lySpIhSweepTime, 11);
        sViewsWithIds.put(R.id.tv_sp_common_param_value_1, 12);
        sViewsWithIds.put(R.id.tv_sp_common_param_value_2, 13);
        sViewsWithIds.put(R.id.tv_sp_common_param_value_3, 14);
        sViewsWithIds.put(R.id.tv_sp_common_param_value_4, 15);
        sViewsWithIds.put(R.id.tv_sp_common_param_value_5, 16);
        sViewsWithIds.put(R.id.tv_sp_common_param_value_6, 17);
        sViewsWithIds.put(R.id.tv_sp_common_param_value_7, 18);
        sViewsWithIds.put(R.id.tvSpCommonParamValueName1, 19);
        sViewsWithIds.put(R.id.tvSpCommonParamValueName2, 20);
        sViewsWithIds.put(R.id.tvSpCommonParamValueName3, 21);
        sViewsWithIds.put(R.id.tvSpCommonParamValueName4, 22);
        sViewsWithIds.put(R.id.tvSpCommonParamValueName5, 23);
        sViewsWithIds.put(R.id.tv_sp_common_param_value_name_6, 24);
        sViewsWithIds.put(R.id.tvSpCommonParamValueName7, 25);
        sViewsWithIds.put(R.id.tvSpIhOffset, 26);
        sViewsWithIds.put(R.id.tvSpIhSpan, 27);
        sViewsWithIds.put(R.id.tvSpIhSweepTime, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentSpIhBasicParamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 = 28 identified views + the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ContentSpIhBasicParamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the common parameter binding, slot 1 is cast to LinearLayout here, so the
        // lySpCommonParam container must be a LinearLayout in this layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag before the root is linked to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only defined flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to the superclass, no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only clears the pending state; no view is written.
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
