/*
 * A kotlinx.serialization descriptor for array values: a list-like descriptor over the element
 * descriptor, with its serial name fixed to kotlin.Array.
 */
package com.valvirio.android;

import kotlinx.serialization.internal.ListLikeDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayDescriptor extends ListLikeDescriptor {
   public ArrayDescriptor(SerialDescriptor elementDesc) {
      super(elementDesc, null);
   }

   @Override
   public String getSerialName() {
      return "kotlin.Array";
   }
}
