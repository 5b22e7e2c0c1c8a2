/*
 * Carries one stream row between the database and the screens as plain values: every field is a
 * String except the duration, which is a Long. Each getter returns its field and each setter
 * overwrites it with no check or conversion, so the code that parses or stores the row decides
 * every format.
 */
package com.bravovik.smarterspro.model;

/**
 * A live channel or a movie as stored in the streams database. Every field has a default, so
 * new LiveStreamsDBModel() builds an empty entry.
 */
public class LiveStreamsDBModel {
    /**
     * The empty-string defaults hold only until a setter runs; the setters accept null, so a field
     * set to null reads back as null.
     */
    private String num = "";
    private String name = "";
    private String streamType = "";
    private String typeName = "";
    /**
     * The ids are kept as text, so two ids match only as equal strings; for example "7" and "07"
     * differ.
     */
    private String streamId = "";
    private String streamIcon = "";
    private String epgChannelId = "";
    private String categoryId = "";
    private String categoryName = "";
    private String customSid = "";
    private String url = "";
    /**
     * Kept as text beside url; nothing here joins the two or checks the extension's form.
     */
    private String contaiinerExtension = "";
    /**
     * A boxed Long starting at 0L. A null passed to setMovieDuraton comes back from the getter as
     * null, and unboxing that to a long throws NullPointerException.
     */
    private Long movieDuraton = 0L;
    /**
     * The rating is held as text and never parsed here, so comparing or sorting on it needs a
     * conversion by the caller.
     */
    private String ratingFromTen = "";
    private String genre = "";
    private String tmdbID = "";
    private String youtubeTrailer = "";
    /**
     * A String, not a boolean; what value marks adult content is decided by the code that sets it.
     */
    private String isAdult = "";

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public void setEpgChannelId(String epgChannelId) {
        this.epgChannelId = epgChannelId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCustomSid() {
        return customSid;
    }

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContaiinerExtension() {
        return contaiinerExtension;
    }

    public void setContaiinerExtension(String contaiinerExtension) {
        this.contaiinerExtension = contaiinerExtension;
    }

    public Long getMovieDuraton() {
        return movieDuraton;
    }

    public void setMovieDuraton(Long movieDuraton) {
        this.movieDuraton = movieDuraton;
    }

    public String getRatingFromTen() {
        return ratingFromTen;
    }

    public void setRatingFromTen(String ratingFromTen) {
        this.ratingFromTen = ratingFromTen;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getTmdbID() {
        return tmdbID;
    }

    public void setTmdbID(String tmdbID) {
        this.tmdbID = tmdbID;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    public void setYoutubeTrailer(String youtubeTrailer) {
        this.youtubeTrailer = youtubeTrailer;
    }

    public String getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(String isAdult) {
        this.isAdult = isAdult;
    }
}
