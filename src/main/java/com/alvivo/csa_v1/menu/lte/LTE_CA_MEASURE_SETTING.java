package com.alvivo.csa_v1.menu.lte;

/**
 * Setup menu of the LTE carrier aggregation measurement: the downlink measurement settings, whose
 * carrier aggregation items apply while that measurement is selected.
 */
public class LTE_CA_MEASURE_SETTING extends LTE_DL_MEASURE_SETTING {
}
