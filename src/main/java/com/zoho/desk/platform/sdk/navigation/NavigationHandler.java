/*
 * Turns declarative screen definitions and actions into Android fragment transactions and system
 * intents for one app id, and unwinds the fragment stack back to a named screen. An action is
 * resolved first to a matching navigation, then to a native action, then to the first navigation
 * listed for it. A navigation resolves its destination, container and fragment manager, then looks
 * up the screen and shows it. Showing a screen makes a binder keyed by a fresh UUID, builds a
 * fragment typed by the binder or screen type, and commits it. Popping walks direct children
 * first, then the child stacks of drawer-hosting fragments, and updates their attachment flags and
 * back-stack counters before popping.
 */
package com.zoho.desk.platform.sdk.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import com.zoho.desk.platform.binder.core.ZPBaseBinder;
import com.zoho.desk.platform.binder.core.ZPScreen;
import com.zoho.desk.platform.binder.core.data.ZPlatformIntentData;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.ActivityResultHelper;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.ui.fragments.BaseScreenFragment;
import com.zoho.desk.platform.sdk.ui.fragments.EditListFragment;
import com.zoho.desk.platform.sdk.ui.fragments.PlatformDialogFragment;
import com.zoho.desk.platform.sdk.ui.fragments.PlatformScreenFragment;
import com.zoho.desk.platform.sdk.ui.fragments.ZPlatformBottomSheetFragment;
import com.zoho.desk.platform.sdk.ui.fragments.ZPlatformCoreFragment;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.util.BinderRegistry;
import com.zoho.desk.platform.sdk.util.SdkUtils;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment;
import com.zoho.desk.platform.sdk.view.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds no mutable state of its own; each call reads the screen, navigation and binder data that
 * the app's ScreenManager returns.
 */
public final class NavigationHandler {

    /**
     * App id passed to ZPlatformSDK to get the provider, written into every fragment's arguments,
     * and used as the logging id.
     */
    public final String appId;

    /**
     * Provider fetched once in the constructor from the SDK instance for appId; it supplies
     * screens, navigations, native actions, the binder registry and fallback fragment managers and
     * container ids.
     */
    public final ScreenManager appDataProvider;

    /**
     * Lazy holder of the AppNavigator that runs native actions; it is read only in the
     * native-action branch of performAction.
     */
    public final Lazy nativeActionHandler$delegate;

