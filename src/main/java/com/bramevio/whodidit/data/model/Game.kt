package com.bramevio.whodidit.data.model

import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName

import java.io.Serializable

/**
 * A game under games/<token>. theme holds the parent theme id and size the theme child key; isHost
 * is worked out on this device and not stored.
 */
class Game(var active: Boolean = false, var host: String = "", var isMultiplayer: Boolean = false,
           var location: String? = null, var name: String = "", var round: String = "",
           var size: String = "", var theme: String = "", var time: Long = 0, var token: String = "") : Serializable {

    // Accessors named apart from the bean ones, so the database mapping neither stores it nor takes it for host.
    @get:JvmName("hostFlag") @set:JvmName("hostFlag")
    var isHost = false

    var devices: HashMap<String, String>? = null

    @get:PropertyName("game_data") @set:PropertyName("game_data")
    var gameData: GameData? = null

    val themeParent: String
        @Exclude get() = theme

    val themeChild: String
        @Exclude get() = size

    /**
     * The scalar fields only, so an update leaves game_data, characters, devices and revealed_clues alone.
     */
    fun toMap(): Map<String, Any?> = mapOf("active" to active, "host" to host, "multiplayer" to isMultiplayer,
            "location" to location, "name" to name, "round" to round, "size" to size, "theme" to theme,
            "time" to time, "token" to token)
}
