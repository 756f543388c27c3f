/*
 * Concrete binding for the khons_5g band dialog layout, built by the library when that layout is
 * inflated or bound. The constructor maps the tree once into a twelve-slot array. It casts slots 1
 * to 11 to the view types the parent expects and keeps slot 0, the root LinearLayout, for itself.
 * With no data-driven views, a binding pass only clears a single dirty bit.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding implementation for dlg_system_frequency_band_setting_khons_5g. The layout has no
 * variables or expressions, so binding only finds the views.
 */
public class DlgSystemFrequencyBandSettingKhons5gBindingImpl extends DlgSystemFrequencyBandSettingKhons5gBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the alphabetical order of the ids, from btnNext at 1 to tvSubTitle
        // at 11; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnNext, 1);
        sViewsWithIds.put(R.id.btnPrev, 2);
        sViewsWithIds.put(R.id.ly5G, 3);
        sViewsWithIds.put(R.id.lyLTE, 4);
        sViewsWithIds.put(R.id.lyType, 5);
        sViewsWithIds.put(R.id.lyWCDMA, 6);
        sViewsWithIds.put(R.id.rgItem5G, 7);
        sViewsWithIds.put(R.id.rgItemLTE, 8);
        sViewsWithIds.put(R.id.rgItemType, 9);
        sViewsWithIds.put(R.id.rgItemWCDMA, 10);
        sViewsWithIds.put(R.id.tvSubTitle, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgSystemFrequencyBandSettingKhons5gBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one root slot plus eleven mapped ids, which is the highest slot used plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DlgSystemFrequencyBandSettingKhons5gBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the element's type in the layout. If a RadioGroup there became
        // another view type, this would throw ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first binding pass, which has nothing to
        // update.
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
        // Ignores both arguments and returns true for every id; the layout declares no variables
        // to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0 above, so no field is observed and no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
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
