/*
 * Hosts SDK screens. It reads the app ID from its launch intent, applies that app's configured
 * theme, and on a fresh start asks that app's SDK instance to launch the screen named in the
 * extras. The SDK instance and PlatformViewModel are resolved lazily and shared by onCreate and
 * onActivityResult.
 */
package com.zoho.desk.platform.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import com.zoho.desk.platform.sdk.provider.ZPlatformDataProvider;
import com.zoho.desk.platform.sdk.ui.viewmodel.PlatformViewModel;
import com.zoho.desk.platform.sdk.view.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ZPlatformMainActivity extends ZPlatformBaseActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PlatformViewModel.class), new MainActivityViewModelStoreProvider(this), new MainActivityViewModelFactoryProvider(this));
    /**
     * Resolved on first access through getAppId, so reading it throws if the intent lacks the app
     * ID; after that the instance is reused.
     */
    public final Lazy platformSdk = LazyKt.lazy(new Function0() {
        public final Object invoke() {
            return ZPlatformSDK.Companion.getInstance(getAppId());
        }
    });

    /**
     * Reads the extras on every call; a missing bundle or key ends in a checked Exception thrown
     * without a throws clause.
     */
    @Override
    public String getAppId() {
        Bundle extras = this.getIntent().getExtras();
        String appId;
        if (extras != null) {
            appId = extras.getString("Z_PLATFORM_APP_ID");
        } else {
            appId = null;
        }

        if (appId == null) {
            throw sneakyThrow(new Exception("ZPlatformLayoutData should be cached via ZPlatformUIManager"));
        } else {
            return appId;
        }
    }

    @Override
    public ZPlatformDataProvider getDataProvider() {
        ZPlatformDataProvider provider = getZPlatformSDK().getDataProvider();
        if (provider == null) {
            throw sneakyThrow(new Exception("ZPlatformSDK should be initialized"));
        } else {
            return provider;
        }
    }

    @Override
    public int getContainerViewId() {
        return R.id.fragment_wrapper;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled results are dropped. The result is also dropped
        // when there is no headless manager, and null data forwards a null bundle.
        if (resultCode == -1) {
            ZPHeadlessManager headlessManager = ((ZPlatformSDK)this.platformSdk.getValue()).getHeadlessManager();
            if (headlessManager != null) {
                headlessManager.setResult(((PlatformViewModel)this.viewModel.getValue()).requestKey, data != null ? data.getExtras() : null);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView inflate views, or it
        // would not apply to them.
        Integer themeResource = ZPlatformSDK.Companion.getConfiguration(this.getAppId()).getThemeResource();
        if (themeResource != null) {
            this.setTheme(themeResource);
        }

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.zplatform_fragment_main);
        // Skipped when restoring state, so a recreated activity does not launch the screen again;
        // the screen ID may be null, and the whole extras bundle is passed on.
        if (savedInstanceState == null) {
            ZPlatformSDK sdk = (ZPlatformSDK)this.platformSdk.getValue();
            Bundle extras = this.getIntent().getExtras();
            String screenRUid;
            if (extras != null) {
                screenRUid = extras.getString("Z_PLATFORM_SCREEN_R_UID");
            } else {
                screenRUid = null;
            }

            sdk.launchScreen(screenRUid, this.getIntent().getExtras());
        }

    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    public View _$_findCachedViewById(int id) {
        Map cache = this.viewCache;
        View view = (View)cache.get(id);
        // Only hits are stored, so an ID with no matching view is searched for again on every
        // call.
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased and never checked, so the original throwable propagates. The
        // RuntimeException return type only lets callers write throw to end a branch.
        throw (T) thrown;
    }
}
