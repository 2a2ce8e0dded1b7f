// Plain stand-in for the vivo push SDK (not served; the push service is not rebuilt): the app reads no field of it.
package com.vivo.push.model;

public class UPSNotificationMessage {
}
