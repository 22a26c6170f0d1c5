/*
 * Holds one conversation message (a chat record, two parallel lists of layouts and an optional
 * actor) and carries it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the four fields in the same order: chat, chat layouts, layouts, actor.
 * MessageCreator rebuilds instances through that constructor. combineLayout pairs the two lists by
 * index for callers that need each layout next to its chat layout.
 */
package com.zoho.desk.conversation.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class Message implements Cloneable,Parcelable{
    @NonNull
    public Chat chat = new Chat();
    /**
     * Both list fields start as a read-only empty list from the Kotlin runtime, so replace them
     * through the setters rather than adding to them. The wildcard type here is narrowed back by
     * the unchecked cast in getChatLayouts.
     */
    @NonNull
    public List<? extends ChatLayout> chatLayouts = CollectionsKt.emptyList();
    @NonNull
    public List<Layout> layouts = CollectionsKt.emptyList();
    @Nullable
    public Actor actor = new Actor();

    public Message() {
    }

    public Actor getActor() {
        return this.actor;
    }

    /**
     * The copy is shallow, from Object.clone: it shares the same Chat, Actor and list objects, so
     * changing one of those through either message shows in both. Only reassigning a field keeps
     * the two apart.
     */
    @Override
    public Message clone() throws CloneNotSupportedException {
        return (Message) super.clone();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side misreads
     * the stream. this() runs first, so the defaults exist briefly and are then overwritten.
     */
    public Message(Parcel in) {
        this( );
        Chat readParcelable = in.readParcelable(Chat.class.getClassLoader());
        // Chat and both lists must be present: Intrinsics fails with an exception on null instead
        // of leaving a non-null field null.
        Intrinsics.checkNotNull(readParcelable);
        Intrinsics.checkNotNullExpressionValue(readParcelable, "parcel.readParcelable(Chat::class.java.classLoader)!!");
        this.chat = readParcelable;


        ArrayList chatLayoutList = in.createTypedArrayList(ChatLayout.CREATOR);
        Intrinsics.checkNotNull(chatLayoutList);

        Intrinsics.checkNotNullExpressionValue(chatLayoutList, "parcel.createTypedArrayList(ChatLayout.CREATOR)!!");
        this.chatLayouts=chatLayoutList;
        ArrayList layoutList = in.createTypedArrayList(Layout.CREATOR);

        Intrinsics.checkNotNull(layoutList);
        Intrinsics.checkNotNullExpressionValue(layoutList, "parcel.createTypedArrayList(Layout.CREATOR)!!");
        this.layouts=layoutList;
        // Not checked: a null actor written by writeToParcel comes back as null.
        this.actor = in.readParcelable(Actor.class.getClassLoader());
    }

    public static final MessageCreator CREATOR = new MessageCreator();

    @NonNull
    public Chat getChat() {
        return this.chat;
    }

    @NonNull
    public List<ChatLayout> getChatLayouts() {
        return (List<ChatLayout>) this.chatLayouts;
    }

    @NonNull
    public List<Layout> getLayouts() {
        return this.layouts;
    }

    @NonNull
    public List<Pair<Layout, ChatLayout>> combineLayout() {
        // Pairs the lists by index as (layout, chat layout), and the result stops at the shorter
        // list. With 3 layouts and 2 chat layouts you get 2 pairs, and the third layout is left
        // out.
        return (List) CollectionsKt.zip(this.layouts,this.chatLayouts);
    }

    public void setActor(@Nullable Actor actor) {
        this.actor = actor;
    }

    public void setChat(@NonNull Chat chat2) {
        Intrinsics.checkNotNullParameter(chat2, "<set-?>");
        this.chat = chat2;
    }

    public void setChatLayouts(@NonNull List<? extends ChatLayout> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.chatLayouts = list;
    }

    public void setLayouts(@NonNull List<Layout> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.layouts = list;
    }

    @NonNull
    @Override
    public String toString() {
        return "Message{chat=" + this.chat + ", chatLayouts=" + this.chatLayouts + ", layouts=" + this.layouts + ", actor=" + this.actor + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeParcelable(this.chat, flags);
        parcel.writeTypedList(this.chatLayouts);
        parcel.writeTypedList(this.layouts);
        parcel.writeParcelable(this.actor, flags);
    }

    public static final class MessageCreator implements Creator {
        @NonNull
        @Override
        public Message createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Message(parcel);
        }

        @NonNull
        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    }
}
