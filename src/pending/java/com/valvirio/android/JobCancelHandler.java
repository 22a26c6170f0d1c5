/*
 * A job node that links a child to its parent Job. When the parent's cancellation reaches this
 * handler, it cancels the child through cancelFromParent. A cancellation of the child is reported
 * upward through tryCancel, which returns the parent's answer.
 */
package com.valvirio.android;

import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.ChildHandle;
import kotlin.Unit;

import kotlinx.coroutines.Job;

public final class JobCancelHandler extends JobNode implements ChildHandle {
   public final ChildJobHandle continuation;

   public JobCancelHandler(ChildJobHandle continuation) {
      this.continuation = continuation;
   }

   @Override
   public boolean tryCancel(Throwable cause) {
      // Returns whatever the parent's onChildCancelled decides for this cause.
      return this.getJob().onChildCancelled(cause);
   }

   @Override
   public Job getParent() {
      return this.getJob();
   }

   /**
    * Handler entry point; the argument is treated as the cancellation cause and forwarded to
    * onCancel.
    */
   @Override
   public Object invoke(Object value) {
      this.onCancel((Throwable)value);
      return Unit.INSTANCE;
   }

   @Override
   public void onCancel(Throwable cause) {
      this.continuation.cancelFromParent(this.getJob());
   }
}
