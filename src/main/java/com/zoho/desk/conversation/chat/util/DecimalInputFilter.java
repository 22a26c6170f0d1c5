/*
 * Input filter that accepts an edit only if the resulting text still looks like a signed decimal
 * number, with a cap on how many digits follow the point.
 */
package com.zoho.desk.conversation.chat.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DecimalInputFilter implements InputFilter {

    public final Pattern mPattern;

    public DecimalInputFilter(Integer maxDecimalPlaces) {
        // Allows an optional minus and up to 100 integer digits, plus a fraction of up to
        // maxDecimalPlaces digits (100 when null), or empty text, or a lone point. With 2 places,
        // "12.34" passes and "12.345" does not.
        Pattern pattern = Pattern.compile("-?[0-9]{0," + 100 + "}+((\\.[0-9]{0," + (maxDecimalPlaces == null ? 100 : maxDecimalPlaces.intValue()) + "})?)||(\\.)?");
        mPattern = pattern;
    }

    @Override 
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit, so the whole result is checked rather
        // than only the inserted part.
        String newVal = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        Matcher matcher = mPattern.matcher(newVal);
        if (matcher.matches()) {
            return null;
        }
        // A rejected deletion has empty source. Returning the removed span puts it back, which
        // cancels the deletion.
        if (TextUtils.isEmpty(source)) {
            return dest.subSequence(dstart, dend);
        }
        // A rejected insertion is replaced by nothing, so the typed text is dropped.
        return "";
    }
}
