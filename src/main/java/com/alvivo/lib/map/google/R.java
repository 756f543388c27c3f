package com.alvivo.lib.map.google;

public final class R {
    private R() {
    }

    public static final class array {
        public static int coverage_color_gradation_range1 = 2130903040;
        public static int coverage_color_gradation_range2 = 2130903041;
        public static int coverage_color_range1 = 2130903042;
        public static int coverage_color_range2 = 2130903043;
        public static int coverage_pci_range = 2130903044;
        public static int coverage_rsrp_range = 2130903045;
        public static int coverage_rsrq_range = 2130903046;
        public static int coverage_rssi_range = 2130903047;
        public static int coverage_sinr_range = 2130903048;
        public static int ulns_color_range_end = 2130903069;
        public static int ulns_color_range_start = 2130903070;
        public static int ulns_parm_range = 2130903071;

        private array() {
        }
    }

    public static final class color {
        public static int ulns_color_range_end_color_1 = 2131100032;
        public static int ulns_color_range_end_color_2 = 2131100033;
        public static int ulns_color_range_end_color_3 = 2131100034;
        public static int ulns_color_range_end_color_4 = 2131100035;
        public static int ulns_color_range_end_color_5 = 2131100036;
        public static int ulns_color_range_front_color_1 = 2131100037;
        public static int ulns_color_range_front_color_2 = 2131100038;
        public static int ulns_color_range_front_color_3 = 2131100039;
        public static int ulns_color_range_front_color_4 = 2131100040;
        public static int ulns_color_range_front_color_5 = 2131100041;

        private color() {
        }
    }

    public static final class drawable {
        public static int abc_ic_star_black_36dp = 2131230760;
        public static int corner_round = 2131231066;
        public static int fov_blue = 2131231132;
        public static int ic_sp_ih_map_marker = 2131231286;
        public static int ic_sp_ih_map_marker_focus = 2131231287;
        public static int legend_1 = 2131231407;
        public static int legend_2 = 2131231408;
        public static int legend_gradation_1 = 2131231409;
        public static int legend_gradation_2 = 2131231410;
        public static int location_icon_off = 2131231416;
        public static int location_icon_on = 2131231417;
        public static int map_button = 2131231453;
        public static int marker_blue = 2131231455;
        public static int marker_blue2 = 2131231456;
        public static int marker_green = 2131231465;
        public static int marker_green2 = 2131231466;
        public static int marker_red = 2131231467;
        public static int marker_red2 = 2131231468;
        public static int nr5g_pci_map_color_legend_rssi = 2131231518;
        public static int nr5g_pci_map_color_legend_ssb_idx = 2131231519;
        public static int radio_button_selector = 2131231622;
        public static int radio_button_text_selector = 2131231623;
        public static int start_measuring_graph_close_touched = 2131231716;
        public static int ulns_legend = 2131231865;
        public static int x_marker_blue = 2131231901;
        public static int x_marker_orange = 2131231902;
        public static int x_marker_purple = 2131231903;
        public static int x_marker_red = 2131231904;
        public static int zoom_in = 2131231908;
        public static int zoom_out = 2131231909;

        private drawable() {
        }
    }

    public static final class id {
        public static int title = 2131364474;
        public static int tv_cinr = 2131365328;
        public static int tv_pci = 2131365501;
        public static int tv_rsrp = 2131365508;
        public static int tv_rsrq = 2131365509;
        public static int tv_ssb = 2131365545;
        public static int tv_time = 2131365552;
        public static int tv_time_offset = 2131365553;

        private id() {
        }
    }

    public static final class layout {
        public static int content_pci_scan_marker_info = 2131558527;
        public static int custom_info_content = 2131558579;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131820855;
        public static int ixa_1x_google_maps_api = 2131821773;
        public static int ixa_2x_google_maps_api = 2131821774;
        public static int ixa_4x_google_maps_api = 2131821775;

        private string() {
        }
    }
}
