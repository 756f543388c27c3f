/*
 * Holds references to the views of one inflated content_nr5g_dl_new_demodul_sub_info layout whose
 * root is a LinearLayout, so callers can reach 129 descendant views plus the root without
 * repeating ID lookups. Control enters through either inflate overload, which inflates the layout
 * and passes its root to bind, or through bind directly on a view tree inflated elsewhere. bind
 * resolves every view by resource ID in one fixed sequence. The first ID it cannot find stops the
 * sequence and throws a NullPointerException naming that ID. Only bind calls the private
 * constructor, so every instance holds a non-null view in each field, and because all fields are
 * final, a freshly inflated tree needs a new binding object.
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
 * Implements the ViewBinding contract through getRoot. Every other member is either a field
 * holding one view or a static factory, and no method changes the held views, so any mutable state
 * lives in the view objects that callers reach through the public fields.
 */
public final class ContentNr5gDlNewDemodulSubInfoBinding implements ViewBinding {

    /**
     * The root is private and exposed only through getRoot. It is the same object as
     * dlDemodulationSubInfoContent, because bind passes the one cast root view for both
     * constructor arguments, so a visibility or padding change made through either reference
     * affects the same LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Unlike every other public view field, this one is not looked up by ID. bind takes it by
     * casting the root itself, since ViewBindings.findChildViewById searches only beneath the
     * root's children and never matches the root. A root that is not a LinearLayout fails that
     * cast with ClassCastException before any child lookup runs.
     */
    @NonNull
    public final LinearLayout dlDemodulationSubInfoContent;

    /**
     * This is the first of seven LinearLayouts found under the IDs lyCellInfo1 to lyCellInfo7,
     * whose resource names are kept unchanged as field names. bind checks them in ascending order,
     * so if several are absent, the exception names only the lowest-numbered one.
     */
    @NonNull
    public final LinearLayout lyCellInfo1;

    /**
     * This container is looked up right after lyCellInfo1. Like every field here it is final and
     * assigned once in the constructor, so switching the layout to a different container type
     * means changing this declaration, the matching constructor parameter and the local variable
     * in bind together.
     */
    @NonNull
    public final LinearLayout lyCellInfo2;

    @NonNull
    public final LinearLayout lyCellInfo3;

    @NonNull
    public final LinearLayout lyCellInfo4;

    @NonNull
    public final LinearLayout lyCellInfo5;

    @NonNull
    public final LinearLayout lyCellInfo6;

    /**
     * lyCellInfo7 closes the seven-container group. The lookups stop at this number, so a layout
     * with an eighth container of this kind would still bind without error, and that container
     * would simply be unreachable through this class.
     */
    @NonNull
    public final LinearLayout lyCellInfo7;

    /**
     * lyEvmValue1 opens thirteen containers found under ly_evm_value_1 to ly_evm_value_13. Each
     * snake-case ID becomes a camel-case field name and keeps its unpadded number. Fields,
     * constructor parameters and bind lookups all list them as 1, 10, 11, 12, 13, 2, 3 and so on,
     * which is text order rather than numeric order.
     */
    @NonNull
    public final LinearLayout lyEvmValue1;

    /**
     * Because of that text ordering, lyEvmValue10 sits directly after lyEvmValue1. Counting
     * rootView as the first constructor parameter, lyEvmValue10 is the eleventh and lyEvmValue2 is
     * the fifteenth. All of these are LinearLayout, so a moved argument in the positional call
     * inside bind still compiles and silently binds the wrong container.
     */
    @NonNull
    public final LinearLayout lyEvmValue10;

    @NonNull
    public final LinearLayout lyEvmValue11;

    @NonNull
    public final LinearLayout lyEvmValue12;

    @NonNull
    public final LinearLayout lyEvmValue13;

    /**
     * lyEvmValue2 follows lyEvmValue13 for the same text-order reason. Code that walks these
     * containers by number has to name each one, since this class keeps no array or list linking
     * an index to a field.
     */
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
     * lyEvmValue9 is the last LinearLayout field and the twenty-second constructor parameter. All
     * twenty-two parameters up to this one are LinearLayouts, and every parameter after it is a
     * TextView.
     */
    @NonNull
    public final LinearLayout lyEvmValue9;

    /**
     * Seven TextViews whose IDs start with sub_info_cell_information_ begin here. They are listed
     * alphabetically by suffix, from channel_bandwidth to sync_correl_accuracy, and bind checks
     * them in that same alphabetical order.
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

    /**
     * This is the last of the seven cell-information TextViews. The count of seven matches
     * lyCellInfo1 to lyCellInfo7 and tvCellInfoTitle1 to tvCellInfoTitle7, but the binding holds
     * all three sets as unrelated fields and pairs nothing by index.
     */
    @NonNull
    public final TextView subInfoCellInformationSyncCorrelAccuracy;

    /**
     * This carrier-frequency TextView stands apart from the thirteen-entry groups. It is a
     * different view from tvCarrierFreq, which bind finds under its own ID much later, so text
     * written to one of them leaves the other unchanged.
     */
    @NonNull
    public final TextView subInfoSignalQualitySummaryCarrierFreq;

    /**
     * This opens the first of six thirteen-entry TextView groups: Channel, LhEvm, ModType, NumRb,
     * Power and Result. Their IDs end in a zero-padded _01 to _13. The padding keeps text order
     * equal to numeric order, so ChannelValue10 follows ChannelValue09 here, unlike lyEvmValue10,
     * which follows lyEvmValue1.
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

    @NonNull
    public final TextView subInfoSignalQualitySummaryChannelValue11;

    @NonNull
    public final TextView subInfoSignalQualitySummaryChannelValue12;

    /**
     * ChannelValue13 ends this group. Nothing in the binding ties index 13 here to index 13 in the
     * other five groups or to lyEvmValue13. The shared numbering is only in the names, and the
     * class itself pairs nothing by index.
     */
    @NonNull
    public final TextView subInfoSignalQualitySummaryChannelValue13;

