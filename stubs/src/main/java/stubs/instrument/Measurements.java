package stubs.instrument;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Stand-in for the instrument's measurement engine: builds the result bodies the app's msg/body
 * decoders read (big-endian), computed from the settings it is given (ModeSetup). The scene is one
 * 10 MHz wide carrier of -20 dBm total power on the centre frequency over thermal noise, an NR cell (PCI 1) 10 m away
 * whose SSB a PCI scan finds wherever the scan looks for it within the carrier.
 */
class Measurements {
    static final int TRACES = 5;          // SweptAnalyzerResponse / SpectrumTraceCount
    static final int POINTS = 1001;
    static final double CARRIER_DBM = -20, CARRIER_BW = 10e6;
    /** The carrier is an NR cell: its physical cell id. */
    static final int CELL_PCI = 1;
    /** The cell stands this far from the phone (m), unless the EIRP distance set names how far: its frames arrive that
     *  late (Nr5gResults' time offset). */
    static final double CELL_DISTANCE = 10;

    long cf = 1_000_000_000L, span = 20_000_000L, rbw = 100_000L, vbw = 100_000L;
    float atten = 10;
    int preamp = 0;
    int seRanges = 3;
    /** Detector of trace 0 as the setup sets it: 0 sends each point as a (min, max) pair, 2002 values. */
    int detector = 0;
    /** HD's fundamental as the setup sets it. */
    long fundamental = cf;
    /** The tech's gate view is on: a gate view (SpectrumViews) comes before each result. */
    boolean gateView;
    /** SE's range as the setup sets it: swept from start to stop (its RBW is rbw), its peak held to the limit. */
    long seStart, seStop;
    float seLimit;
    /** UNF thresholds as the setup sets them: spurs top the noise floor by unfSpur dB; the peak passes under unfPeak dBm. */
    float unfSpur, unfPeak;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private Measurements put(ByteBuffer b) {
        out.write(b.array(), 0, b.position());
        return this;
    }

    private Measurements i(int v) { return put(ByteBuffer.allocate(4).putInt(v)); }
    private Measurements l(long v) { return put(ByteBuffer.allocate(8).putLong(v)); }
    private Measurements f(double v) { return put(ByteBuffer.allocate(4).putFloat((float) v)); }

    private byte[] take() {
        byte[] b = out.toByteArray();
        out.reset();
        return b;
    }

    double noiseDbm() {
        return -174 + (preamp == 1 ? 8 : 18) + atten + 10 * Math.log10(rbw);
    }

    /** Level seen in one RBW at frequency freq: the carrier's flat top with 60 dB/MHz skirts, plus noise. */
    double levelAt(double freq) {
        double off = Math.abs(freq - cf) - CARRIER_BW / 2;
        double sig = CARRIER_DBM - 10 * Math.log10(CARRIER_BW / rbw) - (off > 0 ? Math.min(120, off / 1e6 * 60) : 0);
        return 10 * Math.log10(Math.pow(10, sig / 10) + Math.pow(10, noiseDbm() / 10));
    }

    float sweepTime() {
        return (float) Math.max(0.001, Math.min(10, 2.5 * span / ((double) rbw * rbw)));
    }

    private void header() {
        l(cf).f(atten).i(preamp).f(sweepTime()).l(span).l(rbw).l(vbw);
    }

    /** Trace 0 holds the sweep; the other traces are empty. */
    private void traces() {
        traces(cf - span / 2.0, span);
    }

    private void traces(double start, double width) {
        trace(start, width);
        for (int t = 1; t < TRACES; t++) i(0);
    }

    private void trace() {
        trace(cf - span / 2.0, span);
    }

    /** One trace from start over width: a level per point, or with detector 0 the lowest and highest level of each
     *  point's bin. */
    private void trace(double start, double width) {
        i(detector == 0 ? 2 * POINTS : POINTS);
        double bin = width / (POINTS - 1.0);
        for (int p = 0; p < POINTS; p++) {
            double f = start + bin * p;
            if (detector != 0) {
                f(levelAt(f));
            } else {
                double lo = levelAt(f - bin / 2), hi = levelAt(f + bin / 2), mid = levelAt(f);
                f(Math.min(mid, Math.min(lo, hi))).f(Math.max(mid, Math.max(lo, hi)));
            }
        }
    }

    private int index(double freq) {
        return (int) Math.round((freq - (cf - span / 2.0)) / span * (POINTS - 1));
    }

    private double adjacentDbm() {
        return noiseDbm() + 10 * Math.log10(CARRIER_BW / rbw);
    }

    byte[] swept() {
        header();
        traces();
        return take();
    }

    byte[] channelPower() {
        header();
        for (int t = 0; t < TRACES; t++) f(CARRIER_DBM).f(CARRIER_DBM - 10 * Math.log10(CARRIER_BW));
        traces();
        return take();
    }

