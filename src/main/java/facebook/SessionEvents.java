package facebook;

import java.util.LinkedList;

/**
 * Tells the registered listeners how a Facebook sign-in ended.
 */
public class SessionEvents {

	private static LinkedList<AuthListener> mAuthListeners = new LinkedList<AuthListener>();

	public static void addAuthListener(AuthListener listener) {
		mAuthListeners.add(listener);
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : takeAuthListeners()) {
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : takeAuthListeners()) {
			listener.onAuthFail(error);
		}
	}

	/**
	 * A listener waits for the sign-in it was added before, so it is dropped once told how that
	 * sign-in ended; a later sign-in does not repeat its work.
	 */
	private static LinkedList<AuthListener> takeAuthListeners() {
		LinkedList<AuthListener> listeners = new LinkedList<AuthListener>(mAuthListeners);
		mAuthListeners.clear();
		return listeners;
	}

	public static interface AuthListener {
		public void onAuthSucceed();

		public void onAuthFail(String error);
	}
}
