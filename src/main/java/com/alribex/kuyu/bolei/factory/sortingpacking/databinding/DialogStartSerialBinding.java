/*
 * Binds the start serial dialog, which holds a NumberPickerView and confirm and cancel buttons
 * inside a wrapper, to typed final fields. A caller inflates through either inflate method, which
 * hands the new tree to bind. bind resolves all four children in order and throws
 * NullPointerException naming the first missing one, so a half-built binding is never returned.
 * getRoot gives the LinearLayout to set as the dialog's content view.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alribex.kuyu.bolei.factory.sortingpacking.R;
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.NumberPickerView;
import com.google.android.material.button.MaterialButton;

public final class DialogStartSerialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final NumberPickerView numberPicker;

  private DialogStartSerialBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnConfirm, @NonNull LinearLayout buttonWrapper,
      @NonNull NumberPickerView numberPicker) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.buttonWrapper = buttonWrapper;
    this.numberPicker = numberPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartSerialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes from the XML are not turned into layout
    // parameters, and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_start_serial, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartSerialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single exit: any failed lookup breaks to the throw below with id
    // still holding that view's id.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.buttonWrapper;
      LinearLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      // findChildViewById searches the views under rootView, not rootView itself, so the picker
      // must sit inside the root layout; if the view under this id is not a NumberPickerView, the
      // assignment throws ClassCastException rather than reporting it missing.
      NumberPickerView numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogStartSerialBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          buttonWrapper, numberPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
