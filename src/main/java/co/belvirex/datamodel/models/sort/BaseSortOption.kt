/*
 * Parcelable base for sort options; subclasses may override sortName.
 */
package co.belvirex.datamodel.models.sort

import android.os.Parcelable

abstract class BaseSortOption(open val sortName: String) : Parcelable
