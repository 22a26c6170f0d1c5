/*
 * Holds the views of the address add/edit form and ties three of its text fields to an
 * AddressBookViewModel in both directions. setViewModel adds text watchers that push each edit
 * into the view model, registers six of its LiveData values under slots 0 to 5, wires the coin
 * placeholder and requests a rebind. executeBindings then copies the name, memo and origin back
 * into the fields and sets visibility and the save button's state. The show helper writes a field
 * only when its text differs, which stops a watcher and a rebind from feeding each other without
 * end.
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

/** Views of fragment_address_book_add (a new or edited address of the address book); the memo field is also the destination tag. */
public abstract class AddressBookAddBinding extends TradingBinding {
    public final android.view.View btnBack;
    public final android.view.View layoutScroll;
    public final android.widget.ScrollView scrollView;
    public final android.view.View layoutToolbar;
    public final android.view.View btnScanAddress;
    public final android.widget.TextView btnConfirm;
    /** Shown until a coin is chosen; a tap loads the coins to choose from. */
    public final android.widget.TextView tvSelectCoin;
    public final android.widget.TextView tvHub;
    public final android.widget.TextView tvMemoTag;
    public final android.widget.TextView txtPaste;
    public final com.google.android.material.chip.ChipGroup chipGrNetwork;
    public final android.widget.TextView tvNetwork;
    public final android.widget.CompoundButton toggleTooltip;
    public final com.google.android.material.textfield.TextInputLayout inputCoin;
    public final com.google.android.material.textfield.TextInputLayout inputRecipientAddress;
    public final com.google.android.material.textfield.TextInputLayout inputRecipientName;
    public final com.google.android.material.textfield.TextInputLayout inputAddressOrigin;
    public final com.google.android.material.textfield.TextInputLayout inputMemo;
    public final android.widget.EditText edtCoin;
    public final android.widget.EditText edtRecipientAddress;
    public final android.widget.EditText edtRecipientName;
    public final android.widget.EditText edtAddressOrigin;
    public final android.widget.EditText edtMemo;
    public final android.widget.EditText edtDestinationTag;
    public final android.widget.EditText edtPersonalWalletName;

    protected AddressBookAddBinding(@Nullable Object bindingComponent, View root) {
        // The 6 must cover the slots 0 to 5 that setViewModel registers; another LiveData
        // registration needs a larger count.
        super(bindingComponent, root, 6);
        btnBack = root.findViewById(R.id.btnBack);
        layoutScroll = root.findViewById(R.id.layoutScroll);
        scrollView = root.findViewById(R.id.scrollView);
        layoutToolbar = root.findViewById(R.id.layoutToolbar);
        btnScanAddress = root.findViewById(R.id.btnScanAddress);
        btnConfirm = root.findViewById(R.id.btnConfirm);
        tvSelectCoin = root.findViewById(R.id.tvSelectCoin);
        tvHub = root.findViewById(R.id.tvHub);
        tvMemoTag = root.findViewById(R.id.tvMemoTag);
        txtPaste = root.findViewById(R.id.txtPaste);
        chipGrNetwork = root.findViewById(R.id.chipGrNetwork);
        tvNetwork = root.findViewById(R.id.tvNetwork);
        toggleTooltip = root.findViewById(R.id.toggleTooltip);
        inputCoin = root.findViewById(R.id.inputCoin);
        inputRecipientAddress = root.findViewById(R.id.inputRecipientAddress);
        inputRecipientName = root.findViewById(R.id.inputRecipientName);
        inputAddressOrigin = root.findViewById(R.id.inputAddressOrigin);
        inputMemo = root.findViewById(R.id.inputMemo);
        edtCoin = root.findViewById(R.id.edtCoin);
        edtRecipientAddress = root.findViewById(R.id.edtRecipientAddress);
        edtRecipientName = root.findViewById(R.id.edtRecipientName);
        edtAddressOrigin = root.findViewById(R.id.edtAddressOrigin);
        edtMemo = root.findViewById(R.id.edtMemo);
        // Both fields hold the one view found by R.id.edtMemo, so text written through
        // edtDestinationTag lands in the memo and is pushed to the view model's memo by its
        // watcher.
        edtDestinationTag = root.findViewById(R.id.edtMemo);
        edtPersonalWalletName = root.findViewById(R.id.edtPersonalWalletName);
    }

