/*
 * Lazily built log message counting triggered actions being registered; only size() of the list is
 * used, so three actions give Registering 3 new triggered actions.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LogTriggeredActionsRegistration extends Lambda<String> implements Function0<String> {

    public final List actions;

    public LogTriggeredActionsRegistration(List list) {
        super(0);
        this.actions = list;
    }

    @Override
    public String invoke() {
        return "Registering " + this.actions.size() + " new triggered actions.";
    }

}
