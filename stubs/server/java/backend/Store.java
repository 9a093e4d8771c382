// Backend replacement for tests and local runs: the in-memory store and business rules behind BackendServer,
// seeded from stubs/server/seed.json. Records are Gson JsonObjects whose keys are the app's bean field names.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    /** A business error: answered as HTTP 200 with this code and message. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public Fail(String msg) {
            this(400, msg);
        }

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An uploaded (or seeded) file served back by GET. */
    public static class Upload {
        public final String type;
        public final byte[] bytes;

        public Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern REL_TIME = Pattern.compile("@([+-]\\d+)([dhm])");
    private static final long CODE_TTL_MS = 10 * 60 * 1000L;
    private static final Map<Integer, String> LABELS = new LinkedHashMap<>();
    private static final Map<Integer, int[]> GROUPS = new HashMap<>();

    static {
        String[] l = {"11", "待分配", "21", "待抢单", "31", "待提交方案", "41", "待房修专员审核维修方案", "42", "房修专员审核维修方案不通过",
                "51", "待平台审核维修资料", "52", "平台审核维修资料不通过", "61", "施工中", "71", "待验收", "72", "验收不通过",
                "81", "待供应商提交结算申请", "91", "待平台审核结算申请", "92", "平台审核结算申请不通过", "101", "待结算", "111", "已结算",
                "201", "已取消"};
        for (int k = 0; k < l.length; k += 2) LABELS.put(Integer.parseInt(l[k]), l[k + 1]);
        GROUPS.put(31, new int[]{31, 42});
        GROUPS.put(41, new int[]{41, 51, 52});
        GROUPS.put(71, new int[]{61, 71, 72});
        GROUPS.put(81, new int[]{81, 91, 92, 101});
    }

    private final List<JsonObject> accounts, suppliers, categories, regions, projects, banks, templates, orders,
            documents = new ArrayList<>(), logs = new ArrayList<>(), acceptances = new ArrayList<>(), notices, messages, deposits;
    private final JsonObject orderDefaults;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), sentCodes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<String, JsonObject> qrcodes = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private final Random random = new Random();
    private int seq = 5000;
    private String base = "";

    public Store(String seedJson) {
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        mapStrings(seed, Store::relativeTime);
        accounts = list(seed, "accounts");
        suppliers = list(seed, "suppliers");
        categories = list(seed, "categories");
        regions = list(seed, "regions");
        projects = list(seed, "projects");
        banks = list(seed, "banks");
        templates = list(seed, "documentTemplates");
        orders = list(seed, "orders");
        notices = list(seed, "notices");
        messages = list(seed, "messages");
        deposits = list(seed, "depositRecords");
        orderDefaults = seed.has("orderDefaults") ? seed.getAsJsonObject("orderDefaults") : new JsonObject();
        for (JsonObject c : categories) {
            c.addProperty("parentId", "0");
            c.addProperty("level", 1);
            for (JsonObject ch : objs(c.getAsJsonArray("childrenList"))) {
                ch.addProperty("parentId", s(c, "categoryId"));
                ch.addProperty("level", 2);
            }
        }
        for (JsonObject p : projects) fillPlace(p);
        for (JsonObject a : accounts) {
            if (!a.has("mdString")) a.addProperty("mdString", "hf" + s(a, "accountId"));
            a.remove("_route");
        }
        for (JsonObject sup : suppliers) loadSupplier(sup);
        for (JsonObject o : orders) loadOrder(o);
        if (seed.has("files")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
                JsonObject f = e.getValue().getAsJsonObject();
                byte[] bytes = f.has("base64") ? Base64.getDecoder().decode(s(f, "base64")) : s(f, "text").getBytes(StandardCharsets.UTF_8);
                files.put(e.getKey(), new Upload(s(f, "type"), bytes));
            }
        }
    }

    /** Sets the server's base URL (".../houseFixPlatform/") and puts it in place of "{base}" in every stored string. */
    public synchronized void setBase(String base) {
        this.base = base;
        UnaryOperator<String> f = v -> v.replace("{base}", base);
        for (List<JsonObject> l : Arrays.asList(accounts, suppliers, templates, orders, documents, logs, acceptances, notices, messages, deposits))
            for (JsonObject o : l) mapStrings(o, f);
    }

    // ---------------------------------------------------------------- seed loading

    private void loadSupplier(JsonObject sup) {
        int id = i(sup, "supplierId");
        JsonObject base = sup.has("base") ? sup.getAsJsonObject("base") : new JsonObject();
        for (String k : new String[]{"businessLicence", "certifications", "actualProvinceId", "actualProvinceName", "actualCityId",
                "actualCityName", "actualAreaId", "actualAreaName", "actualAddress"})
            if (!base.has(k)) base.addProperty(k, "");
        base.addProperty("supplierId", id);
        sup.add("base", base);
        JsonObject contact = sup.has("contact") ? sup.getAsJsonObject("contact") : new JsonObject();
        for (String k : new String[]{"contactPerson", "contactEmail"}) if (!contact.has(k)) contact.addProperty(k, "");
        contact.addProperty("supplierId", id);
        sup.add("contact", contact);
        if (!sup.has("contactNumber")) sup.addProperty("contactNumber", "[]");
        if (!sup.has("checkRemark")) sup.addProperty("checkRemark", "");
        if (!sup.has("createTime")) sup.addProperty("createTime", fmt(LocalDateTime.now().minusDays(100)));
        if (!sup.has("updateTime")) sup.addProperty("updateTime", s(sup, "createTime"));
        JsonArray business = new JsonArray();
        if (sup.has("business")) for (JsonElement c : sup.getAsJsonArray("business")) business.add(businessRow(c.getAsString(), id));
        sup.add("business", business);
        JsonArray areas = new JsonArray();
        if (sup.has("areas")) for (JsonElement p : sup.getAsJsonArray("areas")) {
            JsonObject a = find(projects, "id", p.getAsString()).deepCopy();
            a.addProperty("supplierId", "" + id);
            areas.add(a);
        }
        sup.add("areas", areas);
        if (sup.has("bank") && sup.get("bank").isJsonObject()) sup.getAsJsonObject("bank").addProperty("supplierId", id);
        else sup.remove("bank");
    }

    private void loadOrder(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : orderDefaults.entrySet()) if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
        int id = i(o, "orderId"), sup = i(o, "supplierId");
        o.addProperty("supplierId", sup);
        for (String k : new String[]{"createTime", "ordersTime", "updateTime", "settlementTime", "expirationTime", "specifyCompletionTime",
                "houseBuilding", "houseUnit", "houseNumber", "orderDesc", "content", "fixDirectorUserName", "fixDirectorContactNumber",
                "cityAreaName", "areaName"})
            if (!o.has(k)) o.addProperty(k, "");
        if (s(o, "createTime").isEmpty()) o.addProperty("createTime", now());
        if (s(o, "updateTime").isEmpty()) o.addProperty("updateTime", s(o, "ordersTime").isEmpty() ? s(o, "createTime") : s(o, "ordersTime"));
        for (String k : new String[]{"estimateAmount", "rectificationProjectCost"}) if (!o.has(k)) o.addProperty(k, 0);
        if (!o.has("orderCode")) o.addProperty("orderCode", "HF" + s(o, "createTime").replaceAll("\\D", "").substring(0, 8) + id);
        JsonObject p = find(projects, "id", s(o, "projectId"));
        for (String k : new String[]{"provinceId", "provinceName", "cityId", "cityName", "areaId", "address"}) o.addProperty(k, s(p, k));
        o.addProperty("countyName", s(p, "areaName"));
        o.addProperty("projectOrganizationName", s(p, "organizationName"));
        JsonObject row = businessRow(s(o, "categoryId"), 0);
        o.addProperty("categoryNamePath", s(row, "firstLevelName") + "-" + s(row, "secondLevelName"));
        String supName = sup == 0 ? "" : s(find(suppliers, "supplierId", "" + sup), "supplierName");
        if (o.has("docs")) for (JsonElement st : o.getAsJsonArray("docs"))
            for (JsonObject t : templates)
                if (permission(t, "upload")) documents.add(document(id, i(t, "documentId"), s(t, "documentName"), st.getAsInt(), sup, supName,
                        "[\"{base}upload/seed-photo.png\"]", s(o, "updateTime")));
        if (o.has("acceptance")) acceptances.add(acceptance(id, "[\"{base}upload/seed-photo.png\",\"{base}upload/seed-photo.png\"]", s(o, "updateTime")));
        int status = i(o, "status");
        if (sup != 0 && status >= 31) {
            logs.add(log(id, 31, "抢单成功", "供应商已抢单，请在期限内提交维修方案", s(o, "ordersTime")));
            if (status != 31) logs.add(log(id, status, LABELS.get(status), o.has("remark") ? s(o, "remark") : LABELS.get(status), s(o, "updateTime")));
        }
        o.remove("docs");
        o.remove("acceptance");
        o.remove("remark");
    }

    private void fillPlace(JsonObject p) {
        JsonObject area = find(regions, "id", s(p, "areaId")), city = find(regions, "id", s(area, "pid")), prov = find(regions, "id", s(city, "pid"));
        p.addProperty("areaName", s(area, "name"));
        p.addProperty("cityId", s(city, "id"));
        p.addProperty("cityName", s(city, "name"));
        p.addProperty("provinceId", s(prov, "id"));
        p.addProperty("provinceName", s(prov, "name"));
        if (!p.has("address")) p.addProperty("address", "");
    }

    // ---------------------------------------------------------------- accounts and sessions

    public synchronized String sendSms(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        sentCodes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        // The code is only printed to standard output and returned (tests can also read it through
        // lastCode); this stub sends no SMS message.
        System.out.println("[backend] 短信验证码 " + phone + " : " + code);
        return code;
    }

    /** The last code "sent" to this phone (null if none), for tests. */
    public synchronized String lastCode(String phone) {
        return sentCodes.get(phone);
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty()) throw new Fail("请输入验证码");
        String expected = codes.get(phone);
        if (expected == null || !expected.equals(code)) throw new Fail("验证码错误");
        codes.remove(phone);
        if (System.currentTimeMillis() - codeTimes.get(phone) > CODE_TTL_MS) throw new Fail("验证码已过期，请重新获取");
    }

    public synchronized JsonObject loginByPhone(String phone, String code, String deviceId) {
        if (phone.isEmpty()) throw new Fail("请输入您的手机号");
        JsonObject a = find(accounts, "accountId", phone);
        if (a == null) throw new Fail("该手机号未注册，请联系管理员");
        checkCode(phone, code);
        return session(a, deviceId);
    }

    public synchronized JsonObject userLogin(String phone, String password, String deviceId) {
        if (phone.isEmpty()) throw new Fail("请输入您的手机号");
        if (password.isEmpty()) throw new Fail("请输入您的密码");
        JsonObject a = find(accounts, "accountId", phone);
        if (a == null || !s(a, "password").equals(password)) throw new Fail("账号或密码错误");
        return session(a, deviceId);
    }

    private JsonObject session(JsonObject a, String deviceId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        a.addProperty("deviceId", deviceId);
        JsonObject r = new JsonObject();
        r.addProperty("token", token);
        r.addProperty("accountId", s(a, "accountId"));
        r.addProperty("supplierId", i(a, "supplierId"));
        r.addProperty("mdString", s(a, "mdString"));
        return r;
    }

    /** Issues a token for an account as a login would (test hook). */
    public synchronized String tokenFor(String phone) {
        JsonObject a = find(accounts, "accountId", phone);
        if (a == null) throw new Fail("该手机号未注册，请联系管理员");
        return s(session(a, "test"), "token");
    }

    /** The account a token belongs to, or null. */
    public synchronized JsonObject accountOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized String veriPhone(JsonObject acct, Map<String, String> f) {
        String phone = v(f, "accountId");
        if (!phone.equals(s(acct, "accountId"))) throw new Fail("手机号与当前账号不一致");
        checkCode(phone, v(f, "code"));
        return "验证成功";
    }

    public synchronized String updatePhone(JsonObject acct, Map<String, String> f) {
        ownSupplierParam(acct, f);
        String phone = v(f, "accountId");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        if (phone.equals(s(acct, "accountId"))) throw new Fail("新手机号不能与原手机号相同");
        if (find(accounts, "accountId", phone) != null) throw new Fail("该手机号已被注册");
        checkCode(phone, v(f, "code"));
        acct.addProperty("accountId", phone);
        return "修改成功";
    }

    public synchronized String updatePassword(JsonObject acct, Map<String, String> f) {
        ownSupplierParam(acct, f);
        String p = v(f, "password");
        int kinds = (p.matches(".*\\d.*") ? 1 : 0) + (p.matches(".*[A-Za-z].*") ? 1 : 0) + (p.matches(".*[^A-Za-z0-9].*") ? 1 : 0);
        if (p.length() < 8 || p.length() > 16 || kinds < 2) throw new Fail("密码为8-16位，且至少包含数字、字母、符号中的两种");
        acct.addProperty("password", p);
        return "修改成功";
    }

    public synchronized String qrcodeLogin(JsonObject acct, Map<String, String> f) {
        String id = v(f, "qrcodeId");
        if (id.isEmpty()) throw new Fail("未扫描到有效参数");
        JsonObject done = qrcodes.get(id);
        if (done != null && done != acct) throw new Fail("二维码已失效，请刷新后重试");
        qrcodes.put(id, acct);
        return "登录成功";
    }

    /** The supplierId a QR code id was logged in for by qrcodeLogin, or null (test hook). */
    public synchronized Integer qrcodeSupplier(String qrcodeId) {
        JsonObject a = qrcodes.get(qrcodeId);
        return a == null ? null : i(a, "supplierId");
    }

    // ---------------------------------------------------------------- supplier profile

    private JsonObject supplierOf(JsonObject acct) {
        int id = i(acct, "supplierId");
        return id == 0 ? null : find(suppliers, "supplierId", "" + id);
    }

    private JsonObject mySupplier(JsonObject acct) {
        JsonObject sup = supplierOf(acct);
        if (sup == null) throw new Fail("供应商信息不存在，请等待后台审核");
        return sup;
    }

    /** Form supplierId, when sent, must be the caller's own. */
    private JsonObject ownSupplierParam(JsonObject acct, Map<String, String> f) {
        String id = v(f, "supplierId");
        if (!id.isEmpty() && !id.equals("" + i(acct, "supplierId"))) throw new Fail("无权操作其他供应商的信息");
        return supplierOf(acct);
    }

    private JsonObject supplierPo(JsonObject sup) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"supplierId", "supplierName", "settledStatus", "accountStatus", "depositAmount", "contactNumber",
                "checkRemark", "createTime", "updateTime"})
            if (sup.has(k)) p.add(k, sup.get(k).deepCopy());
        p.addProperty("depositAmountStr", money(d(sup, "depositAmount")));
        return p;
    }

    public synchronized JsonObject select(JsonObject acct, Map<String, String> f) {
        ownSupplierParam(acct, f);
        JsonObject sup = mySupplier(acct), r = new JsonObject();
        r.add("hfSupplierPo", supplierPo(sup));
        r.add("hfSupplierBasePo", sup.get("base").deepCopy());
        r.add("hfSupplierBusinessPoList", tree(objs(sup.getAsJsonArray("business"))));
        r.add("hfSupplierServiceAreaPoList", sup.get("areas").deepCopy());
        if (sup.has("bank")) r.add("hfSupplierBankPo", sup.get("bank").deepCopy());
        r.add("supplierContactPo", sup.get("contact").deepCopy());
        return r;
    }

    public synchronized JsonObject selectStatus(JsonObject acct) {
        JsonObject sup = mySupplier(acct), r = new JsonObject(), c = sup.getAsJsonObject("contact");
        for (String k : new String[]{"supplierId", "supplierName", "settledStatus", "accountStatus", "depositAmount", "contactNumber",
                "checkRemark", "createTime", "updateTime"})
            if (sup.has(k)) r.add(k, sup.get(k).deepCopy());
        r.addProperty("accountId", s(acct, "accountId"));
        r.addProperty("contactPerson", s(c, "contactPerson"));
        r.addProperty("contactEmail", s(c, "contactEmail"));
        List<JsonObject> mine = myOrders(acct);
        r.addProperty("totalOrderNumber", count(mine, o -> i(o, "status") != 201));
        r.addProperty("totalOrderAmount", sum(mine, o -> i(o, "status") == 111, "rectificationProjectCost"));
        r.addProperty("totalDelayNumber", count(mine, this::overdue));
        r.addProperty("totalCheckFailedNumber", count(mine, o -> in(i(o, "status"), 42, 52, 72, 92)));
        return r;
    }

    /** Regroups flat business rows into the category tree the app reads (api.md §2.4). */
    private static JsonArray tree(List<JsonObject> rows) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            JsonObject g = groups.get(s(r, "categoryParentId"));
            if (g == null) {
                g = new JsonObject();
                g.addProperty("categoryId", s(r, "categoryParentId"));
                g.addProperty("categoryName", s(r, "firstLevelName"));
                g.addProperty("parentId", "0");
                g.addProperty("level", 1);
                g.add("childrenList", new JsonArray());
                groups.put(s(r, "categoryParentId"), g);
            }
            JsonObject ch = new JsonObject();
            ch.addProperty("categoryId", s(r, "categoryId"));
            ch.addProperty("categoryName", s(r, "secondLevelName"));
            ch.addProperty("parentId", s(r, "categoryParentId"));
            ch.addProperty("level", i(r, "categoryLevel"));
            g.getAsJsonArray("childrenList").add(ch);
        }
        JsonArray a = new JsonArray();
        for (JsonObject g : groups.values()) a.add(g);
        return a;
    }

    /** A flat business-scope row for a second-level category, names taken from the category tree. */
    private JsonObject businessRow(String categoryId, int supplierId) {
        for (JsonObject c : categories)
            for (JsonObject ch : objs(c.getAsJsonArray("childrenList")))
                if (s(ch, "categoryId").equals(categoryId)) {
                    JsonObject r = new JsonObject();
                    r.addProperty("categoryParentId", s(c, "categoryId"));
                    r.addProperty("supplierId", supplierId);
                    r.addProperty("secondLevelName", s(ch, "categoryName"));
                    r.addProperty("categoryLevel", 2);
                    r.addProperty("firstLevelName", s(c, "categoryName"));
                    r.addProperty("categoryId", categoryId);
                    return r;
                }
        throw new Fail("业务范围不存在：" + categoryId);
    }

    public synchronized String updateBusiness(JsonObject acct, JsonElement body) {
        JsonObject sup = mySupplier(acct);
        List<JsonObject> items = bodyList(body, "请选择业务范围");
        JsonArray rows = new JsonArray();
        for (JsonObject it : items) {
            if (it.has("supplierId") && i(it, "supplierId") != i(sup, "supplierId")) throw new Fail("无权操作其他供应商的信息");
            rows.add(businessRow(s(it, "categoryId"), i(sup, "supplierId")));
        }
        sup.add("business", rows);
        touch(sup);
        return "保存成功";
    }

    public synchronized String updateAreas(JsonObject acct, JsonElement body) {
        JsonObject sup = mySupplier(acct);
        JsonArray areas = new JsonArray();
        for (JsonObject it : bodyList(body, "请添加服务区域")) {
            if (!v(it, "supplierId").isEmpty() && !v(it, "supplierId").equals("" + i(sup, "supplierId"))) throw new Fail("无权操作其他供应商的信息");
            for (String k : new String[]{"provinceId", "cityId", "areaId", "organizationName"})
                if (s(it, k).isEmpty()) throw new Fail("服务区域数据不完整：缺少" + k);
            JsonObject a = it.deepCopy();
            a.remove("check");
            a.addProperty("supplierId", "" + i(sup, "supplierId"));
            areas.add(a);
        }
        sup.add("areas", areas);
        touch(sup);
        return "保存成功";
    }

    public synchronized String updateBank(JsonObject acct, Map<String, String> f) {
        ownSupplierParam(acct, f);
        JsonObject sup = mySupplier(acct);
        String number = v(f, "bankCardNumber");
        if (number.isEmpty()) throw new Fail("请输入账号");
        if (number.length() < 8 || number.length() > 30) throw new Fail("银行账号输入错误，请检查");
        JsonObject bank = find(banks, "dictionaryId", v(f, "bankId"));
        if (bank == null) throw new Fail("请选择对公银行");
        if (urls(v(f, "openPermit")).isEmpty()) throw new Fail("请上传开户许可证");
        JsonObject b = new JsonObject();
        b.addProperty("supplierId", i(sup, "supplierId"));
        b.addProperty("bankCardNumber", number);
        b.addProperty("bankId", s(bank, "dictionaryId"));
        b.addProperty("bankName", v(f, "bankName").isEmpty() ? s(bank, "dictionaryValue") : v(f, "bankName"));
        b.addProperty("openPermit", v(f, "openPermit"));
        sup.add("bank", b);
        sup.addProperty("settledStatus", 4);
        touch(sup);
        return "提交成功";
    }

    /** apiHfSupplierBase/updateById: partial update, only the keys sent change. */
    public synchronized String updateBase(JsonObject acct, Map<String, String> f) {
        ownSupplierParam(acct, f);
        JsonObject sup = mySupplier(acct), b = sup.getAsJsonObject("base");
        if (f.containsKey("businessLicence") && urls(f.get("businessLicence")).isEmpty()) throw new Fail("请上传营业执照");
        if (f.containsKey("certifications")) urls(f.get("certifications"));
        for (String k : new String[]{"businessLicence", "certifications", "actualProvinceId", "actualProvinceName", "actualCityId",
                "actualCityName", "actualAreaId", "actualAreaName", "actualAddress"})
            if (f.containsKey(k)) b.addProperty(k, f.get(k));
        touch(sup);
        return "保存成功";
    }

    public synchronized String updateContact(JsonObject acct, Map<String, String> f) {
        ownSupplierParam(acct, f);
        JsonObject sup = mySupplier(acct);
        if (v(f, "contactPerson").isEmpty()) throw new Fail("请输入联系人姓名");
        JsonArray phones;
        try {
            phones = JsonParser.parseString(v(f, "contactNumber")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail("请输入联系人电话");
        }
        if (phones.size() == 0) throw new Fail("请输入联系人电话");
        for (JsonObject p : objs(phones)) if (s(p, "value").isEmpty()) throw new Fail("请输入联系人电话");
        if (v(f, "actualProvinceId").isEmpty() || v(f, "actualCityId").isEmpty()) throw new Fail("请选择联系地址");
        if (v(f, "actualAddress").isEmpty()) throw new Fail("请输入详细地址");
        if (v(f, "contactEmail").isEmpty()) throw new Fail("请输入电子邮箱");
        if (!v(f, "contactEmail").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw new Fail("请输入正确的电子邮箱");
        JsonObject c = sup.getAsJsonObject("contact"), b = sup.getAsJsonObject("base");
        c.addProperty("contactPerson", v(f, "contactPerson"));
        c.addProperty("contactEmail", v(f, "contactEmail"));
        sup.addProperty("contactNumber", v(f, "contactNumber"));
        for (String k : new String[]{"actualProvinceId", "actualProvinceName", "actualCityId", "actualCityName", "actualAreaId",
                "actualAreaName", "actualAddress"})
            b.addProperty(k, v(f, k));
        touch(sup);
        return "保存成功";
    }

    public synchronized JsonObject depositList(JsonObject acct, Map<String, String> f) {
        ownSupplierParam(acct, f);
        JsonObject sup = mySupplier(acct), r = new JsonObject();
        r.add("hfSupplierPo", supplierPo(sup));
        r.add("list", copies(sorted(filter(deposits, o -> i(o, "supplierId") == i(sup, "supplierId")), "updateTime")));
        return r;
    }

    public synchronized String depositSave(JsonObject acct, Map<String, String> f) {
        ownSupplierParam(acct, f);
        JsonObject sup = mySupplier(acct);
        if (!in(i(sup, "settledStatus"), 5, 23)) throw new Fail("当前状态无需缴纳保证金");
        if (urls(v(f, "payBill")).isEmpty()) throw new Fail("请上传截图");
        JsonObject r = new JsonObject();
        r.addProperty("id", ++seq);
        r.addProperty("supplierId", i(sup, "supplierId"));
        r.addProperty("supplierName", s(sup, "supplierName"));
        r.addProperty("recordType", 1);
        r.addProperty("changeAmount", money(d(sup, "depositAmount")));
        r.addProperty("depositAmount", d(sup, "depositAmount"));
        r.addProperty("payType", 1);
        r.addProperty("payBill", v(f, "payBill"));
        r.addProperty("createTime", now());
        r.addProperty("updateTime", now());
        deposits.add(0, r);
        sup.addProperty("settledStatus", 6);
        touch(sup);
        return "上传成功";
    }

    // ---------------------------------------------------------------- reference data

    public synchronized JsonArray categoryTree() {
        JsonArray a = new JsonArray();
        for (JsonObject c : categories) a.add(c.deepCopy());
        return a;
    }

    public synchronized JsonArray provinces(Map<String, String> f) {
        String pid = v(f, "pid").isEmpty() ? "0" : v(f, "pid");
        JsonArray a = new JsonArray();
        for (JsonObject r : filter(regions, o -> s(o, "pid").equals(pid))) {
            JsonObject p = new JsonObject();
            p.addProperty("id", s(r, "id"));
            p.addProperty("name", s(r, "name"));
            a.add(p);
        }
        return a;
    }

    public synchronized JsonObject organizations(Map<String, String> f) {
        List<String> provinces = Arrays.asList(v(f, "provinceId").split(","));
        String name = v(f, "organizationName");
        return page(filter(projects, p -> (v(f, "provinceId").isEmpty() || provinces.contains(s(p, "provinceId")))
                && (v(f, "cityId").isEmpty() || v(f, "cityId").equals(s(p, "cityId")))
                && (v(f, "areaId").isEmpty() || v(f, "areaId").equals(s(p, "areaId")))
                && s(p, "organizationName").contains(name)), f);
    }

    public synchronized JsonObject dictionary(Map<String, String> f) {
        String type = v(f, "typeCode").isEmpty() ? "1" : v(f, "typeCode");
        return page(type.equals("1") ? banks : new ArrayList<>(), f);
    }

    // ---------------------------------------------------------------- orders

    private List<JsonObject> myOrders(JsonObject acct) {
        int sup = i(acct, "supplierId");
        return sup == 0 ? new ArrayList<>() : filter(orders, o -> i(o, "supplierId") == sup);
    }

    private JsonObject myOrder(JsonObject acct, String orderId) {
        JsonObject o = find(orders, "orderId", orderId);
        if (o == null) throw new Fail("工单不存在");
        if (i(o, "supplierId") == 0 || i(o, "supplierId") != i(acct, "supplierId")) throw new Fail("无权操作该工单");
        return o;
    }

    /** Unassigned status-21 orders within the caller's business scope and service areas (each only if the supplier has any). */
    public synchronized JsonObject takeList(JsonObject acct, Map<String, String> f) {
        int status = v(f, "status").isEmpty() ? 21 : num(f, "status");
        JsonObject sup = supplierOf(acct);
        List<JsonObject> scope = sup == null ? new ArrayList<>() : objs(sup.getAsJsonArray("business"));
        List<JsonObject> areas = sup == null ? new ArrayList<>() : objs(sup.getAsJsonArray("areas"));
        return page(sorted(filter(orders, o -> i(o, "status") == status && i(o, "supplierId") == 0
                && (scope.isEmpty() || find(scope, "categoryId", s(o, "categoryId")) != null)
                && (areas.isEmpty() || find(areas, "organizationName", s(o, "projectOrganizationName")) != null)), "updateTime"), f);
    }

    public synchronized String take(JsonObject acct, Map<String, String> f) {
        JsonObject o = find(orders, "orderId", v(f, "orderId"));
        if (o == null) throw new Fail("工单不存在");
        JsonObject sup = mySupplier(acct);
        if (i(sup, "accountStatus") == 2) throw new Fail("账号已被冻结，无法抢单");
        if (i(sup, "settledStatus") != 7) throw new Fail("入驻认证通过后才能抢单");
        if (i(o, "status") != 21 || i(o, "supplierId") != 0) throw new Fail("该工单已被抢，请选择其他工单");
        LocalDateTime now = LocalDateTime.now();
        o.addProperty("supplierId", i(sup, "supplierId"));
        o.addProperty("status", 31);
        o.addProperty("ordersTime", fmt(now));
        o.addProperty("updateTime", fmt(now));
        o.addProperty("expirationTime", fmt(now.plusDays(3)));
        logs.add(0, log(i(o, "orderId"), 31, "抢单成功", s(sup, "supplierName") + "已抢单，请在期限内提交维修方案", fmt(now)));
        return "抢单成功";
    }

    public synchronized JsonObject orderList(JsonObject acct, Map<String, String> f) {
        String st = v(f, "status"), name = v(f, "projectOrganizationName");
        int[] group = st.isEmpty() ? null : GROUPS.containsKey(num(f, "status")) ? GROUPS.get(num(f, "status")) : new int[]{num(f, "status")};
        LocalDateTime from = time(v(f, "createTimeStart")), to = time(v(f, "createTimeEnd"));
        return page(sorted(filter(myOrders(acct), o -> (group == null || in(i(o, "status"), group))
                && s(o, "projectOrganizationName").contains(name) && within(takenTime(o), from, to)), "updateTime"), f);
    }

    /** Income list: orderStatus 31 = orders taken in the period, 111 = orders settled in it; typeMouth 1 = this month. */
    public synchronized JsonObject income(JsonObject acct, Map<String, String> f) {
        int st = v(f, "orderStatus").isEmpty() ? 31 : num(f, "orderStatus");
        LocalDateTime from = time(v(f, "createTimeStart")), to = time(v(f, "createTimeEnd"));
        if (!"2".equals(v(f, "typeMouth"))) {
            from = LocalDateTime.now().withDayOfMonth(1).toLocalDate().atStartOfDay();
            to = from.plusMonths(1).minusSeconds(1);
        }
        LocalDateTime a = from, b = to;
        List<JsonObject> rows = sorted(filter(myOrders(acct), o -> st == 111
                ? i(o, "status") == 111 && within(s(o, "settlementTime"), a, b)
                : i(o, "status") >= 31 && i(o, "status") != 201 && within(takenTime(o), a, b)), st == 111 ? "settlementTime" : "ordersTime");
        double reduce = 0;
        for (JsonObject o : rows) reduce += shownAmount(o);
        JsonObject r = new JsonObject();
        r.addProperty("reduce", Math.round(reduce * 100) / 100.0);
        r.add("HfOrderPoList", copies(rows));
        return r;
    }

    private static double shownAmount(JsonObject o) {
        int st = i(o, "status");
        if (st == 111 || st == 101) return d(o, "rectificationProjectCost");
        return st >= 51 && st != 201 ? d(o, "estimateAmount") : 0;
    }

    public synchronized JsonObject statistics(JsonObject acct) {
        List<JsonObject> mine = myOrders(acct);
        LocalDateTime month = LocalDateTime.now().withDayOfMonth(1).toLocalDate().atStartOfDay();
        JsonObject r = new JsonObject();
        r.add("this_month", stat(mine, month, month.plusMonths(1).minusSeconds(1)));
        r.add("last_month", stat(mine, month.minusMonths(1), month.minusSeconds(1)));
        r.add("total", stat(mine, null, null));
        return r;
    }

    /** num = orders taken in the period, amount = cost of orders settled in it. */
    private JsonObject stat(List<JsonObject> mine, LocalDateTime from, LocalDateTime to) {
        int n = count(mine, o -> i(o, "status") >= 31 && i(o, "status") != 201 && within(takenTime(o), from, to));
        double amount = sum(mine, o -> i(o, "status") == 111 && within(s(o, "settlementTime"), from, to), "rectificationProjectCost");
        JsonObject r = new JsonObject();
        r.addProperty("num", n);
        r.addProperty("amount", amount);
        r.addProperty("amountDouble", amount);
        return r;
    }

    /** Shares of the caller's live orders (not cancelled): under construction, under review, overdue. */
    public synchronized JsonObject progress(JsonObject acct) {
        List<JsonObject> live = filter(myOrders(acct), o -> i(o, "status") != 201);
        JsonObject r = new JsonObject();
        r.add("under_construction", ratio(live, o -> in(i(o, "status"), 61, 71, 72)));
        r.add("under_review", ratio(live, o -> in(i(o, "status"), 41, 51, 52)));
        r.add("delay_order", ratio(live, this::overdue));
        return r;
    }

    private static JsonObject ratio(List<JsonObject> all, Predicate<JsonObject> p) {
        JsonObject r = new JsonObject();
        r.addProperty("num", count(all, p));
        r.addProperty("ratio", String.format(Locale.US, "%.4f", all.isEmpty() ? 0.0 : count(all, p) / (double) all.size()));
        return r;
    }

    public synchronized JsonObject outTime(JsonObject acct) {
        List<JsonObject> mine = myOrders(acct);
        JsonObject r = new JsonObject();
        r.addProperty("survey", count(mine, o -> in(i(o, "status"), 31, 42) && overdue(o)));
        r.addProperty("acceptance", count(mine, o -> in(i(o, "status"), 61, 71, 72) && overdue(o)));
        return r;
    }

    private boolean overdue(JsonObject o) {
        int st = i(o, "status");
        String due = in(st, 31, 42) ? s(o, "expirationTime") : in(st, 61, 71, 72) ? s(o, "specifyCompletionTime") : "";
        LocalDateTime t = time(due);
        return t != null && t.isBefore(LocalDateTime.now());
    }

    /** Count of the caller's orders per status, one entry per status from 31 on. */
    public synchronized JsonArray statusCounts(JsonObject acct) {
        List<JsonObject> mine = myOrders(acct);
        JsonArray a = new JsonArray();
        for (int st : LABELS.keySet()) {
            if (st < 31) continue;
            JsonObject r = new JsonObject();
            r.addProperty("status", st);
            r.addProperty("countNum", count(mine, o -> i(o, "status") == st));
            a.add(r);
        }
        return a;
    }

    public synchronized JsonObject orderDetail(JsonObject acct, Map<String, String> f) {
        JsonObject o = find(orders, "orderId", v(f, "id"));
        if (o == null) throw new Fail("工单不存在");
        if (i(o, "supplierId") != 0 && i(o, "supplierId") != i(acct, "supplierId")) throw new Fail("无权查看该工单");
        int id = i(o, "orderId");
        JsonObject r = new JsonObject();
        r.add("hfOrderPo", o.deepCopy());
        r.add("documentList", copies(templates));
        r.add("orderDocumentPoList", copies(sorted(filter(documents, x -> i(x, "orderId") == id), "updateTime")));
        r.add("orderAcceptanceList", copies(sorted(filter(acceptances, x -> i(x, "orderId") == id), "updateTime")));
        r.add("orderLogList", copies(sorted(filter(logs, x -> i(x, "orderId") == id), "updateTime")));
        return r;
    }

    /** apiHfOrderDocument/saveList: plan (41) or settlement (91) records; a new record replaces the old one of the same document. */
    public synchronized String saveDocuments(JsonObject acct, JsonElement body) {
        JsonObject sup = mySupplier(acct);
        List<JsonObject> items = bodyList(body, "请上传资料");
        for (JsonObject it : items) {
            JsonObject o = myOrder(acct, s(it, "orderId"));
            int st = i(it, "orderStatus");
            if (!(st == 41 && in(i(o, "status"), 31, 42)) && !(st == 91 && in(i(o, "status"), 81, 92)))
                throw new Fail("当前工单状态不能提交资料");
            if (find(templates, "documentId", s(it, "documentId")) == null) throw new Fail("资料类型不存在");
            if (!s(it, "documentUrl").isEmpty()) urls(s(it, "documentUrl"));
        }
        List<JsonObject> saved = new ArrayList<>();
        for (JsonObject it : items) {
            int orderId = i(it, "orderId"), docId = i(it, "documentId"), st = i(it, "orderStatus");
            int type = s(it, "operatorUserType").isEmpty() ? 1 : i(it, "operatorUserType");
            documents.removeIf(x -> i(x, "orderId") == orderId && i(x, "documentId") == docId && i(x, "orderStatus") == st
                    && i(x, "operatorUserType") == type);
            JsonObject rec = document(orderId, docId, s(it, "documentName"), st, i(sup, "supplierId"), s(sup, "supplierName"), s(it, "documentUrl"), now());
            rec.addProperty("operatorUserType", type);
            saved.add(rec);
        }
        documents.addAll(0, saved);
        return "保存成功";
    }

    /** apiHfOrder/updateOrderById (type 1, supplier side): 31/42 → 41, 61/72 → 71, 81/92 → 91. */
    public synchronized String updateOrder(JsonObject acct, Map<String, String> f) {
        if (!v(f, "type").isEmpty() && !"1".equals(v(f, "type"))) throw new Fail("无权执行该操作");
        JsonObject o = myOrder(acct, v(f, "orderId"));
        int to = num(f, "status"), from = i(o, "status"), id = i(o, "orderId");
        String logName, content;
        if (to == 41 && in(from, 31, 42)) {
            requireDocuments(id, 41);
            logName = "提交维修方案";
            content = "供应商已提交维修方案，等待房修专员审核";
        } else if (to == 71 && in(from, 61, 72)) {
            if (count(acceptances, x -> i(x, "orderId") == id) == 0) throw new Fail("请上传申请验收图片");
            logName = "提交验收申请";
            content = "供应商已提交验收申请，等待验收";
        } else if (to == 91 && in(from, 81, 92)) {
            requireDocuments(id, 91);
            logName = "提交结算申请";
            content = "供应商已提交结算申请，等待平台审核";
        } else {
            throw new Fail("当前工单状态不允许此操作");
        }
        o.addProperty("status", to);
        o.addProperty("updateTime", now());
        logs.add(0, log(id, to, logName, content, now()));
        return "提交成功";
    }

    /** Every template the supplier may upload needs a record with at least one file for this stage. */
    private void requireDocuments(int orderId, int stage) {
        for (JsonObject t : templates) {
            if (!permission(t, "upload")) continue;
            JsonObject rec = null;
            for (JsonObject x : documents)
                if (i(x, "orderId") == orderId && i(x, "orderStatus") == stage && i(x, "documentId") == i(t, "documentId")) {
                    rec = x;
                    break;
                }
            if (rec == null || urls(s(rec, "documentUrl")).isEmpty()) throw new Fail("请上传" + s(t, "documentName"));
        }
    }

    public synchronized String saveAcceptance(JsonObject acct, Map<String, String> f) {
        JsonObject o = myOrder(acct, v(f, "orderId"));
        if (!in(i(o, "status"), 61, 72)) throw new Fail("当前工单状态不能申请验收");
        if (urls(v(f, "acceptanceInfo")).isEmpty()) throw new Fail("请上传申请验收图片");
        acceptances.add(0, acceptance(i(o, "orderId"), v(f, "acceptanceInfo"), now()));
        return "保存成功";
    }

    /** Back-office move of an order (test hook): logs it and messages the supplier. */
    public synchronized void setOrderStatus(int orderId, int status, String remark) {
        JsonObject o = find(orders, "orderId", "" + orderId);
        if (o == null) throw new Fail("工单不存在");
        if (!LABELS.containsKey(status)) throw new Fail("工单状态不存在");
        LocalDateTime now = LocalDateTime.now();
        o.addProperty("status", status);
        o.addProperty("updateTime", fmt(now));
        if (status <= 21) o.addProperty("supplierId", 0);
        if (status == 42) o.addProperty("expirationTime", fmt(now.plusDays(3)));
        if (status == 61 && s(o, "specifyCompletionTime").isEmpty()) o.addProperty("specifyCompletionTime", fmt(now.plusDays(7)));
        if (status == 111) o.addProperty("settlementTime", fmt(now));
        String text = remark == null || remark.isEmpty() ? LABELS.get(status) : remark;
        logs.add(0, log(orderId, status, LABELS.get(status), text, fmt(now)));
        if (i(o, "supplierId") != 0) {
            JsonObject m = new JsonObject();
            m.addProperty("id", ++seq);
            m.addProperty("supplierId", i(o, "supplierId"));
            m.addProperty("messageType", 1);
            m.addProperty("orderStatus", status);
            m.addProperty("orderId", orderId);
            m.addProperty("isRead", 0);
            m.addProperty("updateTime", fmt(now));
            m.addProperty("messageContent", "工单" + s(o, "orderCode") + "：" + LABELS.get(status) + (text.equals(LABELS.get(status)) ? "" : "，" + text));
            messages.add(0, m);
        }
    }

    /** Back-office change of a supplier's settled status (test hook). */
    public synchronized void setSettledStatus(int supplierId, int status) {
        JsonObject sup = find(suppliers, "supplierId", "" + supplierId);
        if (sup == null) throw new Fail("供应商信息不存在");
        sup.addProperty("settledStatus", status);
        touch(sup);
    }

    // ---------------------------------------------------------------- notices and messages

    public synchronized JsonObject notices(Map<String, String> f) {
        return page(sorted(notices, "updateTime"), f);
    }

    public synchronized JsonObject notice(Map<String, String> f) {
        JsonObject n = find(notices, "noticeId", v(f, "id"));
        if (n == null) throw new Fail("公告不存在");
        return n.deepCopy();
    }

    private List<JsonObject> myMessages(JsonObject acct) {
        int sup = i(acct, "supplierId");
        return filter(messages, m -> sup != 0 && i(m, "supplierId") == sup);
    }

    public synchronized JsonObject messages(JsonObject acct, Map<String, String> f) {
        return page(sorted(filter(myMessages(acct), m -> (v(f, "isRead").isEmpty() || v(f, "isRead").equals(s(m, "isRead")))
                && (v(f, "messageType").isEmpty() || v(f, "messageType").equals(s(m, "messageType")))), "updateTime"), f);
    }

    /** Message detail; opening a message marks it read. */
    public synchronized JsonObject message(JsonObject acct, Map<String, String> f) {
        JsonObject m = find(myMessages(acct), "id", v(f, "id"));
        if (m == null) throw new Fail("消息不存在");
        m.addProperty("isRead", 1);
        return m.deepCopy();
    }

    public synchronized String markRead(JsonObject acct, Map<String, String> f) {
        List<String> ids = Arrays.asList(v(f, "ids").split(","));
        for (JsonObject m : myMessages(acct)) if (ids.contains(s(m, "id"))) m.addProperty("isRead", 1);
        return "操作成功";
    }

    public synchronized String markAllRead(JsonObject acct) {
        for (JsonObject m : myMessages(acct)) m.addProperty("isRead", 1);
        return "操作成功";
    }

    public synchronized int unread(JsonObject acct) {
        return count(myMessages(acct), m -> i(m, "isRead") == 0);
    }

    // ---------------------------------------------------------------- files

    /** Keeps an uploaded file and returns the URL it is served at. */
    public synchronized String saveUpload(String filename, String type, byte[] bytes) {
        String clean = filename == null ? "" : filename.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (++seq) + "_" + (clean.isEmpty() ? "file.png" : clean);
        // Uploads are kept only in this in-memory map and served back from it, so they last only
        // as long as this Store instance.
        files.put(name, new Upload(type == null || type.isEmpty() ? "application/octet-stream" : type, bytes));
        return base + "upload/" + name;
    }

    /** A stored file by name (the part after ".../upload/"), or null. */
    public synchronized Upload file(String name) {
        return files.get(name);
    }

    // ---------------------------------------------------------------- read access for tests

    public synchronized JsonObject order(int orderId) {
        JsonObject o = find(orders, "orderId", "" + orderId);
        return o == null ? null : o.deepCopy();
    }

    public synchronized JsonObject supplier(int supplierId) {
        JsonObject s = find(suppliers, "supplierId", "" + supplierId);
        return s == null ? null : s.deepCopy();
    }

    public synchronized JsonObject account(String phone) {
        JsonObject a = find(accounts, "accountId", phone);
        return a == null ? null : a.deepCopy();
    }

    public synchronized JsonArray orderDocuments(int orderId) {
        return copies(filter(documents, x -> i(x, "orderId") == orderId));
    }

    public synchronized JsonArray orderAcceptances(int orderId) {
        return copies(filter(acceptances, x -> i(x, "orderId") == orderId));
    }

    public synchronized JsonArray depositRecords(int supplierId) {
        return copies(filter(deposits, x -> i(x, "supplierId") == supplierId));
    }

    public synchronized int unreadCount(int supplierId) {
        return count(messages, m -> i(m, "supplierId") == supplierId && i(m, "isRead") == 0);
    }

    // ---------------------------------------------------------------- record builders

    private JsonObject document(int orderId, int documentId, String name, int orderStatus, int supplierId, String supplierName, String urls, String time) {
        JsonObject r = new JsonObject();
        r.addProperty("id", ++seq);
        r.addProperty("orderId", orderId);
        r.addProperty("documentId", documentId);
        r.addProperty("documentName", name);
        r.addProperty("orderStatus", orderStatus);
        r.addProperty("operatorUserType", 1);
        r.addProperty("operatorUserId", "" + supplierId);
        r.addProperty("operatorUserName", supplierName);
        r.addProperty("documentUrl", urls);
        r.addProperty("createTime", time);
        r.addProperty("updateTime", time);
        return r;
    }

    private JsonObject acceptance(int orderId, String info, String time) {
        JsonObject r = new JsonObject();
        r.addProperty("id", ++seq);
        r.addProperty("orderId", orderId);
        r.addProperty("acceptanceInfo", info);
        r.addProperty("createTime", time);
        r.addProperty("updateTime", time);
        return r;
    }

    private JsonObject log(int orderId, int status, String name, String content, String time) {
        JsonObject r = new JsonObject();
        r.addProperty("id", ++seq);
        r.addProperty("orderId", orderId);
        r.addProperty("orderStatus", status);
        r.addProperty("logName", name);
        r.addProperty("logContent", content);
        r.addProperty("updateTime", time);
        return r;
    }

    // ---------------------------------------------------------------- helpers

    /** PageBean {list, pages, total, pageNumber, pageSize}; without paging fields everything comes in one page. */
    private static JsonObject page(List<JsonObject> rows, Map<String, String> f) {
        int total = rows.size();
        int number = Math.max(1, v(f, "pageNumber").isEmpty() ? 1 : num(f, "pageNumber"));
        int size = v(f, "pageSize").isEmpty() ? Math.max(total, 1) : Math.max(1, num(f, "pageSize"));
        JsonObject p = new JsonObject();
        int from = Math.min(total, (number - 1) * size);
        p.add("list", copies(rows.subList(from, Math.min(total, from + size))));
        p.addProperty("pages", (total + size - 1) / size);
        p.addProperty("total", total);
        p.addProperty("pageNumber", number);
        p.addProperty("pageSize", size);
        return p;
    }

    private static List<JsonObject> bodyList(JsonElement body, String emptyMsg) {
        if (body == null || !body.isJsonArray()) throw new Fail("请求数据格式错误");
        List<JsonObject> items = objs(body.getAsJsonArray());
        if (items.isEmpty()) throw new Fail(emptyMsg);
        return items;
    }

    /** A JSON-array-of-URLs field as a list (Fail if it is not one). */
    private static List<String> urls(String json) {
        List<String> l = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) return l;
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) if (!e.getAsString().isEmpty()) l.add(e.getAsString());
        } catch (RuntimeException e) {
            throw new Fail("图片数据格式错误");
        }
        return l;
    }

    private static boolean permission(JsonObject template, String key) {
        JsonArray a = JsonParser.parseString(s(template, "supplierPermission")).getAsJsonArray();
        return a.size() > 0 && a.get(0).getAsJsonObject().get(key).getAsBoolean();
    }

    private static String takenTime(JsonObject o) {
        return s(o, "ordersTime").isEmpty() ? s(o, "createTime") : s(o, "ordersTime");
    }

    private static boolean within(String t, LocalDateTime from, LocalDateTime to) {
        if (from == null && to == null) return true;
        LocalDateTime x = time(t);
        return x != null && (from == null || !x.isBefore(from)) && (to == null || !x.isAfter(to));
    }

    private static void touch(JsonObject o) {
        o.addProperty("updateTime", now());
    }

    private static boolean in(int v, int... set) {
        for (int x : set) if (x == v) return true;
        return false;
    }

    private static int count(List<JsonObject> l, Predicate<JsonObject> p) {
        int n = 0;
        for (JsonObject o : l) if (p.test(o)) n++;
        return n;
    }

    private static double sum(List<JsonObject> l, Predicate<JsonObject> p, String key) {
        double t = 0;
        for (JsonObject o : l) if (p.test(o)) t += d(o, key);
        return Math.round(t * 100) / 100.0;
    }

    private static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) if (p.test(o)) r.add(o);
        return r;
    }

    /** Newest first by a time key (stable: equal times keep list order, where new records are put first). */
    private static List<JsonObject> sorted(List<JsonObject> l, String key) {
        List<JsonObject> r = new ArrayList<>(l);
        r.sort(Comparator.comparing((JsonObject o) -> s(o, key)).reversed());
        return r;
    }

    private static JsonArray copies(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o.deepCopy());
        return a;
    }

    private static JsonObject find(List<JsonObject> l, String key, String value) {
        for (JsonObject o : l) if (s(o, key).equals(value)) return o;
        return null;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        return seed.has(key) ? objs(seed.getAsJsonArray(key)) : new ArrayList<>();
    }

    private static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    /** A field as text ("" when absent or null; numbers without a trailing ".0"). */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonPrimitive()) return e.toString();
        if (e.getAsJsonPrimitive().isNumber()) {
            double x = e.getAsDouble();
            return x == Math.rint(x) ? String.valueOf((long) x) : String.valueOf(x);
        }
        return e.getAsString();
    }

    static int i(JsonObject o, String key) {
        return (int) d(o, key);
    }

    static double d(JsonObject o, String key) {
        try {
            String v = s(o, key);
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String v(Map<String, String> f, String key) {
        String x = f.get(key);
        return x == null ? "" : x.trim();
    }

    private static String v(JsonObject o, String key) {
        return s(o, key);
    }

    private static int num(Map<String, String> f, String key) {
        try {
            return Integer.parseInt(v(f, key));
        } catch (NumberFormatException e) {
            throw new Fail("参数错误：" + key);
        }
    }

    private static String money(double x) {
        return String.format(Locale.US, "%.2f", x);
    }

    static String now() {
        return fmt(LocalDateTime.now());
    }

    static String fmt(LocalDateTime t) {
        return t.withNano(0).format(FMT);
    }

    private static LocalDateTime time(String t) {
        try {
            return t == null || t.isEmpty() ? null : LocalDateTime.parse(t.trim(), FMT);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** "@-3d", "@+2h", "@-30m" → a time relative to now; other strings unchanged. */
    private static String relativeTime(String v) {
        Matcher m = REL_TIME.matcher(v);
        if (!m.matches()) return v;
        long n = Long.parseLong(m.group(1));
        LocalDateTime t = LocalDateTime.now();
        t = m.group(2).equals("d") ? t.plusDays(n) : m.group(2).equals("h") ? t.plusHours(n) : t.plusMinutes(n);
        return fmt(t);
    }

    private static void mapStrings(JsonElement e, UnaryOperator<String> f) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement x = en.getValue();
                if (x.isJsonPrimitive() && x.getAsJsonPrimitive().isString()) en.setValue(new JsonPrimitive(f.apply(x.getAsString())));
                else mapStrings(x, f);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) {
                JsonElement x = a.get(k);
                if (x.isJsonPrimitive() && x.getAsJsonPrimitive().isString()) a.set(k, new JsonPrimitive(f.apply(x.getAsString())));
                else mapStrings(x, f);
            }
        }
    }
}
