package com.alvivo.lib.contents.ih;

/**
 * Carries a spectrum and two values; run() passes them unchanged to a static method of
 * IH_SPECTRUM.
 */
public final class IhSpectrumRunnable implements Runnable {
    public final IH_SPECTRUM spectrum;
    public final double firstValue;
    public final double secondValue;

    public IhSpectrumRunnable(IH_SPECTRUM spectrum, double firstValue, double secondValue) {
        this.spectrum = spectrum;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        IH_SPECTRUM.moveMapToTarget(this.spectrum, this.firstValue, this.secondValue);
    }
}
