package com.alvivo.features;

import java.text.DecimalFormat;

public class ParameterDefineSettingCSA {

    //============================================================================
    // Common
    //============================================================================
    public interface ILogScaleUnitType
    {
        int LOG_SCALE_UNIT_dBm = 0;
        int LOG_SCALE_UNIT_dBV = 1;
        int LOG_SCALE_UNIT_dBmV = 2;
        int LOG_SCALE_UNIT_dBμV = 3;
        int LOG_SCALE_UNIT_dBW = 4;
        int LOG_SCALE_UNIT_dBmW = 5;
        int LOG_SCALE_UNIT_dBμW = 6;
    }
    public interface ISpanMode
    {
        int MODE_MANUAL = 0;
        int MODE_FULL = 1;
        int MODE_ZERO = 2;
        int MODE_LAST = 3;
        /**
         * One past MODE_LAST, usable as the count of span modes.
         */
        int MODE_MAX = 4;
    }
    //============================================================================

    //============================================================================
    // MarkerCtrList
    //============================================================================
    public interface IMarkerTableType
    {
        int Overlay = 0;
        int Table = 1;
    }
    //============================================================================

    //============================================================================
    // MarkerTbl
    //============================================================================
    public interface IMarker
    {
        int MODE_NORMAL = 0;
        int MODE_DELTA = 1;
        int MODE_FIXED = 2;
        int MODE_OFF = 3;
        /**
         * One past MODE_OFF, usable as the count of marker modes.
         */
        int MAX_MODE = 4;
    }
    //============================================================================

    //============================================================================
    // SweepFlag
    //============================================================================
    public interface ISweepFlag
    {
        int Timeout	= 0;
        int HasMeas	= 1;
    }
    //============================================================================

    //============================================================================
    // SyncFlag
    //============================================================================
    public interface ISyncFlag
    {
        int SyncOff = 0;				///< App->std : sync pause
        int SignalDetect = 1;			///< std->App : possible signal detected. > bandwidth * [-95]~[-75] dBm, bandwidth * ~96 dB
        int LocationSearch = 2;			///< std->App : DL sync attempting
        int LocationFound = 3;
        int SyncOn = 4;				///< App->std : sync continue, std -> App :	cur > bandwidth * [-90]~[-70] dBm,  SINR > ~5 dB
    }


    //============================================================================
    // ProgressStatus
    //============================================================================
    public interface IProgressStatus
    {
        int NONE = 0;
        int PROCEEDING = 1;
        int END = 2;
    }
    //============================================================================

    //============================================================================
    // M1137_LNA_MODE, M2710_LNA_MODE
    //============================================================================
    public interface ILnaMode
    {
        int MANUAL = 0;
        int AUTO = 1;
    }
    //============================================================================
    /**
     * DDR mode on / off
     */
    public interface IDDRMode
    {
        /**
         * 0 means DDR on and 1 means off.
         */
        int DDR = 0;
        int NON_DDR = 1;
    }
    //============================================================================

    //============================================================================
    // SPURDETECTION_MODE
    //============================================================================
    public interface ISpurDetectMode
    {
        /**
         * AUTO is 0 here but 1 in ILnaMode, so the two mode sets are not interchangeable.
         */
        int AUTO = 0;
        int MANUAL = 1;
    }
    //============================================================================

    public enum E_PCI_GRAPH_IDX
    {
        PCI,
        RSRP,
        RSRQ,
        SINR;

        public int toIndex() {
            return this.ordinal();
        }
        public String toDispString(){
            return this.name();
        }
        /**
         * Returns an empty string when index matches no constant.
         */
        public static String toDispStringByIndex(int index){
            String res="";
            for (E_PCI_GRAPH_IDX idxObj : E_PCI_GRAPH_IDX.values()) {
                if(idxObj.toIndex() == index){
                    res = idxObj.toDispString();
                    break;
                }
            }
            return res;
        }
        /**
         * Unknown or null text falls back to 0, the PCI index. Indices follow declaration order
         * and display strings follow constant names, so reordering or renaming the constants
         * changes both.
         */
        public static int toIndexByDispString(String dispStr){
            int res=0;
            for (E_PCI_GRAPH_IDX idxObj : E_PCI_GRAPH_IDX.values()) {
                if(idxObj.toDispString().equals(dispStr)){
                    res = idxObj.toIndex();
                    break;
                }
            }
            return res;
        }
    }

