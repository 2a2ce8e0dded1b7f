/*
 * Error event with a numeric code, entity class name and message, all set by direct field
 * assignment.
 */
package com.telderel.artizstudio.model.event;

public class CodeErrorEvent {
    public int code;
    public String entityClass;
    public String message;
}
