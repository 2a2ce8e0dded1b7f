/*
 * Hosts a conversation fragment declared in its layout, below a status bar spacer. onCreate binds
 * the spacer, sizes it to the status bar height and turns on an immersive white status bar. Back
 * presses go to the fragment first.
 */
package com.telderel.artizstudio.ui.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.DeviceUtil;
import com.telderel.artizstudio.common.utils.SystemUtil;

import io.rong.imkit.fragment.ConversationFragment;

public class ConversationActivity extends FragmentActivity {
    @Nullable
    @Bind(R.id.view_empty)
    View viewEmpty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        ButterKnife.bind(this);
        // The spacer must sit in a LinearLayout for this cast; its height equals the status bar,
        // so content starts below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewEmpty.getLayoutParams();
        layoutParams.height = DeviceUtil.getStateBarHeight(this);
        viewEmpty.setLayoutParams(layoutParams);
        SystemUtil.setImmersiveStatusBar(this,true, Color.WHITE,viewEmpty);
    }

    @Override
    public void onBackPressed() {
        // finish runs only when the fragment reports that it did not consume the back press; the
        // fragment with id conversation must be a ConversationFragment, or the cast fails.
        if (!((ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation)).onBackPressed()) {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);

    }
}
