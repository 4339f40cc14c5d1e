/*
 * Lays out a countdown as an optional centred title above a row that holds one column per
 * ClockSegment, in list order. Each column shows the segment's value over its label. All the text
 * shares one colour, which is the given colour or else the palette's primary text colour. The
 * block fills the width inside large padding.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign

import co.belvirex.commondomain.pokos.ClockSegment
import co.belvirex.commonuicompose.theme.BelvirexTheme

import kotlinx.collections.immutable.ImmutableList

/**
 * Title above one column per clock segment (two-digit value over its label).
 */
@Composable
fun CountdownTimer(
    title: String?,
    items: ImmutableList<ClockSegment>,
    textColor: Color?,
    modifier: Modifier = Modifier,
) {
    val color = textColor ?: BelvirexTheme.colorPalette.textColors.primaryText
    Column(
        modifier = modifier.fillMaxWidth().padding(BelvirexTheme.spacing.grid.large),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small),
    ) {
        // A null, empty or whitespace-only title draws no heading, so the row moves to the top.
        if (!title.isNullOrBlank()) {
            Text(text = title, color = color, style = BelvirexTheme.typography.heading4, textAlign = TextAlign.Center)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.large)) {
            items.forEach { segment ->
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // padStart pads only below two characters, so 5 shows as "05", 12 as "12" and
                    // 120 stays "120". The value text carries the segment's testTag, so tests can
                    // find each segment's number.
                    Text(
                        text = segment.value.toString().padStart(2, '0'),
                        color = color,
                        style = BelvirexTheme.typography.heading4,
                        modifier = Modifier.testTag(segment.testTag),
                    )
                    Text(text = segment.label, color = color, style = BelvirexTheme.typography.supportingText)
                }
            }
        }
    }
}
