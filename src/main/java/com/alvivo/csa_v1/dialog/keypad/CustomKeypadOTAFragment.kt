/*
 * A bottom-right dialog keypad for editing one number held as text in tvValue, which is checked
 * against valueRange on Enter and passed to callback. Editing runs in one of three modes. In
 * select-all mode the whole text is highlighted and the next key replaces it. In underline mode
 * one digit is focused: digit keys overwrite it and Up/Down add or subtract its place value. Plain
 * mode appends at the end. Whole-number text is regrouped with commas after each append or delete.
 * Any method that rewrites the text also resets the mode flags, so every edit path must end by
 * setting the mode it wants.
 */
package com.alvivo.csa_v1.dialog.keypad

import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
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
import com.alvivo.databinding.DlgCustomKeypadOtaBinding
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.Device
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.RepeatListener

import java.text.DecimalFormat

import kotlin.math.pow

/**
 * All keypad state is kept in the text and spans of tvValue plus the mode flags below, so every
 * read parses the text again.
 */
@Suppress("SameParameterValue")
class CustomKeypadOTAFragment : AbsDialogFragment() {

    // View Binding
    private lateinit var binding: DlgCustomKeypadOtaBinding


    /**
     * Runs only after Enter passes checkRange, and only after the dialog has been dismissed, with
     * the value parsed from the text without commas.
     */
    var callback: ((Double) -> Unit)? = null

    /**
     * Both strings are copied into the views once, by init() during onCreateView, so they must be
     * set before the dialog is shown.
     */
    var titleStr: String = ""
    var valueStr: String = ""

    private var unitType: ParameterDefineSettingCSA.CustomKeypadValueUnitType? = null

    // range (Min, Max)
    var valueRange: Pair<Double, Double> = Pair(0.0, 100.0)

    /**
     * hasUnderline and isSelectAll are never both true; setUnderLine and valueSelectAll each set
     * one and clear the other, and setValueText and setValue clear both.
     */
    private var hasUnderline: Boolean = false
    private var isSelectAll: Boolean = false
    private var isWheelUsed: Boolean = false
    private var isWheelRealTime: Boolean = false
    /**
     * Fixed amount that Up/Down add or subtract when isUsedButtonStep is on and no digit is
     * underlined.
     */
    private var isWheelStep: Double = 0.0
    /**
     * When false, Up/Down always step by the place value of a digit, using the last digit if none
     * is underlined.
     */
    private var isUsedButtonStep: Boolean = false

    var touchEnableRectF: RectF? = null

    private val TAG = this::class.simpleName

    /**
     * Groups thousands and keeps up to nine fraction digits, dropping trailing zeros, so 1234567.5
     * becomes "1,234,567.5" and 12.0 becomes "12".
     */
    private val commaFormatter = DecimalFormat("#,###.#########")

    /**
     * Meaningful only while hasUnderline is true; getUnderLineIdx resets it to -1 otherwise.
     */
    private var underlineIdx: Int = -1
    private var underlineSpan = UnderlineSpan()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_custom_keypad_ota, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        // Dim amount zero keeps the screen behind the keypad fully visible.
        fragmentDialog.window?.setDimAmount(0f)

        // Returning false leaves the long press unconsumed.
        binding.tvValue.setOnLongClickListener {
            valueSelectAll()
            return@setOnLongClickListener false
        }

        // On ACTION_DOWN the touch point is mapped to a character offset and that character is
        // underlined, so a tap picks the digit to edit.
        binding.tvValue.setOnTouchListener { v, event ->
            if(event.action == MotionEvent.ACTION_DOWN) {
                val x = NumbersUtil.convertType(Int::class.java, event.x).toInt()
                val y = NumbersUtil.convertType(Int::class.java, event.y).toInt()
                var strIdx = AndroidUtils.getTextOffset(x, y, v as TextView)
                val valueStr = getValueText()
                if (strIdx >= 0 && valueStr.length > strIdx) {
                    // Skip separators so the underline lands on a digit
                    val selectedStr = valueStr.substring(strIdx, strIdx + 1)
                    // Tapping a separator or the minus sign moves focus one place right, so for
                    // "-1,234" a tap on index 0 underlines the "1" at index 1.
                    when (selectedStr) {
                        "." -> {
                            strIdx++
                        }
                        "," -> {
                            strIdx++
                        }
                        "-" -> {
                            strIdx++
                        }
                    }

                    // A separator can be the last character, as in "12.", where a tap on the dot
                    // gives index 3, equal to the length; nothing is underlined then.
                    if (strIdx < valueStr.length) {
                        setUnderLine(strIdx)
                    }

                } else {
                    // A tap outside the text rewrites it plainly, removing any underline or
                    // highlight.
                    setValueText(getValueText())
                }
            }
            return@setOnTouchListener false
        }