    /**
     * This is the second summary group, with IDs containing lh_evm_value_. As in every group, each
     * entry is checked on its own in bind, so a single absent ID among the thirteen fails the
     * whole bind instead of leaving just that field empty.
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

    @NonNull
    public final TextView subInfoSignalQualitySummaryLhEvmValue11;

    @NonNull
    public final TextView subInfoSignalQualitySummaryLhEvmValue12;

    @NonNull
    public final TextView subInfoSignalQualitySummaryLhEvmValue13;

    /**
     * This is the third group, with IDs containing mod_type_value_. The declared type is TextView,
     * so a subclass such as a Button under one of these IDs still binds. A view that is not a
     * TextView at all makes bind throw ClassCastException at the local assignment, not the
     * NullPointerException that bind reports for absent IDs.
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

    @NonNull
    public final TextView subInfoSignalQualitySummaryModTypeValue11;

    @NonNull
    public final TextView subInfoSignalQualitySummaryModTypeValue12;

    @NonNull
    public final TextView subInfoSignalQualitySummaryModTypeValue13;

    /**
     * This is the fourth group, with IDs containing num_rb_value_. Each entry costs one tree
     * search in bind, and bind makes 129 searches in total, so keeping one binding per inflated
     * tree avoids repeating those searches on every screen update.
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

    @NonNull
    public final TextView subInfoSignalQualitySummaryNumRbValue11;

    @NonNull
    public final TextView subInfoSignalQualitySummaryNumRbValue12;

    @NonNull
    public final TextView subInfoSignalQualitySummaryNumRbValue13;

    /**
     * This is the fifth group. Field suffixes copy the ID verbatim after the snake-to-camel
     * conversion. For example, sub_info_signal_quality_summary_power_value_07 becomes
     * subInfoSignalQualitySummaryPowerValue07, and the leading zero survives.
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

    @NonNull
    public final TextView subInfoSignalQualitySummaryPowerValue11;

    @NonNull
    public final TextView subInfoSignalQualitySummaryPowerValue12;

    @NonNull
    public final TextView subInfoSignalQualitySummaryPowerValue13;

    /**
     * This is the sixth and last thirteen-entry group. With six groups of thirteen, these numbered
     * summary fields total 78 TextViews, each reached through its own field with no shared
     * collection.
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

    @NonNull
    public final TextView subInfoSignalQualitySummaryResultValue11;

    @NonNull
    public final TextView subInfoSignalQualitySummaryResultValue12;

    @NonNull
    public final TextView subInfoSignalQualitySummaryResultValue13;

    /**
     * tvCarrierFreq is the first of the fields whose IDs are already camel case, such as
     * tvCarrierFreq and tvCellInfoTitle1. Those IDs keep their exact spelling as field names.
     * Snake-case IDs such as tv_nr5g_cs_value_name1 are converted to camel case.
     */
    @NonNull
    public final TextView tvCarrierFreq;

    /**
     * tvCellInfoTitle1 starts seven title TextViews numbered without padding, from 1 to 7. Since
     * no number here reaches two digits, text order and numeric order coincide, so the fields,
     * parameters and lookups run 1 to 7 in sequence.
     */
    @NonNull
    public final TextView tvCellInfoTitle1;

    @NonNull
    public final TextView tvCellInfoTitle2;

    @NonNull
    public final TextView tvCellInfoTitle3;

    @NonNull
    public final TextView tvCellInfoTitle4;

    @NonNull
    public final TextView tvCellInfoTitle5;

    @NonNull
    public final TextView tvCellInfoTitle6;

    @NonNull
    public final TextView tvCellInfoTitle7;

    /**
     * tvFreqErrResult starts five frequency-error TextViews: a result view, two data views and two
     * threshold views. All five sit alongside the other fields with no grouping object.
     */
    @NonNull
    public final TextView tvFreqErrResult;

    @NonNull
    public final TextView tvFreqErrResultDataHz;

    /**
     * The Hz and Ppm views are separate TextViews. The binding performs no unit conversion and no
     * syncing, so each value must be written to its own view.
     */
    @NonNull
    public final TextView tvFreqErrResultDataPpm;

    @NonNull
    public final TextView tvFreqErrThresholdHz;

    @NonNull
    public final TextView tvFreqErrThresholdPpm;

    /**
     * tvNr5gCsValueName1 starts six TextViews converted from tv_nr5g_cs_value_name1 to
     * tv_nr5g_cs_value_name6. The digit group inside the ID is kept as "Nr5g" in the camel-case
     * name, and the numbering stays unpadded.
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

    /**
     * tvTimeOffsetResult starts the four time-offset TextViews, which are the last fields
     * declared. Their order, Result, ResultData, Threshold and Unit, is the same in the fields,
     * the constructor and the bind lookups.
     */
    @NonNull
    public final TextView tvTimeOffsetResult;

    @NonNull
    public final TextView tvTimeOffsetResultData;

    @NonNull
    public final TextView tvTimeOffsetThreshold;

    /**
     * tvTimeOffsetUnit is the last field and the last constructor parameter. It is also the final
     * lookup in bind, so an absent unit view is detected only after all 128 earlier lookups have
     * succeeded.
     */
    @NonNull
    public final TextView tvTimeOffsetUnit;

