/*
 * Groups the flowIds, greetingMessage, flowsChoiceDisplayMessage and actions read under an info's
 * "properties" key. Both lists start empty and both strings start as "", so a descriptor without
 * properties still has usable values. The getters return the held lists themselves, so changes
 * made to them affect this object.
 */
package com.zoho.gc.livechat.pojo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ZDGCInfoProperties {
    /**
     * Plain string ids, kept in the order the JSON array gives them.
     */
    @SerializedName("flowIds")
    private ArrayList<String> flowIds = new ArrayList();

    @SerializedName("greetingMessage")
    private String greetingMessage = "";

    @SerializedName("flowsChoiceDisplayMessage")
    private String flowsChoiceDisplayMessage = "";

    /**
     * Each ZDGCInfoAction here has action, executeOn and message strings; the list is empty when
     * the key is absent.
     */
    @SerializedName("actions")
    private ArrayList<ZDGCInfoAction> actions = new ArrayList();

    public final ArrayList<ZDGCInfoAction> getActions() {
        return actions;
    }

    public final ArrayList<String> getFlowIds() {
        return flowIds;
    }

    public final String getFlowsChoiceDisplayMessage() {
        return flowsChoiceDisplayMessage;
    }

    public final String getGreetingMessage() {
        return greetingMessage;
    }

    public final void setActions(ArrayList<ZDGCInfoAction> actions) {
        Intrinsics.checkNotNullParameter(actions, "<set-?>");
        this.actions = actions;
    }

    public final void setFlowIds(ArrayList<String> flowIds) {
        Intrinsics.checkNotNullParameter(flowIds, "<set-?>");
        this.flowIds = flowIds;
    }

    public final void setFlowsChoiceDisplayMessage(String flowsChoiceDisplayMessage) {
        Intrinsics.checkNotNullParameter(flowsChoiceDisplayMessage, "<set-?>");
        this.flowsChoiceDisplayMessage = flowsChoiceDisplayMessage;
    }

    public final void setGreetingMessage(String greetingMessage) {
        Intrinsics.checkNotNullParameter(greetingMessage, "<set-?>");
        this.greetingMessage = greetingMessage;
    }
}
