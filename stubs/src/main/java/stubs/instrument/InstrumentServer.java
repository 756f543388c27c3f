package stubs.instrument;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plain stand-in for the IXA instrument the app drives over TCP (WiFi, port 50001) or over USB
 * (the app listens on 5026, the instrument says "ready" and waits for "ok"). It speaks the app's
 * binary protocol: 16-byte big-endian header (int len | int cmdType | short frameId | byte flow |
 * byte result | int notification) and a body, with the codes from the app's own protocol_csa. It
 * answers device info, version, system state, battery, GPS (NMEA), licence (it holds none: result 1), mode
 * setups (read as the app writes them, see ModeSetup) and measurement starts with results computed from the
 * setup of that tech and the single settings sent since; other settings are acknowledged. NR5G parameters (PARM_GET)
 * are answered from the NR5G setup, the SSB placed where the app sets it; PCI scans (also EUM and private 5G) from
 * their setup at each frequency index; the WiFi scan setup with the access point its WiFi joined (none). Every reply
 * reports the FPGA image loaded: the analysis image for NR5G demodulation and PCI scans (a change boots in 1.5 s), and
 * whether a sweep runs and any waits behind it. The battery state carries its board temperatures; an IQ capture save
 * takes the capture its FTP service (InstrumentFtp, --ftp) serves, which also keeps the firmware the app uploads over
 * WiFi before its upgrade command (acknowledged, as over USB). Demodulation is computed from the setup: LTE and
 * WCDMA by LteWcdmaResults, NR5G (constellation, error vector, multi-view, EIRP) by Nr5gResults; UNF, the IH spectrum
 * and the gate view by SpectrumViews. The WiFi scan is not modelled and answers result 2. A measurement runs on its own thread for its sweep
 * time, so keep-alives and settings are answered meanwhile. Interference hunting: it answers the top spurs
 * its detector sees over the IH setup (its carrier, when it tops the detect threshold) and the IH spectrum; while a
 * tech's gate view is on, its gate view comes before each spectrum result (both built in SpectrumViews).
 *
 * Usage: java stubs.instrument.InstrumentServer [--port 50001] [--protocol src/main/res/raw/protocol_csa]
 *        [--usb 127.0.0.1:5026] [--se-ranges 3] [--ftp 21]
 */
public class InstrumentServer {
    private final ProtocolTable table;
    /** The last mode setup of each tech, by message category (SP 1, LTE 2, WCDMA 3, NR5G 4). */
    private final Map<Integer, ModeSetup> setups = new ConcurrentHashMap<>();
    /** The category of the last mode setup: single settings apply to that tech's setup. */
    private volatile int current = 1;
    private int seRanges = 3;
    private final Measurements ih = new Measurements();   // interference hunting: its own centre, span and detect threshold
    private volatile float ihThreshold = 200, ihAntennaGain;
    private volatile int refClock;
    /** The component carrier the last LTE CA start asked for. */
    private volatile int caCarrier;
    /** The NR5G mode setup as sent (MakeMessageNR5G_ModeSetup), with the NR5G single settings sent since applied. */
    private volatile ByteBuffer nr5g;
    /** The PCI scan setups (PCI_SCAN_PARAM_SET, also sent by EUM and private 5G) by frequency index. */
    private final Map<Integer, ByteBuffer> pciScans = new ConcurrentHashMap<>();
    /** The FPGA image asked for: the analysis image (NR5G demodulation, PCI scan) or the spectrum one; notification bit 6
     *  reports it once it has booted (IMAGE_BOOT_MS after the change), the image before it until then. */
    private volatile boolean analysisImage;
    private volatile long imageBootedAt;
    static final long IMAGE_BOOT_MS = 1500;
    /** Measurement starts taken and not yet answered: the one sweeping (bit 5, busy) and those queued behind it (bit 4,
     *  queue empty, when none is). */
    private final java.util.concurrent.atomic.AtomicInteger sweeps = new java.util.concurrent.atomic.AtomicInteger();
    /** Its boards warm up from power-on (the temperatures each battery state reports). */
    private final long poweredOn = System.currentTimeMillis();
    /** Its FTP service, which serves its latest IQ capture (started with --ftp). */
    final InstrumentFtp ftp = new InstrumentFtp();

