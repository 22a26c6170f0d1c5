package com.zoho.desk.asap.asap_community.repositorys

import android.content.Context
import com.google.gson.Gson
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalCommunityAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPUsersList
import com.zoho.desk.asap.api.response.CommunityCategoriesList
import com.zoho.desk.asap.api.response.CommunityCategory
import com.zoho.desk.asap.api.response.CommunityPreference
import com.zoho.desk.asap.api.response.CommunityTopic
import com.zoho.desk.asap.api.response.DeskTopicsList
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase

/**
 * The community's data: topic lists, a topic's details, the community's preferences and the forums
 * a user may post in, from the portal's community calls, with the topics and forums kept on the
 * device (DeskCommunityDatabase). One instance a process.
 */
class CommunityRepository private constructor(@JvmField val context: Context) {

    @JvmField
    val gson = Gson()

    @JvmField
    val gsonObj = gson

    @JvmField
    val database: DeskCommunityDatabase = DeskCommunityDatabase.getInstance(context)

    @JvmField
    val prefUtil: ZohoDeskPrefUtil = ZohoDeskPrefUtil.getInstance(context)

    /** The community's preferences (landing page, topic types), once fetched. */
    @JvmField
    var preference: CommunityPreference? = null

    /** The users the signed-in user follows, once fetched. */
    @JvmField
    var usersList: ASAPUsersList? = null

    val followedUsersList: ASAPUsersList?
        get() = usersList

    /** The forums the user may post in, once fetched; their sub-forums are in the database. */
    @JvmField
    var postableCategories: ArrayList<CommunityCategoryEntity>? = null

    /**
     * One page (from, 25 topics) of a forum's topics, or of a user's when userId is set, filtered by type, status,
     * stickiness and tag. With cacheEnabled the forum's stored topics follow the portal (page 1 replaces them).
     */
    fun getTopics(
        userId: String?, categoryId: String?, isSticky: Boolean, type: String?, status: String?, sortBy: String?,
        isDescending: String?, from: Int, cacheEnabled: Boolean?, selectedTag: String? = null,
        onSuccess: (List<TopicEntity>, Boolean, Boolean) -> Unit, onFailure: (ZDPortalException) -> Unit
    ) {
        val params = HashMap<String, String>()
        params["from"] = from.toString()
        params["limit"] = TOPICS_LIMIT.toString()
        categoryId?.let { params["categoryId"] = it }
        type?.let { params["type"] = it }
        status?.let { params["status"] = it }
        if (isSticky) params["isSticky"] = "true"
        sortBy?.let { params["sortBy"] = it }
        isDescending?.let { params["isDescending"] = it }
        selectedTag?.let { params["tag"] = it }
        val callback = TopicsPageHandler(this, cacheEnabled, from, if (categoryId != null) "categoryId" else null,
            categoryId, selectedTag, onSuccess, TOPICS_LIMIT, onFailure)
        if (userId != null) {
            ZDPortalCommunityAPI.getTopicsByUser(callback, userId, params)
        } else {
            ZDPortalCommunityAPI.getTopicsList(callback, params)
        }
    }

    /**
     * Up to limit topics of a forum (categories) from fromIdx, filtered by status, not kept on the device: the list of
     * the forum's posts beside a topic. The portal's topics come whole, with or without needDetail.
     */
    fun getTopics(
        categories: String?, needDetail: Boolean, status: String?, fromIdx: Int, limit: Int,
        onSuccess: (List<TopicEntity>, Boolean, Boolean) -> Unit, onFail: (ZDPortalException) -> Unit
    ) {
        val params = hashMapOf("from" to fromIdx.toString(), "limit" to limit.toString())
        categories?.let { params["categoryId"] = it }
        status?.let { params["status"] = it }
        ZDPortalCommunityAPI.getTopicsList(TopicsPageHandler(this, false, fromIdx, null, categories, null,
            onSuccess, limit, onFail), params)
    }

    /**
     * A topic with its content, by id or by permalink. The portal's answer is kept on the device and handed on with
     * true; without a connection (101) the stored copy, if any, is handed on with false.
     */
    fun getTopicDetails(topicId: String?, byPermalink: Boolean, onSuccess: (TopicEntity, Boolean) -> Unit, onFailure: (ZDPortalException) -> Unit) {
        val callback = object : ZDPortalCallback.CommunityTopicDetailsCallback {
            override fun onCommunityTopicDetailsDownloaded(topic: CommunityTopic) {
                val entity = gson.fromJson(gson.toJson(topic), TopicEntity::class.java)
                entity.setDetailsFetched(true)
                database.communityDao().insertTopics(listOf(entity))
                onSuccess(entity, true)
            }

            override fun onException(exception: ZDPortalException) {
                val stored = if (byPermalink) null else database.communityDao().getTopic(topicId)
                if (exception.errorCode == 101 && stored != null) onSuccess(stored, false) else onFailure(exception)
            }
        }
        if (byPermalink) {
            ZDPortalCommunityAPI.getTopicByPermalink(callback, hashMapOf("permalink" to topicId.orEmpty()))
        } else {
            ZDPortalCommunityAPI.getTopicDetails(callback, topicId, HashMap())
        }
    }

