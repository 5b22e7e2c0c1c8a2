package com.bravovik.smarterspro.model;

/**
 * One import-status row of the current user: what was imported ("all" for an M3U playlist,
 * "live", "movies", "series" or "epg"), its status (AppConst.*_STATUS) and when it was set.
 */
public class ImportStatusModel {
    private String type;
    private String status;
    private String date;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
