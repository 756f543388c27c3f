/*
 * Builds display strings for frequencies, sweep and elapsed times, distances and decibel values,
 * and converts between dp and pixels using the system display density. The frequency and time
 * formatters pick a unit by magnitude thresholds and format through String.format in the default
 * locale.
 */
package com.alvivo.lib.graph.utils;

import android.content.res.Resources;

import com.alvivo.lib.util.NumbersUtil;

import java.text.DecimalFormat;

public class Utils {
	public static String getHzString(double pHz) {
		StringBuilder output = new StringBuilder();

		boolean minus = false;
		if (pHz < 0) {
			minus = true;
		}

		// The sign is split off so the unit thresholds compare magnitudes; -2500000 becomes 2.50
		// MHz and then gets the minus prefix at the end.
		double dHz = Math.abs(pHz);

		if (dHz >= 1E09) {
			dHz /= 1E09;
			output.append(String.format("%.2f GHz", dHz));
		} else if (dHz >= 1E06) {
			dHz /= 1E06;
			output.append(String.format("%.2f MHz", dHz));
		} else if (dHz >= 1000.0) {
			dHz /= 1000.0;
			output.append(String.format("%.2f kHz", dHz));
		} else {
			// Below 1000 the value is cast to int, so fractional hertz are truncated, e.g. 999.7
			// gives 999 Hz.
			output.append(String.format("%d Hz", (int) dHz));
		}

		if (minus) {
			output.insert(0, '-');
		}

		return output.toString();
	}
	
	public static String getMeterString(double meter) {
		return String.format("%.2f m", meter);
	}

	public static String getSweepTimeString(long pUsTime) {
		StringBuilder output = new StringBuilder();

		// Input is in microseconds; 1500 is at least 1000 and prints 1.50 ms.
		if(pUsTime >= 1E06) {
		    output.append(String.format("%.2f s", (double)pUsTime/1E06));
		} else if(pUsTime >= 1000.0) {
		    output.append(String.format("%.2f ms", (double)pUsTime/1000.0));
		} else{
		    output.append(String.format("%.2f %s", (double)pUsTime, "us"));
		}

		return output.toString();
	}

	public static String getTimeString(float sec) {
		StringBuilder output = new StringBuilder();

		// Seconds are scaled to nanoseconds before a unit is chosen, so 0.0025 s becomes 2.5e6 ns
		// and prints 2.50 ms.
		double nanoSec = NumbersUtil.convertType(double.class, String.valueOf(sec)).doubleValue()*1000.0*1000.0*1000.0;

		if(nanoSec >= 1E09) {
			output.append(String.format("%.2f s", nanoSec/1E09));
		} else if(nanoSec >= 1E06) {
			output.append(String.format("%.2f ms", nanoSec/1E06));
		} else if(nanoSec >= 1000.0){
			output.append(String.format("%.2f us", nanoSec/1000.0));
		} else {
			output.append(String.format("%.2f ns", nanoSec));
		}

		return output.toString();
	}
	
	public static String getHzStringEx(long pHz) {
		StringBuilder output = new StringBuilder();

		boolean minus = false;
		if (pHz < 0) {
			minus = true;
		}

		long dHz = Math.abs(pHz);

		// The decimal count for each unit equals the number of digits below it, so every hertz
		// stays visible: 1234567 Hz prints 1.234567 MHz.
		if (dHz >= 1E09) {
			output.append(String.format("%.9f GHz", (double)dHz/1E09));
		} else if (dHz >= 1E06) {
			output.append(String.format("%.6f MHz", (double)dHz/1E06));
		} else if (dHz >= 1000.0) {
			output.append(String.format("%.3f kHz", (double)dHz/1000.0));
		} else {
			output.append(String.format("%d Hz", (int) dHz));
		}

		if (minus) {
			output.insert(0, '-');
		}

		return output.toString();
	}

	// Formats the frequency without trailing zero digits
	public static String getHzStringEx(long pHz, boolean onlyZeroParse) {
		StringBuilder output = new StringBuilder();

		boolean minus = false;
		if (pHz < 0) {
			minus = true;
		}

		long dHz = Math.abs(pHz);

		// The sign is inserted while the builder is still empty, so it leads the number appended
		// below.
		if (minus) {
			output.insert(0, '-');
		}
		
		DecimalFormat format;
		if (dHz >= 1E09) {
			// The optional digit patterns drop trailing zeros, so 1500000 Hz prints 1.5 MHz and
			// 2000000 Hz prints 2 MHz.
			format = new DecimalFormat("##.#########");
			output.append(String.format("%s GHz", format.format((double)dHz/1E09)));
		} else if (dHz >= 1E06) {
			format = new DecimalFormat("##.######");
			output.append(String.format("%s MHz", format.format((double)dHz/1E06)));
		} else if (dHz >= 1000.0) {
			format = new DecimalFormat("##.###");
			output.append(String.format("%s kHz", format.format((double)dHz/1000.0)));
		} else {
			output.append(String.format("%d Hz", (int) dHz));
		}

		return output.toString();
	}
	
	public static int dpToPx(float dp) {
	    // The cast truncates toward zero; at density 2.0, 10.3 dp gives 20 px.
	    return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}
	       
	public static float pxTodp(int px) {
	    return px / Resources.getSystem().getDisplayMetrics().density;
	}

	public static String getdBString(double dB, boolean isdBm) {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("%.2f dB", dB));

		if (isdBm) {
			sb.append("m");
		}

		return sb.toString();
	}
	public static String getdBString(double dB, boolean isdBm, boolean isdBc) {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("%.2f dB", dB));

		// The dBm suffix takes precedence, so passing both flags yields dBm.
		if (isdBm) {
			sb.append("m");
		} else if (isdBc) {
			sb.append("c");
		}

		return sb.toString();
	}
}
