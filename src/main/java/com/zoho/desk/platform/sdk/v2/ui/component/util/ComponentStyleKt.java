/*
 * Turns a screen item's style definition into Android view properties. Each public apply method
 * builds a binder for one kind of view and hands it to selectConditionalStyle. That method picks
 * the style of the first conditional option matching the item's bound value, or else the item's
 * own style, and runs the binder once with it. Most binders paint the background through
 * applyItemStyle, which passes the view's RoundedGradientDrawable through corner, stroke, fill and
 * gradient steps. The binders then add click feedback through applyTapActions and set visibility
 * through applyVisibility. Colors are resolved through the ThemePalettes held by the context's
 * appDataProvider, with the view data's color passed alongside each color id.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.core.graphics.ColorUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import androidx.core.widget.ImageViewCompat;
import kotlin.jvm.internal.Intrinsics;
import com.valvirio.android.ty4;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ZPlatformConfiguration;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.provider.PageCache;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.provider.ThemePalettes;
import com.zoho.desk.platform.sdk.ui.classic.DensityUtilsKt;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.customviews.KeyboardScrollView;
import com.zoho.desk.platform.sdk.ui.classic.webview.RichTextWebView;
import com.zoho.desk.platform.sdk.ui.util.ClickFeedbackDrawable;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.RoundedGradientDrawable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holder of static helpers with no state of its own; each private binder class below keeps the
 * view and context it styles and does its work when invoked with the chosen style.
 */
public final class ComponentStyleKt {

	/**
	 * Maps the [ZPlatformUIProto.ZPImageStyle.ZPImageContentType] to its matching android ScaleType.
	 */
	public static final ImageView.ScaleType scaleTypeFor(ZPlatformUIProto.ZPImageStyle.ZPImageContentType contentType) {
		// contentType must be non-null, since a Java switch on a null enum throws. fill falls
		// through to cover, so both give CENTER_CROP; center gives CENTER_INSIDE; any other
		// constant breaks out and gets FIT_CENTER below.
		switch (contentType) {
			case center: return ImageView.ScaleType.CENTER_INSIDE;
			case fill:
			case cover: return ImageView.ScaleType.CENTER_CROP;
			default: break;
		}

		return ImageView.ScaleType.FIT_CENTER;
	}

	/** Tries each candidate field name in turn and returns the first declared field found, made accessible. */
	public static final Field findDeclaredField(Class<?> ornNestedClass, String... candidates) {
		// getDeclaredField sees only fields declared on that exact class, not inherited ones, so
		// the class passed must be the one that declares them. Names are tried in order and the
		// first hit wins; a missing name or a failing setAccessible is caught and the next name is
		// tried.
		for (String candidate : candidates) {
			try {
				Field declaredField = ornNestedClass.getDeclaredField(candidate);
				declaredField.setAccessible(true);
				return declaredField;
			} catch (Throwable ignored) {
			}
		}
		// Null when no name matched, including when candidates is empty; callers must check for
		// it.
		return null;
	}

	/**
	 * Applies the resolved item style to any [View]. A `dot` separator gets a round background
	 * sized from the item; every other style goes through [applyItemStyle]. Visibility from
	 * [ZPViewData.isVisible] is applied to both the view and its [parent].
	 */
	public static final void applyViewStyle(View itemView, ViewGroup parent, ZPlatformUIProto.ZPItem item, ScreenComponentContext componentListener, ZPViewData viewData) {
		// The binder keeps the view, context, item and view data, so selectConditionalStyle only
		// has to supply the chosen style.
		Function1<? super ZPlatformUIProto.ZPItemStyle, Unit> viewSeparatorBinder = new ViewSeparatorBinder(itemView, componentListener, item, viewData, parent);
		selectConditionalStyle(item, componentListener, viewData.getConditionalValue(), viewSeparatorBinder);
	}

	/**
	 * Applies the resolved item style to a [ViewGroup]. When the shadow offset height is above 2,
	 * the size attribute is applied, padding is cleared and an elevation is set from the shadow
	 * radius. Tap actions and visibility are applied afterwards.
	 */
	public static final void applyGroupStyle(ViewGroup groupView, ZPlatformUIProto.ZPItem item, ScreenComponentContext componentListener, ZPViewData viewData) {
		// The binder receives the raw data color from viewData, without zeroIntToNull, and passes
		// it to applyGroupStyleDefaults.
		Function1<? super ZPlatformUIProto.ZPItemStyle, Unit> viewShadowBinder = new GroupShadowBinder(groupView, componentListener, item, viewData);
		selectConditionalStyle(item, componentListener, viewData.getConditionalValue(), viewShadowBinder);
	}

	/**
	 * Applies the resolved item style to an [ImageView], tints it from the style's tint color
	 * (or clears the color filter) and applies visibility. Tap actions are only applied when the
	 * style carries a background color id.
	 */
	public static final void applyImageStyle(ImageView imageView, ZPlatformUIProto.ZPItem item, ScreenComponentContext componentListener, ZPViewData viewData) {
		Function1<? super ZPlatformUIProto.ZPItemStyle, Unit> imageViewTintBinder = new ImageViewTintBinder(imageView, componentListener, item, viewData);
		selectConditionalStyle(item, componentListener, viewData.getConditionalValue(), imageViewTintBinder);
	}

	/**
	 * Applies the resolved item style to a [ProgressBar]. With [previewMode] the full item style is
	 * painted; otherwise only the indeterminate tint is set from the style's background color.
	 */
	public static final void applyProgressStyle(ProgressBar progressBar, ZPlatformUIProto.ZPItem item, ScreenComponentContext componentListener, ZPViewData viewData, boolean previewMode) {
		// previewMode is kept by the binder and decides between a full background style and a
		// tint-only update.
		Function1<? super ZPlatformUIProto.ZPItemStyle, Unit> progressBarTintBinder = new ProgressBarTintBinder(progressBar, componentListener, item, viewData, previewMode);
		selectConditionalStyle(item, componentListener, viewData.getConditionalValue(), progressBarTintBinder);
	}

	/**
	 * Applies the resolved item style to a `TextView`: font, weight, size, color, alignment,
	 * `maxLines` and `lineSpacing`, then the item style, tap actions and visibility.
	 */
	public static final void applyTextStyle(TextView textView, ZPlatformUIProto.ZPItem item, ScreenComponentContext componentListener, ZPViewData viewData) {
		Function1<? super ZPlatformUIProto.ZPItemStyle, Unit> textViewStyleBinder = new TextViewStyleBinder(textView, componentListener, item, viewData);
		selectConditionalStyle(item, componentListener, viewData.getConditionalValue(), textViewStyleBinder);
	}

