package com.telderel.artizstudio.wedding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** Reaches a wedding tool as a person does: the Mine tab of the main screen, then its entry. */
final class Mine {
    private Mine() {
    }

    /** Logs in with the phone, opens the Mine tab and taps the tool; returns the screen it opened. */
    static Activity tool(Launch l, String phone, String name) throws Exception {
        main(l, phone);
        return tap(l, name);
    }

    /** Logs in with the phone and opens the main screen. */
    static void main(Launch l, String phone) throws Exception {
        l.login(phone);
        l.open(MainActivity.class);
        l.run(1000);
        // a new user is offered the invitation code, and the home page may pop up an ad: close them
        for (Activity a : l.shown) if (!(a instanceof MainActivity)) a.finish();
        l.run(400);
    }

    /** Taps the tool on the Mine tab of the main screen (back on top); returns the screen it opened. */
    static Activity tap(Launch l, String name) throws Exception {
        Activity main = null;
        for (Activity a : l.shown) if (a instanceof MainActivity && !a.isFinishing()) main = a;
        ((SmartTabLayout) main.findViewById(R.id.act_main_viewpager_tab)).getTabAt(4).performClick();
        l.run(600);
        find(main.findViewById(R.id.ll_tools), name).performClick();
        Activity m = main;
        l.until(() -> l.top() != m, 10000);
        return l.top();
    }

    /**
     * Hands the result of a finished picker (started for a result) back to its caller, as the
     * system does when the picker closes.
     */
    static void back(Activity caller, Activity picker) {
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The texts of every row of the list, scrolled through from the top down. */
    static List<String> all(Launch l, RecyclerView rv) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            l.run(0);
            View row = rv.getLayoutManager().findViewByPosition(i);
            if (row != null) out.addAll(Launch.texts(row));
        }
        rv.scrollToPosition(0);
        l.run(0);
        return out;
    }

    /** The row of a list (the child of a RecyclerView) that holds the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The first view under the root that shows the text. */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
