// Part of the backend stand-in: customer service (work orders with their types, complaint items
// and staff; feedback; the progress of the user's studio order).
package studioserver;

import com.google.gson.JsonObject;

final class ServiceRoutes {
    private static final String[] STATES = {"", "已提交", "处理中", "已完成", "已关闭"};

    static void register(Routes r) {
        Store s = r.store;

        r.get("/api/WorkOrder/GetWorkOrderClass", r.list("workOrderClasses"));
        r.get("/api/WorkOrder/GetByTypeComplaints", r.list("complaints", "ID=classID"));
        r.get("/api/WorkOrder/getRelevantPersonnel", r.list("personnel"));
        r.auth("/api/WorkOrder/GetWorkOrders", (req, user) -> Routes.pageOf(req, Routes.newest(s.find("workOrders", Routes.mine(user)), "createTime")));
        r.auth("/api/WorkOrder/WorkOrderDetail", r.detailOfMine("workOrders", "ID", "ID"));
        r.auth("/api/WorkOrder/SaveWorkOrder", (req, user) -> {
            if (req.str("Title") == null || req.str("Content") == null) throw new Routes.Fail(1, "请填写标题和内容");
            JsonObject type = Routes.found(r.byId("workOrderClasses", req.str("OrderTypeID")));
            JsonObject w = new JsonObject();
            w.addProperty("title", req.str("Title"));
            w.addProperty("content", req.str("Content"));
            w.addProperty("orderTypeID", Store.text(type, "ID"));
            w.addProperty("orderType", Store.text(type, "tagName"));
            JsonObject c = r.byId("complaints", req.str("ComplaintsID"));
            w.addProperty("complaintsID", c == null ? null : Store.text(c, "ID"));
            w.addProperty("complaints", c == null ? null : Store.text(c, "tagName"));
            JsonObject shop = r.byId("stores", req.str("ShopID"));
            w.addProperty("shopID", shop == null ? null : Store.text(shop, "ID"));
            w.addProperty("shopStoreName", shop == null ? null : Store.text(shop, "storeName"));
            JsonObject p = r.byId("personnel", req.str("PersonnelID"));
            w.addProperty("personnelID", p == null ? null : Store.text(p, "ID"));
            w.addProperty("personnel", p == null ? null : Store.text(p, "tagName"));
            w.addProperty("releaseTime", req.str("ReleaseTime") == null ? Routes.now() : req.str("ReleaseTime"));
            w.addProperty("name", req.str("Name"));
            w.addProperty("mobile", req.str("Mobile") == null ? Store.text(user, "phone") : req.str("Mobile"));
            w.addProperty("stateValue", "1");
            w.addProperty("state", STATES[1]);
            w = r.saveRow("workOrders", "ID", w, user);
            w.addProperty("userID", Routes.uid(user));
            w.addProperty("workNumber", "GD" + Routes.today().replace("-", "") + String.format("%04d", w.get("ID").getAsInt()));
            w.add("sYSAttachs", r.uploads(req, "WorkOrder", Store.text(w, "ID")));
            return true;
        });
        r.auth("/api/WorkOrder/CloseWorkOrder", (req, user) -> {
            JsonObject w = Routes.found(s.first("workOrders", Routes.mine(user).and(Routes.eq("workNumber", req.str("workNumber")))));
            if ("4".equals(Store.text(w, "stateValue"))) throw new Routes.Fail(1, "工单已关闭");
            w.addProperty("stateValue", "4");
            w.addProperty("state", STATES[4]);
            return true;
        });
        r.auth("/api/Feedback/Feedback", (req, user) -> {
            if (req.str("Opinion") == null) throw new Routes.Fail(1, "请填写您的意见");
            JsonObject f = new JsonObject();
            f.addProperty("Opinion", req.str("Opinion"));
            f.addProperty("ContactWay", req.str("ContactWay"));
            r.saveRow("feedback", "ID", f, user);
            return new Routes.Reply(true, "感谢您的反馈");
        });
        // the progress of the studio order of a phone (the user's own, or the customer phone bound to the user)
        r.auth("/api/Customer/GetServiceProcess", (req, user) -> {
            String phone = req.str("Mobile") == null ? Store.text(user, "phone") : req.str("Mobile");
            JsonObject bound = s.first("customerBindings", Routes.mine(user));
            boolean allowed = phone.equals(Store.text(user, "phone")) || bound != null && phone.equals(Store.text(bound, "Mobile"));
            JsonObject p = allowed ? s.first("serviceProcess", Routes.eq("phone", phone)) : null;
            if (p == null) throw new Routes.Fail(1, "未查询到您的服务流程");
            JsonObject o = p.deepCopy();
            o.remove("ID");
            o.remove("phone");
            return o;
        });
    }
}
