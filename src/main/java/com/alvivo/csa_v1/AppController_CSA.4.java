package com.alvivo.csa_v1;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import com.alvivo.R;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.dialog.DialogType;
import com.alvivo.lib.menu.MenuType;

/**
 * Single-instance enum. The titles it writes live on shared ItemType, MenuType, TechType,
 * DialogType and ParameterDefineSettingCSA constants, so they are global and seen by every screen
 * that reads those constants.
 */
public enum AppController_CSA implements IAppController {
    INSTANCE;

    /**
     * Read by SettingMenuItemLanguage to decide whether line breaks are stripped from titles. It
     * starts false, so unless it is set beforehand the phone form of the titles is produced.
     */
    public boolean isTablet;
    /**
     * Loads menu item, menu, tech and dialog titles from the current context's string resources.
     * Running it again after a locale change overwrites every title it touches; titles it does not
     * touch keep their old text. When a constant is assigned more than once here, the last
     * assignment wins. GetContext must return a usable context, and isTablet must already hold its
     * final value.
     */
    private void SettingMenuItemLanguage(){
        //Contentss Title Settings
        ItemType.SPECTRUM_MENU_MODE.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_spectrum_analyzer));
        ItemType.AUTO_TEST_MODE.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_auto_measurement));
        ItemType.AUTO_TEST_MENU.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_auto_measurement));
        ItemType.AUTO_TEST_STATION_SEARCH.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_station_search));
        ItemType.AUTO_TEST_STATION_TEST.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_station_test));
        ItemType.AUTO_TEST_ACCEPTANCE_TEST.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_acceptance_test));
        ItemType.AUTO_TEST_INDIVIDUAL_TEST.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_individual_test));
        // Fixed literal, so this title does not change with the resource locale.
        ItemType.AUTO_TEST_MEASURE_TYPE.setTitle("측정 타입");
        ItemType.AUTO_TEST_MEAS_UPLOAD.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_check_no_sending_data));
        ItemType.AUTO_TEST_MEAS_RESULT_LIST.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_load_meas_result_file));
        ItemType.AUTO_TEST_CHECK_DATA.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_check_no_sending_data));//미전송 데이터 확인
        ItemType.AUTO_TEST_MEAS_RESULT.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_meas_return_data_list));//결과 데이터
        ItemType.SYSTEM_MENU.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system));
        // The menu header and the item that opens it read the same resource so their titles match;
        // this pairing repeats throughout the method.
        MenuType.SYSTEM.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system));
        ItemType.SYSTEM_INFO.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_info));
        MenuType.SYSTEM_INFO.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_info));
        ItemType.SYSTEM_ADVANCED_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_adv));
        MenuType.SYSTEM_ADVANCED_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_adv));
        ItemType.SYSTEM_GRAPH_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_graph));
        // The "IXA " prefix is a literal joined in front of the localized word, so the prefix is
        // the same in every language. The item and the menu get identical text.
        ItemType.DEBUG_TEST.setTitle("IXA "+INSTANCE.GetContext().getString(R.string.menu_item_name_system_debug));
        MenuType.SYSTEM_DEBUG_TEST.setTitle("IXA "+INSTANCE.GetContext().getString(R.string.menu_item_name_system_debug));
        ItemType.SYSTEM_INFO_SERVER_LOGIN.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_server_login));
        ItemType.SYSTEM_CHECK.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_check));
        ItemType.SYSTEM_LICENSE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_license));
        ItemType.SYSTEM_DEVICE_MANAGEMENT.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_device_management));
        ItemType.SYSTEM_VOICE_RECOGNITION.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_voice_recognition));
        MenuType.SYSTEM_VOICE_RECOGNITION.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_voice_recognition));
        ItemType.SYSTEM_VOICE_RECOGNITION_MODE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_voice_recognition_mode));
        ItemType.SYSTEM_VOICE_RECOGNITION_KEY.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_voice_recognition_key));
        ItemType.SYSTEM_ACCUVER_SYSTEM_LINK.setTitle(INSTANCE.GetContext().getString(R.string.accuver_system_link));
        MenuType.SYSTEM_ACCUVER_SYSTEM_LINK.setTitle(INSTANCE.GetContext().getString(R.string.accuver_system_link));

        //XCAL MOBILE DM PARAMETER SET
        ItemType.SYSTEM_XCAL_MOBILE_DM_PARAMETER_SET.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_xcal_mobile_dm_parameter_set));
        //XCAL MOBILE DM TRAFFIC CALL START
        ItemType.SYSTEM_XCAL_MOBILE_DM_TRAFFIC_CALL_START.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_xcal_mobile_dm_traffic_call_start));
        //XCAL MOBILE DM EXIT
        ItemType.SYSTEM_XCAL_MOBILE_DM_EXIT.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_xcal_mobile_dm_exit));

        ItemType.SYSTEM_INFO_ABOUT.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_info_about));
        ItemType.SYSTEM_INFO_FW_UPDATE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_info_fw_update));
        ItemType.SYSTEM_INFO_CHECK_UPDATE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_info_check_update));
        ItemType.SYSTEM_INFO_SSID_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.dlg_sys_connection));
        ItemType.SYSTEM_NETWORK_WIFI_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_wifi_setting));
        ItemType.SYSTEM_NETWORK_REMOTE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_team_viewer_setting));
        ItemType.SYSTEM_DEVICE_LOCAL_MODE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_local_mode_setting));
        ItemType.SYSTEM_SERVER_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_server_setting));
        MenuType.SYSTEM_SERVER_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_server_setting));
        ItemType.SYSTEM_SERVER_SETTING_SELECTOR.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_server_setting_selector));
        ItemType.SYSTEM_SERVER_SETTING_APP_DOWNLOAD.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_server_setting_app_download_server));
        ItemType.SYSTEM_SERVER_SETTING_LICENSE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_server_setting_license_server));
        ItemType.SYSTEM_NETWORK_GUIDE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_user_guide_setting));
        ItemType.SYSTEM_SCPI_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_scpi_setting));
        MenuType.SYSTEM_SCPI_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_scpi_setting));
        ItemType.SYSTEM_SCPI_LOCAL_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_local_server_setting));
        ItemType.SYSTEM_SCPI_BLUETOOTH_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_bluetooth_setting));
        ItemType.SYSTEM_SCPI_WIFI_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_wifi_server_setting));
        ItemType.SYSTEM_SCPI_RESP_TERMINATION_CHAR.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_resp_termination_char));
        MenuType.SYSTEM_SCPI_RESP_TERMINATION_CHAR.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_resp_termination_char));
        ItemType.SYSTEM_ADVANCED_CONSOLE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_adv_console));
        ItemType.SYSTEM_ADVANCED_CACHE_CLEAR.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_adv_cache_clear));
        ItemType.SYSTEM_ADVANCED_GPS.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_adv_gps_setting));
        MenuType.SYSTEM_GPS.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_adv_gps_setting));
        // The reference clock titles depend on the app variant. The "10MHz" label is used only
        // when neither the 2x nor the 4x variant is active. Both labels are fixed literals, not
        // resources, and the item and menu always get the same one.
        if (!FeatureCSA.is2xApp() && !FeatureCSA.is4xApp()) {
            ItemType.SYSTEM_ADVANCED_REF_CLOCK.setTitle("10MHz Ref. Clock");
            MenuType.SYSTEM_REF_CLOCK.setTitle(("10MHz Ref. Clock"));
        } else {
            ItemType.SYSTEM_ADVANCED_REF_CLOCK.setTitle("Ref. Clock");
            MenuType.SYSTEM_REF_CLOCK.setTitle(("Ref. Clock"));
        }
        ItemType.SYSTEM_GRAPH_SP_LINE_WIDTH.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_graph_sp_width));
        // Loaded here and then stripped of line breaks in the phone branch below.
        ItemType.SYSTEM_GRAPH_SP_ENACTIVE_LINE_ALPHA.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_graph_sp_enactive_alpha));

        TechType.AUTO_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_auto_measurement));
        // replaceAll takes a regular expression; "\n" matches each line feed, which is removed so
        // the tech title fits on one line. A carriage return would stay.
        TechType.IH_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_interference_finder).replaceAll("\n", ""));
        TechType.GLOBAL_AUTO_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_global_auto_test).replaceAll("\n", ""));
        TechType.PRIVATE5G_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_private_5g));
        /** Menu sub item is under  */
        //Interference Finder
        ItemType.IF_BAND.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_band));
        ItemType.IF_TARGET_THRESHOLD.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_detected_threshold));
        ItemType.IF_DETECTING_ALARM.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_detected_alarm));
        ItemType.IF_VIEW_MODE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_veiw_type));
        ItemType.IF_VIEW_MODE_SP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_veiw_type_sp_session));
        ItemType.IF_VIEW_MODE_SP_FULL.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_veiw_type_sp));
        ItemType.IF_VIEW_MODE_SETTING_MAP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_veiw_type_setting_sp_session));
        ItemType.IF_VIEW_MODE_MAP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_veiw_type_map));
        ItemType.IF_VIEW_MODE_SP_MAP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_veiw_type_map_sp_session));

        ItemType.IF_SESSION.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_session));
        ItemType.IF_SESSION_INFO.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_session_info));
        ItemType.IF_SESSION_USER_INFO.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_session_user_info));
        ItemType.IF_DETECT_START_STOP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_session_open));

        //Remote Setting
        DialogType.DIALOG_SYSTEM_REMOTE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_network_team_viewer_setting));

        //Auto Measurement
        ItemType.AUTO_TEST_RESULT_SHOW.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_auto_meas_result_show));
        ItemType.EIRP_DISTANCE.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_distance));
        ItemType.EIRP_SAVE.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_save));
        //Auto SA Meas
        ItemType.AUTO_SA_START_STOP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_sa_meas_start));
        ItemType.AUTO_SA_LOCATION.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_sa_location));
        ItemType.AUTO_SA_REPEATER.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_sa_repeater_select));
        ItemType.AUTO_SA_PDF_FILE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_auto_sa_pdf_file));


        //DisplaySetting & Recording Quality  (System)
        ItemType.SYSTEM_DISPLAY_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.display_setting));
        MenuType.SYSTEM_DISPLAY_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.display_setting));
        ItemType.SYSTEM_GRAPH_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.graph_setting));
        MenuType.SYSTEM_GRAPH_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.graph_setting));
        //Screen Recording
        ItemType.SYSTEM_SCREEN_RECORDING_QUALITY_MENU.setTitle(INSTANCE.GetContext().getString(R.string.recording_quality));
        MenuType.SYSTEM_RECORDING_QUALITY.setTitle(INSTANCE.GetContext().getString(R.string.recording_quality));
        ItemType.SYSTEM_SCREEN_RECORDING_QUALITY_MID.setTitle(INSTANCE.GetContext().getString(R.string.quality_medium));
        ItemType.SYSTEM_SCREEN_RECORDING_QUALITY_HIGH.setTitle(INSTANCE.GetContext().getString(R.string.quality_high));

        //Result Data Tab
        ItemType.MEAS_RESULT_MODE_RETURN.setTitle(INSTANCE.GetContext().getString(com.alvivo.lib.contents.R.string.back));
        ItemType.MEAS_RESULT_DATA_COPY.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_meas_result_data_copy));

        //setting menu List
        MenuType.SYSTEM_DISPLAY_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.display_setting));
        MenuType.SYSTEM_GRAPH_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.graph_setting));
        MenuType.SYSTEM_RECORDING_QUALITY.setTitle(INSTANCE.GetContext().getString(R.string.recording_quality));
        ItemType.GLOBAL_AUTO_TEST_MENU.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_global_auto_test));

        // Phones get single-line titles: line breaks in the current titles are removed. toTitle
        // reads the title as it stands at this point, so items set earlier in this method are
        // stripped after loading. Others are stripped from whatever they held before. An item
        // keeps the stripped form only if no later statement sets it again. SE, REF_TRACE_LOAD,
        // REF_TRACE_LOAD_MENU and IF_MODE are all set again further down, so for them the later
        // value is what remains.
        if(!isTablet) {
            ItemType.IF_MODE.setTitle(ItemType.IF_MODE.toTitle().replaceAll("\n", ""));
            ItemType.SYSTEM_GRAPH_SP_ENACTIVE_LINE_ALPHA.setTitle(ItemType.SYSTEM_GRAPH_SP_ENACTIVE_LINE_ALPHA.toTitle().replaceAll("\n", ""));
            ItemType.DEBUG_TEST_11.setTitle(ItemType.DEBUG_TEST_11.toTitle().replaceAll("\n", ""));

            ItemType.REF_TRACE_LOAD.setTitle(ItemType.REF_TRACE_LOAD.toTitle().replaceAll("\n", ""));
            ItemType.REF_TRACE_LOAD_MENU.setTitle(ItemType.REF_TRACE_LOAD_MENU.toTitle().replaceAll("\n", ""));
            ItemType.SPECTRUM_MENU_MODE.setTitle(ItemType.SPECTRUM_MENU_MODE.toTitle().replaceAll("\n", ""));
            ItemType.SE.setTitle(ItemType.SE.toTitle().replaceAll("\n", ""));
            ItemType.HD.setTitle(ItemType.HD.toTitle().replaceAll("\n", ""));
            ItemType.UNF.setTitle(ItemType.UNF.toTitle().replaceAll("\n", ""));
            ItemType.SP_IH.setTitle(ItemType.SP_IH.toTitle().replaceAll("\n", ""));
            ItemType.HD_THRESHOLD_2ND.setTitle(ItemType.HD_THRESHOLD_2ND.toTitle().replaceAll("\n", ""));
            ItemType.HD_THRESHOLD_3RD.setTitle(ItemType.HD_THRESHOLD_3RD.toTitle().replaceAll("\n", ""));

        }

        ItemType.EIRP_MEAS_COUNT.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_meas_table));
        ItemType.EIRP_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_meas_mode));
        ItemType.EIRP_COMMON_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_setting));
        ItemType.EIRP_ANTENNA_GAIN.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_antenna_gain));
        ItemType.EIRP_CABLE_LOSS.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_cable_loss));
        ItemType.EIRP_RX_POWER.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_rx_power));
        ItemType.EIRP_BEAM_PATTERN_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_beam_pattern_setting));
        ItemType.EIRP_BEAM_PATTERN_VIEW_MODE.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_pattern_view));
        ItemType.EIRP_BEAM_PATTERN_TABLE.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_pattern_table));
        ItemType.EIRP_MEAS_OPTION.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_meas_option));
        ItemType.EIRP_MEAS_OPTION_PCI_FIX.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_pci_fix));
        ItemType.EIRP_MEAS_OPTION_BEAM_FIX.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_beam_fix));

        // These NR5G menus take the same resources as the matching EIRP items above, so the menu
        // header matches the item that opens it.
        MenuType.NR5G_EIRP_COMMON_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_setting));
        MenuType.NR5G_EIRP_BEAM_PATTERN_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_beam_pattern_setting));
        MenuType.NR5G_EIRP_MEAS_OPTION.setTitle(INSTANCE.GetContext().getString(R.string.menu_title_eirp_meas_option));

        //PCI Scan
        ItemType.PCI_SCAN_VIEW_TYPE.setTitle(INSTANCE.GetContext().getString(R.string.pci_scan_view_type));
        ItemType.PCI_SCAN_VIEW_TYPE_SUMMARY.setTitle(INSTANCE.GetContext().getString(R.string.pci_scan_view_type_summary));
        ItemType.PCI_SCAN_VIEW_TYPE_DETAIL.setTitle(INSTANCE.GetContext().getString(R.string.pci_scan_view_type_detail));
        ItemType.PCI_SCAN_VIEW_TYPE_MAP.setTitle(INSTANCE.GetContext().getString(R.string.pci_scan_view_type_map));
        ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT.setTitle(INSTANCE.GetContext().getString(R.string.pci_scan_menu_freq_select));
        MenuType.PCI_SCAN_VIEW_TYPE.setTitle(INSTANCE.GetContext().getString(R.string.pci_scan_view_type));
        MenuType.PCI_SCAN_SELECT_FREQ_IDX_SELECT.setTitle(INSTANCE.GetContext().getString(R.string.pci_scan_menu_freq_select));

        //csa에서 automeas type
        //Present Name
        ParameterDefineSettingCSA.TEST_TYPE.STATION.setName(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.content_auto_meas_type_station));
        ParameterDefineSettingCSA.TEST_TYPE.ACCEPTANCE.setName(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.content_auto_meas_type_acceptance));
        ParameterDefineSettingCSA.TEST_TYPE.INDIVIDUAL.setName(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.content_auto_meas_type_individual));

        ParameterDefineSettingCSA.STATION_TYPE.STATION.setName(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.content_auto_search_type_station));
        ParameterDefineSettingCSA.STATION_TYPE.REPEATER.setName(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.content_auto_search_type_optic_repeater));
        ParameterDefineSettingCSA.STATION_TYPE.RF.setName(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.content_auto_search_type_rf_repeater));
        ParameterDefineSettingCSA.STATION_TYPE.LORA.setName(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.content_auto_search_type_lora));
        //pci scan menu mode 메뉴
        MenuType.PCI_SCAN_MODE_MENU.setTitle(INSTANCE.GetContext().getResources().getString(R.string.pci_scan_name));
        ItemType.PCI_SCAN_MENU_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.pci_scan_name));
        ItemType.PCI_SCAN_MENU.setTitle(INSTANCE.GetContext().getResources().getString(R.string.pci_scan_name));
        //pci scan replay
        ItemType.PCI_SCAN_REPLAY.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_pci_scan_replay));
        MenuType.MODE.setTitle(INSTANCE.GetContext().getString(R.string.mode));
        MenuType.FREQUENCY.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_freq));
        MenuType.AMP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_amp));
        MenuType.TRACE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_trace));
        MenuType.SP_SEM_TRACE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_trace));
        MenuType.MARKER.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_marker));
        MenuType.PEAK_SEARCH.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_peak_marker));

        // Every technology's measurement menu shows the same text from one resource, so changing
        // that resource changes them all.
        MenuType.SP_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.meas));
        MenuType.WCDMA_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.meas));
        MenuType.NR5G_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.meas));
        MenuType.LTE_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.meas));
        MenuType.IH_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.meas));
        MenuType.EUM_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.meas));
        MenuType.XCAN_MEAS_MODE.setTitle(INSTANCE.GetContext().getString(R.string.meas));

        // All mode setup menus likewise share menu_item_setup.
        MenuType.SP_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.WCDMA_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.NR5G_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.LTE_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.PCI_SCAN_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.IH_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.AUTO_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.GLOBAL_AUTO_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.VSWR_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.DTF_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.OPM_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));

        MenuType.WIFI_SCAN_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.AUTO_SA_MODE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        //Measure Setting
        MenuType.SP_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));


        MenuType.LTE_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));

        MenuType.LTE_DL_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.LTE_CA_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));

        MenuType.WCDMA_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));

        MenuType.NR5G_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        MenuType.NR5G_DL_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));

        MenuType.XCAN_MEASURE_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup));
        // The LTE and NR5G profile menus share one resource.
        MenuType.LTE_STANDARD_PROFILE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup_profile));
        MenuType.NR5G_STANDARD_PROFILE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup_profile));
        //NR5G Graph Setting
        MenuType.NR5G_GRAPH_SETTING.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup_graph_setting));
        MenuType.NR5G_DL_CONST_CHANNEL_VIEW.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup_graph_setting_channel_view));
        MenuType.NR5G_SSB_LOCATION.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup_ssb_location));
        MenuType.NR5G_ANALYZER_TYPE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup_analyzer_type));

        MenuType.NR5G_MULTI_VIEW_SEL_GRAPH.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_setup_spectrum_select));

        MenuType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_sweep_time));
        MenuType.TIME_GATE_MENU.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate));
        MenuType.TIME_GATE_SOURCE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_source));

        MenuType.TRACE_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_mode));
        MenuType.TRACE_TYPE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_type));
        MenuType.TRACE_DETECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_detector));
        MenuType.SP_SEM_TRACE_CH_DETECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_ch_detector));
        MenuType.SP_SEM_TRACE_OFFSET_DETECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_offset_detector));

        MenuType.MARKER_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_select));
        MenuType.MARKER_TYPE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_type));
        MenuType.MARKER_TRACE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_trace));
        MenuType.MARKER_REL.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_relative));
        MenuType.PEAK_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_peak_select));

        MenuType.SP_ACLR_CARRIER_SETTING.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_carrier_setup));
        MenuType.SP_SEM_REF_CH_SETTING.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_carrier_setup));

        //Item Name
        ItemType.SWEPT_SA.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_spectrum));
        // Replaces the title that the phone branch above stripped of line breaks, so SE ends with
        // the resource text as is.
        ItemType.SE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_se));

        ItemType.NR5G_EIRP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_eirp));
        ItemType.NR5G_CONSTELLATION.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_constellation));
        ItemType.NR5G_ERROR_VECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_error_vector));
        ItemType.NR5G_MULTI_VIEW.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_multiview));

        ItemType.LTE_CONSTELLATION.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_constellation));
        ItemType.LTE_ERROR_VECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_error_vector));
        ItemType.LTE_MQS.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_mqs));
        ItemType.LTE_CARRIER_AGGREGATION.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_lte_carrier_aggregation));

        ItemType.WCDMA_CODE_DOMAIN.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_cdp));
        ItemType.WCDMA_MA_POLAR_VECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.meas_name_ma));

        //Spectrogram
        ItemType.SYSTEM_GRAPH_SPECTROGRAM_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_spectrogram_mode));
        ItemType.SYSTEM_GRAPH_SPECTROGRAM_SETUP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_spectrogram_setup));
        // These labels come from the com.alvivo.lib resources, a different R than the app's
        // own.
        ItemType.SYSTEM_GRAPH_SPECTROGRAM_LEGEND_COLOR_LEVEL_MODE.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.color_level));
        ItemType.SYSTEM_GRAPH_SPECTROGRAM_LEGEND_COLOR_LEVEL.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.color_level_value));

        //SA
        ItemType.SA_FREQUENCY_BOUNDARY_STATE.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.frequency_boundary));
        ItemType.SA_FREQUENCY_BOUNDARY.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.frequency_boundary_setup));
        //View
        ItemType.SP_RTSA_STATE.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.spectrum_hitmap));
        //Setting
        ItemType.SP_RTSA.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.spectrum_hitmap_setup));
        //Spectrum menu
        ItemType.CENTER_FREQ.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_center_freq));
        ItemType.START_FREQ.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_start_freq));
        ItemType.STOP_FREQ.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_stop_freq));
        ItemType.FREQ_WHEEL_STEP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_freq_step));

        ItemType.FULL_SPAN.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_full_span));
        ItemType.LAST_SPAN.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_last_span));
        ItemType.AUTO_SCALE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_auto_scale));

        ItemType.ATTENUATOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_atten));
        ItemType.LNA_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_pre_amp_mode));
        ItemType.LNA.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_pre_amp));

        ItemType.TRACE_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_mode));
        ItemType.TRACE_TYPE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_type));
        ItemType.TRACE_DETECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_detector));
        ItemType.SEM_TRACE_CH_DETECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_ch_detector));
        ItemType.SEM_TRACE_OFFSET_DETECTOR.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_offset_detector));
        ItemType.TRACE_MODE_AVERAGE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_average));
        // Same for REF_TRACE_LOAD and REF_TRACE_LOAD_MENU: the phone-only stripping above is
        // replaced by the raw resource text here.
        ItemType.REF_TRACE_LOAD.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_ref_trace_load));
        ItemType.REF_TRACE_LOAD_MENU.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_ref_trace_load));
        ItemType.REF_TRACE_ON_OFF.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_trace_ref_trace_state));

        ItemType.MARKER_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_select));
        ItemType.MARKER_TYPE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_type));
        ItemType.MARKER_FREQUENCY.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_freq));
        ItemType.MARKER_RELATIVE_FREQUENCY.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_relative_freq));
        ItemType.MARKER_FREQUENCY_WHEEL_STEP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_freq_step));
        ItemType.MARKER_VALUE_FOR_XCAN_DTF.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_location));
        ItemType.MARKER_TRACE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_trace));
        ItemType.MARKER_POWER.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_fix_power));
        ItemType.MARKER_REL.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_relative));
        ItemType.MARKER_CENTER.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_center));
        ItemType.MARKER_ALL_OFF.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_marker_all_off));

        ItemType.PEAK_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R
                .string.menu_item_peak_select));
        ItemType.PEAK_CENTER.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_peak_center));
        ItemType.PEAK_CONTINUS.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_peak_continuous));
        ItemType.PEAK_SEARCH.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_peak));
        ItemType.PEAK_PREV.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_peak_prev));
        ItemType.PEAK_NEXT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_peak_next));
        //Profile Common
        ItemType.STANDARD_PROFILE_BAND.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_profile_band));
        ItemType.STANDARD_PROFILE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_profile));
        //NR
        ItemType.NR5G_STANDARD_PROFILE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_profile));
        ItemType.MEAS_MENU_DL_SSB_PERIODICITY.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_time_interval));
        MenuType.NR5G_DL_SSB_PERIODICITY.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_time_interval));
        //Marker
        ItemType.PEAK_NEXT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_peak_next));
        //SSB OFFSET & Band Config
        ItemType.MEAS_MENU_SSB_LOCATION.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_ssb_location));
        ItemType.MEAS_MENU_SSB_LOCATION_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_ssb_location_select));
        ItemType.MEAS_MENU_BAND_CONFIG.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_ssb_location_offset_config));
        ItemType.MEAS_MENU_BAND_CONFIG_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_ssb_location_offset_config));
        ItemType.MEAS_MENU_OFFSET_CONFIG.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_ssb_location_offset_config));
        ItemType.MEAS_MENU_OFFSET_CONFIG_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_ssb_location_offset_config));

        //Timegate
        ItemType.TIME_GATE_MENU.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate));
        ItemType.TIME_GATE_STATE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_state));
        //View
        ItemType.TIME_GATE_VIEW_STATE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_view_state));
        ItemType.TIME_GATE_VIEW_SWEEP_TIME.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_sweep_time));
        ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_sweep_time));
        //Setting
        ItemType.TIME_GATE_DELAY.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_delay));
        ItemType.TIME_GATE_LENGTH.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_length));
        ItemType.TIME_GATE_SOURCE_MENU.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_timegate_source));
        ItemType.PCI_SCAN_TIME_GATE_SOURCE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_pci_scan_timegate_source));
        MenuType.PCI_SCAN_TIME_GATE_SOURCE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_pci_scan_timegate_source));

        //Analyzer Type
        ItemType.MEAS_MENU_DL_ANAL_TYPE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_analyzer_type));

        //Test Model (ONLY dl)
        ItemType.MEAS_MENU_DL_TEST_MODEL.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_test_model));

        //Frame Structure
        ItemType.MEAS_MENU_DL_SUBFRAME.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_subframe));

        ItemType.MEAS_MENU_DL_SLOT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_slot));
        ItemType.FRAME_DL_SLOT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_frame_structure_dl_slot));
        ItemType.FRAME_DL_SYMBOL.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_frame_structure_dl_symbol));
        ItemType.FRAME_UL_SLOT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_frame_structure_ul_slot));
        ItemType.FRAME_UL_SYMBOL.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_frame_structure_ul_symbol));

        //Graph Setting
        ItemType.GRAPH_SETTING.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_graph_setting));
        // This is the last assignment of SYSTEM_GRAPH_SETTING in this method, so its title ends up
        // as menu_item_setup_graph_setting rather than either of the two earlier resources.
        ItemType.SYSTEM_GRAPH_SETTING.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_graph_setting));
        ItemType.MEAS_MENU_DL_CONST_CHANNEL_VIEW.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_graph_setting_channel_view));
        ItemType.MEAS_MENU_DL_CONST_GUIDE_LINE_STATE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_graph_setting_guide_line));
        ItemType.MEAS_MENU_DL_SCALE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_graph_setting_scale));

        ItemType.MULTI_VIEW_SEL_GRAPH.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_setup_spectrum_select));

        ItemType.SYSTEM_HOTSPOT_CONNECTION_STATUS.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_hotspot_connection_detail));

        ItemType.SYSTEM_RELATED_APPS.setTitle(INSTANCE.GetContext().getResources().getString(R.string.app_shortcut));

        //View type
        ItemType.PCI_SCAN_VIEW_TYPE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_pci_view_type));
        ItemType.IF_VIEW_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_pci_view_type));

        //Language config
        ItemType.SYSTEM_DISPLAY_LANGUAGE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.language));
        ItemType.SYSTEM_DISPLAY_LANGUAGE_KOREAN.setTitle(INSTANCE.GetContext().getResources().getString(R.string.korean));
        ItemType.SYSTEM_DISPLAY_LANGUAGE_ENGLISH.setTitle(INSTANCE.GetContext().getResources().getString(R.string.english));
        MenuType.SYSTEM_LANGUAGE_SETTING.setTitle(INSTANCE.GetContext().getResources().getString(R.string.language));

        ItemType.PCI_SCAN_TIME_OFFSET_REFERENCE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.pci_scan_setting_time_offset_reference));
        MenuType.PCI_SCAN_TIME_OFFSET_REFERENCE_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.pci_scan_setting_time_offset_reference));
        ItemType.PCI_SCAN_TIME_OFFSET_DELAY_SETTING.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_pci_scan_time_offset_delay_setting));

        ItemType.SYSTEM_APP_RELEASE_NOTE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_system_app_release_note));
        ItemType.PCI_SCAN_CSV_LOG_LIST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_pci_scan_replay));
        ItemType.WIFI_SCAN_MENU.setTitle(INSTANCE.GetContext().getResources().getString(R.string.tech_name_wifi_scan));
        //SE EXCLUDE
        MenuType.SP_SE_RANGE_SETUP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.range_setup));
        ItemType.SE_RANGE_SETUP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.range_setup));
        MenuType.SP_SE_EXCLUDE_BAND_SETUP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.exclude_band_setup));
        ItemType.SE_EXCLUDE_BAND_SETUP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.exclude_band_setup));
        MenuType.SP_SE_EXCLUDE_BAND_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.exclude_band));
        ItemType.SE_EXCLUDE_BAND_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.exclude_band));
        // The exclude band centre frequency reuses the generic centre frequency label.
        ItemType.SE_EXCLUDE_BAND_CENTER_FREQ.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_center_freq));

        MenuType.CONFORMANCE_TEST.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_auto_measurement));
        MenuType.CONFORMANCE_TEST_MEAS.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_auto_measurement));
        ItemType.CONFORMANCE_TEST.setTitle(INSTANCE.GetContext().getString(R.string.tech_name_auto_measurement));
        ItemType.CONFORMANCE_TEST_START.setTitle(INSTANCE.GetContext().getString(R.string.ct_auto_test_start));
        ItemType.CONFORMANCE_TEST_RESULT_LIST.setTitle(INSTANCE.GetContext().getString(R.string.ct_auto_test_result));

        //eum
        ItemType.EUM_MENU_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.tech_name_eum));
        ItemType.EUM_START_STOP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_eum_start));
        ItemType.EUM_IMPL_MANAGER.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_eum_implementation_manager));
        ItemType.EUM_FIELD_CHECK.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_eum_field_check));
        ItemType.EUM_RESULT_LIST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_eum_results));

        //private5g
        ItemType.PRIVATE5G_MENU_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.tech_name_private_5g));
        ItemType.PRIVATE5G_START_STOP.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_private5g_start));
        ItemType.PRIVATE5G_FIELD_CHECK.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_private5g_field_check));
        // An empty title, so this item shows no text.
        ItemType.PRIVATE5G_MEASURE_BLANK.setTitle("");

        ItemType.PRIVATE5G_STATION_TEST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.eum_dlg_mode_select_station_test));
        ItemType.PRIVATE5G_SERVICE_AREA_INDOOR_TEST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.eum_dlg_mode_select_indoor_abbr));
        ItemType.PRIVATE5G_SERVICE_AREA_OUTDOOR_TEST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.eum_dlg_mode_select_outdoor_abbr));
        ItemType.PRIVATE5G_OUTDOOR_FOOT_TEST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.eum_dlg_mode_select_outdoor_foot_abbr));
        ItemType.PRIVATE5G_OUTDOOR_DRONE_TEST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.eum_dlg_mode_select_outdoor_drone_abbr));

        ItemType.PRIVATE5G_RESULT_LIST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_private5g_results));

        ItemType.SE_EXCLUDE_BAND_PRESET.setTitle(INSTANCE.GetContext().getString(R.string.clear));
        ItemType.SE_EXCLUDE_BAND_ALL_PRESET.setTitle(INSTANCE.GetContext().getString(R.string.all_clear));

        ItemType.CATEGORY_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_standard));
        MenuType.CATEGORY_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_standard));
        ItemType.LIMIT_POWER_TYPE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_radiated_type));
        MenuType.LIMIT_POWER_TYPE_SETUP.setTitle(INSTANCE.GetContext().getString(R.string.menu_radiated_type));
        ItemType.LIMIT_OUTPUT_POWER_DBM.setTitle(INSTANCE.GetContext().getString(R.string.menu_output_power));
        ItemType.LIMIT_OUTPUT_POWER_WATT.setTitle(INSTANCE.GetContext().getString(R.string.menu_output_power));
        ItemType.LIMIT_OUTPUT_POWER_UNIT.setTitle(INSTANCE.GetContext().getString(R.string.menu_output_power_unit));

        ItemType.LIMIT_POWER_TYPE_CONDUCTED_TAB.setTitle(INSTANCE.GetContext().getString(R.string.text_conducted));
        ItemType.LIMIT_POWER_TYPE_CONDUCTED_TOTAL_POWER.setTitle(INSTANCE.GetContext().getString(R.string.text_conducted));
        // Descriptions are kept apart from titles. The TAB and TRP descriptions are fixed
        // literals, while the total power one is localized. LIMIT_POWER_TYPE_OTA_TRP gets only its
        // description here, not a title.
        ItemType.LIMIT_POWER_TYPE_CONDUCTED_TAB.setDescriptionStr("(TAB)");
        ItemType.LIMIT_POWER_TYPE_CONDUCTED_TOTAL_POWER.setDescriptionStr(INSTANCE.GetContext().getString(R.string.text_total_power));
        ItemType.LIMIT_POWER_TYPE_OTA_TRP.setDescriptionStr("(TRP)");

        //XCAN

        ItemType.XCAN_MENU_MODE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.xcan_tech_menu_name));
        ItemType.DTF_DISTANCE.setTitle(INSTANCE.GetContext().getString(R.string.xcan_distance));
        ItemType.DTF_VELOCITY.setTitle(INSTANCE.GetContext().getString(R.string.xcan_prop_velocity));
        ItemType.DTF_CABLE_LOSS.setTitle(INSTANCE.GetContext().getString(R.string.xcan_cable_loss));
        // The XCAN system items reuse the general about, firmware update and system check labels.
        ItemType.SYSTEM_XCAN_INFO.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_info_about));
        ItemType.SYSTEM_XCAN_FW.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_info_fw_update));
        ItemType.SYSTEM_XCAN_CONDITION_CHECK.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_system_check));
        ItemType.SYSTEM_XCAN_CALIBRATION.setTitle(INSTANCE.GetContext().getString(R.string.xcan_calibration));
        ItemType.SYSTEM_XCAN_CALIBRATION_CAL_FILE_SELECT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.xcan_calibration_file_select));
        ItemType.SYSTEM_XCAN_CALIBRATION_USER_CAL_START.setTitle(INSTANCE.GetContext().getResources().getString(R.string.xcan_calibration_start));
        // Same pattern with an "XCAN " prefix for the item and its menu.
        ItemType.SYSTEM_XCAN_DEBUG.setTitle("XCAN "+INSTANCE.GetContext().getString(R.string.menu_item_name_system_debug));
        MenuType.SYSTEM_XCAN_DEBUG.setTitle("XCAN "+INSTANCE.GetContext().getString(R.string.menu_item_name_system_debug));

        ItemType.SYSTEM_APPLICATION.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_system_application));
        ItemType.SYSTEM_NETWORK.setTitle(INSTANCE.GetContext().getResources().getString(R.string.menu_item_name_system_network));
        MenuType.SYSTEM_IXA_GUIDE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.text_ixa_guide));
        ItemType.SYSTEM_IXA_GUIDE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.text_ixa_guide));
        ItemType.SYSTEM_IXA_GUIDE_CONFORMANCE_TEST.setTitle(INSTANCE.GetContext().getResources().getString(R.string.text_ixa_guide_conformance_test));
        MenuType.SYSTEM_XCAN_GUIDE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.text_xcan_guide));
        ItemType.SYSTEM_XCAN_GUIDE.setTitle(INSTANCE.GetContext().getResources().getString(R.string.text_xcan_guide));
        ItemType.SYSTEM_XCAN_GUIDE_TEST_N_REPORT.setTitle(INSTANCE.GetContext().getResources().getString(R.string.text_xcan_guide_test_n_report));
        ItemType.SYSTEM_XCAN_GUIDE_CALIBRATION.setTitle(INSTANCE.GetContext().getResources().getString(R.string.text_xcan_guide_calibration));

        ItemType.SP_IH_DETECTION_BAND_SETTING.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.interference_hunting_scenario)); // band setting
        ItemType.SP_IH_DETECTION_TYPE.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.detection_type));
        ItemType.SP_IH_DETECTION_ALARM.setTitle(INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.detection_alarm));


        // The alpha byte is FF, so the emphasis colour is fully opaque. The same value is used for
        // the interference finder title and for the demodulation titles below.
        int textEmphasisColor = Color.parseColor("#FFED7A2B");

        //Setup하위 메뉴 Title수정
        String itemTitleStr = String.format(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_tech));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(itemTitleStr);
        // The span covers the last four characters of the resource string, so that string must be
        // at least four characters long; a shorter one gives a negative start and setSpan throws.
        // For a ten-character title the highlighted range is 6 to 10.
        stringBuilder.setSpan(new ForegroundColorSpan(textEmphasisColor),
                itemTitleStr.length() - 4, itemTitleStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ItemType.IF_MODE.setTitleSpnBuilder(stringBuilder);
        // The plain title is set from the same resource the spanned builder was built from, so
        // both carry identical text. This assignment also replaces the line-break stripping done
        // for phones earlier, so IF_MODE keeps the resource text as is.
        ItemType.IF_MODE.setTitle(INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_tech));

        // This reads whatever title SYSTEM_PARAMETER_PRESET_ALL already holds. Nothing in this
        // method sets it, so the green span wraps the title as it was before the call.
        itemTitleStr = ItemType.SYSTEM_PARAMETER_PRESET_ALL.toTitle();
        stringBuilder = new SpannableStringBuilder(itemTitleStr);

        // The span runs over the whole title. An empty title would give a zero-length exclusive
        // span, which colours nothing.
        stringBuilder.setSpan(new ForegroundColorSpan(INSTANCE.GetContext().getResources().getColor(com.alvivo.lib.contents.R.color.menu_text_green)),
                0, itemTitleStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ItemType.SYSTEM_PARAMETER_PRESET_ALL.setTitleSpnBuilder(stringBuilder);

        // This block must stay after the titles of these items are set above, because it copies
        // each current title into its spanned builder. WCDMA_MA_ERROR_VECTOR is not set in this
        // method, so its existing title is used.
        ItemType[] demod = {ItemType.LTE_CONSTELLATION, ItemType.LTE_ERROR_VECTOR, ItemType.LTE_MQS
                , ItemType.LTE_CARRIER_AGGREGATION, ItemType.WCDMA_CODE_DOMAIN, ItemType.WCDMA_MA_POLAR_VECTOR, ItemType.WCDMA_MA_ERROR_VECTOR
                , ItemType.NR5G_CONSTELLATION, ItemType.NR5G_ERROR_VECTOR, ItemType.NR5G_MULTI_VIEW, ItemType.NR5G_EIRP};

        // Highlight the part of each title from "(" on, or nothing when there is none
        int strIdx;
        for(ItemType type : demod) {
            itemTitleStr = type.toTitle();
            stringBuilder = new SpannableStringBuilder(itemTitleStr);
            // indexOf returns -1 when there is no "(", and the <= 0 test also treats a "(" at
            // index 0 as absent. In both cases the start moves to the end, the span is empty and
            // the title is not coloured. Example: "Constellation (DL)" has "(" at index 14 and
            // length 18, so characters 14 to 18 are highlighted.
            strIdx = itemTitleStr.indexOf("(");
            if(strIdx <= 0)
                strIdx = itemTitleStr.length();

            stringBuilder.setSpan(new ForegroundColorSpan(textEmphasisColor),
                    strIdx, itemTitleStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            type.setTitleSpnBuilder(stringBuilder);
        }
    }

}
