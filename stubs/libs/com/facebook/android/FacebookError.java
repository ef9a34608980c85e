// Stand-in for the legacy Facebook SDK's FacebookError: an error answer from the service.
package com.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
