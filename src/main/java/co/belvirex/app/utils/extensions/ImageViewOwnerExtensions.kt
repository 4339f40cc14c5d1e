package co.belvirex.app.utils.extensions

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/** Loads the image at [url] into this view with the Glide of the fragment that owns it. */
fun ImageView.setUrlWithOwner(owner: Fragment, url: String?) = setUrlWithOwner(Glide.with(owner), url)

/** Loads the image at [url] into this view with the Glide of [owner]'s context. */
fun ImageView.setUrlWithOwner(owner: Context, url: String?) = setUrlWithOwner(Glide.with(owner), url)
