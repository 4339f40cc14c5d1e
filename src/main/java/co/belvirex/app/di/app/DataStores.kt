package co.belvirex.app.di.app

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.pendingDiscountsDataStore by preferencesDataStore(name = DataStoreModule.pendingDiscountsName)
private val Context.nostoSessionDataStore by preferencesDataStore(name = DataStoreModule.nostoSessionDataStoreName)

fun getPendingDiscountsDataStore(context: Context): DataStore<Preferences> = context.pendingDiscountsDataStore

fun getNostoSessionDataStore(context: Context): DataStore<Preferences> = context.nostoSessionDataStore
