/*
 * Holds one movie's details as plain text fields, each null until its setter runs. Every getter
 * and setter passes its value through unchanged, with no parsing, trimming or validation, so any
 * format rules belong to the code that fills or reads the bean.
 */
package com.dormetix.yingshidq.bean;

public class MovieBean {

    private String id;
    private String name;
    private String placard;
    private String director;
    private String screenwriter;
    /**
     * Length and release time stay as raw strings; no duration or date parsing is done, so any
     * comparison on them here would be textual.
     */
    private String lengthTime;
    private String releaseTime;
    private String leadActor;
    private String briefIntroduction;
    private String explanation;
    /**
     * isHighQuality and isRecommend are strings rather than booleans; test them by string
     * comparison and expect null until they are set.
     */
    private String isHighQuality;
    private String isRecommend;
    /**
     * videoTag, areaTag and timeTag each hold a single string here, while VideoTagBean keeps lists
     * of TagBean under the same names.
     */
    private String videoTag;
    private String areaTag;
    private String timeTag;
    /**
     * type is free text as well; no set of allowed values is enforced.
     */
    private String type;

    public String getPlacard() {
        return placard;
    }

    public void setPlacard(String placard) {
        this.placard = placard;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getScreenwriter() {
        return screenwriter;
    }

    public void setScreenwriter(String screenwriter) {
        this.screenwriter = screenwriter;
    }

    public String getLengthTime() {
        return lengthTime;
    }

    public void setLengthTime(String lengthTime) {
        this.lengthTime = lengthTime;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getLeadActor() {
        return leadActor;
    }

    public void setLeadActor(String leadActor) {
        this.leadActor = leadActor;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    /**
     * Returns the stored text as is; it is not turned into a boolean.
     */
    public String getIsHighQuality() {
        return isHighQuality;
    }

    public void setIsHighQuality(String isHighQuality) {
        this.isHighQuality = isHighQuality;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public String getAreaTag() {
        return areaTag;
    }

    public void setAreaTag(String areaTag) {
        this.areaTag = areaTag;
    }

    public String getTimeTag() {
        return timeTag;
    }

    public void setTimeTag(String timeTag) {
        this.timeTag = timeTag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
