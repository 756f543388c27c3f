package com.alvivo;

public final class R {
    public static final class id {
        public static int tv_dlg_sys_console_title_text = 2131365426;
        public static int tv_dlg_sys_net_setting_wifi_ch_type = 2131365427;
        public static int tv_dlg_sys_title_menu_tree_list_item_dividing_line = 2131365428;
        public static int tv_dlg_sys_title_menu_tree_list_item_text = 2131365429;
        public static int tv_dlg_sys_title_menu_tree_list_item_text_arrow = 2131365430;

        public static int tv_dlul_rssi_value    = 2131365452;
        public static int tv_dlul_rssi_unit     = 2131365451;
        public static int tv_dlul_rssi_limit    = 2131365449;
        public static int tv_dlul_rssi_result   = 2131365450;
        public static int tv_dlul_rsrp_value    = 2131365444;
        public static int tv_dlul_rsrp_unit     = 2131365443;
        public static int tv_dlul_rsrp_limit    = 2131365441;
        public static int tv_dlul_rsrp_result   = 2131365442;
        public static int tv_dlul_rsrq_value    = 2131365448;
        public static int tv_dlul_rsrq_unit     = 2131365447;
        public static int tv_dlul_rsrq_limit    = 2131365445;
        public static int tv_dlul_rsrq_result   = 2131365446;
        public static int tv_dlul_sinr_value    = 2131365456;
        public static int tv_dlul_sinr_unit     = 2131365455;
        public static int tv_dlul_sinr_limit    = 2131365453;
        public static int tv_dlul_sinr_result   = 2131365454;
        public static int tv_dlul_pci_value     = 2131365440;
        public static int tv_dlul_pci_unit      = 2131365439;
        public static int tv_dlul_pci_limit     = 2131365437;
        public static int tv_dlul_pci_result    = 2131365438;
        public static int tv_dlul_dlul_value    = 2131365436;
        public static int tv_dlul_dlul_unit     = 2131365435;
        public static int tv_dlul_dlul_limit    = 2131365433;
        public static int tv_dlul_dlul_result   = 2131365434;

        public static int tv_dlg_title_layout   = 2131365432;
        public static int tv_dlg_title          = 2131365431;

        public static int tv_eum_message_text   = 2131365457;
        public static int tv_eum_message_title  = 2131365458;
        public static int tv_file_name          = 2131365459;
        public static int tv_freq               = 2131365460;
        public static int tv_freq_idx           = 2131365461;
        public static int tv_freq_name          = 2131365462;

        public static int tv_gate_ext           = 2131365464;
        public static int tv_gate_ext_ex        = 2131365465;
        public static int tv_gate_gps           = 2131365466;
        public static int tv_gate_gps_ex        = 2131365467;
        public static int tv_gate_state_name    = 2131365468;

        public static int tv_graph_setting_name = 2131365472;
        public static int tv_ixa2_mark          = 2131365474;
        public static int tv_log_file_comment   = 2131365480;
        public static int tv_log_file_meas_date = 2131365481;
        public static int tv_meas_point_count   = 2131365490;
        public static int tv_ref_trace_item_name = 2131365506;
        public static int tv_ref_trace_item_time = 2131365507;
        public static int tv_ssb_freq           = 2131365546;
        public static int tv_sys_state_load_item_comment = 2131365549;
        public static int tv_sys_state_load_item_time = 2131365550;
        public static int tv_time_offset_delay_manual = 2131365554;
        public static int tv_title_full_screen  = 2131365555;
        public static int tv_title_menu_gallery = 2131365556;
        public static int tv_title_menu_log_file_list = 2131365557;
        public static int tv_title_menu_manual_test = 2131365558;
        public static int tv_title_menu_ota_calculate = 2131365559;
        public static int tv_title_menu_register = 2131365560;
        public static int tv_title_menu_screen_lock = 2131365561;
        public static int tv_title_menu_support_customer = 2131365562;

        public static int userID               = 2131365601;
        public static int vAppIcon             = 2131365602;

        public static int value_container      = 2131365607;
        public static int voiceWaveView        = 2131365617;
        public static int wakeUpNotification   = 2131365618;

