/*
 * Shows a numeric keypad dialog that edits one number, then range-checks it and commits it. It
 * commits either through a data-store action on a store key or through callbacks carried in a
 * CustomKeypadInfo. The info object is read from the data store in onCreateView, which also sets
 * up the layout for the unit type. onResume loads the starting value and selects it all, and
 * onStop runs the dismiss callback only when the dialog is really going away. Three fields shared
 * by every edit path (hasUnderline, isSelectAll, underlineIdx) hold the text view's cursor mode.
 * Digit, arrow, wheel and unit keys all end in apply, which checks the range asynchronously on the
 * main thread before committing.
 */
package com.alvivo.csa_v1.dialog.keypad

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.example.libprotocolmsg.publicvo.CustomKeypadInfo
import com.example.libprotocolmsg.publicvo.CustomKeypadInfo.ValueUnitType
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType
import com.alvivo.databinding.DlgCustomKeypadBinding
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.Device
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.RepeatListener
import com.alvivo.lib.util.wheel.Wheel

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale

import kotlin.math.abs
import kotlin.math.pow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomKeypadFragment : AbsDialogFragment(), View.OnClickListener {

    /**
     * Inflated in onCreateView; every other method reads or writes tvValue through it, so none may
     * run before inflation.
     */
    private lateinit var binding: DlgCustomKeypadBinding

    /**
     * Overwritten in onCreateView from the store entry before any other member reads it.
     */
    private var keypadInfo = CustomKeypadInfo("TEST","DEBUG",ValueUnitType.HZ)

    /**
     * Amount added per wheel notch, and per up/down press when the wheel is in use and no digit is
     * focused. For example, a step of 0.5 and a two-notch turn add 1.0.
     */
    private var isWheelStep = 0.0

    /**
     * Groups thousands and keeps at most nine fraction digits. In a locale using ',' and '.',
     * 1234567.5 prints as "1,234,567.5" and 1.50 prints as "1.5".
     */
    private val commaFormatter = DecimalFormat("#,###.#########")

    /**
     * Picks between two modes. In store mode the value is read and written through targetKey in
     * dataStore. In callback mode it uses keypadInfo.valueStr, valueRange and applyAction.
     */
    private var isStoreKeyUsed = true
    /**
     * Set from keypadInfo.storeKey; it is public and CustomKeypadSetParmAction is handed this
     * fragment.
     */
    lateinit var targetKey : String
    private lateinit var dataStore: IDataStore

    /**
     * Cursor state of tvValue. hasUnderline means one character at underlineIdx is underlined and
     * is the focused digit. isSelectAll means the whole text is highlighted and the next key
     * replaces it. With both false, digits are appended at the end.
     */
    private var hasUnderline = false
    private var isSelectAll = false
    private var underlineIdx = -1
    /**
     * One span instance is reused: attaching it to a freshly built SpannableString is how the
     * underline moves.
     */
    private val underlineSpan = UnderlineSpan()

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // inflate a layout using the inflater.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_custom_keypad, container, false)
        // Window setup comes right after inflation: no title, a transparent background and no
        // dimming behind the dialog.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.window?.setDimAmount(0.0f)

        dataStore = AppController_CSA.GetDataStore()

        // The opener must store a CustomKeypadInfo under this key first; a missing entry or one of
        // another type makes the cast throw.
        keypadInfo = dataStore.GetData("DIALOG:CUSTOM_KEYPAD:PARAMETER") as CustomKeypadInfo
        isStoreKeyUsed = keypadInfo.isReduxUsed

        // Unit suffix for the title; unit types with no case here get a bare title.
        val unitStr = when(keypadInfo.unitType){
            ValueUnitType.HZ -> " (Hz)"
            ValueUnitType.TIME_MS -> " (ms)"
            ValueUnitType.TIME_US -> " (\u03bcs)"
            ValueUnitType.TIME_NS -> " (ns)"
            ValueUnitType.dB -> " (dB)"
            ValueUnitType.dBM -> " (dBm)"
            ValueUnitType.DISTANCE_M -> " (m)"
            else -> ""
        }
        binding.tvTitle.text = keypadInfo.title + unitStr

        targetKey = keypadInfo.storeKey

        isWheelStep = NumbersUtil.convertType(Double::class.java, keypadInfo.wheelStep).toDouble()
        // The unit type decides which unit row shows. Time types disable Enter, so a time value is
        // committed only through the unit buttons. TIME_NS relabels those buttons one unit finer
        // (ms, µs, ns), which onClick's factors match. INT and EVEN_INT disable the dot so no
        // fraction can be typed.
        when (keypadInfo.unitType) {
            ValueUnitType.HZ -> {
                binding.lyHz.visibility = View.VISIBLE
            }
            ValueUnitType.TIME_MS,
            ValueUnitType.TIME_US -> {
                binding.lySec.visibility = View.VISIBLE
                binding.btnEnter.isEnabled = false
                binding.btnEnter.setTextColor(Color.GRAY)
            }
            ValueUnitType.TIME_NS -> {
                binding.lySec.visibility = View.VISIBLE
                binding.btnSec.text = " ms"
                binding.btnMS.text = " \u03bcs"
                binding.btnUS.text = " ns"

                binding.btnEnter.isEnabled = false
                binding.btnEnter.setTextColor(Color.GRAY)
            }
            ValueUnitType.INT, ValueUnitType.EVEN_INT->{
                binding.btnDot.isEnabled = false
                binding.btnDot.setTextColor(Color.GRAY)
            }
            else ->{

            }
        }

        if(keypadInfo.isWheelUsed){
            binding.wheel.visibility = View.VISIBLE
            // preStep holds the last rounded wheel position, so each callback turns position into
            // a signed notch offset. For example, moving from 1 to 3 gives an offset of +2.
            binding.wheel.setOnScrollListener(object : Wheel.OnScrollListener{
                private var preStep = 0
                override fun onScrollStarted(view: Wheel, value: Float, roundValue: Int) {
                    calcOffset(roundValue, false)
                }

                override fun onScrollFinished(view: Wheel, value: Float, roundValue: Int) {
                    calcOffset(roundValue, true)
                }

                override fun onScroll(view: Wheel, value: Float, roundValue: Int) {
                    calcOffset(roundValue, false)
                }

                private fun calcOffset(step: Int, isWheelFinish : Boolean){
                    // Repeated callbacks at the same position are skipped, except the finish
                    // callback, which always goes through so the value gets committed.
                    if(preStep != step || isWheelFinish) {
                        val offset = step - preStep
                        preStep = step

                        // With a focused digit, the digit moves one place unit in the scroll
                        // direction, whatever the size of the offset. It is applied on each step
                        // in real-time mode or on finish. A finish with no movement just applies
                        // the current value.
                        if (hasUnderline) {
                            if ((keypadInfo.isWheelRealTimeApply || isWheelFinish) ) {
                                if (offset == 0) {
                                    apply(getValue())
                                } else {
                                    setCalcFocusUnitValue(offset > 0, true)
                                }
                            } else {
                                setCalcFocusUnitValue(offset > 0,false)
                            }
                        } else {
                            // Without a focused digit, the offset is scaled by the wheel step.
                            // While scrolling in non-real-time mode only the range-checked value
                            // is displayed, and nothing is committed.
                            var calcValue = getValue() + (offset * isWheelStep)
                            if (keypadInfo.isWheelRealTimeApply || isWheelFinish) {
                                setValue(calcValue)
                                apply(calcValue)
                            } else {
                                setValue(valueRangeCheck(calcValue))
                            }
                        }
                    }
                }
            })
        }

        // A long press selects the whole value. Returning false leaves the event unconsumed.
        binding.tvValue.setOnLongClickListener {
            valueSelectAll()
            false
        }
        // On touch down, the touch point is mapped to a character offset. If that lands on '.',
        // ',' or '-', focus moves one position right onto a digit; for example, touching the ','
        // of "1,234" focuses the '2'. If the shift runs past the end, nothing is focused. A touch
        // outside the text re-sets the plain text, which clears any underline or selection.
        // Returning false lets the long-click still fire.
        binding.tvValue.setOnTouchListener { v, event ->
            when (event.action){
                MotionEvent.ACTION_DOWN->{
                    val x = NumbersUtil.convertType(Int::class.java,event.x).toInt()
                    val y = NumbersUtil.convertType(Int::class.java,event.y).toInt()
                    var touchStrIdx = AndroidUtils.getTextOffset(x,y,v as TextView)
                    val valueStr = getValueText()
                    if(touchStrIdx >= 0 && valueStr.length > touchStrIdx){

                        var tempStr = valueStr.substring(touchStrIdx,touchStrIdx+1)
                        when(tempStr){
                            "." -> {
                                touchStrIdx++
                            }
                            "," -> {
                                touchStrIdx++
                            }
                            "-" -> {
                                touchStrIdx++
                            }
                        }

                        if(touchStrIdx < valueStr.length){
                            setUnderLine(touchStrIdx)
                        }
                    }else{
                        setValueText(getValueText())
                    }
                }
            }
            false
        }

        // The calculator button appears only when the title is exactly "Offset". It passes
        // targetKey in store mode, or true otherwise, to another dialog action and closes this
        // one.
        if(keypadInfo.title == "Offset"){
            binding.btnOtaCalculator.visibility = View.VISIBLE
            binding.btnOtaCalculator.isEnabled = true
            binding.btnOtaCalculator.setOnClickListener {
                if(isStoreKeyUsed){
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:OTA:CALCULATOR", Lists.newArrayList(targetKey), true)
                }else{
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:OTA:CALCULATOR", true, true)
                }
                fragmentDialog.dismiss()
            }
        }else{
            binding.btnOtaCalculator.visibility = View.GONE
        }

        // Held-key intervals for RepeatListener, which gets this fragment as its click listener.
        // That lets delete and the four arrows go through onClick repeatedly while pressed.
        val INIT_INTERVAL = 500
        val RETRY_INTERVAL = 100
        binding.btnGHz.setOnClickListener(this)
        binding.btnMHz.setOnClickListener(this)
        binding.btnKHz.setOnClickListener(this)
        binding.btnHz.setOnClickListener(this)
        binding.btnSec.setOnClickListener(this)
        binding.btnMS.setOnClickListener(this)
        binding.btnUS.setOnClickListener(this)
        binding.btnNum1.setOnClickListener(this)
        binding.btnNum2.setOnClickListener(this)
        binding.btnNum3.setOnClickListener(this)
        binding.btnNum4.setOnClickListener(this)
        binding.btnNum5.setOnClickListener(this)
        binding.btnNum6.setOnClickListener(this)
        binding.btnNum7.setOnClickListener(this)
        binding.btnNum8.setOnClickListener(this)
        binding.btnNum9.setOnClickListener(this)
        binding.btnNum0.setOnClickListener(this)
        binding.btnSubtract.setOnClickListener(this)
        binding.btnDot.setOnClickListener(this)
        binding.btnEnter.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)

        binding.btnDelete.setOnTouchListener(RepeatListener(INIT_INTERVAL, RETRY_INTERVAL, this))
        binding.btnUp.setOnTouchListener(RepeatListener(INIT_INTERVAL, RETRY_INTERVAL, this))
        binding.btnDown.setOnTouchListener(RepeatListener(INIT_INTERVAL, RETRY_INTERVAL, this))
        binding.btnLeft.setOnTouchListener(RepeatListener(INIT_INTERVAL, RETRY_INTERVAL, this))
        binding.btnRight.setOnTouchListener(RepeatListener(INIT_INTERVAL, RETRY_INTERVAL, this))

        adjustWidth()

        return binding.root
    }

    /**
     * Sizes the dialog to a fraction of the display width minus a dimension-based margin: a
     * quarter on tablets and a third otherwise. For example, on a 1200 px display with a 10 px
     * margin this gives 290 px on a tablet or 390 px otherwise. The layout parameters and the
     * window attributes both get the same width.
     */
    private fun adjustWidth(){
        setPosition(0,0,85)
        val margin = NumbersUtil.convertType(
            Int::class.java,
            fragmentDialog.context.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_5dp)
        ).toInt()
        if(Device.isTabletDevice(fragmentActivity)){
            val layoutParam = binding.lyCustomKeypad.layoutParams
            layoutParam.width = (activity.window.windowManager.defaultDisplay.width / 4 - margin)

            fragmentDialog.window?.attributes?.width = activity.window.windowManager.defaultDisplay.width / 4 - margin

        }else{
            val layoutParam = binding.lyCustomKeypad.layoutParams
            layoutParam.width = (1 * activity.window.windowManager.defaultDisplay.width / 3) - margin

            fragmentDialog.window?.attributes?.width = (1 * activity.window.windowManager.defaultDisplay.width / 3) - margin
        }
    }

    /**
     * The value is reloaded on every resume: from the store entry (converted through its string
     * form) or from keypadInfo.valueStr. Edits not yet applied are therefore replaced. Selecting
     * everything afterwards makes the first key typed replace the whole value.
     */
    override fun onResume() {
        super.onResume()
        if(isStoreKeyUsed){
            setValue(NumbersUtil.convertType(Double::class.java,dataStore.GetData<Any?>(targetKey).toString()).toDouble())
        }else{
            setValue(NumbersUtil.convertType(Double::class.java,keypadInfo.valueStr).toDouble())
        }
        valueSelectAll()
    }

    override fun onStop() {
        super.onStop()
        // An ordinary stop, such as the app going to the background, returns here. The parameter
        // entry then survives for the next resume, and the dismiss callback does not fire.
        if(!isRemoving && activity?.isFinishing != true){
            return
        }
        if(isStoreKeyUsed){
            // In store mode the callback receives what is stored under targetKey, not the text on
            // screen.
            keypadInfo.dismissAction?.invoke(dataStore.GetData<Any?>(targetKey).toString())
        }else{
            keypadInfo.dismissAction?.invoke(getValue().toString())
        }
        // The parameter entry is removed only after the callback, and the dismiss event is sent
        // last.
        dataStore.DestroyData("DIALOG:CUSTOM_KEYPAD:PARAMETER")
        AppController_CSA.Act(E_ProtocolActionType.UPDATE_VIEW,
            "CUSTOM_KEYPAD_DISMISS_EVENT",true,true)
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            // Unit buttons scale the typed number into the base unit and apply it. The dialog
            // closes only when apply reports true. For example, typing 2.4 and pressing GHz
            // applies 2.4e9.
            R.id.btnGHz -> {
                apply(BigDecimal(getValue().toString()).multiply(BigDecimal(1.0e9)).toDouble()){
                    if(it){
                        fragmentDialog.dismiss()
                    }
                }
            }
            R.id.btnMHz -> {
                apply(BigDecimal(getValue().toString()).multiply(BigDecimal(1.0e6)).toDouble()){
                    if(it) {
                        fragmentDialog.dismiss()
                    }
                }
            }
            R.id.btnKHz -> {
                apply(BigDecimal(getValue().toString()).multiply(BigDecimal(1.0e3)).toDouble()){
                    if(it) {
                        fragmentDialog.dismiss()
                    }
                }
            }
            // Converts seconds to the base unit: ×1e3 for ms, ×1e6 for µs. For TIME_NS this button
            // is labelled ms, so ×1e6 turns ms into ns. For example, with TIME_US, typing 2 here
            // applies 2,000,000.
            R.id.btnSec -> {
                apply(when(keypadInfo.unitType){
                    ValueUnitType.TIME_MS -> BigDecimal(getValue().toString()).multiply(BigDecimal(1.0e3)).toDouble()
                    ValueUnitType.TIME_US -> BigDecimal(getValue().toString()).multiply(BigDecimal(1.0e6)).toDouble()
                    ValueUnitType.TIME_NS -> BigDecimal(getValue().toString()).multiply(BigDecimal(1.0e6)).toDouble()
                    else -> BigDecimal(getValue().toString()).multiply(BigDecimal(1.0e3)).toDouble()
                }){
                    if(it) {
                        fragmentDialog.dismiss()
                    }
                }
            }
            R.id.btnHz -> {
                apply(BigDecimal(getValue().toString()).toDouble()){
                    if(it) {
                        fragmentDialog.dismiss()
                    }
                }
            }
            // Converts ms to the base unit: unchanged for TIME_MS, ×1e3 for µs. For TIME_NS the
            // button is labelled µs, so ×1e3 turns µs into ns.
            R.id.btnMS -> {
                apply(when(keypadInfo.unitType){
                    ValueUnitType.TIME_MS -> BigDecimal(getValue().toString()).toDouble()
                    ValueUnitType.TIME_US -> BigDecimal(getValue().toString()).multiply(BigDecimal(1.0e3)).toDouble()
                    ValueUnitType.TIME_NS -> BigDecimal(getValue().toString()).multiply(BigDecimal(1.0e3)).toDouble()
                    else -> BigDecimal(getValue().toString()).toDouble()
                }){
                    if(it) {
                        fragmentDialog.dismiss()
                    }
                }
            }
            // Converts µs to the base unit: ×1e-3 for ms, unchanged for TIME_US. For TIME_NS the
            // button is labelled ns, so the value passes unchanged.
            R.id.btnUS -> {
                apply(when(keypadInfo.unitType){
                    ValueUnitType.TIME_MS -> BigDecimal(getValue().toString()).multiply(BigDecimal(1.0e-3)).toDouble()
                    ValueUnitType.TIME_US -> BigDecimal(getValue().toString()).toDouble()
                    ValueUnitType.TIME_NS -> BigDecimal(getValue().toString()).toDouble()
                    else -> BigDecimal(getValue().toString()).multiply(BigDecimal(1.0e-3)).toDouble()
                }){
                    if(it) {
                        fragmentDialog.dismiss()
                    }
                }
            }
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
            // Toggles a leading minus. From a full selection it starts over at "-0". Setting the
            // text directly drops any focused digit.
            R.id.btnSubtract -> {
                var valueStr = getValueText()

                if(isSelectAll){
                    setValueText("-0")
                }else if(valueStr.startsWith("-")){
                    valueStr = valueStr.substring(1)
                    setValueText(valueStr)
                }else{
                    setValueText("-"+getValueText())
                }
            }
            // A full selection starts a fresh fraction "0.". Otherwise the dot is added only once.
            // appendValueText does not reformat text containing a dot, so the trailing '.' stays
            // visible.
            R.id.btnDot -> {
                if(isSelectAll){
                    setValueText("0.")
                }else{
                    val tempStr = getValueText()
                    if(!tempStr.contains(".")){
                        appendValueText(".")
                    }
                }
            }
            // Delete works in three ways. A full selection becomes "0". A focused digit is only
            // unfocused, and nothing is removed. Otherwise the last character is dropped, a lone
            // "-" or a one-character text becomes "0", and integer text is regrouped. For example,
            // "1,234" becomes "1,23" and is shown as "123".
            R.id.btnDelete -> {
                var tempValueStr = getValueText()
                if(isSelectAll){
                    setValueText("0")
                }else{
                    if(hasUnderline){
                        setValueText(tempValueStr)
                    }else{
                        if(!isSelectAll&&tempValueStr.length != 1){
                            tempValueStr = tempValueStr.substring(0,tempValueStr.length-1)
                            if(tempValueStr == "-"){
                                tempValueStr = "0"
                            }
                            setValueText(tempValueStr)
                            if(!tempValueStr.contains(".")){
                                valueCommaFormatter()
                            }
                        }else{
                            setValueText("0")
                        }
                    }
                }
            }
            // Enter commits the typed value as it stands. It is disabled for time units, and the
            // dialog closes only on a successful apply.
            R.id.btnEnter -> {
                if(keypadInfo.unitType == ValueUnitType.HZ){
                    apply(BigDecimal(getValue().toString()).toDouble()){
                        if(it) {
                            fragmentDialog.dismiss()
                        }
                    }
                }else{
                    apply(getValue()){
                        if(it) {
                            fragmentDialog.dismiss()
                        }
                    }
                }

            }
            // Cancel only closes; onStop still runs the dismiss callback with the current value.
            R.id.btnCancel -> {
                fragmentDialog.dismiss()
            }
            // A trailing dot is removed first so focus indices never rest on it. Moving left skips
            // a ',' or '.' to the digit before it. Landing on the '-' moves back to the first
            // digit. For example, with "1,234" and focus at 2, focus goes to 0; with "-12" and
            // focus at 1, it stays at 1. With nothing focused, the first digit after any minus
            // gets focus.
            R.id.btnLeft -> {
                if(getValueText().endsWith(".")){
                    setValueText(getValueText().replace(".",""))
                }
                if(hasUnderline){
                    val underlineIdx = getUnderLineIdx()
                    if(underlineIdx <= 0){
                        setUnderLine(0)
                    }else{
                        var underlineIdx = underlineIdx-1
                        val valueStr = getValueText()
                        val tempStr = valueStr.substring(underlineIdx,underlineIdx+1)
                        when(tempStr){
                            "." -> {
                                underlineIdx -= 1
                            }
                            "," -> {
                                underlineIdx -= 1
                            }
                            "-" -> {
                                underlineIdx += 1
                            }

                        }
                        setUnderLine(underlineIdx)
                    }
                }else{
                    if(getValueText().startsWith("-")){
                        setUnderLine(1)
                    }else{
                        setUnderLine(0)
                    }
                }
            }
            // Moving right stops at the last character and jumps over a ',' or '.' to the next
            // digit. For example, in "12.5" focus at 1 goes to 3. With nothing focused, the last
            // character gets focus.
            R.id.btnRight -> {
                if(getValueText().endsWith(".")){
                    setValueText(getValueText().replace(".",""))
                }
                if(hasUnderline){
                    val underlineIdx = getUnderLineIdx()
                    if(getValueText().length-1 <= underlineIdx){
                        setUnderLine(getValueText().length-1)
                    }else{
                        var underlineIdx = underlineIdx+1
                        var valueStr = getValueText()
                        var tempStr = valueStr.substring(underlineIdx,underlineIdx+1)
                        if(tempStr == "." || tempStr == ","){
                            underlineIdx++
                        }
                        setUnderLine(underlineIdx)
                    }
                }else{
                    val valueStr = getValueText()
                    setUnderLine(valueStr.length-1)
                }

            }
            // With a focused digit, Up adds that digit's place unit and applies. With no focus, it
            // adds the wheel step when the wheel is in use. Otherwise the last digit becomes
            // focused and is stepped.
            R.id.btnUp -> {
                if(hasUnderline){
                    setCalcFocusUnitValue(true,true)
                }else{
                    if(keypadInfo.isWheelUsed){
                        val calcValue = getValue() + isWheelStep
                        setValue(calcValue)
                        apply(calcValue)
                    }else{
                        setCalcFocusUnitValue(true,true)
                    }
                }
            }
            R.id.btnDown -> {
                if(hasUnderline){
                    setCalcFocusUnitValue(false,true)
                }else{
                    if(keypadInfo.isWheelUsed){
                        val calcValue = getValue() - isWheelStep
                        setValue(calcValue)
                        apply(calcValue)
                    }else{
                        setCalcFocusUnitValue(false,true)
                    }
                }
            }

        }
    }

    /**
     * Adds or subtracts one unit of the focused place and redraws the value, optionally applying
     * it. The focus is stored as its distance from the end, because regrouping can change the text
     * length. For example, with "999" and focus 2, the distance is 1; adding 1 gives "1,000", and
     * focus lands on index 4, the last '0'. The index is clamped at 0 when the text gets shorter.
     */
    private fun setCalcFocusUnitValue(isAddition : Boolean, isApply : Boolean){

        if(getValueText().endsWith(".")){
            setValueText(getValueText().replace(".",""))
        }
        val offsetValue = if (isAddition){
            getFocusUnitValue()
        }else{
            -getFocusUnitValue()
        }

        val d = getValueText().length - getUnderLineIdx()
        val resValue = getValue() + offsetValue
        setValue(resValue)

        var startIdx = getValueText().length - d
        if(startIdx < 0) startIdx = 0
        setUnderLine(startIdx)
        if(isApply){
            apply(getValue())
        }
    }

    /**
     * Returns the place value of the focused character, first focusing the last character if none
     * is focused. A fraction digit gets 10^(dotIdx−focusIdx); for example, "12.345" with focus 4
     * gives 0.01. An integer digit counts the commas between focus and the dot (or the end) and
     * skips them; for example, "1,234.5" with focus 0 gives 10^(5−0−1−1) = 1000.
     */
    private fun getFocusUnitValue() : Double{
        val valueStr = getValueText()
        if(!hasUnderline){
            setUnderLine(valueStr.length-1)
        }
        val focusIdx = getUnderLineIdx()
        var dotIdx = valueStr.indexOf(".")
        val focusUnitValue: Double = if(1<= dotIdx && dotIdx < focusIdx){
            val exponent = dotIdx - focusIdx
            10.0.pow(exponent.toDouble())
        }else{
            if(dotIdx < 0){
                dotIdx =  valueStr.length
            }
            val cArray = valueStr.toCharArray()
            var commaCnt = 0
            for(i in focusIdx until dotIdx){
                if(cArray[i] == ','){
                    commaCnt++
                }
            }
            val exponent = dotIdx - focusIdx - 1 - commaCnt
            10.0.pow(exponent.toDouble())
        }
        // For EVEN_INT a step of 1 becomes 2, so stepping the ones digit keeps the value even.
        return if(keypadInfo.unitType == ValueUnitType.EVEN_INT && focusUnitValue == 1.0){
            2.0
        }else{
            focusUnitValue
        }
    }


    /**
     * Blocks appending once the text, commas and sign included, is 18 characters long or more. It
     * also blocks once nine fraction digits are present, which matches the formatter's maximum.
     */
    private fun valueLengthCheck() : Boolean{
        val valueStr = getValueText()
        if(valueStr.length >= 18){
            return false
        }
        if(valueStr.contains(".")){
            if((valueStr.length - valueStr.indexOf("."))-1 >= 9){
                return false
            }
        }
        return true
    }

    /**
     * Re-parses and re-formats the value, which regroups commas and drops leading zeros (for
     * example, "05" becomes "5"). Like setValue, it clears focus and selection.
     */
    private fun valueCommaFormatter() {
        setValue(getValue())
    }

    private fun valueCommaDelete(str : String) : String{
        return str.replace(",","")
    }

    /**
     * A grey background over the whole text marks the select-all state. In that state digit, dot,
     * minus and delete replace the value instead of editing it.
     */
    private fun valueSelectAll() {
        val valueStr = getValueText()
        val strBuilder = SpannableStringBuilder(valueStr)
        strBuilder.setSpan(BackgroundColorSpan(Color.parseColor("#a0a0a0")), 0,  valueStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvValue.text = strBuilder
        hasUnderline = false
        isSelectAll = true
    }

    /**
     * Commas are stripped before conversion, so "1,234.5" reads as 1234.5.
     */
    private fun getValue() : Double{
        return NumbersUtil.convertType(Double::class.java,valueCommaDelete(getValueText())).toDouble()
    }

    private fun getValueText() : String{
        return binding.tvValue.text.toString()
    }

    /**
     * setValue and setValueText both replace the text with an unspanned string and reset the
     * cursor state. A caller that wants a focused digit must call setUnderLine afterwards.
     */
    private fun setValue(value : Double){
        binding.tvValue.text = commaFormatter.format(value)
        hasUnderline = false
        isSelectAll = false
    }

    private fun setValueText(str : String){
        binding.tvValue.text = str
        hasUnderline = false
        isSelectAll = false
    }

    /**
     * Regrouping is skipped once a dot is present, so typed fraction text such as "1.0" keeps
     * zeros that formatting would drop.
     */
    private fun appendValueText(appendStr: String){
        val valueStr = getValueText()+appendStr
        setValueText(valueStr)
        if(!valueStr.contains(".")){
            valueCommaFormatter()
        }
    }

    /**
     * A full selection is replaced by the digit. A focused character is overwritten in place and
     * stays focused; for example, "1,234" with focus 2 and the key 9 gives "1,934". Otherwise the
     * digit is appended if the length rules allow it.
     */
    private fun btnNumClick(num : Int){
        if(isSelectAll){
            setValueText(num.toString())
        }else{
            if(hasUnderline){
                var valueStr = getValueText()
                val s = valueStr.substring(0,underlineIdx)
                val e = valueStr.substring(underlineIdx+1)
                valueStr = s+num+e
                setValueText(valueStr)
                setUnderLine(underlineIdx)
            }else{
                if(valueLengthCheck()){
                    appendValueText(num.toString())
                }
            }
        }
    }


    /**
     * Returns the stored index only while an underline is shown. Otherwise it resets the field to
     * -1, so a stale index is never reused.
     */
    private fun getUnderLineIdx() : Int{
        if(hasUnderline){
            return underlineIdx
        }else{
            underlineIdx = -1
            return underlineIdx
        }
    }

    /**
     * Rebuilds the span from the current text, so any select-all highlight is dropped, and
     * underlines exactly one character. startIdx must be a valid character index of the current
     * text.
     */
    private fun setUnderLine(startIdx : Int){
        val spanStr =  SpannableString(getValueText())
        spanStr.setSpan(underlineSpan, startIdx, startIdx+1, 0)
        binding.tvValue.text = spanStr
        underlineIdx = startIdx
        hasUnderline = true
        isSelectAll = false
    }


    /**
     * Returns the value to commit: the input itself when it is accepted, otherwise a corrected
     * value. apply detects a correction by inequality. For EVEN_INT, an odd value shows a toast
     * and is raised by one (7 becomes 8, −7 becomes −6) without any other range check.
     */
    private fun valueRangeCheck(value : Double) : Double{
        var result : Double? = null

        if(keypadInfo.unitType == ValueUnitType.EVEN_INT && abs(value % 2) == 1.0){
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "INPUT EVEN NUMBER.", true)
            result = value + 1
        }else{
            // Store mode builds an action for targetKey and looks up MIN and MAX under the
            // action's type. With neither stored, the action is marked successful. Otherwise
            // CommonReducer_F.ChangeParameterWithRange is called with a unit-specific message
            // type, and the action's result is read afterwards.
            if(isStoreKeyUsed){
                val action_f = ActionCreator_F.CreateAction(targetKey, value, null)
                val minV = dataStore.GetData<Any?>(action_f.type+":MIN")
                val maxV = dataStore.GetData<Any?>(action_f.type+":MAX")
                if(minV == null && maxV == null){
                    action_f.result = Action_F.ActionResult.SUCCESS
                }else{
                    val msgType = when(keypadInfo.unitType){
                        ValueUnitType.HZ -> E_UserMessageType.INPUT_RANGE_FREQ
                        ValueUnitType.TIME_MS -> E_UserMessageType.INPUT_RANGE_TIME_MS
                        ValueUnitType.TIME_US -> E_UserMessageType.INPUT_RANGE_TIME_US
                        ValueUnitType.TIME_NS -> E_UserMessageType.INPUT_RANGE_TIME_NS
                        ValueUnitType.INT -> E_UserMessageType.INPUT_RANGE_INT
                        ValueUnitType.EVEN_INT -> E_UserMessageType.INPUT_RANGE_INT
                        ValueUnitType.dBM -> E_UserMessageType.INPUT_RANGE_FLOAT
                        ValueUnitType.dB -> E_UserMessageType.INPUT_RANGE_FLOAT
                        ValueUnitType.DISTANCE_M -> E_UserMessageType.INPUT_RANGE_FLOAT
                        ValueUnitType.DOUBLE -> E_UserMessageType.INPUT_RANGE_FLOAT
                        else -> E_UserMessageType.INPUT_RANGE_FLOAT
                    }
                    CommonReducer_F.ChangeParameterWithRange.call(*arrayOf(action_f,dataStore,msgType))
                }
                if (action_f.result == Action_F.ActionResult.SUCCESS) {
                    result = value
                } else {
                    val errMsg = action_f.resultMessage
                    if (errMsg.isNotEmpty()) {
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", errMsg, true)
                    }
                    // On failure, an extended frequency range is considered only when this store
                    // flag is true and the key is one of the listed frequency keys.
                    val isUsedExtendFreqRange = dataStore.GetData("SYS:XCAT_MM_WAVE:CONNECTED", false) as Boolean

                    Log.d("OTA","valueRangeCheck, isUsedExtendFreqRange : ${isUsedExtendFreqRange}")
                    if (isUsedExtendFreqRange && (
                                targetKey.endsWith(":CF") ||
                                targetKey.endsWith(":SF") ||
                                targetKey.endsWith(":EF") ||
                                targetKey.contains("SE:RANGE:START_FREQ[") ||
                                targetKey.contains("SE:RANGE:STOP_FREQ[") ||
                                targetKey.endsWith(":SPAN"))) {
                        // For span keys, the current technology's centre frequency selects either
                        // the EXTEND or the normal bounds. A value below the minimum snaps to it,
                        // and any other rejected value snaps to the maximum.
                        if (!targetKey.contains("SE:RANGE:START_FREQ[") &&
                            !targetKey.contains("SE:RANGE:STOP_FREQ[") &&
                            targetKey.endsWith(":SPAN")) {
                            val techType = AppController_CSA.getCurrentTech() as TechType
                            val techString = TechType.GetTechString(techType)
                            val centerFreq =
                                CommonReducer_F.removeScientificNotation(dataStore.GetData<Any?>(techString + ":CF").toString()).toDouble()
                            val isExtendFreqRange =
                                CommonReducer_F.isExtendFreqRange(dataStore, techType, centerFreq)
                            val valueMin: Double
                            val valueMax: Double
                            if (isExtendFreqRange) {
                                valueMin =
                                    NumbersUtil.convertType(Double::class.java, dataStore.GetData(targetKey + ":EXTEND:MIN")).toDouble()
                                valueMax =
                                    NumbersUtil.convertType(Double::class.java, dataStore.GetData(targetKey + ":EXTEND:MAX")).toDouble()
                            } else {
                                valueMin =
                                    NumbersUtil.convertType(Double::class.java, dataStore.GetData(targetKey + ":MIN")).toDouble()
                                valueMax =
                                    NumbersUtil.convertType(Double::class.java, dataStore.GetData(targetKey + ":MAX")).toDouble()
                            }
                            if (valueMin > value) {
                                result = valueMin
                            } else {
                                result = valueMax
                            }
                        } else {
                            // For the other frequency keys, a value below the normal minimum snaps
                            // to it, and one above the extended maximum snaps to that. A value in
                            // the gap between the normal max and the extended min snaps to the
                            // nearer edge. For example, with max 6e9, extended min 24e9 and value
                            // 10e9, the distances are 4e9 and 14e9, so 6e9 is used.
                            val valueMin =
                                NumbersUtil.convertType(Double::class.java, dataStore.GetData(targetKey + ":MIN")) as Double
                            val valueMax =
                                NumbersUtil.convertType(Double::class.java, dataStore.GetData(targetKey + ":MAX")) as Double
                            val valueExtendMin =
                                NumbersUtil.convertType(Double::class.java, dataStore.GetData(targetKey + ":EXTEND:MIN")) as Double
                            val valueExtendMax =
                                NumbersUtil.convertType(Double::class.java, dataStore.GetData(targetKey + ":EXTEND:MAX")) as Double
                            if (valueMin > value) {
                                result = valueMin
                            }else if(valueExtendMax < value) {
                                result = valueExtendMax
                            } else {
                                result = if(abs(valueMax - value) < abs(valueExtendMin - value)){
                                    // max < value < extendedMax
                                    valueMax
                                }else{
                                    // min < value < extendedMin
                                    valueExtendMin
                                }
                            }
                        }
                    } else if (dataStore.IsStoredData(targetKey+":MIN") &&
                        dataStore.IsStoredData(targetKey+":MAX")
                    ){
                        val valueMin =
                            NumbersUtil.convertType(Double::class.java, dataStore.GetData(targetKey + ":MIN")) as Double
                        val valueMax =
                            NumbersUtil.convertType(Double::class.java, dataStore.GetData(targetKey + ":MAX")) as Double
                        if (valueMin > value) {
                            result = valueMin
                        } else {
                            result = valueMax
                        }
                    }else{
                        result = value
                    }
                }
            }else{
                // In callback mode the pair in valueRange bounds the value, and a toast shows the
                // range with two decimals. For example, with (0, 100) and 150, the toast reads
                // "Data is range out.(0.00 ~ 100.00)" and 100 is returned.
                var valueMin = keypadInfo.valueRange.let { it.first.toDouble() }
                var valueMax = keypadInfo.valueRange.let{  it.second.toDouble() }
                if(value < valueMin) {
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", String.format(Locale.ENGLISH,"Data is range out.(%.2f ~ %.2f)",valueMin,valueMax), true)
                    result = valueMin
                }else if(valueMax < value){
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", String.format(Locale.ENGLISH,"Data is range out.(%.2f ~ %.2f)",valueMin,valueMax), true)
                    result = valueMax
                }else{
                    result = value
                }
            }
        }

        // Every branch above assigns result, so the non-null assertion holds.
        return result!!
    }

    /**
     * The lock covers only the launch; the body runs later as a coroutine on the main thread.
     * completeAction is invoked once per call: false when the value had to be corrected, otherwise
     * the commit result. In callback mode the result is always true after applyAction runs.
     */
    @Synchronized
    private fun apply(value : Double, completeAction : ((Boolean)->Unit)? = null){
        GlobalScope.launch(Dispatchers.Main) {
            var result = false
            val isValid = valueRangeCheck(value)
            if(isValid != value){
                // The corrected value is shown and fully selected, so the user sees what changed
                // and can retype it.
                setValue(isValid)
                valueSelectAll()
                completeAction?.invoke(false)
            }else{
                if (!isStoreKeyUsed){
                    result = true
                    keypadInfo.applyAction.invoke(value.toString())
                } else {

                    // Continous Mode Run -> Fixed Mode
                    if ((targetKey.contains(":CF") || targetKey.contains(":SF") || targetKey.contains(":EF"))){
                        if (AppController_CSA.IsActiveMode() && AppController_CSA.IsContinuesMode()){
                            AppController_CSA.SetAppStateFlag(
                                IAppController.E_AppStateFlagIdx.PREVENT_AUTOMATIC_PARAM,
                                1
                            )
                            AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0)
                            AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0)
                        }
                    }

                    // Sampled before the action runs, so that afterwards the code can tell whether
                    // the action itself stored MIN and MAX.
                    val bMinMaxStored = dataStore.IsStoredData(targetKey+":MIN") && dataStore.IsStoredData(targetKey+":MAX")
                    // The set action runs on a background dispatcher; the coroutine resumes on the
                    // main thread with its result.
                    val action_f : Action_F = withContext(Dispatchers.Default){
                        CustomKeypadSetParmAction(this@CustomKeypadFragment, value).run()
                    }
                    result = action_f.result == Action_F.ActionResult.SUCCESS
                    if(result) {
                        // update view; the graph's reload resumes the content on screen, which sets its views, so it runs
                        // here on the main thread
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD",null, true)
                        // The menu reloads go to a separate thread without waiting for them.
                        Thread{
                            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD",null, true)
                            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD",null, true)
                        }.start()
                    }else{
                        // When bounds show up only after a failed set, they are read and removed
                        // again. The bound on the exceeded side is shown selected: the min if the
                        // value was below it, the max otherwise.
                        if(!bMinMaxStored) {
                            if(dataStore.IsStoredData(targetKey+":MIN") &&
                                dataStore.IsStoredData(targetKey+":MAX")
                            ){
                                val valueMin =
                                    NumbersUtil.convertType(Double::class.java, dataStore.GetData(targetKey + ":MIN")) as Double
                                val valueMax =
                                    NumbersUtil.convertType(Double::class.java, dataStore.GetData(targetKey + ":MAX")) as Double
                                dataStore.DestroyData(targetKey+":MIN")
                                dataStore.DestroyData(targetKey+":MAX")
                                setValue(if(valueMin>value) valueMin else valueMax)
                                valueSelectAll()
                            }
                        }
                        // A toast is shown only if the action has a message and has not already
                        // shown it to the user.
                        if(!action_f.isResultMessageUserShow && !action_f.resultMessage.equals("")) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.UI_ACTION,
                                "TOAST:BASIC:SHOW",
                                action_f.resultMessage,
                                true)
                        }
                    }
                }
                completeAction?.invoke(result)
            }
        }
    }
}
