// Stand-in for the support library's NotificationCompat (r7 lacks setSubText and BigTextStyle):
// the Builder members AlarmReceiver calls, delegating to android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {

	public static class Builder {
		private final Notification.Builder b;

		public Builder(Context context) { b = new Notification.Builder(context); }

		public Builder setSmallIcon(int icon) { b.setSmallIcon(icon); return this; }
		public Builder setTicker(CharSequence t) { b.setTicker(t); return this; }
		public Builder setWhen(long when) { b.setWhen(when); return this; }
		public Builder setAutoCancel(boolean a) { b.setAutoCancel(a); return this; }
		public Builder setContentTitle(CharSequence t) { b.setContentTitle(t); return this; }
		public Builder setContentText(CharSequence t) { b.setContentText(t); return this; }
		public Builder setSubText(CharSequence t) { b.setSubText(t); return this; }
		public Builder setContentIntent(PendingIntent i) { b.setContentIntent(i); return this; }
		public Builder setSound(Uri sound) { b.setSound(sound); return this; }
		/**
		 * Only the big text is carried over; this stub's BigTextStyle keeps no title or summary,
		 * which the support library's style also passes on.
		 */
		public Builder setStyle(BigTextStyle s) { b.setStyle(new Notification.BigTextStyle().bigText(s.text)); return this; }
		public Notification build() { return b.build(); }
	}

	public static class BigTextStyle {
		CharSequence text;

		public BigTextStyle bigText(CharSequence t) { text = t; return this; }
	}
}
