/*
 * Collects the add-bank-account screen's fourteen views by id at construction, for a subclass to
 * finish setting up. Each field is filled by findViewById on the root, which searches the whole
 * view tree beneath it. The class adds no binding logic of its own. Its subclass tags the root and
 * schedules the first pass, and it can only do so after this constructor has returned with every
 * field set.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_add_bank_account: the views that the code looks up or binds. */
public abstract class DialogAddBankAccountBinding extends ViewDataBinding {

    @NonNull public final android.view.View headerView;
    @NonNull public final android.widget.ImageView btnBack;
    @NonNull public final android.widget.ScrollView scrollView;
    @NonNull public final android.widget.LinearLayout layoutScroll;
    @NonNull public final android.widget.EditText edtBankCountry;
    @NonNull public final com.google.android.material.textfield.TextInputLayout layoutBankNameSelect;
    @NonNull public final android.widget.EditText edtBankNameSelect;
    @NonNull public final com.google.android.material.textfield.TextInputLayout layoutBankNameInput;
    @NonNull public final android.widget.EditText edtBankNameInput;
    @NonNull public final com.google.android.material.textfield.TextInputLayout layoutAccountNumber;
    @NonNull public final android.widget.EditText edtAccountNumber;
    @NonNull public final com.google.android.material.textfield.TextInputLayout layoutBeneficiaryName;
    @NonNull public final android.widget.EditText edtBeneficiaryName;
    @NonNull public final android.widget.Button btnConfirm;

    protected DialogAddBankAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable fields are watched.
        super(bindingComponent, root, 0);
        // findViewById takes its target type from the field. A view of another class under this id
        // fails with ClassCastException, and an id absent from the inflated layout leaves the
        // field null despite its annotation. The same holds for every lookup below.
        this.headerView = root.findViewById(com.valvirio.R.id.headerView);
        this.btnBack = root.findViewById(com.valvirio.R.id.btnBack);
        this.scrollView = root.findViewById(com.valvirio.R.id.scrollView);
        this.layoutScroll = root.findViewById(com.valvirio.R.id.layoutScroll);
        this.edtBankCountry = root.findViewById(com.valvirio.R.id.edtBankCountry);
        this.layoutBankNameSelect = root.findViewById(com.valvirio.R.id.layoutBankNameSelect);
        this.edtBankNameSelect = root.findViewById(com.valvirio.R.id.edtBankNameSelect);
        this.layoutBankNameInput = root.findViewById(com.valvirio.R.id.layoutBankNameInput);
        this.edtBankNameInput = root.findViewById(com.valvirio.R.id.edtBankNameInput);
        this.layoutAccountNumber = root.findViewById(com.valvirio.R.id.layoutAccountNumber);
        this.edtAccountNumber = root.findViewById(com.valvirio.R.id.edtAccountNumber);
        this.layoutBeneficiaryName = root.findViewById(com.valvirio.R.id.layoutBeneficiaryName);
        this.edtBeneficiaryName = root.findViewById(com.valvirio.R.id.edtBeneficiaryName);
        this.btnConfirm = root.findViewById(com.valvirio.R.id.btnConfirm);
    }

}
