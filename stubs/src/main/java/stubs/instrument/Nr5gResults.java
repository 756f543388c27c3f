package stubs.instrument;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.Random;

/**
 * Part of the instrument stand-in: its 5G NR demodulation results (NR5G_MEASURE of the constellation, the error
 * vector, the DL/UL multi-view and EIRP), each as the app's decoder reads it after the attenuation and pre-amp used
 * (Nr5gDLConstellationResponse with its SSB location, common, sync and data blocks, Nr5gDLErrorVectorResponse,
 * Nr5gDLULMultiViewResponse, Nr5gEIRPResponse; big-endian). They are computed from the NR5G mode setup as the app
 * sent it (MessageSendReducer_NR5G_F.MakeMessageNR5G_ModeSetup: offset, SSB place, sub-carrier spacing, test model,
 * TDD frame, CP bandwidth, multi-view symbols, EIRP distance, antenna gain and cable loss) and the centre, attenuation
 * and pre-amp as the single settings left them, over the scene of Measurements: one clean NR cell (PCI 1) on the
 * carrier at the centre, found when the SSB the app sets (an offset from the centre, or by band the frequency of its
 * GSCN) lies within the carrier. Each resource element carries the
 * carrier's power spread over its sub-carriers, the noise is the receiver's in one sub-carrier at that attenuation,
 * and the constellation points lie on the channel's modulation (the test model's for the PDSCH) with the error that
 * SINR gives over the receiver's own 0.3 % floor. The cell's clock is 0.02 ppm off; its frame arrives after the cell's
 * distance at the speed of light (the EIRP distance set, else the scene's 10 m). No UE transmits: the uplink holds noise only. While in NR5G mode the SSB set
 * finds the cell, every reply's notification reports it synchronised (bits 13-15, see syncBits).
 */
final class Nr5gResults {
    static final int PSS = 127, SSS = 127, PBCH_DMRS = 144, PBCH = 432, SYMBOLS = 14, FRAME_SYMBOLS = 280, PVT = 1140;
    static final float NONE = -999999f;
    /** The multi-view's span: its sampling rate (the app's fixed NR5G:MTV:SPAN). */
    static final long MULTI_VIEW_SPAN = 122_880_000L;
    static final double CLOCK_PPM = 0.02, LIGHT = 299_792_458.0, EVM_FLOOR = 1e-5;
    /** Bits a symbol of each NR test model's PDSCH carries (NR5G_TEST_MODEL's indices 1-15: FR1 1.1 ... FR2 3.1a). */
    static final int[] TEST_MODEL_BITS = {2, 2, 2, 6, 8, 10, 6, 8, 10, 4, 2, 2, 6, 8, 6, 8};

    private final Measurements m;
    private final ByteBuffer s;
    private final Random noise = new Random();
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    final long ssb, bandwidth;
    final int scs, rbs, pdschBits;
    final boolean found;
    final double offset, rsrp, rssi, rsrq, sinr, evm, distance;

    /** m: the centre, attenuation and pre-amp in use; setup: the NR5G mode setup as sent (none yet: no cell found). */
    Nr5gResults(Measurements m, ByteBuffer setup) {
        this.m = m;
        s = setup != null ? setup : ByteBuffer.allocate(1024);
        int ref = s.getInt(108);                            // REF_SUBCARRIER_SPACING, in Hz (an index 0-3 below 1000)
        scs = ref >= 1000 ? ref : 15_000 << Math.max(0, Math.min(3, ref));
        ssb = ssb(m, s);
        found = Math.abs(ssb - m.cf) < Measurements.CARRIER_BW / 2;
        long cpIbw = s.capacity() >= 344 ? s.getLong(336) : 0;   // the CP's IBW, after the NR5G block and CP's common part
        bandwidth = cpIbw > 0 ? cpIbw : (long) Measurements.CARRIER_BW;
        rbs = (int) (Measurements.CARRIER_BW * 0.95 / (12.0 * scs));
        int model = s.getInt(56);
        pdschBits = TEST_MODEL_BITS[model >= 0 && model < TEST_MODEL_BITS.length ? model : 0];
        offset = s.getFloat(16);
        distance = Math.max(0, s.getFloat(s.capacity() - 12));
        m.rbw = scs;
        rsrp = Measurements.CARRIER_DBM - 10 * Math.log10(Measurements.CARRIER_BW / scs) + offset;
        rssi = Measurements.CARRIER_DBM + offset;
        rsrq = 10 * Math.log10(rbs) + rsrp - rssi;
        sinr = rsrp - offset - m.noiseDbm();
        evm = 100 * Math.sqrt(Math.pow(10, -sinr / 10) + EVM_FLOOR);
    }

