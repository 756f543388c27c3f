/*
 * Concrete binding for the PCI scan setting layout; it locates its views once and then does no
 * ongoing binding work. The constructor uses mapBindings to walk the inflated tree and place each
 * view in a slot array: sViewsWithIds maps view ids to slots 1 to 16, and the root LinearLayout
 * takes slot 0. The constructor then hands the slots to the parent constructor in that
 * constructor's parameter order. The layout binds no expressions, so the dirty-flag cycle only
 * records that a rebind was requested, and executeBindings merely clears the flag.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public class ContentPciScanSettingBindingImpl extends ContentPciScanSettingBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes read in the private constructor; for example,
        // R.id.btnLTESettingClear maps to 15, and bindings[15] is the first Button passed to the
        // parent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rGroupTab, 1);
        sViewsWithIds.put(R.id.rBtnTab0, 2);
        sViewsWithIds.put(R.id.rBtnTab1, 3);
        sViewsWithIds.put(R.id.rBtnTab2, 4);
        sViewsWithIds.put(R.id.rBtnTab3, 5);
        sViewsWithIds.put(R.id.rBtnTab4, 6);
        sViewsWithIds.put(R.id.rBtnTab5, 7);
        sViewsWithIds.put(R.id.rBtnTab6, 8);
        sViewsWithIds.put(R.id.rBtnTab7, 9);
        sViewsWithIds.put(R.id.rBtnTab8, 10);
        sViewsWithIds.put(R.id.rBtnTab9, 11);
        sViewsWithIds.put(R.id.btnScenarioManager, 12);
        sViewsWithIds.put(R.id.btnNRSettingClear, 13);
        sViewsWithIds.put(R.id.rvNR, 14);
        sViewsWithIds.put(R.id.btnLTESettingClear, 15);
        sViewsWithIds.put(R.id.rvLTE, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentPciScanSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: index 0 for the root plus the sixteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ContentPciScanSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[12]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag has served its purpose once mapBindings has run, so it is cleared;
        // setRootTag then records this binding on root so that a later bind on the same view can
        // find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; the field starts at all ones, so
                // hasPendingBindings reports true even before invalidateAll runs.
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
            // No variables are stored; every id is reported as accepted.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
}
