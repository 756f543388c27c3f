package com.alvivo.csa_v1.menu.lte;

import com.alvivo.csa_v1.menu.measmode.LTE_MEAS_MODE;

/**
 * The LTE mode menu: the LTE measurements, as the measurement-mode menu lists them.
 */
public class LTE_MODE extends LTE_MEAS_MODE {
}
