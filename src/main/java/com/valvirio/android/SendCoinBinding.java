/*
 * Binds the send-coin layout to a SendCoinViewModel. The constructor finds each view by id.
 * setViewModel wires the policy check box back into the model and registers six LiveData sources.
 * executeBindings copies those sources' current values into the views, rereading all six each time
 * it runs rather than only the one that changed. Among the input fields, only the recipient
 * address is written here, from the chosen address-book entry.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_send_coin (send coin: the coin, the amount, the address from the address book, the fee, the policy). */
public abstract class SendCoinBinding extends TradingBinding {
    /**
     * These are plain findViewById results: a field is null when its id is absent from the
     * inflated layout.
     */
    public final android.view.View layoutScroll;
    public final android.view.View layoutHeader;
    public final android.view.View btnBack;
    public final android.view.View btnFAQ;
    public final android.widget.ScrollView scrollView;
    public final android.widget.LinearLayout layoutAnnouncement;
    /** The chosen coin; a tap opens the coins that may be sent. */
    public final android.widget.TextView rlSelectCurrencyList;
    public final android.widget.TextView tvBalanceValue;
    public final android.widget.TextView tvCoinInfo;
    public final com.google.android.material.textfield.TextInputLayout layoutAmount;
    public final android.widget.EditText edtAmount;
    public final com.valvirio.android.mvvm.view.custom.CustomPercentBar percentBar;
    public final com.google.android.material.textfield.TextInputLayout layoutRecipientAddress;
    public final android.widget.EditText edtRecipientAddress;
    public final android.widget.TextView tvSupportNetwork;
    public final android.widget.TextView tvNetworkFee;
    public final android.widget.TextView tvRemainingLimit;
    public final android.widget.TextView tvTravelRuleGuide;
    public final android.widget.CheckBox cbRecoveryPolicy;
    public final android.widget.TextView tvPolicyError;
    public final com.valvirio.android.mvvm.view.custom.ErrorGeneralView layoutError;
    public final android.widget.TextView btnConfirm;

