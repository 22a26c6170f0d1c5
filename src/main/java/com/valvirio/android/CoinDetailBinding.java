/*
 * Binding for the native coin detail screen that extends TradingBinding. Its constructor finds
 * each view by id under the root instead of receiving the views as parameters. Subclasses
 * implement setFragment and setViewModel for the layout's two variables, which are held in the
 * protected mFragment and mViewModel fields.
 */
package com.valvirio.android;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirio.android.mvvm.view.custom.DisableNoteView;
import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_new_coin_details (the native coin detail) and its bound view model. */
public abstract class CoinDetailBinding extends TradingBinding {
    /**
     * None of these fields is marked NonNull, because a findViewById that matches no view under
     * root leaves its field null.
     */
    public final ImageView ivBack;
    public final ImageView ivCoin;
    public final TextView tvCoinName;
    public final ImageView ivShare;
    public final ImageView ivAlert;
    public final ImageView ivFavorite;
    public final TextView tvPrice;
    public final TextView tvCurrencyName;
    public final ImageView ivChangeCurrency;
    public final WebView wvChart;
    public final TextView tvCryptoBalance;
    public final TextView tvFiatBalance;
    public final TextView tvSend;
    public final TextView tvReceive;
    public final TextView btnTrading;
    public final View cvDCA;
    public final DisableNoteView dnvNote;
    public final LinearLayout llAnnoucement;
    public final TextView tvSellTitle;
    public final TextView tvFullyDilutedTitle;
    public final TextView tvSupplyTitle;
    public final TextView tvAboutTitle;
    public final TextView tvAbout;
    public final TextView tvReadMore;
    public final ShimmerFrameLayout shimmerLayout;
    public final Group grLoading;

    /**
     * Both variables are nullable and stay null until the matching setter is called.
     */
    @Nullable
    protected Fragment mFragment;

    @Nullable
    protected CoinDetailViewModel mViewModel;

    protected CoinDetailBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // All ids come from com.valvirio.trading.R, and findViewById searches the whole hierarchy
        // under root. If a layout lacks an id, that field is null for the lifetime of the binding
        // because it cannot be reassigned.
        ivBack = root.findViewById(R.id.ivBack);
        ivCoin = root.findViewById(R.id.ivCoin);
        tvCoinName = root.findViewById(R.id.tvCoinName);
        ivShare = root.findViewById(R.id.ivShare);
        ivAlert = root.findViewById(R.id.ivAlert);
        ivFavorite = root.findViewById(R.id.ivFavorite);
        tvPrice = root.findViewById(R.id.tvPrice);
        tvCurrencyName = root.findViewById(R.id.tvCurrencyName);
        ivChangeCurrency = root.findViewById(R.id.ivChangeCurrency);
        wvChart = root.findViewById(R.id.wvChart);
        tvCryptoBalance = root.findViewById(R.id.tvCryptoBalance);
        tvFiatBalance = root.findViewById(R.id.tvFiatBalance);
        tvSend = root.findViewById(R.id.tvSend);
        tvReceive = root.findViewById(R.id.tvReceive);
        btnTrading = root.findViewById(R.id.btnTrading);
        // Typed as a plain View, so any kind of view that carries this id can be bound here.
        cvDCA = root.findViewById(R.id.cvDCA);
        dnvNote = root.findViewById(R.id.dnvNote);
        llAnnoucement = root.findViewById(R.id.llAnnoucement);
        tvSellTitle = root.findViewById(R.id.tvSellTitle);
        tvFullyDilutedTitle = root.findViewById(R.id.tvFullyDilutedTitle);
        tvSupplyTitle = root.findViewById(R.id.tvSupplyTitle);
        tvAboutTitle = root.findViewById(R.id.tvAboutTitle);
        tvAbout = root.findViewById(R.id.tvAbout);
        tvReadMore = root.findViewById(R.id.tvReadMore);
        shimmerLayout = root.findViewById(R.id.shimmerLayout);
        grLoading = root.findViewById(R.id.grLoading);
    }

    /**
     * Abstract, so how the fragment is stored and bound is left to the subclass.
     */
    public abstract void setFragment(@Nullable Fragment fragment);

    public abstract void setViewModel(@Nullable CoinDetailViewModel viewModel);
}
