/*
 * Fetches articles related to one community topic for the shared related-articles view. The
 * constructor stores the topic id and looks up the CommunityRepository instance for the context.
 * fetchRelatedArticles hides the side menu and asks the community API for up to five articles tied
 * to that topic in the current locale. The results and errors come back through an
 * ArticlesCallbackImpl to the given callbacks.
 */
package com.zoho.desk.asap.asap_community.databinders;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.api.ZDPortalCommunityAPI;
import com.zoho.desk.asap.asap_community.repositorys.ArticlesCallbackImpl;
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository;
import com.zoho.desk.asap.common.databinders.RelatedArticlesBaseBinder;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TopicRelatedArticlesBinder extends RelatedArticlesBaseBinder {

    public final String topicId;
    public final CommunityRepository communityRepository;

    public TopicRelatedArticlesBinder(Context c, String topicId, Function0 onArticleClicked, Function0 onLoaded) {
        super(c, onArticleClicked, onLoaded);
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(topicId, "topicId");
        Intrinsics.checkNotNullParameter(onArticleClicked, "onArticleClicked");
        Intrinsics.checkNotNullParameter(onLoaded, "onLoaded");
        this.topicId = topicId;
        this.communityRepository = CommunityRepository.Companion.getInstance(getContext());
    }

    /**
     * Fetches up to five articles related to the topic in the current language.
     *
     * @param lastPattern Not used.
     * @param onSuccess   Callback to be invoked on successful fetch.
     * @param onFailure   Callback to be invoked on fetch failure.
     */
    @Override
    public void fetchRelatedArticles(String lastPattern, Function1 onSuccess, Function1 onFailure) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");
        setHideSideMenu(true);
        // A fixed literal is stored as the last pattern, whatever the caller passes in.
        setLastArticlePattern("lastArticlePattern");
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", "5");
        String language = DeskCommonUtil.getInstance().getLanguage();
        params.put("locale", language);
        // ArticlesCallbackImpl takes the failure callback first and the success callback second,
        // the reverse of this method's own parameter order.
        ZDPortalCommunityAPI.getRelatedArticlesWithTopic(topicId, new ArticlesCallbackImpl(onFailure, onSuccess), params);
    }
}
