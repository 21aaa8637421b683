package com.bramevio.whodidit.data.model

import com.google.firebase.database.Exclude

import java.io.Serializable

/**
 * The id comes from the node key; isRevealed is local state. Revealed clues sort first, then by id.
 */
class Clue(var id: String = "", var title: String = "", var text: String = "", var image: String = "") :
    Serializable, Comparable<Clue> {

    @get:Exclude
    var isRevealed = false

    override fun compareTo(other: Clue) = compareValuesBy(this, other, { !it.isRevealed }, { it.id })
}
