package stubs.instrument;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the instrument stand-in: the LTE and WCDMA demodulation results, built as the app's msg/body decoders read
 * them (LteDLConstellationResponse, LteDLErrorVectorResponse, LteDLMQSResponse_4x4, LteDLPowerSpectrumResponse,
 * LteCAResponse, LteULConstellationResponse, WCDMACodeDomainResponse, WCDMACompositeEVMResponse; big-endian).
 *
 * It demodulates the scene of Measurements: the one carrier on the centre frequency (CARRIER_DBM over CARRIER_BW,
 * whatever the attenuation, as channel power reports it) is taken as the cell of the PCI scan (PCI 1): an LTE cell of
 * 50 resource blocks sent from two antenna ports, or a WCDMA cell of primary scrambling code 1 with a test-model set of
 * codes. Its transmitter has a small error of its own (EVM_FLOOR), a frequency error of FREQ_ERROR_PPM of the centre
 * and, between the two LTE antennas, TIME_ALIGNMENT_NS. The thermal noise the setup lets in (Measurements.noiseDbm:
 * attenuation, pre-amp) adds to that error, so EVM, SINR and code-domain error follow the attenuation and the
 * frequency error the centre. Constellation points are computed on each channel's modulation (Zadoff-Chu, BPSK,
 * QPSK, 16QAM, 64QAM; WCDMA chips as the sum of the spread codes) with that error added, and each LTE channel's EVM
 * is the one of the points sent. Uplink (link direction 1): the carrier is the UE's PUCCH and PUSCH, for the PCI the
 * setup names. MQS is answered in its 4x4 layout: the app decodes any MQS reply longer than 844 bytes (every one, with
 * its gain and pre-amp head) as 4x4. CA component carriers (LTE_SET_MODE_SETUP_CA) are kept by index in CARRIERS.
 */
class LteWcdmaResults {
    static final double EVM_FLOOR = 0.012, FREQ_ERROR_PPM = 0.012, TIME_ALIGNMENT_NS = 12.5;
    static final int INVALID = -999999;
    /** Resource blocks of the scene's carrier (90 % of its bandwidth in 180 kHz blocks) and their sub-carriers. */
    static final int NRB = (int) (Measurements.CARRIER_BW * 0.9 / 180e3), SUBCARRIERS = 12 * NRB, SYMBOLS = 14;
    /** LTE antenna ports of the cell (bit mask: ports 0 and 1). */
    static final int PORTS = 3;
    /** The CA component carriers as LTE_SET_MODE_SETUP_CA set them, by carrier index. */
    static final Map<Integer, ByteBuffer> CARRIERS = new ConcurrentHashMap<>();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Measurements scene;
    private final Random random;
    /** The error the receiver sees, as a fraction of the signal's RMS. */
    private final double evm;
    /** Power of one resource element, and its signal-to-noise ratio (dB). */
    private final double rePower, sinr;

    LteWcdmaResults(Measurements m) {
        scene = m;
        random = new Random();
        rePower = Measurements.CARRIER_DBM - 10 * Math.log10(SUBCARRIERS);
        long rbw = m.rbw;
        m.rbw = 15_000;                      // the noise in one sub-carrier
        sinr = rePower - m.noiseDbm();
        m.rbw = rbw;
        evm = Math.sqrt(EVM_FLOOR * EVM_FLOOR + Math.pow(10, -sinr / 10));
    }

    /** A CA component carrier's setup (MakeMessageLTECA_ModeSetup: index, centre, atten mode, atten, offset, LNA mode, LNA). */
    static void carrier(ByteBuffer b) {
        CARRIERS.put(b.getInt(0), ByteBuffer.wrap(b.array().clone()));
    }

    private LteWcdmaResults i(int v) { out.write(v >>> 24); out.write(v >>> 16); out.write(v >>> 8); out.write(v); return this; }
    private LteWcdmaResults l(long v) { return i((int) (v >>> 32)).i((int) v); }
    private LteWcdmaResults f(double v) { return i(Float.floatToIntBits((float) v)); }

    private byte[] take() {
        byte[] b = out.toByteArray();
        out.reset();
        return b;
    }

    private double freqError() {
        return scene.cf * FREQ_ERROR_PPM * 1e-6;
    }

