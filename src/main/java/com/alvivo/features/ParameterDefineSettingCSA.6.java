package com.alvivo.features;

public class ParameterDefineSettingCSA {

    /**
     * @brief Test Type 을 정의한 interface
     */
    public interface testType
    {
        int init        = 0;
        int Add            = 1;
        int Retest        = 2;
    }

    public interface NR5G_SE_Carrier_F_OBUE {
        int _10MHZ = 0;
        int _40MHZ = 1;

        /**
         * MANUAL follows the two fixed bandwidth choices, at 2.
         */
        int MANUAL = 2;
    }

    /**
     * @brief File Upload, Download 시 서버와의 통신 상태 값을 나타내는 정의
     */
    public interface UserStateProcess
    {
        int NONE 	    = 0;
        int UPLOAD 		= 1;
        int DOWNLOAD 	= 2;
        int DELETE 		= 3;
    }

    /**
     * @brief User File 이 저장되는 위치 정의
     */
    public interface UserStateStorage
    {
        int SERVER 			= 0;	// 구간삭제 File 이 서버에 있을 경우
        int INTERNAL_STORAGE	= 1;	// 구간삭제 File 이 local 에 있을 경우
    }

    /**
     * @brief NR5G Test 시 쓰이는 DL Sub Carrier Spacing 정의
     */
    public interface I_DLSubCarrierSpacing {
        int SubCarrierSpacing15K      = 0;
        int SubCarrierSpacing30K      = 1;
        int SubCarrierSpacing60K      = 2;
        /**
         * Extended 60K takes index 3, so 120K is 4 and 240K is 5. Past 60K the index no longer
         * steps with each doubling of the spacing.
         */
        int SubCarrierSpacingExtended60K = 3;
        int SubCarrierSpacing120K     = 4;
        int SubCarrierSpacing240K     = 5;
    }

    /**
     * @brief NR5G 측정시, Receiver Offset 설정시 사용하는 Method 정의
     */
    public interface NR5G_OffsetConfigManual
    {
        int NONE		        = 0;
        int RB_OFFSET		    = 1;
        int K_SSB		        = 2;
        int SSB_OFFSET		    = 3;
        int SSB_FREQUENCY		= 4;
    }

    /**
     * @brief NEOS에서 다음 명령까지 기다리도록 설정하기 위한 flag
     *
     */
    public interface NeosRetryCommand{
        int RETRY_NOT_USED = 0;
        int RETRY_READY    = 1;
        int RETRY_ACTION   = 2;
        int RETRY_SUCCESS   = 3;
    }

    public interface DeviceType {
        /**
         * NONE is -1, so 0 is a real type (T_CSA). No constant uses 1.
         */
        int NONE  = -1;
        int T_CSA = 0;
        int T_IXA = 2;
        int T_IXA2 = 3;
        int T_IXA4 = 4;
    }

    public interface DataUploadState {
        int IDEAL  = 0;
        int UPLOAD = 1;
    }

    public interface Category {
        int _A = 1;
        int _B = 2;

        /**
         * Manual is 0, and A and B are 1 and 2. The limit arrays below are final references, but
         * their four elements can still be written, and every reader sees the change.
         */
        int _Manual = 0;

        // Category - A TRP Spec.
        public static float[] range_category_A_AbsLimit = { -13.0f, -13.0f, -13.0f, -13.0f };
        // Category - B TRP Spec TRx Value Based
        public static float[] range_category_B_AbsLimit = { -36.0f, -36.0f, -30.0f, -30.0f };
    }

    /**
     * @brief NR5G 분석 시 PVT 에서 CP, Data, SSB 를 구분하기 위한 Flag
     */
    public interface PvtSymbolState {
        /**
         * NONE is -1, so GUARD can take 0.
         */
        int NONE =-1;

        int GUARD = 0;
        int DL = 1;
        int UL = 2;
        int SSB = 3;
    }

