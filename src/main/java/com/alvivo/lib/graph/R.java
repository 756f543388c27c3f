package com.alvivo.lib.graph;

public final class R {
    private R() {}

    public static final class attr {
        public static int chartType = 2130968709;

        private attr() {}
    }

    public static final class color {
        public static int graph_color_type_1 = 2131099801;
        public static int graph_color_type_2 = 2131099802;
        public static int graph_color_type_3 = 2131099803;
        public static int graph_color_type_4 = 2131099804;
        public static int graph_color_type_5 = 2131099805;
        public static int graph_color_type_6 = 2131099806;

        private color() {}
    }

    public static final class dimen {
        public static int content_pci_scan_setting_item_height = 2131166324;
        public static int content_pci_scan_setting_item_margin_bottom = 2131166325;
        public static int content_pci_scan_setting_item_margin_top = 2131166326;
        public static int graph_info_margin_bottom = 2131166563;
        public static int graph_info_margin_left = 2131166564;
        public static int graph_info_margin_right = 2131166565;
        public static int graph_info_margin_top = 2131166566;
        public static int graph_info_text_size = 2131166567;
        public static int graph_y_unit_layout_size = 2131166570;
        public static int graph_y_unit_text_size = 2131166571;

        private dimen() {}
    }

    public static final class id {
        public static int gl_graph_surfaceview = 2131362708;
        public static int gl_map_graph_surfaceview = 2131362709;
        public static int info_graph_title = 2131362839;
        public static int layout_graph_title = 2131362902;
        public static int layout_marker_list = 2131362904;
        public static int layout_trace_info_list = 2131362926;
        public static int layout_y_unit = 2131362931;
        public static int overlay_layout = 2131363679;
        public static int traceInfo1 = 2131364525;
        public static int traceInfo2 = 2131364526;
        public static int traceInfo3 = 2131364527;
        public static int traceInfo4 = 2131364528;
        public static int traceInfo5 = 2131364529;
        public static int traceInfo6 = 2131364530;
        public static int tvDataOption = 2131364622;
        public static int tvMarkerInfo = 2131364767;
        public static int y_unit = 2131365652;

        private id() {}
    }

    public static final class layout {
        public static int container = 2131558437;
        public static int map_container = 2131558900;

        private layout() {}
    }

    public static final class string {
        public static int action_settings = 2131820573;
        public static int app_name = 2131820855;
        public static int hello_world = 2131821738;

        private string() {}
    }

    public static final class style {
        public static int GraphInfo_TextStyle = 2131886425;

        private style() {}
    }

    public static final class styleable {
        public static int GraphTypeLib_chartType = 0;
        public static int[] GraphTypeLib = {2130968709};

        private styleable() {}
    }
}
