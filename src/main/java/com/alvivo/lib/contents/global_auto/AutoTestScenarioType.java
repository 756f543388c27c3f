/*
 * Catalog and default setup for an automatic test sequence. ServiceType constants name what is
 * tested and also hold the per-service setup: array count, offset, cable loss, and the chosen
 * paths and measurements. MeasType gives each measurement its repeat count and time limit, and
 * PathType labels the signal paths. Static helpers build the service list for an operator code,
 * fill in default path and measurement lists per service, convert result codes to and from text,
 * and find constants by their second name. Enum constants are single instances, so setup written
 * through a ServiceType setter is seen by all code that holds that constant until clear() is
 * called.
 */
package com.alvivo.lib.contents.global_auto;

import android.content.res.Resources;

import com.google.common.collect.Lists;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;

import java.util.List;

public class AutoTestScenarioType {
    /**
     * Result codes are kept as int constants so they can serve as switch case labels. The values
     * are not contiguous (TIMEOUT is 9), so they cannot be used as array indexes.
     */
    public interface GLOBAL_AUTO_TEST_RESULT {
        int FAIL = 0;
        int PASS = 1;
        int NONE = 2;
        int TIMEOUT = 9;
    }

    /**
     * Each measurement carries two display names, the analyzer measurement it drives, a default
     * repeat count and a time limit. name_2 is the key used by getMeasTypeByName_2.
     */
    public enum MeasType {

        /**
         * Time limits are written as products, so 30*1000 stores 30000 and 60*1000 stores 60000.
         * SE and HD repeat once with the longer limit, the EVM and CDP entries three times, and
         * the rest five times. RNF and _10MHzClock use the same swept-analyzer measurement, count
         * and limit, and differ only in their names.
         */
        _10MHzClock("10MHz Clock", "10MHz Reference", MeasurementType.SP_SWEPT_ANALYZER, 5, 30*1000)
        , CHP("CHP", "CHP", MeasurementType.SP_CHENNEL_POWER, 5, 30*1000)
        , OBW("OBW", "OBW", MeasurementType.SP_OBW, 5, 30*1000)
        , ACLR("ACLR", "ACLR", MeasurementType.SP_ACLR, 5, 30*1000)
        , SEM("SEM", "SEM", MeasurementType.SP_SEM, 5, 30*1000)
        , SE("SE", "SE", MeasurementType.SP_SE, 1, 60*1000)
        , HD("HD", "Harmonic Distortion", MeasurementType.SP_HD, 1, 60*1000)
        , EVM_WCDMA_MOD("EVM", "Modulation Accuracy", MeasurementType.WCDMA_MA_POLAR_VECTOR, 3, 60*1000)
        , EVM_LTE_MQS("EVM", "MQS", MeasurementType.LTE_DL_MQS, 3, 60*1000)
        , EVM_NR_CONST("EVM", "Constellation", MeasurementType.NR5G_DL_CONSTELLATION, 3, 60*1000)
        , CDP("CDP", "Code Domain", MeasurementType.WCDMA_CODE_DOMAIN, 3, 60*1000)
        , RNF("RNF", "Reverse Noise Figure", MeasurementType.SP_SWEPT_ANALYZER, 5, 30*1000)
        ;

        private String name_1;
        private String name_2;
        private MeasurementType measType;
        private int defaultMeasCountMax;
        private long timeOutLimit;

        MeasType(String name_1, String name_2, MeasurementType measType, int defaultMeasCountMax, long timeOutLimit) {
            this.name_1 = name_1;
            this.name_2 = name_2;
            this.measType = measType;
            this.defaultMeasCountMax = defaultMeasCountMax;
            this.timeOutLimit = timeOutLimit;
        }

        public String getName_1() {
            return name_1;
        }

        public String getName_2() {
            return name_2;
        }

        public MeasurementType getMeasType() {
            return measType;
        }

        public int getDefaultMeasCountMax() {
            return defaultMeasCountMax;
        }

        public long getTimeOutLimit() {
            return timeOutLimit;
        }

    }

