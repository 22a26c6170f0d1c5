/*
 * A text view with no behaviour beyond AppCompatTextView: its layout override only delegates, and
 * the layout listener setter does nothing with its argument.
 */
package com.zoho.desk.conversation.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GCTextView extends AppCompatTextView {

    /**
     * Declared final, so subclasses cannot override layout handling.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public GCTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // The listener is accepted but not used.
    public void setOnLayoutListener(GCTextView.OnLayoutListener onLayoutListener) {
    }

    public interface OnLayoutListener {
    }
}
