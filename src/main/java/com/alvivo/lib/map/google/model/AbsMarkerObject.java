package com.alvivo.lib.map.google.model;

import com.google.android.gms.maps.model.Marker;

/**
 * Base of the objects shown as map markers: the drawn Marker (tagged so click handlers can tell
 * the kinds apart), its colour, whether it is to be shown, and whether it is blocked while its
 * info is refreshed.
 */
public abstract class AbsMarkerObject {
	protected int mColor;
	private Marker marker;
	private boolean isShow = true;
	private boolean isBlocking = false;

	public Marker getMarker() {
		return marker;
	}

	public void setMarker(Marker marker, Object tag) {
		this.marker = marker;
		if (marker != null) marker.setTag(tag);
	}

	public void setmColor(int color) {
		mColor = color;
	}

	public boolean isShow() {
		return isShow;
	}

	public AbsMarkerObject setShow(boolean show) {
		isShow = show;
		return this;
	}

	public boolean isBlocking() {
		return isBlocking;
	}

	public void setBlocking(boolean blocking) {
		isBlocking = blocking;
	}
}
