/*
 * One log tag used by the multiplatform clients and services.
 */
package co.belvirex.multiplatform.utils

const val TAG = "BelvirexMultiplatform"
