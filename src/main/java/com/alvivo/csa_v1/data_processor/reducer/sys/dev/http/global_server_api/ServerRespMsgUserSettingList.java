/*
 * Lists a user's saved settings: the header plus a body array that Gson turns into a list of
 * ServerRespMsgUserSettingListBody entries. Unlike ServerRespMsgUserSetting, the entries carry
 * only ID, file name and upload time, with no data.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.global_server_api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerRespMsgUserSettingList {

    @SerializedName("header")
    ServerRespMsgHeader header;

    @SerializedName("body")
    List<ServerRespMsgUserSettingListBody> body;

    public ServerRespMsgHeader getHeader() {
        return header;
    }

    public List<ServerRespMsgUserSettingListBody> getBody() {
        return body;
    }



    /**
     * Public so that callers of getBody can use these getters; the other reply classes keep their
     * bodies private and delegate.
     */
    public class ServerRespMsgUserSettingListBody{

        @SerializedName("settingId")
        String settingId;

        @SerializedName("fileName")
        String fileName;

        @SerializedName("uploadTime")
        String uploadTime;

        public String getSettingId() {
            return settingId;
        }

        public String getFileName() {
            return fileName;
        }

        public String getUploadTime() {
            return uploadTime;
        }
    }
}
