// Part of the backend stand-in: orders of the shops and of the points mall, their payments
// (there is no payment service here: every payment result answers unpaid), cashback orders and the
// commission pages.
package studioserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OrderRoutes {
    private static final String[] STATES = {"", "等待付款", "已取消", "已过期", "", "支付失败", "已支付", "已确认", "退款审核中", "已退款", "已完成", "等待付款", "已支付"};

    static void register(Routes r) {
        Store s = r.store;

        // a banquet or wedding order of a shop's products
        r.auth("/api/Order/SubmissionOrder", (req, user) -> submit(r, req, user));
        r.auth("/api/Order/SubmissionOrderMany", (req, user) -> submit(r, req, user));
        // an order of products from their detail page
        r.auth("/api/Order/SubscribeSubmissionOrder", (req, user) -> submit(r, req, user));
        r.auth("/api/Order/AgainPay", (req, user) -> {
            JsonObject o = order(r, user, req.str("OrderNum"));
            return pay(r, o, req.str("PayModeCode"), Routes.dbl(o, "stayPayAmount"));
        });
        r.auth("/api/Order/AgainPayMany", (req, user) -> {
            JsonObject o = order(r, user, req.str("OrderNum"));
            double amount = req.dbl("PayAmount", Routes.dbl(o, "stayPayAmount"));
            if (amount <= 0 || amount > Routes.dbl(o, "stayPayAmount")) throw new Routes.Fail(1, "支付金额有误");
            return pay(r, o, req.str("PayModeCode"), amount);
        });
        // pays again the amount of an earlier payment (the payment's number, or its order's as the pay result screen sends)
        r.auth("/api/Order/StoreAgainPayMany", (req, user) -> {
            JsonObject p = Routes.found(s.first("payments", Routes.eq("payNum", req.str("PayNum")).or(Routes.eq("orderNum", req.str("PayNum")))));
            return pay(r, order(r, user, Store.text(p, "orderNum")), req.str("PayModeCode"), Routes.dbl(p, "payAmount"));
        });
        r.auth("/api/Order/GetPayResult", (req, user) -> paid(r, user, req.str("OrderNum")));
        r.auth("/api/Order/GetPayResultMany", (req, user) -> paid(r, user, req.str("OrderNum")));
        r.auth("/api/DiscountActivity/GetDiscountPayResultMany", (req, user) -> paid(r, user, req.str("OrderNum")));
        r.auth("/api/Order/GetUserOrders", (req, user) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Routes.newest(s.find("orders", Routes.mine(user)), "createTime"))
                out.add(Routes.pick(o, "ID", "storeId=merchantShopID", "storeStyle", "storeName", "orderAmount", "orderState", "orderNum", "remarks",
                        "productNum", "shopPictrue", "mobile", "payTime", "isSecondOrder", "alreadyPayAmount", "stayPayAmount", "payAmount"));
            return Routes.pageOf(req, out);
        });
        r.auth("/api/Order/GetOrderDetails", (req, user) -> {
            JsonObject o = Routes.found(s.first("orders", Routes.mine(user).and(Routes.eq("ID", req.str("OrderId")).or(Routes.eq("orderNum", req.str("OrderId"))))));
            JsonObject d = Routes.pick(o, "ID", "userID=UserID", "merchantShopName=storeName", "merchantShopID", "orderAmount", "orderNum", "remarks", "payMode",
                    "createTime", "details", "discountMoney", "isSecondOrder", "alreadyPayAmount", "stayPayAmount", "payAmount", "payTime", "banquetType",
                    "banquetTypeValue", "marryTime", "distributionType");
            d.addProperty("orderState", STATES[(int) Routes.dbl(o, "orderState")]);
            JsonObject st = r.byId("stores", Store.text(o, "merchantShopID"));
            if (st != null) {
                JsonObject a = Routes.pick(st, "latitude", "longitude", "address", "mobile", "merchantShopName=storeName", "consultationTime=businessHours",
                        "cityName", "provinceName", "name");
                a.addProperty("region", Store.text(st, "provinceName") + " " + Store.text(st, "cityName"));
                // where the goods go: the shop address picked for pick-up (2), or the user's address for delivery (3)
                String dt = Store.text(o, "distributionType"), table = Store.text(o, "TableID");
                JsonObject to = "2".equals(dt) ? r.byId("shopAddresses", table) : "3".equals(dt) ? s.first("addresses", Routes.mine(user).and(Routes.eq("ID", table))) : null;
                if (to != null) {
                    for (String f : new String[]{"latitude", "longitude", "merchantShopName", "consultationTime", "cityName", "provinceName", "name", "mobile", "address"})
                        if (to.has(f)) a.add(f, to.get(f).deepCopy());
                    if ("3".equals(dt)) a.addProperty("address", (Store.text(to, "region") == null ? "" : Store.text(to, "region") + " ") + Store.text(to, "address"));
                }
                JsonArray traces = new JsonArray();
                JsonObject t = new JsonObject();
                t.addProperty("acceptStation", "订单已提交，等待付款");
                t.addProperty("acceptTime", Store.text(o, "createTime"));
                t.addProperty("remark", (String) null);
                traces.add(t);
                a.add("traces", traces);
                d.add("shopAddress", a);
            }
            return d;
        });
        // only orders not yet paid can be deleted
        r.auth("/api/Order/DeleteOrder", (req, user) -> {
            JsonObject o = order(r, user, req.str("orderNum"));
            if (Routes.dbl(o, "alreadyPayAmount") > 0) throw new Routes.Fail(1, "已支付的订单不能删除");
            s.delete("orders", x -> x == o);
            return true;
        });
        // the payments made for an order
        r.auth("/api/RevenueRecords/MyOrderPaymentRecord", (req, user) -> {
            JsonObject o = order(r, user, req.str("orderNum"));
            return Routes.pickAll(s.find("payments", Routes.eq("orderNum", Store.text(o, "orderNum")).and(Routes.eq("paid", "true"))),
                    "ID", "orderID", "payModeCode", "payNum", "payAmount", "payDate");
        });

        // ---- the points mall's orders (placed in its web pages) ----
        r.auth("/api/Order/GetMallUserOrders", (req, user) -> Routes.pageOf(req, Routes.pickAll(Routes.newest(s.find("pointsOrders", Routes.mine(user)), "createTime"),
                "ID", "name", "createTime", "orderState", "orderNum", "integralTotal", "stateValue", "payModeValue", "productNum", "coverPicture")));
        r.auth("/api/Integral/IntegralOrderDetail", (req, user) -> {
            JsonObject o = Routes.found(s.first("pointsOrders", Routes.mine(user).and(Routes.eq("ID", req.str("orderID")).or(Routes.eq("orderNum", req.str("orderID"))))));
            JsonObject d = new JsonObject();
            JsonObject head = Routes.pick(o, "ID", "orderNum", "productNumber=productNum", "integralTotal", "orderState", "orderAmount", "orderStateValue=stateValue",
                    "payMode=payModeValue", "orderTime=createTime", "payTime", "payAmount", "payNum");
            head.addProperty("integralUse", Store.text(user, "integralUse"));
            head.addProperty("userIntegralTotal", Store.text(user, "integralTotal"));
            head.addProperty("integralSurplus", Store.text(user, "integralSurplus"));
            d.add("order", head);
            d.add("orderDetails", o.get("details"));
            return d;
        });
        // pays a points order with the user's points; a cash part is left to be paid
        r.auth("/api/Integral/shoppingPayOrder", (req, user) -> {
            JsonObject o = r.myRow("pointsOrders", req.str("orderID"), user);
            if (Routes.dbl(o, "stateValue") != 1) throw new Routes.Fail(1, "订单状态已变更");
            if (!"true".equals(Store.text(o, "pointsPaid"))) {
                PointsRoutes.spend(r, user, (int) Routes.dbl(o, "integralTotal"), "积分商城：" + Store.text(o, "name"));
                o.addProperty("pointsPaid", true);
            }
            if (Routes.dbl(o, "orderAmount") > 0) return false;
            o.addProperty("stateValue", 6);
            o.addProperty("orderState", "已支付");
            o.addProperty("payTime", Routes.now());
            return true;
        });
        r.auth("/api/Integral/AgainPayManyIntegral", (req, user) -> {
            JsonObject o = Routes.found(s.first("pointsOrders", Routes.mine(user).and(Routes.eq("orderNum", req.str("OrderNum")))));
            if (Routes.dbl(o, "stateValue") != 1) throw new Routes.Fail(1, "订单状态已变更");
            JsonObject p = attempt(r, Store.text(o, "orderNum"), Store.text(o, "ID"), req.str("PayModeCode"), Routes.dbl(o, "orderAmount"));
            o.addProperty("payNum", Store.text(p, "payNum"));
            JsonObject a = new JsonObject();
            a.addProperty("orderNum", Store.text(o, "orderNum"));
            a.addProperty("payCharacter", Store.text(p, "payCharacter"));
            return a;
        });
        r.auth("/api/Integral/GetPayResultManyIntegral", (req, user) -> {
            Routes.found(s.first("pointsOrders", Routes.mine(user).and(Routes.eq("orderNum", req.str("OrderNum")))));
            return false;
        });
        // the notice sent after a WeChat payment: kept as a message to the user
        r.auth("/api/Integral/orderMessage", (req, user) -> {
            JsonObject m = new JsonObject();
            m.addProperty("UserID", Routes.uid(user));
            m.addProperty("title", "订单支付提醒");
            m.addProperty("content", "您在" + req.str("MerchantShopName") + "的订单" + req.str("OrderNum") + "正在等待支付结果。");
            m.addProperty("createTime", Routes.now());
            m.addProperty("messageType", "订单消息");
            m.addProperty("messageTypeValue", "3");
            m.addProperty("jumpType", "5");
            m.addProperty("jumpTypeID", req.str("OrderID"));
            m.addProperty("storeStyle", "1");
            s.save("messages", "ID", m);
            return "已通知";
        });

        // ---- cashback: the user reports an order placed in a shop and gets money back once checked ----
        r.get("/api/CashbackOrder/GetBusinessCategorys", r.list("businessCategorys"));
        r.auth("/api/CashbackOrder/GetUserCashbackOrders", (req, user) -> Routes.pageOf(req, Routes.pickAll(Routes.newest(s.find("cashbackOrders", Routes.mine(user)), "createTime"),
                "ID", "userID=UserID", "businessName", "businessCategoryName", "totalAmount", "earnestAmount", "state", "stateValue", "returnAmount",
                "paymentType", "paymentTypeValue", "SYSAttachs=sYSAttachs")));
        r.auth("/api/CashbackOrder/SaveCashbackOrder", (req, user) -> {
            JsonObject cat = Routes.found(r.byId("businessCategorys", req.str("BusinessCategoryID")));
            if (req.str("BusinessName") == null || req.dbl("TotalAmount", 0) <= 0) throw new Routes.Fail(1, "请填写商家名称和消费金额");
            JsonObject c = new JsonObject();
            c.addProperty("businessName", req.str("BusinessName"));
            c.addProperty("businessCategoryID", Store.text(cat, "ID"));
            c.addProperty("businessCategoryName", Store.text(cat, "typeName"));
            boolean deposit = "1".equals(req.str("PaymentTypeValue"));
            c.addProperty("paymentTypeValue", deposit ? "1" : "0");
            c.addProperty("paymentType", deposit ? "定金" : "全款");
            c.addProperty("earnestAmount", deposit ? req.str("EarnestAmount") : req.str("TotalAmount"));
            c.addProperty("totalAmount", req.str("TotalAmount"));
            c.addProperty("returnAmount", String.format("%.2f", req.dbl("TotalAmount", 0) * 0.02));
            c.addProperty("state", "审核中");
            c.addProperty("stateValue", "0");
            c = r.saveRow("cashbackOrders", "ID", c, user);
            c.add("sYSAttachs", r.uploads(req, "CashbackOrder", Store.text(c, "ID")));
            return true;
        });
        r.auth("/api/Commission/GetServantShare", (req, user) -> Routes.pickAll(s.find("adverts", Routes.eq("place", "servantShare")), "ID", "title", "picture",
                "jumpType", "link", "merchantShopID", "jumpTypeID", "storeStyle", "proportion", "width", "height"));
        r.auth("/api/Commission/GetServantRule", (req, user) -> Routes.pickAll(s.find("adverts", Routes.eq("place", "servantRule")), "ID", "title", "picture",
                "jumpType", "link", "merchantShopID", "jumpTypeID", "storeStyle", "proportion", "width", "height"));
    }

    /** Creates the user's order of the products and starts its first payment. */
    private static Object submit(Routes r, StudioServer.Req req, JsonObject user) {
        Store s = r.store;
        JsonObject shop = Routes.found(r.byId("stores", req.str("MerchantShopID")));
        List<String> ids = Routes.ids(req, "ProductIds");
        if (ids.isEmpty()) throw new Routes.Fail(1, "请选择商品");
        int tables = Math.max(1, req.num("TableNumber", 1));
        double total = 0;
        JsonArray details = new JsonArray();
        for (String id : ids) {
            JsonObject p = Routes.found(r.byId("products", id));
            if (!Store.text(p, "merchantShopID").equals(Store.text(shop, "ID"))) throw new Routes.Fail(1, "商品不属于该门店");
            String type = String.valueOf(Store.text(p, "displayType"));
            int count = "Menu".equals(type) ? tables : 1;
            double line = "Ballroom".equals(type) ? 0 : Routes.dbl(p, "price") * count;
            total += line;
            JsonObject d = Routes.pick(p, "productID=ID", "productName=name", "price", "picture");
            d.addProperty("productCompany", "Menu".equals(type) ? "/桌" : null);   // the unit shown after the price
            d.addProperty("productNum", String.valueOf(count));
            d.addProperty("buyCount", String.valueOf(count));
            d.addProperty("totalPrice", String.format("%.2f", line));
            details.add(d);
        }
        double discount = 0;
        String couponId = req.str("CouponID");
        if (couponId != null && !"0".equals(couponId)) {
            JsonObject c = Routes.found(s.first("userCoupons", Routes.mine(user).and(Routes.eq("ID", couponId)).and(Routes.eq("status", "1"))));
            if (total < Routes.dbl(c, "fullMoney")) throw new Routes.Fail(1, "未达到优惠券使用金额");
            discount = Routes.dbl(c, "money");
            c.addProperty("status", 2);
        }
        double amount = Math.max(0, total - discount);
        double now = Math.min(amount, req.dbl("PayAmount", amount));
        JsonObject o = new JsonObject();
        o.addProperty("orderNum", "D" + System.currentTimeMillis() + r.random.nextInt(10));
        o.addProperty("merchantShopID", Store.text(shop, "ID"));
        o.addProperty("storeName", Store.text(shop, "storeName"));
        o.addProperty("storeStyle", Store.text(shop, "storeStyle"));
        o.addProperty("shopPictrue", Store.text(shop, "shopPictrue"));
        o.addProperty("mobile", req.str("Mobile") == null ? Store.text(user, "phone") : req.str("Mobile"));
        o.addProperty("orderAmount", String.format("%.2f", amount));
        o.addProperty("discountMoney", String.format("%.2f", discount));
        o.addProperty("payAmount", String.format("%.2f", now));
        o.addProperty("alreadyPayAmount", "0.00");
        o.addProperty("stayPayAmount", String.format("%.2f", amount));
        o.addProperty("isSecondOrder", now < amount);
        o.addProperty("orderState", "1");
        o.addProperty("payMode", "Alipay".equals(req.str("PayModeCode")) ? "支付宝" : "微信");
        o.addProperty("remarks", req.str("Remarks"));
        o.addProperty("productNum", String.valueOf(ids.size()));
        o.addProperty("couponID", couponId);
        o.addProperty("marryTime", req.str("MarryTime"));
        o.addProperty("tableNumber", tables);
        o.addProperty("banquetTypeValue", req.num("BanquetTypeValue", 0));
        o.addProperty("banquetType", Store.text(shop, "banquetType"));
        o.addProperty("distributionType", req.str("distributionType"));
        for (String f : new String[]{"BudgetAmount", "GroomName", "GroomMobile", "BrideName", "BrideMobile", "TableID"}) o.addProperty(f, req.str(f));
        o.add("details", details);
        o.addProperty("payTime", (String) null);
        o = r.saveRow("orders", "ID", o, user);
        return pay(r, o, req.str("PayModeCode"), now);
    }

    private static JsonObject order(Routes r, JsonObject user, String orderNum) {
        return Routes.found(r.store.first("orders", Routes.mine(user).and(Routes.eq("orderNum", orderNum))));
    }

    /** Starts a payment of the order: answers RepayEntity with what the payment app would take. */
    private static Object pay(Routes r, JsonObject order, String mode, double amount) {
        String state = Store.text(order, "orderState");
        if (!"1".equals(state) && !"11".equals(state) && !"5".equals(state)) throw new Routes.Fail(1, "订单状态已变更，无需支付");
        if (amount <= 0) throw new Routes.Fail(1, "支付金额有误");
        JsonObject p = attempt(r, Store.text(order, "orderNum"), Store.text(order, "ID"), mode, amount);
        JsonObject a = new JsonObject();
        a.addProperty("orderNum", Store.text(order, "orderNum"));
        a.addProperty("payCharacter", Store.text(p, "payCharacter"));
        return a;
    }

    /** Records a payment attempt and the order text for Alipay or the pay request for WeChat. */
    static JsonObject attempt(Routes r, String orderNum, String orderId, String mode, double amount) {
        JsonObject p = new JsonObject();
        String payNum = "P" + System.currentTimeMillis() + r.random.nextInt(10);
        p.addProperty("orderNum", orderNum);
        p.addProperty("orderID", orderId);
        p.addProperty("payNum", payNum);
        p.addProperty("payModeCode", mode);
        p.addProperty("payAmount", String.format("%.2f", amount));
        p.addProperty("payDate", Routes.now());
        p.addProperty("paid", false);
        String pay;
        if ("Alipay".equalsIgnoreCase(mode)) {
            // The Alipay order string is built with a fixed app_id and carries neither sign nor
            // sign_type, timestamp or version. Alipay's app payment API needs all of these in a
            // real order string, so a real Alipay client would reject this one.
            pay = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content={\"out_trade_no\":\"" + payNum
                    + "\",\"total_amount\":\"" + String.format("%.2f", amount) + "\",\"subject\":\"" + orderNum + "\"}";
        } else {
            // The WeChat pay request gets a prepayid made from the local pay number rather than
            // one from WeChat Pay's unified order call. Its sign is a random hex value, not the
            // signature WeChat Pay computes over appid, partnerid, prepayid, package, noncestr and
            // timestamp, so the WeChat SDK cannot complete a payment with it.
            JsonObject w = new JsonObject();
            w.addProperty("appid", "wx0000000000000000");
            w.addProperty("partnerid", "1000000000");
            w.addProperty("prepayid", "wx" + payNum);
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("noncestr", Long.toHexString(r.random.nextLong()));
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.addProperty("sign", Long.toHexString(r.random.nextLong()).toUpperCase());
            pay = w.toString();
        }
        p.addProperty("payCharacter", pay);
        return r.store.save("payments", "ID", p);
    }

    /**
     * Whether the order (of the shop, the studio's ERP or a web page) has been paid in full: there
     * is no payment service, so only an order paid before answers true.
     */
    private static Object paid(Routes r, JsonObject user, String orderNum) {
        JsonObject o = r.store.first("orders", Routes.mine(user).and(Routes.eq("orderNum", orderNum)));
        return o != null && Routes.dbl(o, "stayPayAmount") <= 0;
    }
}
