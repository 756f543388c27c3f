package com.alvivo.csa_v1.scpi

import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.net.DefineParameterSCPI
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.devconnector.scpi.SCPI
import com.alvivo.lib.event_processor.action_based.Store_F
import java.util.Random

class ScpiService : Store_F.IView_F {
    private var currentSection = 0

    // True unless the command's tech and measurement both resolve and match the current ones
    private fun isTechMeasError(scpi: SCPI): Boolean {

        val currentTechType = AppController_CSA.currentTech as TechType?
        val currentMeasType = AppController_CSA.measureType as MeasurementType?

        val techStr = scpi.tech
        val measStr = scpi.meas
        val techType = DefineParameterSCPI.getTechType(techStr)
        // The measurement is resolved against the tech string, not the measurement string alone.
        val measType = DefineParameterSCPI.getMeasureType(techStr, measStr)

        println("[SCPI] isTechMeasError, scpi : ${scpi.scpiCommand}, scpi.Type : ${scpi.type}, currentTechType : $currentTechType, currentMeasType : $currentMeasType, techType : $techType, measType : $measType")

        val result = techType == null ||
                measType == null ||
                techType != currentTechType ||
                measType != currentMeasType

        println("[SCPI] isTechMeasError, result : $result")
        return result
    }

    private fun isIndexError(scpi: SCPI): Boolean {
        println("[SCPI] index : ${scpi.index}")
        // Only a missing index counts as an error; any value, including zero, passes.
        return scpi.index == null
    }

    // Picks a random section number different from the current one
    fun setNewSection() {
        var sec: Int
        // Range is 0 to 99998; a draw equal to currentSection is retried, so the stored value
        // always changes and the first call never yields 0.
        do {
            sec = Random().nextInt(99999)
        } while (currentSection == sec)
        currentSection = sec
    }

    override fun reload() {
    }

    override fun setDataStore(store: Store_F?) {
    }
}
