/*
 * Holds the fixed notification id, 1, for the website notification.
 */
package ir.daldara.liveplayr.notification;

public class config {
	public static final int NOTIFICATIONID_WEBSITENOTIFICATION = 1;
}
