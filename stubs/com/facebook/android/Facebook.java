/*
 * Stand-in for the Facebook client of the Facebook Android SDK, a sign-in and posting service that
 * can't be had here. Signing in succeeds at once; what is posted stays in this object's memory.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Facebook {

	private boolean sessionValid = false;
	private final Map<String, List<String>> feeds = new HashMap<String, List<String>>();

	public Facebook(String appId) {
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		sessionValid = true;
		listener.onComplete(new Bundle());
	}

	public boolean isSessionValid() {
		return sessionValid;
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * POST adds the "message" parameter to the feed at graphPath and answers with the new post's
	 * id; any other method answers with the feed's messages.
	 */
	public synchronized String request(String graphPath, Bundle params, String httpMethod) throws IOException {
		if (!sessionValid) {
			throw new FacebookError("No valid session");
		}
		if (!feeds.containsKey(graphPath)) {
			feeds.put(graphPath, new ArrayList<String>());
		}
		List<String> feed = feeds.get(graphPath);
		if ("POST".equals(httpMethod)) {
			feed.add(params.getString("message"));
			return "{\"id\":\"" + feed.size() + "\"}";
		}
		return feed.toString();
	}

	public void logout(Context context) throws MalformedURLException, IOException {
		sessionValid = false;
	}

	public static interface DialogListener {
		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);
	}
}
