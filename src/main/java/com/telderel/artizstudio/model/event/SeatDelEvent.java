/*
 * Empty marker event posted when a seat is deleted.
 */
package com.telderel.artizstudio.model.event;

public class SeatDelEvent {
}
