/*
 * Shows a dialog keypad in the bottom-right corner that edits a downlink or uplink MTV symbol
 * position, held in the data store as a frame, a slot and a symbol. Before the view is created,
 * the caller must supply the store through setDataStore and put a parameter list under
 * DIALOG:CUSTOM_KEYPAD:MTV_SYMBOL:PARAMETER. onCreateView uses that list to pick the DL or UL
 * store keys and wires up the wheel, the four arrow buttons and the value text. Every edit goes
 * through apply, which folds slot and symbol into one total symbol index, clamps it to the store's
 * MIN and MAX, writes it with SET_PARM and redraws through setValue. While the user edits, an
 * auto-update block flag stays set in the store, and a timer lifts it two seconds after the last
 * edit; onStop clears the flag, the parameter and the view registration.
 */
package com.alvivo.csa_v1.dialog.keypad

import android.graphics.Point
import android.graphics.RectF
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgCustomKeypadWheelBinding
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.graph.IGraphDefineSetting
import com.alvivo.lib.util.Device
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.RepeatListener
import com.alvivo.lib.util.wheel.Wheel

import java.util.Timer
import java.util.TimerTask

/**
 * Implements Store_F.IView_F so the store calls reloadToTarget when the total symbol key changes;
 * currentFrame, currentSlot and currentSymbol mirror the store and are refreshed by setValue after
 * each write.
 */
