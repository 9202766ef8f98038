/*
 * Lets Dagger obtain the Room database. create stores the module and an Application provider, and
 * get resolves the application to build polo.db with all migrations from DBConstants.
 */
package com.velrivex.poloniex.cache.di

import android.app.Application
import androidx.room.Room
import com.velrivex.poloniex.cache.db.DBConstants
import com.velrivex.poloniex.cache.db.PoloDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CacheModule_ProvidesPoloDatabaseFactory(
    private val module: CacheModule,
    private val applicationProvider: Provider<Application>
) : Factory<PoloDatabase> {
    override fun `get`(): PoloDatabase = provideInstance(module, applicationProvider)

    companion object {
        @JvmStatic
        fun create(module: CacheModule, applicationProvider: Provider<Application>):
            CacheModule_ProvidesPoloDatabaseFactory = CacheModule_ProvidesPoloDatabaseFactory(module,
            applicationProvider)

        @JvmStatic
        fun provideInstance(module: CacheModule, applicationProvider: Provider<Application>):
            PoloDatabase = providesPoloDatabase(module, applicationProvider.get())

        // Repeats the module's builder chain rather than calling it, so the file name and
        // migration list must be changed in both places. build() returns a database object, so the
        // null check passes.
        @JvmStatic
        fun providesPoloDatabase(instance: CacheModule, application: Application):
            PoloDatabase = Preconditions.checkNotNull(
            Room.databaseBuilder(application, PoloDatabase::class.java, "polo.db")
                .addMigrations(*DBConstants.DBMigration.ALL_MIGRATIONS)
                .build(),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
