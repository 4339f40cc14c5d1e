/*
 * Models the blocks page as loading, loaded with an immutable list of view items, or failed with a
 * string resource message.
 */
package co.belvirex.app.blockspage

import androidx.annotation.StringRes
import co.belvirex.app.R
import kotlinx.collections.immutable.ImmutableList

sealed class BlocksPageUIState {

    data object Loading : BlocksPageUIState()

    data class Success(
        val scrollableContent: ImmutableList<BlocksPageViewItem>
    ) : BlocksPageUIState()

    /**
     * Falls back to the generic error string when no resource is passed.
     */
    data class Error(@StringRes val message: Int = R.string.common_something_went_wrong_error) :
        BlocksPageUIState()
}
