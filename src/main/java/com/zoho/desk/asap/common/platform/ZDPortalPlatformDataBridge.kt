/*
 * Supplies the UI platform with fonts, a light or dark color palette, the UI definition streams
 * and one binder object per screen id. getFont and getThemeColorPalette read the current font and
 * theme builders from DeskCommonUtil.getInstance() and turn them into platform types. getUIData
 * opens the caller's asset files plus two shared assets and hands the open streams over in a
 * single success callback. onCreateBinder maps a screen id string, sometimes refined by Bundle
 * flags, to a binder: binders from this package are built directly, and all others are loaded by
 * fully qualified class name and built through a constructor taking Context. An unknown id and any
 * exception thrown while building a binder both give null.
 */
package com.zoho.desk.asap.common.platform

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import androidx.annotation.Keep
import com.zoho.desk.asap.common.databinders.AttachmentPreviewHolder
import com.zoho.desk.asap.common.databinders.ZDPBottomSheetActionBinder
import com.zoho.desk.asap.common.databinders.ZDPBottomSheetPickListBinder
import com.zoho.desk.asap.common.databinders.ZDPortalAsapDetailsBinder
import com.zoho.desk.asap.common.databinders.SideMenuBinder
import com.zoho.desk.asap.common.databinders.AlertDialogBinder
import com.zoho.desk.asap.common.databinders.AttachmentBinder
import com.zoho.desk.asap.common.databinders.DocumentPreviewBinder
import com.zoho.desk.asap.common.databinders.GlobalSearchBinder
import com.zoho.desk.asap.common.databinders.GlobalSearchTabsBinder
import com.zoho.desk.asap.common.databinders.AttachmentPreviewBinder
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.platform.binder.core.ZPBaseBinder
import com.zoho.desk.platform.binder.core.ZPlatformBaseDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformThemeColorPalette
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.sdk.provider.ZPlatformDataProvider
import com.zoho.desk.platform.sdk.util.ZPUIData
import java.io.InputStream

@Keep
class ZDPortalPlatformDataBridge(private val context: Context, private val fileNames: List<String>): ZPlatformDataProvider {

    /**
     * Cached DeskCommonUtil instance that getUIData uses to open assets; getFont and
     * getThemeColorPalette call getInstance() again on each call instead of reading this field.
     */
    val deskCommonUtil: DeskCommonUtil = DeskCommonUtil.getInstance()

    /**
     * Only the regular and medium weights map to a Typeface; every other weight returns null.
     * Either mapped weight can also return null when the font builder or its field is null.
     */
    override fun getFont(fontWeight: ZPlatformUIProtoConstants.ZPFontWeightType): Typeface? {
        // fontBuilder is nullable, so the safe calls below make both mapped weights return null
        // when no font builder is set.
        val fontBuilder = DeskCommonUtil.getInstance().fontBuilder
        return when(fontWeight){
            ZPlatformUIProtoConstants.ZPFontWeightType.regular-> {
                fontBuilder?.regular
            }
            ZPlatformUIProtoConstants.ZPFontWeightType.medium-> {
                fontBuilder?.medium
            }
            else ->{
                null
            }
        }
    }

    /**
     * Builds a palette keyed by fixed string names. isDark picks DeskCommonUtil's dark theme
     * builder, otherwise the light one. Each color int is copied as it is, apart from one derived
     * entry added at the end.
     */
    override fun getThemeColorPalette(isDark: Boolean): ZPlatformThemeColorPalette {
        val builder = ZPlatformThemeColorPalette.Builder()
        val currentTheme = if(isDark) DeskCommonUtil.getInstance().darkThemeBuilder else DeskCommonUtil.getInstance().lightThemeBuilder
            // The key strings are the names the palette is looked up by, so renaming one here
            // separates it from any definition that refers to the old name.
            builder.add("windowBackground",currentTheme.windowBackground)
            builder.add("colorAccent",currentTheme.colorAccent)
            builder.add("itemBackground",currentTheme.itemBackground)
            builder.add("textColorPrimary",currentTheme.textColorPrimary)
            builder.add("textColorSecondary",currentTheme.textColorSecondary)
            builder.add("colorOnPrimary",currentTheme.colorOnPrimary)
            builder.add("colorPrimary",currentTheme.colorPrimary)
            builder.add("colorPrimaryDark",currentTheme.colorPrimaryDark)
            builder.add("iconTint",currentTheme.iconTint)
            builder.add("divider",currentTheme.divider)
            builder.add("listSelector",currentTheme.listSelector)
            builder.add("hint",currentTheme.hint)
            builder.add("colorAccent",currentTheme.colorAccent)
            builder.add("formFieldBorder",currentTheme.formFieldBorder)
            builder.add("errorColor",currentTheme.errorColor)
            // -1 is treated as "not set", and the derived entry is added only when colorOnPrimary
            // has some other value. As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white, so a
            // white colorOnPrimary also skips this entry.
            if(currentTheme.colorOnPrimary != -1){
                // The derived color comes from colorOnPrimary passed through
                // DeskCommonUtil.adjustAlpha with the argument 80.
                builder.add("TextPrimaryInverse80", DeskCommonUtil.adjustAlpha(currentTheme.colorOnPrimary,80))
            }
        // Returns a new palette on each call. The contents follow the theme builder's state at the
        // time of the call.
        return builder.build()
    }