    /**
     * @brief auto test 화면 키보드 입력 처리를 위한 Flag
     */
    public interface AutoTestViewType {
        int RESULT    = 0;
        int SEARCH    = 1;
        int SETTING   = 2;
        int INDIVIDUAL  = 3;
        int MEASURE    = 4;
    }

    public enum TEST_TYPE{
        //@formatter:off
        STATION("Station Test","무선국 시험"),
        ACCEPTANCE("Acceptance Test","인수 시험"),
        INDIVIDUAL("Individual Test","개별 시험");
        //@formatter:on

        String displayStr;
        String enName, koName;

        /**
         * The display string and the English name start from the same text. Only the display
         * string can be renamed, so substring matching on enName keeps working after setName.
         */
        TEST_TYPE(String disp, String ko){
            displayStr = disp;
            this.enName = disp;
            this.koName = ko;
        }

        /**
         * This changes the shared enum constant, so every caller in the process sees the new name
         * until it is set again. enName and koName are not touched.
         */
        public void setName(String name){
            displayStr = name;
        }

        public String getName(){
            return displayStr;
        }

        /**
         * The index is 1-based: STATION is 1, ACCEPTANCE is 2 and INDIVIDUAL is 3. Reordering or
         * inserting constants renumbers them.
         */
        public int toIndex(){
            return this.ordinal()+1;
        }

        /**
         * Returns null for any index outside 1..3, including 0.
         */
        public static TEST_TYPE FindObjectByIndex(int idx){
            TEST_TYPE ret = null;
            for(TEST_TYPE obj: TEST_TYPE.values()){
                if(obj.toIndex()==idx){
                    ret = obj;
                    break;
                }
            }
            return ret;
        }

        /**
         * Matches by substring against the English or Korean name. The loop does not stop at the
         * first hit, so the last matching constant wins. Returns the first word of the current
         * display name, e.g. "Acceptance Test" gives "Acceptance". No match gives "". A null type
         * throws.
         */
        public static String getTargetDisplayName(String type) {
            String typeStr = "";
            for (TEST_TYPE tmpType : TEST_TYPE.values()) {
                if (tmpType.enName.contains(type) || tmpType.koName.contains(type)) {
                    typeStr = tmpType.getName().split(" ")[0];
                }
            }
            return typeStr;
        }

        /**
         * Uses the same substring rule as GetTestTypeByString. A null type throws.
         */
        public static boolean CheckTestType(String type) {
            boolean result = false;
            for (TEST_TYPE tmpType : TEST_TYPE.values()) {
                if (tmpType.enName.contains(type) || tmpType.koName.contains(type)) {
                    result = true;
                }
            }
            return result;
        }

        /**
         * Unmatched input falls back to STATION's index 1, so this result cannot tell a miss from
         * a real station match. Use CheckTestType to tell the two apart.
         */
        public static int GetTestTypeByString(String type) {
            int testType = STATION.toIndex(); // default when nothing matches
            for (TEST_TYPE tmpType : TEST_TYPE.values()) {
                if (tmpType.enName.contains(type) || tmpType.koName.contains(type)) {
                    testType = tmpType.toIndex();
                }
            }
            return testType;
        }

        public static String GetAutoTestType(int type) {
            String typeStr = "";
            for (TEST_TYPE tmpType : TEST_TYPE.values()) {
                if (type == tmpType.toIndex()) {
                    typeStr = tmpType.getName();
                }
            }
            return typeStr;
        }
    }

    /**
     * Unlike TEST_TYPE, this index is 0-based: STATION is 0, REPEATER 1, RF 2 and LORA 3.
     */
    public enum STATION_TYPE{
        //@formatter:off
        STATION("Station"),
        REPEATER("Optic-repeater"),
        RF("RF-repeater"),
        LORA("LoRa");
        //@formatter:on

        String displayStr;

        STATION_TYPE(String disp){
            displayStr = disp;
        }

        public void setName(String name){
            displayStr = name;
        }

        public String getName(){
            return displayStr;
        }

        public int toIndex(){
            return this.ordinal();
        }