    public enum E_UPLINK_BAND {
        LTE_800 ("EVDO/CDMA/LTE 800",824000000, 839000000, 17000000) {
            @Override
            public void setFADefaultSetting() {

                // Only the KT branch moves start, end and span. The other app types keep the
                // constructor range and change only the limits, the use flag and the FA slots. FA
                // slots not assigned in a branch keep their earlier values.
                switch (FeatureCSA.getAppType()) {
                    case "KT" : {
                        setMin(904300000);
                        setMax(914300000);

                        LTE_800.setUse(true);

                        LTE_800.setStartFreq(904300000);
                        LTE_800.setEndFreq(914300000);
                        // Same rule as the constructor spans: a 10 MHz band plus 2 MHz gives 12
                        // MHz. Frequencies above 2147483647 need the L suffix, as in LTE_2600 and
                        // NR5G, or the int literal will not compile.
                        LTE_800.setSpan((914300000-904300000) + 2E6);

                        getBandFaDatas()[0].mState = true;
                        getBandFaDatas()[0].mFreq = 909300000;
                        getBandFaDatas()[0].mIbw = 10000000;
                        getBandFaDatas()[0].mDiscription = String.format("%s(%s)", "LTE-800", getHzStringEx((long) getBandFaDatas()[0].mFreq,false));
                        break;
                    }
                    case "SKT" :
                    case "ONS" :
                    case "DEM" :
                    case "KCA" :
                    case "LOT" :
                    case "CNS" : {
                        setMin(819000000);
                        setMax(849000000);

                        LTE_800.setUse(true);

                        getBandFaDatas()[0].mState = true;
                        getBandFaDatas()[0].mFreq = 824640000;
                        getBandFaDatas()[0].mIbw = 1230000;
                        getBandFaDatas()[0].mDiscription = String.format("%s(%s)", "EVDO",getHzStringEx((long) getBandFaDatas()[0].mFreq,false));

                        getBandFaDatas()[1].mState = true;
                        getBandFaDatas()[1].mFreq = 825870000;
                        getBandFaDatas()[1].mIbw = 1230000;
                        getBandFaDatas()[1].mDiscription = String.format("%s(%s)", "CDMA FA2",getHzStringEx((long) getBandFaDatas()[1].mFreq,false));

                        getBandFaDatas()[2].mState = true;
                        getBandFaDatas()[2].mFreq = 827100000;
                        getBandFaDatas()[2].mIbw = 1230000;
                        getBandFaDatas()[2].mDiscription = String.format("%s(%s)", "CDMA FA3",getHzStringEx((long) getBandFaDatas()[2].mFreq,false));

                        getBandFaDatas()[3].mState = true;
                        getBandFaDatas()[3].mFreq = 828330000;
                        getBandFaDatas()[3].mIbw = 1230000;
                        getBandFaDatas()[3].mDiscription = String.format("%s(%s)", "CDMA FA1",getHzStringEx((long) getBandFaDatas()[3].mFreq,false));

                        getBandFaDatas()[4].mState = true;
                        getBandFaDatas()[4].mFreq = 834000000;
                        getBandFaDatas()[4].mIbw = 10000000;
                        getBandFaDatas()[4].mDiscription = String.format("%s(%s)", "LTE-800",getHzStringEx((long) getBandFaDatas()[4].mFreq,false));
                        break;
                    }

                    // LGU shares the default branch, so it leaves LTE_800 off and sets no FA
                    // slots.
                    case "LGU" :
                    default: {
                        setMin(819000000);
                        setMax(849000000);

                        LTE_800.setUse(false);

                        break;
                    }
                }

            }
        },
        LTE_1800 ("LTE 1.8",1715000000, 1735000000, 22000000) {
            @Override
            public void setFADefaultSetting() {

                // Set before the switch so these limits apply to every app type, even where the
                // band is turned off.
                setMin(1715000000);
                setMax(1780000000);

                switch (FeatureCSA.getAppType()) {
                    case "KT" : {
                        LTE_1800.setUse(true);
                        LTE_1800.setStartFreq(1735000000);
                        LTE_1800.setEndFreq(1765000000);
                        LTE_1800.setSpan((1765000000-1735000000) + 2E6);


                        getBandFaDatas()[0].mState = true;
                        getBandFaDatas()[0].mFreq = 1750000000;
                        getBandFaDatas()[0].mIbw = 30000000;
                        getBandFaDatas()[0].mDiscription = String.format("%s", "LTE1800");
                        break;
                    }

                    case "SKT" :
                    case "ONS" :
                    case "DEM" :
                    case "KCA" :
                    case "LOT" :
                    case "CNS" : {
                        LTE_1800.setUse(true);

                        getBandFaDatas()[0].mState = true;
                        getBandFaDatas()[0].mFreq = 1725000000;
                        getBandFaDatas()[0].mIbw = 20000000;
                        getBandFaDatas()[0].mDiscription = String.format("%s(%s)", "LTE-1.8",getHzStringEx((long) getBandFaDatas()[0].mFreq,false));
                        break;
                    }
                    case "LGU" :
                    default: {
                        LTE_1800.setUse(false);

                        break;
                    }
                }
            }
        },
        LTE_2100 ("LTE 2.1/WCDMA", 1940000000, 1960000000, 22000000) {
            @Override
            public void setFADefaultSetting() {

                // Set before the switch so these limits apply to every app type, even where the
                // band is turned off.
                setMin(1920000000);
                setMax(1980000000);

                switch (FeatureCSA.getAppType()) {
                    case "KT" : {
                        LTE_2100.setUse(true);
                        LTE_2100.setStartFreq(1960000000);
                        LTE_2100.setEndFreq(1980000000);
                        LTE_2100.setSpan((1980000000-1960000000) + 2E6);

                        getBandFaDatas()[0].mState = true;
                        getBandFaDatas()[0].mFreq = 1970000000;
                        getBandFaDatas()[0].mIbw = 20000000;
                        getBandFaDatas()[0].mDiscription = String.format("%s", "LTE2100");

                        getBandFaDatas()[1].mState = true;
                        getBandFaDatas()[1].mFreq = 1957400000;
                        getBandFaDatas()[1].mIbw = 3840000;
                        getBandFaDatas()[1].mDiscription = String.format("%s(%s)", "WCDMA FA1", getHzStringEx((long) getBandFaDatas()[1].mFreq, false));

                        getBandFaDatas()[2].mState = true;
                        getBandFaDatas()[2].mFreq = 1952600000;
                        getBandFaDatas()[2].mIbw = 3840000;
                        getBandFaDatas()[2].mDiscription = String.format("%s(%s)", "WCDMA FA2", getHzStringEx((long) getBandFaDatas()[2].mFreq, false));
                        break;
                    }

                    case "SKT" :
                    case "ONS" :
                    case "DEM" :
                    case "KCA" :
                    case "LOT" :
                    case "CNS" : {
                        LTE_2100.setUse(true);

                        getBandFaDatas()[0].mState = true;
                        getBandFaDatas()[0].mFreq = 1947500000;
                        getBandFaDatas()[0].mIbw = 15000000;
                        getBandFaDatas()[0].mDiscription = String.format("%s(%s)", "LTE-2.1",getHzStringEx((long) getBandFaDatas()[0].mFreq,false));

                        getBandFaDatas()[1].mState = true;
                        getBandFaDatas()[1].mFreq = 1957500000;
                        getBandFaDatas()[1].mIbw = 5000000;
                        getBandFaDatas()[1].mDiscription = String.format("%s(%s)", "WCDMA FA2",getHzStringEx((long) getBandFaDatas()[2].mFreq,false));

                        getBandFaDatas()[2].mState = false;
                        getBandFaDatas()[2].mFreq = 1952600000;
                        getBandFaDatas()[2].mIbw = 4800000;
                        getBandFaDatas()[2].mDiscription = String.format("%s(%s)", "WCDMA FA1",getHzStringEx((long) getBandFaDatas()[1].mFreq,false));
                        break;
                    }

                    case "LGU" :
                    default: {
                        LTE_2100.setUse(false);

                        break;
                    }
                }
            }
        },
        LTE_2600 ("LTE 2.6",2500000000L, 2550000000L, 52000000) {
            @Override
            public void setFADefaultSetting() {

                // Set before the switch so these limits apply to every app type, even where the
                // band is turned off.
                setMin(2500000000L);
                setMax(2550000000L);

                switch (FeatureCSA.getAppType()) {
                    case "SKT" :
                    case "ONS" :
                    case "DEM" :
                    case "KCA" :
                    case "LOT" :
                    case "CNS" : {
                        LTE_2600.setUse(true);

                        getBandFaDatas()[0].mState = true;
                        getBandFaDatas()[0].mFreq = 2510000000L;
                        getBandFaDatas()[0].mIbw = 20000000;
                        getBandFaDatas()[0].mDiscription = String.format("%s(%s)", "LTE-2.6(D)",getHzStringEx((long) getBandFaDatas()[0].mFreq,false));

                        getBandFaDatas()[1].mState = true;
                        getBandFaDatas()[1].mFreq = 2545000000L;
                        getBandFaDatas()[1].mIbw = 10000000;
                        getBandFaDatas()[1].mDiscription = String.format("%s(%s)", "LTE-2.6(E)",getHzStringEx((long) getBandFaDatas()[1].mFreq,false));
                        break;
                    }

                    // KT shares the disabled branch with LGU for this band.
                    case "KT" :
                    case "LGU" :
                    default: {
                        LTE_2600.setUse(false);

                        break;
                    }
                }
            }
        },
        NR5G ("5G NR",3600000000L, 3700000000L, 102000000L) {
            @Override
            public void setFADefaultSetting() {

                // Set before the switch so these limits apply to every app type. NR5G is turned on
                // for every listed type, including LGU, and only unlisted types turn it off.
                setMin(3400000000L);
                setMax(3700000000L);

                switch (FeatureCSA.getAppType()) {
                    case "SKT" :
                    case "ONS" :
                    case "KT" :
                    case "LGU" :
                    case "DEM" :
                    case "KCA" :
                    case "LOT" :
                    case "CNS" : {
                        NR5G.setUse(true);

                        getBandFaDatas()[0].mState = true;
                        getBandFaDatas()[0].mFreq = 3650000000L;
                        getBandFaDatas()[0].mIbw = 100000000;
                        getBandFaDatas()[0].mDiscription = String.format("5G NR");
                        break;
                    }

                    default: {
                        NR5G.setUse(false);

                        break;
                    }
                }
            }
        },
        ;