        public static int wheel                = 2131365630;
        public static int wifi_ssid            = 2131365645;

        private id() {}
    }

    public static final class layout {
        public static int conformance_test_menu_item                = 2131558436;

        public static int dlg_alert_basic_layout                    = 2131558602;
        public static int dlg_alert_basic_scroll_layout             = 2131558603;
        public static int dlg_alert_check_box_item                  = 2131558604;
        public static int dlg_alert_check_box_select_layout         = 2131558605;
        public static int dlg_alert_conformance_test_port_spinner_lyaout = 2131558606;
        public static int dlg_alert_content_fw_backup_layout        = 2131558607;
        public static int dlg_alert_content_image_layout            = 2131558608;
        public static int dlg_alert_edit_layout                     = 2131558609;
        public static int dlg_alert_edit_layout2                    = 2131558610;
        public static int dlg_alert_eum_test_pci_spinner_layout     = 2131558611;
        public static int dlg_alert_license_layout                  = 2131558612;
        public static int dlg_alert_radio_select_layout             = 2131558613;
        public static int dlg_alert_rb_offset_k_ssb_setting         = 2131558614;
        public static int dlg_alert_section_layout                  = 2131558615;
        public static int dlg_alert_title_layout                    = 2131558616;

        // app
        public static int dlg_app_apk_download                      = 2131558617;
        public static int dlg_app_apk_download_server_select        = 2131558618;

        public static int dlg_auto_auth_picture                     = 2131558619;
        public static int dlg_auto_const_helper                     = 2131558620;
        public static int dlg_auto_device_setting                   = 2131558621;
        public static int dlg_auto_ref_clock_setting                = 2131558622;
        public static int dlg_auto_sa_create_report                 = 2131558623;
        public static int dlg_auto_sa_load_report                   = 2131558624;
        public static int dlg_auto_sa_load_report_item              = 2131558625;
        public static int dlg_auto_sa_location                      = 2131558626;
        public static int dlg_auto_sa_repeater_detail               = 2131558627;
        public static int dlg_auto_sa_repeater_select               = 2131558628;
        public static int dlg_auto_sa_repeater_select_item          = 2131558629;
        public static int dlg_auto_scenario_setting                 = 2131558630;
        public static int dlg_auto_scenario_setting_list_item       = 2131558631;
        public static int dlg_auto_scenario_setting_tech_spinner_item = 2131558632;
        public static int dlg_auto_service_type                     = 2131558633;
        public static int dlg_auto_station_search                   = 2131558634;
        public static int dlg_auto_station_search_list_item         = 2131558635;
        public static int dlg_auto_time_out                         = 2131558636;

        public static int dlg_capture_error                         = 2131558637;
        public static int dlg_capture_error_os15                    = 2131558638;
        public static int dlg_common_edit_text_input                = 2131558639;
        public static int dlg_common_marker_controller              = 2131558640;
        public static int dlg_common_marker_controller_list_view    = 2131558641;

        public static int dlg_conformance_test_complete             = 2131558643;
        public static int dlg_conformance_test_gps_check            = 2131558644;
        public static int dlg_conformance_test_guide                = 2131558645;
        public static int dlg_conformance_test_image_viewer         = 2131558646;
        public static int dlg_conformance_test_khons_result         = 2131558647;
        public static int dlg_conformance_test_load_param            = 2131558648;
        public static int dlg_conformance_test_location_select      = 2131558649;
        public static int dlg_conformance_test_max_hold_guide       = 2131558650;
        public static int dlg_conformance_test_mount_filter         = 2131558651;
        public static int dlg_conformance_test_report_create        = 2131558652;
        public static int dlg_conformance_test_result               = 2131558653;
        public static int dlg_conformance_test_result_file_list     = 2131558654;
        public static int dlg_conformance_test_result_file_list_item = 2131558655;
        public static int dlg_conformance_test_result_file_list_server = 2131558656;
        public static int dlg_conformance_test_result_test_environment_accuver = 2131558657;
        public static int dlg_conformance_test_result_test_environment_default = 2131558658;
        public static int dlg_conformance_test_result_test_environment_khons = 2131558659;

