package com.valvirio.android;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayDescriptor extends ElementListDescriptor {
   public ArrayDescriptor(SerialDescriptor elementDesc) {
      super(elementDesc, null);
   }

   @Override
   public String h() {
      return "kotlin.Array";
   }
}
