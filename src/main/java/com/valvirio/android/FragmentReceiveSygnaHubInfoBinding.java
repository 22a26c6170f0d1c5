/*
 * Finds the four text views of the Sygna Hub codes layout by id in the constructor, after
 * TradingBinding has been given the component and root. Nothing is bound to them, so callers set
 * the codes and handle the copy actions.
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

/** Views of fragment_receive_sygna_hub_info (the Sygna Hub codes). */
public abstract class FragmentReceiveSygnaHubInfoBinding extends TradingBinding {
    /**
     * Null if the layout has no view with this id; the same holds for the other three fields.
     */
    public final android.widget.TextView tvUserCode;
    public final android.widget.TextView tvVaspCode;
    public final android.widget.TextView btnCopyUserCode;
    public final android.widget.TextView btnCopyVaspCode;

    protected FragmentReceiveSygnaHubInfoBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvUserCode = root.findViewById(R.id.tvUserCode);
        tvVaspCode = root.findViewById(R.id.tvVaspCode);
        btnCopyUserCode = root.findViewById(R.id.btnCopyUserCode);
        btnCopyVaspCode = root.findViewById(R.id.btnCopyVaspCode);
    }

    @NonNull
    public static FragmentReceiveSygnaHubInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the trading module's R, and the result is cast to this abstract type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_receive_sygna_hub_info, root, attachToRoot);
    }
}
