/*
 * Feeds a RecyclerView with image paths, optionally preceded by one ad header row that is chosen
 * once at construction. getItemViewType and onCreateViewHolder create the header holder only for
 * position 0 while isShowTT is true, and onBindViewHolder shifts the other positions down by one
 * to index imgPaths. TTViewHolder reads and writes the adapter flags isFirstAdBind and canLoadAd:
 * the first header bind shows an ad directly, and later binds request a new ad at most once per
 * list update. Image taps reach the registered listener only if the file still exists.
 */
package com.belnofen.click.ido.screenshot.adapter

import android.content.Context
import android.util.Log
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
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.util.BitmapSaver
import com.belnofen.click.ido.screenshot.util.ImageLoader
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import com.belnofen.click.ido.screenshot.util.TTAdvUtil
import common.util.ads.AdsUtils
import java.util.HashMap
import network.NetworkUtils

class ListImgAdapter(private val context: Context, imgPaths: ArrayList<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        enum class ItemType {
            ITEM_TYPE_HEAD, ITEM_TYPE_IMG
        }
    }

    private val imgPaths = ArrayList(imgPaths)
    /**
     * Evaluated only here and never reassigned in this class, so the header row stays present or
     * absent for the adapter's whole life, even if the network or ad permission changes later.
     */
    private var isShowTT = NetworkUtils.isNetworkConnected(context) && AdsUtils.canShowAds(context)
    /**
     * showAd clears this, so only the very first header bind goes through showAd and every later
     * bind goes through loadAd.
     */
    private var isFirstAdBind = true
    /**
     * Limits loadAd to one request; loadAd clears it and updateImgPaths sets it again.
     */
    private var canLoadAd = true
    /**
     * The paths are copied into the adapter's own list, so later changes to imgs have no effect
     * here. Loading is re-armed only if the old list was non-empty; a first call on an empty
     * adapter leaves canLoadAd unchanged.
     */
    fun updateImgPaths(imgs: ArrayList<String>) {
        if (imgPaths.size > 0) {
            canLoadAd = true
        }
        imgPaths.clear()
        imgPaths.addAll(imgs)
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int {
        // With the header, three images give four items; without it, three.
        return if (isShowTT) imgPaths.size + 1 else imgPaths.size
    }

    /**
     * View types are enum ordinals, which onCreateViewHolder compares against the same ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0 && isShowTT) {
            return ItemType.ITEM_TYPE_HEAD.ordinal
        }
        return ItemType.ITEM_TYPE_IMG.ordinal
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        if (viewHolder is TTViewHolder) {
            if (isFirstAdBind) {
                viewHolder.showAd()
            } else {
                viewHolder.loadAd()
            }
        } else {
            viewHolder as ImgViewHolder
            // the ad head item shifts the image positions by one
            var position = pos
            // With the header, adapter position 1 maps to imgPaths[0].
            if (isShowTT) {
                position = pos - 1
            }
            ImageLoader.getRequestManager(context.applicationContext)
                .load(imgPaths[position])
                .placeholder(2131623949)
                .error(R.drawable.ic_def_list)
                .fallback(R.drawable.ic_def_list)
                .into(viewHolder.image)
            // The double-bang operator throws NullPointerException if getImageSize returns null.
            val size = BitmapSaver.getImageSize(imgPaths[position])!!
            // Marks tall images: 1080x4000 shows the label (4000 > 3240), while 1080x3000 hides
            // it. Both branches set visibility because holders are recycled.
            if (size.height > size.width * 3) {
                viewHolder.label.visibility = View.VISIBLE
            } else {
                viewHolder.label.visibility = View.GONE
            }

            // 2131231060 is the id resource used as the key of the position tag
            viewHolder.itemView.setTag(2131231060, position)
            // The listener captures this bind's position and replaces any listener from an earlier
            // bind. The file is checked when the tap happens, not at bind time.
            viewHolder.image.setOnClickListener { view ->
                if (ScreenshotFileUtils.fileExists(imgPaths[position])) {
                    if (itemClickListener != null) {
                        itemClickListener!!.onItemClick(view, position)
                    }
                } else {
                    // Shows a short toast when the file is missing, and the listener is not
                    // called.
                    Toast.makeText(context.applicationContext, "图片已不存在", Toast.LENGTH_SHORT)
                        .show()
                }
            }

        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        if (type == ItemType.ITEM_TYPE_HEAD.ordinal) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_ad_gallery_head, viewGroup, false)
            return TTViewHolder(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_gallery_list, viewGroup, false)
            return ImgViewHolder(view)
        }
    }

    class ImgViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val image: ImageView = v.findViewById(R.id.list_item_img)
        val label: TextView = v.findViewById(R.id.list_item_img_dh_label)
    }

    /**
     * Declared inner so it can read and update the adapter's flags and context.
     */
    inner class TTViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val adContainer: RelativeLayout = v.findViewById(R.id.item_ad_head_container)
        val adFrame: FrameLayout = v.findViewById(R.id.item_ad_head_frame)
        private val adImage: ImageView = v.findViewById(R.id.item_ad_head_img)

        /**
         * isFirstAdBind is cleared before the early return, so the next bind uses loadAd even when
         * no ad is shown now. On show, an event is logged and the next ad is preloaded. On error,
         * the failure is logged, a reload starts and the frame is hidden. The FragmentActivity
         * cast needs the adapter to have been built with an activity context; any other context
         * throws ClassCastException.
         */
        fun showAd() {
            isFirstAdBind = false
            if (!isShowTT || !NetworkUtils.isNetworkConnected(context.applicationContext)) return
            ImageLoader.getRequestManager(context).load(R.drawable.listimgdefbg).into(adImage)
            adFrame.visibility = View.VISIBLE
            TTAdvUtil.showExpressListImgAdapterTT(adContainer,
                object : PreloadExpress_API_TT.TTExpressInteractionListener {
                    override fun onObShow(type: Int) {
                        UMPostUtils.onEvent(context, "jrtt_video_ad_show")
                        TTAdvUtil.loadExpressListImgAdapterTT(context.applicationContext)
                    }

                    override fun onObClicked(type: Int) {
                        UMPostUtils.onEvent(context.applicationContext, "jrtt_video_ad_click")
                    }

                    override fun onRenderSuccess() {
                    }

                    override fun onError(code: Int, message: String?) {
                        val map = HashMap<String, String>()
                        map["error"] = "$code:$message"
                        UMPostUtils.onEventMap(context.applicationContext, "jrtt_video_ad_pullfailed", map)
                        Log.e("LISTAdapter", "$code---$message")
                        TTAdvUtil.loadExpressListImgAdapterTT(context.applicationContext)
                        adFrame.visibility = View.GONE
                    }
                })
            TTAdvUtil.bindListImgDislike(context as FragmentActivity, adContainer)
        }

        fun loadAd() {
            // canLoadAd is cleared before the network check, so an offline bind still uses up the
            // single load until updateImgPaths re-arms it.
            if (!isShowTT || !canLoadAd) return
            canLoadAd = false
            if (!NetworkUtils.isNetworkConnected(context.applicationContext)) return
            ImageLoader.getRequestManager(context).load(R.drawable.listimgdefbg).into(adImage)
            adFrame.visibility = View.VISIBLE
            // Unlike showAd, an error here only hides the frame and does not retry or log.
            TTAdvUtil.loadExpressListImgAdapterTTWithListener(context.applicationContext, object: PreloadExpress_API_TT.TTExpressLoadListener {
                override fun onError(code: Int, message: String?) {
                    adFrame.visibility = View.GONE
                }

                override fun onLoad(type: Int) {
                    // Showing happens only after the load succeeds. A failed load hides the
                    // placeholder frame.
                    TTAdvUtil.showExpressListImgAdapterTT(adContainer,
                        object : PreloadExpress_API_TT.TTExpressInteractionListener {
                            override fun onObShow(type: Int) {
                                UMPostUtils.onEvent(context, "jrtt_video_ad_show")
                            }

                            override fun onObClicked(type: Int) {
                                UMPostUtils.onEvent(context.applicationContext, "jrtt_video_ad_click")
                            }

                            override fun onRenderSuccess() {
                            }

                            override fun onError(code: Int, message: String?) {
                                val map = HashMap<String, String>()
                                map["error"] = "$code:$message"
                                UMPostUtils.onEventMap(context.applicationContext, "jrtt_video_ad_pullfailed", map)
                                Log.e("LISTAdapter", "$code---$message")
                                adFrame.visibility = View.GONE
                            }
                        })
                    TTAdvUtil.bindListImgDislike(context as FragmentActivity, adContainer)
                }
            })
        }
    }
}
