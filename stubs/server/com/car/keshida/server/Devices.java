// Stand-in backend: devices and what the car's device reported (position, trips, events, photos).
package com.car.keshida.server;

import com.car.keshida.server.StandInServer.Car;
import com.car.keshida.server.StandInServer.Device;
import com.car.keshida.server.StandInServer.Photo;
import com.car.keshida.server.StandInServer.Point;
import com.car.keshida.server.StandInServer.Refuse;
import com.car.keshida.server.StandInServer.Target;
import com.car.keshida.server.StandInServer.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.car.keshida.server.StandInServer.dbl;
import static com.car.keshida.server.StandInServer.empty;
import static com.car.keshida.server.StandInServer.map;

class Devices {
    static Object bind(StandInServer s, User u, Map<String, String> p) {
        Device d = s.devices.get(p.get("deviceId"));
        if (d == null) throw new Refuse(5000607);
        String sim = p.get("simNo"), pass = p.get("password");
        if (!empty(d.simNo) && !empty(sim) && !d.simNo.equals(sim)) throw new Refuse(5000703);
        if (!empty(d.password) && empty(pass)) throw new Refuse(5000801);
        if (!empty(d.password) && !d.password.equals(pass)) throw new Refuse(5000802);
        // A device bound to another existing user is first unbound from that user, which also
        // resets that user's default device.
        if (d.userId != null && s.users.containsKey(d.userId) && d.userId != u.id) unBind(s, s.users.get(d.userId), d.id);
        s.bind(u, d);
        s.message(u, "设备绑定成功", "设备" + d.id + "已绑定到您的账号");
        return map();
    }

    static Device own(StandInServer s, User u, String deviceId) {
        Device d = s.devices.get(deviceId);
        if (!s.mine(u, d)) throw new Refuse(5000607);
        return d;
    }

    static Object list(StandInServer s, User u) {
        List<Object> r = new ArrayList<>();
        Car car = u.defaultCar == null ? null : s.cars.get(u.defaultCar);
        // One carType applies to every device, taken from the default car: 从车 when another user
        // owns it.
        String carType = car != null && car.ownerId != u.id ? "从车" : "主车";
        for (Device d : s.devices.values())
            if (s.mine(u, d)) r.add(map("deviceId", d.id, "deviceNo", d.id, "deviceType", d.type, "online", d.online ? 1 : 0,
                    "isDefault", d.id.equals(u.defaultDevice), "passDefault", d.password.equals(d.defPass) ? 1 : 0, "bindTime", d.bindTime, "carType", carType));
        return r;
    }

    static Object setDefault(StandInServer s, User u, String deviceId) {
        u.defaultDevice = own(s, u, deviceId).id;
        return map();
    }

    static Object unBind(StandInServer s, User u, String deviceId) {
        Device d = own(s, u, deviceId);
        d.userId = null;
        d.bindTime = null;
        if (d.id.equals(u.defaultDevice)) {
            u.defaultDevice = null;
            // The last of the user's devices that the map yields becomes the new default, or null
            // when none remain.
            for (Device x : s.devices.values()) if (s.mine(u, x)) u.defaultDevice = x.id;
        }
        return map();
    }

    static Object updatePass(StandInServer s, User u, String deviceId, String pass) {
        Device d = own(s, u, deviceId);
        if (empty(pass)) throw new Refuse(5000002);
        d.password = pass;
        return map();
    }

    static Object restore(StandInServer s, User u, String deviceId) {
        Device d = own(s, u, deviceId);
        d.password = d.defPass;
        return map();
    }

    // the default device's last position (GPS; 0,0 and no time when it has reported none)
    static Object securityInfo(StandInServer s, User u, boolean share) {
        Device d = s.defaultDevice(u);
        String gps = u.settings.get("gpsNotice");
        Map<String, Object> r = map("locLat", d.lat, "locLng", d.lng, "time", d.posTime,
                "gpsNotice", "true".equals(gps) || "1".equals(gps) ? "true" : "false");
        if (share) r.put("url", s.share(u));
        return r;
    }

