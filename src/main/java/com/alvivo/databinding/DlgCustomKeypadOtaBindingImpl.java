/*
 * Concrete binding for dlg_custom_keypad_ota that finds the layout's views once and hands them to
 * the parent's final fields. A static table gives each view id a slot number. The public
 * constructor has mapBindings walk the inflated tree and fill an array by those slots, and the
 * private constructor casts each slot into the parent's parameter order. No variable or observed
 * field is bound, so the rebind cycle only moves one dirty flag: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public class DlgCustomKeypadOtaBindingImpl extends DlgCustomKeypadOtaBinding {

    /**
     * Stays null, so no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root view; the highest slot, 33, means the
        // array needs 34 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lyTouchEvent, 1);
        sViewsWithIds.put(R.id.lyCustomKeypad, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvValue, 4);
        sViewsWithIds.put(R.id.lyHz, 5);
        sViewsWithIds.put(R.id.btnGHz, 6);
        sViewsWithIds.put(R.id.btnMHz, 7);
        sViewsWithIds.put(R.id.btnKHz, 8);
        sViewsWithIds.put(R.id.btnHz, 9);
        sViewsWithIds.put(R.id.lySec, 10);
        sViewsWithIds.put(R.id.btnSec, 11);
        sViewsWithIds.put(R.id.btnMS, 12);
        sViewsWithIds.put(R.id.btnUS, 13);
        sViewsWithIds.put(R.id.btnNum1, 14);
        sViewsWithIds.put(R.id.btnNum2, 15);
        sViewsWithIds.put(R.id.btnNum3, 16);
        sViewsWithIds.put(R.id.btnNum4, 17);
        sViewsWithIds.put(R.id.btnNum5, 18);
        sViewsWithIds.put(R.id.btnNum6, 19);
        sViewsWithIds.put(R.id.btnNum7, 20);
        sViewsWithIds.put(R.id.btnNum8, 21);
        sViewsWithIds.put(R.id.btnNum9, 22);
        sViewsWithIds.put(R.id.btnSubtract, 23);
        sViewsWithIds.put(R.id.btnNum0, 24);
        sViewsWithIds.put(R.id.btnDot, 25);
        sViewsWithIds.put(R.id.wheel, 26);
        sViewsWithIds.put(R.id.btnDelete, 27);
        sViewsWithIds.put(R.id.btnUp, 28);
        sViewsWithIds.put(R.id.btnEnter, 29);
        sViewsWithIds.put(R.id.btnLeft, 30);
        sViewsWithIds.put(R.id.btnDown, 31);
        sViewsWithIds.put(R.id.btnRight, 32);
        sViewsWithIds.put(R.id.btnCancel, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgCustomKeypadOtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 34 must cover slot 0 plus the 33 slots in sViewsWithIds; a smaller count would
        // leave the highest slots outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private DlgCustomKeypadOtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's field-name order, so the indices jump about.
        // For example, the first argument, btnCancel, is bindings[33], the slot R.id.btnCancel
        // gets in sViewsWithIds. The 0 means no observed fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[25]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.alvivo.lib.util.wheel.Wheel) bindings[26]
            );
        // Slot 0 is the layout root. Its tag is cleared once mapping is done, and setRootTag then
        // stores this binding on root so a later lookup on that view finds it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so a first rebind is scheduled.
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
        // Reading and clearing the flags in one locked step keeps an invalidateAll on another
        // thread from being lost between the two.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): batch
    flag mapping end*/
}
