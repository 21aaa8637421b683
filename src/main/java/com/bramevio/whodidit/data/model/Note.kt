/*
 * Holds one round note with epoch-millisecond timestamps and builds its display labels from them
 * on every read; it is Serializable and sorts with higher ids first.
 */
package com.bramevio.whodidit.data.model

import com.bramevio.whodidit.extenstions.formatDateWithoutYear
import com.bramevio.whodidit.extenstions.formatTime

import java.io.Serializable
import java.util.Date

data class Note(
    var id: Long,
    var timestamp: Long,
    var round: String,
    var content: String,
    var updatedTimestamp: Long
) : Serializable, Comparable<Note> {
    var title = "Round"
        get() = "#$id - $round at ${Date(timestamp).formatTime()}"

    var editedDate = "Edited"
        get() {
            // A zero timestamp means the note was never edited, so no label shows.
            if (updatedTimestamp == 0L) return ""

            return "Edited ${Date(updatedTimestamp).formatDateWithoutYear()} ${Date(updatedTimestamp).formatTime()}"
        }

    // Orders notes by descending id
    override fun compareTo(other: Note) = if (other.id < id) -1 else if (other.id == id) 0 else 1
}
