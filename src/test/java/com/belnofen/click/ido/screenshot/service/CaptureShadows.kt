package com.belnofen.click.ido.screenshot.service

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.view.Surface
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNativeImageReader
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

// Test-only shadows for what Robolectric can't host: the system's capture grant and the screen.

/** The system hands out a projection for the granted result. */
@Implements(MediaProjectionManager::class)
class ShadowGrant {
    @Implementation
    fun getMediaProjection(resultCode: Int, resultData: Intent): MediaProjection =
        Shadow.newInstanceOf(MediaProjection::class.java)
}

/** The host's screen: its virtual display sends each frame into the surface the app gave it. */
@Implements(MediaProjection::class)
class ShadowScreen {
    @Implementation
    fun createVirtualDisplay(
        name: String, width: Int, height: Int, dpi: Int, flags: Int, surface: Surface,
        callback: VirtualDisplay.Callback?, handler: Handler?
    ): VirtualDisplay {
        display = surface
        return RuntimeEnvironment.getApplication().getSystemService(DisplayManager::class.java)
            .createVirtualDisplay(name, width, height, dpi, surface, flags)
    }

    @Implementation
    fun stop() {
        display = null
    }

    companion object {
        var display: Surface? = null
        var frames = 0
        var late = 0

        /** Shows a frame: the top half in [top], the bottom half in [bottom]. */
        fun show(top: Int, bottom: Int = Color.BLUE) {
            val canvas = display!!.lockHardwareCanvas()
            canvas.drawColor(top)
            canvas.drawRect(0f, canvas.height / 2f, canvas.width.toFloat(), canvas.height.toFloat(), Paint().apply { color = bottom })
            display!!.unlockCanvasAndPost(canvas)
            frames++
        }
    }
}

/** The app's reader as the screen fills it: no frame until the screen sends one, and it comes [ShadowScreen.late] tries late. */
@Implements(value = ImageReader::class, callNativeMethodsByDefault = true, isInAndroidSdk = false)
class ShadowScreenReader : ShadowNativeImageReader() {
    @RealObject
    lateinit var reader: ImageReader

    @ForType(ImageReader::class)
    interface Real {
        @Direct
        fun acquireLatestImage(): Image?
    }

    @Implementation
    fun acquireLatestImage(): Image? {
        if (ShadowScreen.frames == 0 || ShadowScreen.late-- > 0) return null
        ShadowScreen.frames = 0
        return reflector(Real::class.java, reader).acquireLatestImage()
    }
}
