// Stand-in for the app's API servers under http://service.example/api/rauth/: one-time-code sign-in,
// app start info, user profile, shop, basket, shipping and podcasts. State lives in memory; the
// catalogue and podcasts come from stubs/server/data.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Answers the app's JSON requests from memory. call reads a header, either the RequestHeader
 * object or the body itself, and refuses any request whose AppVersion is below minVersion. It then
 * handles the two one-time-code methods without a token. For every other method it finds the user
 * by Token and dispatches on the method path. Every reply carries an Error object whose ErrorCode
 * is 0 on success, and most refusals still use HTTP 200. The maps of codes, users, views and likes
 * are shared state, touched only under the synchronized entry points. A client first calls
 * RequestOTP and then VerifyOTP to get the token the other methods need, while signIn hands out a
 * token directly.
 */
final class Api {
    /**
     * Relative path, so it resolves against the process's working directory.
     */
    static final String DATA = "stubs/server/data/";
    /** A number may ask for a new code only this long after the last one. */
    static final int RESEND_SECONDS = 120;
    /**
     * GetAppStartInfo lists only the first this many products, in catalogue order.
     */
    static final int SHOWCASE_SIZE = 7;
    /**
     * Cap on one basket line. addToBasket clamps to it, while updateBasketItem refuses larger
     * counts.
     */
    static final int MAX_COUNT = 50;

    /**
     * HTTP status and the JSON text of the body.
     */
    static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    /**
     * Latest code issued to a mobile number. time is the issue time in milliseconds, used for the
     * resend wait, and used is set after a successful verify so the code cannot sign in twice.
     */
    private static final class Otp {
        int code;
        long time;
        boolean used;
    }

    /**
     * product and value are the catalogue's own objects, not copies, which lets addToBasket find
     * an existing line by identity. orderCode is what UpdateBasketItem names a line by.
     */
    private static final class Line {
        final String orderCode = UUID.randomUUID().toString();
        JsonObject product, value;
        int count;
    }

    /**
     * The profile starts with Name, LastName and Email set to empty strings. address stays null
     * until AddShippingInfo succeeds.
     */
    private static final class User {
        final String mobile;
        final JsonObject profile = new JsonObject();
        final List<Line> basket = new ArrayList<>();
        JsonObject address;

        User(String mobile) {
            this.mobile = mobile;
            profile.addProperty("Name", "");
            profile.addProperty("LastName", "");
            profile.addProperty("Email", "");
        }
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final JsonObject shop, podcasts;
    private final Map<String, Otp> codes = new HashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    /**
     * Each sign-in adds another token for the same user, and earlier tokens keep working.
     */
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<Integer, Integer> views = new HashMap<>();
    /**
     * Sets of mobile numbers per podcast file id, so one user liking twice counts once.
     */
    private final Map<Integer, Set<String>> likes = new HashMap<>();
    /**
     * At 0 every request passes, including one without AppVersion, which num reads as 0.
     */
    private int minVersion = 0;

    /**
     * Fails with IOException when either data file cannot be read from DATA.
     */
    Api() throws IOException {
        shop = load("shop.json");
        podcasts = load("podcasts.json");
    }