        public static int dlg_custom_keypad                         = 2131558662;
        public static int dlg_custom_keypad_ota                     = 2131558663;
        public static int dlg_custom_keypad_wheel                   = 2131558664;

        // device
        public static int dlg_device_guide_manager                  = 2131558666;
        public static int dlg_device_guide_manager_item             = 2131558667;

        public static int dlg_eum_assigned_task                     = 2131558668;
        public static int dlg_eum_assigned_task_item                = 2131558669;
        public static int dlg_eum_assigned_task_manager             = 2131558670;
        public static int dlg_eum_assigned_task_manager_item        = 2131558671;
        public static int dlg_eum_complete                          = 2131558672;
        public static int dlg_eum_indoor_floor_plan                 = 2131558673;
        public static int dlg_eum_indoor_result                     = 2131558674;
        public static int dlg_eum_interference_item                 = 2131558675;
        public static int dlg_eum_location                          = 2131558676;
        public static int dlg_eum_login                             = 2131558677;
        public static int dlg_eum_login_fail                        = 2131558678;
        public static int dlg_eum_message                           = 2131558679;
        public static int dlg_eum_mode_select                       = 2131558680;
        public static int dlg_eum_outdoor_result                    = 2131558681;
        public static int dlg_eum_pci_setting                       = 2131558682;
        public static int dlg_eum_report_create                     = 2131558683;
        public static int dlg_eum_result                            = 2131558684;
        public static int dlg_eum_result_file_list                  = 2131558685;
        public static int dlg_eum_result_file_list_item             = 2131558686;
        public static int dlg_eum_result_input                      = 2131558687;
        public static int dlg_eum_service_usage_area_indoor_result  = 2131558688;
        public static int dlg_eum_service_usage_area_outdoor_result = 2131558689;
        public static int dlg_eum_station_result                    = 2131558690;
        public static int dlg_eum_tdd_config                        = 2131558691;
        public static int dlg_eum_test_mode_select                  = 2131558692;

        public static int dlg_exit                                  = 2131558693;

        public static int dlg_file_manager                          = 2131558694;
        public static int dlg_file_manager_editor                   = 2131558695;
        public static int dlg_file_manager_item                     = 2131558696;

        public static int dlg_frequency_boundary_controller         = 2131558697;
        public static int dlg_frequency_boundary_shortcut           = 2131558698;
        public static int dlg_frequency_boundary_table_edit         = 2131558699;
        public static int dlg_frequency_boundary_table_edit_input_name = 2131558700;
        public static int dlg_frequency_boundary_table_edit_item    = 2131558701;
        public static int dlg_frequency_boundary_table_list         = 2131558702;
        public static int dlg_frequency_boundary_table_list_item    = 2131558703;

        // global
        public static int dlg_global_auto_test_operator_setting     = 2131558706;
        public static int dlg_global_auto_time_out                  = 2131558707;
        public static int dlg_global_bin_list_item                  = 2131558708;
        public static int dlg_global_bin_to_txt_for_debug           = 2131558709;
        public static int dlg_global_log_file_list                  = 2131558710;
        public static int dlg_global_log_file_list_item             = 2131558711;
        public static int dlg_global_test_comment_input             = 2131558712;

        public static int dlg_hotspot_ip_manual_input           = 2131558713;

        public static int dlg_if_session_closing                    = 2131558714;
        public static int dlg_if_session_closing_result_list_item   = 2131558715;

        public static int dlg_ih_detect_start                       = 2131558716;
        public static int dlg_ih_session_info                       = 2131558717;
        public static int dlg_ih_session_list                       = 2131558718;
        public static int dlg_ih_session_user_info                  = 2131558719;
        public static int dlg_ih_spur_session_list_item_content     = 2131558720;
        public static int dlg_ixa_system_check                      = 2131558721;

        public static int dlg_nr5g_eirp_pattern_setting             = 2131558722;
        public static int dlg_nr5g_eirp_pattern_setting_item        = 2131558723;
        public static int dlg_nr5g_eirp_pattern_setting_manager      = 2131558724;

        public static int dlg_osl_cal_processing                    = 2131558725;

