/*
 * Pulls position, motion, fix-quality and satellite values out of a block of NMEA 0183 text into
 * one Nmea object that callers read through the public nmea field. Each parse method selects the
 * lines containing its sentence ID, trims the checksum tail, splits on commas and overwrites its
 * Nmea fields, so when several lines match, the last one wins. Fields start as "-", which the
 * parsers test before reformatting. Any exception inside a parse method is caught and reported as
 * false, and fields already written from earlier lines keep their values.
 */
package com.alvivo.lib.util;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.List;

public class NmeaParser {

    public NmeaParser() {
        this.nmea = new Nmea();
    }

    /**
     * Created once per parser and reused by every call, so values from earlier input stay until a
     * later sentence overwrites them.
     */
    public Nmea nmea;

    private final int INVALID_VALUE = 999999;

    /**
     * Returns true even when no GPRMC line is present, since the loop then does nothing; the other
     * parse methods behave the same way.
     */
    public boolean parseGPRMC(String Str) {

        try {
            List<String> tmpGpRMC = GetSentenceLineInfoByID(Str, "GPRMC");
            System.err.println("[NMEA] GPRMC Count : " + tmpGpRMC.size());
            for (int i = 0; i < tmpGpRMC.size(); i++) {

                // NMEA 체크썸 문제
                System.err.println("[NMEA] GPRMC Sentence : " + tmpGpRMC.get(i));
                String tmpStr = tmpGpRMC.get(i);
                // Cuts four characters off the end before splitting. For a line such as
                // "...,A*6A\r", that removes the asterisk, the checksum and the carriage return
                // left by splitting on newlines. A line shorter than four characters throws, and
                // the method returns false.
                tmpStr = tmpStr.substring(0, tmpStr.length() - 4);

                String[] sentence = tmpStr.split(",");

                // 7:Speed Over Ground(SOG)[Knot]
                nmea.speed = sentence[7];
                // Field 7 is in knots, and multiplying by 1852 gives metres per hour, so "0.5"
                // becomes "926.0". Single-character values such as "0" and empty fields are kept
                // as the raw text.
                if (!nmea.speed.equals("-") && nmea.speed.length() > 1) {

                    BigDecimal unitDecimal = new BigDecimal(nmea.speed);
                    BigDecimal baseDecimal = new BigDecimal("1852");

                    double d = baseDecimal.multiply(unitDecimal).doubleValue();

                    String tmp = Double.toString(d);
                    nmea.speed = tmp;
                }
                System.err.println("[NMEA] GPRMC speed : " + nmea.speed);

                // 8:Course Made Good(Track)[degrees True]
                nmea.course = sentence[8];
                if (!nmea.course.equals("-") && nmea.course.length() > 1) {

                    // The round trip through Float only normalises the text, so "084.4" becomes
                    // "84.4".
                    float tmpf = Float.parseFloat(nmea.course);
                    String tmp = Float.toString(tmpf);
                    nmea.course = tmp;
                }
                System.err.println("[NMEA] GPRMC course : " + nmea.course);

            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("[NMEA] parseGPRMC Fail");
            return false;

        }

        return true;
    }

    public boolean parseGPGGA(String Str) {

        try {
            List<String> tmpGpGGA = GetSentenceLineInfoByID(Str, "GPGGA");
            System.err.println("[NMEA] GPGGA Count : " + tmpGpGGA.size());
            for (int i = 0; i < tmpGpGGA.size(); i++) {

                // NMEA 체크썸 문제
                System.err.println("[NMEA] GPGGA Sentence : " + tmpGpGGA.get(i));
                String tmpStr = tmpGpGGA.get(i);
                tmpStr = tmpStr.substring(0, tmpStr.length() - 4);

                String[] sentence = tmpStr.split(",");

                // 1:UTC of Position
                {
                    // Drops the fractional seconds, so "123519.00" becomes "123519".
                    String queryData = sentence[1].split("\\.")[0];

                    // UTC hour shifted by +9 hours
                    int hRes = Integer.parseInt(queryData.substring(0, 2));
                    hRes = hRes + 9;
                    // Wraps past midnight without touching any date, so hour 16 becomes 1.
                    if (hRes > 23) {
                        hRes -= 24;
                    }

                    // %d drops the leading zero, so for shifted hours below 10 the string has five
                    // digits, e.g. "13519".
                    String hResStr = String.format("%d", hRes);
                    queryData = hResStr + queryData.substring(2);

                    StringBuffer dateBuf = new StringBuffer(queryData);

                    if (queryData.length() > 4) {
                        // Both insertion points come from the unchanged queryData length, and the
                        // later colon goes in first so the earlier index stays valid. "213519"
                        // becomes "2135:19" and then "21:35:19", and "13519" gives "1:35:19".
                        dateBuf = dateBuf.insert(queryData.length() - 2, ":");
                        dateBuf = dateBuf.insert(queryData.length() - 4, ":");
                    }
                    nmea.time = dateBuf.toString();
                }
                System.err.println("[NMEA] GPGGA time : " + nmea.time);

                // 2:Latitude dddmm.mmmm
                nmea.latitude = sentence[2];
                if (!nmea.latitude.equals("-") && nmea.latitude.length() > 2) {
                    // Splits ddmm.mmmm after the two degree digits and drops the last character,
                    // so "4807.038" becomes "48°  07.03". The N/S hemisphere in field 3 is not
                    // read.
                    nmea.latitude = String.format("%s%s  %s", nmea.latitude.substring(0, 2), "°", nmea.latitude.substring(2, nmea.latitude.length() - 1));
                }
                System.err.println("[NMEA] GPGGA latitude : " + nmea.latitude);

                // 4:Longitude dddmm.mmmm
                nmea.longitude = sentence[4];
                if (!nmea.longitude.equals("-") && nmea.longitude.length() > 3) {
                    // Uses the same layout with three degree digits, so "01131.000" becomes "011°
                    // 31.00". The E/W field 5 is not read.
                    nmea.longitude = String.format("%s%s  %s", nmea.longitude.substring(0, 3), "°", nmea.longitude.substring(3, nmea.longitude.length() - 1));
                }
                System.err.println("[NMEA] GPGGA longitude : " + nmea.longitude);

                // 9:Antenna altitude in Meters
                nmea.altitude = sentence[9];
                if (!nmea.altitude.equals("-") && nmea.altitude.length() > 1) {
                    float test = Float.parseFloat(nmea.altitude);
                    String tmp = Float.toString(test);
                    // Field 10 holds the altitude unit, appended in lower case, so "545.4" with
                    // "M" gives "545.4 m".
                    nmea.altitude = tmp + " " + sentence[10].toLowerCase();
                }
                System.err.println("[NMEA] GPGGA altitude : " + nmea.altitude);

                // 7:Number of Satellites Being Tracked
                nmea.numberOfSatellites = sentence[7];
                System.err.println("[NMEA] GPGGA numberOfSatellites : " + nmea.numberOfSatellites);

            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("[NMEA] parseGPGGA Fail");
            return false;

        }

        return true;
    }

    public boolean parseGPGSV(String Str) {

        try {
            List<String> tmpGpGSV = GetSentenceLineInfoByID(Str, "GPGSV");
            System.err.println("[NMEA] GPGSV Count : " + tmpGpGSV.size());

            for (int i = 0; i < tmpGpGSV.size(); i++) {
                // NMEA 체크썸 문제
                System.err.println("[NMEA] GPGSV Sentence : " + tmpGpGSV.get(i));
                String tmpStr = tmpGpGSV.get(i);
                tmpStr = tmpStr.substring(0, tmpStr.length() - 4);

                // Field 3 is the total number of satellites in view, carried by every GSV message,
                // so reading it from each matching line stores the same count.
                String[] sentence = tmpStr.split(",");

                // 3:Satellites in View
                nmea.satellitesInView = sentence[3];
                System.err.println("[NMEA] GPGSV satellitesInView : " + nmea.satellitesInView);

            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("[NMEA] parseGPGSV Fail");
            return false;

        }

        return true;
    }

    public boolean parseGNGSA(String Str) {

        try {
            // GNGSA and GPGSA fill the same three accuracy fields, so whichever of parseGNGSA and
            // parseGPGSA runs last decides them.
            List<String> tmpGnGSA = GetSentenceLineInfoByID(Str, "GNGSA");
            System.err.println("[NMEA] GNGSA Count : " + tmpGnGSA.size());

            for (int i = 0; i < tmpGnGSA.size(); i++) {

                // NMEA 체크썸 문제
                System.err.println("[NMEA] GNGSA Sentence : " + tmpGnGSA.get(i));
                String tmpStr = tmpGnGSA.get(i);
                tmpStr = tmpStr.substring(0, tmpStr.length() - 4);

                // Indexes 15 to 17 are the last fields of a GSA sentence. String.split drops
                // trailing empty fields, so a sentence with an empty VDOP yields fewer than 18
                // elements and the method returns false.
                String[] sentence = tmpStr.split(",");

                // 15:PDOP
                nmea.accuracyPDOP = sentence[15];
                // 16:HDOP
                nmea.accuracyHDOP = sentence[16];
                // 17:VDOP
                nmea.accuracyVDOP = sentence[17];

                System.err.println("[NMEA] GNGSA accuracyPDOP : " + nmea.accuracyPDOP);
                System.err.println("[NMEA] GNGSA accuracyHDOP : " + nmea.accuracyHDOP);
                System.err.println("[NMEA] GNGSA accuracyVDOP : " + nmea.accuracyVDOP);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("[NMEA] parseGNGSA Fail");
            return false;

        }

        return true;
    }

    public boolean parseGPGSA(String Str) {

        try {
            List<String> tmpGpGSA = GetSentenceLineInfoByID(Str, "GPGSA");
            System.err.println("[NMEA] GPGSA Count : " + tmpGpGSA.size());

            for (int i = 0; i < tmpGpGSA.size(); i++) {

                // NMEA 체크썸 문제
                System.err.println("[NMEA] GPGSA Sentence : " + tmpGpGSA.get(i));
                String tmpStr = tmpGpGSA.get(i);
                tmpStr = tmpStr.substring(0, tmpStr.length() - 4);

                String[] sentence = tmpStr.split(",");

                // 15:PDOP
                nmea.accuracyPDOP = sentence[15];
                // 16:HDOP
                nmea.accuracyHDOP = sentence[16];
                // 17:VDOP
                nmea.accuracyVDOP = sentence[17];

                System.err.println("[NMEA] GPGSA accuracyPDOP : " + nmea.accuracyPDOP);
                System.err.println("[NMEA] GPGSA accuracyHDOP : " + nmea.accuracyHDOP);
                System.err.println("[NMEA] GPGSA accuracyVDOP : " + nmea.accuracyVDOP);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("[NMEA] parseGPGSA Fail");
            return false;

        }

        return true;
    }


    /**
     * Matches by substring anywhere in the line rather than by prefix, so "$GPRMC,..." matches
     * "GPRMC". Empty input splits into one empty line and gives an empty list.
     */
    private List<String> GetSentenceLineInfoByID(String str, String symbol) {
        List<String> res = Lists.newArrayList();

        String tmp[] = str.split("\n");

        for (String tmpString : tmp) {
            {
                if (!tmpString.contains(symbol)) continue;

                res.add(tmpString);
            }
        }

        return res;
    }

    /**
     * An inner, non-static class, so it can only be created through a NmeaParser instance, as the
     * constructor does.
     */
    public class Nmea {
        public String time = "-";
        public String latitudeDregree = "-";
        public String latitude = "-";
        public String longitudeDregree = "-";
        public String longitude = "-";
        public String altitude = "-";
        public String accuracyPDOP = "-";
        public String accuracyHDOP = "-";
        public String accuracyVDOP = "-";
        public String speed = "-";
        public String course = "-";
        public String numberOfSatellites = "-";
        public String satellitesInView = "-";
        /**
         * Holds four placeholder entries, so toString can index 0 to 3 without checking the
         * length.
         */
        public SetellitesStatus[] setellitesStatus = new SetellitesStatus[] {
                new SetellitesStatus("-","-","-","-"),
                new SetellitesStatus("-","-","-","-"),
                new SetellitesStatus("-","-","-","-"),
                new SetellitesStatus("-","-","-","-")
        };

        public Nmea() {
        }

        @Override
        public String toString() {
            return "time " + time + ", "
               +  "latitude " + latitude + ", "
               +  "longitude " + longitude + ", "
               +  "altitude " + altitude + ", "
               +  "accuracyPDOP " + accuracyPDOP + ", "
               +  "accuracyHDOP " + accuracyHDOP + ", "
               +  "accuracyVDOP " + accuracyVDOP + ", "
               +  "speed " + speed + ", "
               +  "course " + course + ", "
               +  "numberOfSatellites " + numberOfSatellites + ", "
               +  "satellitesInView " + satellitesInView + ", "
               +  "setellitesStatus[0] " + setellitesStatus[0] + ", "
               +  "setellitesStatus[1] " + setellitesStatus[1] + ", "
               +  "setellitesStatus[2] " + setellitesStatus[2] + ", "
               +  "setellitesStatus[3] " + setellitesStatus[3];
        }
    }

    public class SetellitesStatus {
        public SetellitesStatus(String satelliteID, String elevation, String azimuth, String snr) {
            this.satelliteID = satelliteID;
            this.elevation = elevation;
            this.azimuth = azimuth;
            this.snr = snr;
        }
        String satelliteID;
        String elevation;
        String azimuth;
        String snr;
    }
}
