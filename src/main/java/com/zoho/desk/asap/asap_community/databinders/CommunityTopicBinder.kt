/*
 * Adds topic navigation to a community category binder. doPerform records the topic carried by the
 * row that was acted on and runs onArticleClicked for the four topic-opening actions. When a topic
 * was found, it opens communityTopicDetailScreen with the bundle that getBundle builds. getBundle
 * reads selectedTopic, so it depends on doPerform having set that field first.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.common.databinders.getNavHandler
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

abstract class CommunityTopicBinder(c: Context, var onArticleClicked: ()-> Unit = EmptyArticleAction): CommunityCategoryBinder(c) {

    /**
     * Overwritten on every action, and set to null when the payload is not a content row holding a
     * TopicEntity.
     */
    var selectedTopic : TopicEntity? = null

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        selectedTopic = (data as? ZPlatformContentPatternData)?.data as? TopicEntity
        when(actionKey) {
            "zpStickyPostClicked","zpListAction", "openArticleDetail", "openTopicDetail" -> {
                // onArticleClicked runs for these actions even when no topic was found.
                onArticleClicked()
                if (selectedTopic != null) {
                    getNavHandler()?.startNavigation(
                        ZPlatformNavigationData.invoke()
                            .setRequestKey(actionKey)
                            .add()
                            .setNavigationKey("communityTopicDetailScreen")
                            .passData(getBundle(actionKey))
                            .build()
                    )
                }
            }
        }
    }

    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        when(actionKey) {
            "zpStickyPostClicked","zpListAction", "openArticleDetail", "openTopicDetail" -> {
                // With no selected topic, only the base bundle is returned for these actions.
                selectedTopic?.let {
                    bundle.putBoolean("isHideSideMenu", isHideSideMenu)
                    bundle.putString("reqKey", actionKey)
                    bundle.putString("communityTopicId", it.id)
                    bundle.putString("reqKey", actionKey)
                    bundle.putString("topicSubject", it.subject)
                    // The whole selected topic is serialized to JSON, in addition to its id and
                    // subject.
                    bundle.putString("topicData", gson.toJson(selectedTopic))
                }
            }
        }
        return bundle
    }
}
