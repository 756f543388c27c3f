/*
 * Builds the colon-separated string keys under which analyzer settings, measurement results and
 * system flags are stored, and holds them as mutable public fields on one shared enum instance.
 * Most keys start with the TECH prefix and many also carry MEAS, so with the defaults SPAN is
 * "SP:SA:SPAN" and CF is "SP:CF". SetTechType and SetMeasType swap a prefix and then call reload,
 * which rebuilds each prefixed key from the current TECH, MEAS and techType. Keys starting with
 * "SYS:" are never rebuilt, so they stay the same whichever technology or measurement is selected.
 */
package com.alvivo.lib.contents;

import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;

/**
 * The fields are non-final, so a change made through the setters is seen by every piece of code
 * that reads keys from INSTANCE.
 */
public enum E_CommonSPStoreKey {
    /**
     * This is the only constant, so all callers read and change one shared set of key strings.
     */
    INSTANCE;

    /**
     * reload reads techType to choose between the two- and three-part REF_LV/OFFSET forms, so it
     * must hold the new value before reload runs. The starting value SA_SETUP takes the two-part
     * branch, which matches the REF_LV and OFFSET initializers below.
     */
    TechType techType = TechType.SA_SETUP;
    MeasurementType measType = MeasurementType.SP_SWEPT_ANALYZER;
    /**
     * Every derived key is built from TECH and MEAS. Field initializers run top to bottom, so
     * these two must stay declared above the keys that read them. Change them only through
     * SetTechType or SetMeasType, because assigning them directly leaves every derived key on the
     * old prefix until reload is called.
     */
    public String TECH = "SP";
    public String MEAS = "SA";
    public String TECH_MEAS = String.format("%s:%s", TECH, MEAS);
    public String STD_PROFILE = String.format("%s:%s", TECH, "STD_PROFILE");
    public String CF = String.format("%s:%s", TECH, "CF");
    public String ATTEN = String.format("%s:%s", TECH, "ATTEN");
    public String ATTEN_MODE = String.format("%s:%s", TECH, "ATTEN_MODE");
    public String LNA = String.format("%s:%s", TECH, "LNA");
    public String LNA_MODE = String.format("%s:%s", TECH, "LNA_MODE");
    /**
     * Starts in the two-part TECH:NAME form, which is also what reload produces for any techType
     * other than XCAN_SETUP.
     */
    public String OFFSET = String.format("%s:%s", TECH, "OFFSET");
    public String REF_LV = String.format("%s:%s", TECH, "REF_LV");
    public String SPAN = String.format("%s:%s:%s", TECH, MEAS, "SPAN");
    public String SWEEP_TIME = String.format("%s:%s:%s", TECH, MEAS, "SWEEP_TIME");
    public String DDR_MODE = String.format("%s:%s", TECH, "DDR_MODE");

    /**
     * These system-wide keys have no TECH or MEAS part and reload never reassigns them, so they
     * are identical for every technology and measurement.
     */
    public String OVEN_COLD = String.format("SYS:OVEN_COLD");
    public String EXT_REF = String.format("SYS:EXT_REF");

    public String REF_CLK = "SYS:REF_CLOCK";
    public String OVER_FLOW = "SYS:OVER_FLOW";
    public String MEAS_BUSY = "SYS:MEAS_BUSY";
    public String EXT_GPS_STATUS = "SYS:EXT_GPS:STATUS";
    public String SYNC_FLAG = "SYS:SYNC_FLAG";
    public String SSB_SYNC_FLAG = "SYS:SSB_SYNC_FLAG";


    public String SCALE = String.format("%s:%s:%s", TECH, MEAS, "SCALE");
    public String RBW = String.format("%s:%s:%s", TECH, MEAS, "RBW");
    public String VBW = String.format("%s:%s:%s", TECH, MEAS, "VBW");