    /** The gain and pre-amp head of each demodulation result (MessageReducer_F.Parsing_DL_GainAndApply, PreAmp). */
    private void head() {
        f(scene.atten).i(scene.preamp);
    }

    /** One channel's points (unit average power, the error added): I block then Q block, as AbsBaseResponse.getDataValues
     *  reads them; the error of each point and their error power. */
    private final class Points {
        final double[] re, im, error;
        double err;

        Points(int n, int modType) {
            re = new double[n];
            im = new double[n];
            error = new double[n];
            for (int k = 0; k < n; k++) {
                double[] s = symbol(modType, k, n);
                double er = random.nextGaussian() * evm / Math.sqrt(2), ei = random.nextGaussian() * evm / Math.sqrt(2);
                re[k] = s[0] + er;
                im[k] = s[1] + ei;
                error[k] = Math.hypot(er, ei);
                err += er * er + ei * ei;
            }
        }

        /** RMS error of these points in percent (INVALID when there are none). */
        double evmPercent() {
            return re.length == 0 ? INVALID : 100 * Math.sqrt(err / re.length);
        }

        void write() {
            i(re.length);
            for (double v : re) f(v);
            for (double v : im) f(v);
        }
    }

    /** An ideal symbol of a modulation (mode type: 0 Zadoff-Chu, 1 BPSK, 2 QPSK, 4 16QAM, 6 64QAM). */
    private double[] symbol(int modType, int k, int n) {
        if (modType == 0) {                  // Zadoff-Chu of root 29 (PSS of sector 1, also the DM-RS here)
            double ph = -Math.PI * 29 * (k + (k >= n / 2 ? 1 : 0)) * (k + (k >= n / 2 ? 2 : 1)) / 63.0;
            return new double[]{Math.cos(ph), Math.sin(ph)};
        }
        if (modType == 1) {
            double v = random.nextBoolean() ? Math.sqrt(0.5) : -Math.sqrt(0.5);
            return new double[]{v, v};
        }
        int m = 1 << (modType / 2);
        double scale = Math.sqrt(2.0 * (m * m - 1) / 3.0);
        return new double[]{(2 * random.nextInt(m) - m + 1) / scale, (2 * random.nextInt(m) - m + 1) / scale};
    }

    // ---- LTE downlink ----

    /** The channels of LteDLSubInformation's rows: P-SS, S-SS, PBCH, RS, PCFICH, PHICH, PDCCH, PDSCH (RNTI 0). */
    static final int[] DL_MOD = {0, 1, 2, 2, 2, 1, 2, 6};
    /** Resource elements of each in one subframe (CFI 1, two ports' reference signals) and the blocks they span. */
    static final int[] DL_RE = {62, 62, 240, 8 * NRB, 16, 12, 8 * NRB - 28, 12 * NRB * 13 - 12 * NRB};
    static final int[] DL_RB = {6, 6, 6, NRB, NRB, NRB, NRB, NRB};

    private Points[] dlChannels() {
        Points[] p = new Points[DL_MOD.length];
        for (int c = 0; c < p.length; c++) p[c] = new Points(DL_RE[c], DL_MOD[c]);
        return p;
    }

    /** RSRP of one port (the carrier's RE power shared by the ports) and RSRQ over the carrier's blocks. */
    private double rsrp() {
        return rePower - 10 * Math.log10(Integer.bitCount(PORTS));
    }

    private double rsrq() {
        return 10 * Math.log10(NRB) + rsrp() - Measurements.CARRIER_DBM;
    }

    /** LteDLSubInformation_4x4 (356 bytes) for these channels. */
    private void subInfo4x4(Points[] ch) {
        double ppm = FREQ_ERROR_PPM;
        i(Measurements.CELL_PCI).i(Measurements.CELL_PCI / 3).i(Measurements.CELL_PCI % 3).i(0)
                .f(100 * (1 - evm * evm)).f(rePower).f(rsrp()).f(rsrp()).f(rsrp()).f(INVALID).f(INVALID).f(rsrq())
                .f(Measurements.CARRIER_DBM).f(freqError()).f(ppm).f(0).i(2);
        for (int c = 0; c < 12; c++) f(c < ch.length ? ch[c].evmPercent() : INVALID);
        for (int c = 0; c < 12; c++) f(c < ch.length ? rePower : INVALID);
        f(rePower);                          // the 13th power: PDSCH's again
        for (int c = 0; c < 12; c++) i(c < ch.length ? DL_MOD[c] : INVALID);
        for (int c = 0; c < 12; c++) i(c < ch.length ? DL_RB[c] : INVALID);
        f(TIME_ALIGNMENT_NS).i(2).i(PORTS);
        for (int a = 0; a < 4; a++) {
            boolean on = (PORTS >> a & 1) == 1;
            f(on ? ch[3].evmPercent() : INVALID).f(on ? rsrp() : INVALID).f(on ? rsrq() : INVALID).f(on ? sinr : INVALID)
                    .f(on ? Measurements.CARRIER_DBM - 10 * Math.log10(Integer.bitCount(PORTS)) : INVALID);
        }
    }

