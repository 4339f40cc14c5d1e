/*
 * Publishes messages announcing that a free gift was removed, as LiveData.
 */
package co.belvirex.app.utils.repositories.freegift

import androidx.lifecycle.LiveData

interface FreeGiftRepositoryInterface {
    val freeGiftRemovedMessageLiveData: LiveData<String>
}
