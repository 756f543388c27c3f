/*
 * Collects the constants, index-to-label tables and formatting helpers that settings and
 * measurement code share. They turn stored integer indices into display strings and back, and
 * render frequencies, times and power values as text. Most methods are stateless static switches
 * in matched pairs (index to string and string to index), and their numbering has to agree with
 * the nested constant interfaces such as IStandardProfile, ITrace, IGateSource and IMeasBW. The
 * measurement frequency range is static state: setMeasFreqRange writes it from the FeatureCSA app
 * flags and its getters read it back. Several nested enums (E_UPLINK_BAND, E_IH_BAND,
 * E_QuickSetting, TEST_TYPE, STATION_TYPE) have setters, so their per-constant fields act as
 * process-wide state that callers change and read. Lookups with an unknown index mostly return a
 * default, an empty string or null instead of throwing, and each method documents which of these
 * it gives.
 */
package com.alvivo.features;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

// Constants and helpers for parameter settings: ini, PDF and default file names, the
// measurement frequency range, and conversions between frequency, time and mode values
// and their display strings.
public class ParameterDefineSettingCSA {
    /**
     * Bare ini file names with no directory part; whatever opens them has to supply the folder.
     */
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
    /**
     * Each guide has a base file name and, for most, a variant that adds "(EN)" before ".pdf"; the
     * two user-manual entries have no such variant.
     */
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

    /**
     * Five default waveform file names, numbered 1 to 5, each a bare .bin name.
     */
    public static final String xcanWaveformDefaultFile1         = "LTE_DL_10MHz_QPSK.bin";
    public static final String xcanWaveformDefaultFile2         = "LTE_DL_10MHz_256QAM.bin";
    public static final String xcanWaveformDefaultFile3         = "LTE_DL_20MHz_QPSK.bin";
    public static final String xcanWaveformDefaultFile4         = "LTE_DL_20MHz_256QAM.bin";
    public static final String xcanWaveformDefaultFile5         = "NR_BW 20MHz_2.31MHz.bin";

    /**
     * Shared formats for getHzUnitEx and getMHzUnitEx. Each '#' after the point is an optional
     * digit, so trailing zeros are dropped and at most 9, 6 or 3 decimals remain, which is
     * whole-Hz resolution in GHz, MHz and kHz. They are public and not final, so replacing one
     * changes every later result of those methods.
     */
    public static NumberFormat GHzDecimalFormat = new DecimalFormat("0.#########");
    public static NumberFormat MHzDecimalFormat = new DecimalFormat("0.######");
    public static NumberFormat KHzDecimalFormat = new DecimalFormat("0.###");
    /**
     * 28 symbols per frame and 14 per slot give MTV_Frame_Div_Slot = 28 / 14 = 2. The quotient is
     * fixed at class initialisation, so later assignments to the two symbol counts do not update
     * it.
     */
    public static int MTV_Frame_Div_Symbol = 2*14;
    public static int MTV_Slot_Div_Symbol = 14;
    public static int MTV_Frame_Div_Slot = MTV_Frame_Div_Symbol / MTV_Slot_Div_Symbol;

    /**
     * Public, non-final counters (20 exclude bands, 5 spectrum traces); any assignment changes the
     * value for every later reader.
     */
    public static int EXCLUDE_BAND_CNT = 20;
    public static int SpectrumTraceCount = 5;

    ////////////////////////////////////////////////////////////////////////
    // Measurement Capability item (FR1, FR2, FR2-1, FR2-2)               //
    ////////////////////////////////////////////////////////////////////////
    private static long MeasFreqRangeMin;
    /**
     * Measurement limits in Hz, shared across the process. Both read 0 until setMeasFreqRange has
     * run, so it has to be called before the getters are used.
     */
    private static long MeasFreqRangeMax;
    public static long getMeasFreqRangeMin(){return MeasFreqRangeMin;}
    public static long getMeasFreqRangeMax(){return MeasFreqRangeMax;}
    /**
     * Chooses the limits from the app variant that FeatureCSA reports. The 4x check runs first, so
     * if both flags were true the 9 kHz to 32 GHz range would win. is20G_rfSource matters only on
     * the 2x branch, where it picks 20 GHz over 18 GHz. Every other variant gets 300 kHz to 7.5
     * GHz.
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
        // Labels the GPS status in IExtGPSStatus numbering, where 2 and 3 are the unstable and
        // stable lock, shown as "Lock" and "S.Lock". Any index outside 1..5, negative ones
        // included, yields "OFF".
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
     * Inverse of GetGPSStatusStrByIdx. The default label shares the "OFF" branch, so unknown text
     * gives 0. Matching is case-sensitive, and a null argument throws NullPointerException because
     * a String switch dereferences its operand.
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
     * Labels the IAppMode values 0, 20, 21 and 30. AUTO (1), REPLAY (2) and any unlisted value
     * fall into default, which shares the "Normal" branch.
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
        // The argument is a port bit mask as in ILteDlAntennaPortIndex. A single-port value (1, 2,
        // 4 or 8) is not MIMO, and any other positive value has two or more bits set. For example
        // ANTENNA_1_AND_3 = 1 | 4 = 5 returns true.
        switch (antennaPortSelectIdx){
            case 1:
            case 2:
            case 4:
            case 8: return false;

            default: return antennaPortSelectIdx > 0;
        }
    }

    /**
     * Lists the enabled subframe numbers of a ten-subframe frame, as strings, for UL/DL
     * configuration 0..6. Every subframe starts enabled and the switch clears the positions marked
     * U in each pattern comment, leaving D and S. Configuration 1 (DSUUDDSUUD) yields
     * {"0","1","4","5","6","9"}. An index outside 0..6 leaves all ten enabled.
     */
    public static String[] doSubFrameEnableSetting(int UDLConifg)
    {
        String[] SubFrameStringArray = {};

        // One flag per subframe; the array index is the subframe number.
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

        // toArray with a zero-length array allocates a new String[] sized to the list, and clone
        // then copies that array once more before it is returned.
        SubFrameStringArray =  list.toArray(SubFrameStringArray).clone();

        return SubFrameStringArray;
    }

    /**
     * Same selection as doSubFrameEnableSetting, returned as a List of Integer. The two switch
     * tables are separate copies, so a change to one configuration has to be made in both.
     * Configuration 5 (DSUDDDDDDD) gives [0, 1, 3, 4, 5, 6, 7, 8, 9].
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
     * Formats a Hz value with two decimals in the largest unit it reaches. The scaled value is
     * truncated, not rounded: 1,239,999 Hz becomes 1.239999 MHz, times 100 is 123.9999, the long
     * cast gives 123, and the text is "1.23 MHz". Below 1 kHz the plain Hz value is printed with
     * no decimals.
     */
    public static String getHzUnit(double value)
    {
        StringBuilder sb = new StringBuilder();
        double tmpValue = 0.;
        boolean isMinus = false;

        // The thresholds are applied to the magnitude, and the sign comes back as a leading '-' at
        // the end, so -2,000,000 gives "-2.00 MHz".
        if( value < 0 ) {
            isMinus = true;
            value *= -1;
        }

        // 1000*1000*1000 is evaluated in int and equals 1,000,000,000, which is below
        // Integer.MAX_VALUE, so it does not overflow.
        if( value >= 1000*1000*1000 )
        {
            tmpValue = value / (double)(1000*1000*1000);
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
            // %.0f rounds, so 999.6 Hz stays on this branch yet prints as "1000 Hz".
            sb.append( String.format("%.0f Hz", value ) );
        }

        if( isMinus ) sb.insert(0,'-');

        return sb.toString();
    }


    //UI 상에 단위를 표시할 때 계산된 단위에 맞춘값을 반환하는 기능
    public static String getHzValue(double value)
    {
        // Returns only the number, scaled by the same thresholds as getHzUnit but with fixed 9, 6
        // or 3 decimals, which keeps whole-Hz resolution: 2,500,000 Hz gives "2.500000".
        // String.format uses the default locale here, so the decimal separator can be a comma.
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
        // Shortcut for the two-argument form with the unit suffix appended.
        return getHzUnitEx(value, true);
    }
    /**
     * Scales to GHz, MHz, kHz or Hz and formats with the shared DecimalFormat for that unit, which
     * keeps whole-Hz precision but drops trailing zeros. 3,650,010,000 Hz becomes "3.65001 GHz"
     * and 1,500 Hz becomes "1.5 kHz". With hasUnit false only the number is returned.
     */
    public static String getHzUnitEx(double value, boolean hasUnit){
        String retString = "";
        String unit = "";
        boolean isMinus = false;
        if( value < 0 ) {
            isMinus = true;
            value *= -1;
        }

        if( value >= 1000*1000*1000 ) {
            retString       = GHzDecimalFormat.format(value / (1000.0*1000.0*1000.0));
            unit            = " GHz";
        }
        else if( value >= 1000*1000) {
            retString       = MHzDecimalFormat.format(value / (1000.0*1000.0));
            unit            = " MHz";
        }
        else if( value >= 1000 ) {
            retString       = KHzDecimalFormat.format(value / 1000.0);
            unit            = " kHz";
        }
        else {
            // Sub-kHz values go through String.format instead of a DecimalFormat, so fractional Hz
            // are rounded to a whole number.
            retString       = String.format("%.0f", value );
            unit            = " Hz";
        }

        // The sign is put in front of the number before any unit is added, so the result is "-1.5
        // kHz" with the unit and "-1.5" without it.
        if( isMinus ) retString = "-" + retString;

        if(hasUnit)
            retString += unit;

        return retString;
    }

    /**
     * 항상 MHz 단위로 표현하고, 소숫점 6자리까지 표현한다.
     */
    public static String getMHzUnitEx(double value, boolean hasUnit){
        // Always divides by 1,000,000 whatever the magnitude: 500 Hz gives "0.0005" and
        // 3,500,000,000 Hz gives "3500". The shared MHz format keeps at most six decimals, which
        // is whole Hz.
        String retString = "";
        String unit = "";
        boolean isMinus = false;
        if( value < 0 ) {
            isMinus = true;
            value *= -1;
        }
        retString       = MHzDecimalFormat.format(value / (1000.0*1000.0));
        unit            = " MHz";

        if( isMinus ) retString = "-" + retString;

        if(hasUnit)
            retString += unit;

        return retString;
    }

    /**
     * Uses the same unit thresholds as getHzUnitEx but takes a caller-supplied DecimalFormat
     * pattern such as "0.00". A new formatter is built on each branch. An invalid pattern throws
     * IllegalArgumentException only for values of 1 kHz or more, because the Hz branch never reads
     * the pattern.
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
     * Two decimals followed by "dB", with "m" appended when isdBm is set: -12.3 with true gives
     * "-12.30 dBm".
     */
    public static String getdBString(double valueValue, boolean isdBm){
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%.2f dB", valueValue));
        if( isdBm ) sb.append("m");
        return sb.toString();
    }

    // 스위프 타임 유닛 변환
    public static String getSweepTimeString(double microSecTimeValue){
        // The input is in microseconds. It is shown in seconds from 1,000,000 us and in
        // milliseconds from 1,000 us, always with two decimals: 2,500 gives "2.50 ms" and 999
        // gives "999.00 us".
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
        // Takes seconds and chooses s, ms or us. The millisecond branch needs more than 10 ms, not
        // 1 ms, so 0.005 s prints as "5000.00 us" while 0.02 s prints as "20.00 ms". From 1 s
        // upward the value is shown in seconds.
        StringBuilder sb = new StringBuilder();

        // Going through String.valueOf converts the float by its shortest decimal text, so 0.1f
        // becomes 0.1 as a double rather than the widened 0.100000001490116...; the value is then
        // scaled to nanoseconds.
        double dNanoSecondTimeValue = Double.valueOf(String.valueOf(secondTimeValue)) * 1000.0 * 1000 * 1000;

        if ( dNanoSecondTimeValue >= (double)(1000 * 1000 * 1000) ){
            sb.append( String.format("%.2f s", (dNanoSecondTimeValue / (1000.0 * 1000 * 1000)) ) );
        } else if( dNanoSecondTimeValue > (double)(1000 * 1000 * 10) ) {
            sb.append( String.format("%.2f ms", (dNanoSecondTimeValue / (1000.0 * 1000)) ) );
        } else {
            sb.append( String.format("%.2f us", (dNanoSecondTimeValue / 1000.0) ) );
        }

        return sb.toString();
    }