        // ota
        public static int dlg_ota_calculator                        = 2131558726;
        public static int dlg_ota_calculator_file_list              = 2131558727;
        public static int dlg_ota_calculator_renewal                = 2131558728;

        // pci_scan
        public static int dlg_pci_scan_csv_log_info_item            = 2131558729;
        public static int dlg_pci_scan_csv_log_list                 = 2131558730;
        public static int dlg_pci_scan_csv_log_list_item            = 2131558731;
        public static int dlg_pci_scan_csv_log_list_server          = 2131558732;
        public static int dlg_pci_scan_freq_setting                 = 2131558733;
        public static int dlg_pci_scan_freq_setting_item            = 2131558734;
        public static int dlg_pci_scan_scan_stop                    = 2131558736;
        public static int dlg_pci_scan_scenario_create              = 2131558737;
        public static int dlg_pci_scan_scenario_edit                = 2131558738;
        public static int dlg_pci_scan_scenario_manager             = 2131558739;
        public static int dlg_pci_scan_scenario_manager_item        = 2131558740;
        public static int dlg_pci_scan_summary_graph_setting        = 2131558741;
        public static int dlg_pci_scan_summary_graph_setting_item   = 2131558742;
        public static int dlg_pci_scan_time_offset_delay_setting    = 2131558743;
        public static int dlg_pci_scan_time_offset_delay_setting_item = 2131558744;

        // private5g
        public static int dlg_private5g_assigned_task               = 2131558745;
        public static int dlg_private5g_assigned_task_item          = 2131558746;
        public static int dlg_private5g_assigned_task_manager       = 2131558747;
        public static int dlg_private5g_assigned_task_manager_item  = 2131558748;
        public static int dlg_private5g_complete                    = 2131558749;
        public static int dlg_private5g_indoor_floor_plan           = 2131558750;
        public static int dlg_private5g_indoor_result               = 2131558751;
        public static int dlg_private5g_input_parameter             = 2131558752;
        public static int dlg_private5g_interference_item           = 2131558753;
        public static int dlg_private5g_location                    = 2131558754;
        public static int dlg_private5g_message                     = 2131558755;
        public static int dlg_private5g_mode_select                 = 2131558756;
        public static int dlg_private5g_outdoor_result              = 2131558757;
        public static int dlg_private5g_pci_setting                 = 2131558758;
        public static int dlg_private5g_report_create               = 2131558759;
        public static int dlg_private5g_result                      = 2131558760;
        public static int dlg_private5g_result_file_list            = 2131558761;
        public static int dlg_private5g_result_file_list_item       = 2131558762;
        public static int dlg_private5g_result_input                = 2131558763;
        public static int dlg_private5g_service_usage_area_indoor_result = 2131558764;
        public static int dlg_private5g_service_usage_area_outdoor_result = 2131558765;
        public static int dlg_private5g_station_result              = 2131558766;
        public static int dlg_private5g_tdd_config                  = 2131558767;

        public static int dlg_progress_determinate                  = 2131558770;
        public static int dlg_quick_menu                            = 2131558773;
        public static int dlg_ref_trace_list_item                   = 2131558774;
        public static int dlg_ref_trace_load                        = 2131558775;

        // sp
        public static int dlg_sp_ih_compass_cal_guide               = 2131558776;
        public static int dlg_sp_ih_marker_info                     = 2131558777;
        public static int dlg_sp_ih_scenario_list                   = 2131558778;
        public static int dlg_sp_ih_scenario_section_edit           = 2131558779;

        public static int dlg_support_customer                      = 2131558780;

