/*
 * Returns Glide's RequestManager for either a Context or a FragmentActivity through Glide.with;
 * the overload is chosen at compile time by the argument's static type.
 */
package com.belnofen.click.ido.screenshot.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class ImageLoader {

    @NonNull
    public static RequestManager getRequestManager(@NonNull Context context) {
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager getRequestManager(@NonNull FragmentActivity activity) {
        return Glide.with(activity);
    }
}
