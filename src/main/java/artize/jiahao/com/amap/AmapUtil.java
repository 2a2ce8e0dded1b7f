/*
 * Opens route planning to a destination. It first tries a route-plan URI restricted to the
 * AMAP_PACKAGE app, then a geo: URI that any map app can handle, and shows a toast if neither
 * resolves; start() checks that a handler exists before launching.
 */
package artize.jiahao.com.amap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 地图导航：优先用高德地图的路线规划，否则交给任意能打开 geo: 地址的地图应用
 */
public class AmapUtil {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    private final Context context;

    public AmapUtil(Context context) {
        this.context = context;
    }

    /**
     * 导航到目的地
     *
     * @param address   目的地名称
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void navigation(Context context, String address, String longitude, String latitude) {
        String name = address == null ? "" : address;
        Intent amap = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?sourceApplication="
                + Uri.encode(context.getPackageName()) + "&dlat=" + latitude + "&dlon=" + longitude
                + "&dname=" + Uri.encode(name) + "&dev=0&t=0"));
        // Pinning the package means the intent resolves only when that app is installed, which is
        // what leads to the fallback.
        amap.setPackage(AMAP_PACKAGE);
        if (start(context, amap)) {
            return;
        }
        // Latitude comes first here, and the encoded name becomes the label, e.g.
        // geo:31.2,121.4?q=31.2,121.4(Home).
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude
                + "?q=" + latitude + "," + longitude + "(" + Uri.encode(name) + ")"));
        if (start(context, geo)) {
            return;
        }
        Toast.makeText(this.context, "未找到可用的地图应用", Toast.LENGTH_SHORT).show();
    }

    private static boolean start(Context context, Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
