/*
 * Gson-mapped sticker body holding a station id, a QR code string and the sticker image string.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class AutoSendStickerRespBody {

    /**
     * The JSON key "sid" maps to stationId here, as in the other station-related bodies.
     */
    @SerializedName("sid")
    String stationId;

    @SerializedName("qrCode")
    String qrCode;

    /**
     * The JSON key "image" is read into stickerHex.
     */
    @SerializedName("image")
    String stickerHex;

    public String getStationId() {
        return stationId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getStickerHex() {
        return stickerHex;
    }

}
