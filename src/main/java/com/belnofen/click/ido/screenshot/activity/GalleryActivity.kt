/*
 * Shows the screenshots held in the shared AppViewModel's paths list as a swipeable pager with a
 * "position/count" title, and lets the user share, edit or delete the image on screen. initViews
 * reads the starting position, wires the toolbar, the page listener and three buttons, then
 * observes paths, and each emission rebuilds the pager through updateViewPager. currentPosition
 * and imageCount are shared by the page listener, the title and the button handlers, which all
 * index paths.value by currentPosition. Deletions edit that list in place and only set the deleted
 * flag, and closeGallery publishes the list on exit.
 */
package com.belnofen.click.ido.screenshot.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.dotools.umlibrary.UMPostUtils
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.adapter.ImagePagerAdapter
import com.belnofen.click.ido.screenshot.base.BaseActivity
import com.belnofen.click.ido.screenshot.base.appViewModel
import com.belnofen.click.ido.screenshot.viewmodle.AppViewModel
import com.belnofen.click.ido.screenshot.util.CommonDialogs
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import com.belnofen.click.ido.screenshot.util.SystemUtil
import com.belnofen.click.ido.screenshot.view.ViewPagerFixed

class GalleryActivity : BaseActivity() {

    /**
     * Index into paths.value of the page on screen. It is set from the intent and by swipes, and
     * reset to 0 on later emissions of paths.
     */
    private var currentPosition = 0
    /**
     * Cached size of paths.value for the title, refreshed in updateViewPager and after each
     * deletion.
     */
    private var imageCount = 0
    /**
     * Set once a file has been deleted, so closeGallery knows it must re-post the list.
     */
    private var deleted = false
    /**
     * Lets the paths observer tell its first emission apart from later ones.
     */
    private var firstLoad = true
    private val adapter =
        ImagePagerAdapter(this)
    /**
     * lazy defers the appViewModel lookup to first use rather than to construction of the
     * activity.
     */
    private val viewModel: AppViewModel by lazy {appViewModel}

    private fun closeGallery() {
        if (deleted) {
            // Re-post the list so other observers pick up the deletions
            viewModel.paths.removeObservers(this)
            // Assigning the same list object to value still counts as a new emission for LiveData
            // observers.
            viewModel.paths.value = viewModel.paths.value
        }
        this.finish()
    }

    @SuppressLint("SetTextI18n")
    private fun updateViewPager() {
        // A null or empty list leaves the pager and title untouched, so the !! reads below cannot
        // hit null.
        if (viewModel.paths.value?.isNotEmpty() == true) {
            imageCount = viewModel.paths.value!!.size
            findViewById<TextView>(R.id.gallery_title).text =
                "${currentPosition + 1}/${imageCount}"
            adapter.setImagePaths(viewModel.paths.value!!)
            findViewById<ViewPagerFixed>(R.id.viewPager).adapter = adapter
            // Reassigning the adapter resets the pager, so the saved position has to be restored
            // after it.
            findViewById<ViewPagerFixed>(R.id.viewPager).currentItem = currentPosition
        }
    }

