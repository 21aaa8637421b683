/*
 * Serves as the one facade the rest of the app calls for game, billing, update and note data. It
 * forwards each request to the remote game source, the in-app billing wrapper or the update
 * service, and fills in this device's id and the saved game token from local settings so callers
 * need not pass them. Most game calls read the saved token when the call is built, so createGame,
 * loadCharacter(token) or saveGameToken must have stored one first. Local side effects sit in
 * doOnNext or doOnSuccess, so they run only after a caller subscribes and the remote call emits or
 * succeeds.
 */
package com.bramevio.whodidit.data

import com.github.lukaspili.reactivebilling.model.PurchaseType
import com.github.lukaspili.reactivebilling.response.PurchaseResponse
import com.github.lukaspili.reactivebilling.response.Response
import com.google.firebase.auth.AuthResult
import com.google.firebase.database.DataSnapshot
import com.kelvinapps.rxfirebase.RxFirebaseChildEvent
import com.bramevio.whodidit.DeviceManager
import com.bramevio.whodidit.data.local.GameSettings
import com.bramevio.whodidit.data.local.NoteRepository
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.CharacterScript
import com.bramevio.whodidit.data.model.Clue
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Introduction
import com.bramevio.whodidit.data.model.MysteriaPurchaseDetails
import com.bramevio.whodidit.data.model.Note
import com.bramevio.whodidit.data.model.RoundInformation
import com.bramevio.whodidit.data.model.TakenPlayer
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.data.model.Update
import com.bramevio.whodidit.data.remote.InAppPurchasing
import com.bramevio.whodidit.data.remote.MysteriaSource
import com.bramevio.whodidit.data.remote.ZetaUpdateService
import javax.inject.Inject
import rx.Observable
import rx.Single

/**
 * All collaborators are injected and the class keeps no fields of its own, so every token or
 * device id is read from gameSettings or deviceManager at the moment a call is made.
 */
