/*
 * Multi-block tab formats; FIXED is the only constant declared.
 */
package co.belvirex.commondomain.themeoptions.enums

enum class MultiBlockTabFormat {
    FIXED
}