        /**
         * Equals the number of band constants (five) but is not derived from values(), so adding
         * or removing a band requires updating it.
         */
        private static int BAND_INDEX_MAX = 5;

        /**
         * Every band reports in use until setFADefaultSetting runs for it; the default branches
         * turn it off.
         */
        private boolean isUse = true;
        private double startFreq = 0;
        private double endFreq = 0;
        private double min = 0;
        private double max = 0;

        private double span = 0;

        private UpLinkBandFA[] mBandFaDatas = null;
        private String displayStr = "";

        /**
         * Constructor spans are the band width plus 2 MHz. For example, LTE_800 is 839 - 824 = 15
         * MHz wide, so its span is 17 MHz, and NR5G is 100 MHz wide, so its span is 102 MHz. Keep
         * that margin when editing start or end.
         */
        E_UPLINK_BAND(String displayStr, double start, double end, double span){
            this.displayStr = displayStr;
            startFreq = start;
            endFreq = end;

            this.span = span;

            // Every band gets exactly five FA slots, indices 0 to 4. The default-setting branches
            // write at most index 4.
            mBandFaDatas = new UpLinkBandFA[5];
            for (int i = 0; i < mBandFaDatas.length; i++){
                mBandFaDatas[i] = new UpLinkBandFA();
            }
        }
        public abstract void setFADefaultSetting();

