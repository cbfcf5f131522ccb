/*
 * Shows the app's images in a three-column grid and opens ShowImgActivity when one is tapped, but
 * only after both storage permissions are held. On activity creation it registers a refresh
 * receiver, then either sets up the grid at once or requests permission and sets up from the
 * result callback. Setup binds the adapter to appViewModel.paths, observes that LiveData for the
 * view's lifetime and asks the view model to load. Later refresh broadcasts reload through the
 * view model, and the observer pushes the new paths into the adapter.
 */
package com.belnofen.click.ido.screenshot.fragment

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dotools.umlibrary.UMPostUtils
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.activity.MainActivity
import com.belnofen.click.ido.screenshot.activity.ShowImgActivity
import com.belnofen.click.ido.screenshot.adapter.ListImgAdapter
import com.belnofen.click.ido.screenshot.base.appViewModel
import com.belnofen.click.ido.screenshot.util.StatEvents
import com.tools.permissions.library.PermissionManager

class GalleryFragment : Fragment() {

    companion object {
        fun newInstance(): GalleryFragment {
            return GalleryFragment()
        }
    }

    /**
     * Assigned in onCreateView and dereferenced with !! in setupRecyclerView, so setup must not
     * run before the view is inflated.
     */
    private var rootView: View? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ListImgAdapter? = null
    /**
     * Registered in onActivityCreated and unregistered in onDestroyView, so its registration
     * follows the view's lifetime.
     */
    private var receiver: RefreshReceiver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.galley_layout, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The receiver is registered before the permission check, so it is live even when
        // permission is refused; onReceive guards on the adapter for that case.
        receiver = RefreshReceiver().apply {
            val intentFilter = IntentFilter()
            intentFilter.addAction(StatEvents.AppConstants.refreshAction())
            requireActivity().registerReceiver(this, intentFilter)

        }
        // Before Android M, permissions are granted at install time, so the grid can be set up
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionManager.getInstance().hasPermissions(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // The grid and its observer exist before MainActivity is told storage is ready.
                setupRecyclerView()
                (activity as MainActivity).onStorageReady()
            } else {
                requestStoragePermission()
            }
        } else {
            setupRecyclerView()
            (activity as MainActivity).onStorageReady()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    // The fragment asks for itself, so the answer comes back to onRequestPermissionsResult below.
    private fun requestStoragePermission() {
        // The code 101 is the value onRequestPermissionsResult matches before acting.
        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 101)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Proceeds only when both storage permissions pass the check again; on a denial nothing
        // is set up, so adapter stays null and refresh broadcasts are ignored.
        if (requestCode == 101 && PermissionManager.getInstance().hasPermissions(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            setupRecyclerView()
            (activity as MainActivity).onStorageReady()
        }
    }

    private fun setupRecyclerView() {

        recyclerView = rootView!!.findViewById(R.id.image_recyclerView)
        // The second argument sets the grid to three columns.
        recyclerView!!.layoutManager = GridLayoutManager(
                activity, 3)
        // The grid shows the app's image list, which ShowImgActivity indexes by "postion".
        adapter = ListImgAdapter(
                requireActivity(), appViewModel.paths.value ?: ArrayList())
        recyclerView!!.adapter = adapter
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and no adapter
        // outlives its view.
        appViewModel.paths.observe(viewLifecycleOwner) { adapter!!.updateImgPaths(it) }
        adapter!!.setOnItemClickListener(object : ListImgAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                UMPostUtils.onEvent(requireActivity(), StatEvents.AppConstants.imageClickEvent())
                val intent = Intent(
                        activity,
                        ShowImgActivity::class.java)
                intent.putExtra("postion", position)
                requireActivity().startActivity(intent)
            }
        })
        // Runs after the observer is attached, so the loaded paths reach the adapter through it.
        appViewModel.loadImages(requireContext())
    }

    override fun onDestroyView() {
        requireActivity().unregisterReceiver(receiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onFragmentResume(requireContext(), "GalleryFragment")
    }

    override fun onPause() {
        super.onPause()
        // Same page name as onFragmentResume so the two calls pair up.
        UMPostUtils.onFragmentPause(requireContext(), "GalleryFragment")
    }

    // Refreshes the gallery adapter when the refresh broadcast arrives
    inner class RefreshReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // A null adapter means setupRecyclerView has not run; otherwise the reload uses the
            // broadcast's context and the observer delivers the result.
            if (adapter != null) {
                appViewModel.loadImages(context)
            }
        }

    }
}
