/*
 * Holds the views of the wallet module's tool-tip bottom sheet: a back button, a title, the text,
 * and a WebView for a page opened from it. The references are fixed in the constructor. inflate
 * builds the binding for fragment_bottom_match_move_tool_tip through DataBindingUtil.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A tool tip: its title and text, or the page a link of it opened. */
public abstract class MatchMoveToolTipBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ibBack;
    @NonNull
    public final android.widget.TextView txtTitle;
    @NonNull
    public final android.widget.TextView txtContent;
    /**
     * The binding sets no visibility on any of these views, so whoever holds it decides whether
     * the text or the page shows.
     */
    @NonNull
    public final android.webkit.WebView webView;

    protected MatchMoveToolTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ibBack
        , android.widget.TextView txtTitle
        , android.widget.TextView txtContent
        , android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibBack = ibBack;
        this.txtTitle = txtTitle;
        this.txtContent = txtContent;
        this.webView = webView;
    }

    @NonNull
    public static MatchMoveToolTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_bottom_match_move_tool_tip, root, attachToRoot);
    }
}
