/*
 * Concrete binding for the graph-type dialog layout. It locates every view once, hands them to the
 * abstract parent in the order its constructor declares, and keeps a dirty-flag word for the
 * rebinding cycle. The layout has no variables and no observed fields, so setVariable,
 * onFieldChange and executeBindings do no binding work. executeBindings only clears the pending
 * flags that invalidateAll sets and requestRebind acts on.
 */
package com.alvivo.lib.contents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.lib.contents.R;

public class DlgContentPciScanGraphTypeBindingImpl extends DlgContentPciScanGraphTypeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts, so mapBindings has nothing to expand.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for
        // the root, so the 22 ids take slots 1 to 22 and the array size passed below is 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lyRootView, 1);
        sViewsWithIds.put(R.id.rBtnLineGraph, 2);
        sViewsWithIds.put(R.id.tvLine1, 3);
        sViewsWithIds.put(R.id.rBtnBarGraph, 4);
        sViewsWithIds.put(R.id.lyLineGraph, 5);
        sViewsWithIds.put(R.id.rBtnLinePCI, 6);
        sViewsWithIds.put(R.id.rBtnLineRSSI, 7);
        sViewsWithIds.put(R.id.rBtnLineRSRP, 8);
        sViewsWithIds.put(R.id.rBtnLineRSRQ, 9);
        sViewsWithIds.put(R.id.rBtnLineCINR, 10);
        sViewsWithIds.put(R.id.rBtnLineTimeOffset, 11);
        sViewsWithIds.put(R.id.rBtnLineTimeDiff, 12);
        sViewsWithIds.put(R.id.lyBarGraph, 13);
        sViewsWithIds.put(R.id.rBtnBarPCI, 14);
        sViewsWithIds.put(R.id.tvLine2, 15);
        sViewsWithIds.put(R.id.rBtnBarRSSI, 16);
        sViewsWithIds.put(R.id.tvLine3, 17);
        sViewsWithIds.put(R.id.rBtnBarRSRP, 18);
        sViewsWithIds.put(R.id.rBtnBarRSRQ, 19);
        sViewsWithIds.put(R.id.rBtnBarCINR, 20);
        sViewsWithIds.put(R.id.rBtnBarTimeOffset, 21);
        sViewsWithIds.put(R.id.rBtnBarTimeDiff, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the view tree under root once and stores each view it finds in the slot
     * that sViewsWithIds gives that view's id.
     */
    public DlgContentPciScanGraphTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DlgContentPciScanGraphTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot assigned in the static table. For example, lyBarGraph comes
        // from bindings[13] because R.id.lyBarGraph maps to 13, and rBtnBarCINR comes from
        // bindings[20]. Changing the table without updating these indices passes the wrong view or
        // fails the cast. The 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            );
        // Slot 0 holds the root LinearLayout itself, since no id in the table claims it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, so a later bind of the same view can
        // find it.
        setRootTag(root);
        // Marks the binding dirty so the first pending pass runs, even though there is nothing to
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding sets. Any nonzero value makes hasPendingBindings
            // report true until executeBindings resets the word.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks the same object as invalidateAll and executeBindings, so the flag word is read
        // consistently with their writes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are ignored and the call always
        // reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so the switch has no cases and every change is
        // reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock; with no binding expressions, the copied value
        // is not used afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
