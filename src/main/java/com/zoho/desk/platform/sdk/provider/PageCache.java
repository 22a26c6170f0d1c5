/*
 * Caches the font styles that text styles point to, plus a map from font weight to typeface that
 * is built once in the constructor by asking a caller-supplied function for each weight.
 * resolveFontStyle finds a text style's font style through findFontStyle. It then picks the
 * typeface stored for that style's weight and packs the typeface, size and numeric weight into a
 * FontStyle value. Because typefaces is filled during construction, lookups see exactly the
 * weights listed when the cache was created.
 */
package com.zoho.desk.platform.sdk.provider;

import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPTextStyle;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPFontWeightType;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class PageCache {

    /**
     * Font styles keyed by the id a text style returns from getFontStyleId; the map passed in is
     * kept as is, so later changes by the caller are seen here.
     */
    public final HashMap<String, ZPFontStyle> fontStyles;

    /**
     * Never null once constructed: it is empty when no weights were listed or when buildTypefaces
     * returned null.
     */
    public final EnumMap<ZPFontWeightType, Typeface> typefaces;

    /**
     * Immutable result of resolveFontStyle; any field may be null, and equality and hashing cover
     * all three fields.
     */
    public static final class FontStyle {
        public final Typeface font;
        public final Integer fontSize;
        public final Integer fontWeight;

        public FontStyle(Typeface font, Integer fontSize, Integer fontWeight) {
            this.font = font;
            this.fontSize = fontSize;
            this.fontWeight = fontWeight;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof FontStyle)) return false;

            FontStyle otherStyle = (FontStyle) other;
            if (Intrinsics.areEqual(this.font, otherStyle.font) == false) return false;
            if (Intrinsics.areEqual(this.fontSize, otherStyle.fontSize) == false) return false;
            if (Intrinsics.areEqual(this.fontWeight, otherStyle.fontWeight) == false) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields in the order font, size, weight with multiplier 31, and a null
            // field adds 0, so a style with all three fields null hashes to 0.
            return ((((0 * 31 + (this.font == null ? 0 : this.font.hashCode())) * 31 + (this.fontSize == null ? 0 : this.fontSize.hashCode())) * 31 + (this.fontWeight == null ? 0 : this.fontWeight.hashCode())));
        }

        @Override
        public String toString() {
            return "ZPlatformFontStyle(font=" + this.font + ", fontSize=" + this.fontSize + ", fontWeight=" + this.fontWeight + ')';
        }
    }

    /**
     * Calls doCustomizeFont once per list entry and stores whatever it returns, null included. A
     * weight listed twice keeps the later result. An empty or null list yields null rather than an
     * empty map.
     */
    public final EnumMap<ZPFontWeightType, Typeface> buildTypefaces(Function1<ZPFontWeightType, Typeface> doCustomizeFont, ArrayList<ZPFontWeightType> fontWeightTypes) {
        EnumMap<ZPFontWeightType, Typeface> typefaceEnumMap = new EnumMap<>(ZPFontWeightType.class);
        if (fontWeightTypes != null) {
            for (ZPFontWeightType weightType : fontWeightTypes) {
                typefaceEnumMap.put(weightType, doCustomizeFont.invoke(weightType));
            }
        }
        return typefaceEnumMap.isEmpty() ? null : typefaceEnumMap;
    }

    /**
     * Returns null when the text style names no known font style. Otherwise it returns a FontStyle
     * whose typeface is null if that weight was never listed at construction.
     */
    public final FontStyle resolveFontStyle(ZPTextStyle textStyle) {
        FontStyle fontStyle = null;
        Intrinsics.checkNotNullParameter(textStyle, "textStyle");
        ZPFontStyle it = findFontStyle(textStyle);
        if (it != null) {
            Integer fontSize = null;
            ZPFontWeightType fontWeight = it.getFontWeight();
            Intrinsics.checkNotNullExpressionValue(fontWeight, "it.fontWeight");
            Typeface typeface = typefaces.get(fontWeight);
            fontSize = ZPlatformUtilKt.zeroIntToNull(Integer.valueOf(it.getFontSize()));
            Typeface resolvedTypeface = typeface;
            ZPFontWeightType weightType = it.getFontWeight();
            // regular maps to 0, bold to 1, anything else stays unset
            Integer fontWeightInt = null;
            if (weightType != null) {
                switch (weightType) {
                    case regular:
                        fontWeightInt = 0;
                        break;
                    case bold:
                        fontWeightInt = 1;
                        break;
                }
            }
            fontStyle = new FontStyle(resolvedTypeface, fontSize, fontWeightInt);
        }
        return fontStyle;
    }

    public PageCache(HashMap<String, ZPFontStyle> fontStyles, ArrayList<ZPFontWeightType> fontWeightTypes, Function1<ZPFontWeightType, Typeface> doCustomizeFont) {
        Intrinsics.checkNotNullParameter(fontStyles, "fontStyles");
        Intrinsics.checkNotNullParameter(fontWeightTypes, "fontWeightTypes");
        Intrinsics.checkNotNullParameter(doCustomizeFont, "doCustomizeFont");
        this.fontStyles = fontStyles;
        EnumMap<ZPFontWeightType, Typeface> builtTypefaces = buildTypefaces(doCustomizeFont, fontWeightTypes);
        // Replacing a null result with an empty map lets resolveFontStyle call typefaces.get
        // without a null check.
        this.typefaces = builtTypefaces != null ? builtTypefaces : new EnumMap<>(ZPFontWeightType.class);
    }

    public final ZPFontStyle findFontStyle(ZPTextStyle textStyle) {
        String fontStyleId;
        HashMap<String, ZPFontStyle> hashMap = this.fontStyles;
        // A null text style or a null id short-circuits to null before the map is read.
        return (textStyle == null || (fontStyleId = textStyle.getFontStyleId()) == null) ? null : hashMap.get(fontStyleId);
    }
}