        /**
         * Returns null for any index outside 0..3.
         */
        public static STATION_TYPE FindObjectByIndex(int idx){
            STATION_TYPE ret = null;
            for(STATION_TYPE obj: STATION_TYPE.values()){
                if(obj.toIndex()==idx){
                    ret = obj;
                    break;
                }
            }
            return ret;
        }

        /**
         * Compares exactly and case-sensitively against the current display names. A setName call
         * therefore changes which strings pass. A null type throws.
         */
        public static boolean CheckStationType(String type) {
            boolean isPass = false;
            if (type.equals(STATION.getName())) {
                isPass = true;
            } else if (type.equals(REPEATER.getName())) {
                isPass = true;
            } else if (type.equals(RF.getName())) {
                isPass = true;
            } else if (type.equals(LORA.getName())) {
                isPass = true;
            }
            return isPass;
        }
    }

    /**
     * @brief CSA만의 PSA RF Board Version 정의
     */
    public enum E_PSA_RF_BOARD_VERSION{
        //@formatter:off
        RF_BOARD_VERSION_v1p0("v1.0"),
        RF_BOARD_VERSION_v2p0("v2.0"),
        RF_BOARD_VERSION_v3p0("v3.0"),
        RF_BOARD_VERSION_v5p0("v5.0"),
        RF_BOARD_VERSION_v5p2("v5.2"),
        RF_BOARD_VERSION_v5p4("v5.4"),
        RF_BOARD_VERSION_v5p5("v5.5"),
        RF_BOARD_VERSION_v5p6("v5.6"),
        RF_BOARD_VERSION_v5p8("v5.8"),

        UNDEFINED		("Undefined Version");
        //@formatter:on

        String displayStr = "";

        E_PSA_RF_BOARD_VERSION(String disp){
            displayStr = disp;
        }

        public String getDisplayStr(){
            return displayStr;
        }

        /**
         * The index is 1-based: v1.0 is 1, v5.8 is 9 and UNDEFINED is 10. Inserting a version
         * renumbers every entry after it.
         */
        public int toIndex(){
            return this.ordinal()+1;
        }

        /**
         * Any index with no match, including 0, maps to UNDEFINED rather than null, unlike
         * TEST_TYPE and STATION_TYPE.
         */
        public static E_PSA_RF_BOARD_VERSION FindObjectByIndex(int idx) {
            E_PSA_RF_BOARD_VERSION ret = UNDEFINED;
            for(E_PSA_RF_BOARD_VERSION obj: E_PSA_RF_BOARD_VERSION.values()){
                if(obj.toIndex()==idx){
                    ret = obj;
                    break;
                }
            }
            return ret;
        }
    }

    /**
     * @brief CSA만의 RF Board Version 정의
     */
    public enum E_CSA_RF_BOARD_VERSION{
        //@formatter:off
        RF_BOARD_VERSION_v1p1("v1.1"),
        RF_BOARD_VERSION_v1p2("v1.2"),
        RF_BOARD_VERSION_v1p2a("v1.2a"),
        RF_BOARD_VERSION_v1p3a("v1.3a"),

        UNDEFINED		("Undefined Version");
        //@formatter:on

        String displayStr = "";

        E_CSA_RF_BOARD_VERSION(String disp){
            displayStr = disp;
        }

        public String getDisplayStr(){
            return displayStr;
        }

        /**
         * The index is offset by 2: v1.1 is 2, v1.2 is 3, v1.2a is 4, v1.3a is 5 and UNDEFINED is
         * 6. Indexes 0 and 1 have no match and map to UNDEFINED.
         */
        public int toIndex(){
            return this.ordinal()+2;
        }

        public static E_CSA_RF_BOARD_VERSION FindObjectByIndex(int idx) {
            E_CSA_RF_BOARD_VERSION ret = UNDEFINED;
            for(E_CSA_RF_BOARD_VERSION obj: E_CSA_RF_BOARD_VERSION.values()){
                if(obj.toIndex()==idx){
                    ret = obj;
                    break;
                }
            }
            return ret;
        }
    }

