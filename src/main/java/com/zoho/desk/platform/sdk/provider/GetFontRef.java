/*
 * Bound reference to ZPlatformDataProvider.getFont for one provider instance. ScreenManager gives
 * it to PageCache, so font weights resolve through the host provider.
 */
package com.zoho.desk.platform.sdk.provider;

import android.graphics.Typeface;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.jvm.functions.Function1;

public final class GetFontRef extends FunctionReferenceImpl implements Function1 {
    public GetFontRef(Object obj) {
        // Arity one, the bound provider as receiver, and the owner, name and signature that
        // identify the referenced method.
        super(1, obj, ZPlatformDataProvider.class, "getFont", "getFont(Lcom/zoho/desk/platform/proto/ZPlatformUIProtoConstants$ZPFontWeightType;)Landroid/graphics/Typeface;", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // The cast throws if the argument is not a ZPFontWeightType.
        return ((ZPlatformDataProvider) this.receiver).getFont((ZPlatformUIProtoConstants.ZPFontWeightType) p0);
    }
}
