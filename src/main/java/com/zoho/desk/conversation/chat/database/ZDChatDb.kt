/*
 * Declares the Room database for chat messages, layouts and labels at schema version 4, exposing
 * two DAOs and one lazily built instance. The three migrations form a chain from version 1 to 4,
 * so Room can upgrade an installed file one step at a time. The steps to 2 and to 4 drop tables
 * before recreating them, so rows stored in those tables do not survive the upgrade.
 */
package com.zoho.desk.conversation.chat.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zoho.desk.conversation.database.ZDLabelEntity
import com.zoho.desk.conversation.pojo.Chat
import com.zoho.desk.conversation.pojo.Layout

/**
 * When Room opens an upgraded file, it checks the schema left by the last migration against these
 * entities, so version 4 must be the target of MIGRATION_3_4.
 */
@Database(entities = [Chat::class,Layout::class,ZDLabelEntity::class],version = 4)
abstract class ZDChatDb : RoomDatabase(){
    abstract fun chatDao() : ZDChatDao
    abstract fun newChatDao() : ChatMessageDao
    companion object{

        /**
         * Volatile makes a write by one thread visible to threads reading the field outside the
         * lock.
         */
        @Volatile
        private var instance : ZDChatDb? = null

        /**
         * The first null check skips the lock once the instance exists. The second check, inside
         * the lock, stops two threads that both saw null from each building a database.
         */
        fun getInstance(context: Context): ZDChatDb? {
            if(instance==null){
                synchronized(ZDChatDb::class.java){
                    if(instance==null){
                        // Using the application context keeps this process-wide singleton from
                        // holding on to the Activity or Service that was passed in.
                        instance = Room.databaseBuilder(context.applicationContext,ZDChatDb::class.java,"zd_chat.db")
                            .addMigrations(
                                MIGRATION_1_2
                            )
                            .addMigrations(
                                MIGRATION_2_3
                            ).addMigrations(
                                MIGRATION_3_4
                            )
                            .build()
                    }
                }
            }
            return instance
        }

        /**
         * Drops all three tables and recreates them rather than altering them, so a version-1
         * install comes out empty. DROP TABLE has no IF EXISTS here, so the step fails if any of
         * these tables is missing.
         */
        val MIGRATION_1_2 = object  : Migration(1,2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE chats")
                database.execSQL("DROP TABLE layout")
                database.execSQL("DROP TABLE ZDLabelEntity")
                database.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `messageId` TEXT, `createdTime` TEXT, `message` TEXT, `type` TEXT, `direction` TEXT, `status` TEXT, `typeObject` TEXT, `zdSentTo` TEXT, `value` TEXT, `errorMessage` TEXT, `isSkipped` INTEGER NOT NULL, `isClickable` INTEGER NOT NULL, `isRated` INTEGER NOT NULL, `showSubmitTicket` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `skippable` INTEGER NOT NULL, `showConfirmation` INTEGER NOT NULL, `submitted` INTEGER NOT NULL, `showLoading` INTEGER NOT NULL, `appId` TEXT, `actorInfo_name` TEXT, `actorInfo_id` TEXT, `actorInfo_type` TEXT, `actorInfo_service` TEXT, `actorInfo_photoUrl` TEXT, `attachment_name` TEXT, `attachment_size` TEXT, `attachment_type` TEXT, `attachment_createdTime` TEXT, `attachment_id` TEXT, `attachment_url` TEXT)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `layout` (`id` TEXT NOT NULL, `messageId` TEXT NOT NULL, `type` TEXT, `rowIndex` INTEGER NOT NULL, `arrangement` TEXT, `content` TEXT, `value` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`, `messageId`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ZDLabelEntity` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
            }
        }

        val MIGRATION_2_3 = object : Migration(2,3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds a nullable column, so rows already in the table read back NULL for meta.
                database.execSQL("ALTER TABLE `chats` ADD COLUMN meta TEXT")
            }
        }

        /**
         * Replaces chats and layout with keyed tables: newchats by messageId, actor by id,
         * newlayout by id, and chatLayout linking messages to layouts. ZDLabelEntity is not
         * touched, so stored labels carry over.
         */
        val MIGRATION_3_4 = object : Migration(3,4){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE chats")
                database.execSQL("DROP TABLE layout")
                database.execSQL("CREATE TABLE IF NOT EXISTS `newchats` (`index` INTEGER, `sessionId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `createdTime` TEXT NOT NULL, `message` TEXT NOT NULL, `type` TEXT NOT NULL, `direction` TEXT NOT NULL, `status` TEXT NOT NULL, `typeObject` TEXT NOT NULL, `actorId` TEXT NOT NULL, `appId` TEXT NOT NULL, `meta` TEXT NOT NULL, PRIMARY KEY(`messageId`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `actor` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `service` TEXT NOT NULL, `photoUrl` TEXT NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `newlayout` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `rowIndex` INTEGER NOT NULL, `arrangement` TEXT, `content` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The composite key lets one layout id appear under many messages. The cascades
                // rename or delete the link rows together with their parent message.
                database.execSQL("CREATE TABLE IF NOT EXISTS `chatLayout` (`id` TEXT NOT NULL, `messageId` TEXT NOT NULL, `value` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `id`), FOREIGN KEY(`messageId`) REFERENCES `newchats`(`messageId`) ON UPDATE CASCADE ON DELETE CASCADE )")
            }
        }
    }
}
