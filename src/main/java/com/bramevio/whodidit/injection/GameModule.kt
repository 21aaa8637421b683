/*
 * Turns the chosen theme, game and character into the game-scoped GameManager; as constructor
 * arguments they require a new module, and component, per game.
 */
package com.bramevio.whodidit.injection

import com.bramevio.whodidit.data.GameManager
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme

import dagger.Module
import dagger.Provides

@Module
class GameModule(val theme: Theme, val game: Game, val character: Character) {

    @GameScope
    @Provides
    fun providesGameManager(): GameManager {
        return GameManager(theme, game, character)
    }

}
