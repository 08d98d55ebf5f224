// Stand-in for the Facebook SDK's session (sign-in services are not rebuilt): authorize starts a
// login activity for result; authorizeCallback reads the token that activity returns.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class Facebook {

	public static final String LOGIN = "com.facebook.android.LOGIN";
	public static final int LOGIN_REQUEST = 32665;

	private final String appId;
	private String accessToken;
	private long accessExpires;
	private DialogListener listener;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		this.listener = listener;
		// This stub always starts an activity for its own LOGIN action, whereas the Facebook SDK
		// tries single sign-on through the Facebook app and otherwise opens a web login dialog.
		activity.startActivityForResult(new Intent(LOGIN).putExtra("client_id", appId)
				.putExtra("scope", TextUtils.join(",", permissions)), LOGIN_REQUEST);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		if (requestCode != LOGIN_REQUEST || listener == null) {
			return;
		}
		DialogListener l = listener;
		listener = null;
		if (resultCode == Activity.RESULT_CANCELED) {
			l.onCancel();
		} else if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("access_token") == null) {
			l.onError(new DialogError("Login failed"));
		} else {
			setAccessToken(data.getStringExtra("access_token"));
			long expiresIn = data.getLongExtra("expires_in", 0);
			accessExpires = expiresIn == 0 ? 0 : System.currentTimeMillis() + expiresIn * 1000;
			l.onComplete(data.getExtras());
		}
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
