package co.belvirex.app.blockspage.di

/** The blocks pages feature, made by its [Provider] from the app's [Dependencies]. */
interface BlocksPageFeatureInterface {

    interface Provider {
        val entryPoint: EntryPointInterface

        interface EntryPointInterface
    }

    interface Dependencies
}
