// Stand-in for the legacy Facebook SDK's DialogError: a failure of the sign-in dialog.
package com.facebook.android;

/**
 * This has only a message, while the SDK's constructor also takes an error code and a failing URL.
 */
public class DialogError extends Throwable {

	public DialogError(String message) {
		super(message);
	}
}
