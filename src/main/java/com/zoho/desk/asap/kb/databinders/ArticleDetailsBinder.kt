/*
 * Drives the help-center article detail screen: it resolves the article from the local database or
 * the portal API, then binds its content, author, tags, attachments, related and previous/next
 * lists, and the like, dislike and share controls. initialize stores the article id, permalink and
 * locale that getZPlatformHeaderData later uses to fetch the article. A fetched locale that
 * differs from the requested one is sent to a confirmation dialog, whose answer returns through
 * onResultData. View items captured during bottom-bar binding are kept so a successful vote can
 * update counts and icons in place. All text-to-speech and in-article search state and behaviour
 * live in a TextToSpeechImpl that this binder forwards to.
 */
package com.zoho.desk.asap.kb.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalKBAPI
import com.zoho.desk.asap.api.response.ASAPAttachment
import com.zoho.desk.asap.api.util.ArticleFeedbackFormOnDislike
import com.zoho.desk.asap.common.ZDPortalConfiguration
import com.zoho.desk.asap.common.databinders.ZDPortalAttachmentsBridge
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.SpeechRate
import com.zoho.desk.asap.common.utils.TextToSpeechImpl
import com.zoho.desk.asap.common.utils.TextToSpeechInterface
import com.zoho.desk.asap.common.utils.ZDPActionField
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.asap.common.utils.ZDPTextToSpeechUtil
import com.zoho.desk.asap.kb.R
import com.zoho.desk.asap.kb.ZDPortalKB
import com.zoho.desk.asap.kb.entities.KBArticleEntity
import com.zoho.desk.asap.kb.repositorys.ArticleDetailsHandler
import com.zoho.desk.asap.kb.repositorys.ArticleVoteUpdateHandler
import com.zoho.desk.asap.kb.repositorys.AttachmentsHandler
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo
import com.zoho.desk.asap.kb.utils.KBArticleUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import kotlinx.coroutines.Job

/**
 * Extends the portal detail binder and implements TextToSpeechInterface. Each speech and search
 * member it overrides below forwards to ttsDelegate, so the speech state exists once, inside the
 * delegate.
 */
class ArticleDetailsBinder(private val ctx: Context) : ZDPortalDetailsBinder(ctx, ZDPCommonConstants.KB_ID), TextToSpeechInterface {

    /**
     * The article currently shown. It is null until a header fetch succeeds, and initialize resets
     * it to null when the selected locale changes. Share, vote, event and bundle code read it
     * through safe calls, so they see nulls before loading.
     */
    private var articleData: KBArticleEntity? = null
    /**
     * Taken from the "kbPermaLink" bundle entry. When it is non-empty, the article is fetched by
     * permalink rather than by id.
     */
    private var articlePermaLink: String? = null
    private var articleTitle: String? = null
    /**
     * Starts as "-1". initialize replaces it with the bundle value, and a successful fetch
     * replaces it with the article's own id.
     */
    @JvmField var articleId = "-1"
    /**
     * Starts as the selected locale. After a fetch it holds the article's locale, which can differ
     * from the selected one and then triggers the locale-change dialog.
     */
    @JvmField var articleLocale: String
    /**
     * Read when binding the attachment items. A null or empty list hides the attachment view.
     */
    @JvmField var attachmentsList: List<ASAPAttachment>? = null

    /**
     * These four view references are captured in bindBottomNavigation and reused by
     * updateVoteCountInUI. Until that binding has run they stay null, and a vote then updates no
     * views.
     */
    private var dislikeCountView : ZPlatformViewData? = null
    private var dislikeIconView  : ZPlatformViewData? = null
    private var likeCountView    : ZPlatformViewData? = null
    private var likeIconView     : ZPlatformViewData? = null
    private val kbRepository     = KBAPIRepo.getInstance(ctx)
    private val kbUtil           = KBArticleUtil.getInstance()
    /**
     * Holds all speech and in-article search state. The property overrides further down read and
     * write straight through to it.
     */
    private val ttsDelegate : TextToSpeechInterface = TextToSpeechImpl(ctx)
    /**
     * Seeds the locale that initialize later compares against a fresh read to decide whether the
     * language changed.
     */
    init {
        articleLocale = KBArticleUtil.getInstance().getSelectedLocale(context)
    }

    private var categoryTitle = ""

    /**
     * After the base handling, the bottom bar is rendered again and the handler is passed to the
     * delegate's overload so it can work with the loaded web content.
     */
    override fun onWebContentLoaded() {
        super.onWebContentLoaded()
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        onWebContentLoaded(uiHandler)
    }