    /**
     * Signal path labels. getName returns the short text stored with each constant, such as "Arr"
     * for ARRAY_N.
     */
    public enum PathType {

        TX("TX"),
        ARRAY_N("Arr"),
        TX_A("TX-A"),
        TX_B("TX-B"),
        RX_A("RX-A"),
        RX_B("RX-B")
        ;

        private String name;

        PathType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

    }

    /**
     * Returns a new mutable list of every ServiceType in declaration order (18 entries). Callers
     * may add or remove items without affecting the enum.
     */
    public static List<ServiceType> getDefaultServiceList() {
        List<ServiceType> defaultScenario = Lists.newArrayList();
        defaultScenario.addAll(Lists.newArrayList(ServiceType.values()));

        return defaultScenario;
    }

    /**
     * Builds the service sequence for operator code 0, 1 or 2. It always starts with _10MHzClock,
     * adds the 5G NR entry only when isNRSupport is true, and then adds the WCDMA and LTE entries.
     * For example, code 0 gives 8 entries with NR support and 7 without, code 1 gives 7 or 6, and
     * code 2 gives 5 or 4. Any other code returns an empty list rather than null.
     */
    public static List<ServiceType> getServiceListByOperator(int operatorType, boolean isNRSupport) {
        List<ServiceType> scenario = Lists.newArrayList();
        switch (operatorType) {
            case 0:
                scenario.add(ServiceType._10MHzClock);
                if (isNRSupport) scenario.add(ServiceType.NR5G_SKT_100);
                scenario.add(ServiceType.WCDMA_SKT);
                scenario.add(ServiceType.LTE800_SKT_10);
                scenario.add(ServiceType.LTE1800_SKT_20);
                scenario.add(ServiceType.LTE2100_SKT_15);
                scenario.add(ServiceType.LTE2600_SKT_20);
                scenario.add(ServiceType.LTE2600_SKT_10);
                break;
            case 1:
                scenario.add(ServiceType._10MHzClock);
                if (isNRSupport) scenario.add(ServiceType.NR5G_KT_100);
                scenario.add(ServiceType.WCDMA_KT);
                scenario.add(ServiceType.LTE900_KT_10);
                scenario.add(ServiceType.LTE1800_KT_10);
                scenario.add(ServiceType.LTE1800_KT_20);
                scenario.add(ServiceType.LTE2100_KT_15);
                break;
            case 2:
                scenario.add(ServiceType._10MHzClock);
                if (isNRSupport) scenario.add(ServiceType.NR5G_LGU_100);
                scenario.add(ServiceType.LTE800_LGU_10);
                scenario.add(ServiceType.LTE2100_LGU_20);
                scenario.add(ServiceType.LTE2600_LGU_20);
                break;
            default:
                break;
        }
        return scenario;
    }

    /**
     * Returns the paths tested by default for a service: TX alone for the clock, ARRAY_N for 5G
     * NR, and the four paths TX_A, TX_B, RX_A and RX_B for WCDMA and every LTE entry. Each call
     * returns a fresh list. A null serviceType throws NullPointerException from the enum switch.
     */
    public static List<PathType> getDefaultPathTypeListByService(ServiceType serviceType) {
        List<PathType> defaultPathTypeList = Lists.newArrayList();
        switch (serviceType) {
            case _10MHzClock:
                defaultPathTypeList = Lists.newArrayList(PathType.TX);
                break;

            case NR5G_SKT_100:
            case NR5G_KT_100:
            case NR5G_LGU_100:
                defaultPathTypeList = Lists.newArrayList(PathType.ARRAY_N);
                break;

            case WCDMA_SKT:
            case WCDMA_KT:
                defaultPathTypeList = Lists.newArrayList(PathType.TX_A, PathType.TX_B, PathType.RX_A, PathType.RX_B);
                break;

            case LTE800_SKT_10:
            case LTE1800_SKT_20:
            case LTE2100_SKT_15:
            case LTE2600_SKT_20:
            case LTE2600_SKT_10:
            case LTE900_KT_10:
            case LTE1800_KT_20:
            case LTE1800_KT_10:
            case LTE2100_KT_15:
            case LTE800_LGU_10:
            case LTE2100_LGU_20:
            case LTE2600_LGU_20:
                defaultPathTypeList = Lists.newArrayList(PathType.TX_A, PathType.TX_B, PathType.RX_A, PathType.RX_B);
                break;

            default:
                break;
        }

        return defaultPathTypeList;
    }

