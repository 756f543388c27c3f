/*
 * Wraps one inflated layout in an object whose final fields point at its views, so callers reach
 * them without repeated lookups. Control runs from either inflate overload, which builds the view
 * tree, into bind. bind searches that tree for 90 child ids in a fixed order and hands the root
 * plus every found view to the private constructor. A missing id aborts bind with a
 * NullPointerException naming that id, so an instance exists only when every field holds a
 * non-null view. The instance keeps no other state, and its fields cannot be reassigned after
 * construction.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

/**
 * Implements ViewBinding so code written against that interface can fetch the top view through
 * getRoot without knowing this concrete type. The class is final and its only constructor is
 * private, so every instance comes from bind, either directly or through the inflate overloads
 * that end in it.
 */
public final class ContentNr5gDlDemodulSubInfoOldBinding implements ViewBinding {
    /**
     * Top view of the bound tree, returned by getRoot. bind passes the same object for this field
     * and for dlDemodulationSubInfoContent, so this private reference and that public field always
     * point at one view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the root LinearLayout itself, not a child found by id. bind casts the view it was
     * given rather than searching for it, so changes made through this field, such as visibility
     * or padding, apply to the whole bound tree.
     */
    @NonNull
    public final LinearLayout dlDemodulationSubInfoContent;

    /**
     * First of ten LinearLayout rows filled from the ids ly_evm_value_1 to ly_evm_value_10. The
     * fields, constructor parameters and lookups all list them as 1, 10, then 2 through 9, because
     * the names compare as text. With rows 3 and 10 both absent, the error therefore names 10,
     * since it is checked first.
     */
    @NonNull
    public final LinearLayout lyEvmValue1;

    /**
     * Row 10 sits second in every list. A layout without ly_evm_value_10 fails bind right after
     * row 1 is found, before rows 2 to 9 are examined.
     */
    @NonNull
    public final LinearLayout lyEvmValue10;

    @NonNull
    public final LinearLayout lyEvmValue2;

    @NonNull
    public final LinearLayout lyEvmValue3;

    @NonNull
    public final LinearLayout lyEvmValue4;

    @NonNull
    public final LinearLayout lyEvmValue5;

    @NonNull
    public final LinearLayout lyEvmValue6;

    @NonNull
    public final LinearLayout lyEvmValue7;

    @NonNull
    public final LinearLayout lyEvmValue8;

    /**
     * Last of the ten rows in this order. The next field starts the TextViews, which make up the
     * remaining 80 child views.
     */
    @NonNull
    public final LinearLayout lyEvmValue9;

    /**
     * Seven TextViews, ending with subInfoCellInformationSyncCorrelAccuracy, come from ids that
     * start with sub_info_cell_information. Each field's type is what bind casts the found view
     * to. If an id belongs to another kind of view in the layout, bind throws ClassCastException
     * instead of the missing-view error.
     */
    @NonNull
    public final TextView subInfoCellInformationChannelBandwidth;

    @NonNull
    public final TextView subInfoCellInformationGroupId;

    @NonNull
    public final TextView subInfoCellInformationPhysicalCellId;

    @NonNull
    public final TextView subInfoCellInformationSectorId;

    @NonNull
    public final TextView subInfoCellInformationSsbReference;

    @NonNull
    public final TextView subInfoCellInformationSubcarrierSpacing;

    @NonNull
    public final TextView subInfoCellInformationSyncCorrelAccuracy;

    /**
     * A single carrier-frequency TextView sits between the cell-information group and the numbered
     * families. It is the 18th of the 90 child lookups.
     */
    @NonNull
    public final TextView subInfoSignalQualitySummaryCarrierFreq;

    /**
     * Channel values 01 to 10 are the first of six ten-member TextView families, followed by
     * LhEvm, ModType, NumRb, Power and Result. Their two-digit suffixes match id suffixes _01 to
     * _10. Because of the zero padding, text order equals numeric order here, unlike the
     * lyEvmValue rows.
     */
    @NonNull
    public final TextView subInfoSignalQualitySummaryChannelValue01;

    @NonNull
    public final TextView subInfoSignalQualitySummaryChannelValue02;

    @NonNull
    public final TextView subInfoSignalQualitySummaryChannelValue03;

    @NonNull
    public final TextView subInfoSignalQualitySummaryChannelValue04;

    @NonNull
    public final TextView subInfoSignalQualitySummaryChannelValue05;

    @NonNull
    public final TextView subInfoSignalQualitySummaryChannelValue06;

    @NonNull
    public final TextView subInfoSignalQualitySummaryChannelValue07;

    @NonNull
    public final TextView subInfoSignalQualitySummaryChannelValue08;

    @NonNull
    public final TextView subInfoSignalQualitySummaryChannelValue09;

    @NonNull
    public final TextView subInfoSignalQualitySummaryChannelValue10;

    /**
     * Five frequency-offset TextViews follow in the order Hz, ppm, result, threshold name and
     * threshold value, which is their name order. bind requires the threshold name view exactly as
     * strictly as the four value views.
     */
    @NonNull
    public final TextView subInfoSignalQualitySummaryFreqOffsetHzValue;

    @NonNull
    public final TextView subInfoSignalQualitySummaryFreqOffsetPpmValue;

    @NonNull
    public final TextView subInfoSignalQualitySummaryFreqOffsetResultValue;

    @NonNull
    public final TextView subInfoSignalQualitySummaryFreqOffsetThresholdName;

    @NonNull
    public final TextView subInfoSignalQualitySummaryFreqOffsetThresholdValue;

    /**
     * Second ten-member family. Its ids are lookups 34 to 43 of the 90, so a missing member is
     * reported only if all channel and frequency-offset views were found.
     */
    @NonNull
    public final TextView subInfoSignalQualitySummaryLhEvmValue01;

    @NonNull
    public final TextView subInfoSignalQualitySummaryLhEvmValue02;

    @NonNull
    public final TextView subInfoSignalQualitySummaryLhEvmValue03;

    @NonNull
    public final TextView subInfoSignalQualitySummaryLhEvmValue04;

    @NonNull
    public final TextView subInfoSignalQualitySummaryLhEvmValue05;