	/**
	 * Applies the group style to a [KeyboardScrollView], sets nested scrolling from the scroll
	 * style and recolors the `mEdgeGlowTop` / `mEdgeGlowBottom` edge effects via reflection from
	 * the style's tint color.
	 */
	public static final void applyScrollEdgeStyle(KeyboardScrollView scrollView, ZPlatformUIProto.ZPItem item, ScreenComponentContext componentListener, ZPViewData viewData) {
		Function1<? super ZPlatformUIProto.ZPItemStyle, Unit> nestedScrollEdgeBinder = new NestedScrollEdgeBinder(scrollView, item, componentListener, viewData);
		selectConditionalStyle(item, componentListener, viewData.getConditionalValue(), nestedScrollEdgeBinder);
	}

	/**
	 * Applies the resolved item style to the [parent] of a [RichTextWebView], then sets the web
	 * view's locale, background color, text color, text size and line height.
	 */
	public static final void applyWebViewStyle(RichTextWebView richTextWebView, ViewGroup parent, ZPlatformUIProto.ZPItem item, ScreenComponentContext componentListener, ZPViewData viewData) {
		Function1<? super ZPlatformUIProto.ZPItemStyle, Unit> webViewStyleBinder = new WebViewStyleBinder(richTextWebView, componentListener, item, viewData, parent);
		selectConditionalStyle(item, componentListener, viewData.getConditionalValue(), webViewStyleBinder);
	}

	/**
	 * Applies the resolved item style to a [PlatformImageView]: corner radius (only when positive),
	 * placeholder tint, zoom settings, placeholder typography and color, tap actions and the
	 * scale type of both the view and its inner image view.
	 */
	public static final void applyZoomableImageStyle(PlatformImageView platformImageView, ZPlatformUIProto.ZPItem item, ScreenComponentContext componentListener, String conditionalValue, Integer dataColor) {
		// Takes the conditional value and data color directly rather than a ZPViewData, so it can
		// be used where no view data object exists.
		Function1<? super ZPlatformUIProto.ZPItemStyle, Unit> zoomableImageStyleBinder = new ZoomableImageStyleBinder(platformImageView, componentListener, dataColor, item);
		selectConditionalStyle(item, componentListener, conditionalValue, zoomableImageStyleBinder);
	}

	/**
	 * Adds a ripple background to [view] when any of [actions] is a tap or long press.
	 */
	public static final void applyTapActions(View view, List<ZPlatformUIProto.ZPAction> actions) {
		// A null list does nothing; an empty list, or one with only other action types, also adds
		// no ripple.
		if (actions != null) {
			ZPlatformUIProto.ZPAction tapAction = null;
			Iterator<ZPlatformUIProto.ZPAction> iterator = actions.iterator();

			while (iterator.hasNext()) {
				ZPlatformUIProto.ZPAction action = iterator.next();
				// One tap or long press is enough to need feedback, so the loop stops at the first
				// one found.
				if (CollectionsKt.listOf(new ZPlatformUIProto.ZPAction.ZPActionType[]{ZPlatformUIProto.ZPAction.ZPActionType.tap, ZPlatformUIProto.ZPAction.ZPActionType.longPress}).contains(action.getUiActionType())) {
					tapAction = action;
					break;
				}
			}

			if (tapAction != null) {
				addRippleBackground(view);
			}
		}
	}

	/**
	 * Sets [View.getVisibility] from [isVisible], but leaves a view that is
	 * [android.view.View.INVISIBLE] untouched.
	 */
	public static final void applyVisibility(View view, boolean isVisible) {
		// An INVISIBLE view keeps its space and
		// state whatever isVisible says.
		if (view.getVisibility() != View.INVISIBLE) {
			view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}

	}

	/**
	 * Invokes [function] with the style of the first conditional option matching
	 * [conditionalValue], or with the item's own style when there is no value, no conditional
	 * style or no matching option.
	 */
	public static final void selectConditionalStyle(ZPlatformUIProto.ZPItem item, ScreenComponentContext componentListener, String conditionalValue, Function1<? super ZPlatformUIProto.ZPItemStyle, Unit> function) {
		// Stays null unless an option matches; the fallback below then uses the item's own style,
		// so function runs exactly once either way.
		ZPlatformUIProto.ZPItemStyle style = null;
		// A null conditionalValue skips the lookup, so an item with a conditional style but no
		// bound value renders with its default style.
		if (conditionalValue != null) {
			ScreenManager appDataProvider = componentListener.appDataProvider;
			String conditionalStyleUid = item.getConditionalStyleUid();
			if (conditionalStyleUid != null) {
				Intrinsics.checkNotNullParameter(conditionalStyleUid, "conditionalStyleUid");
				// Conditional styles are looked up by uid in the screen's data source; a null map
				// or an unknown uid falls through to the item style.
				HashMap<String, ZPlatformUIProto.ZPConditionalStyle> conditionalStyles = appDataProvider.dataSource.conditionalStyles;
				ZPlatformUIProto.ZPConditionalStyle conditionalStyle = null;
				if (conditionalStyles != null) {
					conditionalStyle = conditionalStyles.get(conditionalStyleUid);
				}

				if (conditionalStyle != null) {
					List<ZPlatformUIProto.ZPConditionalOption> options = conditionalStyle.getOptionsList();
					if (options != null) {
						// Options are checked in list order and the first match wins, so a broad
						// option placed first hides a narrower one: with value "abc" and options
						// startsWith "a" then is "abc", the first option's style is used.
						for (ZPlatformUIProto.ZPConditionalOption option : options) {
							ZPlatformUIProto.ZPConditionalOption.ZPCondition condition = option.getCondition();
							// An option without a condition can never match and is skipped.
							if (condition == null) {
								continue;
							}
							boolean matches;
							switch (condition) {
								case is:
									// areEqual compares by equals, so the match is exact and
									// case-sensitive: "Open" does not match "open".
									matches = Intrinsics.areEqual(conditionalValue, option.getValue());
									break;
								case isNot:
									matches = !Intrinsics.areEqual(conditionalValue, option.getValue());
									break;
								case contains: {
									String value = option.getValue();
									Intrinsics.checkNotNullExpressionValue(value, "option.value");
									// notContains below uses the same call negated, so for a given
									// value and option text exactly one of contains and
									// notContains matches.
									matches = ty4.R(conditionalValue, value, false, 2, null);
									break;
								}
								case notContains: {
									String value = option.getValue();
									Intrinsics.checkNotNullExpressionValue(value, "option.value");
									matches = !ty4.R(conditionalValue, value, false, 2, null);
									break;
								}
								case empty:
									// empty and notEmpty ignore option.getValue() and test only
									// conditionalValue: "" matches empty and never notEmpty.
									matches = conditionalValue.length() == 0;
									break;
								case notEmpty:
									matches = conditionalValue.length() > 0;
									break;
								case startsWith: {
									String value = option.getValue();
									Intrinsics.checkNotNullExpressionValue(value, "option.value");
									// String.startsWith and endsWith are case-sensitive: "Open"
									// does not start with "op".
									matches = conditionalValue.startsWith(value);
									break;
								}
								case endsWith: {
									String value = option.getValue();
									Intrinsics.checkNotNullExpressionValue(value, "option.value");
									matches = conditionalValue.endsWith(value);
									break;
								}
								default:
									// Any condition constant without a case above never matches.
									matches = false;
									break;
							}
							if (matches) {
								style = option.getStyle();
								break;
							}
						}
					}
				}
			}
		}
		if (style != null) {
			function.invoke(style);
		} else {
			ZPlatformUIProto.ZPItemStyle style1 = item.getStyle();
			Intrinsics.checkNotNullExpressionValue(style1, "style");
			function.invoke(style1);
		}
	}

