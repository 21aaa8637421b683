/*
 * Creates and opens the local notes database, and holds the table and column names that the
 * repository uses to read and write it.
 */
package com.bramevio.whodidit.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SQLiteHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(database: SQLiteDatabase) {
        database.execSQL(DATABASE_CREATE)
    }

    /**
     * Any version change drops the notes table, with every saved note, and recreates it empty.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NOTES")
        onCreate(db)
    }

    /**
     * The create statement declares the id as autoincrement. That is what gives the table the
     * sqlite_sequence entry that removeAll resets.
     */
    companion object {
        const val TABLE_NOTES = "notes"
        const val COLUMN_ID = "_id"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_ROUND = "round"
        const val COLUMN_CONTENT = "content"
        const val COLUMN_UPDATED_TIMESTAMP = "updated_timestamp"

        const val DATABASE_NAME = "mysteria.db"
        /**
         * Raising this number makes the next open run onUpgrade, which discards existing notes.
         */
        const val DATABASE_VERSION = 1

        // SQL create statement
        const val DATABASE_CREATE =
            "create table " +
                    TABLE_NOTES +
                    " ( " +
                    COLUMN_ID +
                    " integer primary key autoincrement, " +
                    COLUMN_TIMESTAMP +
                    " integer," +
                    COLUMN_ROUND +
                    " text not null, " +
                    COLUMN_CONTENT +
                    " text not null, " +
                    COLUMN_UPDATED_TIMESTAMP +
                    " integer);"
    }
}
