package com.valvirio.android;

import android.view.View;

/** The app's binding adapters for views. */
public final class ImageBindingAdapter {
    private ImageBindingAdapter() {
    }

    /** Shows [view] when [visible], else takes it out of the layout. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** [value] (a number or its text) as a decimal; not a number → 0. */
    public static java.math.BigDecimal parseBigDecimal(Object value) {
        return TradeSupportKt.toDecimal(value);
    }

    public static java.math.BigDecimal toBigDecimal(Object value) {
        return TradeSupportKt.toDecimal(value);
    }

    /** Puts [value] on the clipboard under [label]. */
    public static void copyText(android.content.Context context, String label, String value) {
        WalletViewSupportKt.copyText(context, label, value);
    }

    /** Shows [image]: a drawable resource id, a URL or a bitmap. */
    public static void setImage(android.widget.ImageView view, Object image) {
        if (image instanceof Integer) {
            if ((Integer) image != 0) view.setImageResource((Integer) image);
        } else if (image instanceof String) {
            setImageUrl(view, (String) image);
        } else if (image instanceof android.graphics.Bitmap) {
            view.setImageBitmap((android.graphics.Bitmap) image);
        }
    }

    public static void setImageUrl(android.widget.ImageView view, String url) {
        if (url != null && !url.isEmpty()) ScreenHelpersKt.loadImage(view, url);
    }

    /** Shows the image at [url], or [placeholder] while it loads and when there is none. */
    public static void load(android.widget.ImageView view, String url, int placeholder) {
        view.setImageResource(placeholder);
        setImageUrl(view, url);
    }

    public static void loadImage(android.widget.ImageView view, String url) {
        setImageUrl(view, url);
    }

    public static void bindImage(android.widget.ImageView view, String url) {
        setImageUrl(view, url);
    }

    public static void setImageBitmap(android.widget.ImageView view, android.graphics.Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    public static void loadBitmap(android.widget.ImageView view, android.graphics.Bitmap bitmap) {
        setImageBitmap(view, bitmap);
    }

    public static void setText(android.widget.TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void bindText(android.widget.TextView view, CharSequence text) {
        view.setText(text);
    }

    /** Shows the HTML [html] in [view]. */
    public static void setHtml(android.widget.TextView view, String html) {
        WalletViewSupportKt.setHtmlText(view, html);
    }

    public static void setFormattedText(android.widget.TextView view, String html) {
        WalletViewSupportKt.setHtmlText(view, html);
    }
}
