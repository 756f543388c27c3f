/*
 * Binds the views of the content_sa_spectrum_emission_mask layout to typed final fields, so
 * callers reach them without repeated id lookups. A caller gets an instance either from inflate,
 * which inflates the layout and may add it to a parent, or from bind, when the view tree already
 * exists; both inflate overloads end in bind. bind looks up each required child by id in a fixed
 * order, and the first lookup that returns null ends the process with a NullPointerException
 * naming that id. The private constructor runs only after every lookup succeeds, so a finished
 * instance holds no null view. The root LinearLayout is shared by getRoot and one public field,
 * and the marker table is exposed as a nested binding rather than as a plain view.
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

public final class ContentSaSpectrumEmissionMaskBinding implements ViewBinding {
  /**
   * The root that bind was given, returned by getRoot. bind casts that view to LinearLayout, so a
   * root of any other type fails with ClassCastException and no instance is built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Graph container bound from id gate_spectrum, which is the first lookup bind performs. It is a
   * separate object from spectrumGraph, which comes from its own id.
   */
  @NonNull
  public final GraphContainer gateSpectrum;

  /**
   * The six IntegBw fields map one to one to ids lte_spectrum_sem_integ_bw_row_1 through row_6,
   * and the row number in each field name matches the number in its id. The other eight six-row
   * groups below follow the same rule, so the field for row n always comes from the id ending in
   * row_n.
   */
  @NonNull
  public final TextView lteSpectrumSemIntegBwRow1;

  @NonNull
  public final TextView lteSpectrumSemIntegBwRow2;

  @NonNull
  public final TextView lteSpectrumSemIntegBwRow3;

  @NonNull
  public final TextView lteSpectrumSemIntegBwRow4;

  @NonNull
  public final TextView lteSpectrumSemIntegBwRow5;

  @NonNull
  public final TextView lteSpectrumSemIntegBwRow6;

  /**
   * LowerFreq cells for rows 1 to 6. Like every text field here they are plain references: text a
   * caller sets on them appears directly in the layout, and nothing in this class stores or
   * formats values.
   */
  @NonNull
  public final TextView lteSpectrumSemLowerFreqRow1;

  @NonNull
  public final TextView lteSpectrumSemLowerFreqRow2;

  @NonNull
  public final TextView lteSpectrumSemLowerFreqRow3;

  @NonNull
  public final TextView lteSpectrumSemLowerFreqRow4;

  @NonNull
  public final TextView lteSpectrumSemLowerFreqRow5;

  @NonNull
  public final TextView lteSpectrumSemLowerFreqRow6;

  /**
   * LowerLimit cells for rows 1 to 6. bind checks all six ids before it moves on, so a layout that
   * defines only five of them fails at the sixth, and the error names that id.
   */
  @NonNull
  public final TextView lteSpectrumSemLowerLimitRow1;

  @NonNull
  public final TextView lteSpectrumSemLowerLimitRow2;

  @NonNull
  public final TextView lteSpectrumSemLowerLimitRow3;

  @NonNull
  public final TextView lteSpectrumSemLowerLimitRow4;

  @NonNull
  public final TextView lteSpectrumSemLowerLimitRow5;

  @NonNull
  public final TextView lteSpectrumSemLowerLimitRow6;

  /**
   * LowerPkPwr cells for rows 1 to 6, the last of the Lower groups in lookup order.
   */
  @NonNull
  public final TextView lteSpectrumSemLowerPkPwrRow1;

  @NonNull
  public final TextView lteSpectrumSemLowerPkPwrRow2;

  @NonNull
  public final TextView lteSpectrumSemLowerPkPwrRow3;

  @NonNull
  public final TextView lteSpectrumSemLowerPkPwrRow4;

  @NonNull
  public final TextView lteSpectrumSemLowerPkPwrRow5;

  @NonNull
  public final TextView lteSpectrumSemLowerPkPwrRow6;

  /**
   * A single value cell rather than a row group, bound from lte_spectrum_sem_ref_ch_power_value.
   * bind looks it up after all LowerPkPwr rows and before the StartFreq rows.
   */
  @NonNull
  public final TextView lteSpectrumSemRefChPowerValue;

  /**
   * The second single value cell, bound from lte_spectrum_sem_ref_ch_psd_value immediately after
   * the power value cell.
   */
  @NonNull
  public final TextView lteSpectrumSemRefChPsdValue;

  /**
   * StartFreq cells for rows 1 to 6, bound from the lte_spectrum_sem_start_freq_row ids.
   */
  @NonNull
  public final TextView lteSpectrumSemStartFreqRow1;

  @NonNull
  public final TextView lteSpectrumSemStartFreqRow2;

  @NonNull
  public final TextView lteSpectrumSemStartFreqRow3;

  @NonNull
  public final TextView lteSpectrumSemStartFreqRow4;

  @NonNull
  public final TextView lteSpectrumSemStartFreqRow5;

  @NonNull
  public final TextView lteSpectrumSemStartFreqRow6;

  /**
   * StopFreq cells for rows 1 to 6, bound from the lte_spectrum_sem_stop_freq_row ids.
   */
  @NonNull
  public final TextView lteSpectrumSemStopFreqRow1;

  @NonNull
  public final TextView lteSpectrumSemStopFreqRow2;

  @NonNull
  public final TextView lteSpectrumSemStopFreqRow3;

  @NonNull
  public final TextView lteSpectrumSemStopFreqRow4;

  @NonNull
  public final TextView lteSpectrumSemStopFreqRow5;

  @NonNull
  public final TextView lteSpectrumSemStopFreqRow6;

  /**
   * UpperFreq cells for rows 1 to 6, the first of the Upper groups in lookup order.
   */
  @NonNull
  public final TextView lteSpectrumSemUpperFreqRow1;

  @NonNull
  public final TextView lteSpectrumSemUpperFreqRow2;

  @NonNull
  public final TextView lteSpectrumSemUpperFreqRow3;

  @NonNull
  public final TextView lteSpectrumSemUpperFreqRow4;

  @NonNull
  public final TextView lteSpectrumSemUpperFreqRow5;

  @NonNull
  public final TextView lteSpectrumSemUpperFreqRow6;

  /**
   * UpperLimit cells for rows 1 to 6, bound from the lte_spectrum_sem_upper_limit_row ids.
   */
  @NonNull
  public final TextView lteSpectrumSemUpperLimitRow1;

  @NonNull
  public final TextView lteSpectrumSemUpperLimitRow2;

  @NonNull
  public final TextView lteSpectrumSemUpperLimitRow3;

  @NonNull
  public final TextView lteSpectrumSemUpperLimitRow4;

  @NonNull
  public final TextView lteSpectrumSemUpperLimitRow5;

  @NonNull
  public final TextView lteSpectrumSemUpperLimitRow6;

  /**
   * UpperPkPwr cells for rows 1 to 6. This is the last of the nine row groups, and its sixth row
   * is the last TextView lookup before bind turns to the container views.
   */
  @NonNull
  public final TextView lteSpectrumSemUpperPkPwrRow1;

  @NonNull
  public final TextView lteSpectrumSemUpperPkPwrRow2;

  @NonNull
  public final TextView lteSpectrumSemUpperPkPwrRow3;

  @NonNull
  public final TextView lteSpectrumSemUpperPkPwrRow4;

  @NonNull
  public final TextView lteSpectrumSemUpperPkPwrRow5;

  @NonNull
  public final TextView lteSpectrumSemUpperPkPwrRow6;

  /**
   * The same object as rootView and as the value of getRoot. bind takes it by casting the root,
   * not by looking up an id, so it can never be reported missing and no null check covers it.
   */
  @NonNull
  public final LinearLayout lteSpectrumSpectrumEmissionMaskContent;

  /**
   * LinearLayout bound from ly_gate_spectrum. bind checks only that this id exists somewhere below
   * the root, not how this view relates to gateSpectrum.
   */
  @NonNull
  public final LinearLayout lyGateSpectrum;

  /**
   * Nested binding for the view with id marker_table. Callers reach that view's children through
   * this object rather than through fields of this class.
   */
  @NonNull
  public final MarkerTableLayoutBinding markerTable;

  /**
   * ScrollView bound from scv_content_sa_sp_sem_data_table. It is held as a plain reference, so
   * scroll position and content stay owned by the layout.
   */
  @NonNull
  public final ScrollView scvContentSaSpSemDataTable;

  /**
   * The second graph container, bound from spectrum_graph. It is looked up after the ScrollView
   * and before the table rows.
   */
  @NonNull
  public final GraphContainer spectrumGraph;

  /**
   * Table rows 1 to 6 held as whole TableRow views, separate from the per-cell TextViews. A caller
   * can change a full row, for example its visibility, through these without touching each cell.
   */
  @NonNull
  public final TableRow trSemPowerTableRow1;

  @NonNull
  public final TableRow trSemPowerTableRow2;

  @NonNull
  public final TableRow trSemPowerTableRow3;

  @NonNull
  public final TableRow trSemPowerTableRow4;

  @NonNull
  public final TableRow trSemPowerTableRow5;

  @NonNull
  public final TableRow trSemPowerTableRow6;

  /**
   * Bound from an id written in camel case, tvCarrierMeasType, unlike the underscored ids of the
   * other views. The field uses the same name, and this is the final lookup in bind.
   */
  @NonNull
  public final TextView tvCarrierMeasType;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check. The argument order must match the call in bind exactly: most arguments share
   * the type TextView, so a swapped pair would still compile and bind one cell to another's field.
   */
  private ContentSaSpectrumEmissionMaskBinding(@NonNull LinearLayout rootView,
      @NonNull GraphContainer gateSpectrum, @NonNull TextView lteSpectrumSemIntegBwRow1,
      @NonNull TextView lteSpectrumSemIntegBwRow2, @NonNull TextView lteSpectrumSemIntegBwRow3,
      @NonNull TextView lteSpectrumSemIntegBwRow4, @NonNull TextView lteSpectrumSemIntegBwRow5,
      @NonNull TextView lteSpectrumSemIntegBwRow6, @NonNull TextView lteSpectrumSemLowerFreqRow1,
      @NonNull TextView lteSpectrumSemLowerFreqRow2, @NonNull TextView lteSpectrumSemLowerFreqRow3,
      @NonNull TextView lteSpectrumSemLowerFreqRow4, @NonNull TextView lteSpectrumSemLowerFreqRow5,
      @NonNull TextView lteSpectrumSemLowerFreqRow6,
      @NonNull TextView lteSpectrumSemLowerLimitRow1,
      @NonNull TextView lteSpectrumSemLowerLimitRow2,
      @NonNull TextView lteSpectrumSemLowerLimitRow3,
      @NonNull TextView lteSpectrumSemLowerLimitRow4,
      @NonNull TextView lteSpectrumSemLowerLimitRow5,
      @NonNull TextView lteSpectrumSemLowerLimitRow6, @NonNull TextView lteSpectrumSemLowerPkPwrRow1,
      @NonNull TextView lteSpectrumSemLowerPkPwrRow2,
      @NonNull TextView lteSpectrumSemLowerPkPwrRow3,
      @NonNull TextView lteSpectrumSemLowerPkPwrRow4,
      @NonNull TextView lteSpectrumSemLowerPkPwrRow5,
      @NonNull TextView lteSpectrumSemLowerPkPwrRow6, @NonNull TextView lteSpectrumSemRefChPowerValue,
      @NonNull TextView lteSpectrumSemRefChPsdValue, @NonNull TextView lteSpectrumSemStartFreqRow1,
      @NonNull TextView lteSpectrumSemStartFreqRow2,
      @NonNull TextView lteSpectrumSemStartFreqRow3,
      @NonNull TextView lteSpectrumSemStartFreqRow4,
      @NonNull TextView lteSpectrumSemStartFreqRow5,
      @NonNull TextView lteSpectrumSemStartFreqRow6, @NonNull TextView lteSpectrumSemStopFreqRow1,
      @NonNull TextView lteSpectrumSemStopFreqRow2, @NonNull TextView lteSpectrumSemStopFreqRow3,
      @NonNull TextView lteSpectrumSemStopFreqRow4, @NonNull TextView lteSpectrumSemStopFreqRow5,
      @NonNull TextView lteSpectrumSemStopFreqRow6,
      @NonNull TextView lteSpectrumSemUpperFreqRow1,
      @NonNull TextView lteSpectrumSemUpperFreqRow2,
      @NonNull TextView lteSpectrumSemUpperFreqRow3,
      @NonNull TextView lteSpectrumSemUpperFreqRow4,
      @NonNull TextView lteSpectrumSemUpperFreqRow5,
      @NonNull TextView lteSpectrumSemUpperFreqRow6,
      @NonNull TextView lteSpectrumSemUpperLimitRow1,
      @NonNull TextView lteSpectrumSemUpperLimitRow2,
      @NonNull TextView lteSpectrumSemUpperLimitRow3,
      @NonNull TextView lteSpectrumSemUpperLimitRow4,
      @NonNull TextView lteSpectrumSemUpperLimitRow5,
      @NonNull TextView lteSpectrumSemUpperLimitRow6, @NonNull TextView lteSpectrumSemUpperPkPwrRow1,
      @NonNull TextView lteSpectrumSemUpperPkPwrRow2,
      @NonNull TextView lteSpectrumSemUpperPkPwrRow3,
      @NonNull TextView lteSpectrumSemUpperPkPwrRow4,
      @NonNull TextView lteSpectrumSemUpperPkPwrRow5,
      @NonNull TextView lteSpectrumSemUpperPkPwrRow6,
      @NonNull LinearLayout lteSpectrumSpectrumEmissionMaskContent,
      @NonNull LinearLayout lyGateSpectrum, @NonNull MarkerTableLayoutBinding markerTable,
      @NonNull ScrollView scvContentSaSpSemDataTable, @NonNull GraphContainer spectrumGraph,
      @NonNull TableRow trSemPowerTableRow1, @NonNull TableRow trSemPowerTableRow2,
      @NonNull TableRow trSemPowerTableRow3, @NonNull TableRow trSemPowerTableRow4,
      @NonNull TableRow trSemPowerTableRow5, @NonNull TableRow trSemPowerTableRow6,
      @NonNull TextView tvCarrierMeasType) {
    // Plain reference copies with no further checks. The views stay owned by their layout; this
    // class only points at them and never creates, detaches or replaces them.
    this.rootView = rootView;
    this.gateSpectrum = gateSpectrum;
    this.lteSpectrumSemIntegBwRow1 = lteSpectrumSemIntegBwRow1;
    this.lteSpectrumSemIntegBwRow2 = lteSpectrumSemIntegBwRow2;
    this.lteSpectrumSemIntegBwRow3 = lteSpectrumSemIntegBwRow3;
    this.lteSpectrumSemIntegBwRow4 = lteSpectrumSemIntegBwRow4;
    this.lteSpectrumSemIntegBwRow5 = lteSpectrumSemIntegBwRow5;
    this.lteSpectrumSemIntegBwRow6 = lteSpectrumSemIntegBwRow6;
    this.lteSpectrumSemLowerFreqRow1 = lteSpectrumSemLowerFreqRow1;
    this.lteSpectrumSemLowerFreqRow2 = lteSpectrumSemLowerFreqRow2;
    this.lteSpectrumSemLowerFreqRow3 = lteSpectrumSemLowerFreqRow3;
    this.lteSpectrumSemLowerFreqRow4 = lteSpectrumSemLowerFreqRow4;
    this.lteSpectrumSemLowerFreqRow5 = lteSpectrumSemLowerFreqRow5;
    this.lteSpectrumSemLowerFreqRow6 = lteSpectrumSemLowerFreqRow6;
    this.lteSpectrumSemLowerLimitRow1 = lteSpectrumSemLowerLimitRow1;
    this.lteSpectrumSemLowerLimitRow2 = lteSpectrumSemLowerLimitRow2;
    this.lteSpectrumSemLowerLimitRow3 = lteSpectrumSemLowerLimitRow3;
    this.lteSpectrumSemLowerLimitRow4 = lteSpectrumSemLowerLimitRow4;
    this.lteSpectrumSemLowerLimitRow5 = lteSpectrumSemLowerLimitRow5;
    this.lteSpectrumSemLowerLimitRow6 = lteSpectrumSemLowerLimitRow6;
    this.lteSpectrumSemLowerPkPwrRow1 = lteSpectrumSemLowerPkPwrRow1;
    this.lteSpectrumSemLowerPkPwrRow2 = lteSpectrumSemLowerPkPwrRow2;
    this.lteSpectrumSemLowerPkPwrRow3 = lteSpectrumSemLowerPkPwrRow3;
    this.lteSpectrumSemLowerPkPwrRow4 = lteSpectrumSemLowerPkPwrRow4;
    this.lteSpectrumSemLowerPkPwrRow5 = lteSpectrumSemLowerPkPwrRow5;
    this.lteSpectrumSemLowerPkPwrRow6 = lteSpectrumSemLowerPkPwrRow6;
    this.lteSpectrumSemRefChPowerValue = lteSpectrumSemRefChPowerValue;
    this.lteSpectrumSemRefChPsdValue = lteSpectrumSemRefChPsdValue;
    this.lteSpectrumSemStartFreqRow1 = lteSpectrumSemStartFreqRow1;
    this.lteSpectrumSemStartFreqRow2 = lteSpectrumSemStartFreqRow2;
    this.lteSpectrumSemStartFreqRow3 = lteSpectrumSemStartFreqRow3;
    this.lteSpectrumSemStartFreqRow4 = lteSpectrumSemStartFreqRow4;
    this.lteSpectrumSemStartFreqRow5 = lteSpectrumSemStartFreqRow5;
    this.lteSpectrumSemStartFreqRow6 = lteSpectrumSemStartFreqRow6;
    this.lteSpectrumSemStopFreqRow1 = lteSpectrumSemStopFreqRow1;
    this.lteSpectrumSemStopFreqRow2 = lteSpectrumSemStopFreqRow2;
    this.lteSpectrumSemStopFreqRow3 = lteSpectrumSemStopFreqRow3;
    this.lteSpectrumSemStopFreqRow4 = lteSpectrumSemStopFreqRow4;
    this.lteSpectrumSemStopFreqRow5 = lteSpectrumSemStopFreqRow5;
    this.lteSpectrumSemStopFreqRow6 = lteSpectrumSemStopFreqRow6;
    this.lteSpectrumSemUpperFreqRow1 = lteSpectrumSemUpperFreqRow1;
    this.lteSpectrumSemUpperFreqRow2 = lteSpectrumSemUpperFreqRow2;
    this.lteSpectrumSemUpperFreqRow3 = lteSpectrumSemUpperFreqRow3;
    this.lteSpectrumSemUpperFreqRow4 = lteSpectrumSemUpperFreqRow4;
    this.lteSpectrumSemUpperFreqRow5 = lteSpectrumSemUpperFreqRow5;
    this.lteSpectrumSemUpperFreqRow6 = lteSpectrumSemUpperFreqRow6;
    this.lteSpectrumSemUpperLimitRow1 = lteSpectrumSemUpperLimitRow1;
    this.lteSpectrumSemUpperLimitRow2 = lteSpectrumSemUpperLimitRow2;
    this.lteSpectrumSemUpperLimitRow3 = lteSpectrumSemUpperLimitRow3;
    this.lteSpectrumSemUpperLimitRow4 = lteSpectrumSemUpperLimitRow4;
    this.lteSpectrumSemUpperLimitRow5 = lteSpectrumSemUpperLimitRow5;
    this.lteSpectrumSemUpperLimitRow6 = lteSpectrumSemUpperLimitRow6;
    this.lteSpectrumSemUpperPkPwrRow1 = lteSpectrumSemUpperPkPwrRow1;
    this.lteSpectrumSemUpperPkPwrRow2 = lteSpectrumSemUpperPkPwrRow2;
    this.lteSpectrumSemUpperPkPwrRow3 = lteSpectrumSemUpperPkPwrRow3;
    this.lteSpectrumSemUpperPkPwrRow4 = lteSpectrumSemUpperPkPwrRow4;
    this.lteSpectrumSemUpperPkPwrRow5 = lteSpectrumSemUpperPkPwrRow5;
    this.lteSpectrumSemUpperPkPwrRow6 = lteSpectrumSemUpperPkPwrRow6;
    // Receives the root a second time under its layout name, so this field and rootView refer to
    // the same LinearLayout.
    this.lteSpectrumSpectrumEmissionMaskContent = lteSpectrumSpectrumEmissionMaskContent;
    this.lyGateSpectrum = lyGateSpectrum;
    // Stores the nested binding that bind built, not the raw marker_table view.
    this.markerTable = markerTable;
    this.scvContentSaSpSemDataTable = scvContentSaSpSemDataTable;
    this.spectrumGraph = spectrumGraph;
    this.trSemPowerTableRow1 = trSemPowerTableRow1;
    this.trSemPowerTableRow2 = trSemPowerTableRow2;
    this.trSemPowerTableRow3 = trSemPowerTableRow3;
    this.trSemPowerTableRow4 = trSemPowerTableRow4;
    this.trSemPowerTableRow5 = trSemPowerTableRow5;
    this.trSemPowerTableRow6 = trSemPowerTableRow6;
    this.tvCarrierMeasType = tvCarrierMeasType;
  }

  /**
   * Satisfies ViewBinding by returning the root, the same object that
   * lteSpectrumSpectrumEmissionMaskContent holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent and no attachment. With a null parent, LayoutInflater builds no parent
   * layout params for the returned root, and the caller must add the root to a container itself.
   */
  @NonNull
  public static ContentSaSpectrumEmissionMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must not be null,
   * because it receives addView. When attachToParent is false, parent may be null and is passed
   * only to the inflater.
   */
  @NonNull
  public static ContentSaSpectrumEmissionMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root. A non-null parent is still used to
    // build the root's layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.content_sa_spectrum_emission_mask, parent, false);
    // Attaching happens before bind runs. If bind then throws for a missing id, the root stays
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind behaves the same whether or not the root was attached, because it searches only below
    // the root.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and builds the binding, or throws at the first one
   * that is missing. Use this when the view tree already exists, as this class does for
   * marker_table through MarkerTableLayoutBinding.bind. rootView must be the root of this layout
   * and must be a LinearLayout.
   */
  @NonNull
  public static ContentSaSpectrumEmissionMaskBinding bind(@NonNull View rootView) {
    // Any required view that is missing breaks out to the error below with its id.
    int id;
    // The labeled block lets each failed lookup leave with break while id still holds the value
    // that failed. Normal completion never reaches the code after the block, because the block
    // ends in a return.
    missingId: {
      // id is assigned before each lookup, not after, so at any break it holds the id just
      // searched for. For example, if gate_spectrum is absent, the method stops here and the
      // message names gate_spectrum.
      id = R.id.gate_spectrum;
      // findChildViewById searches below rootView and returns null when the id is absent. Its
      // generic result is cast to the local variable's type, so a view of another class under this
      // id fails here with ClassCastException instead of with the missing-view error.
      GraphContainer gateSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (gateSpectrum == null) {
        break missingId;
      }

      // Lookups run in the alphabetical order of the field names, not in layout order. With
      // several views absent, the error always names the first in this order: if both
      // integ_bw_row_2 and lower_freq_row_1 are absent, integ_bw_row_2 is reported.
      id = R.id.lte_spectrum_sem_integ_bw_row_1;
      TextView lteSpectrumSemIntegBwRow1 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemIntegBwRow1 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_integ_bw_row_2;
      TextView lteSpectrumSemIntegBwRow2 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemIntegBwRow2 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_integ_bw_row_3;
      TextView lteSpectrumSemIntegBwRow3 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemIntegBwRow3 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_integ_bw_row_4;
      TextView lteSpectrumSemIntegBwRow4 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemIntegBwRow4 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_integ_bw_row_5;
      TextView lteSpectrumSemIntegBwRow5 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemIntegBwRow5 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_integ_bw_row_6;
      TextView lteSpectrumSemIntegBwRow6 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemIntegBwRow6 == null) {
        break missingId;
      }

      // The LowerFreq block repeats the same three steps. A new required view needs an id
      // assignment, a lookup and a null check in this form, or a null could reach a field marked
      // NonNull.
      id = R.id.lte_spectrum_sem_lower_freq_row_1;
      TextView lteSpectrumSemLowerFreqRow1 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerFreqRow1 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_lower_freq_row_2;
      TextView lteSpectrumSemLowerFreqRow2 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerFreqRow2 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_lower_freq_row_3;
      TextView lteSpectrumSemLowerFreqRow3 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerFreqRow3 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_lower_freq_row_4;
      TextView lteSpectrumSemLowerFreqRow4 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerFreqRow4 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_lower_freq_row_5;
      TextView lteSpectrumSemLowerFreqRow5 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerFreqRow5 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_lower_freq_row_6;
      TextView lteSpectrumSemLowerFreqRow6 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerFreqRow6 == null) {
        break missingId;
      }

      // LowerLimit lookups, rows 1 to 6. Each row is checked on its own, so a gap at row 3 stops
      // the method there even if rows 4 to 6 exist.
      id = R.id.lte_spectrum_sem_lower_limit_row_1;
      TextView lteSpectrumSemLowerLimitRow1 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerLimitRow1 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_lower_limit_row_2;
      TextView lteSpectrumSemLowerLimitRow2 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerLimitRow2 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_lower_limit_row_3;
      TextView lteSpectrumSemLowerLimitRow3 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerLimitRow3 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_lower_limit_row_4;
      TextView lteSpectrumSemLowerLimitRow4 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerLimitRow4 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_lower_limit_row_5;
      TextView lteSpectrumSemLowerLimitRow5 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerLimitRow5 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_lower_limit_row_6;
      TextView lteSpectrumSemLowerLimitRow6 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerLimitRow6 == null) {
        break missingId;
      }

      // LowerPkPwr lookups, rows 1 to 6, the last of the Lower groups.
      id = R.id.lte_spectrum_sem_lower_pk_pwr_row_1;
      TextView lteSpectrumSemLowerPkPwrRow1 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerPkPwrRow1 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_lower_pk_pwr_row_2;
      TextView lteSpectrumSemLowerPkPwrRow2 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerPkPwrRow2 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_lower_pk_pwr_row_3;
      TextView lteSpectrumSemLowerPkPwrRow3 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerPkPwrRow3 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_lower_pk_pwr_row_4;
      TextView lteSpectrumSemLowerPkPwrRow4 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerPkPwrRow4 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_lower_pk_pwr_row_5;
      TextView lteSpectrumSemLowerPkPwrRow5 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerPkPwrRow5 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_lower_pk_pwr_row_6;
      TextView lteSpectrumSemLowerPkPwrRow6 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemLowerPkPwrRow6 == null) {
        break missingId;
      }

      // The two single value cells sit between the Lower and Start groups only because of the
      // alphabetical naming order.
      id = R.id.lte_spectrum_sem_ref_ch_power_value;
      TextView lteSpectrumSemRefChPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemRefChPowerValue == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_ref_ch_psd_value;
      TextView lteSpectrumSemRefChPsdValue = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemRefChPsdValue == null) {
        break missingId;
      }

      // StartFreq lookups, rows 1 to 6.
      id = R.id.lte_spectrum_sem_start_freq_row_1;
      TextView lteSpectrumSemStartFreqRow1 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemStartFreqRow1 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_start_freq_row_2;
      TextView lteSpectrumSemStartFreqRow2 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemStartFreqRow2 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_start_freq_row_3;
      TextView lteSpectrumSemStartFreqRow3 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemStartFreqRow3 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_start_freq_row_4;
      TextView lteSpectrumSemStartFreqRow4 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemStartFreqRow4 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_start_freq_row_5;
      TextView lteSpectrumSemStartFreqRow5 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemStartFreqRow5 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_start_freq_row_6;
      TextView lteSpectrumSemStartFreqRow6 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemStartFreqRow6 == null) {
        break missingId;
      }

      // StopFreq lookups, rows 1 to 6.
      id = R.id.lte_spectrum_sem_stop_freq_row_1;
      TextView lteSpectrumSemStopFreqRow1 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemStopFreqRow1 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_stop_freq_row_2;
      TextView lteSpectrumSemStopFreqRow2 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemStopFreqRow2 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_stop_freq_row_3;
      TextView lteSpectrumSemStopFreqRow3 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemStopFreqRow3 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_stop_freq_row_4;
      TextView lteSpectrumSemStopFreqRow4 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemStopFreqRow4 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_stop_freq_row_5;
      TextView lteSpectrumSemStopFreqRow5 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemStopFreqRow5 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_stop_freq_row_6;
      TextView lteSpectrumSemStopFreqRow6 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemStopFreqRow6 == null) {
        break missingId;
      }

      // UpperFreq lookups, rows 1 to 6, the first of the Upper groups.
      id = R.id.lte_spectrum_sem_upper_freq_row_1;
      TextView lteSpectrumSemUpperFreqRow1 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperFreqRow1 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_upper_freq_row_2;
      TextView lteSpectrumSemUpperFreqRow2 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperFreqRow2 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_upper_freq_row_3;
      TextView lteSpectrumSemUpperFreqRow3 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperFreqRow3 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_upper_freq_row_4;
      TextView lteSpectrumSemUpperFreqRow4 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperFreqRow4 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_upper_freq_row_5;
      TextView lteSpectrumSemUpperFreqRow5 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperFreqRow5 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_upper_freq_row_6;
      TextView lteSpectrumSemUpperFreqRow6 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperFreqRow6 == null) {
        break missingId;
      }

      // UpperLimit lookups, rows 1 to 6.
      id = R.id.lte_spectrum_sem_upper_limit_row_1;
      TextView lteSpectrumSemUpperLimitRow1 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperLimitRow1 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_upper_limit_row_2;
      TextView lteSpectrumSemUpperLimitRow2 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperLimitRow2 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_upper_limit_row_3;
      TextView lteSpectrumSemUpperLimitRow3 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperLimitRow3 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_upper_limit_row_4;
      TextView lteSpectrumSemUpperLimitRow4 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperLimitRow4 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_upper_limit_row_5;
      TextView lteSpectrumSemUpperLimitRow5 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperLimitRow5 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_upper_limit_row_6;
      TextView lteSpectrumSemUpperLimitRow6 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperLimitRow6 == null) {
        break missingId;
      }

      // UpperPkPwr lookups, rows 1 to 6. The sixth is the last TextView lookup before the
      // container views.
      id = R.id.lte_spectrum_sem_upper_pk_pwr_row_1;
      TextView lteSpectrumSemUpperPkPwrRow1 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperPkPwrRow1 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_upper_pk_pwr_row_2;
      TextView lteSpectrumSemUpperPkPwrRow2 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperPkPwrRow2 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_upper_pk_pwr_row_3;
      TextView lteSpectrumSemUpperPkPwrRow3 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperPkPwrRow3 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_upper_pk_pwr_row_4;
      TextView lteSpectrumSemUpperPkPwrRow4 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperPkPwrRow4 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_upper_pk_pwr_row_5;
      TextView lteSpectrumSemUpperPkPwrRow5 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperPkPwrRow5 == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_sem_upper_pk_pwr_row_6;
      TextView lteSpectrumSemUpperPkPwrRow6 = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumSemUpperPkPwrRow6 == null) {
        break missingId;
      }

      // Not looked up by id; the root itself is reused. The cast throws ClassCastException if
      // rootView is not a LinearLayout, and it runs only after all the lookups above have
      // succeeded.
      LinearLayout lteSpectrumSpectrumEmissionMaskContent = (LinearLayout) rootView;

      // Looked up by id even though it is also a LinearLayout, so it must be a descendant of the
      // root and not the root itself.
      id = R.id.ly_gate_spectrum;
      LinearLayout lyGateSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (lyGateSpectrum == null) {
        break missingId;
      }

      // Fetched as a plain View because it is handed to another binding class and is not stored
      // directly.
      id = R.id.marker_table;
      View markerTable = ViewBindings.findChildViewById(rootView, id);
      if (markerTable == null) {
        break missingId;
      }
      // Runs MarkerTableLayoutBinding.bind on the marker_table view. Any exception that call
      // throws leaves this method directly, without passing through the break path or the message
      // built below.
      MarkerTableLayoutBinding markerTableBinding = MarkerTableLayoutBinding.bind(markerTable);

      // Looked up after marker_table in the alphabetical order, where the scv prefix sorts after
      // the marker prefix.
      id = R.id.scv_content_sa_sp_sem_data_table;
      ScrollView scvContentSaSpSemDataTable = ViewBindings.findChildViewById(rootView, id);
      if (scvContentSaSpSemDataTable == null) {
        break missingId;
      }

      // Second GraphContainer lookup. A failure here names spectrum_graph, while a failure at the
      // first one names gate_spectrum.
      id = R.id.spectrum_graph;
      GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (spectrumGraph == null) {
        break missingId;
      }

      // TableRow lookups for rows 1 to 6. Each must exist as its own id, apart from the TextView
      // cells checked above.
      id = R.id.tr_sem_power_table_row_1;
      TableRow trSemPowerTableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (trSemPowerTableRow1 == null) {
        break missingId;
      }

      id = R.id.tr_sem_power_table_row_2;
      TableRow trSemPowerTableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (trSemPowerTableRow2 == null) {
        break missingId;
      }

      id = R.id.tr_sem_power_table_row_3;
      TableRow trSemPowerTableRow3 = ViewBindings.findChildViewById(rootView, id);
      if (trSemPowerTableRow3 == null) {
        break missingId;
      }

      id = R.id.tr_sem_power_table_row_4;
      TableRow trSemPowerTableRow4 = ViewBindings.findChildViewById(rootView, id);
      if (trSemPowerTableRow4 == null) {
        break missingId;
      }

      id = R.id.tr_sem_power_table_row_5;
      TableRow trSemPowerTableRow5 = ViewBindings.findChildViewById(rootView, id);
      if (trSemPowerTableRow5 == null) {
        break missingId;
      }

      // Sixth table row. After it, only tvCarrierMeasType is left to check.
      id = R.id.tr_sem_power_table_row_6;
      TableRow trSemPowerTableRow6 = ViewBindings.findChildViewById(rootView, id);
      if (trSemPowerTableRow6 == null) {
        break missingId;
      }

      // Final lookup. Its id is spelled in camel case, exactly as in the field name.
      id = R.id.tvCarrierMeasType;
      TextView tvCarrierMeasType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrierMeasType == null) {
        break missingId;
      }

      // Reached only when every check above passed. The root is cast again and passed both as
      // rootView and, through lteSpectrumSpectrumEmissionMaskContent, as a named field; the
      // argument order must match the constructor.
      return new ContentSaSpectrumEmissionMaskBinding((LinearLayout) rootView, gateSpectrum,
          lteSpectrumSemIntegBwRow1, lteSpectrumSemIntegBwRow2, lteSpectrumSemIntegBwRow3,
          lteSpectrumSemIntegBwRow4, lteSpectrumSemIntegBwRow5, lteSpectrumSemIntegBwRow6,
          lteSpectrumSemLowerFreqRow1, lteSpectrumSemLowerFreqRow2, lteSpectrumSemLowerFreqRow3,
          lteSpectrumSemLowerFreqRow4, lteSpectrumSemLowerFreqRow5, lteSpectrumSemLowerFreqRow6,
          lteSpectrumSemLowerLimitRow1, lteSpectrumSemLowerLimitRow2, lteSpectrumSemLowerLimitRow3,
          lteSpectrumSemLowerLimitRow4, lteSpectrumSemLowerLimitRow5, lteSpectrumSemLowerLimitRow6,
          lteSpectrumSemLowerPkPwrRow1, lteSpectrumSemLowerPkPwrRow2, lteSpectrumSemLowerPkPwrRow3,
          lteSpectrumSemLowerPkPwrRow4, lteSpectrumSemLowerPkPwrRow5, lteSpectrumSemLowerPkPwrRow6,
          lteSpectrumSemRefChPowerValue, lteSpectrumSemRefChPsdValue, lteSpectrumSemStartFreqRow1,
          lteSpectrumSemStartFreqRow2, lteSpectrumSemStartFreqRow3, lteSpectrumSemStartFreqRow4,
          lteSpectrumSemStartFreqRow5, lteSpectrumSemStartFreqRow6, lteSpectrumSemStopFreqRow1,
          lteSpectrumSemStopFreqRow2, lteSpectrumSemStopFreqRow3, lteSpectrumSemStopFreqRow4,
          lteSpectrumSemStopFreqRow5, lteSpectrumSemStopFreqRow6, lteSpectrumSemUpperFreqRow1,
          lteSpectrumSemUpperFreqRow2, lteSpectrumSemUpperFreqRow3, lteSpectrumSemUpperFreqRow4,
          lteSpectrumSemUpperFreqRow5, lteSpectrumSemUpperFreqRow6, lteSpectrumSemUpperLimitRow1,
          lteSpectrumSemUpperLimitRow2, lteSpectrumSemUpperLimitRow3, lteSpectrumSemUpperLimitRow4,
          lteSpectrumSemUpperLimitRow5, lteSpectrumSemUpperLimitRow6, lteSpectrumSemUpperPkPwrRow1,
          lteSpectrumSemUpperPkPwrRow2, lteSpectrumSemUpperPkPwrRow3, lteSpectrumSemUpperPkPwrRow4,
          lteSpectrumSemUpperPkPwrRow5, lteSpectrumSemUpperPkPwrRow6,
          lteSpectrumSpectrumEmissionMaskContent, lyGateSpectrum, markerTableBinding,
          scvContentSaSpSemDataTable, spectrumGraph, trSemPowerTableRow1, trSemPowerTableRow2,
          trSemPowerTableRow3, trSemPowerTableRow4, trSemPowerTableRow5, trSemPowerTableRow6,
          tvCarrierMeasType);
    }
    // getResourceName yields the full "package:type/entry" form, for example
    // "com.alvivo.lib.contents:id/gate_spectrum". The error therefore names the layout
    // entry, not a bare number. This line is reached only through a break, so id is always one of
    // the values set above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads either return a
    // complete binding or throw. The message joins the fixed prefix with the resource name found
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