    @NonNull
    public final TextView subInfoSignalQualitySummaryLhEvmValue06;

    @NonNull
    public final TextView subInfoSignalQualitySummaryLhEvmValue07;

    @NonNull
    public final TextView subInfoSignalQualitySummaryLhEvmValue08;

    @NonNull
    public final TextView subInfoSignalQualitySummaryLhEvmValue09;

    @NonNull
    public final TextView subInfoSignalQualitySummaryLhEvmValue10;

    /**
     * ModType family, covering lookups 44 to 53. Like each numbered family, all ten members are
     * required, and none can be left out of the layout without bind failing.
     */
    @NonNull
    public final TextView subInfoSignalQualitySummaryModTypeValue01;

    @NonNull
    public final TextView subInfoSignalQualitySummaryModTypeValue02;

    @NonNull
    public final TextView subInfoSignalQualitySummaryModTypeValue03;

    @NonNull
    public final TextView subInfoSignalQualitySummaryModTypeValue04;

    @NonNull
    public final TextView subInfoSignalQualitySummaryModTypeValue05;

    @NonNull
    public final TextView subInfoSignalQualitySummaryModTypeValue06;

    @NonNull
    public final TextView subInfoSignalQualitySummaryModTypeValue07;

    @NonNull
    public final TextView subInfoSignalQualitySummaryModTypeValue08;

    @NonNull
    public final TextView subInfoSignalQualitySummaryModTypeValue09;

    @NonNull
    public final TextView subInfoSignalQualitySummaryModTypeValue10;

    /**
     * NumRb family, covering lookups 54 to 63 in bind.
     */
    @NonNull
    public final TextView subInfoSignalQualitySummaryNumRbValue01;

    @NonNull
    public final TextView subInfoSignalQualitySummaryNumRbValue02;

    @NonNull
    public final TextView subInfoSignalQualitySummaryNumRbValue03;

    @NonNull
    public final TextView subInfoSignalQualitySummaryNumRbValue04;

    @NonNull
    public final TextView subInfoSignalQualitySummaryNumRbValue05;

    @NonNull
    public final TextView subInfoSignalQualitySummaryNumRbValue06;

    @NonNull
    public final TextView subInfoSignalQualitySummaryNumRbValue07;

    @NonNull
    public final TextView subInfoSignalQualitySummaryNumRbValue08;

    @NonNull
    public final TextView subInfoSignalQualitySummaryNumRbValue09;

    @NonNull
    public final TextView subInfoSignalQualitySummaryNumRbValue10;

    /**
     * Power family, covering lookups 64 to 73 in bind.
     */
    @NonNull
    public final TextView subInfoSignalQualitySummaryPowerValue01;

    @NonNull
    public final TextView subInfoSignalQualitySummaryPowerValue02;

    @NonNull
    public final TextView subInfoSignalQualitySummaryPowerValue03;

    @NonNull
    public final TextView subInfoSignalQualitySummaryPowerValue04;

    @NonNull
    public final TextView subInfoSignalQualitySummaryPowerValue05;

    @NonNull
    public final TextView subInfoSignalQualitySummaryPowerValue06;

    @NonNull
    public final TextView subInfoSignalQualitySummaryPowerValue07;

    @NonNull
    public final TextView subInfoSignalQualitySummaryPowerValue08;

    @NonNull
    public final TextView subInfoSignalQualitySummaryPowerValue09;

    @NonNull
    public final TextView subInfoSignalQualitySummaryPowerValue10;

    /**
     * Result family, covering lookups 74 to 83. This is the last of the six numbered families.
     */
    @NonNull
    public final TextView subInfoSignalQualitySummaryResultValue01;

    @NonNull
    public final TextView subInfoSignalQualitySummaryResultValue02;

    @NonNull
    public final TextView subInfoSignalQualitySummaryResultValue03;

    @NonNull
    public final TextView subInfoSignalQualitySummaryResultValue04;

    @NonNull
    public final TextView subInfoSignalQualitySummaryResultValue05;

    @NonNull
    public final TextView subInfoSignalQualitySummaryResultValue06;

    @NonNull
    public final TextView subInfoSignalQualitySummaryResultValue07;

    @NonNull
    public final TextView subInfoSignalQualitySummaryResultValue08;

    @NonNull
    public final TextView subInfoSignalQualitySummaryResultValue09;

    @NonNull
    public final TextView subInfoSignalQualitySummaryResultValue10;

    /**
     * Lone timing-offset TextView, which is the 84th child lookup and comes after all six numbered
     * families.
     */
    @NonNull
    public final TextView subInfoSignalQualitySummaryTimingOffset;

    /**
     * Six TextViews from ids tv_nr5g_cs_value_name1 to tv_nr5g_cs_value_name6, making lookups 85
     * to 90. The single-digit suffixes sort correctly only up to 9. A tenth member would sort
     * between 1 and 2, as the lyEvmValue rows do.
     */
    @NonNull
    public final TextView tvNr5gCsValueName1;

    @NonNull
    public final TextView tvNr5gCsValueName2;

    @NonNull
    public final TextView tvNr5gCsValueName3;

    @NonNull
    public final TextView tvNr5gCsValueName4;

    @NonNull
    public final TextView tvNr5gCsValueName5;

    @NonNull
    public final TextView tvNr5gCsValueName6;