class CustomKeypadMTVSymbolFragment : AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding: DlgCustomKeypadWheelBinding
    private lateinit var dataStore: IDataStore
    /**
     * These keys are assigned in onCreateView from the DL/UL flag; being lateinit, reading any of
     * them earlier throws.
     */
    private lateinit var storeKeyFrame: String
    private lateinit var storeKeySlot: String
    private lateinit var storeKeySymbol: String
    private lateinit var storeKeyTotalSymbol: String
    private lateinit var storeKeySymbolAutoUpdateBlock: String
    /**
     * Edits never change currentFrame directly; it is read from the store for display and for
     * hit-testing the text, and frame steps move currentSlot instead.
     */
    private var currentFrame: Int = 0
    private var currentSlot: Int = 0
    private var currentSymbol: Int = 0
    /**
     * Holds the pending task that lifts the auto-update block, so a newer edit or onStop can
     * cancel it.
     */
    private var timerTask: TimerTask? = null
    /**
     * Decides which part the wheel and the up/down buttons change and which part setValue
     * underlines.
     */
    private var currentFocusType: FocusType = FocusType.SYMBOL

    /**
     * Lists the three parts of the displayed text from left to right, which is the order the left
     * and right buttons step through.
     */
    private enum class FocusType {
        FRAME,
        SLOT,
        SYMBOL
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding =
            DataBindingUtil.inflate(inflater, R.layout.dlg_custom_keypad_wheel, container, false)
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.window?.setDimAmount(0f)

        var isTouchEvent = false
        // Index 0 is true for DL and false for UL, index 1 optionally turns on pass-through touch
        // mode, and in that mode index 2 is the RectF where touches reach the activity; a missing
        // entry or a wrong type throws here.
        val param = dataStore.GetData("DIALOG:CUSTOM_KEYPAD:MTV_SYMBOL:PARAMETER") as List<Any>
        val isDLLine = param[0] as Boolean

        if(param.size > 1) {
            isTouchEvent = (param[1] as Boolean)
            if(isTouchEvent) {
                val touchEnableRectF = param[2] as RectF
                fragmentDialog.setCanceledOnTouchOutside(false)
                // With FLAG_NOT_TOUCH_MODAL, touches outside the dialog window go to the window
                // behind it, and cancel-on-outside-touch is off so the dialog does not close on
                // its own.
                fragmentDialog.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )

                val realPoint = Point()
                fragmentActivity.window
                    .windowManager
                    .defaultDisplay
                    .getRealSize(realPoint)

                // The touch layer is sized to the real display, system bars included, so event
                // coordinates can be compared with the two rectangles below.
                binding.lyTouchEvent.layoutParams.width = realPoint.x
                binding.lyTouchEvent.layoutParams.height = realPoint.y

                val dialogWidthMargin = NumbersUtil.convertType(
                    Int::class.java,
                    fragmentDialog.context.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_5dp)
                )
                val displayWidth = activity!!.window.windowManager.defaultDisplay.width
                // Uses the same width rule as adjustWidth: a quarter of the display width on
                // tablets, three tenths on phones, minus the 5dp margin.
                val keypadWidth = if (Device.isTabletDevice(fragmentActivity)) {
                    displayWidth / 4 - dialogWidthMargin
                } else {
                    displayWidth * 3 / 10 - dialogWidthMargin
                }
                val keypadHeight = binding.lyCustomKeypad.layoutParams.height
                binding.lyCustomKeypad.layoutParams.width = keypadWidth

                // The keypad occupies the bottom-right corner of the real screen, matching the
                // BOTTOM|RIGHT gravity set in adjustWidth. For a 1920 px wide tablet screen and a 10 px
                // margin, it spans x from 1450 to 1920.
                val keypadRectF = RectF(
                    NumbersUtil.convertType(Float::class.java, realPoint.x - keypadWidth),
                    NumbersUtil.convertType(Float::class.java, realPoint.y - keypadHeight),
                    NumbersUtil.convertType(Float::class.java, realPoint.x),
                    NumbersUtil.convertType(Float::class.java, realPoint.y)
                )

                val fragment = this
                // A touch inside the keypad is swallowed, a touch inside touchEnableRectF is
                // forwarded to the activity so the view under the dialog still reacts, and any
                // other touch closes the dialog; returning true consumes the event in all three
                // cases.
                binding.lyTouchEvent.setOnTouchListener { view, motionEvent ->
                    if (keypadRectF.left < motionEvent.x && motionEvent.x < keypadRectF.right
                        && keypadRectF.top < motionEvent.y && motionEvent.y < keypadRectF.bottom
                    ) {
                    } else if (touchEnableRectF.left < motionEvent.x && motionEvent.x < touchEnableRectF.right
                        && touchEnableRectF.top < motionEvent.y && motionEvent.y < touchEnableRectF.bottom
                    ) {
                        fragment.fragmentActivity.dispatchTouchEvent(motionEvent)
                    } else {
                        fragment.fragmentDialog.dismiss()
                    }
                    true
                }
            }
        }

        // Without touch mode, the keypad and the window get a quarter of the display width;
        // adjustWidth runs at the end of onCreateView and sets both widths again by device type.
        if(!isTouchEvent) {
            val dialogWidthMargin = NumbersUtil.convertType(
                Int::class.java,
                fragmentDialog.context.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_5dp)
            )
            binding.lyCustomKeypad.layoutParams.width =
                activity!!.window.windowManager.defaultDisplay.width / 4 - dialogWidthMargin
            fragmentDialog.window?.attributes?.width =
                activity!!.window.windowManager.defaultDisplay.width / 4 - dialogWidthMargin
        }

        // The DL/UL choice fixes every store key used later, so it must run before onResume
        // registers the view.
        if (isDLLine) {
            storeKeyFrame = "NR5G:MTV:DL_SUBFRAME"
            storeKeySlot = "NR5G:MTV:DL_SLOT"
            storeKeySymbol = "NR5G:MTV:DL_SYMN"
            storeKeyTotalSymbol = "NR5G:MTV:FRAME:DL_SYMBOL_INDEX"
            storeKeySymbolAutoUpdateBlock = "NR5G:MTV:DL_SYMBOL_AUTO_UPDATE_BLOCK"

            binding.tvTitle.setTextColor(IGraphDefineSetting.SIGNAL_DOMAIN_DL_COLOR)
            binding.tvTitle.text = "DL Line"
        } else {
            storeKeyFrame = "NR5G:MTV:UL_SUBFRAME"
            storeKeySlot = "NR5G:MTV:UL_SLOT"
            storeKeySymbol = "NR5G:MTV:UL_SYMN"
            storeKeyTotalSymbol = "NR5G:MTV:FRAME:UL_SYMBOL_INDEX"
            storeKeySymbolAutoUpdateBlock = "NR5G:MTV:UL_SYMBOL_AUTO_UPDATE_BLOCK"

            binding.tvTitle.setTextColor(IGraphDefineSetting.SIGNAL_DOMAIN_UL_COLOR)
            binding.tvTitle.text = "UL Line"
        }

        //초기 이벤트
        val lpBtn: Int = 500
        val spBtn: Int = 100

        binding.wheel.setOnScrollListener(object : Wheel.OnScrollListener{
            // Stores the last rounded wheel step seen; each callback turns the wheel's absolute
            // position into a change relative to it.
            private var preStep: Int = 0
            // A scroll start blocks auto-updates without a recovery timer so they stay blocked for
            // the whole drag; the finish blocks again with the two-second timer.
            override fun onScrollStarted(view: Wheel, value: Float, roundValue: Int) {
                symbolAutoUpdateBlock(false)
                calcOffset(roundValue)
            }
            override fun onScrollFinished(view: Wheel, value: Float, roundValue: Int) {
                symbolAutoUpdateBlock(true)
                calcOffset(roundValue)
            }
            override fun onScroll(view: Wheel, value: Float, roundValue: Int) {
                calcOffset(roundValue)
            }

            fun getPreStep(): Int {
                return preStep
            }

            fun setPreStep(preStep: Int) {
                this.preStep = preStep
            }

            // Example: preStep 5 and step 7 give offset 2, which adds two symbols, two slots or
            // 2*MTV_Frame_Div_Slot slots depending on focus, and then applies the result. A
            // repeated step gives no offset and writes nothing.
            private fun calcOffset(step: Int) {
                if (preStep != step) {
                    val offset = step - preStep
                    preStep = step
                    when(currentFocusType) {
                        FocusType.FRAME -> {
                            currentSlot += ParameterDefineSettingCSA.MTV_Frame_Div_Slot * offset
                        }
                        FocusType.SLOT -> {
                            currentSlot += offset
                        }
                        FocusType.SYMBOL -> {
                            currentSymbol += offset
                        }
                    }
                    apply(currentFocusType, currentSlot, currentSymbol)
                }
            }

        })

        // Chooses the focus from the character under the finger in the text built by setValue.
        // With frame 3 and slot 12, the text is '3  /  12  /  5': indexes 0-3 (the frame and its
        // slash) pick FRAME, 4-10 pick SLOT and the rest pick SYMBOL.
        binding.tvValue.setOnTouchListener(object : View.OnTouchListener {
            val fragment = this@CustomKeypadMTVSymbolFragment
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    fragment.symbolAutoUpdateBlock(true)
                    val offsetX = NumbersUtil.convertType(Int::class.java, event.x)
                    val offsetY = NumbersUtil.convertType(Int::class.java, event.y)
                    val index = AndroidUtils.getTextOffset(offsetX, offsetY, v as TextView)
                    if (index < "${fragment.currentFrame}  ".length + "/".length) {
                        fragment.apply(
                            FocusType.FRAME,
                            fragment.currentSlot,
                            fragment.currentSymbol
                        )
                    } else if (index < "${fragment.currentFrame}  /  ${fragment.currentSlot}  /".length) {
                        fragment.apply(
                            FocusType.SLOT,
                            fragment.currentSlot,
                            fragment.currentSymbol
                        )
                    } else {
                        fragment.apply(
                            FocusType.SYMBOL,
                            fragment.currentSlot,
                            fragment.currentSymbol
                        )
                    }
                }
                // Returning false leaves the event unconsumed, so the TextView's own touch
                // handling still runs.
                return false
            }
        })

        val fragment = this
        // Up adds one unit to the focused part; a frame step adds MTV_Frame_Div_Slot slots because
        // apply only takes slot and symbol. Each press restarts the two-second block timer.
        binding.btnUp.setOnTouchListener(RepeatListener(lpBtn, spBtn, object : View.OnClickListener {
            override fun onClick(v: View?) {
                fragment.symbolAutoUpdateBlock(true)
                when(fragment.currentFocusType) {
                    FocusType.FRAME -> {
                        fragment.currentSlot += (ParameterDefineSettingCSA.MTV_Frame_Div_Slot)
                    }
                    FocusType.SLOT -> {
                        fragment.currentSlot += 1
                    }
                    FocusType.SYMBOL -> {
                        fragment.currentSymbol += 1
                    }
                }
                fragment.apply(
                    fragment.currentFocusType,
                    fragment.currentSlot,
                    fragment.currentSymbol
                )
            }
        }))

        // Down mirrors up. A symbol of -1 is allowed here because apply folds it into the total
        // index, where slot*MTV_Slot_Div_Symbol - 1 is the last symbol of the previous slot;
        // values below MIN are clamped there.
        binding.btnDown.setOnTouchListener(RepeatListener(lpBtn, spBtn, object : View.OnClickListener {
            override fun onClick(v: View?) {
                fragment.symbolAutoUpdateBlock(true)
                when(fragment.currentFocusType) {
                    FocusType.FRAME -> {
                        fragment.currentSlot -= (ParameterDefineSettingCSA.MTV_Frame_Div_Slot)
                    }
                    FocusType.SLOT -> {
                        fragment.currentSlot -= 1
                    }
                    FocusType.SYMBOL -> {
                        fragment.currentSymbol -= 1
                    }
                }
                fragment.apply(
                    fragment.currentFocusType,
                    fragment.currentSlot,
                    fragment.currentSymbol
                )
            }
        }))

        // Left moves the focus one part toward the frame and stops at FRAME; apply then writes the
        // unchanged total again, which redraws the underline.
        binding.btnLeft.setOnTouchListener(RepeatListener(lpBtn, spBtn, object : View.OnClickListener {
            override fun onClick(v: View?) {
                fragment.symbolAutoUpdateBlock(true)
                when(fragment.currentFocusType) {
                    FocusType.SLOT -> {
                        fragment.currentFocusType = FocusType.FRAME
                    }
                    FocusType.SYMBOL -> {
                        fragment.currentFocusType = FocusType.SLOT
                    }
                    else -> {}
                }
                fragment.apply(
                    fragment.currentFocusType,
                    fragment.currentSlot,
                    fragment.currentSymbol
                )
            }
        }))

        // Right moves the focus one part toward the symbol and stops at SYMBOL; like left, it
        // changes only the underline.
        binding.btnRight.setOnTouchListener(RepeatListener(lpBtn, spBtn, object : View.OnClickListener {
            override fun onClick(v: View?) {
                fragment.symbolAutoUpdateBlock(true)
                when(fragment.currentFocusType) {
                    FocusType.FRAME -> {
                        fragment.currentFocusType = FocusType.SLOT
                    }
                    FocusType.SLOT -> {
                        fragment.currentFocusType = FocusType.SYMBOL
                    }
                    else -> {}
                }
                fragment.apply(
                    fragment.currentFocusType,
                    fragment.currentSlot,
                    fragment.currentSymbol
                )
            }
        }))

        binding.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()
        }

        adjustWidth()

        return binding.root
    }

    /**
     * Anchors the window to the bottom-right corner and sets the window and keypad widths. For
     * example, on a 1080 px phone display with a 10 px margin, 1080*3/10 - 10 gives 314 px.
     */
    private fun adjustWidth() {
        setPosition(0, 0, Gravity.BOTTOM or Gravity.RIGHT)
        val dialogWidthMargin = NumbersUtil.convertType(
            Int::class.java,
            fragmentDialog.context.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_5dp)
        )
        if (Device.isTabletDevice(fragmentActivity)) {
            binding.lyCustomKeypad.layoutParams.width =
                activity!!.window.windowManager.defaultDisplay.width / 4 - dialogWidthMargin
            fragmentDialog.window?.attributes?.width =
                activity!!.window.windowManager.defaultDisplay.width / 4 - dialogWidthMargin
        } else {
            binding.lyCustomKeypad.layoutParams.width =
                activity!!.window.windowManager.defaultDisplay.width * 3 / 10 - dialogWidthMargin
            fragmentDialog.window?.attributes?.width =
                activity!!.window.windowManager.defaultDisplay.width * 3 / 10 - dialogWidthMargin
        }
    }

    /**
     * Loads the current position with SYMBOL focus, blocks auto-updates with the recovery timer
     * running, and then registers for changes to the total symbol key; onCreateView must already
     * have set the store keys.
     */
    override fun onResume() {
        super.onResume()
        setValue(FocusType.SYMBOL)
        symbolAutoUpdateBlock(true)
        init_registerToDataStore()
    }

    override fun onStop() {
        super.onStop()
        // Clears touch focus for both DL and UL, whichever line this dialog edited.
        AppController_CSA.ActInit(
            ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
            "NR5G:MTV:FRAME:DL_SYMBOL_INDEX:TOUCH_FOCUS",
            false,
            true
        )
        AppController_CSA.ActInit(
            ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
            "NR5G:MTV:FRAME:UL_SYMBOL_INDEX:TOUCH_FOCUS",
            false,
            true
        )
        dataStore.unRegisterView(this)
        // Cancelling first ensures no pending task runs after the dialog has stopped.
        symbolAutoUpdateBlockRecoveryTimerStop()
        // Removing the parameter means the next open must supply a fresh one, and removing the
        // block key lets auto-updates resume at once.
        dataStore.DestroyData("DIALOG:CUSTOM_KEYPAD:MTV_SYMBOL:PARAMETER")
        dataStore.DestroyData(storeKeySymbolAutoUpdateBlock)
    }

    override fun onClick(v: View?) {

    }

    /**
     * Each call cancels any pending recovery task first, so only the task from the latest call can
     * lift the block, two seconds after the last edit.
     */
    @Synchronized
    private fun symbolAutoUpdateBlock(isRecoveryTimerRun: Boolean) {
        symbolAutoUpdateBlockRecoveryTimerStop()
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, storeKeySymbolAutoUpdateBlock, true, true)
        if(isRecoveryTimerRun) {
            // Lift the auto-update block once, 2 seconds later
            val task = object : TimerTask() {
                override fun run() {
                    // This runs on the Timer's own thread, not on the UI thread.
                    dataStore.DestroyData(storeKeySymbolAutoUpdateBlock)
                }
            }
            timerTask = task
            Timer().schedule(task, 2000L)
        }
    }

    private fun symbolAutoUpdateBlockRecoveryTimerStop() {
        timerTask?.cancel()
    }

    /**
     * Overwrites the focus and all three fields with the store values and underlines the focused
     * part. With frame 3, slot 12 and symbol 5, the text is '3  /  12  /  5', and SLOT underlines
     * indexes 6 to 8.
     */
    private fun setValue(focusType: FocusType): Boolean {
        currentFocusType = focusType
        currentFrame = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData(storeKeyFrame, 0)
        )
        currentSlot = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData(storeKeySlot, 0)
        )
        currentSymbol = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData(storeKeySymbol, 0)
        )
        var text = "$currentFrame  /  $currentSlot  /  $currentSymbol"
        var startIdx = 0
        var endIdx = 0
        when(focusType) {
            FocusType.FRAME -> {
                startIdx = 0
                endIdx = "$currentFrame".length
            }
            FocusType.SLOT -> {
                startIdx = "$currentFrame  /  ".length
                endIdx = "$currentFrame  /  $currentSlot".length
            }
            FocusType.SYMBOL -> {
                startIdx = "$currentFrame  /  $currentSlot  /  ".length
                endIdx = text.length
            }
        }
        val message = SpannableString(text)
        message.setSpan(UnderlineSpan(), startIdx, endIdx, 0)
        binding.tvValue.text = message
        return true
    }

    /**
     * Clamps a total symbol index to the MIN and MAX stored under storeKeyTotalSymbol and shows a
     * toast whenever it clamps. With MIN 0 and MAX 100, 130 returns 100 and -1 returns 0.
     */
    private fun valueRangeCheck(value: Int): Int {
        val min: Int = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData(storeKeyTotalSymbol + ":MIN")
        )
        val max: Int = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData(storeKeyTotalSymbol + ":MAX")
        )
        var strRetMessage = String.format("Frame is range out.(0 ~ 9)")
        if (value < min) {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                strRetMessage,
                true
            )
            return min
        } else if (max < value) {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                strRetMessage,
                true
            )
            return max
        }

        return value
    }

    /**
     * Folds slot and symbol into slot*MTV_Slot_Div_Symbol + symbol, so a negative or overflowing
     * symbol carries into a neighbouring slot. The clamped value is written with SET_PARM, and
     * setValue then reads all three fields back from the store under the given focus.
     */
    @Synchronized
    private fun apply(focusType: FocusType, slot: Int, symbol: Int) {
        val resValue = valueRangeCheck(
            slot * ParameterDefineSettingCSA.MTV_Slot_Div_Symbol + symbol
        )
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, storeKeyTotalSymbol, resValue, true)
        setValue(focusType)
    }

    /**
     * Must be called before onCreateView, which reads its parameter from this store; a Store_F
     * that is not an IDataStore fails the cast.
     */
    override fun setDataStore(store_f: Store_F) {
        this.dataStore = store_f as IDataStore
    }

    override fun init_registerToDataStore() {
        dataStore.registerView(this, storeKeyTotalSymbol)
    }

    /**
     * Only changes to the total symbol key trigger a redraw, and the current focus is kept.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        if (action_f.type == storeKeyTotalSymbol) {
            setValue(currentFocusType)
        }
    }

    override fun reload() {
        TODO("Not yet implemented")
    }
}
