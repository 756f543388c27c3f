/*
 * Replacement for the speech recognition server of voice control (ITLDSTTClient, TCP): the client streams audio
 * frames, each a 4-byte little-endian length then that many bytes of 16 kHz 16-bit PCM; an utterance is speech (audio
 * whose RMS reaches 300) ended by 300 ms of quiet audio or by 300 ms without audio (the client sends only the speech
 * its detector passes, with a margin). It cannot
 * recognise speech: it is started with the sentences the speaker says, and answers the n-th utterance with the n-th
 * of them (the last once all are used), as the client reads a result: one JSON line in EUC-KR,
 * {"status":"FINAL","results":[{"sentence":"{\"text\":\"<sentence> \",\"intents\":[{\"intent\":\"<intent>\"}]}"}]},
 * the intent taken from the few commands it understands (else CANNOT_UNDERSTAND).
 * main: --port 5116 <sentence>...; point FeatureCSA.VOICE_RECOGNITION_HOST/PORT at it.
 */
package com.alvivo.stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class SpeechServerStub {
    /** The commands it understands: sentence, intent (the app's VoiceAction keys). */
    static final Map<String, String> INTENTS = Map.of(
            "채널 파워", "channel_power",
            "전체 화면", "full_screen",
            "기본 화면", "default_screen");
    static final int UTTERANCE_GAP_MS = 300, SPEECH_RMS = 300;

    public static void main(String[] args) throws Exception {
        int port = 5116;
        int first = 0;
        if (args.length > 1 && args[0].equals("--port")) {
            port = Integer.parseInt(args[1]);
            first = 2;
        }
        start(port, Arrays.asList(args).subList(first, args.length)).join();
    }

    /** Listens on 127.0.0.1:port on a daemon thread; each client is served on its own. */
    public static Thread start(int port, List<String> spoken) throws IOException {
        ServerSocket server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        AtomicInteger utterances = new AtomicInteger();
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    Thread c = new Thread(() -> serve(client, spoken, utterances), "speech-server-client");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "speech-server");
        t.setDaemon(true);
        t.start();
        return t;
    }

    static void serve(Socket client, List<String> spoken, AtomicInteger utterances) {
        try (Socket s = client) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            s.setSoTimeout(UTTERANCE_GAP_MS);
            boolean speech = false;
            long quietBytes = 0;
            while (true) {
                int first;
                try {
                    first = in.read();
                } catch (SocketTimeoutException gap) {
                    first = -2;
                }
                if (first == -1) return;
                if (first >= 0) {
                    byte[] length = read(in, 3);
                    byte[] pcm = read(in, first | (length[0] & 0xff) << 8 | (length[1] & 0xff) << 16 | (length[2] & 0xff) << 24);
                    if (rms(pcm) >= SPEECH_RMS) {
                        speech = true;
                        quietBytes = 0;
                        continue;
                    }
                    quietBytes += pcm.length;
                }
                // 32 bytes a millisecond
                if (speech && (first == -2 || quietBytes >= UTTERANCE_GAP_MS * 32L)) {
                    answer(out, spoken.get(Math.min(utterances.getAndIncrement(), spoken.size() - 1)));
                    speech = false;
                }
            }
        } catch (IOException closed) {
            // the client hung up
        }
    }

    /** The next n bytes (a frame started is finished: a pause inside it is no gap). */
    private static byte[] read(InputStream in, int n) throws IOException {
        byte[] data = new byte[n];
        int read = 0;
        while (read < n) {
            try {
                int r = in.read(data, read, n - read);
                if (r < 0) throw new IOException("closed");
                read += r;
            } catch (SocketTimeoutException slow) {
                // the rest of the frame is on its way
            }
        }
        return data;
    }

    static double rms(byte[] pcm) {
        double sum = 0;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            int v = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sum += (double) v * v;
        }
        return pcm.length < 2 ? 0 : Math.sqrt(sum / (pcm.length / 2));
    }

    static void answer(OutputStream out, String sentence) throws IOException {
        JsonObject intent = new JsonObject();
        intent.addProperty("intent", INTENTS.getOrDefault(sentence.trim(), "CANNOT_UNDERSTAND"));
        JsonArray intents = new JsonArray();
        intents.add(intent);
        JsonObject said = new JsonObject();
        said.addProperty("text", sentence.trim() + " ");
        said.add("intents", intents);
        JsonObject result = new JsonObject();
        result.addProperty("sentence", said.toString());
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "FINAL");
        reply.add("results", results);
        out.write((reply + "\n").getBytes(Charset.forName("EUC-KR")));
        out.flush();
    }
}
