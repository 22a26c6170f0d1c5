/*
 * Relays the departments call outcome to the DepartmensCallback of the DepartmentsRequest that
 * enqueued it. A failure goes to onException, and a success is cast to DepartmentsList and handed
 * to onDepartmentsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DepartmentsList;

public class DepartmentsCallbackAdapter extends com.zoho.desk.asap.api.util.ResponseCallback {
    public final DepartmentsRequest request;

        public DepartmentsCallbackAdapter(DepartmentsRequest request) {
            this.request = request;
        }

        @Override
        public void onFailure(ZDPortalException portalException) {
            request.departmentsCallback.onException(portalException);
        }

        @Override
        public void onSuccess(Object object) {
            DepartmentsList departmentsList = (DepartmentsList) object;
            request.departmentsCallback.onDepartmentsDownloaded(departmentsList);
        }

}
