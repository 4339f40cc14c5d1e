/*
 * Three auto-select variant settings: PDP open, gallery change and none.
 */
package co.belvirex.commondomain.themeoptions

enum class AutoSelectVariantType {
    PDP_OPEN,
    GALLERY_CHANGE,
    NONE
}
