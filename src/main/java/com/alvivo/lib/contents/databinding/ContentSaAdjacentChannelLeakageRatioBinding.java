/*
 * Binds the views of the content_sa_adjacent_channel_leakage_ratio layout to typed final fields,
 * so callers can reach two graph containers, a nested marker table binding, a scrolling data table
 * and a five-row grid of text cells without repeated id lookups. Instances come only from inflate
 * or bind. inflate builds the view tree from the layout resource and hands its root to bind. bind
 * looks up each required child by id, throws an exception naming the first id it cannot find, and
 * otherwise passes every view to the private constructor. The root must be a LinearLayout and is
 * exposed both by getRoot and by spectrumAdjacentChannelLeakageRatioContent.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

/**
 * Holds one reference per required view, and all of them are final and non-null, because bind
 * calls the constructor only after every lookup has succeeded; nothing is looked up again later,
 * so the fields reflect the tree as it was when bind ran.
 */
public final class ContentSaAdjacentChannelLeakageRatioBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the root view that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of the two GraphContainer views the layout must contain, the other being spectrumGraph;
   * both are found by id inside the root, not created here.
   */
  @NonNull
  public final GraphContainer gateSpectrum;

  /**
   * Looked up under its own id, separate from gateSpectrum, so the two fields always refer to
   * distinct view objects.
   */
  @NonNull
  public final LinearLayout lyGateSpectrum;

  /**
   * Not a View but a nested binding, built by MarkerTableLayoutBinding.bind from the view found
   * under marker_table; the inner views of the marker table are reached through this object.
   */
  @NonNull
  public final MarkerTableLayoutBinding markerTable;

  @NonNull
  public final LinearLayout measureResults;

  /**
   * A required view like the others: if it is missing from the layout, bind fails before any later
   * id is checked.
   */
  @NonNull
  public final ScrollView scvContentSaSpAclrDataTable;

  /**
   * First of five carrier power cells numbered 1 to 5. The same five-row pattern repeats for the
   * integ bw, lower dbc, lower dbm, offset freq, upper dbc and sem upper dbm cells, each held in
   * its own field.
   */
  @NonNull
  public final TextView spectrumAclrCarrierPowerRow1;

  @NonNull
  public final TextView spectrumAclrCarrierPowerRow2;

  @NonNull
  public final TextView spectrumAclrCarrierPowerRow3;

  @NonNull
  public final TextView spectrumAclrCarrierPowerRow4;

  @NonNull
  public final TextView spectrumAclrCarrierPowerRow5;

  @NonNull
  public final TextView spectrumAclrIntegBwRow1;

  @NonNull
  public final TextView spectrumAclrIntegBwRow2;

  @NonNull
  public final TextView spectrumAclrIntegBwRow3;

  @NonNull
  public final TextView spectrumAclrIntegBwRow4;

  @NonNull
  public final TextView spectrumAclrIntegBwRow5;

  @NonNull
  public final TextView spectrumAclrLowerDbcRow1;

  @NonNull
  public final TextView spectrumAclrLowerDbcRow2;

  @NonNull
  public final TextView spectrumAclrLowerDbcRow3;

  @NonNull
  public final TextView spectrumAclrLowerDbcRow4;

  @NonNull
  public final TextView spectrumAclrLowerDbcRow5;

  @NonNull
  public final TextView spectrumAclrLowerDbmRow1;

  @NonNull
  public final TextView spectrumAclrLowerDbmRow2;

  @NonNull
  public final TextView spectrumAclrLowerDbmRow3;

  @NonNull
  public final TextView spectrumAclrLowerDbmRow4;

  @NonNull
  public final TextView spectrumAclrLowerDbmRow5;

  @NonNull
  public final TextView spectrumAclrOffsetFreqRow1;

  @NonNull
  public final TextView spectrumAclrOffsetFreqRow2;

  @NonNull
  public final TextView spectrumAclrOffsetFreqRow3;

  @NonNull
  public final TextView spectrumAclrOffsetFreqRow4;

  @NonNull
  public final TextView spectrumAclrOffsetFreqRow5;

  /**
   * The only text cell outside the five-row pattern; it is held by a single field with no row
   * number.
   */
  @NonNull
  public final TextView spectrumAclrTotalCarrierPowerValue;

  @NonNull
  public final TextView spectrumAclrUpperDbcRow1;

  @NonNull
  public final TextView spectrumAclrUpperDbcRow2;

  @NonNull
  public final TextView spectrumAclrUpperDbcRow3;

  @NonNull
  public final TextView spectrumAclrUpperDbcRow4;

  @NonNull
  public final TextView spectrumAclrUpperDbcRow5;

  /**
   * The same object as rootView, because bind assigns it by casting the root and not by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout spectrumAdjacentChannelLeakageRatioContent;

  /**
   * Found under spectrum_graph, after all the ACLR text cells have been checked.
   */
  @NonNull
  public final GraphContainer spectrumGraph;

  @NonNull
  public final TextView spectrumSemUpperDbmRow1;

  @NonNull
  public final TextView spectrumSemUpperDbmRow2;

  @NonNull
  public final TextView spectrumSemUpperDbmRow3;

  @NonNull
  public final TextView spectrumSemUpperDbmRow4;

  @NonNull
  public final TextView spectrumSemUpperDbmRow5;

  /**
   * The five TableRow views of the detail table, one per row number. They are looked up
   * independently of the text cells, so nothing here links a cell to a row beyond the shared
   * number in their names.
   */
  @NonNull
  public final TableRow trAclrDetailTableRow1;

  @NonNull
  public final TableRow trAclrDetailTableRow2;

  @NonNull
  public final TableRow trAclrDetailTableRow3;

  @NonNull
  public final TableRow trAclrDetailTableRow4;

  @NonNull
  public final TableRow trAclrDetailTableRow5;

  /**
   * Private, so every instance comes from bind, which supplies the views in exactly this parameter
   * order. Adding a view means extending the fields, this parameter list, the assignments and the
   * call in bind together. Keep their orders aligned, because many neighbouring parameters share a
   * type and a swap would still compile.
   */
  private ContentSaAdjacentChannelLeakageRatioBinding(@NonNull LinearLayout rootView,
      @NonNull GraphContainer gateSpectrum, @NonNull LinearLayout lyGateSpectrum,
      @NonNull MarkerTableLayoutBinding markerTable, @NonNull LinearLayout measureResults,
      @NonNull ScrollView scvContentSaSpAclrDataTable, @NonNull TextView spectrumAclrCarrierPowerRow1,
      @NonNull TextView spectrumAclrCarrierPowerRow2, @NonNull TextView spectrumAclrCarrierPowerRow3,
      @NonNull TextView spectrumAclrCarrierPowerRow4, @NonNull TextView spectrumAclrCarrierPowerRow5,
      @NonNull TextView spectrumAclrIntegBwRow1, @NonNull TextView spectrumAclrIntegBwRow2,
      @NonNull TextView spectrumAclrIntegBwRow3, @NonNull TextView spectrumAclrIntegBwRow4,
      @NonNull TextView spectrumAclrIntegBwRow5, @NonNull TextView spectrumAclrLowerDbcRow1,
      @NonNull TextView spectrumAclrLowerDbcRow2, @NonNull TextView spectrumAclrLowerDbcRow3,
      @NonNull TextView spectrumAclrLowerDbcRow4, @NonNull TextView spectrumAclrLowerDbcRow5,
      @NonNull TextView spectrumAclrLowerDbmRow1, @NonNull TextView spectrumAclrLowerDbmRow2,
      @NonNull TextView spectrumAclrLowerDbmRow3, @NonNull TextView spectrumAclrLowerDbmRow4,
      @NonNull TextView spectrumAclrLowerDbmRow5, @NonNull TextView spectrumAclrOffsetFreqRow1,
      @NonNull TextView spectrumAclrOffsetFreqRow2, @NonNull TextView spectrumAclrOffsetFreqRow3,
      @NonNull TextView spectrumAclrOffsetFreqRow4, @NonNull TextView spectrumAclrOffsetFreqRow5,
      @NonNull TextView spectrumAclrTotalCarrierPowerValue, @NonNull TextView spectrumAclrUpperDbcRow1,
      @NonNull TextView spectrumAclrUpperDbcRow2, @NonNull TextView spectrumAclrUpperDbcRow3,
      @NonNull TextView spectrumAclrUpperDbcRow4, @NonNull TextView spectrumAclrUpperDbcRow5,
      @NonNull LinearLayout spectrumAdjacentChannelLeakageRatioContent,
      @NonNull GraphContainer spectrumGraph, @NonNull TextView spectrumSemUpperDbmRow1,
      @NonNull TextView spectrumSemUpperDbmRow2, @NonNull TextView spectrumSemUpperDbmRow3,
      @NonNull TextView spectrumSemUpperDbmRow4, @NonNull TextView spectrumSemUpperDbmRow5,
      @NonNull TableRow trAclrDetailTableRow1, @NonNull TableRow trAclrDetailTableRow2,
      @NonNull TableRow trAclrDetailTableRow3, @NonNull TableRow trAclrDetailTableRow4,
      @NonNull TableRow trAclrDetailTableRow5) {
    // Plain assignments with no checks; the non-null guarantee comes from the lookups in bind, not
    // from here.
    this.rootView = rootView;
    this.gateSpectrum = gateSpectrum;
    this.lyGateSpectrum = lyGateSpectrum;
    this.markerTable = markerTable;
    this.measureResults = measureResults;
    this.scvContentSaSpAclrDataTable = scvContentSaSpAclrDataTable;
    this.spectrumAclrCarrierPowerRow1 = spectrumAclrCarrierPowerRow1;
    this.spectrumAclrCarrierPowerRow2 = spectrumAclrCarrierPowerRow2;
    this.spectrumAclrCarrierPowerRow3 = spectrumAclrCarrierPowerRow3;
    this.spectrumAclrCarrierPowerRow4 = spectrumAclrCarrierPowerRow4;
    this.spectrumAclrCarrierPowerRow5 = spectrumAclrCarrierPowerRow5;
    this.spectrumAclrIntegBwRow1 = spectrumAclrIntegBwRow1;
    this.spectrumAclrIntegBwRow2 = spectrumAclrIntegBwRow2;
    this.spectrumAclrIntegBwRow3 = spectrumAclrIntegBwRow3;
    this.spectrumAclrIntegBwRow4 = spectrumAclrIntegBwRow4;
    this.spectrumAclrIntegBwRow5 = spectrumAclrIntegBwRow5;
    this.spectrumAclrLowerDbcRow1 = spectrumAclrLowerDbcRow1;
    this.spectrumAclrLowerDbcRow2 = spectrumAclrLowerDbcRow2;
    this.spectrumAclrLowerDbcRow3 = spectrumAclrLowerDbcRow3;
    this.spectrumAclrLowerDbcRow4 = spectrumAclrLowerDbcRow4;
    this.spectrumAclrLowerDbcRow5 = spectrumAclrLowerDbcRow5;
    this.spectrumAclrLowerDbmRow1 = spectrumAclrLowerDbmRow1;
    this.spectrumAclrLowerDbmRow2 = spectrumAclrLowerDbmRow2;
    this.spectrumAclrLowerDbmRow3 = spectrumAclrLowerDbmRow3;
    this.spectrumAclrLowerDbmRow4 = spectrumAclrLowerDbmRow4;
    this.spectrumAclrLowerDbmRow5 = spectrumAclrLowerDbmRow5;
    this.spectrumAclrOffsetFreqRow1 = spectrumAclrOffsetFreqRow1;
    this.spectrumAclrOffsetFreqRow2 = spectrumAclrOffsetFreqRow2;
    this.spectrumAclrOffsetFreqRow3 = spectrumAclrOffsetFreqRow3;
    this.spectrumAclrOffsetFreqRow4 = spectrumAclrOffsetFreqRow4;
    this.spectrumAclrOffsetFreqRow5 = spectrumAclrOffsetFreqRow5;
    this.spectrumAclrTotalCarrierPowerValue = spectrumAclrTotalCarrierPowerValue;
    this.spectrumAclrUpperDbcRow1 = spectrumAclrUpperDbcRow1;
    this.spectrumAclrUpperDbcRow2 = spectrumAclrUpperDbcRow2;
    this.spectrumAclrUpperDbcRow3 = spectrumAclrUpperDbcRow3;
    this.spectrumAclrUpperDbcRow4 = spectrumAclrUpperDbcRow4;
    this.spectrumAclrUpperDbcRow5 = spectrumAclrUpperDbcRow5;
    this.spectrumAdjacentChannelLeakageRatioContent = spectrumAdjacentChannelLeakageRatioContent;
    this.spectrumGraph = spectrumGraph;
    this.spectrumSemUpperDbmRow1 = spectrumSemUpperDbmRow1;
    this.spectrumSemUpperDbmRow2 = spectrumSemUpperDbmRow2;
    this.spectrumSemUpperDbmRow3 = spectrumSemUpperDbmRow3;
    this.spectrumSemUpperDbmRow4 = spectrumSemUpperDbmRow4;
    this.spectrumSemUpperDbmRow5 = spectrumSemUpperDbmRow5;
    this.trAclrDetailTableRow1 = trAclrDetailTableRow1;
    this.trAclrDetailTableRow2 = trAclrDetailTableRow2;
    this.trAclrDetailTableRow3 = trAclrDetailTableRow3;
    this.trAclrDetailTableRow4 = trAclrDetailTableRow4;
    this.trAclrDetailTableRow5 = trAclrDetailTableRow5;
  }

  /**
   * Returns the LinearLayout that bind received, so getRoot() and
   * spectrumAdjacentChannelLeakageRatioContent are the same object for every instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from the layout file are not applied by
   * LayoutInflater and the root is not attached; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ContentSaAdjacentChannelLeakageRatioBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so layout params can be generated for the root.
   * Attachment is done afterwards by addView, so attachToParent true requires a non-null parent,
   * because addView is called on it directly.
   */
  @NonNull
  public static ContentSaAdjacentChannelLeakageRatioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes LayoutInflater return the layout's own root rather than
    // the parent, which bind needs because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.content_sa_adjacent_channel_leakage_ratio, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if a lookup in bind throws, the root is already
      // in the parent and stays there.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view, including one inflated elsewhere from the same layout. Each found view
   * is cast to the type of the local variable it is assigned to, so a view of another class under
   * the same id fails with ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public static ContentSaAdjacentChannelLeakageRatioBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by the exception below.
    int id;
    // The labelled block lets a failed lookup skip the return and fall through to the throw, with
    // id still holding the id that was not found. Example: if spectrum_aclr_lower_dbc_row_3 is
    // absent, the lookups from gate_spectrum through spectrum_aclr_lower_dbc_row_2 succeed, id is
    // set to the row 3 id, its null check breaks, and the exception names that resource; later ids
    // are never checked, so only the first gap is reported.
    missingId: {
      // Setting id before each lookup is what makes the error message name the right view; any new
      // lookup must follow the same pattern.
      id = R.id.gate_spectrum;
      GraphContainer gateSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (gateSpectrum == null) {
        break missingId;
      }

      id = R.id.ly_gate_spectrum;
      LinearLayout lyGateSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (lyGateSpectrum == null) {
        break missingId;
      }

      id = R.id.marker_table;
      View markerTable = ViewBindings.findChildViewById(rootView, id);
      if (markerTable == null) {
        break missingId;
      }
      // Bound as soon as its view is found, so any exception from the nested bind leaves this
      // method before the remaining ids are checked.
      MarkerTableLayoutBinding binding_markerTable = MarkerTableLayoutBinding.bind(markerTable);

      id = R.id.measure_results;
      LinearLayout measureResults = ViewBindings.findChildViewById(rootView, id);
      if (measureResults == null) {
        break missingId;
      }

      id = R.id.scv_content_sa_sp_aclr_data_table;
      ScrollView scvContentSaSpAclrDataTable = ViewBindings.findChildViewById(rootView, id);
      if (scvContentSaSpAclrDataTable == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_carrier_power_row_1;
      TextView spectrumAclrCarrierPowerRow1 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrCarrierPowerRow1 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_carrier_power_row_2;
      TextView spectrumAclrCarrierPowerRow2 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrCarrierPowerRow2 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_carrier_power_row_3;
      TextView spectrumAclrCarrierPowerRow3 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrCarrierPowerRow3 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_carrier_power_row_4;
      TextView spectrumAclrCarrierPowerRow4 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrCarrierPowerRow4 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_carrier_power_row_5;
      TextView spectrumAclrCarrierPowerRow5 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrCarrierPowerRow5 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_integ_bw_row_1;
      TextView spectrumAclrIntegBwRow1 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrIntegBwRow1 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_integ_bw_row_2;
      TextView spectrumAclrIntegBwRow2 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrIntegBwRow2 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_integ_bw_row_3;
      TextView spectrumAclrIntegBwRow3 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrIntegBwRow3 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_integ_bw_row_4;
      TextView spectrumAclrIntegBwRow4 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrIntegBwRow4 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_integ_bw_row_5;
      TextView spectrumAclrIntegBwRow5 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrIntegBwRow5 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_lower_dbc_row_1;
      TextView spectrumAclrLowerDbcRow1 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrLowerDbcRow1 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_lower_dbc_row_2;
      TextView spectrumAclrLowerDbcRow2 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrLowerDbcRow2 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_lower_dbc_row_3;
      TextView spectrumAclrLowerDbcRow3 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrLowerDbcRow3 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_lower_dbc_row_4;
      TextView spectrumAclrLowerDbcRow4 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrLowerDbcRow4 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_lower_dbc_row_5;
      TextView spectrumAclrLowerDbcRow5 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrLowerDbcRow5 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_lower_dbm_row_1;
      TextView spectrumAclrLowerDbmRow1 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrLowerDbmRow1 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_lower_dbm_row_2;
      TextView spectrumAclrLowerDbmRow2 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrLowerDbmRow2 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_lower_dbm_row_3;
      TextView spectrumAclrLowerDbmRow3 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrLowerDbmRow3 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_lower_dbm_row_4;
      TextView spectrumAclrLowerDbmRow4 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrLowerDbmRow4 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_lower_dbm_row_5;
      TextView spectrumAclrLowerDbmRow5 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrLowerDbmRow5 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_offset_freq_row_1;
      TextView spectrumAclrOffsetFreqRow1 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrOffsetFreqRow1 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_offset_freq_row_2;
      TextView spectrumAclrOffsetFreqRow2 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrOffsetFreqRow2 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_offset_freq_row_3;
      TextView spectrumAclrOffsetFreqRow3 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrOffsetFreqRow3 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_offset_freq_row_4;
      TextView spectrumAclrOffsetFreqRow4 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrOffsetFreqRow4 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_offset_freq_row_5;
      TextView spectrumAclrOffsetFreqRow5 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrOffsetFreqRow5 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_total_carrier_power_value;
      TextView spectrumAclrTotalCarrierPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrTotalCarrierPowerValue == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_upper_dbc_row_1;
      TextView spectrumAclrUpperDbcRow1 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrUpperDbcRow1 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_upper_dbc_row_2;
      TextView spectrumAclrUpperDbcRow2 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrUpperDbcRow2 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_upper_dbc_row_3;
      TextView spectrumAclrUpperDbcRow3 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrUpperDbcRow3 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_upper_dbc_row_4;
      TextView spectrumAclrUpperDbcRow4 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrUpperDbcRow4 == null) {
        break missingId;
      }

      id = R.id.spectrum_aclr_upper_dbc_row_5;
      TextView spectrumAclrUpperDbcRow5 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumAclrUpperDbcRow5 == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, because ViewBindings.findChildViewById searches only the
      // root's descendants and would never match the root itself; a root of another type fails
      // here with ClassCastException.
      LinearLayout spectrumAdjacentChannelLeakageRatioContent = (LinearLayout) rootView;

      id = R.id.spectrum_graph;
      GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (spectrumGraph == null) {
        break missingId;
      }

      id = R.id.spectrum_sem_upper_dbm_row_1;
      TextView spectrumSemUpperDbmRow1 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumSemUpperDbmRow1 == null) {
        break missingId;
      }

      id = R.id.spectrum_sem_upper_dbm_row_2;
      TextView spectrumSemUpperDbmRow2 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumSemUpperDbmRow2 == null) {
        break missingId;
      }

      id = R.id.spectrum_sem_upper_dbm_row_3;
      TextView spectrumSemUpperDbmRow3 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumSemUpperDbmRow3 == null) {
        break missingId;
      }

      id = R.id.spectrum_sem_upper_dbm_row_4;
      TextView spectrumSemUpperDbmRow4 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumSemUpperDbmRow4 == null) {
        break missingId;
      }

      id = R.id.spectrum_sem_upper_dbm_row_5;
      TextView spectrumSemUpperDbmRow5 = ViewBindings.findChildViewById(rootView, id);
      if (spectrumSemUpperDbmRow5 == null) {
        break missingId;
      }

      // The table rows are checked last, so a layout missing both a text cell and a row reports
      // the text cell.
      id = R.id.tr_aclr_detail_table_row_1;
      TableRow trAclrDetailTableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (trAclrDetailTableRow1 == null) {
        break missingId;
      }

      id = R.id.tr_aclr_detail_table_row_2;
      TableRow trAclrDetailTableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (trAclrDetailTableRow2 == null) {
        break missingId;
      }

      id = R.id.tr_aclr_detail_table_row_3;
      TableRow trAclrDetailTableRow3 = ViewBindings.findChildViewById(rootView, id);
      if (trAclrDetailTableRow3 == null) {
        break missingId;
      }

      id = R.id.tr_aclr_detail_table_row_4;
      TableRow trAclrDetailTableRow4 = ViewBindings.findChildViewById(rootView, id);
      if (trAclrDetailTableRow4 == null) {
        break missingId;
      }

      id = R.id.tr_aclr_detail_table_row_5;
      TableRow trAclrDetailTableRow5 = ViewBindings.findChildViewById(rootView, id);
      if (trAclrDetailTableRow5 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments follow the constructor's parameter
      // order exactly, with binding_markerTable passed in place of the raw marker view.
      return new ContentSaAdjacentChannelLeakageRatioBinding((LinearLayout) rootView, gateSpectrum,
          lyGateSpectrum, binding_markerTable, measureResults, scvContentSaSpAclrDataTable,
          spectrumAclrCarrierPowerRow1, spectrumAclrCarrierPowerRow2, spectrumAclrCarrierPowerRow3,
          spectrumAclrCarrierPowerRow4, spectrumAclrCarrierPowerRow5, spectrumAclrIntegBwRow1,
          spectrumAclrIntegBwRow2, spectrumAclrIntegBwRow3, spectrumAclrIntegBwRow4,
          spectrumAclrIntegBwRow5, spectrumAclrLowerDbcRow1, spectrumAclrLowerDbcRow2,
          spectrumAclrLowerDbcRow3, spectrumAclrLowerDbcRow4, spectrumAclrLowerDbcRow5,
          spectrumAclrLowerDbmRow1, spectrumAclrLowerDbmRow2, spectrumAclrLowerDbmRow3,
          spectrumAclrLowerDbmRow4, spectrumAclrLowerDbmRow5, spectrumAclrOffsetFreqRow1,
          spectrumAclrOffsetFreqRow2, spectrumAclrOffsetFreqRow3, spectrumAclrOffsetFreqRow4,
          spectrumAclrOffsetFreqRow5, spectrumAclrTotalCarrierPowerValue, spectrumAclrUpperDbcRow1,
          spectrumAclrUpperDbcRow2, spectrumAclrUpperDbcRow3, spectrumAclrUpperDbcRow4,
          spectrumAclrUpperDbcRow5, spectrumAdjacentChannelLeakageRatioContent, spectrumGraph,
          spectrumSemUpperDbmRow1, spectrumSemUpperDbmRow2, spectrumSemUpperDbmRow3,
          spectrumSemUpperDbmRow4, spectrumSemUpperDbmRow5, trAclrDetailTableRow1,
          trAclrDetailTableRow2, trAclrDetailTableRow3, trAclrDetailTableRow4,
          trAclrDetailTableRow5);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name in
    // package:type/entry form, and throws Resources.NotFoundException if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance;
    // catching this exception is the only way to handle a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
