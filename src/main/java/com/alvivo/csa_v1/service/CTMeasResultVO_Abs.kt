/*
 * Holds what every measurement result shares: technology, measurement type, screen flags, an
 * optional capture, and the Gson-exposed verdict and names.
 */
package com.alvivo.csa_v1.service

import android.graphics.Bitmap

import com.google.gson.annotations.Expose
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F

abstract class CTMeasResultVO_Abs : Cloneable {
    var techType = TechType.NR5G_SETUP
    var measType = MeasurementType.SP_CHENNEL_POWER

    var isMeasActive = true

    var isMeasSelected = false
    var isMeasComplete = false
    var isStateEnabled = true
    var screenCapture: Bitmap? = null
    var techStr = ""

    @Expose
    var measResult = 0

    @Expose
    var measTypeName = ""
    @Expose
    var screenCaptureFileName = ""

    /**
     * techStr and measTypeName are derived here. Subclasses call this from their constructors so
     * that keys built in setResultParameter have a prefix.
     */
    fun init(techType: TechType, measType: MeasurementType) {
        this.techType = techType
        this.techStr = TechType.GetTechString(techType)
        this.measType = measType
        this.measTypeName = measType.toTitle()
    }

    open fun jsonGeneratorInit(techType: TechType, measType: MeasurementType, params: List<Any>?) {
        init(techType, measType)
        isMeasActive = false
        isMeasComplete = true
    }

    abstract fun setResultParameter(dataStore: Store_F, dataMap: Map<String, Any?>)

    /**
     * Object.clone copies fields shallowly, so a clone shares arrays and the Bitmap with its
     * source.
     */
    public override fun clone(): CTMeasResultVO_Abs {
        return super.clone() as CTMeasResultVO_Abs
    }

    companion object {
        const val DL = "DownLink"
        const val UL = "UpLink"
    }
}
