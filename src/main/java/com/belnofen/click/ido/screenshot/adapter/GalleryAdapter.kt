package com.belnofen.click.ido.screenshot.adapter

import android.annotation.SuppressLint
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

/**
 * The pages are inflated with no parent and are added to the ViewPager in instantiateItem.
 */
@SuppressLint("InflateParams")
class GalleryAdapter(private val context: Context) : PagerAdapter() {

    private var invalidateCount: Int = 0
    private var images: List<String>? = null

    fun setImages(images: List<String>) {
        this.images = images
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
        (container as ViewPager).removeView(`object` as View)

    override fun getCount() = images?.size ?: 0

    /**
     * After [notifyDataSetChanged], returns [PagerAdapter.POSITION_NONE] for as many lookups as
     * there were items, so that the pages are destroyed and recreated.
     *
     * @param object a view.
     * @return POSITION_NONE to destroy and recreate the view at that position, otherwise the
     * default position.
     */
    override fun getItemPosition(`object`: Any): Int {
        if (invalidateCount > 0) {
            invalidateCount--
            return PagerAdapter.POSITION_NONE
        }
        return super.getItemPosition(`object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // getCount is 0 until setImages is called, so the pager asks for no pages while images is
        // null.
        val imageUrl = images!![position]
        val linearLayout =
            LayoutInflater.from(context).inflate(R.layout.item_gallery, null) as LinearLayout
        val imageView =
            linearLayout.findViewById<SubsamplingScaleImageView>(R.id.gallery_item_subimg)
        // 2131230977 is the id resource used as the key of the position tag
        imageView.setTag(2131230977, position)
        imageView.setImage(ImageSource.uri(imageUrl))

        (container as ViewPager).addView(linearLayout)
        return linearLayout

    }

    override fun notifyDataSetChanged() {
        // This must be set before the super call, because that call makes the ViewPager run its
        // getItemPosition lookups.
        invalidateCount = count
        super.notifyDataSetChanged()
    }

    /**
     * instantiateItem returns the page's root view as its key, so comparing by identity is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`
}
