package com.alvivo.lib.event_processor.action_based;

public enum ActionType_F{
    INSTANCE;

    public enum E_ProtocolActionType {
        SEND_MSG ("SEND:MSG"), RECV_MSG ("RECV:MSG"),
        SET_PARM ("SET:PARM"), GET_PARM("GET:PARM"),
        UI_ACTION ("UI:ACTION"), SYS_ACTION ("SYS:ACTION"),
        UPDATE_VIEW ("UPDATE:VIEW"),
        XCAN_SEND_MSG("XCAN_SEND:MSG"),
        XCAN_RECV_MSG("XCAN_RECV:MSG")
        ;

        String strValue;

        E_ProtocolActionType(String str) {
            setStrValue(str);
        }

        public String getStrValue() { return strValue; }
        /**
         * Changes the value for every user of the constant.
         */
        public void setStrValue(String strValue) {
            this.strValue = strValue;
        }
    }

    interface IProtocolKeys {
        String ACTION = "ACTION";
        String PARM = "PARM";
        String MSG = "MSG";
        String MEAS_TYPE = "MEAS_TYPE";
    }

    /**
     * Example: (SEND_MSG, "X") gives "SEND:MSG:X".
     */
    public static String GetActionType(E_ProtocolActionType pType, String actionTypeStr) {
        return pType.getStrValue() + ":" +  actionTypeStr;
    }

    /**
     * Checks types in declaration order and acts only on the first one contained in the input,
     * skipping a type whose value is part of a longer type value also contained in the input.
     * replace() removes every occurrence of that value plus ":". Input containing no type comes
     * back unchanged.
     */
    public static String GetStringRemoveActionType(String actionTypeStr) {
        String res = actionTypeStr;
        for (E_ProtocolActionType pType : E_ProtocolActionType.values()) {
            String str = pType.getStrValue();
            if (actionTypeStr.contains(str) && !containsLongerType(actionTypeStr, str)) {
                res = actionTypeStr.replace(str + ":", "");
                break;
            }
        }

        return  res;
    }

    private static boolean containsLongerType(String input, String str) {
        for (E_ProtocolActionType other : E_ProtocolActionType.values()) {
            String o = other.getStrValue();
            if (o.length() > str.length() && o.contains(str) && input.contains(o)) {
                return true;
            }
        }
        return false;
    }

}
