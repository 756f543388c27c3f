package com.alvivo.csa_v1.menu.auto;

import com.alvivo.csa_v1.menu.modesetup.AUTO_MODE_SETUP;

/**
 * The auto test menu: the station, acceptance and individual tests and the results, as the auto
 * mode setup menu lists them.
 */
public class AUTO_MODE extends AUTO_MODE_SETUP {
}
