/*
 * Concrete binding for the field-check settings layout: it maps the layout's view ids to slots in
 * an array, hands those views to the parent constructor, then marks everything dirty. Dirty state
 * lives in one long guarded by synchronized(this). invalidateAll sets it to 1 and asks for a
 * rebind, executeBindings takes and clears it, and hasPendingBindings reports whether it is
 * nonzero. No variables or observable fields are bound, so a rebind only clears the flag.
 */
package com.alvivo.lib.contents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public class ContentEumFieldCheckSettingBindingImpl extends ContentEumFieldCheckSettingBinding  {

    /**
     * Null because the layout includes no other binding layouts that need their own binding
     * objects.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings fills; index 0 is left for
        // the root view, so ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etCallName, 1);
        sViewsWithIds.put(R.id.etAssignedBand, 2);
        sViewsWithIds.put(R.id.etAssignedDate, 3);
        sViewsWithIds.put(R.id.etPermissionNumber, 4);
        sViewsWithIds.put(R.id.etLocation, 5);
        sViewsWithIds.put(R.id.etSpreadType, 6);
        sViewsWithIds.put(R.id.etAuthNumber, 7);
        sViewsWithIds.put(R.id.etVendor, 8);
        sViewsWithIds.put(R.id.btnAdd, 9);
        sViewsWithIds.put(R.id.btnHSView, 10);
        sViewsWithIds.put(R.id.btnLayout, 11);
        sViewsWithIds.put(R.id.tvCenterFreq, 12);
        sViewsWithIds.put(R.id.tvSSBFreqName, 13);
        sViewsWithIds.put(R.id.tvSSBFreq, 14);
        sViewsWithIds.put(R.id.dSpnBW, 15);
        sViewsWithIds.put(R.id.dSpnTimeInterval, 16);
        sViewsWithIds.put(R.id.btnConfig, 17);
        sViewsWithIds.put(R.id.etDlSlot, 18);
        sViewsWithIds.put(R.id.etUlSlot, 19);
        sViewsWithIds.put(R.id.etSymbol, 20);
        sViewsWithIds.put(R.id.lySlot, 21);
        sViewsWithIds.put(R.id.lySymbol, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ContentEumFieldCheckSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root at index 0 plus the 22 ids registered above at indices 1 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ContentEumFieldCheckSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot registered for that view, in the parent's parameter order; for
        // example etCallName was stored at index 1, so bindings[1] is the tenth argument, matching
        // the parent's etCallName position.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[17]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[15]
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[16]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[2]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[3]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[7]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[1]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[18]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[5]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[4]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[6]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[20]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[19]
            , (com.alvivo.lib.util.layout.InputTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Index 0 holds the layout's root, which mapBindings fills without an entry in
        // sViewsWithIds.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links the root view to this binding, so a later lookup on the same view
        // returns this object instead of building a new one.
        setRootTag(root);
        // Replaces the field's initial all-ones value with the single bit 1 and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since this binding tracks no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings has run and cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variableId as handled and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (local field count 0), so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a concurrent invalidateAll is either
            // taken in this pass or left set for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
