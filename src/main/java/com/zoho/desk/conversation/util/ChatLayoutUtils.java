/*
 * Keeps a message's selection flags in step with a tap, and splits a message's layouts by type.
 * Both methods walk message.getLayouts() and message.getChatLayouts() as parallel lists, so the
 * entry at index n in one belongs with index n in the other. updateSelection changes flags in
 * place on the ChatLayout objects and then hands that same list to the carousel view model when
 * one is given.
 */
package com.zoho.desk.conversation.util;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.carousel.CarouselViewModel;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.pojo.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChatLayoutUtils {

    public static final void updateSelection(final Message message, Layout ld, CarouselViewModel _carouselViewModel, boolean isSelect) {
        try {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(ld, "ld");
            List<ChatLayout> chatLayoutList  = message.getChatLayouts();
            Iterator<Layout> iterator = message.getLayouts().iterator();
            int i = 0;
            String layoutId = ld.getId();
            while(iterator.hasNext()) {
                int index = i++;
                // index overflow guard
                if(index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                Layout layout = (Layout) iterator.next();
                switch (layout.getType()) {
                    case "AUDIO":
                    case "IMAGE":
                    case "VIDEO":
                        // Only AUDIO, IMAGE and VIDEO layouts are touched; any other type keeps
                        // its flag. getString throws JSONException when the content has no
                        // "action".
                        JSONObject json = new JSONObject(layout.getContent());
                        if(json.getString("action").equals("REPLY")) {
                            // REPLY acts as a single choice: the tapped item gets isSelect, and
                            // every other REPLY media item is cleared to false.
                            chatLayoutList.get(index).setSelected(Intrinsics.areEqual(chatLayoutList.get(index).getId(), layoutId) && isSelect);
                        } else if(json.getString("action").equals("SELECT")){
                            // SELECT acts as a multiple choice: only the tapped item changes, and
                            // the others keep their flags.
                            if(Intrinsics.areEqual(chatLayoutList.get(index).getId(), layoutId))
                                chatLayoutList.get(index).setSelected(isSelect);
                        }
                        break;
                }
            }

            if(_carouselViewModel != null)
                _carouselViewModel.updateLayouts(chatLayoutList);
        } catch (JSONException e) {
            // The JSONException leaves this method as it is, without a throws clause.
            throw sneakyThrow(e);
        }
    }

    @NonNull
    public final static Pair<List<Layout>, List<ChatLayout>> filterLayoutsByType(Message messages,
                                                                                 String string) {

        Intrinsics.checkNotNullParameter(messages, "message");

        ArrayList<Layout> layouts = new ArrayList<>();
        ArrayList<ChatLayout> chatLayouts = new ArrayList<>();
        int position = 0;
        Iterator<Layout> iterator = messages.getLayouts().iterator();
        while(iterator.hasNext()) {
            int index = position++;
            Layout layout = (Layout) iterator.next();
            // Example: types TEXT, IMAGE, IMAGE with string "IMAGE" keep indices 1 and 2 from both
            // lists, in the same order.
            if(Intrinsics.areEqual(layout.getType(), string)) {
                layouts.add(layout);
                chatLayouts.add(messages.getChatLayouts().get(index));
            }
        }
        return new Pair<>(layouts, chatLayouts);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original exception is what is thrown. At the call
        // site T is inferred as RuntimeException, and the return type lets callers write throw.
        throw (T) thrown;
    }

}
