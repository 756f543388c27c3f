/*
 * Implements the keypad binding for a layout with no variables or expressions. mapBindings looks
 * up each view id in sViewsWithIds and fills a 35-slot array, and the private constructor hands
 * the slots, cast by position, to the superclass. Rebinding only reads and clears mDirtyFlags
 * under the instance lock; it never changes the views.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.R;

public class DlgCustomKeypadBindingImpl extends DlgCustomKeypadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is kept for the root, so the ids here take slots 1 to 34, one each.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Example: lyTouchEvent gets slot 1, and the constructor passes bindings[1] as the
        // lyTouchEvent argument; btnCancel, at slot 34, is the last.
        sViewsWithIds.put(R.id.lyTouchEvent, 1);
        sViewsWithIds.put(R.id.lyCustomKeypad, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.btnOtaCalculator, 4);
        sViewsWithIds.put(R.id.tvValue, 5);
        sViewsWithIds.put(R.id.lyHz, 6);
        sViewsWithIds.put(R.id.btnGHz, 7);
        sViewsWithIds.put(R.id.btnMHz, 8);
        sViewsWithIds.put(R.id.btnKHz, 9);
        sViewsWithIds.put(R.id.btnHz, 10);
        sViewsWithIds.put(R.id.lySec, 11);
        sViewsWithIds.put(R.id.btnSec, 12);
        sViewsWithIds.put(R.id.btnMS, 13);
        sViewsWithIds.put(R.id.btnUS, 14);
        sViewsWithIds.put(R.id.btnNum1, 15);
        sViewsWithIds.put(R.id.btnNum2, 16);
        sViewsWithIds.put(R.id.btnNum3, 17);
        sViewsWithIds.put(R.id.btnNum4, 18);
        sViewsWithIds.put(R.id.btnNum5, 19);
        sViewsWithIds.put(R.id.btnNum6, 20);
        sViewsWithIds.put(R.id.btnNum7, 21);
        sViewsWithIds.put(R.id.btnNum8, 22);
        sViewsWithIds.put(R.id.btnNum9, 23);
        sViewsWithIds.put(R.id.btnSubtract, 24);
        sViewsWithIds.put(R.id.btnNum0, 25);
        sViewsWithIds.put(R.id.btnDot, 26);
        sViewsWithIds.put(R.id.wheel, 27);
        sViewsWithIds.put(R.id.btnDelete, 28);
        sViewsWithIds.put(R.id.btnUp, 29);
        sViewsWithIds.put(R.id.btnEnter, 30);
        sViewsWithIds.put(R.id.btnLeft, 31);
        sViewsWithIds.put(R.id.btnDown, 32);
        sViewsWithIds.put(R.id.btnRight, 33);
        sViewsWithIds.put(R.id.btnCancel, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 35 is the array length, one past the highest slot, 34.
     */
    public DlgCustomKeypadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot by position to the superclass parameter's type; a mismatched slot throws
     * ClassCastException. The 0 means no observable fields are tracked.
     */
    private DlgCustomKeypadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[26]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageButton) bindings[33]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.alvivo.lib.util.wheel.Wheel) bindings[27]
            );
        // Slot 0 holds the root LinearLayout, which has no id entry. Its tag is cleared and this
        // binding is stored on the root before the first rebind is requested.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Narrows the flags to 0x1, the single bit in use, and schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings clears the flags; checked under the same lock as the writes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so every id is answered true without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Nothing is observed, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to zero inside the lock; with no expressions, clearing them is the whole
     * effect.
     */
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
