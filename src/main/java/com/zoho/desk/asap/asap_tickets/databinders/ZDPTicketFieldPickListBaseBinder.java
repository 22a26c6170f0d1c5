/*
 * A bottom-sheet pick-list binder for one ticket field that supplies translated labels for its
 * options. initialize reads the field's API name from the fieldApiName bundle entry.
 * fetchTranslatedValues then combines that name with the shared TicketFieldHelper's locale, loads
 * translation rows from the local database, and hands them on as a map from stored value to
 * translated value. The field name must be set, through initialize or setFieldAPIName, before
 * fetchTranslatedValues runs, or the query runs with a null name.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import android.content.Context;
import android.os.Bundle;

import com.zoho.desk.asap.asap_tickets.entities.PickListTranslationEntity;
import com.zoho.desk.asap.asap_tickets.utils.TicketFieldHelper;
import com.zoho.desk.asap.common.databinders.ZDPBottomSheetPickListBinder;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ZDPTicketFieldPickListBaseBinder extends ZDPBottomSheetPickListBinder {

    /**
     * Exposed through getC and setC; fetchTranslatedValues reads getContext() rather than this
     * field.
     */
    private Context pickListContext;

    public ZDPTicketFieldPickListBaseBinder(Context context) {
        super(context);
        this.pickListContext = context;
    }

    private String fieldAPIName;

    public final Context getC() {
        return pickListContext;
    }

    public final String getFieldAPIName() {
        return fieldAPIName;
    }

    public final void setC(Context context) {
        this.pickListContext = context;
    }

    public final void setFieldAPIName(String fieldAPIName) {
        this.fieldAPIName = fieldAPIName;
    }

    @Override
    public void initialize(Bundle params, Function0 onSuccess, Function1 onFail, ZPlatformOnBottomSheetUIHandler bottomSheetUIHandler, ZPlatformOnNavigationHandler navigationHandler) {
        super.initialize(params, onSuccess, onFail, bottomSheetUIHandler, navigationHandler);
        // A null bundle or a missing key keeps any field name set earlier through setFieldAPIName.
        if (params != null) {
            String name = params.getString("fieldApiName");
            if (name != null) {
                this.fieldAPIName = name;
            }
        }
    }

    @Override
    public void fetchTranslatedValues() {
        Context context = getContext();
        // Lazily create the shared helper
        TicketFieldHelper ticketFieldHelper = TicketFieldHelper.instance;
        if (ticketFieldHelper == null) {
            // The helper is built from this binder's context only the first time; later binders
            // reuse the static instance whatever their own context is.
            ticketFieldHelper = new TicketFieldHelper(context);
            TicketFieldHelper.instance = ticketFieldHelper;
        }
        String fieldName =  this.fieldAPIName;
        HashMap<String, String> valueMap = new HashMap<String,String>();
        Iterable<PickListTranslationEntity> valueList = ticketFieldHelper.db.pickListTranslationDAO().getTicketFieldTranslationValues(fieldName, ticketFieldHelper.getLocale());
        if(valueList != null) {
            for (PickListTranslationEntity responseObj :valueList) {
                String actualValue = responseObj != null ? responseObj.actualValue : null;
                String translatedValue = responseObj != null ? responseObj.translatedValue : null;
                // A null row puts a null key and value, which HashMap allows; when an actual value
                // repeats, the translation read last wins.
                valueMap.put(actualValue, translatedValue);
            }
        }
        // When the query returns null, the binder still gets an empty map.
        setPickListTranslatedValues(valueMap);
    }
}