    InstrumentServer(ProtocolTable table) {
        this.table = table;
    }

    public static void main(String[] args) throws IOException {
        int port = 50001;
        String protocol = "src/main/res/raw/protocol_csa", usb = null;
        int seRanges = 3, ftpPort = -1;
        for (int a = 0; a + 1 < args.length; a += 2) {
            switch (args[a]) {
                case "--port": port = Integer.parseInt(args[a + 1]); break;
                case "--protocol": protocol = args[a + 1]; break;
                case "--usb": usb = args[a + 1]; break;
                case "--se-ranges": seRanges = Integer.parseInt(args[a + 1]); break;
                case "--ftp": ftpPort = Integer.parseInt(args[a + 1]); break;
                default: throw new IllegalArgumentException(args[a]);
            }
        }
        InstrumentServer server = new InstrumentServer(new ProtocolTable(Path.of(protocol)));
        server.seRanges = seRanges;
        if (ftpPort >= 0) server.ftp.start(ftpPort);
        if (usb != null) {
            String[] hp = usb.split(":");
            try (Socket s = new Socket(hp[0], Integer.parseInt(hp[1]))) {
                s.getOutputStream().write("ready\n".getBytes(StandardCharsets.US_ASCII));
                byte[] ok = new DataInputStream(s.getInputStream()).readNBytes(2);
                if (!new String(ok, StandardCharsets.US_ASCII).equals("ok")) throw new IOException("no ok from the app");
                server.serve(s);
            }
            return;
        }
        try (ServerSocket ss = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
            System.out.println("instrument stand-in listening on 127.0.0.1:" + ss.getLocalPort());
            while (true) {
                Socket s = ss.accept();
                new Thread(() -> {
                    try (s) {
                        server.serve(s);
                    } catch (IOException e) {
                        System.out.println("session ended: " + e.getMessage());
                    }
                }).start();
            }
        }
    }

    /** A reply and how long the instrument takes before it is sent (a sweep). */
    static final class Reply {
        final byte[] bytes;
        final long delayMs;

        Reply(byte[] bytes, long delayMs) {
            this.bytes = bytes;
            this.delayMs = delayMs;
        }
    }

    /**
     * Reads frames until the peer closes and answers each one. Measurement starts go to the sweep thread in order; every
     * other request is answered at once, so keep-alives are answered while a sweep lasts, and a discard ends the sweeps
     * before it, so what follows it (a mode setup) is answered after it.
     */
    void serve(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        ExecutorService sweeper = sweeper();
        try {
            while (true) {
                int len = in.readInt();
                byte[] frame = new byte[len];
                ByteBuffer.wrap(frame).putInt(len);
                in.readFully(frame, 4, len - 4);
                int cmd = ByteBuffer.wrap(frame).getInt(4);
                Reply reply = answer(frame);
                if ((cmd & 0xFF) == 0xF1) {
                    sweeps.incrementAndGet();
                    sweeper.execute(() -> {
                        try {
                            Thread.sleep(reply.delayMs);
                            // the result reports the state as it is sent: its own sweep ends with it, others may wait
                            if (reply.bytes != null) ByteBuffer.wrap(reply.bytes).putInt(12, notification());
                            send(out, reply.bytes);
                        } catch (InterruptedException | IOException e) {
                            // the sweep was discarded, or the session ended during it
                        } finally {
                            sweeps.decrementAndGet();
                        }
                    });
                } else {
                    if ("MEAS_CTRL_DISCARD_MEASURE".equals(table.msgByCode.get(cmd))) {
                        // A discard ends the sweep in progress and drops those queued; it is answered in turn.
                        sweeps.addAndGet(-sweeper.shutdownNow().size());
                        sweeper = sweeper();
                    }
                    send(out, reply.bytes);
                }
            }
        } finally {
            sweeps.addAndGet(-sweeper.shutdownNow().size());
        }
    }

