package com.alvivo.lib.contents.nr5g

import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentNr5gEirpPatternBinding
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.util.TouchGestureUtils

class NR5G_DL_EIRP():
    BaseSpectrumAnalyzerFragment(), TouchGestureUtils.ICustomTouchGestureListener {

    companion object{
        const val Map = 2
    }

    private lateinit var bindingPattern: ContentNr5gEirpPatternBinding
    private val defaultXCount: Int = 72
    private val defaultYCount: Int = 37
    private val defaultXInterval: Double = 10.0
    private val defaultYInterval: Double = 10.0
    private val defaultZ: Double = -50.0
    /**
     * Default measurement is X-major: 72 columns of 37 values, all at -50.0.
     */
    private val defaultMeasData = Array(defaultXCount) { DoubleArray(defaultYCount) { defaultZ } }.to2DFloat()


    private fun patternGraphInit(){
        // Buttons 1 and 2 only show a toast.
        bindingPattern.btn1.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:TOAST:BASIC:SHOW",
                "Features not supported"

            )
        }
        bindingPattern.btn2.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:TOAST:BASIC:SHOW",
                "Features not supported"




            )
        }
        bindingPattern.btn3.tag = "OFF"

        // Toggles the pattern grid on and off
        bindingPattern.btn3.setOnClickListener {
            // The tag holds the current grid state, so each click flips it.
            if(bindingPattern.btn3.tag == "OFF"){
                bindingPattern.btn3.tag = "ON"
                bindingPattern.btn3.background = fragmentActivity.resources
                    .getDrawable(com.alvivo.lib.R.drawable.input_key_bg_btn_selected)
                bindingPattern.nr5gEirpPatternGraph.setPatternGridDrawState(true)

                bindingPattern.nr5gEirpPatternGraph.update()
            }else{
                bindingPattern.btn3.tag = "OFF"
                bindingPattern.btn3.background = fragmentActivity.resources
                    .getDrawable(R.drawable.input_key_bg_btn_normal)

                bindingPattern.nr5gEirpPatternGraph.setPatternGridDrawState(false)
                bindingPattern.nr5gEirpPatternGraph.update()
            }
        }
        // Opens the pattern settings dialog with the stored settings or the defaults
        bindingPattern.btn4.setOnClickListener {
            // A stored map replaces the defaults as a whole. The cast throws if the stored value
            // is not a Map.
            val map = if(dataStore.IsStoredData("NR5G:EIRP:PATTERN_DATA_MAP")) {
                dataStore.GetData("NR5G:EIRP:PATTERN_DATA_MAP")
                        as Map<String,Any>
            } else{
                mutableMapOf<String, Any>(
                    Pair("X_COUNT", defaultXCount),
                    Pair("Y_COUNT", defaultYCount),
                    Pair("X_INTERVAL", defaultXInterval),
                    Pair("Y_INTERVAL", defaultYInterval),
                    Pair("Z_ARRAY", Array(defaultYCount){
                        Array(defaultXCount){ defaultZ} }) )
            }
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING", map)

        }

        // Runs the toggle once at startup: the tag set to "OFF" above flips to "ON", so the grid
        // starts drawn and the button starts highlighted. This must come after the tag is set and
        // the listener is registered.
        bindingPattern.btn3.performClick()
        // Pattern Graph Range Setting
        bindingPattern.nr5gEirpPatternGraph.setPattern(defaultXCount, defaultYCount,
            defaultXInterval, defaultYInterval)
        // Pattern Graph Data Setting
        bindingPattern.nr5gEirpPatternGraph.getPatternVO().patternPowerUpdate(defaultMeasData)
        // Graph
        bindingPattern.nr5gEirpPatternGraph.update()
    }

}
