package com.valvirio.android;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One price alert of the user, as the exchange sends it under `price_alert`: the coin
 * (`base_currency`), the fiat it is priced in (`counter_currency`), the target price, whether it
 * fires above or below it (`higher`), whether it is on (`enabled`) and whether it repeats
 * (`persistent`). The screens read the same values under several names.
 */
public class PriceAlertItem {
    @SerializedName("id")
    private int id;
    @SerializedName("base_currency")
    private String baseCurrency;
    @SerializedName("counter_currency")
    private String counterCurrency;
    @SerializedName("price")
    private BigDecimal price;
    @SerializedName("higher")
    private boolean higher;
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("persistent")
    private boolean persistent;

    public int getId() {
        return id;
    }

    public int id() {
        return id;
    }

    /** The coin. */
    public String baseCurrency() {
        return baseCurrency;
    }

    public String getCoin() {
        return baseCurrency;
    }

    public String getUnderlying() {
        return baseCurrency;
    }

    /** The fiat the price is given in. */
    public String counter() {
        return counterCurrency;
    }

    public String quoteCurrency() {
        return counterCurrency;
    }

    public String getCurrency() {
        return counterCurrency;
    }

    public String getBase() {
        return counterCurrency;
    }

    public String getCoinCodeName() {
        return baseCurrency + "/" + counterCurrency;
    }

    public BigDecimal getTargetPrice() {
        return price;
    }

    public BigDecimal targetPrice() {
        return price;
    }

    public boolean isAbove() {
        return higher;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return enabled;
    }

    public void setActive(boolean active) {
        enabled = active;
    }

    public boolean isRepeat() {
        return persistent;
    }

    public boolean isRecurring() {
        return persistent;
    }
}
