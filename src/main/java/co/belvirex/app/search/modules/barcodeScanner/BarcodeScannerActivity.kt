package co.belvirex.app.search.modules.barcodeScanner

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.TakePicturePreview
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * Scans a product's barcode: takes a picture with the camera app and reads the barcode in it.
 * Answers RESULT_OK with the code in the extra "scannedCode", or RESULT_CANCELED when none was read.
 */
class BarcodeScannerActivity : AppCompatActivity() {

    private val takePicture = registerForActivityResult(TakePicturePreview()) { bitmap ->
        val code = bitmap?.let(::decode)
        if (code != null) setResult(RESULT_OK, Intent().putExtra(SCANNED_CODE, code)) else setResult(RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) takePicture.launch(null)
    }

    private fun decode(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        return runCatching { MultiFormatReader().decode(image).text }.getOrNull()
    }

    private companion object {
        const val SCANNED_CODE = "scannedCode"
    }
}
