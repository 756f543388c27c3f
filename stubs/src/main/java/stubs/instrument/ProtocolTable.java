package stubs.instrument;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in side of the app's message table: reads the same res/raw/protocol_csa that the app's
 * ProtocolLoader_CSA reads (CRLF lines, lines holding ' skipped, "#SECTION" markers, lines
 * "NAME hex"), so both sides agree on every message and measurement code.
 */
public class ProtocolTable {
    final Map<String, Integer> msgByName = new HashMap<>();
    final Map<Integer, String> msgByCode = new HashMap<>();
    final Map<String, Integer> measByName = new HashMap<>();
    final Map<Integer, String> measByCode = new HashMap<>();

    public ProtocolTable(Path file) throws IOException {
        String section = "";
        for (String line : new String(Files.readAllBytes(file), StandardCharsets.UTF_8).split("\r\n")) {
            if (line.isEmpty() || line.contains("'")) continue;
            if (line.contains("#")) {
                section = line;
                continue;
            }
            String[] t = line.replace("\t", " ").split(" ");
            if (t.length < 2) continue;
            int code = Integer.parseInt(t[t.length - 1].replaceFirst("(?i)^0x", ""), 16);
            if (section.equals("#MSG_TYPE")) {
                msgByName.put(t[0], code);
                msgByCode.put(code, t[0]);
            } else if (section.equals("#MEAS_TYPE")) {
                measByName.put(t[0], code);
                measByCode.put(code, t[0]);
            }
        }
    }

    int msg(String name) {
        return msgByName.get(name);
    }

    int meas(String name) {
        return measByName.get(name);
    }
}
