/*
 * Drives the article feedback form, which has a header row, an email field for guests and a
 * required description of under 255 characters. The row list built in getZPlatformEditListData is
 * filled in bindListItem, and onTextChange mirrors what the user types into currentEmail and
 * currentDesc. onFocusChange and onTextChange show or clear inline errors as the user works.
 * sendAction runs isValid over that mirrored state, then posts the feedback through
 * ZDPortalKBAPI.articleFeedback, shows a loader and either closes the form or shows an error
 * toast. initialize must run first, because it sets the article id, locale and permalink that the
 * submit call and the analytics events read.
 */
package com.zoho.desk.asap.kb.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalKBAPI
import com.zoho.desk.asap.api.util.ArticleFeedbackFormOnDislike
import com.zoho.desk.asap.common.databinders.ZDPortalEditListBinder
import com.zoho.desk.asap.common.utils.ZDPContentData
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.asap.kb.R
import com.zoho.desk.asap.kb.repositorys.ArticleFeedbackAdapter
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo
import com.zoho.desk.asap.kb.utils.KBArticleUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class ArticleFeedbackBinder(context: Context) : ZDPortalEditListBinder(context) {


    private var appContext = context


    /**
     * Public read/write access to the context that appContext holds; the constructor sets it to
     * the context passed in.
     */
    var c: Context
        get() = appContext
        set(value) {
            appContext = value
        }

    private var kbRepository = KBAPIRepo.factory.create(context)

    /**
     * Stays "-1" when the opening bundle carries no article id.
     */
    private var articleId = "-1"
    private var articleTitle: String? = null
    private var articlePermalink: String? = null
    private var articleLocale: String = KBArticleUtil.getInstance().getArticleLocale(context)

    /**
     * Row ids used as uniqueId when building rows and as recordId in the edit callbacks; each
     * handler matches on them.
     */
    private val headerField = "1"
    private val emailFieldId = "2"
    private val descFieldId = "3"

    private var currentEmail: String? = ""
    private var currentDesc: String? = ""
    /**
     * The description is accepted only while its length is below this limit, so 254 characters
     * pass and 255 fail.
     */
    private val DESC_LIMIT = 255


    override fun initialize(
            bundle: Bundle?,
            onSuccess: () -> Unit,
            onFail: (Any?) -> Unit,
            editListUIHandler: ZPlatformOnEditListUIHandler?,
            navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, editListUIHandler, navigationHandler)
        // A missing "articleIdFrmDetails" key yields "-1", and a null bundle keeps the current id.
        articleId = bundle?.getString("articleIdFrmDetails", "-1") ?: articleId
        bundle?.getString("articleLocale")?.let { articleLocale = it }
        bundle?.getString("articleTitle")?.let { articleTitle = it }
        bundle?.getString("articlePermalink")?.let { articlePermalink = it }
        // Success is reported before the title is set and the top bar, list and bottom bar are
        // rendered.
        onSuccess()
        screenTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Helpcenter_feedback_title)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    override fun onBackKeyPressed() {
        triggerAnEvent(ZDPEvents.EventName.KB_FEEDBACK_SKIP, ZDPEvents.EventScreen.ARTICLE_FEEDBACK, null, articlePermalink)
        super.onBackKeyPressed()
    }

    /**
     * While a field has focus (state true) its error is cleared; on blur the stored value is
     * checked.
     */
    override fun onFocusChange(recordId: String, fieldName: String, state: Boolean) {
        super.onFocusChange(recordId, fieldName, state)
        // Rows other than email and description return early, so enableDisableError never runs for
        // the header.
        var errorMsg = ""
        var isValid = false
        when (recordId) {
            emailFieldId -> {
                errorMsg = deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_invalid_email)
                isValid = state || deskCommonUtil.isValidEmail(currentEmail)
            }
            descFieldId -> {
                errorMsg = deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_feedback_empty)
                isValid = state || !TextUtils.isEmpty(currentDesc)
            }
            else -> return
        }
        enableDisableError(recordId, errorMsg, isValid)
    }


    override fun onTextChange(recordId: String, fieldName: String, data: String?) {
        super.onTextChange(recordId, fieldName, data)
        if (recordId == emailFieldId) {
            currentEmail = data
        } else if (recordId == descFieldId) {
            // Errors are checked on each keystroke, before currentDesc is updated: a 300-character
            // text shows the length error, and clearing the field shows the empty error.
            if (TextUtils.isEmpty(data)) enableDisableError(descFieldId, deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_feedback_empty), false)
            else enableDisableError(descFieldId, deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_content_length_exceeds), data!!.length < DESC_LIMIT)
            currentDesc = data
        }
    }

    /**
     * Fills each view of a row by its template key, using string and drawable resources plus the
     * current field values.
     */
    override fun bindListItem(item: ZPlatformContentPatternData, listData: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        var contentName = ""
        val data: ZDPContentData? = item.data as? ZDPContentData
        listData.forEach { i ->
            when (i.key) {
                "zpTemplateTitle" -> {
                    contentName =
                        deskCommonUtil.getString(context, R.string.DeskPortal_Helpcenter_article_feedback_title)
                            .also { contentName = it }
                    i.setData(contentName)
                }
                "zpTemplateSubTitle" -> {
                    contentName =
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Helpcenter_article_feedback_subtitle
                        )
                    i.setData(contentName)
                }
                "zpTemplateDescription" -> {
                    contentName =
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Helpcenter_article_feedback_desc
                        )
                    i.setData(contentName)
                }
                "zpeditfield" -> when (item.uniqueId) {
                    descFieldId -> {
                        contentName = deskCommonUtil.getString(context, R.string.DeskPortal_Label_content_hint)
                        i.setData(currentDesc, contentName, false)
                    }
                    emailFieldId -> {
                        contentName = deskCommonUtil.getString(context, R.string.DeskPortal_Label_email)
                        // The edit fields are rebound from currentDesc and currentEmail, so text
                        // typed earlier is shown again when a row is rebound.
                        i.setData(currentEmail, contentName)
                    }
                }
                "zpSadEmojiImage" ->
                    deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_sad_emoji).also {
                        i.setImageData(null, it)
                    }
                "zpFeedbackTemplateImage" -> deskCommonUtil.getDrawable(context, if (deskCommonUtil.isDarkTheme) R.drawable.zdp_ic_feedback_dark else R.drawable.zdp_ic_feedback).also {
                    i.setImageData(null, it)
                }

                "zplabel" -> i.setData(data?.displayLabel)
                "zpmandatorylabel" -> {
                    // Mandatory marker views are always made visible with an asterisk.
                    i.isHide = false
                    i.setData("*")
                }

                "warningHolder" -> errorViewHolderMap[item.uniqueId] = i
                "zpwarning" -> errorViewMap[item.uniqueId] = i
            }
        }
        return listData
    }


    /**
     * Builds the rows in display order (header, optional email, description) and passes them to
     * onSuccess synchronously.
     */
    override fun getZPlatformEditListData(onSuccess: (Any) -> Unit, onFail: (Any) -> Unit) {
        val listData = ArrayList<ZPlatformContentPatternData>()
        val zpForumTopic = ZDPContentData(headerField, "", "zpTemplateHolder")
        var item = ZPlatformContentPatternData(uniqueId = headerField, data = zpForumTopic, key = "zpTemplateHolder")
        listData.add(item)
        // The email field is only shown to guests when the feedback form is enabled
        if (!prefUtil.isUserSignedIn && prefUtil.showFeedbackFormOnDislike() == ArticleFeedbackFormOnDislike.SHOW.key) {
            val zpEmail = ZDPContentData(emailFieldId, deskCommonUtil.getString(context, R.string.DeskPortal_Label_email), "Text")
            item = ZPlatformContentPatternData(uniqueId = emailFieldId, data = zpEmail, key = "Text")
            listData.add(item)
        }
        val zpFeedback = ZDPContentData(descFieldId, deskCommonUtil.getString(context, R.string.DeskPortal_Label_Description), "Textarea")
        item = ZPlatformContentPatternData(uniqueId = descFieldId, data = zpFeedback, key = "Textarea")
        listData.add(item)
        onSuccess(listData)
    }


    override fun sendAction() {
        super.sendAction()
        // When validation fails, isValid has already shown the error, so nothing is sent.
        if (isValid()) {
            // The loading flag is set before the top bar is re-rendered, so that redraw sees the
            // loading state.
            isdataloading = true
            uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            showLoader()
            val map = HashMap<String, String>()
            map.put("email", currentEmail!!)
            map.put("feedback", currentDesc!!)
            // The first callback handles success, and the second handles failure by showing a
            // toast, clearing the loading flag and redrawing the bar.
            ZDPortalKBAPI.articleFeedback(ArticleFeedbackAdapter({
                uiHandler?.showToast(deskCommonUtil.getString(context, R.string.DeskPortal_Helpcenter_feedback_thx_msg))
                // An empty bundle is returned as the form result when the form finishes.
                setResultAndFinishForm(Bundle())
                triggerAnEvent(ZDPEvents.EventName.KB_FEEDBACK_SUBMIT, ZDPEvents.EventScreen.ARTICLE_FEEDBACK, null, articlePermalink)
            },
                    { exception ->
                        var errorMsg = R.string.DeskPortal_Errormsg_feedback_error
                        // 101 signals a missing network connection
                        if ((exception as ZDPortalException).errorCode == 101)
                            errorMsg = R.string.DeskPortal_errormsg_no_network_connection_toast
                        uiHandler?.showToast(deskCommonUtil.getString(context, errorMsg))
                        isdataloading = false
                        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                        hideLoader()
                    }), articleId, articleLocale, map, null)


        }
    }

    /**
     * Checks the email, then whether the description is blank, then its length, and stops at the
     * first failure. Only that field gets an error shown. A description of only spaces counts as
     * empty, because it is trimmed first.
     */
    private fun isValid(): Boolean {
        var errorMsg = ""
        var fieldId = ""
        // The email is checked under the same guest-and-form-enabled condition that decides
        // whether the email row is shown.
        if (prefUtil.showFeedbackFormOnDislike() == ArticleFeedbackFormOnDislike.SHOW.key && !prefUtil.isUserSignedIn && !deskCommonUtil.isValidEmail(currentEmail)) {
            errorMsg = deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_invalid_email)
            fieldId = emailFieldId
        } else if (TextUtils.isEmpty(currentDesc?.trim())) {
            errorMsg = deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_feedback_empty)
            fieldId = descFieldId
        } else if (currentDesc!!.length >= DESC_LIMIT) {
            errorMsg = deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_content_length_exceeds)
            fieldId = descFieldId
        } else
            return true
        enableDisableError(fieldId, errorMsg, false)
        return false
    }
}
