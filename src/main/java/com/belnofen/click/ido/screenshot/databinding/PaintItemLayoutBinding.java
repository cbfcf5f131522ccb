/*
 * Binds a LinearLayout root to a ColorGroup, an ImageView and five ColorRadio views; ColorGroup
 * and ColorRadio come from the app's own view package. bind is the only way to build an instance.
 * It looks up each child by id, stops at the first one that is missing, and passes all eight views
 * to the private constructor. Every field is final and non-null once bind returns.
 */
package com.belnofen.click.ido.screenshot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.click.ido.screenshot.view.ColorGroup;
import com.belnofen.click.ido.screenshot.view.ColorRadio;

public final class PaintItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorGroup colorGroup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ColorRadio firstRadio;

  @NonNull
  public final ColorRadio secondRadio;

  @NonNull
  public final ColorRadio thirdRadio;

  @NonNull
  public final ColorRadio fourthRadio;

  @NonNull
  public final ColorRadio fifthRadio;

  private PaintItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ColorGroup colorGroup,
      @NonNull ImageView imageView, @NonNull ColorRadio firstRadio,
      @NonNull ColorRadio secondRadio, @NonNull ColorRadio thirdRadio,
      @NonNull ColorRadio fourthRadio, @NonNull ColorRadio fifthRadio) {
    this.rootView = rootView;
    this.colorGroup = colorGroup;
    this.imageView = imageView;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.fourthRadio = fourthRadio;
    this.fifthRadio = fifthRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaintItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131230853;
      // The generic lookup is cast to ColorGroup on assignment, so a view with this id but of any
      // other class throws ClassCastException rather than breaking out.
      ColorGroup colorGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorGroup == null) {
        break missingId;
      }

      id = 2131231187;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The five radios are checked first to fifth; if the first and fifth are both missing, the
      // exception names the first radio's id.
      id = 2131231230;
      ColorRadio firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131231231;
      ColorRadio secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = 2131231232;
      ColorRadio thirdRadio = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      id = 2131231233;
      ColorRadio fourthRadio = ViewBindings.findChildViewById(rootView, id);
      if (fourthRadio == null) {
        break missingId;
      }

      id = 2131231234;
      ColorRadio fifthRadio = ViewBindings.findChildViewById(rootView, id);
      if (fifthRadio == null) {
        break missingId;
      }

      // This succeeds only if the root passed in is a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new PaintItemLayoutBinding((LinearLayout) rootView, colorGroup, imageView, firstRadio,
          secondRadio, thirdRadio, fourthRadio, fifthRadio);
    }
    // If the id itself has no resource entry, getResourceName throws Resources.NotFoundException
    // in place of this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
