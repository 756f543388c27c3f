package stubs.instrument;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Part of the instrument stand-in: the spectrum views beside the swept family's results, built from the scene's carrier
 * as Measurements models it (levelAt), big-endian as the app's decoders read them:
 * - the gate view (GateViewResponse, inner type GATE_VIEW), sent before a measurement's result while the gate view of
 *   the tech's setup is on: the power at the centre in one RBW over the gate view time (the carrier is continuous,
 *   so it holds its level); header as the swept result's, span 0;
 * - the interference hunting spectrum (IH_MEAS_START, over the IH setup as SET_IH_PARAM_SET and the IH span, RBW and
 *   VBW settings leave it, read by MessageRecvReducer_IH_F after the DL gain field as
 *   IhSpectrumResponse): the sweep over the IH setup's span in all five traces, the detector's flags (a spur when the
 *   carrier's peak tops the detect threshold) and the spur info: time, GPS fix, azimuth, carrier bandwidth, the
 *   channel power over the span and the threshold;
 * - the uplink noise floor (UNF, read by MessageRecvReducer_SP_F as UplinkNoiseFloorResponse) over the setup: the swept
 *   result's header, the total power over the span, the peak, the result (pass, 0, with the peak under the peak
 *   threshold), the spurs (runs of points over the noise floor by the spur threshold: one point a single tone, wider a
 *   wide-band spur, at most five of each) and the swept result's trace 0.
 */
final class SpectrumViews {
    private SpectrumViews() {
    }

    /** Power over [lo, hi]: each point's level in one RBW, summed over its share of the span. */
    static double channelPower(Measurements m, double lo, double hi) {
        int n = Measurements.POINTS;
        double bin = (hi - lo) / (n - 1), mw = 0;
        for (int p = 0; p < n; p++) mw += Math.pow(10, m.levelAt(lo + bin * p) / 10) * bin / m.rbw;
        return 10 * Math.log10(mw);
    }

    /** The gate view body, after its inner type: header, trace 0 of Measurements.POINTS levels, traces 1-4 empty. */
    static byte[] gateView(Measurements m, int gateViewType) {
        ByteBuffer b = ByteBuffer.allocate(4 + 44 + 4 * Measurements.TRACES + 4 * Measurements.POINTS);
        b.putInt(gateViewType).putLong(m.cf).putFloat(m.atten).putInt(m.preamp).putFloat(m.sweepTime()).putLong(0)
                .putLong(m.rbw).putLong(m.vbw).putInt(Measurements.POINTS);
        float level = (float) m.levelAt(m.cf);
        for (int p = 0; p < Measurements.POINTS; p++) b.putFloat(level);
        return b.array();
    }

    /** Two frames sent as one reply, first before second. */
    static byte[] join(byte[] first, byte[] second) {
        return ByteBuffer.allocate(first.length + second.length).put(first).put(second).array();
    }

    /** An IH single setting (SET_IH_SPAN, _RBW, _VBW: a long) applied to the IH setup ih. */
    static void ihSetting(Measurements ih, String name, ByteBuffer body) {
        long v = body.getLong(0);
        if (name.equals("SET_IH_SPAN")) ih.span = v;
        else if (name.equals("SET_IH_RBW")) ih.rbw = Math.max(1, v);
        else ih.vbw = v;
    }

    /** The IH spectrum (IH_MEAS_START's reply body) over the IH setup m, at the GPS fix lat/lon. */
    static byte[] ihSpectrum(Measurements m, float threshold, double lat, double lon) {
        int n = Measurements.POINTS;
        ByteBuffer b = ByteBuffer.allocate(4 + 16 + 4 * n * Measurements.TRACES + 32 + 24);
        boolean spur = m.levelAt(m.cf) > threshold;
        b.putFloat(m.atten).putInt(spur ? 1 : 0).putInt(0).putInt(0).putInt(0);
        for (int t = 0; t < Measurements.TRACES; t++) {
            for (int p = 0; p < n; p++) b.putFloat((float) m.levelAt(m.cf - m.span / 2.0 + m.span * p / (n - 1.0)));
        }
        String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        b.put(ByteBuffer.allocate(32).put(time.getBytes(StandardCharsets.US_ASCII)).array());
        double power = channelPower(m, m.cf - m.span / 2.0, m.cf + m.span / 2.0);
        b.putFloat((float) lat).putFloat((float) lon).putFloat(0).putFloat((float) Measurements.CARRIER_BW)
                .putFloat((float) power).putFloat(threshold);
        return b.array();
    }

    /** The UNF body (after the meas type) over the setup m. */
    static byte[] unf(Measurements m) {
        int n = Measurements.POINTS;
        double lo = m.cf - m.span / 2.0, bin = m.span / (n - 1.0), over = m.noiseDbm() + m.unfSpur;
        double[] level = new double[n];
        int peak = 0;
        for (int p = 0; p < n; p++) {
            level[p] = m.levelAt(lo + bin * p);
            if (level[p] > level[peak]) peak = p;
        }
        ByteBuffer tones = ByteBuffer.allocate(5 * 12), wide = ByteBuffer.allocate(5 * 20);
        int toneCount = 0, wideCount = 0;
        for (int p = 0; p < n; p++) {
            if (level[p] <= over) continue;
            int first = p, top = p;
            while (p + 1 < n && level[p + 1] > over) if (level[++p] > level[top]) top = p;
            if (p == first && toneCount < 5) {
                tones.putLong((long) (lo + bin * p)).putFloat((float) level[p]);
                toneCount++;
            } else if (p > first && wideCount < 5) {
                wide.putLong((long) (lo + bin * (first + p) / 2)).putLong((long) (bin * (p - first + 1))).putFloat((float) level[top]);
                wideCount++;
            }
        }
        // The swept result: its header (44 bytes), trace 0, then four empty traces (an int each).
        byte[] swept = m.swept();
        return ByteBuffer.allocate(swept.length - 16 + 12 + 8 + tones.position() + wide.position())
                .put(swept, 0, 44).putFloat((float) channelPower(m, lo, lo + m.span)).putFloat((float) level[peak])
                .putInt(level[peak] < m.unfPeak ? 0 : 1).putInt(toneCount).put(tones.array(), 0, tones.position())
                .putInt(wideCount).put(wide.array(), 0, wide.position()).put(swept, 44, swept.length - 60).array();
    }
}
