/*
 * A zero-argument callback that, each time it runs, reads the ArticleDetailsBinder's current
 * content data at that moment and passes it to onContentReady, failing with NullPointerException
 * instead when the binder has none.
 */
package com.zoho.desk.asap.kb.databinders;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Hands the binder's current content data on. */
public final class ContentDataCallback extends Lambda<Unit> implements Function0<Unit> {
    public final Function1<? super ZPlatformContentPatternData, Unit> onContentReady;
    public final ArticleDetailsBinder articleDetailsBinder;

    public ContentDataCallback(Function1<? super ZPlatformContentPatternData, Unit> function1, ArticleDetailsBinder articleDetailBinder) {
        // The argument 0 is the lambda's arity, matching the parameterless invoke.
        super(0);
        this.onContentReady = function1;
        this.articleDetailsBinder = articleDetailBinder;
    }

    @Override
    public Unit invoke() {
        ZPlatformContentPatternData contentData = this.articleDetailsBinder.getCurrentContentData();
        Intrinsics.checkNotNull(contentData);
        this.onContentReady.invoke(contentData);
        return Unit.INSTANCE;
    }
}
