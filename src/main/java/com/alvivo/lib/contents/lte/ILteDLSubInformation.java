package com.alvivo.lib.contents.lte;

/**
 * The twelve LTE downlink sub-information channels, by channel type: CHANNEL_NAMES[type] names the
 * channel, and CHANNEL_TYPE_ORDER[row] is the channel type shown in each summary row.
 */
public interface ILteDLSubInformation {
    String[] CHANNEL_NAMES = {"P-SS", "S-SS", "PBCH", "RS", "PCFICH", "PHICH", "PDCCH",
            "PDSCH-RNTI0", "PDSCH-RNTI1", "PDSCH-RNTI2", "PDSCH-RNTI3", "PDSCH-RNTI4"};
    int[] CHANNEL_TYPE_ORDER = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
}
