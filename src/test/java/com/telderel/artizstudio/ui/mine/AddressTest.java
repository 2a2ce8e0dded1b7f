/*
 * Walks a signed-in user's delivery addresses from the settings screen: the list starts empty, an
 * address is added, then edited, then deleted. After each child screen finishes, the same
 * RecyclerView of the list screen is read again to see the refreshed data. Form fields are filled
 * through the field helper, and save stays disabled until all four are set.
 */
package com.telderel.artizstudio.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.tab3.SettingActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_AddressListActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_EditAddressActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.LabelEditView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses: settings -> the list -> add, edit (made the default), delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        // Signs in with this number; the phone check further down accepts the same number.
        l.login("13970000006");
        // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // SettingActivity from it.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        l.run(1000);
        l.top().findViewById(R.id.item_address).performClick();
        l.run(1500);
        Activity list = l.top();
        assertTrue(list instanceof Tab3_AddressListActivity);
        RecyclerView rv = list.findViewById(R.id.rv_address_list);
        // A fresh user has no addresses, so the list adapter starts with zero items.
        assertEquals(0, rv.getAdapter().getItemCount());

        ((CommonTopBar) list.findViewById(R.id.topbar)).getRightTextView().performClick();
        l.run(1000);
        Activity add = l.top();
        TextView save = add.findViewById(R.id.tv_save);
        // Save is disabled until every required field has text.
        assertFalse(save.isEnabled());
        field(add, R.id.view_name, "王五");
        // A ten-digit number is enough to enable save, since it only needs text, but it fails the
        // format check when save is tapped, which the toast below shows.
        field(add, R.id.view_phone, "2397000000");
        field(add, R.id.view_area, "上海市 浦东新区");
        field(add, R.id.view_street, "世纪大道100号");
        assertTrue(save.isEnabled());
        save.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        field(add, R.id.view_phone, "13970000006");
        l.run(200);
        save.performClick();
        // The wait's result is not asserted; the success toast checked next confirms the add went
        // through.
        l.until(add::isFinishing, 5000);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        l.run(1000);
        // rv still belongs to the list screen, which has reloaded after the add screen closed.
        assertEquals(1, rv.getAdapter().getItemCount());
        // the only address is the default one
        assertEquals("默认  世纪大道100号", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_address)).getText().toString());

        // Tapping the row opens the edit screen already filled from that address.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        l.run(1000);
        Activity edit = l.top();
        assertTrue(edit instanceof Tab3_EditAddressActivity);
        assertEquals("上海市 浦东新区", ((LabelEditView) edit.findViewById(R.id.view_area)).getValueText());
        field(edit, R.id.view_street, "世纪大道200号");
        ((CommonTopBar) edit.findViewById(R.id.topbar)).getRightTextView().performClick();
        l.until(edit::isFinishing, 5000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        l.run(1000);
        assertEquals("默认  世纪大道200号", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_address)).getText().toString());

        // The edit icon opens a screen whose tv_save deletes; the dialog's right button confirms
        // the delete.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit).performClick();
        l.run(1000);
        Activity del = l.top();
        del.findViewById(R.id.tv_save).performClick(); // 删除收货地址
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        l.until(del::isFinishing, 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        l.run(1000);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /**
     * Sets text through the LabelEditView's EditText, so the EditText's text listeners fire and
     * the save button's enabled state is updated.
     */
    private static void field(Activity a, int id, String text) {
        ((LabelEditView) a.findViewById(id)).getEditText().setText(text);
    }
}
