/*
 * Lazily built log message naming the config object being set as pending; the config's toString
 * runs only when invoke is called.
 */
package app.core;

import com.braze.configuration.BrazeConfig;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogPendingConfig extends Lambda<String> implements Function0<String> {

    public final BrazeConfig config;

    public LogPendingConfig(BrazeConfig brazeConfig) {
        super(0);
        this.config = brazeConfig;
    }

    @Override
    public String invoke() {
        return "Setting pending config object: " + this.config;
    }

}
