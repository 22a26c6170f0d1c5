/*
 * Turns a one-argument function into a DataProducer. produce passes the producer scope to the
 * function and returns its result, and the continuation is never used.
 */
package com.valvirio.android;

import kotlinx.coroutines.channels.ProducerScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ProducerAdapter implements DataProducer {
   public final Function1 produceNewData;

   public ProducerAdapter(Function1 produceNewData) {
      super();
      this.produceNewData = produceNewData;
   }

   @Override
   public Object produce(ProducerScope scope, Continuation continuation) {
      return this.produceNewData.invoke(scope);
   }
}
