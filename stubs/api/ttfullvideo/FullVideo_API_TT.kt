// Stand-in for the full-screen video ad SDK's listener type (not rebuilt).
package api.ttfullvideo

object FullVideo_API_TT {
    interface TTFullVideoListener {
        fun onObShow()
        fun onObClose()
        fun onObVideoBarClick()
        fun onSkippedVideo()
        fun onError(code: Int, message: String)
        fun onVideoComplete()
    }
}
