/*
 * Holds a CardView root and returns it from getRoot, the one method ViewBinding requires.
 */
package com.belnofen.click.ido.screenshot.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ListImgItemBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
