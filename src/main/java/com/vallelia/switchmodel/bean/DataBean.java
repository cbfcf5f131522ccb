/*
 * Holds an ad configuration: an on/off flag, an ID string, type strings and two JSON strings.
 * getCustomDataMap and getExtendDataMap parse those JSON strings with a new Gson on every call and
 * return null when parsing fails. setAdVid is the only setter here.
 */
package com.vallelia.switchmodel.bean;

import com.google.gson.Gson;

import java.util.HashMap;

public class DataBean {

    private boolean adIsOpen;  //广告是否开启
    private String adVid;  //广告串码
    private String adType;
    private String adCustomData;  //广告自定义配置
    private String adSupportType;
    private String adExtendData;

    public String getAdCustomData() {
        return adCustomData;
    }

    public String getAdExtendData() {
        return adExtendData;
    }

    public String getAdSupportType() {
        return adSupportType;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdVid() {
        return adVid;
    }
    /**
     * Parsed into a raw HashMap, so Gson stores JSON numbers as Double and nested objects as
     * Gson's own map type. A null adCustomData makes Gson return null.
     */
    public HashMap<String, Object> getCustomDataMap(){
        try {
            return  new Gson().fromJson(adCustomData, HashMap.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        // A parse error is printed and returned as null, so callers must handle null both here and
        // in getExtendDataMap.
        return null;
    }


    public HashMap<String, Object> getExtendDataMap(){
        try {
            return  new Gson().fromJson(adExtendData, HashMap.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public boolean isAdIsOpen() {
        return adIsOpen;
    }

    public void setAdVid(String adVid) {
        this.adVid = adVid;
    }
}
