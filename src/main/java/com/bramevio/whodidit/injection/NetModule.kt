/*
 * Builds the HTTP stack for the version-check service: one OkHttpClient with a logging
 * interceptor, and a Retrofit instance that parses JSON with Gson and returns RxJava 1
 * Observables.
 */
package com.bramevio.whodidit.injection

import com.google.gson.Gson
import com.bramevio.whodidit.data.remote.ZetaUpdateService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetModule {

    @Provides @Singleton
    fun provideHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor();
        // BODY level logs headers plus full request and response bodies, including each request's
        // query string.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        return OkHttpClient.Builder().addInterceptor(logging).build()
    }

    @Provides @Singleton
    fun providesZetaUpdateService(okHttpClient: OkHttpClient): ZetaUpdateService {
        return Retrofit.Builder()
                .baseUrl(System.getProperty("whodidit.updateUrl", "https://www.update-server.example"))
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(ZetaUpdateService::class.java)
    }

}
