package com.telderel.artizstudio.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_AdvertisementActivity;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import rx.Scheduler;
import rx.Subscription;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;


/**
 * Starts the app as a launcher does, against the backend stand-in: the manifest's launcher
 * intent, then each activity that the app starts in turn, each one resumed as it comes to the top.
 * A test class holds it as a rule ({@code @Rule public final Launch l = new Launch();}), which
 * ends each test cleanly: its screens close and its background work ends before the next test.
 */
public final class Launch implements TestRule {
    /** The started activities, oldest first; the last one is on top. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Every activity that came up, in order. */
    public final List<Activity> shown = new ArrayList<>();

    /*
     * The app's background work (its network calls run on the io scheduler): each task is counted
     * until it ends, so that run and until wait for the answers rather than for a guessed time,
     * and each carries the number of the test that gave it, so that an earlier test's work and
     * what it hands to the main thread never reach a later test.
     */
    private static volatile int test;
    private static final Map<Object, Long> working = new ConcurrentHashMap<>();
    private static final ThreadLocal<Integer> workOf = new ThreadLocal<>();

    static {
        RxJavaHooks.setOnIOScheduler(Launch::counted);
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Action0 onSchedule(Action0 action) {
                Integer from = workOf.get();
                return tagged(from != null ? from : test, action);
            }
        });
    }

    public Launch() {
        try {
            Backend.start();
            test++;
            // what an earlier test still sends to the server arrives first
            settle();
            // a process starts with no user and no screens: the app's statics outlive a test
            MyApplication.logout();
            MyApplication.clearActivity();
            // and so do EventBus's subscribers (earlier tests' screens) and ButterKnife's click
            // guard, which a tap shuts until the looper runs
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // the device's id, which a phone has and Robolectric leaves unset (the app sends it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0d1e2c3b4a59");
    }

    @Override
    public Statement apply(Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                try {
                    base.evaluate();
                } catch (Throwable failed) {
                    try {
                        close();
                    } catch (Exception e) {
                        failed.addSuppressed(e);
                    }
                    throw failed;
                }
                close();
            }
        };
    }

    /**
     * Ends the test as a person closes the app: its dialogs and screens close, and the background
     * work it started ends without reaching the screens (they would otherwise be laid out and
     * fed during the next test).
     */
    private void close() throws Exception {
        test++;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.dismiss();
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        while (!stack.isEmpty()) stack.remove(stack.size() - 1).stop().destroy();
        settle();
    }

    /** Builds the launcher activity and follows what it starts for up to the given time. */
    public Launch start(long millis) throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        run(millis);
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The first activity of the class that came up, or null. */
    public <T extends Activity> T first(Class<T> cls) {
        for (Activity a : shown) if (cls.isInstance(a)) return cls.cast(a);
        return null;
    }

    /** Closes the activity on top, as back does. */
    public void back() throws Exception {
        top().finish();
        run(200);
    }

    /**
     * Runs the main looper for the given time of the app's clock, in steps of 200 ms; after each
     * step the app's background work (the network) ends and its answers come in. Started
     * activities open, finished ones close.
     */
    public void run(long millis) throws Exception {
        until(() -> false, millis, false);
    }

    /**
     * Runs as {@link #run} until the condition holds; false when the time ran out first. A slow
     * machine gets as much real time too, for the work that is not the network (pictures): the
     * app's clock then stands.
     */
    public boolean until(BooleanSupplier done, long millis) throws Exception {
        return until(done, millis, true);
    }

    private boolean until(BooleanSupplier done, long millis, boolean realTimeToo) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.nanoTime() + (realTimeToo ? TimeUnit.MILLISECONDS.toNanos(millis) : 0);
        for (long t = 0; t <= millis || System.nanoTime() < end; t += 200) {
            main.idleFor(Duration.ofMillis(t <= millis ? 200 : 0));
            // the answers to what this started come in, and what they start in turn
            for (int i = 0; i < 20 && busy(); i++) {
                settle();
                main.idle();
            }
            follow();
            if (done.getAsBoolean()) return true;
            // and the app's other background work (pictures, threads) a moment
            Thread.sleep(10);
        }
        return false;
    }

    private static boolean busy() {
        long now = System.nanoTime();
        return working.values().stream().anyMatch(since -> now - since < TimeUnit.SECONDS.toNanos(10));
    }

    /** Waits for the background tasks to end (one that takes more than 10 s is let be). */
    private static void settle() throws InterruptedException {
        while (busy()) Thread.sleep(2);
    }

    /** The action, run only while its test is the current one. */
    private static Action0 tagged(int from, Action0 action) {
        return () -> {
            if (from == test) action.call();
        };
    }

    /** The io scheduler with its tasks counted (those due now) and marked with their test. */
    private static Scheduler counted(Scheduler io) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker w = io.createWorker();
                Set<Object> own = ConcurrentHashMap.newKeySet();
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        Object task = new Object();
                        int from = test;
                        own.add(task);
                        working.put(task, System.nanoTime());
                        return w.schedule(() -> {
                            workOf.set(from);
                            try {
                                tagged(from, action).call();
                            } finally {
                                workOf.remove();
                                working.remove(task);
                                own.remove(task);
                            }
                        });
                    }

                    @Override
                    public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                        return delay > 0 ? w.schedule(tagged(test, action), delay, unit) : schedule(action);
                    }

                    @Override
                    public void unsubscribe() {
                        w.unsubscribe();
                        for (Object task : own) working.remove(task);
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return w.isUnsubscribed();
                    }
                };
            }
        };
    }

    private void follow() {
        // Robolectric hands the newest start first: open them in the order the app made them
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(0, i);
        for (Intent next : started) {
            if (next.getComponent() == null) continue;
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
            open(next);
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            if (!stack.isEmpty()) stack.get(stack.size() - 1).resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.add(c);
            shown.add(c.get());
            System.out.println("[launch] " + cls.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens an activity as the app would start it, on top of the others. */
    public Activity open(Class<? extends Activity> cls) throws Exception {
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), cls)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run(400);
        return top();
    }

    /**
     * Opens the main screen as the app does (the launcher's last step) and closes the day's pop-up
     * advert that its home page opens over it.
     */
    public MainActivity main() throws Exception {
        open(MainActivity.class);
        MainActivity main = null;
        for (Activity a : shown) if (a instanceof MainActivity) main = (MainActivity) a;
        if (until(() -> top() instanceof Tab0_AdvertisementActivity, 3000)) {
            top().findViewById(R.id.iv_close).performClick();
            run(200);
        }
        return main;
    }

    /** Taps the tab of the main screen at the position (0 Home ... 4 Mine). */
    public static void tab(Activity main, int position) {
        ((SmartTabLayout) main.findViewById(R.id.act_main_viewpager_tab)).getTabAt(position).performClick();
    }

    /** Taps the tool of that name on the Mine tab of the main screen (back on top); returns the screen it opened. */
    public Activity tool(String name) throws Exception {
        Activity main = top();
        tab(main, 4);
        run(600);
        find(main.findViewById(R.id.ll_tools), name).performClick();
        until(() -> top() != main, 10000);
        return top();
    }

    /**
     * Logs in as a person does: the login screen, the phone number, the code that the stand-in
     * issued for it, the agreement box, the login button.
     */
    public Launch login(String phone) throws Exception {
        LoginActivity.actionStart(RuntimeEnvironment.getApplication());
        run(400);
        Activity a = top();
        ((EditText) a.findViewById(R.id.edit_phone)).setText(phone);
        a.findViewById(R.id.btn_take_code).performClick();
        String[] code = new String[1];
        until(() -> (code[0] = code(phone)) != null, 5000);
        ((EditText) a.findViewById(R.id.edit_code)).setText(code[0]);
        ((CheckBox) a.findViewById(R.id.checkbox_protocol)).setChecked(true);
        a.findViewById(R.id.btn_login).performClick();
        until(MyApplication::isLogin, 5000);
        return this;
    }

    /** The SMS code that the stand-in issued to the phone and that is not used yet, or null. */
    public static String code(String phone) {
        try {
            return Backend.issuedCode(phone);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible TextViews under the view, depth first. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The first visible TextView under the view that shows the text, or null. */
    public static TextView find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The first view of the class under the view (itself included), or null. */
    public static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        return null;
    }

    /** The text of the TextView of that id under the view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of the TextView of that id in each row of the list (the rows that have one). */
    public static List<String> column(View list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            TextView t = ((ViewGroup) list).getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The row of a list (the child of a RecyclerView) that holds the view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The row of a list under the root that shows the text. */
    public static View row(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no row shows " + text + " in " + texts(root));
        return row(v);
    }

    /** The texts of every row of the list, scrolled through from the top down. */
    public List<String> all(RecyclerView rv) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            run(0);
            View row = rv.getLayoutManager().findViewByPosition(i);
            if (row != null) out.addAll(texts(row));
        }
        rv.scrollToPosition(0);
        run(0);
        return out;
    }

    /** The activity's fragment of the class (also one inside another fragment), or null. */
    public static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        return fragment(((FragmentActivity) a).getSupportFragmentManager().getFragments(), cls);
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) return cls.cast(f);
            T inner = fragment(f.getChildFragmentManager().getFragments(), cls);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Taps a day of the month that the calendar shows: its cell, 0 to 41, row by row. */
    public static void day(View calendar, int cell) {
        ViewPager pager = find(calendar, ViewPager.class);
        View month = null;
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) month = pager.getChildAt(i);
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7f, y = (cell / 7 + 0.5f) * month.getHeight() / 6f;
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The showing message dialog that came up last (the app's prompts and errors), or null. */
    public static SimpleDialog dialog() {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--)
            if (all.get(i) instanceof SimpleDialog && all.get(i).isShowing()) return (SimpleDialog) all.get(i);
        return null;
    }

    /** The text of that dialog, or null. */
    public static String dialogText() {
        SimpleDialog d = dialog();
        return d == null ? null : text(d.getWindow().getDecorView(), R.id.content);
    }

    /** True when the view is a shown ImageView with a picture that finished loading (not a placeholder). */
    public static boolean picture(View v) {
        if (!(v instanceof ImageView) || !v.isShown() || ((ImageView) v).getDrawable() == null) return false;
        return !(v.getTag() instanceof Request) || ((Request) v.getTag()).isComplete();
    }

    /** Prints the visible view tree of the activity's window. */
    public static void print(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName());
        print(a.getWindow().getDecorView(), "  ");
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String name = v.getId() > 0 && v.getResources() != null ? idName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText().toString().replace("\n", "\\n") + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + name + text);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    private static String idName(View v) {
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Saves a PNG of the activity's window. */
    public static File shoot(Activity a, File dir, int n) throws Exception {
        View root = a.getWindow().getDecorView();
        dir.mkdirs();
        File out = new File(dir, String.format("%02d-%s.png", n, a.getClass().getSimpleName()));
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
