package com.telderel.artizstudio.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.FeedbackActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback: Mine -> 意见反馈; an empty opinion is refused, a written one is sent with the phone as contact. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Test
    public void feedbackIsSentFromTheMineTab() throws Exception {
        Launch l = new Launch();
        l.login("13970000007");
        l.open(MainActivity.class);
        l.until(() -> l.top() instanceof com.telderel.artizstudio.ui.view.activity.tab0.Tab0_AdvertisementActivity, 5000);
        MainActivity main = MainActivity.instance;
        if (l.top() != main) l.top().finish(); // the home page's pop-up advert
        main.switchTab(4);
        l.run(1000);
        ArrayList<View> tools = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(tools, "意见反馈", View.FIND_VIEWS_WITH_TEXT);
        tools.get(0).performClick();
        l.run(1000);
        Activity f = l.top();
        assertTrue(f instanceof FeedbackActivity);
        assertEquals("13970000007", ((EditText) f.findViewById(R.id.edit_contact)).getText().toString());

        f.findViewById(R.id.tv_post_feedback).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        l.run(200);
        assertFalse(f.isFinishing());
        ((EditText) f.findViewById(R.id.edit_content)).setText("希望增加夜景拍摄套餐");
        f.findViewById(R.id.tv_post_feedback).performClick();
        assertTrue(l.until(f::isFinishing, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