    private JsonObject load(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA + name), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonObject.class);
        }
    }

    /**
     * Returns the code even after it has been used, and null when the number never asked for one.
     */
    synchronized String lastCode(String mobile) {
        Otp otp = codes.get(mobile);
        return otp == null ? null : String.valueOf(otp.code);
    }

    /**
     * Reuses the user of a known mobile number, but always mints a new token.
     */
    synchronized String signIn(String mobile) {
        User user = usersByMobile.get(mobile);
        if (user == null) {
            user = new User(mobile);
            usersByMobile.put(mobile, user);
        }
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        return token;
    }

    synchronized void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    /** method is the path after /api/rauth/; requests typed RequestHeader send the header as the whole body. */
    synchronized Reply call(String method, JsonObject body) {
        // A RequestHeader that is present but not an object falls back to the body as header.
        JsonObject header = body.has("RequestHeader") && body.get("RequestHeader").isJsonObject()
                ? body.getAsJsonObject("RequestHeader") : body;
        // Checked first, so even code requests are refused, with ErrorCode 901 under HTTP 200.
        if (num(header, "AppVersion") < minVersion)
            return error(200, 901, "این نسخه از برنامه دیگر پشتیبانی نمی شود.");
        switch (method) {
            case "rauth/otp/RequestOTP":
                return requestOtp(str(header, "MobileNumber"));
            case "rauth/otp/VerifyOTP":
                return verifyOtp(str(header, "MobileNumber"), (int) num(body, "Otp"));
        }
        // A missing Token reads as null, which no stored token equals, so the request gets the 401
        // reply.
        User user = usersByToken.get(str(header, "Token"));
        if (user == null)
            return error(401, 401, "لطفا دوباره وارد شوید.");
        JsonObject reply = ok();
        switch (method) {
            case "divan/general/GetAppStartInfo":
                JsonArray showcase = new JsonArray();
                for (JsonElement p : products())
                    if (showcase.size() < SHOWCASE_SIZE)
                        showcase.add(showcaseProduct(p.getAsJsonObject()));
                reply.add("Products", showcase);
                reply.add("UserProfileModel", user.profile);
                // Counts basket lines, not items: 3 of one choice and 1 of another give 2.
                reply.addProperty("BasketCount", user.basket.size());
                break;
            case "rauth/user/GetUser":
                reply.add("User", user.profile);
                break;
            case "rauth/user/UpdateUserProfile":
                // UserProfileModel is null when absent, which updateProfile turns into an error
                // reply.
                return updateProfile(user, body.getAsJsonObject("UserProfileModel"));
            case "divan/shop/GetAllProducts":
                JsonArray all = new JsonArray();
                for (JsonElement p : products())
                    all.add(showcaseProduct(p.getAsJsonObject()));
                reply.add("Products", all);
                break;
            case "divan/shop/GetMetaProductInfo":
                // Code is read from the body, not from the header.
                return metaProductInfo(str(body, "Code"));
            case "divan/shop/AddToBasket":
                return addToBasket(user, str(body, "Code"), (int) num(body, "Count"));
            case "divan/shop/GetBasket":
                return basket(user);
            case "divan/shop/UpdateBasketItemCount":
                return updateBasketItem(user, str(body, "OrderCode"), (int) num(body, "Count"));
            case "divan/shop/GetShippingInfo":
                // Address is left out entirely until one is stored.
                if (user.address != null)
                    reply.add("Address", user.address);
                reply.add("Prices", shop.get("ShippingPrices"));
                break;
            case "divan/shop/AddShippingInfo":
                return addShippingInfo(user, body.getAsJsonObject("Address"));
            case "divan/shop/CompletingBasket":
                // Basket is checked before address. On success the order is printed and the basket
                // emptied, while the address stays stored.
                if (user.basket.isEmpty())
                    return error(200, 1, "سبد خرید خالی است.");
                if (user.address == null)
                    return error(200, 1, "نشانی ارسال ثبت نشده است.");
                System.out.println("[stand-in] order from " + user.mobile + ": " + gson.toJson(basketOf(user)));
                user.basket.clear();
                break;
            case "divan/podcast/getlist":
                reply.add("List", podcastList(user));
                break;
            case "divan/podcast/GetPodcastBulletin":
                reply.add("podcastGroupList", podcasts.get("Groups"));
                break;
            case "divan/podcast/Liking":
            case "divan/podcast/view":
                // A missing id reads as 0.
                int fileId = (int) num(body, "podcastFileId");
                if (podcastFile(fileId) == null)
                    return error(200, 1, "فایل یافت نشد.");
                // A view counts for any user, every time. Liking adds the caller only when
                // likeType is true; any other value or none removes them, and unliking a file
                // nobody liked changes nothing.
                if (method.endsWith("view"))
                    views.put(fileId, views.getOrDefault(fileId, 0) + 1);
                else if (body.has("likeType") && body.get("likeType").getAsBoolean())
                    likes.computeIfAbsent(fileId, k -> new HashSet<>()).add(user.mobile);
                else
                    likes.getOrDefault(fileId, new HashSet<>()).remove(user.mobile);
                break;
            default:
                return error(404, 404, "Unknown method " + method);
        }
        return reply(reply);
    }

    /**
     * The number must be 10 to 15 digits, nothing else.
     */
    private Reply requestOtp(String mobile) {
        if (mobile == null || !mobile.matches("\\d{10,15}"))
            return error(200, 1, "شماره تلفن صحیح نیست");
        Otp otp = codes.get(mobile);
        long now = System.currentTimeMillis();
        // Wait is in whole seconds, truncated: a request 30.9 s after the last gives 120 - 30 =
        // 90.
        if (otp != null && now - otp.time < RESEND_SECONDS * 1000L) {
            long wait = RESEND_SECONDS - (now - otp.time) / 1000;
            // The 429 body is a bare JSON string, not an Error object.
            return new Reply(429, gson.toJson("تعداد درخواست‌ها بیش از حد مجاز است. لطفا " + wait + " ثانیه دیگر دوباره سعی کنید."));
        }
        otp = new Otp();
        // Always four digits, 1000 to 9999.
        otp.code = 1000 + random.nextInt(9000);
        otp.time = now;
        // Replaces the earlier code, which also clears its used flag.
        codes.put(mobile, otp);
        System.out.println("[stand-in SMS] to " + mobile + ": activation code " + otp.code);
        return reply(ok());
    }

    /**
     * A wrong code returns ErrorCode 2 without using up the code, so it can be retried. A missing
     * or already used code returns 3, and a missing Otp field reads as 0.
     */
    private Reply verifyOtp(String mobile, int code) {
        Otp otp = mobile == null ? null : codes.get(mobile);
        if (otp == null || otp.used)
            return error(200, 3, "ابتدا درخواست کد فعالسازی دهید.");
        if (otp.code != code)
            return error(200, 2, "کد وارد شده صحیح نیست");
        otp.used = true;
        JsonObject reply = ok();
        reply.addProperty("Token", signIn(mobile));
        return reply(reply);
    }

    private Reply updateProfile(User user, JsonObject profile) {
        if (profile == null)
            return error(200, 1, "اطلاعات کاربر ارسال نشده است.");
        long day = num(profile, "Birth_d"), month = num(profile, "Birth_m");
        // Day 0 to 31 and month 0 to 12, with 0 allowed. Months after the sixth cannot have a
        // 31st: month 6 with day 31 passes, month 7 with day 31 fails. Missing fields read as 0
        // and pass.
        if (day < 0 || day > 31 || month < 0 || month > 12 || (month > 6 && day == 31))
            return error(200, 1, "تاریخ تولد صحیح نیست.");
        // Merges every sent key into the stored profile, adding new keys and overwriting old ones.
        for (Map.Entry<String, JsonElement> e : profile.entrySet())
            user.profile.add(e.getKey(), e.getValue());
        JsonObject reply = ok();
        reply.add("User", user.profile);
        return reply(reply);
    }

    /**
     * The properties list starts with the short and full descriptions, then the product's own
     * Properties. ProductProperties holds one entry whose PropertyValues are the choices that
     * AddToBasket takes codes from.
     */
    private Reply metaProductInfo(String code) {
        JsonObject product = product(code);
        if (product == null)
            return error(200, 1, "کالا یافت نشد.");
        JsonObject reply = ok();
        JsonObject meta = new JsonObject();
        meta.addProperty("MetaProductName", str(product, "Name"));
        reply.add("MetaProduct", meta);
        reply.add("Images", product.get("Images"));
        JsonArray properties = new JsonArray();
        properties.add(metaProperty("معرفی کوتاه", str(product, "ShortDescription")));
        properties.add(metaProperty("معرفی", str(product, "Description")));
        for (JsonElement p : product.getAsJsonArray("Properties"))
            properties.add(metaProperty(str(p.getAsJsonObject(), "PropertyName"), str(p.getAsJsonObject(), "PropertyValue")));
        reply.add("MetaProductProperties", properties);
        JsonObject property = new JsonObject();
        property.add("PropertyNameFa", product.get("PropertyNameFa"));
        property.add("PropertyNameEn", product.get("PropertyNameEn"));
        property.add("PropertyValues", product.get("Values"));
        JsonArray productProperties = new JsonArray();
        productProperties.add(property);
        reply.add("ProductProperties", productProperties);
        return reply(reply);
    }

    private Reply addToBasket(User user, String valueCode, int count) {
        Line line = new Line();
        // No break, so when two choices share a code the last one found wins. Case is ignored, and
        // a null code becomes "null", which matches nothing unless a code is that text.
        for (JsonElement p : products())
            for (JsonElement v : p.getAsJsonObject().getAsJsonArray("Values"))
                if (str(v.getAsJsonObject(), "Code").equalsIgnoreCase(String.valueOf(valueCode))) {
                    line.product = p.getAsJsonObject();
                    line.value = v.getAsJsonObject();
                }
        if (line.value == null)
            return error(200, 1, "لطفا یکی از گزینه‌های کالا را انتخاب کنید.");
        // The count is checked only after the choice is found.
        if (count < 1)
            return error(200, 1, "تعداد صحیح نیست.");
        // The same catalogue choice merges into its existing line: 45 already there plus 10 gives
        // 50.
        for (Line l : user.basket)
            if (l.value == line.value) {
                l.count = Math.min(MAX_COUNT, l.count + count);
                return reply(ok());
            }
        // A new line is clamped too: asking for 70 stores 50.
        line.count = Math.min(MAX_COUNT, count);
        user.basket.add(line);
        return reply(ok());
    }

    private Reply updateBasketItem(User user, String orderCode, int count) {
        for (Line l : user.basket)
            if (l.orderCode.equalsIgnoreCase(String.valueOf(orderCode))) {
                // Count is checked only once the line is found, so an unknown code gives the "not
                // in basket" error whatever the count.
                if (count < 0 || count > MAX_COUNT)
                    return error(200, 1, "تعداد صحیح نیست.");
                // 0 removes the line. The method returns right after, so the loop never steps on
                // past the removal.
                if (count == 0)
                    user.basket.remove(l);
                else
                    l.count = count;
                return basket(user);
            }
        return error(200, 1, "این کالا در سبد خرید نیست.");
    }

    private Reply basket(User user) {
        JsonObject reply = ok();
        reply.add("UserBasket", basketOf(user));
        return reply(reply);
    }

    private JsonObject basketOf(User user) {
        JsonArray items = new JsonArray();
        long total = 0;
        for (Line l : user.basket) {
            // DiscountPrice wins when present. Prices are digit strings: count 3 at "120000" gives
            // 360000, worked in long.
            long sum = l.count * Long.parseLong(str(l.value, l.value.has("DiscountPrice") ? "DiscountPrice" : "Price"));
            total += sum;
            JsonObject item = new JsonObject();
            item.addProperty("OrderCode", l.orderCode);
            item.add("MetaProductCode", l.product.get("Code"));
            item.add("Name", l.product.get("Name"));
            item.add("Image", l.product.get("Image"));
            item.addProperty("Count", l.count);
            item.addProperty("SumPrice", sum);
            item.add("PropertyNameFa", l.product.get("PropertyNameFa"));
            item.add("PropertyNameEn", l.product.get("PropertyNameEn"));
            item.add("PropertyValue", l.value);
            items.add(item);
        }
        JsonObject basket = new JsonObject();
        basket.add("UserBasketItems", items);
        basket.addProperty("BasketPrice", total);
        return basket;
    }

    private Reply addShippingInfo(User user, JsonObject address) {
        if (address == null || isEmpty(str(address, "Name")))
            return error(200, 1, "وارد کردن نام گیرنده الزامی میباشد");
        if (isEmpty(str(address, "Address")))
            return error(200, 1, "وارد کردن آدرس گیرنده الزامی میباشد");
        // Must be a ten-digit number starting with 9. The text "09123456789" parses to 9123456789
        // and passes, while non-numeric text reads as 0 and fails.
        long mobile = num(address, "MobileNumber");
        if (mobile < 9000000000L || mobile > 9999999999L)
            return error(200, 1, "شماره موبایل گیرنده صحیح نیست");
        // Stores a copy, so the request object is not kept.
        user.address = address.deepCopy();
        return reply(ok());
    }

    private JsonArray podcastList(User user) {
        JsonArray list = new JsonArray();
        for (JsonElement p : podcasts.getAsJsonArray("Podcasts")) {
            // A deep copy, so the per-user fields added below never change the loaded data.
            JsonObject podcast = p.getAsJsonObject().deepCopy();
            for (JsonElement f : podcast.getAsJsonArray("PodcastFiles")) {
                JsonObject file = f.getAsJsonObject();
                int id = file.get("id").getAsInt();
                Set<String> liked = likes.getOrDefault(id, new HashSet<>());
                file.addProperty("PodcastFileUrl", "http://files.example/podcasts/" + id + ".mp3");
                file.addProperty("PodcastFileViews", views.getOrDefault(id, 0));
                file.addProperty("PodcastFileLikes", liked.size());
                file.addProperty("IsLike", liked.contains(user.mobile));
            }
            list.add(podcast);
        }
        return list;
    }

    private JsonObject podcastFile(int id) {
        for (JsonElement p : podcasts.getAsJsonArray("Podcasts"))
            for (JsonElement f : p.getAsJsonObject().getAsJsonArray("PodcastFiles"))
                if (f.getAsJsonObject().get("id").getAsInt() == id)
                    return f.getAsJsonObject();
        // Null when no file has the id. The first match wins.
        return null;
    }

    private JsonArray products() {
        return shop.getAsJsonArray("Products");
    }

    private JsonObject product(String code) {
        for (JsonElement p : products())
            if (str(p.getAsJsonObject(), "Code").equalsIgnoreCase(String.valueOf(code)))
                return p.getAsJsonObject();
        return null;
    }

    /** The showcase card of a product shows its first choice's prices. */
    private static JsonObject showcaseProduct(JsonObject product) {
        // A product needs at least one choice: an empty Values array makes get(0) throw.
        JsonObject first = product.getAsJsonArray("Values").get(0).getAsJsonObject();
        JsonObject card = new JsonObject();
        for (String key : new String[]{"Code", "Name", "Image", "Banner"})
            card.add(key, product.get(key));
        card.add("Price", first.get("Price"));
        if (first.has("DiscountPrice"))
            card.add("DiscountPrice", first.get("DiscountPrice"));
        return card;
    }

    private static JsonObject metaProperty(String name, String value) {
        JsonObject property = new JsonObject();
        // Every property built here has Type 0.
        property.addProperty("Type", 0);
        property.addProperty("PropertyName", name);
        property.addProperty("PropertyValue", value);
        return property;
    }

    /**
     * Success envelope: ErrorCode 0 and an empty message. error starts from it too.
     */
    private static JsonObject ok() {
        JsonObject error = new JsonObject();
        error.addProperty("ErrorCode", 0);
        error.addProperty("ErrorMessage", "");
        JsonObject reply = new JsonObject();
        reply.add("Error", error);
        return reply;
    }

    private Reply error(int status, int code, String message) {
        JsonObject reply = ok();
        reply.getAsJsonObject("Error").addProperty("ErrorCode", code);
        reply.getAsJsonObject("Error").addProperty("ErrorMessage", message);
        return new Reply(status, gson.toJson(reply));
    }

    private Reply reply(JsonObject reply) {
        return new Reply(200, gson.toJson(reply));
    }

    /**
     * Null for a missing key or JSON null. A number comes back as its text.
     */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            // Numeric text converts too, so "12" gives 12, while "abc", an object or an array
            // gives 0.
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty.
        return s == null || s.trim().isEmpty();
    }
}
