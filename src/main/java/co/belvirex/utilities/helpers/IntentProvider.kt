package co.belvirex.utilities.helpers

import android.content.Intent
import android.net.Uri

object IntentProvider {

    /** An intent for the activity [className], which is relative to [packageName] when it starts with a dot. */
    fun getIntentFor(packageName: String, className: String): Intent =
        Intent().setClassName(packageName, if (className.startsWith(".")) packageName + className else className)

    fun newIntentFromIntentScheme(url: String): Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)

    fun newViewIntent(url: String?): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
