/*
 * Supplies the concrete binding for the band-setting layout. It maps 62 view ids to fixed slots
 * and lets mapBindings fill a 63-entry array with the views found under the root. It then hands
 * each slot to the superclass constructor in that constructor's parameter order. The public
 * constructor delegates to the private one, which also keeps the root LinearLayout, tags the root
 * with this binding and calls invalidateAll. The class holds no variables and no observable
 * fields, so the dirty-flag methods only track whether a rebind is pending, and executeBindings
 * sets no view properties.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.R;

/**
 * Fills in the view lookup and the rebinding state that the abstract binding leaves open.
 */
public class DlgSystemFrequencyBandSettingXcanBindingImpl extends DlgSystemFrequencyBandSettingXcanBinding {

    /**
     * Null because there are no included layouts for mapBindings to create binding objects for.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 through 62 and mapBindings needs 63 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.btnExit, 2);
        sViewsWithIds.put(R.id.rgBandPresetTech, 3);
        sViewsWithIds.put(R.id.rbNR5G, 4);
        sViewsWithIds.put(R.id.rbLTE_DL, 5);
        sViewsWithIds.put(R.id.rbLTE_UL, 6);
        sViewsWithIds.put(R.id.rbLTE_DLUL, 7);
        sViewsWithIds.put(R.id.rbWCDMA, 8);
        sViewsWithIds.put(R.id.lyBandTabInfo, 9);
        sViewsWithIds.put(R.id.lyNR5G, 10);
        sViewsWithIds.put(R.id.btnNR5G_LGU, 11);
        sViewsWithIds.put(R.id.btnNR5G_KT, 12);
        sViewsWithIds.put(R.id.btnNR5G_SKT, 13);
        sViewsWithIds.put(R.id.btnNR5G_4770, 14);
        sViewsWithIds.put(R.id.lyLTE_DL, 15);
        sViewsWithIds.put(R.id.btnLTE_DL_778, 16);
        sViewsWithIds.put(R.id.btnLTE_DL_879, 17);
        sViewsWithIds.put(R.id.btnLTE_DL_889, 18);
        sViewsWithIds.put(R.id.btnLTE_DL_954_3, 19);
        sViewsWithIds.put(R.id.btnLTE_DL_1820, 20);
        sViewsWithIds.put(R.id.btnLTE_DL_1840, 21);
        sViewsWithIds.put(R.id.btnLTE_DL_1854_4, 22);
        sViewsWithIds.put(R.id.btnLTE_DL_2120, 23);
        sViewsWithIds.put(R.id.btnLTE_DL_2137_5, 24);
        sViewsWithIds.put(R.id.btnLTE_DL_2157_5, 25);
        sViewsWithIds.put(R.id.btnLTE_DL_2630, 26);
        sViewsWithIds.put(R.id.btnLTE_DL_2650, 27);
        sViewsWithIds.put(R.id.btnLTE_DL_2665, 28);
        sViewsWithIds.put(R.id.lyLTE_UL, 29);
        sViewsWithIds.put(R.id.btnLTE_UL_723, 30);
        sViewsWithIds.put(R.id.btnLTE_UL_834, 31);
        sViewsWithIds.put(R.id.btnLTE_UL_844, 32);
        sViewsWithIds.put(R.id.btnLTE_UL_909_3, 33);
        sViewsWithIds.put(R.id.btnLTE_UL_1725, 34);
        sViewsWithIds.put(R.id.btnLTE_UL_1745, 35);
        sViewsWithIds.put(R.id.btnLTE_UL_1759_4, 36);
        sViewsWithIds.put(R.id.btnLTE_UL_1930, 37);
        sViewsWithIds.put(R.id.btnLTE_UL_1947_5, 38);
        sViewsWithIds.put(R.id.btnLTE_UL_1967_5, 39);
        sViewsWithIds.put(R.id.btnLTE_UL_2510, 40);
        sViewsWithIds.put(R.id.btnLTE_UL_2530, 41);
        sViewsWithIds.put(R.id.btnLTE_UL_2545, 42);
        sViewsWithIds.put(R.id.lyLTE_DLUL, 43);
        sViewsWithIds.put(R.id.btnLTE_DLUL_700_1, 44);
        sViewsWithIds.put(R.id.btnLTE_DLUL_800_Band5_1, 45);
        sViewsWithIds.put(R.id.btnLTE_DLUL_800_Band5_2, 46);
        sViewsWithIds.put(R.id.btnLTE_DLUL_800_Band5_3, 47);
        sViewsWithIds.put(R.id.btnLTE_DLUL_1800_band5_1, 48);
        sViewsWithIds.put(R.id.btnLTE_DLUL_1800_band5_2, 49);
        sViewsWithIds.put(R.id.btnLTE_DLUL_BAND1_1, 50);
        sViewsWithIds.put(R.id.btnLTE_DLUL_BAND1_2, 51);
        sViewsWithIds.put(R.id.btnLTE_DLUL_BAND1_3, 52);
        sViewsWithIds.put(R.id.btnLTE_DLUL_BAND7_1, 53);
        sViewsWithIds.put(R.id.btnLTE_DLUL_BAND7_2, 54);
        sViewsWithIds.put(R.id.btnLTE_DLUL_BAND7_3, 55);
        sViewsWithIds.put(R.id.lyWCDMA, 56);
        sViewsWithIds.put(R.id.btnWCDMA_Band1_DownLink1, 57);
        sViewsWithIds.put(R.id.btnWCDMA_Band1_DownLink2, 58);
        sViewsWithIds.put(R.id.btnWCDMA_Band1_UpLink1, 59);
        sViewsWithIds.put(R.id.btnWCDMA_Band1_UpLink2, 60);
        sViewsWithIds.put(R.id.btnWCDMA_Band1_UpDownLink1, 61);
        sViewsWithIds.put(R.id.btnWCDMA_Band1_UpDownLink2, 62);
    }
    /**
     * Holds the root LinearLayout taken from slot 0; it is not among the superclass fields, so
     * only this class keeps a reference to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgSystemFrequencyBandSettingXcanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores each view whose id appears in
        // sViewsWithIds at its mapped slot. For example, R.id.btnExit lands at index 2 and
        // R.id.rbLTE_DLUL at index 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private DlgSystemFrequencyBandSettingXcanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example,
        // btnLTEDL1820 is bindings[20] but comes right after btnExit, ahead of btnLTEDL778 at
        // bindings[16]. The 0 means there are no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[49]
            , (android.widget.Button) bindings[44]
            , (android.widget.Button) bindings[45]
            , (android.widget.Button) bindings[46]
            , (android.widget.Button) bindings[47]
            , (android.widget.Button) bindings[50]
            , (android.widget.Button) bindings[51]
            , (android.widget.Button) bindings[52]
            , (android.widget.Button) bindings[53]
            , (android.widget.Button) bindings[54]
            , (android.widget.Button) bindings[55]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[39]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[41]
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[57]
            , (android.widget.Button) bindings[58]
            , (android.widget.Button) bindings[61]
            , (android.widget.Button) bindings[62]
            , (android.widget.Button) bindings[59]
            , (android.widget.Button) bindings[60]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root, so the
        // root view can later be mapped back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending, and invalidateAll sets only bit
                // 0x1.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling a rebind does not hold this binding's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings first clears the flags. The
            // flags start as all ones, and invalidateAll sets them to 0x1, which is still nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This class has no variable fields, so every variableId is reported as set and the value
        // is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of zero no observable is registered, so no field change can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock makes hasPendingBindings return false
        // afterwards. No view properties are set because this class has no bound values.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
