package co.belvirex.commonandroid.extensions.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** A LiveData of [transform] over the latest values of this and [other], recomputed when either changes. */
fun <A, B, R> LiveData<A>.transformWith(other: LiveData<B>, transform: (A?, B?) -> R): LiveData<R> =
    MediatorLiveData<R>().apply {
        addSource(this@transformWith) { value = transform(it, other.value) }
        addSource(other) { value = transform(this@transformWith.value, it) }
    }