        public UpLinkBandFA[] getBandFaDatas() {

            // Rebuilds the same five empty slots as the constructor if the array is absent.
            if (mBandFaDatas == null) {
                mBandFaDatas = new UpLinkBandFA[5];
                for (int i = 0; i < mBandFaDatas.length; i++) {
                    mBandFaDatas[i] = new UpLinkBandFA();
                }
            }
            return mBandFaDatas;
        }
        public UpLinkBandFA getBandFaData(int faIndex)
        {
            return getBandFaDatas()[faIndex];
        }


        public static int getBandIndexMax(){
            return BAND_INDEX_MAX;
        }
        public double getMax() {
            return max;
        }
        public double getMin() {
            return min;
        }
        public void setMin(double min) {
            this.min = min;
        }

        public void setMax(double max) {
            this.max = max;
        }
        public void setStartFreq(double startFreq) {
            this.startFreq = startFreq;
        }

        public void setEndFreq(double endFreq) {
            this.endFreq = endFreq;
        }
        public void setSpan(double span) {
            this.span = span;
        }
        public void setUse(boolean use) {
            isUse = use;
        }

        public double getStartFreq() {
            return startFreq;
        }
        public double getEndFreq() {
            return endFreq;
        }
        /**
         * Midpoint of the current range; for example, 824 and 839 MHz give 831.5 MHz.
         */
        public double getCenterFreq() {
            return startFreq + (getBandWidth()/2);
        }
        public double getBandWidth() {
            return endFreq-startFreq;
        }
        public double getSpan() {
            return span;
        }