    private ContentNr5gDlDemodulSubInfoOldBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout dlDemodulationSubInfoContent,
            @NonNull LinearLayout lyEvmValue1,
            @NonNull LinearLayout lyEvmValue10,
            @NonNull LinearLayout lyEvmValue2,
            @NonNull LinearLayout lyEvmValue3,
            @NonNull LinearLayout lyEvmValue4,
            @NonNull LinearLayout lyEvmValue5,
            @NonNull LinearLayout lyEvmValue6,
            @NonNull LinearLayout lyEvmValue7,
            @NonNull LinearLayout lyEvmValue8,
            @NonNull LinearLayout lyEvmValue9,
            @NonNull TextView subInfoCellInformationChannelBandwidth,
            @NonNull TextView subInfoCellInformationGroupId,
            @NonNull TextView subInfoCellInformationPhysicalCellId,
            @NonNull TextView subInfoCellInformationSectorId,
            @NonNull TextView subInfoCellInformationSsbReference,
            @NonNull TextView subInfoCellInformationSubcarrierSpacing,
            @NonNull TextView subInfoCellInformationSyncCorrelAccuracy,
            @NonNull TextView subInfoSignalQualitySummaryCarrierFreq,
            @NonNull TextView subInfoSignalQualitySummaryChannelValue01,
            @NonNull TextView subInfoSignalQualitySummaryChannelValue02,
            @NonNull TextView subInfoSignalQualitySummaryChannelValue03,
            @NonNull TextView subInfoSignalQualitySummaryChannelValue04,
            @NonNull TextView subInfoSignalQualitySummaryChannelValue05,
            @NonNull TextView subInfoSignalQualitySummaryChannelValue06,
            @NonNull TextView subInfoSignalQualitySummaryChannelValue07,
            @NonNull TextView subInfoSignalQualitySummaryChannelValue08,
            @NonNull TextView subInfoSignalQualitySummaryChannelValue09,
            @NonNull TextView subInfoSignalQualitySummaryChannelValue10,
            @NonNull TextView subInfoSignalQualitySummaryFreqOffsetHzValue,
            @NonNull TextView subInfoSignalQualitySummaryFreqOffsetPpmValue,
            @NonNull TextView subInfoSignalQualitySummaryFreqOffsetResultValue,
            @NonNull TextView subInfoSignalQualitySummaryFreqOffsetThresholdName,
            @NonNull TextView subInfoSignalQualitySummaryFreqOffsetThresholdValue,
            @NonNull TextView subInfoSignalQualitySummaryLhEvmValue01,
            @NonNull TextView subInfoSignalQualitySummaryLhEvmValue02,
            @NonNull TextView subInfoSignalQualitySummaryLhEvmValue03,
            @NonNull TextView subInfoSignalQualitySummaryLhEvmValue04,
            @NonNull TextView subInfoSignalQualitySummaryLhEvmValue05,
            @NonNull TextView subInfoSignalQualitySummaryLhEvmValue06,
            @NonNull TextView subInfoSignalQualitySummaryLhEvmValue07,
            @NonNull TextView subInfoSignalQualitySummaryLhEvmValue08,
            @NonNull TextView subInfoSignalQualitySummaryLhEvmValue09,
            @NonNull TextView subInfoSignalQualitySummaryLhEvmValue10,
            @NonNull TextView subInfoSignalQualitySummaryModTypeValue01,
            @NonNull TextView subInfoSignalQualitySummaryModTypeValue02,
            @NonNull TextView subInfoSignalQualitySummaryModTypeValue03,
            @NonNull TextView subInfoSignalQualitySummaryModTypeValue04,
            @NonNull TextView subInfoSignalQualitySummaryModTypeValue05,
            @NonNull TextView subInfoSignalQualitySummaryModTypeValue06,
            @NonNull TextView subInfoSignalQualitySummaryModTypeValue07,
            @NonNull TextView subInfoSignalQualitySummaryModTypeValue08,
            @NonNull TextView subInfoSignalQualitySummaryModTypeValue09,
            @NonNull TextView subInfoSignalQualitySummaryModTypeValue10,
            @NonNull TextView subInfoSignalQualitySummaryNumRbValue01,
            @NonNull TextView subInfoSignalQualitySummaryNumRbValue02,
            @NonNull TextView subInfoSignalQualitySummaryNumRbValue03,
            @NonNull TextView subInfoSignalQualitySummaryNumRbValue04,
            @NonNull TextView subInfoSignalQualitySummaryNumRbValue05,
            @NonNull TextView subInfoSignalQualitySummaryNumRbValue06,
            @NonNull TextView subInfoSignalQualitySummaryNumRbValue07,
            @NonNull TextView subInfoSignalQualitySummaryNumRbValue08,
            @NonNull TextView subInfoSignalQualitySummaryNumRbValue09,
            @NonNull TextView subInfoSignalQualitySummaryNumRbValue10,
            @NonNull TextView subInfoSignalQualitySummaryPowerValue01,
            @NonNull TextView subInfoSignalQualitySummaryPowerValue02,
            @NonNull TextView subInfoSignalQualitySummaryPowerValue03,
            @NonNull TextView subInfoSignalQualitySummaryPowerValue04,
            @NonNull TextView subInfoSignalQualitySummaryPowerValue05,
            @NonNull TextView subInfoSignalQualitySummaryPowerValue06,
            @NonNull TextView subInfoSignalQualitySummaryPowerValue07,
            @NonNull TextView subInfoSignalQualitySummaryPowerValue08,
            @NonNull TextView subInfoSignalQualitySummaryPowerValue09,
            @NonNull TextView subInfoSignalQualitySummaryPowerValue10,
            @NonNull TextView subInfoSignalQualitySummaryResultValue01,
            @NonNull TextView subInfoSignalQualitySummaryResultValue02,
            @NonNull TextView subInfoSignalQualitySummaryResultValue03,
            @NonNull TextView subInfoSignalQualitySummaryResultValue04,
            @NonNull TextView subInfoSignalQualitySummaryResultValue05,
            @NonNull TextView subInfoSignalQualitySummaryResultValue06,
            @NonNull TextView subInfoSignalQualitySummaryResultValue07,
            @NonNull TextView subInfoSignalQualitySummaryResultValue08,
            @NonNull TextView subInfoSignalQualitySummaryResultValue09,
            @NonNull TextView subInfoSignalQualitySummaryResultValue10,
            @NonNull TextView subInfoSignalQualitySummaryTimingOffset,
            @NonNull TextView tvNr5gCsValueName1,
            @NonNull TextView tvNr5gCsValueName2,
            @NonNull TextView tvNr5gCsValueName3,
            @NonNull TextView tvNr5gCsValueName4,
            @NonNull TextView tvNr5gCsValueName5,
            @NonNull TextView tvNr5gCsValueName6) {
        // rootView and dlDemodulationSubInfoContent receive the same object from bind, so these
        // first two assignments make two references to one view.
        this.rootView = rootView;
        this.dlDemodulationSubInfoContent = dlDemodulationSubInfoContent;
        // Each assignment pairs a parameter with the field of the same name, so reordering these
        // statements changes nothing. Only the argument order at the call in bind decides which
        // view lands in which field.
        this.lyEvmValue1 = lyEvmValue1;
        this.lyEvmValue10 = lyEvmValue10;
        this.lyEvmValue2 = lyEvmValue2;
        this.lyEvmValue3 = lyEvmValue3;
        this.lyEvmValue4 = lyEvmValue4;
        this.lyEvmValue5 = lyEvmValue5;
        this.lyEvmValue6 = lyEvmValue6;
        this.lyEvmValue7 = lyEvmValue7;
        this.lyEvmValue8 = lyEvmValue8;
        this.lyEvmValue9 = lyEvmValue9;
        // From here on every parameter is a TextView. Matching names between parameter and field
        // is the only thing tying each one to its view.
        this.subInfoCellInformationChannelBandwidth = subInfoCellInformationChannelBandwidth;
        this.subInfoCellInformationGroupId = subInfoCellInformationGroupId;
        this.subInfoCellInformationPhysicalCellId = subInfoCellInformationPhysicalCellId;
        this.subInfoCellInformationSectorId = subInfoCellInformationSectorId;
        this.subInfoCellInformationSsbReference = subInfoCellInformationSsbReference;
        this.subInfoCellInformationSubcarrierSpacing = subInfoCellInformationSubcarrierSpacing;
        this.subInfoCellInformationSyncCorrelAccuracy = subInfoCellInformationSyncCorrelAccuracy;
        this.subInfoSignalQualitySummaryCarrierFreq = subInfoSignalQualitySummaryCarrierFreq;
        this.subInfoSignalQualitySummaryChannelValue01 = subInfoSignalQualitySummaryChannelValue01;
        this.subInfoSignalQualitySummaryChannelValue02 = subInfoSignalQualitySummaryChannelValue02;
        this.subInfoSignalQualitySummaryChannelValue03 = subInfoSignalQualitySummaryChannelValue03;
        this.subInfoSignalQualitySummaryChannelValue04 = subInfoSignalQualitySummaryChannelValue04;
        this.subInfoSignalQualitySummaryChannelValue05 = subInfoSignalQualitySummaryChannelValue05;
        this.subInfoSignalQualitySummaryChannelValue06 = subInfoSignalQualitySummaryChannelValue06;
        this.subInfoSignalQualitySummaryChannelValue07 = subInfoSignalQualitySummaryChannelValue07;
        this.subInfoSignalQualitySummaryChannelValue08 = subInfoSignalQualitySummaryChannelValue08;
        this.subInfoSignalQualitySummaryChannelValue09 = subInfoSignalQualitySummaryChannelValue09;
        this.subInfoSignalQualitySummaryChannelValue10 = subInfoSignalQualitySummaryChannelValue10;
        this.subInfoSignalQualitySummaryFreqOffsetHzValue = subInfoSignalQualitySummaryFreqOffsetHzValue;
        this.subInfoSignalQualitySummaryFreqOffsetPpmValue = subInfoSignalQualitySummaryFreqOffsetPpmValue;
        this.subInfoSignalQualitySummaryFreqOffsetResultValue = subInfoSignalQualitySummaryFreqOffsetResultValue;
        this.subInfoSignalQualitySummaryFreqOffsetThresholdName = subInfoSignalQualitySummaryFreqOffsetThresholdName;
        this.subInfoSignalQualitySummaryFreqOffsetThresholdValue = subInfoSignalQualitySummaryFreqOffsetThresholdValue;
        this.subInfoSignalQualitySummaryLhEvmValue01 = subInfoSignalQualitySummaryLhEvmValue01;
        this.subInfoSignalQualitySummaryLhEvmValue02 = subInfoSignalQualitySummaryLhEvmValue02;
        this.subInfoSignalQualitySummaryLhEvmValue03 = subInfoSignalQualitySummaryLhEvmValue03;
        this.subInfoSignalQualitySummaryLhEvmValue04 = subInfoSignalQualitySummaryLhEvmValue04;
        this.subInfoSignalQualitySummaryLhEvmValue05 = subInfoSignalQualitySummaryLhEvmValue05;
        this.subInfoSignalQualitySummaryLhEvmValue06 = subInfoSignalQualitySummaryLhEvmValue06;
        this.subInfoSignalQualitySummaryLhEvmValue07 = subInfoSignalQualitySummaryLhEvmValue07;
        this.subInfoSignalQualitySummaryLhEvmValue08 = subInfoSignalQualitySummaryLhEvmValue08;
        this.subInfoSignalQualitySummaryLhEvmValue09 = subInfoSignalQualitySummaryLhEvmValue09;
        this.subInfoSignalQualitySummaryLhEvmValue10 = subInfoSignalQualitySummaryLhEvmValue10;
        this.subInfoSignalQualitySummaryModTypeValue01 = subInfoSignalQualitySummaryModTypeValue01;
        this.subInfoSignalQualitySummaryModTypeValue02 = subInfoSignalQualitySummaryModTypeValue02;
        this.subInfoSignalQualitySummaryModTypeValue03 = subInfoSignalQualitySummaryModTypeValue03;
        this.subInfoSignalQualitySummaryModTypeValue04 = subInfoSignalQualitySummaryModTypeValue04;
        this.subInfoSignalQualitySummaryModTypeValue05 = subInfoSignalQualitySummaryModTypeValue05;
        this.subInfoSignalQualitySummaryModTypeValue06 = subInfoSignalQualitySummaryModTypeValue06;
        this.subInfoSignalQualitySummaryModTypeValue07 = subInfoSignalQualitySummaryModTypeValue07;
        this.subInfoSignalQualitySummaryModTypeValue08 = subInfoSignalQualitySummaryModTypeValue08;
        this.subInfoSignalQualitySummaryModTypeValue09 = subInfoSignalQualitySummaryModTypeValue09;
        this.subInfoSignalQualitySummaryModTypeValue10 = subInfoSignalQualitySummaryModTypeValue10;
        this.subInfoSignalQualitySummaryNumRbValue01 = subInfoSignalQualitySummaryNumRbValue01;
        this.subInfoSignalQualitySummaryNumRbValue02 = subInfoSignalQualitySummaryNumRbValue02;
        this.subInfoSignalQualitySummaryNumRbValue03 = subInfoSignalQualitySummaryNumRbValue03;
        this.subInfoSignalQualitySummaryNumRbValue04 = subInfoSignalQualitySummaryNumRbValue04;
        this.subInfoSignalQualitySummaryNumRbValue05 = subInfoSignalQualitySummaryNumRbValue05;
        this.subInfoSignalQualitySummaryNumRbValue06 = subInfoSignalQualitySummaryNumRbValue06;
        this.subInfoSignalQualitySummaryNumRbValue07 = subInfoSignalQualitySummaryNumRbValue07;
        this.subInfoSignalQualitySummaryNumRbValue08 = subInfoSignalQualitySummaryNumRbValue08;
        this.subInfoSignalQualitySummaryNumRbValue09 = subInfoSignalQualitySummaryNumRbValue09;
        this.subInfoSignalQualitySummaryNumRbValue10 = subInfoSignalQualitySummaryNumRbValue10;
        this.subInfoSignalQualitySummaryPowerValue01 = subInfoSignalQualitySummaryPowerValue01;
        this.subInfoSignalQualitySummaryPowerValue02 = subInfoSignalQualitySummaryPowerValue02;
        this.subInfoSignalQualitySummaryPowerValue03 = subInfoSignalQualitySummaryPowerValue03;
        this.subInfoSignalQualitySummaryPowerValue04 = subInfoSignalQualitySummaryPowerValue04;
        this.subInfoSignalQualitySummaryPowerValue05 = subInfoSignalQualitySummaryPowerValue05;
        this.subInfoSignalQualitySummaryPowerValue06 = subInfoSignalQualitySummaryPowerValue06;
        this.subInfoSignalQualitySummaryPowerValue07 = subInfoSignalQualitySummaryPowerValue07;
        this.subInfoSignalQualitySummaryPowerValue08 = subInfoSignalQualitySummaryPowerValue08;
        this.subInfoSignalQualitySummaryPowerValue09 = subInfoSignalQualitySummaryPowerValue09;
        this.subInfoSignalQualitySummaryPowerValue10 = subInfoSignalQualitySummaryPowerValue10;
        this.subInfoSignalQualitySummaryResultValue01 = subInfoSignalQualitySummaryResultValue01;
        this.subInfoSignalQualitySummaryResultValue02 = subInfoSignalQualitySummaryResultValue02;
        this.subInfoSignalQualitySummaryResultValue03 = subInfoSignalQualitySummaryResultValue03;
        this.subInfoSignalQualitySummaryResultValue04 = subInfoSignalQualitySummaryResultValue04;
        this.subInfoSignalQualitySummaryResultValue05 = subInfoSignalQualitySummaryResultValue05;
        this.subInfoSignalQualitySummaryResultValue06 = subInfoSignalQualitySummaryResultValue06;
        this.subInfoSignalQualitySummaryResultValue07 = subInfoSignalQualitySummaryResultValue07;
        this.subInfoSignalQualitySummaryResultValue08 = subInfoSignalQualitySummaryResultValue08;
        this.subInfoSignalQualitySummaryResultValue09 = subInfoSignalQualitySummaryResultValue09;
        this.subInfoSignalQualitySummaryResultValue10 = subInfoSignalQualitySummaryResultValue10;
        this.subInfoSignalQualitySummaryTimingOffset = subInfoSignalQualitySummaryTimingOffset;
        this.tvNr5gCsValueName1 = tvNr5gCsValueName1;
        this.tvNr5gCsValueName2 = tvNr5gCsValueName2;
        this.tvNr5gCsValueName3 = tvNr5gCsValueName3;
        this.tvNr5gCsValueName4 = tvNr5gCsValueName4;
        this.tvNr5gCsValueName5 = tvNr5gCsValueName5;
        // After this last assignment all 92 fields are set, and none can change for the life of
        // the object because every field is final.
        this.tvNr5gCsValueName6 = tvNr5gCsValueName6;
    }

    /**
     * Satisfies ViewBinding by returning the top LinearLayout. The covariant return type lets
     * callers use LinearLayout methods without a cast. The returned object is identical to
     * dlDemodulationSubInfoContent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Overload for building the tree with no parent. It passes null and false, so the inflater
     * ignores the layout's root-level layout_ attributes. The caller must add the returned root to
     * a container for it to be shown.
     */
    @NonNull
    public static ContentNr5gDlDemodulSubInfoOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null because it is dereferenced to add the view. When attachToParent is false, parent
     * may be null and is used only by the inflater.
     */
    @NonNull
    public static ContentNr5gDlDemodulSubInfoOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching, so the value returned is the layout's
        // own top view rather than parent. That is the view bind must receive, since it casts it
        // to LinearLayout. A non-null parent still lets the inflater build layout params from the
        // root element's attributes.
        View root = inflater.inflate(R.layout.content_nr5g_dl_demodul_sub_info_old, parent, false);
        // Attaching by hand after inflation adds the view after parent's existing children. It
        // keeps the layout params the inflater has already assigned.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the view has been attached. If a child is missing, parent keeps the
        // newly added view even though the exception means no binding is returned.
        return bind(root);
    }

    /**
     * Builds a binding over an existing tree, such as one inflated elsewhere. rootView must be a
     * LinearLayout whose descendants include all 90 listed ids with the expected view types. The
     * result holds references into that tree and creates no views of its own.
     */
    @NonNull
    public static ContentNr5gDlDemodulSubInfoOldBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing leaves the block
        // with its id kept for the error message.
        int id;
        // The labeled block gives every lookup one exit. A full pass returns from inside the
        // block, and each failed check breaks past that return to the throw below. The compiler
        // accepts reading id after the block only because every break follows an assignment to id.
        // A new check placed before the first assignment would not compile.
        missingId: {
            // The root is cast, not searched for, and this runs before id is set. A root that is
            // not a LinearLayout throws ClassCastException here rather than the missing-view
            // error.
            final LinearLayout dlDemodulationSubInfoContent = (LinearLayout) rootView;

            // Worked case: if the layout lacks ly_evm_value_2, the lookups for ly_evm_value_1 and
            // ly_evm_value_10 succeed. id is then set to ly_evm_value_2 and the search returns
            // null. Control breaks out, so the exception text ends with the resource name of
            // ly_evm_value_2.
            id = R.id.ly_evm_value_1;
            // findChildViewById looks through the descendants of rootView and returns null when
            // none has this id. Its generic result is cast to the declared local type at this
            // assignment, which is where a view of the wrong type surfaces.
            final LinearLayout lyEvmValue1 = ViewBindings.findChildViewById(rootView, id);
            // A null result skips every later lookup. Only the first missing id in this sequence
            // is reported, even when several are absent.
            if (lyEvmValue1 == null) {
                break missingId;
            }

            // Row 10 is looked up second, matching the field list, where ly_evm_value_10 sorts
            // before ly_evm_value_2.
            id = R.id.ly_evm_value_10;
            final LinearLayout lyEvmValue10 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue10 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_2;
            final LinearLayout lyEvmValue2 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue2 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_3;
            final LinearLayout lyEvmValue3 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue3 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_4;
            final LinearLayout lyEvmValue4 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue4 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_5;
            final LinearLayout lyEvmValue5 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue5 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_6;
            final LinearLayout lyEvmValue6 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue6 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_7;
            final LinearLayout lyEvmValue7 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue7 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_8;
            final LinearLayout lyEvmValue8 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue8 == null) {
                break missingId;
            }

            // Last of the ten row lookups. Once it passes, rows 1 to 10 are all present and the
            // TextView checks begin.
            id = R.id.ly_evm_value_9;
            final LinearLayout lyEvmValue9 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue9 == null) {
                break missingId;
            }

            // Cell-information lookups, 11th to 17th of the 90. Each repeats the same steps: set
            // id, search, then test for null. id must be set before the search so that a failure
            // reports the view actually being sought.
            id = R.id.sub_info_cell_information_channel_bandwidth;
            final TextView subInfoCellInformationChannelBandwidth = ViewBindings.findChildViewById(rootView, id);
            if (subInfoCellInformationChannelBandwidth == null) {
                break missingId;
            }

            id = R.id.sub_info_cell_information_group_id;
            final TextView subInfoCellInformationGroupId = ViewBindings.findChildViewById(rootView, id);
            if (subInfoCellInformationGroupId == null) {
                break missingId;
            }

            id = R.id.sub_info_cell_information_physical_cell_id;
            final TextView subInfoCellInformationPhysicalCellId = ViewBindings.findChildViewById(rootView, id);
            if (subInfoCellInformationPhysicalCellId == null) {
                break missingId;
            }

            id = R.id.sub_info_cell_information_sector_id;
            final TextView subInfoCellInformationSectorId = ViewBindings.findChildViewById(rootView, id);
            if (subInfoCellInformationSectorId == null) {
                break missingId;
            }

            id = R.id.sub_info_cell_information_ssb_reference;
            final TextView subInfoCellInformationSsbReference = ViewBindings.findChildViewById(rootView, id);
            if (subInfoCellInformationSsbReference == null) {
                break missingId;
            }

            id = R.id.sub_info_cell_information_subcarrier_spacing;
            final TextView subInfoCellInformationSubcarrierSpacing = ViewBindings.findChildViewById(rootView, id);
            if (subInfoCellInformationSubcarrierSpacing == null) {
                break missingId;
            }

            id = R.id.sub_info_cell_information_sync_correl_accuracy;
            final TextView subInfoCellInformationSyncCorrelAccuracy = ViewBindings.findChildViewById(rootView, id);
            if (subInfoCellInformationSyncCorrelAccuracy == null) {
                break missingId;
            }

            // Carrier-frequency lookup, the 18th. It is a single view rather than a family.
            id = R.id.sub_info_signal_quality_summary_carrier_freq;
            final TextView subInfoSignalQualitySummaryCarrierFreq = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryCarrierFreq == null) {
                break missingId;
            }

            // Channel ids _01 to _10 are lookups 19 to 28. Because of the zero-padded suffixes,
            // their text order and numeric order agree.
            id = R.id.sub_info_signal_quality_summary_channel_value_01;
            final TextView subInfoSignalQualitySummaryChannelValue01 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue01 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_02;
            final TextView subInfoSignalQualitySummaryChannelValue02 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue02 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_03;
            final TextView subInfoSignalQualitySummaryChannelValue03 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue03 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_04;
            final TextView subInfoSignalQualitySummaryChannelValue04 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue04 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_05;
            final TextView subInfoSignalQualitySummaryChannelValue05 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue05 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_06;
            final TextView subInfoSignalQualitySummaryChannelValue06 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue06 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_07;
            final TextView subInfoSignalQualitySummaryChannelValue07 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue07 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_08;
            final TextView subInfoSignalQualitySummaryChannelValue08 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue08 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_09;
            final TextView subInfoSignalQualitySummaryChannelValue09 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue09 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_10;
            final TextView subInfoSignalQualitySummaryChannelValue10 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue10 == null) {
                break missingId;
            }

            // Frequency-offset group, lookups 29 to 33. The Hz, ppm, result, threshold name and
            // threshold value views are checked in that order.
            id = R.id.sub_info_signal_quality_summary_freq_offset_hz_value;
            final TextView subInfoSignalQualitySummaryFreqOffsetHzValue = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryFreqOffsetHzValue == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_freq_offset_ppm_value;
            final TextView subInfoSignalQualitySummaryFreqOffsetPpmValue = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryFreqOffsetPpmValue == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_freq_offset_result_value;
            final TextView subInfoSignalQualitySummaryFreqOffsetResultValue = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryFreqOffsetResultValue == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_freq_offset_threshold_name;
            final TextView subInfoSignalQualitySummaryFreqOffsetThresholdName = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryFreqOffsetThresholdName == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_freq_offset_threshold_value;
            final TextView subInfoSignalQualitySummaryFreqOffsetThresholdValue = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryFreqOffsetThresholdValue == null) {
                break missingId;
            }

            // LhEvm ids _01 to _10, lookups 34 to 43.
            id = R.id.sub_info_signal_quality_summary_lh_evm_value_01;
            final TextView subInfoSignalQualitySummaryLhEvmValue01 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue01 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_02;
            final TextView subInfoSignalQualitySummaryLhEvmValue02 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue02 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_03;
            final TextView subInfoSignalQualitySummaryLhEvmValue03 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue03 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_04;
            final TextView subInfoSignalQualitySummaryLhEvmValue04 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue04 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_05;
            final TextView subInfoSignalQualitySummaryLhEvmValue05 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue05 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_06;
            final TextView subInfoSignalQualitySummaryLhEvmValue06 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue06 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_07;
            final TextView subInfoSignalQualitySummaryLhEvmValue07 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue07 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_08;
            final TextView subInfoSignalQualitySummaryLhEvmValue08 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue08 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_09;
            final TextView subInfoSignalQualitySummaryLhEvmValue09 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue09 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_10;
            final TextView subInfoSignalQualitySummaryLhEvmValue10 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue10 == null) {
                break missingId;
            }

            // ModType ids _01 to _10, lookups 44 to 53.
            id = R.id.sub_info_signal_quality_summary_mod_type_value_01;
            final TextView subInfoSignalQualitySummaryModTypeValue01 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue01 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_02;
            final TextView subInfoSignalQualitySummaryModTypeValue02 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue02 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_03;
            final TextView subInfoSignalQualitySummaryModTypeValue03 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue03 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_04;
            final TextView subInfoSignalQualitySummaryModTypeValue04 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue04 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_05;
            final TextView subInfoSignalQualitySummaryModTypeValue05 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue05 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_06;
            final TextView subInfoSignalQualitySummaryModTypeValue06 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue06 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_07;
            final TextView subInfoSignalQualitySummaryModTypeValue07 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue07 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_08;
            final TextView subInfoSignalQualitySummaryModTypeValue08 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue08 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_09;
            final TextView subInfoSignalQualitySummaryModTypeValue09 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue09 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_10;
            final TextView subInfoSignalQualitySummaryModTypeValue10 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue10 == null) {
                break missingId;
            }

            // NumRb ids _01 to _10, lookups 54 to 63.
            id = R.id.sub_info_signal_quality_summary_num_rb_value_01;
            final TextView subInfoSignalQualitySummaryNumRbValue01 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue01 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_02;
            final TextView subInfoSignalQualitySummaryNumRbValue02 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue02 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_03;
            final TextView subInfoSignalQualitySummaryNumRbValue03 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue03 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_04;
            final TextView subInfoSignalQualitySummaryNumRbValue04 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue04 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_05;
            final TextView subInfoSignalQualitySummaryNumRbValue05 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue05 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_06;
            final TextView subInfoSignalQualitySummaryNumRbValue06 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue06 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_07;
            final TextView subInfoSignalQualitySummaryNumRbValue07 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue07 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_08;
            final TextView subInfoSignalQualitySummaryNumRbValue08 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue08 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_09;
            final TextView subInfoSignalQualitySummaryNumRbValue09 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue09 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_10;
            final TextView subInfoSignalQualitySummaryNumRbValue10 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue10 == null) {
                break missingId;
            }

            // Power ids _01 to _10, lookups 64 to 73.
            id = R.id.sub_info_signal_quality_summary_power_value_01;
            final TextView subInfoSignalQualitySummaryPowerValue01 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue01 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_02;
            final TextView subInfoSignalQualitySummaryPowerValue02 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue02 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_03;
            final TextView subInfoSignalQualitySummaryPowerValue03 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue03 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_04;
            final TextView subInfoSignalQualitySummaryPowerValue04 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue04 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_05;
            final TextView subInfoSignalQualitySummaryPowerValue05 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue05 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_06;
            final TextView subInfoSignalQualitySummaryPowerValue06 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue06 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_07;
            final TextView subInfoSignalQualitySummaryPowerValue07 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue07 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_08;
            final TextView subInfoSignalQualitySummaryPowerValue08 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue08 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_09;
            final TextView subInfoSignalQualitySummaryPowerValue09 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue09 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_10;
            final TextView subInfoSignalQualitySummaryPowerValue10 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue10 == null) {
                break missingId;
            }

            // Result ids _01 to _10, lookups 74 to 83.
            id = R.id.sub_info_signal_quality_summary_result_value_01;
            final TextView subInfoSignalQualitySummaryResultValue01 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue01 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_02;
            final TextView subInfoSignalQualitySummaryResultValue02 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue02 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_03;
            final TextView subInfoSignalQualitySummaryResultValue03 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue03 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_04;
            final TextView subInfoSignalQualitySummaryResultValue04 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue04 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_05;
            final TextView subInfoSignalQualitySummaryResultValue05 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue05 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_06;
            final TextView subInfoSignalQualitySummaryResultValue06 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue06 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_07;
            final TextView subInfoSignalQualitySummaryResultValue07 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue07 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_08;
            final TextView subInfoSignalQualitySummaryResultValue08 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue08 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_09;
            final TextView subInfoSignalQualitySummaryResultValue09 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue09 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_10;
            final TextView subInfoSignalQualitySummaryResultValue10 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue10 == null) {
                break missingId;
            }

            // Timing-offset lookup, the 84th.
            id = R.id.sub_info_signal_quality_summary_timing_offset;
            final TextView subInfoSignalQualitySummaryTimingOffset = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryTimingOffset == null) {
                break missingId;
            }

            // The tv_nr5g_cs_value_name ids, lookups 85 to 90. Unlike the other numbered ids, they
            // have no separator before the digit.
            id = R.id.tv_nr5g_cs_value_name1;
            final TextView tvNr5gCsValueName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNr5gCsValueName1 == null) {
                break missingId;
            }

            id = R.id.tv_nr5g_cs_value_name2;
            final TextView tvNr5gCsValueName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNr5gCsValueName2 == null) {
                break missingId;
            }

            id = R.id.tv_nr5g_cs_value_name3;
            final TextView tvNr5gCsValueName3 = ViewBindings.findChildViewById(rootView, id);
            if (tvNr5gCsValueName3 == null) {
                break missingId;
            }

            id = R.id.tv_nr5g_cs_value_name4;
            final TextView tvNr5gCsValueName4 = ViewBindings.findChildViewById(rootView, id);
            if (tvNr5gCsValueName4 == null) {
                break missingId;
            }

            id = R.id.tv_nr5g_cs_value_name5;
            final TextView tvNr5gCsValueName5 = ViewBindings.findChildViewById(rootView, id);
            if (tvNr5gCsValueName5 == null) {
                break missingId;
            }

            // Final check. Once it passes, every local holds a non-null view, so the constructor
            // below can receive no null child.
            id = R.id.tv_nr5g_cs_value_name6;
            final TextView tvNr5gCsValueName6 = ViewBindings.findChildViewById(rootView, id);
            if (tvNr5gCsValueName6 == null) {
                break missingId;
            }

            // Reached only when all 90 lookups succeed. The root is cast a second time for the
            // rootView parameter, which cannot fail because the same cast already succeeded above.
            // The 92 arguments must stay in constructor parameter order: the root twice, then the
            // children in the order they were looked up.
            return new ContentNr5gDlDemodulSubInfoOldBinding((LinearLayout) rootView, dlDemodulationSubInfoContent,
                    lyEvmValue1, lyEvmValue10, lyEvmValue2, lyEvmValue3, lyEvmValue4, lyEvmValue5, lyEvmValue6,
                    lyEvmValue7, lyEvmValue8, lyEvmValue9, subInfoCellInformationChannelBandwidth,
                    subInfoCellInformationGroupId, subInfoCellInformationPhysicalCellId, subInfoCellInformationSectorId,
                    subInfoCellInformationSsbReference, subInfoCellInformationSubcarrierSpacing,
                    subInfoCellInformationSyncCorrelAccuracy, subInfoSignalQualitySummaryCarrierFreq,
                    subInfoSignalQualitySummaryChannelValue01, subInfoSignalQualitySummaryChannelValue02,
                    subInfoSignalQualitySummaryChannelValue03, subInfoSignalQualitySummaryChannelValue04,
                    subInfoSignalQualitySummaryChannelValue05, subInfoSignalQualitySummaryChannelValue06,
                    subInfoSignalQualitySummaryChannelValue07, subInfoSignalQualitySummaryChannelValue08,
                    subInfoSignalQualitySummaryChannelValue09, subInfoSignalQualitySummaryChannelValue10,
                    subInfoSignalQualitySummaryFreqOffsetHzValue, subInfoSignalQualitySummaryFreqOffsetPpmValue,
                    subInfoSignalQualitySummaryFreqOffsetResultValue,
                    subInfoSignalQualitySummaryFreqOffsetThresholdName,
                    subInfoSignalQualitySummaryFreqOffsetThresholdValue, subInfoSignalQualitySummaryLhEvmValue01,
                    subInfoSignalQualitySummaryLhEvmValue02, subInfoSignalQualitySummaryLhEvmValue03,
                    subInfoSignalQualitySummaryLhEvmValue04, subInfoSignalQualitySummaryLhEvmValue05,
                    subInfoSignalQualitySummaryLhEvmValue06, subInfoSignalQualitySummaryLhEvmValue07,
                    subInfoSignalQualitySummaryLhEvmValue08, subInfoSignalQualitySummaryLhEvmValue09,
                    subInfoSignalQualitySummaryLhEvmValue10, subInfoSignalQualitySummaryModTypeValue01,
                    subInfoSignalQualitySummaryModTypeValue02, subInfoSignalQualitySummaryModTypeValue03,
                    subInfoSignalQualitySummaryModTypeValue04, subInfoSignalQualitySummaryModTypeValue05,
                    subInfoSignalQualitySummaryModTypeValue06, subInfoSignalQualitySummaryModTypeValue07,
                    subInfoSignalQualitySummaryModTypeValue08, subInfoSignalQualitySummaryModTypeValue09,
                    subInfoSignalQualitySummaryModTypeValue10, subInfoSignalQualitySummaryNumRbValue01,
                    subInfoSignalQualitySummaryNumRbValue02, subInfoSignalQualitySummaryNumRbValue03,
                    subInfoSignalQualitySummaryNumRbValue04, subInfoSignalQualitySummaryNumRbValue05,
                    subInfoSignalQualitySummaryNumRbValue06, subInfoSignalQualitySummaryNumRbValue07,
                    subInfoSignalQualitySummaryNumRbValue08, subInfoSignalQualitySummaryNumRbValue09,
                    subInfoSignalQualitySummaryNumRbValue10, subInfoSignalQualitySummaryPowerValue01,
                    subInfoSignalQualitySummaryPowerValue02, subInfoSignalQualitySummaryPowerValue03,
                    subInfoSignalQualitySummaryPowerValue04, subInfoSignalQualitySummaryPowerValue05,
                    subInfoSignalQualitySummaryPowerValue06, subInfoSignalQualitySummaryPowerValue07,
                    subInfoSignalQualitySummaryPowerValue08, subInfoSignalQualitySummaryPowerValue09,
                    subInfoSignalQualitySummaryPowerValue10, subInfoSignalQualitySummaryResultValue01,
                    subInfoSignalQualitySummaryResultValue02, subInfoSignalQualitySummaryResultValue03,
                    subInfoSignalQualitySummaryResultValue04, subInfoSignalQualitySummaryResultValue05,
                    subInfoSignalQualitySummaryResultValue06, subInfoSignalQualitySummaryResultValue07,
                    subInfoSignalQualitySummaryResultValue08, subInfoSignalQualitySummaryResultValue09,
                    subInfoSignalQualitySummaryResultValue10, subInfoSignalQualitySummaryTimingOffset,
                    tvNr5gCsValueName1, tvNr5gCsValueName2, tvNr5gCsValueName3, tvNr5gCsValueName4,
                    tvNr5gCsValueName5, tvNr5gCsValueName6);
        }
        // Reached only through a break, since the block's last statement returns. getResourceName
        // turns the numeric id into the package:type/entry form, for example a name ending in
        // id/ly_evm_value_2. The failure is a NullPointerException, so callers can tell it from
        // other null dereferences only by its message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
