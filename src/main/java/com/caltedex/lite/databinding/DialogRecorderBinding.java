/*
 * Binds the dialog_recorder layout to typed references for its time and label text views and its
 * two image views. Either inflate overload creates the root and passes it to bind. bind resolves
 * the four children by ID in order and throws on the first one missing, so a returned binding
 * always holds four non-null views plus the LinearLayout root.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class DialogRecorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idRecordDialogTime;

  @NonNull
  public final ImageView idRecorderDialogIcon;

  @NonNull
  public final TextView idRecorderDialogLabel;

  @NonNull
  public final ImageView idRecorderDialogVoice;

  private DialogRecorderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idRecordDialogTime, @NonNull ImageView idRecorderDialogIcon,
      @NonNull TextView idRecorderDialogLabel, @NonNull ImageView idRecorderDialogVoice) {
    this.rootView = rootView;
    this.idRecordDialogTime = idRecordDialogTime;
    this.idRecorderDialogIcon = idRecorderDialogIcon;
    this.idRecorderDialogLabel = idRecorderDialogLabel;
    this.idRecorderDialogVoice = idRecorderDialogVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static DialogRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, while the parent still supplies
    // layout params for the root. A true attachToParent with no parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecorderBinding bind(@NonNull View rootView) {
    // id ends up holding the first required view that could not be found.
    int id;
    // Lookups stop at the first absent view. For example, with id_recorder_dialog_label missing,
    // id_recorder_dialog_voice is never searched and the message names the label.
    missingId: {
      id = R.id.id_record_dialog_time;
      TextView idRecordDialogTime = rootView.findViewById(id);
      if (idRecordDialogTime == null) {
        break missingId;
      }

      id = R.id.id_recorder_dialog_icon;
      ImageView idRecorderDialogIcon = rootView.findViewById(id);
      if (idRecorderDialogIcon == null) {
        break missingId;
      }

      id = R.id.id_recorder_dialog_label;
      TextView idRecorderDialogLabel = rootView.findViewById(id);
      if (idRecorderDialogLabel == null) {
        break missingId;
      }

      id = R.id.id_recorder_dialog_voice;
      ImageView idRecorderDialogVoice = rootView.findViewById(id);
      if (idRecorderDialogVoice == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the layout's root element is
      // another type.
      return new DialogRecorderBinding((LinearLayout) rootView, idRecordDialogTime,
          idRecorderDialogIcon, idRecorderDialogLabel, idRecorderDialogVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
