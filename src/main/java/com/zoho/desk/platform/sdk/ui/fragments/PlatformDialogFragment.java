/*
 * Shows a screen as a dialog, either as a native AlertDialog whose title, message and three
 * buttons come from bound view data, or as a Dialog that wraps a frame rendered from the container
 * segment. setUpViewModel creates the DetailViewModel, and setUpObservers wires its dialog state,
 * header item and result streams. A dialog state event starts loading, a Success result builds the
 * container and shows it, and header updates are posted to views found by tag key. Button clicks
 * and cancellation go to the view model by key, and the dialog is dismissed on stop or after an
 * action and shown again on resume.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.uiConstants.ZPlatformAlertDialog;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewUtilsKt;
import com.zoho.desk.platform.sdk.ui.classic.screens.DetailAdapterData;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentScreenKt;
import com.zoho.desk.platform.sdk.ui.classic.screens.ZPlatformDetailKt;
import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel;
import com.zoho.desk.platform.sdk.ui.viewmodel.DetailViewModel;
import com.zoho.desk.platform.sdk.util.FragmentOwnerProducer;
import com.zoho.desk.platform.sdk.util.Failure;
import com.zoho.desk.platform.sdk.util.SdkUtils;
import com.zoho.desk.platform.sdk.util.SealedMarker;
import com.zoho.desk.platform.sdk.util.Success;
import com.zoho.desk.platform.sdk.util.ViewModelStoreProducer;
import com.zoho.desk.platform.sdk.view.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Fragment that represents the AlertDialog screen
 *
 * @see BaseScreenFragment
 */
