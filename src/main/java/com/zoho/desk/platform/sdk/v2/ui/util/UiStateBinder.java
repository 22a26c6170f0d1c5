/*
 * Shows or hides the UI-state views of a screen: load, no data, data error, network error and
 * custom. Each bindUiState overload reads a fragment's two state wrappers and wraps its view
 * model's prepareUIStateData and render in function objects. It passes these, with the view
 * model's item lists and the component data, to applyUiStateData as one UIStateGenerationData.
 * applyUiStateData hides both wrappers for Hide. For Show it looks up the matching container
 * segment, picks a wrapper and resolves a pattern key. It then asks the view model to prepare the
 * state data, passing a callback that binds or refreshes the segment in that wrapper and makes it
 * visible.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.NoWhenBranchMatchedException;
import com.google.android.material.appbar.AppBarLayout;
import com.zoho.desk.platform.binder.core.ZPRender;
import com.zoho.desk.platform.binder.core.ZPUIInstance;
import com.zoho.desk.platform.binder.core.ZPUIState;
import com.zoho.desk.platform.binder.core.ZPUIStateType;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformFragment;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.PlatformViewModel;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ZPlatformScreenViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UiStateBinder {
    /**
     * Entry point for a ScreenFragment. A non-null patternKey overrides the view model's render
     * result for every state resolved in this call.
     */
    public static final void bindUiState(final ScreenFragment screenFragment, ZPUIState uiState, final String patternKey) {
        Intrinsics.checkNotNullParameter(screenFragment, "<this>");
        Intrinsics.checkNotNullParameter(uiState, "uiState");
        FrameLayout frameLayout = screenFragment.uiStateWrapper;
        if (frameLayout == null) {
            // Both wrappers must be initialized before binding; the intrinsic throws
            // UninitializedPropertyAccessException, so the null assignment after it is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("uiStateWrapper");
            frameLayout = null;
        }
        FrameLayout frameLayout2 = screenFragment.loadWrapper;
        if (frameLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadWrapper");
            frameLayout2 = null;
        }

        // Reference to the view model's prepareUIStateData
        final class ScreenPrepareUIStateDataReference extends FunctionReferenceImpl implements Function2 {
            /**
             * Bound to the view model instance passed here; invoke forwards both arguments to its
             * prepareUIStateData and returns Unit.
             */
            ScreenPrepareUIStateDataReference(Object viewModel) {
                super(2, viewModel, ZPlatformScreenViewModel.class, "prepareUIStateData",
                        "prepareUIStateData(Lcom/zoho/desk/platform/binder/core/ZPUIStateType;Lkotlin/jvm/functions/Function1;)V",
                        0);
            }

            @Override
            public Object invoke(Object stateType, Object callback) {
                ZPUIStateType type = (ZPUIStateType) stateType;
                Function1 function = (Function1) callback;
                Intrinsics.checkNotNullParameter(type, "p0");
                Intrinsics.checkNotNullParameter(function, "p1");
                ((ZPlatformScreenViewModel) receiver).prepareUIStateData(type, function);
                return Unit.INSTANCE;
            }
        }

        // Uses the given pattern key if present, otherwise asks the view model
        final class ScreenRenderResolver extends Lambda implements Function1 {
            ScreenRenderResolver() {
                super(1);
            }

            @Override
            public Object invoke(Object instance) {
                ZPUIInstance uiInstance = (ZPUIInstance) instance;
                Intrinsics.checkNotNullParameter(uiInstance, "uiInstance");
                // A supplied patternKey short-circuits rendering; the view model is asked only
                // when the key is null.
                return patternKey != null ? new ZPRender.Render(patternKey) : screenFragment.getViewModel().render(uiInstance);
            }
        }

        // Collapses the app bar once a non-loading state is shown
        final class AppBarCollapser extends Lambda implements Function1 {
            AppBarCollapser() {
                super(1);
            }

            @Override
            public Object invoke(Object stateType) {
                ZPUIStateType type = (ZPUIStateType) stateType;
                Intrinsics.checkNotNullParameter(type, "type");
                // LOAD leaves the app bar as it is. Any other state collapses it without
                // animation, and a null app bar is skipped.
                if (type != ZPUIStateType.LOAD) {
                    AppBarLayout appBarLayout = screenFragment.appBarLayout;
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(false, false);
                    }
                }
                return Unit.INSTANCE;
            }
        }

        // The AppBarCollapser is passed as the callback run after each state is shown.
        applyUiStateData(new UIStateGenerationData(uiState, frameLayout, frameLayout2, new ScreenPrepareUIStateDataReference(screenFragment.getViewModel()), new ScreenRenderResolver(), screenFragment.getViewModel().listItems, screenFragment.getViewModel().pendingListItems, screenFragment.getComponentUtil(), new AppBarCollapser()));
    }

    /**
     * Same flow for a ZPlatformFragment, using its items and pendingItems lists and its component
     * data.
     */
    public static final void bindUiState(final ZPlatformFragment zPlatformFragment, ZPUIState uiState, final String patternKey) {
        Intrinsics.checkNotNullParameter(zPlatformFragment, "<this>");
        Intrinsics.checkNotNullParameter(uiState, "uiState");
        FrameLayout frameLayout = zPlatformFragment.uiStateWrapper;
        FrameLayout frameLayout2 = null;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiStateWrapper");
            frameLayout = null;
        }
        FrameLayout frameLayout3 = zPlatformFragment.loadWrapper;
        if (frameLayout3 == null) {
            // Throws when loadWrapper is unset, so frameLayout2 reaches the generation data only
            // as a real wrapper.
            Intrinsics.throwUninitializedPropertyAccessException("loadWrapper");
        } else {
            frameLayout2 = frameLayout3;
        }

        // Reference to the view model's prepareUIStateData
        final class PrepareUIStateDataReference extends FunctionReferenceImpl implements Function2 {
            PrepareUIStateDataReference(Object viewModel) {
                super(2, viewModel, PlatformViewModel.class, "prepareUIStateData",
                        "prepareUIStateData(Lcom/zoho/desk/platform/binder/core/ZPUIStateType;Lkotlin/jvm/functions/Function1;)V",
                        0);
            }

            @Override
            public Object invoke(Object stateType, Object callback) {
                ZPUIStateType type = (ZPUIStateType) stateType;
                Function1 function = (Function1) callback;
                Intrinsics.checkNotNullParameter(type, "p0");
                Intrinsics.checkNotNullParameter(function, "p1");
                ((PlatformViewModel) receiver).prepareUIStateData(type, function);
                return Unit.INSTANCE;
            }
        }

        // Uses the given pattern key if present, otherwise asks the view model
        final class RenderResolver extends Lambda implements Function1 {
            RenderResolver() {
                super(1);
            }

            @Override
            public Object invoke(Object instance) {
                ZPUIInstance uiInstance = (ZPUIInstance) instance;
                Intrinsics.checkNotNullParameter(uiInstance, "uiInstance");
                return patternKey != null ? new ZPRender.Render(patternKey) : zPlatformFragment.getViewModel().render(uiInstance);
            }
        }

        // Unlike the ScreenFragment overload, the after-show callback here is
        // UIStateTypeIgnorer.INSTANCE rather than an app-bar collapser.
        applyUiStateData(new UIStateGenerationData(uiState, frameLayout, frameLayout2, new PrepareUIStateDataReference(zPlatformFragment.getViewModel()), new RenderResolver(), zPlatformFragment.getViewModel().items, zPlatformFragment.getViewModel().pendingItems, zPlatformFragment.getComponentData(), UIStateTypeIgnorer.INSTANCE));
    }

    /**
     * Hide and Show are the only states handled; any other ZPUIState leaves both wrappers
     * untouched.
     */
    public static final void applyUiStateData(final UIStateGenerationData uIStateGenerationData) {
        Intrinsics.checkNotNullParameter(uIStateGenerationData, "uiStateGenerationData");
        final ZPUIState uiState = uIStateGenerationData.uiState;
        // Hide is matched by equality with its singleton. Both wrappers are hidden no matter which
        // one was last shown.
        if (Intrinsics.areEqual(uiState, ZPUIState.Hide.INSTANCE)) {
            // GONE takes the wrappers out of the layout while hidden.
            uIStateGenerationData.uiStateWrapper.setVisibility(View.GONE);
            uIStateGenerationData.loadWrapper.setVisibility(View.GONE);
        } else if (uiState instanceof ZPUIState.Show) {
            // Segments per state come from the screen manager's data source; a null map means no
            // state segment is found and nothing is shown.
            ScreenManager screenManager = uIStateGenerationData.componentListener.appDataProvider;
            ZPUIState.Show show = (ZPUIState.Show) uiState;
            ZPUIStateType type = show.getType();
            Intrinsics.checkNotNullParameter(type, "uiStateType");
            LinkedHashMap<ZPlatformUIProtoConstants.ZPUIStateType, ZPlatformUIProto.ZPSegment> uiStateSegments = screenManager.dataSource.containerSegments;
            ZPlatformUIProto.ZPSegment segment;
            if (uiStateSegments != null) {
                Intrinsics.checkNotNullParameter(type, "<this>");
                // Map the binder state type to its proto counterpart
                ZPlatformUIProtoConstants.ZPUIStateType protoType;
                // For example NETWORK_ERROR becomes networkError. A value outside the five cases
                // throws NoWhenBranchMatchedException.
                switch (type) {
                    case NO_DATA:
                        protoType = ZPlatformUIProtoConstants.ZPUIStateType.noData;
                        break;
                    case DATA_ERROR:
                        protoType = ZPlatformUIProtoConstants.ZPUIStateType.dataError;
                        break;
                    case NETWORK_ERROR:
                        protoType = ZPlatformUIProtoConstants.ZPUIStateType.networkError;
                        break;
                    case LOAD:
                        protoType = ZPlatformUIProtoConstants.ZPUIStateType.load;
                        break;
                    case CUSTOM:
                        protoType = ZPlatformUIProtoConstants.ZPUIStateType.custom;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                segment = uiStateSegments.get(protoType);
            } else {
                segment = null;
            }
            // A state with no configured segment is ignored, so both wrappers keep their current
            // visibility.
            if (segment != null) {
                // LOAD is drawn in loadWrapper and every other state in uiStateWrapper.
                FrameLayout loadWrapper = show.getType() != ZPUIStateType.LOAD ? null : uIStateGenerationData.loadWrapper;
                final FrameLayout stateWrapper = loadWrapper == null ? uIStateGenerationData.uiStateWrapper : loadWrapper;
                ZPRender render = (ZPRender) uIStateGenerationData.render.invoke(new ZPUIInstance.UIState(show.getType()));
                // Only a Render result supplies a key; any other result leaves patternKey null.
                final String patternKey = render instanceof ZPRender.Render ? ((ZPRender.Render) render).getPatternKey() : null;
                final ZPlatformUIProto.ZPSegment stateSegment = segment;

                // Binds the state segment once per pattern key and refreshes its data afterwards
                final class PatternDataBinder extends Lambda implements Function1 {
                    PatternDataBinder() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object prepareData) {
                        Function2 renderInFrame = (Function2) prepareData;
                        Intrinsics.checkNotNullParameter(renderInFrame, "prepareData");
                        ArrayList<ZPViewData> items = null;
                        // LOAD prefers the load list and falls back to the general list when the
                        // load list is null; other states always use the general list.
                        if (((ZPUIState.Show) uiState).getType() == ZPUIStateType.LOAD) {
                            items = uIStateGenerationData.uiStateForLoadViewDataList;
                        }
                        if (items == null) {
                            items = uIStateGenerationData.uiStateViewDataList;
                        }
                        // The tag records which pattern was last bound into this wrapper. With
                        // patternKey "header" the tag is "header_Z_PLATFORM_PATTERN_KEY_SUFFIX". A
                        // null key gives "null_Z_PLATFORM_PATTERN_KEY_SUFFIX", so repeated null
                        // keys also count as a match.
                        boolean areEqual = Intrinsics.areEqual(stateWrapper.getTag(), patternKey + "_Z_PLATFORM_PATTERN_KEY_SUFFIX");
                        if (areEqual) {
                            // The same pattern is already bound, so the stored items are replayed
                            // through renderInFrame by their item keys instead of rebuilding the
                            // views.
                            Iterator<ZPViewData> it = items.iterator();
                            while (it.hasNext()) {
                                ZPDataItem viewData = it.next();
                                renderInFrame.invoke(viewData.getItemKey(), viewData);
                            }
                        } else {
                            // The tag is set before binding so that the next show with the same
                            // key takes the refresh path. The ViewDataCollector appends each item
                            // the binding produces to the chosen list, and a later refresh replays
                            // that list.
                            stateWrapper.setTag(patternKey + "_Z_PLATFORM_PATTERN_KEY_SUFFIX");
                            SegmentViewBinderKt.bindSegment(stateWrapper, stateSegment, new ViewDataCollector(items, renderInFrame), uIStateGenerationData.componentListener, patternKey);
                        }
                        // The wrapper is shown whether it was rebound or only refreshed, and then
                        // onUIStateCreated is told the state type.
                        stateWrapper.setVisibility(View.VISIBLE);
                        uIStateGenerationData.onUIStateCreated.invoke(((ZPUIState.Show) uiState).getType());
                        return Unit.INSTANCE;
                    }
                }

                // The view model decides when to run the callback, and the wrapper becomes visible
                // only once PatternDataBinder runs.
                uIStateGenerationData.prepareUIStateData.invoke(show.getType(), new PatternDataBinder());
            }
        }
    }
}
