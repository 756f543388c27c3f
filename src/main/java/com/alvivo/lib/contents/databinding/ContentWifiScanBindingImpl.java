/*
 * Concrete binding for the Wi-Fi scan screen: it maps seven views by id and wires in the included
 * access point row as a child binding. The child is the one observed field. onFieldChange turns
 * its changes into a dirty bit, and invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to it, so parent and child stay in step. Bit 0x1 marks a child
 * change and bit 0x2 a full invalidation. executeBindings clears both and then runs the child's
 * pending bindings, since this layout binds no values of its own.
 */
package com.alvivo.lib.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.BR;
import com.alvivo.lib.contents.R;

public class ContentWifiScanBindingImpl extends ContentWifiScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root at 0, the seven id-mapped views at 1 to 7, and the included row at
        // 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The root (slot 0) contains an include of content_wifi_scan_access_point_item whose
        // binding goes to slot 8, so bindings[8] holds a binding object, not a view.
        sIncludes.setIncludes(0, 
            new String[] {"content_wifi_scan_access_point_item"},
            new int[] {8},
            new int[] {R.layout.content_wifi_scan_access_point_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dSpnWifiStandard, 1);
        sViewsWithIds.put(R.id.graphContainerWifiScan2ghz, 2);
        sViewsWithIds.put(R.id.graphContainerWifiScan5ghz, 3);
        sViewsWithIds.put(R.id.graphContainerWifiScan6ghz, 4);
        sViewsWithIds.put(R.id.rvWifiApList, 5);
        sViewsWithIds.put(R.id.rvWifiApListByMarker, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentWifiScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ContentWifiScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: a single observed field, id 0, which onFieldChange maps to
        // the included row.
        super(bindingComponent, root, 1
            , (com.alvivo.lib.util.spinner.CommonDialogSpinner) bindings[1]
            , (com.alvivo.lib.graph.GraphContainer) bindings[2]
            , (com.alvivo.lib.graph.GraphContainer) bindings[3]
            , (com.alvivo.lib.graph.GraphContainer) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ScrollView) bindings[7]
            , (com.alvivo.lib.contents.databinding.ContentWifiScanAccessPointItemBinding) bindings[8]
            );
        // Makes this binding the row's container, so the row's own rebind requests are handled
        // through this binding.
        setContainedBinding(this.wifiScanConnectApInfo);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. It overwrites a pending child bit, since both
                // are cleared by the same pass.
                mDirtyFlags = 0x2L;
        }
        // The row is invalidated as well, so a full rebind covers both layouts.
        wifiScanConnectApInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the row counts as pending here too, even when this binding's own flags
        // are zero.
        if (wifiScanConnectApInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the row follows the same lifecycle as the screen.
        wifiScanConnectApInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included row; any other id is not observed and falls
                // through to false.
                return onChangeWifiScanConnectApInfo((com.alvivo.lib.contents.databinding.ContentWifiScanAccessPointItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWifiScanConnectApInfo(com.alvivo.lib.contents.databinding.ContentWifiScanAccessPointItemBinding WifiScanConnectApInfo, int fieldId) {
        // Only a whole-object change (BR._all) of the row dirties this binding. A change to a
        // single property returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the library that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2. A pass reads 0x2, resets the flags to 0,
        // and then executes the row's pending bindings here, so the row is brought up to date in
        // the same pass.
        executeBindingsOn(wifiScanConnectApInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wifiScanConnectApInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
