package com.alvivo.features;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Constants and helpers for parameter settings: ini, PDF and default file names, the
// measurement frequency range, and conversions between frequency, time and mode values
// and their display strings.
public class ParameterDefineSettingCSA {
    public static final String FreqBandIniFileName              = "freqband.ini";
    public static final String FrequencyBoundaryIniFileName     = "korea_operator(FB).ini";
    public static final String KhonsBand5gIniFileName           = "khons_settings_5g.ini";
    public static final String AutoSAIniFileName                = "auto_sa_model.ini";
    public static final String SSBInfoIniFileName               = "ssb_info.ini";
    public static final String XcanBandPresetIniFileName        = "xcan_bandpreset.ini";
    private static final int OFFSET_FAIL_SOURCE_TYPE_NONE       = 0;
    private static final int OFFSET_FAIL_SOURCE_TYPE_ABS        = 1;
    private static final int OFFSET_FAIL_SOURCE_TYPE_REL        = 2;
    private static final int OFFSET_FAIL_SOURCE_TYPE_REL_ABS    = 3;
    private static final int OFFSET_FAIL_SOURCE_TYPE_ALL        = 4;
    public static final String eumAccountIniFileName            = "eum_account.ini";
    public static final String QuickSettingGuidePDF             = "QuickSettingGuide.pdf";

    // pdf 파일명 정의
    public static final String ixaUserManualPDF                 = "XCAT-IXA_User Manual.pdf";
    public static final String ixaEquipmentConnectionGuidePDF   = "XCAT-IXA_Connection Guide.pdf";
    public static final String ixaEquipmentConnectionGuidePDF_EN= "XCAT-IXA_Connection Guide(EN).pdf";
    public static final String ixaConformanceTestGuidePDF       = "XCAT-IXA_BS Auto Test Guide.pdf";
    public static final String ixaConformanceTestGuidePDF_EN    = "XCAT-IXA_BS Auto Test Guide(EN).pdf";
    public static final String xcanUserManualPDF                = "XCAT-CAN_User Manual.pdf";
    public static final String xcanEquipmentConnectionGuidePDF  = "XCAT-CAN_Connection Guide.pdf";
    public static final String xcanEquipmentConnectionGuidePDF_EN= "XCAT-CAN_Connection Guide(EN).pdf";
    public static final String xcanTestNReportGuidePDF          = "XCAT-CAN_Test N Report Guide.pdf";
    public static final String xcanTestNReportGuidePDF_EN       = "XCAT-CAN_Test N Report Guide(EN).pdf";
    public static final String xcanUserCalibrationGuidePDF      = "XCAT-CAN_User Calibration Guide.pdf";
    public static final String xcanUserCalibrationGuidePDF_EN   = "XCAT-CAN_User Calibration Guide(EN).pdf";

    public static final String xcanWaveformDefaultFile1         = "LTE_DL_10MHz_QPSK.bin";
    public static final String xcanWaveformDefaultFile2         = "LTE_DL_10MHz_256QAM.bin";
    public static final String xcanWaveformDefaultFile3         = "LTE_DL_20MHz_QPSK.bin";
    public static final String xcanWaveformDefaultFile4         = "LTE_DL_20MHz_256QAM.bin";
    public static final String xcanWaveformDefaultFile5         = "NR_BW 20MHz_2.31MHz.bin";

    /**
     * These formats are public and not final; replacing one changes the output of every
     * getHzUnitEx and getMHzUnitEx call.
     */
    public static NumberFormat GHzDecimalFormat = new DecimalFormat("0.#########");
    public static NumberFormat MHzDecimalFormat = new DecimalFormat("0.######");
    public static NumberFormat KHzDecimalFormat = new DecimalFormat("0.###");
    public static int MTV_Frame_Div_Symbol = 2*14;
    public static int MTV_Slot_Div_Symbol = 14;
    /**
     * Evaluated once at class load as 28 / 14 = 2; assigning either of the fields above later does
     * not update it.
     */
    public static int MTV_Frame_Div_Slot = MTV_Frame_Div_Symbol / MTV_Slot_Div_Symbol;

    public static int EXCLUDE_BAND_CNT = 20;
    public static int SpectrumTraceCount = 5;

