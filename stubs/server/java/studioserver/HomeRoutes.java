// Part of the backend stand-in: the start and home screens (boot and pop-up adverts, home page,
// banners, newest app edition, messages, push tokens, invitation codes, event records).
package studioserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class HomeRoutes {
    private static final String[] BANNER = {"ID", "title", "picture", "link", "jumpType", "jumpTypeID", "merchantShopID",
            "productJumpType", "sourceType", "sourceTypeCode", "remarks", "advertSpaceID", "storeStyle", "proportion", "width", "height"};
    private static final String[] ADVERT = {"ID", "remarks", "cover", "title", "MiniProgramsJumpUrl", "JumpUrl", "JumpType",
            "JumpTypeID", "width", "height", "StoreStyle", "sYSAttachs", "resourcesMappingProducts"};

    static void register(Routes r) {
        Store s = r.store;

        // the boot advert whose screen proportion is nearest to the device's
        r.get("/api/RotationChart/GetBootAdvertisement", (req, user) -> {
            double want = req.dbl("Proportion", 1.78);
            JsonObject best = null;
            for (JsonObject a : s.find("adverts", Routes.eq("place", "boot")))
                if (best == null || Math.abs(Routes.dbl(a, "proportion") - want) < Math.abs(Routes.dbl(best, "proportion") - want)) best = a;
            return best == null ? null : Routes.pick(best, "ID", "picture", "link", "title", "jumpType", "jumpTypeID", "merchantShopID", "productJumpType");
        });
        // the pop-up adverts of the home page
        r.get("/api/RotationChart/GetElastiFrameCharts", (req, user) -> Routes.pickAll(s.find("adverts", Routes.eq("place", "popup")), BANNER));
        r.get("/api/Home/GetHomeMain", (req, user) -> homeMain(r, req));
        r.get("/api/News/GetCarouselInfo", (req, user) -> Routes.pickAll(s.find("adverts", Routes.eq("place", "home")), BANNER));
        r.get("/api/News/GetHomeWheelPlanting", (req, user) -> {
            JsonObject o = new JsonObject();
            o.add("rotationCharts", Store.array(Routes.pickAll(s.find("adverts", Routes.eq("place", "wedding")), BANNER)));
            o.add("couponWindow", s.first("couponWindow", x -> true));
            return o;
        });
        r.get("/api/Home/GetHomeBasics", (req, user) -> {
            JsonObject o = new JsonObject();
            o.add("rotationCharts", Store.array(Routes.pickAll(s.find("adverts", Routes.eq("place", "wedding")), BANNER)));
            o.add("productTypes", Store.array(ShopRoutes.homeTypes(s)));
            o.add("couponWindow", s.first("couponWindow", x -> true));
            o.add("newsTypes", Store.array(s.find("newsTypes", x -> true)));
            return o;
        });
        // the newest edition for the platform ("Model"); the app compares its own version code
        r.get("/api/AppEdition/GetNewestAppEdition", (req, user) -> {
            String model = req.str("Model") == null ? "Android" : req.str("Model");
            JsonObject best = null;
            for (JsonObject e : s.find("appEditions", Routes.eq("model", model)))
                if (best == null || Routes.dbl(e, "versionCode") > Routes.dbl(best, "versionCode")) best = e;
            return best;
        });
        r.get("/api/MainDesign/GetMainDesignDetails", (req, user) -> {
            JsonObject d = Routes.found(req.str("ID") == null ? s.first("mainDesigns", x -> true) : r.byId("mainDesigns", req.str("ID")));
            JsonObject o = Routes.pick(d, "ID", "title=Title", "cover=Cover", "remarks=Remarks");
            o.add("resourcesMappingProducts", merged(d.get("ResourcesMappingProducts")));
            o.add("sYSAttachs", merged(d.get("SYSAttachs")));
            return o;
        });

        // messages: those to everybody (UserID 0) and the user's own; read marks are kept per user
        r.auth("/api/Message/GetMessage", (req, user) -> Routes.pageOf(req, messages(r, user)));
        r.auth("/api/Message/GetMessageTotal", (req, user) -> {
            List<JsonObject> all = messages(r, user);
            long seen = all.stream().filter(m -> m.get("isSee").getAsBoolean()).count();
            JsonObject o = new JsonObject();
            o.addProperty("messageTotalNum", String.valueOf(all.size()));
            o.addProperty("messageSeeNum", String.valueOf(seen));
            o.addProperty("messageNotSeeNum", String.valueOf(all.size() - seen));
            return o;
        });
        r.auth("/api/Message/GetMessageDetail", (req, user) -> {
            String id = req.str("messageID");
            JsonObject m = Routes.found(s.first("messages", Routes.eq("ID", id).and(mineOrAll(user))));
            markSeen(s, user, id);
            JsonObject o = m.deepCopy();
            o.addProperty("isSee", "true");
            return o;
        });
        r.auth("/api/Message/SeeMessage", (req, user) -> {
            for (String id : Routes.ids(req, "MessageIDs")) markSeen(s, user, id);
            return true;
        });

        // push tokens of the phone makers' services, kept with the user when there is one
        r.get("/api/PushMessage/AddHuaWeiDeviceToken", (req, user) -> pushToken(r, req, user, "HMSPushToken"));
        r.get("/api/PushMessage/AddOPPODeviceToken", (req, user) -> pushToken(r, req, user, "oppoRegistId"));
        // an event of the app (module and record), kept
        r.get("/api/AcquisitionRecords/Acquisition", (req, user) -> {
            JsonObject e = new JsonObject();
            e.addProperty("ModuleCode", req.str("ModuleCode"));
            e.addProperty("TableID", req.str("TableID"));
            e.addProperty("UserID", Routes.uid(user));
            e.addProperty("createTime", Routes.now());
            return Store.text(s.save("events", "ID", e), "ID");
        });
        // an invitation code binds the user to the inviting user
        r.auth("/api/RevenueRecords/ActivationCode", (req, user) -> {
            String code = req.str("code");
            JsonObject inviter = s.first("users", Routes.eq("invitationCode", code));
            if (inviter == null) throw new Routes.Fail(1, "邀请码无效");
            if (inviter == user) throw new Routes.Fail(1, "不能使用自己的邀请码");
            if (Store.text(user, "parentUserID") != null) throw new Routes.Fail(1, "您已激活过邀请码");
            user.addProperty("parentUserID", Store.text(inviter, "ID"));
            user.addProperty("isActivation", true);
            return "激活成功，您已成为" + Store.text(inviter, "nikeName") + "邀请的会员";
        });
    }

    private static JsonObject homeMain(Routes r, StudioServer.Req req) {
        Store s = r.store;
        JsonObject o = new JsonObject();
        JsonObject service = new JsonObject();
        service.add("CustomerServices", Store.array(s.find("customerServices", x -> true)));
        JsonObject def = s.first("customerServices", Routes.eq("isDefault", "true"));
        service.addProperty("DefaultChatLink", def == null ? null : Store.text(def, "ChatLink"));
        o.add("customerServiceCity", service);
        o.add("homeColumns", Store.array(s.find("homeColumns", x -> true)));
        for (String slot : new String[]{"mainAdvert", "mainAdvertOne", "mainAdvertTwo"}) {
            JsonObject a = s.first("mainAdverts", Routes.eq("slot", slot));
            o.add(slot, a == null ? null : Routes.pick(a, ADVERT));
        }
        o.add("mainDesigns", Store.array(s.find("mainDesigns", x -> true)));
        // the newest photography series of the city the app is in, else of all cities
        String city = req.cityCode;
        List<JsonObject> series = s.find("homeSeries", x -> city == null || city.isEmpty() || Store.text(x, "cityCode") == null || city.equals(Store.text(x, "cityCode")));
        o.add("newPhotographys", Store.array(series));
        o.add("rotationCharts", Store.array(Routes.pickAll(s.find("adverts", Routes.eq("place", "home")),
                "ID", "Link=link", "Picture=picture", "Proportion=proportion", "JumpType=jumpType", "Title=title",
                "MerchantShopID=merchantShopID", "JumpTypeID=jumpTypeID", "ProductJumpType=productJumpType", "Height=height", "Width=width")));
        return o;
    }

    /** The design's products and pictures in the merged shape of its detail page. */
    private static JsonArray merged(JsonElement list) {
        JsonArray out = new JsonArray();
        if (list == null || !list.isJsonArray()) return out;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject x = e.getAsJsonObject();
            out.add(Routes.pick(x, "ID", "bindTableID", "bindTableName", "customType", "filePath", "fileName", "fileType", "remarks",
                    "videoCover", "productID", "name", "picture", "coverPicture", "link", "width", "height", "price", "jumpType"));
        }
        return out;
    }

    private static Predicate<JsonObject> mineOrAll(JsonObject user) {
        return m -> "0".equals(Store.text(m, "UserID")) || Routes.uid(user).equals(Store.text(m, "UserID"));
    }

    /** The user's messages, newest first, each with its read mark. */
    private static List<JsonObject> messages(Routes r, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.store.find("messages", mineOrAll(user))) {
            JsonObject o = m.deepCopy();
            String id = Store.text(m, "ID");
            o.addProperty("isSee", r.store.first("messageReads", Routes.mine(user).and(Routes.eq("messageID", id))) != null);
            out.add(o);
        }
        return Routes.newest(out, "createTime");
    }

    /** How many of the user's messages are unread. */
    static int unseen(Routes r, JsonObject user) {
        int n = 0;
        for (JsonObject m : messages(r, user)) if (!m.get("isSee").getAsBoolean()) n++;
        return n;
    }

    private static void markSeen(Store s, JsonObject user, String id) {
        if (id == null || s.first("messageReads", Routes.mine(user).and(Routes.eq("messageID", id))) != null) return;
        JsonObject read = new JsonObject();
        read.addProperty("UserID", Routes.uid(user));
        read.addProperty("messageID", id);
        s.save("messageReads", "ID", read);
    }

    private static Object pushToken(Routes r, StudioServer.Req req, JsonObject user, String field) {
        String token = req.str("deviceToken");
        if (token == null) throw new Routes.Fail(1, "设备号为空");
        if (user != null) user.addProperty(field, token);
        JsonObject row = new JsonObject();
        row.addProperty("kind", field);
        row.addProperty("deviceToken", token);
        row.addProperty("UserID", Routes.uid(user));
        r.store.delete("pushTokens", Routes.eq("deviceToken", token));
        r.store.save("pushTokens", "ID", row);
        return true;
    }
}
