/*
 * Requests the version-check endpoint and emits the Gson-parsed Update; Retrofit appends the two
 * @Query values to the fixed query string.
 */
package com.bramevio.whodidit.data.remote

import com.bramevio.whodidit.data.model.Update

import retrofit2.http.GET
import retrofit2.http.Query

import rx.Observable

interface ZetaUpdateService {

    @GET("/apps/checkVersion.php?appName=mysteria&appVersion&devicePlatform=android&secret=YOUR_SECRET&deviceVersion")
    fun getApplicationVersion(@Query("appVersion") appVersion: String, @Query("deviceVersion") deviceVersion: String):
            Observable<Update>

}
