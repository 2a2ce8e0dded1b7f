package com.telderel.artizstudio.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;

/** Finds views by the text they show, and the list rows that hold them. */
final class Find {
    private Find() {
    }

    /** The first visible TextView under the view that shows the text, or null. */
    static TextView text(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Opens the main screen as the launcher's last step does, and closes the home page's pop-up ad. */
    static MainActivity main(Launch l) throws Exception {
        l.open(MainActivity.class);
        MainActivity main = (MainActivity) l.shown.get(l.shown.size() - 2);
        l.top().findViewById(R.id.iv_close).performClick();
        l.run(400);
        return main;
    }

    /** Taps the list row that shows the text. */
    static void clickRow(View root, String text) {
        View v = text(root, text);
        if (v == null) throw new AssertionError("no row shows " + text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }
}