        public boolean isUse() {
            return isUse;
        }

        /**
         * Copies state, frequency and bandwidth only, so the target's mDiscription keeps its
         * value. An array longer than five stops at the sixth entry with an out-of-bounds
         * exception that is caught and printed, leaving the first five copied. A null array is
         * caught the same way and nothing changes.
         */
        public void setFASetting(UpLinkBandFA[] bandFaDatas)
        {
            try{
                for(int i=0; i<bandFaDatas.length; i++){
                    getBandFaDatas()[i].mState = bandFaDatas[i].mState;
                    getBandFaDatas()[i].mFreq = bandFaDatas[i].mFreq;
                    getBandFaDatas()[i].mIbw = bandFaDatas[i].mIbw;
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        /**
         * Same copy rule as the array version. An index outside 0 to 4 or a null entry is caught
         * and printed, and nothing changes.
         */
        public void setFASetting(int index, UpLinkBandFA bandFaDatas)
        {
            try {
                getBandFaDatas()[index].mState = bandFaDatas.mState;
                getBandFaDatas()[index].mFreq = bandFaDatas.mFreq;
                getBandFaDatas()[index].mIbw = bandFaDatas.mIbw;
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        /**
         * Frequencies print in MHz with up to two decimals. For example, 904300000 becomes
         * "904.3", giving "904.3~914.3 MHz" followed by the display text on a second line.
         */
        public String getDisplayStr() {
            DecimalFormat df = new DecimalFormat("#.##");
            String startF = df.format(getStartFreq()/1000000);
            String EndF = df.format(getEndFreq()/1000000);

            return String.format("%s~%s MHz\n%s", startF, EndF, displayStr);
        }
        /**
         * Inner class, so each FA slot belongs to the band constant that created it.
         */
        public class UpLinkBandFA
        {
            boolean mState = false;
            double mFreq;
            double mIbw;
            String mDiscription = "";

            public boolean isState() {
                return mState;
            }
            public double getFreq() {
                return mFreq;
            }
            public double getIbw() {
                return mIbw;
            }
            public String getDiscription() {
                return mDiscription;
            }
        }
        /**
         * Ordinal-based, so reordering the band constants changes every stored index.
         */
        public int toIndex() {
            return this.ordinal();
        }
        /**
         * An index that matches no band falls back to LTE_800 rather than null, so callers cannot
         * tell a bad index from 0.
         */
        public static E_UPLINK_BAND toObjByIndex(int idx){
            E_UPLINK_BAND res = LTE_800;
            for (E_UPLINK_BAND band : values()) {
                if(band.toIndex() == idx){
                    res = band;
                    break;
                }
            }
            return res;
        }

        /**
         * Matches the constant name, such as "NR5G", not the display text. Returns null when
         * nothing matches or when bandName is null.
         */
        public static E_UPLINK_BAND FindObjectWithString(String bandName){
            E_UPLINK_BAND res = null;
            for (E_UPLINK_BAND band : values()) {
                if(band.toString().equals(bandName)){
                    res = band;
                    break;
                }
            }
            return res;
        }
    }

}
