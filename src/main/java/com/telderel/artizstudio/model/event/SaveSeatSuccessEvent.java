/*
 * Empty marker event posted after a seat layout is saved.
 */
package com.telderel.artizstudio.model.event;

public class SaveSeatSuccessEvent {
}
