package com.belnofen.click.ido.screenshot.fragment

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.analytics.stats.StatAgent
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.activity.MainActivity
import com.belnofen.click.ido.screenshot.activity.ShowImgActivity
import com.belnofen.click.ido.screenshot.adapter.ImageAdapter
import com.belnofen.click.ido.screenshot.util.ImageFiles
import com.belnofen.click.ido.screenshot.util.StatEvents
import com.yanzhenjie.permission.a_2
import com.yanzhenjie.permission.d
import com.yanzhenjie.permission.e
import com.yanzhenjie.permission.j

/**
 * Grid of stored images; it fills only once storage access is available and refreshes on the app's
 * refresh broadcast.
 */
class GalleryFragment : Fragment() {

    companion object {
        fun newInstance(): GalleryFragment {
            return GalleryFragment()
        }
    }

    private var rootView: View? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ImageAdapter? = null
    private var receiver: RefreshReceiveBroad? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater!!.inflate(R.layout.galley_layout, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        receiver = RefreshReceiveBroad().apply {
            val intentFilter = IntentFilter()
            intentFilter.addAction(StatEvents.AppConstants.refreshAction())
            // Registered on the activity here and removed in onDestroyView; the two must stay
            // paired.
            activity.registerReceiver(this, intentFilter)

        }
        // Below API 23 storage permissions are granted at install, so the grid is set up at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (a_2.a(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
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

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    private fun requestStoragePermission() {
        a_2.a(this)
                .a(101)
                .a(d.i)
                .a(j { requestCode, rationale -> a_2.a(activity, rationale).a() })
                .a(object : e {
                    override fun a(requestCode: Int, grantPermissions: List<String>) {

                        // Proceeds only when both storage permissions pass the check again;
                        // otherwise the grid stays empty.
                        if (a_2.a(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            setupRecyclerView()

                            (activity as MainActivity).onStorageReady()

                        }
                    }

                    // On denial nothing is set up, so adapter stays null and refresh broadcasts
                    // are ignored.
                    override fun b(requestCode: Int, deniedPermissions: List<String>) {
                    }
                })
                .b()

    }

    private fun setupRecyclerView() {

        // The directory must be set before loadImages reads it.
        ImageFiles.loader.setDir(ImageFiles.loader.defaultDir())
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        var height = displayMetrics.heightPixels
        recyclerView = rootView!!.findViewById(R.id.image_recyclerView)
        recyclerView!!.layoutManager = GridLayoutManager(
                activity, 3)
        // Cells are a third of the screen: on 1080x1920 that is 360 wide and 1920/3 - 150 = 490
        // high.
        adapter = ImageAdapter(
                activity, ImageFiles.loader.loadImages(activity), width / 3,
                height / 3 - 150)
        recyclerView!!.adapter = adapter
        adapter!!.setOnItemClickListener(object : ImageAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                StatAgent.onEvent(activity, StatEvents.AppConstants.imageClickEvent())
                val intent = Intent(
                        activity,
                        ShowImgActivity::class.java)
                // The extra key is spelled as-is; the receiving activity must read the same key.
                intent.putExtra("postion", position)
                activity.startActivity(intent)
            }
        })
        adapter!!.e()
    }

    override fun onDestroyView() {
        activity.unregisterReceiver(receiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        StatAgent.onPageStart("GalleryFragment")
    }

    override fun onPause() {
        super.onPause()
        // Same page name as onPageStart so the two calls pair up.
        StatAgent.onPageEnd("GalleryFragment")
    }

    // Refreshes the gallery adapter when the refresh broadcast arrives
    inner class RefreshReceiveBroad : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // adapter is null until setupRecyclerView has run.
            if (adapter != null) {
                adapter!!.e()
            }
        }

    }
}
