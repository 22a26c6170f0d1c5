package com.zoho.desk.platform.sdk.provider;

import android.graphics.Typeface;

import com.valvirio.android.FunctionReferenceImpl;
import com.valvirio.android.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.jvm.functions.Function1;

/**
 * Bound reference to a provider's getFont. The receiver must be a ZPlatformDataProvider.
 */
public final class GetFontRef extends FunctionReferenceImpl implements Function1<ZPlatformUIProtoConstants.ZPFontWeightType, Typeface> {
    public GetFontRef(Object obj) {
        super(1, obj, ZPlatformDataProvider.class, "getFont", "getFont(Lcom/zoho/desk/platform/proto/ZPlatformUIProtoConstants$ZPFontWeightType;)Landroid/graphics/Typeface;", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Typeface invoke(ZPlatformUIProtoConstants.ZPFontWeightType p0) {
        Intrinsics.h(p0, "p0");
        // Returns whatever the provider gives, which is null under the default implementations.
        return ((ZPlatformDataProvider) this.receiver).getFont(p0);
    }
}
