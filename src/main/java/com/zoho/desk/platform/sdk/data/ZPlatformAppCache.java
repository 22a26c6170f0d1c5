/*
 * Indexes a ZPApp proto into lookup tables once, in the constructor. Screens, patterns,
 * navigations, conditional styles and animations are keyed by uid, and container segments by UI
 * state. Light and dark colors are resolved to ARGB ints, font styles are keyed by uid, and the
 * distinct font weights are listed. The screen, UI-state, pattern, navigation, conditional-style
 * and animation tables are null when their source list is empty. The color, font-style and
 * font-weight tables are empty instead, so readers must null-check only the former. Each builder
 * keeps the last entry for a repeated key.
 */
package com.zoho.desk.platform.sdk.data;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ZPlatformAppCache {

    /**
     * Screens in proto list order; a LinkedHashMap keeps a repeated uid at its first position
     * while storing its last value.
     */
    public final LinkedHashMap<String, ZPlatformUIProto.ZPScreen> screens;

    /**
     * Holds one container segment per UI state type; null when the app lists no UI states.
     */
    public final LinkedHashMap<ZPlatformUIProtoConstants.ZPUIStateType, ZPlatformUIProto.ZPSegment> containerSegments;

    /**
     * Patterns by patternUid in list order; null when there are none.
     */
    public final LinkedHashMap<String, ZPlatformUIProto.ZPPattern> patterns;

    public final LinkedHashMap<String, ZPlatformUIProto.ZPNavigation> navigations;

    /**
     * A plain HashMap, so iteration order is unspecified, unlike the linked maps above.
     */
    public final HashMap<String, ZPlatformUIProto.ZPConditionalStyle> conditionalStyles;

    public final HashMap<String, ZPlatformUIProto.ZPAnimationPattern> animationPatterns;

    /**
     * Keyed by colorUid. mapColors builds the light and dark sets separately; either may be empty,
     * but neither is null.
     */
    public final HashMap<String, ZPlatformColor> lightColors;

    public final HashMap<String, ZPlatformColor> darkColors;

    public final HashMap<String, ZPlatformUIProto.ZPFontStyle> fontStyles;

    /**
     * Distinct weights, in the order they first appear across font styles.
     */
    public final ArrayList<ZPlatformUIProtoConstants.ZPFontWeightType> fontWeights;

    /**
     * Each builder reads its own list from app, so the order of these calls does not matter. The
     * font-style list is walked twice, once for styles and once for weights.
     */
    public ZPlatformAppCache(ZPlatformUIProto.ZPApp app) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.screens = mapScreens(app);
        this.containerSegments = mapUiStates(app);
        this.patterns = mapPatterns(app);
        this.navigations = mapNavigations(app);
        this.conditionalStyles = mapConditionalStyles(app);
        this.animationPatterns = mapAnimationPatterns(app);
        List<ZPlatformUIProto.ZPColorRGB> lightColorsList = app.getLightColorsList();
        Intrinsics.checkNotNullExpressionValue(lightColorsList, "app.lightColorsList");
        this.lightColors = mapColors(lightColorsList);
        List<ZPlatformUIProto.ZPColorRGB> darkColorsList = app.getDarkColorsList();
        Intrinsics.checkNotNullExpressionValue(darkColorsList, "app.darkColorsList");
        this.darkColors = mapColors(darkColorsList);
        this.fontStyles = mapFontStyles(app);
        this.fontWeights = collectFontWeights(app);
    }

    /**
     * A later state with the same type replaces the earlier segment: states A, B, A store the
     * second A's segment at A's first position.
     */
    public final LinkedHashMap<ZPlatformUIProtoConstants.ZPUIStateType, ZPlatformUIProto.ZPSegment> mapUiStates(ZPlatformUIProto.ZPApp app) {
        Map<ZPlatformUIProtoConstants.ZPUIStateType, ZPlatformUIProto.ZPSegment> map = new LinkedHashMap<>();
        Iterable<ZPlatformUIProto.ZPScreenState> uiStatesList = app.getUiStatesList();
        Intrinsics.checkNotNullExpressionValue(uiStatesList, "uiStatesList");
        Iterator<ZPlatformUIProto.ZPScreenState> iterator = uiStatesList.iterator();

        while(iterator.hasNext()) {
            ZPlatformUIProto.ZPScreenState it = iterator.next();
            ZPlatformUIProtoConstants.ZPUIStateType uiState = it.getUiState();
            Intrinsics.checkNotNullExpressionValue(uiState, "it.uiState");

            ZPlatformUIProto.ZPSegment containerSegment = it.getContainerSegment();
            Intrinsics.checkNotNullExpressionValue(containerSegment, "it.containerSegment");
            map.put(uiState, containerSegment);
        }

        // An empty result becomes null rather than an empty map; the same rule holds in the
        // pattern, navigation, conditional-style, animation and screen builders.
        if (map.isEmpty()) {
            return null;
        } else {
            // The map was created as a LinkedHashMap, so this cast cannot fail.
            return (LinkedHashMap<ZPlatformUIProtoConstants.ZPUIStateType, ZPlatformUIProto.ZPSegment>)map;
        }
    }

    public final LinkedHashMap<String, ZPlatformUIProto.ZPPattern> mapPatterns(ZPlatformUIProto.ZPApp app) {
        Map<String, ZPlatformUIProto.ZPPattern> map = new LinkedHashMap<>();
        Iterable<ZPlatformUIProto.ZPPattern> uiPatternsList = app.getUiPatternsList();
        Intrinsics.checkNotNullExpressionValue(uiPatternsList, "uiPatternsList");
        Iterator<ZPlatformUIProto.ZPPattern> iterator = uiPatternsList.iterator();

        while(iterator.hasNext()) {
            ZPlatformUIProto.ZPPattern it = iterator.next();
            String patternUid = it.getPatternUid();
            Intrinsics.checkNotNullExpressionValue(patternUid, "it.patternUid");

            Intrinsics.checkNotNullExpressionValue(it, "it");
            map.put(patternUid, it);
        }

        if (map.isEmpty()) {
            return null;
        } else {
            return (LinkedHashMap<String, ZPlatformUIProto.ZPPattern>)map;
        }
    }

    /**
     * Keys navigations by navigationUid; a repeated uid keeps the last navigation.
     */
    public final LinkedHashMap<String, ZPlatformUIProto.ZPNavigation> mapNavigations(ZPlatformUIProto.ZPApp app) {
        Map<String, ZPlatformUIProto.ZPNavigation> map = new LinkedHashMap<>();
        Iterable<ZPlatformUIProto.ZPNavigation> navigationsList = app.getNavigationsList();
        Intrinsics.checkNotNullExpressionValue(navigationsList, "navigationsList");
        Iterator<ZPlatformUIProto.ZPNavigation> iterator = navigationsList.iterator();

        while(iterator.hasNext()) {
            ZPlatformUIProto.ZPNavigation it = iterator.next();
            String navigationUid = it.getNavigationUid();
            Intrinsics.checkNotNullExpressionValue(navigationUid, "it.navigationUid");

            Intrinsics.checkNotNullExpressionValue(it, "it");
            map.put(navigationUid, it);
        }

        if (map.isEmpty()) {
            return null;
        } else {
            return (LinkedHashMap<String, ZPlatformUIProto.ZPNavigation>)map;
        }
    }

    /**
     * Uses a HashMap, so callers must not rely on the proto order of conditional styles.
     */
    public final HashMap<String, ZPlatformUIProto.ZPConditionalStyle> mapConditionalStyles(ZPlatformUIProto.ZPApp app) {
        Map<String, ZPlatformUIProto.ZPConditionalStyle> map = new HashMap<>();
        Iterable<ZPlatformUIProto.ZPConditionalStyle> conditionalStylesList = app.getConditionalStylesList();
        Intrinsics.checkNotNullExpressionValue(conditionalStylesList, "conditionalStylesList");
        Iterator<ZPlatformUIProto.ZPConditionalStyle> iterator = conditionalStylesList.iterator();

        while(iterator.hasNext()) {
            ZPlatformUIProto.ZPConditionalStyle it = iterator.next();
            String uid = it.getUid();
            Intrinsics.checkNotNullExpressionValue(uid, "it.uid");

            Intrinsics.checkNotNullExpressionValue(it, "it");
            map.put(uid, it);
        }

        if (map.isEmpty()) {
            return null;
        } else {
            return (HashMap<String, ZPlatformUIProto.ZPConditionalStyle>)map;
        }
    }

    /**
     * Keys animation patterns by animationUid in an unordered HashMap.
     */
    public final HashMap<String, ZPlatformUIProto.ZPAnimationPattern> mapAnimationPatterns(ZPlatformUIProto.ZPApp app) {
        Map<String, ZPlatformUIProto.ZPAnimationPattern> map = new HashMap<>();
        Iterable<ZPlatformUIProto.ZPAnimationPattern> animationsList = app.getAnimationsList();
        Intrinsics.checkNotNullExpressionValue(animationsList, "animationsList");
        Iterator<ZPlatformUIProto.ZPAnimationPattern> iterator = animationsList.iterator();

        while(iterator.hasNext()) {
            ZPlatformUIProto.ZPAnimationPattern it = iterator.next();
            String animationUid = it.getAnimationUid();
            Intrinsics.checkNotNullExpressionValue(animationUid, "it.animationUid");

            Intrinsics.checkNotNullExpressionValue(it, "it");
            map.put(animationUid, it);
        }

        if (map.isEmpty()) {
            return null;
        } else {
            return (HashMap<String, ZPlatformUIProto.ZPAnimationPattern>)map;
        }
    }

    /**
     * Keys screens by uid; an app with no screens yields null, so screen lookups must null-check
     * the field.
     */
    public final LinkedHashMap<String, ZPlatformUIProto.ZPScreen> mapScreens(ZPlatformUIProto.ZPApp app) {
        Map<String, ZPlatformUIProto.ZPScreen> map = new LinkedHashMap<>();
        Iterable<ZPlatformUIProto.ZPScreen> screensList = app.getScreensList();
        Intrinsics.checkNotNullExpressionValue(screensList, "screensList");
        Iterator<ZPlatformUIProto.ZPScreen> iterator = screensList.iterator();

        while(iterator.hasNext()) {
            ZPlatformUIProto.ZPScreen it = iterator.next();
            String uid = it.getUid();
            Intrinsics.checkNotNullExpressionValue(uid, "it.uid");

            Intrinsics.checkNotNullExpressionValue(it, "it");
            map.put(uid, it);
        }

        if (map.isEmpty()) {
            return null;
        } else {
            return (LinkedHashMap<String, ZPlatformUIProto.ZPScreen>)map;
        }
    }

    /**
     * Unlike the builders above, returns an empty map for an empty list, never null.
     */
    public final HashMap<String, ZPlatformUIProto.ZPFontStyle> mapFontStyles(ZPlatformUIProto.ZPApp app) {
        HashMap<String, ZPlatformUIProto.ZPFontStyle> map = new HashMap<>();
        Iterable<ZPlatformUIProto.ZPFontStyle> fontStylesList = app.getFontStylesList();
        Intrinsics.checkNotNullExpressionValue(fontStylesList, "fontStylesList");
        Iterator<ZPlatformUIProto.ZPFontStyle> iterator = fontStylesList.iterator();

        while(iterator.hasNext()) {
            ZPlatformUIProto.ZPFontStyle it = iterator.next();
            String fontStyleUid = it.getFontStyleUid();
            Intrinsics.checkNotNullExpressionValue(fontStyleUid, "it.fontStyleUid");

            Intrinsics.checkNotNullExpressionValue(it, "it");
            map.put(fontStyleUid, it);
        }

        return map;
    }

    /**
     * Adds each font style's weight once, using a linear contains check that keeps first-seen
     * order: weights A, B, A give [A, B].
     */
    public final ArrayList<ZPlatformUIProtoConstants.ZPFontWeightType> collectFontWeights(ZPlatformUIProto.ZPApp app) {
        ArrayList<ZPlatformUIProtoConstants.ZPFontWeightType> fontWeights = new ArrayList<>();
        Iterable<ZPlatformUIProto.ZPFontStyle> fontStylesList = app.getFontStylesList();
        Intrinsics.checkNotNullExpressionValue(fontStylesList, "fontStylesList");
        Iterator<ZPlatformUIProto.ZPFontStyle> iterator = fontStylesList.iterator();

        while(iterator.hasNext()) {
            ZPlatformUIProto.ZPFontStyle fontStyle = iterator.next();
            if (!fontWeights.contains(fontStyle.getFontWeight())) {
                fontWeights.add(fontStyle.getFontWeight());
            }
        }

        return fontWeights;
    }

    /**
     * Converts each proto color to a ZPlatformColor holding its rUid and an ARGB int, keyed by
     * colorUid; an empty list gives an empty map.
     */
    public final HashMap<String, ZPlatformColor> mapColors(List<ZPlatformUIProto.ZPColorRGB> colors) {
        HashMap<String, ZPlatformColor> map = new HashMap<>();
        Iterator<ZPlatformUIProto.ZPColorRGB> iterator = colors.iterator();

        while(iterator.hasNext()) {
            ZPlatformUIProto.ZPColorRGB it = iterator.next();
            String colorUid = it.getColorUid();
            Intrinsics.checkNotNullExpressionValue(colorUid, "it.colorUid");
            String rUid = it.getRUid();
            Intrinsics.checkNotNullExpressionValue(rUid, "it.rUid");
            // Fully opaque colors skip the alpha blend.
            int rgbColorInt = it.getA() == 1.0F ? Color.rgb(it.getR(), it.getG(), it.getB()) : ColorUtils.setAlphaComponent(Color.rgb(it.getR(), it.getG(), it.getB()), (int)(it.getA() * 255));
            map.put(colorUid, new ZPlatformColor(rUid, rgbColorInt));
        }

        return map;
    }

    /**
     * These getters return the cached collections themselves, so any change made through them
     * alters the cache for every reader.
     */
    public final HashMap<String, ZPlatformColor> getLightColors() {
        return this.lightColors;
    }

    public final HashMap<String, ZPlatformColor> getDarkColors() {
        return this.darkColors;
    }

    public final HashMap<String, ZPlatformUIProto.ZPFontStyle> getFontStyles() {
        return this.fontStyles;
    }

    public final ArrayList<ZPlatformUIProtoConstants.ZPFontWeightType> getFontWeights() {
        return this.fontWeights;
    }

    /**
     * A value pair of a color's rUid and its resolved ARGB int; equals and hashCode both use both
     * fields.
     */
    public static final class ZPlatformColor {

        public final String rUid;

        /**
         * Non-final and part of equals and hashCode, so changing it while the color sits in a
         * hashed collection hides it from lookups.
         */
        public int rgbColorInt;

        public ZPlatformColor(String rUid, int rgbColorInt) {
            Intrinsics.checkNotNullParameter(rUid, "rUid");
            this.rUid = rUid;
            this.rgbColorInt = rgbColorInt;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ZPlatformColor)) {
                return false;
            }
            ZPlatformColor color = (ZPlatformColor) other;
            if (!Intrinsics.areEqual(rUid, color.rUid)) {
                return false;
            }
            return rgbColorInt == color.rgbColorInt;
        }

        @Override
        public int hashCode() {
            // rUid's hash times 31 plus the color int, wrapping on overflow: rUid "a" (hash 97)
            // with color 0 gives 3007.
            int result = rUid.hashCode() * 31;
            return rgbColorInt + result;
        }

        @Override
        public String toString() {
            // Prints both fields, for example ZPlatformColor(rUid=x, rgbColorInt=-65536) for
            // opaque red, since 0xFFFF0000 is negative as an int.
            return StringBuilderFactory.create("ZPlatformColor(rUid=").append(rUid).append(", rgbColorInt=").append(rgbColorInt).append(')').toString();
        }
    }

}
