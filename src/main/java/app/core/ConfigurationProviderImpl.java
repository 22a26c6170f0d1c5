/*
 * Configuration provider built from an Android Context; its null check on the context runs only
 * after the superclass constructor has already received it.
 */
package app.core;

import android.content.Context;

import com.braze.configuration.BrazeConfigurationProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationProviderImpl extends BrazeConfigurationProvider {

    public ConfigurationProviderImpl(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

}
