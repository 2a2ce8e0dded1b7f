// Plain stand-in for the OPPO push SDK (not served; the push service is not rebuilt): the app reads no field of it.
package com.coloros.mcssdk.mode;

public class SubscribeResult {
}