    /**
     * Returns the default measurement order for a service. Every technology shares CHP, OBW, ACLR,
     * SEM, SE and HD, then adds its own modulation measurement: EVM_NR_CONST, EVM_WCDMA_MOD
     * followed by CDP, or EVM_LTE_MQS. No default list includes the MeasType entries _10MHzClock
     * or RNF.
     */
    public static List<MeasType> getDefaultMeasTypeListByService(ServiceType serviceType) {
        List<MeasType> defaultMeasTypeList = Lists.newArrayList();
        switch (serviceType) {
            case _10MHzClock:
                // The clock service has no default measurements, so its list is empty rather than
                // null.
                defaultMeasTypeList = Lists.newArrayList();
                break;

            case NR5G_SKT_100:
            case NR5G_KT_100:
            case NR5G_LGU_100:
                defaultMeasTypeList = Lists.newArrayList(MeasType.CHP, MeasType.OBW, MeasType.ACLR, MeasType.SEM, MeasType.SE, MeasType.HD, MeasType.EVM_NR_CONST);
                break;

            case WCDMA_SKT:
            case WCDMA_KT:
                defaultMeasTypeList = Lists.newArrayList(MeasType.CHP, MeasType.OBW, MeasType.ACLR, MeasType.SEM, MeasType.SE, MeasType.HD, MeasType.EVM_WCDMA_MOD, MeasType.CDP);
                break;

            case LTE800_SKT_10:
            case LTE1800_SKT_20:
            case LTE2100_SKT_15:
            case LTE2600_SKT_20:
            case LTE2600_SKT_10:
            case LTE900_KT_10:
            case LTE1800_KT_20:
            case LTE1800_KT_10:
            case LTE2100_KT_15:
            case LTE800_LGU_10:
            case LTE2100_LGU_20:
            case LTE2600_LGU_20:
                defaultMeasTypeList = Lists.newArrayList(MeasType.CHP, MeasType.OBW, MeasType.ACLR, MeasType.SEM, MeasType.SE, MeasType.HD, MeasType.EVM_LTE_MQS);
                break;

            default:
                break;
        }

        return defaultMeasTypeList;
    }

    /**
     * Maps a result code to its text. Any value other than 0, 1, 2 or 9 (for example 3) yields an
     * empty string.
     */
    public static String getGlobalAutoResultStringByIdx(int result) {
        String resultStr = "";
        switch (result) {
            case GLOBAL_AUTO_TEST_RESULT.FAIL:
                resultStr = "FAIL";
                break;

            case GLOBAL_AUTO_TEST_RESULT.PASS:
                resultStr = "PASS";
                break;

            case GLOBAL_AUTO_TEST_RESULT.NONE:
                resultStr = "NONE";
                break;

            case GLOBAL_AUTO_TEST_RESULT.TIMEOUT:
                resultStr = "TIMEOUT";
                break;
        }

        return resultStr;
    }

    /**
     * Inverse of getGlobalAutoResultStringByIdx. Text that matches none of the four labels,
     * including lowercase "pass", falls back to NONE (2). A null argument throws
     * NullPointerException, because a String switch calls hashCode on it.
     */
    public static int getGlobalAutoResultIdxByString(String resultStr) {
        int result = GLOBAL_AUTO_TEST_RESULT.NONE;
        switch (resultStr) {
            case "FAIL":
                result = GLOBAL_AUTO_TEST_RESULT.FAIL;
                break;

            case "PASS":
                result = GLOBAL_AUTO_TEST_RESULT.PASS;
                break;

            case "NONE":
                result = GLOBAL_AUTO_TEST_RESULT.NONE;
                break;

            case "TIMEOUT":
                result = GLOBAL_AUTO_TEST_RESULT.TIMEOUT;
                break;
        }

        return result;
    }