    /** LteDLSubInformation (184 bytes), the power spectrum's. */
    private void subInfo(Points[] ch) {
        i(Measurements.CELL_PCI).i(Measurements.CELL_PCI / 3).i(Measurements.CELL_PCI % 3).i(0)
                .f(100 * (1 - evm * evm)).f(rePower).f(rsrp()).f(rsrp()).f(rsrq()).f(Measurements.CARRIER_DBM).f(freqError());
        for (int c = 0; c < 12; c++) f(c < ch.length ? ch[c].evmPercent() : INVALID);
        for (int c = 0; c < 8; c++) f(rePower);
        for (int c = 0; c < 12; c++) i(c < ch.length ? DL_RB[c] : INVALID);
        i(2).f(TIME_ALIGNMENT_NS).i(PORTS);
    }

    /** LTE_CONSTELLATION_MEASUREMENT: sub-information, then P-SS, S-SS, PBCH, RS, PCFICH, PHICH, PDCCH, PDSCH points. */
    static byte[] dlConstellation(Measurements m) {
        LteWcdmaResults r = new LteWcdmaResults(m);
        Points[] ch = r.dlChannels();
        r.head();
        r.subInfo4x4(ch);
        for (Points p : ch) p.write();
        return r.take();
    }

    /** LTE_ERROR_VECTOR_MEASUREMENT: the error magnitude (%) of each sub-carrier of each symbol, then each symbol's RMS. */
    static byte[] errorVector(Measurements m) {
        LteWcdmaResults r = new LteWcdmaResults(m);
        r.head();
        r.i(SUBCARRIERS).i(SUBCARRIERS * SYMBOLS);
        double[] rms = new double[SYMBOLS];
        for (int s = 0; s < SYMBOLS; s++) {
            Points p = r.new Points(SUBCARRIERS, 6);
            for (double e : p.error) r.f(100 * e);
            rms[s] = p.evmPercent();
        }
        for (double v : rms) r.f(v);
        return r.take();
    }

    /** LTE_POWER_SPECTRUM_MEASUREMENT: sub-information, then the power (dBm) of each sub-carrier of a PDSCH symbol. */
    static byte[] powerSpectrum(Measurements m) {
        LteWcdmaResults r = new LteWcdmaResults(m);
        Points[] ch = r.dlChannels();
        r.head();
        r.subInfo(ch);
        Points p = r.new Points(SUBCARRIERS, 6);
        r.i(SUBCARRIERS);
        for (int k = 0; k < SUBCARRIERS; k++) r.f(r.rePower + 10 * Math.log10(p.re[k] * p.re[k] + p.im[k] * p.im[k]));
        return r.take();
    }

