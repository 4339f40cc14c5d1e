/*
 * Checks that FeatureFlagRepository reads its flags from the shared static
 * BelvirexConfiguration.app, which reset() clears after each test.
 */
package co.belvirex.commondomain

import co.belvirex.commondomain.app.Access
import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.global.BelvirexConfiguration

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FeatureFlagRepositoryTest {

    @After
    fun reset() {
        BelvirexConfiguration.app = null
    }

    @Test
    fun cartV2IsOnWithAnyOfItsPhases() {
        assertFalse(FeatureFlagRepository.isCartV2Enabled)
        // Only the phase 2 switch is set, yet isCartV2Enabled turns true while the Embrace flag
        // stays off.
        BelvirexConfiguration.app = App(access = Access(isCartV2APIPhase2Enabled = true))
        assertTrue(FeatureFlagRepository.isCartV2Enabled)
        assertFalse(FeatureFlagRepository.isEmbraceEnabled)
    }
}
