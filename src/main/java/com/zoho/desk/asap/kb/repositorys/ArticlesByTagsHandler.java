/*
 * Turns a tag-search reply into article entities and hands them to the caller's callbacks. A
 * non-empty page goes to onSuccess with a more-pages flag, and an empty or missing one goes to
 * onFailure as error 104. A failed request is passed on unchanged.
 */
package com.zoho.desk.asap.kb.repositorys;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Callback for a tag-based article request. Results go only to the callbacks; this class makes no
 * database call.
 */
public final class ArticlesByTagsHandler implements ZDPortalCallback.ArticlesCallback {
   public final Function1 $onFailure;
   public final Function3 $onSuccess;
   public final KBAPIRepo this$0;

   public ArticlesByTagsHandler(KBAPIRepo repo, Function1 onFailure, Function3 onSuccess) {
      this.this$0 = repo;
      this.$onFailure = onFailure;
      this.$onSuccess = onSuccess;
   }

   @Override
   public void onArticlesDownloaded(KBArticlesList kbArticlesList) {
      Intrinsics.checkNotNullParameter(kbArticlesList, "kbArticlesList");
      // Copies the API articles into entities by serializing them with the repository's Gson and
      // parsing them back. Null data serializes to the text null.
      String jsonData = this.this$0.gson.toJson(kbArticlesList.getData());
      Intrinsics.checkNotNullExpressionValue(jsonData, "gsonObj.toJson(kbArticlesList.data)");
      ArrayList kbArticleEntities = (ArrayList)this.this$0.gson.fromJson(jsonData, (new TypeToken<ArrayList<KBArticleEntity>>() {
      }).getType());
      // Gson parses that null text back to null, so missing data ends up here as an empty list.
      if (kbArticleEntities == null) kbArticleEntities = new ArrayList();
      // This check comes after the replacement above, so it cannot fail.
      Intrinsics.checkNotNullExpressionValue(kbArticleEntities, "gsonObj.fromJson(\n      …{}.type\n                )");
      ArrayList articles;
      // An empty result is turned into null so that it takes the failure branch below.
      if (kbArticleEntities.size() > 0) {
         articles = kbArticleEntities;
      } else {
         articles = null;
      }

      if (articles != null) {
         Function3 onSuccess = this.$onSuccess;
         Boolean loadMore;
         // Exactly 50 items sets loadMore; 49 or fewer end paging.
         if (50 == articles.size()) {
            loadMore = Boolean.TRUE;
         } else {
            loadMore = Boolean.FALSE;
         }

         // The third argument is always FALSE here.
         onSuccess.invoke(articles, loadMore, Boolean.FALSE);
      } else if (kbArticleEntities.isEmpty()) {
         // Code 104 with "No data" is the same error CategoryArticlesHandler reports when a
         // category has no stored articles.
         ZDPortalException noData = new ZDPortalException(104, "No data");
         this.$onFailure.invoke(noData);
      }

   }

   @Override
   public void onException(ZDPortalException exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      // Forwarded as is; nothing is retried or cleared.
      this.$onFailure.invoke(exception);
   }
}