    /**
     * @brief Firmware Calibration Version
     * 0x4341 4C00 : old cal data
     * 0x4341 4C01 : 4 GHz cal data
     * 0x4341 4C02 : 6 GHz cal data
     * 0x4341 4C03 : 7.5 GHz cal data
     * 0x4341 4C04 : 7.5 GHz new crc checksum
     * 0x4341 4C05 : 18 GHz new crc checksum
     */
    public enum E_FW_CALIBRATION_VERSION{
        //@formatter:off
        FW_CAL_VERSION_OLD						(0x4341_4C00, "Old Cal. Data"),
        FW_CAL_VERSION_4GHZ						(0x4341_4C01, "4GHz Cal. Data"),
        FW_CAL_VERSION_6GHZ						(0x4341_4C02, "6GHz Cal. Data"),
        FW_CAL_VERSION_7GHZ						(0x4341_4C03, "7.5GHz Cal. Data"),
        FW_CAL_VERSION_7GHZ_CRC					(0x4341_4C04, "7.5GHz Cal. Data"),
        FW_CAL_VERSION_18GHZ_CRC				(0x4341_4C05, "18GHz Cal. Data"),


        UNDEFINED		(0x0000_0000, "Undefined Version");
    //@formatter:on

    String  displayStr = "";
    int value;

    E_FW_CALIBRATION_VERSION(int value, String disp){
        this.value = value;
        displayStr = disp;
    }

    /**
     * Gives lower-case hex with no prefix or padding. For example, 0x4341_4C02 becomes "43414c02"
     * and UNDEFINED becomes "0".
     */
    public String toHexString(){
        return String.format("%x", value);
    }

    public int toValue(){
        return value;
    }

    public String getDisplayStr(){
        return displayStr;
    }

    /**
     * The index is the 0-based ordinal, unlike the board version enums. Adding a constant before
     * UNDEFINED shifts UNDEFINED's index.
     */
    public int toIndex(){
        return this.ordinal();
    }

    public static E_FW_CALIBRATION_VERSION FindObjectByIndex(int idx) {
        E_FW_CALIBRATION_VERSION ret = UNDEFINED;
        for(E_FW_CALIBRATION_VERSION obj: E_FW_CALIBRATION_VERSION.values()){
            if(obj.toIndex()==idx){
                ret = obj;
                break;
            }
        }
        return ret;
    }

    /**
     * Unknown values return UNDEFINED. The two 7.5GHz entries share the same display string, so
     * only the value or the index tells them apart.
     */
    public static E_FW_CALIBRATION_VERSION FindObjectByVal(int value) {
        E_FW_CALIBRATION_VERSION ret = UNDEFINED;
        for(E_FW_CALIBRATION_VERSION obj: E_FW_CALIBRATION_VERSION.values()){
            if(obj.toValue()==value){
                ret = obj;
                break;
            }
        }
        return ret;
    }
}

    /**
     * @brief IX Test Scale Value;
     * index 에 따른 X Axis Scale Length 값
     */
    public interface IXScale
    {
        /**
         * MAX is the count of the scale entries below (30 through 120, six values), not a scale
         * length itself.
         */
        int X_Axis_Scale_MAX	= 6;
        int X_Axis_Scale_30		= 30;
        int X_Axis_Scale_40		= 40;
        int X_Axis_Scale_50		= 50;
        int X_Axis_Scale_60		= 60;
        int X_Axis_Scale_90		= 90;
        int X_Axis_Scale_120	= 120;
    }

    public interface IMeasType{
        int Total_Power = 0;
        int PSD = 1;
        int Peak = 2;
    }

    public interface IFailSourceSEM {
        int None = 0;
        int Absolute = 1;
        int Relative = 2;
        int AbsOrRel = 3;
        int All = 4;
    }