    /** Deletes a topic or a draft; the stored topic goes, and so does its forum's stored copy (its post count changed). */
    fun deleteTopic(topicId: String?, categoryId: String?, isDraft: Boolean, onSuccess: () -> Unit, onFail: (ZDPortalException) -> Unit) {
        ZDPortalCommunityAPI.deleteTopic(object : ZDPortalCallback.CommunityDeleteTopicCallback {
            override fun onTopicDeleted() {
                database.communityDao().deleteTopic(topicId)
                if (!isDraft && categoryId != null) database.cacheDao().refreshCategory(categoryId)
                onSuccess()
            }

            override fun onException(exception: ZDPortalException) {
                onFail(exception)
            }
        }, topicId, HashMap())
    }

    /** The topic types the community allows, from its preferences (fetched once). */
    fun getTopicTypes(onSuccess: (ArrayList<String>) -> Unit, onFail: (ZDPortalException) -> Unit) {
        preference?.let {
            onSuccess(it.topicTypes)
            return
        }
        ZDPortalCommunityAPI.getCommunityPreference(object : ZDPortalCallback.CommunityPreferenceCallback {
            override fun onCommunityPreferenceDownloaded(preference: CommunityPreference) {
                this@CommunityRepository.preference = preference
                onSuccess(preference.topicTypes)
            }

            override fun onException(exception: ZDPortalException) {
                onFail(exception)
            }
        }, HashMap())
    }

    /**
     * Fetches the forums and keeps them (with their sub-forums) on the device; the top-level forums whose permissions
     * allow posting become postableCategories. onFetched gets all the forums and false (they came from the portal).
     */
    fun fetchPostableCategories(onFetched: (List<CommunityCategoryEntity>, Boolean) -> Any?, onError: (ZDPortalException) -> Any?) {
        ZDPortalCommunityAPI.getCommunityCategories(object : ZDPortalCallback.CommunityCategoriesCallback {
            override fun onCommunityCategoriesDownloaded(categoriesList: CommunityCategoriesList) {
                val all = ArrayList<CommunityCategoryEntity>()
                val postable = ArrayList<CommunityCategoryEntity>()
                for (category in categoriesList.data) {
                    val entity = toEntity(category, null)
                    all.add(entity)
                    if (entity.permissions == null || entity.permissions.contains("POST")) postable.add(entity)
                    category.child?.forEach { all.add(toEntity(it, category.id)) }
                }
                database.communityCategoryDao().insertCategories(all)
                postableCategories = postable
                onFetched(all, false)
            }

            override fun onException(exception: ZDPortalException) {
                onError(exception)
            }
        }, HashMap())
    }

    /** The first page of the user's drafts and their count, as last fetched and kept in step by updateDraftList. */
    private var drafts: DeskTopicsList? = null

    /** The first page of the user's drafts (the kept one once fetched), or a later page from the portal. */
    fun getDrafts(from: Int, onSuccess: (DeskTopicsList, Boolean) -> Unit, onFail: (ZDPortalException) -> Unit) {
        val kept = drafts
        if (from == 1 && kept != null) onSuccess(kept, kept.data.size < kept.count) else loadDrafts(from, onSuccess, onFail)
    }

    /**
     * One page (from, 25) of the user's drafts from the portal, with whether more follow; the first page is kept.
     * No drafts at all is 104.
     */
    fun loadDrafts(from: Int, onSuccess: (DeskTopicsList, Boolean) -> Unit, onFail: (ZDPortalException) -> Unit) {
        val params = hashMapOf("from" to from.toString(), "limit" to TOPICS_LIMIT.toString())
        ZDPortalCommunityAPI.getDraftList(object : ZDPortalCallback.CommunityTopicsCallback {
            override fun onCommunityTopicsDownloaded(topicsList: DeskTopicsList) {
                if (from == 1) drafts = topicsList
                if (from == 1 && topicsList.data.isEmpty()) onFail(ZDPortalException(104, "No data"))
                else onSuccess(topicsList, from - 1 + topicsList.data.size < topicsList.count)
            }

            override fun onException(exception: ZDPortalException) {
                onFail(exception)
            }
        }, params)
    }

    /**
     * Keeps the kept drafts in step after a topic was saved: one that was a draft (isDraft) leaves them when it is
     * published or deleted, and one saved as a draft comes first.
     */
    fun updateDraftList(topic: CommunityTopic, isDraft: Boolean, isSaveAsDraft: Boolean) {
        val kept = drafts ?: return
        val before = kept.data.size
        if (isDraft || isSaveAsDraft) kept.data.removeAll { it.id == topic.id }
        if (isSaveAsDraft) kept.data.add(0, topic)
        kept.count += kept.data.size - before
    }

    private fun toEntity(category: CommunityCategory, parentId: String?): CommunityCategoryEntity {
        val entity = gson.fromJson(gson.toJson(category), CommunityCategoryEntity::class.java)
        if (entity.parentCategoryId == null) entity.parentCategoryId = parentId
        return entity
    }

    companion object {
        /** Page size of the topic lists. */
        const val TOPICS_LIMIT = 25

        private var instance: CommunityRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): CommunityRepository =
            instance ?: CommunityRepository(context.applicationContext).also { instance = it }

        @JvmStatic
        fun instance(context: Context): CommunityRepository = getInstance(context)
    }
}
