/*
 * Checks that UrlFieldSubstitutionUseCase fills {{email}} from the user repository. It also
 * replaces each {{#sha256}} section with the lowercase hex SHA-256 of its content.
 */
package co.belvirex.commondomain

import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.usecases.UrlFieldSubstitutionUseCase

import java.lang.reflect.Proxy

import org.junit.Assert.assertEquals
import org.junit.Test

class UrlFieldSubstitutionUseCaseTest {

    /**
     * A dynamic proxy answers getUserEmail with the given email and every other method with null.
     */
    private fun useCase(email: String?) = UrlFieldSubstitutionUseCase(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepositoryInterface::class.java)) { _, method, _ ->
            if (method.name == "getUserEmail") email else null
        } as UserRepositoryInterface
    )

    @Test
    fun emailAndHashedParts() {
        assertEquals(
            "https://x.test/?e=a@b.co&h=" + sha("a@b.co"),
            useCase("a@b.co").invoke("https://x.test/?e={{email}}&h={{#sha256}}{{email}}{{/sha256}}")
        )
    }

    @Test
    fun unclosedHashTakesTheRestAndNoUserGivesEmpty() {
        // With no closing tag, the hash covers "abc" through the end of the text.
        assertEquals("p=" + sha("abc"), useCase(null).invoke("p={{#sha256}}abc"))
        assertEquals("e=", useCase(null).invoke("e={{email}}"))
    }

    private fun sha(text: String) = java.security.MessageDigest.getInstance("SHA-256")
        .digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