    override fun onBackPressed() {
        // Back goes through closeGallery, so deletions are published the same way as with the
        // toolbar button.
        closeGallery()
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)

    }

    override fun getLayoutId(): Int = 2131427360


    companion object {
        /**
         * The handlers live in the companion and take the activity explicitly, and being inside
         * the class they can still reach its private fields.
         */
        private fun onNavigateClick(activity: GalleryActivity, view: View) {
            activity.closeGallery()
        }

        private fun onShareClick(activity: GalleryActivity, view: View) {
            // The button stays disabled during the share and is re-enabled on both the success
            // path and the failure path.
            activity.findViewById<TextView>(R.id.gallery_share).isEnabled = false
            try {
                UMPostUtils.onEvent(activity.applicationContext, "photo_share_click")
                // Share and edit both read paths.value at currentPosition, so they act on the page
                // shown.
                val path: String = activity.viewModel.paths.value!![activity.currentPosition]
                SystemUtil.shareImage(activity, path, 0xE9)
                activity.findViewById<TextView>(R.id.gallery_share).isEnabled = true
            } catch (ignore: Exception) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show()
                activity.findViewById<TextView>(R.id.gallery_share).isEnabled = true

            }
        }

        @SuppressLint("SetTextI18n")
        private fun onEditClick(activity: GalleryActivity, view: View) {
            activity.findViewById<TextView>(R.id.gallery_edit).isEnabled = false
            UMPostUtils.onEvent(activity.applicationContext, "photo_edit_click")
            val editIntent = Intent(activity.applicationContext, EditImgActivity::class.java)
            editIntent.putExtra(
                "imagename",
                activity.viewModel.paths.value!![activity.currentPosition]
            )
            // The button comes back on as soon as startActivity returns, not when the editor
            // closes.
            activity.startActivity(editIntent)
            activity.findViewById<TextView>(R.id.gallery_edit).isEnabled = true
        }

        @SuppressLint("SetTextI18n")
        private fun onDeleteClick(activity: GalleryActivity, view: View) {
            activity.findViewById<TextView>(R.id.gallery_delete).isEnabled = false
            UMPostUtils.onEvent(activity, "photo_delete_click")
            val title = activity.resources.getString(R.string.delete_text)
            val message = activity.resources.getString(R.string.isdelete)
            val okText = activity.resources.getString(R.string.ok_text)
            val cancelText = activity.resources.getString(R.string.cancel_text)

            CommonDialogs.showConfirmDialog(
                activity,
                title,
                message,
                okText,
                cancelText,
                false,
                object : CommonDialogs.DialogClickListener {
                    override fun onConfirm() {
                        CommonDialogs.dismissDialog()
                        UMPostUtils.onEvent(
                            activity,
                            "photo_delete_popup_window_delete_click"
                        )
                        try {
                            if (activity.viewModel.paths.value != null && activity.viewModel.paths.value?.isNotEmpty() == true) {
                                val path = activity.viewModel.paths.value!![activity.currentPosition]
                                if (ScreenshotFileUtils.deleteAndNotify(path, activity.applicationContext)) {
                                    // The list inside the LiveData is changed in place without
                                    // assigning value, so observers are not told now. The deleted
                                    // flag makes closeGallery publish the change later.
                                    activity.viewModel.paths.value!!.removeAt(activity.currentPosition)
                                    activity.imageCount = activity.viewModel.paths.value!!.size
                                    activity.deleted = true
                                    // Removing the last image leaves nothing to show, so the
                                    // gallery closes and posts the empty list.
                                    if (activity.imageCount == 0) {
                                        Toast.makeText(
                                            activity.applicationContext,
                                            activity.resources.getString(2131755160),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        activity.closeGallery()
                                        return
                                    } else {
                                        // currentPosition is kept, so the next image slides into
                                        // the same slot. For example, deleting index 2 of 5 leaves
                                        // 4 images and the title "3/4".
                                        activity.adapter.setImagePaths(activity.viewModel.paths.value!!)
                                        activity.adapter.notifyDataSetChanged()
                                        activity.findViewById<TextView>(R.id.gallery_title).text =
                                            "${activity.currentPosition + 1}/${activity.imageCount}"

                                    }
                                } else {
                                    Toast.makeText(
                                        activity,
                                        activity.resources.getString(2131755060),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Toast.makeText(
                                    activity.applicationContext,
                                    activity.resources.getString(2131755160),
                                    Toast.LENGTH_SHORT
                                ).show()
                                activity.closeGallery()
                            }
                        } catch (ex: Exception) {
                            // A failure here is only logged, because the dialog has already been
                            // dismissed.
                            ex.printStackTrace()
                        }
                    }

                    override fun onCancel() {
                        CommonDialogs.dismissDialog()
                        UMPostUtils.onEvent(
                            activity,
                            "photo_delete_popup_window_cancel_click"
                        )
                    }
                })
            // This runs when showConfirmDialog returns, not after the user answers, so the button
            // is usable again at once.
            activity.findViewById<TextView>(R.id.gallery_delete).isEnabled = true
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        findViewById<Toolbar>(R.id.gallery_toolbar).setNavigationOnClickListener { onNavigateClick(this, it) }
        // This is read before the paths observer is attached, since its first emission keeps this
        // position. A missing extra means the first image.
        currentPosition = intent.getIntExtra("postion", 0)
        findViewById<ViewPagerFixed>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Swiping keeps currentPosition, which the button handlers use, and the title in step.
            // imageCount here is whatever the last update or deletion stored.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                findViewById<TextView>(R.id.gallery_title).text = "${currentPosition + 1}/${imageCount}"
            }
        })

        findViewById<TextView>(R.id.gallery_share).setOnClickListener { onShareClick(this, it) }
        findViewById<TextView>(R.id.gallery_edit).setOnClickListener { onEditClick(this, it) }
        findViewById<TextView>(R.id.gallery_delete).setOnClickListener { onDeleteClick(this, it) }
        // The first emission keeps the position from the intent; later ones start at the beginning
        viewModel.paths.observe(this) { list ->
            if (!firstLoad) {
                currentPosition = 0
            } else {
                firstLoad = false
            }
            updateViewPager()
        }
    }
}
