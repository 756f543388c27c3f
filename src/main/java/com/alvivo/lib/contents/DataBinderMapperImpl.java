/*
 * Turns layout resource IDs and view tags into data-binding objects for this module's 61 layouts.
 * A layout ID from R.layout is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a dense internal
 * number from 1 to 61. getDataBinder then checks the root view's tag and picks one of two switch
 * methods, by block of 50, to build the matching binding. getLayoutId works in the other
 * direction, from a tag string back to an R.layout ID through InnerLayoutIdLookup, and
 * convertBrIdToString maps binding variable IDs to names through InnerBrLookup. Static
 * initializers fill every table once and the code only reads them afterwards; collectDependencies
 * returns three other mapper instances.
 */
package com.alvivo.lib.contents;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertType2BindingImpl;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBindingImpl;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdType2BindingImpl;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdType3BindingImpl;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBindingImpl;
import com.alvivo.lib.contents.databinding.CommonDlgTitleLayoutInfoTypeBindingImpl;
import com.alvivo.lib.contents.databinding.ContentAutoSaBindingImpl;
import com.alvivo.lib.contents.databinding.ContentAutoSaTableItemBindingImpl;
import com.alvivo.lib.contents.databinding.ContentDtfBindingImpl;
import com.alvivo.lib.contents.databinding.ContentEumFieldCheckBindingImpl;
import com.alvivo.lib.contents.databinding.ContentEumFieldCheckMeasBindingImpl;
import com.alvivo.lib.contents.databinding.ContentEumFieldCheckSettingBindingImpl;
import com.alvivo.lib.contents.databinding.ContentEumFieldCheckWebviewBindingImpl;
import com.alvivo.lib.contents.databinding.ContentEumImplManagerBindingImpl;
import com.alvivo.lib.contents.databinding.ContentEumMeasItemBindingImpl;
import com.alvivo.lib.contents.databinding.ContentLteDlCarrierAggregationBindingImpl;
import com.alvivo.lib.contents.databinding.ContentNr5gEirpBeamGraphBindingImpl;
import com.alvivo.lib.contents.databinding.ContentNr5gEirpBindingImpl;
import com.alvivo.lib.contents.databinding.ContentNr5gEirpMapBindingImpl;
import com.alvivo.lib.contents.databinding.ContentNr5gEirpPatternBindingImpl;
import com.alvivo.lib.contents.databinding.ContentNr5gEirpQuickBindingImpl;
import com.alvivo.lib.contents.databinding.ContentNr5gEirpResultItemBindingImpl;
import com.alvivo.lib.contents.databinding.ContentNr5gEirpResultTableBindingImpl;
import com.alvivo.lib.contents.databinding.ContentNr5gEirpSpectrumBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPciScanBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPciScanDetailBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPciScanDetailItemBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPciScanFreqIdxItemBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPciScanGraphBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPciScanGraphGroupBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPciScanMapBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPciScanMapTimeOffsetCheckItemBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPciScanReplayBarBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPciScanReplayResultTableBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPciScanReplayResultTableItemBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPciScanSettingBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPciScanSettingItemBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPciScanSummaryBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPciScanSummaryItemBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPrivate5gFieldCheckBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPrivate5gFieldCheckMeasBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPrivate5gFieldCheckSettingBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPrivate5gFieldCheckWebviewBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPrivate5gImplManagerBindingImpl;
import com.alvivo.lib.contents.databinding.ContentPrivate5gMeasItemBindingImpl;
import com.alvivo.lib.contents.databinding.ContentSaCommonParamBindingImpl;
import com.alvivo.lib.contents.databinding.ContentSignalGeneratorBindingImpl;
import com.alvivo.lib.contents.databinding.ContentSpIhBasicParamBindingImpl;
import com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingBindingImpl;
import com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingParameterItemBindingImpl;
import com.alvivo.lib.contents.databinding.ContentSpInterferenceHuntingQuickSetItemBindingImpl;
import com.alvivo.lib.contents.databinding.ContentVswrBindingImpl;
import com.alvivo.lib.contents.databinding.ContentWifiScanAccessPointItem2BindingImpl;
import com.alvivo.lib.contents.databinding.ContentWifiScanAccessPointItemBindingImpl;
import com.alvivo.lib.contents.databinding.ContentWifiScanBindingImpl;
import com.alvivo.lib.contents.databinding.DlgCommonSpinnerBindingImpl;
import com.alvivo.lib.contents.databinding.DlgContentPciScanGraphTechBindingImpl;
import com.alvivo.lib.contents.databinding.DlgContentPciScanGraphTypeBindingImpl;
import com.alvivo.lib.contents.databinding.EumLocationItemBindingImpl;
import com.alvivo.lib.contents.databinding.MarkerTableItemBindingImpl;
import com.alvivo.lib.contents.databinding.PciScanGraphTechSpinnerDropdownBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An instance keeps no state of its own, because every table it reads is static, so separate
 * instances behave the same. The three tables must agree: the internal constants, the
 * SparseIntArray keyed by resource ID, the tag literals in the two switch methods, and the tag
 * keys in InnerLayoutIdLookup all describe the same 61 layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because getDataBinder treats a lookup result of 0 as a
   * layout this mapper does not handle. The constants run without gaps, in alphabetical order of
   * layout name, up to 61.
   */
  private static final int LAYOUT_COMMONDLGDEFAULTBUTTONLAYOUTALERTTYPE = 1;

  private static final int LAYOUT_COMMONDLGDEFAULTBUTTONLAYOUTALERTTYPE2 = 2;

  private static final int LAYOUT_COMMONDLGDEFAULTBUTTONLAYOUTCMDTYPE = 3;

  private static final int LAYOUT_COMMONDLGDEFAULTBUTTONLAYOUTCMDTYPE2 = 4;

  private static final int LAYOUT_COMMONDLGDEFAULTBUTTONLAYOUTCMDTYPE3 = 5;

  private static final int LAYOUT_COMMONDLGTITLELAYOUTINFOTYPE = 6;

  private static final int LAYOUT_CONTENTAUTOSA = 7;

  private static final int LAYOUT_CONTENTAUTOSATABLEITEM = 8;

  private static final int LAYOUT_CONTENTDTF = 9;

  private static final int LAYOUT_CONTENTEUMFIELDCHECK = 10;

  private static final int LAYOUT_CONTENTEUMFIELDCHECKMEAS = 11;

  private static final int LAYOUT_CONTENTEUMFIELDCHECKSETTING = 12;

  private static final int LAYOUT_CONTENTEUMFIELDCHECKWEBVIEW = 13;

  private static final int LAYOUT_CONTENTEUMIMPLMANAGER = 14;

  private static final int LAYOUT_CONTENTEUMMEASITEM = 15;

  private static final int LAYOUT_CONTENTLTEDLCARRIERAGGREGATION = 16;

  private static final int LAYOUT_CONTENTNR5GEIRP = 17;

  private static final int LAYOUT_CONTENTNR5GEIRPBEAMGRAPH = 18;

  private static final int LAYOUT_CONTENTNR5GEIRPMAP = 19;

  private static final int LAYOUT_CONTENTNR5GEIRPPATTERN = 20;

  private static final int LAYOUT_CONTENTNR5GEIRPQUICK = 21;

  private static final int LAYOUT_CONTENTNR5GEIRPRESULTITEM = 22;

  private static final int LAYOUT_CONTENTNR5GEIRPRESULTTABLE = 23;

  private static final int LAYOUT_CONTENTNR5GEIRPSPECTRUM = 24;

  /**
   * Numbers 25 to 39 are the consecutive pci_scan layouts; all of them fall in the first block
   * because each is at most 50.
   */
  private static final int LAYOUT_CONTENTPCISCAN = 25;

  private static final int LAYOUT_CONTENTPCISCANDETAIL = 26;

  private static final int LAYOUT_CONTENTPCISCANDETAILITEM = 27;

  private static final int LAYOUT_CONTENTPCISCANFREQIDXITEM = 28;

  private static final int LAYOUT_CONTENTPCISCANGRAPH = 29;

  private static final int LAYOUT_CONTENTPCISCANGRAPHGROUP = 30;

  private static final int LAYOUT_CONTENTPCISCANMAP = 31;

  private static final int LAYOUT_CONTENTPCISCANMAPTIMEOFFSETCHECKITEM = 32;

  private static final int LAYOUT_CONTENTPCISCANREPLAYBAR = 33;

  private static final int LAYOUT_CONTENTPCISCANREPLAYRESULTTABLE = 34;

  private static final int LAYOUT_CONTENTPCISCANREPLAYRESULTTABLEITEM = 35;

  private static final int LAYOUT_CONTENTPCISCANSETTING = 36;

  private static final int LAYOUT_CONTENTPCISCANSETTINGITEM = 37;

  private static final int LAYOUT_CONTENTPCISCANSUMMARY = 38;

  private static final int LAYOUT_CONTENTPCISCANSUMMARYITEM = 39;

  private static final int LAYOUT_CONTENTPRIVATE5GFIELDCHECK = 40;

  private static final int LAYOUT_CONTENTPRIVATE5GFIELDCHECKMEAS = 41;

  private static final int LAYOUT_CONTENTPRIVATE5GFIELDCHECKSETTING = 42;

  private static final int LAYOUT_CONTENTPRIVATE5GFIELDCHECKWEBVIEW = 43;

  private static final int LAYOUT_CONTENTPRIVATE5GIMPLMANAGER = 44;

  private static final int LAYOUT_CONTENTPRIVATE5GMEASITEM = 45;

  private static final int LAYOUT_CONTENTSACOMMONPARAM = 46;

  private static final int LAYOUT_CONTENTSIGNALGENERATOR = 47;

  private static final int LAYOUT_CONTENTSPIHBASICPARAM = 48;

  private static final int LAYOUT_CONTENTSPINTERFERENCEHUNTING = 49;

  /**
   * Number 50 is the last one served by internalGetViewDataBinding0, because the block formula (50
   * - 1) / 50 gives 0.
   */
  private static final int LAYOUT_CONTENTSPINTERFERENCEHUNTINGPARAMETERITEM = 50;

  /**
   * Number 51 opens the second block: (51 - 1) / 50 is 1, so this layout and every one after it
   * must have its case in internalGetViewDataBinding1. A case left in method 0 would never be
   * reached.
   */
  private static final int LAYOUT_CONTENTSPINTERFERENCEHUNTINGQUICKSETITEM = 51;

  private static final int LAYOUT_CONTENTVSWR = 52;

  private static final int LAYOUT_CONTENTWIFISCAN = 53;

  private static final int LAYOUT_CONTENTWIFISCANACCESSPOINTITEM = 54;

  private static final int LAYOUT_CONTENTWIFISCANACCESSPOINTITEM2 = 55;

  private static final int LAYOUT_DLGCOMMONSPINNER = 56;

  private static final int LAYOUT_DLGCONTENTPCISCANGRAPHTECH = 57;

  private static final int LAYOUT_DLGCONTENTPCISCANGRAPHTYPE = 58;

  private static final int LAYOUT_EUMLOCATIONITEM = 59;

  private static final int LAYOUT_MARKERTABLEITEM = 60;

  /**
   * This is the highest internal number, and (61 - 1) / 50 is 1. New layouts numbered up to 100
   * would still go to the second method, while number 101 would give a quotient of 2, which has no
   * case in getDataBinder.
   */
  private static final int LAYOUT_PCISCANGRAPHTECHSPINNERDROPDOWN = 61;

  /**
   * Maps an R.layout resource ID to one of the internal numbers above. The capacity of 61 matches
   * the number of put calls below. SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder relies on that 0 to detect a layout this mapper does not know.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(61);

  static {
    // Each put pairs one layout resource with its internal constant. A layout left out of this
    // block is never bound here, even if a switch case exists for its number. A repeated resource
    // key would overwrite the earlier mapping and strand that layout's number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dlg_default_button_layout_alert_type, LAYOUT_COMMONDLGDEFAULTBUTTONLAYOUTALERTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dlg_default_button_layout_alert_type_2, LAYOUT_COMMONDLGDEFAULTBUTTONLAYOUTALERTTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dlg_default_button_layout_cmd_type, LAYOUT_COMMONDLGDEFAULTBUTTONLAYOUTCMDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dlg_default_button_layout_cmd_type_2, LAYOUT_COMMONDLGDEFAULTBUTTONLAYOUTCMDTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dlg_default_button_layout_cmd_type_3, LAYOUT_COMMONDLGDEFAULTBUTTONLAYOUTCMDTYPE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dlg_title_layout_info_type, LAYOUT_COMMONDLGTITLELAYOUTINFOTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_auto_sa, LAYOUT_CONTENTAUTOSA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_auto_sa_table_item, LAYOUT_CONTENTAUTOSATABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_dtf, LAYOUT_CONTENTDTF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_eum_field_check, LAYOUT_CONTENTEUMFIELDCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_eum_field_check_meas, LAYOUT_CONTENTEUMFIELDCHECKMEAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_eum_field_check_setting, LAYOUT_CONTENTEUMFIELDCHECKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_eum_field_check_webview, LAYOUT_CONTENTEUMFIELDCHECKWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_eum_impl_manager, LAYOUT_CONTENTEUMIMPLMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_eum_meas_item, LAYOUT_CONTENTEUMMEASITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_lte_dl_carrier_aggregation, LAYOUT_CONTENTLTEDLCARRIERAGGREGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_nr5g_eirp, LAYOUT_CONTENTNR5GEIRP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_nr5g_eirp_beam_graph, LAYOUT_CONTENTNR5GEIRPBEAMGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_nr5g_eirp_map, LAYOUT_CONTENTNR5GEIRPMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_nr5g_eirp_pattern, LAYOUT_CONTENTNR5GEIRPPATTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_nr5g_eirp_quick, LAYOUT_CONTENTNR5GEIRPQUICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_nr5g_eirp_result_item, LAYOUT_CONTENTNR5GEIRPRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_nr5g_eirp_result_table, LAYOUT_CONTENTNR5GEIRPRESULTTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_nr5g_eirp_spectrum, LAYOUT_CONTENTNR5GEIRPSPECTRUM);
    // content_pci_scan maps to 25; (25 - 1) / 50 is 0, so its binding comes from
    // internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pci_scan, LAYOUT_CONTENTPCISCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pci_scan_detail, LAYOUT_CONTENTPCISCANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pci_scan_detail_item, LAYOUT_CONTENTPCISCANDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pci_scan_freq_idx_item, LAYOUT_CONTENTPCISCANFREQIDXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pci_scan_graph, LAYOUT_CONTENTPCISCANGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pci_scan_graph_group, LAYOUT_CONTENTPCISCANGRAPHGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pci_scan_map, LAYOUT_CONTENTPCISCANMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pci_scan_map_time_offset_check_item, LAYOUT_CONTENTPCISCANMAPTIMEOFFSETCHECKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pci_scan_replay_bar, LAYOUT_CONTENTPCISCANREPLAYBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pci_scan_replay_result_table, LAYOUT_CONTENTPCISCANREPLAYRESULTTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pci_scan_replay_result_table_item, LAYOUT_CONTENTPCISCANREPLAYRESULTTABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pci_scan_setting, LAYOUT_CONTENTPCISCANSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pci_scan_setting_item, LAYOUT_CONTENTPCISCANSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pci_scan_summary, LAYOUT_CONTENTPCISCANSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pci_scan_summary_item, LAYOUT_CONTENTPCISCANSUMMARYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_private5g_field_check, LAYOUT_CONTENTPRIVATE5GFIELDCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_private5g_field_check_meas, LAYOUT_CONTENTPRIVATE5GFIELDCHECKMEAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_private5g_field_check_setting, LAYOUT_CONTENTPRIVATE5GFIELDCHECKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_private5g_field_check_webview, LAYOUT_CONTENTPRIVATE5GFIELDCHECKWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_private5g_impl_manager, LAYOUT_CONTENTPRIVATE5GIMPLMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_private5g_meas_item, LAYOUT_CONTENTPRIVATE5GMEASITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_sa_common_param, LAYOUT_CONTENTSACOMMONPARAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_signal_generator, LAYOUT_CONTENTSIGNALGENERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_sp_ih_basic_param, LAYOUT_CONTENTSPIHBASICPARAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_sp_interference_hunting, LAYOUT_CONTENTSPINTERFERENCEHUNTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_sp_interference_hunting_parameter_item, LAYOUT_CONTENTSPINTERFERENCEHUNTINGPARAMETERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_sp_interference_hunting_quick_set_item, LAYOUT_CONTENTSPINTERFERENCEHUNTINGQUICKSETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_vswr, LAYOUT_CONTENTVSWR);
    // content_wifi_scan maps to 53; (53 - 1) / 50 is 1, so getDataBinder sends it to
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_wifi_scan, LAYOUT_CONTENTWIFISCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_wifi_scan_access_point_item, LAYOUT_CONTENTWIFISCANACCESSPOINTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_wifi_scan_access_point_item_2, LAYOUT_CONTENTWIFISCANACCESSPOINTITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_common_spinner, LAYOUT_DLGCOMMONSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_content_pci_scan_graph_tech, LAYOUT_DLGCONTENTPCISCANGRAPHTECH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_content_pci_scan_graph_type, LAYOUT_DLGCONTENTPCISCANGRAPHTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eum_location_item, LAYOUT_EUMLOCATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marker_table_item, LAYOUT_MARKERTABLEITEM);
    // This is the last put. The array now holds 61 entries, one per constant, and since resource
    // IDs are distinct, each internal number from 1 to 61 is reached from exactly one layout ID.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pci_scan_graph_tech_spinner_dropdown, LAYOUT_PCISCANGRAPHTECHSPINNERDROPDOWN);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case accepts the view only when its tag
   * equals "layout/" plus the layout name plus "_0". The test is written as literal.equals(tag),
   * so a tag that is not a String just fails the comparison instead of causing a cast error. A
   * different tag throws IllegalArgumentException that quotes the received tag. A number with no
   * case here drops out of the switch and returns null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder has already put internalId in the first block, so only values 1 to 50 reach
    // this switch.
    switch(internalId) {
      case  LAYOUT_COMMONDLGDEFAULTBUTTONLAYOUTALERTTYPE: {
        // For example, a root view inflated from common_dlg_default_button_layout_alert_type must
        // carry the tag "layout/common_dlg_default_button_layout_alert_type_0". Any other tag is
        // rejected, including the _2 variant's tag.
        if ("layout/common_dlg_default_button_layout_alert_type_0".equals(tag)) {
          return new CommonDlgDefaultButtonLayoutAlertTypeBindingImpl(component, view);
        }
        // Throwing here, instead of returning null, makes a tag mismatch fail at once. The caller
        // never gets a binding object for a view whose tag names some other layout.
        throw new IllegalArgumentException("The tag for common_dlg_default_button_layout_alert_type is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONDLGDEFAULTBUTTONLAYOUTALERTTYPE2: {
        // The layout name itself ends in _2, so the expected tag ends in _2_0. The _0 suffix is
        // appended after the whole name and does not replace its last part.
        if ("layout/common_dlg_default_button_layout_alert_type_2_0".equals(tag)) {
          return new CommonDlgDefaultButtonLayoutAlertType2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_dlg_default_button_layout_alert_type_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONDLGDEFAULTBUTTONLAYOUTCMDTYPE: {
        if ("layout/common_dlg_default_button_layout_cmd_type_0".equals(tag)) {
          return new CommonDlgDefaultButtonLayoutCmdTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_dlg_default_button_layout_cmd_type is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONDLGDEFAULTBUTTONLAYOUTCMDTYPE2: {
        if ("layout/common_dlg_default_button_layout_cmd_type_2_0".equals(tag)) {
          return new CommonDlgDefaultButtonLayoutCmdType2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_dlg_default_button_layout_cmd_type_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONDLGDEFAULTBUTTONLAYOUTCMDTYPE3: {
        // Same rule for the _3 layout: the expected tag is the full name followed by _0, giving
        // cmd_type_3_0.
        if ("layout/common_dlg_default_button_layout_cmd_type_3_0".equals(tag)) {
          return new CommonDlgDefaultButtonLayoutCmdType3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_dlg_default_button_layout_cmd_type_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONDLGTITLELAYOUTINFOTYPE: {
        if ("layout/common_dlg_title_layout_info_type_0".equals(tag)) {
          return new CommonDlgTitleLayoutInfoTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_dlg_title_layout_info_type is invalid. Received: " + tag);
      }
      // content_auto_sa is number 7. It has its own case, separate from content_auto_sa_table_item
      // at number 8, and each checks its own exact tag, so a shared name prefix never matches the
      // wrong binding.
      case  LAYOUT_CONTENTAUTOSA: {
        if ("layout/content_auto_sa_0".equals(tag)) {
          return new ContentAutoSaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_auto_sa is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTAUTOSATABLEITEM: {
        if ("layout/content_auto_sa_table_item_0".equals(tag)) {
          return new ContentAutoSaTableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_auto_sa_table_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTDTF: {
        if ("layout/content_dtf_0".equals(tag)) {
          return new ContentDtfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_dtf is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTEUMFIELDCHECK: {
        if ("layout/content_eum_field_check_0".equals(tag)) {
          return new ContentEumFieldCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_eum_field_check is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTEUMFIELDCHECKMEAS: {
        if ("layout/content_eum_field_check_meas_0".equals(tag)) {
          return new ContentEumFieldCheckMeasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_eum_field_check_meas is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTEUMFIELDCHECKSETTING: {
        if ("layout/content_eum_field_check_setting_0".equals(tag)) {
          return new ContentEumFieldCheckSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_eum_field_check_setting is invalid. Received: " + tag);
      }
      // The webview layout has its own number 13 and its own tag, even though its name extends
      // content_eum_field_check.
      case  LAYOUT_CONTENTEUMFIELDCHECKWEBVIEW: {
        if ("layout/content_eum_field_check_webview_0".equals(tag)) {
          return new ContentEumFieldCheckWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_eum_field_check_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTEUMIMPLMANAGER: {
        if ("layout/content_eum_impl_manager_0".equals(tag)) {
          return new ContentEumImplManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_eum_impl_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTEUMMEASITEM: {
        if ("layout/content_eum_meas_item_0".equals(tag)) {
          return new ContentEumMeasItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_eum_meas_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTLTEDLCARRIERAGGREGATION: {
        if ("layout/content_lte_dl_carrier_aggregation_0".equals(tag)) {
          return new ContentLteDlCarrierAggregationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_lte_dl_carrier_aggregation is invalid. Received: " + tag);
      }
      // content_nr5g_eirp opens the eight nr5g_eirp cases, numbers 17 to 24, each with its own
      // binding class and tag.
      case  LAYOUT_CONTENTNR5GEIRP: {
        if ("layout/content_nr5g_eirp_0".equals(tag)) {
          return new ContentNr5gEirpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_nr5g_eirp is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTNR5GEIRPBEAMGRAPH: {
        if ("layout/content_nr5g_eirp_beam_graph_0".equals(tag)) {
          return new ContentNr5gEirpBeamGraphBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_nr5g_eirp_beam_graph is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTNR5GEIRPMAP: {
        if ("layout/content_nr5g_eirp_map_0".equals(tag)) {
          return new ContentNr5gEirpMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_nr5g_eirp_map is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTNR5GEIRPPATTERN: {
        if ("layout/content_nr5g_eirp_pattern_0".equals(tag)) {
          return new ContentNr5gEirpPatternBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_nr5g_eirp_pattern is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTNR5GEIRPQUICK: {
        if ("layout/content_nr5g_eirp_quick_0".equals(tag)) {
          return new ContentNr5gEirpQuickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_nr5g_eirp_quick is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTNR5GEIRPRESULTITEM: {
        if ("layout/content_nr5g_eirp_result_item_0".equals(tag)) {
          return new ContentNr5gEirpResultItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_nr5g_eirp_result_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTNR5GEIRPRESULTTABLE: {
        if ("layout/content_nr5g_eirp_result_table_0".equals(tag)) {
          return new ContentNr5gEirpResultTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_nr5g_eirp_result_table is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTNR5GEIRPSPECTRUM: {
        if ("layout/content_nr5g_eirp_spectrum_0".equals(tag)) {
          return new ContentNr5gEirpSpectrumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_nr5g_eirp_spectrum is invalid. Received: " + tag);
      }
      // content_pci_scan is number 25. Its tag "layout/content_pci_scan_0" must match exactly; a
      // tag from content_pci_scan_detail or another pci_scan layout reaches this case only if the
      // resource ID was mislabelled, and then it fails here.
      case  LAYOUT_CONTENTPCISCAN: {
        if ("layout/content_pci_scan_0".equals(tag)) {
          return new ContentPciScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pci_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPCISCANDETAIL: {
        if ("layout/content_pci_scan_detail_0".equals(tag)) {
          return new ContentPciScanDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pci_scan_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPCISCANDETAILITEM: {
        if ("layout/content_pci_scan_detail_item_0".equals(tag)) {
          return new ContentPciScanDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pci_scan_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPCISCANFREQIDXITEM: {
        if ("layout/content_pci_scan_freq_idx_item_0".equals(tag)) {
          return new ContentPciScanFreqIdxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pci_scan_freq_idx_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPCISCANGRAPH: {
        if ("layout/content_pci_scan_graph_0".equals(tag)) {
          return new ContentPciScanGraphBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pci_scan_graph is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPCISCANGRAPHGROUP: {
        if ("layout/content_pci_scan_graph_group_0".equals(tag)) {
          return new ContentPciScanGraphGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pci_scan_graph_group is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPCISCANMAP: {
        if ("layout/content_pci_scan_map_0".equals(tag)) {
          return new ContentPciScanMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pci_scan_map is invalid. Received: " + tag);
      }
      // This is the longest name in the first block. Its tag string must match the key in
      // InnerLayoutIdLookup character for character, or getLayoutId and getDataBinder disagree
      // about this layout.
      case  LAYOUT_CONTENTPCISCANMAPTIMEOFFSETCHECKITEM: {
        if ("layout/content_pci_scan_map_time_offset_check_item_0".equals(tag)) {
          return new ContentPciScanMapTimeOffsetCheckItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pci_scan_map_time_offset_check_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPCISCANREPLAYBAR: {
        if ("layout/content_pci_scan_replay_bar_0".equals(tag)) {
          return new ContentPciScanReplayBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pci_scan_replay_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPCISCANREPLAYRESULTTABLE: {
        if ("layout/content_pci_scan_replay_result_table_0".equals(tag)) {
          return new ContentPciScanReplayResultTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pci_scan_replay_result_table is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPCISCANREPLAYRESULTTABLEITEM: {
        if ("layout/content_pci_scan_replay_result_table_item_0".equals(tag)) {
          return new ContentPciScanReplayResultTableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pci_scan_replay_result_table_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPCISCANSETTING: {
        if ("layout/content_pci_scan_setting_0".equals(tag)) {
          return new ContentPciScanSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pci_scan_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPCISCANSETTINGITEM: {
        if ("layout/content_pci_scan_setting_item_0".equals(tag)) {
          return new ContentPciScanSettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pci_scan_setting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPCISCANSUMMARY: {
        if ("layout/content_pci_scan_summary_0".equals(tag)) {
          return new ContentPciScanSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pci_scan_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPCISCANSUMMARYITEM: {
        if ("layout/content_pci_scan_summary_item_0".equals(tag)) {
          return new ContentPciScanSummaryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pci_scan_summary_item is invalid. Received: " + tag);
      }
      // content_private5g_field_check starts numbers 40 to 45. They follow the same pattern as the
      // eum cases at 10 to 15, with separate binding classes.
      case  LAYOUT_CONTENTPRIVATE5GFIELDCHECK: {
        if ("layout/content_private5g_field_check_0".equals(tag)) {
          return new ContentPrivate5gFieldCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_private5g_field_check is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPRIVATE5GFIELDCHECKMEAS: {
        if ("layout/content_private5g_field_check_meas_0".equals(tag)) {
          return new ContentPrivate5gFieldCheckMeasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_private5g_field_check_meas is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPRIVATE5GFIELDCHECKSETTING: {
        if ("layout/content_private5g_field_check_setting_0".equals(tag)) {
          return new ContentPrivate5gFieldCheckSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_private5g_field_check_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPRIVATE5GFIELDCHECKWEBVIEW: {
        if ("layout/content_private5g_field_check_webview_0".equals(tag)) {
          return new ContentPrivate5gFieldCheckWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_private5g_field_check_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPRIVATE5GIMPLMANAGER: {
        if ("layout/content_private5g_impl_manager_0".equals(tag)) {
          return new ContentPrivate5gImplManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_private5g_impl_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPRIVATE5GMEASITEM: {
        if ("layout/content_private5g_meas_item_0".equals(tag)) {
          return new ContentPrivate5gMeasItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_private5g_meas_item is invalid. Received: " + tag);
      }
      // Number 46. The sa_common_param binding is built only for views tagged with its own name,
      // even if other layouts include it.
      case  LAYOUT_CONTENTSACOMMONPARAM: {
        if ("layout/content_sa_common_param_0".equals(tag)) {
          return new ContentSaCommonParamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_sa_common_param is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTSIGNALGENERATOR: {
        if ("layout/content_signal_generator_0".equals(tag)) {
          return new ContentSignalGeneratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_signal_generator is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTSPIHBASICPARAM: {
        if ("layout/content_sp_ih_basic_param_0".equals(tag)) {
          return new ContentSpIhBasicParamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_sp_ih_basic_param is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTSPINTERFERENCEHUNTING: {
        if ("layout/content_sp_interference_hunting_0".equals(tag)) {
          return new ContentSpInterferenceHuntingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_sp_interference_hunting is invalid. Received: " + tag);
      }
      // Number 50 is the last case in this method. content_sp_interference_hunting_quick_set_item,
      // the next name in order, is number 51 and lives in internalGetViewDataBinding1.
      case  LAYOUT_CONTENTSPINTERFERENCEHUNTINGPARAMETERITEM: {
        if ("layout/content_sp_interference_hunting_parameter_item_0".equals(tag)) {
          return new ContentSpInterferenceHuntingParameterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_sp_interference_hunting_parameter_item is invalid. Received: " + tag);
      }
    }
    // This is reached only for an internalId with no case above. Given the block switch in
    // getDataBinder, that would mean a number from 1 to 50 that is missing a case.
    return null;
  }

  /**
   * Does the same tag check and construction as internalGetViewDataBinding0, for internal numbers
   * 51 to 61. Splitting the work keeps each method's switch to at most 50 cases. A layout added
   * after number 61 gets its case here, up to number 100.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // This is the first case of the second block: number 51, reached because (51 - 1) / 50 is 1.
      case  LAYOUT_CONTENTSPINTERFERENCEHUNTINGQUICKSETITEM: {
        if ("layout/content_sp_interference_hunting_quick_set_item_0".equals(tag)) {
          return new ContentSpInterferenceHuntingQuickSetItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_sp_interference_hunting_quick_set_item is invalid. Received: " + tag);
      }
      // content_vswr is number 52. Its tag "layout/content_vswr_0" is also the key that
      // getLayoutId resolves back to R.layout.content_vswr.
      case  LAYOUT_CONTENTVSWR: {
        if ("layout/content_vswr_0".equals(tag)) {
          return new ContentVswrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_vswr is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWIFISCAN: {
        if ("layout/content_wifi_scan_0".equals(tag)) {
          return new ContentWifiScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_wifi_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWIFISCANACCESSPOINTITEM: {
        if ("layout/content_wifi_scan_access_point_item_0".equals(tag)) {
          return new ContentWifiScanAccessPointItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_wifi_scan_access_point_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWIFISCANACCESSPOINTITEM2: {
        // The _2 item layout expects "layout/content_wifi_scan_access_point_item_2_0", which
        // differs from the _0 tag of content_wifi_scan_access_point_item, so the two item layouts
        // cannot be mistaken for each other.
        if ("layout/content_wifi_scan_access_point_item_2_0".equals(tag)) {
          return new ContentWifiScanAccessPointItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_wifi_scan_access_point_item_2 is invalid. Received: " + tag);
      }
      // The dlg_ layouts, numbers 56 to 58, sort after every content_ name, which is why they fall
      // in the second block.
      case  LAYOUT_DLGCOMMONSPINNER: {
        if ("layout/dlg_common_spinner_0".equals(tag)) {
          return new DlgCommonSpinnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_common_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_DLGCONTENTPCISCANGRAPHTECH: {
        if ("layout/dlg_content_pci_scan_graph_tech_0".equals(tag)) {
          return new DlgContentPciScanGraphTechBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_content_pci_scan_graph_tech is invalid. Received: " + tag);
      }
      case  LAYOUT_DLGCONTENTPCISCANGRAPHTYPE: {
        if ("layout/dlg_content_pci_scan_graph_type_0".equals(tag)) {
          return new DlgContentPciScanGraphTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_content_pci_scan_graph_type is invalid. Received: " + tag);
      }
      case  LAYOUT_EUMLOCATIONITEM: {
        if ("layout/eum_location_item_0".equals(tag)) {
          return new EumLocationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for eum_location_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MARKERTABLEITEM: {
        if ("layout/marker_table_item_0".equals(tag)) {
          return new MarkerTableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for marker_table_item is invalid. Received: " + tag);
      }
      // Number 61 is the last case. A new layout must get a constant, a put in
      // INTERNAL_LAYOUT_ID_LOOKUP, a case here, and a key in InnerLayoutIdLookup.
      case  LAYOUT_PCISCANGRAPHTECHSPINNERDROPDOWN: {
        if ("layout/pci_scan_graph_tech_spinner_dropdown_0".equals(tag)) {
          return new PciScanGraphTechSpinnerDropdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pci_scan_graph_tech_spinner_dropdown is invalid. Received: " + tag);
      }
    }
    // Reached for any internalId outside 51 to 61 that is passed to this method.
    return null;
  }

  /**
   * Returns the binding for a view with a single root inflated from layoutId. It returns null when
   * layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, and throws when the layout is known but the
   * view's tag is missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unknown resource ID, so the test below rejects it without
    // a separate contains check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is found, so views of other layouts return null here
      // even when they carry no tag.
      final Object tag = view.getTag();
      // For a known layout, a missing tag is reported as a RuntimeException instead of the null
      // result that an unknown layout gets, so the two cases stay distinct for the caller.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split across methods in blocks of 50 layouts
      switch((localizedLayoutId - 1) / 50) {
        // Worked example: internal number 50 gives (50 - 1) / 50 = 0 and goes to method 0, while
        // number 51 gives 50 / 50 = 1 and goes to method 1. Subtracting 1 first keeps numbers 1 to
        // 50 together in block 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Case 1 covers numbers 51 to 100, of which 51 to 61 exist. A quotient with no case drops
        // out of this switch and reaches the final return null.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for an unknown layoutId, or for a known one whose block quotient has no case.
    return null;
  }

  /**
   * Overload for layouts that produce several root views. For a known layoutId it requires a tag
   * on the first view and throws RuntimeException without one. Every path that does not throw
   * returns null, because no branch here builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup. Given a tag such as "layout/content_vswr_0", it returns R.layout.content_vswr,
   * the same ID getDataBinder accepts. A null tag, or one not in the table, returns 0, the same
   * not-found value that INTERNAL_LAYOUT_ID_LOOKUP gives for a missing key.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 directly for null also skips reading InnerLayoutIdLookup.sKeys, so that class is
    // not initialized for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static block, so the 61-entry
    // map is built when first needed and not when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, which becomes 0 here instead of being unboxed, since
    // unboxing null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below. Each call builds new mapper
    // instances and a new list, so callers never share the returned list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The first dependency is the data binding library's base adapters mapper. The other two are
    // the DataBinderMapperImpl classes of two other packages in this program, named by their full
    // class names.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alvivo.lib.DataBinderMapperImpl());
    result.add(new com.alvivo.lib.app.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds variable names keyed by binding ID. As a nested static class, its static block runs only
   * when sKeys is first read, which happens inside convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // ID 0 maps to "_all" and ID 1 to "dlg_title"; any other ID has no entry and reads back as
      // null.
      sKeys.put(0, "_all");
      sKeys.put(1, "dlg_title");
    }
  }

  /**
   * The inverse of INTERNAL_LAYOUT_ID_LOOKUP, except that it is keyed by the full tag string and
   * returns the R.layout ID instead of the internal number. Each key is the same literal that the
   * matching switch case compares against, so a tag accepted by getDataBinder also resolves
   * through getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Java runs the static block below once, during class initialization, before any read of the
     * map can happen. The initial capacity is 61, one slot per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(61);

    static {
      // A tag key here and the switch literal for the same layout must be changed together. If
      // they differ, getLayoutId resolves a tag that getDataBinder then rejects, or getDataBinder
      // accepts a tag that getLayoutId returns 0 for.
      sKeys.put("layout/common_dlg_default_button_layout_alert_type_0", R.layout.common_dlg_default_button_layout_alert_type);
      sKeys.put("layout/common_dlg_default_button_layout_alert_type_2_0", R.layout.common_dlg_default_button_layout_alert_type_2);
      sKeys.put("layout/common_dlg_default_button_layout_cmd_type_0", R.layout.common_dlg_default_button_layout_cmd_type);
      sKeys.put("layout/common_dlg_default_button_layout_cmd_type_2_0", R.layout.common_dlg_default_button_layout_cmd_type_2);
      sKeys.put("layout/common_dlg_default_button_layout_cmd_type_3_0", R.layout.common_dlg_default_button_layout_cmd_type_3);
      sKeys.put("layout/common_dlg_title_layout_info_type_0", R.layout.common_dlg_title_layout_info_type);
      sKeys.put("layout/content_auto_sa_0", R.layout.content_auto_sa);
      sKeys.put("layout/content_auto_sa_table_item_0", R.layout.content_auto_sa_table_item);
      sKeys.put("layout/content_dtf_0", R.layout.content_dtf);
      sKeys.put("layout/content_eum_field_check_0", R.layout.content_eum_field_check);
      sKeys.put("layout/content_eum_field_check_meas_0", R.layout.content_eum_field_check_meas);
      sKeys.put("layout/content_eum_field_check_setting_0", R.layout.content_eum_field_check_setting);
      sKeys.put("layout/content_eum_field_check_webview_0", R.layout.content_eum_field_check_webview);
      sKeys.put("layout/content_eum_impl_manager_0", R.layout.content_eum_impl_manager);
      sKeys.put("layout/content_eum_meas_item_0", R.layout.content_eum_meas_item);
      sKeys.put("layout/content_lte_dl_carrier_aggregation_0", R.layout.content_lte_dl_carrier_aggregation);
      sKeys.put("layout/content_nr5g_eirp_0", R.layout.content_nr5g_eirp);
      sKeys.put("layout/content_nr5g_eirp_beam_graph_0", R.layout.content_nr5g_eirp_beam_graph);
      sKeys.put("layout/content_nr5g_eirp_map_0", R.layout.content_nr5g_eirp_map);
      sKeys.put("layout/content_nr5g_eirp_pattern_0", R.layout.content_nr5g_eirp_pattern);
      sKeys.put("layout/content_nr5g_eirp_quick_0", R.layout.content_nr5g_eirp_quick);
      sKeys.put("layout/content_nr5g_eirp_result_item_0", R.layout.content_nr5g_eirp_result_item);
      sKeys.put("layout/content_nr5g_eirp_result_table_0", R.layout.content_nr5g_eirp_result_table);
      sKeys.put("layout/content_nr5g_eirp_spectrum_0", R.layout.content_nr5g_eirp_spectrum);
      // The key "layout/content_pci_scan_0" resolves to R.layout.content_pci_scan, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into number 25. Following the two tables in turn gets back
      // to the same switch case that checks this tag.
      sKeys.put("layout/content_pci_scan_0", R.layout.content_pci_scan);
      sKeys.put("layout/content_pci_scan_detail_0", R.layout.content_pci_scan_detail);
      sKeys.put("layout/content_pci_scan_detail_item_0", R.layout.content_pci_scan_detail_item);
      sKeys.put("layout/content_pci_scan_freq_idx_item_0", R.layout.content_pci_scan_freq_idx_item);
      sKeys.put("layout/content_pci_scan_graph_0", R.layout.content_pci_scan_graph);
      sKeys.put("layout/content_pci_scan_graph_group_0", R.layout.content_pci_scan_graph_group);
      sKeys.put("layout/content_pci_scan_map_0", R.layout.content_pci_scan_map);
      sKeys.put("layout/content_pci_scan_map_time_offset_check_item_0", R.layout.content_pci_scan_map_time_offset_check_item);
      sKeys.put("layout/content_pci_scan_replay_bar_0", R.layout.content_pci_scan_replay_bar);
      sKeys.put("layout/content_pci_scan_replay_result_table_0", R.layout.content_pci_scan_replay_result_table);
      sKeys.put("layout/content_pci_scan_replay_result_table_item_0", R.layout.content_pci_scan_replay_result_table_item);
      sKeys.put("layout/content_pci_scan_setting_0", R.layout.content_pci_scan_setting);
      sKeys.put("layout/content_pci_scan_setting_item_0", R.layout.content_pci_scan_setting_item);
      sKeys.put("layout/content_pci_scan_summary_0", R.layout.content_pci_scan_summary);
      sKeys.put("layout/content_pci_scan_summary_item_0", R.layout.content_pci_scan_summary_item);
      sKeys.put("layout/content_private5g_field_check_0", R.layout.content_private5g_field_check);
      sKeys.put("layout/content_private5g_field_check_meas_0", R.layout.content_private5g_field_check_meas);
      sKeys.put("layout/content_private5g_field_check_setting_0", R.layout.content_private5g_field_check_setting);
      sKeys.put("layout/content_private5g_field_check_webview_0", R.layout.content_private5g_field_check_webview);
      sKeys.put("layout/content_private5g_impl_manager_0", R.layout.content_private5g_impl_manager);
      sKeys.put("layout/content_private5g_meas_item_0", R.layout.content_private5g_meas_item);
      sKeys.put("layout/content_sa_common_param_0", R.layout.content_sa_common_param);
      sKeys.put("layout/content_signal_generator_0", R.layout.content_signal_generator);
      sKeys.put("layout/content_sp_ih_basic_param_0", R.layout.content_sp_ih_basic_param);
      sKeys.put("layout/content_sp_interference_hunting_0", R.layout.content_sp_interference_hunting);
      sKeys.put("layout/content_sp_interference_hunting_parameter_item_0", R.layout.content_sp_interference_hunting_parameter_item);
      sKeys.put("layout/content_sp_interference_hunting_quick_set_item_0", R.layout.content_sp_interference_hunting_quick_set_item);
      sKeys.put("layout/content_vswr_0", R.layout.content_vswr);
      sKeys.put("layout/content_wifi_scan_0", R.layout.content_wifi_scan);
      sKeys.put("layout/content_wifi_scan_access_point_item_0", R.layout.content_wifi_scan_access_point_item);
      // As in the switch cases, the _2 layouts keep their own suffix before the added _0.
      sKeys.put("layout/content_wifi_scan_access_point_item_2_0", R.layout.content_wifi_scan_access_point_item_2);
      sKeys.put("layout/dlg_common_spinner_0", R.layout.dlg_common_spinner);
      sKeys.put("layout/dlg_content_pci_scan_graph_tech_0", R.layout.dlg_content_pci_scan_graph_tech);
      sKeys.put("layout/dlg_content_pci_scan_graph_type_0", R.layout.dlg_content_pci_scan_graph_type);
      sKeys.put("layout/eum_location_item_0", R.layout.eum_location_item);
      sKeys.put("layout/marker_table_item_0", R.layout.marker_table_item);
      // This is the last of 61 entries, one per internal constant, in the same alphabetical order
      // as the constants and the resource-ID table.
      sKeys.put("layout/pci_scan_graph_tech_spinner_dropdown_0", R.layout.pci_scan_graph_tech_spinner_dropdown);
    }
  }
}
