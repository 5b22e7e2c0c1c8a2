/*
 * Holds a series-tab row with the same shape as the movies row, with SeriesDBModel entries in
 * place of streams. Each getter returns its field and each setter replaces it, unchecked.
 */
package com.bravovik.smarterspro.model;

import java.util.ArrayList;

/**
 * One row of the series tab, the twin of MoviesModelClass. seriesList takes lists with
 * nullable elements and is handed on as a list of SeriesDBModel.
 */
public class SeriesModelClass {
    private Integer currentIndexPosition = 0;
    private String liveStreamCategoryID = "";
    private String liveStreamCategoryName = "";
    /**
     * As in the movies row, the counter is not tied to seriesList: filling the list with 3 series
     * leaves the counter at 0 until setLiveStreamCounter is called.
     */
    private Integer liveStreamCounter = 0;
    private ArrayList<SeriesDBModel> seriesList = new ArrayList<>();
    /**
     * Plain text with "" as its default; this class gives no meaning to any value, so rows are
     * told apart by whoever sets it.
     */
    private String type = "";
    private ArrayList<LiveStreamCategoryIdDBModel> categoriesList = new ArrayList<>();

    public Integer getCurrentIndexPosition() {
        return currentIndexPosition;
    }

    public void setCurrentIndexPosition(Integer currentIndexPosition) {
        this.currentIndexPosition = currentIndexPosition;
    }

    public String getLiveStreamCategoryID() {
        return liveStreamCategoryID;
    }

    public void setLiveStreamCategoryID(String liveStreamCategoryID) {
        this.liveStreamCategoryID = liveStreamCategoryID;
    }

    public String getLiveStreamCategoryName() {
        return liveStreamCategoryName;
    }

    public void setLiveStreamCategoryName(String liveStreamCategoryName) {
        this.liveStreamCategoryName = liveStreamCategoryName;
    }

    public Integer getLiveStreamCounter() {
        return liveStreamCounter;
    }

    public void setLiveStreamCounter(Integer liveStreamCounter) {
        this.liveStreamCounter = liveStreamCounter;
    }

    public ArrayList<SeriesDBModel> getSeriesList() {
        return seriesList;
    }

    /**
     * Keeps the caller's list by reference, so later changes made through either handle show in
     * this row.
     */
    public void setSeriesList(ArrayList<SeriesDBModel> seriesList) {
        this.seriesList = seriesList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getCategoriesList() {
        return categoriesList;
    }

    /**
     * Null is stored as given, replacing the empty default list.
     */
    public void setCategoriesList(ArrayList<LiveStreamCategoryIdDBModel> categoriesList) {
        this.categoriesList = categoriesList;
    }
}