    byte[] occupiedBw() {
        header();
        double obw = 0.99 * CARRIER_BW;
        for (int t = 0; t < TRACES; t++) {
            l((long) obw).l((long) CARRIER_BW).f(CARRIER_DBM).i(index(cf - obw / 2)).i(index(cf + obw / 2)).i(index(cf))
                    .f(-26).f(CARRIER_DBM).i(index(cf - CARRIER_BW / 2)).i(index(cf + CARRIER_BW / 2));
        }
        traces();
        return take();
    }

    byte[] aclr() {
        header();
        double adj = adjacentDbm();
        for (int t = 0; t < TRACES; t++) {
            f(CARRIER_DBM).f(CARRIER_DBM).f(CARRIER_DBM);
            for (int c = 0; c < 2; c++) {
                for (int o = 0; o < 5; o++) f(adj).f(adj).f(adj - CARRIER_DBM).f(adj - CARRIER_DBM).i(0).i(0);
            }
        }
        traces();
        return take();
    }

    byte[] sem() {
        header();
        double adj = adjacentDbm();
        for (int t = 0; t < TRACES; t++) {
            i(0).i(6).l(cf - span / 2).i(index(cf - CARRIER_BW / 2)).i(index(cf + CARRIER_BW / 2))
                    .f(CARRIER_DBM).f(CARRIER_DBM - 10 * Math.log10(CARRIER_BW));
            for (int d = 0; d < 6; d++) {
                long lo = (long) (cf - CARRIER_BW / 2 - (d + 1) * 1e6), hi = (long) (cf + CARRIER_BW / 2 + (d + 1) * 1e6);
                i(index(lo - 5e5)).i(index(lo + 5e5)).i(index(lo)).i(1).l(lo).f(levelAt(lo)).f(0);
                i(index(hi - 5e5)).i(index(hi + 5e5)).i(index(hi)).i(1).l(hi).f(levelAt(hi)).f(0);
            }
        }
        traces();
        return take();
    }

    /** SE over its range at its RBW: the range's peak (frequency, level, limit, pass) then the ranges sent disabled. */
    byte[] spurious() {
        header();
        double bin = (seStop - seStart) / (POINTS - 1.0), peak = -999;
        long peakFreq = seStart;
        for (int p = 0; p < POINTS; p++) {
            double level = levelAt(seStart + bin * p);
            if (level > peak) {
                peak = level;
                peakFreq = (long) (seStart + bin * p);
            }
        }
        for (int t = 0; t < TRACES; t++) {
            i(0);
            l(peakFreq).f(peak).f(seLimit).i(peak <= seLimit ? 1 : 0);
            for (int r = 1; r < seRanges; r++) l(0).f(0).f(0).i(0);
        }
        traces(seStart, seStop - seStart);
        return take();
    }

    byte[] harmonics() {
        header();
        double[] rel = {0, -50, -60, -70};
        double sum = 0;
        for (int h = 0; h < 4; h++) {
            l(fundamental * (h + 1)).f(CARRIER_DBM + rel[h]).f(rel[h]);
            if (h > 0) sum += Math.pow(10, rel[h] / 10);
        }
        f(Math.sqrt(sum) * 100).f(10 * Math.log10(sum)).i(1).i(1);
        trace();
        return take();
    }

    /** The spur list (IH_SPUR_LIST_TOP3_REQUEST): the carrier, when its peak tops the threshold; each spur is a 32-byte
     *  time, GPS, azimuth, bandwidth, channel power, threshold, centre, offset, VBW, RBW, span, atten, antenna gain,
     *  peak frequency and 1001 trace points. */
    byte[] spurTop3(float threshold, float antennaGain, double lat, double lon) {
        if (levelAt(cf) <= threshold) return i(0).take();
        String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        i(1).put(ByteBuffer.allocate(32).put(time.getBytes(java.nio.charset.StandardCharsets.US_ASCII)).position(32));
        f(lat).f(lon).f(0).f(CARRIER_BW).f(CARRIER_DBM).f(threshold).l(cf).f(0).i((int) vbw).i((int) rbw).l(span).f(atten).f(antennaGain).l(cf);
        for (int p = 0; p < POINTS; p++) f(levelAt(cf - span / 2.0 + span * p / (POINTS - 1.0)));
        return take();
    }

    /** GSCN of the synchronization raster entry nearest to an SSB frequency (TS 38.101-1/-2 table 5.4.3.1-1). */
    static int gscn(long ssbFreq) {
        if (ssbFreq < 3_000_000_000L) return (int) Math.round((ssbFreq - 150e3) / 400e3);
        if (ssbFreq < 24_250_000_000L) return 7499 + (int) Math.round((ssbFreq - 3e9) / 1.44e6);
        return 22256 + (int) Math.round((ssbFreq - 24250.08e6) / 17.28e6);
    }

