// Part of the backend stand-in: login and the user's own data (profile, avatar, addresses,
// follows, likes and collections, photo album, contracts, customer binding, chat token).
package studioserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class UserRoutes {
    static final String IMG = "http://" + StudioServer.HOST + "/img/";

    static void register(Routes r) {
        Store s = r.store;

        // login by SMS code: the code is printed here, there is no SMS gateway
        r.get("/api/User/SendSsmCode", (req, user) -> sendCode(r, req.str("Phone"), ""));
        r.get("/api/User/PostLogin", (req, user) -> {
            String phone = req.str("Phone");
            checkCode(r, phone, "", req.str("Code"));
            JsonObject u = s.first("users", Routes.eq("phone", phone));
            if (u == null) {
                u = new JsonObject();
                u.addProperty("phone", phone);
                u.addProperty("nikeName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                u.addProperty("avatar", IMG + "avatar-default.png");
                u.addProperty("integralTotal", 0);
                u.addProperty("integralUse", 0);
                u.addProperty("integralSurplus", 0);
                u.addProperty("commission", "0.00");
                u.addProperty("surplusAmount", "0.00");
                // eight letters or digits, the form the app's invitation screens accept
                u.addProperty("invitationCode", String.format("%8s", Long.toString(Math.abs(r.random.nextLong() % 2821109907456L), 36)).replace(' ', '0').toUpperCase());
                u.addProperty("isActivation", false);
                u.addProperty("createTime", Routes.now());
                u = s.save("users", "ID", u);
            }
            if (req.str("IsCarUser") != null && Boolean.parseBoolean(req.str("IsCarUser"))) u.addProperty("isCarUser", true);
            JsonObject answer = info(r, u);
            answer.addProperty("accessToken", r.newSession(u));
            return answer;
        });
        r.auth("/api/User/GetUserInfo", (req, user) -> info(r, user));
        // a new token for the same user; the old one keeps working, as the app renews it while its
        // other requests of the home page are still on the way with the old one
        r.auth("/api/User/Reauthorization", (req, user) -> r.newSession(user));
        r.auth("/api/User/Logout", (req, user) -> {
            r.endSession(req.token);
            return true;
        });
        r.auth("/api/User/UpdateUser", (req, user) -> {
            set(user, "nikeName", req.str("NIkeName"));
            set(user, "age", req.str("Age"));
            set(user, "email", req.str("Email"));
            set(user, "marryTime", req.str("MarryTime"));
            set(user, "remarks", req.str("Remarks"));
            return true;
        });
        r.auth("/api/User/UpdateAvatar", (req, user) -> {
            JsonArray files = r.uploads(req, "User", Routes.uid(user));
            if (files.size() == 0) throw new Routes.Fail(1, "请选择头像");
            String url = Store.text(files.get(0).getAsJsonObject(), "filePath");
            user.addProperty("avatar", url);
            return url;
        });
        r.auth("/api/User/UpdateCarUser", (req, user) -> {
            user.addProperty("isCarUser", true);
            return "已开通车主身份";
        });
        // the chat service's token for the user (the chat SDK itself is a stand-in)
        r.auth("/api/RongIMUser/GetToken", (req, user) -> {
            if (Store.text(user, "rongToken") == null) user.addProperty("rongToken", "rong-" + Routes.uid(user) + "-" + Long.toHexString(r.random.nextLong()));
            JsonObject o = new JsonObject();
            o.addProperty("code", "200");
            o.addProperty("userId", Routes.uid(user));
            o.addProperty("token", Store.text(user, "rongToken"));
            o.addProperty("errorMessage", (String) null);
            return o;
        });

        // delivery addresses
        r.auth("/api/User/GetReceiveAddress", (req, user) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.find("addresses", Routes.mine(user))) {
                JsonObject o = Routes.pick(a, "ID", "name", "mobile", "address", "isDefault", "province", "city");
                StringBuilder region = new StringBuilder(); // the parts that the address has (the app sends only the region)
                for (String f : new String[]{"province", "city", "region"})
                    if (Store.text(a, f) != null) region.append(region.length() > 0 ? " " : "").append(Store.text(a, f));
                o.addProperty("region", region.toString());
                out.add(o);
            }
            return out;
        });
        r.auth("/api/User/AddUserAddress", (req, user) -> saveAddress(r, req, user, null));
        r.auth("/api/User/EditUserAddress", (req, user) -> saveAddress(r, req, user, r.myRow("addresses", req.str("AddressID"), user)));
        r.auth("/api/User/DelUserAddress", r.delete("addresses", "AddressID", "ID"));

        // follows: Type 0 = the users followed, 1 = the fans
        r.auth("/api/UserFollow/GetMyFans", (req, user) -> Routes.pageOf(req, fans(r, Routes.uid(user), req.str("Type"), user)));
        r.get("/api/UserFollow/GetHeFans", (req, user) -> Routes.pageOf(req, fans(r, Routes.found(req.str("UserID")), req.str("Type"), user)));
        r.auth("/api/UserFollow/FollowUser", (req, user) -> {
            String other = Routes.found(r.byId("users", req.str("ID"))).get("ID").getAsString();
            if (other.equals(Routes.uid(user))) throw new Routes.Fail(1, "不能关注自己");
            if (!s.delete("follows", Routes.mine(user).and(Routes.eq("followUserID", other)))) {
                JsonObject f = new JsonObject();
                f.addProperty("UserID", Routes.uid(user));
                f.addProperty("followUserID", other);
                s.save("follows", "ID", f);
            }
            return true;
        });
        r.get("/api/Community/GetCommunityPage", (req, user) -> {
            JsonObject u = Routes.found(r.byId("users", req.str("ID")));
            String id = Store.text(u, "ID");
            JsonObject o = Routes.pick(u, "ID", "nikeName", "remarks", "age", "gender", "avatar");
            o.addProperty("fansNum", s.find("follows", Routes.eq("followUserID", id)).size());
            o.addProperty("attentNum", s.find("follows", Routes.eq("UserID", id)).size());
            o.addProperty("fabulousNum", CommunityRoutes.likesOf(s, id));
            o.addProperty("isFollow", follows(s, user, id));
            o.add("photos", Store.array(s.find("userPhotos", Routes.eq("UserID", id))));
            o.add("notes", Routes.pageOf(req, CommunityRoutes.strategies(r, s.find("news", Routes.eq("UserID", id).and(Routes.eq("isCommunity", "true"))), user)));
            return o;
        });

        // likes ("Appreciate") and collections ("Collection") of news, products and shops: a toggle
        r.auth("/api/UserResources/UserOperation", (req, user) -> {
            String type = req.str("ResourceTypeCode"), id = req.str("ResourceTypeID"), op = req.str("OperationTypeCode");
            if (type == null || id == null || op == null) throw new Routes.Fail(1, "参数错误");
            java.util.function.Predicate<JsonObject> same = Routes.mine(user).and(Routes.eq("resourceTypeCode", type))
                    .and(Routes.eq("resourceTypeID", id)).and(Routes.eq("operationTypeCode", op));
            boolean wasOn = s.delete("operations", same);
            if (!wasOn && Boolean.parseBoolean(String.valueOf(req.str("IsOperation") == null ? "true" : req.str("IsOperation")))) {
                JsonObject o = new JsonObject();
                o.addProperty("UserID", Routes.uid(user));
                o.addProperty("resourceTypeCode", type);
                o.addProperty("resourceTypeID", id);
                o.addProperty("operationTypeCode", op);
                o.addProperty("createTime", Routes.now());
                s.save("operations", "ID", o);
            }
            JsonObject a = new JsonObject();
            a.addProperty("operationType", op);
            a.addProperty("position", req.num("position", 0));
            return a;
        });
        r.auth("/api/UserResources/MyCollection", (req, user) -> {
            String type = req.str("ResourceTypeCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject op : Routes.newest(s.find("operations", Routes.mine(user).and(Routes.eq("operationTypeCode", "Collection"))
                    .and(Routes.eq("resourceTypeCode", type))), "createTime")) {
                JsonObject c = collected(r, type, Store.text(op, "resourceTypeID"), user);
                if (c != null) {
                    c.addProperty("createTime", Store.text(op, "createTime"));
                    out.add(c);
                }
            }
            return Routes.pageOf(req, out);
        });

        // the photo album of the community page
        r.auth("/api/UserPhoto/GetUserPhotos", r.myList("userPhotos"));
        r.auth("/api/UserPhoto/DeletePhoto", r.delete("userPhotos", "ID", "ID"));
        // a new photo, or (ID not 0) one in place of the user's photo with that id; answers the new photo's id
        r.auth("/api/UserPhoto/AddPhoto", (req, user) -> {
            JsonArray files = r.uploads(req, "UserPhoto", Routes.uid(user));
            if (files.size() == 0) throw new Routes.Fail(1, "请选择照片");
            String old = req.str("ID");
            if (old != null && !"0".equals(old) && !s.delete("userPhotos", Routes.mine(user).and(Routes.eq("ID", old)))) throw new Routes.Fail(1, "记录不存在");
            JsonObject p = files.get(0).getAsJsonObject().deepCopy();
            p.remove("ID");
            p.addProperty("UserID", Routes.uid(user));
            return Store.text(s.save("userPhotos", "ID", p), "ID");
        });

        // the user's electronic contracts (kept by phone) and sending one by e-mail
        r.auth("/api/UserBill/MyElectronics", (req, user) -> s.find("agreements", Routes.eq("phone", Store.text(user, "phone"))));
        r.auth("/api/UserBill/SendEmail", (req, user) -> {
            JsonObject a = Routes.found(s.first("agreements", Routes.eq("ID", req.str("ID")).and(Routes.eq("phone", Store.text(user, "phone")))));
            String mail = Store.text(user, "email");
            if (mail == null) throw new Routes.Fail(1, "请先在个人资料中填写邮箱");
            JsonObject e = new JsonObject();
            e.addProperty("UserID", Routes.uid(user));
            e.addProperty("email", mail);
            e.addProperty("agreementID", Store.text(a, "ID"));
            e.addProperty("createTime", Routes.now());
            // No mail leaves this stub. The request is only stored in emails and printed to the
            // server's output, yet the reply still says the contract was sent to the address.
            s.save("emails", "ID", e);
            System.out.println("[server] contract " + Store.text(a, "fileName") + " sent to " + mail);
            return new Routes.Reply(true, "合同已发送至" + mail);
        });

        // binding the user to the studio's customer record (by the customer's phone and its SMS code)
        r.auth("/api/UserModularAuth/GetCode", (req, user) -> sendCode(r, req.str("Mobile"), "bind:"));
        r.auth("/api/UserModularAuth/CustomerRepeat", (req, user) -> {
            if (s.first("erpCustomers", Routes.eq("phone", req.str("Mobile"))) == null) throw new Routes.Fail(1, "未查询到该手机号的客户信息");
            return true;
        });
        r.auth("/api/UserModularAuth/CustomerBinding", (req, user) -> {
            String mobile = req.str("Mobile"), parent = req.str("ParentMobile");
            // both phones' codes (the upper one's and the lower one's), used up only together
            String code = r.smsCodes.get("bind:" + mobile), parentCode = r.smsCodes.get("bind:" + parent);
            if (code == null || !code.equals(req.str("Code")) || parentCode == null || !parentCode.equals(req.str("ParentCode")))
                throw new Routes.Fail(1, "验证码错误");
            if (s.first("erpCustomers", Routes.eq("phone", mobile)) == null) throw new Routes.Fail(1, "未查询到该手机号的客户信息");
            r.smsCodes.remove("bind:" + mobile);
            r.smsCodes.remove("bind:" + parent);
            JsonObject b = new JsonObject();
            b.addProperty("UserID", Routes.uid(user));
            b.addProperty("Mobile", mobile);
            b.addProperty("ParentMobile", req.str("ParentMobile"));
            b.addProperty("createTime", Routes.now());
            s.delete("customerBindings", Routes.mine(user));
            s.save("customerBindings", "ID", b);
            user.addProperty("authModularCodes", "CustomerQuery");
            return new Routes.Reply(true, "绑定成功，可在服务流程中查看您的订单进度");
        });
    }

    /** The user as the app's UserInfoEntity, with the counts of the mine page. */
    static JsonObject info(Routes r, JsonObject user) {
        Store s = r.store;
        String id = Routes.uid(user);
        JsonObject o = user.deepCopy();
        o.remove("rongToken");
        o.addProperty("notSeeMessage", String.valueOf(HomeRoutes.unseen(r, user)));
        o.addProperty("couponNum", String.valueOf(s.find("userCoupons", Routes.mine(user).and(Routes.eq("status", "1"))).size()));
        int orders = s.find("orders", Routes.mine(user)).size();
        o.addProperty("orderNum", String.valueOf(orders));
        o.addProperty("storeOrderNum", String.valueOf(orders));
        o.addProperty("integralOrderNum", String.valueOf(s.find("pointsOrders", Routes.mine(user)).size()));
        o.addProperty("serviceOrderNum", String.valueOf(s.find("galleryOrders", Routes.eq("phone", Store.text(user, "phone"))).size()));
        o.addProperty("fansNum", String.valueOf(s.find("follows", Routes.eq("followUserID", id)).size()));
        o.addProperty("attentNum", String.valueOf(s.find("follows", Routes.eq("UserID", id)).size()));
        o.addProperty("fabulousNum", String.valueOf(CommunityRoutes.likesOf(s, id)));
        int browse = 0;
        for (JsonObject n : s.find("news", Routes.eq("UserID", id))) browse += (int) Routes.dbl(n, "browseNum");
        o.addProperty("browseNum", String.valueOf(browse));
        o.addProperty("isSignIn", s.first("signIns", Routes.mine(user).and(Routes.eq("date", Routes.today()))) != null);
        o.addProperty("score", (int) Routes.dbl(user, "integralSurplus"));
        return o;
    }

    private static Object sendCode(Routes r, String phone, String purpose) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Routes.Fail(1, "请输入正确的手机号");
        String code = String.format("%06d", r.random.nextInt(1000000));
        r.smsCodes.put(purpose + phone, code);
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return true;
    }

    private static void checkCode(Routes r, String phone, String purpose, String code) {
        if (phone == null || code == null || !code.equals(r.smsCodes.get(purpose + phone))) throw new Routes.Fail(1, "验证码错误");
        r.smsCodes.remove(purpose + phone);
    }

    private static void set(JsonObject o, String field, String value) {
        if (value != null) o.addProperty(field, value);
    }

    private static Object saveAddress(Routes r, StudioServer.Req req, JsonObject user, JsonObject row) {
        if (req.str("Name") == null || req.str("Mobile") == null || req.str("Address") == null) throw new Routes.Fail(1, "请填写完整的收货信息");
        boolean def = Boolean.parseBoolean(req.str("IsDefault"));
        if (def) for (JsonObject a : r.store.find("addresses", Routes.mine(user))) a.addProperty("isDefault", false);
        JsonObject a = row == null ? new JsonObject() : row;
        a.addProperty("UserID", Routes.uid(user));
        for (String f : new String[]{"Name", "Mobile", "Province", "City", "Region", "Address"})
            a.addProperty(f.toLowerCase(), req.str(f));
        a.addProperty("isDefault", def || r.store.find("addresses", Routes.mine(user)).isEmpty());
        if (row == null) r.store.save("addresses", "ID", a);
        return true;
    }

    /** The follows of a user as FansEntity rows: type 0 whom the user follows, 1 who follows the user. */
    private static List<JsonObject> fans(Routes r, String userId, String type, JsonObject viewer) {
        Store s = r.store;
        boolean followers = "1".equals(type);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : s.find("follows", Routes.eq(followers ? "followUserID" : "UserID", userId))) {
            JsonObject u = r.byId("users", Store.text(f, followers ? "UserID" : "followUserID"));
            if (u == null) continue;
            JsonObject o = Routes.pick(u, "userID=ID", "avatar", "nickname=nikeName", "remarks");
            o.addProperty("isFollow", follows(s, viewer, Store.text(u, "ID")));
            out.add(o);
        }
        return out;
    }

    /** Whether the user follows the other user. */
    static boolean follows(Store s, JsonObject user, String other) {
        return user != null && s.first("follows", Routes.mine(user).and(Routes.eq("followUserID", other))) != null;
    }

    /** A collected news item, product or shop as the app's MyCollectEntity. */
    private static JsonObject collected(Routes r, String type, String id, JsonObject user) {
        if ("News".equalsIgnoreCase(type)) {
            JsonObject n = r.byId("news", id);
            if (n == null) return null;
            JsonObject o = Routes.pick(n, "ID", "title", "picture", "url", "adminName", "adminImage", "collecNum", "newsTypeName", "newsTypeID",
                    "coverHigh", "coverWide", "jumpType", "jumpTypeID", "storeStyle");
            o.addProperty("giveNum", CommunityRoutes.count(r.store, "News", id, "Appreciate"));
            o.addProperty("isGive", CommunityRoutes.done(r.store, user, "News", id, "Appreciate"));
            return o;
        }
        if ("Product".equalsIgnoreCase(type)) {
            JsonObject p = r.byId("products", id);
            if (p == null) return null;
            JsonObject o = Routes.pick(p, "ID", "title=name", "name", "picture", "coverPicture", "price", "shoppingTypeValue", "storeName", "jumpType");
            o.addProperty("collecNum", CommunityRoutes.count(r.store, "Product", id, "Collection"));
            return o;
        }
        JsonObject st = r.byId("stores", id);
        return st == null ? null : Routes.pick(st, "ID", "title=storeName", "storeName", "storeStyle", "company", "minPrice", "shopPictrue", "picture=shopPictrue");
    }
}
