/*
 * Stand-in for Getui's GTNotificationMessage (a notification event). The app only names the type;
 * the stand-in never sends one.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
