// Stand-in for the app's backend server: accounts, cars, devices, messages and the car's device, held in memory.
package com.car.keshida.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StandInServer implements HttpHandler {
    public static final String CURRENT_VERSION = "1.0.0";
    private static StandInServer current;

    private final HttpServer http;
    private final int port;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-device");
        t.setDaemon(true);
        return t;
    });
    final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create();
    private final Random random = new Random();
    final JsonObject carData = resource("/cars.json").getAsJsonObject();
    final JsonArray vipData = resource("/vip.json").getAsJsonArray();
    private final JsonArray bannerData = resource("/banners.json").getAsJsonArray();
    private final byte[] videoData = bytes("/video.mp4");

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    private final Set<String> oldSessions = new HashSet<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<Integer, Car> cars = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<Group> groups = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    public final Map<Integer, Target> targets = new LinkedHashMap<>();
    private final Map<Integer, List<Map<String, String>>> im = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> shares = new HashMap<>();
    private int seq;
    private String offeredVersion = CURRENT_VERSION;
    private String sessionHeader;

    public static class Refuse extends RuntimeException {
        final int code;

        Refuse(int code) {
            super("status " + code);
            this.code = code;
        }
    }

    public static class User {
        public int id, vip, status = 1;
        public String phone, password, nickname, relName, location, sex, area, avatar, tripPass, rongToken;
        public Date birthday, createTime = new Date();
        public Integer defaultCar;
        public String defaultDevice;
        public final Map<String, String> settings = new LinkedHashMap<>();
        public final Map<String, String> social = new HashMap<>();
        public final List<Message> messages = new ArrayList<>();
    }

    public static class Car {
        public int id, ownerId;
        public String province, carNo, brand, vehicles, models, engine, frame, grearBox, fuel, name, descript;
        public Date createTime = new Date();
        public final Set<Integer> users = new LinkedHashSet<>();
    }

    public static class Point {
        public String type;
        public double lat, lng;
        public Date time;
    }

    public static class Photo {
        public int id, type = 1;
        public String url, title, address;
        public Date time = new Date();
    }

    public static class Message {
        public int id;
        public String title, content;
        public Date time = new Date();
    }

    public static class Feedback {
        public int userId;
        public String content;
        public Date time = new Date();
    }

    public static class Group {
        public int id, ownerId, maxNum;
        public String name, description, enLocation, enStatus, agreeShare;
        public final Set<Integer> members = new LinkedHashSet<>();
    }

    public static class Order {
        public String orderNo, packageId, pluginId;
        public int userId, price;
    }

    public static class Target {
        public int userId;
        public String deviceId, address;
        public double lat, lng;
        public Date time = new Date();
    }

    /** The car's device: what it reports is recorded here, in-process. */
    public class Device {
        public final String id;
        public String simNo, password = "", defPass = "", dataLeft = "1.00G";
        public int type = 1;
        public boolean online = true;
        public int pending; // the shot asked for and not taken yet: 0 none, 1 photo, 2 video
        public Integer userId;
        public Date bindTime, posTime;
        public double lat, lng;
        public final List<Point> trips = new ArrayList<>();
        public final List<Point> events = new ArrayList<>();
        public final List<Photo> photos = new ArrayList<>();

        Device(String id) {
            this.id = id;
        }

        public Device online(boolean on) {
            synchronized (StandInServer.this) {
                online = on;
            }
            return this;
        }

        public Device position(double lat, double lng) {
            synchronized (StandInServer.this) {
                this.lat = lat;
                this.lng = lng;
                posTime = new Date();
            }
            return this;
        }

        public Device trip(double lat, double lng) {
            return trip(lat, lng, new Date());
        }

        public Device trip(double lat, double lng, Date time) {
            synchronized (StandInServer.this) {
                trips.add(point(null, lat, lng, time));
            }
            return this;
        }

        public Device event(String type, double lat, double lng) {
            return event(type, lat, lng, new Date());
        }

        /** type is 熄火, 点火 or 碰撞; the owner gets a message and a push. */
        public Device event(String type, double lat, double lng, Date time) {
            synchronized (StandInServer.this) {
                events.add(point(type, lat, lng, time));
                if (userId != null && users.containsKey(userId)) {
                    String title = "碰撞".equals(type) ? "车辆碰撞报警" : "车辆" + type + "提醒";
                    String content = "您的车辆于" + fmt(time) + "在" + where(lat, lng) + type;
                    message(users.get(userId), title, content);
                    queueImMessage(userId, content, gson.toJson(Collections.singletonMap("title", title)));
                }
            }
            return this;
        }

        /** Adds a photo taken now (this also ends a pending remote shot). */
        public Photo photo() {
            return shot(1);
        }

        /** Adds a photo (type 1) or a short video (type 2) taken now, ending a pending remote shot. */
        Photo shot(int type) {
            synchronized (StandInServer.this) {
                pending = 0;
                Photo p = new Photo();
                p.id = ++seq;
                p.type = type;
                p.title = type == 1 ? "远程拍照成功" : "远程视频拍摄成功";
                p.address = posTime == null ? "未知位置" : where(lat, lng);
                String name = (type == 1 ? "photo" : "video") + p.id + (type == 1 ? ".png" : ".mp4");
                files.put(name, type == 1 ? png(0x336699 + p.id * 0x1F1F) : videoData);
                p.url = base() + "files/" + name;
                photos.add(p);
                return p;
            }
        }
    }

    private StandInServer(int port) throws IOException {
        this.port = port;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        reset();
    }

    public static synchronized StandInServer start(int port) {
        if (current != null && current.port == port) return current;
        if (current != null) current.stop();
        try {
            current = new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        current.http.start();
        System.out.println("[stand-in] server on " + current.base());
        return current;
    }

    public static StandInServer get() {
        return current;
    }

    public void stop() {
        http.stop(0);
        timer.shutdownNow();
        synchronized (StandInServer.class) {
            if (current == this) current = null;
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    // ---- in-process accessors ----

    public synchronized void reset() {
        for (Map<?, ?> m : Arrays.asList(users, sessions, captchas, cars, devices, targets, im, files, shares)) m.clear();
        for (java.util.Collection<?> c : Arrays.asList(oldSessions, feedbacks, groups, orders)) c.clear();
        seq = 0;
        offeredVersion = CURRENT_VERSION;
        for (JsonElement e : bannerData) {
            JsonObject b = e.getAsJsonObject();
            String image = b.get("image").getAsString();
            files.put(image.substring(image.lastIndexOf('/') + 1), png(Integer.parseInt(b.get("color").getAsString().substring(1), 16)));
        }
    }

    public synchronized User user(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    public synchronized User createUser(String phone, String password) {
        User u = new User();
        u.id = ++seq;
        u.phone = phone;
        u.password = password == null ? "" : password;
        u.nickname = phone;
        u.rongToken = token();
        u.settings.put("sysNotice", "1");
        u.settings.put("smsNotice", "0");
        u.settings.put("pushAble", "1");
        u.settings.put("loginPass", "0");
        u.settings.put("gpsNotice", "false");
        users.put(u.id, u);
        return u;
    }

    /** A new session for the user, as a login gives (earlier sessions of the user turn invalid). */
    public synchronized String session(User u) {
        for (Map.Entry<String, Integer> e : new ArrayList<>(sessions.entrySet())) {
            if (e.getValue() == u.id) {
                sessions.remove(e.getKey());
                oldSessions.add(e.getKey());
            }
        }
        String s = token();
        sessions.put(s, u.id);
        return s;
    }

    public synchronized Car addCar(User owner, String province, String carNo, String brand, String vehicles, String models) {
        Car c = new Car();
        c.id = ++seq;
        c.ownerId = owner.id;
        c.province = province;
        c.carNo = carNo;
        c.brand = brand;
        c.vehicles = vehicles;
        c.models = models;
        c.engine = c.frame = c.grearBox = c.fuel = c.name = c.descript = "";
        cars.put(c.id, c);
        if (owner.defaultCar == null) owner.defaultCar = c.id;
        return c;
    }

    public synchronized List<Car> cars() {
        return new ArrayList<>(cars.values());
    }

    /** The device with this id, made (unbound, online, without password) when it is not known yet. */
    public synchronized Device device(String deviceId) {
        Device d = devices.get(deviceId);
        if (d == null) devices.put(deviceId, d = new Device(deviceId));
        return d;
    }

    public synchronized Device addDevice(String deviceId, String simNo, String password) {
        Device d = device(deviceId);
        d.simNo = simNo;
        d.password = d.defPass = password == null ? "" : password;
        return d;
    }

    /** Binds the device to the user (default device when the user has none). */
    public synchronized Device bind(User u, Device d) {
        d.userId = u.id;
        d.bindTime = new Date();
        if (u.defaultDevice == null || !mine(u, devices.get(u.defaultDevice))) u.defaultDevice = d.id;
        return d;
    }

    /** The code last sent to the phone for the purpose (1 register/bind, 2 password, 3 phone change, 4 car unbind). */
    public synchronized String captcha(String phone, int type) {
        return captchas.get(phone + "|" + type);
    }

    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized List<Group> groups() {
        return new ArrayList<>(groups);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    public synchronized void setOfferedVersion(String version) {
        offeredVersion = version;
    }

    public byte[] apk() {
        return ("stand-in apk " + offeredVersion).getBytes();
    }

    public synchronized void queueImMessage(int userId, String content, String extra) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("content", content);
        m.put("extra", extra);
        queue(userId).add(m);
    }

    public synchronized Message message(User u, String title, String content) {
        Message m = new Message();
        m.id = ++seq;
        m.title = title;
        m.content = content;
        u.messages.add(m);
        return m;
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int httpCode = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> parts = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            byte[] body = read(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) multipart(body, ct, p, parts);
            else parse(new String(body, "UTF-8"), p);
            String path = ex.getRequestURI().getPath();
            Object r;
            synchronized (this) {
                sessionHeader = ex.getRequestHeaders().getFirst("sessionId");
                try {
                    r = route(path, p, parts);
                    if (!(r instanceof Raw)) r = reply(200, r);
                } catch (Refuse e) {
                    r = reply(e.code, null);
                }
            }
            if (r instanceof Raw) {
                type = ((Raw) r).type;
                out = ((Raw) r).bytes;
                if (out == null) {
                    httpCode = 404;
                    out = new byte[0];
                }
            } else {
                out = gson.toJson(r).getBytes("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpCode = 500;
            out = String.valueOf(e).getBytes("UTF-8");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(httpCode, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private Object route(String path, Map<String, String> p, Map<String, byte[]> parts) throws Exception {
        switch (path) {
            case "/auth/getCaptcha.json": return Auth.getCaptcha(this, p);
            case "/auth/login.json": return Auth.login(this, p);
            case "/auth/social.json": return Auth.social(this, p);
            case "/auth/socialRegistor.json": return Auth.socialRegistor(this, p);
            case "/auth/checkoutCaptcha.json": return Auth.checkoutCaptcha(this, p);
            case "/auth/setPassWord.json": return Auth.setPassWord(this, p);
            case "/auth/registor.json": return Auth.registor(this, p);
            case "/user/pwdEdit.json": return Auth.pwdEdit(this, p);
            case "/user/phoneEdit.json": return Auth.phoneEdit(this, p);
            case "/user/updateOrbitPass.json": return Auth.updateOrbitPass(this, p);
            case "/user/checkPass.json": return p.get("password") != null && p.get("password").equals(me().password);
            case "/user/getRongToken.json": return map("id", me().id, "rongToken", me().rongToken);
            case "/user/userCenter.json": return Mine.userCenter(this, me());
            case "/profile/getSetting.json": return Mine.settings(me());
            case "/profile/setSetting.json": return Mine.setSetting(me(), p);
            case "/profile/setProperty.json": return Mine.setProperty(me(), p);
            case "/profile/updateAvatar.json": return Mine.avatar(this, me(), parts.get("avatar"));
            case "/car/create.json": return Cars.create(this, me(), p);
            case "/car/listBrand.json": return Cars.brands(this);
            case "/car/listVehicles.json": return Cars.series(this, p.get("brand"));
            case "/car/listModel.json": return Cars.models(this, p.get("vehicles"));
            case "/car/bindCar.json": return Cars.bindCar(this, me(), num(p.get("carId")));
            case "/car/list.json": return Cars.list(this, me());
            case "/car/carInfo.json": return Cars.info(this, me(), num(p.get("carId")));
            case "/car/edit.json": return Cars.edit(this, me(), p);
            case "/car/setDefault.json": return Cars.setDefault(this, me(), num(p.get("carId")));
            case "/car/unBindCar.json": return Cars.unBindCar(this, me(), num(p.get("carId")));
            case "/car/sendUnbindCaptcha.json": return Cars.sendUnbindCaptcha(this, me(), num(p.get("carId")));
            case "/car/unBindMain.json": return Cars.unBindMain(this, me(), num(p.get("carId")), p.get("code"));
            case "/device/bindDevice.json": return Devices.bind(this, me(), p);
            case "/device/list.json": return Devices.list(this, me());
            case "/device/setDefault.json": return Devices.setDefault(this, me(), p.get("deviceId"));
            case "/device/unBindDevice.json": return Devices.unBind(this, me(), p.get("deviceId"));
            case "/device/updatePass.json": return Devices.updatePass(this, me(), p.get("deviceId"), p.get("password"));
            case "/device/restoreDefPass.json": return Devices.restore(this, me(), p.get("deviceId"));
            case "/map/securityInfo.json": return Devices.securityInfo(this, me(), false);
            case "/map/setCurentPosition.json": return Devices.securityInfo(this, me(), false);
            case "/navigation/shareLocation.json":
            case "/navigation/getShortShareUrl.json": return Devices.securityInfo(this, me(), true);
            case "/map/setTarget.json": return Devices.setTarget(this, me(), p);
            case "/navigation/startNavigat.json": return Devices.startNavigat(this, me(), p);
            case "/orbit/userOrbits.json": return Devices.orbits(this, me(), p.get("day"));
            case "/album/list.json": return Devices.album(this, me(), num(p.get("pageNumber")), num(p.get("lastDay")));
            case "/album/open.json": return Devices.shoot(this, me(), 1);
            case "/album/vedio.json": return Devices.shoot(this, me(), 2);
            case "/album/delete.json": return Devices.deletePhoto(this, me(), num(p.get("id")));
            case "/common/listMessage.json": return Mine.messages(me(), num(p.get("pageNumber")));
            case "/common/delete.json": return Mine.deleteMessage(me(), num(p.get("id")));
            case "/common/feedback.json": return Mine.feedback(this, me(), p.get("content"));
            case "/group/create.json": return Mine.createGroup(this, me(), p);
            case "/group/join.json": return Mine.joinGroup(this, me(), num(p.get("groupId")));
            case "/order/list.json": me(); return vipData;
            case "/payment/prePay.json": return Mine.prePay(this, me(), p.get("packageId"), p.get("pluginId"));
            case "/article/listBanner.json": return banners();
            case "/ksd_card/ksd/getAppVersion.php": return version();
            case "/ksd_card/app.apk": return new Raw("application/vnd.android.package-archive", apk());
            case "/_im/check": return imUser(p.get("token"));
            case "/_im/poll": return imPoll(p.get("token"));
            default:
                if (path.startsWith("/files/")) return new Raw(path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "image/jpeg", files.get(path.substring(7)));
                if (path.startsWith("/s/")) return sharePage(path.substring(3));
                return new Raw("text/plain", null);
        }
    }

    private Object version() throws Exception {
        Map<String, Object> r = new LinkedHashMap<>();
        if (offeredVersion == null || offeredVersion.equals(CURRENT_VERSION)) {
            r.put("code", 2);
        } else {
            r.put("code", 1);
            r.put("result", map("apkVersion", offeredVersion, "apkUrl", base() + "ksd_card/app.apk", "remark", md5(apk())));
        }
        return new Raw("application/json; charset=utf-8", gson.toJson(r).getBytes("UTF-8"));
    }

    private List<Object> banners() {
        List<Object> r = new ArrayList<>();
        for (JsonElement e : bannerData) {
            JsonObject b = e.getAsJsonObject();
            r.add(map("image", base() + b.get("image").getAsString(), "link", b.get("link").getAsString()));
        }
        return r;
    }

    private Object sharePage(String token) throws IOException {
        Integer uid = shares.get(token);
        User u = uid == null ? null : users.get(uid);
        Device d = u == null || u.defaultDevice == null ? null : devices.get(u.defaultDevice);
        if (d == null) return new Raw("text/plain", null);
        Target t = targets.get(uid);
        String html = "<html><body><p>车辆位置: " + where(d.lat, d.lng) + (d.posTime == null ? "" : " " + fmt(d.posTime)) + "</p>"
                + (t == null ? "" : "<p>目的地: " + t.address + " " + where(t.lat, t.lng) + "</p>") + "</body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes("UTF-8"));
    }

    private Object imUser(String token) {
        for (User u : users.values()) if (u.rongToken.equals(token)) return String.valueOf(u.id);
        throw new Refuse(5000103);
    }

    private Object imPoll(String token) {
        List<Map<String, String>> q = queue(Integer.parseInt((String) imUser(token)));
        List<Map<String, String>> r = new ArrayList<>(q);
        q.clear();
        return r;
    }

    // ---- helpers shared by the route classes ----

    User me() {
        Integer id = sessionHeader == null ? null : sessions.get(sessionHeader);
        if (id == null || !users.containsKey(id)) throw new Refuse(oldSessions.contains(sessionHeader) ? 5000103 : 5000104);
        return users.get(id);
    }

    String share(User u) {
        String t = token().substring(0, 8);
        shares.put(t, u.id);
        return base() + "s/" + t;
    }

    int nextId() {
        return ++seq;
    }

    void later(Runnable r) {
        timer.schedule(() -> {
            synchronized (StandInServer.this) {
                r.run();
            }
        }, 1, TimeUnit.SECONDS);
    }

    /**
     * A new code is only printed to standard output and kept in memory here; unlike a real
     * verification-code service, which texts the code to the phone, nothing is sent.
     */
    String newCaptcha(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(phone + "|" + type, code);
        System.out.println("[stand-in] captcha for " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** Checks the code sent to the phone for the purpose and uses it up. */
    void useCaptcha(String phone, int type, String code, int refusal) {
        String key = phone + "|" + type;
        if (code == null || !code.equals(captchas.get(key))) throw new Refuse(refusal);
        captchas.remove(key);
    }

    Map<String, Object> loginDto(User u) {
        Map<String, Object> m = map("status", u.status, "id", u.id, "vip", u.vip, "rongToken", u.rongToken, "carId", Cars.defaultCar(this, u));
        if (u.status == 1) m.put("sessionId", session(u));
        return m;
    }

    boolean mine(User u, Device d) {
        return d != null && d.userId != null && d.userId == u.id;
    }

    Device defaultDevice(User u) {
        Device d = u.defaultDevice == null ? null : devices.get(u.defaultDevice);
        if (!mine(u, d)) throw new Refuse(5000609);
        return d;
    }

    private List<Map<String, String>> queue(int userId) {
        List<Map<String, String>> q = im.get(userId);
        if (q == null) im.put(userId, q = new ArrayList<>());
        return q;
    }

    private Point point(String type, double lat, double lng, Date time) {
        Point pt = new Point();
        pt.type = type;
        pt.lat = lat;
        pt.lng = lng;
        pt.time = time;
        return pt;
    }

    private static Object reply(int status, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String fmt(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static Date date(String s) throws ParseException {
        return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s);
    }

    static String where(double lat, double lng) {
        return String.format("纬度%.5f 经度%.5f", lat, lng);
    }

    String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    static String md5(byte[] b) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static byte[] png(int rgb) {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb & 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement resource(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            return gson.fromJson(new InputStreamReader(in, "UTF-8"), JsonElement.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            return read(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parse(String s, Map<String, String> p) throws IOException {
        if (empty(s)) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String ct, Map<String, String> p, Map<String, byte[]> parts) throws IOException {
        byte[] sep = ("--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes("ISO-8859-1");
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, "UTF-8");
                String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                if (head.contains("filename=")) parts.put(name, data);
                else p.put(name, new String(data, "UTF-8"));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
