/*
 * Enqueues the departments fetch after the base run has added portalId and the optional
 * parameters. It is sent through sendAPI, so sign-in is not required.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public class DepartmentsRequest extends DeskBaseAPIRepository.ApiRequest {

        public final ZDPortalCallback.DepartmensCallback departmentsCallback;

        public DepartmentsRequest(DeskBaseAPIRepository repository, HashMap params, ZDPortalCallback portalCallback, ZDPortalCallback.DepartmensCallback departmentsCallback) {
            repository.super(params, portalCallback);
            this.departmentsCallback = departmentsCallback;
        }

        @Override
        public void run() {
            super.run();
            // This request returns without logging; the base run has already given the error to
            // the callback.
            if(exception != null){
                return;
        }
            DeskBaseAPIRepository.networkInterface.getDepartments(params,authToken).enqueue(new DepartmentsCallbackAdapter(this));
    }
    }