    ////////////////////////////////////////////////////////////////////////
    // Measurement Capability item (FR1, FR2, FR2-1, FR2-2)               //
    ////////////////////////////////////////////////////////////////////////
    private static long MeasFreqRangeMin;
    private static long MeasFreqRangeMax;
    public static long getMeasFreqRangeMin(){return MeasFreqRangeMin;}
    public static long getMeasFreqRangeMax(){return MeasFreqRangeMax;}
    /**
     * Until this runs, both getters return 0. The 4x check comes first, so is20G_rfSource only
     * matters for the 2x case, where it picks a 20 GHz or 18 GHz upper bound. All values are in
     * Hz.
     */
    public static void setMeasFreqRange(boolean is20G_rfSource){
        if(FeatureCSA.is4xApp()){
            MeasFreqRangeMin = 9000;
            MeasFreqRangeMax = 32000000000L; // hz
        }else if(FeatureCSA.is2xApp()){
            MeasFreqRangeMin = 9000;
            if(is20G_rfSource){
                MeasFreqRangeMax = 20000000000L; // hz
            }else{
                MeasFreqRangeMax = 18000000000L; // hz
            }
        }else { //FR1
            MeasFreqRangeMin = 300000;
            MeasFreqRangeMax = 7500000000L; // hz
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // GPS status and operating mode (Remote, Stand Alone) strings        //
    ////////////////////////////////////////////////////////////////////////
    public static String GetGPSStatusStrByIdx(int gpsStatusIdx){
        // Any index outside 1..5 maps to "OFF", so GetGPSStatusIdxByStr turns that text back into
        // 0.
        String strGpsStatus     = "OFF";

        switch (gpsStatusIdx) {
            default:        strGpsStatus = "OFF";       break;
            case 1:         strGpsStatus = "Unlock";    break;
            case 2:         strGpsStatus = "Lock";      break;
            case 3:         strGpsStatus = "S.Lock";    break;
            case 4:         strGpsStatus = "Holdover";  break;
            case 5:         strGpsStatus = "FIX";       break;
        }
        return strGpsStatus;
    }
    /**
     * Unknown text maps to 0; a null argument throws NullPointerException, because a switch on a
     * String dereferences it.
     */
    public static int GetGPSStatusIdxByStr(String gpsStatusStr){
        int gpsStatusIdx     = 0;

        switch (gpsStatusStr) {
            default:
            case "OFF":         gpsStatusIdx = 0;   break;
            case "Unlock":      gpsStatusIdx = 1;   break;
            case "Lock":        gpsStatusIdx = 2;   break;
            case "S.Lock":      gpsStatusIdx = 3;   break;
            case "Holdover":    gpsStatusIdx = 4;   break;
            case "FIX":         gpsStatusIdx = 5;   break;
        }
        return gpsStatusIdx;
    }
    /**
     * Any code other than 20, 21 and 30 is shown as "Normal".
     */
    public static String getAppModeString(int appMode){
        String strAppMode = "Normal";
        switch (appMode){
            default:
            case 0:     strAppMode = "Normal";          break;
            case 20:    strAppMode = "Remote-Master";   break;
            case 21:    strAppMode = "Remote-Slave";    break;
            case 30:    strAppMode = "Stand Alone";     break;
        }
        return strAppMode;
    }
    ////////////////////////////////////////////////////////////////////////

    public static boolean isMIMO(int antennaPortSelectIdx){ // non-positive indices and 1, 2, 4, 8 are not MIMO
        switch (antennaPortSelectIdx){
            case 1:
            case 2:
            case 4:
            case 8: return false;

            default: return antennaPortSelectIdx > 0;
        }
    }

    /**
     * Returns the indices of the subframes left enabled, which are the non-U positions in each
     * pattern comment. Config 2 gives "0","1","3","4","5","6","8","9". Any value outside 0..6
     * leaves all ten enabled.
     */
    public static String[] doSubFrameEnableSetting(int UDLConifg)
    {
        String[] SubFrameStringArray = {};

        boolean[] isSubframeEnableArray = new boolean[10];
        for(int i=0; i<isSubframeEnableArray.length; i++){
            isSubframeEnableArray[i] = true;
        }

        switch(UDLConifg){ //0 ~ 6
            case 0: //DSUUUDSUUU
                isSubframeEnableArray[2] = false;
                isSubframeEnableArray[3] = false;
                isSubframeEnableArray[4] = false;

                isSubframeEnableArray[7] = false;
                isSubframeEnableArray[8] = false;
                isSubframeEnableArray[9] = false;
            break;
            case 1: //DSUUDDSUUD
                isSubframeEnableArray[2] = false;
                isSubframeEnableArray[3] = false;

                isSubframeEnableArray[7] = false;
                isSubframeEnableArray[8] = false;
            break;
            case 2: //DSUDDDSUDD
                isSubframeEnableArray[2] = false;
                isSubframeEnableArray[7] = false;
            break;
            case 3: //DSUUUDDDDD
                isSubframeEnableArray[2] = false;
                isSubframeEnableArray[3] = false;
                isSubframeEnableArray[4] = false;
            break;
            case 4: //DSUUDDDDDD
                isSubframeEnableArray[2] = false;
                isSubframeEnableArray[3] = false;
            break;
            case 5: //DSUDDDDDDD
                isSubframeEnableArray[2] = false;
            break;
            case 6: //DSUUUDSUUD
                isSubframeEnableArray[2] = false;
                isSubframeEnableArray[3] = false;
                isSubframeEnableArray[4] = false;

                isSubframeEnableArray[7] = false;
                isSubframeEnableArray[8] = false;
            break;
            default:
                break;
        }

        ArrayList<String> list = new ArrayList<String>();

        for(int i=0; i<10; i++ )
        {
            if( isSubframeEnableArray[i] )
            {
                list.add( String.valueOf(i) );
            }
        }

        SubFrameStringArray =  list.toArray(SubFrameStringArray).clone();

        return SubFrameStringArray;
    }

    /**
     * Repeats the table in doSubFrameEnableSetting with Integer results, so a change to one table
     * must also be made in the other.
     */
    public static List<Integer> doSubFrameEnableSettingReturnInt(int UDLConifg)
    {
        boolean[] isSubframeEnableArray = new boolean[10];
        for(int i=0; i<isSubframeEnableArray.length; i++){
            isSubframeEnableArray[i] = true;
        }

        switch(UDLConifg){ //0 ~ 6
            case 0: //DSUUUDSUUU
                isSubframeEnableArray[2] = false;
                isSubframeEnableArray[3] = false;
                isSubframeEnableArray[4] = false;

                isSubframeEnableArray[7] = false;
                isSubframeEnableArray[8] = false;
                isSubframeEnableArray[9] = false;
            break;
            case 1: //DSUUDDSUUD
                isSubframeEnableArray[2] = false;
                isSubframeEnableArray[3] = false;

                isSubframeEnableArray[7] = false;
                isSubframeEnableArray[8] = false;
            break;
            case 2: //DSUDDDSUDD
                isSubframeEnableArray[2] = false;
                isSubframeEnableArray[7] = false;
            break;
            case 3: //DSUUUDDDDD
                isSubframeEnableArray[2] = false;
                isSubframeEnableArray[3] = false;
                isSubframeEnableArray[4] = false;
            break;
            case 4: //DSUUDDDDDD
                isSubframeEnableArray[2] = false;
                isSubframeEnableArray[3] = false;
            break;
            case 5: //DSUDDDDDDD
                isSubframeEnableArray[2] = false;
            break;
            case 6: //DSUUUDSUUD
                isSubframeEnableArray[2] = false;
                isSubframeEnableArray[3] = false;
                isSubframeEnableArray[4] = false;

                isSubframeEnableArray[7] = false;
                isSubframeEnableArray[8] = false;
            break;
            default:
            break;
        }

        ArrayList<Integer> list = new ArrayList<Integer>();

        for(int i=0; i<10; i++ )
        {
            if( isSubframeEnableArray[i] )
            {
                list.add( Integer.valueOf(i) );
            }
        }

        return list;
    }


    /**
     * Only the sign is handled separately, so -1500000 gives "-1.50 MHz"; values below 1000 Hz are
     * rounded to whole Hz.
     */
    public static String getHzUnit(double value)
    {
        StringBuilder sb = new StringBuilder();
        double tmpValue = 0.;
        boolean isMinus = false;

        if( value < 0 ) {
            isMinus = true;
            value *= -1;
        }

        if( value >= 1000*1000*1000 )
        {
            tmpValue = value / (double)(1000*1000*1000);
            // Truncates to two decimals rather than rounding: 999999999 Hz gives 999.999999, then
            // 99999, then "999.99 MHz", and never rounds up into the next unit.
            tmpValue = (long)( tmpValue * 100 ) / 100.;
            sb.append( String.format("%.2f GHz", tmpValue ) );
        }
        else if( value >= 1000*1000) {
            tmpValue = value / (double)(1000*1000);
            tmpValue = (long)( tmpValue * 100 ) / 100.;
            sb.append( String.format("%.2f MHz", tmpValue ) );
        }
        else if( value >= 1000 ) {
            tmpValue = value / (double)(1000);
            tmpValue = (long)( tmpValue * 100 ) / 100.;
            sb.append( String.format("%.2f kHz", tmpValue ) );
        }
        else {
            sb.append( String.format("%.0f Hz", value ) );
        }

        if( isMinus ) sb.insert(0,'-');

        return sb.toString();
    }


    //UI 상에 단위를 표시할 때 계산된 단위에 맞춘값을 반환하는 기능
    public static String getHzValue(double value)
    {
        StringBuilder sb = new StringBuilder();
        double tmpValue = 0.;
        boolean isMinus = false;

        if( value < 0 ){
            isMinus = true;
            value *= -1;
        }

        if( value >= 1000*1000*1000 )
        {
            tmpValue = value / (double)(1000*1000*1000);
            sb.append( String.format("%.9f", tmpValue ) );
        }
        else if( value >= 1000*1000) {
            tmpValue = value / (double)(1000*1000);
            sb.append( String.format("%.6f", tmpValue ) );
        }
        else if( value >= 1000 ) {
            tmpValue = value / (double)(1000);
            sb.append( String.format("%.3f", tmpValue ) );
        }
        else {
            sb.append( String.format("%.0f", value ) );
        }

        if( isMinus ) sb.insert(0,'-');

        return sb.toString();
    }

    /**
     * Decimal format에 따른 단위 변경
     *  - GHz: Max 9{.9} 까지
     *  - MHz: Max 6{.6} 까지
     *  - kHz: Max 3{.3} 까지
     */
    public static String getHzUnitEx(double value){
        return getHzUnitEx(value, true);
    }
    public static String getHzUnitEx(double value, boolean hasUnit){
        String retString = "";
        String unit = "";
        boolean isMinus = false;
        if( value < 0 ) {
            isMinus = true;
            value *= -1;
        }

        if( value >= 1000*1000*1000 ) {
            // The shared formats drop trailing zeros and keep up to 9, 6 and 3 decimals, which is
            // whole-Hz resolution at each scale: 3500000000 gives "3.5 GHz" and 1234567 gives
            // "1.234567 MHz".
            retString       = GHzDecimalFormat.format(value / (double)(1000.0*1000.0*1000.0));
            unit            = " GHz";
        }
        else if( value >= 1000*1000) {
            retString       = MHzDecimalFormat.format(value / (double)(1000.0*1000.0));
            unit            = " MHz";
        }
        else if( value >= 1000 ) {
            retString       = KHzDecimalFormat.format(value / (double)(1000.0));
            unit            = " kHz";
        }
        else {
            // The unit is chosen before rounding, so 999.6 Hz prints as "1000 Hz" rather than
            // moving to kHz.
            retString       = String.format("%.0f", value );
            unit            = " Hz";
        }

        if( isMinus ) retString = "-" + retString;

        if(hasUnit)
            retString += unit;

        return retString;
    }

    /**
     * 항상 MHz 단위로 표현하고, 소숫점 6자리까지 표현한다.
     */
    public static String getMHzUnitEx(double value, boolean hasUnit){
        String retString = "";
        String unit = "";
        boolean isMinus = false;
        if( value < 0 ) {
            isMinus = true;
            value *= -1;
        }
        retString       = MHzDecimalFormat.format(value / (double)(1000.0*1000.0));
        unit            = " MHz";

        if( isMinus ) retString = "-" + retString;

        if(hasUnit)
            retString += unit;

        return retString;
    }

    /**
     * The caller's pattern is applied at the GHz, MHz and kHz scales only; values below 1000 Hz
     * always use "%.0f".
     */
    public static String getHzUnitEx(double value, boolean hasUnit, String decimalFormat){
        String retString = "";
        String unit = "";
        boolean isMinus = false;
        if( value < 0 ) {
            isMinus = true;
            value *= -1;
        }
        if( value >= 1000*1000*1000 ) {
            NumberFormat formatter = new DecimalFormat(decimalFormat);
            retString       = formatter.format(value / (double)(1000*1000*1000));
            unit            = " GHz";
        }
        else if( value >= 1000*1000) {
            NumberFormat formatter = new DecimalFormat(decimalFormat);
            retString       = formatter.format(value / (double)(1000*1000));
            unit            = " MHz";
        }
        else if( value >= 1000 ) {
            NumberFormat formatter = new DecimalFormat(decimalFormat);
            retString       = formatter.format(value / (double)(1000));
            unit            = " kHz";
        }
        else {
            retString = String.format("%.0f", value );
            unit            = " Hz";
        }

        if( isMinus ) retString = "-" + retString;

        if(hasUnit)
            retString += unit;

        return retString;
    }

    /**
     * The "m" is appended after " dB", so -12.5 with isdBm gives "-12.50 dBm".
     */
    public static String getdBString(double valueValue, boolean isdBm){
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%.2f dB", valueValue));
        if( isdBm ) sb.append("m");
        return sb.toString();
    }

    // 스위프 타임 유닛 변환
    public static String getSweepTimeString(double microSecTimeValue){
        StringBuilder sb = new StringBuilder();
        if ( microSecTimeValue >= (1000 * 1000) ){
            sb.append( String.format("%.2f s", (microSecTimeValue / (1000 * 1000)) ) );
        } else if( microSecTimeValue >= 1000 ) {
            sb.append( String.format("%.2f ms", (microSecTimeValue / 1000) ) );
        } else {
            sb.append( String.format("%.2f us", microSecTimeValue ) );
        }

        return sb.toString();
    }

    //초 단위 값을 s ms us 단위 문자열로 변환
    public static String getTimeString(float secondTimeValue){
        StringBuilder sb = new StringBuilder();

        // Widening the float through its decimal string keeps the value the user sees: 0.1f
        // widened directly is 0.10000000149011612, but through String.valueOf it becomes 0.1.
        double dNanoSecondTimeValue = Double.valueOf(String.valueOf(secondTimeValue)) * 1000.0 * 1000 * 1000;

        if ( dNanoSecondTimeValue >= (double)(1000 * 1000 * 1000) ){
            sb.append( String.format("%.2f s", (dNanoSecondTimeValue / (double)(1000.0 * 1000 * 1000)) ) );
        } else if( dNanoSecondTimeValue > (double)(1000 * 1000 * 10) ) {
            sb.append( String.format("%.2f ms", (dNanoSecondTimeValue / (double)(1000.0 * 1000)) ) );
        } else {
            sb.append( String.format("%.2f us", (dNanoSecondTimeValue / (double)(1000.0)) ) );
        }

        return sb.toString();
    }

    /**
     * Hz 값을 GHz, MHz, kHz, Hz 단위 문자열로 변환한다.
     * isSpacing 이면 소숫점 이하 3자리마다 공백을 넣는다.
     */
    public static String getHzStringEx(long hzValue, boolean isSpacing){
        StringBuilder sb = new StringBuilder();
        boolean isMinus = false;
        if( hzValue < 0 ) isMinus = true;

        hzValue = Math.abs(hzValue);

        String unitStr = "Hz";
        // Inserting at position 0 of the still-empty builder puts the sign ahead of the digits
        // that follow.
        if (isMinus) sb.insert(0, '-');

        if( hzValue >= (long)1000*1000*1000 ) {
            unitStr = "GHz";
            DecimalFormat df = new DecimalFormat("##.#########");
            sb.append(String.format("%s", df.format(hzValue / (double) (1000.0 * 1000.0 * 1000.0))));
        }
        else if( hzValue >= 1000*1000) {
            unitStr = "MHz";
            DecimalFormat df = new DecimalFormat("##.######");
            sb.append(String.format("%s", df.format(hzValue / (double)(1000.0*1000.0))));
        }
        else if( hzValue >= 1000 ) {
            unitStr = "kHz";
            DecimalFormat df = new DecimalFormat("##.###");
            sb.append(String.format("%s", df.format(hzValue / (double) (1000.0))));
        }
        else {
            // The cast to int is within range because this branch only sees values below 1000.
            sb.append(String.format("%d", (int) (hzValue)));
        }

        // With spacing, 1234500 Hz gives "1.2345", then "1.234 5 MHz"; without it, "1.2345 MHz".
        if( isSpacing ){
            String resString = SetInsertHz3DigitSpacing(sb.toString());
            resString += " " + unitStr;
            return resString;
        }else{
            String resString = sb.toString();
            resString = String.format("%s %s", resString, unitStr);
            return resString;
        }
    }
    public static long HzStringToLongValue(String containHzStr){
        long resValue = 0;

        if(containHzStr == null || containHzStr.equals("")) return 0;
        String s = containHzStr.toLowerCase(Locale.getDefault());
        try{
            String rmHz;
            double tmpFloat;

            // Order matters: "khz", "mhz" and "ghz" all end in "hz", so the plain Hz test must
            // stay last or "3.5 GHz" would fail to parse. A string with no Hz suffix returns 0, as
            // do null, empty and unparsable input; "3.5 GHz" gives 3500000000.
            if( s.endsWith("khz") ){
                // replace strips every occurrence of the unit text, not only the suffix, and trim
                // drops the space before it.
                rmHz = s.replace("khz","").trim();
                tmpFloat = Double.parseDouble(rmHz);
                resValue = Math.round(tmpFloat * 1000);
            }else if( s.endsWith("mhz") ){
                rmHz = s.replace("mhz","").trim();
                tmpFloat = Double.parseDouble(rmHz);
                resValue = Math.round(tmpFloat * 1000 * 1000);
            }else if( s.endsWith("ghz") ){
                rmHz = s.replace("ghz","").trim();
                tmpFloat = Double.parseDouble(rmHz);
                resValue = Math.round(tmpFloat * 1000 * 1000 * 1000);
            }else if( s.endsWith("hz") ){
                rmHz = s.replace("hz","").trim();
                tmpFloat = Double.parseDouble(rmHz);
                resValue = Math.round(tmpFloat);
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
            return 0;
        }
        return resValue;
    }

    /**
     * Appends a space after every third character that follows the first '.', including after the
     * last group when the fraction length is a multiple of three: "1.2345" becomes "1.234 5" and
     * "1.234567" becomes "1.234 567 ". Strings without a point are returned unchanged.
     */
    public static String SetInsertHz3DigitSpacing(String hzStr){
        char ch;
        boolean isPointOver = false;
        int cnt = 0;
        StringBuilder sb = new StringBuilder();
        for(int i=0; i<hzStr.length(); i++) {
            ch = hzStr.charAt(i);
            sb.append(ch);

            if (ch == '.') {
                isPointOver = true;
            } else {
                if (isPointOver)
                    cnt++;

                if (isPointOver && (cnt % 3) == 0) {
                    sb.append(" ");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Uses the same mapping as getAutoManualString: 0 is "Auto" and any other value is "Manual".
     */
    public static String getReverseAutoManualString(int mode){
        return (mode == 0) ? "Auto" : "Manual";
    }

    public static String getAutoManualString(int mode){
        return (mode == 0) ? "Auto" : "Manual";
    }
    /**
     * Any text other than "Auto" maps to 1, the Manual index; null throws NullPointerException.
     */
    public static int getAutoManualIdxByString(String mode){
        int modeIdx = 1;
        switch (mode){
            case "Auto" :   modeIdx = 0;    break;
            case "Manual" : modeIdx = 1;    break;
            default:        modeIdx = 1;    break;
        }
        return modeIdx;
    }

    public static String getOnOffString(int mode){
        return (mode == 1) ? "ON" : "OFF";
    }
    /**
     * Any text other than "ON" maps to 0; null throws NullPointerException.
     */
    public static int getOnOffIdxByString(String mode){
        int modeIdx = 0;
        switch (mode){
            case "ON" :     modeIdx = 1;    break;
            case "OFF" :    modeIdx = 0;    break;
            default:        modeIdx = 0;    break;
        }
        return modeIdx;
    }

    /**
     * Sensor mode (LNA mode Auto, Manual 표시)
     *  - 0: Manual, 그 외: Auto
     */
    public static String getLnaModeString(int mode){
        return mode == 0 ? "Manual" : "Auto";
    }

    /**
     * The opposite polarity to getOnOffString: here 0 is "ON" and any other value is "OFF".
     */
    public static String getDDRModeString(int mode){
        return mode == 0 ? "ON" : "OFF";
    }

    public static String getBandOffsetString(int mode){
        return mode == 0 ? "Offset" : "Band";
    }
    /**
     * Only the exact text "Offset" yields 0; anything else yields 1, and null throws
     * NullPointerException.
     */
    public static int getBandOffsetString(String name){
        return name.equals("Offset") ? 0 : 1;
    }

    /**
     * The opposite polarity to getAutoManualString: only 1 is "Auto".
     */
    public static String getConfigModeString(int mode){ //0:Manual 1:auto
        return mode == 1 ? "Auto" : "Manual";
    }

    /**
     * -1 yields an empty string; every other value outside 0..2, including other negatives, yields
     * "Path D".
     */
    public static String getPathABString(int path){
        String name = "";

        if(path == -1)
            return name;
        else if (path == 0)
            name = "Path A";
        else if (path == 1)
            name = "Path B";
        else if (path == 2)
            name = "Path C";
        else
            name = "Path D";
        return name;
    }

    /**
     * Values other than 0 and 1 yield an empty string.
     */
    public static String getPCIViewTypeString(int type){
        String name = "";
        if(type == 1)
            name = "SP";
        else if(type == 0)
            name = "MAP";
        return name;
    }

    /**
     * Indices do not follow the listing order: 1 is "Map" and 2 is "SP". Values outside 0..4 yield
     * an empty string.
     */
    public static String getIHMapTypeString(int type){
        String name = "";
        if(type == 0)
            name = "Map+SP";
        else if(type == 2)
            name = "SP";
        else if(type == 1)
            name = "Map";
        else if(type == 3)
            name = "SP(FULL)";
        else if(type == 4)
            name = "Setting+SP";
        return name;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    // Trigger gate labels
    public static final String gateSsbStr = "Trg.SSB";
    public static final String gateExtStr = "Trg.Ext";
    public static final String gateGpsStr = "Trg.GPS";
    public static final String gateIntStr = "Trg.Int";
    public static final String gateRfbStr = "Trg.RFB";
    public static final String spIhDefaultScenarioFileName = "IH_default_scenario.ini";
    public static final String OtaCalculatorIniFileName = "OTA_Calculator.ini";
    public static final String otaCalculatorDefaultFileFR1_3_5G = "FR1(3.5G)_default.json";
    public static final String otaCalculatorDefaultFileFR1_Private = "FR1(Private)_default.json";
    public static final String otaCalculatorDefaultFileFR2_28G = "FR2(28G)_default.json";
    public static final String LicenseDescriptionIniFileName = "license_description.ini";
    public static final String XcanCableTypeIniFileName = "xcan_cable_setting.ini";

    ////////////////////////////////////////////////////////////////////////////////////////

    public static float getWaveLengthValue(int index) {
        float waveLength = 1310;

        switch (index){
            case 0:
                waveLength = 1310;
                break;
            case 1:
                waveLength = 1330;
                break;
            case 2:
                waveLength = 1430;
                break;
            case 3:
                waveLength = 1450;
                break;
            case 4:
                waveLength = 1470;
                break;
            case 5:
                waveLength = 1490;
                break;
            case 6:
                waveLength = 1510;
                break;
            case 7:
                waveLength = 1530;
                break;
            case 8:
                waveLength = 1550;
                break;
            case 9:
                waveLength = 1570;
                break;
        }
        return waveLength;
    }
}