        // Delete and the arrow keys use RepeatListener with these two intervals instead of a click
        // listener; each callback it makes goes to onClick like the other buttons.
        val initInterval = 500
        val retryInterval = 100

        binding.btnGHz.setOnClickListener(::onClick)
        binding.btnMHz.setOnClickListener(::onClick)
        binding.btnKHz.setOnClickListener(::onClick)
        binding.btnHz.setOnClickListener(::onClick)

        binding.btnSec.setOnClickListener(::onClick)
        binding.btnMS.setOnClickListener(::onClick)
        binding.btnUS.setOnClickListener(::onClick)

        binding.btnNum1.setOnClickListener(::onClick)
        binding.btnNum2.setOnClickListener(::onClick)
        binding.btnNum3.setOnClickListener(::onClick)
        binding.btnNum4.setOnClickListener(::onClick)
        binding.btnNum5.setOnClickListener(::onClick)
        binding.btnNum6.setOnClickListener(::onClick)
        binding.btnNum7.setOnClickListener(::onClick)
        binding.btnNum8.setOnClickListener(::onClick)
        binding.btnNum9.setOnClickListener(::onClick)
        binding.btnNum0.setOnClickListener(::onClick)

        binding.btnSubtract.setOnClickListener(::onClick)
        binding.btnDot.setOnClickListener(::onClick)

        binding.btnEnter.setOnClickListener(::onClick)
        binding.btnCancel.setOnClickListener(::onClick)

        binding.btnDelete.setOnTouchListener(RepeatListener(initInterval, retryInterval) {
            onClick(it)
        })

        binding.btnUp.setOnTouchListener(RepeatListener(initInterval, retryInterval) {
            onClick(it)
        })
        binding.btnDown.setOnTouchListener(RepeatListener(initInterval, retryInterval) {
            onClick(it)
        })
        binding.btnLeft.setOnTouchListener(RepeatListener(initInterval, retryInterval) {
            onClick(it)
        })
        binding.btnRight.setOnTouchListener(RepeatListener(initInterval, retryInterval) {
            onClick(it)
        })

        // Sizing comes before init and before the root view is returned.
        adjustWidth()

        init()

