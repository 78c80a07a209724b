/*
 * Binds the dialog_date_picker layout: five PickerView columns for year, month, day, hour and
 * minute, unit labels for day, hour and minute, and title, cancel and confirm texts. Either
 * inflate overload builds the tree and passes it to bind, which resolves all eleven children by id
 * in a fixed order. It returns a binding only when every child is present, and otherwise throws a
 * NullPointerException naming the first missing id. The private constructor sets the final fields
 * once, so a binding keeps the same views as its root.
 */
package com.netease.yunxin.kit.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.datepicker.PickerView;

public final class DialogDatePickerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it to LinearLayout, so a layout whose
   * root is another type cannot be bound.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final PickerView dpvDay;

  @NonNull public final PickerView dpvHour;

  @NonNull public final PickerView dpvMinute;

  @NonNull public final PickerView dpvMonth;

  @NonNull public final PickerView dpvYear;

  @NonNull public final TextView tvCancel;

  @NonNull public final TextView tvConfirm;

  /**
   * Unit labels exist only for day, hour and minute, so bind does not require any year or month
   * unit view.
   */
  @NonNull public final TextView tvDayUnit;

  @NonNull public final TextView tvHourUnit;

  @NonNull public final TextView tvMinuteUnit;

  @NonNull public final TextView tvTitle;

  private DialogDatePickerBinding(
      @NonNull LinearLayout rootView,
      @NonNull PickerView dpvDay,
      @NonNull PickerView dpvHour,
      @NonNull PickerView dpvMinute,
      @NonNull PickerView dpvMonth,
      @NonNull PickerView dpvYear,
      @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm,
      @NonNull TextView tvDayUnit,
      @NonNull TextView tvHourUnit,
      @NonNull TextView tvMinuteUnit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dpvDay = dpvDay;
    this.dpvHour = dpvHour;
    this.dpvMinute = dpvMinute;
    this.dpvMonth = dpvMonth;
    this.dpvYear = dpvYear;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDayUnit = tvDayUnit;
    this.tvHourUnit = tvHourUnit;
    this.tvMinuteUnit = tvMinuteUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below rather than to the inflater, so the same bind
    // path runs either way; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name after the break.
    int id;
    missingId: {
      // Checks run pickers first, then labels, in this sequence, so with several views missing the
      // message reports the earliest one, e.g. dpv_day before tv_title.
      id = R.id.dpv_day;
      PickerView dpvDay = ViewBindings.findChildViewById(rootView, id);
      if (dpvDay == null) {
        break missingId;
      }

      id = R.id.dpv_hour;
      PickerView dpvHour = ViewBindings.findChildViewById(rootView, id);
      if (dpvHour == null) {
        break missingId;
      }

      id = R.id.dpv_minute;
      PickerView dpvMinute = ViewBindings.findChildViewById(rootView, id);
      if (dpvMinute == null) {
        break missingId;
      }

      id = R.id.dpv_month;
      PickerView dpvMonth = ViewBindings.findChildViewById(rootView, id);
      if (dpvMonth == null) {
        break missingId;
      }

      id = R.id.dpv_year;
      PickerView dpvYear = ViewBindings.findChildViewById(rootView, id);
      if (dpvYear == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_day_unit;
      TextView tvDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_hour_unit;
      TextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_minute_unit;
      TextView tvMinuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded here. The argument order must match the parameter list, because
      // the pickers share one type and the text views another, so a swap would still compile.
      return new DialogDatePickerBinding((LinearLayout) rootView, dpvDay, dpvHour, dpvMinute,
          dpvMonth, dpvYear, tvCancel, tvConfirm, tvDayUnit, tvHourUnit, tvMinuteUnit, tvTitle);
    }
    // getResourceName turns the stored id into its full package:type/name form, so a missing
    // tv_confirm is reported by that full name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