    private ContentNr5gDlNewDemodulSubInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout dlDemodulationSubInfoContent, @NonNull LinearLayout lyCellInfo1,
            @NonNull LinearLayout lyCellInfo2, @NonNull LinearLayout lyCellInfo3,
            @NonNull LinearLayout lyCellInfo4, @NonNull LinearLayout lyCellInfo5,
            @NonNull LinearLayout lyCellInfo6, @NonNull LinearLayout lyCellInfo7,
            @NonNull LinearLayout lyEvmValue1, @NonNull LinearLayout lyEvmValue10,
            @NonNull LinearLayout lyEvmValue11, @NonNull LinearLayout lyEvmValue12,
            @NonNull LinearLayout lyEvmValue13, @NonNull LinearLayout lyEvmValue2,
            @NonNull LinearLayout lyEvmValue3, @NonNull LinearLayout lyEvmValue4,
            @NonNull LinearLayout lyEvmValue5, @NonNull LinearLayout lyEvmValue6,
            @NonNull LinearLayout lyEvmValue7, @NonNull LinearLayout lyEvmValue8,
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
            @NonNull TextView subInfoSignalQualitySummaryChannelValue11,
            @NonNull TextView subInfoSignalQualitySummaryChannelValue12,
            @NonNull TextView subInfoSignalQualitySummaryChannelValue13,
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
            @NonNull TextView subInfoSignalQualitySummaryLhEvmValue11,
            @NonNull TextView subInfoSignalQualitySummaryLhEvmValue12,
            @NonNull TextView subInfoSignalQualitySummaryLhEvmValue13,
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
            @NonNull TextView subInfoSignalQualitySummaryModTypeValue11,
            @NonNull TextView subInfoSignalQualitySummaryModTypeValue12,
            @NonNull TextView subInfoSignalQualitySummaryModTypeValue13,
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
            @NonNull TextView subInfoSignalQualitySummaryNumRbValue11,
            @NonNull TextView subInfoSignalQualitySummaryNumRbValue12,
            @NonNull TextView subInfoSignalQualitySummaryNumRbValue13,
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
            @NonNull TextView subInfoSignalQualitySummaryPowerValue11,
            @NonNull TextView subInfoSignalQualitySummaryPowerValue12,
            @NonNull TextView subInfoSignalQualitySummaryPowerValue13,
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
            @NonNull TextView subInfoSignalQualitySummaryResultValue11,
            @NonNull TextView subInfoSignalQualitySummaryResultValue12,
            @NonNull TextView subInfoSignalQualitySummaryResultValue13,
            @NonNull TextView tvCarrierFreq, @NonNull TextView tvCellInfoTitle1,
            @NonNull TextView tvCellInfoTitle2, @NonNull TextView tvCellInfoTitle3,
            @NonNull TextView tvCellInfoTitle4, @NonNull TextView tvCellInfoTitle5,
            @NonNull TextView tvCellInfoTitle6, @NonNull TextView tvCellInfoTitle7,
            @NonNull TextView tvFreqErrResult, @NonNull TextView tvFreqErrResultDataHz,
            @NonNull TextView tvFreqErrResultDataPpm, @NonNull TextView tvFreqErrThresholdHz,
            @NonNull TextView tvFreqErrThresholdPpm, @NonNull TextView tvNr5gCsValueName1,
            @NonNull TextView tvNr5gCsValueName2, @NonNull TextView tvNr5gCsValueName3,
            @NonNull TextView tvNr5gCsValueName4, @NonNull TextView tvNr5gCsValueName5,
            @NonNull TextView tvNr5gCsValueName6, @NonNull TextView tvTimeOffsetResult,
            @NonNull TextView tvTimeOffsetResultData, @NonNull TextView tvTimeOffsetThreshold,
            @NonNull TextView tvTimeOffsetUnit) {
        // Each assignment stores the reference that bind passed in, so the fields point at the
        // live views of the inflated tree. Changes made through a field show up on screen, and
        // views replaced later by other code are not reflected here.
        this.rootView = rootView;
        // This receives the same object as rootView, because bind passes its cast root for both
        // arguments. The root is therefore held twice: once privately for getRoot and once as a
        // public field.
        this.dlDemodulationSubInfoContent = dlDemodulationSubInfoContent;
        this.lyCellInfo1 = lyCellInfo1;
        this.lyCellInfo2 = lyCellInfo2;
        this.lyCellInfo3 = lyCellInfo3;
        this.lyCellInfo4 = lyCellInfo4;
        this.lyCellInfo5 = lyCellInfo5;
        this.lyCellInfo6 = lyCellInfo6;
        this.lyCellInfo7 = lyCellInfo7;
        // The assignments follow the parameter list, including the text-ordered lyEvmValue
        // sequence. A new view needs a field, a parameter, an assignment and a lookup in bind, all
        // placed in matching positions.
        this.lyEvmValue1 = lyEvmValue1;
        this.lyEvmValue10 = lyEvmValue10;
        this.lyEvmValue11 = lyEvmValue11;
        this.lyEvmValue12 = lyEvmValue12;
        this.lyEvmValue13 = lyEvmValue13;
        this.lyEvmValue2 = lyEvmValue2;
        this.lyEvmValue3 = lyEvmValue3;
        this.lyEvmValue4 = lyEvmValue4;
        this.lyEvmValue5 = lyEvmValue5;
        this.lyEvmValue6 = lyEvmValue6;
        this.lyEvmValue7 = lyEvmValue7;
        this.lyEvmValue8 = lyEvmValue8;
        this.lyEvmValue9 = lyEvmValue9;
        // This is the first TextView assignment; everything from here to the end of the
        // constructor is a TextView. bind has already checked each of these references for null,
        // which is why none of the fields needs a later check.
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
        this.subInfoSignalQualitySummaryChannelValue11 = subInfoSignalQualitySummaryChannelValue11;
        this.subInfoSignalQualitySummaryChannelValue12 = subInfoSignalQualitySummaryChannelValue12;
        this.subInfoSignalQualitySummaryChannelValue13 = subInfoSignalQualitySummaryChannelValue13;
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
        this.subInfoSignalQualitySummaryLhEvmValue11 = subInfoSignalQualitySummaryLhEvmValue11;
        this.subInfoSignalQualitySummaryLhEvmValue12 = subInfoSignalQualitySummaryLhEvmValue12;
        this.subInfoSignalQualitySummaryLhEvmValue13 = subInfoSignalQualitySummaryLhEvmValue13;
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
        this.subInfoSignalQualitySummaryModTypeValue11 = subInfoSignalQualitySummaryModTypeValue11;
        this.subInfoSignalQualitySummaryModTypeValue12 = subInfoSignalQualitySummaryModTypeValue12;
        this.subInfoSignalQualitySummaryModTypeValue13 = subInfoSignalQualitySummaryModTypeValue13;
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
        this.subInfoSignalQualitySummaryNumRbValue11 = subInfoSignalQualitySummaryNumRbValue11;
        this.subInfoSignalQualitySummaryNumRbValue12 = subInfoSignalQualitySummaryNumRbValue12;
        this.subInfoSignalQualitySummaryNumRbValue13 = subInfoSignalQualitySummaryNumRbValue13;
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
        this.subInfoSignalQualitySummaryPowerValue11 = subInfoSignalQualitySummaryPowerValue11;
        this.subInfoSignalQualitySummaryPowerValue12 = subInfoSignalQualitySummaryPowerValue12;
        this.subInfoSignalQualitySummaryPowerValue13 = subInfoSignalQualitySummaryPowerValue13;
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
        this.subInfoSignalQualitySummaryResultValue11 = subInfoSignalQualitySummaryResultValue11;
        this.subInfoSignalQualitySummaryResultValue12 = subInfoSignalQualitySummaryResultValue12;
        this.subInfoSignalQualitySummaryResultValue13 = subInfoSignalQualitySummaryResultValue13;
        // tvCarrierFreq is assigned separately from subInfoSignalQualitySummaryCarrierFreq, which
        // was assigned above. They are two distinct views taken from two different IDs.
        this.tvCarrierFreq = tvCarrierFreq;
        this.tvCellInfoTitle1 = tvCellInfoTitle1;
        this.tvCellInfoTitle2 = tvCellInfoTitle2;
        this.tvCellInfoTitle3 = tvCellInfoTitle3;
        this.tvCellInfoTitle4 = tvCellInfoTitle4;
        this.tvCellInfoTitle5 = tvCellInfoTitle5;
        this.tvCellInfoTitle6 = tvCellInfoTitle6;
        this.tvCellInfoTitle7 = tvCellInfoTitle7;
        this.tvFreqErrResult = tvFreqErrResult;
        this.tvFreqErrResultDataHz = tvFreqErrResultDataHz;
        this.tvFreqErrResultDataPpm = tvFreqErrResultDataPpm;
        this.tvFreqErrThresholdHz = tvFreqErrThresholdHz;
        this.tvFreqErrThresholdPpm = tvFreqErrThresholdPpm;
        this.tvNr5gCsValueName1 = tvNr5gCsValueName1;
        this.tvNr5gCsValueName2 = tvNr5gCsValueName2;
        this.tvNr5gCsValueName3 = tvNr5gCsValueName3;
        this.tvNr5gCsValueName4 = tvNr5gCsValueName4;
        this.tvNr5gCsValueName5 = tvNr5gCsValueName5;
        this.tvNr5gCsValueName6 = tvNr5gCsValueName6;
        this.tvTimeOffsetResult = tvTimeOffsetResult;
        this.tvTimeOffsetResultData = tvTimeOffsetResultData;
        this.tvTimeOffsetThreshold = tvTimeOffsetThreshold;
        // The last assignment completes the object. With no setters and all fields final, the
        // instance is fully formed once this constructor returns and stays bound to the same views
        // for its whole lifetime.
        this.tvTimeOffsetUnit = tvTimeOffsetUnit;
    }

    /**
     * getRoot returns the root as a LinearLayout rather than the plain View that ViewBinding
     * declares, so callers can use LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // If the three-argument inflate was called with attachToParent true, this root already has
        // a parent. Adding it to another ViewGroup then makes Android throw IllegalStateException
        // until it is removed from the first parent.
        return rootView;
    }

    /**
     * This overload inflates with no parent and no attachment. With a null parent, LayoutInflater
     * ignores the root's layout_ attributes, so the returned root has no LayoutParams until it is
     * added to some container.
     */
    @NonNull
    public static ContentNr5gDlNewDemodulSubInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates to the three-argument form. Passing false is required here, because
        // passing true with the null parent would reach parent.addView in that method and throw a
        // NullPointerException.
        return inflate(inflater, null, false);
    }

    /**
     * This overload inflates the layout, optionally attaches it to parent, and then binds. bind's
     * lookups run after any attachment, so one missing ID throws from this method while the
     * inflated root has already been added to parent.
     */
    @NonNull
    public static ContentNr5gDlNewDemodulSubInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so LayoutInflater can build LayoutParams for the root from its
        // layout_ attributes. Attachment is kept false here because attaching inside inflate would
        // make it return the parent instead of the inflated root, and bind needs the root.
        View root = inflater.inflate(R.layout.content_nr5g_dl_new_demodul_sub_info, parent, false);
        // Attachment is done manually so that root stays the value passed to bind. With
        // attachToParent true and a null parent, the next line throws a NullPointerException after
        // the layout has already been inflated.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a layout file missing any bound ID fails in the same way
        // whether it was inflated through this class or elsewhere and passed to bind directly.
        return bind(root);
    }

    /**
     * bind accepts any view tree whose root is a LinearLayout containing all 129 IDs, so it also
     * works on a layout inflated by other code or included elsewhere. On success it returns a new
     * binding. On failure it throws either ClassCastException or NullPointerException and creates
     * nothing.
     */
    @NonNull
    public static ContentNr5gDlNewDemodulSubInfoBinding bind(@NonNull View rootView) {
        // id is declared without a value. Every break below comes right after an assignment to id,
        // so Java's definite-assignment rules accept reading it once control leaves the labeled
        // block. After a break, id holds the ID whose lookup just failed.
        int id;
        // The labeled block gives one shared exit for all 129 null checks. A break jumps past the
        // return to the error code that follows the block. The block itself can never finish
        // normally, because it ends in return.
        missingId: {
            // The cast runs before any lookup. A root of any other type fails here with
            // ClassCastException, not through the missing-ID path. Because a LinearLayout is a
            // ViewGroup, the child searches below always have children to walk.
            LinearLayout dlDemodulationSubInfoContent = (LinearLayout) rootView;

            // id is set before each lookup so that, if the lookup fails, the break leaves exactly
            // this ID for the error message.
            id = R.id.lyCellInfo1;
            // ViewBindings.findChildViewById walks the root's children in index order, runs
            // findViewById on each, and returns the first match. With duplicate IDs, the match
            // under the earliest child wins. The generic result is cast to LinearLayout at this
            // assignment.
            LinearLayout lyCellInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (lyCellInfo1 == null) {
                // The first absent view stops the search, so the lookups after it never run. If
                // lyCellInfo1 and lyCellInfo5 are both absent, the exception names only
                // lyCellInfo1.
                break missingId;
            }

            id = R.id.lyCellInfo2;
            LinearLayout lyCellInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (lyCellInfo2 == null) {
                break missingId;
            }

            id = R.id.lyCellInfo3;
            LinearLayout lyCellInfo3 = ViewBindings.findChildViewById(rootView, id);
            if (lyCellInfo3 == null) {
                break missingId;
            }

            id = R.id.lyCellInfo4;
            LinearLayout lyCellInfo4 = ViewBindings.findChildViewById(rootView, id);
            if (lyCellInfo4 == null) {
                break missingId;
            }

            id = R.id.lyCellInfo5;
            LinearLayout lyCellInfo5 = ViewBindings.findChildViewById(rootView, id);
            if (lyCellInfo5 == null) {
                break missingId;
            }

            id = R.id.lyCellInfo6;
            LinearLayout lyCellInfo6 = ViewBindings.findChildViewById(rootView, id);
            if (lyCellInfo6 == null) {
                break missingId;
            }

            // lyCellInfo7 is the last cell container checked. After it come the thirteen
            // ly_evm_value_ lookups in text order.
            id = R.id.lyCellInfo7;
            LinearLayout lyCellInfo7 = ViewBindings.findChildViewById(rootView, id);
            if (lyCellInfo7 == null) {
                break missingId;
            }

            // The ly_evm_value_ lookups follow the same text order as the fields: 1, then 10 to
            // 13, then 2 to 9. If ly_evm_value_2 and ly_evm_value_10 were both absent, the message
            // would name ly_evm_value_10, because it is checked first.
            id = R.id.ly_evm_value_1;
            LinearLayout lyEvmValue1 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue1 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_10;
            LinearLayout lyEvmValue10 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue10 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_11;
            LinearLayout lyEvmValue11 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue11 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_12;
            LinearLayout lyEvmValue12 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue12 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_13;
            LinearLayout lyEvmValue13 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue13 == null) {
                break missingId;
            }

            // ly_evm_value_2 is checked only after ly_evm_value_13 has been found. The remaining
            // containers, 2 through 9, follow in plain ascending order.
            id = R.id.ly_evm_value_2;
            LinearLayout lyEvmValue2 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue2 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_3;
            LinearLayout lyEvmValue3 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue3 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_4;
            LinearLayout lyEvmValue4 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue4 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_5;
            LinearLayout lyEvmValue5 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue5 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_6;
            LinearLayout lyEvmValue6 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue6 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_7;
            LinearLayout lyEvmValue7 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue7 == null) {
                break missingId;
            }

            id = R.id.ly_evm_value_8;
            LinearLayout lyEvmValue8 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue8 == null) {
                break missingId;
            }

            // This is the last LinearLayout lookup. Each remaining lookup assigns a TextView, so a
            // view under one of the following IDs that is not a TextView fails with
            // ClassCastException right at its assignment.
            id = R.id.ly_evm_value_9;
            LinearLayout lyEvmValue9 = ViewBindings.findChildViewById(rootView, id);
            if (lyEvmValue9 == null) {
                break missingId;
            }

            // The seven cell-information TextViews are checked alphabetically by ID suffix,
            // matching the field order, starting with channel_bandwidth and ending with
            // sync_correl_accuracy.
            id = R.id.sub_info_cell_information_channel_bandwidth;
            TextView subInfoCellInformationChannelBandwidth = ViewBindings.findChildViewById(rootView, id);
            if (subInfoCellInformationChannelBandwidth == null) {
                break missingId;
            }

            id = R.id.sub_info_cell_information_group_id;
            TextView subInfoCellInformationGroupId = ViewBindings.findChildViewById(rootView, id);
            if (subInfoCellInformationGroupId == null) {
                break missingId;
            }

            id = R.id.sub_info_cell_information_physical_cell_id;
            TextView subInfoCellInformationPhysicalCellId = ViewBindings.findChildViewById(rootView, id);
            if (subInfoCellInformationPhysicalCellId == null) {
                break missingId;
            }

            id = R.id.sub_info_cell_information_sector_id;
            TextView subInfoCellInformationSectorId = ViewBindings.findChildViewById(rootView, id);
            if (subInfoCellInformationSectorId == null) {
                break missingId;
            }

            id = R.id.sub_info_cell_information_ssb_reference;
            TextView subInfoCellInformationSsbReference = ViewBindings.findChildViewById(rootView, id);
            if (subInfoCellInformationSsbReference == null) {
                break missingId;
            }

            id = R.id.sub_info_cell_information_subcarrier_spacing;
            TextView subInfoCellInformationSubcarrierSpacing = ViewBindings.findChildViewById(rootView, id);
            if (subInfoCellInformationSubcarrierSpacing == null) {
                break missingId;
            }

            // sync_correl_accuracy is the last cell-information lookup. Reaching it means all
            // seven cell-information views were found.
            id = R.id.sub_info_cell_information_sync_correl_accuracy;
            TextView subInfoCellInformationSyncCorrelAccuracy = ViewBindings.findChildViewById(rootView, id);
            if (subInfoCellInformationSyncCorrelAccuracy == null) {
                break missingId;
            }

            // This carrier-frequency view is looked up on its own between the cell-information
            // views and the numbered summary groups. It is independent of the tvCarrierFreq lookup
            // further down.
            id = R.id.sub_info_signal_quality_summary_carrier_freq;
            TextView subInfoSignalQualitySummaryCarrierFreq = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryCarrierFreq == null) {
                break missingId;
            }

            // The six summary groups are checked one whole group at a time: all thirteen Channel
            // IDs, then all thirteen LhEvm IDs, and so on. A failure in a later group therefore
            // means every earlier group was complete.
            id = R.id.sub_info_signal_quality_summary_channel_value_01;
            TextView subInfoSignalQualitySummaryChannelValue01 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue01 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_02;
            TextView subInfoSignalQualitySummaryChannelValue02 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue02 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_03;
            TextView subInfoSignalQualitySummaryChannelValue03 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue03 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_04;
            TextView subInfoSignalQualitySummaryChannelValue04 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue04 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_05;
            TextView subInfoSignalQualitySummaryChannelValue05 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue05 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_06;
            TextView subInfoSignalQualitySummaryChannelValue06 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue06 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_07;
            TextView subInfoSignalQualitySummaryChannelValue07 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue07 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_08;
            TextView subInfoSignalQualitySummaryChannelValue08 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue08 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_09;
            TextView subInfoSignalQualitySummaryChannelValue09 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue09 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_10;
            TextView subInfoSignalQualitySummaryChannelValue10 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue10 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_11;
            TextView subInfoSignalQualitySummaryChannelValue11 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue11 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_channel_value_12;
            TextView subInfoSignalQualitySummaryChannelValue12 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue12 == null) {
                break missingId;
            }

            // This closes the Channel group. With zero-padded suffixes, index 13 is checked last,
            // unlike the unpadded lyEvmValue IDs, where 13 came fifth.
            id = R.id.sub_info_signal_quality_summary_channel_value_13;
            TextView subInfoSignalQualitySummaryChannelValue13 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryChannelValue13 == null) {
                break missingId;
            }

            // The LhEvm group, with IDs containing lh_evm_value_, is checked in ascending order
            // from _01 to _13.
            id = R.id.sub_info_signal_quality_summary_lh_evm_value_01;
            TextView subInfoSignalQualitySummaryLhEvmValue01 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue01 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_02;
            TextView subInfoSignalQualitySummaryLhEvmValue02 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue02 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_03;
            TextView subInfoSignalQualitySummaryLhEvmValue03 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue03 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_04;
            TextView subInfoSignalQualitySummaryLhEvmValue04 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue04 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_05;
            TextView subInfoSignalQualitySummaryLhEvmValue05 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue05 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_06;
            TextView subInfoSignalQualitySummaryLhEvmValue06 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue06 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_07;
            TextView subInfoSignalQualitySummaryLhEvmValue07 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue07 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_08;
            TextView subInfoSignalQualitySummaryLhEvmValue08 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue08 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_09;
            TextView subInfoSignalQualitySummaryLhEvmValue09 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue09 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_10;
            TextView subInfoSignalQualitySummaryLhEvmValue10 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue10 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_11;
            TextView subInfoSignalQualitySummaryLhEvmValue11 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue11 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_12;
            TextView subInfoSignalQualitySummaryLhEvmValue12 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue12 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_lh_evm_value_13;
            TextView subInfoSignalQualitySummaryLhEvmValue13 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryLhEvmValue13 == null) {
                break missingId;
            }

            // The ModType group, with IDs containing mod_type_value_, runs in the same padded
            // ascending order as the other summary groups.
            id = R.id.sub_info_signal_quality_summary_mod_type_value_01;
            TextView subInfoSignalQualitySummaryModTypeValue01 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue01 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_02;
            TextView subInfoSignalQualitySummaryModTypeValue02 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue02 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_03;
            TextView subInfoSignalQualitySummaryModTypeValue03 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue03 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_04;
            TextView subInfoSignalQualitySummaryModTypeValue04 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue04 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_05;
            TextView subInfoSignalQualitySummaryModTypeValue05 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue05 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_06;
            TextView subInfoSignalQualitySummaryModTypeValue06 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue06 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_07;
            TextView subInfoSignalQualitySummaryModTypeValue07 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue07 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_08;
            TextView subInfoSignalQualitySummaryModTypeValue08 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue08 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_09;
            TextView subInfoSignalQualitySummaryModTypeValue09 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue09 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_10;
            TextView subInfoSignalQualitySummaryModTypeValue10 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue10 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_11;
            TextView subInfoSignalQualitySummaryModTypeValue11 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue11 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_12;
            TextView subInfoSignalQualitySummaryModTypeValue12 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue12 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_mod_type_value_13;
            TextView subInfoSignalQualitySummaryModTypeValue13 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryModTypeValue13 == null) {
                break missingId;
            }

            // The NumRb group, with IDs containing num_rb_value_, is checked in ascending order.
            // Its local names carry the same suffixes as the fields they fill.
            id = R.id.sub_info_signal_quality_summary_num_rb_value_01;
            TextView subInfoSignalQualitySummaryNumRbValue01 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue01 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_02;
            TextView subInfoSignalQualitySummaryNumRbValue02 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue02 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_03;
            TextView subInfoSignalQualitySummaryNumRbValue03 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue03 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_04;
            TextView subInfoSignalQualitySummaryNumRbValue04 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue04 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_05;
            TextView subInfoSignalQualitySummaryNumRbValue05 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue05 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_06;
            TextView subInfoSignalQualitySummaryNumRbValue06 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue06 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_07;
            TextView subInfoSignalQualitySummaryNumRbValue07 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue07 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_08;
            TextView subInfoSignalQualitySummaryNumRbValue08 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue08 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_09;
            TextView subInfoSignalQualitySummaryNumRbValue09 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue09 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_10;
            TextView subInfoSignalQualitySummaryNumRbValue10 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue10 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_11;
            TextView subInfoSignalQualitySummaryNumRbValue11 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue11 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_12;
            TextView subInfoSignalQualitySummaryNumRbValue12 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue12 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_num_rb_value_13;
            TextView subInfoSignalQualitySummaryNumRbValue13 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryNumRbValue13 == null) {
                break missingId;
            }

            // The Power group, with IDs containing power_value_, is checked in ascending order
            // from _01 to _13.
            id = R.id.sub_info_signal_quality_summary_power_value_01;
            TextView subInfoSignalQualitySummaryPowerValue01 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue01 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_02;
            TextView subInfoSignalQualitySummaryPowerValue02 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue02 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_03;
            TextView subInfoSignalQualitySummaryPowerValue03 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue03 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_04;
            TextView subInfoSignalQualitySummaryPowerValue04 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue04 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_05;
            TextView subInfoSignalQualitySummaryPowerValue05 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue05 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_06;
            TextView subInfoSignalQualitySummaryPowerValue06 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue06 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_07;
            TextView subInfoSignalQualitySummaryPowerValue07 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue07 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_08;
            TextView subInfoSignalQualitySummaryPowerValue08 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue08 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_09;
            TextView subInfoSignalQualitySummaryPowerValue09 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue09 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_10;
            TextView subInfoSignalQualitySummaryPowerValue10 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue10 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_11;
            TextView subInfoSignalQualitySummaryPowerValue11 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue11 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_12;
            TextView subInfoSignalQualitySummaryPowerValue12 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue12 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_power_value_13;
            TextView subInfoSignalQualitySummaryPowerValue13 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryPowerValue13 == null) {
                break missingId;
            }

            // The Result group is the last of the six summary groups. Once _13 here is found, all
            // 78 numbered summary TextViews have been resolved.
            id = R.id.sub_info_signal_quality_summary_result_value_01;
            TextView subInfoSignalQualitySummaryResultValue01 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue01 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_02;
            TextView subInfoSignalQualitySummaryResultValue02 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue02 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_03;
            TextView subInfoSignalQualitySummaryResultValue03 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue03 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_04;
            TextView subInfoSignalQualitySummaryResultValue04 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue04 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_05;
            TextView subInfoSignalQualitySummaryResultValue05 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue05 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_06;
            TextView subInfoSignalQualitySummaryResultValue06 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue06 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_07;
            TextView subInfoSignalQualitySummaryResultValue07 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue07 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_08;
            TextView subInfoSignalQualitySummaryResultValue08 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue08 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_09;
            TextView subInfoSignalQualitySummaryResultValue09 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue09 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_10;
            TextView subInfoSignalQualitySummaryResultValue10 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue10 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_11;
            TextView subInfoSignalQualitySummaryResultValue11 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue11 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_12;
            TextView subInfoSignalQualitySummaryResultValue12 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue12 == null) {
                break missingId;
            }

            id = R.id.sub_info_signal_quality_summary_result_value_13;
            TextView subInfoSignalQualitySummaryResultValue13 = ViewBindings.findChildViewById(rootView, id);
            if (subInfoSignalQualitySummaryResultValue13 == null) {
                break missingId;
            }

            // The lookups for camel-case IDs begin here. tvCarrierFreq resolves to a different
            // view than the summary carrier-frequency lookup above, unless the layout reuses one
            // ID for both.
            id = R.id.tvCarrierFreq;
            TextView tvCarrierFreq = ViewBindings.findChildViewById(rootView, id);
            if (tvCarrierFreq == null) {
                break missingId;
            }

            // The seven title views are checked in order 1 to 7. This group does not interleave
            // with the lyCellInfo lookups, which ran first.
            id = R.id.tvCellInfoTitle1;
            TextView tvCellInfoTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCellInfoTitle1 == null) {
                break missingId;
            }

            id = R.id.tvCellInfoTitle2;
            TextView tvCellInfoTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCellInfoTitle2 == null) {
                break missingId;
            }

            id = R.id.tvCellInfoTitle3;
            TextView tvCellInfoTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvCellInfoTitle3 == null) {
                break missingId;
            }

            id = R.id.tvCellInfoTitle4;
            TextView tvCellInfoTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (tvCellInfoTitle4 == null) {
                break missingId;
            }

            id = R.id.tvCellInfoTitle5;
            TextView tvCellInfoTitle5 = ViewBindings.findChildViewById(rootView, id);
            if (tvCellInfoTitle5 == null) {
                break missingId;
            }

            id = R.id.tvCellInfoTitle6;
            TextView tvCellInfoTitle6 = ViewBindings.findChildViewById(rootView, id);
            if (tvCellInfoTitle6 == null) {
                break missingId;
            }

            id = R.id.tvCellInfoTitle7;
            TextView tvCellInfoTitle7 = ViewBindings.findChildViewById(rootView, id);
            if (tvCellInfoTitle7 == null) {
                break missingId;
            }

            // The five frequency-error views are checked in the order Result, DataHz, DataPpm,
            // ThresholdHz, ThresholdPpm, the same order as their fields.
            id = R.id.tvFreqErrResult;
            TextView tvFreqErrResult = ViewBindings.findChildViewById(rootView, id);
            if (tvFreqErrResult == null) {
                break missingId;
            }

            id = R.id.tvFreqErrResultDataHz;
            TextView tvFreqErrResultDataHz = ViewBindings.findChildViewById(rootView, id);
            if (tvFreqErrResultDataHz == null) {
                break missingId;
            }

            id = R.id.tvFreqErrResultDataPpm;
            TextView tvFreqErrResultDataPpm = ViewBindings.findChildViewById(rootView, id);
            if (tvFreqErrResultDataPpm == null) {
                break missingId;
            }

            id = R.id.tvFreqErrThresholdHz;
            TextView tvFreqErrThresholdHz = ViewBindings.findChildViewById(rootView, id);
            if (tvFreqErrThresholdHz == null) {
                break missingId;
            }

            id = R.id.tvFreqErrThresholdPpm;
            TextView tvFreqErrThresholdPpm = ViewBindings.findChildViewById(rootView, id);
            if (tvFreqErrThresholdPpm == null) {
                break missingId;
            }

            // These lookups use the snake-case IDs tv_nr5g_cs_value_name1 to
            // tv_nr5g_cs_value_name6, even though the local names are camel case. Renaming an ID
            // in the layout requires changing the R.id reference here, not just the field.
            id = R.id.tv_nr5g_cs_value_name1;
            TextView tvNr5gCsValueName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNr5gCsValueName1 == null) {
                break missingId;
            }

            id = R.id.tv_nr5g_cs_value_name2;
            TextView tvNr5gCsValueName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNr5gCsValueName2 == null) {
                break missingId;
            }

            id = R.id.tv_nr5g_cs_value_name3;
            TextView tvNr5gCsValueName3 = ViewBindings.findChildViewById(rootView, id);
            if (tvNr5gCsValueName3 == null) {
                break missingId;
            }

            id = R.id.tv_nr5g_cs_value_name4;
            TextView tvNr5gCsValueName4 = ViewBindings.findChildViewById(rootView, id);
            if (tvNr5gCsValueName4 == null) {
                break missingId;
            }

            id = R.id.tv_nr5g_cs_value_name5;
            TextView tvNr5gCsValueName5 = ViewBindings.findChildViewById(rootView, id);
            if (tvNr5gCsValueName5 == null) {
                break missingId;
            }

            id = R.id.tv_nr5g_cs_value_name6;
            TextView tvNr5gCsValueName6 = ViewBindings.findChildViewById(rootView, id);
            if (tvNr5gCsValueName6 == null) {
                break missingId;
            }

            // The four time-offset views are the final group. Any failure here comes only after
            // every other view has already been found.
            id = R.id.tvTimeOffsetResult;
            TextView tvTimeOffsetResult = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeOffsetResult == null) {
                break missingId;
            }

            id = R.id.tvTimeOffsetResultData;
            TextView tvTimeOffsetResultData = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeOffsetResultData == null) {
                break missingId;
            }

            id = R.id.tvTimeOffsetThreshold;
            TextView tvTimeOffsetThreshold = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeOffsetThreshold == null) {
                break missingId;
            }

            // This is the last lookup. If it succeeds, no break was taken, and control reaches the
            // return with every local holding a non-null view.
            id = R.id.tvTimeOffsetUnit;
            TextView tvTimeOffsetUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeOffsetUnit == null) {
                break missingId;
            }

            // The root is cast again, although it is the same object as
            // dlDemodulationSubInfoContent. Arguments are positional, so their order must match
            // the constructor's parameter list exactly, including the text-ordered lyEvmValue
            // sequence.
            return new ContentNr5gDlNewDemodulSubInfoBinding((LinearLayout) rootView,
                    dlDemodulationSubInfoContent, lyCellInfo1, lyCellInfo2, lyCellInfo3, lyCellInfo4,
                    lyCellInfo5, lyCellInfo6, lyCellInfo7, lyEvmValue1, lyEvmValue10, lyEvmValue11,
                    lyEvmValue12, lyEvmValue13, lyEvmValue2, lyEvmValue3, lyEvmValue4, lyEvmValue5,
                    lyEvmValue6, lyEvmValue7, lyEvmValue8, lyEvmValue9,
                    subInfoCellInformationChannelBandwidth, subInfoCellInformationGroupId,
                    subInfoCellInformationPhysicalCellId, subInfoCellInformationSectorId,
                    subInfoCellInformationSsbReference, subInfoCellInformationSubcarrierSpacing,
                    subInfoCellInformationSyncCorrelAccuracy,
                    subInfoSignalQualitySummaryCarrierFreq,
                    subInfoSignalQualitySummaryChannelValue01,
                    subInfoSignalQualitySummaryChannelValue02,
                    subInfoSignalQualitySummaryChannelValue03,
                    subInfoSignalQualitySummaryChannelValue04,
                    subInfoSignalQualitySummaryChannelValue05,
                    subInfoSignalQualitySummaryChannelValue06,
                    subInfoSignalQualitySummaryChannelValue07,
                    subInfoSignalQualitySummaryChannelValue08,
                    subInfoSignalQualitySummaryChannelValue09,
                    subInfoSignalQualitySummaryChannelValue10,
                    subInfoSignalQualitySummaryChannelValue11,
                    subInfoSignalQualitySummaryChannelValue12,
                    subInfoSignalQualitySummaryChannelValue13,
                    subInfoSignalQualitySummaryLhEvmValue01, subInfoSignalQualitySummaryLhEvmValue02,
                    subInfoSignalQualitySummaryLhEvmValue03, subInfoSignalQualitySummaryLhEvmValue04,
                    subInfoSignalQualitySummaryLhEvmValue05, subInfoSignalQualitySummaryLhEvmValue06,
                    subInfoSignalQualitySummaryLhEvmValue07, subInfoSignalQualitySummaryLhEvmValue08,
                    subInfoSignalQualitySummaryLhEvmValue09, subInfoSignalQualitySummaryLhEvmValue10,
                    subInfoSignalQualitySummaryLhEvmValue11, subInfoSignalQualitySummaryLhEvmValue12,
                    subInfoSignalQualitySummaryLhEvmValue13,
                    subInfoSignalQualitySummaryModTypeValue01,
                    subInfoSignalQualitySummaryModTypeValue02,
                    subInfoSignalQualitySummaryModTypeValue03,
                    subInfoSignalQualitySummaryModTypeValue04,
                    subInfoSignalQualitySummaryModTypeValue05,
                    subInfoSignalQualitySummaryModTypeValue06,
                    subInfoSignalQualitySummaryModTypeValue07,
                    subInfoSignalQualitySummaryModTypeValue08,
                    subInfoSignalQualitySummaryModTypeValue09,
                    subInfoSignalQualitySummaryModTypeValue10,
                    subInfoSignalQualitySummaryModTypeValue11,
                    subInfoSignalQualitySummaryModTypeValue12,
                    subInfoSignalQualitySummaryModTypeValue13,
                    subInfoSignalQualitySummaryNumRbValue01,
                    subInfoSignalQualitySummaryNumRbValue02, subInfoSignalQualitySummaryNumRbValue03,
                    subInfoSignalQualitySummaryNumRbValue04, subInfoSignalQualitySummaryNumRbValue05,
                    subInfoSignalQualitySummaryNumRbValue06, subInfoSignalQualitySummaryNumRbValue07,
                    subInfoSignalQualitySummaryNumRbValue08, subInfoSignalQualitySummaryNumRbValue09,
                    subInfoSignalQualitySummaryNumRbValue10, subInfoSignalQualitySummaryNumRbValue11,
                    subInfoSignalQualitySummaryNumRbValue12, subInfoSignalQualitySummaryNumRbValue13,
                    subInfoSignalQualitySummaryPowerValue01,
                    subInfoSignalQualitySummaryPowerValue02,
                    subInfoSignalQualitySummaryPowerValue03,
                    subInfoSignalQualitySummaryPowerValue04,
                    subInfoSignalQualitySummaryPowerValue05,
                    subInfoSignalQualitySummaryPowerValue06,
                    subInfoSignalQualitySummaryPowerValue07,
                    subInfoSignalQualitySummaryPowerValue08,
                    subInfoSignalQualitySummaryPowerValue09,
                    subInfoSignalQualitySummaryPowerValue10,
                    subInfoSignalQualitySummaryPowerValue11,
                    subInfoSignalQualitySummaryPowerValue12,
                    subInfoSignalQualitySummaryPowerValue13,
                    subInfoSignalQualitySummaryResultValue01,
                    subInfoSignalQualitySummaryResultValue02,
                    subInfoSignalQualitySummaryResultValue03,
                    subInfoSignalQualitySummaryResultValue04,
                    subInfoSignalQualitySummaryResultValue05,
                    subInfoSignalQualitySummaryResultValue06,
                    subInfoSignalQualitySummaryResultValue07,
                    subInfoSignalQualitySummaryResultValue08,
                    subInfoSignalQualitySummaryResultValue09,
                    subInfoSignalQualitySummaryResultValue10,
                    subInfoSignalQualitySummaryResultValue11,
                    subInfoSignalQualitySummaryResultValue12,
                    subInfoSignalQualitySummaryResultValue13, tvCarrierFreq, tvCellInfoTitle1,
                    tvCellInfoTitle2, tvCellInfoTitle3, tvCellInfoTitle4, tvCellInfoTitle5,
                    tvCellInfoTitle6, tvCellInfoTitle7, tvFreqErrResult, tvFreqErrResultDataHz,
                    tvFreqErrResultDataPpm, tvFreqErrThresholdHz, tvFreqErrThresholdPpm,
                    tvNr5gCsValueName1, tvNr5gCsValueName2, tvNr5gCsValueName3, tvNr5gCsValueName4,
                    tvNr5gCsValueName5, tvNr5gCsValueName6, tvTimeOffsetResult,
                    tvTimeOffsetResultData, tvTimeOffsetThreshold, tvTimeOffsetUnit);
        }
        // This line is reachable only through a break, so id is the ID whose lookup failed.
        // getResourceName turns it into a package:type/entry string. A missing lyCellInfo3, for
        // example, yields a name ending in id/lyCellInfo3.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the resource name. No
        // partially built binding is returned, so a caller never receives an instance with an
        // empty field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
