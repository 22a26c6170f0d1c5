/*
 * A two-argument lambda that receives a user data list and a Boolean flag. When the flag is true
 * it does nothing. When the flag is false, it calls onSuccess with the repository's
 * postableCategories if both the data list and that collection are non-empty, and otherwise calls
 * onError with ZDPortalException 104 "No data". It returns Unit in every case.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UsersDownloadedLambda extends Lambda implements Function2 {
    public final CommunityRepository repository;
    public final Function1 onSuccess;
    public final Function1 onError;

    public UsersDownloadedLambda(CommunityRepository repository, Function1 onSuccess, Function1 onError) {
        super(2);
        this.repository = repository;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public Object invoke(Object dataArg, Object isDataCallbackArg) {
        List data = (List) dataArg;
        boolean isDataCallback = (Boolean) isDataCallbackArg;
        if (!isDataCallback) {
            if (!data.isEmpty()) {
                Collection postableCategories = repository.postableCategories;
                // A null postableCategories throws NullPointerException here, before either
                // handler runs.
                Objects.requireNonNull(postableCategories);
                if (!postableCategories.isEmpty()) {
                    onSuccess.invoke(repository.postableCategories);
                } else {
                    onError.invoke(new ZDPortalException(104, "No data"));
                }
            } else {
                onError.invoke(new ZDPortalException(104, "No data"));
            }
        }
        return Unit.INSTANCE;
    }
}
