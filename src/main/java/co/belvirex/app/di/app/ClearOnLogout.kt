package co.belvirex.app.di.app

import javax.inject.Qualifier

/** Marks the data stores that are emptied when the user logs out. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ClearOnLogout
