/*
 * Serves WebView file chooser requests. It keeps the page's callback, prepares a temporary photo
 * for a camera option, launches a chooser and returns the picked URIs, the camera photo or null.
 * filePathCallback and cameraPhotoUri are shared with the result callback and cleared after each
 * result.
 */
package co.belvirex.commonui.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import co.belvirex.commondomain.interfaces.WebChromeClientListener

import java.io.File

/**
 * Lets web pages pick files: opens the chooser of the page's accepted types, with the camera as
 * an extra choice (photo saved through the app's FileProvider `<packageId>.provider`), and returns
 * the result to the page. Register it before the fragment (or activity) is created (e.g. in onAttach).
 */
class WebChromeClientHelper(
    private val packageId: String,
    private val activity: FragmentActivity,
    resultCaller: ActivityResultCaller,
) : WebChromeClientListener {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var cameraPhotoUri: Uri? = null

    private val fileChooserLauncher =
        resultCaller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uris = if (result.resultCode == Activity.RESULT_OK) {
                // When parseResult finds nothing in the result, the prepared camera photo URI is
                // returned instead.
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
                    ?: cameraPhotoUri?.let { arrayOf(it) }
            } else {
                null
            }
            // A cancelled result passes null, telling the page nothing was chosen; the callback is
            // then dropped so it is answered only once.
            filePathCallback?.onReceiveValue(uris)
            filePathCallback = null
            cameraPhotoUri = null
        }

    override fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
    ): Boolean {
        // Returning false without a chooser intent leaves the request to WebView's default
        // handling.
        val chooserIntent = fileChooserParams?.createIntent() ?: return false
        // A callback still pending from an earlier request is answered with null before being
        // replaced.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        // If the temp file or its provider URI cannot be made, the camera option is left out and
        // only the page's chooser is shown.
        cameraPhotoUri = runCatching {
            val photo = File.createTempFile("web_upload_", ".jpg", activity.cacheDir)
            FileProvider.getUriForFile(activity, "$packageId.provider", photo)
        }.getOrNull()
        val cameraIntents = listOfNotNull(cameraPhotoUri?.let { uri ->
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        })
        val intent = Intent.createChooser(chooserIntent, null)
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toTypedArray())
        fileChooserLauncher.launch(intent)
        return true
    }
}
