/*
 * Describes one scenario step: index, service name, message, image text, path and type, held in
 * Serializable fields marked with @Expose for Gson. A bitmap for transfer is kept alongside them,
 * but it is not marked with @Expose and clone does not copy it.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SenarioOrderInfo implements Serializable, Cloneable{
    @Expose
    int index;
    @Expose
    String service_name;
    @Expose
    String message;
    @Expose
    String image;
    @Expose
    String path;
    @Expose
    String type;

    private Bitmap transferBitmapImage;

    /**
     * Prints every field except image and the bitmap, as in
     * idx=1,sName=...,msg=...,path=...,type=....
     */
    public String toString(){
        return String.format("idx=%d,sName=%s,msg=%s,path=%s,type=%s",index, service_name, message, path, type);
    }

    /**
     * Builds a new object by hand instead of calling super.clone, so the copy's
     * transferBitmapImage is null and its string fields refer to the same strings.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        SenarioOrderInfo cloneObj = new SenarioOrderInfo();

        cloneObj.index = index;
        cloneObj.service_name = service_name;
        cloneObj.message = message;
        cloneObj.image = image;
        cloneObj.path = path;
        cloneObj.type = type;

        return cloneObj;
    }

    public Bitmap getTransferBitmapImage() {
        return transferBitmapImage;
    }

    public void setTransferBitmapImage(Bitmap transferBitmapImage) {
        this.transferBitmapImage = transferBitmapImage;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
