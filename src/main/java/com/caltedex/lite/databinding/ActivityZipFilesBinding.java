/*
 * Holds typed references to the views of the activity_zip_files layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required child by id and builds the binding only when all of them are found;
 * otherwise it throws a NullPointerException naming the first missing id. The fields are final and
 * set once in the private constructor, so a binding always refers to one fixed view tree.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.rensabex.view.CADMarqueeTextView;
import com.stone.app.ui.view.NoDataTipsWidget;

public final class ActivityZipFilesBinding implements ViewBinding {
  /**
   * Root returned by getRoot; baseHeader refers to this same view object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final LinearLayout baseHeader;

  @NonNull
  public final RecyclerView filePathRecyclerView;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final CADMarqueeTextView textViewFontsFolder;

  private ActivityZipFilesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView appDataShowListView, @NonNull LinearLayout baseHeader,
      @NonNull RecyclerView filePathRecyclerView, @NonNull LinearLayout linearlayoutHeader,
      @NonNull NoDataTipsWidget nodataTipsview, @NonNull SwipeRefreshLayout swipeRefreshLayoutList,
      @NonNull CADMarqueeTextView textViewFontsFolder) {
    this.rootView = rootView;
    this.appDataShowListView = appDataShowListView;
    this.baseHeader = baseHeader;
    this.filePathRecyclerView = filePathRecyclerView;
    this.linearlayoutHeader = linearlayoutHeader;
    this.nodataTipsview = nodataTipsview;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.textViewFontsFolder = textViewFontsFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZipFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZipFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attaching is done
    // separately below, so attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_zip_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZipFilesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as an early exit: any failed lookup breaks to the code after the
    // block, so only a complete set of views reaches the return.
    missingId: {
      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = rootView.findViewById(id);
      if (appDataShowListView == null) {
        break missingId;
      }

      // baseHeader is the root view itself, not a looked-up child, so it needs no null check; the
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout baseHeader = (LinearLayout) rootView;

      id = R.id.filePath_recyclerView;
      RecyclerView filePathRecyclerView = rootView.findViewById(id);
      if (filePathRecyclerView == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = rootView.findViewById(id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.nodata_tipsview;
      NoDataTipsWidget nodataTipsview = rootView.findViewById(id);
      if (nodataTipsview == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      SwipeRefreshLayout swipeRefreshLayoutList = rootView.findViewById(id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      id = R.id.textViewFontsFolder;
      CADMarqueeTextView textViewFontsFolder = rootView.findViewById(id);
      if (textViewFontsFolder == null) {
        break missingId;
      }

      return new ActivityZipFilesBinding((LinearLayout) rootView, appDataShowListView, baseHeader,
          filePathRecyclerView, linearlayoutHeader, nodataTipsview, swipeRefreshLayoutList,
          textViewFontsFolder);
    }
    // Reached only by a break, with id still holding the failed lookup; for example, if the
    // RecyclerView is absent, the message names filePath_recyclerView and the later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
