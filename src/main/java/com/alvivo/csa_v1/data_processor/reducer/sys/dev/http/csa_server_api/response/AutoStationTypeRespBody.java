package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped, Serializable station-type body. Unlike the other bodies it has setters, so its
 * values can be changed after parsing.
 */
public class AutoStationTypeRespBody implements Serializable {

    @SerializedName("stationType")
    String stationType;

    @SerializedName("makeComp")
    String makeComp;

    /**
     * Untyped Object, so its runtime value must itself be serializable for Java serialization of
     * this object to succeed.
     */
    @SerializedName("order")
    Object order;

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public String getMakeComp() {
        return makeComp;
    }

    public void setMakeComp(String makeComp) {
        this.makeComp = makeComp;
    }

    public Object getOrder() {
        return order;
    }

    public void setOrder(Object order) {
        this.order = order;
    }

}
