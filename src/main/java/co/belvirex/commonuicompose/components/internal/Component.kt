/*
 * Internal contract for components that expose a Specifications value.
 */
package co.belvirex.commonuicompose.components.internal

internal interface Component {
    val specifications: Specifications
}
