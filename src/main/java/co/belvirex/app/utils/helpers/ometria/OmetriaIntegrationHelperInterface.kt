package co.belvirex.app.utils.helpers.ometria

import com.android.ometriasdk.core.Ometria

interface OmetriaIntegrationHelperInterface {
    /** The Ometria SDK, or null when Ometria is off or has no API key. */
    val instance: Ometria?
}
