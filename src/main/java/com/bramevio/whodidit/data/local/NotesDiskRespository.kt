/*
 * Persists Note objects as rows of the notes table through the helper's writable database. Writes
 * copy Note fields into ContentValues. Reads walk a cursor over allColumns and rebuild each row
 * with cursorToNote, so the column order here and the indexes used there must stay aligned.
 */
package com.bramevio.whodidit.data.local

import android.content.ContentValues
import android.database.Cursor

import com.bramevio.whodidit.data.model.Note

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotesDiskRespository @Inject constructor(
    val sqLiteHelper: SQLiteHelper
) : NoteRepository {

    /**
     * This order sets cursor indexes 0 to 4, which cursorToNote reads by position. Reordering this
     * array needs the same change to those indexes.
     */
    private val allColumns = arrayOf(
        SQLiteHelper.COLUMN_ID,
        SQLiteHelper.COLUMN_TIMESTAMP,
        SQLiteHelper.COLUMN_ROUND,
        SQLiteHelper.COLUMN_CONTENT,
        SQLiteHelper.COLUMN_UPDATED_TIMESTAMP
    )

    /**
     * No id column is written, so SQLite assigns the next autoincrement value and note.id is
     * ignored.
     */
    override fun add(note: Note) {
        val db = sqLiteHelper.writableDatabase
        val contentValues = ContentValues().apply {
            put(SQLiteHelper.COLUMN_ROUND, note.round)
            put(SQLiteHelper.COLUMN_TIMESTAMP, note.timestamp)
            put(SQLiteHelper.COLUMN_CONTENT, note.content)
            put(SQLiteHelper.COLUMN_UPDATED_TIMESTAMP, note.updatedTimestamp)
        }
        db.replace(SQLiteHelper.TABLE_NOTES, null, contentValues)
    }

    /**
     * Only round, content and updatedTimestamp change, and the creation timestamp keeps its first
     * value. If note.id matches no row, nothing is updated.
     */
    override fun update(note: Note) {
        val db = sqLiteHelper.writableDatabase
        val contentValues = ContentValues().apply {
            put(SQLiteHelper.COLUMN_ROUND, note.round)
            put(SQLiteHelper.COLUMN_CONTENT, note.content)
            put(SQLiteHelper.COLUMN_UPDATED_TIMESTAMP, note.updatedTimestamp)
        }
        db.update(
            SQLiteHelper.TABLE_NOTES,
            contentValues,
            SQLiteHelper.COLUMN_ID + "=" + note.id,
            null
        )
    }

    /**
     * No ORDER BY is given, so the list comes back in whatever order SQLite returns the rows.
     */
    override fun getAll(): List<Note> {
        val notes = mutableListOf<Note>()
        val db = sqLiteHelper.writableDatabase
        val cursor = db.query(
            SQLiteHelper.TABLE_NOTES,
            allColumns,
            null,
            null,
            null,
            null,
            null
        )
        // On an empty table moveToFirst returns false, and the method returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                val note = cursorToNote(cursor)
                notes.add(note)
            } while (cursor.moveToNext())
        }
        // make sure to close the cursor
        cursor.close()
        return notes
    }

    override fun delete(id: Long) {
        val db = sqLiteHelper.writableDatabase
        db.delete(SQLiteHelper.TABLE_NOTES, SQLiteHelper.COLUMN_ID + " = " + id, null)
    }

    override fun removeAll() {
        val db = sqLiteHelper.writableDatabase
        db.delete(SQLiteHelper.TABLE_NOTES, null, null)
        // Clearing this table's row in sqlite_sequence resets the autoincrement counter. The next
        // added note then gets id 1 instead of continuing from the old maximum.
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = '" + SQLiteHelper.TABLE_NOTES + "'")
    }

    fun cursorToNote(cursor: Cursor): Note {
        return Note(
            id = cursor.getLong(0),
            timestamp = cursor.getLong(1),
            round = cursor.getString(2),
            content = cursor.getString(3),
            updatedTimestamp = cursor.getLong(4)
        )
    }
}
