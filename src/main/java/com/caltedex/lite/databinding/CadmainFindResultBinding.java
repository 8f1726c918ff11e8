/*
 * Wraps the view tree of R.layout.cadmain_find_result so that its LinearLayout root and eighteen
 * child views can be used through typed final fields. A caller either calls inflate, which builds
 * a new tree and passes it on, or calls bind on a tree it already holds. bind finds every child by
 * id and only then runs the private constructor, which nothing else calls, so each instance has
 * every field set to a non-null view from that one tree. The fields never change afterwards.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class CadmainFindResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextFindInputValue;

  @NonNull
  public final EditText editTextReplaceValue;

  @NonNull
  public final ImageView imageViewClearFindValue;

  @NonNull
  public final ImageView imageViewClearReplaceValue;

  /**
   * Declared as ImageButton despite the imageView prefix, as are the other ImageButton fields.
   * bind assigns findViewById's result to this type, so the layout view with this id must be an
   * ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton imageViewFindClose;

  @NonNull
  public final ImageButton imageViewFindOption;

  @NonNull
  public final ImageButton imageViewFindValue;

  @NonNull
  public final ImageView imageViewMoveLeft;

  @NonNull
  public final ImageView imageViewMoveRight;

  @NonNull
  public final ImageButton imageViewReplaceAll;

  @NonNull
  public final ImageButton imageViewReplaceSingle;

  @NonNull
  public final ListView listViewFindResult;

  @NonNull
  public final TextView textViewFindResultCount;

  @NonNull
  public final LinearLayout viewFindReplaceToolsBar;

  @NonNull
  public final LinearLayout viewFindResultBar;

  @NonNull
  public final FrameLayout viewFindResultShow;

  @NonNull
  public final LinearLayout viewFindSpace;

  @NonNull
  public final LinearLayout viewMoveBar;

  /**
   * Called only from bind, with arguments already checked for null. It stores the very view
   * objects from the tree, so changes made through a field show in the layout on screen.
   */
  private CadmainFindResultBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextFindInputValue, @NonNull EditText editTextReplaceValue,
      @NonNull ImageView imageViewClearFindValue, @NonNull ImageView imageViewClearReplaceValue,
      @NonNull ImageButton imageViewFindClose, @NonNull ImageButton imageViewFindOption,
      @NonNull ImageButton imageViewFindValue, @NonNull ImageView imageViewMoveLeft,
      @NonNull ImageView imageViewMoveRight, @NonNull ImageButton imageViewReplaceAll,
      @NonNull ImageButton imageViewReplaceSingle, @NonNull ListView listViewFindResult,
      @NonNull TextView textViewFindResultCount, @NonNull LinearLayout viewFindReplaceToolsBar,
      @NonNull LinearLayout viewFindResultBar, @NonNull FrameLayout viewFindResultShow,
      @NonNull LinearLayout viewFindSpace, @NonNull LinearLayout viewMoveBar) {
    this.rootView = rootView;
    this.editTextFindInputValue = editTextFindInputValue;
    this.editTextReplaceValue = editTextReplaceValue;
    this.imageViewClearFindValue = imageViewClearFindValue;
    this.imageViewClearReplaceValue = imageViewClearReplaceValue;
    this.imageViewFindClose = imageViewFindClose;
    this.imageViewFindOption = imageViewFindOption;
    this.imageViewFindValue = imageViewFindValue;
    this.imageViewMoveLeft = imageViewMoveLeft;
    this.imageViewMoveRight = imageViewMoveRight;
    this.imageViewReplaceAll = imageViewReplaceAll;
    this.imageViewReplaceSingle = imageViewReplaceSingle;
    this.listViewFindResult = listViewFindResult;
    this.textViewFindResultCount = textViewFindResultCount;
    this.viewFindReplaceToolsBar = viewFindReplaceToolsBar;
    this.viewFindResultBar = viewFindResultBar;
    this.viewFindResultShow = viewFindResultShow;
    this.viewFindSpace = viewFindSpace;
    this.viewMoveBar = viewMoveBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. Without a parent the inflater
   * has nothing to build LayoutParams from, so the layout_ attributes on the XML root are not
   * applied. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static CadmainFindResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainFindResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. parent still lets the inflater build
    // LayoutParams for the root, and inflate then returns the layout root itself rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.cadmain_find_result, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The root is added before bind runs,
      // so if a child is missing the exception is thrown with the root already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so each id may sit at any depth.
   * Lookups run in a fixed order, and the first one that returns null ends the search.
   */
  @NonNull
  public static CadmainFindResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.editTextFindInputValue;
      // The findViewById result is cast to EditText at this assignment. A view of another type
      // under this id therefore throws ClassCastException here instead of taking the missing-view
      // path.
      EditText editTextFindInputValue = rootView.findViewById(id);
      if (editTextFindInputValue == null) {
        break missingId;
      }

      id = R.id.editTextReplaceValue;
      EditText editTextReplaceValue = rootView.findViewById(id);
      if (editTextReplaceValue == null) {
        // Example: if the first lookup succeeds and this one returns null, id still holds
        // R.id.editTextReplaceValue. The message names this view, and the sixteen lookups after it
        // never run.
        break missingId;
      }

      id = R.id.imageViewClearFindValue;
      ImageView imageViewClearFindValue = rootView.findViewById(id);
      if (imageViewClearFindValue == null) {
        break missingId;
      }

      id = R.id.imageViewClearReplaceValue;
      ImageView imageViewClearReplaceValue = rootView.findViewById(id);
      if (imageViewClearReplaceValue == null) {
        break missingId;
      }

      id = R.id.imageViewFindClose;
      ImageButton imageViewFindClose = rootView.findViewById(id);
      if (imageViewFindClose == null) {
        break missingId;
      }

      id = R.id.imageViewFindOption;
      ImageButton imageViewFindOption = rootView.findViewById(id);
      if (imageViewFindOption == null) {
        break missingId;
      }

      id = R.id.imageViewFindValue;
      ImageButton imageViewFindValue = rootView.findViewById(id);
      if (imageViewFindValue == null) {
        break missingId;
      }

      id = R.id.imageViewMoveLeft;
      ImageView imageViewMoveLeft = rootView.findViewById(id);
      if (imageViewMoveLeft == null) {
        break missingId;
      }

      id = R.id.imageViewMoveRight;
      ImageView imageViewMoveRight = rootView.findViewById(id);
      if (imageViewMoveRight == null) {
        break missingId;
      }

      id = R.id.imageViewReplaceAll;
      ImageButton imageViewReplaceAll = rootView.findViewById(id);
      if (imageViewReplaceAll == null) {
        break missingId;
      }

      id = R.id.imageViewReplaceSingle;
      ImageButton imageViewReplaceSingle = rootView.findViewById(id);
      if (imageViewReplaceSingle == null) {
        break missingId;
      }

      id = R.id.listViewFindResult;
      ListView listViewFindResult = rootView.findViewById(id);
      if (listViewFindResult == null) {
        break missingId;
      }

      id = R.id.textViewFindResultCount;
      TextView textViewFindResultCount = rootView.findViewById(id);
      if (textViewFindResultCount == null) {
        break missingId;
      }

      id = R.id.viewFindReplaceToolsBar;
      LinearLayout viewFindReplaceToolsBar = rootView.findViewById(id);
      if (viewFindReplaceToolsBar == null) {
        break missingId;
      }

      id = R.id.viewFindResultBar;
      LinearLayout viewFindResultBar = rootView.findViewById(id);
      if (viewFindResultBar == null) {
        break missingId;
      }

      id = R.id.viewFindResultShow;
      FrameLayout viewFindResultShow = rootView.findViewById(id);
      if (viewFindResultShow == null) {
        break missingId;
      }

      id = R.id.viewFindSpace;
      LinearLayout viewFindSpace = rootView.findViewById(id);
      if (viewFindSpace == null) {
        break missingId;
      }

      id = R.id.viewMoveBar;
      LinearLayout viewMoveBar = rootView.findViewById(id);
      if (viewMoveBar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view. The root is cast last, so a root
      // that is not a LinearLayout fails with ClassCastException only after every child was found.
      return new CadmainFindResultBinding((LinearLayout) rootView, editTextFindInputValue,
          editTextReplaceValue, imageViewClearFindValue, imageViewClearReplaceValue,
          imageViewFindClose, imageViewFindOption, imageViewFindValue, imageViewMoveLeft,
          imageViewMoveRight, imageViewReplaceAll, imageViewReplaceSingle, listViewFindResult,
          textViewFindResultCount, viewFindReplaceToolsBar, viewFindResultBar, viewFindResultShow,
          viewFindSpace, viewMoveBar);
    }
    // getResourceName turns the numeric id back into its full resource name, of the form
    // package:type/entry, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
