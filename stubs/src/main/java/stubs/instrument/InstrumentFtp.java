package stubs.instrument;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the instrument's FTP service (a device's), as the app's FTP client uses it (FTPClientUsingApacheCommons:
 * the instrument's address over WiFi, port 21, an empty user and password, binary type, passive data connections): its
 * folder holds the latest IQ capture (FW_CMD_CAPTURE_SAVE, "capture_NNNNNN.bin") and the files uploaded to it (STOR: the
 * firmware the app sends before its FW_CMD_UPGRADE), which it lists (LIST, NLST) and sends (RETR). Data connections
 * listen on 127.0.0.1; other commands are answered 502.
 */
class InstrumentFtp {
    private Path folder;
    private final Object folderMade = new Object();
    private volatile Path capture;
    private int captures;

    /** Listens on 127.0.0.1 at this port; each control connection runs on a thread of its own. */
    void start(int port) throws IOException {
        ServerSocket control = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    Socket s = control.accept();
                    new Thread(() -> session(s), "instrument-ftp-session").start();
                }
            } catch (IOException e) {
                // the service ends with its socket
            }
        }, "instrument-ftp");
        t.setDaemon(true);
        t.start();
    }

    /** Takes a capture of that many samples from the source (Measurements.iqCapture); it replaces the one before. */
    synchronized void capture(Measurements m, int source, int samples) throws IOException {
        Path file = folder().resolve(String.format("capture_%06d.bin", ++captures));
        file.toFile().deleteOnExit();
        try (DataOutputStream out = new DataOutputStream(new java.io.BufferedOutputStream(Files.newOutputStream(file)))) {
            m.iqCapture(source, samples, out);
        }
        Path before = capture;
        capture = file;
        if (before != null) Files.deleteIfExists(before);
    }

    /** Its folder, made on first use (not behind a capture being written). */
    private Path folder() throws IOException {
        synchronized (folderMade) {
            if (folder == null) {
                folder = Files.createTempDirectory("instrument-ftp");
                folder.toFile().deleteOnExit();
            }
            return folder;
        }
    }

    /** The file of its folder a command names (its folder is flat: the name's last part), or null for no name. */
    private Path named(String arg) throws IOException {
        Path name = arg.isEmpty() ? null : Path.of(arg).getFileName();
        return name == null ? null : folder().resolve(name.toString());
    }

    private void session(Socket s) {
        ServerSocket passive = null;
        try (s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
            OutputStream out = s.getOutputStream();
            reply(out, "220 instrument FTP service ready");
            for (String line; (line = in.readLine()) != null; ) {
                String verb = line.split(" ", 2)[0].toUpperCase(Locale.ROOT), arg = line.substring(verb.length()).trim();
                switch (verb) {
                    case "USER": reply(out, "331 password please"); break;
                    case "PASS": reply(out, "230 logged in"); break;
                    case "TYPE": reply(out, "200 type set"); break;
                    case "SYST": reply(out, "215 UNIX Type: L8"); break;
                    case "PWD": reply(out, "257 \"/\""); break;
                    case "CWD": reply(out, "250 ok"); break;
                    case "NOOP": reply(out, "200 ok"); break;
                    case "STAT": reply(out, "211 instrument FTP service, logged in"); break;
                    case "PASV":
                    case "EPSV":
                        if (passive != null) passive.close();
                        passive = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                        int p = passive.getLocalPort();
                        reply(out, verb.equals("PASV") ? String.format("227 Entering Passive Mode (127,0,0,1,%d,%d)", p / 256, p % 256)
                                : String.format("229 Entering Extended Passive Mode (|||%d|)", p));
                        break;
                    case "LIST":
                    case "NLST": {
                        StringBuilder list = new StringBuilder();
                        try (java.util.stream.Stream<Path> files = Files.list(folder()).sorted()) {
                            for (Path f : (Iterable<Path>) files::iterator) {
                                list.append(verb.equals("NLST") ? f.getFileName() + "\r\n"
                                        : String.format(Locale.US, "-rw-r--r--   1 root     root     %d %s %s\r\n", Files.size(f),
                                        new SimpleDateFormat("MMM dd HH:mm", Locale.US).format(new Date(Files.getLastModifiedTime(f).toMillis())), f.getFileName()));
                            }
                        }
                        send(out, passive, list.toString().getBytes(StandardCharsets.US_ASCII), null);
                        passive = null;
                        break;
                    }
                    case "RETR": {
                        Path file = named(arg);
                        if (file == null || !Files.isRegularFile(file)) {
                            reply(out, "550 no such file");
                        } else {
                            send(out, passive, null, file);
                            passive = null;
                        }
                        break;
                    }
                    case "STOR": { // the file is kept in its folder under its name (the firmware an upgrade then names)
                        Path file = named(arg);
                        if (file == null) {
                            reply(out, "501 no file name");
                        } else {
                            receive(out, passive, file);
                            passive = null;
                        }
                        break;
                    }
                    case "QUIT":
                        reply(out, "221 bye");
                        return;
                    default: reply(out, "502 not implemented");
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                if (passive != null) passive.close();
            } catch (IOException ignored) {
                // closing
            }
        }
    }

    /** Sends the bytes or the file over the passive data connection the client opened. */
    private static void send(OutputStream out, ServerSocket passive, byte[] bytes, Path file) throws IOException {
        if (passive == null) {
            reply(out, "425 use PASV first");
            return;
        }
        reply(out, "150 opening data connection");
        try (passive; Socket data = passive.accept(); OutputStream d = data.getOutputStream()) {
            if (file != null) Files.copy(file, d);
            else d.write(bytes);
        }
        reply(out, "226 transfer complete");
    }

    /** Receives a file over the passive data connection the client opened, until the client closes it. */
    private static void receive(OutputStream out, ServerSocket passive, Path file) throws IOException {
        if (passive == null) {
            reply(out, "425 use PASV first");
            return;
        }
        reply(out, "150 opening data connection");
        try (passive; Socket data = passive.accept(); java.io.InputStream d = data.getInputStream()) {
            Files.copy(d, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        file.toFile().deleteOnExit();
        reply(out, "226 transfer complete");
    }

    private static void reply(OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }
}