    /**
     * Hz 값을 GHz, MHz, kHz, Hz 단위 문자열로 변환한다.
     * isSpacing 이면 소숫점 이하 3자리마다 공백을 넣는다.
     */
    public static String getHzStringEx(long hzValue, boolean isSpacing){
        // Formats a whole-Hz value in the largest unit it reaches, drops trailing zeros and
        // appends the unit after a space. With isSpacing the digits after the point are grouped by
        // SetInsertHz3DigitSpacing: 3,650,010,000 Hz becomes "3.65001", then "3.650 01 GHz".
        // Without spacing the result is "3.65001 GHz".
        StringBuilder sb = new StringBuilder();
        boolean isMinus = false;
        if( hzValue < 0 ) isMinus = true;

        hzValue = Math.abs(hzValue);

        String unitStr = "Hz";
        // The builder is still empty here, so the '-' becomes the first character and the digits
        // are appended after it.
        if (isMinus) sb.insert(0, '-');

        // The (long) cast turns the billion threshold into a long comparison; the smaller
        // thresholds below fit in int.
        if( hzValue >= (long)1000*1000*1000 ) {
            unitStr = "GHz";
            DecimalFormat df = new DecimalFormat("##.#########");
            sb.append(String.format("%s", df.format(hzValue / (1000.0 * 1000.0 * 1000.0))));
        }
        else if( hzValue >= 1000*1000) {
            unitStr = "MHz";
            DecimalFormat df = new DecimalFormat("##.######");
            sb.append(String.format("%s", df.format(hzValue / (1000.0*1000.0))));
        }
        else if( hzValue >= 1000 ) {
            unitStr = "kHz";
            DecimalFormat df = new DecimalFormat("##.###");
            sb.append(String.format("%s", df.format(hzValue / 1000.0)));
        }
        else {
            // This branch only sees values under 1000, so the int cast cannot overflow.
            sb.append(String.format("%d", (int) (hzValue)));
        }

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
    /**
     * Parses text such as "1.5 MHz" back into Hz. The string is lower-cased, the unit is removed,
     * and the rest is parsed as a double, scaled and rounded: "1.5 MHz" gives 1,500,000 and "2.4
     * GHz" gives 2,400,000,000. Null or empty input returns 0, and so does text with no recognised
     * unit suffix.
     */
    public static long HzStringToLongValue(String containHzStr){
        long resValue = 0;

        if(containHzStr == null || containHzStr.equals("")) return 0;
        String s = containHzStr.toLowerCase(Locale.getDefault());
        try{
            String rmHz;
            double tmpFloat;

            // The kHz, MHz and GHz checks have to come before the plain "hz" check, because all of
            // those strings also end in "hz".
            if( s.endsWith("khz") ){
                rmHz = s.replace("khz","").trim();
                tmpFloat = Double.parseDouble(rmHz);
                // Math.round takes the nearest long, absorbing tiny binary errors in the double
                // product.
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
            // A number that fails to parse prints the stack trace and returns 0, the same value as
            // empty input, so callers cannot tell the two cases apart.
            e.printStackTrace();
            return 0;
        }
        return resValue;
    }

    /**
     * Copies the string and inserts a space after every third character that follows the decimal
     * point; characters before the point are copied unchanged. "1.234567" becomes "1.234 567 ",
     * with a trailing space after the sixth digit. Every non-'.' character after the point is
     * counted, so unit letters would be grouped too.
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
     * Same mapping as getAutoManualString: 0 is "Auto" and any other value is "Manual".
     */
    public static String getReverseAutoManualString(int mode){
        return (mode == 0) ? "Auto" : "Manual";
    }

    /**
     * 0 is "Auto", matching ISelection.AUTO; every non-zero value is "Manual".
     */
    public static String getAutoManualString(int mode){
        return (mode == 0) ? "Auto" : "Manual";
    }
    /**
     * Inverse of getAutoManualString. Any text other than "Auto" yields 1 (Manual), and null
     * throws NullPointerException in the String switch.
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

    /**
     * Only 1 (ISelection.ON) is "ON"; 0 and every other value show "OFF".
     */
    public static String getOnOffString(int mode){
        return (mode == 1) ? "ON" : "OFF";
    }
    /**
     * Inverse of getOnOffString. Unrecognised text falls back to 0 (OFF), and null throws in the
     * String switch.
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
        // Uses ILnaMode numbering, where MANUAL is 0, so every non-zero value, not only AUTO = 1,
        // is shown as "Auto".
        return mode == 0 ? "Manual" : "Auto";
    }

    /**
     * Uses IDDRMode numbering, where DDR = 0 is shown as "ON"; any non-zero value shows "OFF".
     */
    public static String getDDRModeString(int mode){
        return mode == 0 ? "ON" : "OFF";
    }

    /**
     * 0 is ILocationMode.OffsetConfig and shows "Offset"; every other value shows "Band".
     */
    public static String getBandOffsetString(int mode){
        return mode == 0 ? "Offset" : "Band";
    }
    /**
     * Reverse lookup that shares the int overload's name. Exactly "Offset" gives 0 and any other
     * text gives 1; null throws NullPointerException.
     */
    public static int getBandOffsetString(String name){
        return name.equals("Offset") ? 0 : 1;
    }

    /**
     * Follows IConfigMode, where AUTO is 1; every value other than 1 shows "Manual".
     */
    public static String getConfigModeString(int mode){ //0:Manual 1:auto
        return mode == 1 ? "Auto" : "Manual";
    }

    /**
     * Labels IPathIdx values. -1 (NONE) returns an empty string and 0 to 2 give Path A to C. Every
     * other value, including 3, 7 or -5, gives "Path D".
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
     * Labels IPCIViewType 0 (map) and 1 (SP). ONLY_SETTING = 2 and any other value return an empty
     * string.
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
     * Labels the IHViewType values 0 to 4 in that interface's order; any other value returns an
     * empty string.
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
        // Index 0 gives 1310, 1 gives 1330, and 2..9 run from 1430 to 1570 in steps of 20. Any
        // other index also returns 1310.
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
	/**
	 * A 1-3-10 ladder in Hz indexed like IRVBWValue: index 0 is 1 Hz, 7 is 3 kHz and 14 is 10 MHz.
	 * An index outside 0..14 returns 3,000,000, the value of index 13.
	 */
	public static long getRVBWValue(int index) {
		long bw = 3000000;
		switch(index) {
		case 0: bw = 1; break;
		case 1: bw = 3; break;
		case 2: bw = 10; break;
		case 3: bw = 30; break;
		case 4: bw = 100; break;
		case 5: bw = 300; break;
		case 6: bw = 1000; break;
		case 7: bw = 3000; break;
		case 8: bw = 10000; break;
		case 9: bw = 30000; break;
		case 10: bw = 100000; break;
		case 11: bw = 300000; break;
		case 12: bw = 1000000; break;
		case 13: bw = 3000000; break;
		case 14: bw = 10000000; break;
		}
		return bw;
	}
	
	/**
	 * Inverse of getRVBWValue. The long is cast to int before the switch; every table value fits
	 * in int. An unmatched value returns 13, the 3 MHz index.
	 */
	public static int getRVBWIdxByValue(long bw) {
		int bwIdx = 13;
		switch((int)bw) {
		case 1: bwIdx = 0; break;
		case 3: bwIdx = 1; break;
		case 10: bwIdx = 2; break;
		case 30: bwIdx = 3; break;
		case 100: bwIdx = 4; break;
		case 300: bwIdx = 5; break;
		case 1000: bwIdx = 6; break;
		case 3000: bwIdx = 7; break;
		case 10000: bwIdx = 8; break;
		case 30000: bwIdx = 9; break;
		case 100000: bwIdx = 10; break;
		case 300000: bwIdx = 11; break;
		case 1000000: bwIdx = 12; break;
		case 3000000: bwIdx = 13; break;
		case 10000000: bwIdx = 14; break;
		}
		return bwIdx;
	}

	/**
	 * Text form of the same fifteen-entry table, with no space between number and unit. Unknown
	 * indices give "3MHz", like getRVBWValue's default.
	 */
	public static String getRVBWDispValue(int index) {
		String bw = "3MHz";
		switch(index) {
		case 0: bw = "1Hz"; break;
		case 1: bw = "3Hz"; break;
		case 2: bw = "10Hz"; break;
		case 3: bw = "30Hz"; break;
		case 4: bw = "100Hz"; break;
		case 5: bw = "300Hz"; break;
		case 6: bw = "1kHz"; break;
		case 7: bw = "3kHz"; break;
		case 8: bw = "10kHz"; break;
		case 9: bw = "30kHz"; break;
		case 10: bw = "100kHz"; break;
		case 11: bw = "300kHz"; break;
		case 12: bw = "1MHz"; break;
		case 13: bw = "3MHz"; break;
		case 14: bw = "10MHz"; break;
		}
		return bw;
	}
	
	/**
	 * Index order follows ILogScaleUnitType. Indices 3 and 6 use the Greek mu escape, giving dBμV
	 * and dBμW. An unknown index returns null, not an empty string.
	 */
	public static String getLogScaleUnitString(int type) {
		String value = null;
		switch(type) {
		case 0: value = "dBm"; break;
		case 1: value = "dBV"; break;
		case 2: value = "dBmV"; break;
		case 3: value = "dB\u03bcV"; break;
		case 4: value = "dBW"; break;
		case 5: value = "dBmW"; break;
		case 6: value = "dB\u03bcW"; break;
		}
		return value;
	}
	
	/**
	 * Index order follows ITrace.MODE_*; an unknown index returns null.
	 */
	public static String getTraceModeString(int type) {
		String value = null;
		switch(type) {
		case 0: value = "Clear Write"; break;
		case 1: value = "Average"; break;
		case 2: value = "Max Hold"; break;
		case 3: value = "Min Hold"; break;	
		}
		return value;
	}
	
	/**
	 * Inverse of getTraceModeString. Unmatched text returns 0 (Clear Write), and null throws
	 * NullPointerException from equals.
	 */
	public static int getTraceModeIdxByString(String typeStr) {
		int typeIdx = 0;
		if(typeStr.equals("Clear Write")) {
			typeIdx = 0;
		}
		else if(typeStr.equals("Average")) {
			typeIdx = 1;
		}
		else if(typeStr.equals("Max Hold")) {
			typeIdx = 2;
		}
		else if(typeStr.equals("Min Hold")) {
			typeIdx = 3;
		}
		return typeIdx;
	}	

	/**
	 * Three-letter forms of the same four trace modes; an unknown index returns null.
	 */
	public static String getTraceModeShortString(int type) {
		String value = null;
		switch(type) {
		case 0: value = "Wrt"; break;
		case 1: value = "Avg"; break;
		case 2: value = "Max"; break;
		case 3: value = "Min"; break;	
		}
		return value;
	}
	/**
	 * Labels ITrace.TYPE_* values 0..2 and returns null otherwise.
	 */
	public static String getTraceTypeString(int type) {
		String value = null;
		switch(type) {
		case 0: value = "Update"; break;
		case 1: value = "View"; break;
		case 2: value = "Blank"; break;	
		
		}
		return value;
	}
	
	/**
	 * Labels ITrace.DETECTOR_* values 0..4 and returns null otherwise.
	 */
	public static String getTraceDetectorString(int type) {
		String value = null;
		switch(type) {
		case 0: value = "Peak & Neg"; break;
		case 1: value = "Peak"; break;
		case 2: value = "Negative"; break;
		case 3: value = "Sample"; break;	
		case 4: value = "RMS"; break;	
		}
		return value;
	}
	
	/**
	 * Inverse of getTraceDetectorString, with 0 (Peak & Neg) as the fallback for unmatched text
	 * and a NullPointerException for null.
	 */
	public static int getTraceDetectorIdxByString(String typeStr) {
		int typeIdx = 0;
		if(typeStr.equals("Peak & Neg")) {
			typeIdx = 0;
		}
		else if(typeStr.equals("Peak")) {
			typeIdx = 1;
		}
		else if(typeStr.equals("Negative")) {
			typeIdx = 2;
		}
		else if(typeStr.equals("Sample")) {
			typeIdx = 3;
		}	
		else if(typeStr.equals("RMS")) {
			typeIdx = 4;
		}
		return typeIdx;
	}	

	/**
	 * Measurement bandwidth in Hz for an IMeasBW index. Indices 0..16 and 27..30 are defined, and
	 * 17..26 or any other value return 0.0. The first six entries are not round numbers: index 0
	 * (1.4 MHz in IMeasBW) is 1,095,000 Hz and index 5 (20 MHz) is 18,015,000 Hz. Index 7 repeats
	 * index 3's 9,015,000 Hz.
	 */
	public static double getMeasBWValue(int index) {
		double mbw = 0.0;
		switch (index) {
		case 0:
			mbw = 1095000.0;
			break;
		case 1:
			mbw = 2715000.0;
			break;
		case 2:
			mbw = 4515000.0;
			break;
		case 3:
			mbw = 9015000.0;
			break;
		case 4:
			mbw = 13515000.0;
			break;
		case 5:
			mbw = 18015000.0;
			break;
		case 6:
			mbw = 3840000.0;
			break;
		case 7:
			mbw = 9015000.0;
			break;
		case 8:
			mbw = 5000000.0;
			break;
		case 9:
			mbw = 10000000.0;
			break;
		case 10:
			mbw = 15000000.0;
			break;
		case 11:
			mbw = 20000000.0;
			break;
		case 12:
			mbw = 25000000.0;
			break;
		case 13:
			mbw = 30000000.0;
			break;
		case 14:
			mbw = 40000000.0;
			break;
		case 15:
			mbw = 50000000.0;
			break;
		case 16:
			mbw = 60000000.0;
			break;
		case 27:
			mbw = 70000000.0;
			break;
		case 28:
			mbw = 80000000.0;
			break;
		case 29:
			mbw = 90000000.0;
			break;
		case 30:
			mbw = 100000000.0;
			break;
		}

		return mbw;
	}

	/**
	 * 0 is DL and 1 is UL, as in ISpectrumSelected; any other value also returns the DL label.
	 */
	public static String GetSelectedSpectrum(int selectedSpectrum) {

		String retString;
		switch(selectedSpectrum) {

		case 0:	retString = "DL Spectrum"; break;
		case 1:	retString = "UL Spectrum"; break;
		default: retString = "DL Spectrum"; break;
		}

		return retString;

	}
	
	/**
	 * Uses ILteDuplex numbering (0 = FDD, anything else TDD). IDuplex numbers FDD as 1, and
	 * getDuplexStr handles that scheme.
	 */
	public static String getLteDuplexString(int duplex) {
		String ret;
		if(duplex == 0)
			ret = "FDD";
		else
			ret = "TDD";
		
		return ret;
	}
	
	/**
	 * Labels IGateSource values 0..4; any other index returns an empty string.
	 */
	public static String getGateSourceString(int gateSourceIdx) {
		String res = "";
		if(gateSourceIdx == 0)
			res = "GPS";
		else if(gateSourceIdx == 1)
			res = "RF Burst";
		else if(gateSourceIdx == 2)
			res = "External 1PPS";
		else if(gateSourceIdx == 3)
			res = "NR SSB";
		else if(gateSourceIdx == 4)
			res = "Internal";
		return res;
	}

	/**
	 * Inverse of getGateSourceString. Text that matches no label yields 4 (Internal), and null
	 * throws NullPointerException from equals.
	 */
	public static int getGateSource(String gateSource) {
		int res = 4;
		if(gateSource.equals("GPS"))
			res = 0;
		else if(gateSource.equals("RF Burst"))
			res = 1;
		else if(gateSource.equals("External 1PPS"))
			res = 2;
		else if(gateSource.equals("NR SSB"))
			res = 3;
		else if(gateSource.equals("Internal"))
			res = 4;
		return res;
	}
	
	/**
	 * Labels IRefClock values. Index 1, named OCXO in IRefClock, is shown as "Internal". Other
	 * indices give an empty string.
	 */
	public static String getRefClockString(int refClockIdx) {
		String res = "";
		if(refClockIdx == 0)
			res = "GPS";
		else if(refClockIdx == 1)
			res = "Internal";
		else if(refClockIdx == 2)
			res = "External";
		return res;
	}

	/**
	 * Labels IMarker modes 0..3 (Normal, Delta, Fixed, Off); an unknown type returns an empty
	 * string.
	 */
	public static String getMarkerTypeString(int markerType) {
		String res = "";

		switch (markerType) {
		case 0:
			res = "Normal";
			break;
		case 1:
			res = "Delta";
			break;
		case 2:
			res = "Fixed";
			break;
		case 3:
			res = "Off";
			break;
		}
		return res;
	}
	/**
	 * Shows a point count with three decimals and a k, M or G prefix chosen by range: 2,500,000
	 * gives "2.500Mpt" and 999 gives "999.000pt". An int stops near 2.147 billion, so the Gpt
	 * branch shows at most about "2.147Gpt". Negative counts fall to the plain "pt" branch.
	 */
	public static String getStringCCDFMeasCount(int value) {
		String unitStr;
		double unit;
		if (value >= 1000 && value < 1000000) {
			unitStr = "kpt";
			unit = 1000;
		}
		else if (value >= 1000000 && value < 1000000000) {
			unitStr = "Mpt";
			unit = 1000000;
		}
		else if (value >= 1000000000) {
			unitStr = "Gpt";
			unit = 1000000000;
		}
		else {
			unitStr = "pt";
			unit = 1;
		}
		return String.format("%.3f%s", value / unit, unitStr);
	}
	
	/**
	 * Values below 1000 are printed with "us", and 1000 or more are divided by 1000 and printed
	 * with "ms": 1,500 gives "1.500ms" and 250 gives "250.000us".
	 */
	public static String getStringCCDFMeasInterval(int value) {
		String unitStr;
		double unit;
		if (value >= 1000) {
			unitStr = "ms";
			unit = 1000;
		}
		else {
			unitStr = "us";
			unit = 1;
		}
		return String.format("%.3f%s", value / unit, unitStr);
	}	

	/**
	 * Samples per measurement = cycle × sample rate × interval, with the interval scaled by
	 * 1/1,000,000. Cycle 10, rate 7,680,000 and interval 1,000 give 10 × 7,680,000 × 0.001 =
	 * 76,800. The product is formed in double before the int cast, so it cannot overflow midway; a
	 * result above Integer.MAX_VALUE is clamped to it by the cast.
	 */
	public static int CalculateCCDFCount(int measCycle, int sampleRate, int measInterval) {
		return (int)((double) measCycle * sampleRate * (measInterval / 1000. / 1000.));
	}
	
	/**
	 * Solves the CalculateCCDFCount relation for the cycle: 76,800 / (7,680,000 × 0.001) = 10. The
	 * cast truncates toward zero. A zero rate or interval makes the divisor 0.0, so a positive
	 * count gives Infinity, which the cast turns into Integer.MAX_VALUE.
	 */
	public static int CalculateCCDFMeasCycle(int count, int sampleRate, int measInterval) {
		return (int)(count / (sampleRate * (measInterval / 1000. / 1000.)));
	}
	
	/**
	 * Pure int arithmetic: sampleRate * cycle is multiplied in int, the quotient is truncated, and
	 * a zero product throws ArithmeticException. No 1/1,000,000 scaling is applied here, unlike
	 * the two methods above.
	 */
	public static int CalculateCCDFMeasInterval(int count, int sampleRate, int cycle) {	
		return (count / (sampleRate * cycle));
	}	
	/**
	 * Two decimals plus the unit from getAntennaGainUnitString: 5.0 gives "5.00 dBi".
	 */
	public static String getAntennaGainString(float gain) {
		return String.format("%.2f %s", gain, getAntennaGainUnitString());
	}
	
	public static String getAntennaGainUnitString() {
		return "dBi";
	}
	
	/**
	 * Three decimals plus the metre unit: 12.5 gives "12.500 m".
	 */
	public static String getDistanceString(float distance) {
		return String.format("%.3f %s", distance, getDistanceUnitString());
	}
	
	public static String getDistanceUnitString() {
		return "m";
	}		
	
	/**
	 * Uses IHDFailIndex codes: 1 is "Pass", the shared invalid marker -999999 is "None", and every
	 * other value, 0 included, is "Fail".
	 */
	public static String getResultStringForHD(int result) {
		if(result == 1)
			return "Pass";
		else if(result == -999999)
			return "None";
		else
			return "Fail";
	}	

	/**
	 * Formats a limit for an IWCDMAValueType code from 603 to 611. 603 gets six decimals and no
	 * unit. EVM and magnitude codes get "% rms" or "% Pk", the CDE and IQ-offset codes get "dB",
	 * 609 gets a degree sign and 610 gets "Hz". Unknown codes return an empty string.
	 */
	public static String getWCDMAValueStr(int vType, double value) {
		String ret = "";

		switch(vType) {
		case 603:
			ret = String.format("%.6f", value);
			break;
		case 604:
			// The percent sign is passed as an argument because a bare % in the format string
			// would be read as the start of a conversion.
			ret = String.format("%.2f %s rms", value, "%");
			break;
		case 605:
			ret = String.format("%.2f %s Pk", value, "%");
			break;
		case 606:
			ret = String.format("%.2f dB", value);
			break;
		case 607:
			ret = String.format("%.2f dB", value);
			break;
		case 608:
			ret = String.format("%.2f %s rms", value, "%");
			break;
		case 609:
			// Locale.ENGLISH fixes the decimal point for this entry only; the other cases format
			// in the default locale.
			ret = String.format(Locale.ENGLISH, "%.2f%s rms", value, "\u00B0");
			break;
		case 610:
			ret = String.format("%.2f Hz", value);
			break;
		case 611:
			ret = String.format("%.2f dB", value);
			break;
		}
		
		return ret;
	}	
	
	/**
	 * Parses a bandwidth label into an IStandardProfile index and accepts the forms "10 MHz",
	 * "10MHz" or a bare "10". The numbering skips 15 (PROFILE_WCDMA_FULL) and puts 35, 45 and 400
	 * MHz at 17, 18 and 19, after 200 MHz at 16. Unmatched text, including lower-case "mhz",
	 * returns 3 (10 MHz); null throws NullPointerException.
	 */
	public static int GetProfileByString(String profile) {
		int retInt;
		switch ( profile ) {

		case "1.4 MHz": retInt = 0; break;
		case "1.4MHz": retInt = 0; break;
		case "1.4": retInt = 0; break;

		case "3 MHz": retInt = 1; break;
		case "3MHz": retInt = 1; break;
		case "3": retInt = 1; break;

		case "5 MHz": retInt = 2; break;
		case "5MHz": retInt = 2; break;
		case "5": retInt = 2; break;

		case "10 MHz": retInt = 3; break;
		case "10MHz": retInt = 3; break;
		case "10": retInt = 3; break;

		case "15 MHz": retInt = 4; break;
		case "15MHz": retInt = 4; break;
		case "15": retInt = 4; break;

		case "20 MHz": retInt = 5; break;
		case "20MHz": retInt = 5; break;
		case "20": retInt = 5; break;

		case "25 MHz": retInt = 6; break;
		case "25MHz": retInt = 6; break;
		case "25": retInt = 6; break;

		case "30 MHz": retInt = 7; break;
		case "30MHz": retInt = 7; break;
		case "30": retInt = 7; break;

		case "40 MHz": retInt = 8; break;
		case "40MHz": retInt = 8; break;
		case "40": retInt = 8; break;

		case "50 MHz": retInt = 9; break;
		case "50MHz": retInt = 9; break;
		case "50": retInt = 9; break;

		case "60 MHz": retInt = 10; break;
		case "60MHz": retInt = 10; break;
		case "60": retInt = 10; break;

		case "70 MHz": retInt = 11; break;
		case "70MHz": retInt = 11; break;
		case "70": retInt = 11; break;

		case "80 MHz": retInt = 12; break;
		case "80MHz": retInt = 12; break;
		case "80": retInt = 12; break;

		case "90 MHz": retInt = 13; break;
		case "90MHz": retInt = 13; break;
		case "90": retInt = 13; break;

		case "100 MHz": retInt = 14; break;
		case "100MHz": retInt = 14; break;
		case "100": retInt = 14; break;

		case "200 MHz": retInt = 16; break;
		case "200MHz": retInt = 16; break;
		case "200": retInt = 16; break;
		
		case "35 MHz": retInt = 17; break;
		case "35MHz": retInt = 17; break;
		case "35": retInt = 17; break;
		
		case "45 MHz": retInt = 18; break;
		case "45MHz": retInt = 18; break;
		case "45": retInt = 18; break;		
		
		case "400 MHz": retInt = 19; break;
		case "400MHz": retInt = 19; break;
		case "400": retInt = 19; break;

		default: retInt = 3; break;
		}
		return retInt;	
	}	
	
	/**
	 * Inverse of GetProfileByString, using the spaced label form. PROFILE_WCDMA (-1) shows "5 MHz"
	 * and PROFILE_SWEPT_SA (-2) shows "10 MHz", the same widths getHzUnitByProfile returns. 15 and
	 * any other unknown value fall to the "10 MHz" default.
	 */
	public static String GetProfile(int profile) {
		String retString;
		switch (profile) {

		default: retString = "10 MHz"; break;
		case -1: retString = "5 MHz"; break;
		case -2: retString = "10 MHz"; break;

		case 0: retString = "1.4 MHz"; break;
		case 1: retString = "3 MHz"; break;
		case 2: retString = "5 MHz"; break;
		case 3: retString = "10 MHz"; break;
		case 4: retString = "15 MHz"; break;
		case 5: retString = "20 MHz"; break;
		case 6: retString = "25 MHz"; break;
		case 7: retString = "30 MHz"; break;
		case 8: retString = "40 MHz"; break;
		case 9: retString = "50 MHz"; break;
		case 10: retString = "60 MHz"; break;
		case 11: retString = "70 MHz"; break;
		case 12: retString = "80 MHz"; break;
		case 13: retString = "90 MHz"; break;
		case 14: retString = "100 MHz"; break;
		case 16: retString = "200 MHz"; break;
		case 17: retString = "35 MHz"; break;
		case 18: retString = "45 MHz"; break;
		case 19: retString = "400 MHz"; break;
		}
		return retString;	
	}

	/**
	 * Text for an IMeasBW index with the same values as getMeasBWValue: 0 gives "1.095 MHz".
	 * getMeasBWValue returns 0.0 for an unknown index, but this method returns "9.015 MHz".
	 */
	public static String GetMeasBW(int mbw) {

		String retString;
		switch (mbw) {

		default: retString = "9.015 MHz"; break;

		case 0: retString = "1.095 MHz"; break;
		case 1: retString = "2.715 MHz"; break;
		case 2: retString = "4.515 MHz"; break;
		case 3: retString = "9.015 MHz"; break;
		case 4: retString = "13.515 MHz"; break;
		case 5: retString = "18.015 MHz"; break;

		case 6: retString = "3.84 MHz"; break;
		case 7: retString = "9.015 MHz"; break;

		case 8: retString = "5 MHz"; break;
		case 9: retString = "10 MHz"; break;
		case 10: retString = "15 MHz"; break;
		case 11: retString = "20 MHz"; break;
		case 12: retString = "25 MHz"; break;
		case 13: retString = "30 MHz"; break;
		case 14: retString = "40 MHz"; break;
		case 15: retString = "50 MHz"; break;
		case 16: retString = "60 MHz"; break;
		case 27: retString = "70 MHz"; break;
		case 28: retString = "80 MHz"; break;
		case 29: retString = "90 MHz"; break;
		case 30: retString = "100 MHz"; break;
		}
		return retString;
	}

	/**
	 * dBm to milliwatts is 10^(X/10), so 30 dBm is 1000 mW and -10 dBm is 0.1 mW.
	 */
	public static double dBm_2_mW(double X) {
		return Math.pow(10, X / 10);
	}

	/**
	 * Milliwatts to dBm is 10 × log10(X). Math.log10 gives -Infinity for 0 and NaN for a negative
	 * input, and both are returned unchanged.
	 */
	public static double mW_2_dBm(double X) {
		return 10 * Math.log10(X);
	}

	/**
	 * Microwatts are the milliwatt value times 1000: 0 dBm is 1 mW, which is 1000 uW.
	 */
	public static double dBm_2_uW(double X) {
		return 1000 * dBm_2_mW(X);
	}

	/**
	 * Divides by 1000 to get milliwatts first, so 1000 uW gives 0 dBm.
	 */
	public static double uW_2_dBm(double X) {
		return mW_2_dBm(X / 1000);
	}

	public static double SQUARE(double X) {
		return X * X;
	}

	/**
	 * 20 × log10(X) + 120, so 1 gives 120 and 0.001 gives 60.
	 */
	public static double V_META_2_dBuV_META(double X) {
		return 20 * Math.log10(X) + 120.;
	}

	/**
	 * Inverse of the method above: 10^((X - 120) / 20), so 60 gives 0.001.
	 */
	public static double dBuV_META_2_V_META(double X) {
		return Math.pow(10, (X - 120.) / 20);
	}

	/**
	 * Squares the input and divides by 377; an input of 1 gives about 0.002653.
	 */
	public static double V_META_2_W_META_SQUARE(double X) {
		return SQUARE(X) / 377;
	}

	/**
	 * Inverse of the method above: sqrt(377 × X), so 0.002653 gives about 1.0.
	 */
	public static double W_META_SQUARE_2_V_META(double X) {
		return Math.sqrt(377. * X);
	}

	/**
	 * 10 × log10 of X squared over 377; X = 1 gives about -25.76.
	 */
	public static double V_META_2_dBW_META_SQUARE(double X) {
		return 10 * Math.log10(V_META_2_W_META_SQUARE(X));
	}

	/**
	 * Converts the dB value back to linear with 10^(X/10) and then applies the square-root
	 * inverse.
	 */
	public static double dBW_META_SQUARE_2_V_META(double X) {
		return W_META_SQUARE_2_V_META(Math.pow(10, X / 10));
	}

	/**
	 * Adds 30 dB to the method above, so X = 1 gives about -25.76 + 30 = 4.24.
	 */
	public static double V_META_2_dBm_META_SQUARE(double X) {
		return V_META_2_dBW_META_SQUARE(X) + 30;
	}

	/**
	 * Subtracts 30 before the inverse, so 4.24 maps back to about 1.
	 */
	public static double dBm_META_SQUARE_2_V_META(double X) {
		return dBW_META_SQUARE_2_V_META(X - 30.);
	}
	
	/**
	 * Long labels for IFailSource values 0..4 and null for other indices; getFailSourceString
	 * holds the short-label version.
	 */
	public static String getFailSourceStringByIdx_ForGlobal(int type) {
		String source = null;
		switch(type) {
		case 0: source = "None"; break;
		case 1: source = "Absolute"; break;
		case 2: source = "Relative"; break;
		case 3: source = "Abs. or Rel."; break;
		case 4: source = "Abs. and Rel."; break;
		}
		return source;
	}
	
	/**
	 * Inverse of the long-label form. Unmatched text returns 0 (None), and null throws
	 * NullPointerException.
	 */
	public static int getFailSourceIdxByString_ForGlobal(String typeStr) {
		int typeIdx = 0;
		if(typeStr.equals("None")) {
			typeIdx = 0;
		}
		else if(typeStr.equals("Absolute")) {
			typeIdx = 1;
		}
		else if(typeStr.equals("Relative")) {
			typeIdx = 2;
		}
		else if(typeStr.equals("Abs. or Rel.")) {
			typeIdx = 3;
		}
		else if(typeStr.equals("Abs. and Rel.")) {
			typeIdx = 4;
		}
		return typeIdx;
	}	
	
	/**
	 * Short labels ("Abs", "Rel") for the same IFailSource indices; unknown values return null.
	 */
	public static String getFailSourceString(int type) {
		String source = null;
		switch(type) {
		case 0: source = "None"; break;
		case 1: source = "Abs"; break;
		case 2: source = "Rel"; break;
		case 3: source = "Abs. or Rel."; break;
		case 4: source = "Abs. and Rel."; break;
		}
		return source;
	}
	
	/**
	 * Inverse of getFailSourceString. It does not accept the long labels "Absolute" or "Relative",
	 * which fall through to 0.
	 */
	public static int getFailSourceIdxByString(String typeStr) {
		int typeIdx = 0;
		if(typeStr.equals("None")) {
			typeIdx = 0;
		}
		else if(typeStr.equals("Abs")) {
			typeIdx = 1;
		}
		else if(typeStr.equals("Rel")) {
			typeIdx = 2;
		}
		else if(typeStr.equals("Abs. or Rel.")) {
			typeIdx = 3;
		}
		else if(typeStr.equals("Abs. and Rel.")) {
			typeIdx = 4;
		}
		return typeIdx;
	}	
	
	/**
	 * Same table as getFailSourceString, kept separately for SEM; IFailSourceSEM has the same
	 * values as IFailSource.
	 */
	public static String getFailSourceStringForSEM(int type) {
		String source = null;
		switch(type) {
		case 0: source = "None"; break;
		case 1: source = "Abs"; break;
		case 2: source = "Rel"; break;
		case 3: source = "Abs. or Rel."; break;
		case 4: source = "Abs. and Rel."; break;
		}
		return source;
	}

	/**
	 * Uses IACLROffsetSide order: 0 None, 1 Both, 2 Neg., 3 Pos. ISEMDomainSide numbers the same
	 * four words differently, so the ACLR and SEM helper pairs cannot stand in for each other.
	 */
	public static String getACLROffsetSideString(int type) {
		String string = null;
		switch(type) {
		case 0: string = "None"; break;
		case 1: string = "Both"; break;
		case 2: string = "Neg."; break;
		case 3: string = "Pos."; break;
		}
		return string;
	}
	
	/**
	 * Inverse of getACLROffsetSideString. Unmatched text gives 0 (None), and null throws
	 * NullPointerException.
	 */
	public static int getACLROffsetSideIdxByString(String typeStr) {
		int typeIdx = 0;
		if(typeStr.equals("Neg.")) {
			typeIdx = 2;
		}
		else if(typeStr.equals("Pos.")) {
			typeIdx = 3;
		}
		else if(typeStr.equals("Both")) {
			typeIdx = 1;
		}
		else if(typeStr.equals("None")) {
			typeIdx = 0;
		}
		return typeIdx;
	}
	
	
	
	/**
	 * Uses ISEMDomainSide order: 0 Neg., 1 Pos., 2 Both, 3 None.
	 */
	public static String getSEMDomainSideString(int type) {
		String string = null;
		switch(type) {
		case 0: string = "Neg."; break;
		case 1: string = "Pos."; break;
		case 2: string = "Both"; break;
		case 3: string = "None"; break;
		}
		return string;
	}	
	
	/**
	 * A null sideName throws NullPointerException from equals before any fallback applies.
	 */
	public static int getSEMDomainSideIdxByString(String sideName) {
		int idx = 0;
		if(sideName.equals("Neg.")) {
			idx = 0;
		}
		else if(sideName.equals("Pos.")) {
			idx = 1;
		}
		else if(sideName.equals("Both")) {
			idx = 2;
		}
		else {
			// any other name, "None" included, maps to 3
			idx = 3;
		}
		
		return idx;
	}	


	/**
	 * Labels I_DLAnalyzerType values 0..2; an unknown index returns an empty string.
	 */
	public static String GetAnalType(int type) {

		String retString = "";
		switch (type) {
		case 0: retString = "Network"; break;
		case 1: retString = "SSB + NTM"; break;
		case 2: retString = "NTM"; break;
		}
		return retString;
	}

    /**
     * Unit multipliers: longs for integer Hz arithmetic and floats for scaling float values. 1000
     * * 1000 * 1000 is an int expression equal to 1,000,000,000, which fits in int before it
     * widens to long.
     */
    public interface IHzUnitValue {
        long Hz  = 1;
        long kHz = 1000;
        long MHz = 1000 * 1000;
        long GHz = 1000 * 1000 * 1000;

        float HzF  = 1f;
        float kHzF = 1000f;
        float MHzF = 1000f * 1000f;
        float GHzF = 1000f * 1000f * 1000f;
    }

    /**
     * Numbering read by GetGPSStatusStrByIdx, where 2 and 3 are the lock states shown as "Lock"
     * and "S.Lock".
     */
    public interface IExtGPSStatus{
        int OFF = 0;
        int UNLOCK = 1;
        int LOCK_UNSTABLE = 2;
        int LOCK_STABLE = 3;
        int HOLDOVER = 4;
        int FIX = 5;
    }

    /**
     * Numbering shared by GetAnalType(int) and GetAnalType(String).
     */
    public interface I_DLAnalyzerType {
        int NETWORK = 0;
        int SSB_NTM = 1;
        int NTM = 2;
    }

    public interface PCI_SCAN_DEFINE {

        long LTE_FREQ_PUBLIC = 778000000L;
        int LTE_BW_PUBLIC = 3;
        /**
         * Detail-graph selectors; getPCI_SCAN_DetailGraphConditionName labels each of these twelve
         * values.
         */
        int PCI_SSB_RP = 0;
        int PCI_SSB_RQ = 1;
        int PCI_SSB_CINR = 2;
        int PCI_PSS_RP = 3;
        int PCI_PSS_RQ = 4;
        int PCI_PSS_CINR = 5;
        int PCI_SSS_RP = 6;
        int PCI_SSS_RQ = 7;
        int PCI_SSS_CINR = 8;
        int PCI_PBCHRS_RP = 9;
        int PCI_PBCHRS_RQ = 10;
        int PCI_PBCHRS_CINR = 11;

        int MEAS_MODE_NR = 0;
        int MEAS_MODE_LTE = 1;

        /**
         * Frequency slot layout: NR settings use indices 0..8 and LTE settings 9..20, which is
         * NR_SETTING_COUNT (9) plus LTE_SETTING_COUNT (12) = 21 slots.
         */
        int NR_FREQ_IDX_MAX = 8;
        int LTE_FREQ_IDX_MIN = 9;
        int LTE_FREQ_IDX_MAX = 20;

        int NR_SETTING_COUNT = 9;
        int LTE_SETTING_COUNT = 12;
        int SETTING_MAX_COUNT = NR_SETTING_COUNT + LTE_SETTING_COUNT;

        int MAP_MARKER_COUNT_LIMIT = 60;
        /**
         * Sentinel for a missing value, compared against by doubleToString and floatToString and
         * reused as IHDFailIndex.INVALID.
         */
        int INVALID_DATA_VALUE = -999999;

        /**
         * Replay and scan states share one numbering: 0 none, 1 running, 2 paused.
         */
        int ReplayStatusNone = 0;
        int ReplayStatusPlay = 1;
        int ReplayStatusPause = 2;

        int scanStatusNone = 0;
        int scanStatusProcessing = 1;
        int scanStatusPause = 2;

        /**
         * VIEW_TYPE_SETTING is -1, outside the 0..2 range of the three views.
         */
        int VIEW_TYPE_SUMMARY = 0;
        int VIEW_TYPE_DETAIL = 1;
        int VIEW_TYPE_MAP = 2;
        int VIEW_TYPE_SETTING = -1;

        // LTE frequency. ( n Frequency )
        String[] LTE_FREQ_NAME_SKT = {"800", "1.8", "2.1", "2.6A", "2.6B"};
        /**
         * Each group of three arrays is parallel: the name, the frequency in Hz and the third
         * value at one position describe one carrier. The arrays of a group have to keep equal
         * length and order (5, 4 and 3 entries here).
         */
        long[] LTE_FREQ_SKT = {879000000L, 1820000000L, 2137500000L, 2630000000L, 2665000000L};
        int[] LTE_BW_SKT = {3, 5, 4, 5, 3};

        String[] LTE_FREQ_NAME_KT = {"900", "1.8A", "1.8B", "2.1"};
        long[] LTE_FREQ_KT = {954300000L, 1840000000L, 1854400000L, 2157500000L};
        int[] LTE_BW_KT = {3, 5, 3, 4};

        String[] LTE_FREQ_NAME_LGU = {"800", "2.1", "2.6"};
        long[] LTE_FREQ_LGU = {889000000L, 2120000000L, 2650000000L};
        int[] LTE_BW_LGU = {3, 5, 5};

        // User Scenario DB
        int UserScenarioCnt = 10;
        /**
         * Up to 10 user scenarios, kept under this database name.
         */
        String UserScenarioDBName = "PCI_SCAN_USER_SCENARIO";

        // 시간차이 비교
        int TIME_OFFSET_DIFF_RESULT_PASS = 0;
        /**
         * Result codes for the time-offset comparison, from pass (0) through invalid (5).
         */
        int TIME_OFFSET_DIFF_RESULT_FAIL = 1;
        int TIME_OFFSET_DIFF_RESULT_GPS_OFF = 2;
        int TIME_OFFSET_DIFF_RESULT_NOTSUPPORTED = 3;
        int TIME_OFFSET_DIFF_RESULT_REFERENCE = 4; // reference
        int TIME_OFFSET_DIFF_RESULT_INVALID = 5;

        /**
         * Time-offset choices; index 2 means a manually entered value instead of the 0 us or 5000
         * us presets.
         */
        public static final int TIMEOFFSET_SEL_IDX_0_US = 0;
        public static final int TIMEOFFSET_SEL_IDX_5000_US = 1;
        public static final int TIMEOFFSET_SEL_IDX_MANUAL = 2; // Index 2 manual input

        /**
         * Indices returned by getPCI_SCAN_SSBTimeIntervalIdxByString.
         */
        int TIME_INTERVAL_5MS = 0;
        int TIME_INTERVAL_10MS = 1;
        int TIME_INTERVAL_20MS = 2;

        // 상단 요약 그래프
        int SUMMARY_GRAPH_HISTORY_SIZE = 60;
        /**
         * The summary graph keeps 60 history points; the three strings name the selectable series.
         */
        String SUMMARY_GRAPH_RSSI = "RSSI";
        String SUMMARY_GRAPH_PCI = "PCI";
        String SUMMARY_GRAPH_SSB = "SSB";

        /**
         * Values the map can colour its markers by.
         */
        int MAP_DISPLAY_TYPE_PCI = 0;
        int MAP_DISPLAY_TYPE_SSB_IDX = 1;
        int MAP_DISPLAY_TYPE_RSRP = 2;
        int MAP_DISPLAY_TYPE_CINR = 3;
        int MAP_DISPLAY_TYPE_TIME_OFFSET = 4;

        /**
         * Indices returned by getPCI_SCAN_SubCarrierSpacingIdxByString.
         */
        int SUB_CARRIER_SPACING_15KHZ = 0;
        int SUB_CARRIER_SPACING_30KHZ = 1;
        int SUB_CARRIER_SPACING_60KHZ = 2;

        /**
         * These are indices, not counts. getPCI_SCAN_SSBCountByIdx turns index n into 2^n SSBs (0
         * gives 1, 4 gives 16), and getPCI_SCAN_SSBCountIdxByActual maps counts back to indices.
         */
        int NUMBER_OF_SSB_MAX_1 = 0;
        int NUMBER_OF_SSB_MAX_2 = 1;
        int NUMBER_OF_SSB_MAX_4 = 2;
        int NUMBER_OF_SSB_MAX_8 = 3;
        int NUMBER_OF_SSB_MAX_16 = 4;
    }

    /**
     * Inverse of GetAnalType(int). Unmatched text returns 0 (Network), and null throws
     * NullPointerException in the String switch.
     */
    public static int GetAnalType(String analType) {
        int AnalType = 0;
        switch (analType) {
            case "Network":
                AnalType = I_DLAnalyzerType.NETWORK;
                break;
            case "SSB + NTM":
                AnalType = I_DLAnalyzerType.SSB_NTM;
                break;
            case "NTM":
                AnalType = I_DLAnalyzerType.NTM;
                break;
        }
        return AnalType;
    }

    /**
     * Line-ending choices for responses; getRespTerminationDisplay gives the label and
     * getRespTerminationChar the characters themselves.
     */
    public interface RespTerminationChar {
        public static final int NONE = 0;
        public static final int LF = 1;
        public static final int CR = 2;
        public static final int CR_LF = 3;
    }

    /**
     * Display label for a RespTerminationChar value; unknown values return an empty string.
     */
    public static String getRespTerminationDisplay(int respTerminationChar) {

        String res = "";

        if (respTerminationChar == RespTerminationChar.NONE) {
            res = "None";
        } else if (respTerminationChar == RespTerminationChar.LF) {
            res = "LF (0xA)";
        } else if (respTerminationChar == RespTerminationChar.CR) {
            res = "CR (0xD)";
        } else if (respTerminationChar == RespTerminationChar.CR_LF) {
            res = "CR (0xD) + LF (0xA)";
        }

        return res;
    }

    /**
     * Characters to append: LF is "\n", CR is "\r" and CR_LF is both, in that order. NONE and
     * unknown values both give an empty string, so nothing is appended.
     */
    public static String getRespTerminationChar(int respTerminationChar) {

        String res = "";

        if (respTerminationChar == RespTerminationChar.NONE) {
            res = "";
        } else if (respTerminationChar == RespTerminationChar.LF) {
            res = "\n";
        } else if (respTerminationChar == RespTerminationChar.CR) {
            res = "\r";
        } else if (respTerminationChar == RespTerminationChar.CR_LF) {
            res = "\r\n";
        }

        return res;
    }


    // 2x, 4x 제품에서 가져가는 SE range Count
    public static int getSERangeCountInProtocol() {
        // The 2x or 4x app variant reports 4 ranges, and every other variant reports 3.
        return FeatureCSA.is4xApp() || FeatureCSA.is2xApp() ? 4 : 3;
    }

    /**
     * Formats with two decimals and shows "--" for the missing-data sentinels.
     */
    public static String doubleToString(double dValue) {
        return doubleToString(dValue, true);
    }

    /**
     * With checking on, -999999 and -9999 return "--"; every other value goes through
     * floatNDoubleToString. The comparison is exact, so -9999.0001 is formatted as a number.
     */
    private final static String doubleToString(double dValue, boolean isInvalidDataCheck) {
        if (isInvalidDataCheck && (dValue == PCI_SCAN_DEFINE.INVALID_DATA_VALUE || dValue == -9999)) return "--";
        else
            return floatNDoubleToString(new BigDecimal(dValue));

    }

    /**
     * Float version of doubleToString with the same sentinel check.
     */
    public static String floatToString(float fValue) {
        return floatToString(fValue, true);
    }

    /**
     * The float goes through String.valueOf before BigDecimal so that its short decimal form is
     * kept: 12.345f becomes 12.345, times 100 is 1234.5, the floor is 1234, and the result prints
     * as "12.34".
     */
    private final static String floatToString(float fValue, boolean isInvalidDataCheck) {
        if (isInvalidDataCheck && (fValue == PCI_SCAN_DEFINE.INVALID_DATA_VALUE || fValue == -9999)) return "--";
        else
            return floatNDoubleToString(new BigDecimal(String.valueOf(fValue)));
    }

    // Truncates (floor) to two decimal places before formatting.
    private final static String floatNDoubleToString(BigDecimal valueBD) {
        // Keeps two decimals by flooring value × 100 and dividing by 100 again. This is floor, not
        // truncation, so negatives move down: -1.234 becomes -123.4, floors to -124 and shows as
        // "-1.24".
        int decimalPlace = 2;
        BigDecimal tempValueBD = new BigDecimal(Math.pow(10, decimalPlace));
        // Dividing a whole number by 100 always terminates, so BigDecimal.divide without a scale
        // cannot throw here.
        BigDecimal calValueBD = new BigDecimal(Math.floor(valueBD.multiply(tempValueBD).doubleValue())).divide(tempValueBD);
        String formatStr = "%." + decimalPlace + "f";
        // The result is narrowed to float before formatting, and the default locale picks the
        // decimal separator.
        return String.format(formatStr, calValueBD.floatValue());
    }

    /**
     * Pass and fail codes read by getResultStringForHD; INVALID reuses the shared -999999
     * sentinel.
     */
    public interface IHDFailIndex {
        int FAIL = 0;
        int PASS = 1;
        int INVALID = PCI_SCAN_DEFINE.INVALID_DATA_VALUE;
    }

    /**
     * Test model numbers 1..15, matching GetTestModel: the FR1 models are 1..10 and the FR2 models
     * 11..15.
     */
    public interface I_DLTestModelDL {
        public static final int NFR1TM_1_1 = 1;
        public static final int NFR1TM_1_2 = 2;
        public static final int NFR1TM_2 = 3;
        public static final int NFR1TM_2a = 4;
        public static final int NFR1TM_2b = 5;
        public static final int NFR1TM_3_1 = 6;
        public static final int NFR1TM_3_1a = 7;
        public static final int NFR1TM_3_1b = 8;
        public static final int NFR1TM_3_2 = 9;
        public static final int NFR1TM_3_3 = 10;
        public static final int NFR2TM_1_1 = 11;
        public static final int NFR2TM_2 = 12;
        public static final int NFR2TM_2a = 13;
        public static final int NFR2TM_3_1 = 14;
        public static final int NFR2TM_3_1a = 15;
    }

    /**
     * Labels for I_DLTestModelDL values; 0 or any number outside 1..15 returns an empty string.
     */
    public static String GetTestModel(int TestModel) {
        String tpTestModel = "";
        switch (TestModel) {
            case 1:
                tpTestModel = "N-FR1-TM 1.1";
                break;
            case 2:
                tpTestModel = "N-FR1-TM 1.2";
                break;
            case 3:
                tpTestModel = "N-FR1-TM 2";
                break;
            case 4:
                tpTestModel = "N-FR1-TM 2a";
                break;
            case 5:
                tpTestModel = "N-FR1-TM 2b";
                break;
            case 6:
                tpTestModel = "N-FR1-TM 3.1";
                break;
            case 7:
                tpTestModel = "N-FR1-TM 3.1a";
                break;
            case 8:
                tpTestModel = "N-FR1-TM 3.1b";
                break;
            case 9:
                tpTestModel = "N-FR1-TM 3.2";
                break;
            case 10:
                tpTestModel = "N-FR1-TM 3.3";
                break;
            case 11:
                tpTestModel = "N-FR2-TM 1.1";
                break;
            case 12:
                tpTestModel = "N-FR2-TM 2";
                break;
            case 13:
                tpTestModel = "N-FR2-TM 2a";
                break;
            case 14:
                tpTestModel = "N-FR2-TM 3.1";
                break;
            case 15:
                tpTestModel = "N-FR2-TM 3.1a";
                break;
        }
        return tpTestModel;
    }

    /**
     * Inverse of GetTestModel(int). Unmatched text returns 1, the first FR1 model, and null throws
     * NullPointerException.
     */
    public static int GetTestModel(String TestModel) {
        int tpTestModel = 1;
        switch (TestModel) {
            case "N-FR1-TM 1.1":
                tpTestModel = 1;
                break;
            case "N-FR1-TM 1.2":
                tpTestModel = 2;
                break;
            case "N-FR1-TM 2":
                tpTestModel = 3;
                break;
            case "N-FR1-TM 2a":
                tpTestModel = 4;
                break;
            case "N-FR1-TM 2b":
                tpTestModel = 5;
                break;
            case "N-FR1-TM 3.1":
                tpTestModel = 6;
                break;
            case "N-FR1-TM 3.1a":
                tpTestModel = 7;
                break;
            case "N-FR1-TM 3.1b":
                tpTestModel = 8;
                break;
            case "N-FR1-TM 3.2":
                tpTestModel = 9;
                break;
            case "N-FR1-TM 3.3":
                tpTestModel = 10;
                break;
            case "N-FR2-TM 1.1":
                tpTestModel = 11;
                break;
            case "N-FR2-TM 2":
                tpTestModel = 12;
                break;
            case "N-FR2-TM 2a":
                tpTestModel = 13;
                break;
            case "N-FR2-TM 3.1":
                tpTestModel = 14;
                break;
            case "N-FR2-TM 3.1a":
                tpTestModel = 15;
                break;
        }
        return tpTestModel;
    }

    /**
     * True for every index below 4, negative ones included.
     */
    public static boolean isNRSyncDataByChannelType(int channelIdx) {
        return channelIdx < 4;
    }

    /**
     * Parses "5 ms", "10 ms" or "20 ms", space included, into the PCI_SCAN_DEFINE index. Any other
     * text returns the 5 ms index, and null throws NullPointerException.
     */
    public final static int getPCI_SCAN_SSBTimeIntervalIdxByString(String ssbTimeInterval) {
        switch (ssbTimeInterval) {
            case "5 ms":
                return PCI_SCAN_DEFINE.TIME_INTERVAL_5MS; // 0
            case "10 ms":
                return PCI_SCAN_DEFINE.TIME_INTERVAL_10MS; // 1
            case "20 ms":
                return PCI_SCAN_DEFINE.TIME_INTERVAL_20MS; // 2
        }

        return PCI_SCAN_DEFINE.TIME_INTERVAL_5MS;
    }

    /**
     * Parses "15 kHz", "30 kHz" or "60 kHz"; unmatched text falls back to index 0 (15 kHz).
     */
    public final static int getPCI_SCAN_SubCarrierSpacingIdxByString(String subCarrierSpacing) {

        switch (subCarrierSpacing) {
            case "15 kHz":
                return PCI_SCAN_DEFINE.SUB_CARRIER_SPACING_15KHZ; // 0
            case "30 kHz":
                return PCI_SCAN_DEFINE.SUB_CARRIER_SPACING_30KHZ; // 1
            case "60 kHz":
                return PCI_SCAN_DEFINE.SUB_CARRIER_SPACING_60KHZ; // 2
        }

        return PCI_SCAN_DEFINE.SUB_CARRIER_SPACING_15KHZ;
    }

    /**
     * Turns a NUMBER_OF_SSB_MAX_* index into an SSB count: index n gives 2^n for n = 0..4, so
     * index 3 gives 8. Unknown indices give 1.
     */
    public static int getPCI_SCAN_SSBCountByIdx(int SSBCountIdx) {
        int SSBCount;
        switch (SSBCountIdx) {
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_1:
                SSBCount = 1;
                break;
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_2:
                SSBCount = 2;
                break;
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_4:
                SSBCount = 4;
                break;
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_8:
                SSBCount = 8;
                break;
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_16:
                SSBCount = 16;
                break;
            default:
                SSBCount = 1;
                break;
        }

        return SSBCount;
    }

    /**
     * Inverse of getPCI_SCAN_SSBCountByIdx. Only the exact counts 1, 2, 4, 8 and 16 are
     * recognised; any other value, such as 3, maps to index 0.
     */
    public final static int getPCI_SCAN_SSBCountIdxByActual(int ssbIndex) {
        switch (ssbIndex) {
            case 1:
                return PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_1;
            case 2:
                return PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_2;
            case 4:
                return PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_4;
            case 8:
                return PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_8;
            case 16:
                return PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_16;
        }

        return PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_1; // default
    }

    /**
     * Pattern letters exist only for the 1, 2 and 4 SSB indices; 8 and 16 SSBs and unknown indices
     * return "--".
     */
    public static String getPCI_SCAN_RepetitionPatternByIdx(int SSBCountIdx) {
        String RepetitionPatternName = "--";
        switch (SSBCountIdx) {
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_1:
                RepetitionPatternName = "A";
                break;
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_2:
                RepetitionPatternName = "B";
                break;
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_4:
                RepetitionPatternName = "C";
                break;
        }
        return RepetitionPatternName;
    }

    /**
     * Labels the twelve PCI_SCAN_DEFINE graph selectors (RSRP, RSRQ and CINR for SSB, PSS, SSS and
     * PBCHRS); other values give "--".
     */
    public static String getPCI_SCAN_DetailGraphConditionName(int detailIdx) {
        String result = "--";
        switch (detailIdx) {
            case PCI_SCAN_DEFINE.PCI_SSB_RP:
                result = "SSB RSRP";
                break;
            case PCI_SCAN_DEFINE.PCI_SSB_RQ:
                result = "SSB RSRQ";
                break;
            case PCI_SCAN_DEFINE.PCI_SSB_CINR:
                result = "SSB CINR";
                break;
            case PCI_SCAN_DEFINE.PCI_PSS_RP:
                result = "PSS RSRP";
                break;
            case PCI_SCAN_DEFINE.PCI_PSS_RQ:
                result = "PSS RSRQ";
                break;
            case PCI_SCAN_DEFINE.PCI_PSS_CINR:
                result = "PSS CINR";
                break;
            case PCI_SCAN_DEFINE.PCI_SSS_RP:
                result = "SSS RSRP";
                break;
            case PCI_SCAN_DEFINE.PCI_SSS_RQ:
                result = "SSS RSRQ";
                break;
            case PCI_SCAN_DEFINE.PCI_SSS_CINR:
                result = "SSS CINR";
                break;
            case PCI_SCAN_DEFINE.PCI_PBCHRS_RP:
                result = "PBCHRS RSRP";
                break;
            case PCI_SCAN_DEFINE.PCI_PBCHRS_RQ:
                result = "PBCHRS RSRQ";
                break;
            case PCI_SCAN_DEFINE.PCI_PBCHRS_CINR:
                result = "PBCHRS CINR";
                break;
        }
        return result;

    }

    public static long getHzUnitByProfile(int Profile) {

        // Profile에 따라서 주파수의 단위가 달라진다. 미리 정의 된 값이 들어오기 때문에 이렇게 switch절을 사용한다.
        long HzUnit = 0;
        // Case labels must be compile-time constants, which the IStandardProfile fields are. The
        // result is the profile's bandwidth in Hz: PROFILE_20MHz gives 20,000,000 and
        // PROFILE_WCDMA gives 5,000,000. PROFILE_1_4MHz returns a whole 1,000,000 rather than
        // 1,400,000, and PROFILE_WCDMA_FULL or unknown values leave 0.
        switch (Profile) {
            case IStandardProfile.PROFILE_WCDMA:
                HzUnit = (long) IHzUnitValue.MHz * 5;
                break;
            case IStandardProfile.PROFILE_SWEPT_SA:
                HzUnit = (long) IHzUnitValue.MHz * 10;
                break;
            case IStandardProfile.PROFILE_1_4MHz:
                HzUnit = (long) IHzUnitValue.MHz;
                break;
            case IStandardProfile.PROFILE_3MHz:
                HzUnit = (long) IHzUnitValue.MHz * 3;
                break;
            case IStandardProfile.PROFILE_5MHz:
                HzUnit = (long) IHzUnitValue.MHz * 5;
                break;
            case IStandardProfile.PROFILE_10MHz:
                HzUnit = (long) IHzUnitValue.MHz * 10;
                break;
            case IStandardProfile.PROFILE_15MHz:
                HzUnit = (long) IHzUnitValue.MHz * 15;
                break;
            case IStandardProfile.PROFILE_20MHz:
                HzUnit = (long) IHzUnitValue.MHz * 20;
                break;
            case IStandardProfile.PROFILE_25MHz:
                HzUnit = (long) IHzUnitValue.MHz * 25;
                break;
            case IStandardProfile.PROFILE_30MHz:
                HzUnit = (long) IHzUnitValue.MHz * 30;
                break;
            case IStandardProfile.PROFILE_40MHz:
                HzUnit = (long) IHzUnitValue.MHz * 40;
                break;
            case IStandardProfile.PROFILE_50MHz:
                HzUnit = (long) IHzUnitValue.MHz * 50;
                break;
            case IStandardProfile.PROFILE_60MHz:
                HzUnit = (long) IHzUnitValue.MHz * 60;
                break;
            case IStandardProfile.PROFILE_70MHz:
                HzUnit = (long) IHzUnitValue.MHz * 70;
                break;
            case IStandardProfile.PROFILE_80MHz:
                HzUnit = (long) IHzUnitValue.MHz * 80;
                break;
            case IStandardProfile.PROFILE_90MHz:
                HzUnit = (long) IHzUnitValue.MHz * 90;
                break;
            case IStandardProfile.PROFILE_100MHz:
                HzUnit = (long) IHzUnitValue.MHz * 100;
                break;
            case IStandardProfile.PROFILE_200MHz:
                HzUnit = (long) IHzUnitValue.MHz * 200;
                break;
            case IStandardProfile.PROFILE_35MHz:
                HzUnit = (long) IHzUnitValue.MHz * 35;
                break;
            case IStandardProfile.PROFILE_45MHz:
                HzUnit = (long) IHzUnitValue.MHz * 45;
                break;
            case IStandardProfile.PROFILE_400MHz:
                HzUnit = (long) IHzUnitValue.MHz * 400;
                break;
        }

        return HzUnit;
    }

    /**
     * Channel width in MHz for the six profiles from 1.4 to 20 MHz; every other profile, the wider
     * ones included, returns 0.
     */
    public static double getLteStdProfileValue(int Profile) {
        double d = 0;
        switch (Profile) {
            case IStandardProfile.PROFILE_1_4MHz:
                d = 1.4;
                break;
            case IStandardProfile.PROFILE_3MHz:
                d = 3;
                break;
            case IStandardProfile.PROFILE_5MHz:
                d = 5;
                break;
            case IStandardProfile.PROFILE_10MHz:
                d = 10;
                break;
            case IStandardProfile.PROFILE_15MHz:
                d = 15;
                break;
            case IStandardProfile.PROFILE_20MHz:
                d = 20;
                break;
            default:
                d = 0;
                break;
        }

        return d;
    }

    /**
     * Uses IDuplex numbering (1 = FDD, 2 = TDD); SDL, SUL, SDO and unknown values give an empty
     * string.
     */
    public static String getDuplexStr(int duplex) {
        if (duplex == IDuplex.FDD) return "FDD";
        else if (duplex == IDuplex.TDD) return "TDD";
        else return "";
    }

    /**
     * Builds a marker label from a type letter and a one-based number: type 1 (Delta) with index 0
     * gives "D1". Normal and Off both use "M", and an unknown type gives only the number, for
     * example "5".
     */
    public static String getMarkerNameByMarkerType(int markerType, int markerIndex) {
        String Name = "";
        switch (markerType) {
            case 0:
            case 3:
                Name = "M";
                break;
            case 1:
                Name = "D";
                break;
            case 2:
                Name = "F";
                break;
        }
        // 0부터 시작하므로 1을 증가시킨다.
        int number = markerIndex + 1;
        Name = String.format("%s%d", Name, number);

        return Name;
    }

    /**
     * Numbering used by getBandOffsetString: 0 Offset, 1 Band.
     */
    public interface ILocationMode {
        int OffsetConfig = 0;
        int BandConfig = 1;
    }

    /**
     * Numbering used by the ACLR offset-side helpers.
     */
    public interface IACLROffsetSide {
        int None = 0;                // 0x00 : None
        int Both = 1;
        int Negative = 2;
        int Positive = 3;
    }
    /**
     * Numbering used by the SEM domain-side helpers; it orders the same four words differently
     * from IACLROffsetSide.
     */
    public interface ISEMDomainSide {
        int Negative = 0;
        int Positive = 1;
        int Both = 2;
        int None = 3;
    }
    /**
     * Numbering used by getIHMapTypeString.
     */
    public interface IHViewType {
        int MAP_AND_SP = 0;
        int ONLY_MAP = 1;
        int ONLY_SP = 2;
        int ONLY_SP_FULL_SIZE = 3;
        int SETTING_AND_SP = 4;
    }
    /**
     * Numbering used by getPCIViewTypeString, which has no label for ONLY_SETTING.
     */
    public interface IPCIViewType {
        int ONLY_MAP = 0;
        int ONLY_SP = 1;
        int ONLY_SETTING = 2;
    }
    /**
     * Numbering used by getPathABString.
     */
    public interface IPathIdx {
        int NONE = -1;
        int PATH_A = 0;
        int PATH_B = 1;
        int PATH_C = 2;
        int PATH_D = 3;
    }

    /**
     * Numbering used by getConfigModeString.
     */
    public interface IConfigMode {
        int MANUAL = 0;
        int AUTO = 1;
    }


    /**
     * Numbering used by getDuplexStr and by the duplexMode column of BandNumberNR; BandNumberLTE
     * also uses 5 (SDO) for its last two bands.
     */
    public interface IDuplex { //duplex type
        int FDD = 1;
        int TDD = 2;
        int SDL = 3;
        int SUL = 4;
        int SDO = 5;
    }

    /**
     * Reads the number between the first '[' and the first ']': "MARK[2]:X[5]" gives 2. The text
     * is parsed as a double and truncated, so "[3.7]" gives 3. Text that does not parse prints a
     * stack trace and returns 0. A string that lacks either bracket, or has ']' before '[', makes
     * substring throw StringIndexOutOfBoundsException, which is not caught.
     */
    public static int getFirstIndexInFullCommand(String Format) {

        int FrmIndex = 0;

        int f_idx = Format.indexOf("[");
        int e_idx = Format.indexOf("]");

        String res = Format.substring(f_idx + 1, e_idx);
        try {
            Double FrmValue = Double.valueOf(res);
            FrmIndex = FrmValue.intValue();

        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return FrmIndex;
    }

    /**
     * Same as getFirstIndexInFullCommand but uses the last '[' and the last ']': "MARK[2]:X[5]"
     * gives 5.
     */
    public static int getLastIndexInFullCommand(String Format) {

        int FrmIndex = 0;

        int f_idx = Format.lastIndexOf("[");
        int e_idx = Format.lastIndexOf("]");

        String res = Format.substring(f_idx + 1, e_idx);
        try {
            Double FrmValue = Double.valueOf(res);
            FrmIndex = FrmValue.intValue();

        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return FrmIndex;
    }

    /**
     * Numbering used by getGateSourceString and getGateSource.
     */
    public interface IGateSource {
        int GPS = 0;
        int RF_Burst = 1;
        int External_1PPS = 2;
        int NR_SSB = 3;
        public static final int Internal = 4;

    }

    /**
     * Numbering used by getRefClockString, which labels OCXO as "Internal".
     */
    public interface IRefClock {
        int GPS = 0;
        int OCXO = 1;
        int External = 2;

    }

    /**
     * Indices into the getRVBWValue table; IRVBWValueMAX (15) is the entry count, one past the
     * last index.
     */
    public interface IRVBWValue {
        public static final int _1Hz = 0;
        public static final int _3Hz = 1;
        public static final int _10Hz = 2;
        public static final int _30Hz = 3;
        public static final int _100Hz = 4;
        public static final int _300Hz = 5;
        public static final int _1kHz = 6;
        public static final int _3kHz = 7;
        public static final int _10kHz = 8;
        public static final int _30kHz = 9;
        public static final int _100kHz = 10;
        public static final int _300kHz = 11;
        public static final int _1MHz = 12;
        public static final int _3MHz = 13;
        public static final int _10MHz = 14;
        public static final int IRVBWValueMAX = 15;


    }

    /**
     * Trace mode, detector and type indices for the getTrace* label helpers; each MAX_* is its
     * group's count, one past the last value.
     */
    public interface ITrace {
        public static final int MODE_CLEAR_WRITE = 0;        // Trace Clear Write
        public static final int MODE_AVERAGE = 1;            // Trace Average
        public static final int MODE_MAXHOLD = 2;            // Trace Maxhold
        public static final int MODE_MINHOLD = 3;            // Trace Minhold
        public static final int MAX_MODE = 4;

        public static final int DETECTOR_PEAK_NEG = 0;        // Peak Negative Detector
        public static final int DETECTOR_PEAK = 1;            // Peak Detector
        public static final int DETECTOR_NEGATIVE = 2;        // Negative Detector
        public static final int DETECTOR_SAMPLE = 3;        // Sample Detector
        public static final int DETECTOR_RMS = 4;            // RMS Detector
        public static final int MAX_DETECTOR = 5;

        public static final int TYPE_UPDATE = 0;            // Trace update
        public static final int TYPE_VIEW = 1;            // Trace view
        public static final int TYPE_BLANK = 2;            // Trace blank
        public static final int MAX_TYPE = 3;
    }

    /**
     * Profile indices used by GetProfile, GetProfileByString and getHzUnitByProfile. Two negative
     * values come before the channel widths. 15 is the full WCDMA profile between 100 MHz (14) and
     * 200 MHz (16), and 35, 45 and 400 MHz sit at 17..19. MAX_PROFILE = 20 is one past the highest
     * index.
     */
    public interface IStandardProfile {
        public static final int PROFILE_SWEPT_SA = -2;
        public static final int PROFILE_WCDMA = -1;
        public static final int PROFILE_1_4MHz = 0;
        public static final int PROFILE_3MHz = 1;
        public static final int PROFILE_5MHz = 2;
        public static final int PROFILE_10MHz = 3;
        public static final int PROFILE_15MHz = 4;
        public static final int PROFILE_20MHz = 5;
        public static final int PROFILE_25MHz = 6;
        public static final int PROFILE_30MHz = 7;
        public static final int PROFILE_40MHz = 8;
        public static final int PROFILE_50MHz = 9;

        public static final int PROFILE_60MHz = 10;
        public static final int PROFILE_70MHz = 11;
        public static final int PROFILE_80MHz = 12;
        public static final int PROFILE_90MHz = 13;

        public static final int PROFILE_100MHz = 14;
        public static final int PROFILE_200MHz = 16;

        public static final int PROFILE_WCDMA_FULL = 15;
        public static final int PROFILE_45MHz = 18;

        public static final int PROFILE_35MHz = 17;
        public static final int PROFILE_400MHz = 19;

        public static final int MAX_PROFILE = 20;
    }


    /**
     * OFF and AUTO share 0, and ON and MANUAL share 1, matching getOnOffString and
     * getAutoManualString.
     */
    public interface ISelection {
        int OFF = 0;
        int ON = 1;
        int AUTO = 0;
        int MANUAL = 1;
    }

    // Bit flags: one bit per LTE DL antenna port.
    public interface ILteDlAntennaPortIndex {
        /**
         * Single ports are the bits 1, 2, 4 and 8, and the combinations below are their bitwise
         * ORs, so ANTENNA_1_AND_2_AND_3_AND_4 is 15. isMIMO reads this mask.
         */
        public static final int ANTENNA_1 = 1;
        public static final int ANTENNA_2 = 2;
        public static final int ANTENNA_3 = 4;
        public static final int ANTENNA_4 = 8;
        public static final int ANTENNA_1_AND_2 = ANTENNA_1 | ANTENNA_2;
        public static final int ANTENNA_1_AND_3 = ANTENNA_1 | ANTENNA_3;
        public static final int ANTENNA_1_AND_4 = ANTENNA_1 | ANTENNA_4;
        public static final int ANTENNA_2_AND_3 = ANTENNA_2 | ANTENNA_3;
        public static final int ANTENNA_2_AND_4 = ANTENNA_2 | ANTENNA_4;
        public static final int ANTENNA_3_AND_4 = ANTENNA_3 | ANTENNA_4;
        public static final int ANTENNA_1_AND_2_AND_3 = ANTENNA_1 | ANTENNA_2 | ANTENNA_3;
        public static final int ANTENNA_1_AND_2_AND_4 = ANTENNA_1 | ANTENNA_2 | ANTENNA_4;
        public static final int ANTENNA_1_AND_3_AND_4 = ANTENNA_1 | ANTENNA_3 | ANTENNA_4;
        public static final int ANTENNA_2_AND_3_AND_4 = ANTENNA_2 | ANTENNA_3 | ANTENNA_4;
        public static final int ANTENNA_1_AND_2_AND_3_AND_4 = ANTENNA_1 | ANTENNA_2 | ANTENNA_3 | ANTENNA_4;
    }
    public interface SP_IH {
        int DetectionType_Absolute = 0;
        int DetectionType_Relative = 1;

        /**
         * Relative limit = reference noise for the RBW + relative offset + attenuation. RBW 100
         * kHz with preamp off gives -100, and with offset 10 and atten 20 the limit is -70.
         */
        static float getCalcRelativeLimitLv(long rbw, boolean isPreAmpOn, int atten, float relativeLimitValue) {
            float refNoiseLv = getNoiseLevelByRBW(rbw, isPreAmpOn);
            return refNoiseLv + relativeLimitValue + atten;
        }

        /**
         * Looks up a fixed noise level for an RBW in Hz on the 1-3-10 ladder, 5 dB per step from
         * -150 at 1 Hz to -80 at 10 MHz. With the preamp on, the RBW is first divided by 10 in
         * long arithmetic and clamped to at least 1, so 30 kHz reads the 3 kHz entry (-115) and 3
         * Hz reads the 1 Hz entry (-150). An RBW that is not on the ladder returns -100.
         */
        static float getNoiseLevelByRBW(long rbw, boolean isPreAmpOn) {
            if(isPreAmpOn) {
                // Integer division: 25 becomes 2, which is not a ladder value and so gets the -100
                // default.
                rbw = rbw/10;
                if(rbw < 1) {
                    rbw = 1;
                }
            }

            float noiseLv = -100;
            if(rbw == 1) { noiseLv = -150; } else
            if(rbw == 3) { noiseLv = -145; } else
            if(rbw == 10) { noiseLv = -140; } else
            if(rbw == 30) { noiseLv = -135; } else
            if(rbw == 100) { noiseLv = -130; } else
            if(rbw == 300) { noiseLv = -125; } else
            if(rbw == 1000) { noiseLv = -120; } else
            if(rbw == 3000) { noiseLv = -115; } else
            if(rbw == 10000) { noiseLv = -110; } else
            if(rbw == 30000) { noiseLv = -105; } else
            if(rbw == 100000) { noiseLv = -100; } else
            if(rbw == 300000) { noiseLv = -95; } else
            if(rbw == 1000000) { noiseLv = -90; } else
            if(rbw == 3000000) { noiseLv = -85; } else
            if(rbw == 10000000) { noiseLv = -80; }

            return noiseLv;
        }
    }

    /**
     * CP type codes start at 1, not 0.
     */
    public interface LTE_UL_CPType {
        int NormalCP = 1;
        int ExtendedCP = 2;
    }


    public interface LTE_UL_SchedulingModel {
        //FRC Lists
        public int LTE_UL_Network = 0;
        /**
         * 0 and 1 are the network modes, and the FRC entries follow from 2 to 37 with no gaps.
         */
        public int LTE_UL_NW_VoLTE = 1;
        public int LTE_UL_FRC_A1_1 =2;
        public int LTE_UL_FRC_A1_2 =3;
        public int LTE_UL_FRC_A1_3 =4;
        public int LTE_UL_FRC_A1_4 =5;
        public int LTE_UL_FRC_A1_5 =6;
        public int LTE_UL_FRC_A1_6 =7;
        public int LTE_UL_FRC_A1_7 =8;
        public int LTE_UL_FRC_A1_8 =9;
        public int LTE_UL_FRC_A1_9 =10;
        public int LTE_UL_FRC_A2_1 =11;
        public int LTE_UL_FRC_A2_2 =12;
        public int LTE_UL_FRC_A2_3 =13;
        public int LTE_UL_FRC_A2_4 =14;
        public int LTE_UL_FRC_A2_5 =15;
        public int LTE_UL_FRC_A3_1 =16;
        public int LTE_UL_FRC_A3_2 =17;
        public int LTE_UL_FRC_A3_3 =18;
        public int LTE_UL_FRC_A3_4 =19;
        public int LTE_UL_FRC_A3_5 =20;
        public int LTE_UL_FRC_A3_6 =21;
        public int LTE_UL_FRC_A3_7 =22;
        public int LTE_UL_FRC_A4_1 =23;
        public int LTE_UL_FRC_A4_2 =24;
        public int LTE_UL_FRC_A4_3 =25;
        public int LTE_UL_FRC_A4_4 =26;
        public int LTE_UL_FRC_A4_5 =27;
        public int LTE_UL_FRC_A4_6 =28;
        public int LTE_UL_FRC_A4_7 =29;
        public int LTE_UL_FRC_A4_8 =30;
        public int LTE_UL_FRC_A5_1 =31;
        public int LTE_UL_FRC_A5_2 =32;
        public int LTE_UL_FRC_A5_3 =33;
        public int LTE_UL_FRC_A5_4 =34;
        public int LTE_UL_FRC_A5_5 =35;
        public int LTE_UL_FRC_A5_6 =36;
        public int LTE_UL_FRC_A5_7 =37;
    }



    /**
     * LTE UL channel indices; TOTAL_COUNT (5) is the number of channels.
     */
    public interface LTE_UL_Channel {
        int PRACH = 0;
        int PUCCH = 1;
        int PUCCH_DMRS = 2;
        int PUSCH = 3;
        int PUSCH_DMRS = 4;
        int TOTAL_COUNT = 5;
    }

    public interface LTE_LinkDirection {
        int DL = 0;
        int UL = 1;
    }

    /**
     * Band preset options that can be excluded, each with a label and a storage key string. The
     * fields are public and not final, so assigning to them changes the shared constant for the
     * whole process.
     */
    public enum BandPresetExcludeOption {
        Profile("Profile", "SYS:BAND_PRESET:EXCLUDE_OPTION:PROFILE"),
        Atten("Atten", "SYS:BAND_PRESET:EXCLUDE_OPTION:ATTEN"),
        Preamp("Preamp", "SYS:BAND_PRESET:EXCLUDE_OPTION:PREAMP"),
        Trace("Trace", "SYS:BAND_PRESET:EXCLUDE_OPTION:TRACE"),
        RBW("RBW", "SYS:BAND_PRESET:EXCLUDE_OPTION:RBW"),
        VBW("VBW", "SYS:BAND_PRESET:EXCLUDE_OPTION:VBW"),
        Marker("Marker", "SYS:BAND_PRESET:EXCLUDE_OPTION:MARKER");

        public String optionName;
        public String storeKey;
        BandPresetExcludeOption(String optionName, String storeKey) {
            this.optionName = optionName;
            this.storeKey = storeKey;
        }
    }

    public interface NR_SSB_Pattern {
        int caseA = 1;
        int caseB = 2;
        int caseC = 3;
        int caseD = 4;
        int caseE = 5;
        int caseF = 6;
        int caseG = 7;
    }

    public interface LicenseState {
        int Valid = 0;
        int InvalidNoLicense = 1;
        int InvalidExpired = 2;
    }

    public interface LTE_CA {
        int ccIdxMin = 0;
        int ccIdxMax = 3;
    }

    public interface CPAlarmStandard {
        int ChannelPower = 0;
        String ChannelPowerStr = "CHP";
        int Line = 1;
        String LineStr = "Line";
    }

    public interface Server {
        int _5gKhons = 0;
        int LteKhons = 1;
        int IxaCloud = 2;
    }
    public interface LicenseServer {
        int Release = 0;
        int Test = 1;
    }

    public interface AppDownLoadType {
        int FTP = 0;
        int Server = 1;
    }

    /**
     * Pairs the app's OBW measurement index with the index the protocol uses, and the two orders
     * are reversed: Single is app 0 but protocol 1, CA is app 1 but protocol 0.
     */
    public enum OBWMeasureType {
        Single(0, "Single", 1),
        CA(1, "CA", 0);

        public final int idx;
        public final String name;
        public final int protocolDescriptionIdx;

        OBWMeasureType(int idx, String name, int protocolDescriptionIdx) {
            this.idx = idx;
            this.name = name;
            this.protocolDescriptionIdx = protocolDescriptionIdx;
        }

        /**
         * Linear search by app index; an index that no constant has returns 0, which is CA's
         * protocol value.
         */
        public static int getProtocolIdxByAppIdx(int appIdx) {
            int pIdx = 0;
            for(OBWMeasureType obwMType : OBWMeasureType.values()) {
                if(obwMType.idx == appIdx) {
                    pIdx = obwMType.protocolDescriptionIdx;
                    break;
                }
            }
            return pIdx;
        }
    }

    /**
     * WCDMA band table with uplink and downlink start and stop in Hz. idx is a running 0..21
     * position, not the band number, so _19 has idx 15. A band with no uplink range uses 0 to
     * 100,000,000,000 Hz as its uplink span, as _32 does, and None uses that span for both
     * directions.
     */
    public enum BandNumberWCDMA {
        None(0, "NONE",                 0, 100000000000L, 0, 100000000000L),
        _1(1, "I",                      1920000000L, 1980000000L, 2110000000L, 2170000000L),           //Band 1
        _2(2, "II",                     1850000000L, 1910000000L, 1930000000L, 1990000000L),           //Band 2
        _3(3, "III",                    1710000000L, 1785000000L, 1805000000L, 1880000000L),           //Band 3
        _4(4, "IV",                     1710000000L, 1755000000L, 2110000000L, 2155000000L),           //Band 4
        _5(5, "V",                      823000000L,  849000000L,  869000000L,  894000000L),            //Band 5
        _6(6, "VI",                     830000000L,  840000000L,  875000000L,  885000000L),            //Band 6
        _7(7, "VII",                    2500000000L, 2570000000L, 2620000000L, 2690000000L),           //Band 7
        _8(8, "VIII",                   880000000L,  915000000L,  925000000L,  960000000L),            //Band 8
        _9(9, "IX",                     1749900000L, 1784900000L, 1844900000L, 1879900000L),           //Band 9
        _10(10, "X",                    1710000000L, 1770000000L, 2110000000L, 2170000000L),           //Band 10
        _11(11, "XI",                   1427900000L, 1447900000L, 1475900000L, 1495900000L),           //Band 11
        _12(12, "XII",                  699000000L,  716000000L,  729000000L,  746000000L),            //Band 12
        _13(13, "XIII",                 777000000L,  787000000L,  746000000L,  756000000L),            //Band 13
        _14(14, "XIV",                  788000000L,  798000000L,  758000000L,  768000000L),            //Band 14
        _19(15, "XIX",                  830000000L,  845000000L,  875000000L,  890000000L),            //Band 19
        _20(16, "XX",                   832000000L,  862000000L,  791000000L,  821000000L),            //Band 20
        _21(17, "XXI",                  1447900000L, 1462900000L, 1495900000L, 1510900000L),           //Band 21
        _22(18, "XXII",                 3410000000L, 3490000000L, 3510000000L, 3590000000L),           //Band 22
        _25(19, "XXV",                  1850000000L, 1915000000L, 1930000000L, 1995000000L),           //Band 25
        _26(20, "XXVI",                 814000000L,  849000000L,  859000000L,  894000000L),            //Band 26
        _32(21, "XXXII",                0L,          100000000000L, 1452000000L, 1496000000L);         //Band 32

        private int idx;
        private String bandName;
        private long ulStartFreq;
        private long ulStopFreq;
        private long dlStartFreq;
        private long dlStopFreq;

        public int getIdx() {
            return idx;
        }
        public String getBandName() {
            return bandName;
        }
        public long getUlStartFreq() {
            return ulStartFreq;
        }
        public long getUlStopFreq() {
            return ulStopFreq;
        }
        public long getDlStartFreq() {
            return dlStartFreq;
        }
        public long getDlStopFreq() {
            return dlStopFreq;
        }

        BandNumberWCDMA(int idx, String bandName, long ulStartFreq, long ulStopFreq, long dlStartFreq, long dlStopFreq) {
            this.idx = idx;
            this.bandName = bandName;
            this.ulStartFreq = ulStartFreq;
            this.ulStopFreq = ulStopFreq;
            this.dlStartFreq = dlStartFreq;
            this.dlStopFreq = dlStopFreq;
        }
    }

    /**
     * LTE band table with the same layout plus a duplex mode in IDuplex codes: 1 FDD, 2 TDD, and 5
     * for the last two bands. idx is a running 0..71 position unrelated to the band number, so
     * _231 sits at 21 between bands 22 and 25. Downlink-only bands use 0 to 100 GHz as the uplink
     * range.
     */
    public enum BandNumberLTE {
        None(0, "NONE",                 0L,          100000000000L, 0L,          100000000000L, 0),
        _1(1, "1",                      1920000000L, 1980000000L, 2110000000L, 2170000000L, 1),        //Band 1
        _2(2, "2",                      1850000000L, 1910000000L, 1930000000L, 1990000000L, 1),        //Band 2
        _3(3, "3",                      1710000000L, 1785000000L, 1805000000L, 1880000000L, 1),        //Band 3
        _4(4, "4",                      1710000000L, 1755000000L, 2110000000L, 2155000000L, 1),        //Band 4
        _5(5, "5",                      824000000L,  849000000L,  869000000L,  894000000L,  1),        //Band 5
        _6(6, "6",                      830000000L,  840000000L,  875000000L,  885000000L,  1),        //Band 6
        _7(7, "7",                      2500000000L, 2570000000L, 2620000000L, 2690000000L, 1),        //Band 7
        _8(8, "8",                      880000000L,  915000000L,  925000000L,  960000000L,  1),        //Band 8
        _9(9, "9",                      1749900000L, 1784900000L, 1844900000L, 1879900000L, 1),        //Band 9
        _10(10, "10",                   1710000000L, 1770000000L, 2110000000L, 2170000000L, 1),        //Band 10
        _11(11, "11",                   1427900000L, 1447900000L, 1475900000L, 1495900000L, 1),        //Band 11
        _12(12, "12",                   699000000L,  716000000L,  729000000L,  746000000L,  1),        //Band 12
        /**
         * Columns are not ordered by frequency: band 13 lists a downlink range below its uplink
         * range.
         */
        _13(13, "13",                   777000000L,  787000000L,  746000000L,  756000000L,  1),        //Band 13
        _14(14, "14",                   788000000L,  798000000L,  758000000L,  768000000L,  1),        //Band 14
        _17(15, "17",                   704000000L,  716000000L,  734000000L,  746000000L,  1),        //Band 17
        _18(16, "18",                   815000000L,  830000000L,  860000000L,  875000000L,  1),        //Band 18
        _19(17, "19",                   830000000L,  845000000L,  875000000L,  890000000L,  1),        //Band 19
        _20(18, "20",                   832000000L,  862000000L,  791000000L,  821000000L,  1),        //Band 20
        _21(19, "21",                   1447900000L, 1462900000L, 1495900000L, 1510900000L, 1),        //Band 21
        _22(20, "22",                   3410000000L, 3490000000L, 3510000000L, 3590000000L, 1),        //Band 22
        _231(21, "231",                 2000000000L, 2020000000L, 2180000000L, 2200000000L, 1),        //Band 231
        _249(22, "249",                 1626500000L, 1660500000L, 1525000000L, 1559000000L, 1),        //Band 249
        _25(23, "25",                   1850000000L, 1915000000L, 1930000000L, 1995000000L, 1),        //Band 25
        _26(24, "26",                   814000000L,  849000000L,  859000000L,  894000000L,  1),        //Band 26
        _27(25, "27",                   807000000L,  824000000L,  852000000L,  869000000L,  1),        //Band 27
        _28(26, "28",                   703000000L,  748000000L,  758000000L,  803000000L,  1),        //Band 28
        _29(27, "29",                   0L,          100000000000L, 717000000L, 728000000L,  1),        //Band 29
        _30(28, "30",                   2305000000L, 2315000000L, 2350000000L, 2360000000L, 1),        //Band 30
        _31(29, "31",                   452500000L,  457500000L,  462500000L,  467500000L,  1),        //Band 31
        _32(30, "32",                   0L,          100000000000L, 1452000000L, 1496000000L, 1),       //Band 32
        _33(31, "33",                   1900000000L, 1920000000L, 1900000000L, 1920000000L, 2),        //Band 33
        _34(32, "34",                   2010000000L, 2025000000L, 2010000000L, 2025000000L, 2),        //Band 34
        _35(33, "35",                   1850000000L, 1910000000L, 1850000000L, 1910000000L, 2),        //Band 35
        _36(34, "36",                   1930000000L, 1990000000L, 1930000000L, 1990000000L, 2),        //Band 36
        _37(35, "37",                   1910000000L, 1930000000L, 1910000000L, 1930000000L, 2),        //Band 37
        _38(36, "38",                   2570000000L, 2620000000L, 2570000000L, 2620000000L, 2),        //Band 38
        _39(37, "39",                   1880000000L, 1920000000L, 1880000000L, 1920000000L, 2),        //Band 39
        _40(38, "40",                   2300000000L, 2400000000L, 2300000000L, 2400000000L, 2),        //Band 40
        _41(39, "41",                   2496000000L, 2690000000L, 2496000000L, 2690000000L, 2),        //Band 41
        _42(40, "42",                   3400000000L, 3600000000L, 3400000000L, 3600000000L, 2),        //Band 42
        _43(41, "43",                   3600000000L, 3800000000L, 3600000000L, 3800000000L, 2),        //Band 43
        _44(42, "44",                   703000000L,  803000000L,  703000000L,  803000000L,  2),        //Band 44
        _45(43, "45",                   1447000000L, 1467000000L, 1447000000L, 1467000000L, 2),        //Band 45
        _46(44, "46",                   5150000000L, 5925000000L, 5150000000L, 5925000000L, 2),        //Band 46
        _47(45, "47",                   5855000000L, 5925000000L, 5855000000L, 5925000000L, 2),        //Band 47
        _48(46, "48",                   3550000000L, 3700000000L, 3550000000L, 3700000000L, 2),        //Band 48
        _49(47, "49",                   3550000000L, 3700000000L, 3550000000L, 3700000000L, 2),        //Band 49
        _50(48, "50",                   1432000000L, 1517000000L, 1432000000L, 1517000000L, 2),        //Band 50
        _51(49, "51",                   1427000000L, 1432000000L, 1427000000L, 1432000000L, 2),        //Band 51
        _52(50, "52",                   3300000000L, 3400000000L, 3300000000L, 3400000000L, 2),        //Band 52
        _53(51, "53",                   2483500000L, 2495000000L, 2483500000L, 2495000000L, 2),        //Band 53
        _54(52, "54",                   1670000000L, 1675000000L, 1670000000L, 1675000000L, 2),        //Band 54
        _65(53, "65",                   1920000000L, 2010000000L, 2110000000L, 2200000000L, 1),        //Band 65
        _66(54, "66",                   1710000000L, 1780000000L, 2110000000L, 2200000000L, 1),        //Band 66
        _67(55, "67",                   0L,          100000000000L, 738000000L, 758000000L,  1),        //Band 67
        _68(56, "68",                   698000000L,  728000000L,  753000000L,  783000000L,  1),        //Band 68
        _69(57, "69",                   0L,          100000000000L, 2570000000L, 2620000000L, 1),       //Band 69
        _70(58, "70",                   1695000000L, 1710000000L, 1995000000L, 2020000000L, 1),        //Band 70
        _71(59, "71",                   663000000L,  698000000L,  617000000L,  652000000L,  1),        //Band 71
        _72(60, "72",                   451000000L,  456000000L,  461000000L,  466000000L,  1),        //Band 72
        _73(61, "73",                   450000000L,  455000000L,  460000000L,  465000000L,  1),        //Band 73
        _74(62, "74",                   1427000000L, 1470000000L, 1475000000L, 1518000000L, 1),        //Band 74
        _75(63, "75",                   0L,          100000000000L, 1432000000L, 1517000000L, 1),       //Band 75
        _76(64, "76",                   0L,          100000000000L, 1427000000L, 1432000000L, 1),       //Band 76
        _85(65, "85",                   698000000L,  716000000L,  728000000L,  746000000L,  1),        //Band 85
        _87(66, "87",                   410000000L,  415000000L,  420000000L,  425000000L,  1),        //Band 87
        _88(67, "88",                   412000000L,  417000000L,  422000000L,  427000000L,  1),        //Band 88
        _103(68, "103",                 787000000L,  788000000L,  757000000L,  758000000L,  1),        //Band 103
        _106(69, "106",                 896000000L,  901000000L,  935000000L,  940000000L,  1),        //Band 106
        _107(70, "107",                 0L,          100000000000L, 612000000L, 652000000L,  5),        //Band 107
        _108(71, "108",                 0L,          100000000000L, 470000000L, 698000000L,  5);        //Band 108

        private int idx;
        private String bandName;
        private long ulStartFreq;
        private long ulStopFreq;
        private long dlStartFreq;
        private long dlStopFreq;
        private int duplexMode;

        public int getIdx() {
            return idx;
        }
        public String getBandName() {
            return bandName;
        }
        public long getUlStartFreq() {
            return ulStartFreq;
        }
        public long getUlStopFreq() {
            return ulStopFreq;
        }
        public long getDlStartFreq() {
            return dlStartFreq;
        }
        public long getDlStopFreq() {
            return dlStopFreq;
        }
        public int getDuplexMode() {
            return duplexMode;
        }

        BandNumberLTE(int idx, String bandName, long ulStartFreq, long ulStopFreq, long dlStartFreq, long dlStopFreq,
                int duplexMode) {
            this.idx = idx;
            this.bandName = bandName;
            this.ulStartFreq = ulStartFreq;
            this.ulStopFreq = ulStopFreq;
            this.dlStartFreq = dlStartFreq;
            this.dlStopFreq = dlStopFreq;
            this.duplexMode = duplexMode;
        }
    }

    /**
     * NR band table; duplexMode follows the comment on that field. Mode 4 entries use 0 to 100 GHz
     * as the downlink range, and mode 3 entries use it as the uplink range.
     */
    public enum BandNumberNR {
        None(0, "NONE", 0, 100000000000L, 0, 100000000000L, 0),
        _n1(1, "n1", 1920000000L, 1980000000L, 2110000000L, 2170000000L, 1),
        _n2(2, "n2", 1850000000L, 1910000000L, 1930000000L, 1990000000L, 1),
        _n3(3, "n3", 1710000000L, 1785000000L, 1805000000L, 1880000000L, 1),
        _n5(4, "n5", 824000000L, 849000000L, 869000000L, 894000000L, 1),
        _n7(5, "n7", 2500000000L, 2570000000L, 2620000000L, 2690000000L, 1),
        _n8(6, "n8", 880000000L, 915000000L, 925000000L, 960000000L, 1),
        _n12(7, "n12", 699000000L, 716000000L, 729000000L, 746000000L, 1),
        _n13(8, "n13", 777000000L, 787000000L, 746000000L, 756000000L, 1),
        _n14(9, "n14", 788000000L, 798000000L, 758000000L, 768000000L, 1),
        _n18(10, "n18", 815000000L, 830000000L, 860000000L, 875000000L, 1),
        _n20(11, "n20", 832000000L, 862000000L, 791000000L, 821000000L, 1),
        _n24(12, "n24", 1626500000L, 1660500000L, 1525000000L, 1559000000L, 1),
        _n25(13, "n25", 1850000000L, 1915000000L, 1930000000L, 1995000000L, 1),
        _n26(14, "n26", 814000000L, 849000000L, 859000000L, 894000000L, 1),
        _n28(15, "n28", 703000000L, 748000000L, 758000000L, 803000000L, 1),
        _n29(16, "n29", 0, 100000000000L, 717000000L, 728000000L, 3),
        _n30(17, "n30", 2305000000L, 2315000000L, 2350000000L, 2360000000L, 1),
        _n31(18, "n31", 452500000L, 457500000L, 462500000L, 467500000L, 1),
        _n34(19, "n34", 2010000000L, 2025000000L, 2010000000L, 2025000000L, 2),
        _n38(20, "n38", 2570000000L, 2620000000L, 2570000000L, 2620000000L, 2),
        _n39(21, "n39", 1880000000L, 1920000000L, 1880000000L, 1920000000L, 2),
        _n40(22, "n40", 2300000000L, 2400000000L, 2300000000L, 2400000000L, 2),
        _n41(23, "n41", 2496000000L, 2690000000L, 2496000000L, 2690000000L, 2),
        _n46(24, "n46", 5150000000L, 5925000000L, 5150000000L, 5925000000L, 2),
        _n48(25, "n48", 3550000000L, 3700000000L, 3550000000L, 3700000000L, 2),
        _n50(26, "n50", 1432000000L, 1517000000L, 1432000000L, 1517000000L, 2),
        _n51(27, "n51", 1427000000L, 1432000000L, 1427000000L, 1432000000L, 2),
        _n53(28, "n53", 2483500000L, 2495000000L, 2483500000L, 2495000000L, 2),
        _n54(29, "n54", 1670000000L, 1675000000L, 1670000000L, 1675000000L, 2),
        _n65(30, "n65", 1920000000L, 2010000000L, 2110000000L, 2200000000L, 1),
        _n66(31, "n66", 1710000000L, 1780000000L, 2110000000L, 2200000000L, 1),
        _n67(32, "n67", 0, 100000000000L, 738000000L, 758000000L, 3),
        _n70(33, "n70", 1695000000L, 1710000000L, 1995000000L, 2020000000L, 1),
        _n71(34, "n71", 663000000L, 698000000L, 617000000L, 652000000L, 1),
        _n72(35, "n72", 451000000L, 456000000L, 461000000L, 466000000L, 1),
        _n74(36, "n74", 1427000000L, 1470000000L, 1475000000L, 1518000000L, 1),
        _n75(37, "n75", 0, 100000000000L, 1432000000L, 1517000000L, 3),
        _n76(38, "n76", 0, 100000000000L, 1427000000L, 1432000000L, 3),
        _n77(39, "n77", 3300000000L, 4200000000L, 3300000000L, 4200000000L, 2),
        _n78(40, "n78", 3300000000L, 3800000000L, 3300000000L, 3800000000L, 2),
        _n79(41, "n79", 4400000000L, 5000000000L, 4400000000L, 5000000000L, 2),
        _n80(42, "n80", 1710000000L, 1785000000L, 0L, 100000000000L, 4),
        _n81(43, "n81", 880000000L, 915000000L, 0L, 100000000000L, 4),
        _n82(44, "n82", 832000000L, 862000000L, 0L, 100000000000L, 4),
        _n83(45, "n83", 703000000L, 748000000L, 0L, 100000000000L, 4),
        _n84(46, "n84", 1920000000L, 1980000000L, 0L, 100000000000L, 4),
        _n85(47, "n85", 698000000L, 716000000L, 728000000L, 746000000L, 1),
        _n86(48, "n86", 1710000000L, 1780000000L, 0L, 100000000000L, 4),
        _n89(49, "n89", 824000000L, 849000000L, 0L, 100000000000L, 4),
        _n90(50, "n90", 2496000000L, 2690000000L, 2496000000L, 2690000000L, 2),
        _n91(51, "n91", 832000000L, 862000000L, 1427000000L, 1432000000L, 1),
        _n92(52, "n92", 832000000L, 862000000L, 1432000000L, 1517000000L, 1),
        _n93(53, "n93", 880000000L, 915000000L, 1427000000L, 1432000000L, 1),
        _n94(54, "n94", 880000000L, 915000000L, 1432000000L, 1517000000L, 1),
        _n95(55, "n95", 2010000000L, 2025000000L, 0L, 100000000000L, 4),
        _n96(56, "n96", 5925000000L, 7125000000L, 5925000000L, 7125000000L, 2),
        _n97(57, "n97", 2300000000L, 2400000000L, 0L, 100000000000L, 4),
        _n98(58, "n98", 1880000000L, 1920000000L, 0L, 100000000000L, 4),
        _n99(59, "n99", 1626500000L, 1660500000L, 0L, 100000000000L, 4),
        _n100(60, "n100", 874400000L, 880000000L, 919400000L, 925000000L, 1),
        _n101(61, "n101", 1900000000L, 1910000000L, 1900000000L, 1910000000L, 2),
        _n102(62, "n102", 5925000000L, 6425000000L, 5925000000L, 6425000000L, 2),
        _n104(63, "n104", 6425000000L, 7125000000L, 6425000000L, 7125000000L, 2),
        _n105(64, "n105", 663000000L, 703000000L, 612000000L, 652000000L, 1),
        _n106(65, "n106", 896000000L, 901000000L, 935000000L, 940000000L, 1),
        _n109(66, "n109", 703000000L, 733000000L, 1432000000L, 1517000000L, 1),
        /**
         * The seven entries from _n257 onward all carry the band name "n0", so getBandName cannot
         * tell them apart; their ranges lie between 24.25 GHz and 71 GHz.
         */
        _n257(67, "n0", 26500000000L, 29500000000L, 26500000000L, 29500000000L, 2),
        _n258(68, "n0", 24250000000L, 27500000000L, 24250000000L, 27500000000L, 2),
        _n259(69, "n0", 39500000000L, 43500000000L, 39500000000L, 43500000000L, 2),
        _n260(70, "n0", 37000000000L, 40000000000L, 37000000000L, 40000000000L, 2),
        _n261(71, "n0", 27500000000L, 28350000000L, 27500000000L, 28350000000L, 2),
        _n262(72, "n0", 47200000000L, 48200000000L, 47200000000L, 48200000000L, 2),
        _n263(73, "n0", 57000000000L, 71000000000L, 57000000000L, 71000000000L, 2);

        private int idx;
        private String bandName;
        private long ulStartFreq;
        private long ulStopFreq;
        private long dlStartFreq;
        private long dlStopFreq;
        private int duplexMode; // 1 : FDD, 2 : TDD, 3 : SDL, 4 : SUL

        public int getIdx() {
            return idx;
        }

        public String getBandName() {
            return bandName;
        }

        public long getUlStartFreq() {
            return ulStartFreq;
        }

        public long getUlStopFreq() {
            return ulStopFreq;
        }

        public long getDlStartFreq() {
            return dlStartFreq;
        }

        public long getDlStopFreq() {
            return dlStopFreq;
        }

        public int getDuplexMode() {
            return duplexMode;
        }

        BandNumberNR(int idx, String bandName, long ulStartFreq, long ulStopFreq, long dlStartFreq, long dlStopFreq, int duplexMode) {
            this.idx = idx;
            this.bandName = bandName;
            this.ulStartFreq = ulStartFreq;
            this.ulStopFreq = ulStopFreq;
            this.dlStartFreq = dlStartFreq;
            this.dlStopFreq = dlStopFreq;
            this.duplexMode = duplexMode;
        }
    }

    /**
     * Short band list whose idx equals declaration order, with None last at idx 10.
     */
    public enum BandNumber {
        N78(0, "n78"),
        B1(1, "B1"),
        B2(2, "B2"),
        B3(3, "B3"),
        B4(4, "B4"),
        B5(5, "B5"),
        B6(6, "B6"),
        B7(7, "B7"),
        B8(8, "B8"),
        B9(9, "B9"),
        None(10, "NONE"),
        ;

        private int idx;
        private String bandName;

        BandNumber(int idx, String bandName) {
            this.idx = idx;
            this.bandName = bandName;
        }

        public int getIdx() {
            return idx;
        }

        public String getBandName() {
            return bandName;
        }
    }

    /**
     * Component carrier indices 0..3, the same span as LTE_CA.ccIdxMin to ccIdxMax.
     */
    public enum CarrierIndex {
        CC1(0),
        CC2(1),
        CC3(2),
        CC4(3),
        ;

        public final int idx;

        CarrierIndex(int idx) {
            this.idx = idx;
        }
    }

    /**
     * Values are not contiguous: 40, 80 and 160 ms use 4, 8 and 16, not 3, 4 and 5.
     */
    public interface NR_SSB_Periodicity {
        public static final int _5ms = 0;
        public static final int _10ms = 1;
        public static final int _20ms = 2;
        public static final int _40ms = 4;
        public static final int _80ms = 8;
        public static final int _160ms = 16;
    }

    /**
     * idx 0 is Network, 1..10 are the E-TM models and 21..30 the CM models, leaving 11..20 unused;
     * nameStr holds the display text.
     */
    public enum LTE_AnalyzerType {
        Network(0, "Network"),
        ETM_1_1(1, "E-TM 1.1"),
        ETM_1_2(2, "E-TM 1.2"),
        ETM_2(3, "E-TM 2"),
        ETM_2_a(4, "E-TM 2a"),
        ETM_2_b(5, "E-TM 2b"),
        ETM_3_1(6, "E-TM 3.1"),
        ETM_3_1a(7, "E-TM 3.1a"),
        ETM_3_1b(8, "E-TM 3.1b"),
        ETM_3_2(9, "E-TM 3.2"),
        ETM_3_3(10, "E-TM 3.3"),
        CM_1_1(21, "CM 1.1"),
        CM_1_2(22, "CM 1.2"),
        CM_2(23, "CM 2"),
        CM_2_a(24, "CM 2a"),
        CM_2_b(25, "CM 2b"),
        CM_3_1(26, "CM 3.1"),
        CM_3_1a(27, "CM 3.1a"),
        CM_3_1b(28, "CM 3.1b"),
        CM_3_2(29, "CM 3.2"),
        CM_3_3(30, "CM 3.3"),
        ;

        public final int idx;
        public final String nameStr;

        LTE_AnalyzerType(int idx, String name) {
            this.idx = idx;
            this.nameStr = name;
        }
    }

    public interface TaskConst {
        /**
         * Korean file names and spreadsheet column titles. The two FORMAT strings take one and two
         * %s arguments respectively in String.format.
         */
        public static final String FILE_NAME_1 = "국소전체.xlsx";
        public static final String FILE_NAME_2_FORMAT = "5G특화망현장점검_배정업무_%s.xlsx";
        public static final String FILE_NAME_3_FORMAT = "5G특화망현장점검_배정업무_%s_%s.xlsx";

        public static final String LOCATION_SEOUL = "서울특별시";
        public static final String LOCATION_BUSAN = "부산광역시";
        public static final String LOCATION_DAEGU = "대구광역시";
        public static final String LOCATION_INCHEON = "인천광역시";
        public static final String LOCATION_GWANGJU = "광주광역시";
        public static final String LOCATION_DAEJEON = "대전광역시";
        public static final String LOCATION_ULSAN = "울산광역시";

        public static final String LOCATION_SEJONG = "세종특별자치시";
        public static final String LOCATION_GYEONGGIDO = "경기도";
        public static final String LOCATION_GANGWONDO = "강원도";
        public static final String LOCATION_CHUNGCHEONG_BUKDO = "충청북도";
        public static final String LOCATION_CHUNGCHEONG_NAMDO = "충청남도";
        public static final String LOCATION_JEOLLABUK_BUKDO = "전라북도";
        public static final String LOCATION_JEOLLABUK_NAMDO = "전라남도";
        public static final String LOCATION_GYEONGSANG_BUKDO = "경상북도";
        public static final String LOCATION_GYEONGSANG_NAMDO = "경상남도";
        public static final String LOCATION_JEJU = "제주도특별자치도";

        public static final String TITLE_ASSIGNED_DATE = "할당일자";
        public static final String TITLE_ASSIGNED_BAND = "할당대역";
        public static final String TITLE_GOAL_CODE = "목적사항코드";
        public static final String TITLE_FACILITY_NAME = "시설자명";
        public static final String TITLE_DIVISION = "부서";
        public static final String TITLE_PERMISSION_NUMBER = "허가번호";
        public static final String TITLE_PERMISSION_DATE = "허가일자";
        public static final String TITLE_STATION_ID = "PCI";
        public static final String TITLE_AUTH_NUMBER = "인증번호";
        public static final String TITLE_VENDOR = "제조사";
        public static final String TITLE_CALL_NAME = "호출명칭";
        public static final String TITLE_VERIFICATION_NUMBER = "형식검정번호";
        public static final String TITLE_SHARED_NETWORK = "공동망여부";
        public static final String TITLE_SHARED_NETWORK_BAND = "공동망대역";
        public static final String TITLE_DEVICE_COUNT = "장치수";
        public static final String TITLE_MEAS_BAND = "측정대역";
        public static final String TITLE_CONFIG_SPECIAL = "Config : Special";
        public static final String TITLE_CONFIG_UL = "Config : UL";
        public static final String TITLE_CONFIG_DL = "Config : DL";
        public static final String TITLE_AERIAL_TYPE = "공중선주설치형태";
        public static final String TITLE_ANTENNA_COUNT = "안테나";
        public static final String TITLE_OUTPUT = "출력";
        public static final String TITLE_CENTER_FREQ = "대표주파수";
        public static final String TITLE_WEEK = "계획주차";
        public static final String TITLE_ADDRESS = "변환주소";
        public static final String TITLE_LATITUDE = "설치경도";
        public static final String TITLE_LONGITUDE = "설치위도";
        public static final String TITLE_LOCATION_SI_DO = "설치장소_시도";
        public static final String TITLE_LOCATION_SI_GU_GUN = "설치장소_시구군";
        public static final String TITLE_POSTAL_CODE = "우편번호";
        public static final String TITLE_COMPLETED_DATE = "준공검사일자";
        public static final String TITLE_STATUS = "점검상태";
        public static final String TITLE_LOCATION = "설치장소";
        public static final String TITLE_NOTE = "비고";
        public static final String TITLE_TEST_TYPE = "검사유형";
        public static final String TITLE_FILE_NAME = "파일명";
        public static final String TITLE_BAND_WIDTH = "대역폭";
        public static final String TITLE_SSB_FREQ = "SSB주파수";
        public static final String TITLE_SPREAD_TYPE = "전파형식";

        public static final String STATUS_COMPLETE = "완료";
        public static final String STATUS_INCOMPLETE = "미완료";
    }

    public interface testType {
        public static final int init = 0;
        public static final int Add = 1;
        public static final int Retest = 2;
    }

    public interface ServiceState {
        public static final int None = 0;
        public static final int Wait = 1;
        public static final int Processing = 2;
        public static final int Prepaire = 3;
    }

    /**
     * Fail 0, Pass 1 and None 2 are contiguous; Timeout sits apart at 9.
     */
    public interface MeasResult {
        public static final int Fail = 0;
        public static final int Pass = 1;
        public static final int None = 2;

        public static final int Timeout = 9;
    }

    /**
     * The request codes in this interface are 1, 2, 3, 22, 100 and 101.
     */
    public interface ActivityRequestCode {
        int RECORD_REQUEST_CODE = 22;
        int CAPTURE_REQUEST_CODE = 100;
        int IGNORE_BATTERY_OPTIMIZATIONS = 101;
        int BT_REQUEST_ENABLE = 1;
        int BT_MESSAGE_READ = 2;
        int BT_CONNECTING_STATUS = 3;

    }

    public enum CustomKeypadValueUnitType {
        HZ,
        INT,
        EVEN_INT,
        TIME_US,
        TIME_MS,
        DOUBLE,
        dB,
        dBM,
        DISTANCE_M,
        TIME_NS,
        TIME_Sec;
    }

    /**
     * Operator codes start at 0, with -1 for none; the manufacturer codes are a separate numbering
     * that also starts at 0.
     */
    public interface GLOBAL_AUTO_TEST {
        int NONE = -1;
        int OPERATOR_SKT = 0;
        int OPERATOR_KT = 1;
        int OPERATOR_LGU = 2;

        int MANUFACTURE_SAMSUNG = 0;
        int MANUFACTURE_NOKIA = 1;
        int MANUFACTURE_HUAWEI = 2;
        int MANUFACTURE_ERICSSON = 2;
    }

    public interface FW_FPGA_Mode {
        int NORMAL = 0;
        int ANALYSIS = 1;
    }

    /**
     * WAIT is -1, outside the 0..2 result codes.
     */
    public interface IniFileUpdateStatus {
        int WAIT = -1;
        int LATEST_VERSION = 0;
        int UPDATE_COMPLETE = 1;
        int FAIL = 2;
    }

    public interface BatteryState {
        int NOT_DEFINE = -1;
        int BATTERY_NONE = 0;
        int BATTERY_CHARGING = 1;
        int BATTERY_CHARGING_COMPLETE = 2;
        int BATTERY_DISCHARGING = 3;
    }

    /**
     * Two UI languages, each with a numeric index and a locale code.
     */
    public enum Language {
        ENGLISH (0, "en"),
        KOREAN (1, "ko");

        private final int idx;
        private final String locale;

        Language(int idx, String locale) {
            this.idx = idx;
            this.locale = locale;
        }

        public int getIdx() {
            return idx;
        }

        public String getLocale() {
            return locale;
        }

        /**
         * Linear search by index; an unknown index falls back to "en".
         */
        public static String getLocaleByIdx(int idx) {
            for (Language lang : Language.values()) {
                if (lang.idx == idx) {
                    return lang.locale;
                }
            }
            return ENGLISH.locale;
        }

        /**
         * Exact, case-sensitive match on the locale code. "EN", null or an unknown code all return
         * 0 (English), because equals(null) returns false instead of throwing.
         */
        public static int getIdxByLocale(String locale) {
            for (Language lang : Language.values()) {
                if (lang.locale.equals(locale)) {
                    return lang.idx;
                }
            }
            return ENGLISH.idx;
        }
    }

    public interface NR5G_EIRP_Param_Define {
        int MEAS_MODE_QUICK = 0;
        int MEAS_MODE_PATTERN = 1;

        int RX_POWER_RSSI = 0;
    }

    public interface MeasSweepMode {
        int MEAS_CONTINUE = 0;
        int MEAS_SINGLE = 1;
    }

    public interface PCI_SCAN_ReplayProcess {
        int NONE = 0;
        int PLAY = 1;
        int PAUSE = 2;
    }

    public interface GlobalLoggingCMD {
        int INIT = 0;
        int PROCESSING = 1;
        int END = 2;
        int UPLOAD = 3;
        int END_N_UPLOAD = 4;
        int CANCEL = 5;
        int DOWNLOAD = 6;
    }

    /**
     * Logging types with a display name and a mode index equal to declaration order.
     */
    public enum GlobalLoggingType {
        AUTO("Auto", 0),
        LTE_CS("LTE CS", 1),
        NR_CS("5G CS", 2),
        MANUAL("MANUAL", 3);

        private String typeName;
        private int modeIdx;

        GlobalLoggingType(String typeName, int modeIdx) {
            this.typeName = typeName;
            this.modeIdx = modeIdx;
        }

        public String getName() {
            return typeName;
        }

        /**
         * Matches the display name exactly, so "Auto" finds AUTO but "auto" does not; unmatched or
         * null names return AUTO.
         */
        public static GlobalLoggingType getTypeByName(String typeName) {
            for (GlobalLoggingType type : GlobalLoggingType.values()) {
                if (type.getName().equals(typeName))
                    return type;
            }
            return AUTO;
        }

        public int getModeIdx() {
            return this.modeIdx;
        }
    }

    public enum CloudModeType {
        AUTO("Auto", 0),
        MANUAL("MANUAL", 1),
        PCI("PCI", 2);

        private String typeName;
        private int modeIdx;

        CloudModeType(String typeName, int modeIdx) {
            this.typeName = typeName;
            this.modeIdx = modeIdx;
        }

        public String getName() {
            return typeName;
        }

        /**
         * Same lookup rule as GlobalLoggingType.getTypeByName, with AUTO as the fallback.
         */
        public static CloudModeType getTypeByName(String typeName) {
            for (CloudModeType type : CloudModeType.values()) {
                if (type.getName().equals(typeName))
                    return type;
            }
            return AUTO;
        }

        public int getModeIdx() {
            return this.modeIdx;
        }
    }

    /**
     * The 10 and 40 MHz choices are 0 and 1, with a manual choice at 2.
     */
    public interface NR5G_SE_Carrier_F_OBUE {
        int _10MHZ = 0;
        int _40MHZ = 1;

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
        /**
         * Index 3 is a second 60 kHz entry (SubCarrierSpacingExtended60K), so 120 kHz is 4, not 3.
         */
        int SubCarrierSpacing15K      = 0;
        int SubCarrierSpacing30K      = 1;
        int SubCarrierSpacing60K      = 2;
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

    /**
     * The device codes skip 1: the values are -1, 0, 2, 3 and 4.
     */
    public interface DeviceType {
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
         * _A and _B are 1 and 2, with _Manual at 0. The two limit arrays below hold four values
         * each. As interface fields their references are final, but any caller can overwrite their
         * elements.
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
         * NONE is -1, so the four real states stay at 0..3.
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

    /**
     * Test types with an English display name (also kept as enName) and a Korean name. toIndex is
     * one-based, so STATION is 1 and INDIVIDUAL is 3. setName changes the shared display string
     * for every user of the constant, while enName keeps the constructor text.
     */
    public enum TEST_TYPE{
        //@formatter:off
        STATION("Station Test","무선국 시험"),
        ACCEPTANCE("Acceptance Test","인수 시험"),
        INDIVIDUAL("Individual Test","개별 시험");
        //@formatter:on

        String displayStr;
        String enName, koName;

        TEST_TYPE(String disp, String ko){
            displayStr = disp;
            this.enName = disp;
            this.koName = ko;
        }

        /**
         * Replaces the text returned by getName and used by getTargetDisplayName and
         * GetAutoTestType; the English and Korean names used for matching stay unchanged.
         */
        public void setName(String name){
            displayStr = name;
        }

        public String getName(){
            return displayStr;
        }

        public int toIndex(){
            return this.ordinal()+1;
        }

        /**
         * Finds a type by its one-based index; 0 or any index above 3 returns null.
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
         * Checks whether the given text is a substring of each type's English or Korean name and
         * returns the first word of the matching type's current display name; "Accept" gives
         * "Acceptance". The loop does not stop at a match, so the last matching type wins, and an
         * empty string matches all three and yields "Individual". No match gives an empty string.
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
         * True when the text is a substring of any English or Korean name, so partial input such
         * as "Test" also passes.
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
         * Same substring rule as getTargetDisplayName, but returns the one-based index. "Test"
         * matches all three types and returns 3; no match returns 1 (STATION).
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

        /**
         * Current display name for a one-based index, or an empty string when none matches.
         */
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
     * Station types with a mutable display name; here toIndex is zero-based, unlike in TEST_TYPE.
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
         * Returns null when no constant has the zero-based index.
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
         * Exact match against the current display names, so the result follows any earlier setName
         * call.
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
        /**
         * toIndex is ordinal + 1, so v1.0 is 1, v5.8 is 9 and UNDEFINED is 10.
         */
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

        public int toIndex(){
            return this.ordinal()+1;
        }

        /**
         * Unknown indices, 0 included, return UNDEFINED rather than null.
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
        /**
         * toIndex is ordinal + 2, so numbering starts at 2: v1.1 is 2, v1.3a is 5 and UNDEFINED is
         * 6.
         */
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

        public int toIndex(){
            return this.ordinal()+2;
        }

        /**
         * Indices 0 and 1 match no constant and return UNDEFINED.
         */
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
        /**
         * Shares its label with FW_CAL_VERSION_7GHZ, so only the value tells the two apart.
         */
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
     * Lower-case hexadecimal with no prefix or padding: FW_CAL_VERSION_OLD gives "43414c00" and
     * UNDEFINED gives "0".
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
     * toIndex here is the plain ordinal starting at 0, unlike in the two board-version enums
     * above.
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
     * Matches on the stored value. Unknown values return UNDEFINED, and so does 0, which is
     * UNDEFINED's own value.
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
         * X_Axis_Scale_MAX is 6, the number of scale lengths listed after it (30 to 120).
         */
        int X_Axis_Scale_MAX	= 6;
        int X_Axis_Scale_30		= 30;
        int X_Axis_Scale_40		= 40;
        int X_Axis_Scale_50		= 50;
        int X_Axis_Scale_60		= 60;
        int X_Axis_Scale_90		= 90;
        int X_Axis_Scale_120	= 120;
    }

    /**
     * Numbering matches the values in E_SEMMeasType.
     */
    public interface IMeasType{
        int Total_Power = 0;
        int PSD = 1;
        int Peak = 2;
    }

    /**
     * Same values as IFailSource; both follow the index order of the fail-source label helpers.
     */
    public interface IFailSourceSEM {
        int None = 0;
        int Absolute = 1;
        int Relative = 2;
        int AbsOrRel = 3;
        int All = 4;
    }

    public interface IFailSource{
        int None = 0;
        int Absolute = 1;
        int Relative = 2;
        int AbsOrRel = 3;
        int All = 4;
    }
    /**
     * Parameter codes 200..205, with PARAM_MAX one past the last. They do not overlap the 10..24,
     * 100..106, 300..305 or 600..611 ranges of the other parameter-code interfaces here.
     */
    public interface IACLRMeasParamType {
        int CARRIER_SPACING 	= 200;
        int CARRIER_INTEG_BW 	= 201;
        int OFFSET_SPACING 		= 202;
        int OFFSET_INTEG_BW 	= 203;
        int OFFSET_ABS_LIMIT 	= 204;
        int OFFSET_REL_LIMIT 	= 205;

        int PARAM_MAX			= 206;
    }

    /**
     * index is filled from ordinal() in a field initializer. This works because Enum's constructor
     * sets the ordinal before the constant's own fields are initialized.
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
         * Label for an index, or an empty string when no constant has it.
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
         * Constant for an index, or null when none has it.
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

    /**
     * Two measurement paths indexed by ordinal; the same index-and-label pattern repeats in the
     * DL_* enums below.
     */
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
         * Label for the index, or an empty string when no constant has it.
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

        /**
         * Label for the index, or an empty string when no constant has it.
         */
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

        /**
         * Label for the index, or an empty string when no constant has it.
         */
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

        /**
         * Label for the index, or an empty string when no constant has it.
         */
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
     * Parameter codes 300..305 for DL configuration values.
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
     * Auto comes first, so TM n has index n.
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

        /**
         * Returns an empty string for an index outside 0..6.
         */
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

    /**
     * Polar graph choices indexed 0..2 in declaration order.
     */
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

    /**
     * Averaging choices indexed 0 (Exp.) and 1 (Repeat).
     */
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

    /**
     * Absolute and relative power choices indexed 0 and 1.
     */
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
         * Exact match on "Abs" or "Rel". Anything else returns 0 (ABSOLUTE), and null throws
         * NullPointerException from equals.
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

    /**
     * Value type codes 600..611; getWCDMAValueStr formats the limit codes 603..611.
     */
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

    /**
     * DL value codes 100..106.
     */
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
     * Each entry pairs a bandwidth in Hz with a sampling-rate value, and the 3 MHz and 20 MHz
     * entries share 30,720,000. The index is the ordinal, from 0 for 30 kHz to 5 for 20 MHz.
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
         * Bandwidth in Hz for an index, or 0 when the index is out of range.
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
         * Index for a bandwidth in Hz. A bandwidth that is not in the table also returns 0, the 30
         * kHz index, so a miss looks the same as that match.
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
         * Sampling rate for a bandwidth in Hz, for example 1,000,000 gives 7,680,000; a bandwidth
         * not in the table gives 0.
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

        /**
         * Sampling rate for an index, or 0 when it is out of range.
         */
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

        /**
         * Label for an index, or an empty string when it is out of range.
         */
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

    /**
     * SA parameter codes 10..24.
     */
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

    //============================================================================
    // Common
    //============================================================================
    public interface ILogScaleUnitType
    {
        /**
         * Order matches getLogScaleUnitString; the names containing μ use a non-ASCII letter,
         * which Java allows in identifiers.
         */
        int LOG_SCALE_UNIT_dBm = 0;
        int LOG_SCALE_UNIT_dBV = 1;
        int LOG_SCALE_UNIT_dBmV = 2;
        int LOG_SCALE_UNIT_dBμV = 3;
        int LOG_SCALE_UNIT_dBW = 4;
        int LOG_SCALE_UNIT_dBmW = 5;
        int LOG_SCALE_UNIT_dBμW = 6;
    }
    /**
     * MODE_MAX is the number of span modes, one past MODE_LAST.
     */
    public interface ISpanMode
    {
        int MODE_MANUAL = 0;
        int MODE_FULL = 1;
        int MODE_ZERO = 2;
        int MODE_LAST = 3;
        int MODE_MAX = 4;
    }
    //============================================================================

    //============================================================================
    // MarkerCtrList
    //============================================================================
    public interface IMarkerTableType
    {
        int Overlay = 0;
        int Table = 1;
    }
    //============================================================================

    //============================================================================
    // MarkerTbl
    //============================================================================
    public interface IMarker
    {
        /**
         * Marker modes in the order of getMarkerTypeString; MAX_MODE is their count.
         */
        int MODE_NORMAL = 0;
        int MODE_DELTA = 1;
        int MODE_FIXED = 2;
        int MODE_OFF = 3;
        int MAX_MODE = 4;
    }
    //============================================================================

    //============================================================================
    // SweepFlag
    //============================================================================
    public interface ISweepFlag
    {
        int Timeout	= 0;
        int HasMeas	= 1;
    }
    //============================================================================

    //============================================================================
    // SyncFlag
    //============================================================================
    public interface ISyncFlag
    {
        int SyncOff = 0;				///< App->std : sync pause
        int SignalDetect = 1;			///< std->App : possible signal detected. > bandwidth * [-95]~[-75] dBm, bandwidth * ~96 dB
        int LocationSearch = 2;			///< std->App : DL sync attempting
        int LocationFound = 3;
        int SyncOn = 4;				///< App->std : sync continue, std -> App :	cur > bandwidth * [-90]~[-70] dBm,  SINR > ~5 dB
    }


    //============================================================================
    // ProgressStatus
    //============================================================================
    public interface IProgressStatus
    {
        int NONE = 0;
        int PROCEEDING = 1;
        int END = 2;
    }
    //============================================================================

    //============================================================================
    // M1137_LNA_MODE, M2710_LNA_MODE
    //============================================================================
    public interface ILnaMode
    {
        /**
         * Numbering used by getLnaModeString.
         */
        int MANUAL = 0;
        int AUTO = 1;
    }
    //============================================================================
    /**
     * DDR mode on / off
     */
    public interface IDDRMode
    {
        /**
         * Numbering used by getDDRModeString, where DDR (0) is shown as ON.
         */
        int DDR = 0;
        int NON_DDR = 1;
    }
    //============================================================================

    //============================================================================
    // SPURDETECTION_MODE
    //============================================================================
    public interface ISpurDetectMode
    {
        int AUTO = 0;
        int MANUAL = 1;
    }
    //============================================================================

    public enum E_PCI_GRAPH_IDX
    {
        /**
         * Graph selectors whose display text is the constant name itself, indexed by ordinal.
         */
        PCI,
        RSRP,
        RSRQ,
        SINR;

        public int toIndex() {
            return this.ordinal();
        }
        public String toDispString(){
            return this.name();
        }
        public static String toDispStringByIndex(int index){
            String res="";
            for (E_PCI_GRAPH_IDX idxObj : E_PCI_GRAPH_IDX.values()) {
                if(idxObj.toIndex() == index){
                    res = idxObj.toDispString();
                    break;
                }
            }
            return res;
        }
        /**
         * Exact match on the constant name; unmatched text returns 0 (PCI).
         */
        public static int toIndexByDispString(String dispStr){
            int res=0;
            for (E_PCI_GRAPH_IDX idxObj : E_PCI_GRAPH_IDX.values()) {
                if(idxObj.toDispString().equals(dispStr)){
                    res = idxObj.toIndex();
                    break;
                }
            }
            return res;
        }
    }

    /**
     * Uplink bands whose constants carry mutable state: a use flag, start and end frequency, span,
     * a min/max pair and five FA slots. Each enum constant is a single instance, so every setter
     * changes the band for all readers. Each constant overrides setFADefaultSetting to load
     * defaults that depend on FeatureCSA.getAppType().
     */
    public enum E_UPLINK_BAND {
        /**
         * The constructor spans equal the band width plus 2 MHz: 839 - 824 = 15 MHz, plus 2 gives
         * 17,000,000 Hz. The same rule gives 22, 22, 52 and 102 MHz for the other four constants.
         */
        LTE_800 ("EVDO/CDMA/LTE 800",824000000, 839000000, 17000000) {
            @Override
            public void setFADefaultSetting() {

                // Switch on the app-type string; a null app type throws NullPointerException. Each
                // case writes only the slots it names, so data left in the other slots by earlier
                // calls stays unchanged.
                switch (FeatureCSA.getAppType()) {
                    case "KT" : {
                        setMin(904300000);
                        setMax(914300000);

                        LTE_800.setUse(true);

                        LTE_800.setStartFreq(904300000);
                        LTE_800.setEndFreq(914300000);
                        // The span is recomputed with the same width-plus-2-MHz rule: 10,000,000 +
                        // 2E6 = 12,000,000. 2E6 is a double literal, so the sum is computed in
                        // double.
                        LTE_800.setSpan((914300000-904300000) + 2E6);

                        // getBandFaDatas() returns this constant's own five-slot array, and its
                        // fields are written directly because UpLinkBandFA has no setters.
                        getBandFaDatas()[0].mState = true;
                        getBandFaDatas()[0].mFreq = 909300000;
                        getBandFaDatas()[0].mIbw = 10000000;
                        // The description embeds the frequency through getHzStringEx without
                        // spacing: 909,300,000 Hz gives "LTE-800(909.3 MHz)".
                        getBandFaDatas()[0].mDiscription = String.format("%s(%s)", "LTE-800", getHzStringEx((long) getBandFaDatas()[0].mFreq,false));
                        break;
                    }
                    // This group of app types shares one set of defaults: four 1.23 MHz slots and
                    // one 10 MHz slot, all enabled.
                    case "SKT" :
                    case "ONS" :
                    case "DEM" :
                    case "KCA" :
                    case "LOT" :
                    case "CNS" : {
                        // Start, end and span keep their constructor values here; only the limits
                        // and the FA slots are set.
                        setMin(819000000);
                        setMax(849000000);

                        LTE_800.setUse(true);

                        getBandFaDatas()[0].mState = true;
                        getBandFaDatas()[0].mFreq = 824640000;
                        getBandFaDatas()[0].mIbw = 1230000;
                        getBandFaDatas()[0].mDiscription = String.format("%s(%s)", "EVDO",getHzStringEx((long) getBandFaDatas()[0].mFreq,false));

                        getBandFaDatas()[1].mState = true;
                        getBandFaDatas()[1].mFreq = 825870000;
                        getBandFaDatas()[1].mIbw = 1230000;
                        getBandFaDatas()[1].mDiscription = String.format("%s(%s)", "CDMA FA2",getHzStringEx((long) getBandFaDatas()[1].mFreq,false));

                        getBandFaDatas()[2].mState = true;
                        getBandFaDatas()[2].mFreq = 827100000;
                        getBandFaDatas()[2].mIbw = 1230000;
                        getBandFaDatas()[2].mDiscription = String.format("%s(%s)", "CDMA FA3",getHzStringEx((long) getBandFaDatas()[2].mFreq,false));

                        getBandFaDatas()[3].mState = true;
                        getBandFaDatas()[3].mFreq = 828330000;
                        getBandFaDatas()[3].mIbw = 1230000;
                        getBandFaDatas()[3].mDiscription = String.format("%s(%s)", "CDMA FA1",getHzStringEx((long) getBandFaDatas()[3].mFreq,false));

                        getBandFaDatas()[4].mState = true;
                        getBandFaDatas()[4].mFreq = 834000000;
                        getBandFaDatas()[4].mIbw = 10000000;
                        getBandFaDatas()[4].mDiscription = String.format("%s(%s)", "LTE-800",getHzStringEx((long) getBandFaDatas()[4].mFreq,false));
                        break;
                    }

                    // The last listed type and every unlisted type disable the band. The limits
                    // are still set, but no FA slot is cleared.
                    case "LGU" :
                    default: {
                        setMin(819000000);
                        setMax(849000000);

                        LTE_800.setUse(false);

                        break;
                    }
                }

            }
        },
        LTE_1800 ("LTE 1.8",1715000000, 1735000000, 22000000) {
            @Override
            public void setFADefaultSetting() {

                // The limits are set before the switch, so every app type gets 1715..1780 MHz
                // whichever branch runs.
                setMin(1715000000);
                setMax(1780000000);

                switch (FeatureCSA.getAppType()) {
                    case "KT" : {
                        LTE_1800.setUse(true);
                        LTE_1800.setStartFreq(1735000000);
                        LTE_1800.setEndFreq(1765000000);
                        // A 30 MHz width plus 2 MHz gives a 32,000,000 Hz span.
                        LTE_1800.setSpan((1765000000-1735000000) + 2E6);


                        getBandFaDatas()[0].mState = true;
                        // 1750 MHz is the midpoint of the 1735..1765 MHz range set above, the same
                        // value getCenterFreq returns for it.
                        getBandFaDatas()[0].mFreq = 1750000000;
                        getBandFaDatas()[0].mIbw = 30000000;
                        getBandFaDatas()[0].mDiscription = String.format("%s", "LTE1800");
                        break;
                    }

                    case "SKT" :
                    case "ONS" :
                    case "DEM" :
                    case "KCA" :
                    case "LOT" :
                    case "CNS" : {
                        LTE_1800.setUse(true);

                        getBandFaDatas()[0].mState = true;
                        getBandFaDatas()[0].mFreq = 1725000000;
                        getBandFaDatas()[0].mIbw = 20000000;
                        getBandFaDatas()[0].mDiscription = String.format("%s(%s)", "LTE-1.8",getHzStringEx((long) getBandFaDatas()[0].mFreq,false));
                        break;
                    }
                    case "LGU" :
                    default: {
                        LTE_1800.setUse(false);

                        break;
                    }
                }
            }
        },
        LTE_2100 ("LTE 2.1/WCDMA", 1940000000, 1960000000, 22000000) {
            @Override
            public void setFADefaultSetting() {

                setMin(1920000000);
                setMax(1980000000);

                switch (FeatureCSA.getAppType()) {
                    case "KT" : {
                        LTE_2100.setUse(true);
                        LTE_2100.setStartFreq(1960000000);
                        LTE_2100.setEndFreq(1980000000);
                        // A 20 MHz width plus 2 MHz gives 22,000,000 Hz, equal to the constructor
                        // span.
                        LTE_2100.setSpan((1980000000-1960000000) + 2E6);

                        getBandFaDatas()[0].mState = true;
                        getBandFaDatas()[0].mFreq = 1970000000;
                        getBandFaDatas()[0].mIbw = 20000000;
                        getBandFaDatas()[0].mDiscription = String.format("%s", "LTE2100");

                        getBandFaDatas()[1].mState = true;
                        getBandFaDatas()[1].mFreq = 1957400000;
                        getBandFaDatas()[1].mIbw = 3840000;
                        getBandFaDatas()[1].mDiscription = String.format("%s(%s)", "WCDMA FA1", getHzStringEx((long) getBandFaDatas()[1].mFreq, false));

                        getBandFaDatas()[2].mState = true;
                        getBandFaDatas()[2].mFreq = 1952600000;
                        getBandFaDatas()[2].mIbw = 3840000;
                        getBandFaDatas()[2].mDiscription = String.format("%s(%s)", "WCDMA FA2", getHzStringEx((long) getBandFaDatas()[2].mFreq, false));
                        break;
                    }

                    case "SKT" :
                    case "ONS" :
                    case "DEM" :
                    case "KCA" :
                    case "LOT" :
                    case "CNS" : {
                        LTE_2100.setUse(true);

                        getBandFaDatas()[0].mState = true;
                        getBandFaDatas()[0].mFreq = 1947500000;
                        getBandFaDatas()[0].mIbw = 15000000;
                        getBandFaDatas()[0].mDiscription = String.format("%s(%s)", "LTE-2.1",getHzStringEx((long) getBandFaDatas()[0].mFreq,false));

                        getBandFaDatas()[1].mState = true;
                        getBandFaDatas()[1].mFreq = 1957500000;
                        getBandFaDatas()[1].mIbw = 5000000;
                        getBandFaDatas()[1].mDiscription = String.format("%s(%s)", "WCDMA FA2",getHzStringEx((long) getBandFaDatas()[2].mFreq,false));

                        // Slot 2 is filled in but left disabled (mState false).
                        getBandFaDatas()[2].mState = false;
                        getBandFaDatas()[2].mFreq = 1952600000;
                        getBandFaDatas()[2].mIbw = 4800000;
                        getBandFaDatas()[2].mDiscription = String.format("%s(%s)", "WCDMA FA1",getHzStringEx((long) getBandFaDatas()[1].mFreq,false));
                        break;
                    }

                    case "LGU" :
                    default: {
                        LTE_2100.setUse(false);

                        break;
                    }
                }
            }
        },
        LTE_2600 ("LTE 2.6",2500000000L, 2550000000L, 52000000) {
            @Override
            public void setFADefaultSetting() {

                // Here the limits equal the constructor start and end.
                setMin(2500000000L);
                setMax(2550000000L);

                switch (FeatureCSA.getAppType()) {
                    case "SKT" :
                    case "ONS" :
                    case "DEM" :
                    case "KCA" :
                    case "LOT" :
                    case "CNS" : {
                        LTE_2600.setUse(true);

                        getBandFaDatas()[0].mState = true;
                        getBandFaDatas()[0].mFreq = 2510000000L;
                        getBandFaDatas()[0].mIbw = 20000000;
                        getBandFaDatas()[0].mDiscription = String.format("%s(%s)", "LTE-2.6(D)",getHzStringEx((long) getBandFaDatas()[0].mFreq,false));

                        getBandFaDatas()[1].mState = true;
                        getBandFaDatas()[1].mFreq = 2545000000L;
                        getBandFaDatas()[1].mIbw = 10000000;
                        getBandFaDatas()[1].mDiscription = String.format("%s(%s)", "LTE-2.6(E)",getHzStringEx((long) getBandFaDatas()[1].mFreq,false));
                        break;
                    }

                    // The band is enabled only for the first group of app types; the rest and
                    // unknown types disable it.
                    case "KT" :
                    case "LGU" :
                    default: {
                        LTE_2600.setUse(false);

                        break;
                    }
                }
            }
        },
        NR5G ("5G NR",3600000000L, 3700000000L, 102000000L) {
            @Override
            public void setFADefaultSetting() {

                setMin(3400000000L);
                setMax(3700000000L);

                // Every listed app type enables the single 100 MHz slot at 3650 MHz; only an
                // unlisted type disables the band.
                switch (FeatureCSA.getAppType()) {
                    case "SKT" :
                    case "ONS" :
                    case "KT" :
                    case "LGU" :
                    case "DEM" :
                    case "KCA" :
                    case "LOT" :
                    case "CNS" : {
                        NR5G.setUse(true);

                        getBandFaDatas()[0].mState = true;
                        getBandFaDatas()[0].mFreq = 3650000000L;
                        getBandFaDatas()[0].mIbw = 100000000;
                        getBandFaDatas()[0].mDiscription = String.format("5G NR");
                        break;
                    }

                    default: {
                        NR5G.setUse(false);

                        break;
                    }
                }
            }
        },
        ;

        /**
         * Equals the number of constants and the number of FA slots per band (five each); it is
         * private, so only getBandIndexMax exposes it.
         */
        private static int BAND_INDEX_MAX = 5;

        private boolean isUse = true;
        private double startFreq = 0;
        private double endFreq = 0;
        private double min = 0;
        private double max = 0;

        private double span = 0;

        /**
         * Five FA slots per band, created in the constructor.
         */
        private UpLinkBandFA[] mBandFaDatas = null;
        private String displayStr = "";

        /**
         * Stores the display text and the initial start, end and span. min and max stay 0 until
         * setFADefaultSetting runs, and isUse starts true.
         */
        E_UPLINK_BAND(String displayStr, double start, double end, double span){
            this.displayStr = displayStr;
            startFreq = start;
            endFreq = end;

            this.span = span;

            // Each slot is an inner-class instance tied to this constant, and it starts disabled
            // with frequency and IBW 0.
            mBandFaDatas = new UpLinkBandFA[5];
            for (int i = 0; i < mBandFaDatas.length; i++){
                mBandFaDatas[i] = new UpLinkBandFA();
            }
        }
        /**
         * Every constant has to supply its own defaults; calling this overwrites the shared state
         * described above.
         */
        public abstract void setFADefaultSetting();

        /**
         * Returns the live array, not a copy, so a caller that writes into it changes the band
         * directly. The null branch recreates five empty slots the same way the constructor does.
         */
        public UpLinkBandFA[] getBandFaDatas() {

            if (mBandFaDatas == null) {
                mBandFaDatas = new UpLinkBandFA[5];
                for (int i = 0; i < mBandFaDatas.length; i++) {
                    mBandFaDatas[i] = new UpLinkBandFA();
                }
            }
            return mBandFaDatas;
        }
        /**
         * No bounds check: faIndex must be 0..4, or ArrayIndexOutOfBoundsException is thrown.
         */
        public UpLinkBandFA getBandFaData(int faIndex)
        {
            return getBandFaDatas()[faIndex];
        }


        public static int getBandIndexMax(){
            return BAND_INDEX_MAX;
        }
        public double getMax() {
            return max;
        }
        public double getMin() {
            return min;
        }
        public void setMin(double min) {
            this.min = min;
        }

        public void setMax(double max) {
            this.max = max;
        }
        public void setStartFreq(double startFreq) {
            this.startFreq = startFreq;
        }

        public void setEndFreq(double endFreq) {
            this.endFreq = endFreq;
        }
        public void setSpan(double span) {
            this.span = span;
        }
        public void setUse(boolean use) {
            isUse = use;
        }

        public double getStartFreq() {
            return startFreq;
        }
        public double getEndFreq() {
            return endFreq;
        }
        /**
         * Midpoint of start and end: a start of 1735 MHz and an end of 1765 MHz give 1750 MHz.
         */
        public double getCenterFreq() {
            return startFreq + (getBandWidth()/2);
        }
        /**
         * End minus start, which is not the span field; in the defaults the span adds the extra 2
         * MHz.
         */
        public double getBandWidth() {
            return endFreq-startFreq;
        }
        public double getSpan() {
            return span;
        }

        public boolean isUse() {
            return isUse;
        }

        /**
         * Copies state, frequency and IBW, but not the description, from each given slot into the
         * same position. A source longer than five slots throws at index 5 after slots 0..4 are
         * copied, and a null array throws at once; both are caught and only printed.
         */
        public void setFASetting(UpLinkBandFA[] bandFaDatas)
        {
            try{
                for(int i=0; i<bandFaDatas.length; i++){
                    getBandFaDatas()[i].mState = bandFaDatas[i].mState;
                    getBandFaDatas()[i].mFreq = bandFaDatas[i].mFreq;
                    getBandFaDatas()[i].mIbw = bandFaDatas[i].mIbw;
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        /**
         * Copies one slot. An index outside 0..4 or a null source is caught and printed, and the
         * band stays unchanged.
         */
        public void setFASetting(int index, UpLinkBandFA bandFaDatas)
        {
            try {
                getBandFaDatas()[index].mState = bandFaDatas.mState;
                getBandFaDatas()[index].mFreq = bandFaDatas.mFreq;
                getBandFaDatas()[index].mIbw = bandFaDatas.mIbw;
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        /**
         * Start and end in MHz with up to two decimals, then a newline and the label: the LTE_800
         * defaults give "824~839 MHz" on the first line and "EVDO/CDMA/LTE 800" on the second.
         */
        public String getDisplayStr() {
            DecimalFormat df = new DecimalFormat("#.##");
            String startF = df.format(getStartFreq()/1000000);
            String EndF = df.format(getEndFreq()/1000000);

            return String.format("%s~%s MHz\n%s", startF, EndF, displayStr);
        }
        /**
         * Non-static inner class, so every slot belongs to one band instance. The fields are
         * package-private and written directly by setFADefaultSetting; only the getters are
         * public.
         */
        public class UpLinkBandFA
        {
            boolean mState = false;
            double mFreq;
            double mIbw;
            String mDiscription = "";

            public boolean isState() {
                return mState;
            }
            public double getFreq() {
                return mFreq;
            }
            public double getIbw() {
                return mIbw;
            }
            public String getDiscription() {
                return mDiscription;
            }
        }
        public int toIndex() {
            return this.ordinal();
        }
        /**
         * Lookup by ordinal; an unknown index returns LTE_800, not null.
         */
        public static E_UPLINK_BAND toObjByIndex(int idx){
            E_UPLINK_BAND res = LTE_800;
            for (E_UPLINK_BAND band : values()) {
                if(band.toIndex() == idx){
                    res = band;
                    break;
                }
            }
            return res;
        }

        /**
         * Matches the constant name, such as "LTE_2100", because toString of an enum constant,
         * even one with a body, is its name; the display text is not compared. Returns null when
         * nothing matches.
         */
        public static E_UPLINK_BAND FindObjectWithString(String bandName){
            E_UPLINK_BAND res = null;
            for (E_UPLINK_BAND band : values()) {
                if(band.toString().equals(bandName)){
                    res = band;
                    break;
                }
            }
            return res;
        }
    }
    public interface IActivity{
        int CREATE = 0;
        int START = 1;
        int RESUME = 2;
        int PAUSE = 3;
        int STOP = 4;
        int DESTROY = 5;
    }

    /**
     * App modes; getAppModeString labels 0, 20, 21 and 30 and shows AUTO and REPLAY as "Normal".
     */
    public interface IAppMode {
        int NORMAL = 0;
        int AUTO = 1;
        int REPLAY = 2;

        int REMOTE_MASTER = 20;
        int REMOTE_SLAVE = 21;
        int STANE_ALONE = 30;
    }

    public enum E_GPS_STATUS
    {
        NONE,
        OFF,
        UN_LOCK,
        LOCK
    }

    /**
     * The two rates are 12 × 1,024,000 and 8 × 1,024,000.
     */
    public interface IRecordingBitRate {
        int SCREEN_RECORDING_BIT_RATE_HIGH  = 12288000;
        int SCREEN_RECORDING_BIT_RATE_MID   = 8192000;
    }

    public interface IAnalyzerMode
    {
        int OldSA = 0x02;
        int NewSA = 0x03;
    }

    public interface IStationSearchState
    {
        int OLD_STATION_SEARCH      = 0;
        int NEW_STATION_SEARCH      = 1;
        int REF_TRACE_STATION_SEARCH= 2;
    }

    /**
     * Index values are explicit, with RELOAD at -1; FindObjectWithIndex returns null for an index
     * no constant has.
     */
    public enum PCI_STATE
    {
        NONE(0),
        SKT(1),
        KT(2),
        LGU(3),
        RELOAD(-1);

        private int index = 0;

        PCI_STATE(int index)
        {
            this.index = index;
        }

        public int toIndex()
        {
            return index;
        }

        public static PCI_STATE FindObjectWithIndex(int Index)	{
            PCI_STATE findObject = null;
            for (PCI_STATE value : PCI_STATE.values()) {
                if (value.index == Index) {
                    findObject = value;
                    break;
                }
            }

            return findObject;
        }

    }

    /**
     * Index layout read by getMeasBWValue and GetMeasBW: 0..16, then a jump to 27..30 for 70 to
     * 100 MHz, leaving 17..26 unassigned.
     */
    public interface IMeasBW
    {
        int HD_MEAS_BW_1P4MHz = 0;
        int HD_MEAS_BW_3MHz = 1;
        int HD_MEAS_BW_5MHz = 2;
        int HD_MEAS_BW_10MHz = 3;
        int HD_MEAS_BW_15MHz = 4;
        int HD_MEAS_BW_20MHz = 5;
        int HD_MEAS_BW_WCDMA = 6;
        int HD_MEAS_BW_WCDMA_FULL = 7;
        int HD_MEAS_BW_NR5G_5MHz    = 8;
        int HD_MEAS_BW_NR5G_10MHz    = 9;
        int HD_MEAS_BW_NR5G_15MHz    = 10;
        int HD_MEAS_BW_NR5G_20MHz    = 11;
        int HD_MEAS_BW_NR5G_25MHz    = 12;
        int HD_MEAS_BW_NR5G_30MHz    = 13;
        int HD_MEAS_BW_NR5G_40MHz    = 14;
        int HD_MEAS_BW_NR5G_50MHz    = 15;
        int HD_MEAS_BW_NR5G_60MHz    = 16;
        int HD_MEAS_BW_NR5G_70MHz    = 27;
        int HD_MEAS_BW_NR5G_80MHz    = 28;
        int HD_MEAS_BW_NR5G_90MHz    = 29;
        int HD_MEAS_BW_NR5G_100MHz    = 30;
    }

    /**
     * Sixteen power-boost selectors: eight PA entries and then eight PB entries, each pair
     * covering QPSK, 16QAM, 64QAM and 256QAM.
     */
    public interface IPowerBoostPDSCH
    {
        int PA1_QPSK	= 0;
        int PA2_QPSK	= 1;
        int PA1_16QAM	= 2;
        int PA2_16QAM	= 3;
        int PA1_64QAM	= 4;
        int PA2_64QAM	= 5;
        int PA1_256QAM	= 6;
        int PA2_256QAM	= 7;
        int PB1_QPSK	= 8;
        int PB2_QPSK	= 9;
        int PB1_16QAM	= 10;
        int PB2_16QAM	= 11;
        int PB1_64QAM	= 12;
        int PB2_64QAM	= 13;
        int PB1_256QAM	= 14;
        int PB2_256QAM	= 15;
    }

    public interface IConstResultSelected
    {
        int RSSI = 0;
        int RSRP = 1;
        int RSRQ = 2;
        int SINR = 3;
    }

    public interface ISpectrumSelected
    {
        int DL_SPECTRUM = 0;
        int UL_SPECTRUM = 1;
    }

    /**
     * LTE-only duplex numbering with FDD at 0, unlike IDuplex, where FDD is 1.
     */
    public interface ILteDuplex
    {
        int FDD = 0;
        int TDD = 1;
    }

    /**
     * FLAG_MAX is the count of the three spur state flags.
     */
    public interface I_IHStateFlag
    {
        int FLAG_MAX = 3;
        int SPUR_ADD = 0;
        int SPUR_MODIFY = 1;
        int SPUR_HOLD = 2;
    }

    /**
     * IH band presets. Each constant holds a two-line display string, a start/stop window, a
     * filter range that FindIHBandWithFreq matches frequencies against, a span ceiling, a default
     * span, an IBW and a band number text. The window, the use flag and min/max have setters, so
     * like other enum state they are shared process-wide.
     */
    public enum E_IH_BAND
    {
        // Arguments: display string, start, stop, filter low, filter high, span max, span, IBW, band number
        NR5G("3600.01~3700.01 MHz\n5G NR", 3600.01e6, 3700.01e6, 3400.00e6, 3800.00e6, 400e6, 150e6, 100e6, "Band n78") {
            @Override
            public void setFADefaultSetting() {
                setMin(3420.00e6);
                setMax(3700.00e6);
                NR5G.setUse(true);
            }
        },
        /**
         * In every constant the default span is 1.5 times the IBW: 15 MHz for 10 MHz here, 150 MHz
         * for NR5G's 100 MHz and 22.5 MHz for LTE_2100's 15 MHz.
         */
        LTE_800("824~839 MHz\nLTE 800", 829e6, 839e6, 824e6, 849e6, 25e6, 15e6, 10e6, "Band 5") {
            @Override
            public void setFADefaultSetting() {
                setMin(819e6);
                setMax(849e6);
                LTE_800.setUse(true);
            }
        },
        LTE_1800("1715~1735 MHz\nLTE 1.8", 1715e6, 1735e6, 1710e6, 1785e6, 75e6, 30e6, 20e6, "Band 3") {
            @Override
            public void setFADefaultSetting() {
                setMin(1715e6);
                setMax(1780e6);
                LTE_1800.setUse(true);
            }
        },
        LTE_2100("1940~1955 MHz\nLTE 2.1", 1940e6, 1955e6, 1920e6, 1980e6, 60e6, 22.5e6, 15e6, "Band 1") {
            @Override
            public void setFADefaultSetting() {
                setMin(1920e6);
                setMax(1980e6);
                LTE_2100.setUse(true);
            }
        },
        /**
         * Shares LTE_2100's 1920..1980 MHz filter range, so a frequency scan reaches LTE_2100
         * first and never returns this band unless it is the default.
         */
        WCDMA("1955~1960 MHz\nWCDMA", 1953.65e6, 1961.15e6, 1920e6, 1980e6, 60e6, 7.5e6, 5e6, "Band 1") {
            @Override
            public void setFADefaultSetting() {
                setMin(1920e6);
                setMax(1980e6);
                WCDMA.setUse(true);
            }
        },
        LTE_2600D("2500~2520 MHz\nLTE 2.6D", 2495e6, 2525e6, 2495e6, 2570e6, 70e6, 30e6, 20e6, "Band 7") {
            @Override
            public void setFADefaultSetting() {
                setMin(2500e6);
                setMax(2550e6);
                LTE_2600D.setUse(true);
            }
        },
        LTE_2600E("2540~2550 MHz\nLTE 2.6E", 2537.5e6, 2552.5e6, 2495e6, 2570e6, 70e6, 15e6, 10e6, "Band 7") {
            @Override
            public void setFADefaultSetting() {
                setMin(2500e6);
                setMax(2550e6);
                LTE_2600E.setUse(true);
            }
        },;

        /**
         * Collects the range text (the first display line) of every band whose use flag is set, in
         * declaration order, for example "3600.01~3700.01 MHz" for NR5G.
         */
        public static List<String> FindListUsedBand() {
            List<String> listBands = new LinkedList<>();

            for (E_IH_BAND ihband : E_IH_BAND.values()) {
                if (ihband.isUse() == true)
                {
                    listBands.add(ihband.getBandRangeString());
                }
            }

            return listBands;
        }

        /**
         * index is the ordinal, so this returns the constant at that declaration position, or
         * null.
         */
        public static E_IH_BAND FindObjectWithIndex(int Index)	{
            E_IH_BAND findObject = null;
            for (E_IH_BAND value : E_IH_BAND.values()) {
                if (value.index == Index) {
                    findObject = value;
                    break;
                }
            }

            return findObject;
        }
        /**
         * Matches the constant name, not the display text.
         */
        public static E_IH_BAND FindObjectWithString(String value)	{
            E_IH_BAND result = null;
            for (E_IH_BAND ihband : E_IH_BAND.values()) {
                if (ihband.toString().equals(value) == true)
                {
                    result = ihband;
                    break;
                }
            }

            return result;
        }
        /**
         * Matches the first line of the display text; these lines differ across constants, so at
         * most one matches.
         */
        public static E_IH_BAND FindObjectWithRangeString(String value)	{
            E_IH_BAND result = null;
            for (E_IH_BAND ihband : E_IH_BAND.values()) {
                if (ihband.getBandRangeString().equals(value) == true)
                {
                    result = ihband;
                    break;
                }
            }

            return result;
        }

        // Prefers the band at defaultIndex when its filter range covers the frequency
        public static E_IH_BAND FindIHBandWithFreq(double freqValue, int defaultIndex)	{
            // If defaultIndex names a band whose inclusive filter range contains the frequency,
            // that band is returned. Otherwise the first band in declaration order whose range
            // contains it is returned, or null. For 1950 MHz with the LTE_800 index, the default
            // fails, and the scan passes NR5G, LTE_800 and LTE_1800 before returning LTE_2100.
            E_IH_BAND result = null;
            E_IH_BAND current_band = FindObjectWithIndex(defaultIndex);

            if (current_band != null)
            {
                if (current_band.getFilterLow() <= freqValue && freqValue <= current_band.getFilterHigh())
                {
                    result = current_band;
                }
            }

            if (result == null)
            {
                for (E_IH_BAND band : E_IH_BAND.values()) {
                    if (band.getFilterLow() <= freqValue && freqValue <= band.getFilterHigh())
                    {
                        result = band;
                        break;
                    }
                }
            }

            return result;
        }

        private String displayString = "";

        /**
         * Current measurement window; setStartValue and setStopValue change it, and getSpanValue
         * and getCenterValue are derived from it.
         */
        double startValue = 0.0;
        double stopValue = 0.0;

        /**
         * Fixed at construction: bandSpanValue is the default span and bandSpanMax its ceiling,
         * both independent of the start/stop window.
         */
        double bandSpanValue = 0.0;
        double bandSpanMax = 0.0;

        double bandIBW = 0.0;

        /**
         * Inclusive frequency limits used by FindIHBandWithFreq.
         */
        double filterHigh = 0.0;
        double filterLow = 0.0;

        String bandNumber = "";

        E_IH_BAND(String disString, double start, double stop, double filterLow, double filterHigh, double spanMax, double span, double IBW, String bandNumber) {
            displayString = disString;
            startValue = start;
            stopValue = stop;
            this.filterLow = filterLow;
            this.filterHigh = filterHigh;
            bandSpanMax = spanMax;
            bandSpanValue = span;
            bandIBW = IBW;
            this.bandNumber = bandNumber;
        }

        /**
         * Use flag and limits, shared like the window above; min and max stay 0 until
         * setFADefaultSetting runs.
         */
        private boolean isUse = true;
        private double min = 0.0;
        private double max = 0.0;

        public void setUse(boolean isUse) { this.isUse = isUse;};
        public boolean isUse() { return this.isUse;};
        public double getMax() { return max; }
        public double getMin() { return min; }
        public void setMin(double min) { this.min = min; }
        public void setMax(double max) { this.max = max; }
        public abstract void setFADefaultSetting();

        public String getDisplayString()    { return displayString; }
        public String getBandNumberString() { return bandNumber; }
        /**
         * Second line of the display text, for example "LTE 2.1"; empty when the text has no
         * newline.
         */
        public String getBandString()
        {
            String bandName = "";
            if(displayString.contains("\n")){
                bandName =  displayString.split("\n")[1];
            }
            return bandName;
        }

        /**
         * First line of the display text, the range that FindListUsedBand and
         * FindObjectWithRangeString use.
         */
        public String getBandRangeString()
        {
            String bandName = "";
            if(displayString.contains("\n")){
                bandName =  displayString.split("\n")[0];
            }
            return bandName;
        }
        /**
         * Derived from the current window, not from bandSpanValue. LTE_2100's defaults give 1955 -
         * 1940 = 15 MHz and a centre of 1947.5 MHz, while getBandSpan returns 22.5 MHz.
         */
        public double getSpanValue()    { return stopValue - startValue; }
        public double getCenterValue()  { return startValue + (getSpanValue() / 2.0); }

        public void setStopValue(double value) {this.stopValue = value;}
        public void setStartValue(double value) {this.startValue = value;}
        public double getStopValue()    { return stopValue; }
        public double getStartValue()   { return startValue; }

        public double getFilterLow()    { return filterLow; }
        public double getFilterHigh()   { return filterHigh; }

        public double getBandSpanMax()  { return bandSpanMax; }

        public double getBandSpan() { return bandSpanValue; }
        public double getBandIBW() { return  bandIBW; }

        /**
         * Declared after the constructor but still initialized during construction, when ordinal()
         * is already set.
         */
        int index = this.ordinal();

        public int toIndex()
        {
            return index;
        }

        public String ToStrValue()
        {
            return getDisplayString();
        }

    }

    /**
     * SEM measurement types, each with a numeric value and display text, in IMeasType numbering.
     */
    public enum E_SEMMeasType
    {
        TYPE_TOTAL_POWER(0, "Channel Power"),
        TYPE_PSD(1, "PSD"),
        TYPE_PEAK(2,"Peak"),
        ;
        private int value;
        private String dispValue;
        /**
         * Each constant's map holds only its own value/label pair, because it is an instance field
         * filled once in the constructor.
         */
        private Map<Integer,String> dispMap = new HashMap<Integer, String>();

         E_SEMMeasType(int value, String dispValue)
        {
            this.value = value;
            this.dispValue = dispValue;
            this.dispMap.put(value,dispValue);
        }

        public int getValue()
        {
            return this.value;
        }
        public String getDispValue()
        {
            return this.dispValue;
        }

        /**
         * Label for a value, or an empty string when none matches.
         */
        public static String getDispValueByValue(int _value){
            String _DispValue ="";
            for (E_SEMMeasType value : values()) {
                if (value.getValue() == _value) {
                    _DispValue=value.getDispValue();
                    break;
                }
            }
            return  _DispValue;
        }

        /**
         * Accepts either the display text or an upper-case alias ("TOTALPOWER", "PSD", "PEAK").
         * Unmatched text returns 0 (total power), and null throws NullPointerException from
         * equals.
         */
        public static int getValueByName(String _str){
            int _DispValue = TYPE_TOTAL_POWER.getValue();

            if(_str.equals(TYPE_TOTAL_POWER.getDispValue()) || _str.equals("TOTALPOWER") ){
                _DispValue = TYPE_TOTAL_POWER.getValue();
            }
            else if(_str.equals(TYPE_PSD.getDispValue()) || _str.equals("PSD")){
                _DispValue = TYPE_PSD.getValue();
            }else if(_str.equals(TYPE_PEAK.getDispValue()) || _str.equals("PEAK")){
                _DispValue = TYPE_PEAK.getValue();
            }
            return _DispValue;
        }
    }

    /**
     * Quick-setting presets with centre and SSB frequencies in Hz, a profile index and a config
     * mode. index values are 0..5 and 9..13, so 6..8 have no preset. Every field except index and
     * name has a setter, so changes stay in the shared constant for the rest of the process.
     */
    public enum E_QuickSetting {
        /**
         * Every preset uses profileIdx 14 and config mode 0, except the last, which uses config
         * mode 1.
         */
        SKT_SAMSUNG(0, "SKT_SAMSUNG",3650010000L,3649440000L, 14 , 0),
        SKT_NOKIA(1, "SKT_NOKIA", 3650010000L,3649440000L, 14 , 0),
        SKT_ERICSSON(2, "SKT_ERICSSON", 3650010000L,3650880000L, 14 , 0),

        KT_SAMSUNG(3, "KT_SAMSUNG", 3549990000L,3550080000L, 14 , 0),
        KT_NOKIA(4, "KT_NOKIA",3549990000L,3550080000L, 14 , 0),
        KT_ERICSSON(5, "KT_ERICSSON",3549990000L,3550080000L, 14 , 0),


        LGU_SAMSUNG(9, "LGU_SAMSUNG", 3450000000L,3450720000L, 14 , 0),
        LGU_NOKIA(10, "LGU_NOKIA",  3449990000L,3449360000L, 14 , 0),
        LGU_HUAWEI(11, "LGU_HUAWEI", 3449990000L, 3459360000L, 14 , 0),

        LGU_ERICSSON(12, "LGU_ERICSSON", 3450000000L, 3459360000L, 14 , 0),
        EUM_5G(13, "EUM_5G", 4770000000L, 4770000000L, 14, 1),
        ;

        private final int index;
        private final String name;
        private long centerFreq;
        private long ssbFreq;
        private int profileIdx;
        /**
         * These defaults apply to every preset until a setter changes them; gscn has no
         * initializer, so it starts at 0.
         */
        private int rbOffset = 0;
        private int kssb = 0;
        private long ssbOffset = 0;
        private int slot = 0;
        private int gscn;
        private int configMode = 0;
        private long scs = 30000L;
        private int ssbPatternIdx = 3;
        private int ssbPeriodicityIdx = 2;

        /**
         * Only index, name, the two frequencies, profile and config mode come from the constant
         * list; the other fields keep their declared defaults.
         */
        E_QuickSetting(int index, String name, long centerFreq, long ssbFreq, int profileIdx, int configMode) {
            this.index = index;
            this.name = name;
            this.centerFreq = centerFreq;
            this.ssbFreq = ssbFreq;
            this.profileIdx = profileIdx;
            this.configMode = configMode;
        }

        public int toIndex() {
            return index;
        }
        public String toName() {
            return name;
        }
        public void setCenterFreq(long centerFreq) {
            this.centerFreq = centerFreq;
        }
        public void setProfileIdx(int profileIdx) {
            this.profileIdx = profileIdx;
        }
        public void setRbOffset(int rbOffset) {
            this.rbOffset = rbOffset;
        }
        public void setKssb(int kssb) {
            this.kssb = kssb;
        }
        public void setSsbOffset(long ssbOffset) {
            this.ssbOffset = ssbOffset;
        }
        public void setSsbFreq(long ssbFreq) {
            this.ssbFreq = ssbFreq;
        }
        public void setGscn(int gscn) { this.gscn = gscn; }
        public void setSlot(int slot) { this.slot = slot; }
        public void setSCS(long scs) { this.scs = scs; }
        public void setSSBPatternIdx(int ssbPatternIdx) { this.ssbPatternIdx = ssbPatternIdx; }
        public void setSSBPeriodicityIdx(int ssbPeriodicityIdx) { this.ssbPeriodicityIdx = ssbPeriodicityIdx; }

        public long getCenterFreq() {
            return centerFreq;
        }
        public int getProfileIdx() {
            return profileIdx;
        }
        public int getRbOffset() {
            return rbOffset;
        }
        public int getKssb() {
            return kssb;
        }
        public long getSsbOffset() {
            return ssbOffset;
        }
        public long getSsbFreq() {
            return ssbFreq;
        }
        public int getSlot() { return slot; }
        public int getGscn() { return gscn; }
        public int getConfigMode() { return configMode; }
        public long getSCS() { return scs; }
        public int getSSBPatternIdx() { return ssbPatternIdx; }
        public int getSSBPeriodicityIdx() { return ssbPeriodicityIdx; }

        // Falls back to SKT_SAMSUNG when no setting has the given index
        public static E_QuickSetting getSettingByIndex(int index) {
            // Linear search in declaration order; index values are unique, so the break stops at
            // the only possible match.
            E_QuickSetting _settings = SKT_SAMSUNG;

            for (E_QuickSetting settings : E_QuickSetting.values()) {
                if (settings.toIndex() == index) {
                    _settings = settings;
                    break;
                }
            }
            return  _settings;
        }
    }
}
