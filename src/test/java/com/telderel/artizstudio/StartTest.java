/*
 * Drives a cold start from the launcher to the main screen on a 360×640 dp screen. The test agrees
 * on the first screen, closes the advert screen that opens over the main screen, and waits until
 * the main banner shows a picture. It then checks the Home list against seed.json: every column's
 * tagName and the first series' Name must appear among its texts, and its image view must hold a
 * picture.
 */
package com.telderel.artizstudio;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_AdvertisementActivity;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: from the launcher through the splash to the main screen, whose Home tab shows what the backend serves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void launcherLeadsToHomeWithServedData() throws Exception {
        l.start(1500);
        // The agreement must be accepted before the flow can go on to the main screen and its
        // advert.
        l.top().findViewById(R.id.tv_agree).performClick();
        // Home opens its pop-up advert over the main screen; a person closes it
        assertTrue(l.until(() -> l.top() instanceof Tab0_AdvertisementActivity, 20000));
        l.top().findViewById(R.id.iv_close).performClick();
        assertTrue(l.until(() -> l.top() instanceof MainActivity && Launch.picture(l.top().findViewById(R.id.iv_banner)), 10000));

        View home = l.top().findViewById(R.id.rv_bottom);
        List<String> texts = Launch.texts(home);
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Each entry in homeColumns must appear, so an extra or missing column from the seed fails
        // the test.
        for (JsonElement column : seed.getAsJsonArray("homeColumns"))
            assertTrue(texts.contains(column.getAsJsonObject().get("tagName").getAsString()));
        assertTrue(texts.contains(seed.getAsJsonArray("homeSeries").get(0).getAsJsonObject().get("Name").getAsString()));
        assertTrue(Launch.picture(home.findViewById(R.id.iv)));
    }
}
