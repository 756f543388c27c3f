/*
 * Shows one numeric parameter in a borderless dialog docked bottom-right. The user changes it by
 * scrolling a wheel, by pressing repeating up/down/left/right buttons, or by touching a digit to
 * focus it. onCreateView reads a five-entry parameter list from the data store, onResume loads the
 * current value of the target key and selects it all, and onStop destroys that parameter entry.
 * The text of tvValue is the only copy of the edited value: reads parse it back without commas,
 * and every write resets the underline and select-all flags. Changes go through apply, which
 * range-checks, may stop continuous measurement, sends SET_PARM and reloads the graph and menus.
 */
package com.alvivo.csa_v1.dialog.keypad

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType
import com.alvivo.databinding.DlgCustomKeypadWheelBinding
import com.alvivo.features.ParameterDefineSettingCSA.CustomKeypadValueUnitType
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.Device
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.RepeatListener
import com.alvivo.lib.util.wheel.Wheel
import java.text.DecimalFormat
import kotlin.math.pow

class CustomKeypadWheelFragment : AbsDialogFragment() {
    private lateinit var binding: DlgCustomKeypadWheelBinding
    private lateinit var dataStore: IDataStore

    private lateinit var targetKey: String
    private lateinit var unitType: CustomKeypadValueUnitType
    /**
     * True only after setUnderLine; setValue, setValueText and valueSelectAll all clear it, so
     * underlineIdx means something only while this is true.
     */
    private var hasUnderline = false
    private var isWheelRealTime = false
    /**
     * Amount added per wheel detent when no digit is underlined, taken from parameter entry 4;
     * e.g. a step of 0.5 and three detents up add 1.5.
     */
    private var isWheelStep = 0.0
    private var isSelectAll = false

    /**
     * Groups integer digits and keeps up to nine fraction digits with trailing zeros dropped, so
     * 12345.5 shows as "12,345.5" and 3.0 as "3". getValue and the digit navigation assume "," for
     * grouping and "." for the decimal point.
     */
    private val commaFormatter = DecimalFormat("#,###.#########")

