package com.telderel.artizstudio.ui.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;

/**
 * 弹窗式页面的基类（日期/滚轮选择、图片查看、版本更新等）：全屏透明窗口，淡入淡出。
 * 子类在 onCreate 里自己 setContentView 和绑定控件；需在清单里配半透明主题。
 */
public class BaseDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layouts draw their own dimmed background and panel over the whole window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overridePendingTransition(R.anim.fade_in_fast, 0);
        MyApplication.addActivities(this);//Activity生命周期管理
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.fade_out_fast);
        MyApplication.removeActivity(this);
    }
}
