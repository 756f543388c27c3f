/*
 * Models a log file search reply whose body sits behind a private nested class, so callers read
 * the count and each entry's fields through index-based accessors on the outer class. After Gson
 * fills header and body, getSearchListNum returns the count the server sent. Each per-entry getter
 * indexes into the measList array and returns one field of that LogFileInfo.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.global_server_api;

import com.google.gson.annotations.SerializedName;

public class ServerRespMsgLogFileList {
    @SerializedName("header")
    ServerRespMsgHeader header;

    @SerializedName("body")
    ServerRespMsgLogFileListBody body;

    public ServerRespMsgHeader getHeader() {
        return header;
    }

    /**
     * Returns the searchListnum key, not measList's length, so the two can differ. A missing body
     * throws NullPointerException.
     */
    public int getSearchListNum(){
        return this.body.getSearchListNum();
    }
    /**
     * idx must lie in 0..measList.length-1, or ArrayIndexOutOfBoundsException is thrown; a null
     * measList throws NullPointerException. The three getters below follow the same rule.
     */
    public String getLogID(int idx){
        return this.body.getMeasList()[idx].getLogID();
    }
    public String getMeasUserID(int idx){
        return this.body.getMeasList()[idx].getMeasUserID();
    }
    public String getMeasFileName(int idx){
        return this.body.getMeasList()[idx].getMeasFileName();
    }
    public String getMeasTechList(int idx){
        return this.body.getMeasList()[idx].getMeasTechList();
    }
    private class ServerRespMsgLogFileListBody {

        /**
         * The wire key has a lowercase n, searchListnum, unlike the field name.
         */
        @SerializedName("searchListnum")
        int searchListNum;

        @SerializedName("measList")
        LogFileInfo[] measList;

        public int getSearchListNum() {
            return searchListNum;
        }

        public LogFileInfo[] getMeasList() {
            return measList;
        }

        private class LogFileInfo{
            @SerializedName("logID")
            String logID;
            @SerializedName("measUserID")
            String measUserID;
            @SerializedName("measFileName")
            String measFileName;
            @SerializedName("measTechList")
            String measTechList;

            public String getLogID() {
                return logID;
            }

            public String getMeasUserID() {
                return measUserID;
            }

            public String getMeasFileName() {
                return measFileName;
            }

            public String getMeasTechList() {
                return measTechList;
            }
        }
    }


}
