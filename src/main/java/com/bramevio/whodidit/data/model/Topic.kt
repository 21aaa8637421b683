package com.bramevio.whodidit.data.model

/**
 * Topic keys with string values; both theme entries' values begin with an underscore.
 */
enum class Topic(val value: String) {

    NOT_PLAYED("not_played"),

    HOST("host"),

    PLAYER("player"),

    FINISHED("finished"),

    NOT_FINISHED("not_finished"),

    /* Theme topics */

    THEME_HOST("_host"),
    THEME_PLAYER("_player");
}
