/*
 * Backs a bottom-sheet pick list where several values are chosen and returned together.
 * selectedItemsList holds the chosen values: initialize seeds it from a comma separated bundle
 * value, and isSelected reads it. The "selectLookupItem" action toggles one entry and redraws that
 * row. "doneSelection" passes the list back through the navigation handler under "selectedValues"
 * and finishes; any other action goes to the parent.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import android.content.Context;
import android.os.Bundle;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.valvirio.android.StringUtils;
import com.zoho.desk.asap.common.databinders.ZDPBottomSheetPickListBinder;
import com.zoho.desk.asap.common.utils.ZDPCommonConstants;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AddEditTicketMultiSelectBottomSheetBinder extends ZDPBottomSheetPickListBinder {

    private Context con;
    /**
     * Holds the chosen values as the rows' data strings, not their unique ids.
     */
    private ArrayList<String> selectedItemsList;

    public AddEditTicketMultiSelectBottomSheetBinder(Context con) {
        super(con);
        this.con = con;
        selectedItemsList = new ArrayList();
    }

    public final Context getCon() {
        return con;
    }

    public final void setCon( Context context) {
        con = context;
    }

    public void initialize(@Nullable Bundle bundle, @NotNull Function0 onSuccess, @NotNull Function1 onFail,
                           @NotNull ZPlatformOnBottomSheetUIHandler bottomSheetUIHandler, @NotNull ZPlatformOnNavigationHandler navigationHandler) {
        // A Done button is needed because choosing a row only toggles it and never closes the
        // sheet.
        setNeedDoneBtn(true);
        if(bundle!=null) {
            // Preselected values arrive as a comma separated list
            String selectedIds = bundle.getString(ZDPCommonConstants.Companion.getBUNDLE_KEY_SELECTED_ID());
            if (selectedIds != null && selectedIds.length() > 0) {
                // For example "a,b" adds "a" and "b".
                selectedItemsList.addAll(StringUtils.split(selectedIds,new String []{","},false,0,6,null));
            }
        }
        // Seeding happens before the parent's initialize, so isSelected already knows the
        // preselected values.
        super.initialize(bundle, onSuccess, onFail, bottomSheetUIHandler, navigationHandler);
    }

    public boolean isSelected(@NotNull String key) {
        return selectedItemsList.contains(key);
    }

    public void doPerform(@NotNull String actionKey, @Nullable ZPlatformPatternData data) {
        if (Intrinsics.areEqual(actionKey, "selectLookupItem")) {
            boolean isContentData = data instanceof ZPlatformContentPatternData;
            Object unit = Unit.INSTANCE;
            // Anything other than a content row becomes null, so the tap changes nothing.
            if (!isContentData) {
                data = null;
            }

            ZPlatformContentPatternData clickedData = (ZPlatformContentPatternData)data;
            if (clickedData != null) {
                // The old list is copied before the change, for the diff util.
                getOldListData().clear();
                getOldListData().addAll(getCurrentListData());
                ArrayList currentListData = getCurrentListData();

                Object matchedItem;
                Iterator iterator = getCurrentListData().iterator();

                // Finds the first row whose data equals the tapped row's data.
                do {
                    if (!iterator.hasNext()) {
                        matchedItem = null;
                        break;
                    }

                    matchedItem = iterator.next();
                } while(!Intrinsics.areEqual(((ZPlatformContentPatternData)matchedItem).getData(), clickedData.getData()));


                Integer indexOf = CollectionsKt.indexOf(currentListData,matchedItem);
                Object selectedDataPosition =indexOf.intValue() < 0 ? null : indexOf;
                // If no row matches, the position falls back to 0.
                int position = selectedDataPosition != null ?  (Integer)selectedDataPosition : 0;

                // Toggle the selection state of the tapped item
                ZPlatformContentPatternData dataToUpdate = new ZPlatformContentPatternData(clickedData.getUniqueId(), clickedData.getData(), clickedData.getPatternKey(), clickedData.getSection());
                Object clickedValue = clickedData.getData();
                // Data that is not a String leaves the selection as it was, but the row is still
                // replaced by its copy.
                if (!(clickedValue instanceof String)) {
                    clickedValue = null;
                }

                String selectedValue = (String)clickedValue;
                if (selectedValue != null) {
                    // Example: with "a" selected, tapping "a" clears its highlight and removes it;
                    // tapping "b" highlights it and adds it.
                    if (selectedItemsList.contains(selectedValue)) {
                        dataToUpdate.setPatternKey(null);
                        selectedItemsList.remove(selectedValue);
                    } else {
                        dataToUpdate.setPatternKey("selectedCell");
                        selectedItemsList.add(selectedValue);
                    }
                }

                // The copy takes the row's place at the same index, and only that row is pushed to
                // the UI handler.
                getCurrentListData().remove(position);
                getCurrentListData().add(position, dataToUpdate);
                ZPlatformOnBottomSheetUIHandler uiHandler = getUiHandler();
                if (uiHandler != null) {
                    uiHandler.updateData(dataToUpdate, position);
                    unit = Unit.INSTANCE;
                }
            }
            Intrinsics.checkNotNull(unit);
        } else if (Intrinsics.areEqual(actionKey, "doneSelection")) {
            ZPlatformOnNavigationHandler navHandler = getNavHandler();
            // Without a navigation handler, Done does nothing.
            if (navHandler != null) {
                String reqKey = this.getReqKey();
                Bundle setBundle = new Bundle();
                // Values keep the order they were added in, seeded ones first.
                setBundle.putStringArrayList("selectedValues", selectedItemsList);
                Unit result = Unit.INSTANCE;
                navHandler.setResultAndFinish(reqKey, setBundle);
            }
        } else {
            super.doPerform(actionKey, data);
        }
    }
}
