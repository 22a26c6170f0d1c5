/*
 * Handles the response to an article text search. The returned articles are converted to local
 * article entities and inserted through the repository's article table. They then go to the
 * four-argument success function together with a load-more flag and the original query. Failures
 * are passed on unchanged to the failure function.
 */
package com.zoho.desk.asap.kb.repositorys;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ArticlesSearchHandler implements ZDPortalCallback.ArticlesCallback {
   public final String $query;
   public final Function1 $onFailure;
   public final Function4 $onSuccess;
   public final KBAPIRepo this$0;

   public ArticlesSearchHandler(KBAPIRepo repo, Function4 onSuccess, String query, Function1 onFailure) {
      this.this$0 = repo;
      this.$onSuccess = onSuccess;
      this.$query = query;
      this.$onFailure = onFailure;
   }

   @Override
   public void onArticlesDownloaded(KBArticlesList kbArticlesList) {
      Intrinsics.checkNotNullParameter(kbArticlesList, "kbArticlesList");
      ArrayList kbArticleEntities = new ArrayList();
      boolean loadMore = false;
      if (kbArticlesList.getData() != null) {
         Collection data = (Collection)kbArticlesList.getData();
         Intrinsics.checkNotNullExpressionValue(data, "kbArticlesList.data");
         if (!data.isEmpty()) {
            // Exactly 50 results is the page size set by the repository's shared parameters, so a
            // full page sets loadMore; 49 results leave it false.
            if (kbArticlesList.getData().size() == 50) {
               loadMore = true;
            }

            // Round-tripping the API list through the repository's Gson builds KBArticleEntity
            // objects by matching field names.
            String jsonData = this.this$0.gson.toJson(kbArticlesList.getData());
            ArrayList parsed = (ArrayList)this.this$0.gson.fromJson(jsonData, (new TypeToken<ArrayList<KBArticleEntity>>() {
            }).getType());
            Intrinsics.checkNotNullExpressionValue(parsed, "gsonObj.fromJson(\n      …ype\n                    )");
            kbArticleEntities = parsed;
            this.this$0.database.articlesDAO().insertKBArticles(kbArticleEntities);
         }
      }

      // Success also runs for null or empty data, with an empty list and loadMore false; the third
      // argument is always false and the query is handed back as given.
      this.$onSuccess.invoke(kbArticleEntities, loadMore, false, this.$query);
   }

   @Override
   public void onException(ZDPortalException exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      this.$onFailure.invoke(exception);
   }
}
