/*
 * Fills template tokens in a URL: every {{email}} becomes the repository's user email, then each
 * {{#sha256}}…{{/sha256}} block is replaced by the asSHA256 result of its content. Email runs
 * first so a block like {{#sha256}}{{email}}{{/sha256}} hashes the real address.
 */
package co.belvirex.commondomain.usecases

import co.belvirex.commonandroid.extensions.strings.asSHA256
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import javax.inject.Inject

class UrlFieldSubstitutionUseCase @Inject constructor(
    private val userRepository: UserRepositoryInterface
) {

    fun invoke(url: String): String {
        return substituteSHA256(substituteEmail(url))
    }

    private fun substituteEmail(text: String): String {
        // Matching is case-sensitive, and every occurrence is replaced.
        return text.replace("{{email}}", getUserEmail(), false)
    }

    private fun substituteSHA256(text: String): String {
        val sb = StringBuilder()
        var currentIndex = 0
        while (currentIndex < text.length) {
            val startIndex = text.indexOf("{{#sha256}}", currentIndex)
            if (startIndex == -1) {
                sb.append(text.substring(currentIndex))
                currentIndex = text.length
                continue
            }

            // Copies the literal text between the previous block and this start token unchanged.
            if (startIndex > currentIndex) {
                sb.append(text.substring(currentIndex, startIndex))
            }

            // Skips the 11-character start token; the end token is also 11 characters, so endIndex
            // + 11 resumes just after it.
            val contentStartIndex = startIndex + 11
            val endIndex = text.indexOf("{{/sha256}}", contentStartIndex)
            if (endIndex != -1) {
                val content = text.substring(contentStartIndex, endIndex)
                sb.append(content.asSHA256())
                currentIndex = endIndex + 11
            } else {
                // If there's no end token, hash the rest of the string
                sb.append(text.substring(contentStartIndex).asSHA256())
                currentIndex = text.length
            }
        }
        return sb.toString()
    }

    /**
     * A null email becomes empty, so {{email}} is removed rather than left in place.
     */
    private fun getUserEmail() = userRepository.userEmail.orEmpty()

    private companion object {
        const val emailToken = "{{email}}"
        const val hashStartToken = "{{#sha256}}"
        const val hashEndToken = "{{/sha256}}"
    }
}