    private static ExecutorService sweeper() {
        return Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "instrument-sweep");
            t.setDaemon(true);
            return t;
        });
    }

    /** Sends a reply; a sweep's reply is not sent once its sweep is discarded. */
    private static void send(OutputStream out, byte[] reply) throws IOException {
        if (reply == null) return;
        synchronized (out) {
            if (Thread.currentThread().isInterrupted()) return;
            out.write(reply);
            out.flush();
        }
    }

    /** Every reply's notification reports the reference clock in use (bit 8 internal (1), bit 9 external (2)), the
     *  FPGA image loaded (bit 6: the analysis image), a sweep running (bit 5), no measurement queued behind it (bit 4)
     *  and sync to the scene's cell: bit 14 while LTE is in use (the app's LTE:SYNC_FLAG 4), bits 13-15 in NR5G mode
     *  when the SSB set finds the cell (Nr5gResults). */
    byte[] frame(int cmdType, short frameId, int result, byte[] body) {
        ByteBuffer b = ByteBuffer.allocate(16 + body.length);
        b.putInt(16 + body.length).putInt(cmdType).putShort(frameId).put((byte) 1).put((byte) result).putInt(notification()).put(body);
        return b.array();
    }

    private int notification() {
        int running = sweeps.get();
        return (refClock == 1 ? 1 << 8 : refClock == 2 ? 1 << 9 : 0) | ((System.currentTimeMillis() >= imageBootedAt) == analysisImage ? 1 << 6 : 0)
                | (running > 0 ? 1 << 5 : 0) | (running <= 1 ? 1 << 4 : 0) | (current == 2 ? 1 << 14 : 0)
                | (current == 4 ? Nr5gResults.syncBits(setups.getOrDefault(4, new ModeSetup()).measurements("", seRanges), nr5g) : 0);
    }

    /** Loads the FPGA image a setup or measurement runs on; a change takes IMAGE_BOOT_MS to boot. */
    private void loadImage(boolean analysis) {
        if (analysis == analysisImage) return;
        analysisImage = analysis;
        imageBootedAt = System.currentTimeMillis() + IMAGE_BOOT_MS;
    }

    static byte[] text(String... fields) {
        ByteBuffer b = ByteBuffer.allocate(64 * fields.length);
        for (int f = 0; f < fields.length; f++) b.position(64 * f).put(fields[f].getBytes(StandardCharsets.US_ASCII));
        return b.array();
    }

    /** The reply to one request frame; measurement replies come after the sweep time. */
    Reply answer(byte[] req) {
        ByteBuffer r = ByteBuffer.wrap(req);
        int cmd = r.getInt(4);
        short id = r.getShort(8);
        String name = table.msgByCode.getOrDefault(cmd, "");
        ByteBuffer body = ByteBuffer.wrap(Arrays.copyOfRange(req, 16, req.length));
        if (name.equals("LTE_MEASURE") && body.capacity() >= 8) caCarrier = body.getInt(4);   // a CA start names its carrier
        switch (name) {
            case "SA_MEAS_START":
            case "LTE_MEASURE":
            case "NR5G_MEASURE":
            case "WCDMA_MEASURE":
                // The instrument loads the FPGA image the measurement runs on: NR5G demodulation on the analysis image.
                loadImage(table.measByCode.getOrDefault(body.getInt(0), "").matches("NR5G_(CONSTELLATION|ERROR_VECTOR|MULTI_VIEW|EIRP)_MEASUREMENT"));
                return measure(cmd, id, body.getInt(0));
            case "PCI_SCAN_MEAS_START":
                loadImage(true);
                ByteBuffer scan = pciScans.get(body.getInt(0));
                return new Reply(scan == null ? frame(cmd, id, 3, new byte[0]) : frame(cmd, id, 0, new Measurements().pciScan(scan)), 100);
            case "IH_MEAS_START": // the IH spectrum over the IH setup, after its sweep time
                return new Reply(frame(cmd, id, 0, SpectrumViews.ihSpectrum(ih, ihThreshold, 37 + 23.2475 / 60, 126 + 58.3416 / 60)), Math.max(100, (long) (ih.sweepTime() * 1000)));
            default:
                return new Reply(reply(cmd, id, name, body), (cmd & 0xFF) == 0xF1 ? 100 : 0);
        }
    }

    private byte[] reply(int cmd, short id, String name, ByteBuffer body) {
        switch (name) {
            case "GET_DEV_INFO": {
                // PSN "TIXA1A0000001" in 4-byte groups stored reversed, as the app reads it.
                String psn = "AXIT00A10000" + "\0\0\0" + "1";
                ByteBuffer b = ByteBuffer.allocate(76).putInt(3).putInt(3).put(psn.getBytes(StandardCharsets.US_ASCII));
                return frame(cmd, id, 0, b.position(72).putInt(1).array());
            }
            case "GET_VERSION":
                return frame(cmd, id, 0, text("0xE012", "26.1.01", "IXA-STANDIN", "BootV1.0.0"));
            case "GET_SYSTEM_STATE":
                // Every self-test bit set: FPGA, ADRV, GPS, temperature, CRC, DDR, flash.
                return frame(cmd, id, 0, ByteBuffer.allocate(4).putInt(1 | 1 << 10 | 1 << 11 | 1 << 12 | 1 << 16 | 1 << 24 | 1 << 25).array());
            case "GET_BATTERY_STATE": { // then the RF board, ADRV, HW board, ZYNQ and battery temperatures, warming up from 25 °C
                ByteBuffer b = ByteBuffer.allocate(28).putInt(80).putInt(1);
                double warm = 1 - Math.exp(-(System.currentTimeMillis() - poweredOn) / 600_000.0);
                for (double rise : new double[]{15, 20, 12, 25, 5}) b.putFloat((float) (25 + rise * warm));
                return frame(cmd, id, 0, b.array());
            }
            case "SET_REF_CLOCK":
                refClock = body.getInt(0);
                return frame(cmd, id, 0, new byte[0]);
            case "GET_NMEA": // the GPS receiver's latest fix
                return frame(cmd, id, 0, "$GPGGA,120000.00,3723.2475,N,12658.3416,E,1,08,0.9,25.0,M,18.0,M,,*6A\r\n".getBytes(StandardCharsets.US_ASCII));
            case "GET_LICENSE":
            case "SET_LICENSE":
                return frame(cmd, id, 1, new byte[0]);
            case "SET_IH_PARAM_SET": // as MakeMessageIHModeSetup writes it: centre 0, atten 12, LNA 24, span 48, RBW 60, VBW 72; ends with threshold, antenna gain, 3 ints, IBW
                ih.cf = body.getLong(0);
                ih.atten = body.getFloat(12);
                ih.preamp = body.getInt(24);
                ih.span = body.getLong(48);
                ih.rbw = Math.max(1, body.getLong(60));
                ih.vbw = body.getLong(72);
                ihThreshold = body.getFloat(body.capacity() - 28);
                ihAntennaGain = body.getFloat(body.capacity() - 24);
                loadImage(false);
                return frame(cmd, id, 0, new byte[0]);
            case "SET_IH_SPAN":
            case "SET_IH_RBW":
            case "SET_IH_VBW":
                SpectrumViews.ihSetting(ih, name, body);
                return frame(cmd, id, 0, new byte[0]);
            case "SET_IH_SPUR_DETECT_THRESHOLD":
                ihThreshold = body.getFloat(0);
                return frame(cmd, id, 0, new byte[0]);
            case "IH_SPUR_LIST_TOP3_REQUEST": // the spurs its detector sees over the IH span, at its GPS fix
                return frame(cmd, id, 0, ih.spurTop3(ihThreshold, ihAntennaGain, 37 + 23.2475 / 60, 126 + 58.3416 / 60));
            case "NR5G_PARM_GET": // the NR5G setup in the instrument, its SSB position as it placed it (Nr5gModeSetupResponse)
                return nr5g == null ? frame(cmd, id, 3, new byte[0]) : frame(cmd, id, 0, nr5gParameters(nr5g));
            case "NR5G_SET_SSB_FREQUENCY": // the SSB at this frequency: its offset from the centre and its GSCN follow
                setSsb(body.getLong(0));
                return frame(cmd, id, 0, new byte[0]);
            case "NR5G_SET_SSB_OFFSET":
                if (nr5g != null) setSsb(nr5g.getLong(0) + body.getLong(0));
                return frame(cmd, id, 0, new byte[0]);
            case "NR5G_SET_GSCN":
                if (nr5g != null) setSsb(Measurements.ssbFrequency(body.getInt(0)));
                return frame(cmd, id, 0, new byte[0]);
            case "NR5G_SET_RB_OFFSET_K_SSB":
                if (nr5g != null) nr5g.putInt(72, body.getInt(0)).putInt(76, body.getInt(4));
                return frame(cmd, id, 0, new byte[0]);
            case "PCI_SCAN_PARAM_SET": // PCI scan, EUM and private 5G setups, by frequency index; an empty one sets no scan
                if (body.capacity() >= 4) pciScans.put(body.getInt(0), ByteBuffer.wrap(body.array().clone()));
                loadImage(true);
                return frame(cmd, id, 0, new byte[0]);
            case "FW_CTRL_COMMAND": // a capture save takes that many IQ samples from the source, for its FTP service to serve
                if (body.getInt(0) == table.meas("FW_CMD_CAPTURE_SAVE")) {
                    ModeSetup setup = setups.getOrDefault(current, new ModeSetup());
                    try {
                        ftp.capture(setup.measurements("", seRanges), body.getInt(4), body.getInt(8));
                    } catch (IOException e) {
                        return frame(cmd, id, 1, new byte[0]);
                    }
                }
                return frame(cmd, id, 0, new byte[0]);
            case "WIFI_SCAN_PARAM_SET": // the MAC of the access point its WiFi joined: none (32 zero bytes)
                return frame(cmd, id, 0, new byte[32]);
            default:
                if (NR5G_INTS.containsKey(name) && nr5g != null) nr5g.putInt(NR5G_INTS.get(name), body.getInt(0));
                ModeSetup setup = ModeSetup.read(name, body, seRanges);
                if (setup != null) {
                    current = (cmd >> 8) & 0xFF;
                    setups.put(current, setup);
                    if (name.equals("NR5G_PARM_SET")) nr5g = ByteBuffer.wrap(body.array().clone());
                    else loadImage(false); // SA, LTE and WCDMA setups run on the spectrum image
                } else if (name.startsWith("SET_SA_") && body.capacity() >= 4) {
                    setups.computeIfAbsent(current, k -> new ModeSetup()).set(name, body);
                }
                boolean start = (cmd & 0xFF) == 0xF1;
                return frame(cmd, id, start ? 2 : 0, new byte[0]);
        }
    }

    /** Where MakeMessageNR5G_ModeSetup puts the ints the NR5G single settings change (after the 48-byte head). */
    static final Map<String, Integer> NR5G_INTS = Map.of("NR5G_SET_ANAL_TYPE", 48, "NR5G_SET_CELL_ID", 52,
            "NR5G_SET_TEST_MODEL", 56, "NR5G_SET_SSB_TIME_INTERVAL", 60, "NR5G_SET_SSB_LOCATION_MODE", 64,
            "NR5G_SET_OFFSET_CONFIG_MODE", 68, "NR5G_SET_BAND_CONFIG_MODE", 96, "NR5G_SET_STANDARD_PROFILE", 104,
            "NR5G_SET_REF_SUBCARRIER_SPACING", 108);

    /** Places the SSB at this frequency in the NR5G setup: SSB offset (80) from the centre, SSB frequency (88), GSCN (100). */
    private void setSsb(long ssbFreq) {
        ByteBuffer b = nr5g;
        if (b == null) return;
        b.putLong(80, ssbFreq - b.getLong(0)).putLong(88, ssbFreq).putInt(100, Measurements.gscn(ssbFreq));
    }

    /** The NR5G parameters as Nr5gModeSetupResponse reads them, from the setup: centre, atten mode, atten, offset, ref
     *  level, pre-amp, 5 reserved ints, then the setup's NR5G block up to the SSB pattern's periodicity (an int here). */
    static byte[] nr5gParameters(ByteBuffer s) {
        ByteBuffer b = ByteBuffer.allocate(116).putLong(s.getLong(0)).putInt(s.getInt(8)).putFloat(s.getFloat(12))
                .putFloat(s.getFloat(16)).putFloat(0).putInt(s.getInt(24)).put(new byte[20]);
        for (int at = 48; at < 80; at += 4) b.putInt(s.getInt(at));
        b.putLong(s.getLong(80)).putLong(s.getLong(88));
        for (int at = 96; at < 112; at += 4) b.putInt(s.getInt(at));
        return b.putInt((int) s.getFloat(112)).array();
    }

    /** Results computed from the mode setup of the tech the start belongs to, after its sweep time. */
    private Reply measure(int cmd, short id, int measType) {
        String type = table.measByCode.getOrDefault(measType, "");
        Measurements meas = setups.getOrDefault((cmd >> 8) & 0xFF, new ModeSetup()).measurements(type, seRanges);
        long sweepMs = Math.max(100, (long) (meas.sweepTime() * 1000));
        byte[] result;
        switch (type) {
            case "SWEPT_SA": result = meas.swept(); break;
            case "CHANNEL_POWER": result = meas.channelPower(); break;
            case "OCCUPIED_BW": result = meas.occupiedBw(); break;
            case "ACLR": result = meas.aclr(); break;
            case "SEM": result = meas.sem(); break;
            case "SE": result = meas.spurious(); break;
            case "HD": result = meas.harmonics(); break;
            case "POWER_CCDF": result = meas.ccdf(); break;
            case "UNF": result = SpectrumViews.unf(meas); break;
            case "LTE_CONSTELLATION_MEASUREMENT": result = LteWcdmaResults.dlConstellation(meas); break;
            case "LTE_UL_CONSTELLATION_MEASUREMENT": result = LteWcdmaResults.ulConstellation(meas, setups.getOrDefault(2, new ModeSetup())); break;
            case "LTE_ERROR_VECTOR_MEASUREMENT": result = LteWcdmaResults.errorVector(meas); break;
            case "LTE_MQS_MEASUREMENT": result = LteWcdmaResults.mqs(meas); break;
            case "LTE_POWER_SPECTRUM_MEASUREMENT": result = LteWcdmaResults.powerSpectrum(meas); break;
            case "LTE_CARRIER_AGGREGATION_MEASUREMENT": result = LteWcdmaResults.carrierAggregation(meas, caCarrier); break;
            case "WCDMA_MEASURE_CDP": result = LteWcdmaResults.codeDomain(meas, setups.getOrDefault(3, new ModeSetup())); break;
            case "WCDMA_MEASURE_CDE":
            case "WCDMA_MEASURE_MODE_ACC": result = LteWcdmaResults.modulationAccuracy(meas); break;
            case "NR5G_CONSTELLATION_MEASUREMENT": result = new Nr5gResults(meas, nr5g).constellation(); break;
            case "NR5G_ERROR_VECTOR_MEASUREMENT": result = new Nr5gResults(meas, nr5g).errorVector(); break;
            case "NR5G_MULTI_VIEW_MEASUREMENT": result = new Nr5gResults(meas, nr5g).multiView(); break;
            case "NR5G_EIRP_MEASUREMENT": result = new Nr5gResults(meas, nr5g).eirp(); break;
            default:
                return new Reply(frame(cmd, id, 2, ByteBuffer.allocate(4).putInt(measType).array()), sweepMs);
        }
        // A sweep takes time; the app restarts continuous measurements on every reply.
        byte[] reply = frame(cmd, id, 0, ByteBuffer.allocate(4 + result.length).putInt(measType).put(result).array());
        // With the gate view on, the gate view comes first (the app starts no sweep on it).
        if (meas.gateView) reply = SpectrumViews.join(frame(cmd, id, 0, SpectrumViews.gateView(meas, table.meas("GATE_VIEW"))), reply);
        return new Reply(reply, sweepMs);
    }
}
