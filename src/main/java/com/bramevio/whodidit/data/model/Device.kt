/*
 * Immutable pairing of a device id with a character id.
 */
package com.bramevio.whodidit.data.model

data class Device(val deviceId: String, val characterId: String)
