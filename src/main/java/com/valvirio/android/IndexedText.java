/*
 * Pairs an int index with a text and compares instances by index and by the text's string form, so
 * different CharSequence types holding the same characters count as equal.
 */
package com.valvirio.android;

import java.util.Arrays;

public class IndexedText {

  public final int index;
  public final CharSequence text;

  public IndexedText(int index, CharSequence text) {
    this.index = index;
    this.text = text;
  }

  public static String toStringOrNull(CharSequence cs) {
    return cs != null ? cs.toString() : null;
  }

  public int getIndex() {
    return index;
  }

  public CharSequence getText() {
    return text;
  }

  public final boolean contentEquals(CharSequence _text) {
    String text = toStringOrNull(this.text);
    String _textString = toStringOrNull(_text);
    // Two null texts are equal; a null on only one side gives false through the check below.
    if (text == null && _text == null) {
      return true;
    }
    return text != null && text.equals(_textString);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof IndexedText) {
      IndexedText a = (IndexedText) o;
      return index == a.index && contentEquals(a.text);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Hashes the string form so that a StringBuilder and a String both holding "ab" give the same
    // hash, as equals requires.
    return Arrays.hashCode(new Object[]{index, toStringOrNull(text)});
  }
}
