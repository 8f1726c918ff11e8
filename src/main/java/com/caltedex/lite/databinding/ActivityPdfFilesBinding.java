/*
 * Binds the activity_pdf_files layout: a RelativeLayout root and a required PDFView child. Both
 * inflate overloads pass the new root to bind. bind looks up the PDFView, throws naming its id if
 * it is absent, and otherwise builds the binding.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.caltedex.lite.R;

public final class ActivityPdfFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PDFView pdfViewShow;

  /**
   * Refers to the root itself rather than to a child, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout viewPopupWindowHandle;

  private ActivityPdfFilesBinding(@NonNull RelativeLayout rootView, @NonNull PDFView pdfViewShow,
      @NonNull RelativeLayout viewPopupWindowHandle) {
    this.rootView = rootView;
    this.pdfViewShow = pdfViewShow;
    this.viewPopupWindowHandle = viewPopupWindowHandle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Explicit attachment follows, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pdf_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfFilesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup that can fail, so the error path always names R.id.pdfViewShow.
      id = R.id.pdfViewShow;
      PDFView pdfViewShow = rootView.findViewById(id);
      if (pdfViewShow == null) {
        break missingId;
      }

      // Set from a cast of the root, not a lookup, so it can never be missing. A root that is not
      // a RelativeLayout throws ClassCastException here.
      RelativeLayout viewPopupWindowHandle = (RelativeLayout) rootView;

      return new ActivityPdfFilesBinding((RelativeLayout) rootView, pdfViewShow,
          viewPopupWindowHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception carrying the resource name, not by returning
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
