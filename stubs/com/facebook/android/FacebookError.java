/*
 * Stand-in for the Facebook Android SDK's error type: an error answered by the Facebook service.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
