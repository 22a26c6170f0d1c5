/*
 * Gives typed access to the bank deposit layout's views: the deposit code and its copy button, and
 * a bank section with a container for bank rows. It also holds two notes, each made of a
 * LinearLayout row, an icon and a value text. The mapper's concrete subclass supplies the views
 * through the protected constructor. inflate builds the binding from the wallet module's layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A deposit to the exchange's banks: the banks, the deposit code and the notes. */
public abstract class RequestDepositToBankBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView depositCodeText;
    @NonNull
    public final android.widget.Button copyDepositCodeButton;
    @NonNull
    public final android.widget.LinearLayout bankSection;
    @NonNull
    public final android.widget.LinearLayout bankDetailsContainer;
    /**
     * The importance note and the help tip share one shape: a LinearLayout row, an ImageView in it
     * and a TextView that holds the note's value. Code that changes one note usually needs the
     * matching field of the other.
     */
    @NonNull
    public final android.widget.LinearLayout importanceNoteToggle;
    @NonNull
    public final android.widget.ImageView importanceNoteIcon;
    @NonNull
    public final android.widget.TextView txtImportanceNoteValue;
    @NonNull
    public final android.widget.LinearLayout helpTipToggle;
    @NonNull
    public final android.widget.ImageView helpTipIcon;
    @NonNull
    public final android.widget.TextView txtHelpTipValue;

    protected RequestDepositToBankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView depositCodeText
        , android.widget.Button copyDepositCodeButton
        , android.widget.LinearLayout bankSection
        , android.widget.LinearLayout bankDetailsContainer
        , android.widget.LinearLayout importanceNoteToggle
        , android.widget.ImageView importanceNoteIcon
        , android.widget.TextView txtImportanceNoteValue
        , android.widget.LinearLayout helpTipToggle
        , android.widget.ImageView helpTipIcon
        , android.widget.TextView txtHelpTipValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.depositCodeText = depositCodeText;
        this.copyDepositCodeButton = copyDepositCodeButton;
        this.bankSection = bankSection;
        this.bankDetailsContainer = bankDetailsContainer;
        this.importanceNoteToggle = importanceNoteToggle;
        this.importanceNoteIcon = importanceNoteIcon;
        this.txtImportanceNoteValue = txtImportanceNoteValue;
        this.helpTipToggle = helpTipToggle;
        this.helpTipIcon = helpTipIcon;
        this.txtHelpTipValue = txtHelpTipValue;
    }

    @NonNull
    public static RequestDepositToBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters to the inflated view. With
        // true, the view is also added to root. With a null root, no parent parameters apply.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.activity_request_deposit_to_bank, root, attachToRoot);
    }
}
