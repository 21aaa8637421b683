package com.bramevio.whodidit.data.remote

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.kelvinapps.rxfirebase.RxFirebaseAuth
import com.kelvinapps.rxfirebase.RxFirebaseChildEvent
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.CharacterScript
import com.bramevio.whodidit.data.model.Clue
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.GameData
import com.bramevio.whodidit.data.model.Introduction
import com.bramevio.whodidit.data.model.RoundInformation
import com.bramevio.whodidit.data.model.TakenPlayer
import com.bramevio.whodidit.data.model.Theme

import javax.inject.Inject
import javax.inject.Singleton

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber

import timber.log.Timber

/**
 * Mysteria Firebase data source. all firebase api calls in this class
 */
@Singleton
class MysteriaFirebaseSource @Inject constructor(val auth: FirebaseAuth, val databaseReference: DatabaseReference) :
    MysteriaSource {

    companion object {
        //region Database children constant strings

        const val CHILD_ROUNDS = "rounds"

        /**
         * The game's current round id lives at games/<token>/round. Rounds of a theme sit under
         * CHILD_ROUNDS instead.
         */
        const val CHILD_ROUND = "round"

        const val CHILD_GAME_DATA = "game_data"

        const val CHILD_TIMESTAMPS = "timestamps"

        const val CHILD_THEMES = "themes"

        const val CHILD_THEME_CHILDREN = "theme_children"

        const val CHILD_GAMES = "games"

        const val CHILD_CHARACTERS = "characters"

        /**
         * games/<token>/devices maps a device id to the character id it holds.
         */
        const val CHILD_DEVICES = "devices"

        const val CHILD_THEME_CHILD = "theme_child"

        const val CHILD_ACTIVE = "active"

        const val CHILD_CLUES = "clues"

        const val CHILD_REVEALED_CLUES = "revealed_clues"

        const val CHILD_ACCUSATION = "accusation"

        //endregion
    }

    /**
     * @return an observable of the user's auth credentials
     */
    override fun login(): Observable<AuthResult> {
        // Each call signs in a new anonymous user unless the SDK already holds a session.
        return RxFirebaseAuth.signInAnonymously(auth)
    }

    /**
     * @return an observable of a list themes
     */
    override fun loadThemes(): Observable<List<Theme>> {
        val themesReference = databaseReference.child(CHILD_THEMES)

        return RxFirebaseDatabase.observeSingleValueEvent(themesReference)
            .map { themesSnapshot ->

                val themes: MutableList<Theme> = mutableListOf()
                // Every child of themes must map to a Theme, or the assertion throws and the whole
                // load fails.
                for (themeSnapshot in themesSnapshot.children) {
                    val theme = themeSnapshot.getValue(Theme::class.java)
                    theme!!.id = themeSnapshot.key
                    themes.add(theme)
                }
                // Sorting relies on Theme's natural ordering, not on database key order.
                themes.sorted()
            }
    }

    /**
     * @param token game key
     * @return an observable of a specific game
     */
    override fun loadGame(token: String): Observable<Game> {
        val gameReference = databaseReference.child(CHILD_GAMES)
        // Reads the entire games node once just to test for one token. Every game id found is
        // logged.
        return RxFirebaseDatabase.observeSingleValueEvent(gameReference)
            .map { gameSnap ->
                for (game in gameSnap.children) {
                    Timber.d("Game Id is ${game.key}")
                }
                var game = Game()

                // A blank token and an unknown token both end the stream with a
                // NullPointerException carrying a message. Callers cannot tell them apart by type.
                if (token.isNotBlank()) {
                    if (gameSnap.hasChild(token)) {
                        Timber.d("Game Exists")
                        game = gameSnap.child(token).getValue(Game::class.java)!!
                        // The token is the node key, so it is copied onto the object after
                        // deserialisation.
                        game.token = token
                        Timber.d("Token is $token")
                        Timber.d("Game Token is ${game.token}")
                    } else {
                        Timber.d("Throw Exception")
                        throw NullPointerException("Game Does Not Exist")
                    }
                } else {
                    throw NullPointerException("Token is null")
                }
                game
            }
    }

    /**
     * @param themeId key of a theme
     * @param childThemeId key of a child theme
     * @return an observable of a theme
     */
    override fun loadTheme(themeId: String, childThemeId: String): Observable<Theme> {
        val themeReference = databaseReference.child("$CHILD_THEMES/$themeId")

        return RxFirebaseDatabase.observeSingleValueEvent(themeReference)
            .map { themeSnap ->
                val theme = themeSnap.getValue(Theme::class.java)!!
                theme.id = themeId
                // childThemeId must be a key in themeChildren. If it is not, selectedThemeChild is
                // null and the next line throws.
                theme.selectedThemeChild = theme.themeChildren!![childThemeId]
                theme.selectedThemeChild!!.id = childThemeId

                theme
            }
    }

    /**
     * @param gameToken key of a specific game
     * @param deviceId key of a device
     * @return an observable of a character
     */
    override fun loadCharacter(gameToken: String, deviceId: String): Observable<Character> {
        val characterDeviceReference =
            databaseReference.child(CHILD_GAMES).child(gameToken).child(CHILD_DEVICES).child(deviceId)

        return RxFirebaseDatabase.observeSingleValueEvent(characterDeviceReference)
            .flatMap { characterDeviceSnap -> getCharacter(characterDeviceSnap.value as String) }
            .map { character ->
                character.currentPlayer = character.playedByDevice == deviceId
                character
            }
    }

    /**
     * @return observable of the data snapshot of games
     */
    override fun checkIfGameExists(): Observable<DataSnapshot> {
        val gameExistsReference =
            databaseReference.child(CHILD_GAMES)

        return RxFirebaseDatabase.observeSingleValueEvent(gameExistsReference)
    }

    /**
     * Create's new game in Firebase
     * @param token key of a specific game
     * @param themeId key of a theme
     * @param characterCount number of character for a specific game
     * @param host device id of the game host
     * @param gameName name of a specific game
     * @param gameLocation address of a specific game
     * @param gameDate date of a specific game
     * @return an observable of a game
     */
    override fun createGame(
        token: String, themeId: String, characterCount: String, host: String, gameName: String, gameLocation: String?,
        gameDate: Long
    ): Observable<Game> {
        val game = Game(
            active = true, host = host, isMultiplayer = true, location = gameLocation, name = gameName,
            round = "game_waiting", size = characterCount, theme = themeId, time = gameDate, token = token
        )

        val gameData = GameData()
        val timeStamp = hashMapOf<String, Long>()
        // Stored in whole seconds: 123_456 ms becomes 123.
        timeStamp["created"] = System.currentTimeMillis() / 1000
        gameData.timestamps = timeStamp

        game.gameData = gameData

        val createGameReference = databaseReference.child(CHILD_GAMES).child(token)

        // setValue replaces the whole games/<token> node. Any characters, devices or
        // revealed_clues already under that token are dropped, and only the fields of this new
        // Game remain.
        return setValue(createGameReference, game)
    }

    /**
     * Set game timestamp
     * @param gameToken key of a specific game
     * @param timestampType type of the timestamp
     * @param timestamp current time of game update
     * @return an observable of the timestamp
     */
    override fun addGameTimestamp(gameToken: String, timestampType: String, timestamp: Long): Observable<Long> {
        val gameTimestampReference =
            databaseReference.child(CHILD_GAMES).child(gameToken).child(CHILD_GAME_DATA).child(CHILD_TIMESTAMPS)
                .child(timestampType)
        // Writes games/<token>/game_data/timestamps/<timestampType>, overwriting any earlier value
        // of the same type.
        return setValue(gameTimestampReference, timestamp)
    }

    /**
     * Update game's details
     * @param token key of a specific game
     * @param themeId key of a theme
     * @param characterCount number of character for a specific game
     * @param host device id of the game host
     * @param gameName name of a specific game
     * @param gameLocation address of a specific game
     * @param gameDate date of a specific game
     * @return an observable of a game
     */
    override fun updateGame(
        token: String, themeId: String, characterCount: String, host: String, gameName: String, gameLocation: String?,
        gameDate: Long
    ): Observable<Game> {
        val game = Game(
            active = true, host = host, isMultiplayer = true, location = gameLocation, name = gameName,
            round = "game_waiting", size = characterCount, theme = themeId, time = gameDate, token = token
        )

        val updateGameReference = databaseReference.child(CHILD_GAMES).child(token)
        // Unlike createGame, this merges through updateChildren. Children not named in
        // game.toMap(), such as characters, devices and the created timestamp, survive the update.
        return updateValue(updateGameReference, game, game.toMap())
    }

    /**
     * @param characterIds a list of character id
     * @return an observable of a list of characters
     */
    override fun loadCharacters(characterIds: List<String>): Observable<List<Character>> {

        // flatMap subscribes to every lookup at once and collects results as they complete. The
        // list order is therefore not tied to characterIds, and one missing character fails the
        // whole list. An empty input emits an empty list.
        return Observable.just(characterIds)
            .flatMapIterable { it }
            .flatMap { characterId -> getCharacter(characterId) }
            .toList()
    }

    /**
     * @param characterId key of a character
     * @return an observable of a character
     */
    override fun getCharacter(characterId: String): Observable<Character> {
        val characterReference = databaseReference.child("$CHILD_CHARACTERS/$characterId")
        return RxFirebaseDatabase.observeSingleValueEvent(characterReference)
            .map { characterSnapshot ->
                val character = characterSnapshot.getValue(Character::class.java)
                // A missing node yields null here. The assertion on the next line then throws, and
                // the map turns that into onError.
                character?.id = characterSnapshot.key
                character!!
            }
    }

    /**
     * @param gameToken key of a specific game
     * @return an observable of the data snapshot of taken characters in a specific game
     */
    override fun checkIfCharacterIsTaken(gameToken: String): Observable<DataSnapshot> {
        val takenCharactersReference =
            databaseReference.child(CHILD_GAMES).child(gameToken).child(CHILD_CHARACTERS)

        return RxFirebaseDatabase.observeSingleValueEvent(takenCharactersReference)
    }

    /**
     * Select character for a specific device
     * @param gameToken key of a specific game
     * @param characterId key of a character
     * @param deviceId key of a device
     * @param nickname name of the player
     * @return an observable of a string
     */
    override fun selectCharacter(
        gameToken: String,
        characterId: String,
        deviceId: String,
        nickname: String
    ): Observable<String> {

        // Both entries are relative to games/<gameToken> and go in one updateChildren call. The
        // character's taken-player record and the device-to-character link are therefore written
        // together or not at all.
        val selectCharacterMap = hashMapOf<String, Any>()
        selectCharacterMap["$CHILD_CHARACTERS/$characterId"] =
            TakenPlayer(deviceId, characterId, nickname).toMap()
        selectCharacterMap["$CHILD_DEVICES/$deviceId"] = characterId

        val selectCharacterReference = databaseReference.child(CHILD_GAMES).child(gameToken)

        // The emitted value is always the literal "Update", not data read from the database.
        return updateValue(selectCharacterReference, "Update", selectCharacterMap)
    }

    /**
     * Change round for a specific game
     * @param gameToken key of a specific game
     * @param roundId key of a game's round
     * @return an observable of a string
     */
    override fun changeRound(gameToken: String, roundId: String): Observable<String> {
        val changeRoundMap = hashMapOf<String, Any>()
        // The round id is written in every call. A start or finish time in seconds is added only
        // for "introduction" or "finished", in the same atomic update.
        changeRoundMap["$CHILD_ROUND/"] = roundId

        if (roundId == "introduction") {
            changeRoundMap["$CHILD_GAME_DATA/$CHILD_TIMESTAMPS/started"] = System.currentTimeMillis() / 1000
        } else if (roundId == "finished") {
            changeRoundMap["$CHILD_GAME_DATA/$CHILD_TIMESTAMPS/finished"] = System.currentTimeMillis() / 1000
        }

        val changeRoundReference = databaseReference.child(CHILD_GAMES).child(gameToken)

        // Emits roundId itself once the update succeeds.
        return updateValue(changeRoundReference, roundId, changeRoundMap)
    }

    /**
     * @param clueIds a list of clue id
     * @return an observable of clues
     */
    override fun loadClues(clueIds: List<String>): Observable<List<Clue>> {
        // Lookups run as in loadCharacters, then the collected list is sorted by Clue's order. A
        // single failed lookup errors the whole result.
        return Observable.just(clueIds)
            .flatMapIterable { it }
            .flatMap { clueId ->
                getClue(clueId)
            }
            .toList()
            .map { it.sorted() }
    }

    /**
     * Reveal a clue in a specific game
     * @param gameToken key of a specific game
     * @param clueId key of a clue
     * @return an observable of a boolean
     */
    override fun revealClue(gameToken: String, clueId: String): Observable<Boolean> {
        val revealClueReference =
            databaseReference.child(CHILD_GAMES).child(gameToken).child(CHILD_REVEALED_CLUES)
                .child(clueId)
        // Marks the clue as revealed with a true flag keyed by clue id. Revealing it again
        // rewrites the same flag.
        return setValue(revealClueReference, true)
    }

    /**
     * @param clueId key of a clue
     * @return an observable of a clue
     */
    override fun getClue(clueId: String): Observable<Clue> {
        val clueReference = databaseReference.child("$CHILD_CLUES/$clueId")
        return RxFirebaseDatabase.observeSingleValueEvent(clueReference)
            .map { clueSnapshot ->
                val clue = clueSnapshot.getValue(Clue::class.java)
                // Same rule as getCharacter: a clue id with no data ends the stream with an error.
                clue?.id = clueSnapshot.key
                clue!!
            }
    }

    /**
     * @param gameToken key of a specific game
     * @return an observable of snapshot of clue/s
     */
    override fun getRevealedClues(gameToken: String): Observable<DataSnapshot> {
        val clueReference =
            databaseReference.child(CHILD_GAMES).child(gameToken).child(
                CHILD_REVEALED_CLUES
            )

        return RxFirebaseDatabase.observeSingleValueEvent(clueReference)
    }

    /**
     * @param gameToken key of a specific game
     * @return an observable of a list of [TakenPlayer]
     */
    override fun getTakenPlayers(gameToken: String): Observable<List<TakenPlayer>> {
        val takenCharactersReference =
            databaseReference.child(CHILD_GAMES).child(gameToken).child(CHILD_CHARACTERS)

        // observeValueEvent keeps emitting on every change under characters, and each emission
        // rebuilds the full list from scratch. An empty or missing node emits an empty list.
        return RxFirebaseDatabase.observeValueEvent(takenCharactersReference)
            .map { takenCharactersSnapshot ->
                Timber.d("Map Value To Taken Player")
                val takenPlayers: MutableList<TakenPlayer> = mutableListOf()
                for (takenPlayerSnapshot in takenCharactersSnapshot.children) {
                    val takenPlayer = takenPlayerSnapshot.getValue(TakenPlayer::class.java)
                    takenPlayer!!.id = takenPlayerSnapshot.key

                    takenPlayers.add(takenPlayer)
                }
                takenPlayers
            }
    }

    /**
     * @param gameToken key of a specific game
     * @return an observable of a map containing [TakenPlayer]
     */
    override fun getTakenPlayersAsMap(gameToken: String): Observable<HashMap<String, TakenPlayer>> {
        val takenCharactersReference =
            databaseReference.child(CHILD_GAMES).child(gameToken).child(CHILD_CHARACTERS)

        return RxFirebaseDatabase.observeValueEvent(takenCharactersReference)
            .map { takenCharactersSnapshot ->
                Timber.d("Map Value To Taken Player")
                // Keyed by the character id, which is the child key under
                // games/<gameToken>/characters.
                val takenPlayers: HashMap<String, TakenPlayer> = hashMapOf()
                for (takenPlayerSnapshot in takenCharactersSnapshot.children) {
                    val takenPlayer = takenPlayerSnapshot.getValue(TakenPlayer::class.java)
                    takenPlayer!!.id = takenPlayerSnapshot.key

                    takenPlayers[takenPlayerSnapshot.key] = takenPlayer
                }

                takenPlayers
            }
    }

    /**
     * Get a listener of a player removal from a specific game
     * @param gameToken key of a specific game
     * @return an observable of a firebase child event
     */
    override fun getPlayerRemovedListener(gameToken: String): Observable<RxFirebaseChildEvent<DataSnapshot>> {
        val devicesReference =
            databaseReference.child(CHILD_GAMES).child(gameToken).child(
                CHILD_DEVICES
            )

        // Emits every kind of child event on devices, so callers must filter for removals
        // themselves.
        return RxFirebaseDatabase.observeChildEvent(devicesReference)
    }

    /**
     * @param roundId round of a specific game
     * @param characterId key of a character
     * @param themeParentId theme key of a character
     * @param themeChildId theme child key of a character
     * @return an observable of a list of [CharacterScript]
     */
    override fun getCharacterScript(
        roundId: String,
        characterId: String,
        themeParentId: String,
        themeChildId: String
    ): Observable<List<CharacterScript>> {

        val characterScriptReference =
            databaseReference.child(CHILD_THEMES)
                .child(themeParentId).child(CHILD_THEME_CHILDREN).child(themeChildId)
                .child(CHILD_ROUNDS).child(roundId).child(characterId)

        return RxFirebaseDatabase.observeSingleValueEvent(characterScriptReference)
            .map { characterScriptSnapshot ->
                val characterScripts = mutableListOf<CharacterScript>()

                // Scripts come out in the snapshot's child order, which with no query ordering is
                // key order.
                for (characterScriptSnap in characterScriptSnapshot.children) {
                    val characterScript = characterScriptSnap.getValue(CharacterScript::class.java)
                    characterScripts.add(characterScript!!)
                }
                characterScripts
            }
    }

    /**
     * @param roundId round of a specific game
     * @param characterId key of a character
     * @param themeParentId theme key of a character
     * @param themeChildId theme child key of a character
     * @return an observable of a [RoundInformation]
     */
    override fun getRoundInformation(
        roundId: String,
        characterId: String,
        themeParentId: String,
        themeChildId: String
    ): Observable<RoundInformation> {
        val roundReference =
            databaseReference.child(CHILD_THEMES)
                .child(themeParentId)
                .child(CHILD_THEME_CHILDREN)
                .child(themeChildId)
                .child(CHILD_ROUNDS).child(roundId).child("info")

        return RxFirebaseDatabase.observeSingleValueEvent(roundReference)
            .map { roundInfoSnapshot ->
                roundInfoSnapshot.getValue(RoundInformation::class.java)
            }
    }

    /**
     * @param roundId round of a specific game
     * @param themeParentId theme key of a character
     * @param themeChildId theme child key of a character
     * @return an observable of an [Introduction]
     */
    override fun getIntroductionInformation(
        roundId: String,
        themeParentId: String,
        themeChildId: String
    ): Observable<Introduction> {
        val roundReference =
            databaseReference.child(CHILD_THEMES).child(themeParentId).child(
                CHILD_THEME_CHILDREN
            ).child(themeChildId).child(CHILD_ROUNDS).child(roundId)

        return RxFirebaseDatabase.observeSingleValueEvent(roundReference)
            .map { roundInfoSnapshot ->
                roundInfoSnapshot.getValue(Introduction::class.java)
            }
    }

    /**
     * Get game's detailed update listener
     * @param token key of a specific game
     * @return an observable of a firebase child event
     */
    override fun getGameDetailsUpdateListener(token: String): Observable<RxFirebaseChildEvent<DataSnapshot>> {
        val gameDetailsReference = databaseReference.child(CHILD_GAMES).child(token)

        // Child events cover every direct child of the game, such as round, active, characters and
        // devices, not only detail fields.
        return RxFirebaseDatabase.observeChildEvent(gameDetailsReference)
    }

    /**
     * Get game's active status listener
     * @param token key of a specific game
     * @return an observable of the data snapshot of the game's active flag
     */
    override fun getGameStatusListener(token: String): Observable<DataSnapshot> {
        val gameStatusReference =
            databaseReference.child(CHILD_GAMES).child(token).child(
                CHILD_ACTIVE
            )

        // Keeps emitting on every change to the active flag until unsubscribed.
        return RxFirebaseDatabase.observeValueEvent(gameStatusReference)
    }

    /**
     * Get game's round change listener
     * @param token key of a specific game
     * @return an observable of the data snapshot of the game's round
     */
    override fun getRoundChangeListener(token: String): Observable<DataSnapshot> {
        val roundChangeReference =
            databaseReference.child(CHILD_GAMES).child(token).child(
                CHILD_ROUND
            )

        return RxFirebaseDatabase.observeValueEvent(roundChangeReference)
    }

    /**
     * Get game's revealed clue child event listener
     * @param token key of a specific game
     * @return an observable of a firebase child event
     */
    override fun getRevealedClueListener(token: String): Observable<RxFirebaseChildEvent<DataSnapshot>> {
        val revealedCluesReference =
            databaseReference.child(CHILD_GAMES).child(token).child(
                CHILD_REVEALED_CLUES
            )

        return RxFirebaseDatabase.observeChildEvent(revealedCluesReference)
    }

    /**
     * Get game's revealed clues listener
     * @param token key of a specific game
     * @return an observable of the data snapshot of the revealed clues
     */
    override fun getRevealedCluesListener(token: String): Observable<DataSnapshot> {
        val revealedCluesReference =
            databaseReference.child(CHILD_GAMES).child(token).child(
                CHILD_REVEALED_CLUES
            )

        return RxFirebaseDatabase.observeValueEvent(revealedCluesReference)
    }

    /**
     * Get listener of the taken characters
     * @param token key of a specific game
     * @return an observable of the data snapshot of the taken characters
     */
    override fun getTakenCharacterListListener(token: String): Observable<DataSnapshot> {
        val takenCharactersReference = databaseReference.child(CHILD_GAMES).child(token).child(
            CHILD_CHARACTERS
        )
        return RxFirebaseDatabase.observeValueEvent(takenCharactersReference)
    }

    /**
     * Get listener of a specific taken character
     * @param token key of a specific game
     * @param childId character id
     * @return an observable of the data snapshot of the character
     */
    override fun getTakenCharacterListener(token: String, childId: String): Observable<DataSnapshot> {
        val takenCharacterReference = databaseReference.child(CHILD_GAMES).child(token).child(
            "$CHILD_CHARACTERS/$childId"
        )
        return RxFirebaseDatabase.observeValueEvent(takenCharacterReference)
    }

    /**
     * Remove a character and its device from a specific game
     * @param gameToken key of a specific game
     * @param characterId character key
     * @param deviceId device key
     * @return a single of a string
     */
    override fun leaveGame(gameToken: String, characterId: String, deviceId: String): Single<String> {
        val characterInGameReference =
            databaseReference.child(CHILD_GAMES).child(gameToken).child(CHILD_CHARACTERS)
                .child(characterId)

        // The device link is removed only after the character entry is gone. If the first removal
        // fails, the devices entry stays and the error ends the Single.
        return deleteValue(characterInGameReference)
            .flatMap {
                val deviceInCharacterReference =
                    databaseReference.child(CHILD_GAMES).child(gameToken).child(CHILD_DEVICES)
                        .child(deviceId)

                deleteValue(deviceInCharacterReference)
            }
    }

    /**
     * Accuse another character from what happen in the game
     * @param gameToken key of a specific game
     * @param accusedCharacterId the character that the murderer is accused
     * @param characterId character key of the accuser
     * @return an observable of a string
     */
    override fun accuseMurderer(
        gameToken: String,
        accusedCharacterId: String,
        characterId: String
    ): Observable<String> {

        val characterAccusationReference =
            databaseReference.child(CHILD_GAMES).child(gameToken).child(CHILD_CHARACTERS)
                .child(characterId).child(CHILD_ACCUSATION)

        // Overwrites any earlier accusation by the same character. The accused id is emitted on
        // success.
        return setValue(characterAccusationReference, accusedCharacterId)

    }

    /**
     * Get the accusation of a character, empty if there is none
     * @param gameToken key of a specific game
     * @param characterId character key of the accuser
     * @return an observable of the accused characterId
     */
    override fun getCharacterAccusation(gameToken: String, characterId: String): Observable<String> {
        val characterInGameReference =
            databaseReference.child(CHILD_GAMES).child(gameToken).child(CHILD_CHARACTERS)
                .child(characterId)

        return RxFirebaseDatabase.observeSingleValueEvent(characterInGameReference)
            .map { characterGameSnapshot: DataSnapshot ->

                if (characterGameSnapshot.hasChild(CHILD_ACCUSATION)) {
                    characterGameSnapshot.child(CHILD_ACCUSATION)
                        .getValue(String::class.java)!!
                } else {
                    ""
                }
            }
    }

    /**
     * Cancel a specific game
     * @param gameToken key of a specific game
     * @return a single of a string
     */
    override fun cancelGame(gameToken: String): Single<String> {
        val gameReference = databaseReference.child(CHILD_GAMES).child(gameToken)
        // Removes the whole game node, including characters, devices and revealed clues.
        return deleteValue(gameReference)
    }

    /**
     * Delete a specific game
     * @param gameToken key of a specific game
     * @return a single of a string
     */
    override fun deleteGame(gameToken: String): Single<String> {
        val gameReference = databaseReference.child(CHILD_GAMES).child(gameToken)
        return deleteValue(gameReference)
    }

    /**
     * Base set value function
     * @param reference specific child reference of the database
     * @param updateObject [T]
     */
    private fun <T> setValue(reference: DatabaseReference, updateObject: T): Observable<T> {
        // The write starts only when something subscribes, and starts again for each new
        // subscriber, so an unsubscribed result writes nothing. On success it emits the same
        // object that was passed in, once, then completes. On failure only the database error
        // message is carried over, wrapped in a plain Exception.
        return Observable.create { subscriber: Subscriber<in T> ->
            reference.setValue(updateObject) { error, _ ->
                if (error != null) {
                    subscriber.onError(Exception(error.message))
                } else {
                    subscriber.onNext(updateObject)
                    subscriber.onCompleted()
                }
            }
        }
    }

    /**
     * Base update value function
     * @param reference specific child reference of the database
     * @param updateObject [T]
     * @param updateMap map containing values to update
     */
    private fun <T> updateValue(
        reference: DatabaseReference,
        updateObject: T,
        updateMap: Map<String, Any?>
    ): Observable<T> {
        // updateChildren writes only the keys in updateMap and leaves sibling children as they
        // are. Keys that contain "/" address deeper paths, and all of them are applied together or
        // not at all. Like setValue, nothing happens until subscription, and the emitted value is
        // updateObject rather than anything read back.
        return Observable.create { subscriber: Subscriber<in T> ->
            reference.updateChildren(updateMap) { error, _ ->
                if (error != null) {
                    subscriber.onError(Exception(error.message))
                } else {
                    subscriber.onNext(updateObject)
                    subscriber.onCompleted()
                }
            }
        }
    }

    /**
     * Base remove value function
     * @param reference specific child reference of the database
     */
    private fun deleteValue(reference: DatabaseReference): Single<String> {
        // Emits the fixed string "Success" once the node is removed. Removing a node that does not
        // exist also ends in success.
        return Single.create { subscriber: SingleSubscriber<in String> ->
            reference.removeValue { error, _ ->
                if (error != null) {
                    subscriber.onError(Exception(error.message))
                } else {
                    subscriber.onSuccess("Success")
                }
            }
        }
    }
}
