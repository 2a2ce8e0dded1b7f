// Part of the backend stand-in: the wedding tools (diary and its types, the almanac, the account
// book of gift income and spending, guests and seats, invitation and album templates, marriage
// registries).
package studioserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WeddingRoutes {
    private static final String[] DIARY = {"ID", "title", "content", "cover", "TypeID=typeID", "typeName", "TimeFormat=time", "isRemind", "SYSAttachs=sYSAttachs"};

    static void register(Routes r) {
        Store s = r.store;

        // ---- diary: each user starts with the default types ----
        r.auth("/api/Diary/GetUserDiaryTypes", (req, user) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : types(r, user)) {
                List<JsonObject> diaries = s.find("diaries", Routes.mine(user).and(Routes.eq("typeID", Store.text(t, "ID"))));
                JsonObject o = Routes.pick(t, "ID", "typeName");
                o.addProperty("diaryCount", diaries.size());
                o.addProperty("diaryTimeCount", (int) diaries.stream().filter(d -> "true".equals(Store.text(d, "isRemind"))).count());
                o.add("notes", Store.array(diaries(r, diaries)));
                o.addProperty("isLoad", false);
                out.add(o);
            }
            return out;
        });
        r.auth("/api/Diary/GetDiarys", (req, user) -> diaries(r, s.find("diaries", Routes.mine(user).and(Routes.eq("typeID", req.str("typeID"))))));
        r.auth("/api/Diary/getUserDiarys", (req, user) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : types(r, user)) {
                JsonObject o = Routes.pick(t, "ID", "typeName");
                JsonArray list = new JsonArray();
                for (JsonObject d : sorted(s.find("diaries", Routes.mine(user).and(Routes.eq("typeID", Store.text(t, "ID")))))) {
                    JsonObject x = Routes.pick(d, "ID", "time", "timeFormat=time", "title", "content", "cover", "typeID", "isRemind", "sYSAttachs");
                    x.addProperty("typeName", Store.text(t, "typeName"));
                    list.add(x);
                }
                o.add("diarys", list);
                out.add(o);
            }
            return out;
        });
        r.auth("/api/Diary/GetDiaryDetail", (req, user) -> diaries(r, List.of(r.myRow("diaries", req.str("diaryID"), user))).get(0));
        r.auth("/api/DiaryType/SaveDiaryType", (req, user) -> {
            String name = req.str("TypeName");
            if (name == null) throw new Routes.Fail(1, "请输入分类名称");
            types(r, user);
            JsonObject t = new JsonObject();
            t.addProperty("ID", req.str("ID"));
            t.addProperty("typeName", name);
            r.saveRow("diaryTypes", "ID", t, user);
            return true;
        });
        r.auth("/api/DiaryType/DeleteDiaryType", (req, user) -> {
            String id = req.str("ID");
            if (!s.delete("diaryTypes", Routes.mine(user).and(Routes.eq("ID", id)))) throw new Routes.Fail(1, "记录不存在");
            s.delete("diaries", Routes.mine(user).and(Routes.eq("typeID", id)));
            return true;
        });
        r.auth("/api/Diary/SaveDiary", (req, user) -> saveDiary(r, req, user));
        r.auth("/api/Diary/NewSaveDiary", (req, user) -> saveDiary(r, req, user));
        r.auth("/api/Diary/DeleteDiary", r.delete("diaries", "diaryID", "ID"));
        r.auth("/api/Diary/UpdateDiaryTime", (req, user) -> {
            JsonObject d = r.myRow("diaries", req.str("ID"), user);
            if (req.str("Time") == null) throw new Routes.Fail(1, "请选择时间");
            d.addProperty("time", req.str("Time"));
            return true;
        });
        r.auth("/api/Diary/UpdateMarryTime", (req, user) -> {
            if (req.str("MarryTime") == null) throw new Routes.Fail(1, "请选择婚期");
            user.addProperty("marryTime", req.str("MarryTime"));
            return true;
        });
        r.auth("/api/Diary/UpdateDiaryCover", (req, user) -> {
            JsonArray f = r.uploads(req, "DiaryCover", Routes.uid(user));
            if (f.size() == 0) throw new Routes.Fail(1, "请选择封面");
            user.addProperty("diaryCover", Store.text(f.get(0).getAsJsonObject(), "filePath"));
            return Store.text(user, "diaryCover");
        });
        // today's date and what the almanac says it suits
        r.get("/api/Diary/GetOldHuangCalendar", (req, user) -> {
            List<JsonObject> days = s.find("almanac", x -> true);
            JsonObject o = new JsonObject();
            o.addProperty("date", new SimpleDateFormat("yyyy年M月d日").format(new Date()));
            // The stub does not work out the almanac for the actual date. It takes the stored row
            // at the day of the year modulo the number of rows, so with 30 rows, day 45 shows row
            // 15, and the same text comes back every 30 days.
            o.addProperty("should", days.isEmpty() ? null : Store.text(days.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % days.size()), "should"));
            return o;
        });

        // ---- account book: gift income and spending ----
        r.auth("/api/Prepared/GetPreparedInfo", (req, user) -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            double outlay = 0;
            for (JsonObject c : Routes.newest(s.find("consumptions", Routes.mine(user)), "createTime")) {
                JsonObject o = outlay(r, c);
                groups.computeIfAbsent(Store.text(o, "parentName"), k -> new JsonArray()).add(o);
                outlay += Routes.dbl(c, "amount");
            }
            double gift = 0;
            for (JsonObject g : s.find("giftIncomes", Routes.mine(user))) gift += Routes.dbl(g, "amount");
            JsonArray outlays = new JsonArray();
            for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("TagName", e.getKey());
                o.add("OutlayList", e.getValue());
                outlays.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalOutlay", outlay);
            o.addProperty("totalGift", gift);
            o.add("outlays", outlays);
            return o;
        });
        r.auth("/api/Prepared/GetGiftIncomePageList", (req, user) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : Routes.newest(s.find("giftIncomes", Routes.mine(user)), "createTime")) {
                JsonObject o = Routes.pick(g, "ID", "Name=name", "Content=content", "Remarks=content", "Amount=amount", "CreateTime=createTime", "Time=createTime");
                o.addProperty("TagName", "礼金");
                o.add("AttachList", new JsonArray());
                out.add(o);
            }
            return Routes.pageOf(req, out);
        });
        r.auth("/api/Prepared/GetGiftIncomeInfo", (req, user) -> Routes.pick(r.myRow("giftIncomes", req.str("ID"), user),
                "ID", "name", "amount", "content"));
        r.auth("/api/Prepared/SaveGiftIncome", (req, user) -> {
            if (req.str("Name") == null || req.dbl("Amount", 0) <= 0) throw new Routes.Fail(1, "请填写姓名和金额");
            JsonObject g = new JsonObject();
            g.addProperty("ID", req.str("ID"));
            g.addProperty("name", req.str("Name"));
            g.addProperty("amount", req.str("Amount"));
            g.addProperty("content", req.str("Content"));
            r.saveRow("giftIncomes", "ID", g, user);
            return true;
        });
        // the gifts of the guests ticked on the guest list; a guest's gift already booked is changed
        r.auth("/api/Prepared/SaveBatchGiftIncome", (req, user) -> {
            JsonElement list = req.params.get("list");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new Routes.Fail(1, "请选择宾客");
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (Routes.dbl(p, "amount") <= 0) continue;
                JsonObject g = s.first("giftIncomes", Routes.mine(user).and(Routes.eq("guestID", Store.text(p, "ID"))));
                if (g != null) {
                    g.addProperty("amount", Store.text(p, "amount"));
                    continue;
                }
                g = new JsonObject();
                g.addProperty("name", Store.text(p, "name"));
                g.addProperty("amount", Store.text(p, "amount"));
                g.addProperty("content", "宾客礼金");
                g.addProperty("guestID", Store.text(p, "ID"));
                r.saveRow("giftIncomes", "ID", g, user);
            }
            return true;
        });
        r.auth("/api/Prepared/DelGiftIncome", r.delete("giftIncomes", "ID", "ID"));
        // the spending tags: top level, and the tags under one
        r.get("/api/Prepared/GetConsumeTagInfo", (req, user) -> tags(s, "0"));
        r.get("/api/Prepared/GetUserConsumeTypeInfo", (req, user) -> tags(s, req.str("typeId")));
        r.get("/api/Prepared/GetAllConsumeTypeInfo", (req, user) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.find("consumeTags", Routes.eq("parentID", "0"))) {
                JsonObject o = Routes.pick(t, "ID", "tagName", "icon");
                o.add("child", Store.array(Routes.pickAll(s.find("consumeTags", Routes.eq("parentID", Store.text(t, "ID"))), "ID", "TagName=tagName", "Icon=icon")));
                out.add(o);
            }
            return out;
        });
        r.auth("/api/Prepared/GetConsumeAttachInfo", (req, user) -> {
            JsonObject c = r.myRow("consumptions", req.str("ID"), user);
            JsonObject o = new JsonObject();
            o.add("consump", Routes.pick(c, "ID", "Amount=amount", "Remarks=remarks"));
            o.add("attachs", Store.array(Routes.pickAll(list(c.get("sYSAttachs")), "ID", "FilePath=filePath", "FileType=fileType")));
            return o;
        });
        r.auth("/api/Prepared/DelConsumption", r.delete("consumptions", "ID", "ID"));
        r.auth("/api/Prepared/SaveConsumeInfo", (req, user) -> {
            if (req.dbl("Amount", 0) <= 0) throw new Routes.Fail(1, "请填写金额");
            JsonObject parent = Routes.found(r.byId("consumeTags", req.str("ParentTypeID")));
            String id = req.str("ID");
            JsonObject c = id == null || "0".equals(id) ? r.saveRow("consumptions", "ID", new JsonObject(), user)
                    : r.myRow("consumptions", id, user);
            c.addProperty("parentTypeID", Store.text(parent, "ID"));
            c.addProperty("expenditureTypeID", req.str("ExpenditureTypeID"));
            c.addProperty("amount", req.str("Amount"));
            c.addProperty("remarks", req.str("Remarks"));
            c.add("sYSAttachs", r.attachments(req, c, "Consumption"));
            return true;
        });
        // the guests, with the gift each has given
        r.auth("/api/Prepared/GetViewUserGuest", (req, user) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.find("guests", Routes.mine(user))) {
                JsonObject o = Routes.pick(g, "ID", "name=Name");
                double given = 0;
                for (JsonObject x : s.find("giftIncomes", Routes.mine(user).and(Routes.eq("guestID", Store.text(g, "ID"))))) given += Routes.dbl(x, "amount");
                o.addProperty("amount", given > 0 ? String.format("%.0f", given) : null);
                o.addProperty("selected", false);
                out.add(o);
            }
            return out;
        });

        // ---- guests and tables ----
        r.auth("/api/MarrySeat/GetUserSeatGuests", (req, user) -> {
            String key = req.str("KeyWord");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : tables(s, user)) out.add(seat(s, user, t, key));
            // the row of the guests not yet at a table is always there, to put guests in
            out.add(seat(s, user, null, key));
            return out;
        });
        // a table with its guests, or (marrySeatID 0) the guests not yet at a table
        r.auth("/api/MarrySeat/GetToBeArranged", (req, user) -> {
            String id = req.str("marrySeatID");
            JsonObject t = id == null || "0".equals(id) ? null : r.myRow("seats", id, user);
            return seat(s, user, t, null);
        });
        r.auth("/api/MarrySeat/AddMarrySeat", (req, user) -> {
            int n = 0;
            for (JsonObject t : tables(s, user)) n = Math.max(n, (int) Routes.dbl(t, "tableNumber"));
            JsonObject t = new JsonObject();
            t.addProperty("tableNumber", n + 1);
            t.addProperty("seatNumber", "10");
            r.saveRow("seats", "ID", t, user);
            return true;
        });
        // deleting a table leaves its guests waiting for a table
        r.auth("/api/MarrySeat/DeleteMarrySeat", (req, user) -> {
            String id = req.str("ID");
            if (!s.delete("seats", Routes.mine(user).and(Routes.eq("ID", id)))) throw new Routes.Fail(1, "记录不存在");
            for (JsonObject g : s.find("guests", Routes.mine(user).and(Routes.eq("marrySeatID", id)))) g.addProperty("marrySeatID", "0");
            return true;
        });
        r.auth("/api/MarrySeat/SaveGuest", (req, user) -> {
            saveGuests(r, req, user, "0");
            return true;
        });
        r.auth("/api/MarrySeat/SaveMarryGuest", (req, user) -> {
            JsonObject t = r.myRow("seats", req.str("ID"), user);
            t.addProperty("tableAlias", req.str("TableAlias"));
            if (req.str("SeatNumber") != null) t.addProperty("seatNumber", req.str("SeatNumber"));
            saveGuests(r, req, user, Store.text(t, "ID"));
            return true;
        });
        // all guests, with the table each sits at, for choosing guests of another table
        r.auth("/api/MarrySeat/GetUserMarryGuests", (req, user) -> {
            String here = req.str("marrySeatID");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.find("guests", Routes.mine(user).and(Routes.eq("marrySeatID", String.valueOf(here)).negate()))) {
                JsonObject t = s.first("seats", Routes.eq("ID", Store.text(g, "marrySeatID")));
                JsonObject o = Routes.pick(g, "ID", "id=ID", "name=Name", "number=Number");
                o.addProperty("tableFullName", t == null ? "待安排" : fullName(t));
                out.add(o);
            }
            return out;
        });

        // ---- templates for invitations and albums ----
        r.get("/api/HappinessTemplate/GetTemplateClass", r.list("templateClasses"));
        r.get("/api/HappinessTemplate/getTemplates", r.page("templates", "TemplateTypeID"));
        r.auth("/api/UseTemplateRecord/SaveUserTemplate", (req, user) -> {
            JsonObject t = Routes.found(r.byId("templates", req.str("TemplateID")));
            JsonObject u = Routes.pick(t, "templateID=ID", "templateTitle=title", "templateUrl", "title", "cover", "userTemplateCover=cover");
            u.addProperty("state", "未发布");
            u.addProperty("stateValue", "1");
            u = r.saveRow("userTemplates", "ID", u, user);
            u.addProperty("useTemplateUrl", Store.text(t, "templateUrl") + "?use=" + Store.text(u, "ID"));
            return true;
        });
        // a picture of the user's template (CustomType "cover" makes it the cover)
        r.auth("/api/UseTemplateRecord/AddTemplateAttach", (req, user) -> {
            JsonObject u = r.myRow("userTemplates", req.str("UseTemplateID"), user);
            JsonArray f = r.uploads(req, "UseTemplate", Store.text(u, "ID"));
            if (f.size() == 0) throw new Routes.Fail(1, "请选择图片");
            String url = Store.text(f.get(0).getAsJsonObject(), "filePath");
            JsonArray all = u.has("sYSAttachs") ? u.getAsJsonArray("sYSAttachs") : new JsonArray();
            all.addAll(f);
            u.add("sYSAttachs", all);
            if ("cover".equalsIgnoreCase(String.valueOf(req.str("CustomType"))) || all.size() == f.size()) u.addProperty("userTemplateCover", url);
            return url;
        });
        r.auth("/api/UseTemplateRecord/DeleteUserTemplate", r.delete("userTemplates", "ID", "ID"));
        r.auth("/api/UseTemplateRecord/GetUserTemplates", (req, user) -> Routes.pageOf(req, Routes.pickAll(Routes.newest(s.find("userTemplates", Routes.mine(user)), "createTime"),
                "ID", "title", "content", "cover", "templateTitle", "templateUrl", "templateID", "userID=UserID", "useTemplateUrl", "userTemplateCover", "stateValue", "state")));

        // marriage registries (on the review host; the request is a signed JSON text)
        r.get("/api/Home/GetMarrieRegistPageList", (req, user) -> {
            String json = ErpRoutes.signed(req, "json");
            JsonObject q = ErpRoutes.object(json);
            List<JsonObject> rows = s.find("weddingPlaces", o -> {
                for (String f : new String[]{"province", "city"}) {
                    String want = Store.text(q, f);
                    if (want != null && !want.isEmpty() && !String.valueOf(Store.text(o, f)).contains(want.replaceAll("[市省]$", ""))) return false;
                }
                String name = Store.text(q, "name");
                return name == null || name.isEmpty() || String.valueOf(Store.text(o, "name")).contains(name);
            });
            int size = Math.max(1, (int) Routes.dbl(q, "pageSize") == 0 ? 20 : (int) Routes.dbl(q, "pageSize"));
            int index = Math.max(1, (int) Routes.dbl(q, "pageIndex"));
            int from = Math.min(rows.size(), (index - 1) * size);
            return rows.subList(from, Math.min(rows.size(), from + size));
        });
    }

    /** The user's diary types; a user without any gets the default ones. */
    private static List<JsonObject> types(Routes r, JsonObject user) {
        if (!"true".equals(Store.text(user, "diaryTypesMade"))) {
            for (JsonObject d : r.store.find("diaryTypeDefaults", x -> true)) r.saveRow("diaryTypes", "ID", d.deepCopy(), user);
            user.addProperty("diaryTypesMade", true);
        }
        return r.store.find("diaryTypes", Routes.mine(user));
    }

    private static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort(java.util.Comparator.comparing(o -> String.valueOf(Store.text(o, "time"))));
        return rows;
    }

    /** Diary entries as NoteDetailEntity, by time. */
    private static List<JsonObject> diaries(Routes r, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : sorted(new ArrayList<>(rows))) {
            JsonObject o = Routes.pick(d, DIARY);
            JsonObject t = r.byId("diaryTypes", Store.text(d, "typeID"));
            o.addProperty("typeName", t == null ? null : Store.text(t, "typeName"));
            JsonArray attachs = new JsonArray();
            for (JsonObject a : list(d.get("sYSAttachs")))
                attachs.add(Routes.pick(a, "ID", "BindTableName=bindTableName", "BindTableID=bindTableID", "FileName=fileName", "FilePath=filePath",
                        "FileType=fileType", "CustomType=customType"));
            o.add("SYSAttachs", attachs);
            out.add(o);
        }
        return out;
    }

    private static Object saveDiary(Routes r, StudioServer.Req req, JsonObject user) {
        Store s = r.store;
        JsonObject type = r.myRow("diaryTypes", req.str("TypeID"), user);
        if (req.str("Title") == null) throw new Routes.Fail(1, "请输入标题");
        String id = req.str("ID");
        JsonObject d = id == null || "0".equals(id) ? r.saveRow("diaries", "ID", new JsonObject(), user)
                : r.myRow("diaries", id, user);
        d.addProperty("typeID", Store.text(type, "ID"));
        d.addProperty("title", req.str("Title"));
        d.addProperty("content", req.str("Content"));
        d.addProperty("time", req.str("Time") == null ? Routes.now() : req.str("Time"));
        d.addProperty("isRemind", Boolean.parseBoolean(req.str("IsRemind")) || "1".equals(req.str("IsRemind")));
        if (!req.parts.isEmpty() || req.str("AttachIds") != null) {
            JsonArray a = r.attachments(req, d, "Diary");
            d.add("sYSAttachs", a);
            d.addProperty("cover", a.size() == 0 ? null : Store.text(a.get(0).getAsJsonObject(), "filePath"));
        }
        return true;
    }

    private static List<JsonObject> list(JsonElement e) {
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> tags(Store s, String parent) {
        return Routes.pickAll(s.find("consumeTags", Routes.eq("parentID", parent == null ? "0" : parent)), "ID", "tagCode", "tagName", "icon", "tagClassID", "tagClass");
    }

    /** A spending row as the account book's OutlayEntity. */
    private static JsonObject outlay(Routes r, JsonObject c) {
        JsonObject o = Routes.pick(c, "ID", "Time=createTime", "Remarks=remarks", "Content=remarks", "Amount=amount", "CreateTime=createTime");
        JsonObject sub = r.byId("consumeTags", Store.text(c, "expenditureTypeID"));
        JsonObject parent = r.byId("consumeTags", Store.text(c, "parentTypeID"));
        String name = sub != null ? Store.text(sub, "tagName") : parent == null ? "其他" : Store.text(parent, "tagName");
        o.addProperty("Name", name);
        o.addProperty("TagName", name);
        o.addProperty("parentName", parent == null ? "其他" : Store.text(parent, "tagName"));
        o.add("AttachList", Store.array(Routes.pickAll(list(c.get("sYSAttachs")), "ID", "FilePath=filePath", "FileType=fileType")));
        return o;
    }

    private static List<JsonObject> tables(Store s, JsonObject user) {
        List<JsonObject> t = s.find("seats", Routes.mine(user));
        t.sort(java.util.Comparator.comparingDouble(o -> Routes.dbl(o, "tableNumber")));
        return t;
    }

    private static String fullName(JsonObject t) {
        String alias = Store.text(t, "tableAlias");
        return (int) Routes.dbl(t, "tableNumber") + "号桌" + (alias == null ? "" : "（" + alias + "）");
    }

    /** A table (or, for null, the guests without one) as SeatEntity; KeyWord marks matching guests. */
    private static JsonObject seat(Store s, JsonObject user, JsonObject t, String key) {
        String id = t == null ? "0" : Store.text(t, "ID");
        JsonObject o = t == null ? new JsonObject() : Routes.pick(t, "ID", "tableNumber", "seatNumber", "tableAlias");
        if (t == null) {
            o.addProperty("ID", "0");
            o.addProperty("seatNumber", "0");
        }
        o.addProperty("tableFullName", t == null ? "待安排" : fullName(t));
        JsonArray guests = new JsonArray();
        int people = 0;
        for (JsonObject g : s.find("guests", Routes.mine(user).and(Routes.eq("marrySeatID", id)))) {
            JsonObject x = Routes.pick(g, "ID", "Name", "Number");
            x.addProperty("IsKeyWord", key != null && String.valueOf(Store.text(g, "Name")).contains(key));
            guests.add(x);
            people += Math.max(1, (int) Routes.dbl(g, "Number"));
        }
        o.add("marryGuests", guests);
        o.addProperty("arrangeNumber", String.valueOf(people));
        o.addProperty("IsNotArrange", t == null);
        return o;
    }

    /**
     * Saves the guests of the request at a table (or "0": none); a table's guests left out go back
     * to waiting, waiting guests left out are removed.
     */
    private static void saveGuests(Routes r, StudioServer.Req req, JsonObject user, String table) {
        JsonElement list = req.params.get("MarryGuestSubmits");
        List<String> kept = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                if (Store.text(g, "Name") == null) continue;
                JsonObject row = new JsonObject();
                String id = Store.text(g, "ID");
                if (id != null && r.store.first("guests", Routes.mine(user).and(Routes.eq("ID", id))) != null) row.addProperty("ID", id);
                row.addProperty("Name", Store.text(g, "Name"));
                row.addProperty("Number", Store.text(g, "Number") == null ? "1" : Store.text(g, "Number"));
                row.addProperty("marrySeatID", table);
                kept.add(Store.text(r.saveRow("guests", "ID", row, user), "ID"));
            }
        }
        for (JsonObject g : r.store.find("guests", Routes.mine(user).and(Routes.eq("marrySeatID", table)))) {
            if (kept.contains(Store.text(g, "ID"))) continue;
            if ("0".equals(table)) r.store.delete("guests", x -> x == g);
            else g.addProperty("marrySeatID", "0");
        }
    }
}
