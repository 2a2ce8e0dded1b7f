/*
 * No-op TextWatcher, so callers can subclass it and override only the callbacks they need.
 */
package com.telderel.artizstudio.common.other;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空实现的 TextWatcher，按需覆盖
 */
public class BaseTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
