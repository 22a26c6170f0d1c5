/*
 * Connects the portal's feedback callback to two Kotlin function values. A posted feedback runs
 * the no-argument success function. An exception is checked for null and then handed unchanged to
 * the one-argument failure function.
 */
package com.zoho.desk.asap.kb.repositorys;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ArticleFeedbackAdapter implements ZDPortalCallback.ArticleFeedbackCallback {
   public final Function1 $onFailure;
   public final Function0 $onSuccess;

   public ArticleFeedbackAdapter(Function0 onSuccess, Function1 onFailure) {
      this.$onSuccess = onSuccess;
      this.$onFailure = onFailure;
   }

   @Override
   public void onException(ZDPortalException exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      this.$onFailure.invoke(exception);
   }

   @Override
   public void onFeedbackPosted() {
      this.$onSuccess.invoke();
   }
}
