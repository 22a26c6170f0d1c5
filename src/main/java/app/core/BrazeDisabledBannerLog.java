package app.core;

import com.valvirio.android.ArityLambda;

import kotlin.jvm.functions.Function0;

public final class BrazeDisabledBannerLog extends ArityLambda implements Function0 {
    public static final BrazeDisabledBannerLog instance = new BrazeDisabledBannerLog();

    public BrazeDisabledBannerLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "**          Braze functionality disabled          **";
    }
}
