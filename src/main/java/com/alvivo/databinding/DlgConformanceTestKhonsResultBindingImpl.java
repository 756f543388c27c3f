/*
 * Binds the views of a dialog layout to typed references for its base binding class, with no data
 * variables or binding expressions. A static table maps each view resource id to a slot in an
 * array of 208 entries. The public constructor has the library fill that array from the inflated
 * root. The private constructor then passes the slots to the base class in that class's parameter
 * order and keeps slot 0 as the root layout. A single long of dirty flags, guarded by the instance
 * lock, records whether a rebind is pending: invalidateAll sets it, hasPendingBindings reads it,
 * and executeBindings clears it.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Has no bindable variables or observed fields, so its work is wiring view references. All rebind
 * state lives in mDirtyFlags, declared at the end of the class. That field's all-ones initial
 * value is replaced by 0x1 when the constructor calls invalidateAll.
 */
public class DlgConformanceTestKhonsResultBindingImpl extends DlgConformanceTestKhonsResultBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included-binding
     * slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its index in the array that mapBindings fills. Slot 0 has no
     * entry here because the root layout takes that slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigned only in this static block and shared by every instance, so the table is built
        // once when the class loads.
        sIncludes = null;
        // Holds 207 pairs covering slots 1 through 207 with no gaps. The highest slot fixes the
        // array size of 208 passed to mapBindings, so adding a view with a new slot means raising
        // that count as well.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id container lands in bindings[1], which the private
        // constructor casts to LinearLayout. The cast type must match the view's class in the
        // layout, or construction fails with ClassCastException.
        sViewsWithIds.put(R.id.container, 1);
        // btnExit takes slot 2, so bindings[2] is the second Button handed to the base class,
        // right after the one from slot 207.
        sViewsWithIds.put(R.id.btnExit, 2);
        sViewsWithIds.put(R.id.internalStoragePathView, 3);
        // The radio group takes slot 4 and its eight radio buttons take slots 5 to 12. The
        // constructor passes the buttons to the base class in that same slot order, followed by
        // the group.
        sViewsWithIds.put(R.id.rgCTResult, 4);
        sViewsWithIds.put(R.id.rb1, 5);
        sViewsWithIds.put(R.id.rb2, 6);
        sViewsWithIds.put(R.id.rb3, 7);
        sViewsWithIds.put(R.id.rb4, 8);
        sViewsWithIds.put(R.id.rb5, 9);
        sViewsWithIds.put(R.id.rb6, 10);
        sViewsWithIds.put(R.id.rb7, 11);
        sViewsWithIds.put(R.id.rb8, 12);
        sViewsWithIds.put(R.id.btnScenarioAdd, 13);
        sViewsWithIds.put(R.id.scrView, 14);
        // The CP block shows the per-section pattern: layout 15, title 16, min 17, max 18,
        // measured value 19, result 20.
        sViewsWithIds.put(R.id.lyResultCP, 15);
        sViewsWithIds.put(R.id.tvResultCP, 16);
        sViewsWithIds.put(R.id.tvResultCP_Min, 17);
        sViewsWithIds.put(R.id.tvResultCP_Max, 18);
        sViewsWithIds.put(R.id.tvResultCP_MeasValue, 19);
        sViewsWithIds.put(R.id.tvResultCP_Result, 20);
        sViewsWithIds.put(R.id.lyResultOBW, 21);
        sViewsWithIds.put(R.id.tvResultOBW, 22);
        sViewsWithIds.put(R.id.tvResultOBW_Max, 23);
        sViewsWithIds.put(R.id.tvResultOBW_MeasValue, 24);
        sViewsWithIds.put(R.id.tvResultOBW_Result, 25);
        // ACLR limits use five offset rows. Row 1 sits directly in layout 26 with slots 28 to 30.
        // Each later row n gets its own layout at 31 + 4(n-2), followed by lower name, upper name
        // and limit, so row 5 is layout 43 with limit slot 46.
        sViewsWithIds.put(R.id.lyResultACLR, 26);
        sViewsWithIds.put(R.id.tvResultACLR, 27);
        sViewsWithIds.put(R.id.tvResultLowerOffsetFreq_LimitName1, 28);
        sViewsWithIds.put(R.id.tvResultUpperOffsetFreq_LimitName1, 29);
        sViewsWithIds.put(R.id.tvResultACLRLimit1, 30);
        sViewsWithIds.put(R.id.lyResultACLROffset2, 31);
        sViewsWithIds.put(R.id.tvResultLowerOffsetFreq_LimitName2, 32);
        sViewsWithIds.put(R.id.tvResultUpperOffsetFreq_LimitName2, 33);
        sViewsWithIds.put(R.id.tvResultACLRLimit2, 34);
        sViewsWithIds.put(R.id.lyResultACLROffset3, 35);
        sViewsWithIds.put(R.id.tvResultLowerOffsetFreq_LimitName3, 36);
        sViewsWithIds.put(R.id.tvResultUpperOffsetFreq_LimitName3, 37);
        sViewsWithIds.put(R.id.tvResultACLRLimit3, 38);
        sViewsWithIds.put(R.id.lyResultACLROffset4, 39);
        sViewsWithIds.put(R.id.tvResultLowerOffsetFreq_LimitName4, 40);
        sViewsWithIds.put(R.id.tvResultUpperOffsetFreq_LimitName4, 41);
        sViewsWithIds.put(R.id.tvResultACLRLimit4, 42);
        sViewsWithIds.put(R.id.lyResultACLROffset5, 43);
        sViewsWithIds.put(R.id.tvResultLowerOffsetFreq_LimitName5, 44);
        sViewsWithIds.put(R.id.tvResultUpperOffsetFreq_LimitName5, 45);
        sViewsWithIds.put(R.id.tvResultACLRLimit5, 46);
        // Measured ACLR values follow the limits. Row 1 uses slots 47 and 48 with no layout of its
        // own. Each row n from 2 on gets layout 49 + 3(n-2), so row 5 is layout 58 with values 59
        // and 60.
        sViewsWithIds.put(R.id.tvResultACLR_LowerMeasValue1, 47);
        sViewsWithIds.put(R.id.tvResultACLR_UpperMeasValue1, 48);
        sViewsWithIds.put(R.id.lyResultACLRMeas2, 49);
        sViewsWithIds.put(R.id.tvResultACLR_LowerMeasValue2, 50);
        sViewsWithIds.put(R.id.tvResultACLR_UpperMeasValue2, 51);
        sViewsWithIds.put(R.id.lyResultACLRMeas3, 52);
        sViewsWithIds.put(R.id.tvResultACLR_LowerMeasValue3, 53);
        sViewsWithIds.put(R.id.tvResultACLR_UpperMeasValue3, 54);
        sViewsWithIds.put(R.id.lyResultACLRMeas4, 55);
        sViewsWithIds.put(R.id.tvResultACLR_LowerMeasValue4, 56);
        sViewsWithIds.put(R.id.tvResultACLR_UpperMeasValue4, 57);
        sViewsWithIds.put(R.id.lyResultACLRMeas5, 58);
        sViewsWithIds.put(R.id.tvResultACLR_LowerMeasValue5, 59);
        sViewsWithIds.put(R.id.tvResultACLR_UpperMeasValue5, 60);
        sViewsWithIds.put(R.id.tvResultACLR_Unit, 61);
        sViewsWithIds.put(R.id.tvResultACLR_Result, 62);
        // SEM has six offset rows, each with its own layout at 65 + 4(n-1), so row 6 is layout 85
        // with limit 88. Its measured rows start at 89 + 3(n-1), giving layout 104 and values 105
        // and 106 for row 6.
        sViewsWithIds.put(R.id.lyResultSEM, 63);
        sViewsWithIds.put(R.id.tvResultSEM, 64);
        sViewsWithIds.put(R.id.lyResultSEM_Offset1, 65);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName1, 66);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName1, 67);
        sViewsWithIds.put(R.id.tvResultSEM_Limit1, 68);
        sViewsWithIds.put(R.id.lyResultSEM_Offset2, 69);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName2, 70);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName2, 71);
        sViewsWithIds.put(R.id.tvResultSEM_Limit2, 72);
        sViewsWithIds.put(R.id.lyResultSEM_Offset3, 73);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName3, 74);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName3, 75);
        sViewsWithIds.put(R.id.tvResultSEM_Limit3, 76);
        sViewsWithIds.put(R.id.lyResultSEM_Offset4, 77);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName4, 78);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName4, 79);
        sViewsWithIds.put(R.id.tvResultSEM_Limit4, 80);
        sViewsWithIds.put(R.id.lyResultSEM_Offset5, 81);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName5, 82);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName5, 83);
        sViewsWithIds.put(R.id.tvResultSEM_Limit5, 84);
        sViewsWithIds.put(R.id.lyResultSEM_Offset6, 85);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName6, 86);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName6, 87);
        sViewsWithIds.put(R.id.tvResultSEM_Limit6, 88);
        sViewsWithIds.put(R.id.lyResultSEMMeas1, 89);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue1, 90);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue1, 91);
        sViewsWithIds.put(R.id.lyResultSEMMeas2, 92);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue2, 93);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue2, 94);
        sViewsWithIds.put(R.id.lyResultSEMMeas3, 95);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue3, 96);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue3, 97);
        sViewsWithIds.put(R.id.lyResultSEMMeas4, 98);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue4, 99);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue4, 100);
        sViewsWithIds.put(R.id.lyResultSEMMeas5, 101);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue5, 102);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue5, 103);
        sViewsWithIds.put(R.id.lyResultSEMMeas6, 104);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue6, 105);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue6, 106);
        sViewsWithIds.put(R.id.tvResultSEM_Unit, 107);
        sViewsWithIds.put(R.id.tvResultSEM_Result, 108);
        // SE has ten frequency ranges. Range n has its layout at 111 + 3(n-1), with name and limit
        // in the next two slots, so range 10 occupies 138 to 140. The measured values are grouped
        // after them at 140 + n, so range 10 reads slot 150, and the verdict sits at 151.
        sViewsWithIds.put(R.id.lyResultSE, 109);
        sViewsWithIds.put(R.id.tvResultSE, 110);
        sViewsWithIds.put(R.id.lyResultSE_Range1, 111);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName1, 112);
        sViewsWithIds.put(R.id.tvResultSE_Range1_Limit, 113);
        sViewsWithIds.put(R.id.lyResultSE_Range2, 114);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName2, 115);
        sViewsWithIds.put(R.id.tvResultSE_Range2_Limit, 116);
        sViewsWithIds.put(R.id.lyResultSE_Range3, 117);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName3, 118);
        sViewsWithIds.put(R.id.tvResultSE_Range3_Limit, 119);
        sViewsWithIds.put(R.id.lyResultSE_Range4, 120);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName4, 121);
        sViewsWithIds.put(R.id.tvResultSE_Range4_Limit, 122);
        sViewsWithIds.put(R.id.lyResultSE_Range5, 123);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName5, 124);
        sViewsWithIds.put(R.id.tvResultSE_Range5_Limit, 125);
        sViewsWithIds.put(R.id.lyResultSE_Range6, 126);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName6, 127);
        sViewsWithIds.put(R.id.tvResultSE_Range6_Limit, 128);
        sViewsWithIds.put(R.id.lyResultSE_Range7, 129);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName7, 130);
        sViewsWithIds.put(R.id.tvResultSE_Range7_Limit, 131);
        sViewsWithIds.put(R.id.lyResultSE_Range8, 132);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName8, 133);
        sViewsWithIds.put(R.id.tvResultSE_Range8_Limit, 134);
        sViewsWithIds.put(R.id.lyResultSE_Range9, 135);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName9, 136);
        sViewsWithIds.put(R.id.tvResultSE_Range9_Limit, 137);
        sViewsWithIds.put(R.id.lyResultSE_Range10, 138);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName10, 139);
        sViewsWithIds.put(R.id.tvResultSE_Range10_Limit, 140);
        sViewsWithIds.put(R.id.tvResultSE_Range1_MeasValue, 141);
        sViewsWithIds.put(R.id.tvResultSE_Range2_MeasValue, 142);
        sViewsWithIds.put(R.id.tvResultSE_Range3_MeasValue, 143);
        sViewsWithIds.put(R.id.tvResultSE_Range4_MeasValue, 144);
        sViewsWithIds.put(R.id.tvResultSE_Range5_MeasValue, 145);
        sViewsWithIds.put(R.id.tvResultSE_Range6_MeasValue, 146);
        sViewsWithIds.put(R.id.tvResultSE_Range7_MeasValue, 147);
        sViewsWithIds.put(R.id.tvResultSE_Range8_MeasValue, 148);
        sViewsWithIds.put(R.id.tvResultSE_Range9_MeasValue, 149);
        sViewsWithIds.put(R.id.tvResultSE_Range10_MeasValue, 150);
        sViewsWithIds.put(R.id.tvResultSE_Result, 151);
        // LTE RS and PCI use five slots each (layout, title, limit, measured value, result): 152
        // to 156 and 157 to 161.
        sViewsWithIds.put(R.id.lyResultLTE_RS, 152);
        sViewsWithIds.put(R.id.tvResultLTERS, 153);
        sViewsWithIds.put(R.id.tvResultLTE_RSLimit, 154);
        sViewsWithIds.put(R.id.tvResultLTERS_RSMeasValue, 155);
        sViewsWithIds.put(R.id.tvResultLTERS_Result, 156);
        sViewsWithIds.put(R.id.lyResultLTE_PCI, 157);
        sViewsWithIds.put(R.id.tvResultLTEPCI, 158);
        sViewsWithIds.put(R.id.tvResultLTE_PCILimit, 159);
        sViewsWithIds.put(R.id.tvResultLTEPCI_PCIMeasValue, 160);
        sViewsWithIds.put(R.id.tvResultLTEPCI_Result, 161);
        // The frequency offset block adds a limit-name slot, giving six slots from 162 to 167; the
        // time offset block that follows has five, 168 to 172.
        sViewsWithIds.put(R.id.lyResultFreqOffset, 162);
        sViewsWithIds.put(R.id.tvResultFreqOffset, 163);
        sViewsWithIds.put(R.id.tvResultFreqOffset_LimitName, 164);
        sViewsWithIds.put(R.id.tvResultFreqOffset_Limit, 165);
        sViewsWithIds.put(R.id.tvResultFreqOffset_MeasValue, 166);
        sViewsWithIds.put(R.id.tvResultFreqOffset_Result, 167);
        sViewsWithIds.put(R.id.lyResultTimeOffset, 168);
        sViewsWithIds.put(R.id.tvResultTimeOffset, 169);
        sViewsWithIds.put(R.id.tvResultTimeOffset_Limit, 170);
        sViewsWithIds.put(R.id.tvResultTimeOffset_MeasValue, 171);
        sViewsWithIds.put(R.id.tvResultTimeOffset_Result, 172);
        sViewsWithIds.put(R.id.lyResultLTE_EVM, 173);
        sViewsWithIds.put(R.id.tvResultLTEEVM, 174);
        sViewsWithIds.put(R.id.tvResultLTEEVM_RSLimit, 175);
        sViewsWithIds.put(R.id.tvResultLTEEVM_RSMeasValue, 176);
        sViewsWithIds.put(R.id.tvResultLTEEVM_Result, 177);
        // RSRP, RSRQ and SINR each use a min and max pair like CP: 178 to 183, 184 to 189 and 190
        // to 195.
        sViewsWithIds.put(R.id.lyResultLTE_RSRP, 178);
        sViewsWithIds.put(R.id.tvResultLTERSRP, 179);
        sViewsWithIds.put(R.id.tvResultRSRP_Min, 180);
        sViewsWithIds.put(R.id.tvResultRSRP_Max, 181);
        sViewsWithIds.put(R.id.tvResultLTERSRP_RSRPMeasValue, 182);
        sViewsWithIds.put(R.id.tvResultLTERSRP_Result, 183);
        sViewsWithIds.put(R.id.lyResultLTE_RSRQ, 184);
        sViewsWithIds.put(R.id.tvResultLTERSRQ, 185);
        sViewsWithIds.put(R.id.tvResultRSRQ_Min, 186);
        sViewsWithIds.put(R.id.tvResultRSRQ_Max, 187);
        sViewsWithIds.put(R.id.tvResultLTERSRQ_RSRQMeasValue, 188);
        sViewsWithIds.put(R.id.tvResultLTERSRQ_Result, 189);
        sViewsWithIds.put(R.id.lyResultLTE_SINR, 190);
        sViewsWithIds.put(R.id.tvResultLTESINR, 191);
        sViewsWithIds.put(R.id.tvResultSINR_Min, 192);
        sViewsWithIds.put(R.id.tvResultSINR_Max, 193);
        sViewsWithIds.put(R.id.tvResultLTESINR_SINRMeasValue, 194);
        sViewsWithIds.put(R.id.tvResultLTESINR_Result, 195);
        // The WCDMA rows have no limit slot, only layout, title, measured value and result: 196 to
        // 199 and 200 to 203.
        sViewsWithIds.put(R.id.lyResultWCDMA_CPICH, 196);
        sViewsWithIds.put(R.id.tvResultWCDMACPICH, 197);
        sViewsWithIds.put(R.id.tvResultWCDMACPICH_MeasValue, 198);
        sViewsWithIds.put(R.id.tvResultWCDMACPICH_Result, 199);
        sViewsWithIds.put(R.id.lyResultWCDMA_Code, 200);
        sViewsWithIds.put(R.id.tvResultWCDMACode, 201);
        sViewsWithIds.put(R.id.tvResultWCDMACode_MeasValue, 202);
        sViewsWithIds.put(R.id.tvResultWCDMACode_Result, 203);
        // The four action buttons close the table at slots 204 to 207.
        sViewsWithIds.put(R.id.btnReportCreate, 204);
        sViewsWithIds.put(R.id.btnUpload, 205);
        sViewsWithIds.put(R.id.btnRetest, 206);
        sViewsWithIds.put(R.id.btnDone, 207);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and places each view whose id appears in
     * sViewsWithIds into its slot. The filled array then goes to the private constructor.
     */
    public DlgConformanceTestKhonsResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size must exceed the highest slot in sViewsWithIds. With 208 the valid indexes are 0
        // to 207, so a mapping to slot 208 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 208, sIncludes, sViewsWithIds));
    }
    /**
     * Only the root reference mboundView0 is kept in this class. Every other view reference is
     * handed to the base class and is not read back anywhere in this class.
     */
    private DlgConformanceTestKhonsResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 after root is the count of observed local fields, matching onFieldChange, which
        // handles none. The views follow the base constructor's parameter list, not slot order.
        // The Buttons go 207, 2, 204, 206, 13, 205, and the SE range names go 112, 139, 115, so
        // range 10 sits between ranges 1 and 2. Swapping two views of the same type would still
        // compile and would silently show data in the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[207]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[204]
            , (android.widget.Button) bindings[206]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[205]
            , (android.widget.LinearLayout) bindings[1]
            , (com.alvivo.csa_v1.view.InternalStoragePathView) bindings[3]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[162]
            , (android.widget.LinearLayout) bindings[173]
            , (android.widget.LinearLayout) bindings[157]
            , (android.widget.LinearLayout) bindings[152]
            , (android.widget.LinearLayout) bindings[178]
            , (android.widget.LinearLayout) bindings[184]
            , (android.widget.LinearLayout) bindings[190]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[109]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[98]
            , (android.widget.LinearLayout) bindings[101]
            , (android.widget.LinearLayout) bindings[104]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[111]
            , (android.widget.LinearLayout) bindings[138]
            , (android.widget.LinearLayout) bindings[114]
            , (android.widget.LinearLayout) bindings[117]
            , (android.widget.LinearLayout) bindings[120]
            , (android.widget.LinearLayout) bindings[123]
            , (android.widget.LinearLayout) bindings[126]
            , (android.widget.LinearLayout) bindings[129]
            , (android.widget.LinearLayout) bindings[132]
            , (android.widget.LinearLayout) bindings[135]
            , (android.widget.LinearLayout) bindings[168]
            , (android.widget.LinearLayout) bindings[196]
            , (android.widget.LinearLayout) bindings[200]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[163]
            , (android.widget.TextView) bindings[165]
            , (android.widget.TextView) bindings[164]
            , (android.widget.TextView) bindings[166]
            , (android.widget.TextView) bindings[167]
            , (android.widget.TextView) bindings[174]
            , (android.widget.TextView) bindings[175]
            , (android.widget.TextView) bindings[176]
            , (android.widget.TextView) bindings[177]
            , (android.widget.TextView) bindings[158]
            , (android.widget.TextView) bindings[159]
            , (android.widget.TextView) bindings[160]
            , (android.widget.TextView) bindings[161]
            , (android.widget.TextView) bindings[153]
            , (android.widget.TextView) bindings[154]
            , (android.widget.TextView) bindings[179]
            , (android.widget.TextView) bindings[182]
            , (android.widget.TextView) bindings[183]
            , (android.widget.TextView) bindings[185]
            , (android.widget.TextView) bindings[188]
            , (android.widget.TextView) bindings[189]
            , (android.widget.TextView) bindings[155]
            , (android.widget.TextView) bindings[156]
            , (android.widget.TextView) bindings[191]
            , (android.widget.TextView) bindings[195]
            , (android.widget.TextView) bindings[194]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[181]
            , (android.widget.TextView) bindings[180]
            , (android.widget.TextView) bindings[187]
            , (android.widget.TextView) bindings[186]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[139]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[121]
            , (android.widget.TextView) bindings[124]
            , (android.widget.TextView) bindings[127]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[133]
            , (android.widget.TextView) bindings[136]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[140]
            , (android.widget.TextView) bindings[150]
            , (android.widget.TextView) bindings[113]
            , (android.widget.TextView) bindings[141]
            , (android.widget.TextView) bindings[116]
            , (android.widget.TextView) bindings[142]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[143]
            , (android.widget.TextView) bindings[122]
            , (android.widget.TextView) bindings[144]
            , (android.widget.TextView) bindings[125]
            , (android.widget.TextView) bindings[145]
            , (android.widget.TextView) bindings[128]
            , (android.widget.TextView) bindings[146]
            , (android.widget.TextView) bindings[131]
            , (android.widget.TextView) bindings[147]
            , (android.widget.TextView) bindings[134]
            , (android.widget.TextView) bindings[148]
            , (android.widget.TextView) bindings[137]
            , (android.widget.TextView) bindings[149]
            , (android.widget.TextView) bindings[151]
            , (android.widget.TextView) bindings[193]
            , (android.widget.TextView) bindings[192]
            , (android.widget.TextView) bindings[169]
            , (android.widget.TextView) bindings[170]
            , (android.widget.TextView) bindings[171]
            , (android.widget.TextView) bindings[172]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[197]
            , (android.widget.TextView) bindings[198]
            , (android.widget.TextView) bindings[199]
            , (android.widget.TextView) bindings[201]
            , (android.widget.TextView) bindings[202]
            , (android.widget.TextView) bindings[203]
            );
        // Slot 0 is the root LinearLayout itself, which is why sViewsWithIds starts at 1.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain view tag on the root layout once mapping is done. The binding is
        // attached separately by setRootTag on the next line.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the library can look the binding up again from
        // that view.
        setRootTag(root);
        // Runs last, after every view reference is set. It replaces the all-ones initial flags
        // with 0x1 and schedules the first rebind pass.
        invalidateAll();
    }

    /**
     * With no variables, the only dirty flag is bit 0, so setting 0x1L marks everything dirty.
     */
    @Override
    public void invalidateAll() {
        // The lock is this binding instance, which hasPendingBindings and executeBindings also
        // use. A reader therefore never sees a half-written long, and a set cannot interleave with
        // a clear.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; requestRebind asks the library to run executeBindings
        // on a later pass.
        requestRebind();
    }

    /**
     * Returns true from an invalidateAll call until the next executeBindings clears the flags. For
     * example, right after construction the flags are 0x1, so this returns true until the first
     * rebind runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Tests for any set bit rather than bit 0 alone, so both the all-ones initial value
            // and 0x1 count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored. Every id and value, null included,
     * is accepted, and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The constructor registered zero observed fields, so no change notification can match one.
     * Returning false tells the library that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs during the library's rebind pass. It takes the pending flags and resets them, and
     * because there are no expressions to evaluate, no view is written here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen in one locked step, so an invalidateAll from another thread
        // is not lost. It either sets the flag before the snapshot or after the reset, and in the
        // second case a rebind stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Once this runs, hasPendingBindings returns false until invalidateAll sets the flag
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
