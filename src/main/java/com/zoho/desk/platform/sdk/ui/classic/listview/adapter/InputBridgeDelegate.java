/*
 * Adapts input events from views inside chip items to the adapter's data bridge. bindItem installs
 * one instance in each item's listener copy. Check, focus, page, text and web-load events then
 * reach ZPlatformListDataBridge with the record id and field name unchanged. The bind and
 * lifecycle methods do nothing of their own and defer to the interface's default implementations.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import android.content.res.Configuration;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;

public final class InputBridgeDelegate implements ZPlatformInputActionBridge {

    /**
     * Only its dataBridge is used, read on every call; since that field is final, all events go to
     * the bridge the adapter was built with.
     */
    public final ChipItemAdapter parent;

    public InputBridgeDelegate(ChipItemAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onCheckedChange(String recordId, String fieldName, boolean isChecked) {
        // Both identifiers are checked before forwarding, so a null id or field name throws here
        // rather than inside the bridge.
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        parent.dataBridge.onCheckedChange(recordId, fieldName, isChecked);
    }

    @Override
    public void onFocusChange(String recordId, String fieldName, boolean isFocused) {
        // Same checks as onCheckedChange; the focus flag is forwarded as given.
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        parent.dataBridge.onFocusChange(recordId, fieldName, isFocused);
    }

    @Override
    public void onPageSelected(String recordId, String fieldName, int pos) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        // The page position is forwarded with no range check.
        parent.dataBridge.onPageSelected(recordId, fieldName, pos);
    }

    @Override
    public void onTextChange(String recordId, String fieldName, String text) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        // text gets no null check and is passed to the bridge as received.
        parent.dataBridge.onTextChange(recordId, fieldName, text);
    }

    @Override
    public void onTextSubmit(String recordId, String fieldName, String text) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        // As with onTextChange, the submitted text is forwarded without a null check.
        parent.dataBridge.onTextSubmit(recordId, fieldName, text);
    }

    @Override
    public void onWebContentLoaded(String recordId, String fieldName) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        // Carries only the record id and field name, with no value.
        parent.dataBridge.onWebContentLoaded(recordId, fieldName);
    }

    @Override
    public ArrayList<ZPlatformViewData> bindBottomNavigation(ArrayList<ZPlatformViewData> list) {
        // Returns whatever the default implementation produces for the list; this class adds no
        // entries of its own.
        return ZPlatformInputActionBridge.DefaultImpls.bindBottomNavigation(this, list);
    }

    @Override
    public ArrayList<ZPlatformViewData> bindDataError(ZPlatformUIProtoConstants.ZPUIStateType type,
            ArrayList<ZPlatformViewData> list) {
        return ZPlatformInputActionBridge.DefaultImpls.bindDataError(this, type, list);
    }

    @Override
    public ArrayList<ZPlatformViewData> bindItems(ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> list) {
        // Item binding for chip items goes through ListItemBinder and the data bridge, not through
        // this method.
        return ZPlatformInputActionBridge.DefaultImpls.bindItems(this, data, list);
    }

    @Override
    public ArrayList<ZPlatformViewData> bindSearch(ArrayList<ZPlatformViewData> list) {
        return ZPlatformInputActionBridge.DefaultImpls.bindSearch(this, list);
    }

    @Override
    public ArrayList<ZPlatformViewData> bindTopNavigation(ArrayList<ZPlatformViewData> list) {
        return ZPlatformInputActionBridge.DefaultImpls.bindTopNavigation(this, list);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // From here down, lifecycle calls are not routed to the data bridge.
        ZPlatformInputActionBridge.DefaultImpls.onConfigurationChanged(this, configuration);
    }

    @Override
    public void onPause() {
        ZPlatformInputActionBridge.DefaultImpls.onPause(this);
    }

    @Override
    public void onResume() {
        ZPlatformInputActionBridge.DefaultImpls.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        ZPlatformInputActionBridge.DefaultImpls.onSaveInstanceState(this, bundle);
    }

    @Override
    public void resumeFromBackStack() {
        ZPlatformInputActionBridge.DefaultImpls.resumeFromBackStack(this);
    }
}
