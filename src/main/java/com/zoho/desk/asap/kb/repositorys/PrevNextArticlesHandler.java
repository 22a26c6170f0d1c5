/*
 * Turns a response of previous and next articles into a window of at most five neighbouring
 * articles. Both lists are counted and then converted through Gson into one combined list, with
 * the previous articles first. A start index is chosen so the window keeps two previous articles
 * when more than two next ones exist, or ends at the last item when few next ones remain.
 * onSuccess gets the window and a load-more flag; neither callback runs when the combined list is
 * empty.
 */
package com.zoho.desk.asap.kb.repositorys;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.response.KBPrevNextArticlesList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PrevNextArticlesHandler implements ZDPortalCallback.KBPrevNextArticlesCallback {
   public final Function1 $onFailure;
   public final Function3 $onSuccess;
   public final KBAPIRepo this$0;

   public PrevNextArticlesHandler(KBAPIRepo repo, Function3 onSuccess, Function1 onFailure) {
      this.this$0 = repo;
      this.$onSuccess = onSuccess;
      this.$onFailure = onFailure;
   }

   @Override
   public void onArticlesDownloaded(KBPrevNextArticlesList prevNextList) {
      ArrayList totalArticles = new ArrayList();
      int previousLength;
      if (prevNextList != null && prevNextList.getPreviousArticles() != null) {
         previousLength = prevNextList.getPreviousArticles().size();
      } else {
         previousLength = 0;
      }

      int nextLength;
      if (prevNextList != null && prevNextList.getNextArticles() != null) {
         nextLength = prevNextList.getNextArticles().size();
      } else {
         nextLength = 0;
      }

      boolean manyPrevious = previousLength > 2;
      boolean hasMore = false;
      // start index of the window of at most five articles around the current one
      int start;
      if (manyPrevious) {
         if (nextLength > 2) {
            // For example, 4 previous and 3 next give start 2, so the window holds the last 2
            // previous and all 3 next.
            start = previousLength - 2;
         } else if (previousLength > 4) {
            // With at most two next articles, the window is pulled back to end at the last item: 6
            // previous and 1 next give start 6 - 4 = 2, covering indexes 2 to 6.
            start = previousLength - (5 - nextLength);
         } else {
            // With 3 or 4 previous and at most 2 next, the window starts at 0, so the trailing
            // next articles can fall outside the five; for example, 4 previous and 2 next drop the
            // last next.
            start = 0;
         }
      } else {
         start = 0;
      }

      if (prevNextList != null) {
         if (prevNextList.getPreviousArticles() != null) {
         totalArticles.addAll((Collection)this.this$0.gson.fromJson(this.this$0.gson.toJson(prevNextList.getPreviousArticles()), (new TypeToken<ArrayList<KBArticle>>() {
      }).getType()));
         }
         if (prevNextList.getNextArticles() != null) {
         totalArticles.addAll((Collection)this.this$0.gson.fromJson(this.this$0.gson.toJson(prevNextList.getNextArticles()), (new TypeToken<ArrayList<KBArticle>>() {
      }).getType()));
         }
      }

      ArrayList articles;
      // An empty combined list becomes null, so no callback runs and the caller hears nothing.
      if (totalArticles.isEmpty()) {
         articles = null;
      } else {
         articles = totalArticles;
      }

      if (articles != null) {
         Function3 onSuccess = this.$onSuccess;
         int end = start + 5;
         // end is capped at the list size, so fewer than five articles are passed when the lists
         // are short.
         List visibleArticles = articles.subList(start, end > articles.size() ? articles.size() : end);
         Intrinsics.checkNotNullExpressionValue(visibleArticles, "it.subList(n, if(n+5 > it.size) it.size else n+5)");
         // loadMore is true whenever the two lists together hold more than the five that can be
         // shown.
         if (previousLength + nextLength > 5) {
            hasMore = true;
         }

         Boolean loadMore = hasMore;
         Boolean byData = Boolean.FALSE;
         onSuccess.invoke(visibleArticles, loadMore, byData);
      }

   }

   @Override
   public void onException(ZDPortalException exception) {
      // A null exception is dropped without calling onFailure.
      if (exception != null) {
         this.$onFailure.invoke(exception);
      }

   }
}
