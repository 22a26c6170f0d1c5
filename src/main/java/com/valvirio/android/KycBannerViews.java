package com.valvirio.android;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of the wallet's KYC state banner that its updater fills. */
public interface KycBannerViews {
    ImageView getIcon();

    TextView getTitle();

    TextView getDescription();

    TextView getActionButton();
}
