/*
 * Robolectric tests of the customer-service chat that Service400Activity.show400 and
 * RongIMUtils.connectChat reach by starting a link intent. The private openLink helper takes that
 * recorded intent and resolves it through the package manager. It then starts the matched activity
 * explicitly and returns the top screen. The first test sends a text inside the conversation
 * container and checks that the text is listed and the input is cleared. The second test checks
 * that a guest is sent to login. After login it waits for the server's chat token and checks that
 * only a non-empty token starts the chat link.
 */
package com.telderel.artizstudio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.common.utils.RongIMUtils;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.ConversationActivity;
import com.telderel.artizstudio.ui.view.activity.common.InvitationCodeActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.common.Service400Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The customer-service chat: show400 and RongIMUtils open the conversation screen through its link. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void chatOpensTheConversationWhereSentTextsAreListed() throws Exception {
        l.login("13950000041");
        // An invitation-code screen may follow login; it is closed so show400 is called from the
        // screen beneath.
        if (l.top() instanceof InvitationCodeActivity) l.top().finish();
        Service400Activity.show400(l.open(Service400Activity.class));
        Activity chat = openLink(l);
        assertTrue(chat instanceof ConversationActivity);
        ViewGroup root = (ViewGroup) chat.findViewById(com.telderel.artizstudio.R.id.conversation);
        EditText input = Launch.find(root, EditText.class);
        input.setText("你好，想问一下档期");
        Launch.find(root, Button.class).performClick();
        ListView messages = Launch.find(root, ListView.class);
        // Exactly one item means the list started empty and the send added just this text.
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("你好，想问一下档期", messages.getAdapter().getItem(0));
        assertEquals("", input.getText().toString());
        // the chat takes no back press itself, so back leaves it
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void guestIsSentToLoginAndConnectChatOpensTheChatOnceConnected() throws Exception {
        Service400Activity.show400(l.open(Service400Activity.class));
        l.run(400);
        assertTrue(l.top() instanceof LoginActivity);
        l.top().finish();
        l.run(300);

        l.login("13950000042");
        if (l.top() instanceof InvitationCodeActivity) l.top().finish();
        // The assertion fails if the chat token has not arrived within the wait given to until.
        assertTrue(l.until(() -> MyApplication.getUserInfoEntity().rongToken != null, 8000));
        // an empty token connects nothing; the token the server gave does
        RongIMUtils.connectChat("", l.top(), null);
        // peekNextStartedActivity does not consume the record, so null here means the empty token
        // started nothing.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        RongIMUtils.connectChat(MyApplication.getUserInfoEntity().rongToken, l.top(), null);
        assertTrue(openLink(l) instanceof ConversationActivity);
    }

    /** Opens the activity that the system finds for the link the app started. */
    private static Activity openLink(Launch l) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity consumes the recorded intent. If nothing was started, the next
        // line throws.
        Intent link = shadowOf(app).getNextStartedActivity();
        // If no activity matches the link, found is null and the next line throws.
        ResolveInfo found = app.getPackageManager().resolveActivity(link, 0);
        // The copy names the matched class so the start reaches it. NEW_TASK is needed because the
        // start comes from the application, not an activity.
        app.startActivity(new Intent(link).setClassName(app, found.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        l.run(600);
        return l.top();
    }
}
