/*
 * Feeds a RecyclerView with screenshot thumbnails, optionally preceded by one ad header row. The
 * header exists only when AdsUtils allows ads and the KGSManager GDT status is on at construction,
 * and then every image index is the adapter position minus one. The first header bind goes through
 * bindAd, which clears needsAdReload so later header binds use bindAdPreload instead.
 * bindAdPreload is further limited by canPreloadAd, which updateImagePaths sets again. Image binds
 * load the thumbnail, show a label on very tall images and pass taps to the ItemClickListener, but
 * only after checking that the file still exists.
 */
package com.belnofen.click.ido.screenshot.adapter

import android.content.Context
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.ttfeed.PreloadExpress_API_TT
import com.dotools.umlibrary.UMPostUtils
import com.dtbus.ggs.KGSManager
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.util.BitmapSaver
import com.belnofen.click.ido.screenshot.util.ImageLoader
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import com.belnofen.click.ido.screenshot.util.TTAdvUtil
import common.util.ads.AdsUtils

/**
 * The constructor list is copied into the adapter's own list, so later changes to the caller's
 * list are not seen until updateImagePaths is called.
 */
class ImageListAdapter(
    private val context: Context,
    imgPaths: ArrayList<String>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    // 数据源
    private val imgPaths =
        ArrayList<String>()

    // 存在广告
    private val hasHeader: Boolean
    /**
     * Stays null until setListener is called, and taps are ignored while it is null.
     */
    private var listener: ItemClickListener? = null
    /**
     * Lets bindAdPreload run once: it is cleared on the first preload attempt and set again by
     * updateImagePaths when a non-empty list is replaced.
     */
    private var canPreloadAd = true
    /**
     * True only until the first header bind; after bindAd clears it, every later header bind goes
     * through bindAdPreload.
     */
    private var needsAdReload = true

    init {
        this.imgPaths.addAll(imgPaths)
        // Computed once, so the header row is neither added nor removed later, even though the ad
        // methods check canShowAds again at bind time.
        hasHeader =
            AdsUtils.canShowAds(
                context
            ) && KGSManager.getKGStatus(KGSManager.GDT, context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are the ItemType ordinals, so 0 is the ad header and 1 is an image.
        return if (viewType == ItemType.ITEM_TYPE_HEAD.ordinal) {
            val headView = LayoutInflater.from(context).inflate(R.layout.widget_list_tt_item, parent, false)
            AdViewHolder(headView)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.widget_list_img_item, parent, false)
            ImageViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AdViewHolder) {
            if (needsAdReload) {
                holder.bindAd()
            } else {
                holder.bindAdPreload()
            }
        } else {
            holder as ImageViewHolder
            // Turns the adapter position into an index into imgPaths: with a header, position 3
            // reads imgPaths[2]; without one, the index is the position itself.
            var position = position
            if (hasHeader) {
                position--
            }
            ImageLoader.getRequestManager(context.applicationContext)
                .load(imgPaths[position])
                .placeholder(R.drawable.image_bg_placeholder)
                .error(R.drawable.image_bg_error)
                .fallback(R.drawable.image_bg_error)
                .into(
                    holder.imageView)
            val size: Size = BitmapSaver.getImageSize(imgPaths[position])!!
            // 高度超过宽度三倍时标记为长图
            if (size.height > size.width * 3) {
                // Example: an image 1080 wide shows the label only when its height is over 3240,
                // so exactly 3240 stays unlabeled.
                holder.textView.visibility = View.VISIBLE
            } else {
                // Holders are recycled, so the label must be hidden here, or a holder reused from
                // a long image would keep showing it.
                holder.textView.visibility = View.GONE
            }
            // The tag holds the index after the header shift, not the adapter position.
            holder.itemView.setTag(R.id.position, position)
            // A val copy is captured for the click lambda, so the listener receives the imgPaths
            // index and not the adapter position.
            val finalPosition = position
            holder.imageView.setOnClickListener(View.OnClickListener { v ->
                if (!ScreenshotFileUtils
                        .fileExists(
                            imgPaths[finalPosition]
                        )
                ) {
                    // The file may have been deleted since the list was built; the toast is shown
                    // and the listener is not called.
                    Toast.makeText(
                        context.applicationContext,
                        "图片已不存在",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@OnClickListener
                }
                if (listener != null) {
                    listener!!.onItemClick(v, finalPosition)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // Example: 5 paths with a header give 6 rows.
        return if (hasHeader) imgPaths.size + 1 else imgPaths.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only row 0, and only when the header exists, is the ad row.
        return if (position == 0 && hasHeader) {
            ItemType.ITEM_TYPE_HEAD.ordinal
        } else {
            ItemType.ITEM_TYPE_IMG.ordinal
        }
    }

    /**
     * An inner class, so it can read and clear the adapter's ad flags and use its context.
     */
    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: RelativeLayout
        val adContainer: FrameLayout
        private val adImage : ImageView

        /**
         * Shows a placeholder, then displays an ad into container. On error it reports
         * "code:message" through UMPostUtils, hides the ad area and starts a new load. On show it
         * also starts a new load.
         */
        fun bindAd() {
            // Cleared before any check, so even when ads are refused here, later binds take the
            // preload path.
            needsAdReload = false

            if (hasHeader) {
                // Checked again at bind time because the permission may have changed since
                // hasHeader was computed; when it is false the inflated layout is left untouched.
                if(AdsUtils.canShowAds(context.applicationContext)){
                    ImageLoader.getRequestManager(context)
                        .load(R.drawable.load_default_big)
                        .into(adImage)
                    adContainer.visibility = View.VISIBLE
                    TTAdvUtil.showExpressListImgAdapterTT(
                        container,
                        object : PreloadExpress_API_TT.TTExpressInteractionListener {
                            override fun onError(errorNum: Int, errorStr: String?) {
                                val params: MutableMap<String, String> =
                                    java.util.HashMap()
                                params["error"] = "$errorNum:$errorStr"
                                UMPostUtils.onEventMap(
                                    context.applicationContext,
                                    "jrtt_video_ad_pullfailed",
                                    params
                                )
                                Log.e(
                                    "LISTAdapter",
                                    """
    $errorNum---$errorStr
    """.trimIndent()
                                )
                                // A new load is started after a failed show, so that a later
                                // attempt has an ad to use.
                                TTAdvUtil.loadExpressListImgAdapterTT(context.applicationContext)
                                adContainer.visibility = View.GONE
                            }

                            override fun onObClicked(type: Int) {
                                UMPostUtils.onEvent(
                                    context.applicationContext,
                                    "jrtt_video_ad_click"
                                )
                            }

                            override fun onObShow(type: Int) {
                                UMPostUtils.onEvent(context, "jrtt_video_ad_show")
                                // A new load is started right after each show, unlike the preload
                                // path, which starts none.
                                TTAdvUtil.loadExpressListImgAdapterTT(context.applicationContext)
                            }

                            override fun onRenderSuccess() {
                            }
                        })
                    TTAdvUtil.bindListImgDislike(context as FragmentActivity, container)
                }
            }
        }

        /**
         * Loads with a listener and shows the ad only from onLoad. Unlike bindAd, neither a show
         * error nor a show starts another load here.
         */
        fun bindAdPreload() {
            if (hasHeader && canPreloadAd) {
                // Cleared before the canShowAds check, so an attempt refused by that check still
                // uses up the single preload.
                canPreloadAd = false

                if(AdsUtils.canShowAds(context.applicationContext)){
                    ImageLoader.getRequestManager(context)
                        .load(R.drawable.load_default_big)
                        .into(adImage)
                    adContainer.visibility = View.VISIBLE
                    TTAdvUtil.loadExpressListImgAdapterTTWithListener(context.applicationContext, object : PreloadExpress_API_TT.TTExpressLoadListener {
                        override fun onLoad(type: Int) {
                            // Shown only after the load reports success; a load error hides the
                            // placeholder.
                            TTAdvUtil.showExpressListImgAdapterTT(container,
                                object : PreloadExpress_API_TT.TTExpressInteractionListener {
                                    override fun onError(errorNum: Int, errorStr: String?) {
                                        val params: MutableMap<String, String> =
                                            java.util.HashMap()
                                        params["error"] = "$errorNum:$errorStr"
                                        UMPostUtils.onEventMap(
                                            context.applicationContext,
                                            "jrtt_video_ad_pullfailed",
                                            params
                                        )
                                        Log.e(
                                            "LISTAdapter",
                                            """
    $errorNum---$errorStr
    """.trimIndent()
                                        )
                                        // A show error hides the ad area, so no empty space stays
                                        // above the images.
                                        adContainer.visibility = View.GONE
                                    }

                                    override fun onObClicked(type: Int) {
                                        UMPostUtils.onEvent(
                                            context.applicationContext,
                                            "jrtt_video_ad_click"
                                        )
                                    }

                                    override fun onObShow(type: Int) {
                                        UMPostUtils.onEvent(context, "jrtt_video_ad_show")
                                    }

                                    override fun onRenderSuccess() {
                                    }
                                })
                            TTAdvUtil.bindListImgDislike(context as FragmentActivity, container)
                        }

                        // A load failure only hides the ad area; unlike a show error, no event is
                        // reported.
                        override fun onError(errorNum: Int, errorStr: String?) {
                            adContainer.visibility = View.GONE
                        }
                    })
                }
            }
        }

        /**
         * Runs at construction even though it is written after the methods, so all three views are
         * set before any bind.
         */
        init {
            container = itemView.findViewById(R.id.rl_parent)
            adContainer = itemView.findViewById(R.id.ad_container)
            adImage = itemView.findViewById(R.id.ad_image)
        }
    }

    /**
     * A plain nested class that holds no adapter state; it only keeps references to the two views.
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView
        val textView: TextView

        init {
            imageView = itemView.findViewById(R.id.iv)
            textView = itemView.findViewById(R.id.tv_long_img)
        }
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Only the last listener set is kept.
     */
    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    fun updateImagePaths(paths: ArrayList<String>) {
        // Reset only when a non-empty list is replaced; when the previous list was empty, canPreloadAd
        // keeps its value.
        if(imgPaths.size > 0) {
            canPreloadAd = true
        }

        // Cleared and refilled in place, so the list object the holders read stays the same.
        imgPaths.clear()
        imgPaths.addAll(paths)
        // A full refresh rebinds the header as well, which runs bindAdPreload again when canPreloadAd
        // is true.
        this.notifyDataSetChanged()
    }

    companion object {
        /**
         * ITEM_TYPE_HEAD is ordinal 0 and ITEM_TYPE_IMG is 1; onCreateViewHolder and
         * getItemViewType both compare against these ordinals, so reordering the entries swaps the
         * view types.
         */
        enum class ItemType {
            ITEM_TYPE_HEAD,
            ITEM_TYPE_IMG
        }
    }
}
