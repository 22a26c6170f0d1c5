package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One value of a ticket's status field and the kind of status it stands for ("Open", "On Hold", "Closed"). */
public class TicketStatusMapping {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mappingValue")
    @Expose
    private String mappingValue;

    public String getName() {
        return name;
    }

    public String getMappingValue() {
        return mappingValue;
    }
}