	/**
	 * Wraps the current background of a clickable [view] in a [ClickFeedbackDrawable]. Does
	 * nothing when the view isn't clickable or its background is already a [RippleDrawable].
	 */
	public static final void addRippleBackground(View view) {
		// Read before the clickable check. When wrapping, this existing background, which may be
		// null, is passed to ClickFeedbackDrawable as its second argument.
		Drawable background = view.getBackground();
		// Non-clickable views get no feedback, so clickable state or click listeners must be set
		// before this runs.
		if (!view.isClickable()) return;
		// Skipping a background that is already a RippleDrawable keeps a second call from wrapping
		// a ripple again.
		if (background instanceof RippleDrawable) return;

		// The single empty state set matches every view state, so this one color applies whether
		// pressed or not.
		ColorStateList rippleColor = new ColorStateList(new int[][]{new int[0]}, new int[]{-7829368});
		view.setBackground(new ClickFeedbackDrawable(rippleColor, background, null));
	}

	/**
	 * [applyItemStyle] with defaults: bit 4 of [mask] drops [num], bit 8 resets [z] to false.
	 */
	public static void applyItemStyleDefaults(View view, ScreenComponentContext screenComponentContext, ZPlatformUIProto.ZPItemStyle zPItemStyle, Integer num, boolean z, int mask) {
		// Each caller shown here passes 8: (8 & 4) is 0, so num is kept, and (8 & 8) is 8, so
		// ignoreBorder becomes false and borders are drawn.
		applyItemStyle(view, screenComponentContext, zPItemStyle, (mask & 4) != 0 ? null : num, (mask & 8) != 0 ? false : z);
	}

