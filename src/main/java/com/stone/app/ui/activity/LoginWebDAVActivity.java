/*
 * Shows a WebDAV login form with server, user name and password fields. The fields are prefilled
 * from NetdiskWebDAVUtils getters and submitted through NetdiskWebDAVUtils.getLogin. Each field
 * has a clear icon: a per-field text watcher shows it when the trimmed text is non-empty, a shared
 * focus listener hides it on blur, and a shared click listener empties the field. Pressing OK
 * validates the trimmed values, shows a loading dialog and starts the login, whose outcome comes
 * back as a Message on handlerFragmentChild. Success closes the screen with RESULT_OK, while the
 * back key and header back button close it with RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCToastUtils;
import com.stone.util.NetdiskWebDAVUtils;

public class LoginWebDAVActivity extends BaseActivity {
	public static String USER_ACCOUNT = "user_account";
	
	/**
	 * Set to this activity in onCreate and used for string lookups, the loading dialog builder and
	 * each NetdiskWebDAVUtils instance.
	 */
	private Context mContext;
	
	private EditText editTextWebDAV_Server;
	private EditText editTextWebDAV_UserName;
	private EditText editTextWebDAV_Password;
	
	private ImageView imageViewClear_Server;
	private ImageView imageViewClear_UserName;
	private ImageView imageViewClear_Password;
	
	//默认加载数据进度条
	private	CustomDialogProgressLoading mCustomDialogLoading;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentLayout(R.layout.activity_login_netdisk_webdav);
		
		mContext = this;
		
		hideBaseHeader();
		
		// Runs after setContentLayout so that every findViewById lookup in initViews resolves
		// against the inflated layout.
		initViews();
	}

	@Override
	public void onBackPressed() {
		goBackForResult(false);
	}

	/**
	 * Sets the result code with no data intent, then has AppManager finish this activity. Only the
	 * success message in handlerFragmentChild passes true; the back key and back button pass
	 * false.
	 */
	private void goBackForResult(boolean boolSuccess) {
		if (boolSuccess) {
			setResult(RESULT_OK, null);
		} else {
			setResult(RESULT_CANCELED, null);
		}
		
		AppManager.getInstance().finishActivity(LoginWebDAVActivity.this);
	}
	
	private void initViews() {
		//TextView *标题栏
		TextView textView_Title = (TextView)findViewById(R.id.textViewTitle2);
		textView_Title.setText(getString(R.string.networkdisk_webdav));
		//ImageButton按钮 *返回
		View imageButton_Back = findViewById(R.id.imageButtonBack);
		imageButton_Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goBackForResult(false);
			}
		});
		//ImageButton按钮 *关闭
		View imageButton_Close = findViewById(R.id.imageButtonClose);
		// INVISIBLE hides the close button but keeps its space in the header, unlike GONE.
		imageButton_Close.setVisibility(View.INVISIBLE);
		
		//服务器
		editTextWebDAV_Server = (EditText) findViewById(R.id.editTextWebDAV_Server);
		//用户名
		editTextWebDAV_UserName = (EditText) findViewById(R.id.editTextWebDAV_UserName);
		//密码
		editTextWebDAV_Password = (EditText) findViewById(R.id.editTextWebDAV_Password);
		
		//清除
		imageViewClear_Server = (ImageView) findViewById(R.id.imageViewClear_Server);
		imageViewClear_UserName = (ImageView) findViewById(R.id.imageViewClear_UserName);
		imageViewClear_Password = (ImageView) findViewById(R.id.imageViewClear_Password);
		
		// Each field gets its own watcher instance, which remembers the field so afterTextChanged
		// can switch on its id. The focus and clear listeners are single shared objects that
		// switch on the id of the view they receive.
		editTextWebDAV_Server.addTextChangedListener(new myOnEditTextWatcher(editTextWebDAV_Server));
		editTextWebDAV_Server.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewClear_Server.setOnClickListener(myOnEditTextClearListener);
		// Icons start hidden, and from here on the watcher and the focus listener decide their
		// visibility.
		imageViewClear_Server.setVisibility(View.GONE);
		
		editTextWebDAV_UserName.addTextChangedListener(new myOnEditTextWatcher(editTextWebDAV_UserName));
		editTextWebDAV_UserName.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewClear_UserName.setOnClickListener(myOnEditTextClearListener);
		imageViewClear_UserName.setVisibility(View.GONE);
		
		editTextWebDAV_Password.addTextChangedListener(new myOnEditTextWatcher(editTextWebDAV_Password));
		editTextWebDAV_Password.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewClear_Password.setOnClickListener(myOnEditTextClearListener);
		imageViewClear_Password.setVisibility(View.GONE);
		
		//确定
		View buttonOK = findViewById(R.id.buttonOK);
		// The OK button shares myOnClickListener, which acts only on the buttonOK id.
		buttonOK.setOnClickListener(myOnClickListener);
		
		// Runs after the watchers are attached, so prefilling fires afterTextChanged and shows the
		// clear icon for each field whose stored value is non-blank; an empty or whitespace-only
		// value leaves the icon hidden.
		editTextWebDAV_Server.setText(NetdiskWebDAVUtils.getNetdiskWebDAV_Server());
		editTextWebDAV_UserName.setText(NetdiskWebDAVUtils.getNetdiskWebDAV_UserName());
		editTextWebDAV_Password.setText(NetdiskWebDAVUtils.getNetdiskWebDAV_Password());
	}
	
	/**
	 * Builds the dialog on first use with an empty title and non-cancelable, then reuses the same
	 * instance on later calls. Its cancel button only dismisses the dialog and does not touch the
	 * login request, so a later result message is still handled. Exceptions are printed and
	 * swallowed, so a failure just leaves no dialog on screen.
	 */
	private void showDataLoadingProgress() {
		try {
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
		                .setTitle("")
		                .setCancelable(false)
		                .create();
				
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
		            public void onClick(View view) {
		            	hideDataLoadingProgress();
		            }
		        });
			}
			
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing if the dialog was never built, for example when the login was never attempted;
	 * exceptions from dismiss are printed and swallowed.
	 */
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	//自定义TextWatcher监听器
	public class myOnEditTextWatcher implements TextWatcher {
		/**
		 * The field this watcher was attached to; afterTextChanged switches on its id because the
		 * Editable it receives carries no view.
		 */
		private EditText view;
		
		public myOnEditTextWatcher(EditText view) {
			super();
			this.view = view;
		}
		
		/**
		 * Shows the matching clear icon when the field holds any non-whitespace text and hides it
		 * otherwise; for example, "  " trims to empty and hides it. Focus is not checked, so a
		 * programmatic setText can show the icon of an unfocused field.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			switch (view.getId()) {
			case R.id.editTextWebDAV_Server:
				if (TextUtils.isEmpty(editTextWebDAV_Server.getText().toString().trim())) {
					imageViewClear_Server.setVisibility(View.GONE);
				} else {
					imageViewClear_Server.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.editTextWebDAV_UserName:
				if (TextUtils.isEmpty(editTextWebDAV_UserName.getText().toString().trim())) {
					imageViewClear_UserName.setVisibility(View.GONE);
				} else {
					imageViewClear_UserName.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.editTextWebDAV_Password:
				if (TextUtils.isEmpty(editTextWebDAV_Password.getText().toString().trim())) {
					imageViewClear_Password.setVisibility(View.GONE);
				} else {
					imageViewClear_Password.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

	}

	//自定义setOnFocusChangeListener监听器
	private View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
		// On gaining focus, the field's clear icon appears only if its trimmed text is non-empty.
		// On losing focus the icon is always hidden, whatever the text.
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
			case R.id.editTextWebDAV_Server:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextWebDAV_Server.getText().toString().trim())) {
						imageViewClear_Server.setVisibility(View.GONE);
					} else {
						imageViewClear_Server.setVisibility(View.VISIBLE);
					}
				} else {
					imageViewClear_Server.setVisibility(View.GONE);
				}
				break;
			case R.id.editTextWebDAV_UserName:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextWebDAV_UserName.getText().toString().trim())) {
						imageViewClear_UserName.setVisibility(View.GONE);
					} else {
						imageViewClear_UserName.setVisibility(View.VISIBLE);
					}
				} else {
					imageViewClear_UserName.setVisibility(View.GONE);
				}
				break;
			case R.id.editTextWebDAV_Password:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextWebDAV_Password.getText().toString().trim())) {
						imageViewClear_Password.setVisibility(View.GONE);
					} else {
						imageViewClear_Password.setVisibility(View.VISIBLE);
					}
				} else {
					imageViewClear_Password.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}

		}
	};
	
	//清除按钮点击监听器
	private View.OnClickListener myOnEditTextClearListener = new View.OnClickListener() {
		// Clearing with setText("") fires that field's watcher, which then hides the icon that was
		// just clicked because the text is now empty.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageViewClear_Server:
				editTextWebDAV_Server.setText("");
				break;
			case R.id.imageViewClear_UserName:
				editTextWebDAV_UserName.setText("");
				break;
			case R.id.imageViewClear_Password:
				editTextWebDAV_Password.setText("");
				break;

			default:
				break;
			}
		}
	};
	
	//自定义setOnClickListener监听器
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.buttonOK:
				// All three values, the password included, are trimmed before validation and
				// before being passed to getLogin.
				String strServer = editTextWebDAV_Server.getText().toString().trim();
				String strUserName = editTextWebDAV_UserName.getText().toString().trim();
				String strPassword = editTextWebDAV_Password.getText().toString().trim();
				
				String strCheckResult = checkInput(strServer, strUserName, strPassword);
				// checkInput returns an empty string when every field is filled. A non-empty
				// result is the hint for the first missing field and is shown as a toast without
				// starting a request.
				if (!TextUtils.isEmpty(strCheckResult)) {
					GCToastUtils.showToastPublic(strCheckResult);
				} else {
					showDataLoadingProgress();
					
					// A fresh NetdiskWebDAVUtils bound to handlerFragmentChild is created on each
					// valid tap, after the dialog is shown.
					NetdiskWebDAVUtils netdiskWebDAVUtils = new NetdiskWebDAVUtils(mContext, handlerFragmentChild);
					netdiskWebDAVUtils.getLogin(strServer, strUserName, strPassword);
				}
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Receives the login outcome. Code 100 hides the dialog and closes with RESULT_OK. Code 400
	 * hides the dialog and shows the error toast, leaving the form open for another try. Any other
	 * code is ignored, and the dialog stays up.
	 */
	private Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			//登录成功
			case 100:
				hideDataLoadingProgress();
				
				goBackForResult(true);
				break;
				
			//登录失败
			case 400:
				hideDataLoadingProgress();
				
				GCToastUtils.showToastPublic(mContext.getString(R.string.webdav_error_tip));
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Checks server, then user name, then password, and returns the hint for the first empty one,
	 * or an empty string when all pass. For example, server "h" with the other two empty returns
	 * only the user-name hint.
	 */
	private String checkInput(String strServer, String strUserName, String strPassword) {
		String strResult = "";
		
		if (TextUtils.isEmpty(strServer)) {
			strResult = mContext.getString(R.string.webdav_server_hint);
		} else if (TextUtils.isEmpty(strUserName)) {
			strResult = mContext.getString(R.string.webdav_username_hint);
		} else if (TextUtils.isEmpty(strPassword)) {
			strResult = mContext.getString(R.string.webdav_password_hint);
		}
		
		return strResult;
	}
}