    /** Notification bits 13-15 (SSB signal, sync, time/frequency sync) while the NR5G setup's SSB finds the cell. */
    static int syncBits(Measurements m, ByteBuffer setup) {
        return setup != null && Math.abs(ssb(m, setup) - m.cf) < Measurements.CARRIER_BW / 2 ? 7 << 13 : 0;
    }

    /** The SSB as the setup locates it: by offset (0), that far from the centre in use; by band (1), its frequency. */
    private static long ssb(Measurements m, ByteBuffer s) {
        return s.getInt(64) == 0 ? m.cf + s.getLong(80) : s.getLong(88);
    }

    private Nr5gResults i(int v) { try { out.writeInt(v); } catch (IOException e) { throw new UncheckedIOException(e); } return this; }
    private Nr5gResults l(long v) { try { out.writeLong(v); } catch (IOException e) { throw new UncheckedIOException(e); } return this; }
    private Nr5gResults f(double v) { try { out.writeFloat((float) v); } catch (IOException e) { throw new UncheckedIOException(e); } return this; }

    private byte[] take() {
        byte[] b = bytes.toByteArray();
        bytes.reset();
        return b;
    }

    /** Every demodulation result begins with the attenuation and pre-amp it was measured with. */
    private void head() {
        f(m.atten).i(m.preamp);
    }

    /** The cell's frame arrives after its distance at the speed of light: the EIRP distance set, else the scene's. */
    private double timeOffset() {
        return (distance > 0 ? distance : Measurements.CELL_DISTANCE) / LIGHT;
    }

    private double frequencyOffset() {
        return m.cf * CLOCK_PPM * 1e-6;
    }

    private double correlation() {
        double snr = Math.pow(10, sinr / 10);
        return 100 * snr / (1 + snr);
    }

    /** Nr5gSSBLocationResponse: the SSB as the setup places it, its offset from the centre in use. */
    private void ssbLocation() {
        i(s.getInt(64)).i(s.getInt(68)).i(s.getInt(72)).i(s.getInt(76)).l(ssb - m.cf).l(ssb).i(s.getInt(96)).i(s.getInt(100));
    }

    /** n points of a square QAM (bits per symbol; 1: BPSK) with the measured error, as I,Q pairs. */
    private void points(int n, int bits) {
        int levels = bits == 1 ? 2 : 1 << (bits / 2);
        double scale = bits == 1 ? 1 : Math.sqrt(2 * ((double) levels * levels - 1) / 3), sigma = evm / 100 / Math.sqrt(2);
        for (int p = 0; p < n; p++) {
            double re = (2 * noise.nextInt(levels) - levels + 1) / scale;
            double im = bits == 1 ? 0 : (2 * noise.nextInt(levels) - levels + 1) / scale;
            f(re + sigma * noise.nextGaussian()).f(im + sigma * noise.nextGaussian());
        }
    }

    /** One channel's EVM (%), power (dBm a resource element), resource blocks and modulation (bits / 2 + 1). */
    private void channel(boolean present, int numRb, int bits) {
        if (present) f(evm).f(rsrp).i(numRb).i(bits / 2 + 1);
        else f(NONE).f(NONE).i((int) NONE).i((int) NONE);
    }

