// Part of the backend stand-in: points (daily sign-in, the points tasks and their records, the
// user's points history). Points are kept on the user (integralTotal, integralUse, integralSurplus).
package studioserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class PointsRoutes {
    static void register(Routes r) {
        Store s = r.store;

        // once a day; the days signed in a row are counted
        r.auth("/api/Integral/SignIn", (req, user) -> {
            if (s.first("signIns", Routes.mine(user).and(Routes.eq("date", Routes.today()))) != null) throw new Routes.Fail(1, "今天已经签到过了");
            JsonObject task = Routes.found(s.first("integralTasks", Routes.eq("typeCode", "SignIn")));
            int days = streak(s, user) + 1;
            int points = (int) Routes.dbl(task, "integral");
            JsonObject in = new JsonObject();
            in.addProperty("UserID", Routes.uid(user));
            in.addProperty("date", Routes.today());
            in.addProperty("days", days);
            s.save("signIns", "ID", in);
            earn(r, user, points, "每日签到");
            JsonObject o = new JsonObject();
            o.addProperty("timeCollect", Routes.now());
            o.addProperty("integraAction", "true");
            o.addProperty("getIntegral", String.valueOf(points));
            o.addProperty("integralTotal", Store.text(user, "integralTotal"));
            o.addProperty("integralSurplus", Store.text(user, "integralSurplus"));
            return new Routes.Reply(o, "签到成功，已连续签到" + days + "天");
        });
        r.auth("/api/Integral/MyIntegralRecord", (req, user) -> Routes.pageOf(req, Routes.pickAll(Routes.newest(s.find("integralRecords", Routes.mine(user)), "timeCollect"),
                "ID", "title", "timeCollect", "earlyEnd", "integraAction")));
        // the tasks with the user's progress today, and the products points can buy
        r.auth("/api/IntegralTask/GetIntegralTasks", (req, user) -> {
            JsonArray tasks = new JsonArray();
            String days = String.valueOf(streak(s, user));
            for (JsonObject t : s.find("integralTasks", x -> true)) {
                JsonObject o = Routes.pick(t, "ID", "sequence", "title", "icon", "typeCode", "remarks", "integralValueDes", "jumpType", "jumpUrl",
                        "jumpTitle", "frequency", "code", "taskShowType", "isOpen");
                int done = doneToday(s, user, t);
                boolean complete = done >= (int) Routes.dbl(t, "frequency");
                o.addProperty("completeNum", String.valueOf(done));
                o.addProperty("isComplete", complete);
                o.addProperty("operationTitle", complete ? "已完成" : Store.text(t, "operationTitle"));
                o.addProperty("todayIntegral", String.valueOf((int) Routes.dbl(t, "integral")));
                o.addProperty("tomorrowIntegral", String.valueOf((int) Routes.dbl(t, "integral")));
                o.addProperty("continuitySignIn", days);
                JsonObject rec = s.first("taskRecords", Routes.mine(user).and(Routes.eq("taskID", Store.text(t, "ID"))));
                o.addProperty("storeTaskRecordID", rec == null ? 0 : rec.get("ID").getAsInt());
                o.addProperty("stateValue", rec == null ? 0 : (int) Routes.dbl(rec, "stateValue"));
                tasks.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("integralTasks", tasks);
            o.add("integralProducts", Store.array(Routes.pickAll(s.find("products", Routes.eq("kind", "points")),
                    "ID", "isHot", "productUrl=shareUrl", "storeName", "image=coverPicture", "deduIntegral=integral", "price=originalPrice")));
            return o;
        });
        r.get("/api/IntegralTask/GetIntegralDetail", (req, user) -> Routes.pick(Routes.found(r.byId("integralTasks", req.str("ID"))),
                "ID", "code", "title", "icon", "typeCode", "remarks", "integralValueDes", "jumpType", "jumpTitle", "jumpUrl", "sYSAttachs"));
        r.auth("/api/IntegralTask/BrowseNewsTask", (req, user) -> task(r, user, "BrowseNews", req.str("ID")));
        r.auth("/api/IntegralTask/NewsShareTask", (req, user) -> task(r, user, "NewsShare", req.str("ID")));
        r.auth("/api/IntegralTask/ProductShareTask", (req, user) -> task(r, user, "ProductShare", req.str("ID")));
        // the proof of a shop task (likes collected on a date, with pictures), checked by the studio later
        r.auth("/api/IntegralTask/SaveStoreTaskRecord", (req, user) -> {
            JsonObject t = Routes.found(r.byId("integralTasks", req.str("IntegralID")));
            if (req.str("FabulousNum") == null || req.str("activityDate") == null) throw new Routes.Fail(1, "请填写集赞数和活动日期");
            JsonObject rec = s.first("taskRecords", Routes.mine(user).and(Routes.eq("taskID", Store.text(t, "ID"))));
            if (rec == null) rec = r.saveRow("taskRecords", "ID", new JsonObject(), user);
            rec.addProperty("taskID", Store.text(t, "ID"));
            rec.addProperty("fabulousNum", req.str("FabulousNum"));
            rec.addProperty("activityDate", req.str("activityDate"));
            rec.addProperty("state", "审核中");
            rec.addProperty("stateValue", "0");
            JsonArray files = r.uploads(req, "StoreTaskRecord", Store.text(rec, "ID"));
            if (files.size() > 0 || rec.get("sYSAttachs") == null) rec.add("sYSAttachs", files);
            return true;
        });
        r.auth("/api/IntegralTask/GetTaskRecordDetails", (req, user) -> Routes.pick(r.myRow("taskRecords", req.str("ID"), user),
                "fabulousNum", "activityDate", "state", "stateValue", "sYSAttachs"));
    }

    /** Completes a task once more today (up to its frequency) and gives its points; true when points were given. */
    private static Object task(Routes r, JsonObject user, String type, String objectId) {
        JsonObject t = Routes.found(r.store.first("integralTasks", Routes.eq("typeCode", type)));
        String id = Store.text(t, "ID");
        if (doneToday(r.store, user, t) >= (int) Routes.dbl(t, "frequency")) return false;
        JsonObject d = new JsonObject();
        d.addProperty("UserID", Routes.uid(user));
        d.addProperty("taskID", id);
        d.addProperty("objectID", objectId);
        d.addProperty("date", Routes.today());
        r.store.save("taskDone", "ID", d);
        earn(r, user, (int) Routes.dbl(t, "integral"), Store.text(t, "title"));
        return true;
    }

    private static int doneToday(Store s, JsonObject user, JsonObject task) {
        if ("SignIn".equals(Store.text(task, "typeCode")))
            return s.first("signIns", Routes.mine(user).and(Routes.eq("date", Routes.today()))) == null ? 0 : 1;
        return s.find("taskDone", Routes.mine(user).and(Routes.eq("taskID", Store.text(task, "ID"))).and(Routes.eq("date", Routes.today()))).size();
    }

    /** The days signed in a row up to today (or yesterday, when today is not signed yet). */
    private static int streak(Store s, JsonObject user) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        long day = System.currentTimeMillis();
        if (s.first("signIns", Routes.mine(user).and(Routes.eq("date", f.format(new Date(day))))) == null) day -= 86400000L;
        int n = 0;
        while (s.first("signIns", Routes.mine(user).and(Routes.eq("date", f.format(new Date(day))))) != null) {
            n++;
            day -= 86400000L;
        }
        return n;
    }

    static void earn(Routes r, JsonObject user, int points, String title) {
        user.addProperty("integralTotal", (int) Routes.dbl(user, "integralTotal") + points);
        user.addProperty("integralSurplus", (int) Routes.dbl(user, "integralSurplus") + points);
        record(r, user, points, title, true);
    }

    /** Takes points from the user; fails when the user has too few. */
    static void spend(Routes r, JsonObject user, int points, String title) {
        int left = (int) Routes.dbl(user, "integralSurplus");
        if (left < points) throw new Routes.Fail(1, "积分不足，还差" + (points - left) + "积分");
        user.addProperty("integralSurplus", left - points);
        user.addProperty("integralUse", (int) Routes.dbl(user, "integralUse") + points);
        record(r, user, points, title, false);
    }

    private static void record(Routes r, JsonObject user, int points, String title, boolean gain) {
        JsonObject o = new JsonObject();
        o.addProperty("UserID", Routes.uid(user));
        o.addProperty("title", title);
        o.addProperty("timeCollect", Routes.now());
        o.addProperty("earlyEnd", String.valueOf(points));
        o.addProperty("integraAction", gain);
        r.store.save("integralRecords", "ID", o);
    }
}
