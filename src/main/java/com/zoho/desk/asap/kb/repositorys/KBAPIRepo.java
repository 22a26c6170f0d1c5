/*
 * Fetches knowledge base data from the portal API and keeps the local article and category tables
 * in step with it. Category trees go from getCategoryTree through the network callback into
 * syncCategories. That method reconciles or replaces the stored rows and then rereads them by
 * locale. Article lists go out with shared parameters and come back through the handler classes,
 * which store the entities and report a load-more flag. The KBArticleUtil singleton supplies the
 * locale for every request and local read, and one repository instance is shared through the
 * Factory.
 */
package com.zoho.desk.asap.kb.repositorys;

import android.content.Context;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZDPortalKBAPI;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.response.KBCategoriesList;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.api.repositorys.ArticlesSearchByTagRequest;
import com.zoho.desk.asap.api.repositorys.GetPrevNextArticlesRepository;
import com.zoho.desk.asap.api.repositorys.KnowledgeBaseRepository;
import com.zoho.desk.asap.api.repositorys.SearchArticlesRepository;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase;
import com.zoho.desk.asap.kb.utils.KBArticleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class KBAPIRepo {

	/**
	 * Holds the shared repository, created on the first Factory.getInstance call and returned by
	 * every later call.
	 */
	public static KBAPIRepo instance = null;
	public final Context context;
	/**
	 * The handler classes in this package use database and gson directly to store what they
	 * download.
	 */
	public com.zoho.desk.asap.kb.localdata.DeskKBDatabase database;
	public ZohoDeskPrefUtil prefUtil;
	public Gson gson;

	public KBAPIRepo(Context context) {
		this.context = context;
		// The database and preference helpers come from their own getInstance calls with the same
		// Context.
		this.database = DeskKBDatabase.getInstance(context);
		this.prefUtil = ZohoDeskPrefUtil.getInstance(context);
		this.gson = new Gson();
	}

	/**
	 * Writes a downloaded category list into the category table and then reports to the callbacks.
	 * When b is true, the list is inserted as it is and handed straight to onSuccess. Otherwise
	 * the stored rows are reconciled with the download and the categories are reread. byData is
	 * only passed through to onSuccess.
	 */
	public static final void syncCategories(KBAPIRepo repo, String categoryId, KBCategory category, KBCategoriesList kbCategoriesList, Function3<? super List<KBCategoryEntitiy>, ? super Boolean, ? super Boolean, Unit> onSuccess, Function1<? super ZDPortalException, Unit> onFailure, boolean b, boolean byData) {
		// A null list, null data and an empty data list all take the else branches at the end.
		if (kbCategoriesList != null && kbCategoriesList.getData() != null && !kbCategoriesList.getData().isEmpty()) {
			DeskKBDatabase database = repo.database;
			// getCategoryEntities is given the parent categoryId, the API categories, an empty
			// list to fill and 0; its result is the list that every write below uses.
			List<KBCategoryEntitiy> totalList = database.getCategoryEntities(categoryId, kbCategoriesList.getData(), new ArrayList<KBCategoryEntitiy>(), 0);

			if(b){
				database.categoriesDAO().insertKBCategories(totalList);
			}else {
				// This snapshot of the stored tree is taken before any write, so both comparisons
				// below see the rows as they were.
				List<KBCategoryEntitiy> existingCategories = database.categoriesDAO().getCategoriesOfTree(categoryId);
				ArrayList<KBCategoryEntitiy> deletedCategory = new ArrayList<KBCategoryEntitiy>();
				for (KBCategoryEntitiy existingCategory : existingCategories) {
					// isDeleted turns true when the stored category's id is found in the download;
					// only rows left false are collected for deletion.
					boolean isDeleted = false;
					for (int i = 0; i < totalList.size(); i++) {
						totalList.get(i).setRootCategId(categoryId);
						if (existingCategory.getId() != null && existingCategory.getId().equals(totalList.get(i).getId())){
							isDeleted = true;
						}
					}
					if (!isDeleted){
						deletedCategory.add(existingCategory);
					}
				}
				// An empty categoryId is the root level. Here rows are matched by id: matches are
				// updated, new ids are inserted and stored ids missing from the download are
				// deleted.
				if(TextUtils.isEmpty(categoryId)){
					ArrayList<KBCategoryEntitiy> newCategories = new ArrayList<KBCategoryEntitiy>();
					ArrayList<KBCategoryEntitiy> updateCategories = new ArrayList<KBCategoryEntitiy>();
					for (KBCategoryEntitiy totalItem :
							totalList) {
						boolean isNewCategory = false;
						KBCategoryEntitiy newCat = null;
						for (int i = 0; i < existingCategories.size(); i++) {
							if (totalItem.getId() != null && totalItem.getId().equals(existingCategories.get(i).getId())) {
								isNewCategory = true;
								newCat = existingCategories.get(i);
							}
						}
						if (isNewCategory) {
							// Reusing the stored rowId keeps the row identity of the matched
							// category for the update.
							totalItem.setRowId(newCat.getRowId());
							updateCategories.add(totalItem);
						} else {
							newCategories.add(totalItem);
						}
					}
					database.categoriesDAO().deleteKBCategories(deletedCategory);
					database.categoriesDAO().insertKBCategories(newCategories);
					database.categoriesDAO().updateKBCategories(updateCategories);
				}else{
					// Below the root, the whole stored tree is cleared and rewritten from the
					// download.
					database.categoriesDAO().deleteCategoriesOfTree(categoryId);
					try {
						database.categoriesDAO().insertKBCategories(totalList);
					}catch (Exception e){
						try {
							if(category!=null){
								ArrayList<KBCategoryEntitiy> rootCat = new ArrayList<KBCategoryEntitiy>();
								rootCat.add(database.gson.fromJson(database.gson.toJson(category), KBCategoryEntitiy.class));
								database.categoriesDAO().insertKBCategories(rootCat);
							}
							database.categoriesDAO().insertKBCategories(totalList);
						}catch (Exception e1){
						}
					}

				}

				// For a non-root categoryId, each stored child missing from the download has its
				// id passed to database.articlesDAO().deleteArticlesOfCategory.
				if(!TextUtils.isEmpty(categoryId)) {
					ArrayList<KBCategoryEntitiy> deletedCategory2 = new ArrayList<KBCategoryEntitiy>();
					for (KBCategoryEntitiy existingCategory : existingCategories) {
						boolean isDeleted = false;
						for (int i = 0; i < totalList.size(); i++) {
							if (existingCategory.getId() != null && existingCategory.getId().equals(totalList.get(i).getId())) {
								isDeleted = true;
								break;
							}
						}
						if (!isDeleted) {
							deletedCategory2.add(existingCategory);
						}
					}
					for (KBCategoryEntitiy deletedCategory1 : deletedCategory2) {
						database.articlesDAO().deleteArticlesOfCategory(deletedCategory1.getId());
					}
				}
			}

			// When b is true, the downloaded list goes straight to onSuccess and the reread is
			// skipped; when b is false, control falls through to the reread.
			if(b){
				onSuccess.invoke(totalList, Boolean.FALSE, byData);
				return;
			}
		} else if(TextUtils.isEmpty(categoryId)){
			// No categories came back for the root, so the stored root categories are deleted
			// before the reread.
			repo.database.categoriesDAO().deleteRootCategories();
		}else {
			// No children came back for this category, so its stored tree is deleted before the
			// reread.
			repo.database.categoriesDAO().deleteCategoriesOfTree(categoryId);
		}

		com.zoho.desk.asap.kb.localdata.KBCategoryDAO kbc = repo.database.categoriesDAO();
		KBArticleUtil kbaUtil = KBArticleUtil.instance;
		if (kbaUtil == null) {
			kbaUtil = new KBArticleUtil();
			KBArticleUtil.instance = kbaUtil;
		}
		// The reread is keyed by categoryId and kbaUtil.getLocale(context). An empty result becomes error
		// 104 "No data" rather than an empty success.
		List<KBCategoryEntitiy> newCategories = kbc.getCategories(categoryId, kbaUtil.getLocale(repo.context));
		Intrinsics.checkNotNullExpressionValue(newCategories,"kbDatabase.deskKBDAO().g…t\n            )\n        )");
		if (newCategories.isEmpty()) {
			ZDPortalException zdPortalException = new ZDPortalException(104, "No data");
			onFailure.invoke(zdPortalException);
			return;
		}
		onSuccess.invoke(newCategories, Boolean.FALSE, byData);
	}

	/**
	 * Fetches one page of articles. A null categoryId adds no category filter. With limit 5,
	 * "recentArticles" and "popularArticles" are answered from the util's recentArticles or popularArticles by categoryId when a
	 * non-empty list is there, and those are refilled from successful responses.
	 */
	public final void getArticlesWithSortBy(String categoryId, int from, int limit, String articlesType, Function3<? super List<KBArticleEntity>, ? super Boolean, ? super Boolean, Unit> onSuccess, Function1<? super ZDPortalException, Unit> onFailure) {
		// articlesType and both callbacks must be non-null; categoryId may be null.
		Intrinsics.checkNotNullParameter(articlesType, "articleType");
		Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
		Intrinsics.checkNotNullParameter(onFailure, "onFailure");

		// Every type other than popularArticles sorts newest first by -createdTime;
		// popularArticles sorts by -likeCount.
		String sortBy = !Intrinsics.areEqual(articlesType, "popularArticles") ? "-createdTime" : "-likeCount";

		if (limit == 5) {
			if (Intrinsics.areEqual(articlesType, "recentArticles")) {
				KBArticleUtil m = KBArticleUtil.instance;
				if (m == null) {
					m = new KBArticleUtil();
					KBArticleUtil.instance = m;
				}
				ArrayList articles = (ArrayList) m.recentArticles.get(categoryId);
				if(articles != null && !articles.isEmpty()){
					onSuccess.invoke((List<KBArticleEntity>) articles, Boolean.FALSE, Boolean.FALSE);
					return;
				}
			} else if (Intrinsics.areEqual(articlesType, "popularArticles")) {
				KBArticleUtil m = KBArticleUtil.instance;
				if (m == null) {
					m = new KBArticleUtil();
					KBArticleUtil.instance = m;
				}
				ArrayList articles = (ArrayList) m.popularArticles.get(categoryId);
				if(articles != null && !articles.isEmpty()){
					onSuccess.invoke((List<KBArticleEntity>) articles, Boolean.FALSE, Boolean.FALSE);
					return;
				}
			}
		}

		HashMap<String, String> articlesParams = new HashMap();
		articlesParams.put("from", String.valueOf(from));
		articlesParams.put("limit", String.valueOf(limit));
		KBArticleUtil localutil = KBArticleUtil.instance;
		if (localutil == null) {
			localutil = new KBArticleUtil();
			KBArticleUtil.instance = localutil;
		}
		articlesParams.put("locale", localutil.getLocale(context));
		articlesParams.put("sortBy", sortBy);
		articlesParams.put("includeChildCategoryArticles", "true");

		if (categoryId != null) {
			articlesParams.put("categoryId", categoryId);
		}

		ZDPortalKBAPI.getArticlesList(new ZDPortalCallback.ArticlesCallback() {
			@Override
			public void onArticlesDownloaded(KBArticlesList kbArticlesList) {
				Intrinsics.checkNotNullParameter(kbArticlesList, "kbArticlesList");
				if (kbArticlesList.getData() != null && !kbArticlesList.getData().isEmpty()) {
					// Round-tripping through gson turns the API article objects into
					// KBArticleEntity objects by field name.
					String jsonData = gson.toJson(kbArticlesList.getData());
					ArrayList articlesEntity = gson.fromJson(jsonData, (new TypeToken<ArrayList<KBArticleEntity>>() {
					}).getType());
					Intrinsics.checkNotNullExpressionValue(articlesEntity,  "gsonObj.fromJson(\n      …ype\n                    )");
					// Only five-item requests of the two cached types refresh the util's maps,
					// keyed by categoryId.
					if (limit == 5) {
						if (Intrinsics.areEqual(articlesType, "recentArticles")) {
							if(categoryId != null) {
								KBArticleUtil m = KBArticleUtil.instance;
								if (m == null) {
									m = new KBArticleUtil();
									KBArticleUtil.instance = m;
								}
								m.recentArticles.put(categoryId, articlesEntity);
							}
						} else if (Intrinsics.areEqual(articlesType, "popularArticles")) {
							if(categoryId != null) {
								KBArticleUtil m = KBArticleUtil.instance;
								if (m == null) {
									m = new KBArticleUtil();
									KBArticleUtil.instance = m;
								}
								m.popularArticles.put(categoryId, articlesEntity);
							}
						}
					}
					// loadMore is false for limit 5 and otherwise true only for a full page. For
					// example, limit 10 returning 10 articles gives true, while returning 7 gives
					// false.
					onSuccess.invoke((List<KBArticleEntity>) articlesEntity, limit == 5 || articlesEntity.size() != limit ? Boolean.FALSE : Boolean.TRUE,  Boolean.FALSE);
				}else{
					// An empty or null page is reported as failure 104 rather than as an empty
					// success.
					ZDPortalException zdPortalException = new ZDPortalException(104, "No data");
					onFailure.invoke(zdPortalException);
				}
			}

			@Override
			public void onException(ZDPortalException exception) {
				Intrinsics.checkNotNullParameter(exception, "exception");
				onFailure.invoke(exception);
			}

		}, articlesParams);
	}

	/**
	 * Serves the stored categories for categoryId in the current locale. When the table has none,
	 * b true returns without any callback, and b false reports failure 104.
	 */
	public final void getCachedArticles(String categoryId, Function3<? super List<KBCategoryEntitiy>, ? super Boolean, ? super Boolean, Unit> onSuccess, Function1<? super ZDPortalException, Unit> onFailure, boolean b, boolean byData) {

		com.zoho.desk.asap.kb.localdata.KBCategoryDAO kbc = database.categoriesDAO();
		KBArticleUtil kbaUtil = KBArticleUtil.instance;
		if (kbaUtil == null) {
			kbaUtil = new KBArticleUtil();
			KBArticleUtil.instance = kbaUtil;
		}
		List<KBCategoryEntitiy> newCategories = kbc.getCategories(categoryId, kbaUtil.getLocale(context));
		Intrinsics.checkNotNullExpressionValue(newCategories,"kbDatabase.deskKBDAO().g…ToSend(context)\n        )");
		if (newCategories.isEmpty()) {
			if(!b) {
				ZDPortalException zdPortalException = new ZDPortalException(104, "No data");
				onFailure.invoke(zdPortalException);
			}
			return;
		}
		// b is passed as the second argument. When called from getCategoryTree, true means that a
		// network request follows this cached answer.
		onSuccess.invoke(newCategories, b, byData);
	}

	/**
	 * Answers from the cache first. Only when b is true does it then request the tree and sync it,
	 * so onSuccess can run twice: once with cached rows and once after the sync.
	 */
	public final void getCategoryTree(String categoryId,  boolean b, Function3<? super List<KBCategoryEntitiy>, ? super Boolean, ? super Boolean, Unit> onSuccess, Function1<? super ZDPortalException, Unit> onFailure){
		Intrinsics.checkNotNullParameter(categoryId, "categoryId");
		Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
		Intrinsics.checkNotNullParameter(onFailure, "onFailure");

		getCachedArticles(categoryId, onSuccess, onFailure, b, Boolean.FALSE);

		HashMap<String, String> categoryParams = new HashMap();
		KBArticleUtil kbaUtil = KBArticleUtil.instance;
		if (kbaUtil == null) {
			kbaUtil = new KBArticleUtil();
			KBArticleUtil.instance = kbaUtil;
		}
		categoryParams.put("locale", kbaUtil.getLocale(context));
		categoryParams.put("hasArticles", "true");

		final ZDPortalCallback.KBCategoryCallback callback = new ZDPortalCallback.KBCategoryCallback() {
			@Override
			public void onKBCategoryDownloaded(KBCategory kbCategory) {
				Intrinsics.checkNotNullParameter(kbCategory, "kbCategory");

				KBCategoriesList kbCategoriesList = new KBCategoriesList();
				kbCategoriesList.setData(kbCategory.getChild());
				// Passing b as false makes syncCategories reconcile the stored tree and answer
				// from the reread.
				syncCategories(KBAPIRepo.this, categoryId, kbCategory, kbCategoriesList, onSuccess, onFailure, Boolean.FALSE, Boolean.FALSE);

			}

			@Override
			public void onException(ZDPortalException exception) {
				Intrinsics.checkNotNullParameter(exception, "exception");
				// Any error code other than 101 clears every table of the local database before
				// the failure is reported.
				if(exception.getErrorCode()!=101)
					database.clearAllTables();
				onFailure.invoke(exception);
			}
		};

		// When b is false, only the cached categories are served and no request is sent.
		if(b) {
			categoryParams.put("include", "sectionsCount,articlesCount,allArticleCount");
			ZDPortalKBAPI.getKBCategoriesTree(callback,categoryId,categoryParams);
		}
	}

	/** One page (50) of the category's articles in the knowledge base's locale, stored as they come. */
	public final void getArticles(String categoryId, int from, Function3<? super List<KBArticleEntity>, ? super Boolean, ? super Boolean, Unit> onSuccess, Function1<? super ZDPortalException, Unit> onFailure) {
		HashMap<String, String> params = articleParams(from);
		params.put("categoryId", categoryId);
		// from also serves as the handler's page, so the handler's page-1 replace and delete rules
		// apply when from is 1.
		ZDPortalKBAPI.getArticlesList(new CategoryArticlesHandler(this, from, categoryId, onFailure, onSuccess), params);
	}

	/** One page (50) of the articles with the tag, in the category when one is given. */
	public final void getArticlesByTags(String categoryId, String tag, int from, Function3<? super List<KBArticleEntity>, ? super Boolean, ? super Boolean, Unit> onSuccess, Function1<? super ZDPortalException, Unit> onFailure) {
		HashMap<String, String> params = articleParams(from);
		params.put("tag", tag);
		// A categoryId of "-1" is treated like null and adds no category filter.
		if (categoryId != null && !"-1".equals(categoryId)) {
			params.put("categoryId", categoryId);
		}
		ArticlesByTagsHandler callback = new ArticlesByTagsHandler(this, onFailure, onSuccess);
		KnowledgeBaseRepository repository = KnowledgeBaseRepository.getInstance4(context);
		repository.sendAPI(new ArticlesSearchByTagRequest(repository, params, callback, callback));
	}

	/** One page (50) of the articles matching the text, in the category when one is given. */
	public final void searchArticles(int from, String query, String categoryId, Function4<? super List<KBArticleEntity>, ? super Boolean, ? super Boolean, ? super String, Unit> onSuccess, Function1<? super ZDPortalException, Unit> onFailure) {
		HashMap<String, String> params = articleParams(from);
		params.put("searchStr", query);
		if (categoryId != null) {
			params.put("categoryId", categoryId);
		}
		ArticlesSearchHandler callback = new ArticlesSearchHandler(this, onSuccess, query, onFailure);
		KnowledgeBaseRepository repository = KnowledgeBaseRepository.getInstance4(context);
		repository.sendAPI(new SearchArticlesRepository(repository, params, callback, true, callback));
	}

	/** The articles before and after the given one in its category. */
	public final void getPrevNextArticles(KBArticleEntity article, Function3<? super List<KBArticleEntity>, ? super Boolean, ? super Boolean, Unit> onSuccess, Function1<? super ZDPortalException, Unit> onFailure) {
		// Only the locale goes in the map; the article id and category id are passed to the
		// request separately.
		HashMap<String, Object> params = new HashMap<>();
		params.put("locale", KBArticleUtil.getInstance().getLocale(context));
		PrevNextArticlesHandler callback = new PrevNextArticlesHandler(this, onSuccess, onFailure);
		KnowledgeBaseRepository repository = KnowledgeBaseRepository.getInstance4(context);
		repository.sendAPI(new GetPrevNextArticlesRepository(repository, params, callback, article.getId(), article.getCategoryId(), callback));
	}

	/**
	 * Base parameters shared by the three 50-item list requests; the search and category handlers
	 * compare result counts against this 50 to set loadMore.
	 */
	private HashMap<String, String> articleParams(int from) {
		HashMap<String, String> params = new HashMap<>();
		params.put("from", String.valueOf(from));
		params.put("limit", "50");
		params.put("locale", KBArticleUtil.getInstance().getLocale(context));
		return params;
	}

	/**
	 * getInstance and get both return the Factory's shared instance.
	 */
	public static KBAPIRepo getInstance(Context context) {
		return factory.getInstance(context);
	}

	public static KBAPIRepo get(Context context) {
		return factory.getInstance(context);
	}

	public static final class Factory {
		public final KBAPIRepo create(Context c) {
			return getInstance(c);
		}
		/**
		 * The Context of the first call is kept for the life of the shared instance; later calls
		 * only check that theirs is non-null.
		 */
		public final KBAPIRepo getInstance(Context c) {
			Intrinsics.checkNotNullParameter(c, "c");
			if (instance == null) {
				instance = new KBAPIRepo(c);
			}

			KBAPIRepo repo = instance;
			Intrinsics.checkNotNull(repo);
			return repo;
		}

	}

	public static final Factory factory = new Factory();
}
