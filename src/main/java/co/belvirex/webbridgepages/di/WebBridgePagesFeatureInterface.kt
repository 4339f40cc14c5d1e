package co.belvirex.webbridgepages.di

/** The web-bridge pages feature (hybrid and phoenix pages), made by its [Provider] from the app's [Dependencies]. */
interface WebBridgePagesFeatureInterface {

    interface Provider {
        val entryPoint: EntryPointInterface

        interface EntryPointInterface
    }

    interface Dependencies
}
