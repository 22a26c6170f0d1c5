/*
 * Singleton subclass of SharedBase, constructed with a null argument; shared through INSTANCE.
 */
package com.valvirio.android;

public final class EmptyScope extends SharedBase {
   public static final EmptyScope INSTANCE = new EmptyScope();

   public EmptyScope() {
      super(null);
   }
}
