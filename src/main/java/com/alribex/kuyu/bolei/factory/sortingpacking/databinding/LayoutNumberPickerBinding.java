/*
 * Binds layout_number_picker to its root LinearLayout, a decrease button, an increase button and
 * an EditText. inflate builds the tree and passes its root to bind. bind looks the three views up
 * in that order and constructs the binding only if all are present, otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alribex.kuyu.bolei.factory.sortingpacking.R;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and assigned once in the private constructor, so instances come only from
 * inflate or bind.
 */
@SuppressWarnings("unused")
public final class LayoutNumberPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDecrease;

  @NonNull
  public final MaterialButton btnIncrease;

  /**
   * An EditText, so its content can be typed directly as well as changed through the two buttons'
   * owners.
   */
  @NonNull
  public final EditText etNumber;

  private LayoutNumberPickerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDecrease, @NonNull MaterialButton btnIncrease,
      @NonNull EditText etNumber) {
    this.rootView = rootView;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.etNumber = etNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false so that the layout root is returned rather than parent; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumberPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null, so with btnDecrease and etNumber both missing, only
      // btnDecrease appears in the exception message.
      id = R.id.btnDecrease;
      MaterialButton btnDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btnIncrease;
      MaterialButton btnIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new LayoutNumberPickerBinding((LinearLayout) rootView, btnDecrease, btnIncrease,
          etNumber);
    }
    // id still holds the failed lookup, and getResourceName converts it to its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
