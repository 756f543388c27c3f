/*
 * Turns ASCII text into a string of three-digit decimal groups and back. Encrypt XORs each byte
 * with the high byte of a rolling 16-bit key and updates the key from the value it wrote. Decrypt
 * parses the groups and replays the same key sequence, so both sides must start from the same key.
 */
package com.alvivo.lib.util;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

public class InnoCrypto {
    public static int MY_KEY = 12345;
    private static final int m_nC1Key = 52845;
    private static final int m_nC2Key = 22719;
    private static final int CHARSIZE = 3;

    /**
     * True only for a non-empty, all-digit string whose length is a multiple of three: "113"
     * passes, while "11" and "11a" fail.
     */
    public static boolean isFormEncrypted(String encrypted) {
        int size = encrypted.length();
        if (size / 3 > 0 && size % 3 == 0 && encrypted.matches("^[0-9]*$")) {
            return true;
        }
        return false;
    }

    public static String Encrypt(String raw, int key) {

        String out = "";

        if (raw == null) return null;
        try {
            byte[] s = null;
            try {
                // getBytes replaces characters outside US-ASCII with '?', so such text does not
                // round-trip.
                s = raw.getBytes("US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            DecimalFormat df = new DecimalFormat("000");

            for (int i = 0; i < s.length; i++) {
                short chr = (short) (s[i] & 0x00ff);
                if (chr < 0) {
                    chr ^= 0xFFFF;
                }

                // Example with key 12345: key >> 8 is 48, so 'A' (65) becomes 113 and is written
                // as "113"; DecimalFormat pads smaller values such as 7 to "007".
                chr ^= key >> 8;
                out += df.format(chr);
                key = ((chr + key) * m_nC1Key + m_nC2Key) & 0xFFFF;
            }
            return out;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return raw;
    }

    public static String Decrypt(String encrypted, int key) {
        String out = "";

        if (encrypted == null) return null;
        // Text that does not have the encrypted form is returned unchanged.
        if (isFormEncrypted(encrypted) == false) return encrypted;
        try {
            int strSize = encrypted.length();
            int cntChar = strSize / CHARSIZE;

            short[] s = new short[cntChar];
            for (int i = 0, idx = 0; i < cntChar; i++, idx += CHARSIZE) {
                String sub = encrypted.substring(idx, idx + CHARSIZE);
                s[i] = (short) Integer.parseInt(sub);
            }
            for (int i = 0; i < s.length; i++) {
                short chr = (short) (s[i] & 0x00ff);
                if (chr < 0) {
                    chr = (short) (byte) (chr ^ 0xFFFF);
                }

                // The key chain advances on the encrypted value, not the decoded one
                out += (char) (key >> 8 ^ chr);

                // This update must stay identical to the one in Encrypt; any difference
                // desynchronises every character after the first.
                key = ((chr + key) * m_nC1Key + m_nC2Key) & 0xFFFF;
            }
            return out;
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return encrypted;
    }
}