    public String MEAS_DATA_SET = String.format("%s:%s:%s", TECH, MEAS, "MEAS_DATA_SET");
    public String GATE_MEAS_DATA_SET = String.format("%s:%s:%s", TECH, MEAS, "GATE:MEAS_DATA_SET");

    public String GATE_STATE = String.format("%s:%s", TECH, "GATE:STATE");
    public String GATE_VIEW_STATE = String.format("%s:%s", TECH, "GATE:VIEW:STATE");
    public String GATE_VIEW_SWEEP_TIME = String.format("%s:%s", TECH, "GATE:VIEW:SWEEP_TIME");
    public String GATE_DELAY = String.format("%s:%s", TECH, "GATE:DELAY");
    public String GATE_LENGTH = String.format("%s:%s", TECH, "GATE:LENGTH");
    public String GATE_SOURCE = String.format("%s:%s", TECH, "GATE:SOURCE");

    public String DL_SYMBOL_INDEX = String.format("%s:%s", TECH, "MTV:FRAME:DL_SYMBOL_INDEX");
    public String UL_SYMBOL_INDEX = String.format("%s:%s", TECH, "MTV:FRAME:UL_SYMBOL_INDEX");


    /**
     * This key has no prefix, unlike the TRACE:REF keys below. The reference list key therefore
     * stays fixed, while REF_DATA_SET, REF_SHOW and REF_PATH follow the current TECH and MEAS.
     */
    public String REF_DATA_LIST = "SYS:TRACE:REF:LIST";
    public String REF_DATA_SET = String.format("%s:%s:%s", TECH, MEAS, "TRACE:REF:MSG_DATA");
    public String REF_SHOW = String.format("%s:%s:%s", TECH, MEAS, "TRACE:REF:SHOW");
    public String REF_PATH = String.format("%s:%s:%s", TECH, MEAS, "TRACE:REF:PATH");

    public String AUTO_DATA_SET = String.format("%s:%s:%s", TECH, MEAS, "TRACE:AUTO:MSG_DATA");
    public String AUTO_DATA_SHOW = String.format("%s:%s:%s", TECH, MEAS, "TRACE:AUTO:SHOW");

    public String MARKER_SELECT = String.format("%s:%s:%s", TECH, MEAS, "MARKER:SELECT");
    public String MARKER_ACTION = String.format("%s:%s:%s", TECH, MEAS, "MARKER:ACTION");
    public String MARKER_FREQ = String.format("%s:%s:%s", TECH, MEAS, "MARKER:FREQUENCY");
    public String MARKER_POWER = String.format("%s:%s:%s", TECH, MEAS, "MARKER:POWER");
    public String MARKER_TYPE = String.format("%s:%s:%s", TECH, MEAS, "MARKER:TYPE");
    public String MARKER_LIST = String.format("%s:%s:%s", TECH, MEAS, "MARKER:LIST");
    public String MARKER_TRACE = String.format("%s:%s:%s", TECH, MEAS, "MARKER:TRACE");
    public String MARKER_RELATIVE = String.format("%s:%s:%s", TECH, MEAS, "MARKER:RELATIVE");
    public String MARKER_ALL_OFF = String.format("%s:%s:%s", TECH, MEAS, "MARKER:ALL_OFF");

    public String PEAK_TOUCH_SEARCH = String.format("%s:%s:%s", TECH, MEAS, "PEAK:TOUCH_SEARCH");
    public String PEAK_CONTINUS = String.format("%s:%s:%s", TECH, MEAS, "PEAK:CONTINUS");
    public String PEAK_ONE_STEP = String.format("%s:%s:%s", TECH, MEAS, "PEAK:ONE_STEP");
    public String PEAK_CENTER = String.format("%s:%s:%s", TECH, MEAS, "PEAK:CENTER");
    public String PEAK_REF_LV = String.format("%s:%s:%s", TECH, MEAS, "PEAK:REF_LV");
    public String PEAK_IDX = String.format("%s:%s:%s", TECH, MEAS, "PEAK:INDEX");
    public String PEAK_PREV_IDX = String.format("%s:%s:%s", TECH, MEAS, "PEAK:PREV");
    public String PEAK_NEXT_IDX = String.format("%s:%s:%s", TECH, MEAS, "PEAK:NEXT");

