/*
 * Checks the feedback screen reached from the Mine tools by its label. The contact field is filled
 * with the logged-in phone. An empty submit only toasts and leaves the screen open, and a written
 * one finishes the screen with a success toast.
 */
package com.telderel.artizstudio.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.tab3.FeedbackActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback: Mine -> 意见反馈; an empty opinion is refused, a written one is sent with the phone as contact. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void feedbackIsSentFromTheMineTab() throws Exception {
        l.login("13970000007");
        l.main();
        Activity f = l.tool("意见反馈");
        assertTrue(f instanceof FeedbackActivity);
        assertEquals("13970000007", Launch.text(f, R.id.edit_contact));

        f.findViewById(R.id.tv_post_feedback).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // The run lets any pending finish go through, so isFinishing being false shows the empty
        // submit really stayed.
        l.run(200);
        assertFalse(f.isFinishing());
        ((EditText) f.findViewById(R.id.edit_content)).setText("希望增加夜景拍摄套餐");
        f.findViewById(R.id.tv_post_feedback).performClick();
        // The screen finishes once the server accepts the feedback; the toast is checked only
        // after that.
        assertTrue(l.until(f::isFinishing, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
