/*
 * Binding type that exposes a LinearLayout root through getRoot. It declares no inflate or bind
 * methods and no child view fields.
 */
package com.belnofen.click.ido.screenshot.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMyWebsBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
