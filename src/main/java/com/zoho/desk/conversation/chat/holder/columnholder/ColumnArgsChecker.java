/*
 * Null-checks a model, a layout and a chat layout in one call, throwing Kotlin's null-parameter
 * exception.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;

public abstract class ColumnArgsChecker {

        /**
         * Checks in the order model, layout, chatLayout; the first null one throws, naming its
         * matching name argument.
         */
        public static void checkArgs(NewChatModel model, String modelName, Layout layout, String layoutName, ChatLayout chatLayout, String chatLayoutName) {
            Intrinsics.checkNotNullParameter(model, modelName);
            Intrinsics.checkNotNullParameter(layout, layoutName);
            Intrinsics.checkNotNullParameter(chatLayout, chatLayoutName);
        }
}
