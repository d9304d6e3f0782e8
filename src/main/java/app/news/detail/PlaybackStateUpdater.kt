/*
 * Restyles the news detail title bar for the current playback state when run, for example posted
 * to the UI thread. The share button icon, the title background color, the text color and the
 * label all follow the given flags.
 */
package app.news.detail

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.cylanix.b2c.android.App
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity

class PlaybackStateUpdater(
    private val activity: NewsDetailActivity,
    private val playing: Boolean,
    private val backgroundColor: Int,
    private val restricted: Boolean
) : Runnable {
    override fun run() {
        activity.mBinding.shareButton.setImageResource(if (playing) R.drawable.ic_stop else R.drawable.ic_play)
        // The cast requires the title background to be a GradientDrawable; otherwise run throws.
        val bg = activity.mBinding.titleView.background as GradientDrawable
        bg.setColor(backgroundColor)
        // White text is used when restricted, playing or in night mode, and gray_85 otherwise.
        activity.mBinding.titleView.setTextColor(
            ContextCompat.getColor(
                activity,
                if (restricted || playing || (App.getInstance().isNightMode())) R.color.white else R.color.gray_85
            )
        )
        activity.mBinding.titleView.setText(if (playing) R.string.label_in_playback else R.string.label_listen_launch)
    }
}
