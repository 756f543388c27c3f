/*
 * Concrete binding for dlg_system_gps_info that maps 31 view ids to slots, collects the views into
 * a 32-slot array and hands them to DlgSystemGpsInfoBinding's constructor. It keeps no variables
 * and watches no fields, so its binding cycle tracks a single dirty bit. invalidateAll sets that
 * bit and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is still set. The methods read and write mDirtyFlags only while holding the instance's lock.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public class DlgSystemGpsInfoBindingImpl extends DlgSystemGpsInfoBinding  {

    /**
     * Passed as null to mapBindings, so no included-layout bindings are collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 1 to 31 are used and slot 0
        // is left for the root, so the array size passed to mapBindings is 32.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.btnExit, 2);
        sViewsWithIds.put(R.id.tvExtGpsStatus, 3);
        sViewsWithIds.put(R.id.imgExtGpsStatus, 4);
        sViewsWithIds.put(R.id.tvProvider, 5);
        sViewsWithIds.put(R.id.tvExtGpsTime, 6);
        sViewsWithIds.put(R.id.tvLatitude, 7);
        sViewsWithIds.put(R.id.tvLongitude, 8);
        sViewsWithIds.put(R.id.tvAltitude, 9);
        sViewsWithIds.put(R.id.tvReceiverMode, 10);
        sViewsWithIds.put(R.id.tvSelfSurveyProgress, 11);
        sViewsWithIds.put(R.id.tvDiscipliningMode, 12);
        sViewsWithIds.put(R.id.tvDiscipliningActivity, 13);
        sViewsWithIds.put(R.id.tvHoldoverDuration, 14);
        sViewsWithIds.put(R.id.tvMinorAlarms, 15);
        sViewsWithIds.put(R.id.tvRefClockInternal, 16);
        sViewsWithIds.put(R.id.tvRefClockExternal, 17);
        sViewsWithIds.put(R.id.tvRefClockGPS, 18);
        sViewsWithIds.put(R.id.rb_clock_int, 19);
        sViewsWithIds.put(R.id.rb_clock_ext, 20);
        sViewsWithIds.put(R.id.rb_clock_gps, 21);
        sViewsWithIds.put(R.id.ly_gate_state, 22);
        sViewsWithIds.put(R.id.tv_gate_state_name, 23);
        sViewsWithIds.put(R.id.swt_gate_state, 24);
        sViewsWithIds.put(R.id.tv_gate_ext, 25);
        sViewsWithIds.put(R.id.tv_gate_ext_ex, 26);
        sViewsWithIds.put(R.id.tv_gate_gps, 27);
        sViewsWithIds.put(R.id.tv_gate_gps_ex, 28);
        sViewsWithIds.put(R.id.rb_gate_int, 29);
        sViewsWithIds.put(R.id.rb_gate_ext, 30);
        sViewsWithIds.put(R.id.rb_gate_gps, 31);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DlgSystemGpsInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 32-slot array. Adding an id to
        // sViewsWithIds means raising this count past the new highest slot; a view at slot 32
        // would need 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private DlgSystemGpsInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, matching onFieldChange, which watches nothing.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.Switch) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the bindings dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with bit 0 alone, the one flag this binding uses, rather than
                // OR-ing it in; before the first call the field's initial value has every bit set.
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
        // Accepts any variable id and stores nothing, returning true either way.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no field change requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock so that an invalidateAll running alongside is
        // not lost; no views are updated from the copied value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
