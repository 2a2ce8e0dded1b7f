/*
 * Declares no fields or methods, so a Gson read into it keeps nothing.
 */
package com.telderel.artizstudio.model.entity;

public class ServiceProcessPaySuccessEntity {
}