        public static int dlg_sys_title_menu_tree_list_item         = 2131558781;
        public static int dlg_system_about                          = 2131558782;
        public static int dlg_system_about_renewal                  = 2131558783;
        public static int dlg_system_alert_basic                    = 2131558784;
        public static int dlg_system_alert_basic_info               = 2131558785;
        public static int dlg_system_alert_basic_tip                = 2131558786;
        public static int dlg_system_alert_preamp_off               = 2131558787;
        public static int dlg_system_app_convert                    = 2131558788;
        public static int dlg_system_bluetooth                      = 2131558789;
        public static int dlg_system_bluetooth_item                 = 2131558790;
        public static int dlg_system_capture_data                   = 2131558791;
        public static int dlg_system_cloud_server_setting           = 2131558792;
        public static int dlg_system_compass_cal                    = 2131558793;
        public static int dlg_system_connect                        = 2131558794;
        public static int dlg_system_data_capture_local             = 2131558795;
        public static int dlg_system_data_capture_server            = 2131558796;
        public static int dlg_system_debug_mode                     = 2131558797;
        public static int dlg_system_device_bluetooth_scan_list     = 2131558798;
        public static int dlg_system_device_bluetooth_scan_list_item= 2131558799;
        public static int dlg_system_device_connection              = 2131558800;
        public static int dlg_system_device_list                    = 2131558801;
        public static int dlg_system_device_list_item               = 2131558802;
        public static int dlg_system_device_photo                   = 2131558803;
        public static int dlg_system_frequency_band_setting_global  = 2131558804;
        public static int dlg_system_frequency_band_setting_khons   = 2131558805;
        public static int dlg_system_frequency_band_setting_khons_5g = 2131558806;
        public static int dlg_system_frequency_band_setting_khons_lte = 2131558807;
        public static int dlg_system_frequency_band_setting_renewal = 2131558808;
        public static int dlg_system_frequency_band_setting_xcan    = 2131558809;
        public static int dlg_system_frequency_band_setting_xcan_sub = 2131558810;
        public static int dlg_system_global_register                = 2131558811;
        public static int dlg_system_gps_info                       = 2131558812;
        public static int dlg_system_hotspot_connection_detail      = 2131558813;
        public static int dlg_system_incorrect_connection           = 2131558814;
        public static int dlg_system_khons_login_info               = 2131558815;
        public static int dlg_system_khons_offset                   = 2131558816;
        public static int dlg_system_khons_password_change          = 2131558817;
        public static int dlg_system_khons_power                    = 2131558818;
        public static int dlg_system_khons_search                   = 2131558819;
        public static int dlg_system_khons_search_item              = 2131558820;
        public static int dlg_system_khons_sms                      = 2131558821;
        public static int dlg_system_license                        = 2131558822;
        public static int dlg_system_license_item                   = 2131558823;
        public static int dlg_system_loading                        = 2131558824;
        public static int dlg_system_meas_device_connect            = 2131558825;
        public static int dlg_system_network_device_number          = 2131558827;
        public static int dlg_system_network_setting                = 2131558828;
        public static int dlg_system_recode_screen                  = 2131558829;
        public static int dlg_system_register                       = 2131558830;
        public static int dlg_system_related_app_item               = 2131558831;
        public static int dlg_system_related_app_register           = 2131558832;
        public static int dlg_system_related_app_setup              = 2131558833;
        public static int dlg_system_related_apps                   = 2131558834;
        public static int dlg_system_remote_setting                 = 2131558835;

        public static int dlg_system_scpi_bluetooth                 = 2131558836;
        public static int dlg_system_scpi_local                     = 2131558837;
        public static int dlg_system_scpi_wifi                      = 2131558838;

        public static int dlg_system_screen_save                    = 2131558839;
        public static int dlg_system_server_login                   = 2131558840;
        public static int dlg_system_setting_guide                  = 2131558841;

        public static int dlg_system_user_preset                    = 2131558842;
        public static int dlg_system_user_preset_item               = 2131558843;
        public static int dlg_system_user_preset_server             = 2131558844;

        public static int dlg_system_voice_action                   = 2131558845;

        public static int dlg_system_wifi                           = 2131558846;

        public static int dlg_system_xcal_mobile_debugging          = 2131558847;
        public static int dlg_system_xcal_mobile_parameter_set      = 2131558848;

        public static int dlg_title_menu                            = 2131558849;
        public static int dlg_title_menu_tree                       = 2131558850;

        public static int dlg_usb_file_select                       = 2131558851;

