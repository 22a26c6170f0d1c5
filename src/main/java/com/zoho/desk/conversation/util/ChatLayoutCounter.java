/*
 * Counts how many layouts in a message are both selected and selectable media or cards. The two
 * lists are read in step by index: each Layout's JSON content is parsed with Gson to find its
 * "action", and the ChatLayout at the same index supplies the selected flag. chatLayoutList must
 * hold at least as many entries as ldList.
 */
package com.zoho.desk.conversation.util;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;

import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.List;

public abstract class ChatLayoutCounter {

    public static final int countSelectedActions(@NonNull List ldList, @NonNull List chatLayoutList) {

        Intrinsics.checkNotNullParameter(ldList, "ldList");
        Intrinsics.checkNotNullParameter(chatLayoutList, "chatLayoutList");

        int selectionCount = 0;
        int indexInParent = 0;
        // An empty ldList gives lastIndex -1, so the loop is skipped and 0 is returned.
        int lastIndex = ldList.size() - 1;
        if(lastIndex >= indexInParent) {
            while(true) {
                int index = indexInParent++;
                Layout ld = (Layout) ldList.get(index);

                //Extracting the JSON Object
                Gson gsonLayout = new Gson();
                String typeJSONStr = ld.getContent();
                Hashtable typeObj = (Hashtable) gsonLayout.fromJson(typeJSONStr, (Type) Hashtable.class);
                // If parsing gives null or the content has no "action" key, action stays "" and
                // the item cannot be counted.
                String action = "";

                if(typeObj != null) {
                    if (typeObj.containsKey("action")) {
                        action = (String) typeObj.get("action");
                    }
                }

                // A selected IMAGE whose action is SELECT adds one; a selected REPLY image or a
                // selected TEXT layout adds nothing.
                if(((ChatLayout) chatLayoutList.get(index)).isSelected() && Intrinsics.areEqual(action, "SELECT") &&
                (Intrinsics.areEqual(ld.getType(),"IMAGE") || Intrinsics.areEqual(ld.getType(), "VIDEO") ||
                        Intrinsics.areEqual(ld.getType(), "AUDIO") || Intrinsics.areEqual(ld.getType(), "CARD"))) {
                    selectionCount++;
                }

                if(indexInParent > lastIndex) {
                    break;
                }
            }
        }
        return selectionCount;
    }
}
