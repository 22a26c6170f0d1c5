/*
 * Wraps one mutable float in a serializable holder whose text form is just the number.
 */
package com.valvirio.android;

import java.io.Serializable;

public final class FloatValue2 implements Serializable {
  public float value;

  @Override
  public String toString() {
    return String.valueOf(this.value);
  }
}
