/*
 * An empty module that contributes no bindings to any component that includes it.
 */
package co.belvirex.app.di.app

import dagger.Module

@Module
interface ViewModule
