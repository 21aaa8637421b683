/*
 * Declares every remote read and write the game relies on: sign-in, game setup and lifecycle,
 * characters, clues, themes, round content, accusations and round changes. FirebaseModule binds it
 * to MysteriaFirebaseSource, built from the shared FirebaseAuth and root DatabaseReference. Most
 * calls take a game token, so the token from createGame or loadGame threads through a whole
 * session. Loads and writes return Observable, the three removals return Single, and the listener
 * methods hand back raw DataSnapshot or RxFirebaseChildEvent streams that callers parse
 * themselves.
 */
package com.bramevio.whodidit.data.remote

import com.google.firebase.auth.AuthResult
import com.google.firebase.database.DataSnapshot
import com.kelvinapps.rxfirebase.RxFirebaseChildEvent
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.CharacterScript
import com.bramevio.whodidit.data.model.Clue
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Introduction
import com.bramevio.whodidit.data.model.RoundInformation
import com.bramevio.whodidit.data.model.TakenPlayer
import com.bramevio.whodidit.data.model.Theme

import java.util.HashMap

import rx.Observable
import rx.Single

interface MysteriaSource {

    fun login(): Observable<AuthResult>

    fun loadGame(token: String): Observable<Game>

    fun getCharacter(characterId: String): Observable<Character>

    fun checkIfGameExists(): Observable<DataSnapshot>

    fun checkIfCharacterIsTaken(gameToken: String): Observable<DataSnapshot>

    /**
     * gameLocation is the only nullable argument, and characterCount is passed as a String rather
     * than a number.
     */
    fun createGame(token: String, themeId: String, characterCount: String, host: String,
                   gameName: String, gameLocation: String?, gameDate: Long): Observable<Game>

    /**
     * Takes exactly the same arguments as createGame, so an edit supplies every field again, not
     * just the changed ones.
     */
    fun updateGame(token: String, themeId: String, characterCount: String, host: String,
                   gameName: String, gameLocation: String?, gameDate: Long): Observable<Game>

    /**
     * Takes a list of ids and emits whole Lists, not one item per id; loadClues below follows the
     * same shape.
     */
    fun loadCharacters(characterIds: List<String>): Observable<List<Character>>

    fun loadCharacter(gameToken: String, deviceId: String): Observable<Character>

    fun loadClues(clueIds: List<String>): Observable<List<Clue>>

    fun getClue(clueId: String): Observable<Clue>

    fun getTakenPlayersAsMap(gameToken: String): Observable<HashMap<String, TakenPlayer>>

    fun getTakenPlayers(gameToken: String): Observable<List<TakenPlayer>>

    fun selectCharacter(gameToken: String, characterId: String, deviceId: String, nickname: String): Observable<String>

    /**
     * cancelGame, deleteGame and leaveGame return Single, so each yields one String or an error
     * instead of a stream.
     */
    fun cancelGame(gameToken: String): Single<String>

    fun deleteGame(gameToken: String): Single<String>

    fun leaveGame(gameToken: String, characterId: String, deviceId: String): Single<String>

    /**
     * Child-event streams carry the kind of change alongside the DataSnapshot, letting subscribers
     * tell added, changed and removed children apart.
     */
    fun getGameDetailsUpdateListener(token: String): Observable<RxFirebaseChildEvent<DataSnapshot>>

    fun getPlayerRemovedListener(gameToken: String): Observable<RxFirebaseChildEvent<DataSnapshot>>

    /**
     * The plain DataSnapshot listeners below leave all parsing of the snapshot to the caller.
     */
    fun getRoundChangeListener(token: String): Observable<DataSnapshot>

    fun getRevealedCluesListener(token: String): Observable<DataSnapshot>

    fun getRevealedClues(gameToken: String): Observable<DataSnapshot>

    fun getTakenCharacterListener(token: String, childId: String): Observable<DataSnapshot>

    fun getGameStatusListener(token: String): Observable<DataSnapshot>

    fun getTakenCharacterListListener(token: String): Observable<DataSnapshot>

    fun getRevealedClueListener(token: String): Observable<RxFirebaseChildEvent<DataSnapshot>>

    fun revealClue(gameToken: String, clueId: String): Observable<Boolean>

    fun addGameTimestamp(gameToken: String, timestampType: String, timestamp: Long): Observable<Long>

    fun loadThemes(): Observable<List<Theme>>

    /**
     * Themes are addressed by a parent id plus a child id; the round-content calls below take the
     * same pair as themeParentId and themeChildId.
     */
    fun loadTheme(themeId: String, childThemeId: String): Observable<Theme>

    fun getRoundInformation(roundId: String, characterId: String, themeParentId: String, themeChildId: String):
            Observable<RoundInformation>

    fun getCharacterScript(roundId: String, characterId: String, themeParentId: String, themeChildId: String):
            Observable<List<CharacterScript>>

    /**
     * Unlike the two round calls above, this one takes no characterId.
     */
    fun getIntroductionInformation(roundId: String, themeParentId: String, themeChildId: String): Observable<Introduction>

    fun accuseMurderer(gameToken: String, accusedCharacterId: String, characterId: String): Observable<String>

    fun getCharacterAccusation(gameToken: String, characterId: String): Observable<String>

    fun changeRound(gameToken: String, roundId: String): Observable<String>

}
