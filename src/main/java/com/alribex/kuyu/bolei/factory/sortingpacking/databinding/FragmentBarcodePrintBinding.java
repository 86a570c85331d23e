/*
 * Holds typed references to every view the barcode print layout declares: the toolbar and its
 * title, scanned barcode and preview text, a status card and its text, paper size and media type
 * spinners, batch and increment print checkboxes and a checkbox group, a number picker, and
 * calibrate, print, reset and serial edit buttons. Either inflate method creates the tree from the
 * layout and passes it to bind. bind resolves all nineteen children in a fixed order and throws on
 * the first that is missing. Each field is final and non-null, so code holding this binding can
 * use any view without null checks, and getRoot supplies the ConstraintLayout to use as the
 * fragment's view.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alribex.kuyu.bolei.factory.sortingpacking.R;
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.CheckBoxWithSubText;
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.CheckBoxWithSubTextGroup;
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.NumberPickerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentBarcodePrintBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type fixes the root to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCalibrate;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final MaterialButton btnSerialEdit;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final CheckBoxWithSubText checkboxBatchPrint;

  @NonNull
  public final CheckBoxWithSubTextGroup checkboxGroup;

  @NonNull
  public final CheckBoxWithSubText checkboxIncrementPrint;

  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final NumberPickerView numberPicker;

  @NonNull
  public final Spinner spinnerMediaType;

  @NonNull
  public final Spinner spinnerPaperSize;

  @NonNull
  public final MaterialCardView statusWrapper;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarWrapper;

  @NonNull
  public final TextView tvBarcodePreview;

  @NonNull
  public final TextView tvScannedBarcode;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private FragmentBarcodePrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCalibrate, @NonNull MaterialButton btnPrint,
      @NonNull MaterialButton btnReset, @NonNull MaterialButton btnSerialEdit,
      @NonNull LinearLayout buttonWrapper, @NonNull CheckBoxWithSubText checkboxBatchPrint,
      @NonNull CheckBoxWithSubTextGroup checkboxGroup,
      @NonNull CheckBoxWithSubText checkboxIncrementPrint, @NonNull LinearLayout contentWrapper,
      @NonNull NumberPickerView numberPicker, @NonNull Spinner spinnerMediaType,
      @NonNull Spinner spinnerPaperSize, @NonNull MaterialCardView statusWrapper,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarWrapper,
      @NonNull TextView tvBarcodePreview, @NonNull TextView tvScannedBarcode,
      @NonNull TextView tvStatus, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnCalibrate = btnCalibrate;
    this.btnPrint = btnPrint;
    this.btnReset = btnReset;
    this.btnSerialEdit = btnSerialEdit;
    this.buttonWrapper = buttonWrapper;
    this.checkboxBatchPrint = checkboxBatchPrint;
    this.checkboxGroup = checkboxGroup;
    this.checkboxIncrementPrint = checkboxIncrementPrint;
    this.contentWrapper = contentWrapper;
    this.numberPicker = numberPicker;
    this.spinnerMediaType = spinnerMediaType;
    this.spinnerPaperSize = spinnerPaperSize;
    this.statusWrapper = statusWrapper;
    this.toolbar = toolbar;
    this.toolbarWrapper = toolbarWrapper;
    this.tvBarcodePreview = tvBarcodePreview;
    this.tvScannedBarcode = tvScannedBarcode;
    this.tvStatus = tvStatus;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodePrintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_ attributes are not applied until
    // something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout parameters from it while
    // leaving the attach step to addView, so bind always receives the layout's root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_barcode_print, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodePrintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup below assigns id first, so breaking out of this block leaves id pointing at the
    // view that was not found, and the throw after the block reports it.
    missingId: {
      id = R.id.btnCalibrate;
      // findChildViewById searches only below rootView and returns null when nothing has this id;
      // the typed assignment throws ClassCastException if the view found is of another class.
      MaterialButton btnCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalibrate == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      MaterialButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnReset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSerialEdit;
      MaterialButton btnSerialEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSerialEdit == null) {
        break missingId;
      }

      id = R.id.buttonWrapper;
      LinearLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.checkboxBatchPrint;
      CheckBoxWithSubText checkboxBatchPrint = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBatchPrint == null) {
        break missingId;
      }

      id = R.id.checkboxGroup;
      CheckBoxWithSubTextGroup checkboxGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGroup == null) {
        break missingId;
      }

      id = R.id.checkboxIncrementPrint;
      CheckBoxWithSubText checkboxIncrementPrint = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIncrementPrint == null) {
        break missingId;
      }

      id = R.id.contentWrapper;
      LinearLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      NumberPickerView numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.spinnerMediaType;
      Spinner spinnerMediaType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMediaType == null) {
        break missingId;
      }

      id = R.id.spinnerPaperSize;
      Spinner spinnerPaperSize = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPaperSize == null) {
        break missingId;
      }

      id = R.id.statusWrapper;
      MaterialCardView statusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (statusWrapper == null) {
        break missingId;
      }

      // The type here is the androidx Toolbar, so the layout must use that class under this id; a
      // platform android.widget.Toolbar would fail the cast instead of being reported missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      FrameLayout toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }

      id = R.id.tvBarcodePreview;
      TextView tvBarcodePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodePreview == null) {
        break missingId;
      }

      id = R.id.tvScannedBarcode;
      TextView tvScannedBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvScannedBarcode == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the cast requires the layout's
      // root to be a ConstraintLayout.
      return new FragmentBarcodePrintBinding((ConstraintLayout) rootView, btnCalibrate, btnPrint,
          btnReset, btnSerialEdit, buttonWrapper, checkboxBatchPrint, checkboxGroup,
          checkboxIncrementPrint, contentWrapper, numberPicker, spinnerMediaType, spinnerPaperSize,
          statusWrapper, toolbar, toolbarWrapper, tvBarcodePreview, tvScannedBarcode, tvStatus,
          tvToolbarTitle);
    }
    // For example, if only tvStatus is absent, the checks pass up to it, id holds R.id.tvStatus,
    // and the message ends with the package name followed by ":id/tvStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
