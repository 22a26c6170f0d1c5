/*
 * Carries out a navigation request that the view model emits as a pair of an action and its
 * navigation data. First it picks the navigation definition: the action's navigation whose key
 * matches the data's key, or else the action's first navigation when findNativeAction finds
 * nothing for that key. A backward transition just goes back. Otherwise it may pop to a named
 * screen, close this screen when the data asks to finish, and start listening on a request key. It
 * then offers the action to the host's action listener before handing it to the navigator. The
 * listener can claim the action by returning true, which skips the navigator call.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentManager;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ActivityResultHelper;
import com.zoho.desk.platform.sdk.navigation.NavigationHandler;
import com.zoho.desk.platform.sdk.navigation.ZPlatformOnActionListener;
import com.zoho.desk.platform.sdk.ui.fragments.ZPlatformCoreFragment;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.util.FragmentResultUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformScreenFragment$setObservers$1$1$5", f = "ZPlatformScreenFragment.kt", l = {}, m = "invokeSuspend")
public final class NavigationEventHandler extends SuspendLambda implements Function2<Object, Object, Object> {
        // Holds the Pair of ZPAction and ZPlatformNavigationData for this run.
        public Object L$0;
        // The screen fragment whose providers, fragment managers, listener and result launcher are
        // used throughout.
        public final ScreenFragment $this_listenEvents;

        public NavigationEventHandler(ScreenFragment screenFragment, Continuation<? super NavigationEventHandler> continuation) {
            super(2, (Continuation) continuation);
            this.$this_listenEvents = screenFragment;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            NavigationEventHandler handler = new NavigationEventHandler(this.$this_listenEvents, (Continuation) continuation);
            handler.L$0 = obj;
            return (Continuation) handler;
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object obj, Object obj2) {
            Pair pair = (Pair) obj;
            Continuation continuation = (Continuation) obj2;
            NavigationEventHandler handler = new NavigationEventHandler(this.$this_listenEvents, continuation);
            handler.L$0 = pair;
            return handler.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(obj);
            Pair pair = (Pair) this.L$0;
            ScreenFragment screenFragment = this.$this_listenEvents;
            final ZPlatformUIProto.ZPAction zPAction = (ZPlatformUIProto.ZPAction) pair.getFirst();
            final ZPlatformNavigationData zPlatformNavigationData = (ZPlatformNavigationData) pair.getSecond();
            // All navigations defined for the action. If the list is empty, navigation ends up
            // null below.
            ArrayList<ZPlatformUIProto.ZPNavigation> navigations = screenFragment.getPlatformProviders().getNavigations(zPAction);
            Iterator<ZPlatformUIProto.ZPNavigation> it = navigations.iterator();
            ZPlatformUIProto.ZPNavigation navigation = null;
            // Look for the navigation whose key matches the requested one
            while (it.hasNext()) {
                ZPlatformUIProto.ZPNavigation next = it.next();
                // areEqual treats two nulls as equal, so a null key matches only a null key.
                if (Intrinsics.areEqual(next.getNavigationKey(), zPlatformNavigationData.getNavigationKey())) {
                    navigation = next;
                    break;
                }
            }

            if (navigation == null) {
                // firstOrNull returns null for an empty list, leaving navigation null.
                ZPlatformUIProto.ZPNavigation firstNavigation = (ZPlatformUIProto.ZPNavigation) CollectionsKt.firstOrNull(navigations);
                // Fall back to the list's navigation only when findNavigation has none for the key
                if (screenFragment.getPlatformProviders().findNativeAction(zPAction, zPlatformNavigationData.getNavigationKey()) == null) {
                    navigation = firstNavigation;
                }
            }

            // A null navigation also takes the forward branch.
            if (navigation != null && navigation.getTransitionType() == ZPlatformUIProto.ZPNavigation.ZPTransitionType.backward) {
                // Behaves like the back button and skips every later step, including the listener
                // and the navigator.
                ZPlatformCoreFragment.backClicked$default(screenFragment, false, 1, null);
            } else {
                String popUpTo = zPlatformNavigationData.getPopUpTo();
                // popUpTo names a screen to pop back to. BackPressAction is passed as the callback
                // for that pop.
                if (popUpTo != null) {
                    NavigationHandler navigationHandler = screenFragment.getPlatformProviders().getNavigator();
                    FragmentManager parentFragmentManager = screenFragment.getParentFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                    navigationHandler.popToScreen(parentFragmentManager, popUpTo, new BackPressAction(screenFragment));
                }
                // Finish closes this screen before the action runs, and the way it closes depends
                // on where the screen is hosted.
                if (zPlatformNavigationData.isFinish()) {
                    screenFragment.isAttachedToHost = true;
                    // Drawer screens close through the same back handling as a backward
                    // transition.
                    if (screenFragment.isDrawerNavigationScreen()) {
                        ZPlatformCoreFragment.backClicked$default(screenFragment, false, 1, null);
                    } else if (screenFragment.isChildFragment()) {
                        FragmentManager parentFragmentManager2 = screenFragment.getParentFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(parentFragmentManager2, "parentFragmentManager");
                        // A child fragment at the top of its parent's stack is popped. One lower
                        // down is removed directly, so the entries above it stay.
                        if (Intrinsics.areEqual(ZPlatformUtilKt.findTopFragment(parentFragmentManager2), screenFragment)) {
                            screenFragment.getParentFragmentManager().popBackStack();
                        } else {
                            screenFragment.getParentFragmentManager().beginTransaction().remove(screenFragment).commit();
                        }
                    } else {
                        // A top-level screen pops the navigator's active fragment manager. If no
                        // manager is active, nothing is popped.
                        FragmentManager fragmentManager = screenFragment.getPlatformProviders().getNavigator().appDataProvider.getActiveFragmentManager();
                        if (fragmentManager != null) {
                            fragmentManager.popBackStack();
                        }
                    }
                }
                String requestKey = zPlatformNavigationData.getRequestKey();
                if (requestKey != null) {
                    // Registers this fragment for results under the request key, so a result
                    // published on that key reaches it.
                    FragmentResultUtilsKt.listenForResults(screenFragment, requestKey);
                }
                ZPlatformOnActionListener zPlatformOnActionListener = screenFragment.actionListener;
                if (zPlatformOnActionListener != null) {
                    String rUid = screenFragment.getLayoutData().zpScreen.getRUid();
                    Intrinsics.checkNotNullExpressionValue(rUid, "screenUIDataProvider.zpScreen.rUid");
                    String navigationKey = zPlatformNavigationData.getNavigationKey();
                    // A null navigation key reaches the listener as an empty string.
                    String str = navigationKey != null ? navigationKey : "";
                    boolean onZPlatformAction = zPlatformOnActionListener.onZPlatformAction(rUid, str, NoOpFunction0.INSTANCE);
                    // true means the listener handled the action and the navigator is not called.
                    // Popping and finishing above have already happened by then.
                    if (onZPlatformAction) {
                        return Unit.INSTANCE;
                    }
                }
                NavigationHandler navigationHandler2 = screenFragment.getPlatformProviders().getNavigator();
                NoOpFunction0 noOpFunction = NoOpFunction0.INSTANCE;
                ActivityResultHelper<Intent, ActivityResult> activityResultHelper = screenFragment.resultLauncher;
                ActionResultCallback actionResultCallback = new ActionResultCallback(screenFragment);
                Context requireContext = screenFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The navigator gets the action, the result launcher with ActionResultCallback for
                // returned results, the context, a possibly null screen code and the active
                // fragment manager.
                navigationHandler2.performAction(zPAction, noOpFunction, activityResultHelper, actionResultCallback, zPlatformNavigationData, requireContext, screenFragment.getPlatformProviders().getScreenCodeOrNull(), screenFragment.getPlatformProviders().getActiveFragmentManager());
            }
            return Unit.INSTANCE;
        }
    }
