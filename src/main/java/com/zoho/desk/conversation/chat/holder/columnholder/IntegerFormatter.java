package com.zoho.desk.conversation.chat.holder.columnholder;

import kotlin.jvm.internal.Lambda;

import java.math.RoundingMode;
import java.text.NumberFormat;

import kotlin.jvm.functions.Function1;

// Formats a number as a whole number without grouping separators.
public final class IntegerFormatter extends Lambda implements Function1 {
  public static final IntegerFormatter INSTANCE = new IntegerFormatter();

  @Override
  public final Object invoke(Object data) {
    // data must be a Number, or the cast throws. The value is formatted as given, without
    // narrowing. Rounding is half-even: 2.5 gives "2" and 3.5 gives "4".
    Number it = (Number)data;
    NumberFormat format = NumberFormat.getIntegerInstance();
    format.setMaximumFractionDigits(0);
    format.setGroupingUsed(false);
    format.setRoundingMode(RoundingMode.HALF_EVEN);
    String formattedItem = format.format(it);
    return formattedItem.replace(",", "");
  }

  public IntegerFormatter() {
    super(1);
  }
}
