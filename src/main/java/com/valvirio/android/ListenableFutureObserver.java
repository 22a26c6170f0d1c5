/*
 * A Runnable that resumes a Kotlin cancellable continuation with the outcome of a Guava
 * ListenableFuture. If the future was cancelled, the continuation is cancelled. A normal value
 * resumes it with success. An ExecutionException resumes it with a failure built from the cause
 * that CauseExtractor returns.
 */
package com.valvirio.android;

import kotlinx.coroutines.CancellableContinuation;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ListenableFutureObserver implements Runnable {
   public final ListenableFuture futureToObserve;
   public final CancellableContinuation continuation;

   public ListenableFutureObserver(ListenableFuture futureToObserve, CancellableContinuation continuation) {
      super();
      this.futureToObserve = futureToObserve;
      this.continuation = continuation;
   }

   public void run() {
      if (this.futureToObserve.isCancelled()) {
         this.continuation.cancel(null);
      } else {
         try {
            Continuation target = this.continuation;
            // getUninterruptibly blocks until the future is done and ignores interrupts; when run
            // after completion, it returns at once.
            target.resumeWith(Result.wrap(Uninterruptibles.getUninterruptibly(this.futureToObserve)));
         } catch (ExecutionException executionException) {
            Continuation target = this.continuation;
            // The continuation fails with the extracted cause rather than with the wrapping
            // ExecutionException.
            Throwable cause = CauseExtractor.extract(executionException);
            target.resumeWith(Result.wrap(ResultKt.createFailure(cause)));
         }

      }
   }
}
