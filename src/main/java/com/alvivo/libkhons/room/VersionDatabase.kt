/*
 * Holds the single Room database of the process, stored in the file "database", which keeps 5G and
 * LTE command titles and command sets and hands out one DAO per table. getDatabase builds it once
 * under double-checked locking and registers the step from schema 1 to 2, which creates the two
 * title tables.
 */
package com.alvivo.libkhons.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.alvivo.libkhons.retrofit.response.version5G.CommandSetData as CommandSet5gData
import com.alvivo.libkhons.retrofit.response.version5G.CommandTitleData as CommandTitle5gData
import com.alvivo.libkhons.retrofit.response.versionLTE.CommandSetData as CommandSetLteData
import com.alvivo.libkhons.retrofit.response.versionLTE.CommandTitleData as CommandTitleLteData

/**
 * Version 2 must equal the end version of MIGRATION_1_2, or Room finds no path when it opens a
 * version 1 file.
 */
@Database(entities = arrayOf(
    CommandTitle5gData::class,
    CommandTitleLteData::class,
    CommandSet5gData::class,
    CommandSetLteData::class), version = 2, exportSchema = false)
abstract class VersionDatabase : RoomDatabase() {
    abstract fun commandTitle5gDao() : CommandTitle5gDao
    abstract fun commandTitleLteDao() : CommandTitleLteDao
    abstract fun commandSet5gDao() : CommandSet5gDao
    abstract fun commandSetLteDao() : CommandSetLteDao

    companion object {
        /**
         * Volatile, so a thread that skips the lock still sees an instance that another thread has
         * fully published.
         */
        @Volatile
        private var INSTANCE : VersionDatabase? = null

        fun getDatabase(context: Context): VersionDatabase {
            val tmpInstance =
                INSTANCE
            if (tmpInstance != null) {
                return tmpInstance
            }

            synchronized(this) {
                // Checked again under the lock, so two threads that both saw null build only one
                // database.
                INSTANCE?.let { return it }
                // Uses the application context, so the singleton keeps no reference to a
                // shorter-lived context.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    VersionDatabase::class.java,
                    "database"
                )
                    .addMigrations(MIGRATION_1_2)
                    .build()
                INSTANCE = instance
                return instance
            }
        }

        private val MIGRATION_1_2 = object : Migration(1,2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS commandTitle5G ('CID' INTEGER, 'TITLE' TEXT, 'OPTION_KEY' TEXT, 'OPTION_VALUE' TEXT, PRIMARY KEY('CID'))")
                database.execSQL("CREATE TABLE IF NOT EXISTS commandTitleLTE ('CID' INTEGER, 'TITLE' TEXT, 'OPTION_KEY' TEXT, 'OPTION_VALUE' TEXT, PRIMARY KEY('CID'))")
            }
        }
    }
}
