package co.belvirex.app.account.modules

import co.belvirex.app.BelvirexBaseApplication

/** The account feature's graph; the application's account feature builds it when first read. */
internal fun internalGraph(): AccountInternalGraphComponent {
    BelvirexBaseApplication.instance.accountFeature
    return internalGraphComponent
}