    /** LTE_MQS_MEASUREMENT in the 4x4 layout (LteDLMQSResponse_4x4; the app decodes any MQS reply above 844 bytes so). */
    static byte[] mqs(Measurements m) {
        LteWcdmaResults r = new LteWcdmaResults(m);
        Points[][] sf = new Points[10][];
        for (int s = 0; s < 10; s++) sf[s] = r.dlChannels();
        r.head();
        r.i(PORTS);
        double[] freq = new double[10];
        for (int s = 0; s < 10; s++) freq[s] = r.freqError() + r.random.nextGaussian() * r.evm * 15e3 / 100;
        for (double v : freq) r.f(v);
        for (int s = 0; s < 10; s++) r.f(TIME_ALIGNMENT_NS);
        for (int c : new int[]{0, 1, 2, 3, 4, 5, 6, 7}) {        // PSS SSS PBCH RS PCFICH PHICH PDCCH PDSCH
            for (int s = 0; s < 10; s++) r.f(sf[s][c].evmPercent());
        }
        for (int mod : new int[]{2, 4, 6, 8, 10}) {             // PDSCH by modulation: only 64QAM is sent
            for (int s = 0; s < 10; s++) r.f(mod == 6 ? sf[s][7].evmPercent() : INVALID);
        }
        for (int s = 0; s < 10; s++) {
            for (int o = 0; o < 5; o++) r.i(o == 0 ? 6 : 0);
        }
        for (int k = 0; k < 4; k++) {                            // RSRP (port 0), RS1, RS2, RS3 (ports 1 to 3)
            for (int s = 0; s < 10; s++) r.f((PORTS >> k & 1) == 1 ? r.rsrp() : INVALID);
        }
        for (int s = 0; s < 10; s++) r.f(Measurements.CARRIER_DBM);
        for (int s = 0; s < 10; s++) r.f(r.rsrq());
        double frame = 0;
        for (double v : freq) frame += v / 10;
        // the frame: frequency error (ppm, threshold, result, index), time alignment (result, index), the channels' EVM
        r.f(frame).f(frame / (m.cf * 1e-6)).f(0).i(2).i(0).f(TIME_ALIGNMENT_NS).i(2).i(0);
        double[] e = new double[8];
        for (int c = 0; c < 8; c++) {
            for (int s = 0; s < 10; s++) e[c] += sf[s][c].err / sf[s][c].re.length / 10;
        }
        for (int c = 0; c < 7; c++) r.f(100 * Math.sqrt(e[c]));
        for (int k = 0; k < 5; k++) r.f(k == 0 ? 100 * Math.sqrt(e[7]) : INVALID);   // the frame's PDSCH EVM (the app shows the first)
        return r.take();
    }

    /** LTE_CARRIER_AGGREGATION_MEASUREMENT of one component carrier, measured at its own centre and attenuation: it finds
     *  the cell when its centre lies within the scene's carrier (on the LTE setup's centre), else nothing. */
    static byte[] carrierAggregation(Measurements m, int carrier) {
        ByteBuffer cc = CARRIERS.get(carrier);
        long carrierCf = m.cf;
        if (cc != null) {
            m.cf = cc.getLong(4);
            m.atten = cc.getFloat(16);
            m.preamp = cc.getInt(28);
        }
        boolean found = Math.abs(m.cf - carrierCf) < Measurements.CARRIER_BW / 2;
        LteWcdmaResults r = new LteWcdmaResults(m);
        Points rs = r.new Points(found ? 8 * NRB : 0, 2);
        r.i(carrier).f(m.atten).i(m.preamp).l(m.cf).i(found ? (int) Measurements.CARRIER_BW : INVALID).i(found ? Measurements.CELL_PCI : INVALID)
                .f(rs.evmPercent()).f(found ? r.rsrp() : INVALID).f(found ? r.rsrq() : INVALID).f(found ? r.sinr : INVALID)
                .f(found ? r.freqError() : INVALID).f(found ? 0 : INVALID).i(found ? PORTS : 0);
        rs.write();
        return r.take();
    }