    /**
     * Uses the same codes as IFailSourceSEM.
     */
    public interface IFailSource{
        int None = 0;
        int Absolute = 1;
        int Relative = 2;
        int AbsOrRel = 3;
        int All = 4;
    }
    public interface IACLRMeasParamType {
        int CARRIER_SPACING 	= 200;
        int CARRIER_INTEG_BW 	= 201;
        int OFFSET_SPACING 		= 202;
        int OFFSET_INTEG_BW 	= 203;
        int OFFSET_ABS_LIMIT 	= 204;
        int OFFSET_REL_LIMIT 	= 205;

        /**
         * This is one past the last parameter code: the real codes run 200..205.
         */
        int PARAM_MAX			= 206;
    }

    /**
     * index is set from ordinal() in a field initializer. The ordinal is already assigned at that
     * point, so index always equals ordinal(): DOWN_LINK is 0 and UP_LINK is 1.
     */
    public enum E_SE_Directions
    {
        //@formatter:off
        DOWN_LINK    ("Down-Link"),
        UP_LINK        ("Up-Link");
        //@formatter:on

        private int index 		= this.ordinal();
        private String str = "";

        E_SE_Directions(String str)
        {
            this.str = str;
        }

        public String toStrValue()
        {
            return str;
        }

        public int toIndex()
        {
            return index;
        }

        /**
         * Returns "" for an unknown index.
         */
        public static String toValueByIndex(int idx)
        {
            String ret = "";
            for(E_SE_Directions obj: E_SE_Directions.values())
            {
                if(obj.toIndex() == idx){
                    ret = obj.toStrValue();
                    break;
                }
            }
            return ret;
        }

        /**
         * Returns null for an unknown index.
         */
        public static E_SE_Directions FindObjectByIndex(int idx){
            E_SE_Directions ret = null;
            for(E_SE_Directions obj: E_SE_Directions.values()){
                if(obj.toIndex() == idx){
                    ret = obj;
                    break;
                }
            }
            return ret;
        }
    }

    public enum DL_MEAS_PATH
    {
        //@formatter:off
        PATH_0        ("Path 0"),
        PATH_1        ("Path 1");
        //@formatter:on

        private int index = this.ordinal();
        private String str = "";

        private DL_MEAS_PATH(String str)
        {
            this.str = str;
        }

        public String toStrValue()
        {
            return str;
        }

        public int toIndex()
        {
            return index;
        }

        /**
         * There is no break, so every constant is checked, and values() builds a new array on each
         * call. An unknown index gives "".
         */
        public static String toValueByIndex(int idx)
        {
            String ret = "";
            for(int i=0; i<DL_MEAS_PATH.values().length; i++)
            {
                if (DL_MEAS_PATH.values()[i].toIndex() == idx)
                    ret = DL_MEAS_PATH.values()[i].toStrValue();
            }
            return ret;
        }
    }

    public enum DL_TRANSMIT_MODE
    {
        //@formatter:off
        SISO        	("SISO"),
        TX_DIV        ("Tx Div"),
        SM    			("SM");
        //@formatter:on

        private int index = this.ordinal();
        private String str = "";

        private DL_TRANSMIT_MODE(String str)
        {
            this.str = str;
        }

        public String toStrValue()
        {
            return str;
        }

        public int toIndex()
        {
            return index;
        }

        public static String toValueByIndex(int idx)
        {
            String ret = "";
            for(int i=0; i<DL_TRANSMIT_MODE.values().length; i++)
            {
                if (DL_TRANSMIT_MODE.values()[i].toIndex() == idx)
                    ret = DL_TRANSMIT_MODE.values()[i].toStrValue();
            }
            return ret;
        }
    }

    public enum DL_DETECTION_METHOD
    {
        //@formatter:off
        POWER_BASED        ("Power Based"),
        DECODED_PDCCH        ("Decoded PDCCH");
        //@formatter:on

        private int index = this.ordinal();
        private String str = "";

        private DL_DETECTION_METHOD(String str)
        {
            this.str = str;
        }

