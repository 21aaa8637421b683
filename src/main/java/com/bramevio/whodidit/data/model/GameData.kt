package com.bramevio.whodidit.data.model

import java.io.Serializable

/**
 * Stored under game_data; timestamps holds created, started and finished in seconds.
 */
class GameData(var timestamps: HashMap<String, Long> = hashMapOf()) : Serializable
