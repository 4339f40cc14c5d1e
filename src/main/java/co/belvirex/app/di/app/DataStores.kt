/*
 * Declares two preference stores on Context, each named by a constant from DataStoreModule, and
 * exposes them through top-level functions because the extension properties are private to this
 * file.
 */
package co.belvirex.app.di.app

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate builds the store on first access and returns that same instance afterward.
 */
private val Context.pendingDiscountsStore by preferencesDataStore(name = DataStoreModule.pendingDiscountsName)
private val Context.nostoSessionStore by preferencesDataStore(name = DataStoreModule.nostoSessionDataStoreName)

fun getPendingDiscountsDataStore(context: Context): DataStore<Preferences> = context.pendingDiscountsStore

fun getNostoSessionDataStore(context: Context): DataStore<Preferences> = context.nostoSessionStore
