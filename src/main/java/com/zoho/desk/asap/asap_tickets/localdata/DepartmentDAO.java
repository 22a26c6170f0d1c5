/*
 * Data access for locally stored departments; departmentsSync replaces every stored department
 * with a new list.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import androidx.annotation.Keep;

import com.zoho.desk.asap.asap_tickets.entities.DepartmentEntity;

import java.util.List;

@Keep
public abstract class DepartmentDAO {
    public abstract void deleteDepartments();

    public abstract DepartmentEntity getDeptNameInCustPortal(String name);

    public abstract void insertDepartments(List<DepartmentEntity> list);

    public void departmentsSync(List<DepartmentEntity> departments) {
        // The delete runs first, so departments that are not in the new list do not remain.
        deleteDepartments();
        insertDepartments(departments);
    }
}