    /**
     * The SDK instance for appId must be reachable here, because the provider is read eagerly,
     * while the navigator is built only on first use.
     */
    public NavigationHandler(String appId) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        this.appId = appId;
        this.appDataProvider = ZPlatformSDK.Companion.getInstance(appId).getAppDataProvider();
        // Initializer given to LazyKt.lazy; invoke runs at most once and returns a navigator bound
        // to the same appId.
        final class NativeActionHandlerInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new AppNavigator(NavigationHandler.this.appId);
            }

            public NativeActionHandlerInitializer() {
                super(0);
            }
        }
        this.nativeActionHandler$delegate = LazyKt.lazy(new NativeActionHandlerInitializer());
    }

    /**
     * A null containerId ends the call before any fragment or binder is created. With isAdd false,
     * a screen replaces what is in the container; action sheets are always added on top so the
     * screen below stays. Alerts are added without a container, so the container id only needs to
     * be non-null for them. A null backStackTag commits without a back-stack entry, so back will
     * not undo the transaction.
     */
    public final void showScreen(ZPlatformUIProto.ZPScreen screen, FragmentManager fragmentManager, Integer containerId, Bundle bundle, boolean isAdd, String backStackTag, boolean isChildFragment, boolean isSingleDrawerPage, boolean isDrawerFresherScreen, boolean isPassOn) {
        if (containerId == null) {
            return;
        }
        // Action sheets, alerts, single drawer pages and drawer screens are shown without the fade animation
        boolean isAnimated = !isPassOn && screen.getScreenType() != ZPlatformUIProtoConstants.ZPScreenType.actionSheet
                && screen.getScreenType() != ZPlatformUIProtoConstants.ZPScreenType.alert && !isSingleDrawerPage
                && (bundle == null || !bundle.getBoolean("Z_PLATFORM_IS_DRAWER_NAVIGATION_SCREEN"));
        // A null result means the screen type had no fragment mapping; nothing is committed then,
        // though the binder has already been registered.
        ZPlatformCoreFragment screenFragment = createScreenFragment(screen, bundle, isChildFragment, isDrawerFresherScreen, isAnimated);
        if (screenFragment == null) {
            return;
        }
        // An explicit manager wins; otherwise the provider's active manager is used, and if that
        // is also null the screen is silently not shown.
        FragmentManager targetFragmentManager;
        if (fragmentManager == null) {
            targetFragmentManager = this.appDataProvider.getActiveFragmentManager();
        } else {
            targetFragmentManager = fragmentManager;
        }
        if (targetFragmentManager != null) {
            FragmentTransaction transaction = targetFragmentManager.beginTransaction();
            if (transaction != null) {
                // Alerts go in with the container-less add(fragment, tag) overload and take no
                // custom animation.
                if (screen.getScreenType() == ZPlatformUIProtoConstants.ZPScreenType.alert) {
                    transaction.add(screenFragment, backStackTag);
                } else {
                    if (isAnimated) {
                        // Only the enter and pop-exit slots get the fade; exit and pop-enter are
                        // 0, so the screen underneath does not animate.
                        transaction.setCustomAnimations(R.animator.z_platform_fade_in, 0, 0, R.animator.z_platform_fade_out);
                    }
                    if (!isAdd && screen.getScreenType() != ZPlatformUIProtoConstants.ZPScreenType.actionSheet) {
                        transaction.replace(containerId, screenFragment, backStackTag);
                    } else {
                        transaction.add(containerId, screenFragment, backStackTag);
                    }
                }
                if (backStackTag != null) {
                    transaction.addToBackStack(backStackTag);
                }
                transaction.commit();
            }
        }
    }

    /**
     * Returns null only when the binder is not a ZPScreen and the screen type is null or not one
     * of the listed cases. The arguments bundle is nested under Z_PLATFORM_ARGUMENTS, not merged,
     * so a null argument stores a null bundle under that key.
     */
    public final ZPlatformCoreFragment createScreenFragment(ZPlatformUIProto.ZPScreen screen, Bundle argument, boolean isChildFragment, boolean isDrawerFresherScreen, boolean isAnimated) {
        // The UUID is both the key of the new binder in the registry and the
        // Z_PLATFORM_FRAGMENT_UID argument, linking the fragment to that registry entry.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        BinderRegistry binderRegistry = this.appDataProvider.binderFactory;
        Map binders = binderRegistry.binders;
        // The key is freshly generated, so the lookup misses and onCreateBinder builds a binder
        // from the screen and the same argument bundle.
        Object binder = binders.get(uuid);
        if (binder == null) {
            binder = (ZPBaseBinder) binderRegistry.onCreateBinder.invoke(screen, argument);
            binders.put(uuid, binder);
        }
        ZPBaseBinder screenBinder = (ZPBaseBinder) binder;
        ZPlatformCoreFragment screenFragment = null;
        // ZPScreen binders get the v2 ScreenFragment whatever the screen type, and their arguments
        // omit Z_PLATFORM_IS_ANIMATED.
        if (screenBinder instanceof ZPScreen) {
            screenFragment = new ScreenFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Z_PLATFORM_FRAGMENT_UID", uuid);
            bundle.putString("Z_PLATFORM_SCREEN_UID", screen.getUid());
            bundle.putString("Z_PLATFORM_APP_ID", this.appId);
            bundle.putBundle("Z_PLATFORM_ARGUMENTS", argument);
            bundle.putBoolean("Z_PLATFORM_IS_CHILD_FRAGMENT", isChildFragment);
            bundle.putBoolean("Z_PLATFORM_IS_DRAWER_NAVIGATION_SCREEN", isDrawerFresherScreen);
            screenFragment.setArguments(bundle);
        } else {
            ZPlatformUIProtoConstants.ZPScreenType screenType = screen.getScreenType();
            BaseScreenFragment typedFragment = null;
            if (screenType != null) {
                switch (screenType) {
                    // List and grid share one fragment class, as do detail and imagePreview; any
                    // other type leaves typedFragment null.
                    case list:
                    case grid:
                        typedFragment = new com.zoho.desk.platform.sdk.ui.fragments.ScreenFragment();
                        break;
                    case editList:
                        typedFragment = new EditListFragment();
                        break;
                    case detail:
                    case imagePreview:
                        typedFragment = new PlatformScreenFragment();
                        break;
                    case actionSheet:
                        typedFragment = new ZPlatformBottomSheetFragment();
                        break;
                    case alert:
                        typedFragment = new PlatformDialogFragment();
                        break;
                    default:
                        break;
                }
            }
            if (typedFragment != null) {
                Bundle bundle = new Bundle();
                bundle.putString("Z_PLATFORM_FRAGMENT_UID", uuid);
                bundle.putString("Z_PLATFORM_SCREEN_UID", screen.getUid());
                bundle.putString("Z_PLATFORM_APP_ID", this.appId);
                bundle.putBundle("Z_PLATFORM_ARGUMENTS", argument);
                bundle.putBoolean("Z_PLATFORM_IS_ANIMATED", isAnimated);
                bundle.putBoolean("Z_PLATFORM_IS_CHILD_FRAGMENT", isChildFragment);
                bundle.putBoolean("Z_PLATFORM_IS_DRAWER_NAVIGATION_SCREEN", isDrawerFresherScreen);
                typedFragment.setArguments(bundle);
                screenFragment = typedFragment;
            }
        }
        return screenFragment;
    }

    /**
     * A null destination id ends the call before detailProvider is invoked. The provider's bundle
     * receives passData through putAll, so on a shared key the pass data wins. Both the fragment
     * manager and the container id are taken from the caller only when the navigation is
     * configured as inside a drawer.
     */
    public final void navigate(ZPlatformUIProto.ZPNavigation navigation, Function0 detailProvider, ZPlatformNavigationData navigationData, Integer containerId, FragmentManager fragmentManager) {
        String destinationId = navigation.getDestinationId();
        if (destinationId == null) {
            return;
        }
        Bundle providedBundle = (Bundle) detailProvider.invoke();
        Bundle arguments = providedBundle == null ? new Bundle() : providedBundle;
        Bundle passData = navigationData.getPassData();
        if (passData != null) {
            arguments.putAll(passData);
        }
        boolean isInsideDrawer = navigation.getConfiguration().getIsInsideDrawer();
        // A blank or null addToBackStack value becomes null, so such navigations commit without a
        // back-stack entry.
        String backStackTag = ZPlatformUtilKt.nonBlankOrNull(navigation.getConfiguration().getAddToBackStack());
        FragmentManager drawerFragmentManager;
        if (isInsideDrawer) {
            drawerFragmentManager = fragmentManager;
        } else {
            drawerFragmentManager = null;
        }
        Integer drawerContainerId = null;
        if (isInsideDrawer) {
            drawerContainerId = containerId;
        }
        // Outside a drawer, or inside one with a null containerId, the container falls back to the
        // provider's screen code; if that is null too, showScreen returns without doing anything.
        Integer targetContainerId = drawerContainerId == null ? this.appDataProvider.getScreenCodeOrNull() : drawerContainerId;
        List drawerFragments;
        // True only inside a drawer whose manager currently holds exactly one fragment; it turns
        // off the fade in showScreen.
        boolean isSingleDrawerPage = isInsideDrawer && drawerFragmentManager != null
                && (drawerFragments = drawerFragmentManager.getFragments()) != null && drawerFragments.size() == 1;
        // Mask 256 sets only bit 256, so isDrawerFresherScreen is forced to false and every other
        // value passes through as given.
        navigateToScreen$default(this, destinationId, arguments, drawerFragmentManager, targetContainerId, navigationData, backStackTag, isInsideDrawer, isSingleDrawerPage, false, 256);
    }

    /**
     * Each mask bit swaps one argument for its default: 16 builds fresh navigation data, 32 clears
     * the tag, 64, 128 and 256 clear the three drawer flags. For example, mask 48 (16 plus 32)
     * uses default navigation data and no back-stack tag. An unknown screenUId finds no screen and
     * the call does nothing.
     */
    public static void navigateToScreen$default(NavigationHandler navigationHandler, String screenUId, Bundle arguments, FragmentManager fragmentManager, Integer containerId, ZPlatformNavigationData navigationData, String backStackTag, boolean isInsideDrawer, boolean isSingleDrawerPage, boolean isDrawerFresherScreen, int mask) {
        ZPlatformNavigationData resolvedNavigationData;
        if ((mask & 16) != 0) {
            resolvedNavigationData = ZPlatformNavigationData.Companion.invoke().build();
        } else {
            resolvedNavigationData = navigationData;
        }
        String resolvedBackStackTag = (mask & 32) != 0 ? null : backStackTag;
        boolean resolvedInsideDrawer = (mask & 64) != 0 ? false : isInsideDrawer;
        boolean resolvedSingleDrawerPage = (mask & 128) != 0 ? false : isSingleDrawerPage;
        boolean resolvedDrawerFresherScreen = (mask & 256) != 0 ? false : isDrawerFresherScreen;
        Intrinsics.checkNotNullParameter(screenUId, "screenUId");
        Intrinsics.checkNotNullParameter(resolvedNavigationData, "navigationData");
        ZPlatformUIProto.ZPScreen screenByUid = navigationHandler.appDataProvider.findScreenByUid(screenUId);
        if (screenByUid != null) {
            // isAdd and isPassOn come from the resolved navigation data, so with bit 16 set they
            // come from a freshly built default object.
            navigationHandler.showScreen(screenByUid, fragmentManager, containerId, arguments, resolvedNavigationData.isAdd(), resolvedBackStackTag, resolvedInsideDrawer, resolvedSingleDrawerPage, resolvedDrawerFresherScreen, resolvedNavigationData.isPassOn());
        }
    }

    /**
     * unit stays null only when no branch handled the action, and that alone triggers the log at
     * the end. The native branch sets unit even if the intent is never launched or launching
     * throws, so those cases are not logged.
     */
    public final void performAction(ZPlatformUIProto.ZPAction action, Function0 passData, ActivityResultHelper<Intent, ActivityResult> activityResultHelper, Function2 onFragmentResult, ZPlatformNavigationData navigationData, Context context, Integer containerId, FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(passData, "passData");
        Intrinsics.checkNotNullParameter(onFragmentResult, "onFragmentResult");
        Intrinsics.checkNotNullParameter(navigationData, "navigationData");
        Intrinsics.checkNotNullParameter(context, "context");
        // Resolution order: first the navigation whose key passes the Intrinsics.areEqual check against
        // navigationData's key, then a native action for the action and key, then the entry
        // CollectionsKt.firstOrNull gives from the full list. The miss is logged only when all three yield
        // nothing.
        ArrayList<ZPlatformUIProto.ZPNavigation> navigationsForAction = this.appDataProvider.getNavigations(action);
        // The loop ends with matchedNavigation null when no key matches; a null key on both sides
        // counts as a match under areEqual.
        Iterator<ZPlatformUIProto.ZPNavigation> it = navigationsForAction.iterator();
        ZPlatformUIProto.ZPNavigation matchedNavigation;
        while (true) {
            if (!it.hasNext()) {
                matchedNavigation = null;
                break;
            }
            matchedNavigation = it.next();
            if (Intrinsics.areEqual(matchedNavigation.getNavigationKey(), navigationData.getNavigationKey())) {
                break;
            }
        }
        Unit unit = null;
        if (matchedNavigation != null) {
            navigate(matchedNavigation, passData, navigationData, containerId, fragmentManager);
            unit = Unit.INSTANCE;
        } else {
            ZPlatformUIProto.ZPNativeAction nativeAction = this.appDataProvider.findNativeAction(action, navigationData.getNavigationKey());
            if (nativeAction != null) {
                // First access here builds the AppNavigator through the lazy initializer.
                AppNavigator nativeActionHandler = (AppNavigator) this.nativeActionHandler$delegate.getValue();
                ZPlatformUIProto.ZPNativeAction.ZPNativeActionType nativeActionType = nativeAction.getNativeActionType();
                Intrinsics.checkNotNullExpressionValue(nativeActionType, "nativeAction.nativeActionType");
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(nativeActionType, "actionType");
                Intrinsics.checkNotNullParameter(onFragmentResult, "onFragmentResult");
                Intrinsics.checkNotNullParameter(navigationData, "navigationData");
                try {
                    Intent intent = new Intent();
                    // Inside this block, break nativeActionBlock skips the shared chooser launch
                    // at its end, while a plain break leaves only the switch and reaches that
                    // launch. Camera, preview and writer launch their own chooser and then leave
                    // the block; share and the plain pickers and settings rely on the shared
                    // launch.
                    nativeActionBlock:
                    {
                        ZPlatformIntentData intentData;
                        switch (nativeActionType) {
                            // Without intent data nothing happens; a missing file uri is logged
                            // and stops the action; the capture output goes to that uri.
                            case cameraPicker: {
                                intentData = navigationData.getIntentData();
                                if (intentData == null) {
                                    break nativeActionBlock;
                                }
                                Uri fileUri = intentData.getNativeActionFileURI();
                                if (fileUri == null) {
                                    SdkUtils.logMessage(nativeActionHandler.appId, "There is no file uri for the camera picker action perform");
                                    break nativeActionBlock;
                                }
                                intent.setAction("android.media.action.IMAGE_CAPTURE");
                                intent.putExtra("output", fileUri);
                                String packageName = intentData.getNativeActionPackageName();
                                if (packageName != null) {
                                    intent.setPackage(packageName);
                                    // When the named package has no activity for the intent, the
                                    // caller's not-found callback runs instead of any launch.
                                    if (!nativeActionHandler.hasActivityFromPackage(intent, context, packageName)) {
                                        intentData.getOnPackageNonFoundCallback().invoke();
                                        break nativeActionBlock;
                                    }
                                }
                                Intent chooserIntent = Intent.createChooser(intent, null);
                                Intrinsics.checkNotNullExpressionValue(chooserIntent, "createChooser(intent, null)");
                                nativeActionHandler.launchForResult(activityResultHelper, chooserIntent, navigationData, onFragmentResult);
                                break nativeActionBlock;
                            }
                            // Share sends the file as a stream, or views it when isActionView is
                            // set; a missing uri in the view case leaves the intent with no data.
                            case share: {
                                intentData = navigationData.getIntentData();
                                if (intentData == null) {
                                    break nativeActionBlock;
                                }
                                if (!intentData.isActionView()) {
                                    intent.setAction("android.intent.action.SEND");
                                    intent.putExtra("android.intent.extra.STREAM", intentData.getNativeActionFileURI());
                                } else {
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri fileUri = intentData.getNativeActionFileURI();
                                    if (fileUri != null) {
                                        intent.setData(fileUri);
                                    }
                                }
                                String mimeType = intentData.getNativeActionFileType();
                                if (mimeType != null) {
                                    // setDataAndType sets data and type together, keeping the data
                                    // already set; in the SEND case getData() is null, so only the
                                    // type is set.
                                    intent.setDataAndType(intent.getData(), mimeType);
                                }
                                String text = intentData.getNativeActionText();
                                if (text != null) {
                                    intent.putExtra("android.intent.extra.TEXT", text);
                                }
                                String packageName = intentData.getNativeActionPackageName();
                                if (packageName != null) {
                                    intent.setPackage(packageName);
                                    if (!nativeActionHandler.hasActivityFromPackage(intent, context, packageName)) {
                                        intentData.getOnPackageNonFoundCallback().invoke();
                                        break nativeActionBlock;
                                    }
                                }
                                // A plain break, so the shared chooser at the end of the block
                                // launches the share intent.
                                break;
                            }
                            case documentPreview: {
                                intentData = navigationData.getIntentData();
                                if (intentData == null) {
                                    break nativeActionBlock;
                                }
                                Uri fileUri = intentData.getNativeActionFileURI();
                                if (fileUri == null) {
                                    SdkUtils.logMessage(nativeActionHandler.appId, "There is no file uri for the document preview action perform");
                                    break nativeActionBlock;
                                }
                                // The file type may be null here; setDataAndType then leaves the
                                // intent with data and no type.
                                intent.setDataAndType(fileUri, intentData.getNativeActionFileType());
                                intent.addFlags(1);
                                intent.setAction("android.intent.action.VIEW");
                                String packageName = intentData.getNativeActionPackageName();
                                if (packageName != null) {
                                    intent.setPackage(packageName);
                                    if (!nativeActionHandler.hasActivityFromPackage(intent, context, packageName)) {
                                        intentData.getOnPackageNonFoundCallback().invoke();
                                        break nativeActionBlock;
                                    }
                                }
                                Intent chooserIntent = Intent.createChooser(intent, null);
                                Intrinsics.checkNotNullExpressionValue(chooserIntent, "createChooser(intent, null)");
                                nativeActionHandler.launchForResult(activityResultHelper, chooserIntent, navigationData, onFragmentResult);
                                break nativeActionBlock;
                            }
                            // Needs a file name, used as the suggested title of the created
                            // document; without one the action is logged and dropped.
                            case documentWriter: {
                                intentData = navigationData.getIntentData();
                                if (intentData == null) {
                                    break nativeActionBlock;
                                }
                                String name = intentData.getNativeActionName();
                                if (name == null) {
                                    SdkUtils.logMessage(nativeActionHandler.appId, "There is no file name for the document writer action perform");
                                    break nativeActionBlock;
                                }
                                intent.setAction("android.intent.action.CREATE_DOCUMENT");
                                intent.addCategory("android.intent.category.OPENABLE");
                                intent.setType(intentData.getNativeActionFileType());
                                intent.putExtra("android.intent.extra.TITLE", name);
                                String packageName = intentData.getNativeActionPackageName();
                                if (packageName != null) {
                                    intent.setPackage(packageName);
                                    if (!nativeActionHandler.hasActivityFromPackage(intent, context, packageName)) {
                                        intentData.getOnPackageNonFoundCallback().invoke();
                                        break nativeActionBlock;
                                    }
                                }
                                Intent chooserIntent = Intent.createChooser(intent, null);
                                Intrinsics.checkNotNullExpressionValue(chooserIntent, "createChooser(intent, null)");
                                nativeActionHandler.launchForResult(activityResultHelper, chooserIntent, navigationData, onFragmentResult);
                                break nativeActionBlock;
                            }
                            case imagePicker:
                            case documentPicker:
                                // Image picker asks for any image type, document picker for any
                                // type; both allow picking more than one item.
                                intent.setType(nativeActionType == ZPlatformUIProto.ZPNativeAction.ZPNativeActionType.imagePicker ? "image/*" : "*/*");
                                intent.setAction("android.intent.action.GET_CONTENT");
                                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                                break;
                            case videoPicker:
                                intent.setAction("android.media.action.VIDEO_CAPTURE");
                                intent.putExtra("android.intent.extra.videoQuality", 1);
                                break;
                            case appSetting:
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                // The data uri names the running app's own package, so the
                                // settings page opened is this app's details page.
                                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                intent.setFlags(268435456);
                                break;
                            case gpsSetting:
                                intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                                intent.setFlags(268435456);
                                break;
                            // An unlisted type still reaches the shared launch, with a chooser
                            // around an intent that has no action set.
                            default:
                                break;
                        }
                        Intent chooserIntent = Intent.createChooser(intent, null);
                        Intrinsics.checkNotNullExpressionValue(chooserIntent, "createChooser(intent, null)");
                        nativeActionHandler.launchForResult(activityResultHelper, chooserIntent, navigationData, onFragmentResult);
                    }
                } catch (Exception e) {
                    // Failures while launching a native action are ignored
                }
                unit = Unit.INSTANCE;
            } else {
                // Fallback when neither a keyed navigation nor a native action matched: the first
                // navigation listed for the action, whatever its key.
                ZPlatformUIProto.ZPNavigation firstNavigation = (ZPlatformUIProto.ZPNavigation) CollectionsKt.firstOrNull(navigationsForAction);
                if (firstNavigation != null) {
                    navigate(firstNavigation, passData, navigationData, containerId, fragmentManager);
                    unit = Unit.INSTANCE;
                }
            }
        }
        if (unit == null) {
            String navigationKey = navigationData.getNavigationKey();
            // For key k and action key a this logs "There is no navigation or native action with
            // key k found in navigationList for the action a"; with a null key the key phrase is
            // omitted.
            SdkUtils.logMessage(this.appId, "There is no navigation or native action " + (navigationKey != null ? "with key " + navigationKey + " " : "") + "found in navigationList for the action " + action.getActionKey());
        }
    }

    /**
     * Pops back so that the fragment tagged screenId is removed along with everything above it,
     * either from the parent manager or from a drawer host's child manager. Fragments walked over
     * get isAttachedToHost set before the pop. onBackPressed is invoked only on the direct-child
     * path; the drawer path may instead finish the activity.
     */
    public final void popToScreen(FragmentManager parentFragmentManager, String screenId, Function0 onBackPressed) {
        Intrinsics.checkNotNullParameter(parentFragmentManager, "parentFragmentManager");
        Intrinsics.checkNotNullParameter(screenId, "screenId");
        Intrinsics.checkNotNullParameter(onBackPressed, "onBackPressed");
        // Only ZPlatformCoreFragment instances are kept, and only their non-null tags are compared
        // with screenId.
        Iterable fragments = parentFragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "parentFragmentManager.fragments");
        ArrayList<ZPlatformCoreFragment> coreFragments = new ArrayList<>();
        for (Object fragment : fragments) {
            if (fragment instanceof ZPlatformCoreFragment) {
                coreFragments.add((ZPlatformCoreFragment) fragment);
            }
        }
        ArrayList<String> tags = new ArrayList<>();
        for (ZPlatformCoreFragment fragment : coreFragments) {
            String tag = fragment.getTag();
            if (tag != null) {
                tags.add(tag);
            }
        }
        // The screen is a direct child of the parent fragment manager
        if (tags.contains(screenId)) {
            int poppedCount = 0;
            // Walks from the top down and counts fragments until the target, inclusive; with [A,
            // B, C] and screenId B, C and B are flagged and poppedCount is 2.
            for (int index = CollectionsKt.getLastIndex(coreFragments); -1 < index; index--) {
                ZPlatformCoreFragment fragment = coreFragments.get(index);
                fragment.isAttachedToHost = true;
                poppedCount++;
                if (Intrinsics.areEqual(fragment.getTag(), screenId)) {
                    break;
                }
            }
            // popBackStack only enqueues the pop, so the count read next is still the count from
            // before it runs.
            parentFragmentManager.popBackStack(screenId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // onBackPressed runs only when getBackStackEntryCount() equals the number of fragments
            // walked above.
            if (parentFragmentManager.getBackStackEntryCount() == poppedCount) {
                onBackPressed.invoke();
            }
            return;
        }
        // Otherwise look for the screen inside fragments that host child screens
        ArrayList<ZPlatformCoreFragment> containerFragments = new ArrayList<>();
        for (ZPlatformCoreFragment fragment : coreFragments) {
            if (fragment.getLayoutData().hasDrawer) {
                containerFragments.add(fragment);
            }
        }
        if (containerFragments.isEmpty()) {
            return;
        }
        // Shared across the search; it stays 0 unless the target sits at child index 1 of the
        // container that is popped.
        int popFlags = 0;
        for (ZPlatformCoreFragment containerCandidate : containerFragments) {
            // The outer loop only looks for any container hosting the tag; once one is found, the
            // backward walk below runs and the method returns.
            FragmentManager childFragmentManager = containerCandidate.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "it.childFragmentManager");
            List<ZPlatformCoreFragment> candidateChildren = ZPlatformUtilKt.getAppFragments(childFragmentManager);
            boolean hostsScreen = false;
            for (ZPlatformCoreFragment child : candidateChildren) {
                if (Intrinsics.areEqual(child.getTag(), screenId)) {
                    hostsScreen = true;
                    break;
                }
            }
            if (!hostsScreen) {
                continue;
            }
            // Once one container is found to host the screen, this walks every entry of
            // containerFragments backward, not only that container. Containers passed before the
            // matching one get popBackStackImmediate() on their child manager. The first container
            // whose children carry the tag is the one popped.
            for (int index = CollectionsKt.getLastIndex(containerFragments); -1 < index; index--) {
                ZPlatformCoreFragment containerFragment = containerFragments.get(index);
                Iterable childFragments = containerFragment.getChildFragmentManager().getFragments();
                Intrinsics.checkNotNullExpressionValue(childFragments, "childFragment.childFragmentManager.fragments");
                ArrayList<ZPlatformCoreFragment> childCoreFragments = new ArrayList<>();
                for (Object child : childFragments) {
                    if (child instanceof ZPlatformCoreFragment) {
                        childCoreFragments.add((ZPlatformCoreFragment) child);
                    }
                }
                // Tags are collected without a null filter, unlike the direct-child path; null
                // entries simply never equal screenId.
                ArrayList<String> childTags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(childCoreFragments, 10));
                for (ZPlatformCoreFragment child : childCoreFragments) {
                    childTags.add(child.getTag());
                }
                if (childTags.contains(screenId)) {
                    containerFragment.isAttachedToHost = true;
                    int childIndex = CollectionsKt.getLastIndex(childCoreFragments);
                    // Each child walked from the top, the target included, lowers the container's
                    // childBackStackCount by one; with children [P, Q, R] and target Q it falls by
                    // 2.
                    while (-1 < childIndex) {
                        ZPlatformCoreFragment child = childCoreFragments.get(childIndex);
                        child.isAttachedToHost = true;
                        containerFragment.childBackStackCount--;
                        if (!Intrinsics.areEqual(child.getTag(), screenId)) {
                            childIndex--;
                            continue;
                        }
                        // A target at index 1 of the child list sets popFlags to 1, while index 0
                        // or any higher index leaves it at 0. The same value is reused below as
                        // the flags argument of the parent popBackStack call.
                        if (childIndex == 1) {
                            popFlags = 1;
                        }
                        break;
                    }
                    // indexOf finds the container among the parent's core fragments, since
                    // containerFragments was built from that list. From there to the last index
                    // each fragment is flagged, and when popFlags is 0 the container's own
                    // lastBackStackCount drops once per step but not below 0. A container at index
                    // 1 of 3 gets up to two decrements.
                    int fragmentIndex = coreFragments.indexOf(containerFragment);
                    int lastIndex = CollectionsKt.getLastIndex(coreFragments);
                    if (fragmentIndex <= lastIndex) {
                        while (true) {
                            coreFragments.get(fragmentIndex).isAttachedToHost = true;
                            if (popFlags == 0) {
                                int lastBackStackCount = containerFragment.lastBackStackCount;
                                if (lastBackStackCount > 0) {
                                    lastBackStackCount--;
                                    containerFragment.lastBackStackCount = lastBackStackCount;
                                }
                            }
                            if (fragmentIndex == lastIndex) {
                                break;
                            }
                            fragmentIndex++;
                        }
                    }
                    // With popFlags 1 the container itself is popped, so it checks whether the
                    // container is the bottom non-drawer screen in the parent manager.
                    if (popFlags == 1) {
                        String containerTag = containerFragment.getTag();
                        List<ZPlatformCoreFragment> appFragments = ZPlatformUtilKt.getAppFragments(parentFragmentManager);
                        ArrayList<ZPlatformCoreFragment> screenFragments = new ArrayList<>();
                        for (ZPlatformCoreFragment fragment : appFragments) {
                            if (!fragment.isDrawerNavigationScreen()) {
                                screenFragments.add(fragment);
                            }
                        }
                        // Searches backward for the screen whose rUid equals the container tag;
                        // after previous() returns it, nextIndex() is its index, so 0 means it is
                        // the first such screen.
                        ListIterator<ZPlatformCoreFragment> listIterator = screenFragments.listIterator(screenFragments.size());
                        boolean found = false;
                        while (listIterator.hasPrevious()) {
                            if (Intrinsics.areEqual(listIterator.previous().getLayoutData().screen.getRUid(), containerTag)) {
                                found = true;
                                break;
                            }
                        }
                        // The container is the first screen, so the whole activity is closed
                        if (found && listIterator.nextIndex() == 0) {
                            Activity activity = containerFragment.getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                            return;
                        }
                    }
                    // The child stack drops to and including screenId; the parent drops to the
                    // container's entry, and a flags value of 1, equal to
                    // POP_BACK_STACK_INCLUSIVE, removes that entry too.
                    containerFragment.getChildFragmentManager().popBackStack(screenId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    parentFragmentManager.popBackStack(containerFragment.getTag(), popFlags);
                    return;
                }
                // Containers walked past, taken from the end of the list before the one that hosts
                // the tag, each lose their top child entry at once.
                containerFragment.getChildFragmentManager().popBackStackImmediate();
            }
            // Reached only if the backward walk finds no container whose children carry the tag;
            // the method then returns without popping anything more.
            return;
        }
    }
}