    static Object setTarget(StandInServer s, User u, Map<String, String> p) {
        Device d = s.defaultDevice(u);
        Target t = new Target();
        t.userId = u.id;
        t.deviceId = d.id;
        t.lat = dbl(p.get("locLat"));
        t.lng = dbl(p.get("locLng"));
        t.address = p.get("address");
        s.targets.put(u.id, t);
        return map();
    }

    static Object startNavigat(StandInServer s, User u, Map<String, String> p) {
        if (p.containsKey("locLat")) setTarget(s, u, p);
        else s.defaultDevice(u);
        return map("url", s.share(u));
    }

    static Object orbits(StandInServer s, User u, String day) {
        Device d = s.defaultDevice(u);
        List<Object> orbit = new ArrayList<>(), events = new ArrayList<>();
        for (Point p : d.trips) if (sameDay(p.time, day)) {
            double[] bd = bd09(p.lat, p.lng);
            orbit.add(map("latitude", String.valueOf(bd[0]), "longitude", String.valueOf(bd[1])));
        }
        for (Point p : d.events) if (sameDay(p.time, day))
            events.add(map("eventType", p.type, "locLat", p.lat, "locLng", p.lng, "time", p.time));
        // The events key is left out when the day has neither track points nor events.
        if (orbit.isEmpty() && events.isEmpty()) return map("orbit", orbit);
        return map("orbit", orbit, "events", events);
    }

    static boolean sameDay(Date t, String day) {
        return new SimpleDateFormat("yyyy-MM-dd").format(t).equals(day);
    }

    // WGS84 -> GCJ-02 -> BD-09, the published formulas (the track is drawn without conversion)
    static double[] bd09(double lat, double lng) {
        double a = 6378245.0, ee = 0.00669342162296594323, x = lng - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double rad = lat / 180.0 * Math.PI, magic = 1 - ee * Math.sin(rad) * Math.sin(rad), sq = Math.sqrt(magic);
        double gLat = lat + dLat * 180.0 / ((a * (1 - ee)) / (magic * sq) * Math.PI);
        double gLng = lng + dLng * 180.0 / (a / sq * Math.cos(rad) * Math.PI);
        double xp = Math.PI * 3000.0 / 180.0, z = Math.sqrt(gLng * gLng + gLat * gLat) + 0.00002 * Math.sin(gLat * xp);
        double th = Math.atan2(gLat, gLng) + 0.000003 * Math.cos(gLng * xp);
        return new double[]{z * Math.sin(th) + 0.006, z * Math.cos(th) + 0.0065};
    }

    static Object album(StandInServer s, User u, int page, int lastDay) {
        Device d = s.defaultDevice(u);
        if (d.pending != 0) d.shot(d.pending);
        // A lastDay below 1 counts as one day; 86400000 ms is one day.
        long since = new Date().getTime() - Math.max(lastDay, 1) * 86400000L;
        List<Photo> all = new ArrayList<>();
        for (Photo p : d.photos) if (p.time.getTime() >= since) all.add(0, p);
        all.sort((a, b) -> b.time.compareTo(a.time));
        List<Object> r = new ArrayList<>();
        // Pages hold 10 photos; page 2 starts at index 10, and page 0 or below acts as page 1.
        for (int i = Math.max(page - 1, 0) * 10; i < all.size() && r.size() < 10; i++) {
            Photo p = all.get(i);
            r.add(map("id", p.id, "type", p.type, "url", p.url, "title", p.title, "address", p.address, "createTime", p.time));
        }
        return r;
    }

    // the device takes the photo (type 1) or short video (type 2) a moment later (or when the album is next read)
    static Object shoot(StandInServer s, User u, int type) {
        final Device d = s.defaultDevice(u);
        if (!d.online) throw new Refuse(5000702);
        if (d.pending != 0) throw new Refuse(5000803);
        d.pending = type;
        s.later(() -> {
            if (d.pending == type) d.shot(type);
        });
        return map();
    }

    static Object deletePhoto(StandInServer s, User u, int id) {
        for (Device d : s.devices.values())
            if (s.mine(u, d) && d.photos.removeIf(p -> p.id == id)) return map();
        throw new Refuse(5000001);
    }
}
