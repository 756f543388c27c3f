/*
 * Pairs each station install type with a Korean display name and resolves types from free text by
 * substring match, so a label that merely contains a display name counts as that type.
 */
package com.alvivo.lib.map.google.model;

public enum E_MapStationInstallType {
    STATION("기지국"),
    RF_REPAEATER("RF중계기"),
    OPT_REPAEATER("광중계기"),
    ETC("");

    String dispName = "";

    E_MapStationInstallType(String dispName){
        this.dispName = dispName;
    }

    public String getDispName() {
        return this.dispName;
    }

    /**
     * True if any constant's display name, other than the ETC fallback, occurs anywhere in the text. A null argument throws
     * NullPointerException.
     */
    public static boolean isContainEnum(String typeDispName){
        boolean isOk = false;

        for (E_MapStationInstallType type: E_MapStationInstallType.values()) {
            if(type != ETC && typeDispName.contains(type.getDispName())){
                isOk = true;
                break;
            }
        }

        return isOk;
    }

    /**
     * Returns the first constant, in declaration order, whose display name occurs in the text, or
     * ETC when none of the others does; a null argument throws NullPointerException.
     */
    public static E_MapStationInstallType toObject(String dispName){
        E_MapStationInstallType ret = ETC;
        for (E_MapStationInstallType type: E_MapStationInstallType.values()) {
            if(dispName.contains(type.getDispName())){
                ret = type;
                break;
            }
        }

        return ret;
    }
}
