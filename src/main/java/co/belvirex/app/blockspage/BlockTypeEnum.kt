/*
 * Names the three kinds a blocks-page view item reports as its viewType.
 */
package co.belvirex.app.blockspage

enum class BlockTypeEnum {
    CUSTOM,
    EMPTY,
    UNKNOWN
}
