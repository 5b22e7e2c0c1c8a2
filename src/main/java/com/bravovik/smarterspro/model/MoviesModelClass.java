/*
 * Bundles one movies-tab row: the category's id, name, counter and index with its movies, plus a
 * type and a category list. Each field is read and replaced through a getter and setter pair.
 */
package com.bravovik.smarterspro.model;

import java.util.ArrayList;

/**
 * One row of the movies tab: a category with its movies, or the header row (type "header")
 * with every category.
 */
public class MoviesModelClass {
    private Integer currentIndexPosition = 0;
    private String liveStreamCategoryID = "";
    private String liveStreamCategoryName = "";
    /**
     * The counter is set on its own, and nothing here keeps it equal to moviesList.size(), so
     * after a change to the list the two can differ.
     */
    private Integer liveStreamCounter = 0;
    private ArrayList<LiveStreamsDBModel> moviesList = new ArrayList<>();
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

    /**
     * Returns the held list itself, not a copy, so adding to it changes this row.
     */
    public ArrayList<LiveStreamsDBModel> getMoviesList() {
        return moviesList;
    }

    public void setMoviesList(ArrayList<LiveStreamsDBModel> moviesList) {
        this.moviesList = moviesList;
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
     * Stores the passed list by reference; passing null makes getCategoriesList return null rather
     * than the empty default.
     */
    public void setCategoriesList(ArrayList<LiveStreamCategoryIdDBModel> categoriesList) {
        this.categoriesList = categoriesList;
    }
}
