/*
 * Holds integer and string codes exchanged with a server API, grouped into nested interfaces whose
 * fields are implicitly public static final. Only the header response codes have a lookup,
 * GetHeaderResCodeString, which turns a code into its constant name. The same number means
 * different things in different groups, so a value is meaningful only alongside the interface it
 * came from.
 */
package com.alvivo.features;

public class ServerAPIConstrantsCSA {

    public interface IHeaderResCode{
        int OK = 0x00;
        int INVALID_HEADER_PARAMETER = 0x01;
        int INVALID_BODY_PARAMETER = 0x02;
        int MISSING_HTTP_REQUEST_BODY = 0x03;
        int NOT_FOUND_API = 0x04;
        int DATA_ERROR = 0x05;
        int INTERNAL_SERVER_ERROR = 0x06;
        int EXPIRED_TOKEN_ERROR = 0x07;
    }

    /**
     * Any code outside 0 to 7, such as 8 or -1, matches no case and returns the default text NOT
     * DEFINED RESPONSE CODE.
     */
    public static String GetHeaderResCodeString(int resCode){
        String resStr = "NOT DEFINED RESPONSE CODE";

        switch (resCode){
            case IHeaderResCode.OK:
                resStr = "OK";
                break;
            case IHeaderResCode.INVALID_HEADER_PARAMETER:
                resStr = "INVALID_HEADER_PARAMETER";
                break;
            case IHeaderResCode.INVALID_BODY_PARAMETER:
                resStr = "INVALID_BODY_PARAMETER";
                break;
            case IHeaderResCode.MISSING_HTTP_REQUEST_BODY:
                resStr = "MISSING_HTTP_REQUEST_BODY";
                break;
            case IHeaderResCode.NOT_FOUND_API:
                resStr = "NOT_FOUND_API";
                break;
            case IHeaderResCode.DATA_ERROR:
                resStr = "DATA_ERROR";
                break;
            case IHeaderResCode.INTERNAL_SERVER_ERROR:
                resStr = "INTERNAL_SERVER_ERROR";
                break;
            case IHeaderResCode.EXPIRED_TOKEN_ERROR:
                resStr = "EXPIRED_TOKEN_ERROR";
                break;
        }

        return resStr;
    }

    /**
     * NONE uses -1 as a no-operation sentinel, and MAX equals the count of real operations, ADD
     * through CLEAR.
     */
    public interface IUserStateOperationFlag{
        int NONE = -1;
        int ADD = 0;
        int LOAD = 1;
        int DELETE = 2;
        int CLEAR = 3;
        int MAX = 4;
    }

    public interface  IDeviceStatus{
        int NONE = -1;
        int NORMAL = 0;
        int REMOTE = 1;
        int STAND_ALONE = 2;
        int DETEECT = 3;
        int AUTO = 4;

        /**
         * Request types reuse 0 to 2, the same numbers as NORMAL, REMOTE and STAND_ALONE.
         */
        int REQ_TYPE_NORMAL = 0; //앱에서 들어온 요청
        int REQ_TYPE_REMOTE = 1; //Remote Server에서 들어온 요청
        int REQ_TYPE_STAND_ALONE = 2; //독립 장비에서 들어온 요청

        int REQ_STATUS_CANCEL = 0; //교체 상태 취소
        int REQ_STATUS_APPLY = 1; //교체 상태 적용
    }

    public interface ISpurSessionFlag{
        int NONE = -1;
        int NEW_CREATE = 0;
        int CLOSE = 1;
        int JOIN = 2;
        int LEAVE = 3;
        int RESUME = 4;
        int CHANGE_CENTER_FREQ = 5;
        int CHANGE_SEESION_TIMEOUT = 6;
        int CHANGE_THRESHOLD = 7;

        /**
         * Session states restart at 0, so STATE_CLOSE shares its value with NEW_CREATE and
         * STATE_OPEN shares its value with CLOSE.
         */
        int STATE_CLOSE = 0;
        int STATE_OPEN = 1;
    }

    public interface IAutoSessionFlag{
        int NONE = -1;
        /**
         * Here CLOSE is 0 and CREATE is 1, unlike ISpurSessionFlag, where CLOSE is 1.
         */
        int CLOSE = 0;
        int CREATE = 1;
    }

    public interface IULNSSessionFlag{
        int NONE = -1;
        int CLOSE = 0;
        int CREATE = 1;
    }

    public interface ISpurSessionMeasureMode{
        String AUTO = "A";
        String MANUAL = "M";
    }

    public interface ISpurSessionOption{
        int TEAM = 0;
        int ALL = 1;
        int HEADQUARTER = 2;
    }

    public interface ISpurStationInfoInstallTypeIndex{
        /**
         * Numbering starts at 1, and no install type is defined for 0.
         */
        int STATION = 1;
        int RF_REPEATER = 2;
        int OPT_REPEATER = 3;
        int LORA = 4;
    }

    public interface IVersionFlag{
        /**
         * NONE is 0 here, not -1 as in the other flag groups.
         */
        int NONE = 0;
        int FIRMWARE = 1;
        int APP_SW = 2;
        int FW_APP = 3;

        int REQ_FLAG_FW = 0;
        int REQ_FLAG_APP = 1;
    }

    public interface IAutoMeasResoutString{
        String RESULT_PASS = "PASS";
        String RESULT_FAIL = "FAIL";
    }

}
