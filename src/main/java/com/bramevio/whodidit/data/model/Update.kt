/*
 * Update-check result that Gson can fill, with SerializedName mapping snake_case keys onto fields;
 * every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
package com.bramevio.whodidit.data.model

import com.google.gson.annotations.SerializedName

data class Update (

    val success : Boolean = true,
    val forced: Boolean = false,
    @SerializedName("update_available") val updateAvailable: Boolean = false,
    @SerializedName("latest_version") val latestVersion: String = "",
    @SerializedName("remind_after_seconds") val remindAfterSeconds: Long = 0,
    @SerializedName("update_link") val updateLink : String = "",
    val notes : String = ""

)
