// Backend replacement for tests and local runs: the app's server (which can't be had), answering its paths under
// http://127.0.0.1:<port>/houseFixPlatform/ from an in-memory store seeded from stubs/server/seed.json.
// Run on its own:  java -cp <classes>:<okhttp, okio, mockwebserver, junit, gson jars> backend.BackendServer <port> [seed.json]
package backend;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockWebServer;

public class BackendServer {
    /** Default seed location, relative to the project root (the working directory of tests and runs). */
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final Store store;
    private final MockWebServer server = new MockWebServer();
    private final ApiDispatcher dispatcher;
    private final boolean verbose;
    private String baseUrl;

    public BackendServer() {
        this(new File(System.getProperty("houserepair.seed", DEFAULT_SEED)));
    }

    public BackendServer(File seed) {
        this(seed, Boolean.getBoolean("backend.verbose"));
    }

    public BackendServer(File seed, boolean verbose) {
        try {
            this.store = new Store(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed " + seed.getAbsolutePath(), e);
        }
        this.verbose = verbose;
        this.dispatcher = new ApiDispatcher(store, verbose);
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) and returns the base URL "http://127.0.0.1:<port>/houseFixPlatform/". */
    public String start(int port) throws IOException {
        server.setDispatcher(dispatcher);
        InetAddress host = InetAddress.getByName(System.getProperty("backend.host", "127.0.0.1"));
        server.start(host, port);
        baseUrl = "http://" + host.getHostAddress() + ":" + server.getPort() + ApiDispatcher.CONTEXT;
        store.setBase(baseUrl);
        return baseUrl;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return server.getPort();
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The whole store, for assertions on what the backend now holds. */
    public Store store() {
        return store;
    }

    /** The last SMS code "sent" to this phone, or null. */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    /** The supplierId a QR code id was logged in for through qrcodeLogin, or null. */
    public Integer qrcodeSupplier(String qrcodeId) {
        return store.qrcodeSupplier(qrcodeId);
    }

    /** Makes a POST route answer this JSON as its data (code 200) instead of the store's, e.g. an empty or partial list. */
    public void answer(String route, String json) {
        dispatcher.answers.put(route, com.google.gson.JsonParser.parseString(json));
    }

    /** Issues a token for an account as a login would (for tests that skip the login screen). */
    public String tokenFor(String phone) {
        return store.tokenFor(phone);
    }

    /** Back office: move an order to a status (with an optional remark for 42/72/92), logging it and messaging the supplier. */
    public void setOrderStatus(int orderId, int status, String remark) {
        store.setOrderStatus(orderId, status, remark);
    }

    /** Back office: set a supplier's settledStatus (e.g. 4 → 5 approve onboarding, 6 → 7 approve deposit). */
    public void setSettledStatus(int supplierId, int status) {
        store.setSettledStatus(supplierId, status);
    }

    public JsonObject order(int orderId) {
        return store.order(orderId);
    }

    public JsonObject supplier(int supplierId) {
        return store.supplier(supplierId);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(args.length > 1 ? args[1] : System.getProperty("houserepair.seed", DEFAULT_SEED));
        final BackendServer s = new BackendServer(seed, !"false".equals(System.getProperty("backend.verbose")));
        System.out.println("[backend] listening at " + s.start(port) + " (seed " + seed.getPath() + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(s::shutdown));
        Thread.currentThread().join();
    }
}
