/*
 * Holds a RelativeLayout root and returns it from getRoot, the one method the ViewBinding
 * interface requires.
 */
package com.belnofen.click.ido.screenshot.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
