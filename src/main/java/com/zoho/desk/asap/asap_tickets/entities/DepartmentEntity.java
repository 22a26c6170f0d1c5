/*
 * A plain bean for one department: private fields, each with a getter and a setter, holding its
 * id, names, description, photo address and an enabled flag.
 */
package com.zoho.desk.asap.asap_tickets.entities;

/** A department of the portal as kept on the device (table DeskDepartments). */
public class DepartmentEntity {
    private String id;
    private String name;
    private String nameInCustomerPortal;
    private String description;
    private String photoURL;
    /**
     * Starts true, so a department counts as enabled unless setEnabled(false) is called.
     */
    private boolean isEnabled = true;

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

    public String getNameInCustomerPortal() {
        return nameInCustomerPortal;
    }

    public void setNameInCustomerPortal(String nameInCustomerPortal) {
        this.nameInCustomerPortal = nameInCustomerPortal;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    /**
     * The getter takes the bean form isEnabled used for booleans, so bean-style readers see a
     * property named enabled.
     */
    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
