/* Stand-in for Checkout.com Frames (not served): the card form's shared state and settings. */
package com.checkout.android_sdk.Store;

import com.checkout.android_sdk.Utils.CardUtils;
import com.checkout.android_sdk.Utils.Environment;

/**
 * One lazily created, shared instance holds the card form's settings and the card typed in;
 * cleanState clears only the typed card, and getCvvLength takes the CVV length from the scheme
 * that CardUtils finds for the typed number.
 */
public class DataStore {
    private static DataStore instance;

    private String key;
    private Environment environment = Environment.SANDBOX;
    private CardUtils.Cards[] acceptedCards = CardUtils.Cards.values();
    private boolean showBilling = true;
    private String cardNumber = "";
    private String cardMonth = "";
    private String cardYear = "";
    private String cardCvv = "";
    private String customerName = "";
    private String defaultCustomerName = "";
    private String lastCustomerNameState = "";
    private boolean validCardNumber;
    private boolean validCardCvv;

    public static DataStore getInstance() {
        if (instance == null) instance = new DataStore();
        return instance;
    }

    /** Forgets the card typed in; the settings stay. */
    public void cleanState() {
        cardNumber = "";
        cardMonth = "";
        cardYear = "";
        cardCvv = "";
        customerName = "";
        validCardNumber = false;
        validCardCvv = false;
    }

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public Environment getEnvironment() { return environment; }
    public void setEnvironment(Environment environment) { this.environment = environment; }
    public CardUtils.Cards[] getAcceptedCards() { return acceptedCards; }
    public void setAcceptedCards(CardUtils.Cards[] acceptedCards) { this.acceptedCards = acceptedCards; }
    public boolean getShowBilling() { return showBilling; }
    public void setShowBilling(boolean showBilling) { this.showBilling = showBilling; }
    public String getCardNumber() { return cardNumber; }
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
    public String getCardMonth() { return cardMonth; }
    public void setCardMonth(String cardMonth) { this.cardMonth = cardMonth; }
    public String getCardYear() { return cardYear; }
    public void setCardYear(String cardYear) { this.cardYear = cardYear; }
    public String getCardCvv() { return cardCvv; }
    public void setCardCvv(String cardCvv) { this.cardCvv = cardCvv; }
    public String getCustomerName() { return customerName; }
    public void setCustomerName(String customerName) { this.customerName = customerName; }
    public void setDefaultCustomerName(String name) { this.defaultCustomerName = name; }
    public void setLastCustomerNameState(String name) { this.lastCustomerNameState = name; }
    public boolean isValidCardNumber() { return validCardNumber; }
    public void setValidCardNumber(boolean valid) { this.validCardNumber = valid; }
    public boolean isValidCardCvv() { return validCardCvv; }
    public void setValidCardCvv(boolean valid) { this.validCardCvv = valid; }

    /** The CVV length of the scheme of the card typed in. */
    public int getCvvLength() {
        return CardUtils.getType(cardNumber).cvvLength;
    }
}
