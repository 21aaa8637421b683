/*
 * Contract for game state that must outlive the process; callers depend on it instead of the
 * SharedPreferences implementation that backs it.
 */
package com.bramevio.whodidit.data.local

interface GameSettings {
    fun saveGameToken(token: String)
    fun getSavedGameToken(): String
    fun getSavedNickname(): String
    fun saveNickname(nickname: String)
    fun saveDeviceId(deviceId: String)
    fun getDeviceId(): String
    fun clearSavedGameToken()
    fun setLastUpdated(lastUpdated: Long)
    fun getLastUpdated(): Long
    fun clearGameSettings()
    fun tutorialIsCompleted(): Boolean
    fun setTutorialCompleted()
}
