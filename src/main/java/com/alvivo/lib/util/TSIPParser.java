/*
 * Parses a byte buffer of framed packets into three reusable packet holders that keep the last
 * values decoded. Each packet opens with PACKET_START_BYTE and a packet ID and closes with the
 * PACKET_END_BYTE pair. TSIPParser.decode scans for a start byte and dispatches on the ID (and,
 * for TIMING_PACKET_ID, on a sub-ID) to the matching inner class. It then searches for the end
 * marker and calls itself on the rest of the buffer. Each inner decode unescapes its fixed-size
 * body through repackPacketRawData and returns the cursor just past the bytes it consumed. The
 * shared isInvalidData flag records whether the walk failed, and callers read it and the packet
 * getters after decode returns.
 */
package com.alvivo.lib.util;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class TSIPParser {
    String PROVIDER_NAME = "TSIP";
    //STARTING BYTE
    private final byte PACKET_START_BYTE = 0x10;
    //ENDING BYTE
    private final short PACKET_END_BYTE = 0x1003;
    //PACKET ID(1)
    private final byte TIMING_PACKET_ID = (byte)0x8F;

    //PACKET ID(2)
    private final byte TIMING_SUB_PACKET_ID_1 = (byte)0xAB;

    //PACKET ID(3)
    private final byte TIMING_SUB_PACKET_ID_2 = (byte)0xAC;

    //PACKET ID(4)
    private final byte SIGNAL_LV_PACKET_ID = (byte) 0x47;

    /**
     * The three holders are created once in the constructor and overwritten in place by each
     * decode. Getters therefore return the same objects across calls, and their fields show the
     * latest packet of each kind.
     */
    private PrimaryTimingPacket primaryTimingPacket;
    private SupplementalTimingPacket supplementalTimingPacket;
    private SignalLevelPacket signalLevelPacket;
    /**
     * Set to true by the failing paths in decode and by the supplemental position checks. Apart
     * from the constructor, it can become false again only at the end-of-buffer check in decode,
     * which sets it to whether no holder has ever received data.
     */
    private boolean isInvalidData;



    public TSIPParser() {
        primaryTimingPacket = new PrimaryTimingPacket();
        supplementalTimingPacket = new SupplementalTimingPacket();
        signalLevelPacket = new SignalLevelPacket();
        isInvalidData = false;
    }

    /**
     * Returns the index where parsing stopped. On a truncated start, a missing end marker, a
     * missing start byte or a rejected position, that index is rawData.length. An unknown timing
     * sub-ID returns the index after it, and the end-of-buffer case returns cursor. Each packet
     * followed by an end marker adds one recursive call, so stack depth grows with the number of
     * packets in the buffer.
     */
    public int decode(byte[] rawData, int cursor) {
        byte packetID;

        // Reached when the previous end marker was the last two bytes, and then the buffer counts
        // as invalid only if no holder has data. Example: one signal-level packet filling a
        // 15-byte buffer (start, ID, 11 body bytes, 2 marker bytes) ends here with cursor 15 and
        // clears the flag.
        if (rawData.length <= cursor) {
            isInvalidData = !primaryTimingPacket.isHasData() && !supplementalTimingPacket.isHasData() && !signalLevelPacket.isHasData();
            return cursor;
        }
        int i = cursor;
        for (; i < rawData.length; i++) {
            if (rawData[i] == PACKET_START_BYTE) {
                // A start byte needs the ID and at least one more byte after it; otherwise the
                // rest of the buffer is dropped as truncated.
                if (i + 2 >= rawData.length) {
                    isInvalidData = true;
                    return rawData.length;
                }
                packetID = rawData[i + 1];
                // i now points at the byte after the ID. For timing packets that byte is the
                // sub-ID; for signal-level packets it is the first body byte, which is why that
                // decode is called with i and not i + 1.
                i += 1 + 1;
                switch (packetID) {
                    case TIMING_PACKET_ID:
                        switch (rawData[i]) {
                            case TIMING_SUB_PACKET_ID_1:
                                i = primaryTimingPacket.decode(rawData, i + 1);
                                break;
                            case TIMING_SUB_PACKET_ID_2:
                                i = supplementalTimingPacket.decode(rawData, i + 1);
                                break;
                            default:
                                isInvalidData = true;
                                return i + 1;
                        }

                        break;
                    case SIGNAL_LV_PACKET_ID:
                        i = signalLevelPacket.decode(rawData, i);
                        break;
                    default:
                        // An unrecognized ID is not consumed as a packet. Scanning resumes right
                        // after the ID byte, and the recursive result is returned directly,
                        // skipping the end-marker search below.
                        i = decode(rawData, i);
                        return i;
                }

                // Bytes between the decoded body and the end marker are skipped. The i + 1 bound
                // keeps getShort inside the buffer, and on a match the two marker bytes are
                // stepped over before parsing the next packet.
                for (; i < rawData.length; i++) {
                    if (i + 1 < rawData.length && ByteOrderUtil.getShort(rawData, i) == PACKET_END_BYTE) { // End Byte Check
                        return decode(rawData, i + 1 + 1);
                    }
                }
                // No end marker followed the body, so i equals rawData.length here.
                isInvalidData = true;
                return i;
            }
        }
        // No start byte was found between cursor and the end of the buffer.
        isInvalidData = true;
        return i;
    }


    /**
     * Degrees are radians × 180 / π; for example, the latitude limit π/2 used by the supplemental
     * packet converts to 90.
     */
    public double radianToDegree(double rad) {
        return rad * 180 / Math.PI;
    }

    public boolean isInvalidData() {
        return isInvalidData;
    }

    public PrimaryTimingPacket getPrimaryTimingPacket() {
        return primaryTimingPacket;
    }

    public SupplementalTimingPacket getSupplementalTimingPacket() {
        return supplementalTimingPacket;
    }

    public SignalLevelPacket getSignalLevelPacket() {
        return signalLevelPacket;
    }

    // Copies size bytes, collapsing each escaped 0x10 0x10 pair to a single byte; returns [data, next cursor]
    private List repackPacketRawData(byte[] rawData, int cursor, int size) {
        // If rawData ends before size bytes are copied, the tail of data stays zero and the
        // returned cursor equals rawData.length. Example with size 3: bytes A, PACKET_START_BYTE,
        // PACKET_START_BYTE, B give data A, PACKET_START_BYTE, B and a cursor advanced by 4. A
        // start byte in the last position has no partner to check and is copied as is.
        List result = Lists.newArrayList();
        byte[] data = new byte[size];
        for (int i = 0; i < data.length && cursor < rawData.length; i++) {
            data[i] = rawData[cursor];
            if ((rawData[cursor] == PACKET_START_BYTE) && (cursor + 1 < rawData.length) && (rawData[cursor + 1] == PACKET_START_BYTE)) {
                cursor = cursor + 2;
            } else {
                cursor = cursor + 1;
            }
        }
        result.add(data);

        result.add(cursor);
        return result;
    }

    /**
     * Holds the body that follows TIMING_SUB_PACKET_ID_1. PACKET_SIZE minus 2 gives 16 body bytes,
     * matching the field widths 4 + 2 + 2 + 1 + 5×1 + 2.
     */
    public class PrimaryTimingPacket {
        private final int PACKET_SIZE = 18;
        private boolean hasData = false;

        private int mTimeOfWeek;
        private short mWeekNumber; //WN
        private short mUTCOffset;
        private byte mTimeFlag; //TF

        private byte mSeconds;
        private byte mMinutes;
        private byte mHours;
        private byte mDayOfMonth;//DOM
        private byte mMonth;
        private short mYear;

        public PrimaryTimingPacket() {

        }

        /**
         * Offsets below index the unescaped copy, not rawData. The returned rawData cursor is at
         * least cursor + 16 unless the buffer ended first, and it is larger by one for each
         * collapsed escape pair.
         */
        public int decode(byte[] rawData, int cursor) {
            List temp = repackPacketRawData(rawData, cursor, PACKET_SIZE - 2);
            byte[] data = (byte[]) temp.get(0);
            int i = 0;
            mTimeOfWeek = ByteOrderUtil.getInt(data, i);
            i += 4;
            mWeekNumber = ByteOrderUtil.getShort(data, i);
            i += 2;
            mUTCOffset = ByteOrderUtil.getShort(data, i);
            i += 2;
            mTimeFlag = data[i++];

            mSeconds = data[i++];
            mMinutes = data[i++];
            mHours = data[i++];
            mDayOfMonth = data[i++];
            mMonth = data[i++];
            mYear = ByteOrderUtil.getShort(data, i);
            i += 2;
            hasData = true;
            return (int) NumbersUtil.convertType(int.class, temp.get(1));
        }

        public boolean isHasData() {
            return hasData;
        }

        public boolean isGPSTimeSet(){
            // Inverted test: true when BitFunc_isSet reports bit 2 of the time flag as not set.
            // Before any decode the flag is 0.
            boolean result = ByteOrderUtil.BitFunc_isSet(mTimeFlag,2);
            return !result;
        }
        public byte getmSeconds() {
            return mSeconds;
        }

        public byte getmMinutes() {
            return mMinutes;
        }

        public byte getmHours() {
            return mHours;
        }
    }

    /**
     * Holds the body that follows TIMING_SUB_PACKET_ID_2. PACKET_SIZE minus 2 gives 67 body bytes:
     * 3 single bytes, a 4-byte int, two shorts, 4 single bytes, five 4-byte values, three 8-byte
     * doubles and two 4-byte reserved ints.
     */
    public class SupplementalTimingPacket {
        private final int PACKET_SIZE = 69;
        private boolean hasData = false;

        private byte mReceiverMode;
        private byte mDiscipliningMode;
        private byte mSelfSurveyProgress;
        private int mHoldoverDuration;
        private short mCriticalAlarms;
        private short mMinorAlarms;
        private byte mGNSSDecodingStatus;
        private byte mDiscipliningActivity;
        private byte mPPSIndication;
        private byte mPPSReference;
        private float mPPSOffset;
        private float mClockOffset;

        //Oscillator information
        private int mDACValue;
        private float mDACVoltage;
        private float mTemperature;

        private double mLatitude;
        private double mLongitude;
        private double mAltitude;
        private int mReserved_1;
        private int mReserved_2;

        public SupplementalTimingPacket() {

        }

        /**
         * Returns rawData.length when the position fails either check below. The caller then skips
         * its end-marker search and flags the buffer invalid. Otherwise the method returns the
         * cursor just after the consumed body.
         */
        public int decode(byte[] rawData, int cursor) {
            List temp = repackPacketRawData(rawData, cursor, PACKET_SIZE - 2);
            byte[] data = (byte[]) temp.get(0);
            int i = 0;
            mReceiverMode = data[i++];
            mDiscipliningMode = data[i++];
            mSelfSurveyProgress = data[i++];
            mHoldoverDuration = ByteOrderUtil.getInt(data, i);
            i += 4;
            mCriticalAlarms = ByteOrderUtil.getShort(data, i);
            i += 2;
            mMinorAlarms = ByteOrderUtil.getShort(data, i);
            i += 2;
            mGNSSDecodingStatus = data[i++];
            mDiscipliningActivity = data[i++];
            mPPSIndication = data[i++];
            mPPSReference = data[i++];
            mPPSOffset = ByteOrderUtil.getFloat(data, i);
            i += 4;
            mClockOffset = ByteOrderUtil.getFloat(data, i);
            i += 4;
            mDACValue = ByteOrderUtil.getInt(data, i);
            i += 4;
            mDACVoltage = ByteOrderUtil.getFloat(data, i);
            i += 4;
            mTemperature = ByteOrderUtil.getFloat(data, i);
            i += 4;
            mLatitude = ByteOrderUtil.getDouble(data, i);
            i += 8;
            mLongitude = ByteOrderUtil.getDouble(data, i);
            i += 8;
            mAltitude = ByteOrderUtil.getDouble(data, i);
            i += 8;
            // reserved fields are skipped
            i += 4;
            i += 4;

            // Latitude and longitude are checked as radians: latitude must lie in [-π/2, π/2] and
            // longitude in [-π, π]. A rejected value has already been written into the fields, and
            // hasData keeps whatever it held before this call.
            if (mLatitude < -Math.PI/2 || Math.PI/2 < mLatitude || mLongitude < -Math.PI || Math.PI < mLongitude) {
                isInvalidData = true;
                return rawData.length;
            }

            // A value within 1e-20 of zero on either axis is also rejected, so a position with
            // exactly 0 latitude or 0 longitude never sets hasData.
            if ((-1.0e-20 < mLatitude && mLatitude < 1.0e-20) || (-1.0e-20 < mLongitude && mLongitude < 1.0e-20)) {
                isInvalidData = true;
                return rawData.length;
            }
            hasData = true;

            return (int) NumbersUtil.convertType(int.class, temp.get(1));
        }

        public boolean isHasData() {
            return hasData;
        }

        /**
         * Codes without a case, such as 2, 5, 6 or any negative byte, keep the default "-".
         */
        public String getDescriptionByReceiverMode() {
            String description = "-";
            switch (mReceiverMode) {
                case 0:
                    description = "Automatic (2D/3D)";
                    break;
                case 1:
                    description = "Single Satellite (Time)";
                    break;
                case 3:
                    description = "Horizontal (2D)";
                    break;
                case 4:
                    description = "Full Position (3D)";
                    break;
                case 7:
                    description = "Over-determined Clock";
                    break;
            }
            return description;
        }

        /**
         * Codes 0 to 6 have labels; any other value returns "-".
         */
        public String getDescriptionByDiscipliningMode() {
            String description = "-";
            switch (mDiscipliningMode) {
                case 0:
                    description = "Normal (Locked to GPS)";
                    break;
                case 1:
                    description = "Power Up";
                    break;
                case 2:
                    description = "Auto Holdover";
                    break;
                case 3:
                    description = "Manual Holdover";
                    break;
                case 4:
                    description = "Recovery";
                    break;
                case 5:
                    description = "Not used";
                    break;
                case 6:
                    description = "Disciplining Disabled\n";
                    break;
            }
            return description;
        }

        /**
         * Codes 0 to 9 have labels; any other value returns "-".
         */
        public String getDescriptionByDiscipliningActivity() {
            String description = "-";
            switch (mDiscipliningActivity) {
                case 0:
                    description = "Phase Locking";
                    break;
                case 1:
                    description = "Oscillator warm-up";
                    break;
                case 2:
                    description = "Frequency locking";
                    break;
                case 3:
                    description = "Placing PPS";
                    break;
                case 4:
                    description = "Initializing loop filter";
                    break;
                case 5:
                    description = "Compensating OCXO (Holdover)";
                    break;
                case 6:
                    description = "Inactive";
                    break;
                case 7:
                    description = "Not used";
                    break;
                case 8:
                    description = "Recovery mode";
                    break;
                case 9:
                    description = "Calibration/control voltage";
                    break;
            }
            return description;
        }

        /**
         * Appends one newline-terminated label per set bit from 0 to 12 in ascending order; higher
         * bits are ignored. The final newline is then stripped. Bits 0 and 3 give "DAC near rail",
         * a newline, then "Not tracking satellites"; no set bits give "-".
         */
        public String getDescriptionByMinorAlarms() {
            String description = "";
            if (ByteOrderUtil.BitFunc_isSet(mMinorAlarms, 0)) {
                description += "DAC near rail\n";
            }
            if (ByteOrderUtil.BitFunc_isSet(mMinorAlarms, 1)) {
                description += "Antenna Open\n";
            }
            if (ByteOrderUtil.BitFunc_isSet(mMinorAlarms, 2)) {
                description += "Antenna shorted\n";
            }
            if (ByteOrderUtil.BitFunc_isSet(mMinorAlarms, 3)) {
                description += "Not tracking satellites\n";
            }
            if (ByteOrderUtil.BitFunc_isSet(mMinorAlarms, 4)) {
                description += "Not disciplining oscillator\n";
            }
            if (ByteOrderUtil.BitFunc_isSet(mMinorAlarms, 5)) {
                description += "Survey-in progress\n";
            }
            if (ByteOrderUtil.BitFunc_isSet(mMinorAlarms, 6)) {
                description += "No stored position\n";
            }
            if (ByteOrderUtil.BitFunc_isSet(mMinorAlarms, 7)) {
                description += "Leap second pending\n";
            }
            if (ByteOrderUtil.BitFunc_isSet(mMinorAlarms, 8)) {
                description += "In test mode\n";
            }
            if (ByteOrderUtil.BitFunc_isSet(mMinorAlarms, 9)) {
                description += "Position is questionable\n";
            }
            if (ByteOrderUtil.BitFunc_isSet(mMinorAlarms, 10)) {
                description += "Not used\n";
            }
            if (ByteOrderUtil.BitFunc_isSet(mMinorAlarms, 11)) {
                description += "Almanac not complete\n";
            }
            if (ByteOrderUtil.BitFunc_isSet(mMinorAlarms, 12)) {
                description += "PPS not generated\n";
            }


            if (description.equals("")) {
                description = "-";
            } else {
                description = description.substring(0,description.length()-1);
            }
            return description;
        }

        public byte getmReceiverMode() {
            return mReceiverMode;
        }

        public byte getmSelfSurveyProgress() {
            return mSelfSurveyProgress;
        }

        public int getmHoldoverDuration() {
            return mHoldoverDuration;
        }

        public double getmLatitude() {
            return mLatitude;
        }

        public double getmLongitude() {
            return mLongitude;
        }

        public double getmAltitude() {
            return mAltitude;
        }
    }

    /**
     * Holds the body that follows SIGNAL_LV_PACKET_ID, which has no sub-ID. PACKET_SIZE minus 1
     * gives 11 bytes: a count, then two pairs of a satellite-number byte and a 4-byte float.
     */
    public class SignalLevelPacket {
        private final int PACKET_SIZE = 12;
        private boolean hasData = false;

        private byte mCount;
        private byte mSatelliteNumber1;
        private float mSignalLv1;
        private byte mSatelliteNumber2;
        private float mSignalLv2;


        public SignalLevelPacket() {
        }

        /**
         * Exactly two satellite entries are read; the count byte is stored but does not change the
         * layout.
         */
        public int decode(byte[] rawData, int cursor) {
            List temp = repackPacketRawData(rawData, cursor, PACKET_SIZE - 1);
            byte[] data = (byte[]) temp.get(0);
            int i = 0;
            mCount = data[i++];
            mSatelliteNumber1 = data[i++];
            mSignalLv1 = ByteOrderUtil.getFloat(data, i);
            i += 4;
            mSatelliteNumber2 = data[i++];
            mSignalLv2 = ByteOrderUtil.getFloat(data, i);
            i += 4;
            hasData = true;
            return (int) NumbersUtil.convertType(int.class, temp.get(1));
        }

        public boolean isHasData() {
            return hasData;
        }

    }
}
