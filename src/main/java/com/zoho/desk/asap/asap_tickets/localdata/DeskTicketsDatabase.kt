/*
 * A Room database that holds the device's ticket data and hands out one lazily created instance of
 * each DAO. It combines the thread and comment DAOs to save a ticket's conversation. Threads sent
 * by the portal become entities through a Gson JSON round trip. Conversation pages are written
 * inside a transaction, so the first page's clearing and its inserts take effect together.
 * getInstance keeps a single database object per process.
 */
package com.zoho.desk.asap.asap_tickets.localdata

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.gson.Gson
import com.zoho.desk.asap.api.response.TicketThread
import com.zoho.desk.asap.asap_tickets.entities.ConversationItem
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity

/** The tickets kept on the device: the lists, each ticket's threads and comments, and the departments. */
abstract class DeskTicketsDatabase : RoomDatabase() {
    private val gson = Gson()
    private var ticketDAO: TicketDAO? = null
    private var departmentDAO: DepartmentDAO? = null
    private var ticketThreadDAO: TicketThreadDAO? = null
    private var ticketCommentDAO: TicketCommentDAO? = null
    private var pickListTranslationDAO: ZDPTPicketListFieldTranslationDAO? = null
    private var ticketFieldTranslationDAO: ZDPTicketFieldTranslationDAO? = null

    @Synchronized
    fun ticketDAO(): TicketDAO = ticketDAO ?: TicketDAO_Impl(this).also { ticketDAO = it }

    @Synchronized
    fun departmentDAO(): DepartmentDAO = departmentDAO ?: DepartmentDAO_Impl(this).also { departmentDAO = it }

    /**
     * An alias that returns the same cached DAO as departmentDAO().
     */
    fun departmentDao(): DepartmentDAO = departmentDAO()

    @Synchronized
    fun ticketThreadDAO(): TicketThreadDAO = ticketThreadDAO ?: TicketThreadDAO(this).also { ticketThreadDAO = it }

    @Synchronized
    fun ticketCommentDAO(): TicketCommentDAO = ticketCommentDAO ?: TicketCommentDAO(this).also { ticketCommentDAO = it }

    @Synchronized
    fun pickListTranslationDAO(): ZDPTPicketListFieldTranslationDAO =
        pickListTranslationDAO ?: ZDPTPicketListFieldTranslationDAO_Impl(this).also { pickListTranslationDAO = it }

    /**
     * An alias that returns the same cached picklist translation DAO as pickListTranslationDAO().
     */
    fun ticketFieldsDao(): ZDPTPicketListFieldTranslationDAO = pickListTranslationDAO()

    @Synchronized
    fun ticketFieldTranslationDAO(): ZDPTicketFieldTranslationDAO =
        ticketFieldTranslationDAO ?: ZDPTicketFieldTranslationDAO_Impl(this).also { ticketFieldTranslationDAO = it }

    /** Keeps the thread the portal sent; a thread already kept stays under its ticket, a new one goes under ticketId. */
    fun saveTicketThread(ticketThread: TicketThread, ticketId: String? = null) {
        // Gson copies only the fields whose names match in both classes; fields found only in
        // TicketThread are dropped.
        val entity = gson.fromJson(gson.toJson(ticketThread), TicketThreadEntity::class.java)
        entity.type = "thread"
        // The ticket id of a thread that is already kept wins over the argument.
        // updateTicketThread passes no id, so a thread not yet kept is saved with a null ticketId.
        entity.ticketId = ticketThreadDAO().getTicketThread(ticketThread.id)?.ticketId ?: ticketId
        // INSERT OR REPLACE over the unique index on id replaces any older row of the same thread.
        ticketThreadDAO().insertTicketThread(entity)
    }

    fun updateTicketThread(ticketThread: TicketThread) = saveTicketThread(ticketThread)

    /** A page of the ticket's conversation; the first page replaces what was kept of it. */
    fun saveConversations(ticketId: String, page: Int, conversations: List<ConversationItem>) {
        // Room's runInTransaction commits only if the block finishes; an exception rolls
        // everything back, including page 1's deletions.
        runInTransaction {
            if (page == 1) {
                // Example: a first page with 3 items leaves exactly those 3 kept for the ticket,
                // and page 2 then adds to them.
                ticketThreadDAO().deleteTicketThreads(ticketId)
                ticketCommentDAO().deleteTicketComments(ticketId)
            }
            for (item in conversations) {
                // Every item gets this ticketId, including one that is neither a thread nor a
                // comment, which the when below then skips.
                item.ticketId = ticketId
                when (item) {
                    is TicketThreadEntity -> ticketThreadDAO().insertTicketThread(item)
                    is TicketCommentEntity -> ticketCommentDAO().insertTicketComment(item)
                }
            }
        }
    }

    companion object {
        private var instance: DeskTicketsDatabase? = null

        /**
         * Using applicationContext avoids holding on to an Activity. When the version changes with
         * no migration, the destructive fallback drops and recreates the tables. Queries are
         * allowed on the main thread.
         */
        @Synchronized
        fun getInstance(context: Context): DeskTicketsDatabase = instance
            ?: Room.databaseBuilder(context.applicationContext, DeskTicketsDatabase::class.java, "DeskTicketsDatabase.db")
                .fallbackToDestructiveMigration().allowMainThreadQueries().build().also { instance = it }
    }
}
