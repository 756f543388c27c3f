package stubs.instrument;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * What the instrument holds from the app's mode setup of one tech (SP, LTE, WCDMA, NR5G): centre frequency,
 * attenuation and pre-amp from the common head, and per measurement type (SWEPT_SA, CHANNEL_POWER, ...) the span, RBW
 * and VBW, read where the app's writers put them: MessageSendReducer_SP_F.MakeMessageSPModeSetup,
 * MessageSendReducer_LTE_F.MakeMessageLTE_ModeSetup, MessageSendReducer_WCDMA_F.MakeMessageWCDMAModeSetup and
 * MessageSendReducer_NR5G_F.MakeMessageNR5G_ModeSetup (big-endian, FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL
 * off: one avg/hold pair after each trace block).
 *
 * Body: a 48-byte head (long CF, int atten mode, float atten, float offset, int LNA mode, int LNA, 3 reserved ints,
 * float average count, int options), the tech's own block, then [SA] CP OBW [CCDF] ACLR SEM SE [HD] and the tech's
 * tail. SA, CP, OBW, ACLR and HD begin with the common part: long span, int RBW mode, long RBW, int VBW mode, long VBW.
 * ACLR's carrier/offset arrays and SEM's domain records take their lengths from store values the message does not
 * carry, so SE and HD are found from the end of the body and SEM just before SE. HD carries its fundamental.
 */
class ModeSetup {
    static final int HEAD = 48;
    /** Common part 76 bytes, 5 traces of 3 ints, the avg/hold pair. */
    static final int SA = 76 + 5 * 12 + 8;
    static final int CP = SA + 16, OBW = SA + 12, CCDF = 24, HD = 124;
    /** HD's fundamental: after its common part, its one trace and the avg/hold pair. */
    static final int HD_FUNDAMENTAL = 76 + 12 + 8;
    /** ACLR with one carrier and one offset (spacing and IBW longs each), as the app writes at least one. */
    static final int ACLR_MIN = SA + 4 + 16 + 4 + 16 + 60;
    /** Trace 0's detector within the common-part bodies (after type and mode) and within SE. */
    static final int DETECTOR = 76 + 8, SE_DETECTOR = 48 + 8;
    /** The gate view state within the common part: after span, RBW, VBW and sweep time, the gate state. */
    static final int GATE_VIEW_STATE = 44;
    /** SEM without domains: span, sweep, gate (48), 5 traces of 4 ints, avg/hold, type, reference channel (40). */
    static final int SEM = 48 + 5 * 16 + 8 + 4 + 40, SEM_DOMAIN = 68, SEM_REF_RBW = 160, SEM_REF_VBW = 172;
    /** SE before its ranges: span, sweep, 32 zero bytes, traces, avg/hold, dummy carrier; each range 48 bytes. */
    static final int SE = 16 + 32 + 5 * 12 + 8 + 16, SE_RANGE = 48, SE_RANGE_START = 4, SE_RANGE_STOP = 12, SE_RANGE_RBW = 24,
            SE_RANGE_VBW = 36, SE_RANGE_LIMIT = 44;
    /** Span, RBW, VBW, trace 0's detector (-1: SEM's own trace layout, one value a point). */
    static final long[] DEFAULT_SWEEP = {20_000_000L, 100_000L, 100_000L, 0};

    long cf = 1_000_000_000L;
    float atten = 10;
    int preamp;
    long fundamental;
    /** The tech's own block and tail as sent, read by LteWcdmaResults: LTE block (profile, UL-DL and special subframe
     *  configurations, analysis type, duplex, link direction at 32, UL scheduling, UL PCI at 40, UL CP type at 44);
     *  WCDMA tail (CDP slot, CDP power type at 4: 0 absolute, 1 relative; polar-vector average mode, count, slot). */
    ByteBuffer techBlock, techTail;
    /** The gate view of the tech (its common parts' gate block, GATE:VIEW:STATE, 44 bytes in): on sends a gate view. */
    boolean gateView;
    /** SE's range (the first, which the app sends enabled): start, stop and limit; its RBW and VBW are SE's sweep. */
    long seStart, seStop;
    float seLimit;
    /** The UNF spur (dB over the noise floor) and peak (dBm) thresholds: SET_SA_UNF_SPUR_THRESHOLD, _PEAK_THRESHOLD. */
    float unfSpur = 10, unfPeak = -30;
    final Map<String, long[]> sweeps = new HashMap<>();

