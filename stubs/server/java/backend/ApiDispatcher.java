// Backend replacement for tests and local runs: the HTTP side of BackendServer. It routes the app's paths under
// /houseFixPlatform/ to the Store, checks the token, parses multipart/form-data, urlencoded and JSON bodies, wraps
// results in the {code, msg, data} envelope, and serves uploads and the agreement page by GET.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * MockWebServer hands each request to dispatch, which answers in one of two forms: a bare status
 * with a plain-text body for transport-level errors (wrong prefix, method or route, unexpected
 * exception), or an HTTP 200 JSON envelope whose own code field carries the outcome, including a
 * login failure (500) or a Store.Fail (its code).
 */
public class ApiDispatcher extends Dispatcher {
    /**
     * Every served path starts with this prefix; the rest is the route, so
     * "/houseFixPlatform/sms/sendSms" gives the route "sms/sendSms".
     */
    public static final String CONTEXT = "/houseFixPlatform/";
    /**
     * The envelope message for a guarded route whose token is missing or maps to no account in the
     * store.
     */
    public static final String EXPIRED = "登录失效，请重新登录";

    /** Paths answered without a token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("sms/sendSms", "api/apiHfSupplierAccount/loginByPhone",
            "api/apiHfSupplierAccount/userLogin", "file/uploadFile", "file/uploadImage"));

    /** Every POST path served (the app's 41); anything else is HTTP 404. */
    private static final Set<String> ROUTES = new HashSet<>(Arrays.asList(
            "sms/sendSms", "file/uploadFile", "file/uploadImage", "jeOrganization/getProvince", "jeOrganization/queryByCondition",
            "api/apiHfSupplierAccount/loginByPhone", "api/apiHfSupplierAccount/userLogin", "api/apiHfSupplierAccount/veriPhone",
            "api/apiHfSupplierAccount/updatePhone", "api/apiHfSupplierAccount/updateById", "api/apiHfSupplierAccount/qrcodeLogin",
            "api/apiHfSupplier/select", "api/apiHfSupplier/selectStatus", "api/apiHfSupplierBase/updateById",
            "api/apiHfSupplierBusiness/updateById", "api/apiHfSupplierServiceArea/updateById", "api/apiHfSupplierBank/updateById",
            "api/apiHfSupplierContact/updateById", "api/apiHfSupplierDepositRecord/findList", "api/apiHfSupplierDepositRecord/save",
            "api/apiHfCategory/tree", "api/apiHfDictionary/queryByCondition",
            "api/apiHfOrder/timeOutList", "api/apiHfOrder/queryByCondition", "api/apiHfOrder/update", "api/apiHfOrder/findList",
            "api/apiHfOrder/findIndex", "api/apiHfOrder/findIndexStatis", "api/apiHfOrder/findStatisIndex", "api/apiHfOrder/selectOne",
            "api/apiHfOrder/updateOrderById", "api/apiHfOrder/findOutTime", "api/apiHfOrderDocument/saveList",
            "api/apiHfOrderAcceptance/save", "api/apiHfNotice/queryByCondition", "api/apiHfNotice/selectOne",
            "api/apiHfOrderMessage/queryByCondition", "api/apiHfOrderMessage/selectOne", "api/apiHfOrderMessage/updateById",
            "api/apiHfOrderMessage/noRead", "api/apiHfOrderMessage/updateByAll"));

    /** Data a route answers (code 200) in place of the store's, set by tests through BackendServer.answer. */
    final Map<String, JsonElement> answers = new java.util.concurrent.ConcurrentHashMap<>();
    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * When true, each envelope is printed to stdout, cut to 300 characters.
     */
    private final boolean verbose;

    public ApiDispatcher(Store store, boolean verbose) {
        this.store = store;
        this.verbose = verbose;
    }

