/*
 * Shows the saved images in a three-column grid, or an empty view with a retry button when storage
 * write permission is missing. onViewCreated chooses between the two. loadImages hides the empty
 * view, observes the view model's path list and asks it to load, and each emitted list goes to
 * showImages. showImages builds the adapter once and afterwards only hands it new paths. The retry
 * button does nothing by itself; it forwards taps to the listener the host passed to
 * setClickListener.
 */
package com.belnofen.click.ido.screenshot.imagelist

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dotools.umlibrary.UMPostUtils
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.activity.GalleryActivity
import com.belnofen.click.ido.screenshot.adapter.ImageListAdapter
import com.belnofen.click.ido.screenshot.base.appViewModel
import com.belnofen.click.ido.screenshot.viewmodle.AppViewModel
import com.tools.permissions.library.PermissionManager

class ImageListFragment : Fragment() {

    private var rootView: View? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: LinearLayout? = null
    private var retryButton: TextView? = null
    /**
     * Set by the host through setClickListener; while it is null, retry taps are ignored.
     */
    private var clickListener: View.OnClickListener? = null
    private var adapter: ImageListAdapter? = null

    /**
     * Resolved on first use, which happens inside loadImages.
     */
    private val viewModel: AppViewModel by lazy {
        appViewModel
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_image_video_list, container, false)
        return rootView
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onFragmentPause(requireContext(), "ListImgFragment")
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onFragmentResume(requireContext(), "ListImgFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rootView is set in onCreateView, which runs before this callback, so these non-null
        // assertions hold.
        emptyView = rootView!!.findViewById(R.id.liner_empty)
        retryButton = rootView!!.findViewById(R.id.retry_permission)
        recyclerView = rootView!!.findViewById(R.id.recyclerview)
        retryButton?.setOnClickListener {
            clickListener?.onClick(it)
        }

        // Before Android M the permission is granted at install, so images load without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionManager.getInstance().hasPermissions(requireContext().applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                loadImages()
            } else {
                // Images stay unloaded until loadImages is called from outside this method.
                emptyView!!.visibility = View.VISIBLE
            }
        } else {
            loadImages()
        }
    }


    fun setClickListener(clickListener: View.OnClickListener) {
        this.clickListener = clickListener
    }

    private fun showImages(images: ArrayList<String>) {
        // The first list sets up the grid, adapter and click handling; later lists from the
        // observer only replace the adapter's paths.
        if (recyclerView!!.adapter == null) {
            val layoutManager = GridLayoutManager(activity, 3)
            recyclerView!!.layoutManager = layoutManager
            adapter = ImageListAdapter(requireActivity(), images)
            adapter!!.setListener(object : ImageListAdapter.ItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    UMPostUtils.onEvent(requireContext(), "gallery_photo_click")
                    val intent = Intent(requireContext(), GalleryActivity::class.java)
                    // The tapped adapter position is passed under the key postion for
                    // GalleryActivity to read.
                    intent.putExtra("postion", position)
                    activity!!.startActivity(intent)
                }
            })
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Example with 3 spans: a head item returns 3 and fills its own row, while
                    // each image returns 1 and takes a third of a row.
                    if (adapter?.getItemViewType(position) == ImageListAdapter.Companion.ItemType.ITEM_TYPE_HEAD.ordinal) {
                        return layoutManager.spanCount
                    }
                    return 1
                }
            })
            recyclerView!!.adapter = adapter
        } else {
            adapter!!.updateImagePaths(images)
        }
    }

    fun loadImages() {
        emptyView!!.visibility = View.GONE
        // Observing with viewLifecycleOwner ties updates to this fragment's view, so showImages
        // runs only while the views exist.
        viewModel.paths.observe(viewLifecycleOwner, {
            showImages(it)
        })
        viewModel.loadImages(requireContext())
    }
}
