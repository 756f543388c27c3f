/*
 * Enumerates the measurement modes, each with a display title and a supported flag, and converts
 * between the constants and several string forms: command codes, one-letter manual codes, titles
 * and constant names. GetTechString and GetTechObjByString translate command codes in each
 * direction. The lookups by manual code, title and name each search a different key. A static
 * selection set through setTechTypeAutoSA decides which code AUTO_SA_SETUP produces, so it must be
 * set before GetTechString is called for that constant.
 */
package com.alvivo.lib.app;

import java.util.UUID;

public enum TechType implements IAppController.IParameterType,IAppController.ISetupParameter {
        SA_SETUP("Spectrum",true),
        LTE_SETUP( "LTE",true),
        WCDMA_SETUP( "WCDMA",true),
        NR5G_SETUP( "5G NR",true),
        PCI_SCAN_SETUP( "5G NR PCI",true),
        IH_SETUP( "Interference Finder",true),
        AUTO_SETUP( "Auto Test",true),
        SYSTEM_SETUP("SYSTEM",true),
        WIFI_SCAN_SETUP("Wi-Fi Scan",true),
        GLOBAL_AUTO_SETUP("Auto Test",true),
        AUTO_SA_SETUP("Auto SA",true),
        EUM_SETUP("5G eUM",true),
        PRIVATE5G_SETUP("Private 5G",true),
        XCAN_SETUP("XCAN",false);

        private String title;
        private boolean isSupported;
        /**
         * One value shared by every constant. It is written only by setTechTypeAutoSA, read only
         * by the AUTO_SA_SETUP case of GetTechString, and starts as null.
         */
        private static TechType techTypeAutoSA;// Auto SA인 경우에 사용자가 선택한 tech종류


        TechType(String title, boolean isSupported)
        {
            this.title = title;
            this.isSupported = isSupported;
        }

        /**
         * Each constant gets a fresh random UUID when it is built, so the id differs between
         * constants but changes every time the process starts; it is not a key that survives a
         * restart.
         */
        private String typeId = UUID.randomUUID().toString();

        public String toTypeId()
        {
            return typeId;
        }
        public String toTitle()
        {
            return title;
        }
        /**
         * Changes the title on the shared enum constant for the whole process, which also changes
         * what getTechTypeByTitle matches.
         */
        public void setTitle(String title) { this.title = title; }
        public boolean toIsSupported()
        {
            return isSupported;
        }

        public static String GetTechString(TechType techType)
        {
            // A null type yields an empty string rather than a code.
            if(techType == null)
                return "";
            String cmdStr = "";
            switch (techType) {
                case SA_SETUP:
                    cmdStr = "SP";
                    break;
                case LTE_SETUP:
                    cmdStr = "LTE";
                    break;
                case WCDMA_SETUP:
                    cmdStr = "WCDMA";
                    break;
                case NR5G_SETUP:
                    cmdStr = "NR5G";
                    break;
                case PCI_SCAN_SETUP:
                    cmdStr = "PCI_SCAN";
                    break;
                case IH_SETUP:
                    cmdStr = "IH";
                    break;
                case AUTO_SETUP:
                    cmdStr = "AUTO";
                    break;
                case SYSTEM_SETUP:
                    cmdStr = "SYS";
                    break;
                case EUM_SETUP:
                    cmdStr = "EUM";
                    break;
                case PRIVATE5G_SETUP:
                    cmdStr = "PRIVATE5G";
                    break;
                case AUTO_SA_SETUP:
                    // Reports the tech chosen through setTechTypeAutoSA instead of an Auto SA
                    // code: LTE_SETUP gives "LTE", WCDMA_SETUP gives "WCDMA", and anything else,
                    // including the initial null, gives "NR5G". So this method never returns
                    // "AUTO_SA" for GetTechObjByString to map back.
                    if (techTypeAutoSA == LTE_SETUP) {
                        cmdStr = "LTE";
                    } else if (techTypeAutoSA== WCDMA_SETUP) {
                        cmdStr = "WCDMA";
                    } else {
                        cmdStr = "NR5G";
                    }
                    break;
                case WIFI_SCAN_SETUP:
                    cmdStr = "WIFI_SCAN";
                    break;
                case GLOBAL_AUTO_SETUP:
                    cmdStr = "GLOBAL_AUTO";
                    break;
                case XCAN_SETUP:
                    cmdStr = "XCAN";
                    break;
            }
            return cmdStr;
        }

        /**
         * A null string throws NullPointerException from the switch. Unknown codes fall back to
         * SA_SETUP.
         */
        public static TechType GetTechObjByString(String techTypeString)
        {
            TechType cmdStr = SA_SETUP;
            switch (techTypeString){
                case "SP":
                    cmdStr = SA_SETUP;
                    break;
                case "LTE":
                    cmdStr = LTE_SETUP;
                    break;
                case "WCDMA":
                    cmdStr = WCDMA_SETUP;
                    break;
                case "NR5G":
                    cmdStr = NR5G_SETUP;
                    break;
                case "IH":
                    cmdStr = IH_SETUP;
                    break;
                case "AUTO":
                    cmdStr = AUTO_SETUP;
                    break;
                case "SYS":
                    cmdStr = SYSTEM_SETUP;
                    break;
                case "EUM":
                    cmdStr = EUM_SETUP;
                    break;
                case "PRIVATE5G":
                    cmdStr = PRIVATE5G_SETUP;
                    break;
                case "AUTO_SA":
                    cmdStr = AUTO_SA_SETUP;
                    break;
                case "WIFI_SCAN":
                    cmdStr = WIFI_SCAN_SETUP;
                    break;
                case "PCI_SCAN":
                    cmdStr = PCI_SCAN_SETUP;
                    break;
                case "XCAN":
                    cmdStr = XCAN_SETUP;
                    break;
                case "GLOBAL_AUTO":
                    cmdStr = GLOBAL_AUTO_SETUP;
                    break;
            }
            return cmdStr;
        }

        /**
         * Maps four one-letter codes only; any other code returns null, unlike GetTechObjByString,
         * and a null code throws NullPointerException from the string switch.
         */
        public static TechType getTechTypeByManualCode(String techCode)
        {
            TechType techType = null;
            switch (techCode) {
                case "L":
                    techType = LTE_SETUP;
                    break;
                case "W":
                    techType = WCDMA_SETUP;
                    break;
                case "5":
                    techType = NR5G_SETUP;
                    break;
                case "S":
                    techType = SA_SETUP;
                    break;
            }
            return techType;
        }

        public static TechType getTechTypeByTitle(String title)
        {
            for(TechType techType : TechType.values()){
                // Exact, case-sensitive match in declaration order, so the shared title "Auto
                // Test" resolves to AUTO_SETUP rather than GLOBAL_AUTO_SETUP unless setTitle has
                // changed one of them; no match returns null.
                if(techType.title.equals(title)){
                    return techType;
                }
            }
            return null;
        }

        public static TechType getTechTypeByName(String name)
        {
            // Compares against the constant name, since toString is not overridden here; an
            // unknown or null name falls back to SA_SETUP instead of null.
            for(TechType techType : TechType.values()){
                if(techType.toString().equals(name)){
                    return techType;
                }
            }
            return SA_SETUP;
        }

        public static void setTechTypeAutoSA(TechType techType) {
            techTypeAutoSA = techType;
        }

}
