/*
 * Diffs two JSON arrays of card columns for DiffUtil using only the selection flag of the old and
 * new ChatLayout. Every position is treated as the same item. Each position's contents count as
 * equal exactly when both layouts share the same isSelected value, so a selection toggle marks
 * every overlapping column as changed at once. getChangePayload then returns a Bundle with
 * itemModified set, or null when the selection did not change.
 */
package com.zoho.desk.conversation.chat;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.pojo.ChatLayout;

import org.json.JSONArray;

public final class CardColumnDiffCallback extends DiffUtil.Callback {
    public final JSONArray oldList;
    public final JSONArray newList;
    public final ChatLayout oldLayout;
    public final ChatLayout newLayout;

    public CardColumnDiffCallback(JSONArray oldList, JSONArray newList, ChatLayout oldLayout, ChatLayout newLayout) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        Intrinsics.checkNotNullParameter(oldLayout, "oldLayout");
        Intrinsics.checkNotNullParameter(newLayout, "newLayout");
        this.oldList = oldList;
        this.newList = newList;
        this.oldLayout = oldLayout;
        this.newLayout = newLayout;
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.length();
    }

    @Override
    public final int getNewListSize() {
        return this.newList.length();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Columns carry no identity here, so old and new columns are matched purely by position.
        return true;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldLayout.isSelected() == this.newLayout.isSelected();
    }

    @Override
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        boolean modelCompare = this.oldLayout.isSelected() != this.newLayout.isSelected();
        Bundle bundle = new Bundle();
        if (modelCompare) {
            bundle.putBoolean("itemModified",true);
        }
        return bundle.size() == 0 ? null : bundle;
    }
}
