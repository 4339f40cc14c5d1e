/*
 * Splits on single spaces, so "Ada Lovelace King" gives firstName "Ada" and lastName "Lovelace
 * King", and "Ada" gives a null lastName.
 */
package co.belvirex.commondomain.models

class FullName(val name: String) {

    private val names = name.split(" ").map { it.trim() }

    val hasLastName = names.count() > 1
    val firstName = names.firstOrNull()
    val lastName = if (hasLastName) {
        names.subList(1, names.count()).joinToString(" ")
    } else null

}
