/*
 * Subclasses FileProvider with no changes, so all behaviour is FileProvider's own.
 */
package com.telderel.artizstudio.ui.widget;

import android.support.v4.content.FileProvider;


public class CaremaFileProvider extends FileProvider {
}
