package com.belnofen.click.ido.screenshot.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.c_2;

public final class ImageLoader {

    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull Context context) {
        // The cast only succeeds if the returned manager really is a GlideRequestManager.
        // Otherwise it throws ClassCastException.
        return (GlideRequestManager) c_2.d(context);
    }

    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull FragmentActivity activity) {
        return (GlideRequestManager) c_2.a(activity);
    }
}
