/*
 * Gson model holding one enabled flag, false when unset.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose

data class PDPGalleryFilter (
  @Expose
  val enabled: Boolean = false,
)