    public String TRACE_SEL_IDX = String.format("%s:%s:%s", TECH, MEAS, "TRACE_SEL_IDX");
    public String TRACE_TYPE = String.format("%s:%s:%s", TECH, MEAS, "TRACE_TYPE");
    public String TRACE_MODE = String.format("%s:%s:%s", TECH, MEAS, "TRACE_MODE");

    public String DETECTOR_TYPE = String.format("%s:%s:%s", TECH, MEAS, "DETECTOR_TYPE");

    public String ACLR_TABLE_STATE = String.format("%s:ACLR:TABLE_STATE", TECH);

    public String SEM_DOMAIN_SELECT = String.format("%s:SEM:DOMAIN:SELECT", TECH);
    public String SEM_MEAS_TYPE = String.format("%s:SEM:MEAS_TYPE", TECH);
    public String SEM_TABLE_STATE = String.format("%s:SEM:TABLE_STATE", TECH);
    public String SEM_REF_CH_SPAN = String.format("%s:SEM:REF_CH:SPAN", TECH);
    public String SEM_REF_CH_IBW = String.format("%s:SEM:REF_CH:IBW", TECH);
    public String SEM_REF_CH_RBW = String.format("%s:SEM:REF_CH:RBW", TECH);
    public String SEM_REF_CH_VBW = String.format("%s:SEM:REF_CH:VBW", TECH);

    /**
     * Keys ending in "[%d]" are format templates that callers fill with an index. The prefix is
     * formatted first and the suffix appended afterwards, because putting both in one
     * String.format call would leave %d with no argument and throw. With TECH "SP",
     * String.format(SEM_DOMAIN_RBW, 3) gives "SP:SEM:DOMAIN:RBW[3]".
     */
    public String SEM_DOMAIN_IS_ENABLE = String.format("%s:SEM:DOMAIN:IS_ENABLE", TECH) + "[%d]";
    public String SEM_DOMAIN_START_FREQ = String.format("%s:SEM:DOMAIN:START_FREQ", TECH) + "[%d]";
    public String SEM_DOMAIN_STOP_FREQ = String.format("%s:SEM:DOMAIN:STOP_FREQ", TECH) + "[%d]";
    public String SEM_DOMAIN_SIDE = String.format("%s:SEM:DOMAIN:SIDE", TECH) + "[%d]";
    public String SEM_DOMAIN_RBW = String.format("%s:SEM:DOMAIN:RBW", TECH) + "[%d]";
    public String SEM_DOMAIN_VBW = String.format("%s:SEM:DOMAIN:VBW", TECH) + "[%d]";
    public String SEM_DOMAIN_ABS_START_LIMIT = String.format("%s:SEM:DOMAIN:ABS:START_LIMIT", TECH) + "[%d]";
    public String SEM_DOMAIN_ABS_STOP_LIMIT = String.format("%s:SEM:DOMAIN:ABS:STOP_LIMIT", TECH) + "[%d]";
    public String SEM_DOMAIN_FAIL_SOURCE = String.format("%s:SEM:DOMAIN:FAIL_SOURCE", TECH) + "[%d]";

