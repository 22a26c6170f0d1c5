/*
 * Callback run once a topic's category is loaded. It copies the category's lock flag and respond
 * permission onto the TopicDetailsBinder and records whether a refresh is needed. Only then does
 * it call invokeSuccess with the topic and the success callback, so those flags are already set
 * when that call runs.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.entities.TopicEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopicDetailsUpdater extends Lambda implements Function1 {

    public final TopicDetailsBinder binder;
    public final boolean needRefresh;
    public final TopicEntity topic;
    public final Function1 onSuccess;

    @Override
    public Object invoke(Object value) {
        CommunityCategoryEntity category = (CommunityCategoryEntity) value;
        Intrinsics.checkNotNullParameter(category, "it");
        binder.isLocked = category.isLocked();
        TopicDetailsBinder binder = this.binder;
        // Without a permission list the user may respond
        boolean hasPermToRespond = true;
        if (category.getPermissions() != null) {
            List<String> permissions = category.getPermissions();
            // When a permission list is present, only an explicit "RESPOND" entry grants it. For
            // example, ["VIEW"] gives false, ["VIEW","RESPOND"] gives true, and an empty list
            // gives false.
            hasPermToRespond = permissions != null && permissions.contains("RESPOND");
        }
        binder.hasPermToRespond = hasPermToRespond;
        binder.setNeedRefresh(needRefresh);
        binder.invokeSuccess(topic, onSuccess);
        return Unit.INSTANCE;
    }

    public TopicDetailsUpdater(TopicDetailsBinder binder, boolean needRefresh, TopicEntity topic, Function1 onSuccess) {
        super(1);
        this.binder = binder;
        this.needRefresh = needRefresh;
        this.topic = topic;
        this.onSuccess = onSuccess;
    }
}