    /**
     * The order matters: GET is served before the route table is checked, so GET paths need
     * neither a ROUTES entry nor a token; the body is parsed before the token check because the
     * token may come from a form field; canned answers are applied only after authentication, so a
     * test answer on a guarded route still needs a valid token.
     */
    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // Everything from the first '?' or '#' is dropped, so "/houseFixPlatform/upload/a.png?x=1"
        // is matched as "/houseFixPlatform/upload/a.png".
        String path = request.getPath() == null ? "" : request.getPath().replaceAll("[?#].*", "");
        if (!path.startsWith(CONTEXT)) return status(404);
        String route = path.substring(CONTEXT.length());
        try {
            if ("GET".equals(request.getMethod())) return get(route);
            if (!"POST".equals(request.getMethod())) return status(405);
            if (!ROUTES.contains(route)) return status(404);
            Body body = new Body(request);
            JsonObject acct = null;
            if (!OPEN.contains(route)) {
                acct = store.accountOf(token(request, body));
                // MockResponse defaults to HTTP 200, so a rejected token still arrives as status
                // 200 with code 500 inside the envelope.
                if (acct == null) return envelope(route, 500, EXPIRED, null);
            }
            // A canned answer replaces only the data; the code and message stay 200 and the
            // success text.
            if (answers.containsKey(route)) return envelope(route, 200, "成功", answers.get(route));
            return envelope(route, 200, "成功", post(route, acct, body));
        } catch (Store.Fail e) {
            // A Store.Fail becomes an envelope with the Fail's own code and message, for example
            // the empty-upload failure thrown by upload.
            return envelope(route, e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Any other runtime exception, including the IllegalStateException thrown by post's
            // default branch, ends as a bare HTTP 500 with no envelope.
            return status(500);
        }
    }

    /**
     * Each route maps to one Store call: String results pass through json(), so a null string
     * leaves out the data field, while JsonElement results are used as they are; most routes read
     * the raw form map, the two login routes and sendSms read trimmed fields through Body.get, and
     * three update/save routes take the parsed JSON body instead.
     */
    private JsonElement post(String route, JsonObject a, Body b) {
        Map<String, String> f = b.form;
        switch (route) {
            case "sms/sendSms": store.sendSms(b.get("accountId")); return json("验证码发送成功");
            case "api/apiHfSupplierAccount/loginByPhone": return store.loginByPhone(b.get("accountId"), b.get("code"), b.get("deviceId"));
            case "api/apiHfSupplierAccount/userLogin": return store.userLogin(b.get("accountId"), b.get("password"), b.get("deviceId"));
            case "api/apiHfSupplierAccount/veriPhone": return json(store.veriPhone(a, f));
            case "api/apiHfSupplierAccount/updatePhone": return json(store.updatePhone(a, f));
            case "api/apiHfSupplierAccount/updateById": return json(store.updatePassword(a, f));
            case "api/apiHfSupplierAccount/qrcodeLogin": return json(store.qrcodeLogin(a, f));
            case "file/uploadFile":
            case "file/uploadImage": return json(upload(b, route.endsWith("uploadFile")));
            case "api/apiHfSupplier/select": return store.select(a, f);
            case "api/apiHfSupplier/selectStatus": return store.selectStatus(a);
            case "api/apiHfSupplierBase/updateById": return json(store.updateBase(a, f));
            case "api/apiHfSupplierBusiness/updateById": return json(store.updateBusiness(a, b.json));
            case "api/apiHfSupplierServiceArea/updateById": return json(store.updateAreas(a, b.json));
            case "api/apiHfSupplierBank/updateById": return json(store.updateBank(a, f));
            case "api/apiHfSupplierContact/updateById": return json(store.updateContact(a, f));
            case "api/apiHfSupplierDepositRecord/findList": return store.depositList(a, f);
            case "api/apiHfSupplierDepositRecord/save": return json(store.depositSave(a, f));
            case "api/apiHfCategory/tree": return store.categoryTree();
            case "jeOrganization/getProvince": return store.provinces(f);
            case "jeOrganization/queryByCondition": return store.organizations(f);
            case "api/apiHfDictionary/queryByCondition": return store.dictionary(f);
            case "api/apiHfOrder/timeOutList": return store.statusCounts(a);
            case "api/apiHfOrder/queryByCondition": return store.takeList(a, f);
            case "api/apiHfOrder/update": return json(store.take(a, f));
            case "api/apiHfOrder/findList": return store.orderList(a, f);
            case "api/apiHfOrder/findIndex": return store.income(a, f);
            case "api/apiHfOrder/findIndexStatis": return store.statistics(a);
            case "api/apiHfOrder/findStatisIndex": return store.progress(a);
            case "api/apiHfOrder/findOutTime": return store.outTime(a);
            case "api/apiHfOrder/selectOne": return store.orderDetail(a, f);
            case "api/apiHfOrder/updateOrderById": return json(store.updateOrder(a, f));
            case "api/apiHfOrderDocument/saveList": return json(store.saveDocuments(a, b.json));
            case "api/apiHfOrderAcceptance/save": return json(store.saveAcceptance(a, f));
            case "api/apiHfNotice/queryByCondition": return store.notices(f);
            case "api/apiHfNotice/selectOne": return store.notice(f);
            case "api/apiHfOrderMessage/queryByCondition": return store.messages(a, f);
            case "api/apiHfOrderMessage/selectOne": return store.message(a, f);
            case "api/apiHfOrderMessage/updateById": return json(store.markRead(a, f));
            // This result is not wrapped by json() but serialised directly by Gson, whatever type
            // store.unread returns.
            case "api/apiHfOrderMessage/noRead": return gson.toJsonTree(store.unread(a));
            case "api/apiHfOrderMessage/updateByAll": return json(store.markAllRead(a));
            // Reached only if ROUTES lists a route that has no case here.
            default: throw new IllegalStateException(route);
        }
    }