        public String toStrValue()
        {
            return str;
        }

        public int toIndex()
        {
            return index;
        }

        public static String toValueByIndex(int idx)
        {
            String ret = "";
            for(int i=0; i<DL_DETECTION_METHOD.values().length; i++)
            {
                if (DL_DETECTION_METHOD.values()[i].toIndex() == idx)
                    ret = DL_DETECTION_METHOD.values()[i].toStrValue();
            }
            return ret;
        }
    }

    public enum DL_VERSION
    {
        //@formatter:off
        REL_9    	("Rel-9"),
        REL_10        ("Rel-10");
        //@formatter:on

        private int index = this.ordinal();
        private String str = "";

        private DL_VERSION(String str)
        {
            this.str = str;
        }

        public String toStrValue()
        {
            return str;
        }

        public int toIndex()
        {
            return index;
        }

        public static String toValueByIndex(int idx)
        {
            String ret = "";
            for(int i=0; i<DL_VERSION.values().length; i++)
            {
                if (DL_VERSION.values()[i].toIndex() == idx)
                    ret = DL_VERSION.values()[i].toStrValue();
            }
            return ret;
        }


    }

    /**
     * Codes 300..305 do not overlap the 100s of DL_ValueType, the 200s of IACLRMeasParamType, the
     * 600s of IWCDMAValueType or the 10..24 of ISAParamType.
     */
    public interface IDLConfigValueType{
        int CABLE_LOSS = 300;
        int DL_VERSION = 301;
        int DL_DETECT_MODE = 302;
        int DL_MIMO_TRANS_MODE = 303;
        int DL_MIMO_TIME_ALIGNMENT = 304;
        int DL_MIMO_MEAS_PATH = 305;
    }

    /**
     * The index equals the TM number: AUTO is 0, "TM 1" is 1, up to "TM 6" at 6.
     */
    public enum E_WCDMA_SYMBOL_BOUNDARY_TM
    {
        //@formatter:off
        WCDMA_SYMBOL_BOUNDARY_AUTO("Auto"),
        WCDMA_SYMBOL_BOUNDARY_TM_1("TM 1"),
        WCDMA_SYMBOL_BOUNDARY_TM_2("TM 2"),
        WCDMA_SYMBOL_BOUNDARY_TM_3("TM 3"),
        WCDMA_SYMBOL_BOUNDARY_TM_4("TM 4"),
        WCDMA_SYMBOL_BOUNDARY_TM_5("TM 5"),
        WCDMA_SYMBOL_BOUNDARY_TM_6("TM 6");
        //@formatter:on

        private int index = this.ordinal();
        private String title = "";

        private E_WCDMA_SYMBOL_BOUNDARY_TM(String str)
        {
            this.title = str;
        }

        public int toIndex()
        {
            return index;
        }

        public String toTitle()
        {
            return title;
        }

        public static String toTitleByIdx(int idx)
        {
            String ret = "";
            for(E_WCDMA_SYMBOL_BOUNDARY_TM tmp : E_WCDMA_SYMBOL_BOUNDARY_TM.values())
            {
                if (tmp.toIndex() == idx) {
                    ret = tmp.toTitle();
                    break;
                }
            }
            return ret;
        }
    }

    public enum E_WCDMA_POLAR_GRAPH_TYPE
    {
        //@formatter:off
        WCDMA_POLAR_VECTOR("Vector"),
        WCDMA_POLAR_CONSTELLATION("Const."),
        WCDMA_POLAR_ALL("All");
        //@formatter:on

        private int index = this.ordinal();
        private String title = "";

        private E_WCDMA_POLAR_GRAPH_TYPE(String str)
        {
            this.title = str;
        }

        public int toIndex()
        {
            return index;
        }

        public String toTitle()
        {
            return title;
        }

        public static String toTitleByIdx(int idx)
        {
            String ret = "";
            for(E_WCDMA_POLAR_GRAPH_TYPE tmp : E_WCDMA_POLAR_GRAPH_TYPE.values())
            {
                if (tmp.toIndex() == idx) {
                    ret = tmp.toTitle();
                    break;
                }
            }
            return ret;
        }
    }

