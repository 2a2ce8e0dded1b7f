/*
 * Single-method callback interface taking no arguments and returning nothing.
 */
package com.telderel.artizstudio.common.Interface;

public interface PopDismissListener {
    void OnDismissListener();
}
