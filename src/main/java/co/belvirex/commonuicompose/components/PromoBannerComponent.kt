/*
 * Bundles a component's Specifications with its required text and optional background and text
 * colors.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.ui.graphics.Color
import co.belvirex.commonuicompose.components.internal.Component
import co.belvirex.commonuicompose.components.internal.Specifications

/**
 * Omitted colors default to null.
 */
internal data class PromoBannerComponent(
    override val specifications: Specifications,
    val backgroundColor: Color? = null,
    val text: String,
    val textColor: Color? = null
): Component
