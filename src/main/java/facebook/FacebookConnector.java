package facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.IOException;

/**
 * Wraps the Facebook client: signs in with the given permissions and posts to the user's wall.
 */
public class FacebookConnector {

	private Facebook facebook;
	private Activity activity;
	private String[] permissions;

	public FacebookConnector(String appId, Activity activity, Context context, String[] permissions) {
		this.facebook = new Facebook(appId);
		this.activity = activity;
		this.permissions = permissions;
	}

	public Facebook getFacebook() {
		return this.facebook;
	}

	/**
	 * The outcome reaches the listeners registered with SessionEvents.
	 */
	public void login() {
		facebook.authorize(activity, permissions, new Facebook.DialogListener() {
			@Override
			public void onComplete(Bundle values) {
				SessionEvents.onLoginSuccess();
			}

			@Override
			public void onFacebookError(FacebookError error) {
				SessionEvents.onLoginError(error.getMessage());
			}
		});
	}

	public void postMessageOnWall(String msg) throws IOException {
		Bundle parameters = new Bundle();
		parameters.putString("message", msg);
		facebook.request("me/feed", parameters, "POST");
	}
}
