/*
 * Stand-in for Getui's GTCmdMessage (a command result). The app only names the type; the
 * stand-in never sends one.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
