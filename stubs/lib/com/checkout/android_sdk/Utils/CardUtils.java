/* Stand-in for Checkout.com Frames (not served): card schemes by number, and the expiry check. */
package com.checkout.android_sdk.Utils;

import java.util.Calendar;

public class CardUtils {

    public enum Cards {
        VISA("^4", 3), MASTERCARD("^(5[1-5]|2[2-7])", 3), AMEX("^3[47]", 4), DISCOVER("^6(011|5)", 3),
        DINERSCLUB("^3(0[0-5]|[68])", 3), JCB("^35", 3), DEFAULT("", 3);

        public final String pattern;
        public final int cvvLength;

        Cards(String pattern, int cvvLength) {
            this.pattern = pattern;
            this.cvvLength = cvvLength;
        }
    }

    /** The scheme of [number] by its leading digits. */
    public static Cards getType(String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        for (Cards card : Cards.values()) {
            if (!card.pattern.isEmpty() && java.util.regex.Pattern.compile(card.pattern).matcher(digits).find()) return card;
        }
        return Cards.DEFAULT;
    }

    /** Whether the card (month, four-digit year) has not expired. */
    public static boolean isValidDate(String month, String year) {
        try {
            int m = Integer.parseInt(month);
            int y = Integer.parseInt(year);
            if (m < 1 || m > 12) return false;
            Calendar now = Calendar.getInstance();
            int thisYear = now.get(Calendar.YEAR);
            return y > thisYear || (y == thisYear && m >= now.get(Calendar.MONTH) + 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
