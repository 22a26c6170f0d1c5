/*
 * Turns a JSON array of transaction records into a TransactionList. Each record becomes a
 * TransactionItem carrying a TransactionDetails that holds the display title, amount, currency,
 * status and labelled rows. deserialize reads the top-level attributes into a fresh object kept in
 * the shared `details` field. It then passes the nested order, send and stable-coin JSON strings
 * to helper methods, which add rows and may overwrite the amount, currency or status set earlier.
 * The helpers depend on `details` and `formatter` having been set by deserialize, so one instance
 * should not parse two arrays at once. Number-format failures are reported to Firebase Analytics
 * as "trans_log" events instead of stopping the parse.
 */
package com.valvirio.android.network.api;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.valvirio.R;
import com.valvirio.android.CoinRepository;
import com.valvirio.android.JsonUtils;
import com.valvirio.android.TransactionDetails;
import com.valvirio.android.TransactionItem;
import com.valvirio.android.TransactionList;
import com.valvirio.android.mvvm.AppApplication;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;

public class TransactionListDeserializer implements JsonDeserializer<TransactionList> {
    /**
     * Detail record for the array element currently being parsed. It is replaced for every element
     * and written to by all three process helpers.
     */
    public TransactionDetails details;
    /**
     * Amount formatter, fetched again at the start of each deserialize call and used by every
     * helper to format BigDecimal amounts for a given currency.
     */
    public CoinRepository formatter;
    /**
     * Maps numeric order status codes -1 through 4 to localized labels for the order "Status" row.
     * Any other code gives null from get, and that null becomes the row value.
     */
    public static HashMap<Integer, String> statusLabels = new HashMap<>();
    /**
     * Maps the string status of a fiat deposit or withdrawal to a localized label. An unknown key
     * yields a null row value.
     */
    public static final HashMap<String, String> labelsByStatusKey = new HashMap<>();
    static {
        // Runs once on class load and needs AppApplication.instance already set. Otherwise
        // getResources throws and the class fails to initialize.
        Resources resources = AppApplication.instance.getResources();

        labelsByStatusKey.put("pending_confirmation", resources.getString(R.string.pending_confirmation));
        labelsByStatusKey.put("confirmed", resources.getString(R.string.confirmed));
        labelsByStatusKey.put("processing", resources.getString(R.string.processing_new_order));
        labelsByStatusKey.put("completed", resources.getString(R.string.completed));
        labelsByStatusKey.put("cancelled", resources.getString(R.string.cancelled));
        labelsByStatusKey.put("failed", resources.getString(R.string.failed));

        statusLabels.put(-1, resources.getString(R.string.failed));
        statusLabels.put(0, resources.getString(R.string.cancelled));
        statusLabels.put(1, resources.getString(R.string.pending_payment));
        statusLabels.put(2, resources.getString(R.string.payment_completed));
        statusLabels.put(3, resources.getString(R.string.processing_new_order));
        statusLabels.put(4, resources.getString(R.string.completed));
    }

    /**
     * Maps a transaction type code to a localized "you ..." title, with several codes sharing one
     * label. An unknown code returns the empty string, which deserialize treats as the signal to
     * fall back. A null type throws NullPointerException at the first equals.
     */
    public static String getTypeLabel(String type) {
        if (type.equals("BUY_ORDER_PAYMENT")) {
            return AppApplication.instance.getResources().getString(R.string.you_spent);
        } else if (type.equals("SELL_ORDER_PAYMENT") ||
                type.equals("SELL_ORDER_PAYOUT")) {
            return AppApplication.instance.getResources().getString(R.string.you_were_credited);
        } else if (type.equals("BUY")) {
            return AppApplication.instance.getResources().getString(R.string.you_bought);
        } else if (type.equals("SELL")) {
            return AppApplication.instance.getResources().getString(R.string.you_sold);
        } else if (type.equals("SEND")) {
            return AppApplication.instance.getResources().getString(R.string.you_sent);
        } else if (type.equals("FIAT_DEPOSIT")) {
            return AppApplication.instance.getResources().getString(R.string.you_were_credited);
        } else if (type.equals("FIAT_WITHDRAWAL") ||
                type.equals("STABLE_COIN_WITHDRAWAL")) {
            return AppApplication.instance.getResources().getString(R.string.you_withdrew);
        } else if (type.equals("RECEIVE")) {
            return AppApplication.instance.getResources().getString(R.string.you_received);
        } else if (type.equals("STABLE_COIN_DEPOSIT")) {
            return AppApplication.instance.getResources().getString(R.string.you_deposited);
        } else if (type.equals("REFERRAL_REWARD")) {
            return AppApplication.instance.getResources().getString(R.string.you_received);
        } else if (type.equals("SWAP")) {
            return AppApplication.instance.getResources().getString(R.string.you_spent);
        } else if (type.equals("AFFILIATE_FEE")) {
            return AppApplication.instance.getResources().getString(R.string.affiliate_fee);
        } else if (type.equals("PS_GIFT_COIN")) {
            return AppApplication.instance.getResources().getString(R.string.you_received);
        } else {
            return "";
        }
    }

