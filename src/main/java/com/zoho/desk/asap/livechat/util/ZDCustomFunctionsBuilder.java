/*
 * Holds the three actions the chat bridge runs when chat asks to open an article, the SaleIq chat
 * or the ticket form. The nested Builder starts with the Default actions and lets callers replace
 * any of them. build passes all three to the constructor, whose null checks mean every held action
 * is non-null. ChatSetup keeps one instance, which AsapHookImpl reads on each call, so changes
 * made through the setters reach later calls without calling overrideFunctions again.
 */
package com.zoho.desk.asap.livechat.util;

import kotlin.jvm.internal.Intrinsics;

public final class ZDCustomFunctionsBuilder {
    private ShowKbDetail openKbAction;
    private ShowSaleIqChat showSaleIqChat;
    private ShowSubmitTicket showSubmitTicket;

    public ZDCustomFunctionsBuilder(ShowKbDetail openKbAction, ShowSaleIqChat showSaleIqChat, ShowSubmitTicket showSubmitTicket) {
        Intrinsics.checkNotNullParameter(openKbAction, "openKbAction");
        Intrinsics.checkNotNullParameter(showSaleIqChat, "showSaleIqChat");
        Intrinsics.checkNotNullParameter(showSubmitTicket, "showSubmitTicket");
        this.openKbAction = openKbAction;
        this.showSaleIqChat = showSaleIqChat;
        this.showSubmitTicket = showSubmitTicket;
    }

    public final ShowKbDetail getOpenKbAction() {
        return openKbAction;
    }

    /**
     * Setters reject null so each action stays callable; they change this object in place,
     * including the shared one in ChatSetup.
     */
    public final void setOpenKbAction(ShowKbDetail showKbDetail) {
        Intrinsics.checkNotNullParameter(showKbDetail, "<set-?>");
        this.openKbAction = showKbDetail;
    }

    public final ShowSaleIqChat getShowSaleIqChat() {
        return showSaleIqChat;
    }

    public final void setShowSaleIqChat(ShowSaleIqChat showSaleIqChat) {
        Intrinsics.checkNotNullParameter(showSaleIqChat, "<set-?>");
        this.showSaleIqChat = showSaleIqChat;
    }

    public final ShowSubmitTicket getShowSubmitTicket() {
        return showSubmitTicket;
    }

    public final void setShowSubmitTicket(ShowSubmitTicket showSubmitTicket) {
        Intrinsics.checkNotNullParameter(showSubmitTicket, "<set-?>");
        this.showSubmitTicket = showSubmitTicket;
    }

    public final static class Builder {
        /**
         * These defaults mean build on an untouched Builder gives the standard behaviour; for
         * example, setting only setOpenKbAction keeps the default SaleIq and ticket actions.
         */
        private ShowKbDetail openKbAction = (ShowKbDetail) new DefaultKbDetailAction();
        private ShowSaleIqChat showSaleIqChat = (ShowSaleIqChat) new DefaultSaleIqChatAction();
        private ShowSubmitTicket showSubmitTicket = (ShowSubmitTicket) new DefaultSubmitTicketAction();

        public final Builder setOpenKbAction(ShowKbDetail openKbAction) {
            Intrinsics.checkNotNullParameter(openKbAction, "openKbAction");
            this.openKbAction = openKbAction;
            return this;
        }

        public final Builder setShowSaleIqChat(ShowSaleIqChat showSaleIqChat) {
            Intrinsics.checkNotNullParameter(showSaleIqChat, "showSaleIqChat");
            this.showSaleIqChat = showSaleIqChat;
            return this;
        }

        public final Builder setShowSubmitTicket(ShowSubmitTicket showSubmitTicket) {
            Intrinsics.checkNotNullParameter(showSubmitTicket, "showSubmitTicket");
            this.showSubmitTicket = showSubmitTicket;
            return this;
        }

        public final ZDCustomFunctionsBuilder build() {
            // Each build creates a new object from the current fields, so later setter calls on
            // the Builder leave instances already built unchanged.
            return new ZDCustomFunctionsBuilder(this.openKbAction, showSaleIqChat, showSubmitTicket);
        }
    }

}
