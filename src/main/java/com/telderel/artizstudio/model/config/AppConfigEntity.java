/*
 * Empty serializable type with no fields or methods.
 */
package com.telderel.artizstudio.model.config;

import java.io.Serializable;

public class AppConfigEntity implements Serializable {
}
