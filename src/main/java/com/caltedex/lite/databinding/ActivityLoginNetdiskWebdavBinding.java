/*
 * Gives typed access to the WebDAV login form: server, user name and password fields, a clear icon
 * beside each, an OK button, and a main layout entry. inflate produces the tree and defers to
 * bind. bind looks up seven views by id and fills the eighth field from the root itself. Only when
 * every lookup succeeds does bind call the private constructor; otherwise it throws with the name
 * of the first missing id.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/**
 * {@link ViewBinding} for layout {@code activity_login_netdisk_webdav}.
 */
public final class ActivityLoginNetdiskWebdavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOK;

  /**
   * The three EditText fields pair with the clear icons below by suffix (Password, Server,
   * UserName). The binding records both sides, but nothing in this class links a field to its
   * icon.
   */
  @NonNull
  public final EditText editTextWebDAVPassword;

  @NonNull
  public final EditText editTextWebDAVServer;

  @NonNull
  public final EditText editTextWebDAVUserName;

  @NonNull
  public final ImageView imageViewClearPassword;

  @NonNull
  public final ImageView imageViewClearServer;

  @NonNull
  public final ImageView imageViewClearUserName;

  /**
   * Refers to the same object as rootView, since bind fills it from the root rather than from a
   * lookup by id.
   */
  @NonNull
  public final LinearLayout mainLayout;

  private ActivityLoginNetdiskWebdavBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonOK, @NonNull EditText editTextWebDAVPassword,
      @NonNull EditText editTextWebDAVServer, @NonNull EditText editTextWebDAVUserName,
      @NonNull ImageView imageViewClearPassword, @NonNull ImageView imageViewClearServer,
      @NonNull ImageView imageViewClearUserName, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.buttonOK = buttonOK;
    this.editTextWebDAVPassword = editTextWebDAVPassword;
    this.editTextWebDAVServer = editTextWebDAVServer;
    this.editTextWebDAVUserName = editTextWebDAVUserName;
    this.imageViewClearPassword = imageViewClearPassword;
    this.imageViewClearServer = imageViewClearServer;
    this.imageViewClearUserName = imageViewClearUserName;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNetdiskWebdavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNetdiskWebdavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_netdisk_webdav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNetdiskWebdavBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonOK;
      Button buttonOK = rootView.findViewById(id);
      if (buttonOK == null) {
        break missingId;
      }

      // The id names carry underscores that the field names drop, so the field
      // editTextWebDAVPassword maps to the id editTextWebDAV_Password.
      id = R.id.editTextWebDAV_Password;
      EditText editTextWebDAVPassword = rootView.findViewById(id);
      if (editTextWebDAVPassword == null) {
        break missingId;
      }

      id = R.id.editTextWebDAV_Server;
      EditText editTextWebDAVServer = rootView.findViewById(id);
      if (editTextWebDAVServer == null) {
        break missingId;
      }

      id = R.id.editTextWebDAV_UserName;
      EditText editTextWebDAVUserName = rootView.findViewById(id);
      if (editTextWebDAVUserName == null) {
        break missingId;
      }

      id = R.id.imageViewClear_Password;
      ImageView imageViewClearPassword = rootView.findViewById(id);
      if (imageViewClearPassword == null) {
        break missingId;
      }

      id = R.id.imageViewClear_Server;
      ImageView imageViewClearServer = rootView.findViewById(id);
      if (imageViewClearServer == null) {
        break missingId;
      }

      id = R.id.imageViewClear_UserName;
      ImageView imageViewClearUserName = rootView.findViewById(id);
      if (imageViewClearUserName == null) {
        break missingId;
      }

      // The root view itself is the main layout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // Because mainLayout is taken from the root and not found by id, it needs no null check and
      // can never be the missing view reported below. The same root is passed twice, once as
      // rootView and once as mainLayout.
      return new ActivityLoginNetdiskWebdavBinding((LinearLayout) rootView, buttonOK,
          editTextWebDAVPassword, editTextWebDAVServer, editTextWebDAVUserName,
          imageViewClearPassword, imageViewClearServer, imageViewClearUserName, mainLayout);
    }
    // When a lookup fails, id still holds the last value assigned, which is the view that was not
    // found; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
