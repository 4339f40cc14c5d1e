/*
 * Plays a muted, looping video for a dashboard video block and makes the item clickable toward the
 * block's destination. onBlockChange sets the aspect ratio, points the VideoView at a cache proxy
 * URL when one is available, and installs a prepared listener that seeks and then starts playback.
 * pause returns the current position plus a frame grabbed at that position. resume takes that
 * pair, shows the frame as a placeholder and makes the next prepare seek back to the position. The
 * placeholder stays up until the player reports that video rendering has started.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardVideoBinding
import co.belvirex.app.dashboard.utils.helpers.VideoCacheHelper
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlockDestination
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.datamodel.models.analytics.BlockAnalytics
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

class DashboardVideoViewHolder(
    val itemsClickListener: ItemsClickListener,
    parent: ViewGroup
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_video), ViewHolderImpression {

    private val binding = ItemDashboardVideoBinding.bind(itemView)

    override fun onBlockChange(block: DashboardBlock) {
        if(block !is DashboardBlock.VideoBlock)
            return

        itemView.apply {
            setupVideo(block, context)
            setupContentDescription(block)
            setupClick(
                itemsClickListener = itemsClickListener,
                collectionViewSource = CollectionViewSource.dashboard_video_block,
                productViewSource = ProductViewSource.dashboard_video_block,
                block.createEventAnalytics(),
                destination = block.destination,
            )
        }
    }

    /**
     * The same payload feeds both the click event and the impression event. index is the adapter
     * position at the moment this is called, and a missing video source becomes an empty string.
     */
    private fun DashboardBlock.VideoBlock.createEventAnalytics() = BlockAnalytics(
        type = name,
        destination = destinationSource,
        index = adapterPosition.toString(),
        multiblockName = multiblockName,
        videoSource = videoSource.orEmpty()
    )

    private fun setupVideo(
        block: DashboardBlock.VideoBlock,
        context: Context
    ) {
        // Set the aspect ratio from the block's multiplier
        binding.videoView.setMultiplier(block.multiplier)

        val src = block.videoSource ?: return
        // If the proxy throws IllegalStateException, the raw source URL is played directly
        // instead.
        val proxyUrl = try {
            VideoCacheHelper.getProxy(context).getProxyUrl(src)
        } catch (e: IllegalStateException) {
            src
        }
        binding.videoView.apply {
            setVideoPath(proxyUrl)
            setOnPreparedListener { mediaPlayer -> setupVideoView(mediaPlayer) }
            // Returning true marks the error as handled, so VideoView shows no default error
            // dialog and only the log entry remains.
            setOnErrorListener { _, _, _ ->
                with(LogHelper) {
                    logError(this@DashboardVideoViewHolder.TAG, "Video Error playing $src")
                }
                true
            }
        }
    }

    private fun setupContentDescription(block: DashboardBlock.VideoBlock) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            itemView.isScreenReaderFocusable = true
        }
        // Only a collection destination puts its title into the text, through format; the other
        // cases use fixed strings.
        itemView.contentDescription = when (val dest = block.destination) {
            is DashboardBlockDestination.Collection -> ResourceRepository.getString(
                R.string.destination_collection_content_description
            ).format(dest.collection.title)
            is DashboardBlockDestination.Product -> ResourceRepository.getString(R.string.destination_product_content_description)
            is DashboardBlockDestination.Webpage -> ResourceRepository.getString(R.string.destination_webpage_content_description)
            else -> ResourceRepository.getString(R.string.destination_none_content_description)
        }
    }

    /**
     * Replacing the prepared listener only makes the next prepare seek to ms instead of 0. It does
     * not itself restart playback.
     */
    fun resume(positionWithFrame: Pair<Int, Bitmap?>) {
        val (ms, bitmap) = positionWithFrame
        itemView.apply {
            bitmap?.let { binding.videoPlaceholder.setImageBitmap(it) }
            binding.videoView.setOnPreparedListener { mediaPlayer ->
                setupVideoView(mediaPlayer, ms)
            }
        }
    }

    /**
     * Playback is started from the seek-complete listener, so the video only plays once the seek
     * to ms has finished.
     */
    private fun setupVideoView(mediaPlayer: MediaPlayer, ms: Int = 0) {
        mediaPlayer.setVolume(0f, 0f)

        // The placeholder is shown again on each prepare so it covers the surface until the first
        // video frame is rendered.
        binding.videoPlaceholder.visible()

        mediaPlayer.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                binding.videoPlaceholder.gone()
                true
            } else {
                false
            }
        }
        mediaPlayer.setOnSeekCompleteListener {
            binding.videoView.start()
        }
        mediaPlayer.isLooping = true
        binding.videoView.seekTo(ms)
    }

    /**
     * The prepared listener is cleared first so a prepare that finishes later does not start
     * playback again. ms stays 0 if reading the player state throws IllegalStateException.
     */
    fun pause(): Pair<Int, Bitmap?> {
        itemView.apply {
            var ms = 0
            binding.videoView.setOnPreparedListener(null)
            try {
                if (binding.videoView.isPlaying) {
                    binding.videoView.pause()
                }
                ms = binding.videoView.currentPosition
            } catch (e: IllegalStateException) {
            }
            return Pair(ms, getFrame(ms, context))
        }
    }

    /**
     * A separate MediaMetadataRetriever decodes the frame from the same proxied or raw URL. Any
     * failure yields null, and the retriever is released in every case.
     */
    private fun getFrame(ms: Int, context: Context): Bitmap? {
        val src = (getBlock() as? DashboardBlock.VideoBlock)?.videoSource ?: return null
        val srcUrl = try {
            VideoCacheHelper.getProxy(context).getProxyUrl(src)
        } catch (e: IllegalStateException) {
            src
        }

        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        val bitmap: Bitmap? = try {
            mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(context, Uri.parse(srcUrl))
            // getFrameAtTime expects microseconds, so 2500 ms is passed as 2500000.
            mediaMetadataRetriever
                .getFrameAtTime((ms * 1000).toLong()) // unit in microsecond
        } catch (ex: Exception) {
            null
        } finally {
            try {
                mediaMetadataRetriever?.release()
            } catch (ex: Exception) {
            }
        }
        return bitmap
    }

    /**
     * Nothing is logged when the bound block is not a VideoBlock.
     */
    override fun logImpression() {
        val block = getBlock() as? DashboardBlock.VideoBlock ?: return
        logViewEvent(
            destination = block.destination,
            blockAnalytics = block.createEventAnalytics()
        )
    }

}