	/**
	 * Paints [style] onto the view's [RoundedGradientDrawable] background: corner radius or radii,
	 * border (unless [ignoreBorder]), background color and gradient; then hides the view when the
	 * style says so, unless it is INVISIBLE.
	 */
	public static final void applyItemStyle(View view, ScreenComponentContext ScreenComponentContext, ZPlatformUIProto.ZPItemStyle style, Integer dataColor, boolean ignoreBorder) {
		// Every color below is resolved through this palette, each time with dataColor as the
		// second argument.
		ThemePalettes palettes = ScreenComponentContext.appDataProvider.uiLoader;
		Drawable background = view.getBackground();
		// Only an existing RoundedGradientDrawable is reused; for any other background drawable
		// starts as null, and each step below either binds through withImageView or resets only a
		// non-null drawable.
		RoundedGradientDrawable drawable = background instanceof RoundedGradientDrawable ? (RoundedGradientDrawable) background : null;
		ZPlatformUIProto.ZPItemStyle.ZPItemCornerRadius cornerRadius = style.getCornerRadius();
		// A uniform radius takes priority; per-corner radii are only looked at when hasAll() is
		// false.
		if (cornerRadius != null && cornerRadius.hasAll()) {
			// The result of each withImageView call replaces drawable, so each later step works on
			// the drawable the previous step returned.
			drawable = ZPlatformUtilKt.withImageView(drawable, new DrawableCornerBinder(cornerRadius, view, palettes, style, dataColor));
		} else {
			ZPlatformUIProto.ZPItemStyle.ZPItemCornerRadius cornerRadii = style.getCornerRadius();
			if (cornerRadii != null && (cornerRadii.hasTopRight() || cornerRadii.hasTopLeft() || cornerRadii.hasBottomLeft() || cornerRadii.hasBottomRight())) {
				drawable = ZPlatformUtilKt.withImageView(drawable, new DrawableCornerRadiiBinder(style, view, palettes, dataColor));
			} else if (drawable != null) {
				drawable.setCornerRadius(0.0F);
				drawable.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
			}
		}

		ZPlatformUIProto.ZPBorderStyle borderStyle = style.getBorderStyle();
		if (ignoreBorder) {
			borderStyle = null;
		}
		Number borderWidth = null;
		if (borderStyle != null) {
			// The width is run through zeroIntToNull, and the stroke step below runs only when
			// that gives a non-null value.
			borderWidth = ZPlatformUtilKt.zeroIntToNull(borderStyle.getBorderWidth());
		}
		if (borderWidth != null) {
			drawable = ZPlatformUtilKt.withImageView(
					drawable, new DrawableStrokeBinder(style, view, palettes, dataColor, borderStyle, borderWidth.floatValue())
			);
		} else if (drawable != null) {
			// A zero stroke width removes a border left from an earlier pass.
			drawable.setStroke(0, 0);
		}

		String bgColorId = style.getBgColorId();
		Intrinsics.checkNotNullExpressionValue(bgColorId, "style.bgColorId");
		// When the background id resolves to no color, the fill of a reused drawable is cleared to
		// 0.
		Number bgColor = palettes.resolveColor(bgColorId, dataColor);
		if (bgColor != null) {
			drawable = ZPlatformUtilKt.withImageView(drawable, new DrawableColorBinder(bgColor.intValue()));
		} else if (drawable != null) {
			drawable.setColor(0);
		}

		ZPlatformUIProto.ZPGradientStyle gradientStyle = style.getGradientStyle();
		int[] gradientColors = null;
		if (gradientStyle != null) {
			Intrinsics.checkNotNullParameter(gradientStyle, "gradientStyle");
			List<String> colorIds = gradientStyle.getColorIdList();
			Intrinsics.checkNotNullExpressionValue(colorIds, "it");
			// An empty id list never produces a gradient, so the drawable's colors are cleared
			// below.
			if (!colorIds.isEmpty()) {
				ArrayList<Integer> colors = new ArrayList<>();
				for (String colorId : colorIds) {
					Intrinsics.checkNotNullExpressionValue(colorId, "colorId");
					Number color = palettes.resolveColor(colorId, dataColor);
					if (color != null) {
						colors.add(Integer.valueOf(color.intValue()));
					}
				}
				// A gradient needs at least two resolved colors, and ids that resolve to nothing
				// are dropped first. Three ids with one unresolved still give a two-color
				// gradient, while a single resolved color clears the gradient.
				if (colors.size() >= 2) {
					gradientColors = CollectionsKt.toIntArray(colors);
				}
			}
		}
		if (gradientColors != null) {
			drawable = ZPlatformUtilKt.withImageView(drawable, new GradientBinder(gradientStyle, gradientColors));
		} else if (drawable != null) {
			drawable.setColors(null);
		}

		// A null drawable leaves the current background as it was.
		if (drawable != null) {
			view.setBackground(drawable);
		}
		boolean isShown = !style.getIsHide();
		// Same INVISIBLE rule as applyVisibility. Binders that call applyVisibility afterwards
		// overwrite this with the view data's visibility.
		if (view.getVisibility() != View.INVISIBLE) {
			view.setVisibility(isShown ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * [applyItemStyle] for a [ViewGroup] with defaults: bit 4 of [mask] drops [num], bit 8 resets
	 * [z] to false.
	 */
	public static void applyGroupStyleDefaults(ViewGroup viewGroup, ScreenComponentContext screenComponentContext, ZPlatformUIProto.ZPItemStyle zPItemStyle, Integer num, boolean z, int mask) {
		// Same mask rule as applyItemStyleDefaults: bit 4 drops the data color, bit 8 forces
		// ignoreBorder to false.
		if ((mask & 4) != 0) {
			num = null;
		}
		if ((mask & 8) != 0) {
			z = false;
		}
		// Any non-null ViewGroup is a View, so this check only matters for null: a null viewGroup
		// skips styling.
		if (!(viewGroup instanceof View)) {
			viewGroup = null;
		}

		if (viewGroup != null) {
			applyItemStyle(viewGroup, screenComponentContext, zPItemStyle, num, z);
		}
	}

	/**
	 * Fill step of applyItemStyle: puts the already resolved background color on the drawable it
	 * is given.
	 */
	private static final class DrawableColorBinder extends Lambda implements Function1 {
		public final int intValue;

		DrawableColorBinder(int i) {
			super(1);
			this.intValue = i;
		}

		@Override
		public Object invoke(Object target) {
			RoundedGradientDrawable drawable = (RoundedGradientDrawable) target;
			Intrinsics.checkNotNullParameter(drawable, "drawable");
			drawable.setColor(intValue);
			return Unit.INSTANCE;
		}
	}

	/**
	 * Uniform-radius step of applyItemStyle: sets the fill color and one corner radius converted
	 * from dp to pixels.
	 */
	private static final class DrawableCornerBinder extends Lambda implements Function1 {
		public final View view;
		public final ZPlatformUIProto.ZPItemStyle.ZPItemCornerRadius cornerRadius;
		public final ZPlatformUIProto.ZPItemStyle style;
		public final ThemePalettes palettes;
		public final Integer dataColor;

		DrawableCornerBinder(ZPlatformUIProto.ZPItemStyle.ZPItemCornerRadius zPItemCornerRadius, View view, ThemePalettes themePalettes, ZPlatformUIProto.ZPItemStyle zPItemStyle, Integer num) {
			super(1);
			this.cornerRadius = zPItemCornerRadius;
			this.view = view;
			this.palettes = themePalettes;
			this.style = zPItemStyle;
			this.dataColor = num;
		}

		@Override
		public Object invoke(Object target) {
			RoundedGradientDrawable drawable = (RoundedGradientDrawable) target;
			Intrinsics.checkNotNullParameter(drawable, "drawable");
			String bgColorId = style.getBgColorId();
			Intrinsics.checkNotNullExpressionValue(bgColorId, "style.bgColorId");
			// The fill is set here and again by the fill step of applyItemStyle; when bgColorId
			// resolves to nothing, that later step clears it to 0 anyway.
			Number bgColor = palettes.resolveColor(bgColorId, dataColor);
			if (bgColor != null) {
				drawable.setColor(bgColor.intValue());
			}

			// getAll() is read only after applyItemStyle has checked hasAll(), so it holds the set
			// value.
			float radius = cornerRadius.getAll().getValue();
			Context context = view.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "context");
			drawable.setCornerRadius(ZPlatformUtilKt.dpToPx(radius, context));
			return Unit.INSTANCE;
		}
	}

	/**
	 * Per-corner step of applyItemStyle, used when some corners have their own radius but there is
	 * no uniform one.
	 */
	private static final class DrawableCornerRadiiBinder extends Lambda implements Function1 {
		public final ZPlatformUIProto.ZPItemStyle style;
		public final View view;
		public final ThemePalettes palettes;
		public final Integer dataColor;

		DrawableCornerRadiiBinder(ZPlatformUIProto.ZPItemStyle zPItemStyle, View view, ThemePalettes themePalettes, Integer num) {
			super(1);
			this.style = zPItemStyle;
			this.view = view;
			this.palettes = themePalettes;
			this.dataColor = num;
		}

		@Override
		public Object invoke(Object target) {
			RoundedGradientDrawable drawable = (RoundedGradientDrawable) target;
			Intrinsics.checkNotNullParameter(drawable, "drawable");
			String bgColorId = style.getBgColorId();
			Intrinsics.checkNotNullExpressionValue(bgColorId, "style.bgColorId");
			Number bgColor = palettes.resolveColor(bgColorId, dataColor);
			if (bgColor != null) {
				drawable.setColor(bgColor.intValue());
			}

			// All four corners are read even when only some are set; an unset corner reads as the
			// proto default value of zero.
			float sTopLeftInPx = DensityUtilsKt.toPixels(
					view, "context", style.getCornerRadius().getTopLeft().getValue()
			);
			float sTopRightInPx = DensityUtilsKt.toPixels(
					view, "context", style.getCornerRadius().getTopRight().getValue()
			);
			float sBottomLeftInPx = DensityUtilsKt.toPixels(
					view, "context", style.getCornerRadius().getBottomLeft().getValue()
			);
			float sBottomRightInPx = DensityUtilsKt.toPixels(
					view, "context", style.getCornerRadius().getBottomRight().getValue()
			);
			// GradientDrawable takes eight values, an x and a y radius for each corner in the
			// order top-left, top-right, bottom-right, bottom-left. Repeating each radius gives
			// circular corners.
			float[] corners = new float[]{sTopLeftInPx, sTopLeftInPx, sTopRightInPx, sTopRightInPx, sBottomRightInPx, sBottomRightInPx, sBottomLeftInPx, sBottomLeftInPx};
			drawable.setCornerRadii(corners);
			return Unit.INSTANCE;
		}
	}

	/**
	 * Border step of applyItemStyle: repeats the fill and uniform radius, then draws the stroke in
	 * the border style's color.
	 */
	private static final class DrawableStrokeBinder extends Lambda implements Function1 {
		public final float borderWidth;
		public final View view;
		public final ZPlatformUIProto.ZPBorderStyle borderStyle;
		public final ZPlatformUIProto.ZPItemStyle style;
		public final ThemePalettes palettes;
		public final Integer dataColor;

		DrawableStrokeBinder(ZPlatformUIProto.ZPItemStyle zPItemStyle, View view, ThemePalettes themePalettes, Integer num, ZPlatformUIProto.ZPBorderStyle zPBorderStyle, float f) {
			super(1);
			this.style = zPItemStyle;
			this.view = view;
			this.palettes = themePalettes;
			this.dataColor = num;
			this.borderStyle = zPBorderStyle;
			this.borderWidth = f;
		}

		@Override
		public Object invoke(Object target) {
			RoundedGradientDrawable drawable = (RoundedGradientDrawable) target;
			Intrinsics.checkNotNullParameter(drawable, "drawable");
			String bgColorId = style.getBgColorId();
			Intrinsics.checkNotNullExpressionValue(bgColorId, "style.bgColorId");
			Number bgColor = palettes.resolveColor(bgColorId, dataColor);
			if (bgColor != null) {
				drawable.setColor(bgColor.intValue());
			}

			// Only a uniform radius is set again here; when hasAll() is false, the per-corner
			// radii from the earlier step are left as they are.
			if (style.getCornerRadius().hasAll()) {
				float cornerRadius = style.getCornerRadius().getAll().getValue();
				Context context = view.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "context");
				drawable.setCornerRadius(ZPlatformUtilKt.dpToPx(cornerRadius, context));
			}
			String borderColorId = borderStyle.getBorderColorId();
			Intrinsics.checkNotNullExpressionValue(borderColorId, "borderStyle.borderColorId");
			Number borderColor = palettes.resolveColor(borderColorId, dataColor);
			if (borderColor != null) {
				// The width is not converted from dp and is truncated to an int, so a width of 2
				// gives a 2 px stroke; an unresolved border color sets no stroke here, and any
				// stroke already on the drawable stays.
				drawable.setStroke((int) borderWidth, borderColor.intValue());
			}
			return Unit.INSTANCE;
		}
	}

	/**
	 * Gradient step of applyItemStyle: the colors were resolved and counted beforehand, so this
	 * only applies them and picks a direction.
	 */
	private static final class GradientBinder extends Lambda implements Function1 {
		public final int[] colors;
		public final ZPlatformUIProto.ZPGradientStyle gradientStyle;

		GradientBinder(ZPlatformUIProto.ZPGradientStyle zPGradientStyle, int[] colors) {
			super(1);
			this.gradientStyle = zPGradientStyle;
			this.colors = colors;
		}

		@Override
		public Object invoke(Object target) {
			GradientDrawable drawable = (RoundedGradientDrawable) target;
			Intrinsics.checkNotNullParameter(drawable, "drawable");
			drawable.setColors(colors);
			// Only vertical is drawn top to bottom; every other direction, including an unset one,
			// is drawn left to right.
			drawable.setOrientation(
					gradientStyle.getDirection() == ZPlatformUIProto.ZPDirection.vertical
							? GradientDrawable.Orientation.TOP_BOTTOM
							: GradientDrawable.Orientation.LEFT_RIGHT
			);
			return Unit.INSTANCE;
		}
	}

	/**
	 * Binder for applyViewStyle: draws a dot separator itself and sends every other style to the
	 * shared background painting.
	 */
	private static final class ViewSeparatorBinder extends Lambda implements Function1 {
		public final View itemView;
		public final ScreenComponentContext componentListener;
		public final ZPlatformUIProto.ZPItem item;
		public final ZPViewData viewData;
		public final ViewGroup parent;

		ViewSeparatorBinder(View view, ScreenComponentContext screenComponentContext, ZPlatformUIProto.ZPItem zPItem, ZPViewData zPViewData, ViewGroup viewGroup) {
			super(1);
			this.itemView = view;
			this.componentListener = screenComponentContext;
			this.item = zPItem;
			this.viewData = zPViewData;
			this.parent = viewGroup;
		}

		@Override
		public Object invoke(Object target) {
			ZPlatformUIProto.ZPItemStyle style = (ZPlatformUIProto.ZPItemStyle) target;
			Intrinsics.checkNotNullParameter(style, "style");
			// This filtered data color is used for both the dot fill and the general style.
			Integer dataColor = ZPlatformUtilKt.zeroIntToNull(viewData.getDataColor());
			ZPlatformUIProto.ZPItemStyle.ZPSeparatorType separatorType = style.getSeparatorType();
			if (separatorType == ZPlatformUIProto.ZPItemStyle.ZPSeparatorType.dot) {
				// A dot separator is a fully rounded shape sized from the item's larger side.
				GradientDrawable drawable = new GradientDrawable();
				ThemePalettes palettes = componentListener.appDataProvider.uiLoader;
				String bgColorId = style.getBgColorId();
				Intrinsics.checkNotNullExpressionValue(bgColorId, "style.bgColorId");
				Number color = palettes.resolveColor(bgColorId, dataColor);
				if (color != null) {
					drawable.setColor(color.intValue());
				}
				// Example: a dot 6 dp high and 10 dp wide gets a 10 dp radius, more than half of
				// either side.
				float max = Math.max(item.getItemSizeAttribute().getHeight().getValue(),
						item.getItemSizeAttribute().getWidth().getValue());
				Context context = itemView.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "context");
				drawable.setCornerRadius(ZPlatformUtilKt.dpToPx(max, context));
				// A fresh GradientDrawable replaces the background, so a dot never reuses a
				// RoundedGradientDrawable and gets no border or gradient.
				itemView.setBackground(drawable);
			} else {
				applyItemStyleDefaults(itemView, componentListener, style, dataColor, false, 8);
			}
			applyVisibility(itemView, viewData.isVisible());
			// The parent gets the same visibility, so hiding the item also hides its container.
			applyVisibility(parent, viewData.isVisible());
			return Unit.INSTANCE;
		}
	}

