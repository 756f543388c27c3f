/*
 * Filters Android logcat output through a bitmask of levels and appends formatted records to a
 * file. LOG_LEVEL, fileName, startTime and endTime are static state shared by all callers. The
 * d/i/w/e methods read the mask, and setStartTime and setEndTime feed the elapsed-time strings.
 * Both write overloads build a record inside a callback that RandomAccessFileWrite runs on a file
 * opened at its end, so every record is appended.
 */
package com.alvivo.lib.util;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;

public class Logger {
    public static final int LOG_LEVEL_DEBUG = 0x00000001;
    public static final int LOG_LEVEL_INFO = 0x00000002;
    public static final int LOG_LEVEL_WARNING = 0x00000004;
    public static final int LOG_LEVEL_ERROR = 0x00000008;

    /**
     * Starts with only the debug bit set, so i, w and e stay silent until their bits are added.
     * For example, addLogLevel(LOG_LEVEL_ERROR) gives 0x9, and a later
     * removeLogLevel(LOG_LEVEL_DEBUG) leaves 0x8.
     */
    public static int LOG_LEVEL = LOG_LEVEL_DEBUG;
    /**
     * Empty by default, which makes the four-argument write return without writing anything until
     * setFileName is called.
     */
    static String fileName = "";
    /**
     * Both times are set by the caller and only ever subtracted, so their unit is whatever is
     * passed in, though every text built from them reads the difference as milliseconds.
     */
    static long startTime = 0;
    static long endTime = 0;

    public static void addLogLevel(int level) {
        LOG_LEVEL |= level;
    }

    public static void removeLogLevel(int level) {
        LOG_LEVEL &= ~level;
    }

    public static void d(String tag, String msg) {
        if ((LOG_LEVEL & LOG_LEVEL_DEBUG) != 0) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if ((LOG_LEVEL & LOG_LEVEL_ERROR) != 0) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if ((LOG_LEVEL & LOG_LEVEL_INFO) != 0) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if ((LOG_LEVEL & LOG_LEVEL_WARNING) != 0) {
            Log.w(tag, msg);
        }
    }

    public static void setFileName(String name) {
        fileName = name;
    }

    public static void setStartTime(long startTime) {
        Logger.startTime = startTime;
    }

    public static void setEndTime(long endTime) {
        Logger.endTime = endTime;
    }

    public static String getReqAndRespDifferTime() {
        StringBuilder sb = new StringBuilder();
        sb.append(" (time to request and response : ");
        sb.append(getDifferTime());
        sb.append(")");
        return sb.toString();
    }

    public static String getDrawStartEndDifferTime() {
        StringBuilder sb = new StringBuilder();
        sb.append(" (time to draw : ");
        sb.append(getDifferTime());
        sb.append(")");
        return sb.toString();
    }

    public static String getDifferTime() {
        // With neither time set the result is "0 ms", and it is negative if endTime is earlier
        // than startTime.
        long differ = endTime - startTime;
        StringBuilder sb = new StringBuilder();
        sb.append(differ).append(" ms");
        return sb.toString();
    }

    public static void write(String string, byte[] buffer, boolean isPrintTime, String differTime) {
        if (fileName.equals("")) return;
        try {
            // 104857600 is 100 × 1024 × 1024 bytes, the least free space RandomAccessFileWrite
            // requires in the target directory.
            RandomAccessFileWrite(fileName, 104857600L, (Action1<RandomAccessFile>) fos1 -> {
                try {
                    if (isPrintTime) {
                        Date d = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss.SSS] ");
                        String time = sdf.format(d);
                        fos1.write(time.getBytes());
                    }
                    if (string != null) {
                        fos1.write((string).getBytes());
                    }
                    if (buffer != null) {
                        fos1.write((byteArrayToHexStringEx(buffer)).getBytes());
                    }
                    // differTime is written unconditionally, so it must not be null. A
                    // NullPointerException here is not caught by either IOException handler and
                    // escapes write. An empty string adds nothing to the line.
                    fos1.write(differTime.getBytes());
                    fos1.write("\n".getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the path directly, so there is no empty-name check, and it appends no newline, so
     * consecutive records run together on one line.
     */
    public static void write(String fileName, String string, byte[] buffer, boolean isPrintTime, boolean isPrintTimeDiffer) {
        try {
            RandomAccessFileWrite(fileName, 104857600L, (Action1<RandomAccessFile>) fos1 -> {
                try {
                    if (isPrintTime) {
                        Date d = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss.SSS] ");
                        String time = sdf.format(d);
                        fos1.write(time.getBytes());
                    }

                    if (string != null) {
                        fos1.write((string).getBytes());
                    }

                    if (buffer != null) {
                        fos1.write((byteArrayToHexStringEx(buffer)).getBytes());
                    }

                    if (isPrintTimeDiffer) {
                        long differ = endTime - startTime;
                        // The elapsed milliseconds are formatted as an instant in the default time
                        // zone. With a whole-hour offset, 65123 ms prints as " (timeDiffer :
                        // 01:05.123)", and anything over an hour wraps because hours are not
                        // shown.
                        Date d = new Date(differ);
                        SimpleDateFormat sdf = new SimpleDateFormat(" '(timeDiffer : 'mm:ss.SSS')'");
                        String time = sdf.format(d);
                        fos1.write(time.getBytes());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * filePath must contain File.separator, otherwise lastIndexOf returns -1 and substring throws.
     * IOExceptions from opening the file or from the callback are swallowed, so only the
     * free-space check reports failure to the caller.
     */
    public static void RandomAccessFileWrite(String filePath, long fileFullSize, Action1<RandomAccessFile> action1) throws IOException {

        String fileDir = filePath.substring(0, filePath.lastIndexOf(File.separator));

        File dir = new File(fileDir);
        if (!dir.exists()) {
            // The result of mkdirs is not checked. If the directory still does not exist,
            // getUsableSpace returns 0 and the space check below throws.
            dir.mkdirs();
        }

        RandomAccessFile out = null;

        File outFile = new File(filePath);

        // refuse to write when the directory has less free space than fileFullSize
        if (dir.getUsableSpace() < fileFullSize) {
            throw new IOException();
        }

        try {
            out = new RandomAccessFile(outFile, "rw");
            // Seeking to the current length makes each write an append, where mode "rw" alone
            // would overwrite from offset 0.
            out.seek(outFile.length());
            action1.call(out);
            out.close();
        } catch (IOException e) {
            // write failures are ignored; the file is closed below
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }


    public static String byteArrayToHexStringEx(byte[] b) {
        // Each byte becomes two lowercase hex digits, with negative bytes read as unsigned, so
        // {0x0A, -1} gives "0aff".
        StringBuilder ret = new StringBuilder(b.length * 2);
        for (byte value : b) {
            ret.append(String.format("%02x", value));
        }
        return ret.toString();
    }

    public static String getCallStack() {
        StringBuffer stacktrace = new StringBuffer();
        // The Exception is created only to capture the current stack, whose first frame is
        // getCallStack itself, followed by its caller.
        final Exception e = new Exception();
        final StackTraceElement[] stackTrace = e.getStackTrace();
        stacktrace.append("\n------------------------------------------------------------------>\n");
        for (int x = 0; x < stackTrace.length; x++) {
            stacktrace.append(stackTrace[x].toString() + "\n");
        }
        stacktrace.append("<------------------------------------------------------------------\n");
        return stacktrace.toString();
    }

    public static String getStackTraceAsString(final Exception exception) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        exception.printStackTrace(printWriter);
        return stringWriter.toString();
    }
}
