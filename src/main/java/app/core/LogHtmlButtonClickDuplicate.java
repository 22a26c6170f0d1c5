/*
 * Fixed log message used when a button click on an HTML in-app message was already logged and this
 * one is ignored; shared via the static instance.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogHtmlButtonClickDuplicate extends Lambda<String> implements Function0<String> {

    public static final LogHtmlButtonClickDuplicate instance = new LogHtmlButtonClickDuplicate();

    public LogHtmlButtonClickDuplicate() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Button click already logged for this html in-app message. Ignoring.";
    }

}
