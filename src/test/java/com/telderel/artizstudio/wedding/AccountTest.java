package com.telderel.artizstudio.wedding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_AccountActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_InOutEditActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wedding account book: a spending and a gift are recorded, listed, and summed in the header. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void recordedSpendingAndGiftAreListedAndSummed() throws Exception {
        l.login("13960000811").main();
        Activity book = l.tool("记账本");
        assertTrue(book instanceof Tab2_AccountActivity);
        assertTrue(l.until(() -> book.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 10000));

        // a spending: the first type and its first sub-type are chosen already
        book.findViewById(R.id.tv_record).performClick();
        l.run(400);
        Activity out = l.top();
        assertTrue(out instanceof Tab2_InOutEditActivity);
        assertTrue(l.until(() -> Launch.texts(out.findViewById(R.id.rv_sub_type)).contains("婚宴"), 10000));
        ((EditText) out.findViewById(R.id.et_out)).setText("5000");
        ((EditText) out.findViewById(R.id.et_out_remark)).setText("喜宴大酒店定金");
        out.findViewById(R.id.tv_save).performClick();
        assertTrue(l.until(out::isFinishing, 10000));

        // a gift, once the book has reloaded (its totals, then its rows: it is no longer empty)
        assertTrue(l.until(() -> book.findViewById(R.id.ll_empty).getVisibility() == View.GONE, 10000));
        assertEquals("5000", Launch.text(book, R.id.tv_consumed));
        book.findViewById(R.id.tv_gift).performClick();
        l.run(400);
        Activity in = l.top();
        ((EditText) in.findViewById(R.id.et_in)).setText("888");
        ((EditText) in.findViewById(R.id.et_name)).setText("张阿姨");
        ((EditText) in.findViewById(R.id.et_content)).setText("婚宴礼金");
        in.findViewById(R.id.tv_save).performClick();
        assertTrue(l.until(in::isFinishing, 10000));

        assertTrue(l.until(() -> "888".contentEquals(((TextView) book.findViewById(R.id.tv_gift_in)).getText()), 10000));
        assertEquals("5000", Launch.text(book, R.id.tv_consumed));
        // the spending under its type, then the gift income under its own head
        RecyclerView rv = (RecyclerView) book.findViewById(R.id.rv);
        assertTrue(l.until(() -> rv.getAdapter().getItemCount() == 3, 10000));
        List<String> rows = l.all(rv);
        assertEquals(List.of("婚礼场地", "婚宴", "喜宴大酒店定金"), rows.subList(6, 9));
        assertTrue(rows.containsAll(List.of("¥ 5000.00", "礼金收入", "张阿姨", "婚宴礼金", "¥ 888.00")));
        assertTrue(rows.indexOf("婚宴") < rows.indexOf("张阿姨"));
    }
}