    /**
     * LTE_UL_CONSTELLATION_MEASUREMENT for the uplink the setup describes (its LTE block: UL PCI at 40, UL CP type at
     * 44): sub-information (352 bytes), then PRACH (none), PUCCH, PUCCH DM-RS, PUSCH, PUSCH DM-RS points.
     */
    static byte[] ulConstellation(Measurements m, ModeSetup setup) {
        LteWcdmaResults r = new LteWcdmaResults(m);
        int pci = setup.techBlock == null ? Measurements.CELL_PCI : setup.techBlock.getInt(40);
        int cp = setup.techBlock == null ? 0 : setup.techBlock.getInt(44);
        int[] mod = {0, 2, 0, 4, 0}, rb = {INVALID, 1, 1, NRB - 2, NRB - 2};
        Points[] ch = {r.new Points(0, 0), r.new Points(2 * 12, 2), r.new Points(3 * 12, 0), r.new Points(12 * (NRB - 2) * 12, 4),
                r.new Points(12 * (NRB - 2) * 2, 0)};
        r.head();
        r.i(pci).i(pci / 3).i(pci % 3).i(cp).f(100 * (1 - r.evm * r.evm));
        for (int k = 0; k < 8; k++) r.i(0);
        r.f(r.freqError()).f(0).i(0).i(0);
        for (Points p : ch) r.f(p.evmPercent());
        for (int k = 0; k < 7; k++) r.i(0);
        for (int c = 0; c < 5; c++) r.f(c == 0 ? INVALID : r.rePower);
        for (int k = 0; k < 7; k++) r.i(0);
        for (int c = 0; c < 5; c++) r.i(c == 0 ? INVALID : mod[c]);
        for (int k = 0; k < 7; k++) r.i(0);
        for (int c = 0; c < 5; c++) r.i(rb[c]);
        for (int k = 0; k < 7; k++) r.i(0);
        r.f(0).i(0).i(1);                                       // one UE antenna: no time alignment between antennas
        for (int a = 0; a < 4; a++) {
            r.f(a == 0 ? ch[4].evmPercent() : INVALID).f(a == 0 ? r.rePower : INVALID).f(a == 0 ? r.rsrq() : INVALID)
                    .f(a == 0 ? r.sinr : INVALID).f(a == 0 ? Measurements.CARRIER_DBM : INVALID);
        }
        for (Points p : ch) p.write();
        return r.take();
    }

    // ---- WCDMA ----

    /** Active codes of the cell: spreading factor, code, relative power (dB): CPICH, P-CCPCH, PICH, S-CCPCH, 6 DPCH. */
    static final int[][] CODES = {{256, 0}, {256, 1}, {256, 16}, {128, 3}, {128, 15}, {128, 23}, {128, 68}, {128, 76}, {128, 82}, {128, 90}};
    static final double[] CODE_DB = {-10, -10, -18, -18, -10.4, -10.4, -10.4, -10.4, -10.4, -10.4};
    static final double SCH_DB = -12;
    /** Primary scrambling code of the cell: group 0, index 1. */
    static final int SCRAMBLE_GROUP = 0, SCRAMBLE_INDEX = Measurements.CELL_PCI;

    /** The WCDMA error: thermal noise in the 3.84 MHz channel over the carrier, with the transmitter's own. */
    private static double wcdmaEvm(Measurements m) {
        long rbw = m.rbw;
        m.rbw = 3_840_000;
        double snr = Measurements.CARRIER_DBM - m.noiseDbm();
        m.rbw = rbw;
        return Math.sqrt(EVM_FLOOR * EVM_FLOOR + Math.pow(10, -snr / 10));
    }

    /** WCDMA_MEASURE_CDP: powers, errors, the 512-code trace, the active codes. Code
     *  powers are relative to the total (dBc) or absolute (dBm) as the setup's CDP power type asks. */
    static byte[] codeDomain(Measurements m, ModeSetup setup) {
        LteWcdmaResults r = new LteWcdmaResults(m);
        double e = wcdmaEvm(m), total = Measurements.CARRIER_DBM;
        boolean absolute = setup.techTail != null && setup.techTail.capacity() >= 8 && setup.techTail.getInt(4) == 0;
        double ref = absolute ? total : 0;
        double inactive = 10 * Math.log10(e * e / 512);           // the error spreads over every SF-512 code
        double peakCde = 10 * Math.log10(e * e / 256);
        double act = 0, max = -200;
        for (double db : CODE_DB) {
            act += Math.pow(10, db / 10);
            max = Math.max(max, db);
        }
        double phase = Math.toDegrees(e) / Math.sqrt(2);
        double cpich = 10 * Math.log10(Math.pow(10, CODE_DB[0] / 10) + e * e / CODES[0][0]);
        r.head();
        r.f(total).f(total + SCH_DB).f(1 / (1 + e * e)).f(total + SCH_DB).f(ref + cpich).f(cpich - CODE_DB[0])
                .f(peakCde).f(ref + 10 * Math.log10(act)).f(ref + max).f(ref + 10 * Math.log10(act / CODES.length))
                .f(ref + inactive + 3).f(ref + inactive)
                .f(r.freqError()).f(phase).f(Math.cos(Math.toRadians(phase))).f(Math.sin(Math.toRadians(phase)))
                .i(SCRAMBLE_GROUP).i(SCRAMBLE_INDEX).f(100 * e);
        double[] trace = new double[512];
        for (int c = 0; c < CODES.length; c++) {
            int width = 512 / CODES[c][0];
            for (int k = 0; k < width; k++) trace[CODES[c][1] * width + k] = Math.pow(10, CODE_DB[c] / 10) / width;
        }
        r.i(512);
        for (double p : trace) r.f(ref + 10 * Math.log10(p + e * e / 512 * Math.exp(r.random.nextGaussian() * 0.2)));
        r.i(CODES.length);
        for (int c = 0; c < CODES.length; c++) {
            double cde = 10 * Math.log10(e * e / CODES[c][0]);
            r.i(CODES[c][0]).i(CODES[c][1]).i(2).f(total + CODE_DB[c]).f(ref + CODE_DB[c]).f(3.84e6 / CODES[c][0]).f(cde + 3).f(cde)
                    .f(100 * e / Math.sqrt(2)).f(phase).f(100 * e / Math.sqrt(2)).f(100 * e / Math.sqrt(2));
        }
        return r.take();
    }

