/*
 * Binds a ScrollView-rooted layout with seven status TextViews and seven LinearLayout rows, all
 * looked up by id in bind. One more public field, viewNetdiskShow, is not looked up at all: it is
 * the root itself. inflate builds the tree and always passes it to bind. bind returns a complete
 * binding with all fifteen public fields set, or throws an exception naming the first id it could
 * not find.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityMainFragmentTab3NetdiskBinding implements ViewBinding {
  /**
   * This is the same reference as viewNetdiskShow, since both come from the one rootView argument
   * in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView textViewBaiduStatus;

  @NonNull
  public final TextView textViewBoxDriveStatus;

  @NonNull
  public final TextView textViewDropboxStatus;

  @NonNull
  public final TextView textViewGoogleDriveStatus;

  @NonNull
  public final TextView textViewOneDriveBusinessStatus;

  @NonNull
  public final TextView textViewOneDriveStatus;

  @NonNull
  public final TextView textViewWebDAVStatus;

  @NonNull
  public final LinearLayout viewBaidu;

  @NonNull
  public final LinearLayout viewBoxDrive;

  @NonNull
  public final LinearLayout viewDropbox;

  @NonNull
  public final LinearLayout viewGoogleDrive;

  /**
   * No id lookup fills this field; bind assigns the root cast to ScrollView. It therefore always
   * equals getRoot(), and it changes only if the layout's root changes.
   */
  @NonNull
  public final ScrollView viewNetdiskShow;

  @NonNull
  public final LinearLayout viewOneDrive;

  @NonNull
  public final LinearLayout viewOneDriveBusiness;

  @NonNull
  public final LinearLayout viewWebDAV;

  private ActivityMainFragmentTab3NetdiskBinding(@NonNull ScrollView rootView,
      @NonNull TextView textViewBaiduStatus, @NonNull TextView textViewBoxDriveStatus,
      @NonNull TextView textViewDropboxStatus, @NonNull TextView textViewGoogleDriveStatus,
      @NonNull TextView textViewOneDriveBusinessStatus, @NonNull TextView textViewOneDriveStatus,
      @NonNull TextView textViewWebDAVStatus, @NonNull LinearLayout viewBaidu,
      @NonNull LinearLayout viewBoxDrive, @NonNull LinearLayout viewDropbox,
      @NonNull LinearLayout viewGoogleDrive, @NonNull ScrollView viewNetdiskShow,
      @NonNull LinearLayout viewOneDrive, @NonNull LinearLayout viewOneDriveBusiness,
      @NonNull LinearLayout viewWebDAV) {
    this.rootView = rootView;
    this.textViewBaiduStatus = textViewBaiduStatus;
    this.textViewBoxDriveStatus = textViewBoxDriveStatus;
    this.textViewDropboxStatus = textViewDropboxStatus;
    this.textViewGoogleDriveStatus = textViewGoogleDriveStatus;
    this.textViewOneDriveBusinessStatus = textViewOneDriveBusinessStatus;
    this.textViewOneDriveStatus = textViewOneDriveStatus;
    this.textViewWebDAVStatus = textViewWebDAVStatus;
    this.viewBaidu = viewBaidu;
    this.viewBoxDrive = viewBoxDrive;
    this.viewDropbox = viewDropbox;
    this.viewGoogleDrive = viewGoogleDrive;
    this.viewNetdiskShow = viewNetdiskShow;
    this.viewOneDrive = viewOneDrive;
    this.viewOneDriveBusiness = viewOneDriveBusiness;
    this.viewWebDAV = viewWebDAV;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTab3NetdiskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ScrollView gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTab3NetdiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_fragment_tab3_netdisk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTab3NetdiskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order written: the seven TextViews, then four rows, then the root cast,
    // then the last three rows. A break exits at the first null. For example, if viewBaidu and
    // viewWebDAV are both missing, only viewBaidu is reported.
    missingId: {
      id = R.id.textViewBaiduStatus;
      // The generic findViewById casts to TextView, so a view of another type under this id throws
      // ClassCastException rather than reaching the missing-id message.
      TextView textViewBaiduStatus = rootView.findViewById(id);
      if (textViewBaiduStatus == null) {
        break missingId;
      }

      id = R.id.textViewBoxDriveStatus;
      TextView textViewBoxDriveStatus = rootView.findViewById(id);
      if (textViewBoxDriveStatus == null) {
        break missingId;
      }

      id = R.id.textViewDropboxStatus;
      TextView textViewDropboxStatus = rootView.findViewById(id);
      if (textViewDropboxStatus == null) {
        break missingId;
      }

      id = R.id.textViewGoogleDriveStatus;
      TextView textViewGoogleDriveStatus = rootView.findViewById(id);
      if (textViewGoogleDriveStatus == null) {
        break missingId;
      }

      id = R.id.textViewOneDriveBusinessStatus;
      TextView textViewOneDriveBusinessStatus = rootView.findViewById(id);
      if (textViewOneDriveBusinessStatus == null) {
        break missingId;
      }

      id = R.id.textViewOneDriveStatus;
      TextView textViewOneDriveStatus = rootView.findViewById(id);
      if (textViewOneDriveStatus == null) {
        break missingId;
      }

      id = R.id.textViewWebDAVStatus;
      TextView textViewWebDAVStatus = rootView.findViewById(id);
      if (textViewWebDAVStatus == null) {
        break missingId;
      }

      id = R.id.viewBaidu;
      LinearLayout viewBaidu = rootView.findViewById(id);
      if (viewBaidu == null) {
        break missingId;
      }

      id = R.id.viewBoxDrive;
      LinearLayout viewBoxDrive = rootView.findViewById(id);
      if (viewBoxDrive == null) {
        break missingId;
      }

      id = R.id.viewDropbox;
      LinearLayout viewDropbox = rootView.findViewById(id);
      if (viewDropbox == null) {
        break missingId;
      }

      id = R.id.viewGoogleDrive;
      LinearLayout viewGoogleDrive = rootView.findViewById(id);
      if (viewGoogleDrive == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups. A root that is not a ScrollView fails here
      // with ClassCastException after the first eleven lookups succeed, before viewOneDrive,
      // viewOneDriveBusiness and viewWebDAV are checked.
      ScrollView viewNetdiskShow = (ScrollView) rootView;

      id = R.id.viewOneDrive;
      LinearLayout viewOneDrive = rootView.findViewById(id);
      if (viewOneDrive == null) {
        break missingId;
      }

      id = R.id.viewOneDriveBusiness;
      LinearLayout viewOneDriveBusiness = rootView.findViewById(id);
      if (viewOneDriveBusiness == null) {
        break missingId;
      }

      id = R.id.viewWebDAV;
      LinearLayout viewWebDAV = rootView.findViewById(id);
      if (viewWebDAV == null) {
        break missingId;
      }

      // This second cast is of the same object that was cast above, so by this point it cannot
      // fail.
      return new ActivityMainFragmentTab3NetdiskBinding((ScrollView) rootView,
          textViewBaiduStatus, textViewBoxDriveStatus, textViewDropboxStatus,
          textViewGoogleDriveStatus, textViewOneDriveBusinessStatus, textViewOneDriveStatus,
          textViewWebDAVStatus, viewBaidu, viewBoxDrive, viewDropbox, viewGoogleDrive,
          viewNetdiskShow, viewOneDrive, viewOneDriveBusiness, viewWebDAV);
    }
    // The id from the failed lookup is turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