    /**
     * Receives answers from screens this binder opened. The request key is the one set when
     * navigating, or the menu key for the more-options menu.
     */
    override fun onResultData(requestKey: String, bundle: Bundle?) {
        super.onResultData(requestKey, bundle)

        when(requestKey) {
            "reqKeyLocaleChange" -> {
                // Speech is reset first, so neither answer to the locale dialog leaves the
                // previous reading running.
                ttsUtil?.reset()
                when(bundle?.getString("alertRes")) {
                    "zdp_alert_ok" -> {
                        // Accepting adopts the fetched article's locale as the portal language.
                        // The top bar is then rendered again and the screen refreshed.
                        ZDPortalConfiguration.setLanguage(articleLocale)
                        uiHandler?.renderSegmentUI(
                            ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar
                        )
                        uiHandler?.refresh()
                    }

                    "zdp_alert_cancel" -> {
                        // Declining the language switch leaves the article screen.
                        navHandler?.onBackPressed()
                    }
                }
            }

            "zpArticleMoreClicked" -> {
                // The value is the key of the chosen ZDPActionField from the menu built in
                // getBundle, either "share" or "findText".
                val selectedMenu = bundle?.getString("selectedMenu")
                if (selectedMenu == "share") {
                    // Sharing uses the article's web URL, or an empty string when no article is
                    // loaded.
                    val permaLink = articleData?.permalink
                    triggerAnEvent(ZDPEvents.EventName.KB_ARTICLE_SHARE, ZDPEvents.EventScreen.ARTICLE_DETAIL, null, permaLink)
                    navHandler?.startNavigation(
                        ZPlatformNavigationData.Builder().passOn()
                            .setShareIntentData(articleData?.webUrl ?: "", "text/plain")
                            .setNavigationKey("startShareAction")
                            .build()
                    )
                } else if (selectedMenu == "findText"){
                    // Find-text does nothing when in-article search is disabled.
                    if (!DeskCommonUtil.getInstance().isInArticleSearchEnabled()) return
                    // If the listen button is shown or search is already available, the code goes
                    // straight to the speech start stage (when speech is available for this
                    // detail) or to the search state. Otherwise an alert opens under request key
                    // "findText", and its answer comes back to the branch below.
                    if (listenButtonDisplayed || isInArticleSearchAvailable) {
                        if (textToSpeechIsAvailableForDetail) {
                            textToSpeechInitialStage(uiHandler)
                        } else inArticleState(uiHandler)
                    } else {
                        navHandler?.startNavigation(ZPlatformNavigationData.invoke().passOn()
                            .setRequestKey("findText").add()
                            .setNavigationKey("asapAlertDialogScreen")
                            .passData(getBundle("findText")).build())
                    }
                }
            }

            "findText" -> {
                // Answer to the find-text alert. OK starts the speech stage only when speech is
                // available for this detail. Cancel calls togglePlayAndPause with forcePause set
                // to true.
                when(bundle?.getString("alertRes"))  {
                    "zdp_alert_ok" -> {
                        if (textToSpeechIsAvailableForDetail) {
                            textToSpeechInitialStage(uiHandler)
                        }
                    }
                    "zdp_alert_cancel" -> {
                        togglePlayAndPause(true, handler = uiHandler)
                    }
                }
            }
        }
    }

    override fun onResume() {
        // Playback is resumed only when onPauseCalled is set and nothing is currently playing.
        // onPause below pauses only while playing, so a reader that was not playing is not started
        // on return.
        if (onPauseCalled && !textToSpeechIsPlaying){
            resumePause(uiHandler, true)
        }
    }

    override fun onPause() {
        if (textToSpeechIsPlaying) {
            resumePause(uiHandler, false)
        }
    }

