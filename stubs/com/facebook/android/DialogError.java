// Stand-in for the Facebook SDK's error of a login dialog (sign-in services are not rebuilt).
package com.facebook.android;

public class DialogError extends Throwable {

	public DialogError(String message) {
		super(message);
	}
}
