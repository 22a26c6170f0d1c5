/*
 * Carries one user's points, level and badge figures as Gson reads them from JSON, with plain
 * accessors and no derived values.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** A community user's points, level and badge count. */
public class ASAPGameAchievement {

    /**
     * Numbers arrive as Strings, so a points value of "120" must be parsed, for example with
     * Integer.parseInt, before arithmetic, and an absent key leaves null.
     */
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("level")
    @Expose
    private String level;
    @SerializedName("badgeCount")
    @Expose
    private String badgeCount;
    @SerializedName("levelName")
    @Expose
    private String levelName;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(String badgeCount) {
        this.badgeCount = badgeCount;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

}
