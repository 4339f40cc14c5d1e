/*
 * Tags a nullable handle as a product or collection, for exhaustive when checks.
 */
package co.belvirex.commondomain.sealeds

sealed class AdditionalDomain(open val handle: String?) {
    data class Product(override val handle: String?) : AdditionalDomain(handle)
    data class Collection(override val handle: String?) : AdditionalDomain(handle)
}
