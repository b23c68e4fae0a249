/*
 * Holds the details of one rescue report: the date, status, name and reason, the pictures, and an
 * optional video with its preview image.
 */
package com.velsabex.community.model.homepage.item;

/**
 * 救援上报记录详情
 */
public class ReportHistoryInfoBean {
    private String date;
    /**
     * One string with several addresses joined by commas, so the caller splits it; a,b gives two
     * entries, and a null value must be checked before split is called.
     */
    private String imageList; //图片地址，逗号分隔
    private String statusName;
    private String status;
    private String name;
    private String reason;
    /**
     * videoPicUrl and videoUrl are set separately, so either can be null while the other is
     * filled.
     */
    private String videoPicUrl;
    private String videoUrl;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
