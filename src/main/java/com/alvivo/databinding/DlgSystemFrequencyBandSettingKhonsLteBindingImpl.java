/*
 * Builds the concrete binding for the dlg_system_frequency_band_setting_khons_lte layout. A static
 * table gives each view id a slot from 1 to 18, and mapBindings fills a 19-slot array in which
 * slot 0 is the root LinearLayout. The constructor casts each slot into the superclass
 * constructor's parameters, tags the root and marks the binding dirty. Binding state is a single
 * dirty-flag long that is read and written under synchronized(this): invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public class DlgSystemFrequencyBandSettingKhonsLteBindingImpl extends DlgSystemFrequencyBandSettingKhonsLteBinding {

    /**
     * Null means the layout contains no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; for example R.id.btnNext
        // maps to slot 18, which the constructor casts to a Button and passes as btnNext.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.rgBandPresetCategory, 2);
        sViewsWithIds.put(R.id.rbRU, 3);
        sViewsWithIds.put(R.id.rbRIU, 4);
        sViewsWithIds.put(R.id.rbOpticalRepeater, 5);
        sViewsWithIds.put(R.id.rbRfRepeater, 6);
        sViewsWithIds.put(R.id.rbFemto, 7);
        sViewsWithIds.put(R.id.rbMicroRepeater, 8);
        sViewsWithIds.put(R.id.lyVendor, 9);
        sViewsWithIds.put(R.id.rgItemVendor, 10);
        sViewsWithIds.put(R.id.lyMIMO, 11);
        sViewsWithIds.put(R.id.rgItemMIMO, 12);
        sViewsWithIds.put(R.id.lyOutput, 13);
        sViewsWithIds.put(R.id.rgItemOutput, 14);
        sViewsWithIds.put(R.id.lyService, 15);
        sViewsWithIds.put(R.id.rgItemService, 16);
        sViewsWithIds.put(R.id.btnPrev, 17);
        sViewsWithIds.put(R.id.btnNext, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgSystemFrequencyBandSettingKhonsLteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 19 must cover the highest slot in sViewsWithIds (18) plus slot 0 for the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DlgSystemFrequencyBandSettingKhonsLteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.RadioGroup) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so a later bind
        // on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first binding pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-reset in executeBindings
        // or the check in hasPendingBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass that leads to executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; after construction this stays true until
            // executeBindings resets the flags to 0.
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
        // With no observed local fields there is nothing to react to, so false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the lock, so that hasPendingBindings returns false
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
