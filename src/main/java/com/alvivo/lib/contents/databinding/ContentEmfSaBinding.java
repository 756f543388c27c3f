/*
 * Binds the content_emf_sa layout: it looks up 22 text views, a GraphContainer and a marker-table
 * view below a LinearLayout root, and wraps the marker table in its own MarkerTableLayoutBinding.
 * It keeps the root itself both as rootView and as emfContent. Both inflate overloads pass the new
 * view to bind, which checks each required view in turn and throws a NullPointerException naming
 * the first absent one, so a returned binding holds non-null references to all of them. Callers
 * read or write the views through the public fields, and the binding holds no other state.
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
import com.alvivo.lib.graph.GraphContainer;

public final class ContentEmfSaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView avgChStrengthLv;

    @NonNull
    public final TextView avgSpanStrengthLv;

    @NonNull
    public final TextView centerFreqValue;

    @NonNull
    public final TextView curChStrengthLv;

    @NonNull
    public final TextView curSpanStrengthLv;

    /**
     * Not looked up by ID: it is the root view itself, so this field and getRoot return the same
     * LinearLayout object.
     */
    @NonNull
    public final LinearLayout emfContent;

    @NonNull
    public final TextView emfElapsedMeasTime;

    @NonNull
    public final TextView emfElapsedTimeModeValue;

    @NonNull
    public final TextView gain;

    @NonNull
    public final TextView ibw;

    @NonNull
    public final TextView lteSpectrumAclrOffsetFreqRow3;

    /**
     * Nested binding for the marker-table subtree; the table's inner views are reached through
     * this object rather than through fields here.
     */
    @NonNull
    public final MarkerTableLayoutBinding markerTable;

    @NonNull
    public final TextView maxChStrengthLv;

    @NonNull
    public final TextView maxSpanStrengthLv;

    @NonNull
    public final TextView minChStrengthLv;

    @NonNull
    public final TextView minSpanStrengthLv;

    @NonNull
    public final TextView offset;

    @NonNull
    public final TextView rbwValue;

    @NonNull
    public final TextView refLv;

    @NonNull
    public final TextView spanValue;

    /**
     * Typed as GraphContainer, so the view under spectrum_graph must be that class or a subclass.
     * The assignment from the generic lookup casts it at run time and throws ClassCastException
     * otherwise.
     */
    @NonNull
    public final GraphContainer spectrumGraph;

    @NonNull
    public final TextView strengthLvResult;

    @NonNull
    public final TextView strengthLvTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView vbwValue;

    /**
     * Parameters follow the same order as the fields and the lookups in bind. Many of them share
     * the type TextView, so swapping two arguments would still compile and bind the wrong views to
     * the wrong fields.
     */
    private ContentEmfSaBinding(@NonNull LinearLayout rootView, @NonNull TextView avgChStrengthLv,
            @NonNull TextView avgSpanStrengthLv, @NonNull TextView centerFreqValue,
            @NonNull TextView curChStrengthLv, @NonNull TextView curSpanStrengthLv,
            @NonNull LinearLayout emfContent, @NonNull TextView emfElapsedMeasTime,
            @NonNull TextView emfElapsedTimeModeValue, @NonNull TextView gain, @NonNull TextView ibw,
            @NonNull TextView lteSpectrumAclrOffsetFreqRow3,
            @NonNull MarkerTableLayoutBinding markerTable, @NonNull TextView maxChStrengthLv,
            @NonNull TextView maxSpanStrengthLv, @NonNull TextView minChStrengthLv,
            @NonNull TextView minSpanStrengthLv, @NonNull TextView offset,
            @NonNull TextView rbwValue, @NonNull TextView refLv, @NonNull TextView spanValue,
            @NonNull GraphContainer spectrumGraph, @NonNull TextView strengthLvResult,
            @NonNull TextView strengthLvTitle, @NonNull TextView title,
            @NonNull TextView vbwValue) {
        this.rootView = rootView;
        this.avgChStrengthLv = avgChStrengthLv;
        this.avgSpanStrengthLv = avgSpanStrengthLv;
        this.centerFreqValue = centerFreqValue;
        this.curChStrengthLv = curChStrengthLv;
        this.curSpanStrengthLv = curSpanStrengthLv;
        this.emfContent = emfContent;
        this.emfElapsedMeasTime = emfElapsedMeasTime;
        this.emfElapsedTimeModeValue = emfElapsedTimeModeValue;
        this.gain = gain;
        this.ibw = ibw;
        this.lteSpectrumAclrOffsetFreqRow3 = lteSpectrumAclrOffsetFreqRow3;
        this.markerTable = markerTable;
        this.maxChStrengthLv = maxChStrengthLv;
        this.maxSpanStrengthLv = maxSpanStrengthLv;
        this.minChStrengthLv = minChStrengthLv;
        this.minSpanStrengthLv = minSpanStrengthLv;
        this.offset = offset;
        this.rbwValue = rbwValue;
        this.refLv = refLv;
        this.spanValue = spanValue;
        this.spectrumGraph = spectrumGraph;
        this.strengthLvResult = strengthLvResult;
        this.strengthLvTitle = strengthLvTitle;
        this.title = title;
        this.vbwValue = vbwValue;
    }

    /**
     * Narrows the View return type of the interface to LinearLayout, the class that bind casts the
     * root to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, nothing builds layout parameters for the root, and the view is left
     * unattached.
     */
    @NonNull
    public static ContentEmfSaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentEmfSaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the lines below, so the same bind runs whether or not the view is
        // added. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.content_emf_sa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentEmfSaBinding bind(@NonNull View rootView) {
        // Set before every lookup that can fail, so after a break it names the view that was
        // absent.
        int id;
        missingId: {
            id = R.id.avg_ch_strength_lv;
            TextView avgChStrengthLv = ViewBindings.findChildViewById(rootView, id);
            if (avgChStrengthLv == null) {
                break missingId;
            }

            id = R.id.avg_span_strength_lv;
            TextView avgSpanStrengthLv = ViewBindings.findChildViewById(rootView, id);
            if (avgSpanStrengthLv == null) {
                break missingId;
            }

            id = R.id.center_freq_value;
            TextView centerFreqValue = ViewBindings.findChildViewById(rootView, id);
            if (centerFreqValue == null) {
                break missingId;
            }

            id = R.id.cur_ch_strength_lv;
            TextView curChStrengthLv = ViewBindings.findChildViewById(rootView, id);
            if (curChStrengthLv == null) {
                break missingId;
            }

            id = R.id.cur_span_strength_lv;
            TextView curSpanStrengthLv = ViewBindings.findChildViewById(rootView, id);
            if (curSpanStrengthLv == null) {
                break missingId;
            }

            // Taken directly from rootView without a lookup, so this step never breaks out and
            // leaves id unchanged. This cast is also where a root that is not a LinearLayout first
            // fails, with a ClassCastException, before the remaining lookups run.
            LinearLayout emfContent = (LinearLayout) rootView;

            id = R.id.emf_elapsed_meas_time;
            TextView emfElapsedMeasTime = ViewBindings.findChildViewById(rootView, id);
            if (emfElapsedMeasTime == null) {
                break missingId;
            }

            id = R.id.emf_elapsed_time_mode_value;
            TextView emfElapsedTimeModeValue = ViewBindings.findChildViewById(rootView, id);
            if (emfElapsedTimeModeValue == null) {
                break missingId;
            }

            id = R.id.gain;
            TextView gain = ViewBindings.findChildViewById(rootView, id);
            if (gain == null) {
                break missingId;
            }

            id = R.id.ibw;
            TextView ibw = ViewBindings.findChildViewById(rootView, id);
            if (ibw == null) {
                break missingId;
            }

            id = R.id.lte_spectrum_aclr_offset_freq_row_3;
            TextView lteSpectrumAclrOffsetFreqRow3 = ViewBindings.findChildViewById(rootView, id);
            if (lteSpectrumAclrOffsetFreqRow3 == null) {
                break missingId;
            }

            id = R.id.marker_table;
            // Found as a plain View and then handed to MarkerTableLayoutBinding.bind. Any error
            // raised while checking the table's inner views comes from that call, not from this
            // method's missing-ID path.
            View markerTable = ViewBindings.findChildViewById(rootView, id);
            if (markerTable == null) {
                break missingId;
            }
            MarkerTableLayoutBinding binding_markerTable = MarkerTableLayoutBinding.bind(markerTable);

            id = R.id.max_ch_strength_lv;
            TextView maxChStrengthLv = ViewBindings.findChildViewById(rootView, id);
            if (maxChStrengthLv == null) {
                break missingId;
            }

            id = R.id.max_span_strength_lv;
            TextView maxSpanStrengthLv = ViewBindings.findChildViewById(rootView, id);
            if (maxSpanStrengthLv == null) {
                break missingId;
            }

            id = R.id.min_ch_strength_lv;
            TextView minChStrengthLv = ViewBindings.findChildViewById(rootView, id);
            if (minChStrengthLv == null) {
                break missingId;
            }

            id = R.id.min_span_strength_lv;
            TextView minSpanStrengthLv = ViewBindings.findChildViewById(rootView, id);
            if (minSpanStrengthLv == null) {
                break missingId;
            }

            id = R.id.offset;
            TextView offset = ViewBindings.findChildViewById(rootView, id);
            if (offset == null) {
                break missingId;
            }

            id = R.id.rbw_value;
            TextView rbwValue = ViewBindings.findChildViewById(rootView, id);
            if (rbwValue == null) {
                break missingId;
            }

            id = R.id.ref_lv;
            TextView refLv = ViewBindings.findChildViewById(rootView, id);
            if (refLv == null) {
                break missingId;
            }

            id = R.id.span_value;
            TextView spanValue = ViewBindings.findChildViewById(rootView, id);
            if (spanValue == null) {
                break missingId;
            }

            id = R.id.spectrum_graph;
            // Searched only below rootView, like every other lookup here; a graph placed outside
            // this subtree counts as missing.
            GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
            if (spectrumGraph == null) {
                break missingId;
            }

            id = R.id.strength_lv_result;
            TextView strengthLvResult = ViewBindings.findChildViewById(rootView, id);
            if (strengthLvResult == null) {
                break missingId;
            }

            id = R.id.strength_lv_title;
            TextView strengthLvTitle = ViewBindings.findChildViewById(rootView, id);
            if (strengthLvTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.vbw_value;
            TextView vbwValue = ViewBindings.findChildViewById(rootView, id);
            if (vbwValue == null) {
                break missingId;
            }

            // Passes the root twice, as the LinearLayout root and as emfContent.
            return new ContentEmfSaBinding((LinearLayout) rootView, avgChStrengthLv,
                    avgSpanStrengthLv, centerFreqValue, curChStrengthLv, curSpanStrengthLv,
                    emfContent, emfElapsedMeasTime, emfElapsedTimeModeValue, gain, ibw,
                    lteSpectrumAclrOffsetFreqRow3, binding_markerTable, maxChStrengthLv,
                    maxSpanStrengthLv, minChStrengthLv, minSpanStrengthLv, offset, rbwValue, refLv,
                    spanValue, spectrumGraph, strengthLvResult, strengthLvTitle, title, vbwValue);
        }
        // For example, if every view except vbw_value is present, all earlier lookups succeed, id
        // ends as R.id.vbw_value, and the message names that ID. If avg_ch_strength_lv is missing,
        // bind stops at the first check and looks up no other view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