    public String HD_HARMONICS_SIZE = String.format("%s:HD:HARMONICS", TECH);
    public String HD_FUNDAMENTAL = String.format("%s:HD:FUNDAMENTAL", TECH);
    public String HD_MEAS_BW = String.format("%s:HD:MEAS_BW", TECH);
    /**
     * These are indexed templates like the SEM domain keys: with TECH "SP",
     * String.format(HD_MEAS_RESULT_FREQ, 2) gives "SP:HD:RESULT:FREQ[2]". The HD keys around them
     * are plain keys that need no formatting.
     */
    public String HD_MEAS_RESULT_FREQ = String.format("%s:HD:RESULT:FREQ", TECH) + "[%d]";
    public String HD_MEAS_RESULT_ABS_POWER = String.format("%s:HD:RESULT:ABS:POWER", TECH) + "[%d]";
    public String HD_MEAS_RESULT_REL_POWER = String.format("%s:HD:RESULT:REL:POWER", TECH) + "[%d]";
    public String HD_MEAS_PERCENT_OF_POWER = String.format("%s:HD:PER_OF_POWER", TECH);
    public String HD_MEAS_DBC_OF_POWER = String.format("%s:HD:DBC_OF_POWER", TECH);

    public String HD_2ND_HARMONIC_RESULT = String.format("%s:HD:2ND:HARMONIC:RESULT", TECH);
    public String HD_3RD_HARMONIC_RESULT = String.format("%s:HD:3RD:HARMONIC:RESULT", TECH);

    public String UNF_TOTAL_POWER = String.format("%s:UNF:POWER:TOTAL", TECH);
    public String UNF_PEAK_POWER = String.format("%s:UNF:POWER:PEAK", TECH);
    public String UNF_RESULT = String.format("%s:UNF:RESULT", TECH);

    /**
     * These count keys are plain strings, while the spur-table keys that follow are templates that
     * need an index.
     */
    public String UNF_SPUR_TABLE_SINGLE_TONE_COUNT = String.format("%s:UNF:SPUR:TABLE:SINGLE_TONE:COUNT", TECH);
    public String UNF_SPUR_TABLE_WIDE_BAND_COUNT = String.format("%s:UNF:SPUR:TABLE:WIDE_BAND:COUNT", TECH);

    public String UNF_SPUR_TABLE_SINGLE_TONE_FREQ = String.format("%s:UNF:SPUR:TABLE:SINGLE_TONE:FREQ", TECH) + "[%d]";
    public String UNF_SPUR_TABLE_SINGLE_TONE_PEAK = String.format("%s:UNF:SPUR:TABLE:SINGLE_TONE:PEAK", TECH) + "[%d]";
    public String UNF_SPUR_TABLE_WIDE_BAND_FREQ = String.format("%s:UNF:SPUR:TABLE:WIDE_BAND:FREQ", TECH) + "[%d]";
    public String UNF_SPUR_TABLE_WIDE_BAND_BW = String.format("%s:UNF:SPUR:TABLE:WIDE_BAND:BW", TECH) + "[%d]";
    public String UNF_SPUR_TABLE_WIDE_BAND_PEAK = String.format("%s:UNF:SPUR:TABLE:WIDE_BAND:PEAK", TECH) + "[%d]";

    /**
     * Stores the enum value and its string form, rebuilds the keys, and returns INSTANCE so calls
     * can be chained, as in INSTANCE.SetTechType(t).SetMeasType(m). this.techType is assigned
     * before reload because reload branches on it.
     */
    public E_CommonSPStoreKey SetTechType(TechType techType)
    {
        this.techType = techType;
        // TECH must hold the new string before reload runs, because every prefixed key is
        // formatted from it.
        TECH = TechType.GetTechString( techType );
        reload();
        return this;
    }
    /**
     * Changes only MEAS. techType keeps whatever the last SetTechType set, so the REF_LV/OFFSET
     * branch in reload still follows the earlier technology. Keys built from TECH alone come out
     * unchanged after the rebuild.
     */
    public E_CommonSPStoreKey SetMeasType(MeasurementType measType)
    {
        this.measType = measType;
        MEAS = MeasurementType.GetMeasString( measType );
        reload();
        return this;
    }

