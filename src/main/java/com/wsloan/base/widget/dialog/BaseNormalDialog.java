/*
 * Base for centred dialogs in the normal_dialog style. The constructor sets the subclass layout,
 * binds its views with ButterKnife and only then calls initContent, so bound views already exist
 * when initContent runs.
 */
package com.wsloan.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;

import com.telderel.artizstudio.R;

import butterknife.ButterKnife;

/**
 * 居中对话框基类：设置布局、绑定控件，再由子类初始化内容
 */
public abstract class BaseNormalDialog extends Dialog {

    /**
     * Both abstract methods run inside this constructor, before the subclass's field initializers;
     * they must not rely on subclass fields, and a subclass initializer would overwrite anything
     * initContent stored in that field.
     */
    public BaseNormalDialog(Context context) {
        super(context, R.style.normal_dialog);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        initContent();
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    protected abstract void initContent();
}