    public enum E_WCDMA_AVG_HOLD_TYPE_MODE
    {
        //@formatter:off
        AVG_MODE_EXP("Exp."),
        AVG_MODE_REPEAT("Repeat");
        //@formatter:on

        private int index = this.ordinal();
        private String title = "";

        private E_WCDMA_AVG_HOLD_TYPE_MODE(String str)
        {
            this.title = str;
        }

        public int toIndex()
        {
            return index;
        }

        public String toTitle()
        {
            return title;
        }

        public static String toTitleByIdx(int idx)
        {
            String ret = "";
            for(E_WCDMA_AVG_HOLD_TYPE_MODE tmp : E_WCDMA_AVG_HOLD_TYPE_MODE.values())
            {
                if (tmp.toIndex() == idx) {
                    ret = tmp.toTitle();
                    break;
                }
            }
            return ret;
        }
    }

    public enum E_WCDMA_MeasPowerType
    {
        //@formatter:off
        ABSOLUTE	("Abs"),
        RELATIVE	("Rel");
        //@formatter:on

        private int index 		= this.ordinal();
        private String strValue = "";

        E_WCDMA_MeasPowerType(String str)
        {
            strValue = str;
        }

        public String toStrValue()
        {
            return strValue;
        }

        public int toIndex()
        {
            return index;
        }

        public static String toStrValueByIndex(int idx)
        {
            String ret = "";
            for(E_WCDMA_MeasPowerType T : E_WCDMA_MeasPowerType.values())
            {
                if(T.toIndex() == idx){
                    ret = T.toStrValue();
                    break;
                }
            }
            return ret;
        }

        /**
         * Matches exactly and case-sensitively against "Abs" or "Rel". Anything else gives
         * ABSOLUTE's index 0. A null str throws.
         */
        public static int getIdxByString(String str)
        {
            //@formatter:off
		    int targetIdx = E_WCDMA_MeasPowerType.ABSOLUTE.toIndex();
		    for(E_WCDMA_MeasPowerType T : E_WCDMA_MeasPowerType.values())
		    {
			    if(str.equals(T.toStrValue())){
				    targetIdx = T.toIndex();
				    break;
			    }
		    }
		    return targetIdx;
		    //@formatter:on
        }
    }

    public interface IWCDMAValueType {
        int SLOT_IDX = 600;
        int ACTIVE_CHANNEL = 601;
        int POLAR_SCALE = 602;

        int POLAR_LIMIT_RHO = 603;

        int POLAR_LIMIT_RMS_EVM = 604;
        int POLAR_LIMIT_PEAK_EVM = 605;
        int POLAR_LIMIT_PEAK_CDE = 606;
        int POLAR_LIMIT_PEAK_ACT_CDE = 607;

        int POLAR_LIMIT_MAG_ERROR = 608;
        int POLAR_LIMIT_PAHSE_ERROR = 609;
        int POLAR_LIMIT_FREQ_ERROR = 610;
        int POLAR_LIMIT_IQ_ORIGIN_OFFSET = 611;

    }

    public interface IACLRPassFailIndex{
        int FAIL 	= 0;
        int PASS 	= 1;
    }

    public interface DL_ValueType {
        int SUB_FRAME = 100;
        int SYMBOL = 101;
        int SUB_CARRIER = 102;
        int SCALE = 103;
        int UL_DL_CONFG_IDX = 104;
        int SPC_SUBFRAME_CONFG_IDX = 105;
        int POWER_BOOST = 106;
    }

