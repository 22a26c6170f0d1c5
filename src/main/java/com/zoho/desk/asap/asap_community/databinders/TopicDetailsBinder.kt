/*
 * Drives the detail screen of one community topic for the platform UI engine: it loads the topic,
 * fills the screen's items by their view keys, and reacts to taps, navigation results and
 * text-to-speech state. initialize reads the incoming bundle into fields and renders the three
 * segments. getZPlatformHeaderData then either reuses the topic it already holds or loads it, and
 * sends it through invokeSuccess, which sets topicData and the flags that bindItems and
 * bindBottomNavigation read. While binding, the class keeps references to the like, reply, follow
 * and stats views, so that vote, follow and reply callbacks can change them later and push
 * per-segment updates. getBundle builds most navigation payloads, and doPerform and onResultData
 * route actions by key string.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalCommunityAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.CommunityTopicTag
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase
import com.zoho.desk.asap.asap_community.repositorys.CommunityFollowCacheRefresher
import com.zoho.desk.asap.asap_community.repositorys.CommunityCategoryCallbackImpl
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository
import com.zoho.desk.asap.asap_community.repositorys.CommunityVoteTopicCallbackImpl
import com.zoho.desk.asap.asap_community.utils.TopicDetailsHelper
import com.zoho.desk.asap.common.databinders.ZDPortalAttachmentsBridge
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.asap.common.databinders.getContext
import com.zoho.desk.asap.common.databinders.getDeskCommonUtil
import com.zoho.desk.asap.common.databinders.getGson
import com.zoho.desk.asap.common.databinders.getNavHandler
import com.zoho.desk.asap.common.databinders.getPrefUtil
import com.zoho.desk.asap.common.databinders.getUiHandler
import com.zoho.desk.asap.common.databinders.getZdpCommonUtil
import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.TextToSpeechImpl
import com.zoho.desk.asap.common.utils.TextToSpeechInterface
import com.zoho.desk.asap.common.utils.ZDPActionField
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import android.graphics.drawable.Drawable
import com.zoho.desk.asap.api.response.ASAPAttachment
import com.zoho.desk.asap.api.response.CommunityTopicTicketMeta
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Passes the community module id to the common details binder and delegates every
 * TextToSpeechInterface member to a TextToSpeechImpl built from the same context. Calls such as
 * resumePause, onAction and inArticleState therefore run on that one delegate instance for the
 * lifetime of the screen.
 */
