package com.example.libprotocolmsg.publicvo

/**
 * What the custom keypad dialog edits: either a store key (isReduxUsed), whose value and MIN/MAX the
 * dialog reads from the data store, or a plain value with its range, handed back through
 * applyAction.
 */
class CustomKeypadInfo private constructor(
    val title: String,
    val storeKey: String,
    val unitType: ValueUnitType,
    val isReduxUsed: Boolean
) {
    /** Same values as ParameterDefineSettingCSA.CustomKeypadValueUnitType. */
    enum class ValueUnitType { HZ, INT, EVEN_INT, TIME_US, TIME_MS, DOUBLE, dB, dBM, DISTANCE_M, TIME_NS, TIME_Sec }

    var isWheelUsed = false
    var isWheelRealTimeApply = false
    var wheelStep = "1"
    var valueStr = "0"
    var valueRange: Pair<Double, Double> = 0.0 to 0.0
    /** Takes the entered value as the dialog's text and hands it on as a number. */
    var applyAction: (String) -> Unit = {}
    var dismissAction: ((String) -> Unit)? = null
        private set

    constructor(title: String, storeKey: String, unitType: ValueUnitType) : this(title, storeKey, unitType, true)

    constructor(title: String, storeKey: String, unitType: ValueUnitType, isWheelUsed: Boolean,
                isWheelRealTimeApply: Boolean, wheelStep: String) : this(title, storeKey, unitType, true) {
        this.isWheelUsed = isWheelUsed
        this.isWheelRealTimeApply = isWheelRealTimeApply
        this.wheelStep = wheelStep
    }

    constructor(title: String, valueStr: String, valueRange: Pair<Double, Double>, unitType: ValueUnitType,
                applyAction: (Double) -> Any?) : this(title, "", unitType, false) {
        this.valueStr = valueStr
        this.valueRange = valueRange
        this.applyAction = { applyAction(it.toDouble()) }
    }

    fun setDismissAction(action: (String) -> Unit) {
        dismissAction = action
    }
}
