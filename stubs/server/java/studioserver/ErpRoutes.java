// Part of the backend stand-in: the studio's ERP (erpopenapi.photostudio.example: customers, their
// bills and payments, banquet orders and deposits) and the review site (review.photostudio.example).
// The ERP takes a sign, md5("Artiz" + the signed value), instead of the user's token; payments made
// here are only recorded, none is ever paid.
package studioserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

final class ErpRoutes {
    static void register(Routes r) {
        Store s = r.store;

        // customers (a couple's studio order) of a phone, and one in full
        r.get("/api/CustomerBase/GetCustomerBaseListByPhone", (req, user) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.find("erpCustomers", Routes.eq("phone", signed(req, "phone")))) out.add(customer(s, c));
            return out;
        });
        r.get("/api/CustomerBase/GetCustomerBaseDetailByCustomerID", (req, user) -> {
            String id = signed(req, "orderID");
            return customer(s, Routes.found(s.first("erpCustomers", Routes.eq("mainindex", id).or(Routes.eq("customerID", id)))));
        });
        r.get("/api/ConsumptionContent/GetConsumptionContentsByCustomerID", (req, user) -> {
            String id = signed(req, "customerID");
            JsonObject c = Routes.found(s.first("erpCustomers", Routes.eq("customerID", id).or(Routes.eq("mainindex", id))));
            return Routes.pickAll(s.find("erpConsumptions", Routes.eq("customerID", Store.text(c, "customerID"))), "amount", "CCID", "number", "sorting", "consumptionName");
        });
        // a payment of a customer's bill (json: OrderId, OrderNumberKey, CustomerID, OPCompanys, Amount, PayTypeCode 8 Alipay / 7 WeChat, CKEY)
        r.get("/api/PaymentContent/InsertPaymentContentApp", (req, user) -> {
            JsonObject q = object(signed(req, "json"));
            JsonObject c = Routes.found(s.first("erpCustomers", Routes.eq("customerID", Store.text(q, "CustomerID")).or(Routes.eq("mainindex", Store.text(q, "CustomerID")))));
            JsonObject p = new JsonObject();
            p.addProperty("customerID", Store.text(c, "customerID"));
            p.addProperty("orderNumberKey", key(q));
            p.addProperty("PayType", Store.text(q, "PayTypeCode"));
            p.addProperty("PayType_str", "8".equals(Store.text(q, "PayTypeCode")) ? "支付宝" : "微信");
            p.addProperty("Cashier", "APP");
            p.addProperty("PayDate", Routes.now());
            p.addProperty("totalmoney", Store.text(q, "Amount"));
            p.addProperty("paid", false);
            s.save("erpPayments", "ID", p);
            return payment(r, q);
        });
        r.get("/api/PaymentContent/QueryRegisterRecord", (req, user) -> paidKey(s, "erpPayments", signed(req, "OrderNumberKey")));

        // banquet orders of a phone and their deposits
        r.get("/api/ForApp/GetOrderList", (req, user) -> s.find("galleryOrders", Routes.eq("phone", signed(req, "MobilePhone"))));
        r.get("/api/ForApp/GetOrderDetailsModelAsync", (req, user) -> {
            String id = signed(req, "OrderId");
            return Routes.found(s.first("galleryOrders", Routes.eq("orderNumber", id).or(Routes.eq("ID", id))));
        });
        r.get("/api/ForApp/getRegisterRecord", (req, user) -> s.find("registerRecords", Routes.eq("orderNumber", signed(req, "OrderNumber"))));
        r.get("/api/ForApp/AddRegisterRecordV2", (req, user) -> {
            JsonObject q = object(signed(req, "json"));
            String orderNumber = Store.text(q, "OrderNumber") != null ? Store.text(q, "OrderNumber") : Store.text(q, "CustomerID");
            JsonObject g = Routes.found(s.first("galleryOrders", Routes.eq("orderNumber", orderNumber).or(Routes.eq("ID", Store.text(q, "OrderId")))));
            JsonObject rec = Routes.pick(g, "orderNumber", "manName=groomName", "womanName=brideName", "banquetType=typeOfConsumption",
                    "cashStoreID=storeID", "cashStoreName=storeName", "customerName=brideName");
            rec.addProperty("orderNumberKey", key(q));
            rec.addProperty("registerRecordID", key(q));
            rec.addProperty("receivablesName", "定金");
            rec.addProperty("payTime", Routes.now());
            rec.addProperty("payTimeStr", Routes.today());
            rec.addProperty("sourceType", "APP");
            rec.addProperty("status", "待支付");
            rec.addProperty("amountCollected", Routes.dbl(q, "Amount"));
            rec.addProperty("paymentMethodName", "8".equals(Store.text(q, "PayTypeCode")) ? "支付宝" : "微信");
            rec.addProperty("isDelete", false);
            rec.addProperty("createTime", Routes.now());
            rec.addProperty("paid", false);
            s.save("registerRecords", "ID", rec);
            return payment(r, q);
        });
        r.get("/api/ForApp/QueryRegisterRecord", (req, user) -> paidKey(s, "registerRecords", signed(req, "OrderNumberKey")));

        // a shop's reviews on the review site: start (offset), length, star (lowest stars shown)
        r.get("/api/Home/GetDianPingReviewInfo", (req, user) -> {
            int min = req.num("star", 0);
            List<JsonObject> rows = Routes.newest(s.find("reviews", Routes.eq("storeID", req.str("storeId")).and(o -> Routes.dbl(o, "star") >= min)), "userSubmitTime");
            int start = Math.max(0, req.num("start", 0)), length = Math.max(1, req.num("length", 10));
            JsonObject o = new JsonObject();
            o.addProperty("recordsFiltered", String.valueOf(rows.size()));
            o.addProperty("meta", (String) null);
            o.add("data", Store.array(rows.subList(Math.min(start, rows.size()), Math.min(rows.size(), start + length))));
            return o;
        });
    }

    /** The signed value of the request; fails when the sign does not match it. */
    static String signed(StudioServer.Req req, String field) {
        String value = req.str(field);
        if (value == null) throw new Routes.Fail(1, "参数" + field + "不能为空");
        String sign = req.str("sign");
        if (sign == null || !sign.equalsIgnoreCase(md5("Artiz" + value))) throw new Routes.Fail(1, "签名错误");
        return value;
    }

    static JsonObject object(String text) {
        com.google.gson.JsonElement e = Routes.json(text);
        if (!e.isJsonObject()) throw new Routes.Fail(1, "参数格式错误");
        return e.getAsJsonObject();
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A customer with the totals of its bills and payments (ArtizOrderEntity). */
    private static JsonObject customer(Store s, JsonObject c) {
        String id = Store.text(c, "customerID");
        JsonObject o = c.deepCopy();
        o.remove("ID");
        o.remove("phone");
        JsonArray bills = new JsonArray();
        double total = 0;
        for (JsonObject b : s.find("erpConsumptions", Routes.eq("customerID", id))) {
            bills.add(Routes.pick(b, "ConsumptionName=consumptionName", "Amount=amount"));
            total += Routes.dbl(b, "amount");
        }
        JsonArray pays = new JsonArray();
        double paid = 0;
        for (JsonObject p : s.find("erpPayments", Routes.eq("customerID", id).and(Routes.eq("paid", "false").negate()))) {
            pays.add(Routes.pick(p, "PayType", "PayType_str", "Cashier", "PayDate", "totalmoney"));
            paid += Routes.dbl(p, "totalmoney");
        }
        o.add("consumptionContentList", bills);
        o.add("consumptionContent", bills.size() == 0 ? null : bills.get(bills.size() - 1));
        o.add("paymentContentsList", pays);
        o.addProperty("totalconsumptionmon", String.format("%.2f", total));
        o.addProperty("totolmoney", total);
        o.addProperty("totolPaymoney", paid);
        return o;
    }

    private static String key(JsonObject q) {
        String k = Store.text(q, "OrderNumberKey");
        if (k == null) throw new Routes.Fail(1, "参数OrderNumberKey不能为空");
        return k;
    }

    /** Starts the payment app's payment of the request's amount (GalleryPayResultEntity). */
    private static JsonObject payment(Routes r, JsonObject q) {
        double amount = Routes.dbl(q, "Amount");
        if (amount <= 0) throw new Routes.Fail(1, "支付金额有误");
        String mode = "8".equals(Store.text(q, "PayTypeCode")) ? "Alipay" : "WeChat";
        JsonObject p = OrderRoutes.attempt(r, key(q), Store.text(q, "OrderId"), mode, amount);
        JsonObject a = new JsonObject();
        a.addProperty("orderNum", key(q));
        a.addProperty("payCharacter", Store.text(p, "payCharacter"));
        return a;
    }

    /** The key of a payment that has been paid; fails while it is not. */
    private static Object paidKey(Store s, String table, String key) {
        JsonObject p = Routes.found(s.first(table, Routes.eq("orderNumberKey", key).or(Routes.eq("registerRecordID", key))));
        if (!"true".equals(Store.text(p, "paid"))) throw new Routes.Fail(1, "未查询到支付结果");
        return key;
    }
}
