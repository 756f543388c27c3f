package stubs.instrument;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Plain stand-in for the XCAN cable and antenna analyser the app reaches over its WiFi hotspot
 * (XcanMsgDefine.TCPIP, port 2025). Frames have a 16-byte big-endian header (int size incl. header
 * | int command | short transId | byte flow | byte result | int notify). It answers device info,
 * version (the ones the app ships, so no update is offered), system state, operation mode, the
 * hardware check, VSWR/DTF parameters and measurement requests with a computed trace; every other
 * command is acknowledged. File transfer (SFTP) is not modelled.
 *
 * Usage: java stubs.instrument.XcanServer [--port 2025]
 */
public class XcanServer {
    private byte operationMode = 1;
    private int points = 1001;
    private long startHz = 1_000_000_000L, stopHz = 2_000_000_000L;
    private int distanceCm = 3000;

    public static void main(String[] args) throws IOException {
        int port = args.length == 2 && args[0].equals("--port") ? Integer.parseInt(args[1]) : 2025;
        try (ServerSocket ss = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
            System.out.println("XCAN stand-in on 127.0.0.1:" + port);
            while (true) {
                try (Socket s = ss.accept()) {
                    new XcanServer().serve(s);
                } catch (IOException e) {
                    System.out.println("connection closed: " + e.getMessage());
                }
            }
        }
    }

    void serve(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        while (true) {
            int size;
            try {
                size = in.readInt();
            } catch (EOFException e) {
                return;
            }
            int cmd = in.readInt();
            short transId = in.readShort();
            in.readNBytes(6);
            ByteBuffer body = ByteBuffer.wrap(in.readNBytes(Math.max(0, size - 16)));
            out.write(frame(cmd, transId, answer(cmd, body)));
            out.flush();
        }
    }

    private byte[] answer(int cmd, ByteBuffer in) {
        ByteBuffer b = ByteBuffer.allocate(65536);
        switch (cmd) {
            case 1: // device info: cal version, hw version, PSN[64], SSID[64]
                b.putInt(1).putInt(1).put(text("XCAN0000001")).put(text("XCAN-STANDIN"));
                break;
            case 2: // version: FPGA, FW, OS
                b.put(text("1.0.0")).put(text("1.0.3")).put(text("2.0"));
                break;
            case 3: // system state: charge state, charge info, 3 alarms, 4 temperatures
                b.putInt(80).putInt(3).putInt(0).putInt(0).putInt(0)
                        .putFloat(35f).putFloat(38f).putFloat(45f).putFloat(50f);
                break;
            case 4: // the reply carries the mode now set, as command 5's does
                if (in.hasRemaining()) operationMode = in.get(); // 1 VSWR, 2 SG
            case 5:
                b.put(operationMode);
                break;
            case 8: // hardware check: five states, 0 = ok
                for (int i = 0; i < 5; i++) b.putInt(0);
                break;
            case 0x10001: // VSWR: view, start, stop, point index
            case 0x10002: // DTF: same, then distance x100, loss x1000, velocity x100, window
                in.get();
                startHz = in.getLong();
                stopHz = in.getLong();
                points = pointsOf(in.get());
                if (cmd == 0x10002) distanceCm = in.getInt();
                break;
            case 0x10003: { // measurement: int mode (1 VSWR, 2 DTF), int view (1 VSWR, 2 return loss)
                int mode = in.getInt(), view = in.getInt();
                b.putInt(mode).putInt(view).putInt(points);
                double sum = 0;
                for (int i = 0; i < points; i++) {
                    double rl = mode == 1
                            ? 18 + 4 * Math.cos(2 * Math.PI * i * 6 / points) // ripple over the band
                            : 35 - 17 * Math.exp(-Math.pow((i - points * 0.6) / (points * 0.01), 2)); // connector at 60 %
                    sum += rl;
                    double value = view == 1 ? vswr(rl) : -rl;
                    b.putInt((int) Math.round(value * 1000));
                }
                if (view == 2) b.putInt((int) Math.round(-sum / points * 1000));
                break;
            }
            default: // everything else is a plain acknowledgement
                break;
        }
        byte[] out = new byte[b.position()];
        b.flip().get(out);
        return out;
    }

    static int pointsOf(int idx) {
        return idx >= 0 && idx <= 4 ? (128 << idx) + 1 : 1001;
    }

    static double vswr(double returnLossDb) {
        double g = Math.pow(10, -returnLossDb / 20);
        return (1 + g) / (1 - g);
    }

    static byte[] text(String s) {
        byte[] field = new byte[64];
        byte[] v = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(v, 0, field, 0, v.length);
        return field;
    }

    static byte[] frame(int cmd, short transId, byte[] body) {
        return ByteBuffer.allocate(16 + body.length).putInt(16 + body.length).putInt(cmd).putShort(transId)
                .put((byte) 1).put((byte) 0).putInt(0).put(body).array();
    }
}
