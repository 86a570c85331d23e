/*
 * Wraps the password dialog layout so callers get typed references to its password field, its
 * confirm and cancel buttons and the layout that holds them, instead of looking each view up by
 * id. Either inflate method creates the view tree from the layout and passes it to bind. bind
 * resolves every child once and fails at once if any is absent. getRoot then returns the top
 * LinearLayout to use as the dialog's content. The fields are final, so a binding stays tied to
 * the one view tree it was built from.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final TextInputEditText etPassword;

  private DialogPasswordBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnConfirm, @NonNull LinearLayout buttonWrapper,
      @NonNull TextInputEditText etPassword) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.buttonWrapper = buttonWrapper;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build layout parameters for the root; attachment is
    // left to addView below so the value passed to bind is still the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first missing view;
    // with both btnCancel and etPassword absent only btnCancel is reported.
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

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout this cast throws ClassCastException even though
      // every child was found.
      return new DialogPasswordBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          buttonWrapper, etPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
