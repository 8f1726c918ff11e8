/*
 * Base for JavaScript bridge objects: page calls to the public methods are forwarded to the
 * subclass's returnMethod, and returnBack runs only when the page reports success.
 */
package com.stone.app.ui.view;

import android.webkit.JavascriptInterface;

/**
 *         回调MyJavaScripTionFunction的的class
 */
public abstract class AppX5JavaScriptionMethod {

	@JavascriptInterface
	protected abstract void returnMethod(String methodType, Object params);

	@JavascriptInterface
	public void returnPublicMethod(String strMethodType, String strParams) {
		this.returnMethod(strMethodType, strParams);
	}

	@JavascriptInterface
	protected abstract void returnBack();

	@JavascriptInterface
	public void returnPageBack(boolean boolSuccess) {
		if (boolSuccess) {
			this.returnBack();
		}
	}

}