    /** The setup a mode setup message carries, or null when the message is no spectrum mode setup. */
    static ModeSetup read(String msg, ByteBuffer b, int seRanges) {
        int techBlock, tail;
        boolean sa = false, ccdf = true, hd = false;
        switch (msg) {
            case "SET_SA_PARAM_SET": techBlock = 0; tail = 0; sa = true; hd = true; break;
            case "LTE_SET_MODE_SETUP": techBlock = 80; tail = 16; break;   // LTE block; 4 sub-frame/symbol ints
            case "WCDMA_MODE_SETUP": techBlock = 4; tail = 20; break;      // antenna int; CDP and polar-vector bodies
            case "NR5G_PARM_SET": techBlock = 144; tail = 48; ccdf = false; break;
            case "LTE_SET_MODE_SETUP_CA": LteWcdmaResults.carrier(b); return null;   // one CA component carrier
            default: return null;
        }
        ModeSetup s = new ModeSetup();
        s.techBlock = b.slice(HEAD, techBlock);
        s.techTail = b.slice(b.capacity() - tail, tail);
        s.cf = b.getLong(0);
        s.atten = b.getFloat(12);
        s.preamp = b.getInt(24);
        int p = HEAD + techBlock;
        if (sa) {
            s.common("SWEPT_SA", b, p);
            p += SA;
        }
        s.common("CHANNEL_POWER", b, p);
        s.gateView = b.getInt(p + GATE_VIEW_STATE) == 1;
        p += CP;
        s.common("OCCUPIED_BW", b, p);
        p += OBW;
        if (ccdf) p += CCDF;
        s.common("ACLR", b, p);
        int end = b.capacity() - tail;
        if (hd) {
            end -= HD;
            s.common("HD", b, end);
            s.fundamental = b.getLong(end + HD_FUNDAMENTAL);
        }
        int se = end - SE - SE_RANGE * seRanges;
        s.sweeps.put("SE", new long[]{b.getLong(se), b.getLong(se + SE + SE_RANGE_RBW), b.getLong(se + SE + SE_RANGE_VBW), b.getInt(se + SE_DETECTOR)});
        s.seStart = b.getLong(se + SE + SE_RANGE_START);
        s.seStop = b.getLong(se + SE + SE_RANGE_STOP);
        s.seLimit = b.getFloat(se + SE + SE_RANGE_LIMIT);
        // SEM has as many domain records as leave ACLR a whole number of 16-byte array entries.
        int domains = 0;
        while (domains < 4 && (se - p - ACLR_MIN - SEM - SEM_DOMAIN * domains) % 16 != 0) domains++;
        // Four more domains leave the same remainder: then the SEM is where a span stands first.
        if (b.getLong(se - SEM - SEM_DOMAIN * domains) <= 0) domains += 4;
        int sem = se - SEM - SEM_DOMAIN * domains;
        s.sweeps.put("SEM", new long[]{b.getLong(sem), b.getLong(sem + SEM_REF_RBW), b.getLong(sem + SEM_REF_VBW), -1});
        return s;
    }

    private void common(String meas, ByteBuffer b, int at) {
        sweeps.put(meas, new long[]{b.getLong(at), b.getLong(at + 12), b.getLong(at + 24), b.getInt(at + DETECTOR)});
    }

    /** The measurement engine set to this setup for one measurement type. */
    Measurements measurements(String meas, int seRanges) {
        long[] sweep = sweeps.getOrDefault(meas, DEFAULT_SWEEP);
        Measurements m = new Measurements();
        m.cf = cf;
        m.atten = atten;
        m.preamp = preamp;
        m.fundamental = fundamental > 0 ? fundamental : cf;
        m.span = sweep[0];
        // RBW or VBW 0 (the app sends 0 where its store holds none): the instrument picks them from the span.
        m.rbw = sweep[1] > 0 ? sweep[1] : Math.max(1, m.span / 200);
        m.vbw = sweep[2] > 0 ? sweep[2] : m.rbw;
        m.seRanges = seRanges;
        m.detector = (int) sweep[3];
        m.gateView = gateView;
        m.seStart = seStart;
        m.seStop = seStop;
        m.seLimit = seLimit;
        m.unfSpur = unfSpur;
        m.unfPeak = unfPeak;
        return m;
    }

    /** A single setting (SET_SA_*) as the app sends it for the tech in use: its value is the body's first field (SE's
     *  range settings: after the range's int). */
    void set(String name, ByteBuffer body) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("SET_SA_(SWEPT|CH_PWR|OBW|ACLR|SEM|SE|HD)_(SPAN|RBW|VBW)").matcher(name);
        if (name.equals("SET_SA_CENTER_FREQ")) cf = body.getLong(0);
        else if (name.equals("SET_SA_ATTEN")) atten = body.getFloat(0);
        else if (name.equals("SET_SA_LNA")) preamp = body.getInt(0);
        else if (name.endsWith("_GATE_VIEW_STATE")) gateView = body.getInt(0) == 1;
        else if (name.equals("SET_SA_UNF_SPUR_THRESHOLD")) unfSpur = body.getFloat(0);
        else if (name.equals("SET_SA_UNF_PEAK_THRESHOLD")) unfPeak = body.getFloat(0);
        else if (name.matches("SET_SA_SEM_REF_CH_(RBW|VBW)")) sweep("SEM")[name.endsWith("RBW") ? 1 : 2] = body.getLong(0);
        else if (name.matches("SET_SA_SE_RANGE_(RBW|VBW)")) sweep("SE")[name.endsWith("RBW") ? 1 : 2] = body.getLong(4);
        else if (name.equals("SET_SA_SE_RANGE_START_FREQ")) seStart = body.getLong(4);
        else if (name.equals("SET_SA_SE_RANGE_STOP_FREQ")) seStop = body.getLong(4);
        else if (name.equals("SET_SA_SE_RANGE_ABS_LIMIT")) seLimit = body.getFloat(4);
        else if (m.matches()) sweep(MEAS.get(m.group(1)))["SPAN RBW VBW".indexOf(m.group(2)) / 4] = body.getLong(0);
    }

    private long[] sweep(String meas) {
        return sweeps.computeIfAbsent(meas, k -> DEFAULT_SWEEP.clone());
    }

    /** The single settings' measurement keywords (MessageSendReducer_SP_F.GetSpectrumCommonParameterMeasKeywords). */
    static final Map<String, String> MEAS = Map.of("SWEPT", "SWEPT_SA", "CH_PWR", "CHANNEL_POWER", "OBW", "OCCUPIED_BW",
            "ACLR", "ACLR", "SEM", "SEM", "SE", "SE", "HD", "HD");
}
