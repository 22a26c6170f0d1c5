/*
 * Serves the chat SDK's requests by calling back into the portal. Article lookups go to
 * ZDPortalKBAPI by permalink, and the availability check reads saved preferences. Opening an
 * article, the SaleIq chat or the ticket form is delegated to whichever actions
 * ChatSetup.customFunctions holds at call time, so overrideFunctions takes effect without
 * re-creating this hook.
 */
package com.zoho.desk.asap.livechat.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import com.valvirio.android.StringUtils;
import com.zoho.desk.asap.api.ZDPortalKBAPI;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.gc.gc_base.ZDChatCallback;

import java.util.HashMap;
import java.util.List;

public final class AsapHookImpl implements ZDChatCallback.ZDAsapHook {

    public final Context context;

    @Override
    public void getArticleDetails(String articleLink, ZDChatCallback.ZDAsapHook.ZDArticleSuccess onSuccess) {
        Intrinsics.checkNotNullParameter(articleLink, "articleLink");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        // Stays empty when the path check fails; the lookup is then still sent, with no permalink
        // parameter.
        HashMap paramsList = new HashMap();
        Uri uri = Uri.parse(articleLink);
        String path = uri.getPath();
        // Uri.getPath returns null for opaque links; this throws rather than passing null on.
        Intrinsics.checkNotNull(path);
        // Article links carry the permalink as their last path segment
        if (StringUtils.R(path, "/articles/", false, 2, (Object) null)) {
            List pathList = uri.getPathSegments();
            // Example: a path ending in /articles/setup-guide yields the segment setup-guide.
            Object permalink = pathList.get(pathList.size() - 1);
            Intrinsics.checkNotNullExpressionValue(permalink, "pathList[pathList.size - 1]");
            paramsList.put("permalink", permalink);
        }

        ZDPortalKBAPI.getArticleDetailsWithPermalink(new ArticleDetailsCallbackImpl(onSuccess, articleLink), paramsList);
    }

    public boolean isSaleIqEnabled() {
        // Answers from the stored preference on every call, so it reflects the latest saved value.
        return ZohoDeskPrefUtil.getInstance(this.context).isLiveChatInitiated();
    }

    public void showKbDetails(Activity activity, String permaLink) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permaLink, "permaLink");
        ChatSetup.customFunctions.getOpenKbAction().invoke(activity, permaLink);
    }


    public void showSaleIqChat(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ChatSetup.customFunctions.getShowSaleIqChat().invoke(activity);
    }

    public void showSubmitTicket(Activity activity, String subject, String desc, ZDChatCallback.ZDAsapHook.ZDTicketSuccess zdTicketSuccess) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(subject, "s");
        Intrinsics.checkNotNullParameter(desc, "s1");
        Intrinsics.checkNotNullParameter(zdTicketSuccess, "zdTicketSuccess");
        ChatSetup.customFunctions.getShowSubmitTicket().invoke(activity, subject, desc, zdTicketSuccess);
    }

    public AsapHookImpl(Context context) {
        this.context = context;
    }
}