    /** file/uploadFile → one URL; file/uploadImage → the URLs of all file parts joined by ",". */
    private String upload(Body b, boolean single) {
        // Only file parts count; a multipart body with text fields alone still fails here.
        if (b.files.isEmpty()) throw new Store.Fail("请选择要上传的文件");
        List<String> urls = new ArrayList<>();
        // For uploadFile, parts after the first are ignored; for uploadImage, two file parts give
        // "url1,url2" in the order they appear in the body.
        for (Part p : single ? b.files.subList(0, 1) : b.files) urls.add(store.saveUpload(p.filename, p.type, p.bytes));
        return String.join(",", urls);
    }

    /**
     * Only the agreement page and stored uploads are served by GET; an unknown upload name falls
     * through to 404.
     */
    private MockResponse get(String route) {
        if (route.equals("template/jshfxzcpt.html")) {
            return new MockResponse().setHeader("Content-Type", "text/html;charset=UTF-8").setBody(AGREEMENT_PAGE);
        }
        if (route.startsWith("upload/")) {
            // The name is URL-decoded before lookup, so "a%20b.png" and "a+b.png" both look up "a
            // b.png".
            Store.Upload u = store.file(decode(route.substring("upload/".length())));
            if (u != null) return new MockResponse().setHeader("Content-Type", u.type).setBody(new Buffer().write(u.bytes));
        }
        return status(404);
    }

    /** The token from the "token" header, else "Authorization" (with or without "Bearer "), else a form field "token". */
    private static String token(RecordedRequest r, Body b) {
        // An empty "token" header counts as missing and falls through to Authorization.
        String t = r.getHeader("token");
        if (t == null || t.isEmpty()) t = r.getHeader("Authorization");
        // The prefix is removed whichever header supplied the value; "Authorization: Bearer abc "
        // ends as "abc" after the final trim.
        if (t != null && t.startsWith("Bearer ")) t = t.substring(7);
        // Form fields exist only for multipart and urlencoded bodies, so a JSON request must send
        // its token in a header.
        if (t == null || t.isEmpty()) t = b.form.get("token");
        return t == null ? null : t.trim();
    }

