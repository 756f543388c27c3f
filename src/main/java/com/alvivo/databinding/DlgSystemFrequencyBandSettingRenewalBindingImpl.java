/*
 * Wires a dialog layout's views to typed references so callers can use them without looking each
 * view up. The static table maps each layout id to a slot. The public constructor has the data
 * binding framework walk the inflated tree once and fill a 106-slot array. The private constructor
 * casts each slot to its view type and hands it to the superclass. The rest is the dirty-flag
 * bookkeeping the framework expects: the constructor marks everything dirty, a rebind is
 * requested, and executeBindings clears the flags under the same lock. The layout binds no
 * variables or expressions, so no view is ever updated from data.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.R;
import com.alvivo.lib.util.checkbox.CommonDialogCheckBox;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

/**
 * Has no variables or observable fields of its own; its only state is the root view and the
 * dirty-flag word, and both are touched only by the methods below.
 */
public class DlgSystemFrequencyBandSettingRenewalBindingImpl extends DlgSystemFrequencyBandSettingRenewalBinding  {

    /**
     * Stays null because the layout has no include tags. For the same reason, hasPendingBindings
     * checks only this binding's own flags and no child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its index in the bindings array that mapBindings fills. For
     * example, R.id.tvTitle maps to 1, so bindings[1] holds that TextView. Slot 0 is left for the
     * root view, which is why the first entry starts at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices must be unique and stay below the array size passed to mapBindings. Ids 1
        // through 105 are used here, which together with root slot 0 gives 106 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views whose id appears in this table are stored in the array; any other view in the
        // layout gets no slot and no reference.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.btnExit, 2);
        sViewsWithIds.put(R.id.flyStandardSetup, 3);
        sViewsWithIds.put(R.id.scrlStandardSetup, 4);
        sViewsWithIds.put(R.id.dSpnStandard, 5);
        sViewsWithIds.put(R.id.dSpnOutput, 6);
        sViewsWithIds.put(R.id.tvOutput, 7);
        sViewsWithIds.put(R.id.dSpnUnit, 8);
        sViewsWithIds.put(R.id.tvOffset, 9);
        sViewsWithIds.put(R.id.dCheckBoxExclude, 10);
        sViewsWithIds.put(R.id.imgScrollHintLeft, 11);
        sViewsWithIds.put(R.id.imgScrollHintRight, 12);
        sViewsWithIds.put(R.id.tvBandPresettingMsg, 13);
        sViewsWithIds.put(R.id.tvStandardSettingMsg, 14);
        sViewsWithIds.put(R.id.btnStandardSetNext, 15);
        sViewsWithIds.put(R.id.rgBandPresetTech, 16);
        sViewsWithIds.put(R.id.rbNR5G, 17);
        sViewsWithIds.put(R.id.rbNR5G_IF, 18);
        sViewsWithIds.put(R.id.rbLTE_DL, 19);
        sViewsWithIds.put(R.id.rbLTE_UL, 20);
        sViewsWithIds.put(R.id.rbLTE_IF, 21);
        sViewsWithIds.put(R.id.rbWCDMA, 22);
        sViewsWithIds.put(R.id.lyBandTabInfo, 23);
        sViewsWithIds.put(R.id.lyNR5G, 24);
        sViewsWithIds.put(R.id.btnNR5G_LGU, 25);
        sViewsWithIds.put(R.id.btnNR5G_KT, 26);
        sViewsWithIds.put(R.id.btnNR5G_SKT, 27);
        sViewsWithIds.put(R.id.lyManufacturePreset, 28);
        sViewsWithIds.put(R.id.btnNR5G_SAMSUNG_LGU, 29);
        sViewsWithIds.put(R.id.btnNR5G_SAMSUNG_KT, 30);
        sViewsWithIds.put(R.id.btnNR5G_SAMSUNG_SKT, 31);
        sViewsWithIds.put(R.id.btnNR5G_NOKIA_LGU, 32);
        sViewsWithIds.put(R.id.btnNR5G_NOKIA_KT, 33);
        sViewsWithIds.put(R.id.btnNR5G_NOKIA_SKT, 34);
        sViewsWithIds.put(R.id.btnNR5G_HUAWEI_LGU, 35);
        sViewsWithIds.put(R.id.btnNR5G_ERICSSON_KT, 36);
        sViewsWithIds.put(R.id.btnNR5G_ERICSSON_SKT, 37);
        sViewsWithIds.put(R.id.btnNR5G_ERICSSON_LGU, 38);
        sViewsWithIds.put(R.id.btnNR5G_4770, 39);
        sViewsWithIds.put(R.id.tv_4770, 40);
        sViewsWithIds.put(R.id.lyNR5G_IF, 41);
        sViewsWithIds.put(R.id.lyLTE_DL, 42);
        sViewsWithIds.put(R.id.btnLTE_DL_778, 43);
        sViewsWithIds.put(R.id.btnLTE_DL_879, 44);
        sViewsWithIds.put(R.id.btnLTE_DL_889, 45);
        sViewsWithIds.put(R.id.btnLTE_DL_954_3, 46);
        sViewsWithIds.put(R.id.btnLTE_DL_1820, 47);
        sViewsWithIds.put(R.id.btnLTE_DL_1840, 48);
        sViewsWithIds.put(R.id.btnLTE_DL_1854_4, 49);
        sViewsWithIds.put(R.id.btnLTE_DL_2120, 50);
        sViewsWithIds.put(R.id.btnLTE_DL_2137_5, 51);
        sViewsWithIds.put(R.id.btnLTE_DL_2157_5, 52);
        sViewsWithIds.put(R.id.btnLTE_DL_2630, 53);
        sViewsWithIds.put(R.id.btnLTE_DL_2650, 54);
        sViewsWithIds.put(R.id.btnLTE_DL_2665, 55);
        sViewsWithIds.put(R.id.lyLTE_UL, 56);
        sViewsWithIds.put(R.id.btnLTE_UL_723, 57);
        sViewsWithIds.put(R.id.btnLTE_UL_834, 58);
        sViewsWithIds.put(R.id.btnLTE_UL_844, 59);
        sViewsWithIds.put(R.id.btnLTE_UL_909_3, 60);
        sViewsWithIds.put(R.id.btnLTE_UL_1725, 61);
        sViewsWithIds.put(R.id.btnLTE_UL_1745, 62);
        sViewsWithIds.put(R.id.btnLTE_UL_1759_4, 63);
        sViewsWithIds.put(R.id.btnLTE_UL_1930, 64);
        sViewsWithIds.put(R.id.btnLTE_UL_1947_5, 65);
        sViewsWithIds.put(R.id.btnLTE_UL_1967_5, 66);
        sViewsWithIds.put(R.id.btnLTE_UL_2510, 67);
        sViewsWithIds.put(R.id.btnLTE_UL_2530, 68);
        sViewsWithIds.put(R.id.btnLTE_UL_2545, 69);
        sViewsWithIds.put(R.id.lyWCDMA, 70);
        sViewsWithIds.put(R.id.btnWCDMA_2147_4, 71);
        sViewsWithIds.put(R.id.btnWCDMA_2167_5, 72);
        sViewsWithIds.put(R.id.btnWCDMA_1957_4, 73);
        sViewsWithIds.put(R.id.btnWCDMA_1977_5, 74);
        sViewsWithIds.put(R.id.lyIF, 75);
        sViewsWithIds.put(R.id.btnIF_5_band_samsung_127_5, 76);
        sViewsWithIds.put(R.id.btnIF_5_band_erricsson_127_5, 77);
        sViewsWithIds.put(R.id.btnIF_5_band_nokia_127_5, 78);
        sViewsWithIds.put(R.id.btnIF_5_band_samsung_77_5, 79);
        sViewsWithIds.put(R.id.btnIF_5_band_erricsson_77_5, 80);
        sViewsWithIds.put(R.id.btnIF_5_band_nokia_77_5, 81);
        sViewsWithIds.put(R.id.btnIF_3_band_samsung_122_5, 82);
        sViewsWithIds.put(R.id.btnIF_3_band_erricsson_122_5, 83);
        // This is the highest index. Adding a view means adding an entry here, raising the 106
        // passed to mapBindings, and adding the matching argument to the super call in the
        // superclass's parameter order.
        sViewsWithIds.put(R.id.btnIF_3_band_nokia_123_6, 84);
        sViewsWithIds.put(R.id.btnIF_3_band_samsung_72_5, 85);
        sViewsWithIds.put(R.id.btnIF_3_band_erricsson_72_5, 86);
        sViewsWithIds.put(R.id.btnIF_3_band_nokia_72_5, 87);
        sViewsWithIds.put(R.id.btnIF_1_band_samsung_122_5, 88);
        sViewsWithIds.put(R.id.btnIF_1_band_erricsson_122_5, 89);
        sViewsWithIds.put(R.id.btnIF_1_band_nokia_123_6, 90);
        sViewsWithIds.put(R.id.btnIF_1_band_samsung_72_5, 91);
        sViewsWithIds.put(R.id.btnIF_1_band_erricsson_72_5, 92);
        sViewsWithIds.put(R.id.btnIF_1_band_nokia_73_6, 93);
        sViewsWithIds.put(R.id.btnIF_7_band_samsung_20M_122_5, 94);
        sViewsWithIds.put(R.id.btnIF_7_band_erricsson_20M_122_5, 95);
        sViewsWithIds.put(R.id.btnIF_7_band_nokia_20M_123_6, 96);
        sViewsWithIds.put(R.id.btnIF_7_band_samsung_20M_72_5, 97);
        sViewsWithIds.put(R.id.btnIF_7_band_erricsson_20M_72_5, 98);
        sViewsWithIds.put(R.id.btnIF_7_band_nokia_20M_73_6, 99);
        sViewsWithIds.put(R.id.btnIF_7_band_samsung_10M_127_5, 100);
        sViewsWithIds.put(R.id.btnIF_7_band_erricsson_10M_127_5, 101);
        sViewsWithIds.put(R.id.btnIF_7_band_nokia_10M_127_5, 102);
        sViewsWithIds.put(R.id.btnIF_7_band_samsung_10M_77_5, 103);
        sViewsWithIds.put(R.id.btnIF_7_band_erricsson_10M_77_5, 104);
        sViewsWithIds.put(R.id.btnIF_7_band_nokia_10M_77_5, 105);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgSystemFrequencyBandSettingRenewalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 106 as the slot count because indices 0 through 105 are in use. A smaller count
        // would leave high-numbered views such as slot 105 without a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 106, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. Each slot holds the view found for that index, or null if the
     * inflated layout lacked that id.
     */
    private DlgSystemFrequencyBandSettingRenewalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. The views follow in the superclass
        // constructor's parameter order, not slot order, so slot 2 (btnExit) comes first and slot
        // 1 (tvTitle) comes last. Each cast must match the widget type in the layout, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[89]
            , (android.widget.Button) bindings[92]
            , (android.widget.Button) bindings[90]
            , (android.widget.Button) bindings[93]
            , (android.widget.Button) bindings[88]
            , (android.widget.Button) bindings[91]
            , (android.widget.Button) bindings[83]
            , (android.widget.Button) bindings[86]
            , (android.widget.Button) bindings[84]
            , (android.widget.Button) bindings[87]
            , (android.widget.Button) bindings[82]
            , (android.widget.Button) bindings[85]
            , (android.widget.Button) bindings[77]
            , (android.widget.Button) bindings[80]
            , (android.widget.Button) bindings[78]
            , (android.widget.Button) bindings[81]
            , (android.widget.Button) bindings[76]
            , (android.widget.Button) bindings[79]
            , (android.widget.Button) bindings[101]
            , (android.widget.Button) bindings[104]
            , (android.widget.Button) bindings[95]
            , (android.widget.Button) bindings[98]
            , (android.widget.Button) bindings[102]
            , (android.widget.Button) bindings[105]
            , (android.widget.Button) bindings[96]
            , (android.widget.Button) bindings[99]
            , (android.widget.Button) bindings[100]
            , (android.widget.Button) bindings[103]
            , (android.widget.Button) bindings[94]
            , (android.widget.Button) bindings[97]
            , (android.widget.Button) bindings[47]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[49]
            , (android.widget.Button) bindings[50]
            , (android.widget.Button) bindings[51]
            , (android.widget.Button) bindings[52]
            , (android.widget.Button) bindings[53]
            , (android.widget.Button) bindings[54]
            , (android.widget.Button) bindings[55]
            , (android.widget.Button) bindings[43]
            , (android.widget.Button) bindings[44]
            , (android.widget.Button) bindings[45]
            , (android.widget.Button) bindings[46]
            , (android.widget.Button) bindings[61]
            , (android.widget.Button) bindings[62]
            , (android.widget.Button) bindings[63]
            , (android.widget.Button) bindings[64]
            , (android.widget.Button) bindings[65]
            , (android.widget.Button) bindings[66]
            , (android.widget.Button) bindings[67]
            , (android.widget.Button) bindings[68]
            , (android.widget.Button) bindings[69]
            , (android.widget.Button) bindings[57]
            , (android.widget.Button) bindings[58]
            , (android.widget.Button) bindings[59]
            , (android.widget.Button) bindings[60]
            , (android.widget.Button) bindings[39]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[73]
            , (android.widget.Button) bindings[74]
            , (android.widget.Button) bindings[71]
            , (android.widget.Button) bindings[72]
            , (CommonDialogCheckBox) bindings[10]
            , (CommonDialogSpinner) bindings[6]
            , (CommonDialogSpinner) bindings[5]
            , (CommonDialogSpinner) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is always the root of the walked tree. It is kept here because the superclass has
        // no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag. Data binding uses a view's tag to mark it during the walk, and
        // the tag is not needed once the array is built.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so the framework can later find this same object
        // from the view instead of binding it again.
        setRootTag(root);
        // Must run last, after every field is assigned, because it schedules executeBindings,
        // which may read this object's state.
        invalidateAll();
    }

    /**
     * Marks the whole binding dirty and schedules a pass. It is called from the constructor and
     * may also be called by users who want a full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the single flag in the mapping at the end of the class. Writing
                // under the lock keeps this write from racing with the read-and-clear in
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block so the lock is not held while the framework
        // schedules the pass.
        requestRebind();
    }

    /**
     * Reports pending work only while some dirty bit is set. After executeBindings runs, this
     * returns false until the next invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when every flag is clear. With no included layouts, there are no child
        // bindings to ask.
        return false;
    }

    /**
     * Declares no variables, so nothing is stored for any variableId or value, null included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true whatever id is given, so callers cannot use the result to tell whether this
        // layout knows a variable.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * There are no observable fields to watch (the count passed to super is 0), so no change ever
     * asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when the scheduled rebind fires. Its only effect is to reset the dirty flags, since the
     * layout has no expressions to apply.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. An invalidateAll that arrives after this
        // block sets bit 0 again and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here is what makes hasPendingBindings return false after the first pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
