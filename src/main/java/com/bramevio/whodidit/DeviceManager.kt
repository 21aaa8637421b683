/*
 * Supplies a per-install device identifier: on first use it generates a random UUID and saves it
 * to game settings if none is stored, then caches it in memory.
 */
package com.bramevio.whodidit

import com.bramevio.whodidit.data.local.GameSettings

import java.util.UUID

import javax.inject.Inject

class DeviceManager @Inject constructor(val gameSettings: GameSettings) {

    private var userDeviceId = ""

    fun getDeviceId() : String{
        if (userDeviceId.isEmpty()) {
            // A null or blank stored value counts as missing.
            userDeviceId = if (gameSettings.getDeviceId().isNullOrBlank()) {
                val deviceId = UUID.randomUUID().toString()
                gameSettings.saveDeviceId(deviceId)
                deviceId
            } else {
                gameSettings.getDeviceId()
            }
        }
        return userDeviceId
    }
}