        // xcan
        public static int dlg_xcan_auto_test_result                 = 2131558855;
        public static int dlg_xcan_auto_test_result_marker_cell_item = 2131558856;
        public static int dlg_xcan_auto_test_result_name_edit       = 2131558857;
        public static int dlg_xcan_calibration                      = 2131558858;
        public static int dlg_xcan_calibration_file_list            = 2131558859;
        public static int dlg_xcan_calibration_file_list_item       = 2131558860;
        public static int dlg_xcan_debug                            = 2131558861;
        public static int dlg_xcan_fw_update_file_list              = 2131558862;
        public static int dlg_xcan_system_check                     = 2131558863;
        public static int dlg_xcan_system_setting                   = 2131558864;
        public static int dlg_xcan_test_complete                    = 2131558865;
        public static int dlg_xcan_test_report_create               = 2131558866;
        public static int dlg_xcan_test_result                      = 2131558867;
        public static int dlg_xcan_test_result_file_list            = 2131558868;
        public static int dlg_xcan_test_result_file_list_item       = 2131558869;
        public static int dlg_xcan_test_result_marker_cell_item     = 2131558870;
        public static int dlg_xcan_test_result_name_edit            = 2131558871;
        public static int dlg_xcan_waveform_file_list               = 2131558872;
        public static int dlg_xcan_waveform_file_list_item          = 2131558873;

        public static int function_layout                           = 2131558878;

        public static int main_content_fragment_layout              = 2131558898;
        public static int main_menu_fragment_layout                 = 2131558899;

        public static int menu_item                                 = 2131558904;
        public static int menu_item_renewal                         = 2131558905;
        public static int move_remote_progress_view                 = 2131558906;

        public static int popup_progress                            = 2131558955;
        public static int popup_sp_trace                            = 2131558957;
        public static int popup_system_console                      = 2131558958;
        public static int preview_layout                            = 2131558959;

        public static int sub_menu_layout                           = 2131558969;
        public static int title_layout                              = 2131558985;

        public static int wake_up_notification                      = 2131558995;

        public static int wifi_ap_list_item                         = 2131558997;
        public static int view_measure_detail = 2131558993;
        public static int view_internal_storage_path           = 2131558989;
        public static int view_internal_storage_path_child     = 2131558990;
        public static int view_internal_storage_path_parent    = 2131558991;
        public static int view_xcan_debug                      = 2131558994;

        private layout() {}
    }

    public static final class raw {
        public static int auto_sa_model                  = 2131755008;
        public static int beep_2                         = 2131755009;
        public static int bm_active                      = 2131755010;
        public static int correct_2                      = 2131755011;
        public static int dingdong                       = 2131755012;
        public static int eum_account                    = 2131755013;
        public static int freqband                       = 2131755015;
        public static int frequency_boundary             = 2131755016;
        public static int global_auto_test_scenario_ob   = 2131755017;
        public static int itextkey                       = 2131755018;
        public static int ixa1_fw_z2g_base_version       = 2131755019;
        public static int ixa2_fw_z2g_base_version       = 2131755020;
        public static int ixa4_fw_z2g_base_version       = 2131755021;
        public static int korea_operator                 = 2131755023;
        public static int license_description           = 2131755024;
        public static int nr5g_raw_data_sample           = 2131755028;
        public static int ota_calculator                 = 2131755029;
        public static int preset_default_1x              = 2131755030;
        public static int preset_default_2x              = 2131755031;
        public static int preset_default_4x              = 2131755032;
        public static int preset_default_common          = 2131755033;
        public static int protocol_csa                   = 2131755034;
        public static int scenario_info_sample           = 2131755035;
        public static int scenario_type_5gnr             = 2131755036;
        public static int ssb_info                       = 2131755037;
        public static int trigger                        = 2131755039;
        public static int xcan_bandpreset                = 2131755040;
        public static int xcan_cable_setting             = 2131755041;
        public static int xcan_fw                        = 2131755042;
        public static int xcan_os                        = 2131755043;
        public static int xcan_test_cal_file             = 2131755044;

        private raw() {}
    }

    public static final class string {
        public static int access_service_guide = 2131820571;
        public static int accuver_system_link  = 2131820572;
        public static int add                  = 2131820574;
        public static int alert_auto_meas_connent_cable = 2131820576;
    }
}
