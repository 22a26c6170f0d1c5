package com.zoho.desk.platform.binder.core;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback that ignores the given key and data item.
 *
 * Used as the default handler passed by `ZPScreen.DefaultImpls.prepareUIStateData`.
 */
public final class NoOpDataItemHandler extends Lambda implements Function2 {

    /**
     * A shared singleton instance of [NoOpDataItemHandler].
     */
    public static final NoOpDataItemHandler INSTANCE = new NoOpDataItemHandler();

    /**
     * Arity 2 matches Function2: a key and a data item.
     */
    public NoOpDataItemHandler() {
        super(2);
    }

    /**
     * Does nothing with the given data item.
     *
     * @param key The identifier for the data item.
     * @param item The data item associated with the given key.
     * @return [Unit.INSTANCE] to indicate no operation was performed.
     */
    @Override
    public Object invoke(Object key, Object item) {
        // These casts throw ClassCastException unless the key is a String and the item a
        // ZPDataItem.
        String name = (String) key;
        ZPDataItem dataItem = (ZPDataItem) item;
        // A null key or item throws even though both are ignored.
        Intrinsics.checkNotNullParameter(name, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(dataItem, "<anonymous parameter 1>");
        return Unit.INSTANCE;
    }
}