    /**
     * Runs synchronously and calls onSuccess exactly once, even when no asset could be opened.
     * This method does not call onFail. An exception thrown while reading an asset propagates to
     * the caller instead.
     */
    override fun getUIData(
        onSuccess: (ZPUIData) -> Unit,
        onFail: () -> Unit
    ) {
        // The order of the list is fixed: the caller's files in list order, then ASAP_COMMON.dat,
        // then ASAP_STYLE.dat. For example, fileNames ["a.dat", "b.dat"] with b.dat unreadable
        // gives [a.dat, ASAP_COMMON.dat, ASAP_STYLE.dat].
        val arrayList = ArrayList<InputStream>()
        for(fileName in fileNames){
            val stream = deskCommonUtil.readInputStreamFromAsset(context, fileName)
            // A null stream means the asset could not be opened. It is skipped without an error,
            // so a missing file just shrinks the list.
            if(stream != null){
                arrayList.add(stream)
            }
        }
        // The two shared assets are opened on every call, whatever fileNames holds, and are always
        // placed after the caller's files.
        val commonStream = deskCommonUtil.readInputStreamFromAsset(context, "ASAP_COMMON.dat")
        if(commonStream != null){
            arrayList.add(commonStream)
        }
        val styleStream = deskCommonUtil.readInputStreamFromAsset(context, "ASAP_STYLE.dat")
        if(styleStream != null){
            arrayList.add(styleStream)
        }
        // The streams are handed over still open; nothing here closes them. An empty list is
        // passed on as it is when every read returned null.
        onSuccess(ZPUIData.InputStream(arrayList))
    }