class TopicDetailsBinder(c: Context) : ZDPortalDetailsBinder(c, ZDPCommonConstants.COMMUNITY_ID),
    TextToSpeechInterface by TextToSpeechImpl(c) {

    /**
     * Created on the first bind of "zpRecentParticipantList" and reused on every later bind. The
     * reply-result branch of onResultData calls refresh on it, so that branch needs the
     * participants list to have been bound at least once.
     */
    private lateinit var participantsBinder: CommunityParticipantsBinder
    /**
     * Built lazily only when the knowledge base is available. It is then reused across rebinds, so
     * its load callback fires against the same relatedArticlesView reference.
     */
    private var relatedArticlesBinder: TopicRelatedArticlesBinder? = null
    /**
     * Built lazily only outside preview mode and reused on later binds; its callback reveals the
     * sticky-post section and the show-more holder.
     */
    private var stickyPostBinder: TopicListBinder? = null

    /**
     * Holds "-1" until initialize reads "communityTopicId". invokeSuccess then overwrites it with
     * the fetched topic's id, so a permalink-based load still ends with the real id for votes,
     * follows and deletes.
     */
    private var topicId = "-1"
    /**
     * Set in invokeSuccess. True for topics awaiting approval or with a label other than
     * "NOSTATUS"; bindItems shows or hides the status label and its holder from it.
     */
    private var canShowStatusLabel: Boolean = false
    /**
     * Set in invokeSuccess. True only when the current user created the topic and it carries a
     * ticket number.
     */
    private var canShowTicketID: Boolean = false
    /**
     * The category-level lock. It comes from the "isLocked" bundle entry, or from
     * fetchCategoryAndCheckPermissions, which ORs in the parent category's lock. The topic's own
     * lock lives in isTopicLocked, and follow, vote, edit and the "isLocked" bundle entry check
     * both.
     */
    private var isLocked = false

    /**
     * The topic being shown. It is parsed from the bundle only while still null, replaced by
     * invokeSuccess and by edit results, and changed in place by votes, follows and reply counts.
     */
    private var topicData: TopicEntity? = null
    private var topicSubject: String? = null
    /**
     * When non-empty, getZPlatformHeaderData looks the topic up by this value instead of topicId.
     * A non-null value also forces a fresh category fetch.
     */
    private var topicPermaLink: String? = null
    /**
     * Captured from "zpShowMoreHolder" during binding; the sticky-post callback shows or hides it.
     * If that callback runs before the holder is bound, the null reference is simply skipped.
     */
    private var showMoreViewData: ZPlatformViewData? = null
    private var relatedArticlesView: ZPlatformViewData? = null
    private var stickyPostViewData: ZPlatformViewData? = null
    private var participantsHolderData: ZPlatformViewData? = null
    /**
     * likeIconView and likeCountView are captured from the bottom bar so a successful vote can
     * swap the icon and count without rebinding.
     */
    private var likeIconView: ZPlatformViewData? = null
    private var likeCountView: ZPlatformViewData? = null
    /**
     * The bottom-bar reply count; onResultData updates it and hides it at zero after the comments
     * screen returns a new count.
     */
    private var repliesCountView: ZPlatformViewData? = null
    /**
     * The like and reply counts in the stats panel of the container segment. They are updated
     * alongside the bottom-bar counts but are never hidden by those updates.
     */
    private var statsLikeCountView: ZPlatformViewData? = null
    private var statsRepliesCountView: ZPlatformViewData? = null
    /**
     * statsView is the stats panel and statsIcon its arrow; "zpTopicStatsIconClicked" flips the
     * panel's visibility and picks the arrow from the new state.
     */
    private var statsView: ZPlatformViewData? = null
    private var statsIcon: ZPlatformViewData? = null
    /**
     * Captured from "zpFollowButton" so updateFollow can relabel it after a tap or a failed
     * request.
     */
    private var followView: ZPlatformViewData? = null

    /**
     * Read from the "isPreview" bundle entry. Preview mode hides likes, follow, sticky posts, the
     * more menu and the stats icon, shows the send button, and shows a fixed "seconds ago" time.
     */
    private var isTopicPreview: Boolean = false
    /**
     * The topic's own lock flag, copied from the entity in invokeSuccess.
     */
    private var isTopicLocked: Boolean = false
    /**
     * Assigned in initialize; onResultData uses it to store an updated comment count and time for
     * topicId.
     */
    private lateinit var communityDB: DeskCommunityDatabase

    /**
     * Blocks repeated votes. It is set from the fetched topic and again after a successful vote;
     * nothing in the class sets it back to false.
     */
    private var isVoted: Boolean = false
    /**
     * Becomes true when the bundle lacks either "isLocked" or "communityPermission". The header
     * load then resolves the category before reporting success.
     */
    private var isNeedToFetchCategory = false
    private var isCategoryFollowing: Boolean = false
    private var isUserSignedIn: Boolean = false
    private var isFromSearch: Boolean = false


    /**
     * Repository instance obtained for the given context. It serves topic loading and deletion,
     * the category DAO lookups, and the vote and follow callbacks.
     */
    private val communityRepository = CommunityRepository.instance(c)

    /**
     * Defaults to true and is overwritten only when the bundle carries "communityPermission". It
     * is passed on as "communityPermission" in the common bundle keys.
     */
    private var hasPermToRespond = true

    /**
     * Records "topicDelete" when the delete-confirmation bundle is built.
     */
    private var actionType: String = ""

    /**
     * Fills each header/container item by its key from the topic in data. Binders for the
     * attachments, sticky posts, related articles and participants are built once and reused.
     * Several views are stored in fields for later callbacks, and some keys look up sibling items
     * in the same list, so the whole item list must arrive in one call.
     */
    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>,
    ): ArrayList<ZPlatformViewData> {
        // A safe cast. Data that is not a TopicEntity gives null, and most branches then show
        // nothing or fall to their hidden state.
        val topicObject = data.data as? TopicEntity
        // The base binder and the speech delegate bind their own items (submit ticket, live chat,
        // speech controls) before this loop handles the topic-specific keys.
        bindSubmitTicketLiveChatHolder(items)
        bindTextToSpeechItems(getUiHandler(), items)
        for (item in items) {
            when (item.key) {
                "zpAttachmentCollectionView" -> {
                    // The attachment section is hidden only when the list is present and empty. A
                    // null attachments list makes the comparison null == true, which is false, so
                    // the section stays visible.
                    val attachmentView = items.find { it.key == "zpAttachmentView" }
                    attachmentView?.setHide(topicObject?.attachments?.isEmpty() == true)
                    // Built only while no bridge exists, with attachment type 2 and the current
                    // topicId. An edit result clears the bridge, so the next bind rebuilds it with
                    // the edited attachments.
                    if (getAttachmentsBridge() == null) {
                        setAttachmentsBridge(
                            ZDPortalAttachmentsBridge(
                                getContext(),
                                topicObject?.attachments,
                                topicId, null, 2
                            ) { }
                        )
                    }
                    item.setListDataBridge(getAttachmentsBridge())
                }

                "zpStatusLabel" -> {
                    // The status label shows either the moderation notice or the mapped label
                    // text; otherwise it is hidden. The colour below is applied in both cases.
                    if (canShowStatusLabel) {
                        item.setData(
                            if (topicObject?.status == "AWAITINGAPPROVAL") {
                                getDeskCommonUtil().getString(
                                    getContext(),
                                    R.string.DeskPortal_Community_Label_awaiting_moderation
                                )
                            } else {
                                TopicDetailsHelper.instance().getTopicStatusLabel(
                                    getContext(), topicObject?.label?.replace(" ", "_")
                                )
                            }
                        )
                    } else {
                        item.setHide(true)
                    }
                    item.setDataColor(Color.parseColor("#0071E5"))
                }

                "zpTopicTypeIcon" -> {
                    // The helper returns a pair: first a drawable resource for the topic type,
                    // second the tint colour applied to the icon.
                    val topicImage = TopicDetailsHelper.instance().getTopicTypeDrawableAndColor(topicObject?.type)
                    item.setImageData(icon = getDeskCommonUtil().getDrawable(
                        getContext(), topicImage.first
                    ))
                        .setDataColor(topicImage.second)
                }

                "zpTopicTypeLabel" -> {
                    val type = topicObject?.type
                    // The resource name is built from the lower-cased type; e.g. type "IDEA" looks
                    // up the string "DeskPortal.Community.topic_type_idea" in the app package.
                    val packageName = getContext().packageName
                    // Localized label of the topic type, falling back to the raw type
                    val identifier = getContext().resources.getIdentifier(
                        "DeskPortal.Community.topic_type_" + type!!.lowercase(Locale.getDefault()),
                        "string", packageName
                    )
                    // getIdentifier returns 0 when no resource of that name exists, and then the
                    // raw type string is shown.
                    item.setData(
                        if (identifier == 0) type else DeskCommonUtil.getInstance().getString(
                            getContext(), identifier
                        )
                    )
                }

                "zpTicketId" -> {
                    // Uses the ticket-number accessor at the end of the file; the string resource
                    // formats it into the ticket label.
                    if (canShowTicketID) {
                        item.setData(
                            getDeskCommonUtil().getString(
                                getContext(), R.string.DeskPortal_Options_TicketID,
                                topicObject?.ticket?.number
                            )
                        )
                    } else {
                        item.setHide(true)
                    }
                }

                "zpTicketIdStatusHolder" -> {
                    // The shared holder is hidden only when both parts are off. The separator
                    // below is hidden unless both are on: label shown with no ticket gives a
                    // visible holder and a hidden separator.
                    item.setHide(!canShowStatusLabel && !canShowTicketID)
                }

                "zpTicketIdStatusSeparator" -> {
                    item.setHide(!canShowStatusLabel || !canShowTicketID)
                }

                "zpCreatorName" -> {
                    item.setData(topicObject?.creator?.name)
                }

                "zpUserImage" -> {
                    item.setImageData(
                        text = getDeskCommonUtil().getPlaceHolderText(topicObject?.creator?.name),
                        imageUrl = topicObject?.creator?.photoURL
                    )
                }

                "zpUserLabel" -> {
                    // The user label is shown only when the creator has one. Its text colour and,
                    // in the holder branch, its background colour come from the label's
                    // preferences as colour strings.
                    val userLabel = topicObject?.creator?.label
                    if (topicObject != null && userLabel != null) {
                        item.setData(text = userLabel.name)
                            .setDataColor(Color.parseColor(userLabel.preferences.textColor))
                    } else {
                        item.setHide(true)
                    }
                }

                "zpUserLabelHolder" -> {
                    val userLabel = topicObject?.creator?.label
                    if (topicObject != null && userLabel != null) {
                        item.setDataColor(Color.parseColor(userLabel.preferences.bgColor))
                        // Shape matching ignores case: "RECTANGLE" or "rectangle" gives
                        // "Rectangle", and any other value, including null, gives "Rounded".
                        item.setConditionalValue(
                            when (userLabel.preferences.shape?.lowercase(Locale.ROOT)) {
                                "rectangle" -> "Rectangle"
                                else -> "Rounded"
                            }
                        )
                    } else {
                        item.setHide(true)
                    }
                }

                "zpCreatedTime" -> {
                    // A preview has no real creation time yet, so it shows the fixed "seconds ago"
                    // string. Otherwise createdTime is turned into a display time and then into a
                    // full date string.
                    item.setData(
                        if (isTopicPreview) getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_timeformat_sec_ago
                        ) else
                            getDeskCommonUtil().getFullDisplayDate(
                                getContext(), getDeskCommonUtil().getDisplayTime(
                                    getContext(), topicObject?.createdTime
                                )
                            )
                    )
                }

                "zpLikeCountLabel" -> {
                    // Kept so a successful vote can write the new count into the stats panel.
                    statsLikeCountView = item
                    item.setData(
                        topicObject?.likeCount
                    )
                }

                "zpLikeLabel" -> {
                    item.setData(
                        getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_Community_Label_likes
                        )
                    )
                }

                "zpLikeHolder" -> {
                    // Each count holder hides only when its count parses to 0. A null count
                    // compares as null == 0, which is false, so the holder stays visible.
                    item.setHide(topicObject?.likeCount?.toInt() == 0)
                }

                "zpViewsCountLabel" -> {
                    item.setData(topicObject?.viewCount)
                }

                "zpViewsLabel" -> {
                    item.setData(
                        getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_Community_Label_views
                        )
                    )
                }

                "zpViewsHolder" -> {
                    item.setHide(topicObject?.viewCount?.toInt() == 0)
                }

                "zpRepliesCountLabel" -> {
                    // Kept so a new comment count returned from the comments screen can be written
                    // into the stats panel.
                    statsRepliesCountView = item
                    item.setData(topicObject?.commentCount)
                }

                "zpRepliesLabel" -> {
                    item.setData(
                        getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_Title_replies
                        )
                    )
                }

                "zpRepliesHolder" -> {
                    item.setHide(topicObject?.commentCount?.toInt() == 0)
                }

                "zpRecentParticipantsActionLabel" -> {
                    item.setData(
                        getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_Label_view
                        )
                    )
                }

                "zpRecentParticipantLabel" -> {
                    item.setData(
                        getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_Community_Title_recent_participants
                        )
                    )
                }

                "zpFollowButton" -> {
                    // The label reflects the current follow state: "unfollow" when isFollowing is
                    // true, otherwise "follow".
                    followView = item
                    val isFollowing = topicObject?.isFollowing == true
                    item.setData(
                        getDeskCommonUtil().getString(
                            getContext(),
                            if (isFollowing) R.string.DeskPortal_Community_Options_unfollow else R.string.DeskPortal_Community_Options_follow
                        )
                    )
                    // Either lock, or a signed-out user, hides the button before the category
                    // checks run.
                    if (isLocked || isTopicLocked || !getPrefUtil().isUserSignedIn()) {
                        item.setHide(true)
                    } else {
                        // Hidden when the topic's category or its parent category is already followed
                        val followData =
                            communityRepository.database.categoryDao().getCategory(topicObject?.categoryId)
                        // A category missing from the local table counts as not followed. For
                        // example, no cached row gives followData null, both checks pass, and the
                        // button shows unless this is a preview; a followed parent category hides
                        // it.
                        if (followData?.isFollowing != true && (followData?.parentCategoryId == null || communityRepository.database.categoryDao()
                                .getCategory(followData.parentCategoryId)?.isFollowing != true) && !isTopicPreview
                        ) {
                            item.setHide(false)
                        } else {
                            item.setHide(true)
                        }
                    }
                }

                "zpTopicLockIcon" -> {
                    // The lock icon and its separator hide only when isLocked is false, so with no
                    // topic (null) both stay visible.
                    item.setHide(topicObject?.isLocked == false)
                    item.setImageData(
                        icon = getDeskCommonUtil().getDrawable(
                            getContext(), R.drawable.zdp_ic_lock
                        )
                    )
                }

                "zpTopicLockSeparator" -> {
                    item.setHide(topicObject?.isLocked == false)
                }

                "zpTitle" -> {
                    item.setData(topicObject?.subject?.trim())
                }

                "zpContent" -> {
                    // Registers the content item as the speech delegate's web view. It then
                    // creates a new web view binder for the current content on every bind, wired
                    // to the base binder's content-loaded callback.
                    setWebView(item)
                    setArticleWebViewBinder(
                        ZDPortalWebViewBinder(
                            getContext(), topicObject?.content, onContentLoadedCallback = getOnContentLoaded()
                        )
                    )
                    item.setWebViewDataBridge(getArticleWebViewBinder())
                }

                "zpStickyPostIcon" -> {
                    // The sticky icon and separator follow the same rule as the lock icon: hidden
                    // only when isSticky is false.
                    item.setHide(
                        topicObject?.isSticky == false
                    )
                    item.setImageData(
                        icon = getDeskCommonUtil().getDrawable(
                            getContext(), R.drawable.zdp_ic_sticky
                        )
                    )
                }

                "zpStickyPostIconSeparator" -> {
                    item.setHide(
                        topicObject?.isSticky == false
                    )
                }

                "zpBestSolutionSeparator" -> {
                    // The best-solution separator and label are visible only when the topic has a
                    // bestCommentId.
                    item.setHide(
                        topicObject?.bestCommentId == null
                    )
                }

                "zpBestSolutionLabel" -> {
                    item.setHide(
                        topicObject?.bestCommentId == null
                    )
                    item.setData(
                        getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_Community_Label_best_solution
                        )
                    )
                }

                "zpStickyPostTitle" -> {
                    item.setData(
                        getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_Community_Label_sticky_post
                        )
                    )
                }

                "zpStickyPostView" -> {
                    // The sticky-post section starts hidden; only the sticky binder's callback
                    // reveals it.
                    item.setHide(true)
                    stickyPostViewData = item
                }

                "zpStickyPostGridView" -> {
                    // The callback receives a Boolean that controls the show-more holder (true
                    // shows it). It always reveals the section, and both views go to the container
                    // segment in one update. Opening a sticky post pauses speech.
                    if (!isTopicPreview) {
                        if (stickyPostBinder == null) {
                            stickyPostBinder = TopicListBinder(
                                getContext(),
                                categoryId = topicObject?.categoryId,
                                hideSideMenu = isHideSideMenu(),
                                onArticleClicked = {
                                    togglePlayAndPause(uiHandler = getUiHandler())
                                }) {
                                val viewDatas = ArrayList<ZPlatformViewData>()
                                showMoreViewData?.setHide(!it)
                                showMoreViewData?.let { datas -> viewDatas.add(datas) }
                                stickyPostViewData?.setHide(false)
                                stickyPostViewData?.let { datas -> viewDatas.add(datas) }
                                getUiHandler()?.updateSegmentItemUI(
                                    ZPlatformUIProtoConstants.ZPSegmentType.container, viewDatas
                                )
                            }
                        }
                        item.setListDataBridge(stickyPostBinder)
                    }
                }

                "zpShowMoreHolder" -> {
                    // Stored for the sticky-post callback, which may run after this bind.
                    showMoreViewData = item
                }

                "zpShowMoreLabel" -> {
                    item.setData(
                        getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_Label_show_more
                        )
                    )
                }

                "zpRelatedArticlesView" -> {
                    // Hidden until the related-articles binder reports results through its
                    // callback.
                    item.setHide(true)
                    relatedArticlesView = item
                }

                "zpRelatedArticlesGridView" -> {
                    // When the knowledge base is unavailable and no binder was built before, the
                    // bridge passed below is null.
                    if (getZdpCommonUtil().isKBAvailable() && relatedArticlesBinder == null) {
                        relatedArticlesBinder = TopicRelatedArticlesBinder(
                            getContext(),
                            topicObject?.id!!,
                            {
                                togglePlayAndPause(uiHandler = getUiHandler())
                            }) {
                            // Reveals the related-articles section through a container segment
                            // update once articles are loaded.
                            relatedArticlesView?.let { datas ->
                                datas.setHide(false)
                                getUiHandler()?.updateSegmentItemUI(
                                    ZPlatformUIProtoConstants.ZPSegmentType.container, datas
                                )
                            }
                        }
                    }
                    item.setListDataBridge(relatedArticlesBinder)
                }

                "zpRelatedArticlesTitle" -> {
                    item.setData(
                        getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_Helpcenter_article_detail_relatedtitle
                        )
                    )
                }

                "zpRelatedArticlesShowMoreHolder" -> {
                    // The related-articles show-more action is always hidden on this screen.
                    item.setHide(true)
                }

                "zpTagsChipView" -> {
                    // The tags section is hidden for a null or empty tag list. A new
                    // TopicTagsBinder gets a fresh list copy on every bind and inherits the
                    // side-menu setting.
                    val tagsView = items.find { it.key == "zpTagsView" }
                    tagsView?.setHide(topicObject?.tag.isNullOrEmpty())
                    val tags = arrayListOf<CommunityTopicTag>()
                    topicObject?.tag?.let {
                        tags.addAll(it)
                    }
                    item.setListDataBridge(TopicTagsBinder(getContext(), tags).apply {
                        setHideSideMenu(this@TopicDetailsBinder.isHideSideMenu)
                    })
                }

                "zpOtherInfoHolder" -> {
                    // Hands this holder to the base binder's otherItemsHolder property.
                    setOtherItemsHolder(item)
                }

                "zpRecentParticipantList" -> {
                    // The participants binder pauses speech when an entry is opened. Its callback
                    // reveals the holder through a header update.
                    if (!::participantsBinder.isInitialized) {
                        participantsBinder = CommunityParticipantsBinder(
                            c = getContext(),
                            topicId = topicId,
                            onArticleClicked = {
                                togglePlayAndPause(uiHandler = getUiHandler())
                            }) {
                            participantsHolderData?.let { datas ->
                                datas.setHide(false)
                                getUiHandler()?.updateHeaderItemUI(datas)
                            }
                        }
                    }
                    item.setListDataBridge(participantsBinder)
                }

                "zpRecentParticipantsHolder" -> {
                    // Hidden until participants load; kept for the participants callback.
                    participantsHolderData = item
                    item.setHide(true)
                }
                "zpMoreIcon" -> {
                    item.setImageData(
                        icon = getDeskCommonUtil().getDrawable(
                            getContext(), R.drawable.zdp_action_more_hori
                        )
                    )
                }

                "moreIconHolder" -> {
                    // Shown only when all of these hold: signed in, not an announcement, current
                    // user is the creator, neither lock is set, not a preview, and edit or delete
                    // is allowed. For example, a configuration allowing only delete still shows
                    // it, and getBundle then offers only delete.
                    item.setHide(
                        !(getPrefUtil().isUserSignedIn() && topicObject?.type != "ANNOUNCEMENT" && getPrefUtil().currentUserID == topicObject?.creator?.id && !isLocked && !isTopicLocked && ((TopicDetailsHelper.instance().communityConfiguration == null || TopicDetailsHelper.instance().communityConfiguration?.isTopicEditAllowed == true || TopicDetailsHelper.instance().communityConfiguration?.isTopicDeleteAllowed == true) && !isTopicPreview))
                    )
                }

                "zpTopicStatsHolder" -> {
                    // The stats panel is toggled by "zpTopicStatsIconClicked".
                    statsView = item
                }

                "zpTopicStatsLabel" -> {
                    item.setData(
                        getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_Community_topic_stats
                        )
                    )
                }

                "zpTopicStatsIcon" -> {
                    // The arrow starts pointing down; the toggle action swaps it to up while the
                    // panel is visible.
                    item.setHide(isTopicPreview)
                    statsIcon = item
                    item.setImageData(
                        icon = getDeskCommonUtil().getDrawable(
                            getContext(), R.drawable.zdp_ic_down_arrow
                        )
                    )
                }
            }
        }
        return items
    }

    /**
     * Starts from the base binder's bundle. Keys that return early carry only their own payload;
     * "zpsearch" returns the base bundle unchanged. Every other key, including
     * "zpArticleMoreClicked" and "findText", which do not return, also gets the common topic keys
     * at the end.
     */
    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        when (actionKey) {
            "zpMoreIcon" -> {
                val list = ArrayList<ZDPActionField>()
                // A null community configuration allows both edit and delete. The menu is
                // serialized as JSON under "menuData", and the chosen id comes back as
                // "selectedMenu" in onResultData.
                if (TopicDetailsHelper.instance().communityConfiguration == null || TopicDetailsHelper.instance().communityConfiguration?.isTopicEditAllowed == true) {
                    list.add(
                        ZDPActionField(
                            "topicEdit",
                            R.drawable.zdp_ic_action_edit,
                            getDeskCommonUtil().getString(
                                getContext(), R.string.DeskPortal_Options_edit
                            )
                        )
                    )
                }
                if (TopicDetailsHelper.instance().communityConfiguration == null || TopicDetailsHelper.instance().communityConfiguration?.isTopicDeleteAllowed == true) {
                    list.add(
                        ZDPActionField(
                            "topicDelete",
                            R.drawable.zdp_ic_action_delete,
                            getDeskCommonUtil().getString(
                                getContext(), R.string.DeskPortal_Options_delete
                            )
                        )
                    )
                }
                bundle?.putString("menuData", getGson().toJson(list))
                return bundle
            }

            "zpArticleMoreClicked" -> {
                // The article menu always lists share and find-text. doPerform opens it only when
                // both share and in-article search are enabled.
                val list = arrayListOf(
                    ZDPActionField(
                        "share", R.drawable.zdp_ic_article_share,
                        getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_Options_share
                        )
                    ), ZDPActionField(
                        "findText", com.zoho.desk.asap.common.R.drawable.zdp_ic_action_search,
                        getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_Helpcenter_article_findText
                        )
                    )
                )
                bundle?.putString("menuData", getGson().toJson(list))
            }

            "topicDelete" -> {
                // Texts for the delete confirmation alert. The alert's answer comes back under
                // "alertRes" in the "topicDelete" result.
                bundle?.let {
                    it.putString(
                        "alertMsg",
                        getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_Label_delete_topic_alert_msg
                        )
                    )
                    it.putString(
                        "alertTitle",
                        getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_Community_Title_delete_topic
                        )
                    )
                    it.putString(
                        "alertPositiveButton",
                        getDeskCommonUtil().getString(
                            getContext(), R.string.DeskPortal_Options_delete
                        )
                    )
                    actionType = actionKey
                }
                return bundle
            }
            "findText" -> {
                // Texts for the alert shown before find-text. The OK/cancel answer is handled in
                // onResultData's "findText" branch.
                bundle?.let {
                    it.putString(
                        "alertMsg",
                        getDeskCommonUtil().getString(
                            getContext(), com.zoho.desk.asap.common.R.string.DeskPortal_Helpcenter_topic_speechAlert_message
                        )
                    )
                    it.putString(
                        "alertTitle",
                        getDeskCommonUtil().getString(
                            getContext(), com.zoho.desk.asap.common.R.string.DeskPortal_Helpcenter_topic_speechAlert_title
                        )
                    )
                    it.putString(
                        "alertPositiveButton",
                        getDeskCommonUtil().getString(
                            getContext(), com.zoho.desk.asap.common.R.string.DeskPortal_Options_search
                        )
                    )
                }
            }

            "zpsearch" -> {
                return bundle
            }

            "topicEdit" -> {
                bundle?.putString("reqKey", actionKey)
                // The topic JSON is added only when a topic is loaded. The editor returns its
                // edited copy under the same "topicData" key.
                if (topicData != null) bundle?.putString("topicData", getGson().toJson(topicData))
                return bundle
            }

            "zpStickyPostShowMoreActionClicked" -> {
                // Gives the sticky-post list screen the category, the list type and the side-menu
                // setting.
                bundle?.putBoolean("isHideSideMenu", isHideSideMenu())
                bundle?.putString("communityCategId", topicData?.categoryId)
                bundle?.putString("listType", "stickyPosts")
                return bundle
            }
        }
        // The common keys: topic id, serialized topic, comment count, request key, combined lock
        // state and respond permission.
        bundle?.putString("communityTopicIdFrmDetails", topicId)
        bundle?.putString("topicData", getGson().toJson(topicData))
        bundle?.putString("commentCount", topicData?.commentCount)
        bundle?.putString("reqKey", actionKey)
        // Either lock marks the topic as locked for the next screen.
        bundle?.putBoolean("isLocked", isLocked || isTopicLocked)
        bundle?.putBoolean("communityPermission", hasPermToRespond)
        return bundle
    }

    /**
     * Order matters here. The base binder initializes first, then bundle fields are read.
     * onSuccess runs before the segments are rendered, and the speech delegate is set up last with
     * the subject.
     */
    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        detailUIHandler: ZPlatformOnDetailUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, detailUIHandler, navigationHandler)

        // The shared locale flag is consumed here: after localeChanged runs, the flag is cleared
        // so the next initialize does not repeat it.
        if (DeskCommonUtil.getInstance().getLocaleChanged()) {
            localeChanged(getUiHandler())
            DeskCommonUtil.getInstance().setLocaleChanged(false)
        }

        // Search defaults to available when the configuration or its flag is null.
        setSearchAvailable(TopicDetailsHelper.instance().communityConfiguration?.isTopicDetailSearchAllowed ?: true)
        communityDB = DeskCommunityDatabase.getInstance(getContext())
        setNeedToPassDataOnBackPress(true)
        isUserSignedIn = ZohoDeskPrefUtil.getInstance(getContext()).isUserSignedIn()
        // A bundle without "communityTopicId" yields "-1", the same as the field's default.
        bundle?.getString("communityTopicId", "-1")?.let {
            topicId = it
        }
        bundle?.let {
            isFromSearch = it.getBoolean(ZDPCommonConstants.BUNDLE_KEY_IS_GLOBAL_SEARCH)
        }
        // A missing "isLocked" entry means the lock state is unknown, so the header load must
        // fetch the category to find it.
        if (bundle?.get("isLocked") != null) {
            isLocked = bundle.get("isLocked") as Boolean
        } else {
            isNeedToFetchCategory = true
        }
        bundle?.let {
            isCategoryFollowing = it.getBoolean("isCategFollowing")
        }
        // Parsed only while no topic is held, so a topic already loaded or edited is not replaced
        // by the bundle copy.
        bundle?.getString("topicData")?.let {
            if (topicData == null) {
                topicData = getGson().fromJson(it, TopicEntity::class.java)
            }
        }
        bundle?.let {
            isTopicPreview = it.getBoolean("isPreview")
        }
        // As with "isLocked", a missing permission entry triggers the category fetch during the
        // header load.
        if (bundle?.get("communityPermission") != null) {
            hasPermToRespond = bundle.get("communityPermission") as Boolean
        } else {
            isNeedToFetchCategory = true
        }
        bundle?.getString("kbPermaLink")?.let {
            topicPermaLink = it
        }
        bundle?.getString("topicSubject")?.let {
            topicSubject = it
        }
        // Speech is offered only for announcements while text-to-speech is enabled. It depends on
        // the bundle having carried the topic, because topicData is still null otherwise.
        setTextToSpeechIsAvailableForDetail(
            DeskCommonUtil.getInstance()
                .isTextToSpeechEnabled() && topicData?.type == "ANNOUNCEMENT"
        )
        onSuccess()
        setScreenTitle(getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Dashboard_community_title))
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        // Registers for results under "topicCommentAction" with the navigation handler.
        getNavHandler()?.subscribeForResult("topicCommentAction")
        // Sets up the speech delegate with the topic subject, or an empty string when no topic is
        // held yet.
        init(getUiHandler(), topicData?.subject ?: "")
        setHighLightListener(getUiHandler())
        resetContent(getUiHandler())
    }

    /**
     * Runs after the content web view has loaded. In preview it hides the live chat, submit ticket
     * and share holders in one header update. It always re-renders the bottom bar and passes the
     * event to the speech delegate.
     */
    override fun onWebContentLoaded() {
        super.onWebContentLoaded()
        val items = ArrayList<ZPlatformViewData>()
        if (isTopicPreview) {
            getLiveChatHolder()?.let {
                getLiveChatHolder()?.setHide(true)
                items.add(it)
            }
            getSubmitTicketHolder()?.let {
                getSubmitTicketHolder()?.setHide(true)
                items.add(it)
            }
            getShareViewHolder()?.let {
                it.setHide(true)
                items.add(it)
            }
            getUiHandler()?.updateHeaderItemUI(items)
        }
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        onWebContentLoaded(getUiHandler())
    }

    /**
     * Also forwards changed text to the speech delegate together with the UI handler.
     */
    override fun onTextChange(recordId: String?, fieldName: String?, text: String?) {
        super.onTextChange(recordId, fieldName, text)
        onTextChange(getUiHandler(), text)
    }

    /**
     * Binds the like, reply and share controls of the bottom bar from topicData, and keeps the
     * count and icon views for the vote and reply updates.
     */
    override fun bindBottomNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindBottomNavigation(items)
        for (item in items) {
            when (item.key) {
                "zpThumpsUpIcon" -> {
                    likeIconView = item
                    // The filled thumbs-up marks a topic this user already voted for.
                    item.setImageData(
                        icon = getDeskCommonUtil().getDrawable(
                            getContext(), if (topicData?.isVoted == true) R.drawable.zdp_ic_thumbs_up_fill else R.drawable.zdp_ic_thumbs_up
                        )
                    )
                }

                "zpThumpsUpCount" -> {
                    likeCountView = item
                    item.setData(text = topicData?.likeCount)
                }

                "zpReplyCount" -> {
                    repliesCountView = item
                    // A null count becomes 0, so the reply count is hidden for null, "0" or
                    // negative values and shown for "3".
                    item.setData(text = topicData?.commentCount)
                        .setHide((topicData?.commentCount?.toInt() ?: 0) <= 0)
                }

                "zpReplyIcon" -> {
                    item.setImageData(
                        icon = getDeskCommonUtil().getDrawable(
                            getContext(), R.drawable.zdp_ic_action_comment
                        )
                    )
                }

                "zpShareIcon" -> {
                    // Both share and in-article search enabled gives the "more" icon, which opens
                    // a menu. Search alone gives the search icon. Otherwise the share icon is
                    // used; with neither enabled the holder below is hidden anyway.
                    item.setImageData(
                        icon = getDeskCommonUtil().getDrawable(
                            getContext(), if (DeskCommonUtil.getInstance()
                                    .isShareEnabled() && DeskCommonUtil.getInstance()
                                    .isInArticleSearchEnabled()
                            ) com.zoho.desk.asap.common.R.drawable.zdp_action_more_hori else if (DeskCommonUtil.getInstance()
                                    .isInArticleSearchEnabled()
                            ) com.zoho.desk.asap.common.R.drawable.zdp_ic_action_search else com.zoho.desk.asap.common.R.drawable.zdp_ic_article_share
                        )
                    )
                }

                "zpShareHolder" -> {
                    // Hidden only when share and in-article search are both disabled.
                    item.setHide(
                        !DeskCommonUtil.getInstance()
                            .isShareEnabled() && !DeskCommonUtil.getInstance()
                            .isInArticleSearchEnabled()
                    )
                }

                "likeCommentHolder" -> {
                    // Likes and comments are not offered on a preview.
                    item.setHide(isTopicPreview)
                }
            }
        }
        return items
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        for (item in items) {
            when (item.key) {
                "zpsend" -> {
                    // The send button appears only in preview mode; its tap reaches doPerform as
                    // "onSendClick".
                    item.setHide(!isTopicPreview)
                    item.setImageData(
                        icon = getDeskCommonUtil().getDrawable(
                            getContext(), R.drawable.zdp_ic_action_send
                        )
                    )
                }
            }
        }
        return items
    }


    /**
     * Supplies the topic for the header. It uses the topic already held when possible and
     * otherwise loads it through the repository, optionally resolving the category first.
     */
    override fun getZPlatformHeaderData(
        onHeaderSuccess: (ZPlatformContentPatternData) -> Unit,
        onFail: (Any?) -> Unit
    ) {
        // The held topic is reused without a load only when it has content and is either a preview
        // or already marked fetched. invokeSuccess sets that mark, so later header requests reuse
        // the same entity.
        if (topicData != null && topicData?.content != null && (isTopicPreview || topicData?.isDetailsFetched == true)) {
            invokeSuccess(topicData!!, onHeaderSuccess)
            return
        }
        // A non-empty permalink is preferred over the id. The Boolean passed with it tells the
        // repository which of the two it received.
        val id = if (!TextUtils.isEmpty(topicPermaLink)) topicPermaLink!! else topicId
        communityRepository.getTopicDetails(
            id, !TextUtils.isEmpty(topicPermaLink), onSuccess = { topicEntity, isDetailNetworkCall ->
                if (isNeedToFetchCategory) {
                    // A forced category refresh happens when a permalink is set or no subject came
                    // in. For example, opening from a list with a subject and no permalink lets a
                    // cached category be used.
                    fetchCategoryAndCheckPermissions(topicEntity,
                        topicPermaLink != null || topicSubject == null,
                        onSuccess = {
                            isLocked = it.isLocked
                            setNeedRefresh(isDetailNetworkCall)
                            invokeSuccess(topicEntity, onHeaderSuccess)
                        }) {
                        // Category failures (dataError) go straight to the engine's failure
                        // callback.
                        onFail(it)
                    }
                } else {
                    // The refresh flag follows whether the repository reported a network fetch of
                    // the details.
                    setNeedRefresh(isDetailNetworkCall)
                    invokeSuccess(topicEntity, onHeaderSuccess)
                }
            }) {
            // Load failures go through the base binder's failure handling.
            invokeOnFail(onFail, it)
        }

    }

    /**
     * Commits a loaded topic. topicId is updated first so the attachment records carry the new id.
     * It then stores the topic, sets the lock, vote and label flags, and passes the topic to the
     * engine keyed by its id.
     */
    private fun invokeSuccess(topicData: TopicEntity, function: (ZPlatformContentPatternData) -> Unit) {
        this.topicId = topicData.id
        // Each attachment is wrapped with type 2 and the topic id, matching the attachments bridge
        // built in bindItems.
        setAttachmentData(ArrayList<ZDPortalAttachmentData>().apply {
            topicData.attachments?.forEach { attachment ->
                add(ZDPortalAttachmentData().also {
                    it.setAttachment(attachment)
                    it.setAttachId(this@TopicDetailsBinder.topicId)
                    it.setAttachId2(null)
                    it.setType(2)
                })
            }
        })
        this.topicData = topicData
        // Marks the passed entity itself, which lets getZPlatformHeaderData skip the next load.
        topicData.setDetailsFetched(true)
        setCurrentCommunitySearchCategory(topicData.categoryId)
        this.isTopicLocked = topicData.isLocked
        this.isVoted = topicData.isVoted
        // For example, the creator viewing a topic whose ticket number is "101" gets true; another
        // user, or a topic without a ticket, gets false.
        canShowTicketID = if (this.topicData?.creator?.id == getPrefUtil().currentUserID) {
            this.topicData?.ticket?.number != null
        } else {
            false
        }
        // "AWAITINGAPPROVAL" always shows the label. Otherwise any label except "NOSTATUS" shows
        // it, and a null label hides it.
        canShowStatusLabel = if (topicData.status == "AWAITINGAPPROVAL") {
            true
        } else if (topicData.label != null) {
            topicData.label != "NOSTATUS"
        } else {
            false
        }
        function(ZPlatformContentPatternData(topicData.id, topicData))
    }

    /**
     * Resolves the topic's category, from the local table or the API, and checks it against the
     * category id and department id stored in preferences. On success it passes the category on
     * with its lock ORed with the parent's; a mismatch reports dataError.
     */
    private fun fetchCategoryAndCheckPermissions(
        topic: TopicEntity?,
        isRefresh: Boolean,
        onSuccess: (CommunityCategoryEntity) -> Unit,
        onFailure: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit
    ) {
        // A category equal to the stored category id passes directly. So does one with no parent
        // when no department id is set. Every other category goes through the parent checks below.
        val onCategoryFetched: (CommunityCategoryEntity) -> Unit = {
            if (it.id != getPrefUtil().getCommunityCategoryId() && (!getPrefUtil().departmentId.isNullOrBlank() || it.parentCategoryId != null)) {
                // With a department id set, the parent must equal the stored category id. For
                // example, stored "C" and topic category "X" under parent "C" passes, while "X"
                // under parent "Y" fails with dataError.
                if (it.parentCategoryId != getPrefUtil().getCommunityCategoryId() && !getPrefUtil().departmentId.isNullOrBlank()) {
                    onFailure(ZPlatformUIProtoConstants.ZPUIStateType.dataError)
                } else {
                    val parentCategory =
                        communityRepository.database.categoryDao().getCategory(it.parentCategoryId)
                    // The parent is fetched from the API when a refresh is forced or it is not
                    // cached. Either way its lock is ORed into the child, so a locked parent locks
                    // the topic's category.
                    if (isRefresh || parentCategory == null) {
                        ZDPortalCommunityAPI.getCommunityCategory(
                            CommunityCategoryCallbackImpl(
                                communityRepository,
                                { parentCategoryEntity: CommunityCategoryEntity ->
                                    it.isLocked = parentCategoryEntity.isLocked || it.isLocked
                                    onSuccess(it)
                                }) {
                                onFailure(ZPlatformUIProtoConstants.ZPUIStateType.dataError)
                            }, it.parentCategoryId, null
                        )
                    } else {
                        it.isLocked = parentCategory.isLocked || it.isLocked
                        onSuccess(it)
                    }
                }
            } else {
                onSuccess(it)
            }
        }
        // The same cache-or-network choice applies to the topic's own category. With no topic, the
        // lookup uses a null category id.
        val category = communityRepository.database.categoryDao().getCategory(topic?.categoryId)
        if (isRefresh || category == null) {
            ZDPortalCommunityAPI.getCommunityCategory(
                CommunityCategoryCallbackImpl(communityRepository, { onCategoryFetched(it as CommunityCategoryEntity) }) {
                    onFailure(ZPlatformUIProtoConstants.ZPUIStateType.dataError)
                }, topic?.categoryId, null
            )
        } else {
            onCategoryFetched(category)
        }
    }

    /**
     * Handles answers from screens opened by this one, matched by request key: new comment counts,
     * delete and find-text alert answers, more-menu choices and edited topics.
     */
    override fun onResultData(requestKey: String, bundle: Bundle?) {
        super.onResultData(requestKey, bundle)
        when (requestKey) {
            "zpReplyIconClicked" -> {
                bundle?.let {
                    // A missing "commentCount" means the comments screen reported no change, and
                    // nothing is updated.
                    val commentCount = it.getString("commentCount")
                    if (commentCount != null) {
                        setNeedRefresh(true)
                        topicData?.commentCount = commentCount
                        repliesCountView?.let { comment ->
                            comment.setData(commentCount)
                            // The bottom-bar count hides at zero, just as bindBottomNavigation
                            // does; the stats label only gets the new text.
                            comment.setHide(
                                commentCount.toInt() == 0
                            )
                            getUiHandler()?.updateSegmentItemUI(
                                ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar, comment
                            )
                        }
                        statsRepliesCountView?.let { comment ->
                            comment.setData(commentCount)
                            getUiHandler()?.updateSegmentItemUI(
                                ZPlatformUIProtoConstants.ZPSegmentType.container, comment
                            )
                        }
                        // Writes the new count and the "commentTime" value from the result into
                        // the local topic table for topicId.
                        communityDB.topicDao().updateCommentCount(
                            topicId,
                            commentCount, it.getString("commentTime")
                        )
                        // Reloads the recent participants, since new comments may change them.
                        participantsBinder.refresh()
                    }
                }
            }

            "topicDelete" -> {
                val res = bundle?.getString("alertRes")
                // Only the OK answer deletes; any other answer leaves the topic as it is.
                when (res) {
                    "zdp_alert_ok" -> {
                        deleteTopic()
                    }
                }
            }

            "findText" -> {
                when (bundle?.getString("alertRes")) {
                    "zdp_alert_ok" -> {
                        // OK starts the speech flow only if speech is available for this topic.
                        // Cancel resumes playback that was paused before the alert opened.
                        if (getTextToSpeechIsAvailableForDetail()) textToSpeechInitialStage(
                            getUiHandler()
                        )
                    }

                    "zdp_alert_cancel" -> {
                        togglePlayAndPause(play = true, uiHandler = getUiHandler())
                    }
                }
            }

            "zpMoreIcon" -> {
                // A menu choice from the more icon opens the topic editor or the delete
                // confirmation. The payload is built by getBundle for that key.
                when (bundle?.getString("selectedMenu")) {
                    "topicEdit" -> {
                        getNavHandler()?.startNavigation(
                            ZPlatformNavigationData.Companion.invoke().passOn()
                                .setRequestKey("topicEdit")
                                .add()
                                .setNavigationKey("communityTopicEditorScreen")
                                .passData(getBundle("topicEdit")).build()
                        )
                    }

                    "topicDelete" -> {
                        getNavHandler()?.startNavigation(
                            ZPlatformNavigationData.Companion.invoke().passOn()
                                .setRequestKey("topicDelete")
                                .add()
                                .setNavigationKey("asapAlertDialogScreen")
                                .passData(getBundle("topicDelete")).build()
                        )
                    }
                }
            }

            "topicEdit" -> {
                // An edited topic replaces the held one. The attachments bridge is cleared so the
                // next bind rebuilds it, and refresh rebinds the screen with the new data.
                bundle?.getString("topicData")?.let {
                    val editedTopic: TopicEntity =
                        getGson().fromJson(it, object : TypeToken<TopicEntity>() {}.type)
                    setNeedRefresh(true)
                    setAttachmentsBridge(null)
                    topicData = editedTopic
                    // The follow state shown on the button is taken from the edited topic's
                    // notifyMe value.
                    editedTopic?.isFollowing = editedTopic.notifyMe
                    getUiHandler()?.refresh()
                }
            }

            "zpArticleMoreClicked" -> {
                when (bundle?.getString("selectedMenu")) {
                    "share" -> {
                        // Shares the topic's web URL as plain text, or an empty string when none
                        // is known.
                        getNavHandler()?.startNavigation(
                            ZPlatformNavigationData.Builder().passOn().setShareIntentData(
                                topicData?.webUrl ?: "", "text/plain"
                            ).setNavigationKey("startShareAction")
                                .build()
                        )
                    }

                    "findText" -> {
                        // Acts only while in-article search is enabled. If the listen button or
                        // in-article search is already available, it goes straight to speech or
                        // search. Otherwise it first shows the find-text alert, whose answer
                        // returns under "findText".
                        if (DeskCommonUtil.getInstance()
                                .isInArticleSearchEnabled()
                        ) {
                            if (getListenButtonDisplayed() || isInArticleSearchAvailable()) {
                                if (getTextToSpeechIsAvailableForDetail()) {
                                    textToSpeechInitialStage(getUiHandler())
                                } else {
                                    inArticleState(getUiHandler())
                                }
                            } else {
                                getNavHandler()?.startNavigation(
                                    ZPlatformNavigationData.Companion.invoke().passOn()
                                        .setRequestKey("findText").add()
                                        .setNavigationKey("asapAlertDialogScreen")
                                        .passData(getBundle("findText")).build()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the current topic through the repository. On success it shows a toast, sets the
     * refresh flag and closes the screen. On failure a toast appears only when an error message
     * can be derived from the exception.
     */
    private fun deleteTopic() {
        communityRepository.deleteTopic(topicId, topicData?.categoryId, false, onSuccess = {
            getUiHandler()?.showToast(
                getDeskCommonUtil().getString(
                    getContext(), R.string.DeskPortal_Toastmsg_topic_deleted
                )
            )
            setNeedRefresh(true)
            getNavHandler()?.onBackPressed()
        }) {
            getZdpCommonUtil().checkAndGetErrorMsg(
                it, R.string.DeskPortal_Toastmsg_topic_delete_failure
            )?.let { it1 -> getUiHandler()?.showToast(it1) }
        }
    }

    /**
     * Changes only the local follow state and the button label; the network request is made by the
     * caller. With no topic held, nothing happens, and an unbound button only skips the UI update.
     */
    private fun updateFollow(update: Boolean) {
        val follow = topicData
        if (follow != null) {
            follow.isFollowing = update
            followView?.let {
                it.setData(
                    getDeskCommonUtil().getString(
                        getContext(),
                        if (update) R.string.DeskPortal_Community_Options_unfollow else R.string.DeskPortal_Community_Options_follow
                    )
                )
                getUiHandler()?.updateSegmentItemUI(
                    ZPlatformUIProtoConstants.ZPSegmentType.container, it
                )
            }
        }
    }

    /**
     * Data handed back on leaving the screen, since initialize sets needToPassDataOnBackPress; it
     * carries the topic's web URL under "urlToShare".
     */
    override fun passData(): Bundle {
        val bundle = Bundle()
        bundle.putString("urlToShare", topicData?.webUrl)
        return bundle
    }

    override fun onBackPressed() = run {
        // Speech is stopped and released before the base binder handles the back press.
        getTtsUtil()?.stopAndRelease()
        super.onBackPressed()
    }

    /**
     * After the base retry, refresh rebinds the screen, which requests the header data again.
     */
    override fun retryAction() {
        super.retryAction()
        getUiHandler()?.refresh()
    }

    override fun onResume() {
        // Playback resumes only if a pause was recorded and speech is not already playing. onPause
        // below pauses only while speech is playing.
        if (getOnPauseCalled() && !getTextToSpeechIsPlaying()) {
            resumePause(getUiHandler(), true)
        }
    }

    override fun onPause() {
        if (getTextToSpeechIsPlaying()) {
            resumePause(getUiHandler(), false)
        }
    }

    /**
     * Every action first goes to the base binder and then to the speech delegate's onAction. The
     * key-specific handling below runs after both.
     */
    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        onAction(actionKey, getUiHandler())
        when (actionKey) {
            "zpMoreIcon" -> {
                // Opens the edit/delete menu built by getBundle. The selection returns under the
                // "zpMoreIcon" request key.
                getNavHandler()?.startNavigation(
                    ZPlatformNavigationData.Companion.invoke().setRequestKey(actionKey).add()
                        .passData(getBundle(actionKey)).build()
                )
            }
            "zpsearch", "onLangChoserClick" -> {
                // Speech is paused before leaving for search, language choice or the menu, so it
                // does not keep playing behind the next screen.
                togglePlayAndPause(uiHandler = getUiHandler())
                getNavHandler()?.startNavigation(
                    ZPlatformNavigationData.Companion.invoke().add().passData(getBundle(actionKey))
                        .build()
                )
            }
            "onMenuClick" -> {
                togglePlayAndPause(uiHandler = getUiHandler())
                getNavHandler()?.startNavigation(
                    ZPlatformNavigationData.Companion.invoke().add().passData(getBundle(actionKey))
                        .build()
                )
            }
            "zpStickyPostShowMoreActionClicked" -> {
                togglePlayAndPause(uiHandler = getUiHandler())
                getNavHandler()?.startNavigation(
                    ZPlatformNavigationData.Companion.invoke().add()
                        .setNavigationKey("communityTagsTopicListScreen")
                        .passData(getBundle(actionKey)).build()
                )
            }

            "zpTopicStatsIconClicked" -> {
                // Flips the stats panel's visibility and points the arrow up while it is shown,
                // down while hidden. Both views go out in one header update.
                val datas = ArrayList<ZPlatformViewData>()
                statsView?.let {
                    it.setHide(!it.isHide)
                    datas.add(it)
                }
                statsIcon?.let {
                    it.setImageData(
                        icon = getDeskCommonUtil().getDrawable(
                            getContext(),
                            if (statsView?.isHide == true) R.drawable.zdp_ic_down_arrow else R.drawable.zdp_ic_up_arrow,
                        )
                    )
                    datas.add(it)
                }
                getUiHandler()?.updateHeaderItemUI(
                    datas
                )
                // Scrolls the scroll view back to the top, then re-reads the web view's top offset
                // on the main dispatcher and stores it on the speech delegate.
                getScrollview()?.let {
                    getUiHandler()?.scrollTo(0, 0, false, it.key)
                }
                getUiHandler()?.viewModelScope?.launch(Dispatchers.Main) {
                    getUiHandler()?.getViewOffsetTop(
                        ZPlatformUIProtoConstants.ZPSegmentType.container,
                        getWebView()
                    ) { offsetTop ->
                        setWebViewOffsetTop(offsetTop)
                    }
                }
            }

            "onInfoClick" -> {
                togglePlayAndPause(uiHandler = getUiHandler())
                getNavHandler()?.startNavigation(
                    ZPlatformNavigationData.Companion.invoke().add().passData(Bundle().apply {
                        // The info screen receives the topic creator serialized as JSON under
                        // "userData".
                        putString("userData", getGson().toJson(topicData?.creator))
                    }).build()
                )
            }

            "zpThumpsUp" -> {
                // A locked topic or category, a signed-out user or an existing vote ends the
                // action before any request. Each screen sends at most one vote.
                if (isLocked || isTopicLocked || !getPrefUtil().isUserSignedIn() || isVoted) return
                ZDPortalCommunityAPI.voteTopic(
                    CommunityVoteTopicCallbackImpl(
                        {
                            setNeedRefresh(true)
                            isVoted = true
                            // The new count is the old count plus one, e.g. "7" becomes "8" and is
                            // stored on the topic. A null or non-numeric count gives "" for the
                            // labels and leaves the topic's fields unchanged. A failed vote runs
                            // the empty failure callback and changes nothing.
                            val voteCount = topicData?.likeCount?.toIntOrNull()?.let { count ->
                                val updatedCount = (count + 1).toString()
                                topicData?.isVoted = true
                                topicData?.likeCount = updatedCount
                                updatedCount
                            } ?: ""
                            // Icon and count are batched into one bottom-bar update; the stats
                            // label is sent separately because it belongs to the container
                            // segment.
                            val list = ArrayList<ZPlatformViewData>()
                            likeIconView?.let { view ->
                                view.setImageData(
                                    icon = getDeskCommonUtil().getDrawable(
                                        getContext(), R.drawable.zdp_ic_thumbs_up_fill
                                    )
                                )
                                list.add(view)
                            }
                            likeCountView?.let { view ->
                                view.setData(voteCount)
                                list.add(view)
                            }
                            statsLikeCountView?.let { view ->
                                view.setData(voteCount)
                                getUiHandler()?.updateSegmentItemUI(
                                    ZPlatformUIProtoConstants.ZPSegmentType.container, view
                                )
                            }
                            getUiHandler()?.updateSegmentItemUI(
                                ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar, list
                            )
                        }, communityRepository, topicId
                    ) { },
                    topicId, null
                )
            }

            "zpFollowersClicked" -> {
                togglePlayAndPause(uiHandler = getUiHandler())
                getNavHandler()?.startNavigation(
                    ZPlatformNavigationData.Builder().add().passData(Bundle().apply {
                        // The participants screen gets the topic id and its title string.
                        putString("topicId", topicId)
                        putString(
                            "screenTitle", getDeskCommonUtil().getString(
                                getContext(), R.string.DeskPortal_Community_Title_participants
                            )
                        )
                    }).build()
                )
            }

            "onSendClick" -> {
                // Confirms the preview: the screen finishes with "zdp_alert_ok" under
                // "preivewRes", using the request key this screen was opened with.
                getNavHandler()?.setResultAndFinish(getReqKey(), Bundle().apply {
                    putString("preivewRes", "zdp_alert_ok")
                })
            }

            "zpArticleMoreClicked" -> {
                togglePlayAndPause(uiHandler = getUiHandler())
                // With share and search both enabled, the article menu opens. With speech and
                // search, search starts directly if already available, or after the find-text
                // alert. With search alone, search starts unless speech is playing. Otherwise the
                // URL is shared directly.
                if (DeskCommonUtil.getInstance().isShareEnabled() && DeskCommonUtil.getInstance()
                        .isInArticleSearchEnabled()
                ) {
                    getNavHandler()?.startNavigation(
                        ZPlatformNavigationData.Companion.invoke().setRequestKey(actionKey).add()
                            .passData(getBundle(actionKey)).build()
                    )
                } else if (getTextToSpeechIsAvailableForDetail() && DeskCommonUtil.getInstance()
                        .isInArticleSearchEnabled()
                ) {
                    if (getListenButtonDisplayed() || isInArticleSearchAvailable()) {
                        inArticleState(getUiHandler())
                    } else {
                        getNavHandler()?.startNavigation(
                            ZPlatformNavigationData.Companion.invoke().passOn()
                                .setRequestKey("findText").add()
                                .setNavigationKey("asapAlertDialogScreen")
                                .passData(getBundle("findText")).build()
                        )
                    }
                } else if (DeskCommonUtil.getInstance().isInArticleSearchEnabled()) {
                    if (!getTextToSpeechIsPlaying()) {
                        inArticleState(getUiHandler())
                    }
                } else {
                    getNavHandler()?.startNavigation(
                        ZPlatformNavigationData.Builder().passOn().setShareIntentData(
                            topicData?.webUrl ?: "", "text/plain"
                        ).setNavigationKey("startShareAction")
                            .build()
                    )
                }
            }

            "zpFollowButtonClicked" -> {
                // The button flips at once, before the request. Here unfollow is read after that
                // flip: a followed topic (true) becomes false, so unfollow is true and
                // unFollowTopic is called; an unfollowed topic calls followTopic.
                topicData?.let { t ->
                    updateFollow(!t.isFollowing)
                    val unfollow = !t.isFollowing
                    val followCallback = CommunityFollowCacheRefresher(
                        {
                            // On success, notifyMe is inverted from the value captured at tap
                            // time, and the refresh flag is set.
                            topicData?.notifyMe = !t.notifyMe
                            setNeedRefresh(true)
                        }, communityRepository, topicId
                    ) {
                        // On failure, the state is flipped back (e.g. false returns to true) and
                        // an error toast is shown when a message can be derived.
                        updateFollow(!t.isFollowing)
                        getZdpCommonUtil().checkAndGetErrorMsg(
                            it as ZDPortalException?, getServerErrorHeaderRes()
                        )?.let { it1 ->
                            getUiHandler()?.showToast(it1)
                        }
                    }
                    if (unfollow) {
                        ZDPortalCommunityAPI.unFollowTopic(followCallback, topicId, null)
                    } else {
                        ZDPortalCommunityAPI.followTopic(followCallback, topicId, null)
                    }
                }
            }

            "zpReplyIconClicked" -> {
                togglePlayAndPause(uiHandler = getUiHandler())
                // Opens the comments screen under this request key, so the new comment count
                // returns to the "zpReplyIconClicked" branch of onResultData.
                getNavHandler()?.startNavigation(
                    ZPlatformNavigationData.Companion.invoke().add().setRequestKey(actionKey)
                        .passData(getBundle(actionKey)).build()
                )

            }
        }
    }


}

// The accessor forms this screen calls on its base binder, its text-to-speech delegate and the engine's data.
private fun ZDPortalDetailsBinder.getAttachmentsBridge() = attachmentsBridge
private fun ZDPortalDetailsBinder.setAttachmentsBridge(bridge: ZDPortalAttachmentsBridge?) { attachmentsBridge = bridge }
private fun ZDPortalDetailsBinder.setAttachmentData(data: ArrayList<ZDPortalAttachmentData>?) { attachmentData = data }
/**
 * Sets the base binder's needRefresh flag; it is set after loads, votes, follows, comment results,
 * edits and deletes.
 */
private fun ZDPortalDetailsBinder.setNeedRefresh(refresh: Boolean) { needRefresh = refresh }
private fun ZDPortalDetailsBinder.isHideSideMenu() = isHideSideMenu
private fun ZDPortalDetailsBinder.setOtherItemsHolder(holder: ZPlatformViewData?) { otherItemsHolder = holder }
private fun ZDPortalDetailsBinder.getLiveChatHolder() = liveChatHolder
private fun ZDPortalDetailsBinder.getSubmitTicketHolder() = submitTicketHolder
private fun ZDPortalDetailsBinder.getShareViewHolder() = shareViewHolder
/**
 * Turns the base binder's search action on or off; initialize sets it from the community
 * configuration.
 */
private fun ZDPortalDetailsBinder.setSearchAvailable(available: Boolean) { isSearchAvailable = available }
private fun ZDPortalDetailsBinder.setNeedToPassDataOnBackPress(pass: Boolean) { needToPassDataOnBackPress = pass }
private fun ZDPortalDetailsBinder.getServerErrorHeaderRes() = serverErrorHeaderRes
private fun ZDPortalDetailsBinder.getReqKey() = reqKey
/**
 * The callback that the content web view binder receives in bindItems.
 */
private fun ZDPortalDetailsBinder.getOnContentLoaded() = onContentLoaded
/**
 * Records the topic's category as the base binder's current community search category;
 * invokeSuccess calls it after every load.
 */
private fun ZDPortalDetailsBinder.setCurrentCommunitySearchCategory(categoryId: String?) { currentCommunitySearchCategory = categoryId }
/**
 * Lets the tags list binder inherit this screen's side-menu setting.
 */
private fun ZDPortalListBinder.setHideSideMenu(hide: Boolean) { isHideSideMenu = hide }
private fun TextToSpeechInterface.getWebView() = webView
private fun TextToSpeechInterface.setWebView(view: ZPlatformViewData?) { webView = view }
private fun TextToSpeechInterface.getArticleWebViewBinder() = articleWebViewBinder
/**
 * The web view binder stored on the speech delegate is replaced on every bind of "zpContent".
 */
private fun TextToSpeechInterface.setArticleWebViewBinder(binder: ZDPortalWebViewBinder?) { articleWebViewBinder = binder }
/**
 * Whether speech is offered for this topic. initialize sets it, and the find-text and more-menu
 * branches check it.
 */
private fun TextToSpeechInterface.getTextToSpeechIsAvailableForDetail() = textToSpeechIsAvailableForDetail
private fun TextToSpeechInterface.setTextToSpeechIsAvailableForDetail(available: Boolean) { textToSpeechIsAvailableForDetail = available }
private fun TextToSpeechInterface.getTextToSpeechIsPlaying() = textToSpeechIsPlaying
private fun TextToSpeechInterface.getListenButtonDisplayed() = listenButtonDisplayed
private fun TextToSpeechInterface.isInArticleSearchAvailable() = isInArticleSearchAvailable
private fun TextToSpeechInterface.getTtsUtil() = ttsUtil
private fun TextToSpeechInterface.getOnPauseCalled() = onPauseCalled
private fun TextToSpeechInterface.getScrollview() = scrollview
/**
 * The offset arrives untyped from the UI handler callback and is cast to Int before being stored.
 */
private fun TextToSpeechInterface.setWebViewOffsetTop(offsetTop: Any) { webViewOffsetTop = offsetTop as Int }
/** Pauses speech before leaving the topic; with play, resumes it (the search alert cancelled). */
private fun TextToSpeechInterface.togglePlayAndPause(play: Boolean = false, uiHandler: ZPlatformOnDetailUIHandler?) =
    if (play) resumePause(uiHandler, true) else togglePlayAndPause(handler = uiHandler)
/**
 * Exposes the UI handler's view-model scope, where the stats toggle launches its offset lookup.
 */
private val ZPlatformOnUIHandler.viewModelScope get() = getViewModelScope()
/**
 * Maps the short text/imageUrl form to the platform's placeHolderText/photoURL parameters; the
 * creator avatar uses it with the placeholder text and photo URL.
 */
private fun ZPlatformViewData.setImageData(text: String?, imageUrl: String?) = setImageData(placeHolderText = text, photoURL = imageUrl)
private fun ZDPortalAttachmentData.setAttachment(attachment: ASAPAttachment) { this.attachment = attachment }
private fun ZDPortalAttachmentData.setAttachId(id: String?) { attachId = id }
private fun ZDPortalAttachmentData.setAttachId2(id: String?) { attachId2 = id }
/**
 * invokeSuccess always passes 2 here, the same value the attachments bridge is built with.
 */
private fun ZDPortalAttachmentData.setType(type: Int) { this.type = type }
/**
 * The ticket number read by the ticket-id label and by the canShowTicketID check.
 */
private val CommunityTopicTicketMeta.number get() = ticketNumber
