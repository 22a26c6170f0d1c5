/*
 * Holds one layout as Gson maps it from JSON: five text fields left null when absent and one flag
 * left false when absent.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** A ticket layout of a department. */
public class Layout {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("layoutName")
    @Expose
    private String layoutName;
    @SerializedName("layoutDesc")
    @Expose
    private String layoutDesc;
    @SerializedName("photoURL")
    @Expose
    private String photoURL;
    /**
     * Only the department id is kept; no Department object is linked here, so finding the
     * department means looking it up by this id.
     */
    @SerializedName("departmentId")
    @Expose
    private String departmentId;
    /**
     * A missing key reads as false, so in a list where no layout sent true, this flag marks no
     * layout as the default.
     */
    @SerializedName("isDefaultLayout")
    @Expose
    private boolean isDefaultLayout;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public String getLayoutDesc() {
        return layoutDesc;
    }

    public void setLayoutDesc(String layoutDesc) {
        this.layoutDesc = layoutDesc;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    /**
     * The getter keeps the field's is prefix, while the setter is setDefaultLayout.
     */
    public boolean isDefaultLayout() {
        return isDefaultLayout;
    }

    public void setDefaultLayout(boolean isDefaultLayout) {
        this.isDefaultLayout = isDefaultLayout;
    }

}
