/*
 * Callback that receives a parent category, passes that parent's lock down to a child category,
 * and then forwards the child to onUpdate.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LockStateUpdater extends Lambda implements Function1 {

    public final Function1 onUpdate;
    public final CommunityCategoryEntity category;

    @Override
    public Object invoke(Object value) {
        CommunityCategoryEntity parent = (CommunityCategoryEntity) value;
        Intrinsics.checkNotNullParameter(parent, "it");
        Function1 onUpdate = this.onUpdate;
        CommunityCategoryEntity category = this.category;
        // Locks only spread downward, and the child is changed in place. A locked parent with an
        // unlocked child gives true, and both unlocked stays false.
        category.setLocked(parent.isLocked() || category.isLocked());
        onUpdate.invoke(category);
        return Unit.INSTANCE;
    }

    public LockStateUpdater(Function1 onUpdate, CommunityCategoryEntity category) {
        super(1);
        this.onUpdate = onUpdate;
        this.category = category;
    }
}