    /**
     * The 6 passed up is the number of LiveData slots; setViewModel registers ids 0 to 5, one per
     * slot.
     */
    protected SendCoinBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root, 6);
        layoutScroll = root.findViewById(R.id.layoutScroll);
        layoutHeader = root.findViewById(R.id.layoutHeader);
        btnBack = root.findViewById(R.id.btnBack);
        btnFAQ = root.findViewById(R.id.btnFAQ);
        scrollView = root.findViewById(R.id.scrollView);
        layoutAnnouncement = root.findViewById(R.id.layoutAnnouncement);
        rlSelectCurrencyList = root.findViewById(R.id.rlSelectCurrencyList);
        tvBalanceValue = root.findViewById(R.id.tvBalanceValue);
        tvCoinInfo = root.findViewById(R.id.tvCoinInfo);
        layoutAmount = root.findViewById(R.id.layoutAmount);
        edtAmount = root.findViewById(R.id.edtAmount);
        percentBar = root.findViewById(R.id.percentBar);
        layoutRecipientAddress = root.findViewById(R.id.layoutRecipientAddress);
        edtRecipientAddress = root.findViewById(R.id.edtRecipientAddress);
        tvSupportNetwork = root.findViewById(R.id.tvSupportNetwork);
        tvNetworkFee = root.findViewById(R.id.tvNetworkFee);
        tvRemainingLimit = root.findViewById(R.id.tvRemainingLimit);
        tvTravelRuleGuide = root.findViewById(R.id.tvTravelRuleGuide);
        cbRecoveryPolicy = root.findViewById(R.id.cbRecoveryPolicy);
        tvPolicyError = root.findViewById(R.id.tvPolicyError);
        layoutError = root.findViewById(R.id.layoutError);
        btnConfirm = root.findViewById(R.id.btnConfirm);
    }

    @Nullable
    protected SendCoinViewModel mViewModel;

    /**
     * Shows the chosen coin, its balance and fee, the address chosen from the address book (and its
     * network), the policy's error and the load error of [viewModel]; the policy box writes into it.
     */
    public void setViewModel(@Nullable SendCoinViewModel viewModel) {
        // The model is stored before the null check, so passing null makes executeBindings return
        // without touching any view.
        mViewModel = viewModel;
        if (viewModel == null) return;
        // Checking the box records acceptance and hides the policy error; unchecking only records
        // false and leaves the error flag as it is.
        cbRecoveryPolicy.setOnCheckedChangeListener((button, checked) -> {
            viewModel.getPolicyAccepted().setValue(checked);
            if (checked) viewModel.policyError().setValue(false);
        });
        // Each id names one slot, and registering a new LiveData in a slot replaces the one set
        // there before, so calling setViewModel again swaps sources rather than adding them.
        updateLiveDataRegistration(0, viewModel.selectedCurrency());
        updateLiveDataRegistration(1, viewModel.getBalanceText());
        updateLiveDataRegistration(2, viewModel.addressBookData());
        updateLiveDataRegistration(3, viewModel.getFeeText());
        updateLiveDataRegistration(4, viewModel.policyError());
        updateLiveDataRegistration(5, viewModel.fetchError());
        // Asks for executeBindings to run, so the views show the new model's current values
        // without waiting for a change.
        requestRebind();
    }

    @Nullable
    public SendCoinViewModel getViewModel() {
        return mViewModel;
    }

    /** What the view model holds is shown again on each rebind. */
    @Override
    public boolean hasPendingBindings() {
        return true;
    }

    @Override
    protected void executeBindings() {
        SendCoinViewModel viewModel = mViewModel;
        if (viewModel == null) return;
        android.content.Context context = getRoot().getContext();
        CryptoCurrency coin = viewModel.selectedCurrency().getValue();
        // With no coin chosen yet, the text falls back to selectedCoin(); otherwise the coin's
        // symbol and name are joined with one space.
        rlSelectCurrencyList.setText(coin == null ? viewModel.selectedCoin() : coin.getSymbol() + " " + coin.name());
        String balance = viewModel.getBalanceText().getValue();
        // A null balance or fee empties the field rather than formatting the string resource with
        // null.
        tvBalanceValue.setText(balance == null ? "" : context.getString(R.string.send_text_balance, balance));
        String fee = viewModel.getFeeText().getValue();
        tvNetworkFee.setText(fee == null ? "" : context.getString(R.string.send_text_network_fee, fee));
        AddressBookModel contact = viewModel.addressBookData().getValue();
        String address = contact == null ? "" : contact.getAddress();
        // setText would move the cursor and fire text watchers, so the field is only rewritten
        // when the address differs from what it already shows.
        if (!address.contentEquals(edtRecipientAddress.getText())) edtRecipientAddress.setText(address);
        // An empty address leaves any error on the field in place; only a non-empty one clears it.
        if (!address.isEmpty()) layoutRecipientAddress.setError(null);
        String network = contact == null ? null : contact.getNetworkName();
        tvSupportNetwork.setText(network == null ? "" : context.getString(R.string.send_text_network, network));
        // Boolean.TRUE.equals treats a null value as false, so the error stays hidden until the
        // model sets it to true.
        tvPolicyError.setVisibility(Boolean.TRUE.equals(viewModel.policyError().getValue()) ? View.VISIBLE : View.GONE);
        kotlin.Pair<Boolean, String> error = viewModel.fetchError().getValue();
        // Only the pair's first element decides visibility; a null pair or a false flag hides the
        // error view.
        layoutError.setVisibility(error != null && error.getFirst() ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public static SendCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout comes from the trading module's R class imported above; the result is
        // returned as SendCoinBinding through the generic return type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_send_coin, root, attachToRoot);
    }
}
