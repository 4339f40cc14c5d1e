/*
 * Flattens each key's value list into separate key–value entries, so one key can repeat; empty
 * lists add nothing.
 */
package co.belvirex.commondomain.utils

//TODO test performance
data class RetrofitQueryMapMultiValues(val multiValuesMap: Map<String, List<String>>) : AbstractMap<String, String>() {
    override val entries: Set<Map.Entry<String, String>>
        get() = multiValuesMap.entries.map { entry ->
            entry.value.map { java.util.AbstractMap.SimpleEntry(entry.key, it) }
        }.flatten().toSet()
}
