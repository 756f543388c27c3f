/*
 * Concrete binding for dlg_system_hotspot_connection_detail. It maps 26 view ids to slots 1 to 26,
 * gathers the views into a 27-slot array with the root LinearLayout at slot 0, and passes them up
 * to DlgSystemHotspotConnectionDetailBinding. With no variables and no observed fields, its only
 * state is a dirty flag. invalidateAll sets bit 0 and requests a rebind, executeBindings clears it
 * and hasPendingBindings tests it, each under the instance lock.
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

public class DlgSystemHotspotConnectionDetailBindingImpl extends DlgSystemHotspotConnectionDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Key is the view id and value its slot; the slot decides which constructor argument a
        // view becomes, e.g. R.id.btnExit goes to slot 1 and from there to btnExit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.svLogMessage, 2);
        sViewsWithIds.put(R.id.tvLogMessage, 3);
        sViewsWithIds.put(R.id.swtMobileHotspot, 4);
        sViewsWithIds.put(R.id.tvDeviceStatus, 5);
        sViewsWithIds.put(R.id.prgTurnOnHotspot, 6);
        sViewsWithIds.put(R.id.tvWifiApStatus, 7);
        sViewsWithIds.put(R.id.prgWifiApStatus, 8);
        sViewsWithIds.put(R.id.tvSocketStatus, 9);
        sViewsWithIds.put(R.id.prgSocketStatus, 10);
        sViewsWithIds.put(R.id.tvRecvDevInfo, 11);
        sViewsWithIds.put(R.id.prgRecvDevInfo, 12);
        sViewsWithIds.put(R.id.tvRecvGetVersion, 13);
        sViewsWithIds.put(R.id.prgRecvGetVersion, 14);
        sViewsWithIds.put(R.id.tvKeepAliveCount, 15);
        sViewsWithIds.put(R.id.swtWifiApScanManualMode, 16);
        sViewsWithIds.put(R.id.btnWifiApStatus, 17);
        sViewsWithIds.put(R.id.btnSearchClientList, 18);
        sViewsWithIds.put(R.id.btnCreateSocket, 19);
        sViewsWithIds.put(R.id.etDirectCreateSocket, 20);
        sViewsWithIds.put(R.id.btnDirectCreateSocket, 21);
        sViewsWithIds.put(R.id.btnHotspotIPRead, 22);
        sViewsWithIds.put(R.id.btnReadParameter, 23);
        sViewsWithIds.put(R.id.btnFwProtocol, 24);
        sViewsWithIds.put(R.id.btnLogClear, 25);
        sViewsWithIds.put(R.id.btnLogCreate, 26);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DlgSystemHotspotConnectionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is one more than the highest slot, 26; a view added at slot 27 would need 28 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private DlgSystemHotspotConnectionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, matching onFieldChange, which handles none.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[17]
            , (android.widget.EditText) bindings[20]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the root; it is kept here rather than in a public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on root after its tag is cleared above.
        setRootTag(root);
        // Schedules the first binding pass; until executeBindings runs, hasPendingBindings reports
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than OR-ing, so any other bit, including those of the all-ones
                // initial value, is dropped.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field changes are observed, so none triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically; nothing is bound from them, so a pass only clears
        // pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
