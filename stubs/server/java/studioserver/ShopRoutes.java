// Part of the backend stand-in: the shop (product types, products, shops and their areas, cases,
// search, schedules) and coupons (the shops' coupon types, the user's coupons, points exchange).
package studioserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class ShopRoutes {
    static final String[] GOODS = {"ID", "name", "price", "content", "ContentImg", "buyNum", "shareUrl", "shareCover", "collecNum", "originalPrice",
            "isChoice", "isRecommend", "productNum", "productTypeID", "productTypeName", "merchantShopID", "mobile", "giveNum", "browseNum", "picture",
            "orderStyle", "currencyCode", "menuPicture", "merchantID", "coverPicture", "link", "jumpType", "setMealPicture", "remarks", "popularWord",
            "displayType", "distributionType", "isUpper", "isTop", "productTypeCode"};
    static final String[] STORE = {"ID", "shopPictrue", "storeName", "popularWord", "remarks", "name", "content", "ContentImg", "Company=company",
            "mobile", "address", "phone", "MinPrice=minPrice", "merchantID", "orderStyle", "publicMerchantID", "banquetType", "banquetTypeValue"};
    private static final String[] STORE_INFO = {"ID", "phone", "address", "latitude", "longitude", "name", "storeName", "popularWord", "remarks",
            "coverPicture", "cityID", "cityName", "shopPictrue", "storeStyle", "isJump", "tag", "subheading", "businessHours", "brand", "mobile"};
    private static final String[] CATEGORY = {"ID", "TypeName=typeName", "typeName", "displayStyle", "icon", "code", "url", "urlType", "parentID",
            "sequence", "remarks", "isStore", "isShow", "isHomeShow"};
    private static final String[] COUPON = {"ID", "name", "money", "code", "useStarttime", "useEndtime", "sYSAttachs", "receiveType", "integral",
            "limitProduct", "orderAmountLower", "shareUrl", "coverPicture", "remarks", "storeID", "storeName", "storeStyle", "jumpTypeID", "jumpType"};
    private static final Map<String, String> GROUPS = new LinkedHashMap<>();

    static {
        GROUPS.put("Ballroom", "宴会厅");
        GROUPS.put("Menu", "婚宴菜单");
        GROUPS.put("Planning", "婚礼策划");
        GROUPS.put("Photography", "增值服务");
    }

    static void register(Routes r) {
        Store s = r.store;

        // ---- product types ----
        r.get("/api/ProductType/GetHomeProductType", (req, user) -> homeTypes(s));
        r.get("/api/ProductType/GetProductTypeMerchant", (req, user) -> Routes.pickAll(s.find("productTypes", Routes.eq("isStore", "true")), CATEGORY));
        r.get("/api/ProductType/GetProductTypeMerchantNew", (req, user) -> Routes.pickAll(s.find("productTypes", Routes.eq("kind", "mall")), CATEGORY));
        r.get("/api/Product/GetTextilesProductType", (req, user) -> Routes.pickAll(s.find("productTypes", Routes.eq("kind", "textile")), CATEGORY));

        // ---- products ----
        // a category's products, or its shops when the category lists shops (IsStore)
        r.get("/api/Product/GetStoreProductInfo", (req, user) -> {
            List<JsonObject> out = new ArrayList<>();
            if (Boolean.parseBoolean(req.str("IsStore"))) {
                for (JsonObject st : s.find("stores", Routes.filter(req, "TypeID=productTypeID")))
                    out.add(Routes.pick(st, "ID", "title=storeName", "coverPicture=shopPictrue", "subTitle=popularWord", "picture=shopPictrue", "popularWord", "jumpType=storeStyle"));
            } else {
                // its sub-types (jumpType 3: the app opens their product list), then its products (no jumpType: the detail)
                for (JsonObject t : s.find("productTypes", Routes.eq("parentID", req.str("TypeID")))) {
                    JsonObject o = Routes.pick(t, "ID", "title=typeName", "coverPicture=icon", "subTitle=remarks", "picture=icon");
                    o.addProperty("jumpType", 3);
                    out.add(o);
                }
                for (JsonObject p : s.find("products", upper().and(Routes.filter(req, "TypeID=productTypeID"))))
                    out.add(Routes.pick(p, "ID", "title=name", "coverPicture", "subTitle=remarks", "picture", "popularWord"));
            }
            return Routes.pageOf(req, out);
        });
        r.get("/api/Product/GetProductList", (req, user) -> Routes.pageOf(req, Routes.newest(s.find("products", upper().and(Routes.eq("isRecommend", "true"))), "createTime")));
        r.get("/api/Product/GetLikeProduct", (req, user) -> Routes.pageOf(req, goods(r, s.find("products", upper().and(Routes.eq("isRecommend", "true"))), user)));
        r.get("/api/Product/GetProductDetail", (req, user) -> {
            JsonObject p = Routes.found(r.byId("products", req.str("productID")));
            p.addProperty("browseNum", (int) Routes.dbl(p, "browseNum") + 1);
            return goods(r, List.of(p), user).get(0);
        });
        // products of the same type as the one shown
        r.get("/api/Product/SubscribeProductsByID", (req, user) -> goods(r, s.find("products", upper().and(Routes.eq("productTypeID", req.str("productTypeID")))
                .and(Routes.eq("ID", req.str("productID")).negate())), user));
        // the other products of the product's shop, grouped
        r.get("/api/Product/SubscribeProducts", (req, user) -> {
            JsonObject p = Routes.found(r.byId("products", req.str("productID")));
            return groups(r, s.find("products", upper().and(Routes.eq("merchantShopID", Store.text(p, "merchantShopID")))), user);
        });
        // what a shop offers for an order: the products every order takes (Commons) and the extras (Attachs)
        r.get("/api/Product/GetProductListById", (req, user) -> {
            Predicate<JsonObject> shop = upper().and(Routes.eq("merchantShopID", req.str("Id")));
            JsonObject o = new JsonObject();
            o.add("Commons", Store.array(groups(r, s.find("products", shop.and(Routes.eq("resourceKind", "common"))), user)));
            o.add("Attachs", Store.array(groups(r, s.find("products", shop.and(Routes.eq("resourceKind", "attach"))), user)));
            return o;
        });
        // textiles by price (IsPrice: true rising, false falling), else newest first when IsNew is sent, else in
        // their own order; no jumpType: the app opens the detail
        r.get("/api/Product/GetTextilesProductList", (req, user) -> {
            List<JsonObject> rows = s.find("products", upper().and(Routes.eq("kind", "textile")).and(Routes.filter(req, "ProductTypeID")));
            if (req.str("IsPrice") != null) {
                rows.sort(Comparator.comparingDouble(o -> Routes.dbl(o, "price")));
                if (!Boolean.parseBoolean(req.str("IsPrice"))) java.util.Collections.reverse(rows);
            } else if (req.str("IsNew") != null) {
                Routes.newest(rows, "createTime");
            }
            return Routes.pageOf(req, Routes.pickAll(rows, "ID", "coverPicture", "name", "picture", "originalPrice", "price"));
        });

        // ---- shops ----
        r.get("/api/MerchantShop/GetMerchantShop", (req, user) -> {
            JsonObject st = Routes.found(r.byId("stores", req.str("shopID")));
            String id = Store.text(st, "ID");
            JsonObject o = new JsonObject();
            JsonObject shop = Routes.pick(st, STORE);
            shop.addProperty("isCollec", CommunityRoutes.done(s, user, "MerchantShop", id, "Collection"));
            o.add("merchantShop", shop);
            o.add("Charts", Store.array(Routes.pickAll(s.find("adverts", Routes.eq("place", "store").and(Routes.eq("merchantShopID", id))),
                    "ID", "title", "link", "picture", "jumpType", "productJumpType", "jumpTypeID", "advertSpaceID", "sourceType", "sourceTypeCode", "remarks")));
            List<JsonObject> products = goods(r, s.find("products", upper().and(Routes.eq("merchantShopID", id))), user);
            o.add("products", Store.array(products));
            JsonObject map = new JsonObject();
            for (JsonObject p : products) {
                String type = Store.text(p, "productTypeName");
                if (!map.has(type)) map.add(type, new JsonArray());
                map.getAsJsonArray(type).add(p);
            }
            o.add("map", map);
            return o;
        });
        r.get("/api/MerchantShop/GetMerchantShopDetail", (req, user) -> Routes.pick(Routes.found(r.byId("stores", req.str("shopID"))),
                "ID", "storeName", "company", "popularWord", "address", "remarks", "shopPictrue", "mobile", "phone", "content", "contentImg=ContentImg",
                "minPrice", "name", "merchantID", "storeStyle"));
        // the shops of a style in a province and city; 1 (the root of the area tree, as the order screens ask) is every area
        r.get("/api/MerchantShop/GetStoresByAreas", (req, user) -> Routes.pickAll(s.find("stores", Routes.filter(req, "StoreStyle")
                .and(o -> "1".equals(req.str("ProvinceID")) || Routes.filter(req, "ProvinceID").test(o))
                .and(o -> "1".equals(req.str("CityID")) || Routes.filter(req, "CityID").test(o))), STORE));
        // the shops that take orders online
        r.get("/api/MerchantShop/GetOrderMerchantShop", (req, user) -> Routes.pickAll(s.find("stores", o -> Routes.dbl(o, "orderStyle") > 0), STORE));
        r.get("/api/MerchantShop/GetMerchantShops", (req, user) -> Routes.pickAll(s.find("stores", x -> true), "ID", "storeName"));
        // the cities that have shops
        r.get("/api/MerchantShop/GetMerchantShopAreas", (req, user) -> {
            List<JsonObject> areas = new ArrayList<>(), hot = new ArrayList<>();
            for (JsonObject c : shopCities(s)) {
                JsonObject o = Routes.pick(c, "F_Id", "F_FullName", "F_SimpleSpelling", "CityCode", "IsHot");
                o.addProperty("letter", Store.text(c, "F_SimpleSpelling").substring(0, 1).toUpperCase());
                areas.add(o);
                if (Boolean.parseBoolean(Store.text(c, "IsHot"))) hot.add(o);
            }
            areas.sort(Comparator.comparing(o -> Store.text(o, "letter")));
            JsonObject o = new JsonObject();
            o.add("hotAreas", Store.array(hot));
            o.add("areas", Store.array(areas));
            return o;
        });
        // a city's shops (of the brands asked for), nearest first
        r.get("/api/Area/GetMerchantShopList", (req, user) -> {
            List<String> brands = Routes.ids(req, "MerchantIDs");
            Predicate<JsonObject> p = Routes.filter(req, "CityID").and(o -> brands.isEmpty() || brands.contains(Store.text(o, "merchantID")));
            return near(req, s.find("stores", p));
        });
        r.get("/api/Area/GetMerchantAreas", (req, user) -> {
            JsonObject o = new JsonObject();
            o.add("sYSAreas", Store.array(Routes.pickAll(shopCities(s), "f_Id=F_Id", "f_SimpleSpelling=F_SimpleSpelling", "f_FullName=F_FullName", "cityCode=CityCode", "isHot=IsHot")));
            o.add("merchantShopAreas", Store.array(near(req, s.find("stores", x -> true))));
            o.add("merchants", Store.array(s.find("merchants", x -> true)));
            return o;
        });
        r.get("/api/MerchantShopAddress/GetShopAddress", r.list("shopAddresses", "merchantShopID"));
        r.get("/api/OfficialCase/GetOfficialCaseList", r.page("officialCases", "MerchantShopID"));
        r.get("/api/OfficialCase/GetOfficialCaseDetail", r.detail("officialCases", "officialID", "ID"));
        // the wished-for shooting dates of a product (yyyy-MM-dd, joined by commas): a taken date is refused
        r.auth("/api/ScheduleInquiry/QuerySchedule", (req, user) -> {
            String product = req.str("ProductID"), dates = req.str("ScheduleDate");
            if (product == null || dates == null || dates.isEmpty()) throw new Routes.Fail(1, "请先选择档期");
            for (String date : dates.split(","))
                if (s.first("schedules", Routes.eq("ProductID", product).and(Routes.eq("ScheduleDate", date))) != null) throw new Routes.Fail(1, date + "档期已约满，请选择其他日期");
            for (String date : dates.split(",")) {
                JsonObject o = new JsonObject();
                o.addProperty("ProductID", product);
                o.addProperty("ScheduleDate", date);
                o.addProperty("UserID", Routes.uid(user));
                o.addProperty("createTime", Routes.now());
                s.save("schedules", "ID", o);
            }
            return "档期预约已提交";
        });

        // ---- search ----
        r.get("/api/KeyWordSurface/GetKeyWord", r.list("keywords"));
        r.get("/api/KeyWordSurface/GlobalRetrieval", (req, user) -> {
            count(s, req.str("KeyWord"));
            JsonObject o = new JsonObject();
            o.add("globalMerchantShops", Routes.pageOf(req, searchShops(r, req)));
            o.add("globalProducts", Routes.pageOf(req, searchProducts(r, req)));
            o.add("globalNews", Routes.pageOf(req, searchNews(r, req, user)));
            return o;
        });
        r.get("/api/KeyWordSurface/GetGlobalMerchantShop", (req, user) -> Routes.pageOf(req, searchShops(r, req)));
        r.get("/api/KeyWordSurface/GetGlobalProduct", (req, user) -> Routes.pageOf(req, searchProducts(r, req)));
        r.get("/api/KeyWordSurface/GetGlobalNews", (req, user) -> Routes.pageOf(req, searchNews(r, req, user)));
        r.get("/api/KeyWordSurface/SearchKeyWord", (req, user) -> {
            count(s, req.str("KeyWord"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.find("products", upper().and(Routes.filter(req)))) {
                JsonObject st = r.byId("stores", Store.text(p, "merchantShopID"));
                JsonObject o = Routes.pick(p, "name", "remarks", "productID=ID", "coverPicture", "company", "merchantShopID");
                o.addProperty("word", req.str("KeyWord"));
                if (st != null) o = merge(o, Routes.pick(st, "storeStyle", "cityName", "minPrice", "provinceName", "longitude", "latitude", "couponRemarks"));
                out.add(o);
            }
            for (JsonObject st : s.find("stores", Routes.filter(req))) {
                JsonObject o = Routes.pick(st, "name=storeName", "remarks", "coverPicture=shopPictrue", "company", "storeStyle", "merchantShopID=ID",
                        "cityName", "minPrice", "provinceName", "longitude", "latitude", "couponRemarks");
                o.addProperty("word", req.str("KeyWord"));
                out.add(o);
            }
            return Routes.pageOf(req, out);
        });

        // ---- coupons ----
        r.get("/api/CouponType/GetCouponProductTypes", r.list("couponProductTypes"));
        r.get("/api/CouponType/getCoupons", (req, user) -> couponTypes(r, s.find("couponTypes", Routes.filter(req, "TypeID")), user));
        Routes.Handler couponDetail = (req, user) -> couponTypes(r, List.of(Routes.found(r.byId("couponTypes", req.str("ID")))), user).get(0);
        r.get("/api/CouponType/getCouponDetail", couponDetail);
        r.get("/api/CouponOrder/GetCouponDetail", couponDetail);
        r.get("/api/Coupon/PostStoreCoupon", (req, user) -> Routes.pickAll(s.find("couponTypes", Routes.eq("storeID", req.str("storeId")).and(Routes.eq("receiveType", "0"))),
                "ID", "name", "money", "orderAmountLower", "sendStarttime", "sendEndtime"));
        // the coupons offered after a payment
        r.get("/api/CouponType/GetOrderCoupons", (req, user) -> {
            JsonObject o = new JsonObject();
            o.addProperty("couponPicture", UserRoutes.IMG + "coupon-after-pay.png");
            o.add("coupons", Store.array(couponTypes(r, s.find("couponTypes", Routes.eq("afterPay", "true")), user)));
            return o;
        });
        r.auth("/api/Coupon/CollectCoupons", (req, user) -> {
            List<String> ids = Routes.ids(req, "Coupons");
            if (ids.isEmpty()) throw new Routes.Fail(1, "请选择优惠券");
            for (String id : ids) {
                JsonObject t = Routes.found(r.byId("couponTypes", id));
                if (Routes.dbl(t, "receiveType") != 0) throw new Routes.Fail(1, "该优惠券需用积分兑换");
                if (has(s, user, id)) throw new Routes.Fail(1, "您已领取过该优惠券");
                give(r, user, t);
            }
            return new Routes.Reply(true, "领取成功");
        });
        // a voucher code gives the coupon type with that code
        r.auth("/api/Coupon/ExchangeVouchers", (req, user) -> {
            String code = req.str("code");
            JsonObject t = code == null ? null : s.first("couponTypes", Routes.eq("code", code));
            if (t == null) throw new Routes.Fail(1, "兑换码无效");
            if (has(s, user, Store.text(t, "ID"))) throw new Routes.Fail(1, "该兑换码已使用");
            give(r, user, t);
            return new Routes.Reply(true, "兑换成功");
        });
        // a coupon for points: the user must have enough
        r.auth("/api/CouponOrder/CouponPointExchange", (req, user) -> {
            JsonObject t = Routes.found(r.byId("couponTypes", req.str("CouponTypeID")));
            int cost = (int) Routes.dbl(t, "integral");
            if (Routes.dbl(t, "receiveType") != 1) throw new Routes.Fail(1, "该优惠券无需兑换，请直接领取");
            PointsRoutes.spend(r, user, cost, "兑换" + Store.text(t, "name"));
            give(r, user, t);
            return new Routes.Reply(true, "兑换成功");
        });
        // the user's coupons (Status 1 unused, 2 used, 3 expired), of one shop when StoreId is given
        r.auth("/api/User/GetUserCoupon", (req, user) -> {
            for (JsonObject c : s.find("userCoupons", Routes.mine(user).and(Routes.eq("status", "1"))))
                if (String.valueOf(Store.text(c, "endTime")).compareTo(Routes.today()) < 0) c.addProperty("status", 3);
            return Routes.newest(s.find("userCoupons", Routes.mine(user).and(Routes.filter(req, "Status", "StoreId=merchantShopID"))), "createTime");
        });
    }

    /** The product types shown on the home pages, in both of the app's shapes (CategoryEntity, HomeTypeEntity). */
    static List<JsonObject> homeTypes(Store s) {
        return Routes.pickAll(s.find("productTypes", Routes.eq("isHomeShow", "true")), CATEGORY);
    }

    private static Predicate<JsonObject> upper() {
        return o -> !"false".equals(Store.text(o, "isUpper"));
    }

    /** Products as GoodsEntity, with the user's collection mark. */
    static List<JsonObject> goods(Routes r, List<JsonObject> rows, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows) {
            JsonObject o = Routes.pick(p, GOODS);
            String id = Store.text(p, "ID");
            o.addProperty("isCollec", CommunityRoutes.done(r.store, user, "Product", id, "Collection"));
            o.addProperty("collecNum", CommunityRoutes.count(r.store, "Product", id, "Collection"));
            out.add(o);
        }
        return out;
    }

    /** Products grouped by how they are shown (hall, menu, planning, extras), as ResourceEntity rows. */
    private static List<JsonObject> groups(Routes r, List<JsonObject> rows, JsonObject user) {
        Map<String, List<JsonObject>> by = new LinkedHashMap<>();
        for (JsonObject p : rows) by.computeIfAbsent(String.valueOf(Store.text(p, "displayType")), k -> new ArrayList<>()).add(p);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : by.entrySet()) {
            JsonObject g = new JsonObject();
            g.add("Products", Store.array(goods(r, e.getValue(), user)));
            g.addProperty("TypeId", Store.text(e.getValue().get(0), "productTypeID"));
            g.addProperty("typeName", GROUPS.getOrDefault(e.getKey(), Store.text(e.getValue().get(0), "productTypeName")));
            g.addProperty("productNum", e.getValue().size());
            g.addProperty("style", e.getKey());
            g.addProperty("isOpen", false);
            out.add(g);
        }
        return out;
    }

    private static List<JsonObject> shopCities(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.find("cities", x -> true))
            if (s.first("stores", Routes.eq("cityID", Store.text(c, "F_Id"))) != null) out.add(c);
        return out;
    }

    /** Shops as StoreInfoEntity with their distance (km) from the given point, nearest first. */
    private static List<JsonObject> near(StudioServer.Req req, List<JsonObject> rows) {
        double lat = req.dbl("Latitude", Double.NaN), lng = req.dbl("Longitude", Double.NaN);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : rows) {
            JsonObject o = Routes.pick(st, STORE_INFO);
            double d = Double.isNaN(lat) || Double.isNaN(lng) ? -1 : km(lat, lng, Routes.dbl(st, "latitude"), Routes.dbl(st, "longitude"));
            o.addProperty("distance", d < 0 ? null : String.format("%.1f", d));
            o.addProperty("km", d);
            out.add(o);
        }
        out.sort(Comparator.comparingDouble(o -> o.get("km").getAsDouble()));
        for (JsonObject o : out) o.remove("km");
        return out;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180, a = 0.5 - Math.cos((lat2 - lat1) * p) / 2 + Math.cos(lat1 * p) * Math.cos(lat2 * p) * (1 - Math.cos((lng2 - lng1) * p)) / 2;
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static List<JsonObject> searchShops(Routes r, StudioServer.Req req) {
        return Routes.pickAll(r.store.find("stores", Routes.filter(req)), "ID", "storeName", "company", "popularWord", "remarks", "minPrice", "provinceName",
                "cityName", "address", "storeStyle", "couponRemarks", "coverPicture", "longitude", "latitude");
    }

    private static List<JsonObject> searchProducts(Routes r, StudioServer.Req req) {
        return Routes.pickAll(r.store.find("products", upper().and(Routes.filter(req))), "ID", "picture", "coverPicture", "name", "price", "originalPrice",
                "integral", "shoppingType", "shoppingTypeValue");
    }

    private static List<JsonObject> searchNews(Routes r, StudioServer.Req req, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : Routes.newest(r.store.find("news", Routes.eq("stateValue", "1").and(Routes.filter(req))), "createTime")) {
            JsonObject o = Routes.pick(n, "ID", "title", "picture", "url", "adminName", "adminImage", "shareUrl", "shareCover", "newsTypeID", "coverHigh",
                    "coverWide", "jumpType", "jumpTypeID", "storeStyle", "urlType");
            CommunityRoutes.likes(r.store, user, n, o);
            o.remove("collecNum");
            o.remove("isCollec");
            out.add(o);
        }
        return out;
    }

    /** Counts a searched word among the hot keywords. */
    private static void count(Store s, String word) {
        if (word == null) return;
        JsonObject k = s.first("keywords", Routes.eq("keyWord", word));
        if (k == null) {
            k = new JsonObject();
            k.addProperty("keyWord", word);
            k.addProperty("count", 0);
            k = s.save("keywords", "ID", k);
        }
        k.addProperty("count", (int) Routes.dbl(k, "count") + 1);
    }

    private static JsonObject merge(JsonObject a, JsonObject b) {
        for (Map.Entry<String, com.google.gson.JsonElement> e : b.entrySet()) a.add(e.getKey(), e.getValue());
        return a;
    }

    /** Coupon types as HomeCouponListEntity, marked when the user holds one. */
    private static List<JsonObject> couponTypes(Routes r, List<JsonObject> rows, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            JsonObject o = Routes.pick(t, COUPON);
            o.addProperty("isReceive", has(r.store, user, Store.text(t, "ID")));
            out.add(o);
        }
        return out;
    }

    private static boolean has(Store s, JsonObject user, String typeId) {
        return user != null && s.first("userCoupons", Routes.mine(user).and(Routes.eq("couponTypeID", typeId))) != null;
    }

    /** Gives the user a coupon of the type (CouponEntity row, status 1 = unused). */
    static JsonObject give(Routes r, JsonObject user, JsonObject t) {
        JsonObject c = Routes.pick(t, "couponTypeID=ID", "name", "money", "beginTime=useStarttime", "endTime=useEndtime", "remarks", "coverPicture",
                "merchantShopID=storeID", "usageMode");
        c.addProperty("UserID", Routes.uid(user));
        c.addProperty("fullMoney", Routes.dbl(t, "orderAmountLower"));
        c.addProperty("jumpType", (int) Routes.dbl(t, "jumpType"));
        c.addProperty("jumpTypeID", (int) Routes.dbl(t, "jumpTypeID"));
        c.addProperty("storeStyle", (int) Routes.dbl(t, "storeStyle"));
        c.addProperty("status", 1);
        c.addProperty("show", false);
        c.addProperty("createTime", Routes.now());
        c = r.store.save("userCoupons", "ID", c);
        c.addProperty("couponID", Store.text(c, "ID"));
        c.addProperty("code", "Q" + (100000 + c.get("ID").getAsInt()));
        return c;
    }
}
