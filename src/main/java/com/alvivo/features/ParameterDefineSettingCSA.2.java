package com.alvivo.features;
import java.util.Locale;

public class ParameterDefineSettingCSA {
	/**
	 * Indexes 0 to 14 step 1-3-10 from 1 to 10000000. Any other index gives 3000000, the value of
	 * index 13. getRVBWIdxByValue and getRVBWDispValue must keep this same order.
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
	
	public static int getRVBWIdxByValue(long bw) {
		int bwIdx = 13;
		// The long is narrowed to int for the switch. Any value not listed gives index 13, whose
		// value in getRVBWValue is 3000000, so an unknown bandwidth round-trips to the default.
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
	 * The default "3MHz" is the label of index 13, matching the default in getRVBWValue.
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
	 * Unlisted types return null, as do the other int-to-label lookups that start from null.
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
	 * equals is called on the argument, so null throws NullPointerException. Unknown text gives 0.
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
	public static String getTraceTypeString(int type) {
		String value = null;
		switch(type) {
		case 0: value = "Update"; break;
		case 1: value = "View"; break;
		case 2: value = "Blank"; break;	
		
		}
		return value;
	}
	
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
	 * Unknown text gives 0, "Peak & Neg". Null throws NullPointerException.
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
	 * Indexes 17 to 26, and any other unlisted index, return 0.0. Indexes 3 and 7 both give
	 * 9015000. GetMeasBW must list the same indexes in the same order.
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
	 * Every value other than 1 is reported as DL.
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
	 * Every value other than 0 is reported as TDD.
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
	 * Indexes outside 0 to 4 give an empty string.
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
	 * Unknown text gives 4, the same index as "Internal". Null throws NullPointerException.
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
	 * For example, 2500 becomes "2.500kpt" and 999 becomes "999.000pt". Negative values fall to
	 * "pt". String.format uses the default locale, so the decimal separator can differ.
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
			unitStr = "Gkpt";
			unit = 1000000000;
		}
		else {
			unitStr = "pt";
			unit = 1;
		}
		return String.format("%.3f%s", value / unit, unitStr);
	}
	
	/**
	 * For example, 1500 becomes "1.500ms" and 999 becomes "999.000us".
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
	 * Interval is scaled by 1/1,000,000 before multiplying. For example, 10 cycles at 1000000 per
	 * second over 1000 gives 10 * 1000000 * 0.001 = 10000. The product is formed in double, so it
	 * does not wrap before the cast, and the cast truncates toward zero.
	 */
	public static int CalculateCCDFCount(int measCycle, int sampleRate, int measInterval) {
		return (int)((double) measCycle * sampleRate * (measInterval / 1000. / 1000.));
	}
	
	public static int CalculateCCDFMeasCycle(int count, int sampleRate, int measInterval) {
		// This inverts CalculateCCDFCount, so 10000 / (1000000 * 0.001) = 10. A zero divisor
		// yields Infinity, which casts to Integer.MAX_VALUE, and 0/0 yields NaN, which casts to 0.
		return (int)(count / (sampleRate * (measInterval / 1000. / 1000.)));
	}
	
	public static int CalculateCCDFMeasInterval(int count, int sampleRate, int cycle) {	
		// All operands are int, so the quotient truncates. A zero sampleRate or cycle throws
		// ArithmeticException. No 1/1,000,000 scaling is applied here.
		return (count / (sampleRate * cycle));
	}	
	public static String getAntennaGainString(float gain) {
		return String.format("%.2f %s", gain, getAntennaGainUnitString());
	}
	
	public static String getAntennaGainUnitString() {
		return "dBi";
	}
	
	public static String getDistanceString(float distance) {
		return String.format("%.3f %s", distance, getDistanceUnitString());
	}
	
	public static String getDistanceUnitString() {
		return "m";
	}		
	
	/**
	 * 1 means Pass, -999999 means None, and every other value means Fail.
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
	 * Any vType not listed returns an empty string.
	 */
	public static String getWCDMAValueStr(int vType, double value) {
		String ret = "";

		switch(vType) {
		case 603:
			ret = String.format("%.6f", value);
			break;
		case 604:
			// "%" is passed as an argument because a bare % in the format string would be read as
			// a specifier.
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
			// Only this code pins Locale.ENGLISH. The other formats follow the default locale.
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
	 * A null profile throws NullPointerException from the String switch. Three spellings map to
	 * each index, and unknown text gives 3, the "10 MHz" entry. GetProfile must stay its inverse.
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
	 * -1 and -2 have labels with no matching entry in GetProfileByString. Index 15 and other
	 * unlisted values fall to "10 MHz".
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
	 * Unlisted indexes show "9.015 MHz", while getMeasBWValue returns 0.0 for them.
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
	 * 0 dBm gives 1 mW, and 30 dBm gives 1000 mW.
	 */
	public static double dBm_2_mW(double X) {
		return Math.pow(10, X / 10);
	}

	/**
	 * Math.log10 gives -Infinity for 0 and NaN for negative input.
	 */
	public static double mW_2_dBm(double X) {
		return 10 * Math.log10(X);
	}

	/**
	 * 0 dBm gives 1000 uW.
	 */
	public static double dBm_2_uW(double X) {
		return 1000 * dBm_2_mW(X);
	}

	public static double uW_2_dBm(double X) {
		return mW_2_dBm(X / 1000);
	}

	public static double SQUARE(double X) {
		return X * X;
	}

	/**
	 * Adding 120 shifts dBV to dBμV, so 1 V gives 120.
	 */
	public static double V_META_2_dBuV_META(double X) {
		return 20 * Math.log10(X) + 120.;
	}

	public static double dBuV_META_2_V_META(double X) {
		return Math.pow(10, (X - 120.) / 20);
	}

	public static double V_META_2_W_META_SQUARE(double X) {
		return SQUARE(X) / 377;
	}

	public static double W_META_SQUARE_2_V_META(double X) {
		return Math.sqrt(377. * X);
	}

	public static double V_META_2_dBW_META_SQUARE(double X) {
		return 10 * Math.log10(V_META_2_W_META_SQUARE(X));
	}

	public static double dBW_META_SQUARE_2_V_META(double X) {
		return W_META_SQUARE_2_V_META(Math.pow(10, X / 10));
	}

	/**
	 * Adding 30 shifts dBW to dBm, and dBm_META_SQUARE_2_V_META subtracts it again.
	 */
	public static double V_META_2_dBm_META_SQUARE(double X) {
		return V_META_2_dBW_META_SQUARE(X) + 30;
	}

	public static double dBm_META_SQUARE_2_V_META(double X) {
		return dBW_META_SQUARE_2_V_META(X - 30.);
	}
	
	/**
	 * The long labels "Absolute" and "Relative" belong to this pair only. getFailSourceIdxByString
	 * does not accept them and returns 0.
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
	 * This accepts the short "Abs" and "Rel" only. Unknown text or "Absolute" gives 0.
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
	 * Index order is None, Both, Neg., Pos., unlike getSEMDomainSideString, where None is 3.
	 * Indexes from one family must not be used with the other.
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
	 * Order here is Neg., Pos., Both, None, which differs from getACLROffsetSideString.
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


	public static String GetAnalType(int type) {

		String retString = "";
		switch (type) {
		case 0: retString = "Network"; break;
		case 1: retString = "SSB + NTM"; break;
		case 2: retString = "NTM"; break;
		}
		return retString;
	}	

}
