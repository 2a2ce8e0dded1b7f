package com.telderel.artizstudio.ui.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_AdvertisementActivity;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Finding things on the screens of a {@link Launch}, as a person looks for them. */
public final class Screens {
    private Screens() {}

    /**
     * A new {@link Launch} that takes taps: ButterKnife's click guard is a static that shuts on a
     * tap until the looper runs again, so an earlier test can leave it shut.
     */
    public static Launch launch() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        return new Launch();
    }

    /** The first activity of the class that came up, or null. */
    public static <T extends Activity> T shown(Launch l, Class<T> cls) {
        for (Activity a : l.shown) if (cls.isInstance(a)) return cls.cast(a);
        return null;
    }

    /**
     * Opens the main screen as the app does and closes the day's pop-up advert that comes up over
     * it once the home page has loaded.
     */
    public static MainActivity openMain(Launch l) throws Exception {
        l.open(MainActivity.class);
        MainActivity main = null;
        for (Activity a : l.shown) if (a instanceof MainActivity) main = (MainActivity) a;
        if (l.until(() -> l.top() instanceof Tab0_AdvertisementActivity, 3000)) {
            l.top().findViewById(R.id.iv_close).performClick();
            l.run(300);
        }
        return main;
    }

    /** The activity's fragment of the class, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    /** The visible TextView under the view whose text is the given one, or null. */
    public static TextView text(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Taps the list row that shows the text (the row itself, as a finger on its text does). */
    public static void tapRow(View root, String text) {
        View v = text(root, text);
        if (v == null) throw new AssertionError("no row shows " + text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    /** The showing message dialog that came up last (the app's prompts and errors), or null. */
    public static SimpleDialog dialog() {
        List<android.app.Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--)
            if (all.get(i) instanceof SimpleDialog && all.get(i).isShowing()) return (SimpleDialog) all.get(i);
        return null;
    }

    /** The text of that dialog, or null. */
    public static String dialogText() {
        SimpleDialog d = dialog();
        return d == null ? null : ((TextView) d.findViewById(R.id.content)).getText().toString();
    }
}
