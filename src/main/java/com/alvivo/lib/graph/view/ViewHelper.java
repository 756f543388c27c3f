package com.alvivo.lib.graph.view;

import com.alvivo.lib.graph.utils.Utils;

/** Size conversions for the graph views. */
public class ViewHelper {
	public static int dpToPx(float dp) {
		return Utils.dpToPx(dp);
	}
}
