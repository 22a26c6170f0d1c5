/*
 * Handles one downloaded page of a category's articles. The page is converted to local article
 * entities and written to the article table. The category's stored articles are then read back for
 * the current locale, and that result decides between a "No data" failure and a success with a
 * load-more flag. When the request fails, a first-page request may clear the category's stored
 * articles before the failure function runs.
 */
package com.zoho.desk.asap.kb.repositorys;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.utils.KBArticleUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CategoryArticlesHandler implements ZDPortalCallback.ArticlesCallback {
   /**
    * Holds the from offset of the request, which KBAPIRepo.getArticles passes in here, so 1 means
    * the list starts at its first item.
    */
   public final int $page;
   public final String $categoryId;
   public final Function1 $onFailure;
   public final Function3 $onSuccess;
   public final KBAPIRepo this$0;

   public CategoryArticlesHandler(KBAPIRepo repo, int page, String categoryId, Function1 onFailure, Function3 onSuccess) {
      this.this$0 = repo;
      this.$page = page;
      this.$categoryId = categoryId;
      this.$onFailure = onFailure;
      this.$onSuccess = onSuccess;
   }

   @Override
   public void onArticlesDownloaded(KBArticlesList kbArticlesList) {
      Intrinsics.checkNotNullParameter(kbArticlesList, "kbArticlesList");
      // Round-tripping through the repository's Gson turns the API article objects into
      // KBArticleEntity objects.
      String jsonData = this.this$0.gson.toJson(kbArticlesList.getData());
      Intrinsics.checkNotNullExpressionValue(jsonData, "gsonObj.toJson(kbArticlesList.data)");
      ArrayList kbArticleEntities = (ArrayList)this.this$0.gson.fromJson(jsonData, (new TypeToken<ArrayList<KBArticleEntity>>() {
      }).getType());
      // A null parse, as when the response data is null, becomes an empty list, so the DAO calls
      // below never get null.
      if (kbArticleEntities == null) kbArticleEntities = new ArrayList();
      Intrinsics.checkNotNullExpressionValue(kbArticleEntities, "gsonObj.fromJson(\n      …{}.type\n                )");
      // Page 1 replaces the category's stored articles; later pages are added to them.
      if (this.$page == 1) {
         this.this$0.database.articlesDAO().replaceArticlesOfCategory(this.$categoryId, kbArticleEntities);
      } else {
         this.this$0.database.articlesDAO().insertKBArticles(kbArticleEntities);
      }

      com.zoho.desk.asap.kb.localdata.KBArticleDAO articleDao = this.this$0.database.articlesDAO();
      KBArticleUtil kbaUtil = KBArticleUtil.instance;
      if (kbaUtil == null) {
         kbaUtil = new KBArticleUtil();
         KBArticleUtil.instance = kbaUtil;
      }
      // The stored rows are read back with the same locale that the request used, so the check
      // below sees what the table now holds for this category.
      List storedArticles = articleDao.getArticlesOfCategory(this.$categoryId, kbaUtil.getLocale(this.this$0.context));
      // Execution stops after this failure, so onSuccess is not invoked below.
      if (storedArticles.isEmpty()) {
         ZDPortalException noData = new ZDPortalException(104, "No data");
         this.$onFailure.invoke(noData);
         return;
      }

      Function3 onSuccess = this.$onSuccess;
      Boolean loadMore;
      // loadMore is true only when the stored count minus (page - 1) is exactly 50. For example,
      // page 1 with 50 stored gives 50 - 0 = 50, which is true. Page 51 with 100 stored gives 100
      // - 50 = 50, also true. Page 1 with 30 stored gives false.
      if (!storedArticles.isEmpty() && storedArticles.size() - (this.$page - 1) == 50) {
         loadMore = Boolean.TRUE;
      } else {
         loadMore = Boolean.FALSE;
      }

      // The list handed on is the freshly downloaded page, not the stored list read back above.
      onSuccess.invoke(kbArticleEntities, loadMore, Boolean.FALSE);
   }

   @Override
   public void onException(ZDPortalException exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      // Only a page-1 failure with a code other than 101 deletes the stored articles of $categoryId; failures on
      // later pages leave stored data alone.
      if (this.$page == 1 && exception.getErrorCode() != 101) {
         this.this$0.database.articlesDAO().deleteArticlesOfCategory(this.$categoryId);
      }

      this.$onFailure.invoke(exception);
   }
}