    /**
     * Returns the first ServiceType in declaration order whose name_2 equals the argument. It
     * returns null when nothing matches or the argument is null. Several constants share a name_2,
     * so "LTE-8" always resolves to LTE800_SKT_10 and "5GNR" to NR5G_SKT_100, never to the later
     * entries with the same name.
     */
    public static ServiceType getServiceTypeByName_2(String name_2) {
        for(ServiceType serviceType : ServiceType.values()) {
            if(serviceType.getName_2().equals(name_2)) return serviceType;
        }

        return null;
    }

    /**
     * Performs the same first-match lookup over MeasType. The three EVM entries share name_1 but
     * have distinct name_2 values, so name_2 is the field that tells them apart here.
     */
    public static MeasType getMeasTypeByName_2(String name_2) {
        for(MeasType measType : MeasType.values()) {
            if(measType.getName_2().equals(name_2)) return measType;
        }

        return null;
    }

    /**
     * name_1 is the short label and name_2 is the key for getServiceTypeByName_2. Several
     * constants share both names and differ only as constants, so any per-service state must be
     * looked up by the constant itself.
     */
    public enum ServiceType {

        _10MHzClock("10MHz Clock", "10MHz Reference", TechType.SA_SETUP)
        , NR5G_SKT_100("5GNR", "5GNR", TechType.NR5G_SETUP)
        , NR5G_KT_100("5GNR", "5GNR", TechType.NR5G_SETUP)
        , NR5G_LGU_100("5GNR", "5GNR", TechType.NR5G_SETUP)
        , WCDMA_SKT("WCDMA", "WCDMA", TechType.WCDMA_SETUP)
        , WCDMA_KT("WCDMA", "WCDMA", TechType.WCDMA_SETUP)
        , LTE800_SKT_10("LTE B5", "LTE-8", TechType.LTE_SETUP)
        , LTE1800_SKT_20("LTE B3", "LTE-18", TechType.LTE_SETUP)
        , LTE2100_SKT_15("LTE B1", "LTE-21", TechType.LTE_SETUP)
        , LTE2600_SKT_20("LTE B7", "LTE-26(D)", TechType.LTE_SETUP)
        , LTE2600_SKT_10("LTE B7", "LTE-26(E)", TechType.LTE_SETUP)
        , LTE900_KT_10("LTE B8", "LTE-8", TechType.LTE_SETUP)
        , LTE1800_KT_20("LTE B3", "LTE-18", TechType.LTE_SETUP)
        , LTE1800_KT_10("LTE B3", "LTE-18", TechType.LTE_SETUP)
        , LTE2100_KT_15("LTE B1", "LTE-21", TechType.LTE_SETUP)
        , LTE800_LGU_10("LTE B5", "LTE-8", TechType.LTE_SETUP)
        , LTE2100_LGU_20("LTE B1", "LTE-21", TechType.LTE_SETUP)
        , LTE2600_LGU_20("LTE B7", "LTE-26(D)", TechType.LTE_SETUP)
        ;


        private String name_1;
        private String name_2;
        private TechType techType;

        // setup items
        private int arrayCount;
        /**
         * Offset and cable loss start at 0 and change only through their setters or through
         * clear().
         */
        private float offset;
        private float cableLoss;
        /**
         * These lists are created once per constant and never replaced; setters and clear() change
         * their contents in place. The getters hand out these same lists, so edits made through a
         * getter change the stored setup without setting isPathTypeSetup or isMeasTypeSetup.
         */
        private List<PathType> pathTypeList = Lists.newArrayList();
        private List<MeasType> measTypeList = Lists.newArrayList();
        /**
         * These flags record whether a path or measurement list has been set through its setter
         * since the last clear(). They are public fields, so they can also be written directly.
         */
        public boolean isPathTypeSetup = false;
        public boolean isMeasTypeSetup = false;

