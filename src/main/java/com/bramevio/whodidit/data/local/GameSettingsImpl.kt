/*
 * Stores each game value under its own constant key in one injected SharedPreferences instance,
 * shared by every caller because the class is a singleton. Each setter goes through edit() and
 * apply(), so readers see the new value at once while the disk write finishes in the background.
 * Each getter falls back to a default when its key is absent: an empty string, 0 or false.
 */
package com.bramevio.whodidit.data.local

import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GameSettingsImpl @Inject constructor(val sharedPreferences: SharedPreferences) : GameSettings {

    companion object {
        const val KEY_GAME_TOKEN = "KEY_GAME_TOKEN"
        const val KEY_NICKNAME = "KEY_NICKNAME"
        const val KEY_DEVICE_ID = "KEY_DEVICE_ID"
        const val KEY_LAST_UPDATED = "KEY_LAST_UPDATED"
        const val KEY_TUTORIAL_COMPLETE = "KEY_TUTORIAL_COMPLETE"
    }

    override fun setLastUpdated(lastUpdated: Long) {
        sharedPreferences.edit().putLong(KEY_LAST_UPDATED, lastUpdated).apply()
    }

    override fun getLastUpdated(): Long {
        // Returns 0 until setLastUpdated has stored a value.
        return sharedPreferences.getLong(KEY_LAST_UPDATED, 0L)
    }

    override fun setTutorialCompleted() {
        sharedPreferences.edit().putBoolean(KEY_TUTORIAL_COMPLETE, true).apply()
    }

    override fun tutorialIsCompleted(): Boolean {
        return sharedPreferences.getBoolean(KEY_TUTORIAL_COMPLETE, false)
    }

    override fun saveGameToken(token: String) {
        sharedPreferences.edit().putString(KEY_GAME_TOKEN, token).apply()
    }

    override fun getSavedGameToken(): String {
        // orEmpty turns a stored null into an empty string, so callers always get a non-null
        // token, which is empty when none is saved.
        return sharedPreferences.getString(KEY_GAME_TOKEN, "").orEmpty()
    }

    override fun getSavedNickname(): String {
        return sharedPreferences.getString(KEY_NICKNAME, "").orEmpty()
    }

    override fun saveNickname(nickname: String) {
        return sharedPreferences.edit().putString(KEY_NICKNAME, nickname).apply()
    }

    override fun saveDeviceId(deviceId: String) {
        return sharedPreferences.edit().putString(KEY_DEVICE_ID, deviceId).apply()
    }

    override fun getDeviceId(): String {
        return sharedPreferences.getString(KEY_DEVICE_ID, "").orEmpty()
    }

    override fun clearSavedGameToken() {
        // Passing null to putString removes the key, so getSavedGameToken then returns the empty
        // default.
        sharedPreferences.edit().putString(KEY_GAME_TOKEN, null).apply()
    }

    override fun clearGameSettings() {
        // Removes only the game token key. The nickname, device id, last-updated time and tutorial
        // flag are kept.
        sharedPreferences.edit().putString(KEY_GAME_TOKEN, null).apply()
    }
}