        return binding.root
    }

    private fun adjustWidth() {
        setPosition(0, 0, Gravity.BOTTOM or Gravity.RIGHT)
        val margin = NumbersUtil.convertType(
            Int::class.java,
            fragmentDialog.context.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_5dp)
        )

        if (Device.isTabletDevice(fragmentActivity)) {
            // Width is a quarter of the display on tablets and 30% elsewhere, minus the margin;
            // for example, a 1920 px wide tablet with a 10 px margin gives 470 px.
            binding.lyCustomKeypad.layoutParams.width = (activity.window.windowManager.defaultDisplay.width / 4) - margin
            fragmentDialog.window?.attributes?.width = (activity.window.windowManager.defaultDisplay.width / 4) - margin
        } else {
            binding.lyCustomKeypad.layoutParams.width = (activity.window.windowManager.defaultDisplay.width * 3 / 10) - margin
            fragmentDialog.window?.attributes?.width = (activity.window.windowManager.defaultDisplay.width * 3 / 10) - margin
        }
    }

    override fun onResume() {
        super.onResume()
        // Highlighting the whole initial value on each resume makes the first key typed replace
        // it.
        valueSelectAll()
    }

    override fun onStop() {
        super.onStop()
        // onStop also runs when the host goes to the background, so dismissCallback is not tied
        // only to dismissal.
        dismissCallback?.invoke()
    }

    private fun init() {
        binding.tvTitle.text = titleStr
        binding.tvValue.text = valueStr
    }

    override fun onClick(v: View?) {
        // A null view ends the handler without doing anything.
        when (v?.id ?: return) {
            R.id.btnNum0 -> {
                btnNumClick(0)
            }
            R.id.btnNum1 -> {
                btnNumClick(1)
            }
            R.id.btnNum2 -> {
                btnNumClick(2)
            }
            R.id.btnNum3 -> {
                btnNumClick(3)
            }
            R.id.btnNum4 -> {
                btnNumClick(4)
            }
            R.id.btnNum5 -> {
                btnNumClick(5)
            }
            R.id.btnNum6 -> {
                btnNumClick(6)
            }
            R.id.btnNum7 -> {
                btnNumClick(7)
            }
            R.id.btnNum8 -> {
                btnNumClick(8)
            }
            R.id.btnNum9 -> {
                btnNumClick(9)
            }

            R.id.btnSubtract -> {
                val valueStr = getValueText()
                // Under select-all a minus starts a new negative entry; otherwise it toggles the
                // leading sign and clears any underline.
                if (isSelectAll) {
                    setValueText("-0")
                } else {
                    if (valueStr.startsWith("-")) {
                        setValueText(valueStr.substring(1))
                    } else {
                        setValueText("-${getValueText()}")
                    }
                }
            }
            R.id.btnDot -> {
                if (isSelectAll) {
                    // The dot is added only once; appendValueText skips comma formatting for text
                    // that contains a dot, so "12." stays as typed.
                    setValueText("0.")
                } else {
                    if (!getValueText().contains(".")) {
                        appendValueText(".")
                    }
                }
            }

            R.id.btnDelete -> {
                var valueStr = getValueText()
                // With a digit underlined, Delete removes the underline and deletes nothing.
                if (hasUnderline) {
                    setValueText(getValueText())
                } else {
                    valueStr = if (isSelectAll || valueStr.length == 1) {
                        "0"
                    } else {
                        valueStr.substring(0, valueStr.length - 1)
                    }

                    // Deleting from "-5" leaves "-", which becomes "0" so the text still parses.
                    if (valueStr == "-") {
                        valueStr = "0"
                    }

                    setValueText(valueStr)

                    // Regrouping after a delete fixes comma positions, e.g. "1,234" gives "1,23",
                    // which is reparsed as 123 and shown as "123".
                    if (!valueStr.contains(".")) {
                        valueCommaFormatter()
                    }
                }
            }

            R.id.btnHz -> {

            }
            R.id.btnKHz -> {

            }
            R.id.btnMHz -> {

            }
            R.id.btnGHz -> {

            }
            R.id.btnSec -> {

            }
            R.id.btnMS -> {

            }
            R.id.btnUS -> {

            }

            R.id.btnEnter -> {
                applyValue()
            }

            R.id.btnCancel -> {
                fragmentDialog.dismiss()
            }
            R.id.btnLeft -> {
                // A trailing dot is dropped before moving so the underline cannot land on it.
                if (getValueText().endsWith(".")) {
                    setValueText(getValueText().replace(".", ""))
                }

                if (hasUnderline) {
                    val strIdx = getUnderLineIdx()
                    if (strIdx <= 0) {
                        setUnderLine(0)
                    } else {
                        val valueStr = getValueText()
                        var movedStrIdx = strIdx - 1
                        val selectedStr = valueStr.substring(movedStrIdx, movedStrIdx + 1)
                        // Focus skips back over "." or "," to the digit before, so in "1,234" a
                        // move left from index 2 lands on 0; landing on "-" goes back to index 1.
                        when (selectedStr) {
                            "." -> {
                                movedStrIdx -= 1
                            }
                            "," -> {
                                movedStrIdx -= 1
                            }
                            "-" -> {
                                movedStrIdx += 1
                            }
                        }
                        setUnderLine(movedStrIdx)
                    }
                } else {
                    val isMinus = getValueText().startsWith("-")
                    // With no underline, focus starts at the first digit, after any minus sign.
                    setUnderLine(if (isMinus) {
                                     1
                                 } else {
                                     0
                                 }
                    )
                }
            }
            R.id.btnRight -> {
                if (getValueText().endsWith(".")) {
                    setValueText(getValueText().replace(".", ""))
                }

                if (hasUnderline) {
                    val strIdx = getUnderLineIdx()
                    val valueStr = getValueText()
                    if ((valueStr.length - 1) <= strIdx) {
                        setUnderLine(valueStr.length - 1)
                    } else {
                        var movedStrIdx = strIdx + 1
                        val selectedStr = valueStr.substring(movedStrIdx, movedStrIdx + 1)
                        // Focus skips forward over a separator, so in "12.5" a move right from
                        // index 1 lands on index 3.
                        if (selectedStr == "." || selectedStr == ",") {
                            movedStrIdx++
                        }

                        setUnderLine(movedStrIdx)
                    }
                } else {
                    val valueStr = getValueText()
                    // With no underline, focus starts at the last character.
                    setUnderLine(valueStr.length - 1)
                }
            }
            R.id.btnUp -> {
                if(isUsedButtonStep) {
                    if (hasUnderline) {
                        setCalcFocusUnitValue(true, true)
                    } else {
                        // This fixed step is applied through setValue with no range check, so only
                        // Enter rejects a result outside valueRange.
                        val value = getValue() + isWheelStep
                        setValue(value)
                    }
                } else {
                    setCalcFocusUnitValue(true, true)
                }
            }
            R.id.btnDown -> {
                if(isUsedButtonStep) {
                    if (hasUnderline) {
                        setCalcFocusUnitValue(false, true)
                    } else {
                        val value = getValue() - isWheelStep
                        setValue(value)
                    }
                } else {
                    setCalcFocusUnitValue(false, true)
                }
            }
        }
    }

    // Set Callback
    var dismissCallback: (() -> Unit)? = null

    private fun applyValue() {
        // Commas are removed, so the value parses as a plain number for the callback.
        val value = valueCommaDelete(getValueText())

        Log.d("OTA", "value : $value")

        // On failure the dialog stays open and showToast replaces the text with the bound that was
        // crossed.
        val checkValue = checkRange(value)
        if (checkValue.first) {
            if (fragmentDialog != null) {
                fragmentDialog.dismiss()
            }

            callback?.invoke(value.toDouble())

        } else {
            showToast(checkValue.second)
        }

    }

    /**
     * The minimum is checked first; with range (0, 100), "100" passes and "100.5" returns MAX.
     */
    private fun checkRange(value: String): Pair<Boolean, MinMax> {
        return when {
            value.toDouble() < valueRange.first -> {
                return Pair(false, MinMax.MIN)
            }
            valueRange.second < value.toDouble() -> {
                return Pair(false, MinMax.MAX)
            }
            else -> {
                return Pair(true, MinMax.NOTHING)
            }
        }
    }

    private fun showToast(minMax: MinMax) {
        // The toast is requested through AppController_CSA.Act as a UI action carrying the range
        // text.
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION,
            "TOAST:BASIC:SHOW_SHORT",
            "Data is range out.(${valueRange.first} ~ ${valueRange.second})",
            true
        )

        if (minMax == MinMax.MIN) {
            // The bound is written with Double.toString, e.g. "100.0", without comma grouping, and
            // any underline or highlight is cleared.
            setValueText(valueRange.first.toString())
        } else if (minMax == MinMax.MAX) {
            setValueText(valueRange.second.toString())
        }
    }


    /**
     * focus 된 unit의 값을 get해서
     * value에 증감하는 function
     */
    private fun setCalcFocusUnitValue(isAddition: Boolean, isApply: Boolean) {
        Log.d(TAG, "isAddition : $isAddition")
        // The trailing dot is removed first so the index math below works on digits only.
        if (getValueText().endsWith(".")) {
            setValueText(getValueText().replace(".", ""))
        }
        val offsetValue: Double
        if (isAddition) {
            offsetValue = getFocusUnitValue()
        } else {
            offsetValue = -getFocusUnitValue()
        }

        Log.d(TAG, "offsetValue : $offsetValue")

        // The focus is kept at the same distance from the end. getFocusUnitValue has already set
        // an underline, so this index is valid. For "9,999" with index 0 focused, d is 5 and the
        // step is 1000; the result "10,999" has length 6, so focus goes to index 1, which is still
        // the thousands digit.
        val d = getValueText().length - getUnderLineIdx()
        val resValue = getValue() + offsetValue

        Log.d(TAG, "resValue : $resValue, d : $d, getValue.text : ${getValueText().length}")

        val checkValue = checkRange(resValue.toString())
        if (checkValue.first) {
            setValue(resValue)

            var startIdx = getValueText().length - d
            // Kept from going before the first digit when the new text is shorter than d.
            val minIdx = if (getValueText().startsWith("-")) 1 else 0
            if (startIdx < minIdx) {
                startIdx = minIdx
            }
            Log.d(TAG, "startIdx : $startIdx")

            setUnderLine(startIdx)
        } else {
            showToast(checkValue.second)
            // showToast has already written the bound, so the bound is what gets highlighted.
            valueSelectAll()
        }

    }

    /**
     * Returns the place value of the underlined digit, underlining the last character first when
     * nothing is underlined.
     */
    private fun getFocusUnitValue(): Double {
        Log.d(TAG, "getFocusUnitValue")
        val valueStr = getValueText()
        if (!hasUnderline) {
            setUnderLine(valueStr.length - 1)
        }

        Log.d(TAG, "valueStr : $valueStr")

        val focusIdx = getUnderLineIdx()
        var dotIdx = valueStr.indexOf(".")
        Log.d(TAG, "focusIdx : $focusIdx, dotIdx : $dotIdx")

        val focusUnitValue =
            if ((1 <= dotIdx) && (dotIdx < focusIdx)) {
                // For a fraction digit the exponent is negative: in "12.34" the dot is at 2 and
                // focus at 4, giving 10^-2 = 0.01.
                val exponent = dotIdx - focusIdx
                10.0.pow(exponent)
            } else {
                if (dotIdx < 0) {
                    dotIdx = valueStr.length
                }

                Log.d(TAG, "dotIdx : $dotIdx")

                val cArray = valueStr.toCharArray()
                var commaCnt = 0

                // Commas between the focus and the dot are not digits, so they are subtracted; in
                // "1,234.5" with focus 0, the dot is at 5 and one comma gives 10^(5-0-1-1) = 1000.
                for (i in focusIdx until dotIdx) {
                    if (cArray[i] == ',') {
                        commaCnt++
                    }
                }

                Log.d(TAG, "commaCnt : $commaCnt")

                val exponent = dotIdx - focusIdx - 1 - commaCnt
                Log.d(TAG, "exponent : $exponent")
                10.0.pow(exponent)
            }

        return focusUnitValue
    }

    private fun getUnderLineIdx(): Int {
        return if (hasUnderline) {
            underlineIdx
        } else {
            underlineIdx = -1
            -1
        }
    }

    /**
     * Under select-all a digit replaces the whole value. With an underline it overwrites the
     * focused character in place and restores the underline at the same index, because
     * setValueText clears it. That path has no length check and no comma regrouping.
     */
    private fun btnNumClick(num: Int) {
        if (isSelectAll) {
            setValueText(num.toString())
        } else {
            if (hasUnderline) {
                var valueStr = getValueText()
                val first = valueStr.substring(0, underlineIdx)
                val last = valueStr.substring(underlineIdx + 1)
                valueStr = "$first$num$last"
                setValueText(valueStr)
                setUnderLine(underlineIdx)
            } else {
                if (valueLengthCheck()) {
                    appendValueText(num.toString())
                }
            }
        }
    }

    private fun getValue(): Double {
        // Commas are stripped before conversion because the displayed text is grouped.
        return NumbersUtil.convertType(Double::class.java, valueCommaDelete(getValueText()))
    }

    private fun getValueText(): String {
        return binding.tvValue.text.toString()
    }

    private fun valueCommaDelete(str: String): String {
        return str.replace(",", "")
    }

    /**
     * Assigning a plain String drops any underline or highlight span, which is why both mode flags
     * are reset here.
     */
    private fun setValueText(str: String) {
        binding.tvValue.text = str
        this.hasUnderline = false
        this.isSelectAll = false
    }

    /**
     * startIdx must be within the text, since setSpan throws when the span end passes the text
     * length. The single underlineSpan is moved to a fresh copy of the text each time.
     */
    private fun setUnderLine(startIdx: Int) {
        val str = SpannableString(getValueText())
        str.setSpan(underlineSpan, startIdx, startIdx + 1, 0)
        binding.tvValue.text = str
        underlineIdx = startIdx
        hasUnderline = true
        this.isSelectAll = false
    }

    private fun valueLengthCheck(): Boolean {
        val valueStr = getValueText()
        return if (valueStr.contains(".")) {
            // Allows an append only while the text, counting commas and sign, is under 18
            // characters and has fewer than 9 fraction digits; this caps typed decimals at nine,
            // the same as commaFormatter.
            valueStr.length < 18 && (valueStr.length - (valueStr.indexOf(".") + 1)) < 9
        } else {
            valueStr.length < 18
        }
    }

    private fun appendValueText(appendStr: String) {
        val str = getValueText() + appendStr
        setValueText(str)

        // Whole numbers are regrouped at once, so "123" plus "4" shows as "1,234". Text with a dot
        // is left as typed so zeros such as "1.50" survive, which the formatter would drop.
        if (!str.contains(".")) {
            valueCommaFormatter()
        }
    }

    private fun valueCommaFormatter() {
        setValue(getValue())
    }

    /**
     * The formatted number replaces the text, so 1234.5 shows as "1,234.5" and both mode flags are
     * reset.
     */
    private fun setValue(value: Double) {
        binding.tvValue.text = commaFormatter.format(value)
        this.hasUnderline = false
        this.isSelectAll = false
    }

    private fun valueSelectAll() {
        val str = getValueText()
        val sb = SpannableStringBuilder(str)
        // The grey background over the whole text marks select-all. The next digit, dot or minus
        // replaces the value, and Delete resets it to "0".
        sb.setSpan(BackgroundColorSpan(Color.parseColor("#a0a0a0")), 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvValue.text = sb
        this.hasUnderline = false
        this.isSelectAll = true
    }
}
