package com.bramevio.whodidit.data.local

import com.bramevio.whodidit.data.model.Note

/**
 * Interface to store and retrieve [Note]s in the persistence layer.
 */
interface NoteRepository {
    fun add(note: Note)
    fun update(note: Note)
    fun getAll(): List<Note>
    /**
     * Notes are identified by their numeric id.
     */
    fun delete(id: Long)
    fun removeAll()
}