    /** The SSB frequency of a GSCN (the inverse of gscn). */
    static long ssbFrequency(int gscn) {
        if (gscn < 7499) return gscn * 400_000L + 150_000L;
        if (gscn < 22256) return 3_000_000_000L + (gscn - 7499) * 1_440_000L;
        return 24_250_080_000L + (gscn - 22256) * 17_280_000L;
    }

    /**
     * A PCI scan at one frequency (Nr5gPCIMeasResponseBody), from its PCI_SCAN_PARAM_SET: index (0), centre (8), atten
     * (20), LNA (32), measurement mode (56), sub-carrier spacing index (60), SSB frequency (72), profile (80) and SSB
     * pattern (84). The cell is found when the SSB lies within the carrier; its power is the carrier's spread over its
     * sub-carriers, over the noise in one sub-carrier.
     */
    byte[] pciScan(ByteBuffer setup) {
        cf = setup.getLong(8);
        atten = setup.getFloat(20);
        preamp = setup.getInt(32);
        long ssbFreq = setup.getLong(72);
        rbw = 15_000L << Math.max(0, Math.min(2, setup.getInt(60)));   // one sub-carrier: 15, 30 or 60 kHz
        boolean found = Math.abs(ssbFreq - cf) < CARRIER_BW / 2;
        double rsrp = CARRIER_DBM - 10 * Math.log10(CARRIER_BW / rbw);
        double rsrq = 10 * Math.log10(CARRIER_BW / (12.0 * rbw)) + rsrp - CARRIER_DBM, cinr = rsrp - noiseDbm();
        i(setup.getInt(0)).i(0).l(cf).f(atten).i(preamp).i(setup.getInt(56)).i((int) (ssbFreq - cf)).i(setup.getInt(80))
                .i(found ? 1 : 0).f(CARRIER_DBM).i(setup.getInt(84));
        if (found) {
            i(CELL_PCI).i(CELL_PCI / 3).i(CELL_PCI % 3).i(0);
            for (int rs = 0; rs < 4; rs++) f(rsrp).f(rsrq).f(cinr);   // PSS, SSS, SSB and DM-RS
            f(0).i(0).i(0).i(0);
        }
        return take();
    }

    /** The sample rate of each IQ capture source (FW_CMD_CAPTURE_SAVE): 1 to 3 at 122.88 MHz, 4 at 30.72, 9 at 15.36. */
    static double captureRate(int source) {
        return source == 4 ? 30.72e6 : source == 9 ? 15.36e6 : 122.88e6;
    }

    /**
     * An IQ capture at the centre frequency: samples big-endian int16 I/Q pairs, full scale (32767) at the attenuation
     * in dBm. The carrier is noise-like (OFDM): Gaussian samples averaged over one carrier bandwidth's worth of samples,
     * its power CARRIER_DBM; the thermal noise fills the sample rate's bandwidth.
     */
    void iqCapture(int source, int samples, java.io.DataOutputStream out) throws java.io.IOException {
        double rate = captureRate(source);
        int avg = (int) Math.max(1, Math.round(rate / CARRIER_BW));
        double fullScale = 32767 / Math.pow(10, atten / 20);
        double carrier = fullScale * Math.pow(10, CARRIER_DBM / 20) / Math.sqrt(2 * avg);
        double noise = fullScale * Math.pow(10, (noiseDbm() - 10 * Math.log10(rbw) + 10 * Math.log10(rate)) / 20) / Math.sqrt(2);
        java.util.Random random = new java.util.Random();
        double[][] last = new double[2][avg];
        double[] sum = new double[2];
        for (int n = 0; n < samples; n++) {
            for (int c = 0; c < 2; c++) {
                double g = random.nextGaussian();
                sum[c] += g - last[c][n % avg];
                last[c][n % avg] = g;
                out.writeShort((int) Math.max(-32768, Math.min(32767, Math.round(carrier * sum[c] + noise * random.nextGaussian()))));
            }
        }
    }

    /** CCDF of a noise-like (OFDM) carrier: P(PAPR > x) = exp(-10^(x/10)), in percent. */
    byte[] ccdf() {
        l(cf).f(atten).i(preamp).f(sweepTime()).l((long) CARRIER_BW).f(CARRIER_DBM).f(36.8);
        for (double p : new double[]{10, 1, 0.1, 0.01, 0.001, 0.0001}) f(10 * Math.log10(-Math.log(p / 100)));
        f(11.4).f(CARRIER_DBM + 11.4);
        for (int k = 0; k < 2; k++) {
            for (int s = 0; s < 100; s++) f(Math.max(1e-4, 100 * Math.exp(-Math.pow(10, s * 0.2 / 10))));
        }
        return take();
    }
}
