package com.telderel.artizstudio.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * Starts the app as a launcher does, against the backend stand-in: the manifest's launcher
 * intent, then each activity that the app starts in turn, each one resumed as it comes to the top.
 */
public final class Launch {
    /** The started activities, oldest first; the last one is on top. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Every activity that came up, in order. */
    public final List<Activity> shown = new ArrayList<>();

    public Launch() throws Exception {
        Backend.start();
        // a process starts with no user and no screens: the app's statics outlive a test
        MyApplication.logout();
        MyApplication.clearActivity();
        // and so do EventBus's subscribers (earlier tests' screens) and ButterKnife's click guard,
        // which a tap shuts until the looper runs
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // the device's id, which a phone has and Robolectric leaves unset (the app sends it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0d1e2c3b4a59");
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

    /**
     * Runs the main looper while the app's background work (the network) goes on, for up to the
     * given time of the app's clock: started activities open, finished ones close.
     */
    public void run(long millis) throws Exception {
        until(() -> false, millis);
    }

    /** Runs as {@link #run} until the condition holds; false when the time ran out first. */
    public boolean until(BooleanSupplier done, long millis) throws Exception {
        for (long t = 0; t <= millis; t += 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            follow();
            if (done.getAsBoolean()) return true;
            Thread.sleep(40);
        }
        return false;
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
     * Logs in as a person does: the login screen, the phone number, the code that the stand-in
     * issued for it, the agreement box, the login button. Returns the login screen.
     */
    public Activity login(String phone) throws Exception {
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
        return a;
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
