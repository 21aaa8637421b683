/*
 * Provides on-device storage: a SQLite helper feeding the notes repository, and the default
 * SharedPreferences file shared by GameSettingsImpl and UserSettingsImpl. Every provider is
 * @Singleton, so each injection of a given type receives the same object.
 */
package com.bramevio.whodidit.injection

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.bramevio.whodidit.DeviceManager
import com.bramevio.whodidit.data.local.GameSettings
import com.bramevio.whodidit.data.local.GameSettingsImpl
import com.bramevio.whodidit.data.local.NoteRepository
import com.bramevio.whodidit.data.local.NotesDiskRespository
import com.bramevio.whodidit.data.local.SQLiteHelper
import com.bramevio.whodidit.data.local.UserSettings
import com.bramevio.whodidit.data.local.UserSettingsImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class LocalModule {

    @Provides @Singleton
    fun provideSQLiteHelper(context: Context): SQLiteHelper {
        return SQLiteHelper(context)
    }

    @Provides @Singleton
    fun provideNoteRepository(sqLiteHelper: SQLiteHelper): NoteRepository {
       // The repository reuses the singleton SQLiteHelper instead of opening its own.
       return NotesDiskRespository(sqLiteHelper)
    }

    @Provides @Singleton
    fun providesSharedPreferences(context: Context): SharedPreferences {
        // Game and user settings both read and write this one file, so their keys must not
        // collide.
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides @Singleton
    fun providesGameSettings(sharedPreferences: SharedPreferences): GameSettings {
        return GameSettingsImpl(sharedPreferences)
    }

    @Provides @Singleton
    fun providesUserSettings(sharedPreferences: SharedPreferences): UserSettings {
        return UserSettingsImpl(sharedPreferences)
    }

    @Provides @Singleton
    fun providesDeviceManager(gameSettings: GameSettings): DeviceManager {
        return DeviceManager(gameSettings)
    }

}
