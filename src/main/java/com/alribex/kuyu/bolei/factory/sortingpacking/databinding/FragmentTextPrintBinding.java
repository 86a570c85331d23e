/*
 * Wraps the fragment_text_print layout, giving typed, non-null access to its root ConstraintLayout
 * and the twenty-two views inside it. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each view by id in a fixed order and passes them all to the private
 * constructor, so a binding exists only when every view was found. bind also works on a root that
 * was inflated elsewhere, and if any id is absent it throws a NullPointerException naming the
 * first missing id instead of returning a partial binding.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.google.android.material.slider.Slider;

/**
 * Every field is final and set once by the private constructor, so instances can only come from
 * inflate or bind and never change afterwards.
 */
@SuppressWarnings("unused")
public final class FragmentTextPrintBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts its
   * argument to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view fields are public for direct use by callers, and none can be null because bind
   * refuses to build a binding when any lookup returns null.
   */
  @NonNull
  public final MaterialButton btnCalibrate;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final CheckBoxWithSubText checkboxBatchSerial;

  @NonNull
  public final CheckBoxWithSubTextGroup checkboxGroup;

  @NonNull
  public final CheckBoxWithSubText checkboxSingleText;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final NumberPickerView numberPicker;

  @NonNull
  public final MaterialCardView numberPickerWrapper;

  @NonNull
  public final FrameLayout previewPaper;

  @NonNull
  public final FrameLayout previewPaperWrapper;

  @NonNull
  public final MaterialCardView previewWrapper;

  @NonNull
  public final Slider sliderFontSize;

  @NonNull
  public final Spinner spinnerMediaType;

  @NonNull
  public final Spinner spinnerPaperSize;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarWrapper;

  /**
   * Holds an EditText, so unlike the TextView fields after it, this view accepts typed input.
   */
  @NonNull
  public final EditText tvContent;

  @NonNull
  public final TextView tvFontSizeValue;

  @NonNull
  public final TextView tvPreviewHint;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Parameters come in the same order as the fields, and only bind calls this, after checking that
   * every argument is non-null.
   */
  private FragmentTextPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCalibrate, @NonNull MaterialButton btnClear,
      @NonNull MaterialButton btnPrint, @NonNull LinearLayout buttonWrapper,
      @NonNull CheckBoxWithSubText checkboxBatchSerial, @NonNull CheckBoxWithSubTextGroup checkboxGroup,
      @NonNull CheckBoxWithSubText checkboxSingleText, @NonNull ImageView ivPreview,
      @NonNull NumberPickerView numberPicker, @NonNull MaterialCardView numberPickerWrapper,
      @NonNull FrameLayout previewPaper, @NonNull FrameLayout previewPaperWrapper,
      @NonNull MaterialCardView previewWrapper, @NonNull Slider sliderFontSize,
      @NonNull Spinner spinnerMediaType, @NonNull Spinner spinnerPaperSize,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarWrapper, @NonNull EditText tvContent,
      @NonNull TextView tvFontSizeValue, @NonNull TextView tvPreviewHint,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnCalibrate = btnCalibrate;
    this.btnClear = btnClear;
    this.btnPrint = btnPrint;
    this.buttonWrapper = buttonWrapper;
    this.checkboxBatchSerial = checkboxBatchSerial;
    this.checkboxGroup = checkboxGroup;
    this.checkboxSingleText = checkboxSingleText;
    this.ivPreview = ivPreview;
    this.numberPicker = numberPicker;
    this.numberPickerWrapper = numberPickerWrapper;
    this.previewPaper = previewPaper;
    this.previewPaperWrapper = previewPaperWrapper;
    this.previewWrapper = previewWrapper;
    this.sliderFontSize = sliderFontSize;
    this.spinnerMediaType = spinnerMediaType;
    this.spinnerPaperSize = spinnerPaperSize;
    this.toolbar = toolbar;
    this.toolbarWrapper = toolbarWrapper;
    this.tvContent = tvContent;
    this.tvFontSizeValue = tvFontSizeValue;
    this.tvPreviewHint = tvPreviewHint;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Returns the ConstraintLayout given to bind, narrowing the ViewBinding return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, so the root is returned detached and the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentTextPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentTextPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so parent only supplies layout parameters and the call
    // returns the layout's own root rather than parent; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_text_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twenty-two ids, but the root itself must be a
   * ConstraintLayout or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentTextPrintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it holds the view just found
      // missing; if btnCalibrate and tvContent are both absent, only btnCalibrate is reported,
      // because the lookups stop at the first null.
      id = R.id.btnCalibrate;
      MaterialButton btnCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalibrate == null) {
        break missingId;
      }

      id = R.id.btnClear;
      MaterialButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      MaterialButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.buttonWrapper;
      LinearLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.checkboxBatchSerial;
      CheckBoxWithSubText checkboxBatchSerial = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBatchSerial == null) {
        break missingId;
      }

      id = R.id.checkboxGroup;
      CheckBoxWithSubTextGroup checkboxGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGroup == null) {
        break missingId;
      }

      id = R.id.checkboxSingleText;
      CheckBoxWithSubText checkboxSingleText = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSingleText == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      NumberPickerView numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.numberPickerWrapper;
      MaterialCardView numberPickerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerWrapper == null) {
        break missingId;
      }

      id = R.id.previewPaper;
      FrameLayout previewPaper = ViewBindings.findChildViewById(rootView, id);
      if (previewPaper == null) {
        break missingId;
      }

      id = R.id.previewPaperWrapper;
      FrameLayout previewPaperWrapper = ViewBindings.findChildViewById(rootView, id);
      if (previewPaperWrapper == null) {
        break missingId;
      }

      id = R.id.previewWrapper;
      MaterialCardView previewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (previewWrapper == null) {
        break missingId;
      }

      id = R.id.sliderFontSize;
      Slider sliderFontSize = ViewBindings.findChildViewById(rootView, id);
      if (sliderFontSize == null) {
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

      id = R.id.tvContent;
      EditText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFontSizeValue;
      TextView tvFontSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSizeValue == null) {
        break missingId;
      }

      id = R.id.tvPreviewHint;
      TextView tvPreviewHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewHint == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded, and built inside the block because the
      // locals declared here go out of scope after it.
      return new FragmentTextPrintBinding((ConstraintLayout) rootView, btnCalibrate, btnClear,
          btnPrint, buttonWrapper, checkboxBatchSerial, checkboxGroup, checkboxSingleText,
          ivPreview, numberPicker, numberPickerWrapper, previewPaper, previewPaperWrapper,
          previewWrapper, sliderFontSize, spinnerMediaType, spinnerPaperSize, toolbar,
          toolbarWrapper, tvContent, tvFontSizeValue, tvPreviewHint, tvToolbarTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that want to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
