/*
 * Binds the views of the activity_file_detail_mycloud layout to typed final fields, with a
 * ScrollView as the root. The inflate overloads build the tree from that layout and pass its root
 * to bind. bind looks up each child by id in a fixed order, and wraps three included divider views
 * in nested ViewLineHorizontalBinding objects. It fills scollViewFileDetail from the root itself
 * and then calls the private constructor. A missing id aborts with an exception that names that
 * id, so a binding that is returned has every field set.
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

public final class ActivityFileDetailMycloudBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomGridView gridViewMenuList;

  @NonNull
  public final ImageView imageViewFileIcon;

  /**
   * This is the same object as rootView: bind fills it by casting the root instead of searching
   * for an id, so it never refers to a separate child.
   */
  @NonNull
  public final ScrollView scollViewFileDetail;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileNoteInfoCount;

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

  @NonNull
  public final LinearLayout viewFileNoteInfoCount;

  /**
   * Each field of this type holds a nested binding that bind builds around an included divider
   * view, not the divider view itself.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewFileNoteInfoCountLine;

  @NonNull
  public final LinearLayout viewLinearLayoutStatus;

  @NonNull
  public final ViewLineHorizontalBinding viewLinearLayoutStatusLine;

  @NonNull
  public final LinearLayout viewLinearLayoutType;

  @NonNull
  public final ViewLineHorizontalBinding viewLinearLayoutTypeLine;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. Fields are assigned as
   * given, so rootView and scollViewFileDetail receive the same ScrollView.
   */
  private ActivityFileDetailMycloudBinding(@NonNull ScrollView rootView,
      @NonNull CustomGridView gridViewMenuList, @NonNull ImageView imageViewFileIcon,
      @NonNull ScrollView scollViewFileDetail, @NonNull TextView textViewFileName,
      @NonNull TextView textViewFileNoteInfoCount, @NonNull TextView textViewFilePath,
      @NonNull TextView textViewFileSize, @NonNull TextView textViewFileStatus,
      @NonNull TextView textViewFileTime, @NonNull TextView textViewFileType,
      @NonNull LinearLayout viewFileNoteInfoCount,
      @NonNull ViewLineHorizontalBinding viewFileNoteInfoCountLine,
      @NonNull LinearLayout viewLinearLayoutStatus,
      @NonNull ViewLineHorizontalBinding viewLinearLayoutStatusLine,
      @NonNull LinearLayout viewLinearLayoutType,
      @NonNull ViewLineHorizontalBinding viewLinearLayoutTypeLine) {
    this.rootView = rootView;
    this.gridViewMenuList = gridViewMenuList;
    this.imageViewFileIcon = imageViewFileIcon;
    this.scollViewFileDetail = scollViewFileDetail;
    this.textViewFileName = textViewFileName;
    this.textViewFileNoteInfoCount = textViewFileNoteInfoCount;
    this.textViewFilePath = textViewFilePath;
    this.textViewFileSize = textViewFileSize;
    this.textViewFileStatus = textViewFileStatus;
    this.textViewFileTime = textViewFileTime;
    this.textViewFileType = textViewFileType;
    this.viewFileNoteInfoCount = viewFileNoteInfoCount;
    this.viewFileNoteInfoCountLine = viewFileNoteInfoCountLine;
    this.viewLinearLayoutStatus = viewLinearLayoutStatus;
    this.viewLinearLayoutStatusLine = viewLinearLayoutStatusLine;
    this.viewLinearLayoutType = viewLinearLayoutType;
    this.viewLinearLayoutTypeLine = viewLinearLayoutTypeLine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileDetailMycloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileDetailMycloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params and the explicit
    // addView below does the attaching. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_file_detail_mycloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may come from any source as long as its tree holds every required id and it is itself
   * a ScrollView.
   */
  @NonNull
  public static ActivityFileDetailMycloudBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order, so the exception names the first missing id only; any later
      // missing ids surface on the next attempt.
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

      // There is no lookup and no null check here, because the root itself fills this field. A
      // root that is not a ScrollView throws ClassCastException at this cast, before the remaining
      // lookups run.
      ScrollView scollViewFileDetail = (ScrollView) rootView;

      id = R.id.textViewFileName;
      TextView textViewFileName = rootView.findViewById(id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textViewFileNoteInfoCount;
      TextView textViewFileNoteInfoCount = rootView.findViewById(id);
      if (textViewFileNoteInfoCount == null) {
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

      id = R.id.viewFileNoteInfoCount;
      LinearLayout viewFileNoteInfoCount = rootView.findViewById(id);
      if (viewFileNoteInfoCount == null) {
        break missingId;
      }

      id = R.id.viewFileNoteInfoCountLine;
      View viewFileNoteInfoCountLine = rootView.findViewById(id);
      if (viewFileNoteInfoCountLine == null) {
        break missingId;
      }
      // The included view found just above becomes the root of this nested binding; the same step
      // follows each of the other two divider lookups.
      ViewLineHorizontalBinding binding_viewFileNoteInfoCountLine = ViewLineHorizontalBinding.bind(viewFileNoteInfoCountLine);

      id = R.id.viewLinearLayoutStatus;
      LinearLayout viewLinearLayoutStatus = rootView.findViewById(id);
      if (viewLinearLayoutStatus == null) {
        break missingId;
      }

      id = R.id.viewLinearLayoutStatusLine;
      View viewLinearLayoutStatusLine = rootView.findViewById(id);
      if (viewLinearLayoutStatusLine == null) {
        break missingId;
      }
      // The status divider is wrapped only after its own null check, so the nested bind never
      // receives null.
      ViewLineHorizontalBinding binding_viewLinearLayoutStatusLine = ViewLineHorizontalBinding.bind(viewLinearLayoutStatusLine);

      id = R.id.viewLinearLayoutType;
      LinearLayout viewLinearLayoutType = rootView.findViewById(id);
      if (viewLinearLayoutType == null) {
        break missingId;
      }

      id = R.id.viewLinearLayoutTypeLine;
      View viewLinearLayoutTypeLine = rootView.findViewById(id);
      if (viewLinearLayoutTypeLine == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_viewLinearLayoutTypeLine = ViewLineHorizontalBinding.bind(viewLinearLayoutTypeLine);

      // The root is cast again for rootView, which makes it identical to scollViewFileDetail.
      return new ActivityFileDetailMycloudBinding((ScrollView) rootView, gridViewMenuList,
          imageViewFileIcon, scollViewFileDetail, textViewFileName, textViewFileNoteInfoCount,
          textViewFilePath, textViewFileSize, textViewFileStatus, textViewFileTime, textViewFileType,
          viewFileNoteInfoCount, binding_viewFileNoteInfoCountLine, viewLinearLayoutStatus,
          binding_viewLinearLayoutStatusLine, viewLinearLayoutType,
          binding_viewLinearLayoutTypeLine);
    }
    // Converts the id left in the variable by the break into its full resource name, for example
    // com.caltedex.lite:id/viewLinearLayoutTypeLine.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception signals a mismatch between the layout XML and this class, not a null argument
    // from the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
