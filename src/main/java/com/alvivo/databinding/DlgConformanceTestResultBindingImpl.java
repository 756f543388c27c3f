/*
 * Finds the views of an inflated dialog layout and hands them, as typed references, to the parent
 * binding class, then runs the data-binding dirty-flag cycle for that layout. The public
 * constructor calls mapBindings with the static id-to-slot table, which fills an array of 210
 * slots. The private constructor casts each slot and passes it to the parent constructor, keeps
 * slot 0 as the root LinearLayout, registers the binding on the root view and marks everything
 * dirty. invalidateAll, hasPendingBindings and executeBindings share the single mDirtyFlags field,
 * and each of them reads or writes it only inside synchronized(this). No variables or observable
 * fields are tracked, so setVariable stores nothing and onFieldChange reports no change.
 */
package com.alvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.R;

/**
 * Concrete binding for one layout: it supplies the parent with every view that has an id, and it
 * answers the binding library's rebind calls with a single dirty flag.
 */
public class DlgConformanceTestResultBindingImpl extends DlgConformanceTestResultBinding  {

    /**
     * Null tells mapBindings that there are no included sub-layouts to look for, so every slot in
     * the array is filled from plain views in the tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to the slot that mapBindings must put it in. The root is not
     * listed here, yet it still ends up in slot 0 and is read back as mboundView0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table is built once when the class loads and is shared by every instance. Its slots
        // run from 1 to 209 with no gaps, which is why the public constructor asks mapBindings for
        // an array of exactly 210. For example, R.id.btnExit maps to 2, so the exit Button arrives
        // in bindings[2].
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the first LinearLayout argument passed to the parent, right after the seven
        // Buttons.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.btnExit, 2);
        // Slot 3 is cast to a custom view class from the csa_v1.view package rather than to a
        // platform widget, so the view inflated under this id must be that class.
        sViewsWithIds.put(R.id.internalStoragePathView, 3);
        // The radio group takes slot 4, and its eight radio buttons take slots 5 to 12. These are
        // passed to the parent in ascending order, directly after the LinearLayouts.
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
        sViewsWithIds.put(R.id.lyResultCP, 15);
        sViewsWithIds.put(R.id.tvResultCP, 16);
        sViewsWithIds.put(R.id.tvResultCPTitle_Min, 17);
        sViewsWithIds.put(R.id.tvResultCPTitle_Max, 18);
        sViewsWithIds.put(R.id.tvResultCP_Min, 19);
        sViewsWithIds.put(R.id.tvResultCP_Max, 20);
        sViewsWithIds.put(R.id.tvResultCP_MeasValue, 21);
        sViewsWithIds.put(R.id.tvResultCP_Result, 22);
        sViewsWithIds.put(R.id.lyResultOBW, 23);
        sViewsWithIds.put(R.id.tvResultOBW, 24);
        sViewsWithIds.put(R.id.tvResultOBW_Max, 25);
        sViewsWithIds.put(R.id.tvResultOBW_MeasValue, 26);
        sViewsWithIds.put(R.id.tvResultOBW_Result, 27);
        sViewsWithIds.put(R.id.lyResultACLR, 28);
        sViewsWithIds.put(R.id.tvResultACLR, 29);
        // The first offset row has no layout of its own, for either the limit names (slots 30 to
        // 32) or these measured values. Offsets 2 to 5 each get a row layout (slots 33, 37, 41, 45
        // and 51, 54, 57, 60) that the parent receives separately from the text views inside it.
        sViewsWithIds.put(R.id.tvResultLowerOffsetFreq_LimitName1, 30);
        sViewsWithIds.put(R.id.tvResultUpperOffsetFreq_LimitName1, 31);
        sViewsWithIds.put(R.id.tvResultACLRLimit1, 32);
        sViewsWithIds.put(R.id.lyResultACLROffset2, 33);
        sViewsWithIds.put(R.id.tvResultLowerOffsetFreq_LimitName2, 34);
        sViewsWithIds.put(R.id.tvResultUpperOffsetFreq_LimitName2, 35);
        sViewsWithIds.put(R.id.tvResultACLRLimit2, 36);
        sViewsWithIds.put(R.id.lyResultACLROffset3, 37);
        sViewsWithIds.put(R.id.tvResultLowerOffsetFreq_LimitName3, 38);
        sViewsWithIds.put(R.id.tvResultUpperOffsetFreq_LimitName3, 39);
        sViewsWithIds.put(R.id.tvResultACLRLimit3, 40);
        sViewsWithIds.put(R.id.lyResultACLROffset4, 41);
        sViewsWithIds.put(R.id.tvResultLowerOffsetFreq_LimitName4, 42);
        sViewsWithIds.put(R.id.tvResultUpperOffsetFreq_LimitName4, 43);
        sViewsWithIds.put(R.id.tvResultACLRLimit4, 44);
        sViewsWithIds.put(R.id.lyResultACLROffset5, 45);
        sViewsWithIds.put(R.id.tvResultLowerOffsetFreq_LimitName5, 46);
        sViewsWithIds.put(R.id.tvResultUpperOffsetFreq_LimitName5, 47);
        sViewsWithIds.put(R.id.tvResultACLRLimit5, 48);
        sViewsWithIds.put(R.id.tvResultACLR_LowerMeasValue1, 49);
        sViewsWithIds.put(R.id.tvResultACLR_UpperMeasValue1, 50);
        sViewsWithIds.put(R.id.lyResultACLRMeas2, 51);
        sViewsWithIds.put(R.id.tvResultACLR_LowerMeasValue2, 52);
        sViewsWithIds.put(R.id.tvResultACLR_UpperMeasValue2, 53);
        sViewsWithIds.put(R.id.lyResultACLRMeas3, 54);
        sViewsWithIds.put(R.id.tvResultACLR_LowerMeasValue3, 55);
        sViewsWithIds.put(R.id.tvResultACLR_UpperMeasValue3, 56);
        sViewsWithIds.put(R.id.lyResultACLRMeas4, 57);
        sViewsWithIds.put(R.id.tvResultACLR_LowerMeasValue4, 58);
        sViewsWithIds.put(R.id.tvResultACLR_UpperMeasValue4, 59);
        sViewsWithIds.put(R.id.lyResultACLRMeas5, 60);
        sViewsWithIds.put(R.id.tvResultACLR_LowerMeasValue5, 61);
        sViewsWithIds.put(R.id.tvResultACLR_UpperMeasValue5, 62);
        sViewsWithIds.put(R.id.tvResultACLR_Unit, 63);
        sViewsWithIds.put(R.id.tvResultACLR_Result, 64);
        sViewsWithIds.put(R.id.lyResultSEM, 65);
        sViewsWithIds.put(R.id.tvResultSEM, 66);
        sViewsWithIds.put(R.id.lyResultSEM_Offset1, 67);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName1, 68);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName1, 69);
        sViewsWithIds.put(R.id.tvResultSEM_Limit1, 70);
        sViewsWithIds.put(R.id.lyResultSEM_Offset2, 71);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName2, 72);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName2, 73);
        sViewsWithIds.put(R.id.tvResultSEM_Limit2, 74);
        sViewsWithIds.put(R.id.lyResultSEM_Offset3, 75);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName3, 76);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName3, 77);
        sViewsWithIds.put(R.id.tvResultSEM_Limit3, 78);
        sViewsWithIds.put(R.id.lyResultSEM_Offset4, 79);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName4, 80);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName4, 81);
        sViewsWithIds.put(R.id.tvResultSEM_Limit4, 82);
        sViewsWithIds.put(R.id.lyResultSEM_Offset5, 83);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName5, 84);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName5, 85);
        sViewsWithIds.put(R.id.tvResultSEM_Limit5, 86);
        sViewsWithIds.put(R.id.lyResultSEM_Offset6, 87);
        sViewsWithIds.put(R.id.tvResultLowerFreqRange_LimitName6, 88);
        sViewsWithIds.put(R.id.tvResultUpperFreqRange_LimitName6, 89);
        sViewsWithIds.put(R.id.tvResultSEM_Limit6, 90);
        sViewsWithIds.put(R.id.lyResultSEMMeas1, 91);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue1, 92);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue1, 93);
        sViewsWithIds.put(R.id.lyResultSEMMeas2, 94);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue2, 95);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue2, 96);
        sViewsWithIds.put(R.id.lyResultSEMMeas3, 97);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue3, 98);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue3, 99);
        sViewsWithIds.put(R.id.lyResultSEMMeas4, 100);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue4, 101);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue4, 102);
        sViewsWithIds.put(R.id.lyResultSEMMeas5, 103);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue5, 104);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue5, 105);
        sViewsWithIds.put(R.id.lyResultSEMMeas6, 106);
        sViewsWithIds.put(R.id.tvResultSEM_LowerMeasValue6, 107);
        sViewsWithIds.put(R.id.tvResultSEM_UpperMeasValue6, 108);
        sViewsWithIds.put(R.id.tvResultSEM_Unit, 109);
        sViewsWithIds.put(R.id.tvResultSEM_Result, 110);
        sViewsWithIds.put(R.id.lyResultSE, 111);
        sViewsWithIds.put(R.id.tvResultSE, 112);
        sViewsWithIds.put(R.id.lyResultSE_Range1, 113);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName1, 114);
        sViewsWithIds.put(R.id.tvResultSE_Range1_Limit, 115);
        sViewsWithIds.put(R.id.lyResultSE_Range2, 116);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName2, 117);
        sViewsWithIds.put(R.id.tvResultSE_Range2_Limit, 118);
        sViewsWithIds.put(R.id.lyResultSE_Range3, 119);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName3, 120);
        sViewsWithIds.put(R.id.tvResultSE_Range3_Limit, 121);
        sViewsWithIds.put(R.id.lyResultSE_Range4, 122);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName4, 123);
        sViewsWithIds.put(R.id.tvResultSE_Range4_Limit, 124);
        sViewsWithIds.put(R.id.lyResultSE_Range5, 125);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName5, 126);
        sViewsWithIds.put(R.id.tvResultSE_Range5_Limit, 127);
        sViewsWithIds.put(R.id.lyResultSE_Range6, 128);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName6, 129);
        sViewsWithIds.put(R.id.tvResultSE_Range6_Limit, 130);
        sViewsWithIds.put(R.id.lyResultSE_Range7, 131);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName7, 132);
        sViewsWithIds.put(R.id.tvResultSE_Range7_Limit, 133);
        sViewsWithIds.put(R.id.lyResultSE_Range8, 134);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName8, 135);
        sViewsWithIds.put(R.id.tvResultSE_Range8_Limit, 136);
        sViewsWithIds.put(R.id.lyResultSE_Range9, 137);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName9, 138);
        sViewsWithIds.put(R.id.tvResultSE_Range9_Limit, 139);
        sViewsWithIds.put(R.id.lyResultSE_Range10, 140);
        sViewsWithIds.put(R.id.tvResultSEFreqRange_LimitName10, 141);
        sViewsWithIds.put(R.id.tvResultSE_Range10_Limit, 142);
        // The ten measured-value views take consecutive slots 143 to 152, after all ten range
        // rows. The parent constructor instead receives them interleaved with the limit views (115
        // then 143, 118 then 144, and so on), so slot order and argument order must not be
        // confused when editing either list.
        sViewsWithIds.put(R.id.tvResultSE_Range1_MeasValue, 143);
        sViewsWithIds.put(R.id.tvResultSE_Range2_MeasValue, 144);
        sViewsWithIds.put(R.id.tvResultSE_Range3_MeasValue, 145);
        sViewsWithIds.put(R.id.tvResultSE_Range4_MeasValue, 146);
        sViewsWithIds.put(R.id.tvResultSE_Range5_MeasValue, 147);
        sViewsWithIds.put(R.id.tvResultSE_Range6_MeasValue, 148);
        sViewsWithIds.put(R.id.tvResultSE_Range7_MeasValue, 149);
        sViewsWithIds.put(R.id.tvResultSE_Range8_MeasValue, 150);
        sViewsWithIds.put(R.id.tvResultSE_Range9_MeasValue, 151);
        sViewsWithIds.put(R.id.tvResultSE_Range10_MeasValue, 152);
        sViewsWithIds.put(R.id.tvResultSE_Result, 153);
        sViewsWithIds.put(R.id.lyResultFreqOffset, 154);
        sViewsWithIds.put(R.id.tvResultFreqOffset, 155);
        sViewsWithIds.put(R.id.tvResultFreqOffset_LimitName, 156);
        sViewsWithIds.put(R.id.tvResultFreqOffset_Limit, 157);
        sViewsWithIds.put(R.id.tvResultFreqOffset_MeasValue, 158);
        sViewsWithIds.put(R.id.tvResultFreqOffset_Result, 159);
        sViewsWithIds.put(R.id.lyResultTimeOffset, 160);
        sViewsWithIds.put(R.id.tvResultTimeOffset, 161);
        sViewsWithIds.put(R.id.tvResultTimeOffset_Limit, 162);
        sViewsWithIds.put(R.id.tvResultTimeOffset_MeasValue, 163);
        sViewsWithIds.put(R.id.tvResultTimeOffset_Result, 164);
        sViewsWithIds.put(R.id.lyResultTAE, 165);
        sViewsWithIds.put(R.id.tvResultTAE, 166);
        sViewsWithIds.put(R.id.tvResultTAE_Ant1, 167);
        sViewsWithIds.put(R.id.tvResultTAE_Ant2, 168);
        sViewsWithIds.put(R.id.tvResultTAE_Ant3, 169);
        sViewsWithIds.put(R.id.tvResultTAE_Ant4, 170);
        sViewsWithIds.put(R.id.tvResultTAE_Limit, 171);
        sViewsWithIds.put(R.id.tvResultTAE_MeasValue, 172);
        sViewsWithIds.put(R.id.tvResultTAE_Result, 173);
        sViewsWithIds.put(R.id.lyResultNR_EVM, 174);
        sViewsWithIds.put(R.id.tvResultNREVM, 175);
        sViewsWithIds.put(R.id.tvResultNREVM_QPSKLimit, 176);
        sViewsWithIds.put(R.id.tvResultNREVM_QPSKMeasValue, 177);
        sViewsWithIds.put(R.id.tvResultNREVM_Result, 178);
        sViewsWithIds.put(R.id.lyResultLTE_EVM, 179);
        sViewsWithIds.put(R.id.tvResultLTEEVM, 180);
        sViewsWithIds.put(R.id.tvResultLTEEVM_RSLimit, 181);
        sViewsWithIds.put(R.id.tvResultLTEEVM_RSMeasValue, 182);
        sViewsWithIds.put(R.id.tvResultLTEEVM_Result, 183);
        sViewsWithIds.put(R.id.lyResultWCDMA_EVM, 184);
        sViewsWithIds.put(R.id.tvResultWCDMAEVM, 185);
        sViewsWithIds.put(R.id.tvResultWCDMAEVM_RMSLimit, 186);
        sViewsWithIds.put(R.id.tvResultWCDMAEVM_RMSMeasValue, 187);
        sViewsWithIds.put(R.id.tvResultWCDMAEVM_Result, 188);
        sViewsWithIds.put(R.id.lyResultWCDMA_CPICH, 189);
        sViewsWithIds.put(R.id.tvResultWCDMACPICH, 190);
        sViewsWithIds.put(R.id.tvResultWCDMACPICH_Min, 191);
        sViewsWithIds.put(R.id.tvResultWCDMACPICH_Max, 192);
        sViewsWithIds.put(R.id.tvResultWCDMACPICH_MeasValue, 193);
        sViewsWithIds.put(R.id.tvResultWCDMACPICH_Result, 194);
        sViewsWithIds.put(R.id.lyResultWCDMA_RHO, 195);
        sViewsWithIds.put(R.id.tvResultWCDMARHO, 196);
        sViewsWithIds.put(R.id.tvResultWCDMARHO_Limit, 197);
        sViewsWithIds.put(R.id.tvResultWCDMARHO_MeasValue, 198);
        sViewsWithIds.put(R.id.tvResultWCDMARHO_Result, 199);
        sViewsWithIds.put(R.id.lyResultWCDMA_PK_CDE, 200);
        sViewsWithIds.put(R.id.tvResultWCDMAPKCDE, 201);
        sViewsWithIds.put(R.id.tvResultWCDMAPKCDE_Limit, 202);
        sViewsWithIds.put(R.id.tvResultWCDMAPKCDE_MeasValue, 203);
        sViewsWithIds.put(R.id.tvResultWCDMAPKCDE_Result, 204);
        // The five action Buttons take the last slots, 205 to 209, yet they lead the parent's
        // argument list. The order there is bindings[206], 209, 2, 207, 205, 208 and then 13.
        sViewsWithIds.put(R.id.btnReportCreate, 205);
        sViewsWithIds.put(R.id.btnDelete, 206);
        sViewsWithIds.put(R.id.btnPortEdit, 207);
        sViewsWithIds.put(R.id.btnRetest, 208);
        // Slot 209 is the highest index, and the 210 passed to mapBindings must stay one above it.
        // A new entry here needs the next free slot, a matching size change and a matching
        // argument in the parent call.
        sViewsWithIds.put(R.id.btnDone, 209);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * bindingComponent may be null. Java allows nothing to run before a superclass constructor
     * except argument expressions, so the view array is built by mapBindings inside this this(...)
     * call and handed to the private constructor. mapBindings walks the tree under root and places
     * each view whose id appears in sViewsWithIds at its mapped slot.
     */
    public DlgConformanceTestResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 210, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the parent expects. If a layout view with one of these ids
     * were of another type, construction would fail here with a ClassCastException, before any
     * other state is set.
     */
    private DlgConformanceTestResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields the parent should track, which matches
        // onFieldChange never reporting a change. Arguments follow the parent's parameter list,
        // not slot order. For example, bindings[28] is passed before bindings[51], and the first
        // TextView argument is slot 29, not slot 16.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[206]
            , (android.widget.Button) bindings[209]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[207]
            , (android.widget.Button) bindings[205]
            , (android.widget.Button) bindings[208]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (com.alvivo.csa_v1.view.InternalStoragePathView) bindings[3]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[154]
            , (android.widget.LinearLayout) bindings[179]
            , (android.widget.LinearLayout) bindings[174]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[111]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[94]
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.LinearLayout) bindings[100]
            , (android.widget.LinearLayout) bindings[103]
            , (android.widget.LinearLayout) bindings[106]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[113]
            , (android.widget.LinearLayout) bindings[140]
            , (android.widget.LinearLayout) bindings[116]
            , (android.widget.LinearLayout) bindings[119]
            , (android.widget.LinearLayout) bindings[122]
            , (android.widget.LinearLayout) bindings[125]
            , (android.widget.LinearLayout) bindings[128]
            , (android.widget.LinearLayout) bindings[131]
            , (android.widget.LinearLayout) bindings[134]
            , (android.widget.LinearLayout) bindings[137]
            , (android.widget.LinearLayout) bindings[165]
            , (android.widget.LinearLayout) bindings[160]
            , (android.widget.LinearLayout) bindings[189]
            , (android.widget.LinearLayout) bindings[184]
            , (android.widget.LinearLayout) bindings[200]
            , (android.widget.LinearLayout) bindings[195]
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
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[155]
            , (android.widget.TextView) bindings[157]
            , (android.widget.TextView) bindings[156]
            , (android.widget.TextView) bindings[158]
            , (android.widget.TextView) bindings[159]
            , (android.widget.TextView) bindings[180]
            , (android.widget.TextView) bindings[181]
            , (android.widget.TextView) bindings[182]
            , (android.widget.TextView) bindings[183]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[175]
            , (android.widget.TextView) bindings[176]
            , (android.widget.TextView) bindings[177]
            , (android.widget.TextView) bindings[178]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[141]
            , (android.widget.TextView) bindings[117]
            , (android.widget.TextView) bindings[120]
            , (android.widget.TextView) bindings[123]
            , (android.widget.TextView) bindings[126]
            , (android.widget.TextView) bindings[129]
            , (android.widget.TextView) bindings[132]
            , (android.widget.TextView) bindings[135]
            , (android.widget.TextView) bindings[138]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[142]
            , (android.widget.TextView) bindings[152]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[143]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[144]
            , (android.widget.TextView) bindings[121]
            , (android.widget.TextView) bindings[145]
            , (android.widget.TextView) bindings[124]
            , (android.widget.TextView) bindings[146]
            , (android.widget.TextView) bindings[127]
            , (android.widget.TextView) bindings[147]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[148]
            , (android.widget.TextView) bindings[133]
            , (android.widget.TextView) bindings[149]
            , (android.widget.TextView) bindings[136]
            , (android.widget.TextView) bindings[150]
            , (android.widget.TextView) bindings[139]
            , (android.widget.TextView) bindings[151]
            , (android.widget.TextView) bindings[153]
            , (android.widget.TextView) bindings[166]
            , (android.widget.TextView) bindings[167]
            , (android.widget.TextView) bindings[168]
            , (android.widget.TextView) bindings[169]
            , (android.widget.TextView) bindings[170]
            , (android.widget.TextView) bindings[171]
            , (android.widget.TextView) bindings[172]
            , (android.widget.TextView) bindings[173]
            , (android.widget.TextView) bindings[161]
            , (android.widget.TextView) bindings[162]
            , (android.widget.TextView) bindings[163]
            , (android.widget.TextView) bindings[164]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[190]
            , (android.widget.TextView) bindings[192]
            , (android.widget.TextView) bindings[193]
            , (android.widget.TextView) bindings[191]
            , (android.widget.TextView) bindings[194]
            , (android.widget.TextView) bindings[185]
            , (android.widget.TextView) bindings[186]
            , (android.widget.TextView) bindings[187]
            , (android.widget.TextView) bindings[188]
            , (android.widget.TextView) bindings[201]
            , (android.widget.TextView) bindings[202]
            , (android.widget.TextView) bindings[203]
            , (android.widget.TextView) bindings[204]
            , (android.widget.TextView) bindings[196]
            , (android.widget.TextView) bindings[197]
            , (android.widget.TextView) bindings[198]
            , (android.widget.TextView) bindings[199]
            );
        // Slot 0 holds the root of the layout, cast to LinearLayout. It is not in sViewsWithIds
        // and is not among the views passed to the parent, so this field is the class's only typed
        // handle on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // From here on the root is reached through mboundView0, and its tag is set to null.
        this.mboundView0.setTag(null);
        // Stores this binding object on the root view, which is how the binding library later maps
        // that view back to this instance.
        setRootTag(root);
        // At this point mDirtyFlags still holds its all-ones initial value, because field
        // initializers run right after the parent constructor returns. invalidateAll narrows it
        // from 0xffffffffffffffff to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Marks the whole binding dirty and requests a rebind. The flag write is locked, so a
     * concurrent executeBindings either sees the new flag or clears it before it is set again, and
     * the pending state is never half-written.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 (0x1) is the only flag defined in the mapping at the bottom, so plain
                // assignment loses nothing that an OR would have kept.
                mDirtyFlags = 0x1L;
        }
        // The flag is set before the request, so the pass that requestRebind schedules finds
        // pending work. executeBindings is reached through that scheduling rather than being
        // called directly here.
        requestRebind();
    }

    /**
     * Reports true from construction, or from any invalidateAll call, until executeBindings has
     * taken the flags. Reading the long under the lock also prevents a torn read, since Java does
     * not guarantee atomic access to non-volatile longs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. With only flag 0 in use, the value is either 0 or 0x1 once
            // construction has finished.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flags are 0, which after construction happens only once
        // executeBindings has reset them.
        return false;
    }

    /**
     * Nothing in this class holds a variable, so the passed value is dropped. The result is true
     * for every variableId and every value, null included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The flag starts and stays true because no branch inspects variableId.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The parent was told to track zero local fields, so there is no observable whose changes this
     * method could map to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False tells the library that no rebind is needed for whatever change is reported.
        return false;
    }

    /**
     * Runs when the rebind requested by invalidateAll is carried out. Its whole effect is to take
     * the pending flags and leave mDirtyFlags at zero, after which hasPendingBindings returns
     * false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen in one synchronized block. An invalidateAll on another thread
        // therefore lands either before the snapshot, and is consumed by it, or after the reset,
        // and schedules a new pass. It is never lost between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 is what ends the pending state. For example, a value of 0x1 becomes
            // 0, and the next hasPendingBindings call takes its false path.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
