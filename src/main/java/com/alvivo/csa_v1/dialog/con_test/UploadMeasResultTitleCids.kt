/*
 * Makes nine VersionManager.setTitleCid calls for the scenario's techType, passing categoryCid + i
 * for each i from 1 through 9 in order.
 */
package com.alvivo.csa_v1.dialog.con_test

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.libkhons.room.VersionManager

internal fun uploadMeasResultTitleCids(scenario: ConformanceTestScenario) {
  for (i in 1..9) {
    val titleCid = scenario.categoryCid + i
    VersionManager.setTitleCid(AppController_CSA.GetContext(), scenario.techType, titleCid)
  }
}