    /**
     * Sets up the screen from the launch bundle, decides whether the language changed since the
     * last run, chooses error resources, and renders the three segments before starting the speech
     * setup.
     */
    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        detailUIHandler: ZPlatformOnDetailUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(
            bundle,
            onSuccess,
            onFail,
            detailUIHandler,
            navigationHandler
        )
        // In-article search is allowed by default when the configuration or its flag is missing.
        isSearchAvailable = KBArticleUtil.getInstance().configuration?.isArticleDetailSearchAllowed ?: true
        // Compares the currently selected locale with articleLocale. Example: articleLocale "en"
        // and a newly selected "fr" set isLocaleChanged, clear the cached content and article so
        // the header fetch runs again, and store "fr".
        KBArticleUtil.getInstance().getSelectedLocale(context).apply {
            if (this != articleLocale) {
                isLocaleChanged = true
                currentContentData = null
                articleData = null
                articleLocale = this
            } else {
                isLocaleChanged = false
            }
        }
        // On a language change the error screen shows language-specific images and text naming the
        // language. Otherwise it shows the generic fetch-failed header.
        if (isLocaleChanged) {
            localeChanged(uiHandler)
            serverErrorImg = R.drawable.zdp_ic_lang_error
            serverErrorImgDark = R.drawable.zdp_ic_lang_error_night
            serverErrorHeaderRes = R.string.DeskPortal_Helpcenter_article_not_available
            serverErrorDescRes = deskCommonUtil.getString(context, R.string.DeskPortal_Helpcenter_article_not_available_for_lang, zdpCommonUtil.getLanguageFromLocale(articleLocale))
        } else {
            serverErrorHeaderRes = R.string.DeskPortal_Errormsg_article_fetch_failed
        }
        // Requires a non-null bundle, because the non-null assertion throws otherwise. A missing
        // "articleId" key yields "-1".
        articleId = bundle?.getString("articleId", "-1")!!
        articlePermaLink = bundle?.getString("kbPermaLink")
        // The title defaults to the help-center title. A category name replaces it only when it is
        // not blank after trimming, so "  " keeps the default.
        screenTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_helpcenter_title)
        articleTitle = bundle?.getString("articleTitle")

        bundle?.getString("categoryName")?.apply {
            screenTitle = if (trim() == "") screenTitle else this
        }
        // The launch event is sent only when the screen was opened with a permalink.
        articlePermaLink?.let {
            triggerAnEvent(ZDPEvents.EventName.KB_ARTICLE_LAUNCH, ZDPEvents.EventScreen.ARTICLE_DETAIL, ZDPEvents.EventSource.PERMALINK, it)
        }
        // onSuccess runs before the segments are rendered. After the top bar, container and bottom
        // bar, the speech delegate is initialised with the title, then its highlight listener and
        // content reset follow.
        onSuccess.invoke()
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        init(uiHandler, articleTitle ?:"")
        setHighLightListener(uiHandler)
        resetContent(uiHandler)
    }


    override fun onTextChange(
        recordId: String?,
        fieldName: String?,
        text: String?
    ) {
        // The base class sees the text change first, then the delegate receives it for speech and
        // search handling.
        super.onTextChange(recordId, fieldName, text)
        onTextChange(uiHandler, text)
    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // This local article comes from the pattern data and shadows the field. Branches that
        // write this.articleData deliberately read the field instead.
        val articleData = data.data as? KBArticleEntity
        val tagsList = articleData?.tags
        // Shared holders and speech items are bound before the per-key loop sets visibility and
        // data.
        bindSubmitTicketLiveChatHolder(items)
        bindTextToSpeechItems(uiHandler, items)
        for (item in items) {
            when (item.key) {
                "zpArticleInfoView" -> {
                    // The info row is hidden only when both the creator and the created time are
                    // turned off.
                    item.hide = !(kbUtil.showCreator || kbUtil.showCreatedTime)
                }

                "zpArticleCreatorImageHolder" -> {
                    item.hide = !kbUtil.showCreator
                }

                "zpArticleCreatorName" -> {
                    item.hide = !kbUtil.showCreator
                    item.setData(articleData?.author?.name)
                }

                "zpCreatedTime" -> {
                    item.hide = !kbUtil.showCreatedTime
                    kbUtil.getSelectedLocale(context)
                    // Prefers modifiedTime and falls back to createdTime. The chosen time is
                    // turned into display time, then a full date, and placed in the "last updated"
                    // string.
                    item.setData(deskCommonUtil.getString(
                        context,
                        R.string.DeskPortal_Helpcenter_last_updated_time,
                        deskCommonUtil.getFullDisplayDate(
                            context,
                            deskCommonUtil.getDisplayTime(
                                context,
                                articleData?.modifiedTime ?: articleData?.createdTime
                            )
                        )
                    ))
                }

                "zparticletitle" -> {
                    item.setData(articleData?.title)
                }

                "zpTagsChipView" -> {
                    // The tag chips use the category id from the field and the tags from the
                    // pattern data.
                    val bridge = CategoryTagBinder(context, this.articleData?.categoryId, tagsList)
                    bridge.isHideSideMenu = isHideSideMenu
                    item.setListDataBridge(bridge)
                }
                "zpUserImage" -> {
                    val photoURL = articleData?.author?.photoURL
                    val name = articleData?.author?.name
                    // Passes placeholder text built from the author's name together with the photo
                    // URL.
                    val userImageHolder = deskCommonUtil.getPlaceHolderText(name)
                    item.setImageData(userImageHolder, null, photoURL)
                }

                "zpRelatedArticleGridView" -> {
                    // The first callback pauses or toggles speech through the delegate. The second
                    // reveals the related-article view, which this loop hides by default, and
                    // pushes that one item to the container segment.
                    val bridge = KBRelatedArticlesBinder(
                        context, articleId, articleLocale, isHideSideMenu,
                        {
                            togglePlayAndPause(handler = uiHandler)
                        }) {
                        val item = items.find { it.key == "zpRelatedArticleView" }
                        item?.apply {
                            hide = false
                            uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, this)
                        }
                    }
                    item.setListDataBridge(bridge)

                }

                "zpRelatedArticleView" -> item.hide = true

                "moreIconHolder" -> item.hide = true

                "zpAttachmentView" -> {
                    // The attachment view shows only when the attachment list has at least one
                    // entry.
                    item.hide = !(!attachmentsList.isNullOrEmpty())

                }

                "zpAttachmentCollectionView" -> {
                    // The bridge is created once with the list and id present at that moment.
                    // Later bindings reuse the same bridge.
                    if (attachmentsBridge == null)
                        attachmentsBridge = ZDPortalAttachmentsBridge(
                            context, attachmentsList,
                            articleId,articleLocale, 1
                        ) {}
                    item.setListDataBridge(attachmentsBridge)
                }

                "zpArticleTagsView" -> {
                    // Tags show only when the article has tags and the tag-visibility preference
                    // is on.
                    item.hide = !(!tagsList.isNullOrEmpty() && prefUtil.isTagsVisible())
                }
                "zpRelatedArticleTitle" -> {
                    item.setData(deskCommonUtil.getString(
                        context,
                        R.string.DeskPortal_Helpcenter_article_detail_relatedtitle
                    ))
                }
                "zpfaqcontent" -> {
                    // The item and the web-view binder are stored in the delegate, so speech and
                    // search code read the same web view this binding renders. onContentLoaded is
                    // handed over as the load callback.
                    webView = item
                    articleWebViewBinder = ZDPortalWebViewBinder(context, articleData?.answer, cssLink = KBArticleUtil.getInstance().getWebViewStyle(context), onContentLoadedCallback = onContentLoaded)
                    item.setWebViewDataBridge(articleWebViewBinder)

                }

                "zpOtherInfoHolder" -> {
                    // Kept so other code working through the base binder can reach this holder.
                    otherItemsHolder = item
                }

                "zpMultiChannelView" -> item.hide = true

                "zpMultiChannelTitle" -> {
                    item.setData(this.articleData?.categoryName)
                }

                "zpMultiChannelListView" -> {
                    // Lists the previous and next articles around the current one. As with related
                    // articles, one callback drives speech and the other reveals the multi-channel
                    // view.
                    item.setListDataBridge(
                        ArticlesListBinder(
                            ctx,
                            "prevNextArticles",
                            articleData = this.articleData, articleLocale = articleLocale,
                            canHideSideMenu = isHideSideMenu,
                            {
                                togglePlayAndPause(handler = uiHandler)
                            }
                        ) {
                            val multiChannelView =
                                items.find { it.key == "zpMultiChannelView" }
                            multiChannelView?.let { view ->
                                view.hide = false
                                uiHandler?.updateSegmentItemUI(
                                    ZPlatformUIProtoConstants.ZPSegmentType.container, view
                                )
                            }
                        }
                    )
                }


            }
        }
        return items
    }

    /**
     * Binds the vote, comment and share controls and keeps references to the vote views for later
     * in-place updates.
     */
    override fun bindBottomNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindBottomNavigation(items)
        for (item in items) {
            when (item.key) {
                "zpHelpFullLabel" -> {
                    item.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Helpcenter_article_detail_vote_description))
                }

                "zpThumpsUpIcon" -> {
                    likeIconView = item
                    // likeOrDislike 1 means liked and shows the filled thumbs-up. 2 means disliked
                    // and fills the thumbs-down icon below.
                    item.setImageData(
                        null,
                        deskCommonUtil.getDrawable(context, if (articleData?.likeOrDislike == 1) R.drawable.zdp_ic_thumbs_up_fill else R.drawable.zdp_ic_thumbs_up)
                    )

                }

                "zpThumpsUpCount" -> {
                    likeCountView = item
                    // A null article leaves the count text null.
                    item.setData(articleData?.likeCount?.toString())
                }

                "zpThumpsDownIcon" -> {
                    dislikeIconView = item
                    item.setImageData(
                        null,
                        deskCommonUtil.getDrawable(
                            context,
                            if (articleData?.likeOrDislike == 2) R.drawable.zdp_ic_thumbs_down_fill else R.drawable.zdp_ic_thumbs_down
                        )
                    )
                }

                "zpThumpsDownCount" -> {
                    dislikeCountView = item
                    item.setData(articleData?.dislikeCount?.toString())
                }

                "zpCommentsIcon" -> {
                    item.setImageData(
                        null,
                        deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_comment)
                    )
                }

                "zpShareIcon" -> {
                    // Both share and search enabled gives the more-options icon, which opens the
                    // menu. Search only gives the search icon. Anything else gives the share icon.
                    // doPerform follows the same three cases.
                    item.setImageData(
                        null,
                        deskCommonUtil.getDrawable(
                            context, when {
                                DeskCommonUtil.getInstance()
                                    .isShareEnabled() && DeskCommonUtil.getInstance()
                                    .isInArticleSearchEnabled() -> com.zoho.desk.asap.common.R.drawable.zdp_action_more_hori
                                DeskCommonUtil.getInstance()
                                    .isInArticleSearchEnabled() -> com.zoho.desk.asap.common.R.drawable.zdp_ic_action_search
                                else -> com.zoho.desk.asap.common.R.drawable.zdp_ic_article_share
                            }
                        )
                    )
                }

                "zpShareHolder" -> {
                    // The holder is hidden only when share and in-article search are both
                    // disabled.
                    item.hide = !(DeskCommonUtil.getInstance()
                        .isShareEnabled() || DeskCommonUtil.getInstance()
                        .isInArticleSearchEnabled())
                }
            }
        }
        return items
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        KBArticleUtil.getInstance().applyTopNavigation(context, items)
        return items
    }

    override fun getBundle(actionKey: String): Bundle {
        // Adds action-specific extras to the base bundle and returns it.
        val bundle = super.getBundle(actionKey)
        when (actionKey) {
            "onLangChoserClick" -> {
                // The language chooser receives the menu data and the currently selected locale.
                bundle.putString("reqKey", actionKey)
                bundle.putString("menuData", KBArticleUtil.getInstance().getMenuData(context))
                bundle.putString("selectedValues", KBArticleUtil.getInstance().getSelectedLocale(context))
            }

            "zpArticleComment", "zpThumpsDown" -> {
                // Comment and dislike-feedback screens receive the article's id, title, locale and
                // permalink.
                bundle.putString("articleIdFrmDetails", articleId)
                bundle.putString("articleTitle", articleTitle)
                bundle.putString("articleLocale", articleLocale)
                bundle.putString("articlePermalink", articleData?.permalink)
            }

            "zpArticleMoreClicked" -> {
                // The two entries use the keys "share" and "findText" that onResultData checks.
                val menuItems = arrayListOf(
                    ZDPActionField(
                        key = "share",
                        iconRes = R.drawable.zdp_ic_article_share,
                        label = deskCommonUtil.getString(context, R.string.DeskPortal_Options_share)
                    ),
                    ZDPActionField(
                        key = "findText",
                        iconRes = R.drawable.zdp_ic_article_search,
                        label = deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Helpcenter_article_findText
                        )
                    ),
                )
                bundle.putString("menuData", gson.toJson(menuItems))
            }

            "zpsearch" -> {

            }
            "reqKeyLocaleChange" -> {
                // The message is formatted with articleLocale. When this dialog opens from a
                // fetch, that field already holds the fetched article's locale.
                bundle.putString(
                    "alertMsg",
                    deskCommonUtil.getString(
                        ctx,
                        R.string.DeskPortal_Helpcenter_artcle_diff_lang_popup_msg,
                        articleLocale
                    )
                )
                return bundle
            }


            else -> {
                // Every other action key receives the article identity without the permalink.
                bundle.putString("articleIdFrmDetails", articleId)
                bundle.putString("articleTitle", articleTitle)
                bundle.putString("articleLocale", articleLocale)
            }
        }
        return bundle
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        // The base class handles the action first, then the delegate's onAction sees every key,
        // and only then does the key-specific handling below run.
        super.doPerform(actionKey, data)
        onAction(actionKey, uiHandler)
        when (actionKey) {
            "zpArticleComment" -> {
                togglePlayAndPause(handler = uiHandler)
                triggerAnEvent(
                    ZDPEvents.EventName.KB_COMMENTS_CLICK, ZDPEvents.EventScreen.ARTICLE_DETAIL, null, articleData?.permalink)
                navHandler?.startNavigation(ZPlatformNavigationData.invoke().add().passData(getBundle(actionKey)).build())
            }
            "zpArticleMoreClicked" ->  {
                // Speech is paused first. Then share plus search opens the menu, speech plus
                // search enters the search state or the find-text alert, search only enters the
                // search state unless speech is playing, and otherwise the share intent starts
                // directly.
                togglePlayAndPause(handler = uiHandler)
                if (DeskCommonUtil.getInstance().isShareEnabled() && DeskCommonUtil.getInstance().isInArticleSearchEnabled()) {
                    navHandler?.startNavigation(ZPlatformNavigationData.invoke().setRequestKey(actionKey).add().passData(getBundle(actionKey)).build())
                } else if (textToSpeechIsAvailableForDetail && DeskCommonUtil.getInstance().isInArticleSearchEnabled()) {
                    if (listenButtonDisplayed || isInArticleSearchAvailable) {
                        inArticleState(uiHandler)
                    } else {
                        navHandler?.startNavigation(
                            ZPlatformNavigationData.invoke().passOn().setRequestKey("findText").add()
                                .setNavigationKey("asapAlertDialogScreen")
                                .passData(getBundle("findText")).build()
                        )
                    }
                }
                else if(DeskCommonUtil.getInstance().isInArticleSearchEnabled()){
                    if (!textToSpeechIsPlaying) inArticleState(uiHandler)
                } else {
                    navHandler?.startNavigation(
                        ZPlatformNavigationData.Builder().passOn().setShareIntentData(
                            articleData?.webUrl ?: "", "text/plain"
                        ).setNavigationKey("startShareAction").build()
                    )
                }
            }
            "onLangChoserClick", "zpsearch" -> {
                togglePlayAndPause(handler = uiHandler)
                navHandler?.startNavigation(ZPlatformNavigationData.invoke().add().passData(getBundle(actionKey)).build())
            }
            "onMenuClick" -> {
                togglePlayAndPause(handler = uiHandler)
                navHandler?.startNavigation(ZPlatformNavigationData.invoke().add().passData(getBundle(actionKey)).build())
            }
            "zpThumpsUp" -> {
                // A like does not touch speech. A dislike pauses first, because its success can
                // open the feedback screen.
                checkAndVote(1)
            }
            "zpThumpsDown" -> {
                togglePlayAndPause(handler = uiHandler)
                checkAndVote(0)
            }
            "zpListenClick" -> {
                // Only the analytics event is sent here, since onAction above already passed the
                // key to the delegate.
                triggerAnEvent(ZDPEvents.EventName.KB_ARTICLE_LISTEN_CLICK, ZDPEvents.EventScreen.ARTICLE_DETAIL, null, articleData?.permalink)
            }
        }
    }


    /**
     * The methods from here to passData forward unchanged to ttsDelegate.
     */
    override fun localeChanged(handler: ZPlatformOnDetailUIHandler?) = ttsDelegate.localeChanged(handler)

    override fun onAction(actionKey: String, handler: ZPlatformOnDetailUIHandler?) = ttsDelegate.onAction(actionKey, handler)

    override fun onTextChange(handler: ZPlatformOnDetailUIHandler?, text: String?) = ttsDelegate.onTextChange(handler, text)
    /**
     * These properties have no storage in this binder. Reads and writes, including base-class code
     * assigning webView or articleWebViewBinder, act on the delegate's fields.
     */
    override var ttsUtil: ZDPTextToSpeechUtil?
        get() = ttsDelegate.ttsUtil
        set(value) { ttsDelegate.ttsUtil = value }
    override var theme: Boolean 
        get() = ttsDelegate.theme
        set(value) { ttsDelegate.theme = value }
    override var onPauseCalled: Boolean 
        get() = ttsDelegate.onPauseCalled
        set(value) { ttsDelegate.onPauseCalled = value }
    override var isTextToSpeechAvailable: Boolean 
        get() = ttsDelegate.isTextToSpeechAvailable
        set(value) { ttsDelegate.isTextToSpeechAvailable = value }
    override var isInArticleSearchAvailable: Boolean 
        get() = ttsDelegate.isInArticleSearchAvailable
        set(value) { ttsDelegate.isInArticleSearchAvailable = value }
    override var textToSpeechIsPlaying: Boolean 
        get() = ttsDelegate.textToSpeechIsPlaying
        set(value) { ttsDelegate.textToSpeechIsPlaying = value }
    override var textToSpeechIsAvailableForDetail: Boolean 
        get() = ttsDelegate.textToSpeechIsAvailableForDetail
        set(value) { ttsDelegate.textToSpeechIsAvailableForDetail = value }
    override var listenButtonDisplayed: Boolean 
        get() = ttsDelegate.listenButtonDisplayed
        set(value) { ttsDelegate.listenButtonDisplayed = value }
    override var played: Boolean 
        get() = ttsDelegate.played
        set(value) { ttsDelegate.played = value }
    override var speechRate: String 
        get() = ttsDelegate.speechRate
        set(value) { ttsDelegate.speechRate = value }
    override var speechRates: ArrayList<SpeechRate> 
        get() = ttsDelegate.speechRates
        set(value) { ttsDelegate.speechRates = value }
    override var deviceScreenHeight: Int 
        get() = ttsDelegate.deviceScreenHeight
        set(value) { ttsDelegate.deviceScreenHeight = value }
    override var inArticleCurrentHighlightedIndex: Int 
        get() = ttsDelegate.inArticleCurrentHighlightedIndex
        set(value) { ttsDelegate.inArticleCurrentHighlightedIndex = value }
    override var inArticleTotalFoundWordsCount: Int 
        get() = ttsDelegate.inArticleTotalFoundWordsCount
        set(value) { ttsDelegate.inArticleTotalFoundWordsCount = value }
    override var inArticleSearchedText: String 
        get() = ttsDelegate.inArticleSearchedText
        set(value) { ttsDelegate.inArticleSearchedText = value }
    override var ttsState: Boolean 
        get() = ttsDelegate.ttsState
        set(value) { ttsDelegate.ttsState = value }
    override var currentReadingLineOffset: Int 
        get() = ttsDelegate.currentReadingLineOffset
        set(value) { ttsDelegate.currentReadingLineOffset = value }
    override var webViewOffsetTop: Int 
        get() = ttsDelegate.webViewOffsetTop
        set(value) { ttsDelegate.webViewOffsetTop = value }
    override var scrollview: ZPlatformViewData? 
        get() = ttsDelegate.scrollview
        set(value) { ttsDelegate.scrollview = value }
    override var playButtonIconView: ZPlatformViewData? 
        get() = ttsDelegate.playButtonIconView
        set(value) { ttsDelegate.playButtonIconView = value }
    override var speechRateButtonView: ZPlatformViewData? 
        get() = ttsDelegate.speechRateButtonView
        set(value) { ttsDelegate.speechRateButtonView = value }
    override var playButtonView: ZPlatformViewData? 
        get() = ttsDelegate.playButtonView
        set(value) { ttsDelegate.playButtonView = value }
    override var listenButtonView: ZPlatformViewData? 
        get() = ttsDelegate.listenButtonView
        set(value) { ttsDelegate.listenButtonView = value }
    override var speechRateJob: Job? 
        get() = ttsDelegate.speechRateJob
        set(value) { ttsDelegate.speechRateJob = value }
    override var articleWebViewBinder: ZDPortalWebViewBinder? 
        get() = ttsDelegate.articleWebViewBinder
        set(value) { ttsDelegate.articleWebViewBinder = value }
    override var inArticleView: ZPlatformViewData? 
        get() = ttsDelegate.inArticleView
        set(value) { ttsDelegate.inArticleView = value }
    override var buttonContentWrapperView: ZPlatformViewData? 
        get() = ttsDelegate.buttonContentWrapperView
        set(value) { ttsDelegate.buttonContentWrapperView = value }
    override var inArticleSearchView: ZPlatformViewData? 
        get() = ttsDelegate.inArticleSearchView
        set(value) { ttsDelegate.inArticleSearchView = value }
    override var inArticleTotalWordCountLabelView: ZPlatformViewData? 
        get() = ttsDelegate.inArticleTotalWordCountLabelView
        set(value) { ttsDelegate.inArticleTotalWordCountLabelView = value }
    override var webView: ZPlatformViewData? 
        get() = ttsDelegate.webView
        set(value) { ttsDelegate.webView = value }
    override var initialTagRemovedHtmlContent: String 
        get() = ttsDelegate.initialTagRemovedHtmlContent
        set(value) { ttsDelegate.initialTagRemovedHtmlContent = value }
    override var currentTagRemovedHtml: String 
        get() = ttsDelegate.currentTagRemovedHtml
        set(value) { ttsDelegate.currentTagRemovedHtml = value }

    override fun bindTextToSpeechItems(
        uiHandler: ZPlatformOnDetailUIHandler?,
        items: ArrayList<ZPlatformViewData>
    ) = ttsDelegate.bindTextToSpeechItems(uiHandler, items)

    override fun init(handler: ZPlatformOnDetailUIHandler?, title: String) = ttsDelegate.init(handler, title)

    override fun inArticleHighlight(handler: ZPlatformOnDetailUIHandler?) = ttsDelegate.inArticleHighlight(handler)

    override fun inArticleState(handler: ZPlatformOnDetailUIHandler?) = ttsDelegate.inArticleState(handler)

    override fun listenButtonState(handler: ZPlatformOnDetailUIHandler?) = ttsDelegate.listenButtonState(handler)

    override fun onWebContentLoaded(handler: ZPlatformOnDetailUIHandler?) = ttsDelegate.onWebContentLoaded(handler)

    override fun resetContent(handler: ZPlatformOnDetailUIHandler?) = ttsDelegate.resetContent(handler)

    override fun resumePause(handler: ZPlatformOnDetailUIHandler?, play: Boolean) = ttsDelegate.resumePause(handler, play)

    override fun scroll(handler: ZPlatformOnDetailUIHandler?, lineToScrollTo: Int) = ttsDelegate.scroll(handler, lineToScrollTo)

    override fun setHighLightListener(handler: ZPlatformOnDetailUIHandler?) = ttsDelegate.setHighLightListener(handler)

    override fun textToSpeechInitialStage(handler: ZPlatformOnDetailUIHandler?) = ttsDelegate.textToSpeechInitialStage(handler)

    override fun togglePlayAndPause(
        forcePause: Boolean,
        forceResume: Boolean,
        handler: ZPlatformOnDetailUIHandler?
    ) = ttsDelegate.togglePlayAndPause(forcePause, forceResume, handler)

    override fun togglePlayAndPauseWithJob(handler: ZPlatformOnDetailUIHandler?) = ttsDelegate.togglePlayAndPauseWithJob(handler)

    /**
     * Supplies the speech alert with the web URL, the article id under "audioToShare", and the
     * title, message and search-button label.
     */
    override fun passData(): Bundle? = Bundle().apply {
        putString("urlToShare", articleData?.webUrl)
        putString("audioToShare", articleId)
        putString(
            "alertMsg",
            deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Helpcenter_article_speechAlert_message)
        )
        putString(
            "alertTitle",
            deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Helpcenter_article_speechAlert_title)
        )
        putString(
            "alertPositiveButton",
            deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Options_search)
        )
    }

    override fun retryAction() {
        // After the base retry, the screen is refreshed so the header data is requested again.
        super.retryAction()
        uiHandler?.refresh()
    }

    /**
     * The event carries the data argument when given, otherwise the permalink of the loaded article,
     * which is null until articleData is set. A null screen falls back to ARTICLE_DETAIL.
     */
    override fun triggerAnEvent(
        eventName: ZDPEvents.EventName,
        screen: ZDPEvents.EventScreen?,
        source: ZDPEvents.EventSource?,
        data: String?
    ) {
        super.triggerAnEvent(
            eventName, screen ?: ZDPEvents.EventScreen.ARTICLE_DETAIL, source,
            data ?: articleData?.permalink
        )
    }

    override fun onBackPressed(): Pair<*, *>? {
        // Speech is stopped and released before the base class handles back navigation.
        ttsUtil?.stopAndRelease()
        return super.onBackPressed()
    }

    /**
     * Delivers the article to the screen, from cached content, the local database or the API.
     * Delivery after a fresh load goes through the attachment callbacks.
     */
    override fun getZPlatformHeaderData(
        onHeaderSuccess: (ZPlatformContentPatternData) -> Unit,
        onFail: (Any?) -> Unit
    ) {
        // The lookup key is the permalink when it is non-empty, otherwise the article id. Example:
        // permalink null and id "123" gives "123".
        var articlePermaLink = articlePermaLink.let {
            if (!(it.isNullOrEmpty())) {
                it
            } else{
                articleId
            }
        }
        var hasPermaLink = false
        // Cached content is returned without any fetch. initialize clears it on a locale change,
        // so a new language always fetches again.
        currentContentData?.let {
            onHeaderSuccess(it)
            if (isLocaleChanged) {
                ttsUtil?.title = articleData?.title
            }
            return
        }
        if (!this@ArticleDetailsBinder.articlePermaLink.isNullOrEmpty()) {
            articlePermaLink = this@ArticleDetailsBinder.articlePermaLink!!
            hasPermaLink = true
        }

        fun onSuccess(data: KBArticleEntity) {
            // Stores the article and its locale, but keeps the locale that was requested for
            // comparison.
            articleId = data.id
            val cachedArticleLocale = articleLocale
            articleLocale = data.locale
            articleData = data
            if (isLocaleChanged) {
                ttsUtil?.title = articleData?.title
            }
            // The search scope decides whether later searches are limited to the root category or
            // to the article's own category.
            when (kbUtil.getSearchScope(context)) {
                ZDPortalKB.SearchScope.CATEGORY -> {
                    currentKBSearchCategory = data.rootCategoryId
                }

                ZDPortalKB.SearchScope.SECTION -> {
                    currentKBSearchCategory = data.categoryId
                }

                else -> {}
            }
            // The article came back in another language; ask before switching
            if (cachedArticleLocale != data.locale) {
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().passOn().setRequestKey("reqKeyLocaleChange").add()
                        .setNavigationKey("asapAlertDialogScreen")
                        .passData(getBundle("reqKeyLocaleChange")).build()
                )
            } else {
                // The content is cached before the attachment request. The attachment handler
                // callbacks receive onHeaderSuccess and deliver the header.
                currentContentData =
                    ZPlatformContentPatternData(articleId, data)
                ZDPortalKBAPI.getArticleAttachments(
                    AttachmentsHandler(
                        AttachmentsLoadedCallback(
                            this@ArticleDetailsBinder,
                            onHeaderSuccess
                        ),
                        kbRepository, articleId,
                        ContentDataCallback(onHeaderSuccess, this@ArticleDetailsBinder)
                    ),
                    articleId, articleLocale, null
                )
            }
        }

        fun onFailure(exception: ZDPortalException?) {
            // On a language change, a failure also sends the article-not-available event before
            // the failure is passed on.
            if (isLocaleChanged) {
                triggerAnEvent(
                    ZDPEvents.EventName.KB_ARTICLE_NOT_AVAILABLE,
                    ZDPEvents.EventScreen.ARTICLE_DETAIL,
                    null,
                    articleData?.permalink
                )
            }
            invokeOnFail(onFail, exception)
        }
        // Use the locally stored article when its content is already available
        val data = kbRepository.database.articlesDAO().getArticle(
            articlePermaLink, KBArticleUtil.getInstance().getSelectedLocale(kbRepository.context)
        )
        if (data != null && data.answer != null) {
            onSuccess(data)
        } else {
            val detailsHandler = ArticleDetailsHandler(
                kbRepository,
                {
                    onSuccess(it)
                }, { onFailure(it) })
            if (hasPermaLink) {
                val query: HashMap<String, String> = HashMap()
                query.put("permalink", articlePermaLink)
                ZDPortalKBAPI.getArticleDetailsWithPermalink(detailsHandler, query)
            } else {
                ZDPortalKBAPI.getArticleDetails(
                    detailsHandler, articlePermaLink, KBArticleUtil.getInstance()
                        .getSelectedLocale(kbRepository.context), null
                )
            }
        }
    }
    /**
     * Votes only when an article is loaded and likeOrDislike is 0, meaning no vote yet. A vote of
     * 1 likes the article and 0 dislikes it. The id and locale are captured before the request.
     */
    private fun checkAndVote(vote: Int) {
        articleData?.let {
            if (it.likeOrDislike == 0) {
                val articleId = articleId
                val locale = articleLocale
                val voteHandler = ArticleVoteUpdateHandler(
                    kbRepository,
                    articleId,
                    vote == 1,
                    locale,
                    {
                        // On success the counts and icons are updated first and then the event is
                        // sent. A dislike also opens the feedback screen unless the preference is
                        // HIDE.
                        updateVoteCountInUI(vote)

                        if (vote == 1) {
                            triggerAnEvent(ZDPEvents.EventName.KB_ARTICLE_LIKE, ZDPEvents.EventScreen.ARTICLE_DETAIL, null, articleData?.permalink)
                        } else {
                            triggerAnEvent(ZDPEvents.EventName.KB_ARTICLE_DISLIKE, ZDPEvents.EventScreen.ARTICLE_DETAIL, null, articleData?.permalink)
                            if (vote == 0 && prefUtil.showFeedbackFormOnDislike() != ArticleFeedbackFormOnDislike.HIDE.key) {
                                navHandler?.startNavigation(
                                    ZPlatformNavigationData.invoke().add().passData(getBundle("zpThumpsDown")).build()
                                )
                            }
                        }

                    },
                    {
                        // On failure a toast shows only when an error message can be derived from
                        // the exception.
                        zdpCommonUtil.checkAndGetErrorMsg(it, -1)
                            ?.let { message ->
                                uiHandler?.showToast(message)
                            }
                    })
                if (vote == 1) {
                    ZDPortalKBAPI.likeArticle(voteHandler, articleId, locale, null)
                } else {
                    ZDPortalKBAPI.dislikeArticle(voteHandler, articleId, locale, null)
                }
            }
        }
    }

    private fun updateVoteCountInUI(vote: Int) {
        // Values other than 1 and 0 change nothing.
        if (vote != 1 && vote != 0) return

        val itemsToUpdate =
            ArrayList<ZPlatformViewData>()
        if (vote == 1) {
            articleData?.likeOrDislike = 1
            // Marks the article liked and adds one to the count, treating a null count as 0.
            // Example: 4 becomes 5, null becomes 1.
            articleData?.likeCount = (articleData?.likeCount ?: 0) + 1

            likeCountView?.apply {
                setData(articleData?.likeCount?.toString())
                itemsToUpdate.add(this)
            }

            likeIconView?.apply {
                setImageData(null, deskCommonUtil.getDrawable(ctx, R.drawable.zdp_ic_thumbs_up_fill))
                itemsToUpdate.add(this)
            }
        } else {
            articleData?.likeOrDislike = 2
            // Marks the article disliked (2) and increments the dislike count in the same way.
            articleData?.dislikeCount = (articleData?.dislikeCount ?: 0) + 1

            dislikeCountView?.apply {
                setData(articleData?.dislikeCount?.toString())
                itemsToUpdate.add(this)
            }

            dislikeIconView?.apply {
                setImageData(null, deskCommonUtil.getDrawable(ctx, R.drawable.zdp_ic_thumbs_down_fill))
                itemsToUpdate.add(this)
            }
        }

        // Sends all changed views in one update. If the bottom bar was never bound, the list is
        // empty.
        uiHandler?.updateSegmentItemUI(
            ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar,
            itemsToUpdate
        )
    }

}