    /**
     * Reassigns each TECH- or MEAS-prefixed key from the current TECH, MEAS and techType, covering
     * the same keys the field initializers build. A new prefixed key must be added both here and
     * in its initializer, or it keeps the startup prefix after a prefix change. Calling reload
     * again without a prefix change produces equal strings.
     */
    public void reload() {

        TECH_MEAS = String.format("%s:%s", TECH, MEAS);
        STD_PROFILE = String.format("%s:%s", TECH, "STD_PROFILE");
        CF = String.format("%s:%s", TECH, "CF");
        ATTEN = String.format("%s:%s", TECH, "ATTEN");
        ATTEN_MODE = String.format("%s:%s", TECH, "ATTEN_MODE");
        LNA = String.format("%s:%s", TECH, "LNA");
        LNA_MODE = String.format("%s:%s", TECH, "LNA_MODE");

        // xCAN Protocol에서는 TECH:MEAS 별로 REF_LV, OFFSET을 관리한다.
        if( techType == TechType.XCAN_SETUP )
        {
            // With MEAS "SA" this produces TECH followed by ":SA:REF_LV". A later SetMeasType
            // therefore moves REF_LV and OFFSET to different keys.
            REF_LV = String.format("%s:%s:%s", TECH, MEAS, "REF_LV");
            OFFSET = String.format("%s:%s:%s", TECH, MEAS, "OFFSET");
        }
        else
        {
            // Every other technology shares one REF_LV and one OFFSET key across all its
            // measurements, for example "SP:REF_LV" with TECH "SP" whatever MEAS holds.
            REF_LV = String.format("%s:%s", TECH, "REF_LV");
            OFFSET = String.format("%s:%s", TECH, "OFFSET");
        }
        // Three-part keys such as this one change when either prefix changes. Two-part keys such
        // as DDR_MODE change only when TECH changes.
        SWEEP_TIME = String.format("%s:%s:%s", TECH, MEAS, "SWEEP_TIME");
        DDR_MODE = String.format("%s:%s", TECH, "DDR_MODE");
        SPAN = String.format("%s:%s:%s", TECH, MEAS, "SPAN");
        SCALE = String.format("%s:%s:%s", TECH, MEAS, "SCALE");
        RBW = String.format("%s:%s:%s", TECH, MEAS, "RBW");
        VBW = String.format("%s:%s:%s", TECH, MEAS, "VBW");

        MEAS_DATA_SET = String.format("%s:%s:%s", TECH, MEAS, "MEAS_DATA_SET");
        GATE_MEAS_DATA_SET = String.format("%s:%s:%s", TECH, MEAS, "GATE:MEAS_DATA_SET");

        GATE_STATE = String.format("%s:%s", TECH, "GATE:STATE");
        GATE_VIEW_STATE = String.format("%s:%s", TECH, "GATE:VIEW:STATE");
        GATE_VIEW_SWEEP_TIME = String.format("%s:%s", TECH, "GATE:VIEW:SWEEP_TIME");
        GATE_DELAY = String.format("%s:%s", TECH, "GATE:DELAY");
        GATE_LENGTH = String.format("%s:%s", TECH, "GATE:LENGTH");
        GATE_SOURCE = String.format("%s:%s", TECH, "GATE:SOURCE");

        DL_SYMBOL_INDEX = String.format("%s:%s", TECH, "MTV:FRAME:DL_SYMBOL_INDEX");
        UL_SYMBOL_INDEX = String.format("%s:%s", TECH, "MTV:FRAME:UL_SYMBOL_INDEX");

        REF_DATA_SET = String.format("%s:%s:%s", TECH, MEAS, "TRACE:REF:MSG_DATA");
        REF_SHOW = String.format("%s:%s:%s", TECH, MEAS, "TRACE:REF:SHOW");
        REF_PATH = String.format("%s:%s:%s", TECH, MEAS, "TRACE:REF:PATH");

        AUTO_DATA_SET = String.format("%s:%s:%s", TECH, MEAS, "TRACE:AUTO:MSG_DATA");
        AUTO_DATA_SHOW = String.format("%s:%s:%s", TECH, MEAS, "TRACE:AUTO:SHOW");

        TRACE_SEL_IDX = String.format("%s:%s:%s", TECH, MEAS, "TRACE_SEL_IDX");
        TRACE_TYPE = String.format("%s:%s:%s", TECH, MEAS, "TRACE_TYPE");
        TRACE_MODE = String.format("%s:%s:%s", TECH, MEAS, "TRACE_MODE");

        DETECTOR_TYPE = String.format("%s:%s:%s", TECH, MEAS, "DETECTOR_TYPE");

        PEAK_ONE_STEP = String.format("%s:%s:%s", TECH, MEAS, "PEAK:ONE_STEP");
        PEAK_CENTER = String.format("%s:%s:%s", TECH, MEAS, "PEAK:CENTER");
        PEAK_REF_LV = String.format("%s:%s:%s", TECH, MEAS, "PEAK:REF_LV");

        PEAK_IDX = String.format("%s:%s:%s", TECH, MEAS, "PEAK:INDEX");
        PEAK_PREV_IDX = String.format("%s:%s:%s", TECH, MEAS, "PEAK:PREV");
        PEAK_NEXT_IDX = String.format("%s:%s:%s", TECH, MEAS, "PEAK:NEXT");

        PEAK_TOUCH_SEARCH = String.format("%s:%s:%s", TECH, MEAS, "PEAK:TOUCH_SEARCH");
        PEAK_CONTINUS = String.format("%s:%s:%s", TECH, MEAS, "PEAK:CONTINUS");

        MARKER_SELECT = String.format("%s:%s:%s", TECH, MEAS, "MARKER:SELECT");
        MARKER_FREQ = String.format("%s:%s:%s", TECH, MEAS, "MARKER:FREQUENCY");
        MARKER_POWER = String.format("%s:%s:%s", TECH, MEAS, "MARKER:POWER");
        MARKER_TYPE = String.format("%s:%s:%s", TECH, MEAS, "MARKER:TYPE");
        MARKER_RELATIVE = String.format("%s:%s:%s", TECH, MEAS, "MARKER:RELATIVE");
        MARKER_TRACE = String.format("%s:%s:%s", TECH, MEAS, "MARKER:TRACE");

        MARKER_ALL_OFF = String.format("%s:%s:%s", TECH, MEAS, "MARKER:ALL_OFF");
        MARKER_ACTION = String.format("%s:%s:%s", TECH, MEAS, "MARKER:ACTION");
        MARKER_LIST = String.format("%s:%s:%s", TECH, MEAS, "MARKER:LIST");

        ACLR_TABLE_STATE = String.format("%s:ACLR:TABLE_STATE", TECH);

        SEM_DOMAIN_SELECT = String.format("%s:SEM:DOMAIN:SELECT", TECH);
        SEM_MEAS_TYPE = String.format("%s:SEM:MEAS_TYPE", TECH);
        SEM_TABLE_STATE = String.format("%s:SEM:TABLE_STATE", TECH);
        SEM_REF_CH_SPAN = String.format("%s:SEM:REF_CH:SPAN", TECH);
        SEM_REF_CH_IBW = String.format("%s:SEM:REF_CH:IBW", TECH);
        SEM_REF_CH_RBW = String.format("%s:SEM:REF_CH:RBW", TECH);
        SEM_REF_CH_VBW = String.format("%s:SEM:REF_CH:VBW", TECH);

        // Uses the same split as the initializers: the prefix is formatted first and "[%d]" is
        // appended unformatted, so the placeholder is still there for the caller's index.
        SEM_DOMAIN_IS_ENABLE = String.format("%s:SEM:DOMAIN:IS_ENABLE", TECH) + "[%d]";
        SEM_DOMAIN_START_FREQ = String.format("%s:SEM:DOMAIN:START_FREQ", TECH) + "[%d]";
        SEM_DOMAIN_STOP_FREQ = String.format("%s:SEM:DOMAIN:STOP_FREQ", TECH) + "[%d]";
        SEM_DOMAIN_SIDE = String.format("%s:SEM:DOMAIN:SIDE", TECH) + "[%d]";
        SEM_DOMAIN_RBW = String.format("%s:SEM:DOMAIN:RBW", TECH) + "[%d]";
        SEM_DOMAIN_VBW = String.format("%s:SEM:DOMAIN:VBW", TECH) + "[%d]";
        SEM_DOMAIN_ABS_START_LIMIT = String.format("%s:SEM:DOMAIN:ABS:START_LIMIT", TECH) + "[%d]";
        SEM_DOMAIN_ABS_STOP_LIMIT = String.format("%s:SEM:DOMAIN:ABS:STOP_LIMIT", TECH) + "[%d]";
        SEM_DOMAIN_FAIL_SOURCE = String.format("%s:SEM:DOMAIN:FAIL_SOURCE", TECH) + "[%d]";

        HD_HARMONICS_SIZE = String.format("%s:HD:HARMONICS", TECH);
        HD_FUNDAMENTAL = String.format("%s:HD:FUNDAMENTAL", TECH);
        HD_MEAS_BW = String.format("%s:HD:MEAS_BW", TECH);
        HD_MEAS_RESULT_FREQ = String.format("%s:HD:RESULT:FREQ", TECH) + "[%d]";
        HD_MEAS_RESULT_ABS_POWER = String.format("%s:HD:RESULT:ABS:POWER", TECH) + "[%d]";
        HD_MEAS_RESULT_REL_POWER = String.format("%s:HD:RESULT:REL:POWER", TECH) + "[%d]";
        HD_MEAS_PERCENT_OF_POWER = String.format("%s:HD:PER_OF_POWER", TECH);
        HD_MEAS_DBC_OF_POWER = String.format("%s:HD:DBC_OF_POWER", TECH);

        HD_2ND_HARMONIC_RESULT = String.format("%s:HD:2ND:HARMONIC:RESULT", TECH);
        HD_3RD_HARMONIC_RESULT = String.format("%s:HD:3RD:HARMONIC:RESULT", TECH);
        UNF_TOTAL_POWER = String.format("%s:UNF:POWER:TOTAL", TECH);
        UNF_PEAK_POWER = String.format("%s:UNF:POWER:PEAK", TECH);
        UNF_RESULT = String.format("%s:UNF:RESULT", TECH);

        UNF_SPUR_TABLE_SINGLE_TONE_COUNT = String.format("%s:UNF:SPUR:TABLE:SINGLE_TONE:COUNT", TECH);
        UNF_SPUR_TABLE_WIDE_BAND_COUNT = String.format("%s:UNF:SPUR:TABLE:WIDE_BAND:COUNT", TECH);

        // With TECH "SP", formatting this template with 0 gives
        // "SP:UNF:SPUR:TABLE:SINGLE_TONE:FREQ[0]".
        UNF_SPUR_TABLE_SINGLE_TONE_FREQ = String.format("%s:UNF:SPUR:TABLE:SINGLE_TONE:FREQ", TECH) + "[%d]";
        UNF_SPUR_TABLE_SINGLE_TONE_PEAK = String.format("%s:UNF:SPUR:TABLE:SINGLE_TONE:PEAK", TECH) + "[%d]";
        UNF_SPUR_TABLE_WIDE_BAND_FREQ = String.format("%s:UNF:SPUR:TABLE:WIDE_BAND:FREQ", TECH) + "[%d]";
        UNF_SPUR_TABLE_WIDE_BAND_BW = String.format("%s:UNF:SPUR:TABLE:WIDE_BAND:BW", TECH) + "[%d]";
        UNF_SPUR_TABLE_WIDE_BAND_PEAK = String.format("%s:UNF:SPUR:TABLE:WIDE_BAND:PEAK", TECH) + "[%d]";

    }
}