    /**
     * Character index in the displayed text of the focused digit, or -1 when none is focused.
     */
    private var underlineIdx = -1
    /**
     * A single span instance, attached to each new SpannableString built by setUnderLine.
     */
    private var underlineSpan = UnderlineSpan()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater, R.layout.dlg_custom_keypad_wheel, container, false
        )

        // set background color and transparent
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window without dimming keeps the screen behind the keypad visible.
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.window?.setDimAmount(0f)

        // get parameter from DataStore
        dataStore = AppController_CSA.GetDataStore()
        // Entries are read by position: 0 title, 1 data-store key of the edited value, 2 unit
        // type, 3 real-time flag, 4 wheel step.
        val paramList =
            dataStore.GetData<Any>("DIALOG:CUSTOM_KEYPAD:WHEEL:PARAMETER") as List<Any>
        // With fewer than five entries the view is returned bare: no listeners are set,
        // adjustWidth is not called, and targetKey and unitType stay uninitialized.
        if (paramList.size < 5) return binding.root
        unitType = paramList[2] as CustomKeypadValueUnitType
        // Only these six unit types add a suffix to the title; INT, EVEN_INT, DOUBLE and any other
        // type show the title alone.
        val unitStr = when (unitType) {
            CustomKeypadValueUnitType.TIME_MS -> " (ms)"
            CustomKeypadValueUnitType.TIME_US -> " (us)"
            CustomKeypadValueUnitType.DISTANCE_M -> " (m)"
            CustomKeypadValueUnitType.HZ -> " (Hz)"
            CustomKeypadValueUnitType.dB -> " (dB)"
            CustomKeypadValueUnitType.dBM -> " (dBm)"
            else -> ""
        }
        binding.tvTitle.text = "" + paramList[0] + unitStr
        targetKey = "" + paramList[1]
        // When true, each wheel detent is applied at once; when false, scrolling only changes the
        // display and the value is applied when the scroll finishes.
        isWheelRealTime = paramList[3] as Boolean
        isWheelStep = NumbersUtil.convertType(Double::class.java, paramList[4])

        // initialize wheel
        binding.wheel.visibility = View.VISIBLE
        binding.wheel.setOnScrollListener(object : Wheel.OnScrollListener {
            // Last rounded wheel position handled; it persists across scroll gestures, so each
            // offset is measured from wherever the previous callback left it.
            var preStep = 0
            override fun onScrollStarted(view: Wheel, value: Float, roundValue: Int) {
                calcOffset(roundValue, false)
            }

            override fun onScrollFinished(view: Wheel, value: Float, roundValue: Int) {
                calcOffset(roundValue, true)
            }

            override fun onScroll(view: Wheel, value: Float, roundValue: Int) {
                calcOffset(roundValue, false)
            }

            // Turns wheel movement into an edit. With a digit underlined, only the sign of the
            // offset matters, moving that digit one unit per callback. With none, the value
            // changes by offset times the wheel step: preStep 3, step 5, value 10 and wheel step
            // 0.5 give offset 2 and 11.0.
            private fun calcOffset(step: Int, isWheelFinish: Boolean) {
                // Repeated positions are skipped, but the finish callback always passes this check
                // so the final value gets applied even with no new movement.
                if (preStep == step && !isWheelFinish) return
                val offset = step - preStep
                preStep = step

                if (hasUnderline) {
                    if (isWheelRealTime || isWheelFinish) {
                        // At the end of a non-real-time scroll the displayed edits have not been
                        // sent yet, so an unchanged position still applies the current value.
                        if (offset == 0) {
                            apply(getValue())
                        } else {
                            setCalcFocusUnitValue(offset > 0, true)
                        }
                    } else {
                        setCalcFocusUnitValue(offset > 0, false)
                    }
                } else {
                    val calcValue = getValue() + (offset * isWheelStep)

                    if (isWheelRealTime || isWheelFinish) {
                        // apply repeats the range check and, when the value is out of range,
                        // replaces the display with the clamped value.
                        setValue(calcValue)
                        apply(calcValue)
                    } else {
                        // Between detents in non-real-time mode only the clamped value is shown;
                        // valueRangeCheck may still show a toast.
                        setValue(valueRangeCheck(calcValue))
                    }
                }
            }
        })

        // Register Listener
        binding.tvValue.setOnLongClickListener {
            // Returning false leaves the long click unconsumed.
            valueSelectAll()
            false
        }
        binding.tvValue.setOnTouchListener { v, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                val x = NumbersUtil.convertType(Int::class.java, motionEvent.x)
                val y = NumbersUtil.convertType(Int::class.java, motionEvent.y)
                val textView = (v as TextView)
                // Maps the touch point to a character offset in the displayed text.
                var touchStrIdx = AndroidUtils.getTextOffset(x, y, textView)
                val valueStr = getValueText()

                // Touching ".", "," or "-" focuses the next character; e.g. the "," at index 1 of
                // "1,234" underlines "2". If that falls past the end, nothing is underlined. A
                // touch off the text rewrites it as plain text, dropping the underline and
                // selection.
                if (touchStrIdx in 0 until valueStr.length) {
                    val tempStr = valueStr.substring(touchStrIdx, touchStrIdx + 1)
                    when (tempStr) {
                        "." -> touchStrIdx += 1
                        "," -> touchStrIdx += 1
                        "-" -> touchStrIdx += 1
                    }

                    if (touchStrIdx < valueStr.length) {
                        setUnderLine(touchStrIdx)
                    }
                } else {
                    setValueText(getValueText())
                }
            }
            // Not consuming ACTION_DOWN lets the view still detect the long press.
            false
        }

        // Holding a button repeats its click after an initial delay of 500 and then every 100; the
        // button ids are handled in onClick.
        val kBtnInitDelay = 500
        val kBtnRetryDelay = 100
        binding.btnUp.setOnTouchListener(RepeatListener(kBtnInitDelay, kBtnRetryDelay, this))
        binding.btnDown.setOnTouchListener(RepeatListener(kBtnInitDelay, kBtnRetryDelay, this))
        binding.btnLeft.setOnTouchListener(RepeatListener(kBtnInitDelay, kBtnRetryDelay, this))
        binding.btnRight.setOnTouchListener(RepeatListener(kBtnInitDelay, kBtnRetryDelay, this))
        binding.btnCancel.setOnClickListener(this)

        adjustWidth()
        return binding.root
    }

    /**
     * Docks the dialog at the bottom-right and sets both the layout and window width, minus a
     * margin. The width is a quarter of the display width on tablets and three tenths elsewhere;
     * e.g. a 1920-pixel display with a 10-pixel margin gives 470 on a tablet.
     */
    private fun adjustWidth() {
        setPosition(0, 0, Gravity.BOTTOM or Gravity.RIGHT)

        val margin = NumbersUtil.convertType(
            Int::class.java,
            fragmentDialog.context.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_5dp)
        )

        if (Device.isTabletDevice(fragmentActivity)) {
            binding.lyCustomKeypad.layoutParams.width = (activity!!.window.windowManager.defaultDisplay.width / 4) - margin
            fragmentDialog.window?.attributes?.width = (activity!!.window.windowManager.defaultDisplay.width / 4) - margin
        } else {
            binding.lyCustomKeypad.layoutParams.width = (activity!!.window.windowManager.defaultDisplay.width * 3 / 10) - margin
            fragmentDialog.window?.attributes?.width = (activity!!.window.windowManager.defaultDisplay.width * 3 / 10) - margin
        }
    }

    override fun onResume() {
        super.onResume()
        // The bare layout (fewer than 5 parameters) has no target value to show.
        if (!::targetKey.isInitialized) return
        // The value is reloaded from the data store on every resume, replacing any display edits
        // that were not applied.
        setValue(NumbersUtil.convertType(Double::class.java, dataStore.GetData(targetKey)))
        valueSelectAll()
    }

    override fun onStop() {
        super.onStop()
        // The parameter entry is removed here, so showing the dialog again needs the caller to
        // store a new list first.
        dataStore.DestroyData("DIALOG:CUSTOM_KEYPAD:WHEEL:PARAMETER")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> {
                fragmentDialog.dismiss()
            }
            R.id.btnUp -> {
                setCalcFocusUnitValue(true, true)
            }
            R.id.btnDown -> {
                setCalcFocusUnitValue(false, true)
            }
            R.id.btnLeft -> {
                // remove trailing decimal point
                if (getValueText().endsWith(".")) {
                    setValueText(getValueText().replace(".", ""))
                }

                // Left moves focus one character left, stepping over "." and ","; landing on "-"
                // steps back right so the sign is never focused. E.g. focus 2 in "1,234" lands on
                // index 1, a ",", and moves to 0. With nothing focused, the first digit after any
                // minus sign is underlined.
                if (hasUnderline) {
                    var startIdx = getUnderLineIdx()
                    if (startIdx <= 0) {
                        setUnderLine(0)
                    } else {
                        startIdx -= 1
                        val valueStr = getValueText()
                        val tempStr = valueStr.substring(startIdx, startIdx + 1)

                        when (tempStr) {
                            "." -> startIdx -= 1
                            "," -> startIdx -= 1
                            "-" -> startIdx += 1
                        }
                        setUnderLine(startIdx)
                    }
                } else {
                    if (getValueText().startsWith("-")) {
                        setUnderLine(1)
                    } else {
                        setUnderLine(0)
                    }
                }
            }
            R.id.btnRight -> {
                // remove trailing decimal point
                if (getValueText().endsWith(".")) {
                    setValueText(getValueText().replace(".", ""))
                }

                // Right moves focus one character right, stepping over "." or ",", and stays on
                // the last character at the end; with nothing focused, the last character is
                // underlined.
                if (hasUnderline) {
                    var startIdx = getUnderLineIdx()
                    if (getValueText().length - 1 <= startIdx) {
                        setUnderLine(getValueText().length - 1)
                    } else {
                        startIdx += 1
                        val tempStr = getValueText().substring(startIdx, startIdx + 1)
                        if (tempStr == "." || tempStr == ",") {
                            startIdx += 1
                        }
                        setUnderLine(startIdx)
                    }
                } else {
                    setUnderLine(getValueText().length - 1)
                }
            }
        }
    }

    /**
     * Adds or subtracts the place value of the focused digit. It then re-underlines the digit at
     * the same distance from the right end, since reformatting can add or remove commas. E.g.
     * "999" focused at index 2 (d = 1) plus 1 becomes "1,000", and index 5 − 1 = 4 is still the
     * ones digit.
     */
    private fun setCalcFocusUnitValue(isAddition: Boolean, isApply: Boolean) {
        // remove trailing decimal point
        if (getValueText().endsWith(".")) {
            setValueText(getValueText().replace(".", ""))
        }

        // getFocusUnitValue runs before d is computed because it underlines the last character
        // when nothing is focused, which d relies on.
        val offsetValue = if (isAddition) {
            getFocusUnitValue()
        } else {
            -getFocusUnitValue()
        }
        val d = getValueText().length - getUnderLineIdx()

        val resValue = getValue() + offsetValue
        setValue(resValue)
        var startIdx = getValueText().length - d
        if (startIdx < 0) startIdx = 0

        setUnderLine(startIdx)

        if (isApply) {
            apply(getValue())
        }
    }

    /**
     * Returns the place value of the underlined digit. After the point it is 10^(dotIdx −
     * focusIdx), e.g. "12.345" focused at 4 gives 0.01. Before the point, commas between focus and
     * point are not counted, e.g. "1,234" focused at 0 gives 10^(5 − 0 − 1 − 1) = 1000. For
     * EVEN_INT the ones place becomes 2, so an even value stays even.
     */
    private fun getFocusUnitValue(): Double {
        var valueStr = getValueText()

        if (!hasUnderline) {
            setUnderLine(valueStr.length - 1)
        }

        val focusIdx = getUnderLineIdx()
        var dotIdx = valueStr.indexOf(".")
        val focusUnitValue = if (1 <= dotIdx && dotIdx < focusIdx) {
            10.0.pow(dotIdx - focusIdx)
        } else {
            if (dotIdx < 0) dotIdx = valueStr.length

            val cArray = valueStr.toCharArray()
            var commaCnt = 0
            for (i in focusIdx until dotIdx) {
                if (cArray[i] == ',') {
                    commaCnt++
                }
            }

            10.0.pow(dotIdx - focusIdx - 1 - commaCnt)
        }

        return if (unitType == CustomKeypadValueUnitType.EVEN_INT && focusUnitValue == 1.0) 2.0 else focusUnitValue

    }

    /**
     * True when the text is shorter than 18 characters and has fewer than nine digits after the
     * point; e.g. "1.123456789" has nine and fails.
     */
    private fun valueLengthCheck(): Boolean {
        val valueStr = getValueText()
        val result =
            valueStr.length < 18 && (!valueStr.contains(".") || valueStr.length - valueStr.indexOf(".") - 1 < 9)
        return result
    }

    /**
     * Reparsing and reformatting also drops any span and clears the focus flags.
     */
    private fun valueCommaFormatter() {
        setValue(getValue())
    }

    private fun valueCommaDelete(str: String): String {
        return str.replace(",", "")
    }

    /**
     * Marks the whole value with a gray background and clears the digit focus.
     */
    private fun valueSelectAll() {
        val valueStr = getValueText()
        val strBuilder = SpannableStringBuilder(valueStr)
        strBuilder.setSpan(BackgroundColorSpan(Color.parseColor("#a0a0a0")), 0, valueStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvValue.text = strBuilder

        hasUnderline = false
        isSelectAll = true
    }

    private fun getValue(): Double {
        return NumbersUtil.convertType(Double::class.java, valueCommaDelete(getValueText()))
    }

    private fun getValueText(): String {
        return binding.tvValue.text.toString()
    }

    /**
     * Formatting replaces the spanned text, so every value change drops the underline; callers
     * that keep a focus, such as setCalcFocusUnitValue, underline again afterwards.
     */
    private fun setValue(value: Double) {
        binding.tvValue.text = commaFormatter.format(value)
        hasUnderline = false
        isSelectAll = false
    }

    private fun setValueText(str: String) {
        binding.tvValue.text = str
        hasUnderline = false
        isSelectAll = false
    }

    /**
     * Also resets underlineIdx to -1 when nothing is underlined.
     */
    private fun getUnderLineIdx(): Int {
        return if (!hasUnderline) {
            underlineIdx = -1
            -1
        } else
            underlineIdx
    }

    /**
     * startIdx must lie in 0 until the text length, or setSpan throws; the span covers exactly one
     * character.
     */
    private fun setUnderLine(startIdx: Int) {
        val spanStr = SpannableString(getValueText())
        spanStr.setSpan(underlineSpan, startIdx, startIdx + 1, 0)
        binding.tvValue.text = spanStr

        underlineIdx = startIdx
        hasUnderline = true
        isSelectAll = false
    }

    /**
     * Runs ChangeParameterWithRange on a new action for targetKey and returns newValue unchanged
     * when it succeeds. Otherwise it reads the key's ":MIN" and ":MAX"; if both are 0, the value
     * is returned as is. Else values below min become min and any other failure becomes max, e.g.
     * range 0..100 turns 150 into 100 and −5 into 0, and the action's result message is shown as a
     * toast.
     */
    private fun valueRangeCheck(newValue: Double): Double {
        var result = false

        val cmdAction = ActionCreator_F.CreateAction(targetKey, newValue, null)

        // Picks the message type for the range error: milliseconds, frequency and the two integer
        // types get their own, and everything else gets the float one.
        val commonReducerOption =
            when (unitType) {
                CustomKeypadValueUnitType.TIME_MS -> {
                    E_UserMessageType.INPUT_RANGE_DOUBLE_MS
                }
                CustomKeypadValueUnitType.TIME_US -> {
                    E_UserMessageType.INPUT_RANGE_FLOAT
                }
                CustomKeypadValueUnitType.DISTANCE_M -> {
                    E_UserMessageType.INPUT_RANGE_FLOAT
                }
                CustomKeypadValueUnitType.HZ -> {
                    E_UserMessageType.INPUT_RANGE_FREQ
                }
                CustomKeypadValueUnitType.dB -> {
                    E_UserMessageType.INPUT_RANGE_FLOAT
                }
                CustomKeypadValueUnitType.dBM -> {
                    E_UserMessageType.INPUT_RANGE_FLOAT
                }
                CustomKeypadValueUnitType.INT -> {
                    E_UserMessageType.INPUT_RANGE_INT
                }
                CustomKeypadValueUnitType.EVEN_INT -> {
                    E_UserMessageType.INPUT_RANGE_INT
                }
                CustomKeypadValueUnitType.DOUBLE -> {
                    E_UserMessageType.INPUT_RANGE_FLOAT
                }
                else -> {
                    E_UserMessageType.INPUT_RANGE_FLOAT
                }
            }
        CommonReducer_F.ChangeParameterWithRange.call(cmdAction, dataStore, commonReducerOption)
        if (cmdAction.result == Action_F.ActionResult.SUCCESS) {
            result = true
        }

        var resValue = newValue
        if (!result) {
            val tempMin =
                NumbersUtil.convertType(Double::class.java, dataStore.GetData(targetKey + ":MIN"))
            val tempMax =
                NumbersUtil.convertType(Double::class.java, dataStore.GetData(targetKey + ":MAX"))
            val min: Double
            val max: Double

            if (tempMin == 0.0 && tempMax == 0.0) {
                return resValue
            } else {
                min = tempMin
                max = tempMax
            }

            resValue = if (min > resValue) {
                min
            } else {
                max
            }

            val errMsg = cmdAction.resultMessage

            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", errMsg, true
            )
        }

        return resValue
    }

    /**
     * Synchronized on this instance so wheel and button edits apply one at a time. A value changed
     * by the range check is not sent: the clamped value is shown selected and false is returned.
     * Otherwise the value goes out with SET_PARM, and true means only that this action succeeded.
     */
    @Synchronized
    private fun apply(value: Double): Boolean {
        // Range Check
        val resValue = valueRangeCheck(value)

        if (resValue == value) {
            var isParamChanged = false

            // Stop
            if (targetKey.contains(":CF") ||
                targetKey.contains(":SF") ||
                targetKey.contains(":EF")
            ) {
                // For keys containing ":CF", ":SF" or ":EF" while the app is active in continuous
                // mode, automatic parameters are blocked and the measurement-run and continuous
                // flags cleared before the new value is sent.
                if (AppController_CSA.IsActiveMode() && AppController_CSA.IsContinuesMode()) {
                    AppController_CSA.SetAppStateFlag(
                        IAppController.E_AppStateFlagIdx.PREVENT_AUTOMATIC_PARAM, 1
                    )
                    AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0)
                    AppController_CSA.SetAppStateFlag(
                        IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0
                    )
                }
            }

            // Apply
            val cmdAction = AppController_CSA.Act(
                E_ProtocolActionType.SET_PARM, targetKey, value, true
            )
            if (cmdAction.result == Action_F.ActionResult.SUCCESS) {
                isParamChanged = true
            }

            // Reload
            if (isParamChanged) {
                // Reloads run on a new thread, so apply returns without waiting for the graph and
                // menus to refresh.
                Thread {
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "GRAPH:RELOAD",
                        null,
                        true
                    )
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "MENU:RELOAD",
                        null,
                        true
                    )
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "MENU:SUB:RELOAD",
                        null,
                        true
                    )
                }.start()
            }

            return isParamChanged
        } else {
            setValue(resValue)
            valueSelectAll()
            return false
        }
    }
}