	/**
	 * Binder for applyGroupStyle: paints the background, adds shadow elevation for large offsets,
	 * then tap feedback and visibility.
	 */
	private static final class GroupShadowBinder extends Lambda implements Function1 {
		public final ScreenComponentContext componentListener;
		public final ZPlatformUIProto.ZPItem item;
		public final ViewGroup groupView;
		public final ZPViewData viewData;

		GroupShadowBinder(ViewGroup viewGroup, ScreenComponentContext screenComponentContext, ZPlatformUIProto.ZPItem zPItem, ZPViewData zPViewData) {
			super(1);
			this.groupView = viewGroup;
			this.componentListener = screenComponentContext;
			this.item = zPItem;
			this.viewData = zPViewData;
		}

		@Override
		public Object invoke(Object target) {
			ZPlatformUIProto.ZPItemStyle style = (ZPlatformUIProto.ZPItemStyle) target;
			Intrinsics.checkNotNullParameter(style, "style");
			// The background is painted first, so the ripple added below wraps the newly set
			// drawable rather than one that is about to be replaced.
			applyGroupStyleDefaults(groupView, componentListener, style, viewData.getDataColor(), false, 8);
			View view = groupView;
			ZPlatformUIProto.ZPShadowStyle shadowStyle = style.getShadowStyle();
			Intrinsics.checkNotNullExpressionValue(shadowStyle, "style.shadowStyle");
			ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = item.getItemSizeAttribute();
			Intrinsics.checkNotNullExpressionValue(itemSizeAttribute, "item.itemSizeAttribute");
			// Example: an offset height of 3 takes this branch; 2 or less leaves margins, padding
			// and elevation as they were.
			if (shadowStyle.getOffset().getHeight() > 2) {
				ViewLayoutUtils.applyMargins(view, itemSizeAttribute);
				// Padding is zeroed once the margins from the size attribute are applied.
				view.setPadding(0, 0, 0, 0);
				addRippleBackground(view);
				int shadowRadius = shadowStyle.getShadowRadius();
				Context context = view.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "context");
				Intrinsics.checkNotNullParameter(context, "context");
				// The shadow radius is turned into pixels and used as elevation, so the platform
				// draws the shadow.
				view.setElevation(ZPlatformUtilKt.numberToPx(shadowRadius, context));
			}
			applyTapActions(groupView, item.getActionsList());
			applyVisibility(groupView, viewData.isVisible());
			return Unit.INSTANCE;
		}
	}

	/**
	 * Binder for applyImageStyle: paints the background, then tints the image and handles tap
	 * feedback.
	 */
	private static final class ImageViewTintBinder extends Lambda implements Function1 {
		public final ScreenComponentContext componentListener;
		public final ZPlatformUIProto.ZPItem item;
		public final ImageView imageView;
		public final ZPViewData viewData;

		ImageViewTintBinder(ImageView imageView, ScreenComponentContext screenComponentContext, ZPlatformUIProto.ZPItem zPItem, ZPViewData zPViewData) {
			super(1);
			this.imageView = imageView;
			this.componentListener = screenComponentContext;
			this.item = zPItem;
			this.viewData = zPViewData;
		}

		@Override
		public Object invoke(Object target) {
			ZPlatformUIProto.ZPItemStyle style = (ZPlatformUIProto.ZPItemStyle) target;
			Intrinsics.checkNotNullParameter(style, "style");
			applyItemStyleDefaults(
					imageView, componentListener, style, ZPlatformUtilKt.zeroIntToNull(viewData.getDataColor()), false, 8
			);
			ThemePalettes palettes = componentListener.appDataProvider.uiLoader;
			String tintColorId = style.getTintColorId();
			Intrinsics.checkNotNullExpressionValue(tintColorId, "style.tintColorId");
			Number color = palettes.resolveColor(tintColorId, ZPlatformUtilKt.zeroIntToNull(viewData.getDataColor()));
			// Stays null when the tint id resolves to no color, which leads to clearing the color
			// filter below.
			Unit tinted;
			if (color != null) {
				int i = color.intValue();
				// With SRC_IN, the tint color replaces the image's own colors inside its opaque
				// areas, keeping the image's shape.
				imageView.setColorFilter(i, PorterDuff.Mode.SRC_IN);
				ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(i));
				tinted = Unit.INSTANCE;
			} else {
				tinted = null;
			}

			if (tinted == null) {
				imageView.clearColorFilter();
			}
			applyVisibility(imageView, viewData.isVisible());
			String bgColorId = style.getBgColorId();
			// Feedback is added only when nonBlankOrNull returns the background id, so an image
			// whose style has no background color gets no tap ripple.
			if (bgColorId != null && ZPlatformUtilKt.nonBlankOrNull(bgColorId) != null) {
				applyTapActions(imageView, item.getActionsList());
			}
			return Unit.INSTANCE;
		}
	}

	/**
	 * Binder for applyScrollEdgeStyle: styles the scroll view as a group, then sets scrolling and
	 * edge-glow color from the passed style.
	 */
	private static final class NestedScrollEdgeBinder extends Lambda implements Function1 {
		public final KeyboardScrollView scrollView;
		public final ZPlatformUIProto.ZPItem item;
		public final ScreenComponentContext componentListener;
		public final ZPViewData viewData;

		NestedScrollEdgeBinder(KeyboardScrollView keyboardScrollView, ZPlatformUIProto.ZPItem zPItem, ScreenComponentContext screenComponentContext, ZPViewData zPViewData) {
			super(1);
			this.scrollView = keyboardScrollView;
			this.item = zPItem;
			this.componentListener = screenComponentContext;
			this.viewData = zPViewData;
		}

		@Override
		public Object invoke(Object target) {
			ZPlatformUIProto.ZPItemStyle style = (ZPlatformUIProto.ZPItemStyle) target;
			Intrinsics.checkNotNullParameter(style, "style");
			// applyGroupStyle selects the group style again from item and viewData on its own; the
			// style passed here drives only scrolling and the edge color.
			applyGroupStyle(scrollView, item, componentListener, viewData);
			scrollView.setNestedScrollingEnabled(style.getScrollStyle().getIsScrollEnabled());
			ThemePalettes palettes = componentListener.appDataProvider.uiLoader;
			String tintColorId = style.getTintColorId();
			Intrinsics.checkNotNullExpressionValue(tintColorId, "style.tintColorId");
			// The data color is passed here without zeroIntToNull.
			Number color = palettes.resolveColor(tintColorId, viewData.getDataColor());
			if (color != null) {
				View view = scrollView;
				int intColor = color.intValue();
				try {
					// The fields are looked up on NestedScrollView because getDeclaredField
					// doesn't search superclasses. If the scroll view is not a NestedScrollView,
					// Field.get throws and the catch ends the recoloring.
					Field edgeGlowTopField = findDeclaredField(NestedScrollView.class, "mEdgeGlowTop");
					Field edgeGlowBottomField = findDeclaredField(NestedScrollView.class, "mEdgeGlowBottom");
					Object current;
					if (edgeGlowTopField != null) {
						current = edgeGlowTopField.get(view);
					} else {
						current = null;
					}
					EdgeEffect topEffect;
					if (current instanceof EdgeEffect) {
						topEffect = (EdgeEffect) current;
					} else {
						topEffect = null;
					}
					// With no existing effect, a new one is created; it is stored back only when
					// the field was found, otherwise it is colored and then dropped.
					if (topEffect == null) {
						topEffect = new EdgeEffect(view.getContext());
						if (edgeGlowTopField != null) {
							edgeGlowTopField.set(view, topEffect);
						}
					}
					topEffect.setColor(intColor);
					if (edgeGlowBottomField != null) {
						current = edgeGlowBottomField.get(view);
					} else {
						current = null;
					}
					EdgeEffect bottomEffect = null;
					if (current instanceof EdgeEffect) {
						bottomEffect = (EdgeEffect) current;
					}
					if (bottomEffect == null) {
						bottomEffect = new EdgeEffect(view.getContext());
						if (edgeGlowBottomField != null) {
							edgeGlowBottomField.set(view, bottomEffect);
						}
					}
					bottomEffect.setColor(intColor);
				} catch (Exception exc) {
				}
			}
			return Unit.INSTANCE;
		}
	}

	/**
	 * Binder for applyProgressStyle: either paints the full background or only recolors the
	 * spinner, then applies visibility.
	 */
	private static final class ProgressBarTintBinder extends Lambda implements Function1 {
		public final ScreenComponentContext componentListener;
		public final ZPlatformUIProto.ZPItem item;
		public final ProgressBar progressBar;
		public final ZPViewData viewData;
		public final boolean previewMode;

		ProgressBarTintBinder(ProgressBar progressBar, ScreenComponentContext screenComponentContext, ZPlatformUIProto.ZPItem zPItem, ZPViewData zPViewData, boolean z) {
			super(1);
			this.progressBar = progressBar;
			this.componentListener = screenComponentContext;
			this.item = zPItem;
			this.viewData = zPViewData;
			this.previewMode = z;
		}

		@Override
		public Object invoke(Object target) {
			ZPlatformUIProto.ZPItemStyle style = (ZPlatformUIProto.ZPItemStyle) target;
			Intrinsics.checkNotNullParameter(style, "style");
			Integer dataColor = ZPlatformUtilKt.zeroIntToNull(viewData.getDataColor());
			// Preview mode paints the full background style; otherwise the background is left
			// alone and only the indeterminate spinner color changes.
			if (previewMode) {
				applyItemStyleDefaults(
						progressBar, componentListener, style, dataColor, false, 8
				);
			} else {
				ThemePalettes palettes = componentListener.appDataProvider.uiLoader;
				String bgColorId = style.getBgColorId();
				Intrinsics.checkNotNullExpressionValue(bgColorId, "style.bgColorId");
				Number color = palettes.resolveColor(bgColorId, dataColor);
				// When the color doesn't resolve, the bar keeps its current tint.
				if (color != null) {
					progressBar.setIndeterminateTintList(
							ColorStateList.valueOf(color.intValue())
					);
				}
			}

			applyVisibility(progressBar, viewData.isVisible());
			return Unit.INSTANCE;
		}
	}

	/**
	 * Binder for applyTextStyle: sets typography, color, gravity and line settings, then the
	 * background, tap feedback and visibility.
	 */
	private static final class TextViewStyleBinder extends Lambda implements Function1 {
		public final ScreenComponentContext componentListener;
		public final TextView textView;
		public final ZPlatformUIProto.ZPItem item;
		public final ZPViewData viewData;

		TextViewStyleBinder(TextView textView, ScreenComponentContext screenComponentContext, ZPlatformUIProto.ZPItem zPItem, ZPViewData zPViewData) {
			super(1);
			this.textView = textView;
			this.componentListener = screenComponentContext;
			this.item = zPItem;
			this.viewData = zPViewData;
		}

		@Override
		public Object invoke(Object target) {
			ZPlatformUIProto.ZPItemStyle style = (ZPlatformUIProto.ZPItemStyle) target;
			Intrinsics.checkNotNullParameter(style, "style");
			TextView view = textView;
			ZPlatformUIProto.ZPTextStyle textStyle = style.getTextStyle();
			Intrinsics.checkNotNullExpressionValue(textStyle, "style.textStyle");
			// This raw data color is used for the text color and the background, without
			// zeroIntToNull.
			Integer dataColor = viewData.getDataColor();
			// When resolveFontStyle returns null, typeface, weight and size all stay as they were.
			PageCache.FontStyle fontStyle = componentListener.appDataProvider.screenCache.resolveFontStyle(textStyle);
			if (fontStyle != null) {
				Typeface font = fontStyle.font;
				if (font != null) {
					view.setTypeface(font);
				}

				Number fontWeight = fontStyle.fontWeight;
				if (fontWeight != null) {
					// The weight is applied on top of the typeface just set, so the font must be
					// set first; the weight's int value is passed as the Typeface style argument.
					view.setTypeface(view.getTypeface(), fontWeight.intValue());
				}

				Number fontSize = fontStyle.fontSize;
				if (fontSize != null) {
					// The size is passed as an int, so a fractional value is truncated.
					view.setTextSize(2, fontSize.intValue());
				}
			}

			ThemePalettes palettes = componentListener.appDataProvider.uiLoader;
			String textColorId = textStyle.getTextColorId();
			Intrinsics.checkNotNullExpressionValue(textColorId, "textStyle.textColorId");
			Number textColor = palettes.resolveColor(textColorId, dataColor);
			if (textColor != null) {
				int color = textColor.intValue();
				view.setTextColor(color);
				// Hint text uses the text color with alpha set to 76 out of 255, a faded form of
				// the text color.
				view.setHintTextColor(ColorUtils.setAlphaComponent(color, 76));
			}

			ZPlatformUIProto.ZPAlignment alignment = textStyle.getAlignment();
			// This starting value is kept when alignment is null; alignments without their own
			// case get the same value from default.
			int gravity = 8388611;
			if (alignment != null) {
				switch (alignment) {
					case right: gravity = 8388613; break;
					case top: gravity = 48; break;
					case bottom: gravity = 80; break;
					case center: gravity = 17; break;
					case justified: gravity = 0; break;
					default: gravity = 8388611; break;
				}
			}

			view.setGravity(gravity);

			// When zeroIntToNull returns null, the current maxLines is kept.
			Number maxLines = ZPlatformUtilKt.zeroIntToNull(Integer.valueOf(textStyle.getMaxLines()));
			if (maxLines != null) {
				int maxLinesValue = maxLines.intValue();
				// Comparing first avoids a setMaxLines call, which would request a new layout when
				// nothing changed.
				if (view.getMaxLines() != maxLinesValue) {
					view.setMaxLines(maxLinesValue);
				}
			}

			float lineSpacing = textStyle.getLineSpacing();
			Context context = view.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "context");
			// Line spacing is always applied, even when zero, as extra pixels between lines with a
			// multiplier of 1, so existing spacing is replaced on each pass.
			view.setLineSpacing(ZPlatformUtilKt.dpToPx(lineSpacing, context), 1.0F);

			// The background is styled after the text setup, and before applyTapActions, so any
			// ripple wraps the final background.
			ComponentStyleKt.applyItemStyleDefaults(
					textView, componentListener, style, viewData.getDataColor(), false, 8
			);
			applyTapActions(textView, item.getActionsList());
			applyVisibility(textView, viewData.isVisible());

			return Unit.INSTANCE;
		}
	}

	/**
	 * Binder for applyWebViewStyle: styles the container, then passes locale, colors and text
	 * metrics to the web view's own setters.
	 */
	private static final class WebViewStyleBinder extends Lambda implements Function1 {
		public final ScreenComponentContext componentListener;
		public final RichTextWebView richTextWebView;
		public final ZPlatformUIProto.ZPItem item;
		public final ZPViewData viewData;
		public final ViewGroup parent;

		WebViewStyleBinder(RichTextWebView richTextWebView, ScreenComponentContext screenComponentContext, ZPlatformUIProto.ZPItem zPItem, ZPViewData zPViewData, ViewGroup viewGroup) {
			super(1);
			this.richTextWebView = richTextWebView;
			this.componentListener = screenComponentContext;
			this.item = zPItem;
			this.viewData = zPViewData;
			this.parent = viewGroup;
		}

		@Override
		public Object invoke(Object target) {
			ZPlatformUIProto.ZPItemStyle style = (ZPlatformUIProto.ZPItemStyle) target;
			Intrinsics.checkNotNullParameter(style, "style");
			Integer dataColor = ZPlatformUtilKt.zeroIntToNull(viewData.getDataColor());
			// The background style goes on parent, not on the web view, whose colors are set
			// through its own setters below.
			applyGroupStyleDefaults(parent, componentListener, style, dataColor, false, 8);
			applyVisibility(parent, viewData.isVisible());
			// The locale comes from the SDK configuration for the context's appId.
			ZPlatformConfiguration configuration = ZPlatformSDK.Companion.getConfiguration(componentListener.appDataProvider.appId);
			richTextWebView.setLocale(configuration.getLocale());
			ThemePalettes palettes = componentListener.appDataProvider.uiLoader;
			String bgColorId = style.getBgColorId();
			Intrinsics.checkNotNullExpressionValue(bgColorId, "style.bgColorId");
			Number color = palettes.resolveColor(bgColorId, dataColor);
			if (color != null) {
				richTextWebView.setBgColor(color.intValue());
			}

			String textColorId = style.getTextStyle().getTextColorId();
			Intrinsics.checkNotNullExpressionValue(textColorId, "style.textStyle.textColorId");
			color = palettes.resolveColor(textColorId, dataColor);
			if (color != null) {
				richTextWebView.setTextColor(color.intValue());
			}

			PageCache screenCache = componentListener.appDataProvider.screenCache;
			ZPlatformUIProto.ZPTextStyle textStyle = style.getTextStyle();
			Intrinsics.checkNotNullExpressionValue(textStyle, "style.textStyle");
			Number fontSize = null;
			screenCache.getClass();
			Intrinsics.checkNotNullParameter(textStyle, "textStyle");
			// Font size here comes from findFontStyle, not resolveFontStyle as in the text binder,
			// and is applied only when zeroIntToNull gives a value.
			ZPlatformUIProto.ZPFontStyle fontStyle = screenCache.findFontStyle(textStyle);
			if (fontStyle != null) {
				fontSize = ZPlatformUtilKt.zeroIntToNull(Integer.valueOf(fontStyle.getFontSize()));
			}

			if (fontSize != null) {
				richTextWebView.setTextSize(fontSize.intValue());
			}

			ZPlatformUIProto.ZPTextStyle lineTextStyle = style.getTextStyle();
			if (lineTextStyle != null) {
				// The line height changes only when positiveFloatOrNull returns a value, which is
				// converted from dp to pixels.
				Number lineSpacing = ZPlatformUtilKt.positiveFloatOrNull(lineTextStyle.getLineSpacing());
				if (lineSpacing != null) {
					float lineSpacingValue = lineSpacing.floatValue();
					Context context = richTextWebView.getContext();
					Intrinsics.checkNotNullExpressionValue(context, "context");
					richTextWebView.setLineHeight(ZPlatformUtilKt.dpToPx(lineSpacingValue, context));
				}
			}
			return Unit.INSTANCE;
		}
	}

	/**
	 * Binder for applyZoomableImageStyle: paints the background, then sets radius, placeholder
	 * look, zoom, tap feedback and scale type.
	 */
	private static final class ZoomableImageStyleBinder extends Lambda implements Function1 {
		public final ScreenComponentContext componentListener;
		public final ZPlatformUIProto.ZPItem item;
		public final PlatformImageView platformImageView;
		public final Integer dataColor;

		ZoomableImageStyleBinder(PlatformImageView platformImageView, ScreenComponentContext screenComponentContext, Integer num, ZPlatformUIProto.ZPItem zPItem) {
			super(1);
			this.platformImageView = platformImageView;
			this.componentListener = screenComponentContext;
			this.dataColor = num;
			this.item = zPItem;
		}

		@Override
		public Object invoke(Object target) {
			ZPlatformUIProto.ZPItemStyle style = (ZPlatformUIProto.ZPItemStyle) target;
			Intrinsics.checkNotNullParameter(style, "style");
			applyItemStyleDefaults(
					platformImageView, componentListener, style, dataColor, false, 8
			);

			// Only a positive uniform corner radius is applied; otherwise the radius is cleared.
			ZPlatformUIProto.ZPItemStyle.ZPItemCornerRadius cornerRadius = style.getCornerRadius();
			Float radius = null;
			if (cornerRadius != null) {
				ZPlatformUIProto.ZPSize all = cornerRadius.getAll();
				if (all != null && all.getValue() > 0.0F) {
					radius = all.getValue();
				}
			}
			// Example: a uniform value of 8 passes 8; a value of 0 or an unset radius passes null.
			platformImageView.setRadius(radius);

			ThemePalettes palettes = componentListener.appDataProvider.uiLoader;
			String tintColorId = style.getTintColorId();
			Intrinsics.checkNotNullExpressionValue(tintColorId, "style.tintColorId");
			// The resolved color is passed even when null, so an unresolved tint reaches the
			// placeholder as null.
			platformImageView.setPlaceHolderTintColor(
					palettes.resolveColor(tintColorId, dataColor)
			);
			// One flag drives both zooming and keeping size on zoom, so the two are always enabled
			// or disabled together.
			platformImageView.setZoomable(style.getScrollStyle().getIsZoomEnabled());
			platformImageView.setRetainSizeOnZoom(style.getScrollStyle().getIsZoomEnabled());

			ZPlatformUIProto.ZPTextStyle textStyle = style.getTextStyle();
			Intrinsics.checkNotNullExpressionValue(textStyle, "style.textStyle");
			PageCache.FontStyle fontStyle = componentListener.appDataProvider.screenCache.resolveFontStyle(textStyle);
			if (fontStyle != null) {
				Typeface font = fontStyle.font;
				if (font != null) {
					platformImageView.setTypeFace(font);
				}

				Number fontWeight = fontStyle.fontWeight;
				if (fontWeight != null) {
					// The weight goes to its own setter here rather than being combined with the
					// typeface as in the text binder.
					platformImageView.setFontWeight(fontWeight.intValue());
				}

				Number fontSize = fontStyle.fontSize;
				if (fontSize != null) {
					platformImageView.setFontSize((float) fontSize.intValue());
				}
			}

			String textColorId = textStyle.getTextColorId();
			Intrinsics.checkNotNullExpressionValue(textColorId, "textStyle.textColorId");
			Number fontColor = componentListener.appDataProvider.uiLoader.resolveColor(textColorId, dataColor);
			if (fontColor != null) {
				platformImageView.setFontColor(fontColor.intValue());
			}

			// Tap feedback is added after applyItemStyleDefaults has set the background, so the
			// ripple wraps the styled drawable.
			applyTapActions(platformImageView, item.getActionsList());

			// The scale type is set on both the outer view and its inner image view.
			ZPlatformUIProto.ZPImageStyle.ZPImageContentType contentType = style.getImageStyle().getContentType();
			Intrinsics.checkNotNullExpressionValue(contentType, "style.imageStyle.contentType");
			platformImageView.setScaleType(scaleTypeFor(contentType));
			ImageView innerImageView = platformImageView.getImageView();
			// When the inner image view is null, only the outer view gets the scale type.
			if (innerImageView != null) {
				innerImageView.setScaleType(scaleTypeFor(contentType));
			}
			return Unit.INSTANCE;
		}
	}
}
