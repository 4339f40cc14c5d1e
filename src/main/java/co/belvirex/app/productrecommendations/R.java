package co.belvirex.app.productrecommendations;

/** No resources in this module. */
public final class R {
    private R() {}
}
