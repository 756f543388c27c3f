/*
 * Shared drawing constants for the graph library: colours, line widths and alpha values for
 * spectrum traces, limit lines, gates, masks, bandwidth, ACLR regions, markers and signal domains.
 */
package com.alvivo.lib.graph;

import android.graphics.Color;

/**
 * Fields in an interface are implicitly public static final, so every reader shares one set of
 * values.
 */
public interface IGraphDefineSetting
{
    float SPECTRUM_LINE_WIDTH = 1;

    /**
     * Alpha values lie between 0 and 1: the active trace is fully opaque (1) and the ENACTIVE one
     * is half (0.5).
     */
    float SPECTRUM_TRACE_ALPHA_ACTIVE = 1.f;
    float SPECTRUM_TRACE_ALPHA_ENACTIVE = 0.5f;

    int SPECTRUM_LIMIT_LINE_COLOR = Color.GREEN;
    float SPECTRUM_LIMIT_LINE_WITDH = 2.0f;
    /**
     * The focus width is twice the normal limit line width (4 against 2).
     */
    float SPECTRUM_LIMIT_LINE_FOCUS_WITDH = 4.0f;
    float SPECTRUM_LIMIT_LINE_ALPHA = 0.8f;

    int GATE_LINE_COLOR = Color.GREEN;
    float GATE_LINE_WIDTH = 2.0f;
    float GATE_LINE_ALPHA = 0.7f;

    int GATE_TEXT_COLOR = Color.GREEN;

    //  spectrum SEM mask
    float SPECTRUM_SEM_MASK_LINE_WITDH = 5.0f;

    /**
     * The SEM mask background alpha (0.3) is twice the SE mask background alpha (0.15), though
     * both use gray.
     */
    float SPECTRUM_SEM_MASK_BACKGROUND_ALPHA = 0.3f;
    int SPECTRUM_SEM_MASK_BACKGROUND_COLOR = Color.GRAY;

    //  spectrum SEM Spurious mask
    int SPECTRUM_SE_MARKER_PEAK_COLOR = Color.GREEN;
    /**
     * Color.parseColor runs once when the interface is initialised and throws
     * IllegalArgumentException on an unparseable string, so a bad edit to any such string here
     * makes loading these constants fail.
     */
    int SPECTRUM_SEM_MASK_REL_COLOR = Color.parseColor("#FF00FF");
    int SPECTRUM_SEM_MASK_ABS_COLOR = Color.CYAN;
    float SPECTRUM_SEM_MASK_ALPHA = 0.8f;

    float SPECTRUM_SE_MASK_BACKGROUND_ALPHA = 0.15f;
    int SPECTRUM_SE_MASK_BACKGROUND_COLOR = Color.GRAY;

    // OCCUPIED_BANDWIDTH
    int SPECTRUM_IBW_EDGE_COLOR = Color.parseColor("#64b2ff");
    float SPECTRUM_IBW_ALPHA = 0.2f;
    float SPECTRUM_IBW_OUTLINE_ALPHA = 1.f;

    //ACLR
    float SPECTRUM_ACLR_CARRIER_ALPHA = 0.4f;
    int SPECTRUM_ACLR_CARRIER_PASS_COLOR = Color.BLUE;
    int SPECTRUM_ACLR_CARRIER_FAIL_COLOR = Color.RED;

    float SPECTRUM_ACLR_OFFSET_ALPHA = 0.4f;

    float SPECTRUM_ACLR_OUTLINE_ALPHA = 0.5f;
    int SPECTRUM_ACLR_OUTLINE_COLOR = Color.YELLOW;

    // marker
    int MARKER_PEAK_COLOR = Color.GREEN;
    int MARKER_COLOR = Color.RED;
    int MARKER_LINE_COLOR = Color.parseColor("#FFA500");
    int MARKER_SELECTED_COLOR = Color.RED;
    float MARKER_LINE_WIDTH = 4; // spectrum marker line size
    float MARKER_LINE_ALPHA = 1.f;

    int MARKER_TEXT_COLOR = Color.CYAN;
    int MARKER_LINE_TEXT_BOX_COLOR = Color.WHITE;
    int MARKER_LINE_TEXT_BOX_SEL_COLOR = Color.RED;
    int MARKER_LINE_TEXT_COLOR = Color.BLACK;

    int IF_INVALID_SPECTRUM_COLOR = Color.RED;
    float IF_INVALID_SPECTRUM_ALPHA = 0.25f;
    int IF_THRESHOLD_INDICATOR_SIZE = 6;

    int SIGNAL_DOMAIN_DL_COLOR = Color.parseColor("#00B0F0");
    int SIGNAL_DOMAIN_UL_COLOR = Color.parseColor("#F79646"); //orange
    int SIGNAL_DOMAIN_SSB_COLOR = Color.parseColor("#FFFF00");
    int SIGNAL_DOMAIN_GUARD_COLOR = Color.BLACK;
}
