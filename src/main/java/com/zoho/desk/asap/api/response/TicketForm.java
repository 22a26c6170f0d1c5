package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** The ticket form of a layout: its sections and their fields. */
public class TicketForm {

    @SerializedName("form")
    @Expose
    private TicketFormData form;

    public TicketFormData getForm() {
        return form;
    }

    public void setForm(TicketFormData form) {
        this.form = form;
    }

}
