/*
 * Empty marker event posted when location handling finishes.
 */
package com.telderel.artizstudio.model.event;

public class LocationFinishEvent {
}
