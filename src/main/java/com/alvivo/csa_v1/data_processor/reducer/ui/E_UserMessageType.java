package com.alvivo.csa_v1.data_processor.reducer.ui;

/**
 * Each constant names the value type or time unit a range input uses.
 */
public enum E_UserMessageType {
    //주파수 범위
    INPUT_RANGE_FREQ,
    //floatType Range
    INPUT_RANGE_FLOAT,
    //IntegerType Range
    INPUT_RANGE_INT,
    //Double Time Range(milli second : ms)
    INPUT_RANGE_DOUBLE_MS,
    //Double Range
    INPUT_RANGE_DOUBLE,
    INPUT_RANGE_TIME_MS,
    INPUT_RANGE_TIME_US,
    INPUT_RANGE_TIME_NS
}