    @Nullable
    protected AddressBookViewModel mViewModel;

    /**
     * The form's fields write the address, the recipient and the memo into [viewModel]; the
     * recipient, memo and origin it holds are shown in them, and the save button is off while the
     * form is locked.
     */
    public void setViewModel(@Nullable AddressBookViewModel viewModel) {
        mViewModel = viewModel;
        // With null only the field is cleared: no watcher, registration or rebind follows, and
        // executeBindings then returns at once.
        if (viewModel == null) return;
        // Each watcher forwards the field's whole text after every edit; the address goes through
        // the view model's setter, the name and memo straight into their LiveData.
        watch(edtRecipientAddress, viewModel::setAddress);
        watch(edtRecipientName, text -> viewModel.getRecipientName().setValue(text));
        watch(edtMemo, text -> viewModel.getMemo().setValue(text));
        updateLiveDataRegistration(0, viewModel.getRecipientName());
        updateLiveDataRegistration(1, viewModel.getMemo());
        updateLiveDataRegistration(2, viewModel.getAddressOrigin());
        updateLiveDataRegistration(3, viewModel.isFormLocked());
        updateLiveDataRegistration(4, viewModel.getMemoRequired());
        updateLiveDataRegistration(5, viewModel.getSelectedCurrency());
        // Passes true, so the loaded list is marked as asked for by the user.
        tvSelectCoin.setOnClickListener(view -> viewModel.loadCurrency(true));
        requestRebind();
    }

    @Nullable
    public AddressBookViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only afterTextChanged forwards, so onText gets the finished text once per change, including
     * changes made by setText.
     */
    private static void watch(android.widget.EditText field, java.util.function.Consumer<String> onText) {
        field.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(android.text.Editable s) {
                onText.accept(s.toString());
            }
        });
    }

    /**
     * Null shows as an empty field. setText fires the watcher, which writes the LiveData, which
     * asks for a rebind that calls show again; with equal text that cycle ends here, and the
     * cursor stays where the user put it.
     */
    private static void show(android.widget.EditText field, @Nullable String value) {
        String text = value == null ? "" : value;
        if (!text.contentEquals(field.getText())) field.setText(text);
    }

    /** What the view model holds is shown again on each rebind. */
    @Override
    public boolean hasPendingBindings() {
        return true;
    }

    @Override
    protected void executeBindings() {
        AddressBookViewModel viewModel = mViewModel;
        if (viewModel == null) return;
        show(edtRecipientName, viewModel.getRecipientName().getValue());
        show(edtMemo, viewModel.getMemo().getValue());
        AddressItem origin = viewModel.getAddressOrigin().getValue();
        show(edtAddressOrigin, origin == null ? null : origin.getName());
        // No origin counts as not private, so the personal wallet name field stays hidden.
        boolean privateWallet = origin != null && origin.isPrivateWallet();
        edtPersonalWalletName.setVisibility(privateWallet ? View.VISIBLE : View.GONE);
        // A null lock value counts as unlocked, so the button is enabled unless the value is
        // exactly true.
        btnConfirm.setEnabled(!Boolean.TRUE.equals(viewModel.isFormLocked().getValue()));
        // Either the coin field or the select-coin placeholder shows, never both.
        boolean chosen = viewModel.getSelectedCurrency().getValue() != null;
        edtCoin.setVisibility(chosen ? View.VISIBLE : View.GONE);
        tvSelectCoin.setVisibility(chosen ? View.GONE : View.VISIBLE);
        String memo = viewModel.getMemo().getValue();
        // The memo box shows when a memo is required or one is already typed: required null with
        // memo "" hides it, required false with memo "12" shows it.
        inputMemo.setVisibility(Boolean.TRUE.equals(viewModel.getMemoRequired().getValue()) || (memo != null && !memo.isEmpty()) ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public static AddressBookAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil, which returns the concrete binding made for this
        // layout.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_address_book_add, root, attachToRoot);
    }
}
