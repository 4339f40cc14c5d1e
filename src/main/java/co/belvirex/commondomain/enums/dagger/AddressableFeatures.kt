package co.belvirex.commondomain.enums.dagger

/** The app's features that are loaded by name: each names the object that provides it. */
enum class AddressableFeatures(val dynamicFeaturePath: String) {
    ACCOUNT_FEATURE("co.belvirex.app.account.modules.AccountFeatureImpl\$Provider")
}