    /** NR5G_CONSTELLATION_MEASUREMENT: the slot's channels, the cell on SSB 0 (the others not received). */
    byte[] constellation() {
        head();
        ssbLocation();
        // common: bandwidth, SCS, SSB reference, carrier, time and frequency offset, ppm, threshold, result
        l(bandwidth).i(scs).l(ssb).l(m.cf).f(timeOffset()).f(frequencyOffset()).f(CLOCK_PPM).f(0).i(0);
        for (int b = 0; b < 8; b++) i(found && b == 0 ? 1 : 0);     // SSB index from the BCH (0: off)
        for (int b = 0; b < 8; b++) i(0);                           // sub-frame of each SSB
        i(0).i(found ? 1 : 0);                                      // max SSB index, sync flag
        for (int b = 0; b < 8; b++) {
            boolean cell = found && b == 0;
            double none = found ? NONE : 0;                         // nothing found: no power at all
            f(cell ? correlation() : 0).i(cell ? Measurements.CELL_PCI : 0).i(cell ? Measurements.CELL_PCI / 3 : 0)
                    .i(cell ? Measurements.CELL_PCI % 3 : 0);
            if (cell) f(rssi).f(rsrp).f(rsrq).f(sinr);
            else f(none).f(none).f(none).f(none);
            channel(cell, 11, 1);                                    // PSS
            channel(cell, 11, 1);                                    // SSS
            channel(cell, 20, 2);                                    // PBCH DMRS
            channel(cell, 20, 2);                                    // PBCH
            points(PSS, 1);
            points(SSS, 1);
            points(PBCH_DMRS, 2);
            points(PBCH, 2);
        }
        int coreset = Math.min(rbs, 48), pdsch = found ? 12 * rbs * (SYMBOLS - 3) : 0, pdcch = found ? 9 * coreset : 0;
        f(found ? rssi : NONE);                                      // OFDM symbol Tx power
        channel(found, rbs, pdschBits);                              // PDSCH RNTI 0, 1, 2
        channel(false, 0, 0);
        channel(false, 0, 0);
        channel(found, coreset, 2);                                  // PDCCH
        channel(found, rbs, 2);                                      // PDSCH DMRS 0, 1, 2
        channel(false, 0, 0);
        channel(false, 0, 0);
        channel(found, coreset, 2);                                  // PDCCH DMRS
        i(found && evm < 17.5 ? 1 : 0).i(found && evm < 17.5 ? 1 : 0);
        i(pdsch).i(pdcch).i(found ? 6 * rbs : 0).i(found ? 3 * coreset : 0);
        points(pdsch, pdschBits);
        points(pdcch, 2);
        points(found ? 6 * rbs : 0, 2);
        points(found ? 3 * coreset : 0, 2);
        f(found ? correlation() : 0);
        return take();
    }

    /** NR5G_ERROR_VECTOR_MEASUREMENT: each symbol of the slot, the error (%) of each occupied sub-carrier and its rms. */
    byte[] errorVector() {
        head();
        int length = 12 * rbs;
        i(found ? 1 : 0).i(length).i(SYMBOLS * length);
        double[] rms = new double[SYMBOLS];
        for (int sym = 0; sym < SYMBOLS; sym++) {
            double sum = 0;
            for (int sc = 0; sc < length; sc++) {
                double e = Math.hypot(noise.nextGaussian(), noise.nextGaussian()) * evm / Math.sqrt(2);
                sum += e * e;
                f(found ? e : NONE);
            }
            rms[sym] = Math.sqrt(sum / length);
        }
        for (int sym = 0; sym < SYMBOLS; sym++) f(found ? rms[sym] : NONE);
        return take();
    }

