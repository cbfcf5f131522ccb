/*
 * Shows full-size images in a ViewPager with one zoomable page per path. instantiateItem inflates
 * a page, loads the path as a uri into SubsamplingScaleImageView, adds the page to the pager and
 * returns the page view itself as the key object. Calling setImagePaths and then
 * notifyDataSetChanged forces pages to be rebuilt: invalidateCount is set to the page count, and
 * getItemPosition answers POSITION_NONE that many times, so existing pages are dropped and created
 * again.
 */
package com.belnofen.click.ido.screenshot.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.belnofen.click.ido.screenshot.R

class ImagePagerAdapter(private val context: Context) : PagerAdapter() {
    private var imagePaths: List<String>? = null

    // 剩余需要强制重建的页面数
    private var invalidateCount = 0
    override fun getCount(): Int {
        return imagePaths?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Paths must be set before a page is built; while they are null, getCount returns 0, so
        // the pager asks for no pages.
        val path = imagePaths!![position]
        // The layout is inflated without a parent and attached by the addView that follows.
        val itemView = LayoutInflater.from(context).inflate(R.layout.widget_image_detail_item, null) as LinearLayout

        val imageView = itemView.findViewById<SubsamplingScaleImageView>(R.id.scale_image_view)
        imageView.setTag(R.id.image_position, position)
        imageView.setImage(ImageSource.uri(path))
        (container as ViewPager).addView(itemView)

        return itemView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key object is the page view itself, so an identity check is enough.
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    fun setImagePaths(imagePaths: List<String>) {
        this.imagePaths = imagePaths
    }

    override fun notifyDataSetChanged() {
        // Uses the new count: with 4 paths, the next 4 getItemPosition calls return POSITION_NONE.
        invalidateCount = count
        super.notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        if (invalidateCount > 0) {
            invalidateCount--
            return PagerAdapter.POSITION_NONE
        }
        return super.getItemPosition(`object`)
    }
}
