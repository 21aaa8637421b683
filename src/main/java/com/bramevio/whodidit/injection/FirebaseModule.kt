/*
 * Supplies the Firebase singletons and wires them into MysteriaFirebaseSource, which serves as the
 * app's MysteriaSource.
 */
package com.bramevio.whodidit.injection

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.bramevio.whodidit.data.remote.MysteriaFirebaseSource
import com.bramevio.whodidit.data.remote.MysteriaSource

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class FirebaseModule {

    @Provides @Singleton
    fun provideFirebaseAuth(): FirebaseAuth {
        return FirebaseAuth.getInstance()
    }

    @Provides @Singleton
    fun provideFirebaseDatabaseReference(): DatabaseReference {
        // Persistence must be configured before the database instance is used for anything else,
        // or FirebaseDatabase throws; @Singleton keeps this to a single call. With it off, data is
        // not cached on disk.
        FirebaseDatabase.getInstance().setPersistenceEnabled(false)
        return FirebaseDatabase.getInstance().getReference()
    }

    @Provides @Singleton
    fun provideFirebaseSource(firebaseAuth: FirebaseAuth, databaseReference: DatabaseReference): MysteriaSource {
        return MysteriaFirebaseSource(firebaseAuth, databaseReference)
    }

}
