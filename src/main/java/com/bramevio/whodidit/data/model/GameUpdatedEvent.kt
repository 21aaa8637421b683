/*
 * Event holding a Game and a Theme, both fields reassignable after construction.
 */
package com.bramevio.whodidit.data.model

class GameUpdatedEvent(var game: Game, var theme: Theme) {
}
