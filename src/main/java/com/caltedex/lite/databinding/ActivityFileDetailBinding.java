/*
 * Binds the views of the activity_file_detail layout, whose root is a ScrollView, to typed final
 * fields so callers can reach each child without repeated lookups. The inflate overloads build the
 * view tree and hand its root to bind. bind finds each required child by id, wraps the two
 * included divider views in nested ViewLineHorizontalBinding objects, and passes everything to the
 * private constructor. An absent id makes bind throw rather than return a partly filled binding,
 * so every public field of a constructed instance is non-null.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.widget.CustomGridView;

public final class ActivityFileDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomGridView gridViewMenuList;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final TextView textViewDwgVersion;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFilePath;

  @NonNull
  public final TextView textViewFileSize;

  @NonNull
  public final TextView textViewFileTime;

  @NonNull
  public final TextView textViewFileType;

  @NonNull
  public final LinearLayout viewDwgVersion;

  /**
   * This is a nested binding rather than a raw view: bind wraps the included divider view, so the
   * divider's own children are reached through this object.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewDwgVersionLine;

  @NonNull
  public final LinearLayout viewFileSizeAll;

  @NonNull
  public final ViewLineHorizontalBinding viewFileSizeLine;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded; it stores the
   * references without checking them again.
   */
  private ActivityFileDetailBinding(@NonNull ScrollView rootView,
      @NonNull CustomGridView gridViewMenuList, @NonNull ImageView imageViewFileIcon,
      @NonNull TextView textViewDwgVersion, @NonNull TextView textViewFileName,
      @NonNull TextView textViewFilePath, @NonNull TextView textViewFileSize,
      @NonNull TextView textViewFileTime, @NonNull TextView textViewFileType,
      @NonNull LinearLayout viewDwgVersion, @NonNull ViewLineHorizontalBinding viewDwgVersionLine,
      @NonNull LinearLayout viewFileSizeAll, @NonNull ViewLineHorizontalBinding viewFileSizeLine) {
    this.rootView = rootView;
    this.gridViewMenuList = gridViewMenuList;
    this.imageViewFileIcon = imageViewFileIcon;
    this.textViewDwgVersion = textViewDwgVersion;
    this.textViewFileName = textViewFileName;
    this.textViewFilePath = textViewFilePath;
    this.textViewFileSize = textViewFileSize;
    this.textViewFileTime = textViewFileTime;
    this.textViewFileType = textViewFileType;
    this.viewDwgVersion = viewDwgVersion;
    this.viewDwgVersionLine = viewDwgVersionLine;
    this.viewFileSizeAll = viewFileSizeAll;
    this.viewFileSizeLine = viewFileSizeLine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params and the add happens
    // explicitly below. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, including one inflated elsewhere. rootView must
   * itself be a ScrollView, or the cast in the return throws ClassCastException after all lookups
   * pass.
   */
  @NonNull
  public static ActivityFileDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing only the first one is
      // reported; if gridViewMenuList is absent, the others are never checked.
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

      id = R.id.textViewDwgVersion;
      TextView textViewDwgVersion = rootView.findViewById(id);
      if (textViewDwgVersion == null) {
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

      id = R.id.viewDwgVersion;
      LinearLayout viewDwgVersion = rootView.findViewById(id);
      if (viewDwgVersion == null) {
        break missingId;
      }

      id = R.id.viewDwgVersionLine;
      View viewDwgVersionLine = rootView.findViewById(id);
      if (viewDwgVersionLine == null) {
        break missingId;
      }
      // The divider is wrapped right after its null check, with the included view given to
      // ViewLineHorizontalBinding.bind as that binding's root.
      ViewLineHorizontalBinding binding_viewDwgVersionLine = ViewLineHorizontalBinding.bind(viewDwgVersionLine);

      id = R.id.viewFileSizeAll;
      LinearLayout viewFileSizeAll = rootView.findViewById(id);
      if (viewFileSizeAll == null) {
        break missingId;
      }

      id = R.id.viewFileSizeLine;
      View viewFileSizeLine = rootView.findViewById(id);
      if (viewFileSizeLine == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_viewFileSizeLine = ViewLineHorizontalBinding.bind(viewFileSizeLine);

      return new ActivityFileDetailBinding((ScrollView) rootView, gridViewMenuList,
          imageViewFileIcon, textViewDwgVersion, textViewFileName, textViewFilePath,
          textViewFileSize, textViewFileTime, textViewFileType, viewDwgVersion,
          binding_viewDwgVersionLine, viewFileSizeAll, binding_viewFileSizeLine);
    }
    // Turns the numeric id into its full resource name, for example
    // com.caltedex.lite:id/viewFileSizeLine, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means the layout and this class no longer agree, for example after an id
    // is renamed or removed in the XML.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
