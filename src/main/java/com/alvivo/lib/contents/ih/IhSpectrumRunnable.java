/*
 * Holds a fixed IH_SPECTRUM instance and a latitude/longitude pair; running it passes all three to
 * IH_SPECTRUM.moveMapToTarget.
 */
package com.alvivo.lib.contents.ih;

public final class IhSpectrumRunnable implements Runnable {
    public final IH_SPECTRUM spectrum;
    public final double lat;
    public final double lng;

    public IhSpectrumRunnable(IH_SPECTRUM spectrum, double lat, double lng) {
        this.spectrum = spectrum;
        this.lat = lat;
        this.lng = lng;
    }

    @Override // java.lang.Runnable
    public final void run() {
        IH_SPECTRUM.moveMapToTarget(this.spectrum, this.lat, this.lng);
    }
}
