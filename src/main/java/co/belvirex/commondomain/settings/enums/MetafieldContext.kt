/*
 * Three metafield contexts: custom block, MSRP overstock and data opt-out.
 */
package co.belvirex.commondomain.settings.enums

enum class MetafieldContext {
    CustomBlock,
    MSRPOverstock,
    DataOptOut
}
