/*
 * Wires the views of a result-dialog layout to typed references using the androidx data binding
 * library. A static table maps each view's resource id to a slot index. The public constructor
 * passes that table to mapBindings, which walks the inflated view tree and fills a 218-slot array;
 * the private constructor then casts each slot to its widget type and hands it to the superclass.
 * The layout declares no variables or observable fields, so the dirty flag only records whether a
 * rebind was asked for: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it without touching any view. That flag is the one piece of mutable state, and every
 * access to it synchronizes on the binding object.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.R;

/**
 * Concrete binding for the result dialog; the superclass holds the public view fields, and this
 * class only finds the views and keeps the rebind bookkeeping.
 */
public class DlgPrivate5gStationResultBindingImpl extends DlgPrivate5gStationResultBinding {

    /**
     * Stays null because the layout pulls in no included sub-layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup table from view resource id to slot index in the bindings array; mapBindings consults
     * it for every view it visits that has an id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes, mapBindings never has to create nested bindings, so every slot ends up
        // holding a plain View.
        sIncludes = null;
        // Keys are R.id values and values are slot indices from 1 to 217, all distinct; slot 0 is
        // never listed because it is kept for the root view, which is why the array size passed
        // below is 218.
        sViewsWithIds = new android.util.SparseIntArray();
        // CP group occupies slots 1 to 8: the container, the title, the min and max captions, the
        // min and max values, the measured value and the result.
        sViewsWithIds.put(R.id.lyResultCP, 1);
        sViewsWithIds.put(R.id.tvResultCP, 2);
        sViewsWithIds.put(R.id.tvResultCPTitle_Min, 3);
        sViewsWithIds.put(R.id.tvResultCPTitle_Max, 4);
        sViewsWithIds.put(R.id.tvResultCP_Min, 5);
        sViewsWithIds.put(R.id.tvResultCP_Max, 6);
        sViewsWithIds.put(R.id.tvResultCP_MeasValue, 7);
        sViewsWithIds.put(R.id.tvResultCP_Result, 8);
        // OBW group occupies slots 9 to 13; unlike CP it has only a max limit, so it needs one
        // fewer limit view.
        sViewsWithIds.put(R.id.lyResultOBW, 9);
        sViewsWithIds.put(R.id.tvResultOBW, 10);
        sViewsWithIds.put(R.id.tvResultOBW_Max, 11);
        sViewsWithIds.put(R.id.tvResultOBW_MeasValue, 12);
        sViewsWithIds.put(R.id.tvResultOBW_Result, 13);
        // ACLR group spans slots 14 to 50. Limit rows for offsets 1 to 5 come first (slots 16 to
        // 34), then the measured-value rows (35 to 48), then the unit and result. Offset 1 has no
        // row container of its own, so its limit row starts directly at slot 16 while offsets 2 to
        // 5 each start with an ly container.
        sViewsWithIds.put(R.id.lyResultACLR, 14);
        sViewsWithIds.put(R.id.tvResultACLR, 15);
        sViewsWithIds.put(R.id.tvResultLowerOffsetFreq_LimitName1, 16);
        sViewsWithIds.put(R.id.tvResultUpperOffsetFreq_LimitName1, 17);
        sViewsWithIds.put(R.id.tvResultACLRLimit1, 18);
        sViewsWithIds.put(R.id.lyResultACLROffset2, 19);
        sViewsWithIds.put(R.id.tvResultLowerOffsetFreq_LimitName2, 20);
        sViewsWithIds.put(R.id.tvResultUpperOffsetFreq_LimitName2, 21);
        sViewsWithIds.put(R.id.tvResultACLRLimit2, 22);
        sViewsWithIds.put(R.id.lyResultACLROffset3, 23);
        sViewsWithIds.put(R.id.tvResultLowerOffsetFreq_LimitName3, 24);
        sViewsWithIds.put(R.id.tvResultUpperOffsetFreq_LimitName3, 25);
        sViewsWithIds.put(R.id.tvResultACLRLimit3, 26);
        sViewsWithIds.put(R.id.lyResultACLROffset4, 27);
        sViewsWithIds.put(R.id.tvResultLowerOffsetFreq_LimitName4, 28);
        sViewsWithIds.put(R.id.tvResultUpperOffsetFreq_LimitName4, 29);
        sViewsWithIds.put(R.id.tvResultACLRLimit4, 30);
        sViewsWithIds.put(R.id.lyResultACLROffset5, 31);
        sViewsWithIds.put(R.id.tvResultLowerOffsetFreq_LimitName5, 32);
        sViewsWithIds.put(R.id.tvResultUpperOffsetFreq_LimitName5, 33);
        sViewsWithIds.put(R.id.tvResultACLRLimit5, 34);
        // Offset 1 measured values sit straight in the group, but offsets 2 to 5 each have a
        // container (37, 40, 43, 46) ahead of their lower and upper values, so each of those rows
        // steps by three slots.
        sViewsWithIds.put(R.id.tvResultACLR_LowerMeasValue1, 35);
        sViewsWithIds.put(R.id.tvResultACLR_UpperMeasValue1, 36);
        sViewsWithIds.put(R.id.lyResultACLRMeas2, 37);
        sViewsWithIds.put(R.id.tvResultACLR_LowerMeasValue2, 38);
        sViewsWithIds.put(R.id.tvResultACLR_UpperMeasValue2, 39);
        sViewsWithIds.put(R.id.lyResultACLRMeas3, 40);
        sViewsWithIds.put(R.id.tvResultACLR_LowerMeasValue3, 41);
        sViewsWithIds.put(R.id.tvResultACLR_UpperMeasValue3, 42);
        sViewsWithIds.put(R.id.lyResultACLRMeas4, 43);
        sViewsWithIds.put(R.id.tvResultACLR_LowerMeasValue4, 44);
        sViewsWithIds.put(R.id.tvResultACLR_UpperMeasValue4, 45);
        sViewsWithIds.put(R.id.lyResultACLRMeas5, 46);
        sViewsWithIds.put(R.id.tvResultACLR_LowerMeasValue5, 47);
        sViewsWithIds.put(R.id.tvResultACLR_UpperMeasValue5, 48);
        sViewsWithIds.put(R.id.tvResultACLR_Unit, 49);
        sViewsWithIds.put(R.id.tvResultACLR_Result, 50);
        // SEM group spans slots 51 to 96 with six offsets, and every offset, including the first,
        // has its own container. Limit rows take four slots each (53 to 76) and measured rows take
        // three (77 to 94).
        sViewsWithIds.put(R.id.lyResultSEM, 51);
        sViewsWithIds.put(R.id.tvResultSEM, 52);
        sViewsWithIds.put(R.id.lyResultSEM_Offset1, 53);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName1, 54);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName1, 55);
        sViewsWithIds.put(R.id.tvResultSEM_Limit1, 56);
        sViewsWithIds.put(R.id.lyResultSEM_Offset2, 57);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName2, 58);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName2, 59);
        sViewsWithIds.put(R.id.tvResultSEM_Limit2, 60);
        sViewsWithIds.put(R.id.lyResultSEM_Offset3, 61);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName3, 62);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName3, 63);
        sViewsWithIds.put(R.id.tvResultSEM_Limit3, 64);
        sViewsWithIds.put(R.id.lyResultSEM_Offset4, 65);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName4, 66);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName4, 67);
        sViewsWithIds.put(R.id.tvResultSEM_Limit4, 68);
        sViewsWithIds.put(R.id.lyResultSEM_Offset5, 69);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName5, 70);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName5, 71);
        sViewsWithIds.put(R.id.tvResultSEM_Limit5, 72);
        sViewsWithIds.put(R.id.lyResultSEM_Offset6, 73);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName6, 74);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName6, 75);
        sViewsWithIds.put(R.id.tvResultSEM_Limit6, 76);
        // The SEM measured rows start at 77 right after the sixth limit row ends at 76; moving any
        // SEM entry would shift every later index and the constructor casts with it.
        sViewsWithIds.put(R.id.lyResultSEMMeas1, 77);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue1, 78);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue1, 79);
        sViewsWithIds.put(R.id.lyResultSEMMeas2, 80);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue2, 81);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue2, 82);
        sViewsWithIds.put(R.id.lyResultSEMMeas3, 83);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue3, 84);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue3, 85);
        sViewsWithIds.put(R.id.lyResultSEMMeas4, 86);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue4, 87);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue4, 88);
        sViewsWithIds.put(R.id.lyResultSEMMeas5, 89);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue5, 90);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue5, 91);
        sViewsWithIds.put(R.id.lyResultSEMMeas6, 92);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue6, 93);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue6, 94);
        sViewsWithIds.put(R.id.tvResultSEM_Unit, 95);
        sViewsWithIds.put(R.id.tvResultSEM_Result, 96);
        // SE group spans slots 97 to 139 with ten ranges. Each range row takes three slots
        // (container, limit name, limit) from 99 to 128, and the ten measured values follow
        // together in 129 to 138 rather than inside their rows.
        sViewsWithIds.put(R.id.lyResultSE, 97);
        sViewsWithIds.put(R.id.tvResultSE, 98);
        sViewsWithIds.put(R.id.lyResultSE_Range1, 99);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName1, 100);
        sViewsWithIds.put(R.id.tvResultSE_Range1_Limit, 101);
        sViewsWithIds.put(R.id.lyResultSE_Range2, 102);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName2, 103);
        sViewsWithIds.put(R.id.tvResultSE_Range2_Limit, 104);
        sViewsWithIds.put(R.id.lyResultSE_Range3, 105);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName3, 106);
        sViewsWithIds.put(R.id.tvResultSE_Range3_Limit, 107);
        sViewsWithIds.put(R.id.lyResultSE_Range4, 108);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName4, 109);
        sViewsWithIds.put(R.id.tvResultSE_Range4_Limit, 110);
        sViewsWithIds.put(R.id.lyResultSE_Range5, 111);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName5, 112);
        sViewsWithIds.put(R.id.tvResultSE_Range5_Limit, 113);
        sViewsWithIds.put(R.id.lyResultSE_Range6, 114);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName6, 115);
        sViewsWithIds.put(R.id.tvResultSE_Range6_Limit, 116);
        sViewsWithIds.put(R.id.lyResultSE_Range7, 117);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName7, 118);
        sViewsWithIds.put(R.id.tvResultSE_Range7_Limit, 119);
        sViewsWithIds.put(R.id.lyResultSE_Range8, 120);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName8, 121);
        sViewsWithIds.put(R.id.tvResultSE_Range8_Limit, 122);
        sViewsWithIds.put(R.id.lyResultSE_Range9, 123);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName9, 124);
        sViewsWithIds.put(R.id.tvResultSE_Range9_Limit, 125);
        sViewsWithIds.put(R.id.lyResultSE_Range10, 126);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName10, 127);
        sViewsWithIds.put(R.id.tvResultSE_Range10_Limit, 128);
        // Range n's measured value is at slot 128 + n; for example, range 4 is at 132 and its
        // limit at 110.
        sViewsWithIds.put(R.id.tvResultSE_Range1_MeasValue, 129);
        sViewsWithIds.put(R.id.tvResultSE_Range2_MeasValue, 130);
        sViewsWithIds.put(R.id.tvResultSE_Range3_MeasValue, 131);
        sViewsWithIds.put(R.id.tvResultSE_Range4_MeasValue, 132);
        sViewsWithIds.put(R.id.tvResultSE_Range5_MeasValue, 133);
        sViewsWithIds.put(R.id.tvResultSE_Range6_MeasValue, 134);
        sViewsWithIds.put(R.id.tvResultSE_Range7_MeasValue, 135);
        sViewsWithIds.put(R.id.tvResultSE_Range8_MeasValue, 136);
        sViewsWithIds.put(R.id.tvResultSE_Range9_MeasValue, 137);
        sViewsWithIds.put(R.id.tvResultSE_Range10_MeasValue, 138);
        sViewsWithIds.put(R.id.tvResultSE_Result, 139);
        // Frequency offset group, slots 140 to 145, is the only single-value group here with a
        // separate limit-name view.
        sViewsWithIds.put(R.id.lyResultFreqOffset, 140);
        sViewsWithIds.put(R.id.tvResultFreqOffset, 141);
        sViewsWithIds.put(R.id.tvResultFreqOffset_LimitName, 142);
        sViewsWithIds.put(R.id.tvResultFreqOffset_Limit, 143);
        sViewsWithIds.put(R.id.tvResultFreqOffset_MeasValue, 144);
        sViewsWithIds.put(R.id.tvResultFreqOffset_Result, 145);
        // Time offset group, slots 146 to 150: container, title, limit, measured value and result.
        sViewsWithIds.put(R.id.lyResultTimeOffset, 146);
        sViewsWithIds.put(R.id.tvResultTimeOffset, 147);
        sViewsWithIds.put(R.id.tvResultTimeOffset_Limit, 148);
        sViewsWithIds.put(R.id.tvResultTimeOffset_MeasValue, 149);
        sViewsWithIds.put(R.id.tvResultTimeOffset_Result, 150);
        // TAE group, slots 151 to 159, holds four per-antenna labels (153 to 156) ahead of its
        // limit, value and result.
        sViewsWithIds.put(R.id.lyResultTAE, 151);
        sViewsWithIds.put(R.id.tvResultTAE, 152);
        sViewsWithIds.put(R.id.tvResultTAE_Ant1, 153);
        sViewsWithIds.put(R.id.tvResultTAE_Ant2, 154);
        sViewsWithIds.put(R.id.tvResultTAE_Ant3, 155);
        sViewsWithIds.put(R.id.tvResultTAE_Ant4, 156);
        sViewsWithIds.put(R.id.tvResultTAE_Limit, 157);
        sViewsWithIds.put(R.id.tvResultTAE_MeasValue, 158);
        sViewsWithIds.put(R.id.tvResultTAE_Result, 159);
        // The NR, LTE and WCDMA EVM groups and the WCDMA RHO and PK CDE groups each take five
        // slots (container, title, limit, value, result), while WCDMA CPICH takes six because it
        // has both a min and a max.
        sViewsWithIds.put(R.id.lyResultNR_EVM, 160);
        sViewsWithIds.put(R.id.tvResultNREVM, 161);
        sViewsWithIds.put(R.id.tvResultNREVM_QPSKLimit, 162);
        sViewsWithIds.put(R.id.tvResultNREVM_QPSKMeasValue, 163);
        sViewsWithIds.put(R.id.tvResultNREVM_Result, 164);
        sViewsWithIds.put(R.id.lyResultLTE_EVM, 165);
        sViewsWithIds.put(R.id.tvResultLTEEVM, 166);
        sViewsWithIds.put(R.id.tvResultLTEEVM_RSLimit, 167);
        sViewsWithIds.put(R.id.tvResultLTEEVM_RSMeasValue, 168);
        sViewsWithIds.put(R.id.tvResultLTEEVM_Result, 169);
        sViewsWithIds.put(R.id.lyResultWCDMA_EVM, 170);
        sViewsWithIds.put(R.id.tvResultWCDMAEVM, 171);
        sViewsWithIds.put(R.id.tvResultWCDMAEVM_RMSLimit, 172);
        sViewsWithIds.put(R.id.tvResultWCDMAEVM_RMSMeasValue, 173);
        sViewsWithIds.put(R.id.tvResultWCDMAEVM_Result, 174);
        sViewsWithIds.put(R.id.lyResultWCDMA_CPICH, 175);
        sViewsWithIds.put(R.id.tvResultWCDMACPICH, 176);
        sViewsWithIds.put(R.id.tvResultWCDMACPICH_Min, 177);
        sViewsWithIds.put(R.id.tvResultWCDMACPICH_Max, 178);
        sViewsWithIds.put(R.id.tvResultWCDMACPICH_MeasValue, 179);
        sViewsWithIds.put(R.id.tvResultWCDMACPICH_Result, 180);
        sViewsWithIds.put(R.id.lyResultWCDMA_RHO, 181);
        sViewsWithIds.put(R.id.tvResultWCDMARHO, 182);
        sViewsWithIds.put(R.id.tvResultWCDMARHO_Limit, 183);
        sViewsWithIds.put(R.id.tvResultWCDMARHO_MeasValue, 184);
        sViewsWithIds.put(R.id.tvResultWCDMARHO_Result, 185);
        sViewsWithIds.put(R.id.lyResultWCDMA_PK_CDE, 186);
        sViewsWithIds.put(R.id.tvResultWCDMAPKCDE, 187);
        sViewsWithIds.put(R.id.tvResultWCDMAPKCDE_Limit, 188);
        sViewsWithIds.put(R.id.tvResultWCDMAPKCDE_MeasValue, 189);
        sViewsWithIds.put(R.id.tvResultWCDMAPKCDE_Result, 190);
        // DL/UL traffic group spans slots 191 to 217 and is ordered by column, not by row: six
        // limits (192 to 197), two ImageViews (198, 199), then six values, six units and six
        // results. Within each column the order is pci, rsrp, rssi, rsrq, sinr, dlul.
        sViewsWithIds.put(R.id.lyResultDLULTraffic, 191);
        sViewsWithIds.put(R.id.tv_dlul_pci_limit, 192);
        sViewsWithIds.put(R.id.tv_dlul_rsrp_limit, 193);
        sViewsWithIds.put(R.id.tv_dlul_rssi_limit, 194);
        sViewsWithIds.put(R.id.tv_dlul_rsrq_limit, 195);
        sViewsWithIds.put(R.id.tv_dlul_sinr_limit, 196);
        sViewsWithIds.put(R.id.tv_dlul_dlul_limit, 197);
        sViewsWithIds.put(R.id.iv_traffic_dl, 198);
        sViewsWithIds.put(R.id.iv_traffic_ul, 199);
        sViewsWithIds.put(R.id.tv_dlul_pci_value, 200);
        sViewsWithIds.put(R.id.tv_dlul_rsrp_value, 201);
        sViewsWithIds.put(R.id.tv_dlul_rssi_value, 202);
        sViewsWithIds.put(R.id.tv_dlul_rsrq_value, 203);
        sViewsWithIds.put(R.id.tv_dlul_sinr_value, 204);
        sViewsWithIds.put(R.id.tv_dlul_dlul_value, 205);
        sViewsWithIds.put(R.id.tv_dlul_pci_unit, 206);
        sViewsWithIds.put(R.id.tv_dlul_rsrp_unit, 207);
        sViewsWithIds.put(R.id.tv_dlul_rssi_unit, 208);
        sViewsWithIds.put(R.id.tv_dlul_rsrq_unit, 209);
        sViewsWithIds.put(R.id.tv_dlul_sinr_unit, 210);
        sViewsWithIds.put(R.id.tv_dlul_dlul_unit, 211);
        sViewsWithIds.put(R.id.tv_dlul_pci_result, 212);
        sViewsWithIds.put(R.id.tv_dlul_rsrp_result, 213);
        sViewsWithIds.put(R.id.tv_dlul_rssi_result, 214);
        sViewsWithIds.put(R.id.tv_dlul_rsrq_result, 215);
        sViewsWithIds.put(R.id.tv_dlul_sinr_result, 216);
        // This is the highest index in the table; any new view entry must take 218 or above, and
        // the 218 passed to mapBindings must grow to match.
        sViewsWithIds.put(R.id.tv_dlul_dlul_result, 217);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Inflation entry point: mapBindings visits the views under root and stores each one whose id
     * appears in sViewsWithIds at the slot given there, returning the filled 218-element array
     * that the private constructor consumes.
     */
    public DlgPrivate5gStationResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 218 must be one more than the largest slot index in sViewsWithIds; a smaller value
        // would leave the array too short for slot 217.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 218, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array, casts each entry to the widget type the superclass expects and
     * passes them in the superclass parameter order. That order is alphabetical-like, not slot
     * order: the CP group is passed as slots 2, 6, 7, 5, 8, 4, 3. A layout change that swaps a
     * LinearLayout for another widget makes the matching cast throw ClassCastException here.
     */
    private DlgPrivate5gStationResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 before the view list matches onFieldChange never reacting to any field. The first
        // two arguments are the ImageViews at slots 198 and 199, and every other argument is a
        // LinearLayout or TextView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[198]
            , (android.widget.ImageView) bindings[199]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[191]
            , (android.widget.LinearLayout) bindings[140]
            , (android.widget.LinearLayout) bindings[165]
            , (android.widget.LinearLayout) bindings[160]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.LinearLayout) bindings[99]
            , (android.widget.LinearLayout) bindings[126]
            , (android.widget.LinearLayout) bindings[102]
            , (android.widget.LinearLayout) bindings[105]
            , (android.widget.LinearLayout) bindings[108]
            , (android.widget.LinearLayout) bindings[111]
            , (android.widget.LinearLayout) bindings[114]
            , (android.widget.LinearLayout) bindings[117]
            , (android.widget.LinearLayout) bindings[120]
            , (android.widget.LinearLayout) bindings[123]
            , (android.widget.LinearLayout) bindings[151]
            , (android.widget.LinearLayout) bindings[146]
            , (android.widget.LinearLayout) bindings[175]
            , (android.widget.LinearLayout) bindings[170]
            , (android.widget.LinearLayout) bindings[186]
            , (android.widget.LinearLayout) bindings[181]
            , (android.widget.TextView) bindings[197]
            , (android.widget.TextView) bindings[217]
            , (android.widget.TextView) bindings[211]
            , (android.widget.TextView) bindings[205]
            , (android.widget.TextView) bindings[192]
            , (android.widget.TextView) bindings[212]
            , (android.widget.TextView) bindings[206]
            , (android.widget.TextView) bindings[200]
            , (android.widget.TextView) bindings[193]
            , (android.widget.TextView) bindings[213]
            , (android.widget.TextView) bindings[207]
            , (android.widget.TextView) bindings[201]
            , (android.widget.TextView) bindings[195]
            , (android.widget.TextView) bindings[215]
            , (android.widget.TextView) bindings[209]
            , (android.widget.TextView) bindings[203]
            , (android.widget.TextView) bindings[194]
            , (android.widget.TextView) bindings[214]
            , (android.widget.TextView) bindings[208]
            , (android.widget.TextView) bindings[202]
            , (android.widget.TextView) bindings[196]
            , (android.widget.TextView) bindings[216]
            , (android.widget.TextView) bindings[210]
            , (android.widget.TextView) bindings[204]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[141]
            , (android.widget.TextView) bindings[143]
            , (android.widget.TextView) bindings[142]
            , (android.widget.TextView) bindings[144]
            , (android.widget.TextView) bindings[145]
            , (android.widget.TextView) bindings[166]
            , (android.widget.TextView) bindings[167]
            , (android.widget.TextView) bindings[168]
            , (android.widget.TextView) bindings[169]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[161]
            , (android.widget.TextView) bindings[162]
            , (android.widget.TextView) bindings[163]
            , (android.widget.TextView) bindings[164]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[127]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[121]
            , (android.widget.TextView) bindings[124]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[128]
            , (android.widget.TextView) bindings[138]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[129]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[131]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[132]
            , (android.widget.TextView) bindings[113]
            , (android.widget.TextView) bindings[133]
            , (android.widget.TextView) bindings[116]
            , (android.widget.TextView) bindings[134]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[135]
            , (android.widget.TextView) bindings[122]
            , (android.widget.TextView) bindings[136]
            , (android.widget.TextView) bindings[125]
            , (android.widget.TextView) bindings[137]
            , (android.widget.TextView) bindings[139]
            , (android.widget.TextView) bindings[152]
            , (android.widget.TextView) bindings[153]
            , (android.widget.TextView) bindings[154]
            , (android.widget.TextView) bindings[155]
            , (android.widget.TextView) bindings[156]
            , (android.widget.TextView) bindings[157]
            , (android.widget.TextView) bindings[158]
            , (android.widget.TextView) bindings[159]
            , (android.widget.TextView) bindings[147]
            , (android.widget.TextView) bindings[148]
            , (android.widget.TextView) bindings[149]
            , (android.widget.TextView) bindings[150]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[176]
            , (android.widget.TextView) bindings[178]
            , (android.widget.TextView) bindings[179]
            , (android.widget.TextView) bindings[177]
            , (android.widget.TextView) bindings[180]
            , (android.widget.TextView) bindings[171]
            , (android.widget.TextView) bindings[172]
            , (android.widget.TextView) bindings[173]
            , (android.widget.TextView) bindings[174]
            , (android.widget.TextView) bindings[187]
            , (android.widget.TextView) bindings[188]
            , (android.widget.TextView) bindings[189]
            , (android.widget.TextView) bindings[190]
            , (android.widget.TextView) bindings[182]
            , (android.widget.TextView) bindings[183]
            , (android.widget.TextView) bindings[184]
            , (android.widget.TextView) bindings[185]
            );
        // Slot 0 has no entry in sViewsWithIds; mapBindings puts the root LinearLayout there, and
        // it is kept privately rather than handed to the superclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root, so the view no longer
        // carries that marker.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the library can later return this same instance for
        // the view instead of building a second one.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock and then asks the library to run executeBindings on
     * its next pass.
     */
    @Override
    public void invalidateAll() {
        // The lock is the binding itself, the same one hasPendingBindings and executeBindings
        // take, so a reset here cannot interleave with the read-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block so the library's scheduling does not run while
        // this object's lock is held.
        requestRebind();
    }

    /**
     * Reports whether a rebind is still pending by checking the dirty flag under the same lock
     * used to set and clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts. The field starts as all ones, so this returns true until
            // the first executeBindings, and invalidateAll's 0x1 makes it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout binds no variables, so the id and value are ignored and true is returned for
     * every call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no change notification can mark this binding dirty;
     * it always answers false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and resets them while holding the lock. The snapshot is
     * not used because there are no binding expressions, so no view is updated here; view content
     * is set through the public fields instead.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 is what makes hasPendingBindings report false after a pass. A
            // concurrent invalidateAll either runs before this read or sets the bit again
            // afterwards, so a request is never lost.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
