package com.alvivo.lib.contents.nr5g;

/**
 * The ten 5G NR downlink sub-information channels of the old summary, by channel type:
 * CHANNEL_NAMES[row] is the fallback name of each row, and CHANNEL_TYPE_ORDER[row] its channel type.
 */
public interface INR5GDLSubInformation_Old {
    String[] CHANNEL_NAMES = {"P-SS", "S-SS", "PBCH", "PBCH-DMRS", "RS", "PDCCH",
            "PDSCH QPSK", "PDSCH 16QAM", "PDSCH 64QAM", "PDSCH 256QAM"};
    int[] CHANNEL_TYPE_ORDER = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
}