    /**
     * @brief CCDF Info. Bandwidth
     */
    public enum E_CCDF_INFO_BW{
        //@formatter:off
    _30kHz("30kHz", 30000, 240000),
    /**
     * Each entry holds a label, its bandwidth in Hz and a sampling rate. The rate is not a fixed
     * multiple of the bandwidth: 30kHz uses 240000 (8x) and 1MHz uses 7680000 (7.68x). 3MHz and
     * 20MHz share 30720000.
     */
    _100kHz("100kHz", 100000, 960000),
    _300kHz("300kHz", 300000, 3840000),
    _1MHz("1MHz", 1000000, 7680000),
    _3MHz("3MHz", 3000000, 30720000),
    _20MHz("20MHz", 20000000, 30720000);
        //@formatter:on

        private int index 		= this.ordinal();
        private String strValue = "";
        private int value = 0;
        private int samplingRate = 0;

        E_CCDF_INFO_BW(String str, int value, int sample)
        {
            this.strValue = str;
            this.value = value;
            this.samplingRate = sample;
        }

        public int toIndex()
        {
            return index;
        }

        public String toStrValue()
        {
            return strValue;
        }

        public int toValue()
        {
            return value;
        }

        public int toSamplingRate()
        {
            return samplingRate;
        }

        /**
         * An unknown index gives 0.
         */
        public static int toValueByInfoBWIdx(int infoBWIdx)
        {
            int ret = 0;
            for(E_CCDF_INFO_BW t : E_CCDF_INFO_BW.values())
            {
                if(t.toIndex() == infoBWIdx){
                    ret = t.toValue();
                    break;
                }
            }
            return ret;
        }

        /**
         * Returns 0 when no bandwidth matches, which is also _30kHz's index.
         */
        public static int toIdxByInfoBWValue(int infoBW)
        {
            int ret = 0;
            for(E_CCDF_INFO_BW t : E_CCDF_INFO_BW.values())
            {
                if(t.toValue() == infoBW){
                    ret = t.toIndex();
                    break;
                }
            }
            return ret;
        }

        /**
         * The bandwidth must equal the Hz figure exactly, e.g. 1000000 for _1MHz. Any other value
         * gives 0.
         */
        public static int toSamplingRateByInfoBWValue(int infoBW)
        {
            int ret = 0;
            for(E_CCDF_INFO_BW t : E_CCDF_INFO_BW.values())
            {
                if(t.toValue() == infoBW){
                    ret = t.toSamplingRate();
                    break;
                }
            }
            return ret;
        }

        public static int toSamplingRateByInfoBWIdx(int infoBWIdx)
        {
            int ret = 0;
            for(E_CCDF_INFO_BW t : E_CCDF_INFO_BW.values())
            {
                if(t.toIndex() == infoBWIdx){
                    ret = t.toSamplingRate();
                    break;
                }
            }
            return ret;
        }

        public static String toStrValueByIndex(int idx)
        {
            String ret = "";
            for(E_CCDF_INFO_BW t : E_CCDF_INFO_BW.values())
            {
                if(t.toIndex() == idx){
                    ret = t.toStrValue();
                    break;
                }
            }
            return ret;
        }
    }

    public interface ISAParamType{
        int ReferenceLevel 	= 10;
        int Atten 			= 11;
        int Gain 				= 12;
        int ScaleDiv 			= 13;
        int Offset 			= 14;
        int AvgHoldNumber 	= 15;
        int OBW_x_dB 			= 16;
        int OBW_Power 			= 17;
        int SG_Amp 			= 18;
        int IBW 				= 19;
        int SweepTime 		= 20;
        int CCDF_Count 		= 21;
        int CCDF_MeasCycle 	= 22;
        int CCDF_MeasInterval = 23;
        int CCDF_InfoBW 		= 24;
    }
    public interface IFrequencyType{
        /** Center Frequency */
        int FREQ_Center			= 0;

        /** Start Frequency */
        int FREQ_Start			= 1;

        /** Stop Frequency */
        int FREQ_Stop			= 2;

        /** Freq. Span */
        int FREQ_Span			= 3;

        /** Freq. Step */
        int FREQ_Step			= 4;

        /** IBW (Meas. Range) */
        int FREQ_IBW			= 5;
    }
}
