/*
 * Binds layout_checkbox_with_subtext to its root ConstraintLayout, a MaterialCheckBox and a
 * TextView. inflate builds the tree and passes its root to bind. bind returns a binding only when
 * both ids resolve, and otherwise throws a NullPointerException naming the first missing one.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alribex.kuyu.bolei.factory.sortingpacking.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Immutable, and obtainable only through inflate or bind.
 */
@SuppressWarnings("unused")
public final class LayoutCheckboxWithSubtextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbCheckbox;

  @NonNull
  public final TextView tvDesc;

  private LayoutCheckboxWithSubtextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbCheckbox, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.cbCheckbox = cbCheckbox;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckboxWithSubtextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckboxWithSubtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not parent, is returned; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_checkbox_with_subtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckboxWithSubtextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are cb_checkbox and tv_desc, while the fields are cbCheckbox and tvDesc, so
      // renaming an id in the layout means changing its lookup here.
      id = R.id.cb_checkbox;
      MaterialCheckBox cbCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new LayoutCheckboxWithSubtextBinding((ConstraintLayout) rootView, cbCheckbox, tvDesc);
    }
    // If cb_checkbox is missing, id still holds it and tv_desc is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
