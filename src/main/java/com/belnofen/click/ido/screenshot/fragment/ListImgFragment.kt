/*
 * Shows the device's images in a three-column grid, or an empty layout when the needed storage
 * permission is missing. Once the views are found in onViewCreated, loadImages observes the view
 * model's paths and then asks it to load them. Each result goes to showImages, which builds the
 * grid on the first result and later only updates the adapter. Tapping an image opens the gallery
 * at that position, and tapping the empty text goes to the listener set from outside.
 */
package com.belnofen.click.ido.screenshot.fragment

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
import com.belnofen.click.ido.screenshot.adapter.ListImgAdapter
import com.belnofen.click.ido.screenshot.base.appViewModel
import com.belnofen.click.ido.screenshot.viewmodle.AppViewModel
import com.tools.permissions.library.PermissionManager

class ListImgFragment : Fragment() {

    private var rootView: View? = null
    private var recyclerView: RecyclerView? = null
    private var emptyLayout: LinearLayout? = null
    private var emptyText: TextView? = null
    private var clickListener: View.OnClickListener? = null
    /**
     * Resolved on first use rather than when the fragment is built.
     */
    private val viewModel: AppViewModel by lazy { appViewModel }
    private var adapter: ListImgAdapter? = null

    /**
     * The view must already exist, because the observer uses viewLifecycleOwner and the layout
     * fields are set in onViewCreated. The observer is added before loading starts, so the loaded
     * paths reach showImages.
     */
    fun loadImages() {
        emptyLayout!!.visibility = View.GONE
        viewModel.paths.observe(viewLifecycleOwner) { paths ->
            showImages(paths)
        }
        viewModel.loadImages(requireContext())
    }

    /**
     * The empty-text handler reads this field when the text is tapped, so it can be set before or
     * after the view is created.
     */
    fun setClickListener(clickListener: View.OnClickListener) {
        this.clickListener = clickListener
    }

    /**
     * The first result for a view builds the grid and the adapter; later results only replace the
     * adapter's paths.
     */
    private fun showImages(paths: ArrayList<String>) {
        if (recyclerView!!.adapter == null) {
            val layoutManager = GridLayoutManager(activity, 3)
            recyclerView!!.layoutManager = layoutManager
            adapter = ListImgAdapter(requireActivity(), paths)
            adapter!!.setOnItemClickListener(object : ListImgAdapter.OnItemClickListener {
                override fun onItemClick(view: View, pos: Int) {
                    UMPostUtils.onEvent(requireContext(), "gallery_photo_click")
                    val intent = Intent(requireContext(), GalleryActivity::class.java)
                    // The position is the adapter position, which counts header rows too, and the
                    // receiver must use the same key spelling.
                    intent.putExtra("postion", pos)
                    activity!!.startActivity(intent)
                }

            })
            // Header items span the whole row, images take one cell each
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With spanCount 3, a header returns 3 and fills a row, while an image returns
                    // 1, so three images fit per row. A missing adapter gives 1.
                    val viewType: Int? = adapter?.getItemViewType(position)
                    return if (viewType != null && viewType == ListImgAdapter.Companion.ItemType.ITEM_TYPE_HEAD.ordinal) {
                        layoutManager.spanCount
                    } else {
                        1
                    }
                }
            }
            // Attached only after the layout manager and span lookup are set, so the first layout
            // already uses the spans.
            recyclerView!!.adapter = adapter
            return
        }
        adapter?.updateImgPaths(paths)
    }

    /**
     * Inflated without attaching, and kept so onViewCreated can find its child views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_list_img, container, false)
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

    /**
     * The views must be found before loadImages runs, because it and showImages use them with
     * non-null assertions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyLayout = rootView!!.findViewById(R.id.empty_layout)
        emptyText = rootView!!.findViewById(R.id.empty_txt)
        recyclerView = rootView!!.findViewById(R.id.recycler_view)
        emptyText?.setOnClickListener {
            clickListener?.onClick(it)
        }
        // Android 13 and later checks READ_MEDIA_IMAGES; older versions check
        // WRITE_EXTERNAL_STORAGE. Without the permission, only the empty layout is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionManager.getInstance().hasPermission(requireContext().applicationContext,
                    Manifest.permission.READ_MEDIA_IMAGES)) {
                loadImages()
            } else {
                emptyLayout!!.visibility = View.VISIBLE
            }
        } else {
            if (PermissionManager.getInstance().hasPermission(requireContext().applicationContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                loadImages()
            } else {
                emptyLayout!!.visibility = View.VISIBLE
            }
        }
    }
}
