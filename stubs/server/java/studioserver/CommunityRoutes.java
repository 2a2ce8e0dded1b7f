// Part of the backend stand-in: news, the community (posts, topics, comments), videos and
// customer photos. News and posts share the table "news": a post has isCommunity and its author's
// UserID; likes and collections are kept in "operations".
package studioserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class CommunityRoutes {
    private static final Predicate<JsonObject> PUBLISHED = Routes.eq("stateValue", "1");
    private static final Predicate<JsonObject> POST = Routes.eq("isCommunity", "true");

    static void register(Routes r) {
        Store s = r.store;

        r.get("/api/NewsType/GetNewsTypeList", r.list("newsTypes"));
        // the editors' picks shown as the tabs of the discover page
        r.get("/api/SmallProgram/GetNewsTypeNews", (req, user) -> s.find("newsTypes", Routes.eq("coverStory", "true")));
        r.get("/api/News/GetNewsList", (req, user) -> Routes.pageOf(req, strategies(r, s.find("news", PUBLISHED.and(Routes.filter(req, "NewsTypeID"))), user)));
        r.get("/api/News/GetHomeNews", (req, user) -> {
            List<JsonObject> hot = strategies(r, s.find("news", PUBLISHED.and(POST.negate())), user);
            hot.sort(Comparator.comparingDouble((JsonObject o) -> Routes.dbl(o, "browseNum")).reversed());
            return hot.subList(0, Math.min(6, hot.size()));
        });
        // SelectType 0: posts of the users followed, 1: news of a type, 2: selected customer photos,
        // 3: posts of the city the app is in (all cities when it has none)
        r.get("/api/Community/GetCommunityNews", (req, user) -> {
            String type = req.str("SelectType") == null ? "1" : req.str("SelectType");
            Predicate<JsonObject> p = PUBLISHED.and(Routes.filter(req, "NewsTypeID"));
            switch (type) {
                case "0":
                    p = p.and(POST).and(followed(s, user));
                    break;
                case "2":
                    p = p.and(Routes.eq("isSelected", "true"));
                    break;
                case "3":
                    String city = req.cityCode;
                    p = p.and(POST).and(o -> city == null || city.isEmpty() || city.equals(Store.text(o, "cityID")));
                    break;
                default:
                    break;
            }
            return Routes.pageOf(req, strategies(r, s.find("news", p), user));
        });
        // the user's posts (0), liked (1), in the topics followed (2) and collected (3)
        r.auth("/api/Community/GetMyNotes", (req, user) -> {
            String type = String.valueOf(req.str("SelectType"));
            Predicate<JsonObject> p;
            if ("0".equals(type)) p = POST.and(Routes.mine(user));
            else if ("1".equals(type)) p = PUBLISHED.and(n -> done(s, user, "News", Store.text(n, "ID"), "Appreciate"));
            else if ("2".equals(type)) p = PUBLISHED.and(POST).and(n -> done(s, user, "Topic", Store.text(n, "topicID"), "Collection"));
            else p = PUBLISHED.and(n -> done(s, user, "News", Store.text(n, "ID"), "Collection"));
            return Routes.pageOf(req, strategies(r, s.find("news", p), user));
        });
        r.get("/api/Note/GetNotes", (req, user) -> {
            Predicate<JsonObject> p = PUBLISHED.and(POST).and(Routes.filter(req));
            if (Boolean.parseBoolean(req.str("IsFollow"))) p = p.and(followed(s, user));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : Routes.newest(s.find("news", p), "createTime")) {
                JsonObject o = Routes.pick(n, "ID", "type=noteType", "title", "cover", "coverHeight=coverHigh", "coverWidth=coverWide",
                        "nickName=adminName", "avatar=adminImage", "userID=UserID");
                likes(s, user, n, o);
                out.add(o);
            }
            return Routes.pageOf(req, out);
        });
        r.get("/api/Community/GetTopicCommunitys", (req, user) -> {
            List<JsonObject> rows = strategies(r, s.find("news", PUBLISHED.and(POST).and(Routes.filter(req, "TopicID"))), user);
            if ("0".equals(req.str("SelectType"))) rows.sort(Comparator.comparingDouble((JsonObject o) -> Routes.dbl(o, "giveNum") + Routes.dbl(o, "browseNum") / 100).reversed());
            return Routes.pageOf(req, rows);
        });
        // a news item or post in full; reading it counts a view
        r.get("/api/Community/GetNoteDetail", (req, user) -> {
            JsonObject n = Routes.found(r.byId("news", req.str("ID")));
            n.addProperty("browseNum", (int) Routes.dbl(n, "browseNum") + 1);
            JsonObject o = Routes.pick(n, "ID", "title", "remarks", "shareUrl", "shareCover", "videoUrl", "topicName", "topicID", "createTime",
                    "adminName", "adminID", "adminImage", "noteType", "cover", "sYSAttachs");
            likes(s, user, n, o);
            o.addProperty("commentNum", s.find("comments", Routes.eq("newsID", Store.text(n, "ID"))).size());
            o.addProperty("isFollow", UserRoutes.follows(s, user, Store.text(n, "UserID")));
            JsonArray shops = new JsonArray(), products = new JsonArray();
            JsonObject st = r.byId("stores", Store.text(n, "storeID"));
            if (st != null) shops.add(Routes.pick(st, "ID", "storeName", "company", "popularWord", "remarks", "content", "minPrice", "shopPictrue",
                    "merchantID", "storeStyle", "mobile", "phone", "address", "coverPicture"));
            JsonObject p = r.byId("products", Store.text(n, "productID"));
            if (p != null) products.add(Routes.pick(p, "ID", "name", "price", "originalPrice", "picture", "coverPicture", "merchantShopID",
                    "productTypeID", "productTypeName", "productTypeCode", "contentImg=ContentImg", "popularWord", "remarks", "integral",
                    "shoppingType", "shoppingTypeValue", "jumpType", "shareUrl", "shareCover", "setMealPicture", "distributionType", "orderStyle"));
            o.add("merchantShops", shops);
            o.add("products", products);
            o.add("resourcesMappingProducts", new JsonArray());
            return o;
        });
        // a post of the user as its publish screen edits it
        r.auth("/api/Community/GetNewsDetail", (req, user) -> Routes.pick(Routes.found(s.first("news", Routes.eq("ID", req.str("ID")).and(Routes.mine(user)))),
                "ID", "noteType", "title", "topicID", "topicName", "storeID", "storeName", "productID", "productName", "address", "latitude",
                "longitude", "position", "remarks", "cityID", "cityName", "sYSAttachs"));
        // publishes a post (NoteType 0 pictures, 1 video) or changes the user's post
        r.auth("/api/Community/SaveNote", (req, user) -> {
            String id = req.str("ID");
            JsonObject n = id == null || "0".equals(id) ? null : Routes.found(s.first("news", Routes.eq("ID", id).and(Routes.mine(user))));
            if (req.str("Title") == null && req.str("Remarks") == null) throw new Routes.Fail(1, "请填写内容");
            if (n == null) {
                n = new JsonObject();
                n.addProperty("isCommunity", true);
                n.addProperty("newsTypeID", 5);
                n.addProperty("newsTypeName", "社区");
                n.addProperty("UserID", Routes.uid(user));
                n.addProperty("browseNum", 0);
                n.addProperty("createTime", Routes.now());
                n.addProperty("storeStyle", "1");
                n.addProperty("coverHigh", 400);
                n.addProperty("coverWide", 300);
                n = s.save("news", "ID", n);
            }
            String nid = Store.text(n, "ID");
            n.addProperty("jumpTypeID", nid);
            n.addProperty("adminID", Routes.uid(user));
            n.addProperty("adminName", Store.text(user, "nikeName"));
            n.addProperty("adminImage", Store.text(user, "avatar"));
            n.addProperty("title", req.str("Title"));
            n.addProperty("remarks", req.str("Remarks"));
            n.addProperty("content", req.str("Remarks"));
            boolean video = "1".equals(req.str("NoteType"));
            n.addProperty("noteType", video ? 2 : 1);
            n.addProperty("jumpType", video ? "5" : "4");
            for (String f : new String[]{"TopicID", "StoreID", "ProductID", "Position", "Address", "Longitude", "Latitude", "CityID", "CityName"})
                n.addProperty(Character.toLowerCase(f.charAt(0)) + f.substring(1), req.str(f));
            JsonObject topic = r.byId("topics", req.str("TopicID"));
            n.addProperty("topicName", topic == null ? null : Store.text(topic, "name"));
            JsonObject st = r.byId("stores", req.str("StoreID"));
            n.addProperty("storeName", st == null ? null : Store.text(st, "storeName"));
            JsonObject p = r.byId("products", req.str("ProductID"));
            n.addProperty("productName", p == null ? null : Store.text(p, "name"));
            // the pictures kept (Attachs: [{ID, Sequence}]) and the new uploads, in order
            JsonArray kept = new JsonArray();
            JsonElement old = n.get("sYSAttachs");
            if (req.str("Attachs") != null && old != null && old.isJsonArray()) {
                for (JsonElement k : array(req.str("Attachs")))
                    for (JsonElement a : old.getAsJsonArray())
                        if (Store.text(a.getAsJsonObject(), "ID").equals(Store.text(k.getAsJsonObject(), "ID"))) kept.add(a);
            }
            kept.addAll(r.uploads(req, "News", nid));
            n.add("sYSAttachs", kept);
            for (JsonElement a : kept) {
                JsonObject x = a.getAsJsonObject();
                if (x.get("fileType").getAsString().startsWith("video")) n.addProperty("videoUrl", Store.text(x, "filePath"));
            }
            // a video's cover is a picture made for it, as the backend takes a frame
            String cover = kept.size() == 0 ? null : video ? "http://" + StudioServer.HOST + "/img/note" + nid + "-cover.png"
                    : Store.text(kept.get(0).getAsJsonObject(), "filePath");
            n.addProperty("picture", cover);
            n.addProperty("cover", cover);
            n.addProperty("shareCover", cover);
            n.addProperty("shareUrl", "http://" + StudioServer.HOST + "/share/news/" + nid);
            n.addProperty("state", "已发布");
            n.addProperty("stateValue", 1);
            if (topic != null) topic.addProperty("noteNum", s.find("news", POST.and(Routes.eq("topicID", Store.text(topic, "ID")))).size());
            return true;
        });

        r.get("/api/Topic/GetTopicTypes", r.list("topicTypes"));
        r.get("/api/Topic/GetTopics", (req, user) -> Routes.pickAll(s.find("topics", Routes.filter(req, "TypeID")), "ID", "name", "cover", "partakeNum"));
        r.get("/api/Topic/GetTopicDetail", (req, user) -> {
            JsonObject t = Routes.found(r.byId("topics", req.str("ID")));
            t.addProperty("browseNum", (int) Routes.dbl(t, "browseNum") + 1);
            JsonObject o = Routes.pick(t, "ID", "name", "cover", "remarks", "browseNum", "partakeNum", "noteNum");
            o.addProperty("isFollow", done(s, user, "Topic", Store.text(t, "ID"), "Collection"));
            o.add("communitys", Routes.pageOf(req, strategies(r, s.find("news", PUBLISHED.and(POST).and(Routes.eq("topicID", Store.text(t, "ID")))), user)));
            return o;
        });
        // the words people search the community for
        r.get("/api/Topic/GetHotSearchs", (req, user) -> Routes.pickAll(s.find("keywords", x -> true), "ID", "name=keyWord"));

        // comments: top level (CommentID 0) with their replies
        r.get("/api/NewsComment/GetNewsComments", (req, user) -> {
            String newsId = req.str("NewsID");
            JsonObject n = r.byId("news", newsId);
            String author = n == null ? null : Store.text(n, "UserID");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Routes.newest(s.find("comments", Routes.eq("newsID", newsId).and(Routes.eq("commentID", "0"))), "commentTime")) {
                JsonObject o = comment(r, c, author, user);
                List<JsonObject> shown = new ArrayList<>();
                for (JsonObject x : s.find("comments", Routes.eq("rootID", Store.text(c, "ID")).or(Routes.eq("commentID", Store.text(c, "ID")))))
                    shown.add(comment(r, x, author, user));
                JsonObject page = new JsonObject();
                page.addProperty("totalItems", shown.size());
                page.addProperty("totalPages", shown.isEmpty() ? 0 : 1);
                page.addProperty("pageSize", Math.max(10, shown.size()));
                page.addProperty("pageIndex", 1);
                page.add("items", Store.array(shown));
                o.add("comments", page);
                o.addProperty("isExpand", false);
                out.add(o);
            }
            return Routes.pageOf(req, out);
        });
        r.auth("/api/NewsComment/ReleaseComment", (req, user) -> {
            JsonObject n = Routes.found(r.byId("news", req.str("NewsID")));
            String content = req.str("Content");
            if (content == null) throw new Routes.Fail(1, "请输入评论内容");
            JsonObject c = new JsonObject();
            c.addProperty("newsID", Store.text(n, "ID"));
            String parent = req.str("CommentID") == null ? "0" : req.str("CommentID");
            JsonObject p = "0".equals(parent) ? null : Routes.found(r.byId("comments", parent));
            c.addProperty("commentID", parent);
            if (p != null) c.addProperty("rootID", "0".equals(Store.text(p, "commentID")) ? Store.text(p, "ID") : Store.text(p, "rootID"));
            c.addProperty("content", content);
            c.addProperty("UserID", Routes.uid(user));
            c.addProperty("commentTime", Routes.now());
            return comment(r, s.save("comments", "ID", c), Store.text(n, "UserID"), user);
        });

        // wedding videos, the one asked for (NewsID) first
        r.get("/api/News/GetVideos", (req, user) -> {
            List<JsonObject> rows = Routes.newest(s.find("news", PUBLISHED.and(n -> Store.text(n, "videoUrl") != null)), "createTime");
            String first = req.str("NewsID");
            rows.sort(Comparator.comparing((JsonObject o) -> !String.valueOf(first).equals(Store.text(o, "ID"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : rows) {
                JsonObject o = Routes.pick(n, "ID", "videoUrl", "title", "remarks", "cover", "collecNum", "adminImage", "adminName",
                        "newsVideoType=newsTypeName", "merchantShopID=storeID", "storeStyle");
                likes(s, user, n, o);
                out.add(o);
            }
            return Routes.pageOf(req, out);
        });
        // customer photos chosen by the studio
        r.get("/api/News/GetGuestPhotoList", (req, user) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : Routes.newest(s.find("news", PUBLISHED.and(Routes.eq("isSelected", "true"))), "createTime")) {
                JsonObject o = Routes.pick(n, "ID", "title", "subheading", "picture", "content", "remarks", "adminName", "adminImage", "browseNum",
                        "jumpType", "productID", "jumpTypeID", "signUpNum", "coverHigh", "coverWide", "storeStyle", "urlType", "url", "shareUrl",
                        "shareCover", "cover", "newsTypeID", "newsTypeName");
                o.add("contentImg", pictures(n));
                likes(s, user, n, o);
                out.add(o);
            }
            return Routes.pageOf(req, out);
        });
    }

    /** News rows as the app's HomeStrategyEntity, newest first, with the user's likes. */
    static List<JsonObject> strategies(Routes r, List<JsonObject> rows, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : Routes.newest(rows, "createTime")) {
            JsonObject o = Routes.pick(n, "ID", "stateValue", "newsTypeID", "signUpNum", "isTop", "endTime", "beginTime", "jumpTypeID", "subheading",
                    "state", "title", "shareCover", "content", "picture", "coverHigh", "sequence", "jumpType", "browseNum", "adminID", "isShow",
                    "coverWide", "url", "newsTypeName", "shareUrl", "remarks", "cover", "ContentImg", "adminImage", "adminName", "storeStyle", "urlType");
            likes(r.store, user, n, o);
            out.add(o);
        }
        return out;
    }

    /** Adds the like and collection counts of a news row, and whether the user gave them. */
    static void likes(Store s, JsonObject user, JsonObject news, JsonObject o) {
        String id = Store.text(news, "ID");
        o.addProperty("giveNum", count(s, "News", id, "Appreciate"));
        o.addProperty("collecNum", count(s, "News", id, "Collection"));
        o.addProperty("isGive", done(s, user, "News", id, "Appreciate"));
        o.addProperty("isCollec", done(s, user, "News", id, "Collection"));
    }

    static int count(Store s, String type, String id, String op) {
        return s.find("operations", Routes.eq("resourceTypeCode", type).and(Routes.eq("resourceTypeID", id)).and(Routes.eq("operationTypeCode", op))).size();
    }

    static boolean done(Store s, JsonObject user, String type, String id, String op) {
        return user != null && s.first("operations", Routes.mine(user).and(Routes.eq("resourceTypeCode", type))
                .and(Routes.eq("resourceTypeID", id)).and(Routes.eq("operationTypeCode", op))) != null;
    }

    /** How many likes the posts of a user have had. */
    static int likesOf(Store s, String userId) {
        int n = 0;
        for (JsonObject p : s.find("news", Routes.eq("UserID", userId))) n += count(s, "News", Store.text(p, "ID"), "Appreciate");
        return n;
    }

    private static Predicate<JsonObject> followed(Store s, JsonObject user) {
        List<String> ids = new ArrayList<>();
        for (JsonObject f : s.find("follows", Routes.mine(user))) ids.add(Store.text(f, "followUserID"));
        return n -> ids.contains(Store.text(n, "UserID"));
    }

    private static JsonArray array(String text) {
        JsonElement e = Routes.json(text);
        if (!e.isJsonArray()) throw new Routes.Fail(1, "参数格式错误");
        return e.getAsJsonArray();
    }

    private static JsonArray pictures(JsonObject news) {
        JsonArray out = new JsonArray();
        JsonElement a = news.get("sYSAttachs");
        if (a != null && a.isJsonArray())
            for (JsonElement e : a.getAsJsonArray()) out.add(Store.text(e.getAsJsonObject(), "filePath"));
        return out;
    }

    /** A comment as NoteCommentEntity / NoteCommentAgainEntity. */
    private static JsonObject comment(Routes r, JsonObject c, String author, JsonObject user) {
        JsonObject o = Routes.pick(c, "ID", "content", "userID=UserID", "commentTime");
        JsonObject u = r.byId("users", Store.text(c, "UserID"));
        o.addProperty("nickname", u == null ? "用户" : Store.text(u, "nikeName"));
        o.addProperty("avatar", u == null ? null : Store.text(u, "avatar"));
        o.addProperty("isAuthor", Store.text(c, "UserID").equals(author));
        o.addProperty("giveNum", count(r.store, "Comment", Store.text(c, "ID"), "Appreciate"));
        o.addProperty("isGive", done(r.store, user, "Comment", Store.text(c, "ID"), "Appreciate"));
        JsonObject parent = r.byId("comments", Store.text(c, "commentID"));
        if (parent != null) {
            JsonObject pu = r.byId("users", Store.text(parent, "UserID"));
            o.addProperty("replyUserID", Store.text(parent, "UserID"));
            o.addProperty("replyNickname", pu == null ? "用户" : Store.text(pu, "nikeName"));
        }
        return o;
    }
}
