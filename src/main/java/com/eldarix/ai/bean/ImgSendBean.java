/*
 * Mutable holder that tracks one image from its local path, through a zipped copy and a network
 * location, to an isShenHe flag and an isShenHeCode result. Only localPath is set at construction.
 * The other fields stay null, false or -1 until their setters are called, and nothing checks the
 * order of those calls.
 */
package com.eldarix.ai.bean;

public class ImgSendBean {
    //本地路径
    private String localPath;
    private String zipPath;
    //网络路径
    private String netUrl;
    private String netCos;
    //是否通过审核
    private boolean isShenHe;
    //审核结果
    private int  isShenHeCode=-1;

    /**
     * Leaves zipPath, netUrl and netCos null, so their getters return null until the matching
     * setter runs.
     */
    public ImgSendBean(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public String toString() {
        return "ImgSendBean{" +
                "localPath='" + localPath + '\'' +
                ", zipPath='" + zipPath + '\'' +
                ", netUrl='" + netUrl + '\'' +
                ", netCos='" + netCos + '\'' +
                ", isShenHe=" + isShenHe +
                ", isShenHeCode=" + isShenHeCode +
                '}';
    }

    /**
     * Returns -1 until setIsShenHeCode stores a result; the setter accepts any int without a range
     * check.
     */
    public int getIsShenHeCode() {
        return isShenHeCode;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getNetCos() {
        return netCos;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public String getZipPath() {
        return zipPath;
    }

    public boolean isShenHe() {
        return isShenHe;
    }

    public void setIsShenHeCode(int isShenHeCode) {
        this.isShenHeCode = isShenHeCode;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setNetCos(String netCos) {
        this.netCos = netCos;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public void setShenHe(boolean shenHe) {
        isShenHe = shenHe;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }



}
