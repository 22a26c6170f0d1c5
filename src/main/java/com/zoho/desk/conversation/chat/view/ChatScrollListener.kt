/*
 * Watches the chat list's scrolling to toggle the scroll-down button and to request older
 * messages. The button is hidden when the last adapter item is visible and shown otherwise. On
 * upward scrolls the adapter's allowActions flag acts as a one-request latch. It is set true when
 * "syncChat" is sent through the fragment's actionListener, and ChatFragment sets it false when
 * new data arrives.
 */
package com.zoho.desk.conversation.chat.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.desk.conversation.chat.NewChatModel

class ChatScrollListener(
    private val manager: LinearLayoutManager,
    private val button: FloatingActionButton,
    private val fragment: ChatFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
        // Example: with 30 items, a last visible position of 29 hides the button and 25 shows it.
        if (lastVisibleItemPosition >= manager.itemCount - 1) {
            button.hide()
        } else {
            button.show()
        }
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (dy < 0) {
            // Near the top while scrolling up: request older messages unless the first one is already shown
            if (lastVisibleItemPosition < 10 && fragment.mAdapter.itemCount > 0 && !fragment.mAdapter.allowActions) {
                val firstItem = fragment.mAdapter.peek(0) as NewChatModel?
                if (firstItem?.message?.chat?.index == 1L) return
                fragment.mAdapter.allowActions = true
                val firstItem1 = fragment.mAdapter.peek(0) as NewChatModel?
                firstItem1?.let {
                    // "fromIndex" carries the first loaded item's index, or 0 when it has none,
                    // telling the host where older messages should start.
                    fragment.actionListener.onAction(
                        it.message.chat.sessionId,
                        it.message.chat.messageId,
                        "syncChat",
                        hashMapOf(
                            "fromIndex" to (it.message.chat.index
                                ?: 0L)
                        )
                    )
                }
            }
        }
    }
}
