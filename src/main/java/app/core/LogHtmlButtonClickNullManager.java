/*
 * Fixed log message for a button click on an HTML in-app message that cannot be logged because the
 * manager is null; it holds no state and is shared statically.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogHtmlButtonClickNullManager extends Lambda<String> implements Function0<String> {

    public static final LogHtmlButtonClickNullManager instance = new LogHtmlButtonClickNullManager();

    public LogHtmlButtonClickNullManager() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Cannot log an html in-app message button click because the BrazeManager is null.";
    }

}