    /**
     * Gson calls this with the whole response array. Each element with attributes yields one
     * TransactionItem, in array order.
     */
    @Override
    public TransactionList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        TransactionList transactionList = new TransactionList();
        formatter = CoinRepository.getInstance();
        TransactionItem transactionItem;
        // The input must be a JSON array. Gson throws IllegalStateException for any other element.
        JsonArray jArray = json.getAsJsonArray();
        for (JsonElement obj : jArray) {
            JsonObject jCoin = obj.getAsJsonObject();
            // An element without "id" makes get return null, and the exception ends the whole
            // deserialize call.
            int id = jCoin.get("id").getAsInt();
            JsonElement attributes = jCoin.get("attributes");
            // Elements with missing or null attributes are skipped and never reach the list.
            if (attributes == null || attributes.isJsonNull()) {
                continue;
            }
            JsonObject jAttr = attributes.getAsJsonObject();

            // Nested objects such as order, send_transaction and stable_coin_request are read as
            // strings. Each is later reparsed with parseObject only when it is non-empty.
            String order = JsonUtils.getString(jAttr, "order");
            String referralIncentive = JsonUtils.getString(jAttr, "referral_incentive");
            String bitrefillOrder = JsonUtils.getString(jAttr, "bitrefill_order");
            String transactionType = JsonUtils.getString(jAttr, "transaction_type");
            String receivedByAddress = JsonUtils.getString(jAttr, "received_by_address");
            String confirmations = JsonUtils.getString(jAttr, "confirmations");
            String confirmationsRequired = JsonUtils.getString(jAttr, "confirmations_required");
            int status = JsonUtils.getInt(jAttr, "status");
            String humanStatus = JsonUtils.getString(jAttr, "human_status");
            String pendingReason = JsonUtils.getString(jAttr, "pending_reason");
            String fee = JsonUtils.getString(jAttr, "fee");
            String txId = JsonUtils.getString(jAttr, "tx_id");
            String linkExplorer = JsonUtils.getString(jAttr, "link_explorer");
            String currency = JsonUtils.getString(jAttr, "currency");
            String createdAt = JsonUtils.getString(jAttr, "created_at");
            String totalAmountSpent = JsonUtils.getString(jAttr, "total_amount_spent");
            String totalAmountReceived = JsonUtils.getString(jAttr, "total_amount_received");
            String note = JsonUtils.getString(jAttr, "note");
            String fiatDeposit = JsonUtils.getString(jAttr, "fiat_deposit");
            String fiatWithdrawal = JsonUtils.getString(jAttr, "fiat_withdrawal");
            String sendTransaction = JsonUtils.getString(jAttr, "send_transaction");
            String stableCoinRequest = JsonUtils.getString(jAttr, "stable_coin_request");

            // A fresh details object per element, stored in the field so the process helpers write
            // into the same instance.
            details = new TransactionDetails();
            String dateTime = JsonUtils.formatDate(createdAt);
            details.addDetail("Date & Time", dateTime);
            String typeLabel = getTypeLabel(transactionType);
            // Unknown types fall back on the received amount. For example, type "FOO" with
            // total_amount_received "0.5" gets the "you received" title, while an empty received
            // amount gives "you spent".
            if (typeLabel.isEmpty()) {
                if (!TextUtils.isEmpty(totalAmountReceived)) {
                    typeLabel = AppApplication.instance.getResources().getString(R.string.you_received);
                } else {
                    typeLabel = AppApplication.instance.getResources().getString(R.string.you_spent);
                }
            }

            // Title and status are set before the helpers run. processSendDetails can replace the
            // status, and processOrderDetails compares against this title.
            details.setStatus(status);
            details.setTitle(typeLabel);
            try {
                // The received amount wins only when it parses and is greater than zero. A value
                // of "0" or "abc" falls through to total_amount_spent. If that is empty or
                // malformed, BigDecimal throws, the catch logs it, and neither amount nor currency
                // is set.
                if (!TextUtils.isEmpty(totalAmountReceived) && isPositive(totalAmountReceived)) {
                    details.setAmount(new StringBuilder()
                            .append(formatter.formatAmount(currency, new BigDecimal(totalAmountReceived)))
                            .append(" ")
                            .append(currency)
                            .toString());
                } else {
                    details.setAmount(formatter.formatAmount(currency, new BigDecimal(totalAmountSpent)) + " " + currency);
                }
                details.setCurrency(currency);
            } catch (Exception ex) {
                // getAnalytics returns a fresh lookup each call, so it is null-checked before use.
                if (null != getAnalytics()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id_trans", "" + id);
                    bundle.putString("error_ex", ex.toString());
                    bundle.putString("error_ex_type", "totalAmountSpent");
                    getAnalytics().logEvent("trans_log", bundle);
                }
            }

            // Helpers run in a fixed order: stable coin, then order, then send. A later helper may
            // overwrite the amount, currency or status written by an earlier one.
            if (!TextUtils.isEmpty(stableCoinRequest)) {
                processStableCoinDetails(stableCoinRequest, humanStatus, currency, id);
            }

            if (!TextUtils.isEmpty(order)) {
                processOrderDetails(transactionType, order, id);
            }

            // Send details are skipped for stable-coin withdrawals. This keeps processSendDetails
            // from replacing the amount, currency and send id that processStableCoinDetails
            // already set.
            if (!TextUtils.isEmpty(sendTransaction) && !transactionType.equalsIgnoreCase("STABLE_COIN_WITHDRAWAL")) {
                processSendDetails(sendTransaction, humanStatus, id);
            }
            // Receive entries get hash and source rows from the top-level attributes. The
            // destination tag row is added only when the attribute is present.
            if (transactionType.equals("RECEIVE")) {
                details.addDetail("Transaction Hash", txId);
                details.addDetail("Received from Address", receivedByAddress);
                String destinationTag = JsonUtils.getString(jAttr, "destination_tag");
                if (!TextUtils.isEmpty(destinationTag)) {
                    details.addDetail("Destination Tag", destinationTag);
                }
            }

            if (!TextUtils.isEmpty(fiatDeposit)) {
                // Malformed or non-object JSON throws from parseObject. Nothing here catches it,
                // so it aborts the whole deserialize call.
                JsonObject jFiatDep = parseObject(fiatDeposit);
                String transMethod = JsonUtils.getString(jFiatDep, "transfer_method");
                details.addDetail("Transfer Method", JsonUtils.formatLabel(transMethod));
                String statusKey = JsonUtils.getString(jFiatDep, "status");
                // The status string is looked up in labelsByStatusKey, so an unmapped status
                // stores a null value.
                details.addDetail("Status", labelsByStatusKey.get(statusKey));
            }

            if (!TextUtils.isEmpty(fiatWithdrawal)) {
                // Handled the same way as a fiat deposit: a transfer method row plus a mapped
                // status row.
                JsonObject jFiatWithdraw = parseObject(fiatWithdrawal);
                String transMethod = JsonUtils.getString(jFiatWithdraw, "transfer_method");
                details.addDetail("Transfer Method", JsonUtils.formatLabel(transMethod));
                String statusKey = JsonUtils.getString(jFiatWithdraw, "status");
                details.addDetail("Status", labelsByStatusKey.get(statusKey));
            }

            // The item keeps the raw attribute strings alongside the built details, so screens can
            // use either.
            transactionItem = new TransactionItem(AppApplication.instance, id, transactionType, receivedByAddress,
                    confirmations, confirmationsRequired, status, pendingReason,
                    fee, txId, linkExplorer, currency, createdAt, totalAmountSpent,
                    totalAmountReceived, note, fiatDeposit, fiatWithdrawal, sendTransaction, order, referralIncentive, bitrefillOrder, details);
            transactionList.add(transactionItem);
        }
        // Holds one item per element that had attributes, in input order.
        return transactionList;
    }

    /**
     * Adds order rows and, for BUY and SELL, replaces the amount and currency set by deserialize.
     * The order is parsed and the currencies are set outside the try, so malformed order JSON
     * propagates to deserialize.
     */
    public final void processOrderDetails(String transactionType, String order, int id) {
        JsonObject jOrder = parseObject(order);
        String baseCurrency = JsonUtils.getString(jOrder, "base_currency");
        String counterCurrency = JsonUtils.getString(jOrder, "counter_currency");
        String price = JsonUtils.getString(jOrder, "price");
        String feeCurrency = JsonUtils.getString(jOrder, "fee_currency");
        String orderFee = JsonUtils.getString(jOrder, "fee");

        details.setBaseCurrency(baseCurrency);
        details.setCounterCurrency(counterCurrency);
        try {
            String orderAmountCurrency = JsonUtils.getString(jOrder, "order_amount_currency");
            String orderAmount = JsonUtils.getString(jOrder, "order_amount");
            // Computed first because several branches reuse it. A missing or invalid order_amount
            // throws here and jumps to the outer catch, so none of the order rows, including
            // Status, are added.
            String orderAmountWithCurr = formatter.formatAmount(orderAmountCurrency, new BigDecimal(orderAmount)) + " " + orderAmountCurrency;

            String received = JsonUtils.getString(jOrder, "received_currency");
            String netAmount = JsonUtils.getString(jOrder, "net_amount");

            if (transactionType.equals("BUY")) {
                // BUY shows the net amount in the received currency. For example, net_amount
                // "0.01" with received_currency "BTC" becomes the formatted 0.01 followed by "
                // BTC".
                String netAmountWithCurr = formatter.formatAmount(received, new BigDecimal(netAmount)) + " " + received;
                details.setAmount(netAmountWithCurr);
                details.setCurrency(received);
            } else if (transactionType.equals("SELL")) {
                details.setAmount(orderAmountWithCurr);
                details.setCurrency(orderAmountCurrency);
            }

            // Only show amount spent for buy and sell order payout transaction types
            if (transactionType.equals("BUY") ||
                    transactionType.equals("SELL_ORDER_PAYOUT")) {
                details.addDetail("Amount Spent", orderAmountWithCurr);
            }
            // Two price rows are stored: the full rate and a title-only value. With base BTC,
            // counter USD and price "30000", they read "1 BTC = <30000 formatted> USD" and "<30000
            // formatted> USD".
            if (!transactionType.equals("AFFILIATE_FEE") && !TextUtils.isEmpty(price)) {

                details.addDetail("Price", "1 " + baseCurrency + " = " + formatter.formatAmount(counterCurrency, new BigDecimal(price)) + " " + counterCurrency);
                details.addDetail("Price Title", formatter.formatAmount(counterCurrency, new BigDecimal(price)) + " " + counterCurrency);
            }

            // A nested try so that a bad fee drops only the Fee row and the rows after it are
            // still added.
            try {
                String orderFeeWithCurr = formatter.formatAmount(feeCurrency, new BigDecimal(orderFee)) + " " + feeCurrency;
                details.addDetail("Fee", orderFeeWithCurr);
            } catch (NumberFormatException | NullPointerException e) {
                // Thrown when the fee is empty or missing
            }

            // Net amount received is shown only for SELL, BUY_ORDER_PAYMENT and SWAP, and only
            // when net_amount is present.
            if (transactionType.equals("SELL") ||
                    transactionType.equals("BUY_ORDER_PAYMENT") ||
                    transactionType.equals("SWAP")) {
                if (!TextUtils.isEmpty(netAmount)) {
                    String netAmountWithCurr = formatter.formatAmount(received, new BigDecimal(netAmount)) + " " + received;
                    details.addDetail("Net Amount Received", netAmountWithCurr);
                }
            }
            try {
                // Any failure while reading the trading point, such as absent or malformed JSON,
                // is swallowed, so only this row is lost.
                JsonObject jTradPointTrans = parseObject(JsonUtils.getString(jOrder, "trading_point_transaction"));
                String point = JsonUtils.getString(jTradPointTrans, "point");
                // Trading point is not shown for "you spent" and "you were credited" entries
                if (!details.getTitle().equalsIgnoreCase(AppApplication.instance.getResources().getString(R.string.you_spent)) &&
                        !details.getTitle().equalsIgnoreCase(AppApplication.instance.getResources().getString(R.string.you_were_credited))) {
                    details.addDetail("Trading Point", point);
                }
            } catch (Exception ex) {
            }

            // Maps the order's own numeric status through statusLabels. This is separate from the
            // transaction status set on details.
            int orderStatus = JsonUtils.getInt(jOrder, "status");
            details.addDetail("Status", statusLabels.get(orderStatus));

        } catch (Exception ex) {
            // Logged with the "processOrderDetails" type so the failing helper can be told apart
            // in analytics.
            if (null != getAnalytics()) {
                Bundle bundle = new Bundle();
                bundle.putString("id_trans", "" + id);
                bundle.putString("error_ex", ex.toString());
                bundle.putString("error_ex_type", "processOrderDetails");
                getAnalytics().logEvent("trans_log", bundle);
            }
        }
    }

    /**
     * Adds rows for an outgoing send and overrides the status set by deserialize with the send's
     * own numeric status. The send JSON is parsed outside the try, so malformed input propagates
     * to deserialize.
     */
    public final void processSendDetails(String sendTransaction, String humanStatus, int id) {

        JsonObject jSend = parseObject(sendTransaction);
        String dest_address = JsonUtils.getString(jSend, "destination_address");
        String dest_tag = JsonUtils.getString(jSend, "destination_tag");
        String currency = JsonUtils.getString(jSend, "currency");
        String tx_id = JsonUtils.getString(jSend, "tx_id");
        String txFee = JsonUtils.getString(jSend, "tx_fee");
        String amount = JsonUtils.getString(jSend, "amount");
        String totalAmount = JsonUtils.getString(jSend, "total_amount");

        int status = JsonUtils.getInt(jSend, "status");
        details.setStatus(status);

        // Added before the try, so the address row survives even when a later amount fails to
        // parse.
        details.addDetail("To Address", dest_address);
        if (!TextUtils.isEmpty(dest_tag)) {
            details.addDetail("Destination Tag", dest_tag);
        }
        try {
            // An invalid tx_fee throws here and skips every later row, including the amount,
            // currency and send id.
            details.addDetail("Transaction Fee",
                    formatter.formatAmount(currency, new BigDecimal(txFee)) + " " + currency);

            // The service fee row is always formatted from zero in the send's currency.
            details.addDetail("Valvirio Fee",
                    formatter.formatAmount(currency, BigDecimal.ZERO) + " " + currency);

            details.addDetail("Total Spent",
                    formatter.formatAmount(currency, new BigDecimal(totalAmount)) + " " + currency);

            if (!TextUtils.isEmpty(tx_id)) {
                details.addDetail("Transaction Hash", tx_id);
            }
            // The Status row uses the top-level human_status text, not the numeric send status set
            // above.
            details.addDetail("Status", humanStatus);
            details.setAmount(formatter.formatAmount(currency, new BigDecimal(amount)) + " " + currency);
            details.setCurrency(currency);

            // Defaults to 0 when the send id is missing or not an integer; Integer.parseInt throws
            // NumberFormatException for null as well as for text like "abc".
            int sendId = 0;
            try {
                sendId = Integer.parseInt(JsonUtils.getString(jSend, "id"));
            } catch (NumberFormatException ex) {

            }
            details.setSendTransactionId(sendId);
        } catch (Exception ex) {
            if (null != getAnalytics()) {
                Bundle bundle = new Bundle();
                bundle.putString("id_trans", "" + id);
                bundle.putString("error_ex", ex.toString());
                bundle.putString("error_ex_type", "processSendDetails");
                getAnalytics().logEvent("trans_log", bundle);
            }
        }
    }

    /**
     * Adds stable-coin withdrawal rows and marks details as a stable-coin entry. Amounts are
     * formatted with the outer transaction currency but labelled with the request's counter or
     * base currency.
     */
    public final void processStableCoinDetails(String stableCoinRequest, String humanStatus, String currency, int id) {
        JsonObject json = parseObject(stableCoinRequest);
        String estValue = JsonUtils.getString(json, "estimation_value");
        String baseCurrency = JsonUtils.getString(json, "base_currency");
        String counterCurrency = JsonUtils.getString(json, "counter_currency");
        String prizeDisplay = JsonUtils.getString(json, "price_display");
        String canCancel = JsonUtils.getString(json, "can_cancel");
        String txHash = JsonUtils.getString(json, "transaction_hash");
        String amount = JsonUtils.getString(json, "amount");
        String receivedCryptoAmount = JsonUtils.getString(json, "received_crypto_amount");
        String address = JsonUtils.getString(json, "address");
        String statusDisplay = JsonUtils.getString(json, "status_display");
        String sendTransactionId = JsonUtils.getString(json, "send_transaction_id");
        String recipientFullName = JsonUtils.getString(json, "recipient_fullname");
        String networkFee = JsonUtils.getString(json, "network_fee");
        String failedReason = JsonUtils.getString(json, "failed_reason");

        try {
            details.addDetail("Received Address", address);

            if (!TextUtils.isEmpty(txHash)) {
                details.addDetail("Transaction ID", txHash);
            }

            details.addDetail("Transfer Method", baseCurrency);

            // The comparison ignores case, so "completed" also matches. A null humanStatus throws
            // here, and the outer catch logs it.
            if (humanStatus.equalsIgnoreCase("Completed")) {
                details.addDetail("Amount Transferred",
                        formatter.formatAmount(currency, new BigDecimal(amount)) + " " + counterCurrency);
            } else {
                details.addDetail("Withdraw Amount",
                        formatter.formatAmount(currency, new BigDecimal(amount)) + " " + counterCurrency);
            }

            if (!TextUtils.isEmpty(prizeDisplay)) {
                details.addDetail("Conversion rate",
                        "1 " + counterCurrency + " = " + formatter.formatAmount(currency, new BigDecimal(prizeDisplay)) + " " + baseCurrency);
            }

            // The network fee is appended as received, without going through the formatter.
            details.addDetail("Network Fee",
                    networkFee + " " + counterCurrency);

            // Completed requests show the actual received crypto amount; others show
            // estimation_value as an estimate.
            if (humanStatus.equalsIgnoreCase("Completed")) {
                details.addDetail("Amount Received",
                        formatter.formatAmount(currency, new BigDecimal(receivedCryptoAmount)) + " " + baseCurrency);
            } else {
                details.addDetail("Estimated Receive Amount",
                        formatter.formatAmount(currency, new BigDecimal(estValue)) + " " + baseCurrency);
            }

            if (!TextUtils.isEmpty(recipientFullName)) {
                details.addDetail("Recipient Full Name",
                        recipientFullName);
            }

            details.addDetail("Status", statusDisplay);

            // show failed reason
            if (!TextUtils.isEmpty(failedReason)) {
                details.addDetail("Processing Reason", failedReason);
            }

            // The can_cancel value is passed on as the raw string.
            details.setCanCancel(canCancel);

            // Falls back to 0 when send_transaction_id is missing or non-numeric.
            int sendId = 0;
            try {
                sendId = Integer.parseInt(sendTransactionId);
            } catch (NumberFormatException ex) {

            }
            details.setSendTransactionId(sendId);
            // Set last, so the stable-coin flag is applied only when every earlier step in the try
            // succeeded.
            details.setStableCoin(true);

        } catch (Exception ex) {
            if (null != getAnalytics()) {
                Bundle bundle = new Bundle();
                bundle.putString("id_trans", "" + id);
                bundle.putString("error_ex", ex.toString());
                bundle.putString("error_ex_type", "Stable coin");
                getAnalytics().logEvent("trans_log", bundle);
            }
        }
    }

    /**
     * Returns null instead of throwing when the analytics instance cannot be obtained, which is
     * why every caller null-checks it.
     */
    public final FirebaseAnalytics getAnalytics() {
        FirebaseAnalytics analytics = null;
        try {
            analytics = FirebaseAnalytics.getInstance(AppApplication.instance);
        } catch (Exception ex) {

        }

        return analytics;
    }

    /**
     * True only for values strictly greater than zero. "0", "-1", "" and "abc" all give false, the
     * last two through the swallowed NumberFormatException. The caller checks for empty first; a
     * null argument would throw NullPointerException, which is not caught here.
     */
    public final boolean isPositive(String num) {

        try {
            BigDecimal dec = new BigDecimal(num);

            if(dec.compareTo(BigDecimal.ZERO) > 0) {
                return true;
            }
        } catch (NumberFormatException ex) {

        }

        return false;
    }

    /**
     * Throws when the text is not valid JSON or its root is not an object. Each caller decides
     * whether that exception is caught.
     */
    public final JsonObject parseObject(String jsonString) {
        return new JsonParser().parse(jsonString).getAsJsonObject();
    }
}