    /**
     * The HTTP status here is always 200; when data is null or JsonNull the "data" key is left out
     * entirely rather than written as null.
     */
    private MockResponse envelope(String route, int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null && !data.isJsonNull()) o.add("data", data);
        String text = gson.toJson(o);
        // The log line always says POST because only the POST path builds envelopes.
        if (verbose) System.out.println("[backend] POST " + route + " -> " + (text.length() > 300 ? text.substring(0, 300) + "…" : text));
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(text);
    }

    /**
     * Used for errors outside the envelope protocol; the body is just the text "HTTP 404", "HTTP
     * 405" or "HTTP 500".
     */
    private static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/plain;charset=UTF-8").setBody("HTTP " + code);
    }

    /**
     * A null result becomes JsonNull, which envelope then leaves out of the response.
     */
    private JsonElement json(String s) {
        return s == null ? JsonNull.INSTANCE : gson.toJsonTree(s);
    }

    private static String decode(String s) {
        try {
            // URLDecoder also turns '+' into a space, so "a+b%2Cc" decodes to "a b,c".
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- request bodies

    /** One file part of a multipart body. */
    static class Part {
        /**
         * type is the part's own Content-Type value, or "" when the part has no such header.
         */
        final String filename, type;
        final byte[] bytes;

        Part(String filename, String type, byte[] bytes) {
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A request body: text fields (multipart or urlencoded), file parts, or a JSON document. */
    static class Body {
        /**
         * Text fields from multipart or urlencoded bodies; a repeated name keeps the last value.
         */
        final Map<String, String> form = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        /**
         * Set only for a non-empty body that is neither multipart with a boundary nor urlencoded;
         * otherwise it stays null.
         */
        JsonElement json;

        Body(RecordedRequest r) {
            byte[] bytes = r.getBody().readByteArray();
            String type = r.getHeader("Content-Type") == null ? "" : r.getHeader("Content-Type");
            // The boundary may be quoted or bare and ends at a quote or ';'.
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            // A multipart type without a boundary parameter is not parsed as multipart but falls
            // through to the JSON attempt below.
            if (type.startsWith("multipart/") && m.find()) {
                parseMultipart(bytes, m.group(1));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : new String(bytes, StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    // Pairs without '=' or with an empty name are skipped, and only the first '='
                    // splits, so "a=1&b&=2&x=p=q" gives a="1" and x="p=q".
                    if (eq > 0) form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            } else if (bytes.length > 0) {
                try {
                    json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    // A bad JSON body becomes a Store.Fail, so dispatch answers with an envelope
                    // instead of a bare 500.
                    throw new Store.Fail("请求数据格式错误");
                }
            }
        }

        /**
         * Absent fields become "" and values are trimmed, so callers never get null.
         */
        String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v.trim();
        }

        /**
         * The body is walked part by part: each part starts after "--boundary" plus its CRLF, its
         * headers end at the first blank line, and its content ends just before the next
         * "\r\n--boundary", so the CRLF before the boundary is not part of the content; "--" right
         * after a delimiter marks the closing one and stops the loop.
         */
        private void parseMultipart(byte[] body, String boundary) {
            // ISO-8859-1 maps each boundary character to exactly one byte, so the byte search
            // matches the raw body.
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                // This skips the CRLF after the boundary line without checking that it is one.
                start += 2;
                int end = indexOf(body, next, start);
                if (end < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                // A part whose blank line lies beyond its end has malformed headers, and parsing
                // stops there, keeping the parts already read.
                if (headEnd < 0 || headEnd > end) break;
                // Part headers are decoded as UTF-8 so non-ASCII filenames keep their characters.
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, end);
                String name = headerParam(head, "name"), filename = headerParam(head, "filename");
                Matcher ct = Pattern.compile("(?im)^Content-Type:\\s*([^;\\r\\n]+)").matcher(head);
                // A part with filename="" still counts as a file part, because headerParam returns
                // "" rather than null for an empty quoted value.
                if (filename != null) files.add(new Part(filename, ct.find() ? ct.group(1).trim() : "", content));
                else if (name != null) form.put(name, new String(content, StandardCharsets.UTF_8));
                // end + 2 skips the CRLF and lands on the next delimiter, so the loop resumes at
                // the boundary. Example: for "--B\r\n<headers>\r\n\r\n1\r\n--B--" the part yields
                // "1", and at the next delimiter "--" follows, so the loop ends.
                pos = end + 2;
            }
        }

        private static String headerParam(String head, String key) {
            // The required ';' or whitespace before the key stops "name" from matching inside
            // "filename"; only quoted values match, so an unquoted name=a gives null and the part
            // is dropped.
            Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        /**
         * Plain byte-by-byte search from the position from (negative values count as 0); it gives
         * -1 when the pattern is longer than the rest of the data.
         */
        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    // ---------------------------------------------------------------- agreement page

    /** template/jshfxzcpt.html: one page with the three agreements, chosen by the hash (#/model, #/model1, #/model2). */
    private static final String AGREEMENT_PAGE = "<!DOCTYPE html>\n<html lang=\"zh-CN\">\n<head>\n<meta charset=\"UTF-8\">\n"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n<title>协议</title>\n"
            + "<style>body{font-family:sans-serif;padding:12px;line-height:1.6}section{display:none}section.on{display:block}</style>\n"
            + "</head>\n<body>\n"
            + "<section id=\"model\" data-title=\"保证金缴纳协议\"><h3>保证金缴纳协议</h3>"
            + "<p>补位单位按平台公布的金额缴纳保证金，并上传转账截图；平台审核通过后保证金生效。违约扣除与退回按平台规则执行。</p></section>\n"
            + "<section id=\"model1\" data-title=\"用户协议与隐私协议\"><h3>用户协议与隐私协议</h3>"
            + "<p>使用本应用即表示您同意遵守平台服务规则。我们仅为提供维修工单服务收集必要的账号、联系方式与图片资料，不会向第三方出售您的信息。</p></section>\n"
            + "<section id=\"model2\" data-title=\"补位单位入驻协议\"><h3>补位单位入驻协议</h3>"
            + "<p>补位单位应如实提交营业执照、业务范围、服务区域与对公账户信息，经平台审核通过后方可接单。</p></section>\n"
            + "<script>\nfunction show(){var id=(location.hash||'#/model1').replace('#/','');"
            + "var s=document.querySelectorAll('section');for(var i=0;i<s.length;i++){var on=s[i].id===id;"
            + "s[i].className=on?'on':'';if(on)document.title=s[i].getAttribute('data-title');}}\n"
            + "window.onhashchange=show;show();\n</script>\n</body>\n</html>\n";
}