public final class PlatformDialogFragment extends BaseScreenFragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /**
     * The dialog currently in use; null until renderSegment or a Success result builds one. It is
     * shown again on resume and dismissed on stop or after an action.
     */
    public Dialog dialog;

    /**
     * Set by setUpViewModel; the button handlers and onCancel use it without a null check, so they
     * must only run after that setup.
     */
    public DetailViewModel viewModel;

    /**
     * Starts as the inflated container from onCreateView; createContainer replaces it with a new
     * wrap-content frame that becomes the dialog's content.
     */
    public FrameLayout containerLayout;

    /**
     * Built in setUpObservers and needed by createContainer, so observers must be set up before
     * any Success result arrives.
     */
    public DetailAdapterData detailAdapterData;

    /**
     * Container reported while the segment renders; when it is set, view lookups search it in
     * place of containerLayout.
     */
    public ViewGroup customContainer;

    public Map<Integer, View> cachedViews = new LinkedHashMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zplatform_fragment_dialog, container, false);
        // The view id comes from the hash of the screen's RUid, so it depends only on which screen
        // is shown.
        view.setId(getScreen().getRUid().hashCode());
        containerLayout = view.findViewById(R.id.container);
        stateContainer = view.findViewById(R.id.error_wrapper);
        return view;
    }

    /**
     * Builds a fresh frame, renders the container segment into it when one exists, and shows it in
     * a new alert-themed Dialog; with no segment the dialog shows an empty frame. The data is
     * handed to renderContainer, for example a Success payload or a pattern named after the
     * segment type.
     */
    public final void createContainer(ZPlatformContentPatternData data) {
        FrameLayout container = new FrameLayout(requireContext());
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // Replaces the frame from onCreateView, so later tag lookups and updates fall back to this
        // new frame.
        this.containerLayout = container;
        ZPlatformUIProto.ZPSegment segment = this.containerSegment;

        if (segment != null) {
            FrameLayout layout = this.containerLayout;

            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("containerLayout");
                layout = null;
            }

            // Styles the frame from the segment, then renders the segment's content into it with
            // the adapter data built in setUpObservers.
            SegmentScreenKt.applySegmentStyle(layout, segment, this.getZPlatformComponentListener());


            FrameLayout frame = this.containerLayout;
            if (frame == null) {
                Intrinsics.throwUninitializedPropertyAccessException("containerLayout");

                frame = null;
            }

            DetailAdapterData adapterData = this.detailAdapterData;
            if (adapterData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("detailAdapterData");

                adapterData = null;
            }

            ZPlatformDetailKt.renderContainer(frame, segment, data, adapterData, false);

        }

        // The new Dialog replaces any earlier one in the field before showDialog runs, because
        // showDialog shows the field.
        this.dialog = new Dialog(this.requireContext(), R.style.Theme_AppCompat_Dialog_Alert);

        FrameLayout layout = this.containerLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("containerLayout");

            layout = null;
        }

        this.showDialog(this.dialog, layout);
    }

    /**
     * Sets up and shows a dialog: a non-native segment gets an empty ColorDrawable background,
     * cancel and dismiss are routed back to this fragment, and the dialog is cancelable unless the
     * screen disables interactive dismissal. The dialog field, not the argument, is the one shown,
     * so callers assign it first. A null contentView keeps the dialog's own content, as for a
     * built AlertDialog.
     */
    public final void showDialog(Dialog dialog, View contentView) {
        ZPlatformUIProto.ZPSegment segment = this.containerSegment;
        ZPlatformUIProto.ZPSegment.ZPSegmentConfiguration segmentConfiguration;
        if (segment != null && (segmentConfiguration = segment.getConfiguration()) != null) {
            if (!segmentConfiguration.getIsNative()) {
                // A ColorDrawable with no color is fully transparent, so the theme's window
                // background does not show behind the rendered content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            }
        }

        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
        // Not cancelable means back press and outside touches leave the dialog open.
        dialog.setCancelable(!getScreen().getConfiguration().getIsInteractiveDismissDisabled());
        if (contentView != null) {
            dialog.setContentView(contentView);
        }

        // Rendering is reported complete and the loader cleared before the dialog appears.
        onViewRendered();
        this.setLoading(false);
        Dialog localDialog = this.dialog;

        if (localDialog != null) {
            localDialog.show();
        }
    }

    /**
     * Turns bound view data into a native AlertDialog. Each item whose key matches the title, the
     * message or one of the three button keys sets that part, and a missing data value gives null
     * text. Other keys are ignored, and a repeated key overwrites the earlier setting. Each button
     * click sends its own item to the matching handler.
     */
    public final Dialog buildAlertDialog(ArrayList<ZPlatformViewData> viewDataList) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        for (ZPlatformViewData item : viewDataList) {
            String key = item.getKey();
            if (Intrinsics.areEqual(key, ZPlatformAlertDialog.TITLE.getKey())) {
                ZPlatformViewData.DataValue dataValue = item.getDataValue();
                alertDialog.setTitle(dataValue != null ? dataValue.getData() : null);
            } else if (Intrinsics.areEqual(key, ZPlatformAlertDialog.MESSAGE.getKey())) {
                ZPlatformViewData.DataValue dataValue = item.getDataValue();
                alertDialog.setMessage(dataValue != null ? dataValue.getData() : null);
            } else if (Intrinsics.areEqual(key, ZPlatformAlertDialog.POSITIVE_BUTTON.getKey())) {
                ZPlatformViewData.DataValue dataValue = item.getDataValue();
                alertDialog.setPositiveButton(dataValue != null ? dataValue.getData() : null, (dialogInterface, which) -> handlePositiveClick(item, this, dialogInterface, which));
            } else if (Intrinsics.areEqual(key, ZPlatformAlertDialog.NEUTRAL_BUTTON.getKey())) {
                ZPlatformViewData.DataValue dataValue = item.getDataValue();
                alertDialog.setNeutralButton(dataValue != null ? dataValue.getData() : null, (dialogInterface, which) -> handleNeutralClick(item, this, dialogInterface, which));

            } else if (Intrinsics.areEqual(key, ZPlatformAlertDialog.NEGATIVE_BUTTON.getKey())) {
                ZPlatformViewData.DataValue dataValue = item.getDataValue();
                alertDialog.setNegativeButton(dataValue != null ? dataValue.getData() : null, (dialogInterface, which) -> handleNegativeClick(item, this, dialogInterface, which));

            }
        }

        AlertDialog dialog = alertDialog.create();

        Intrinsics.checkNotNullExpressionValue(dialog, "alertDialog.create()");
        return dialog;
    }

    /**
     * Clears lastAction, styles the inflated container, then gets a DetailViewModel from this
     * fragment's ViewModel store and attaches the binder for this screen, its fragment id and its
     * launch arguments.
     */
    @Override
    public void setUpViewModel() {
        this.lastAction = null;
        ZPlatformUIProto.ZPSegment segment = this.containerSegment;
        if (segment != null) {
            FrameLayout layout = this.containerLayout;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("containerLayout");

                layout = null;
            }
            SegmentScreenKt.applySegmentStyle(layout, segment, this.getZPlatformComponentListener());
        }
        FragmentOwnerProducer owner = new FragmentOwnerProducer(this);
        viewModel = (DetailViewModel) SdkUtils.createViewModel(
                Reflection.getOrCreateKotlinClass(DetailViewModel.class),
                new ViewModelStoreProducer(owner),
                ViewModelFactory.INSTANCE
        );
        // baseViewModel is the handle that shared callbacks such as PairEmitter read, so it must
        // point at this same instance.
        baseViewModel = viewModel;
        viewModel.attachBinder(getPlatformProviders().binderFactory, this.getFragmentUid(), this.getScreen(), this.launchArguments);
    }

    @Override
    public void setUpObservers() {
        super.setUpObservers();

        // detailAdapterData is built before subscribing because a Success result that reaches
        // createContainer needs it.
        ClassicScreen screen = this.getZPlatformComponentListener();
        this.detailAdapterData = new DetailAdapterData(
                new ItemsBinder(),
                new ContainerSetter(),
                screen
        );

        // The three streams are observed for the view's lifetime: dialog state starts loading,
        // header items update views, and results build the dialog or show the error.
        SdkUtils.observeNonNull(
                viewModel.dialogState,
                this.getViewLifecycleOwner(),
                new InitialLoaderObserver()
        );

        SdkUtils.observeNonNull(
                viewModel.headerItemsSubject,
                this.getViewLifecycleOwner(),
                new ViewDataObserver()
        );

        SdkUtils.observeNonNull(
                viewModel.resultDataEvents,
                this.getViewLifecycleOwner(),
                new ResultObserver()
        );
    }

    /**
     * Binds the given items through the view model.
     */
    final class ItemsBinder extends Lambda implements Function2 {

        ItemsBinder() {
            super(2);
        }

        /**
         * Rejects null data or a null list, then returns what viewModel.bindItems gives for them;
         * DetailAdapterData receives this as its item binder.
         */
        @Override
        public Object invoke(Object value, Object items) {
            ZPlatformContentPatternData data = (ZPlatformContentPatternData) value;
            ArrayList itemList = (ArrayList) items;
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(itemList, "itemList");
            BaseViewModel model = viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model = null;
            }
            return model.bindItems(data, itemList);
        }
    }

    /**
     * Keeps the container created while rendering the segment.
     */
    final class ContainerSetter extends Lambda implements Function1 {

        ContainerSetter() {
            super(1);
        }

        /**
         * Records the rendered container, so tag lookups and updates search it in place of
         * containerLayout, and focusView is given it too.
         */
        @Override
        public Object invoke(Object value) {
            ViewGroup group = (ViewGroup) value;
            Intrinsics.checkNotNullParameter(group, "it");
            customContainer = group;
            return Unit.INSTANCE;
        }
    }

    /**
     * Shows the initial loader pattern, or the progress when none is configured, then starts loading.
     */
    final class InitialLoaderObserver extends Lambda implements Function1 {

        InitialLoaderObserver() {
            super(1);
        }

        /**
         * The emitted string is only checked for null. A non-empty initialLoaderPattern shows that
         * loader, while a null or empty one such as "" falls back to setLoading(true). In both
         * cases header data is then requested.
         */
        @Override
        public Object invoke(Object value) {
            Intrinsics.checkNotNullParameter((String) value, "it");
            String initialLoaderPattern = getScreen().getConfiguration().getInitialLoaderPattern();
            if (initialLoaderPattern != null && !initialLoaderPattern.isEmpty()) {
                showInitialLoader(initialLoaderPattern);
            } else {
                setLoading(true);
            }
            DetailViewModel model = viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model = null;
            }
            model.fetchHeaderData();
            return Unit.INSTANCE;
        }
    }

    /**
     * Passes updated view data to the views tagged with the matching key.
     */
    final class ViewDataObserver extends Lambda implements Function1 {

        ViewDataObserver() {
            super(1);
        }

        /**
         * For each item it searches customContainer, or containerLayout when none was reported,
         * for the view tagged with the item's key. If that view's tag is a UiLiveDataHolder with a
         * postValue callback, the item is posted to it; items with no matching view or holder are
         * skipped.
         */
        @Override
        public Object invoke(Object value) {
            ArrayList viewDataList = (ArrayList) value;
            Intrinsics.checkNotNullParameter(viewDataList, "viewData");
            for (ZPlatformViewData viewData : (Iterable<ZPlatformViewData>) viewDataList) {
                ViewGroup group = customContainer;
                if (group == null) {
                    group = containerLayout;
                    if (group == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("containerLayout");
                        group = null;
                    }
                }
                View taggedView = ItemViewFactory.findTaggedView(group, viewData.getKey());
                Object tag = taggedView != null ? taggedView.getTag() : null;
                UiLiveDataHolder liveDataHolder = tag instanceof UiLiveDataHolder ? (UiLiveDataHolder) tag : null;
                if (liveDataHolder != null) {
                    Function1 postValue = liveDataHolder.postValue;
                    if (postValue != null) {
                        postValue.invoke(viewData);
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Builds the dialog on success, shows the error on failure.
     */
    final class ResultObserver extends Lambda implements Function1 {

        ResultObserver() {
            super(1);
        }

        /**
         * Success hands its data to createContainer, which renders and shows the dialog; Failure
         * shows its error state and clears the loader; any other result is ignored.
         */
        @Override
        public Object invoke(Object value) {
            SealedMarker result = (SealedMarker) value;
            Intrinsics.checkNotNullParameter(result, "it");
            if (result instanceof Success) {
                createContainer(((Success) result).data);
            } else if (result instanceof Failure) {
                BaseScreenFragment.updateUiState(PlatformDialogFragment.this, ((Failure) result).errorState, false, null, 6, null);
                setLoading(false);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Only the container segment type is rendered. For a native segment, five empty placeholders
     * keyed by the TITLE, MESSAGE and three button constants are bound through the view model with
     * pattern key "0", and the result becomes an AlertDialog; a null result shows nothing.
     * Otherwise the container is rendered from pattern data named after the segment type.
     */
    @Override
    public void renderSegment(ZPlatformUIProtoConstants.ZPSegmentType segmentType) {
        Intrinsics.checkNotNullParameter(segmentType, "segmentType");
        if (segmentType == ZPlatformUIProtoConstants.ZPSegmentType.container) {
            ZPlatformUIProto.ZPSegment segment = this.containerSegment;
            ZPlatformUIProto.ZPSegment.ZPSegmentConfiguration config;
            if (segment != null && (config = segment.getConfiguration()) != null && config.getIsNative()) {
                ArrayList viewDataList = CollectionsKt.arrayListOf(new ZPlatformViewData[]{
                        new ZPlatformViewData(ZPlatformAlertDialog.TITLE.getKey()),
                        new ZPlatformViewData(ZPlatformAlertDialog.MESSAGE.getKey()),
                        new ZPlatformViewData(ZPlatformAlertDialog.POSITIVE_BUTTON.getKey()),
                        new ZPlatformViewData(ZPlatformAlertDialog.NEUTRAL_BUTTON.getKey()),
                        new ZPlatformViewData(ZPlatformAlertDialog.NEGATIVE_BUTTON.getKey())
                });
                ArrayList<ZPlatformViewData> items = this.viewModel.bindItems(new ZPlatformContentPatternData("0", null, null, null), viewDataList);
                if (items != null) {
                    Dialog dialog = this.buildAlertDialog(items);
                    this.dialog = dialog;
                    if (dialog != null) {

                        this.showDialog(dialog, null);

                    }
                }

                // Native dialogs skip createContainer, so containerLayout stays the inflated
                // frame.
                return;
            }
            this.createContainer(new ZPlatformContentPatternData(segmentType.name(), null, null, null));
        }
    }

    /**
     * Posts each item to the UiLiveDataHolder tagged with its key inside the container segment,
     * preferring customContainer over containerLayout. For any other segment type no container is
     * chosen, so the loop runs but posts nothing.
     */
    @Override
    public void updateSegment(ZPlatformUIProtoConstants.ZPSegmentType segmentType, List<? extends ZPlatformViewData> viewDataList) {
        Intrinsics.checkNotNullParameter(segmentType, "segmentType");
        Intrinsics.checkNotNullParameter(viewDataList, "viewDataList");
        ViewGroup containerToSearch = null;
        switch (segmentType) {
            case container:
                containerToSearch = this.customContainer != null ? this.customContainer : this.containerLayout;
                break;
        }
        Iterator iterator = viewDataList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }

            ZPlatformViewData viewData = (ZPlatformViewData) iterator.next();
            View taggedView = containerToSearch != null ? ItemViewFactory.findTaggedView(containerToSearch, viewData.getKey()) : null;
            Object tag = taggedView != null ? taggedView.getTag() : null;
            UiLiveDataHolder liveDataHolder;
            if (tag instanceof UiLiveDataHolder) {
                liveDataHolder = (UiLiveDataHolder) tag;
            } else {
                liveDataHolder = null;
            }
            if (liveDataHolder != null) {
                Function1 postValue = liveDataHolder.postValue;
                if (postValue != null) {
                    postValue.invoke(viewData);
                }
            }
        }
    }

    @Override
    public void clearViewCache() {
        this.cachedViews.clear();
    }

    /**
     * Looks the key up using customContainer and containerLayout and calls focusAndSelectEnd on
     * the view found; an unknown key does nothing.
     */
    @Override
    public void focusView(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        View view = ItemViewFactory.findViewInParents(key, this.customContainer, containerLayout);
        if (view != null) {
            ViewUtilsKt.focusAndSelectEnd(view);
        }
    }

    /**
     * Runs the inherited action handling first, then dismisses the current dialog if there is one.
     */
    @Override
    public void performAction(ZPlatformUIProto.ZPAction action, ZPlatformPatternData data) {
        Intrinsics.checkNotNullParameter(action, "action");
        super.performAction(action, data);
        Dialog localDialog = this.dialog;
        if (localDialog != null) {
            localDialog.dismiss();
        }
    }

    /**
     * The cancellation is reported to the view model as the DIALOG_CANCELLED key with no data.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }

        BaseViewModel viewModel = this.viewModel;

        viewModel.doPerform(ZPlatformAlertDialog.DIALOG_CANCELLED.getKey(), null);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    /**
     * Shows again the dialog kept across stop, pairing with the dismissal in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onStop() {
        // Dismissing before super.onStop keeps the dialog's window from staying up while the
        // fragment is stopped; onResume shows the same instance again.
        Dialog localDialog = this.dialog;
        if (localDialog != null) {
            localDialog.dismiss();
        }

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cached views belong to the destroyed view hierarchy, so they are dropped along with it.
        super.onDestroyView();
        this.cachedViews.clear();
    }

    /**
     * Wraps the item's key and its data value, or null when there is none, into pattern data and
     * performs that key on the fragment's view model. For example, a button with key K and text
     * "OK" performs K with data (K, "OK").
     */
    public static final void handlePositiveClick(ZPlatformViewData item, PlatformDialogFragment fragment, DialogInterface cl, int whichButton) {
        Intrinsics.checkNotNullParameter(item, "$it");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ZPlatformViewData.DataValue dataValue = item.getDataValue();
        ZPlatformContentPatternData data = new ZPlatformContentPatternData(item.getKey(), dataValue != null ? dataValue.getData() : null, null, null);
        BaseViewModel viewModel = fragment.viewModel;

        viewModel.doPerform(item.getKey(), data);
    }

    /**
     * Same steps as the positive handler, applied to the neutral button's item.
     */
    public static final void handleNeutralClick(ZPlatformViewData item, PlatformDialogFragment fragment, DialogInterface cl, int whichButton) {
        Intrinsics.checkNotNullParameter(item, "$it");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ZPlatformViewData.DataValue dataValue = item.getDataValue();
        ZPlatformContentPatternData data = new ZPlatformContentPatternData(item.getKey(), dataValue != null ? dataValue.getData() : null, null, null);
        BaseViewModel viewModel = fragment.viewModel;

        viewModel.doPerform(item.getKey(), data);
    }

    /**
     * Same steps as the positive handler, applied to the negative button's item.
     */
    public static final void handleNegativeClick(ZPlatformViewData item, PlatformDialogFragment fragment, DialogInterface cl, int whichButton) {
        Intrinsics.checkNotNullParameter(item, "$it");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ZPlatformViewData.DataValue dataValue = item.getDataValue();
        ZPlatformContentPatternData data = new ZPlatformContentPatternData(item.getKey(), dataValue != null ? dataValue.getData() : null, null, null);
        BaseViewModel viewModel = fragment.viewModel;

        viewModel.doPerform(item.getKey(), data);
    }

}