class DataManager @Inject
constructor(val mysteriaSource: MysteriaSource,
            val inAppPurchasing: InAppPurchasing,
            val noteRepository: NoteRepository,
            val gameSettings: GameSettings,
            val zetaUpdateService: ZetaUpdateService,
            val deviceManager: DeviceManager) {

    // Plain pass-through to local settings; no method in this class reads or writes the value
    // itself.
    fun getLastUpdated(): Long = gameSettings.getLastUpdated()

    fun setLastUpdated(value: Long) {
        gameSettings.setLastUpdated(value)
    }

    fun login(): Observable<AuthResult> {
        return mysteriaSource.login()
    }

    fun checkForApplicationUpdate(appVersion: String, deviceVersion: String): Observable<Update> {
        return zetaUpdateService.getApplicationVersion(appVersion, deviceVersion)
    }

    val themes: Observable<List<Theme>> get() {
        return mysteriaSource.loadThemes()
    }

    fun checkIfGameTokenExists(): Observable<DataSnapshot> {
        return mysteriaSource.checkIfGameExists()
    }

    fun createGame(token: String, themeId: String, characterCount: String,
                   gameName: String, gameLocation: String, gameDate: Long): Observable<Game> {
        // The host flag is true only when the host field the server returns equals this device's
        // id. The token is saved after the game is emitted, so a failed creation leaves any
        // earlier saved token in place for later calls.
        return mysteriaSource.createGame(token, themeId, characterCount, deviceManager.getDeviceId(), gameName, gameLocation, gameDate).doOnNext { game -> game.isHost = game.host == deviceManager.getDeviceId(); gameSettings.saveGameToken(token) }
    }

    fun updateGame(themeId: String, characterCount: String,
                   gameName: String, gameLocation: String, gameDate: Long): Observable<Game> {
        // Unlike createGame, this takes no token and always targets the game whose token is saved
        // locally. The host flag is recomputed the same way on each emitted game.
        return mysteriaSource.updateGame(gameSettings.getSavedGameToken(), themeId, characterCount, deviceManager.getDeviceId(), gameName, gameLocation, gameDate)
                .doOnNext { game -> game.isHost = game.host == deviceManager.getDeviceId() }
    }

    fun loadCharacter(token: String): Observable<Character> {
        // The token becomes the current game only once a character is emitted for it, and the
        // no-argument overload below then reuses that saved token.
        return mysteriaSource.loadCharacter(token, deviceManager.getDeviceId())
                .doOnNext { character -> gameSettings.saveGameToken(token) }
    }

    fun loadCharacter(): Observable<Character> {
        return mysteriaSource.loadCharacter(gameSettings.getSavedGameToken(),
                deviceManager.getDeviceId())
    }

    fun loadCharacters(characterIds: List<String>): Observable<List<Character>> {
        return mysteriaSource.loadCharacters(characterIds)
    }

    // Joining only loads the game and does not store the token, so later calls keep using whatever
    // token was saved before.
    fun joinGame(token: String): Observable<Game> {
        return loadGame(token)
    }

    fun loadGameInformation(): Observable<Game> {
        return loadGame(gameSettings.getSavedGameToken())
    }

    // Shared by joinGame and loadGameInformation. On each emitted game the host flag is set, and
    // an inactive game clears all local game settings, so an ended game is not picked up again
    // from the saved token.
    private fun loadGame(token: String): Observable<Game> {
        return mysteriaSource.loadGame(token)
                .doOnNext { game ->
                    game.isHost = game.host == deviceManager.getDeviceId()

                    if (!game.active) {
                        gameSettings.clearGameSettings()
                    }
                }
                .doOnError { throwable ->
                    if (throwable.cause == NullPointerException()) {
                    }

                    // Any error from the load, whatever its cause, drops the saved token.
                    // doOnError does not consume the error, so the subscriber still receives it.
                    gameSettings.clearSavedGameToken()
                }
    }

    fun loadTheme(themeId: String, childThemeId: String): Observable<Theme> {
        return mysteriaSource.loadTheme(themeId, childThemeId)
    }

    // These listener properties are computed getters, so each access builds a new Observable bound
    // to the token saved at that moment. A stored reference keeps listening to the token that was
    // current when it was read.
    val takenCharactersListListener: Observable<DataSnapshot> get() {
        return mysteriaSource.getTakenCharacterListListener(gameSettings.getSavedGameToken())
    }

    fun getTakenCharacterListener(childId: String): Observable<DataSnapshot> {
        return mysteriaSource.getTakenCharacterListener(gameSettings.getSavedGameToken(), childId)
    }

    val playerRemovedListener: Observable<RxFirebaseChildEvent<DataSnapshot>> get() {
        return mysteriaSource.getPlayerRemovedListener(gameSettings.getSavedGameToken())
    }

    fun checkIfCharacterIsTaken(): Observable<DataSnapshot> {
        return mysteriaSource.checkIfCharacterIsTaken(gameSettings.getSavedGameToken())
    }

    fun selectCharacter(characterId: String, nickname: String): Observable<String> {
        // The nickname is stored only after the server emits, and noteNickname reads it back.
        return mysteriaSource.selectCharacter(gameSettings.getSavedGameToken(), characterId,
                deviceManager.getDeviceId(), nickname)
                .doOnNext { s -> gameSettings.saveNickname(nickname) }
    }

    fun loadClue(clueId: String): Observable<Clue> {
        return mysteriaSource.getClue(clueId)
    }

    fun loadClues(clueIds: List<String>): Observable<List<Clue>> {
        return mysteriaSource.loadClues(clueIds)
    }

    fun getRevealedClues(): Observable<DataSnapshot> {
        return mysteriaSource.getRevealedClues(gameSettings.getSavedGameToken())
    }

    fun revealClue(clueId: String): Observable<Boolean> {
        return mysteriaSource.revealClue(gameSettings.getSavedGameToken(), clueId)
    }

    fun getRevealedCluesListener(): Observable<DataSnapshot> {
        return mysteriaSource.getRevealedCluesListener(gameSettings.getSavedGameToken())
    }

    val revealedClueListener: Observable<RxFirebaseChildEvent<DataSnapshot>> get() {
        return mysteriaSource.getRevealedClueListener(gameSettings.getSavedGameToken())
    }

    val gameDetailsUpdateListener: Observable<RxFirebaseChildEvent<DataSnapshot>> get() {
        return mysteriaSource.getGameDetailsUpdateListener(gameSettings.getSavedGameToken())
    }

    // Sends exactly the same request as changeRound, so starting the game means switching it to
    // the given round id.
    fun startGame(roundId: String): Observable<String> {
        return mysteriaSource.changeRound(gameSettings.getSavedGameToken(), roundId)
    }

    fun changeRound(roundId: String): Observable<String> {
        return mysteriaSource.changeRound(gameSettings.getSavedGameToken(), roundId)
    }

    // Any error from the listener is turned into an empty completion, so subscribers get
    // onCompleted instead of onError and must subscribe again to keep listening.
    val roundChangeListener: Observable<DataSnapshot> get() {
        return mysteriaSource.getRoundChangeListener(gameSettings.getSavedGameToken())
                .onErrorResumeNext(Observable.empty())
    }

    fun getRoundInformation(roundId: String, characterId: String, themeParentId: String, themeChildId: String): Observable<RoundInformation> {
        return mysteriaSource.getRoundInformation(roundId, characterId, themeParentId, themeChildId)
    }

    fun getCharacterScript(roundId: String, characterId: String, themeParentId: String, themeChildId: String): Observable<List<CharacterScript>> {
        return mysteriaSource.getCharacterScript(roundId, characterId, themeParentId, themeChildId)
    }

    fun getIntroductionInformation(roundId: String, themeParentId: String, themeChildId: String): Observable<Introduction> {
        return mysteriaSource.getIntroductionInformation(roundId, themeParentId, themeChildId)
    }

    val gameStatusListener: Observable<DataSnapshot> get() {
        return mysteriaSource.getGameStatusListener(gameSettings.getSavedGameToken())
    }

    fun accuseCharacter(accusedCharacterId: String, characterId: String): Observable<String> {
        return mysteriaSource.accuseMurderer(gameSettings.getSavedGameToken(), accusedCharacterId, characterId)
    }

    fun getCharacterAccusation(characterId: String): Observable<String> {
        return mysteriaSource.getCharacterAccusation(gameSettings.getSavedGameToken(), characterId)
    }

    fun getTakenPlayers(): Observable<List<TakenPlayer>> {
        return mysteriaSource.getTakenPlayers(gameSettings.getSavedGameToken())
    }

    // Passes the caller's device id, so it can remove another player. Unlike leaveGame, it clears
    // no local data on success.
    fun removePlayer(characterId: String, deviceId: String): Single<String> {
        return mysteriaSource.leaveGame(gameSettings.getSavedGameToken(), characterId, deviceId)
    }

    // Clears local settings only after the server reports success. Notes are kept, while leaveGame
    // and deleteGame also remove them.
    fun cancelGame(): Single<String> {
        return mysteriaSource.cancelGame(gameSettings.getSavedGameToken())
                .doOnSuccess { s -> gameSettings.clearGameSettings() }
    }

    fun leaveGame(characterId: String): Single<String> {
        return mysteriaSource.leaveGame(gameSettings.getSavedGameToken(), characterId, deviceManager.getDeviceId())
                .doOnSuccess { s ->
                    noteRepository.removeAll()
                    gameSettings.clearGameSettings()
                }
    }

    fun deleteGame(): Single<String> {
        return mysteriaSource.deleteGame(gameSettings.getSavedGameToken())
                .doOnSuccess { s ->
                    noteRepository.removeAll()
                    gameSettings.clearGameSettings()
                }
    }

    fun saveGameToken(token: String) {
        gameSettings.saveGameToken(token)
    }

    // Cleanup that is only local and makes no remote call. It has the same effect as gameFinished
    // below: notes are removed and game settings cleared.
    fun gameCancelled() {
        noteRepository.removeAll()
        gameSettings.clearGameSettings()
    }

    fun gameFinished() {
        noteRepository.removeAll()
        gameSettings.clearGameSettings()
    }

    fun checkIfDeviceIdsMatch(deviceId: String): Boolean {
        return deviceId == deviceManager.getDeviceId()
    }

    // Flattens the response list into one item per product, maps each to MysteriaPurchaseDetails,
    // and toList gathers them back into a single list. The list is emitted only when the source
    // completes. A response with two products yields one list of two, and an empty response yields
    // an empty list.
    fun loadThemeInAppPurchaseDetails(vararg productIds: String): Observable<List<MysteriaPurchaseDetails>> {
        return inAppPurchasing.getSkUDetails(*productIds)
                .map { skuDetailsResponse -> skuDetailsResponse.list }
                .flatMapIterable { skuDetails -> skuDetails }
                .map { details -> MysteriaPurchaseDetails(details.productId, details.priceAmountMicros, details.purchaseType, details.price, details.priceCurrencyCode, details.title, details.description) }
                .toList()
    }

    // Uses the same flatten, map and collect pattern but keeps only product ids. Duplicate ids
    // stay in the list, and the list is emitted once the purchases source completes.
    val userPurchases: Observable<List<String>> get() {
        return inAppPurchasing.getPurchases()
                .map { response -> response.list }
                .flatMapIterable { responses -> responses }
                .map { response -> response.productId }
                .toList()
    }

    fun launchPurchaseFlow(): Observable<PurchaseResponse> {
        return inAppPurchasing.startPurchaseFlow()
    }

    // Always requests a one-time product purchase type, whatever the id refers to.
    fun purchaseTheme(skuProductId: String): Observable<Response> {
        return inAppPurchasing.buyProduct(skuProductId, PurchaseType.PRODUCT)
    }

    // Returns the nickname that selectCharacter stored. It is read fresh on every access.
    val noteNickname: String get() {
        return gameSettings.getSavedNickname()
    }

    fun addNote(note: Note) {
        // The creation time is stamped here on every add and overwrites any value the caller set.
        note.timestamp = System.currentTimeMillis()
        noteRepository.add(note)
    }

    fun editNote(note: Note) {
        // Only the update time is stamped, so the original creation timestamp is kept.
        note.updatedTimestamp = System.currentTimeMillis()
        noteRepository.update(note)
    }

    fun deleteNote(noteId: Long) {
        noteRepository.delete(noteId)
    }

    fun loadAllNotes(): List<Note> {
        // sorted() uses Note's own natural ordering and returns a new list, leaving the
        // repository's list unchanged.
        return noteRepository.getAll().sorted()
    }

    // The same id that every device-scoped call above sends, and the one checkIfDeviceIdsMatch
    // compares against.
    val deviceId: String get() {
        return deviceManager.getDeviceId()
    }

    // Tutorial state lives only in local settings and is independent of any game token.
    fun isTutorialCompleted(): Boolean {
        return gameSettings.tutorialIsCompleted()
    }

    fun completeTutorial() {
        gameSettings.setTutorialCompleted()
    }

}
