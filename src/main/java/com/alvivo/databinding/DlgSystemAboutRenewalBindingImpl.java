/*
 * Locates the 39 named views of an inflated dlg_system_about_renewal dialog and hands them to its
 * abstract parent. The public constructor runs mapBindings once over a forty-slot array filled
 * through sViewsWithIds. The private constructor casts slots 1 to 39 in the parent's parameter
 * order, keeps slot 0 as the root LinearLayout, tags the root and requests a first rebind. With no
 * variables, expressions or observed fields, the only state is mDirtyFlags, which invalidateAll
 * sets, hasPendingBindings tests and executeBindings resets under the object's lock.
 */
package com.alvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding implementation for dlg_system_about_renewal. The layout has no variables or expressions,
 * so binding only finds the views.
 */
public class DlgSystemAboutRenewalBindingImpl extends DlgSystemAboutRenewalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout pulls in no included layouts; every view comes from the id
        // table below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices run in the parent's constructor order: buttons 1 to 6, layouts 7 to 10 and text
        // views 11 to 39. Inserting a view means shifting every later index, the cast list and the
        // slot count together.
        sViewsWithIds.put(R.id.btnAppUpdate, 1);
        sViewsWithIds.put(R.id.btnExit, 2);
        sViewsWithIds.put(R.id.btnIXADetail, 3);
        sViewsWithIds.put(R.id.btnIXALicense, 4);
        sViewsWithIds.put(R.id.btnIXASystemCheck, 5);
        sViewsWithIds.put(R.id.btnXCANSystemCheck, 6);
        sViewsWithIds.put(R.id.lyIXAInfo, 7);
        sViewsWithIds.put(R.id.lyIXAInfoDetail, 8);
        sViewsWithIds.put(R.id.lyServerInfo, 9);
        sViewsWithIds.put(R.id.lyXCANInfo, 10);
        sViewsWithIds.put(R.id.tvAppVersion, 11);
        sViewsWithIds.put(R.id.tvHwVersion, 12);
        sViewsWithIds.put(R.id.tvIXABatteryState, 13);
        sViewsWithIds.put(R.id.tvIXACalDate, 14);
        sViewsWithIds.put(R.id.tvIXACalFile, 15);
        sViewsWithIds.put(R.id.tvIXAFwVersion, 16);
        sViewsWithIds.put(R.id.tvIXAPsn, 17);
        sViewsWithIds.put(R.id.tvIXARFBoard, 18);
        sViewsWithIds.put(R.id.tvIXASsid, 19);
        sViewsWithIds.put(R.id.tvIXATempADRV, 20);
        sViewsWithIds.put(R.id.tvIXATempBattery, 21);
        sViewsWithIds.put(R.id.tvIXATempHWBoard, 22);
        sViewsWithIds.put(R.id.tvIXATempRFBoard, 23);
        sViewsWithIds.put(R.id.tvIXATempZYNQ, 24);
        sViewsWithIds.put(R.id.tvPhoneAndroidOS, 25);
        sViewsWithIds.put(R.id.tvPhoneAzimuth, 26);
        sViewsWithIds.put(R.id.tvPhoneDevModel, 27);
        sViewsWithIds.put(R.id.tvPhoneEAR, 28);
        sViewsWithIds.put(R.id.tvPhoneGPS, 29);
        sViewsWithIds.put(R.id.tvPhoneGPS2, 30);
        sViewsWithIds.put(R.id.tvServerExpiredDate, 31);
        sViewsWithIds.put(R.id.tvServerID, 32);
        sViewsWithIds.put(R.id.tvServerURL, 33);
        sViewsWithIds.put(R.id.tvXcanCalVersion, 34);
        sViewsWithIds.put(R.id.tvXcanFPGAVersion, 35);
        sViewsWithIds.put(R.id.tvXcanFwVersion, 36);
        sViewsWithIds.put(R.id.tvXcanOsVersion, 37);
        sViewsWithIds.put(R.id.tvXcanPSN, 38);
        sViewsWithIds.put(R.id.tvXcanSsid, 39);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgSystemAboutRenewalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Forty slots are the highest index, 39, plus one, since slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private DlgSystemAboutRenewalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then the casts in parameter order. A Button cast on a TextView
        // slot fails here with ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            );
        // The root is not in the id table, but mapBindings still puts it in slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        // Placed after all fields are assigned, so the rebind it requests never meets an unset
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, and as the flag mapping shows it covers the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the all-ones initial value, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is not kept, and every id gets true because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable is registered, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the clear happen in one locked block, so an invalidateAll racing with them
        // is not wiped out afterwards.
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