        ServiceType(String name_1, String name_2, TechType techType) {
            this.name_1 = name_1;
            this.name_2 = name_2;
            this.techType = techType;
        }

        public String getName_1() {
            return name_1;
        }

        public String getName_2() {
            return name_2;
        }

        /**
         * Picks a color resource by technology group. _10MHzClock gets the clock color, which is
         * also the starting value, and the 5G NR, WCDMA and LTE groups get one color each. Every
         * constant falls into one of the four cases.
         */
        public int getNameColor(Resources res) {
            int color = res.getColor(R.color.measure_type_clk);

            switch (this) {
                case _10MHzClock:
                    color = res.getColor(R.color.measure_type_clk);
                    break;

                case NR5G_SKT_100:
                case NR5G_KT_100:
                case NR5G_LGU_100:
                    color = res.getColor(R.color.measure_type_nr5g);
                    break;

                case WCDMA_SKT:
                case WCDMA_KT:
                    color = res.getColor(R.color.measure_type_wcdma);
                    break;

                case LTE800_SKT_10:
                case LTE1800_SKT_20:
                case LTE2100_SKT_15:
                case LTE2600_SKT_20:
                case LTE2600_SKT_10:
                case LTE900_KT_10:
                case LTE1800_KT_20:
                case LTE1800_KT_10:
                case LTE2100_KT_15:
                case LTE800_LGU_10:
                case LTE2100_LGU_20:
                case LTE2600_LGU_20:
                    color = res.getColor(R.color.measure_type_lte);
                    break;

                default:
                    break;
            }

            return color;
        }

        public TechType getTechType() {
            return techType;
        }

        /**
         * True only when arrayCount is exactly 1. So setArrayCount(false, 1) also reads back as
         * coordination, while the 0 left by clear() reads as not coordination.
         */
        public boolean isCoordination() {
            return arrayCount == 1;
        }

        public int getArrayCount() {
            return arrayCount;
        }

        public float getOffset() {
            return offset;
        }

        public float getCableLoss() {
            return cableLoss;
        }

        public List<PathType> getPathTypeList() {
            return pathTypeList;
        }

        public List<MeasType> getMeasTypeList() {
            return measTypeList;
        }

        /**
         * When isCoordination is true, the arrayCount argument is ignored and 1 is stored, which
         * is the value isCoordination() checks for. Otherwise the argument is stored unchanged,
         * with no range check.
         */
        public void setArrayCount(boolean isCoordination, int arrayCount) {
            if (isCoordination) {
                this.arrayCount = 1;
            } else {
                this.arrayCount = arrayCount;
            }
        }

        public void setOffset(float offset) {
            this.offset = offset;
        }

        public void setCableLoss(float cableLoss) {
            this.cableLoss = cableLoss;
        }

        /**
         * Replaces the stored paths with the argument's elements and marks the paths as set up.
         * The argument must be a different list from the one getPathTypeList returns: clear() runs
         * first, so passing the stored list would leave no paths.
         */
        public void setPathTypeList(List<PathType> pathTypeList) {
            isPathTypeSetup = true;
            this.pathTypeList.clear();
            this.pathTypeList.addAll(pathTypeList);
        }

        /**
         * Applies the same replace-and-flag behaviour to measurements. The given order is kept,
         * because addAll appends in iteration order.
         */
        public void setMeasTypeList(List<MeasType> measTypeList) {
            isMeasTypeSetup = true;
            this.measTypeList.clear();
            this.measTypeList.addAll(measTypeList);
        }

        /**
         * Returns every setup item to its starting state: array count, offset and cable loss to 0,
         * both flags to false, and both lists emptied. The names and techType are fixed at
         * construction and stay as they are.
         */
        public void clear() {
            arrayCount = 0;
            offset = 0;
            cableLoss = 0;
            isPathTypeSetup = false;
            isMeasTypeSetup = false;
            pathTypeList.clear();
            measTypeList.clear();
        }
    }
}
