/*
 * Gson-filled record naming a ticket template and linking it by id to its department and to a
 * layout; it holds only these identifiers, not the template's field values.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** A ticket template of a department. */
public class TicketTemplate {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("ticketTemplateName")
    @Expose
    private String ticketTemplateName;
    @SerializedName("departmentId")
    @Expose
    private String departmentId;
    /**
     * An id only; the layout's form must be fetched separately when it is needed.
     */
    @SerializedName("layoutId")
    @Expose
    private String layoutId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicketTemplateName() {
        return ticketTemplateName;
    }

    public void setTicketTemplateName(String ticketTemplateName) {
        this.ticketTemplateName = ticketTemplateName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

}
