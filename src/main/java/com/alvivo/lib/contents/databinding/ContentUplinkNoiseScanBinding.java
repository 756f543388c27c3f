/*
 * Gives typed access to the views of the content_uplink_noise_scan layout, so callers can use them
 * without repeated id lookups. inflate builds the view tree from that layout and passes its root
 * to bind. bind looks up each required child by id in a fixed order and hands them all to the
 * private constructor, which stores them in final fields. The marker_table and ulns_fa_data_table
 * children are wrapped in their own binding classes through those classes' bind methods. If a
 * child is missing, the lookup stops and a NullPointerException names the resource of the first
 * missing id.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

public final class ContentUplinkNoiseScanBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to LinearLayout in bind and returned by getRoot; every other
   * field is a descendant found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field from here down is non-null once a binding exists. bind checks each
   * lookup for null and reaches the constructor only when all of them succeeded.
   */
  @NonNull
  public final Button btnContentUlnsBand5gnr;

  @NonNull
  public final Button btnContentUlnsBandLte18;

  @NonNull
  public final Button btnContentUlnsBandLte21;

  @NonNull
  public final Button btnContentUlnsBandLte26;

  @NonNull
  public final Button btnContentUlnsBandLte800;

  @NonNull
  public final Button btnContentUlnsBandLteR;

  /**
   * Declared as CheckBox, not Button, so checked-state methods can be called on it directly; the
   * lookup in bind is assigned to this type as well.
   */
  @NonNull
  public final CheckBox btnContentUlnsFaFilterFa;

  @NonNull
  public final Button btnMarkerClear;

  @NonNull
  public final Button btnUlnsMapCenter;

  @NonNull
  public final Button btnUlnsMapTrackingState;

  @NonNull
  public final Button btnZoomIn;

  @NonNull
  public final Button btnZoomOut;

  @NonNull
  public final FrameLayout containerMap;

  @NonNull
  public final FrameLayout flBaseSpectrumGraph;

  @NonNull
  public final FrameLayout frLegend1;

  @NonNull
  public final ImageView imgBand5GNR;

  @NonNull
  public final ImageView imgBandLTE18;

  @NonNull
  public final ImageView imgBandLTE21;

  @NonNull
  public final ImageView imgBandLTE26;

  @NonNull
  public final ImageView imgBandLTE800;

  @NonNull
  public final ImageView imgBandLTER;

  @NonNull
  public final FrameLayout layoutUlnsMapView;

  @NonNull
  public final LinearLayout layoutUlnsSettingView;

  @NonNull
  public final LinearLayout layoutUlnsSpView;

  @NonNull
  public final LinearLayout lyContentDebugView;

  @NonNull
  public final LinearLayout lyGpsUnlockAlarmText;

  /**
   * A nested binding, not a raw view: bind finds the marker_table view and wraps it with
   * MarkerTableLayoutBinding.bind, so its children are reached through this object.
   */
  @NonNull
  public final MarkerTableLayoutBinding markerTable;

  @NonNull
  public final RadioButton radioAvg;

  @NonNull
  public final RadioButton radioPeak;

  @NonNull
  public final RadioGroup rgContentUlnsFaRefParm;

  /**
   * Typed as GraphContainer from the graph library. The view found at spectrum_graph must be that
   * class, or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final GraphContainer spectrumGraph;

  @NonNull
  public final ToggleButton tbtnIhMapDispInstMarkerNb;

  @NonNull
  public final ToggleButton tbtnIhMapDispInstMarkerOr;

  @NonNull
  public final ToggleButton tbtnIhMapDispInstMarkerRr;

  @NonNull
  public final TextView tvLegend1Value1;

  @NonNull
  public final TextView tvLegend1Value2;

  @NonNull
  public final TextView tvLegend1Value3;

  @NonNull
  public final TextView tvLegend1Value4;

  @NonNull
  public final TextView tvLegend1Value5;

  @NonNull
  public final TextView tvUlnsDataTest0;

  @NonNull
  public final TextView tvUlnsDataTest1;

  @NonNull
  public final TextView tvUlnsDataTest2;

  @NonNull
  public final TextView tvUlnsDataTest3;

  @NonNull
  public final TextView tvUlnsDataTest4;

  @NonNull
  public final TextView tvZoomLevel;

  /**
   * Built the same way as markerTable: the ulns_fa_data_table view is wrapped by
   * UlnsFaDataTableLayoutBinding.bind before being stored here.
   */
  @NonNull
  public final UlnsFaDataTableLayoutBinding ulnsFaDataTable;

  @NonNull
  public final LinearLayout ulnsMapView;

  /**
   * Private, so bind is the only way to get an instance. Parameters follow the field order, and
   * bind must pass its lookups in this same order.
   */
  private ContentUplinkNoiseScanBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContentUlnsBand5gnr, @NonNull Button btnContentUlnsBandLte18,
      @NonNull Button btnContentUlnsBandLte21, @NonNull Button btnContentUlnsBandLte26,
      @NonNull Button btnContentUlnsBandLte800, @NonNull Button btnContentUlnsBandLteR,
      @NonNull CheckBox btnContentUlnsFaFilterFa, @NonNull Button btnMarkerClear,
      @NonNull Button btnUlnsMapCenter, @NonNull Button btnUlnsMapTrackingState,
      @NonNull Button btnZoomIn, @NonNull Button btnZoomOut, @NonNull FrameLayout containerMap,
      @NonNull FrameLayout flBaseSpectrumGraph, @NonNull FrameLayout frLegend1,
      @NonNull ImageView imgBand5GNR, @NonNull ImageView imgBandLTE18,
      @NonNull ImageView imgBandLTE21, @NonNull ImageView imgBandLTE26,
      @NonNull ImageView imgBandLTE800, @NonNull ImageView imgBandLTER,
      @NonNull FrameLayout layoutUlnsMapView, @NonNull LinearLayout layoutUlnsSettingView,
      @NonNull LinearLayout layoutUlnsSpView, @NonNull LinearLayout lyContentDebugView,
      @NonNull LinearLayout lyGpsUnlockAlarmText, @NonNull MarkerTableLayoutBinding markerTable,
      @NonNull RadioButton radioAvg, @NonNull RadioButton radioPeak,
      @NonNull RadioGroup rgContentUlnsFaRefParm, @NonNull GraphContainer spectrumGraph,
      @NonNull ToggleButton tbtnIhMapDispInstMarkerNb,
      @NonNull ToggleButton tbtnIhMapDispInstMarkerOr,
      @NonNull ToggleButton tbtnIhMapDispInstMarkerRr, @NonNull TextView tvLegend1Value1,
      @NonNull TextView tvLegend1Value2, @NonNull TextView tvLegend1Value3,
      @NonNull TextView tvLegend1Value4, @NonNull TextView tvLegend1Value5,
      @NonNull TextView tvUlnsDataTest0, @NonNull TextView tvUlnsDataTest1,
      @NonNull TextView tvUlnsDataTest2, @NonNull TextView tvUlnsDataTest3,
      @NonNull TextView tvUlnsDataTest4, @NonNull TextView tvZoomLevel,
      @NonNull UlnsFaDataTableLayoutBinding ulnsFaDataTable, @NonNull LinearLayout ulnsMapView) {
    // Plain reference assignments: the binding holds the same view objects that are in the tree,
    // so changes made through a field show on screen.
    this.rootView = rootView;
    this.btnContentUlnsBand5gnr = btnContentUlnsBand5gnr;
    this.btnContentUlnsBandLte18 = btnContentUlnsBandLte18;
    this.btnContentUlnsBandLte21 = btnContentUlnsBandLte21;
    this.btnContentUlnsBandLte26 = btnContentUlnsBandLte26;
    this.btnContentUlnsBandLte800 = btnContentUlnsBandLte800;
    this.btnContentUlnsBandLteR = btnContentUlnsBandLteR;
    this.btnContentUlnsFaFilterFa = btnContentUlnsFaFilterFa;
    this.btnMarkerClear = btnMarkerClear;
    this.btnUlnsMapCenter = btnUlnsMapCenter;
    this.btnUlnsMapTrackingState = btnUlnsMapTrackingState;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.containerMap = containerMap;
    this.flBaseSpectrumGraph = flBaseSpectrumGraph;
    this.frLegend1 = frLegend1;
    this.imgBand5GNR = imgBand5GNR;
    this.imgBandLTE18 = imgBandLTE18;
    this.imgBandLTE21 = imgBandLTE21;
    this.imgBandLTE26 = imgBandLTE26;
    this.imgBandLTE800 = imgBandLTE800;
    this.imgBandLTER = imgBandLTER;
    this.layoutUlnsMapView = layoutUlnsMapView;
    this.layoutUlnsSettingView = layoutUlnsSettingView;
    this.layoutUlnsSpView = layoutUlnsSpView;
    this.lyContentDebugView = lyContentDebugView;
    this.lyGpsUnlockAlarmText = lyGpsUnlockAlarmText;
    this.markerTable = markerTable;
    this.radioAvg = radioAvg;
    this.radioPeak = radioPeak;
    this.rgContentUlnsFaRefParm = rgContentUlnsFaRefParm;
    this.spectrumGraph = spectrumGraph;
    this.tbtnIhMapDispInstMarkerNb = tbtnIhMapDispInstMarkerNb;
    this.tbtnIhMapDispInstMarkerOr = tbtnIhMapDispInstMarkerOr;
    this.tbtnIhMapDispInstMarkerRr = tbtnIhMapDispInstMarkerRr;
    this.tvLegend1Value1 = tvLegend1Value1;
    this.tvLegend1Value2 = tvLegend1Value2;
    this.tvLegend1Value3 = tvLegend1Value3;
    this.tvLegend1Value4 = tvLegend1Value4;
    this.tvLegend1Value5 = tvLegend1Value5;
    this.tvUlnsDataTest0 = tvUlnsDataTest0;
    this.tvUlnsDataTest1 = tvUlnsDataTest1;
    this.tvUlnsDataTest2 = tvUlnsDataTest2;
    this.tvUlnsDataTest3 = tvUlnsDataTest3;
    this.tvUlnsDataTest4 = tvUlnsDataTest4;
    this.tvZoomLevel = tvZoomLevel;
    this.ulnsFaDataTable = ulnsFaDataTable;
    this.ulnsMapView = ulnsMapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding.getRoot with the narrower LinearLayout type, which is the object bind
    // cast from its argument.
    return rootView;
  }

  @NonNull
  public static ContentUplinkNoiseScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. With a null parent, LayoutInflater has nothing to
    // build LayoutParams from, so the root's layout_ attributes apply only once a caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUplinkNoiseScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true. LayoutInflater.inflate
    // returns the parent rather than the new root when it attaches, and bind needs the layout's
    // own root. Passing the parent still lets its LayoutParams be generated for the root.
    View root = inflater.inflate(R.layout.content_uplink_noise_scan, parent, false);
    // Attaching happens here instead, after inflation, so callers that pass true must also pass a
    // non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the fresh root whether or not it was attached, so a missing view surfaces
    // from inflate as the same exception bind throws.
    return bind(root);
  }

  @NonNull
  public static ContentUplinkNoiseScanBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The labeled block ends in a return, so the code after it runs only when some break fires; a
    // complete set of views never reaches the throw.
    missingId: {
      // id is reassigned before each lookup, so at any break it still holds the id that just
      // failed. For example, if btn_zoom_in is absent, id equals R.id.btn_zoom_in when control
      // leaves the block, and the message names that entry.
      id = R.id.btn_content_ulns_band_5gnr;
      // findChildViewById is generic, and the cast to Button is checked at this assignment. A view
      // with this id but of another class gives a ClassCastException here, not the missing-view
      // exception.
      Button btnContentUlnsBand5gnr = ViewBindings.findChildViewById(rootView, id);
      if (btnContentUlnsBand5gnr == null) {
        break missingId;
      }

      id = R.id.btn_content_ulns_band_lte_1_8;
      Button btnContentUlnsBandLte18 = ViewBindings.findChildViewById(rootView, id);
      if (btnContentUlnsBandLte18 == null) {
        break missingId;
      }

      id = R.id.btn_content_ulns_band_lte_2_1;
      Button btnContentUlnsBandLte21 = ViewBindings.findChildViewById(rootView, id);
      if (btnContentUlnsBandLte21 == null) {
        break missingId;
      }

      id = R.id.btn_content_ulns_band_lte_2_6;
      Button btnContentUlnsBandLte26 = ViewBindings.findChildViewById(rootView, id);
      if (btnContentUlnsBandLte26 == null) {
        break missingId;
      }

      id = R.id.btn_content_ulns_band_lte_800;
      Button btnContentUlnsBandLte800 = ViewBindings.findChildViewById(rootView, id);
      if (btnContentUlnsBandLte800 == null) {
        break missingId;
      }

      id = R.id.btn_content_ulns_band_lte_r;
      Button btnContentUlnsBandLteR = ViewBindings.findChildViewById(rootView, id);
      if (btnContentUlnsBandLteR == null) {
        break missingId;
      }

      // Looked up as CheckBox to match the field type, so the view at this id must be a CheckBox
      // or a subclass of it.
      id = R.id.btn_content_ulns_fa_filter_fa;
      CheckBox btnContentUlnsFaFilterFa = ViewBindings.findChildViewById(rootView, id);
      if (btnContentUlnsFaFilterFa == null) {
        break missingId;
      }

      id = R.id.btn_marker_clear;
      Button btnMarkerClear = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkerClear == null) {
        break missingId;
      }

      id = R.id.btn_ulns_map_center;
      Button btnUlnsMapCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnUlnsMapCenter == null) {
        break missingId;
      }

      id = R.id.btn_ulns_map_tracking_state;
      Button btnUlnsMapTrackingState = ViewBindings.findChildViewById(rootView, id);
      if (btnUlnsMapTrackingState == null) {
        break missingId;
      }

      id = R.id.btn_zoom_in;
      Button btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btn_zoom_out;
      Button btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.container_map;
      FrameLayout containerMap = ViewBindings.findChildViewById(rootView, id);
      if (containerMap == null) {
        break missingId;
      }

      id = R.id.fl_base_spectrum_graph;
      FrameLayout flBaseSpectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (flBaseSpectrumGraph == null) {
        break missingId;
      }

      id = R.id.fr_legend_1;
      FrameLayout frLegend1 = ViewBindings.findChildViewById(rootView, id);
      if (frLegend1 == null) {
        break missingId;
      }

      // Ids from here to imgBandLTER are written in the same letters as the resource names, so
      // R.id.imgBand5GNR must match the layout's id exactly.
      id = R.id.imgBand5GNR;
      ImageView imgBand5GNR = ViewBindings.findChildViewById(rootView, id);
      if (imgBand5GNR == null) {
        break missingId;
      }

      id = R.id.imgBandLTE18;
      ImageView imgBandLTE18 = ViewBindings.findChildViewById(rootView, id);
      if (imgBandLTE18 == null) {
        break missingId;
      }

      id = R.id.imgBandLTE21;
      ImageView imgBandLTE21 = ViewBindings.findChildViewById(rootView, id);
      if (imgBandLTE21 == null) {
        break missingId;
      }

      id = R.id.imgBandLTE26;
      ImageView imgBandLTE26 = ViewBindings.findChildViewById(rootView, id);
      if (imgBandLTE26 == null) {
        break missingId;
      }

      id = R.id.imgBandLTE800;
      ImageView imgBandLTE800 = ViewBindings.findChildViewById(rootView, id);
      if (imgBandLTE800 == null) {
        break missingId;
      }

      id = R.id.imgBandLTER;
      ImageView imgBandLTER = ViewBindings.findChildViewById(rootView, id);
      if (imgBandLTER == null) {
        break missingId;
      }

      id = R.id.layout_ulns_map_view;
      FrameLayout layoutUlnsMapView = ViewBindings.findChildViewById(rootView, id);
      if (layoutUlnsMapView == null) {
        break missingId;
      }

      id = R.id.layout_ulns_setting_view;
      LinearLayout layoutUlnsSettingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutUlnsSettingView == null) {
        break missingId;
      }

      id = R.id.layout_ulns_sp_view;
      LinearLayout layoutUlnsSpView = ViewBindings.findChildViewById(rootView, id);
      if (layoutUlnsSpView == null) {
        break missingId;
      }

      id = R.id.ly_content_debug_view;
      LinearLayout lyContentDebugView = ViewBindings.findChildViewById(rootView, id);
      if (lyContentDebugView == null) {
        break missingId;
      }

      id = R.id.ly_gps_unlock_alarm_text;
      LinearLayout lyGpsUnlockAlarmText = ViewBindings.findChildViewById(rootView, id);
      if (lyGpsUnlockAlarmText == null) {
        break missingId;
      }

      // Fetched as plain View because only its nested binding is stored. The view itself is not
      // kept as a field.
      id = R.id.marker_table;
      View markerTable = ViewBindings.findChildViewById(rootView, id);
      if (markerTable == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before the later lookups. If a
      // later id is missing, this binding has already been built and is then discarded along with
      // the others.
      MarkerTableLayoutBinding binding_markerTable = MarkerTableLayoutBinding.bind(markerTable);

      id = R.id.radio_avg;
      RadioButton radioAvg = ViewBindings.findChildViewById(rootView, id);
      if (radioAvg == null) {
        break missingId;
      }

      id = R.id.radio_peak;
      RadioButton radioPeak = ViewBindings.findChildViewById(rootView, id);
      if (radioPeak == null) {
        break missingId;
      }

      id = R.id.rg_content_ulns_fa_ref_parm;
      RadioGroup rgContentUlnsFaRefParm = ViewBindings.findChildViewById(rootView, id);
      if (rgContentUlnsFaRefParm == null) {
        break missingId;
      }

      // The GraphContainer cast happens at this assignment, so a layout that uses another view
      // class for spectrum_graph fails here rather than at the null check.
      id = R.id.spectrum_graph;
      GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (spectrumGraph == null) {
        break missingId;
      }

      // The three toggle buttons are found one by one. Order matters only for which id appears in
      // the error when more than one is missing.
      id = R.id.tbtn_ih_map_disp_inst_marker_nb;
      ToggleButton tbtnIhMapDispInstMarkerNb = ViewBindings.findChildViewById(rootView, id);
      if (tbtnIhMapDispInstMarkerNb == null) {
        break missingId;
      }

      id = R.id.tbtn_ih_map_disp_inst_marker_or;
      ToggleButton tbtnIhMapDispInstMarkerOr = ViewBindings.findChildViewById(rootView, id);
      if (tbtnIhMapDispInstMarkerOr == null) {
        break missingId;
      }

      id = R.id.tbtn_ih_map_disp_inst_marker_rr;
      ToggleButton tbtnIhMapDispInstMarkerRr = ViewBindings.findChildViewById(rootView, id);
      if (tbtnIhMapDispInstMarkerRr == null) {
        break missingId;
      }

      // The five legend values are separate fields with no array. Adding a sixth needs a new
      // field, a constructor parameter, an assignment and a lookup here.
      id = R.id.tv_legend_1_value_1;
      TextView tvLegend1Value1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLegend1Value1 == null) {
        break missingId;
      }

      id = R.id.tv_legend_1_value_2;
      TextView tvLegend1Value2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLegend1Value2 == null) {
        break missingId;
      }

      id = R.id.tv_legend_1_value_3;
      TextView tvLegend1Value3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLegend1Value3 == null) {
        break missingId;
      }

      id = R.id.tv_legend_1_value_4;
      TextView tvLegend1Value4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLegend1Value4 == null) {
        break missingId;
      }

      id = R.id.tv_legend_1_value_5;
      TextView tvLegend1Value5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLegend1Value5 == null) {
        break missingId;
      }

      id = R.id.tv_ulns_data_test0;
      TextView tvUlnsDataTest0 = ViewBindings.findChildViewById(rootView, id);
      if (tvUlnsDataTest0 == null) {
        break missingId;
      }

      id = R.id.tv_ulns_data_test1;
      TextView tvUlnsDataTest1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUlnsDataTest1 == null) {
        break missingId;
      }

      id = R.id.tv_ulns_data_test2;
      TextView tvUlnsDataTest2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUlnsDataTest2 == null) {
        break missingId;
      }

      id = R.id.tv_ulns_data_test3;
      TextView tvUlnsDataTest3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUlnsDataTest3 == null) {
        break missingId;
      }

      id = R.id.tv_ulns_data_test4;
      TextView tvUlnsDataTest4 = ViewBindings.findChildViewById(rootView, id);
      if (tvUlnsDataTest4 == null) {
        break missingId;
      }

      id = R.id.tv_zoom_level;
      TextView tvZoomLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvZoomLevel == null) {
        break missingId;
      }

      // Handled like marker_table: found as a plain View, then wrapped so that the
      // UlnsFaDataTableLayoutBinding, not the view, is passed to the constructor.
      id = R.id.ulns_fa_data_table;
      View ulnsFaDataTable = ViewBindings.findChildViewById(rootView, id);
      if (ulnsFaDataTable == null) {
        break missingId;
      }
      UlnsFaDataTableLayoutBinding binding_ulnsFaDataTable = UlnsFaDataTableLayoutBinding.bind(ulnsFaDataTable);

      // The last lookup. Reaching the next statement means every required id resolved to a
      // non-null view of the declared type.
      id = R.id.ulns_map_view;
      LinearLayout ulnsMapView = ViewBindings.findChildViewById(rootView, id);
      if (ulnsMapView == null) {
        break missingId;
      }

      // Casts the argument to LinearLayout, so bind throws ClassCastException if given a root of
      // another class. Arguments are positional: swapping two of the same type still compiles but
      // wires the wrong views to the fields.
      return new ContentUplinkNoiseScanBinding((LinearLayout) rootView, btnContentUlnsBand5gnr,
          btnContentUlnsBandLte18, btnContentUlnsBandLte21, btnContentUlnsBandLte26,
          btnContentUlnsBandLte800, btnContentUlnsBandLteR, btnContentUlnsFaFilterFa,
          btnMarkerClear, btnUlnsMapCenter, btnUlnsMapTrackingState, btnZoomIn, btnZoomOut,
          containerMap, flBaseSpectrumGraph, frLegend1, imgBand5GNR, imgBandLTE18, imgBandLTE21,
          imgBandLTE26, imgBandLTE800, imgBandLTER, layoutUlnsMapView, layoutUlnsSettingView,
          layoutUlnsSpView, lyContentDebugView, lyGpsUnlockAlarmText, binding_markerTable, radioAvg,
          radioPeak, rgContentUlnsFaRefParm, spectrumGraph, tbtnIhMapDispInstMarkerNb,
          tbtnIhMapDispInstMarkerOr, tbtnIhMapDispInstMarkerRr, tvLegend1Value1, tvLegend1Value2,
          tvLegend1Value3, tvLegend1Value4, tvLegend1Value5, tvUlnsDataTest0, tvUlnsDataTest1,
          tvUlnsDataTest2, tvUlnsDataTest3, tvUlnsDataTest4, tvZoomLevel, binding_ulnsFaDataTable,
          ulnsMapView);
    }
    // Reached only through a break. getResourceName turns the failing id into its full name, in
    // the form package:id/entry, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to catch it. The first
    // missing id stops the lookup, so only that one is named even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
