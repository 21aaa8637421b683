package com.bramevio.whodidit.data.model

import com.google.firebase.database.Exclude

/**
 * A player under games/<token>/characters/<characterId>; the id is that key and is not stored.
 */
class TakenPlayer(var device: String? = null, @get:Exclude var id: String = "", var name: String? = null) {

    var accusation: String? = null

    fun toMap() = mapOf("device" to device, "name" to name)
}
