/*
 * A plain holder pairing an offer's text with its date, both as strings.
 */
package model;

public class NotificationItem {
    public String offer;
    public String date;
}