    /** Direction of each symbol of a frame by the setup's TDD pattern: 1 downlink, 2 uplink, 3 guard. */
    private int[] frame() {
        int slots = Math.max(1, Math.round(s.getFloat(112) * (scs / 15_000)));
        int dlSlots = s.getInt(116), dlSymbols = s.getInt(120), ulSlots = s.getInt(124), ulSymbols = s.getInt(128);
        int[] dir = new int[FRAME_SYMBOLS];
        for (int n = 0; n < FRAME_SYMBOLS; n++) {
            int at = n % (slots * SYMBOLS), dlEnd = dlSlots * SYMBOLS + dlSymbols, ulStart = (slots - ulSlots) * SYMBOLS - ulSymbols;
            dir[n] = dlSlots + ulSlots == 0 || at < dlEnd ? 1 : at >= ulStart ? 2 : 3;
        }
        return dir;
    }

    /** NR5G_MULTI_VIEW_MEASUREMENT: power against time over a frame and the DL and UL spectra over the span it samples. */
    byte[] multiView() {
        head();
        long span = MULTI_VIEW_SPAN;
        m.span = span;
        m.rbw = span / 1000;
        l(span).l(m.rbw).l(m.rbw);
        ssbLocation();
        int[] dir = frame();
        for (int d : dir) i(d);
        double carrierNoise = m.noiseDbm() + 10 * Math.log10(Measurements.CARRIER_BW / m.rbw);
        double on = found ? rssi : carrierNoise + offset, off = carrierNoise + offset;
        i(PVT);
        for (int p = 0; p < PVT; p++) f((dir[p * FRAME_SYMBOLS / PVT] == 1 ? on : off) + 0.1 * noise.nextGaussian());
        int dlSym = s.getInt(s.capacity() - 20), ulSym = s.getInt(s.capacity() - 16), perSubframe = SYMBOLS * (scs / 15_000);
        i(dlSym).i(ulSym).i(dlSym / SYMBOLS).i(ulSym / SYMBOLS).i(dlSym / perSubframe).i(ulSym / perSubframe);
        double ulPower = m.noiseDbm() + 10 * Math.log10(bandwidth / (double) m.rbw) + offset;
        f(on).f(on - 10 * Math.log10(bandwidth / 1e6)).f(ulPower).f(ulPower - 10 * Math.log10(bandwidth / 1e6));
        if (found) f(rsrp).f(rssi).f(rsrq).f(sinr);
        else f(NONE).f(NONE).f(NONE).f(NONE);
        i(found ? Measurements.CELL_PCI : s.getInt(52));         // the cell found, else the setup's cell id
        i(Measurements.POINTS);
        for (int p = 0; p < Measurements.POINTS; p++) f(m.levelAt(m.cf - span / 2.0 + span * p / (Measurements.POINTS - 1.0)) + offset);
        for (int p = 0; p < Measurements.POINTS; p++) f(m.noiseDbm() + offset + 0.2 * noise.nextGaussian());
        f(timeOffset()).f(found ? correlation() : 0).i(FRAME_SYMBOLS);
        return take();
    }

    /** NR5G_EIRP_MEASUREMENT: the SSB received on the first port, raised by the free-space loss over the distance. */
    byte[] eirp() {
        head();
        double pathLoss = distance > 0 ? 20 * Math.log10(4 * Math.PI * distance * m.cf / LIGHT) : 0;
        double gains = pathLoss - s.getFloat(s.capacity() - 8) + s.getFloat(s.capacity() - 4);
        i(found ? 1 : 0);
        ssbLocation();
        f(pathLoss);
        for (int r = 0; r < 8; r++) f(found && r == 0 ? rsrp + gains : NONE);
        for (int r = 0; r < 8; r++) f(found && r == 0 ? rssi : NONE);
        for (int r = 0; r < 8; r++) f(found && r == 0 ? rsrp : NONE);
        i(found ? Measurements.CELL_PCI : s.getInt(52)).f(found ? rssi + gains : NONE);
        return take();
    }
}
