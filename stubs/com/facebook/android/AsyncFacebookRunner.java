// Stand-in for the Facebook SDK's Graph request runner (sign-in services are not rebuilt): a POST
// with a token adds the message to an in-memory feed and answers at once, on the caller's thread.
package com.facebook.android;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class AsyncFacebookRunner {

	static final List<String> FEED = new ArrayList<String>();

	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(String graphPath, Bundle parameters, String httpMethod,
			RequestListener listener, Object state) {
		if (facebook.getAccessToken() == null) {
			listener.onFacebookError(new FacebookError("An active access token is required"), state);
			return;
		}
		String message = parameters.getString("message");
		FEED.add(message);
		listener.onComplete("{\"id\":\"" + graphPath + "/" + FEED.size() + "\",\"message\":\""
				+ message + "\"}", state);
	}

	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}
}