    /**
     * Picks a binder by exact, case-sensitive match on screenRId. Only the lookup screen and the
     * participant list screen read the bundle. Each call returns a new instance, including when
     * several ids map to the same class.
     */
    override fun onCreateBinder(
        screenRId: String,
        screenType: ZPlatformUIProtoConstants.ZPScreenType,
        module: String,
        bundle: Bundle?
    ): ZPBaseBinder? {
        // Every Exception raised while building a binder becomes null, the same result as an
        // unknown id. This covers a class that cannot be found, a missing constructor, a
        // constructor that throws, and a failed cast.
        try {
            // The when is an expression, so each branch's last value is the binder returned.
            // Because the method compiles, a ZPlatformBaseDataBridge must be assignable to
            // ZPBaseBinder.
            return when(screenRId){
                "asapMenuScreen" -> {
                    // Binders in this package are built directly with their Context constructor
                    // and need no reflection.
                    SideMenuBinder(context)
                }
                "asapLanguageScreen" -> {
                    // asapLanguageScreen shares ZDPBottomSheetPickListBinder with the default case
                    // of asapLookupScreen.
                    ZDPBottomSheetPickListBinder(context)
                }
                "asapLookupScreen" -> {
                    // isLookup is null only when bundle is null; a missing key reads as false.
                    // Only an explicit true takes the lookup branch.
                    val isLookup = bundle?.getBoolean("isLookup")
                    if (isLookup == true) {
                        // Loaded through the class loader of GlobalSearchTabsBinder, so the target class must be
                        // visible to that loader. The class needs a constructor taking a single
                        // Context.
                        val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.databinders.AddEditTicketLookupBottomSheetBinder")
                        // getDeclaredConstructor needs a constructor with exactly these parameter
                        // types. newInstance is called without setAccessible, so a private
                        // constructor throws IllegalAccessException, which the catch turns into
                        // null.
                        val ctor = cls.getDeclaredConstructor(Context::class.java)
                        // The cast checks that the loaded class really is a
                        // ZPlatformBaseDataBridge; a ClassCastException here also ends in null.
                        ctor.newInstance(context) as ZPlatformBaseDataBridge
                    } else {
                        // The checks below run in a fixed order: Multiselect field type, then the
                        // nested flag, then fieldApiName, then the default. A bundle with
                        // fieldType "Multiselect" and isNested true therefore gets the
                        // multi-select binder.
                        val fieldType = bundle?.getString("fieldType")
                        // isNested is null only when bundle itself is null, because a missing key
                        // defaults to false.
                        val isNested = bundle?.getBoolean("isNested", false)

                        // Putting the literal on the left makes a null fieldType compare as false
                        // without throwing.
                        if("Multiselect" == fieldType){
                            val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.databinders.AddEditTicketMultiSelectBottomSheetBinder")
                            val ctor = cls.getDeclaredConstructor(Context::class.java)
                            ctor.newInstance(context) as ZPlatformBaseDataBridge
                        }else if(isNested == true){
                            // The !! cannot fail here, because isNested == true means the bundle
                            // was non-null. index defaults to -1 when the key is missing.
                            val index = bundle!!.getInt("index",-1)
                            // A missing index (-1) selects AddEditTicketNestedPickListBinder; any
                            // other value, 0 included, selects NestedPickListChildBinder.
                            val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass(if(index != -1){
                                "com.zoho.desk.asap.asap_tickets.databinders.NestedPickListChildBinder"
                            }else{
                                "com.zoho.desk.asap.asap_tickets.databinders.AddEditTicketNestedPickListBinder"
                            })
                            val ctor = cls.getDeclaredConstructor(Context::class.java)
                            ctor.newInstance(context) as ZPlatformBaseDataBridge
                        }else{
                            // A non-null fieldApiName selects the ticket field pick-list binder.
                            // Otherwise, which includes a null bundle, the shared pick-list binder
                            // from this package is used.
                            if(bundle?.getString("fieldApiName") != null){
                                val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.databinders.ZDPTicketFieldPickListBaseBinder")
                                val ctor = cls.getDeclaredConstructor(Context::class.java)
                                ctor.newInstance(context) as ZPlatformBaseDataBridge
                            }else{
                                ZDPBottomSheetPickListBinder(context)
                            }
                        }
                    }
                }
                "globalSearch" -> {
                    // globalSearch builds the tabs binder, and globalSearchAllChildListScreen
                    // builds the per-list search binder.
                    GlobalSearchTabsBinder(context)
                }
                "globalSearchAllChildListScreen" -> {
                    GlobalSearchBinder(context)
                }
                "asapAlertDialogScreen", "asapNonDismissibleAlertDialogScreen" -> {
                    // Both alert dialog ids share one binder type; nothing here tells them apart.
                    AlertDialogBinder(context)
                }
                "asapDrawerNavigationScreen" -> {
                    ZDPortalAsapDetailsBinder(context)
                }
                "asapActionSheetScreen" -> {
                    ZDPBottomSheetActionBinder(context)
                }

                "ASAPHomeWithHeaderScreen" -> {
                    // Each reflective branch follows the same three steps: load the class by its
                    // fully qualified name through GlobalSearchTabsBinder's class loader, find the
                    // constructor that takes a single Context, then instantiate and cast it. A
                    // misspelled name surfaces only at runtime, as a null binder.
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.databinders.ASAPHomeWithHeaderBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "kbCategoryListScreen" -> {
                    // kbCategoryListScreen and kbSubCategoryListScreen both build
                    // CategoriesListBinder with only a Context, so nothing passed here separates
                    // the two screens.
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.kb.databinders.CategoriesListBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "kbArticleChildListScreen" -> {
                    // kbArticleChildListScreen and kbArticleListScreen likewise share
                    // ArticlesListBinder.
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.kb.databinders.ArticlesListBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "kbSubCategoryListScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.kb.databinders.CategoriesListBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "kbArticleListScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.kb.databinders.ArticlesListBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "kbArticleDetailScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.kb.databinders.ArticleDetailsBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "kbArticleFeedbackScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.kb.databinders.ArticleFeedbackBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "kbArticleCommentListScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.kb.databinders.ArticleCommentsBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketDashboardScreen" -> {
                    // The ticket dashboard gets the list holder binder, while the ticket list ids
                    // below get TicketsListBinder itself.
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.databinders.TicketsListHolderBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketListScreen", "ticketChildListScreen" -> {
                    // ticketListScreen and ticketChildListScreen share one binder class.
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.databinders.TicketsListBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketLayoutScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.databinders.LayoutsListBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketDepartmentScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.databinders.DepartmentsListBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketDetailPreviewScreen" -> {
                    // ticketDetailPreviewScreen and ticketDetailScreen both build
                    // TicketDetailsBinder in the same way.
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.databinders.TicketDetailsBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketFilterScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.databinders.TicketFilterBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketPropertyListScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.databinders.TicketPropertiesBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketNestedPickListScreen" -> {
                    // This branch loads AddTicketNestedPickListBinder, a different class name from
                    // the AddEditTicketNestedPickListBinder chosen in the lookup branch.
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.databinders.AddTicketNestedPickListBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketPropertyEditorScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.databinders.AddEditTicketBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketCommentEditorScreen", "ticketReplyEditorScreen" -> {
                    // The comment editor and reply editor ids share TicketReplyBinder.
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.databinders.TicketReplyBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketDetailScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.databinders.TicketDetailsBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketConversationListScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.databinders.TicketConversationBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityCategoryListScreen" -> {
                    // Community binders live in a different package from the knowledge base ones,
                    // so the two CategoriesListBinder names refer to different classes.
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.CategoriesListBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityDashboardParentScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.UserDashboardParentBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityCategoryListParentScreen" -> {
                    // communityCategoryListParentScreen and communityDetailScreen both build
                    // CommunityDashboardBinder.
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.CommunityDashboardBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityDashboardScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.UserDashboardBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityActivityScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.UserActivityBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityDetailScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.CommunityDashboardBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "communitySubCategoryCollapseListScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.CategoriesListBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "asapAttachmentUploadScreen" -> {
                    // The attachment upload, image preview, preview holder and document preview
                    // binders are all in this package and are built directly.
                    AttachmentBinder(context)
                }
                "asapImagePreviewScreen" -> {
                    AttachmentPreviewBinder(context)
                }
                "asapAttachmentPreviewBaseScreen" -> {
                    AttachmentPreviewHolder(context)
                }
                "asapDocumentPreviewScreen" -> {
                    DocumentPreviewBinder(context)
                }
                "communityTopicListFilterScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.TopicsFilterBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityTopicEditorScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.AddEditTopicBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityTopicDetailScreen", "communityTopicDetailViewScreen", "communityTopicDetailPreviewScreen" -> {
                    val isFull = screenRId == "communityTopicDetailScreen"
                    // All three topic detail ids build TopicDetailsBinder with only a Context.
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.TopicDetailsBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityTopicParticipantListScreen" -> {
                    // A null bundle or a missing topicId selects CategoryFollowersBinder. A
                    // topicId that is present, even an empty string, selects the participants
                    // binder.
                    val topicId = bundle?.getString("topicId")
                    if(topicId != null){
                        val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.CommunityParticipantsBinder")
                        // This is the only binder whose constructor takes (Context, String). The
                        // parameter types must match exactly, or NoSuchMethodException leads to
                        // null.
                        val ctor = cls.getDeclaredConstructor(Context::class.java, String::class.java)
                        ctor.newInstance(context, topicId) as ZPlatformBaseDataBridge
                    }else{
                        val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.CategoryFollowersBinder")
                        val ctor = cls.getDeclaredConstructor(Context::class.java)
                        ctor.newInstance(context) as ZPlatformBaseDataBridge
                    }

                }
                "communityTopicDraftListScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.TopicDraftsListBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityTopicCommentListScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.TopicCommentsListBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityTopicCommentEditorScreen" -> {
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.TopicReplyBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityTopicCollapseListScreen", "communityTopicChildListScreen", "communityTagsTopicListScreen", "communityGlobalSearchTopicListScreen" -> {
                    // These four topic list ids share TopicsListBinder, built with only a Context.
                    val cls = GlobalSearchTabsBinder::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.databinders.TopicsListBinder")
                    val ctor = cls.getDeclaredConstructor(Context::class.java)
                    ctor.newInstance(context) as ZPlatformBaseDataBridge
                }
                else -> {
                    // Unknown screen ids give null instead of throwing, so callers must handle a
                    // missing binder.
                    null
                }
            }
        }catch(e: Exception){
            // The exception is dropped without logging, so a failure here cannot be told apart
            // from an unknown screen id.
            return null
        }
    }
}
