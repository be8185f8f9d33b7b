/*
 * Subclasses the Getui PushService unchanged, giving the app its own push service class.
 */
package com.zalrivan.sart.service;

import com.igexin.sdk.PushService;

public class ArtPushService extends PushService {
}
