/*
 * Binds the views of the activity_file_detail_netdisk layout, a ScrollView tree, to typed final
 * fields. The inflate overloads build that tree and hand its root to bind. bind finds each child
 * by id in field order and constructs the binding only when all of them are present. Otherwise it
 * throws, naming the first missing id.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.widget.CustomGridView;

public final class ActivityFileDetailNetdiskBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomGridView gridViewMenuList;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFilePath;

  @NonNull
  public final TextView textViewFileSize;

  @NonNull
  public final TextView textViewFileStatus;

  @NonNull
  public final TextView textViewFileTime;

  @NonNull
  public final TextView textViewFileType;

  /**
   * Only bind reaches this constructor, once each view has been found, so no field is ever null.
   */
  private ActivityFileDetailNetdiskBinding(@NonNull ScrollView rootView,
      @NonNull CustomGridView gridViewMenuList, @NonNull ImageView imageViewFileIcon,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFilePath,
      @NonNull TextView textViewFileSize, @NonNull TextView textViewFileStatus,
      @NonNull TextView textViewFileTime, @NonNull TextView textViewFileType) {
    this.rootView = rootView;
    this.gridViewMenuList = gridViewMenuList;
    this.imageViewFileIcon = imageViewFileIcon;
    this.textViewFileName = textViewFileName;
    this.textViewFilePath = textViewFilePath;
    this.textViewFileSize = textViewFileSize;
    this.textViewFileStatus = textViewFileStatus;
    this.textViewFileTime = textViewFileTime;
    this.textViewFileType = textViewFileType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileDetailNetdiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileDetailNetdiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false: parent only shapes layout params, and attaching is done by
    // the explicit addView. A true attachToParent with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_file_detail_netdisk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView holding every required id; the cast in the return throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static ActivityFileDetailNetdiskBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each failed lookup breaks out with id still set, so the first absent view in this order is
      // the one reported.
      id = R.id.gridViewMenuList;
      CustomGridView gridViewMenuList = rootView.findViewById(id);
      if (gridViewMenuList == null) {
        break missingId;
      }

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = rootView.findViewById(id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      TextView textViewFileName = rootView.findViewById(id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textViewFilePath;
      TextView textViewFilePath = rootView.findViewById(id);
      if (textViewFilePath == null) {
        break missingId;
      }

      id = R.id.textViewFileSize;
      TextView textViewFileSize = rootView.findViewById(id);
      if (textViewFileSize == null) {
        break missingId;
      }

      id = R.id.textViewFileStatus;
      TextView textViewFileStatus = rootView.findViewById(id);
      if (textViewFileStatus == null) {
        break missingId;
      }

      id = R.id.textViewFileTime;
      TextView textViewFileTime = rootView.findViewById(id);
      if (textViewFileTime == null) {
        break missingId;
      }

      id = R.id.textViewFileType;
      TextView textViewFileType = rootView.findViewById(id);
      if (textViewFileType == null) {
        break missingId;
      }

      // Casting here, after all the lookups, means a wrongly typed root is detected only once
      // every child has been found.
      return new ActivityFileDetailNetdiskBinding((ScrollView) rootView, gridViewMenuList,
          imageViewFileIcon, textViewFileName, textViewFilePath, textViewFileSize,
          textViewFileStatus, textViewFileTime, textViewFileType);
    }
    // Resolves the remembered id to a name such as com.caltedex.lite:id/textViewFileType for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown when the layout no longer contains an id this class expects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