    /** WCDMA_MEASURE_MODE_ACC (also WCDMA_MEASURE_CDE, its error vector view): composite EVM of 256 chips, each the sum
     *  of the active codes' QPSK symbols spread by their OVSF codes, with the error added; the polar vector, magnitude,
     *  phase and EVM of each chip. */
    static byte[] modulationAccuracy(Measurements m) {
        LteWcdmaResults r = new LteWcdmaResults(m);
        double e = wcdmaEvm(m);
        int n = 256;
        double[] re = new double[n], im = new double[n], ir = new double[n], ii = new double[n];
        double norm = 0;
        for (double db : CODE_DB) norm += Math.pow(10, db / 10);
        for (int c = 0; c < CODES.length; c++) {
            int sf = CODES[c][0], rev = Integer.reverse(CODES[c][1]) >>> (32 - Integer.numberOfTrailingZeros(sf));
            double a = Math.sqrt(Math.pow(10, CODE_DB[c] / 10) / norm / 2);
            double si = 0, sq = 0;
            for (int k = 0; k < n; k++) {
                if (k % sf == 0) {
                    si = r.random.nextBoolean() ? a : -a;
                    sq = r.random.nextBoolean() ? a : -a;
                }
                int chip = (Integer.bitCount(k % sf & rev) & 1) == 0 ? 1 : -1;
                ir[k] += chip * si;
                ii[k] += chip * sq;
            }
        }
        double err = 0, peak = 0, mag = 0, ph = 0;
        double[] magErr = new double[n], phErr = new double[n], chipEvm = new double[n];
        for (int k = 0; k < n; k++) {
            double er = r.random.nextGaussian() * e / Math.sqrt(2), ei = r.random.nextGaussian() * e / Math.sqrt(2);
            re[k] = ir[k] + er;
            im[k] = ii[k] + ei;
            double ideal = Math.hypot(ir[k], ii[k]);
            chipEvm[k] = 100 * Math.hypot(er, ei);
            magErr[k] = 100 * (Math.hypot(re[k], im[k]) - ideal);
            phErr[k] = Math.toDegrees(Math.atan2(im[k], re[k]) - Math.atan2(ii[k], ir[k]));
            if (phErr[k] > 180) phErr[k] -= 360;
            if (phErr[k] < -180) phErr[k] += 360;
            err += er * er + ei * ei;
            peak = Math.max(peak, chipEvm[k]);
            mag += magErr[k] * magErr[k];
            ph += phErr[k] * phErr[k];
        }
        double rms = Math.sqrt(err / n), cde = 10 * Math.log10(rms * rms / 256);
        r.head();
        r.f(1 / (1 + rms * rms)).f(100 * rms).f(peak).f(cde + 3).i(255 << 16 | 256).f(cde + 1).i(CODES[0][1] << 16 | 256)
                .f(Math.sqrt(mag / n)).f(Math.sqrt(ph / n)).f(r.freqError()).f(-55).i(CODES.length).i(n).i(n).i(n).i(n);
        for (double v : re) r.f(v);
        for (double v : im) r.f(v);
        for (double v : magErr) r.f(v);
        for (double v : phErr) r.f(v);
        for (double v : chipEvm) r.f(v);
        return r.take();
    }
}
