// Stand-in backend: profile, settings, messages, feedback, groups and VIP payment.
package com.car.keshida.server;

import com.car.keshida.server.StandInServer.Car;
import com.car.keshida.server.StandInServer.Device;
import com.car.keshida.server.StandInServer.Feedback;
import com.car.keshida.server.StandInServer.Group;
import com.car.keshida.server.StandInServer.Message;
import com.car.keshida.server.StandInServer.Order;
import com.car.keshida.server.StandInServer.Refuse;
import com.car.keshida.server.StandInServer.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.car.keshida.server.StandInServer.date;
import static com.car.keshida.server.StandInServer.empty;
import static com.car.keshida.server.StandInServer.map;
import static com.car.keshida.server.StandInServer.md5;
import static com.car.keshida.server.StandInServer.num;

class Mine {
    static final List<String> SETTINGS = Arrays.asList("sysNotice", "smsNotice", "pushAble", "loginPass", "linePass", "gpsNotice");

    static Object userCenter(StandInServer s, User u) {
        Map<String, Object> r = map("profile", map("vip", u.vip, "avatar", u.avatar, "nickname", u.nickname, "relName", u.relName,
                "location", u.location, "phone", u.phone, "sex", u.sex, "area", u.area, "birthday", u.birthday));
        Integer carId = Cars.defaultCar(s, u);
        if (carId != null) {
            Car c = s.cars.get(carId);
            r.put("car", map("province", c.province, "carNo", c.carNo, "flueValue", Cars.fuelPrice(s, c.fuel), "brand", c.brand, "models", c.models));
        }
        Device d = u.defaultDevice == null ? null : s.devices.get(u.defaultDevice);
        if (s.mine(u, d)) {
            r.put("device", map("deviceType", d.type));
            r.put("simcard", map("iccid", d.simNo, "type", "1", "datausage_curremaining", d.dataLeft,
                    "using_service_expired_time", String.valueOf(d.bindTime.getTime() + 365L * 86400000), "simstate", d.online ? "正常" : "离线"));
        }
        return r;
    }

    static Object settings(User u) {
        List<Object> r = new ArrayList<>();
        for (Map.Entry<String, String> e : u.settings.entrySet()) r.add(map("cKey", e.getKey(), "cValue", e.getValue()));
        r.add(map("cKey", "linePassDef", "cValue", u.tripPass == null ? "1" : "0"));
        return r;
    }

    static Object setSetting(User u, Map<String, String> p) {
        String key = p.get("property"), value = p.get("value");
        if (!SETTINGS.contains(key) || value == null) throw new Refuse(5000001);
        if (key.equals("smsNotice") && u.vip != 1) throw new Refuse(5000704);
        u.settings.put(key, value);
        return map("cKey", key, "cValue", value);
    }

    static Object setProperty(User u, Map<String, String> p) throws Exception {
        String v = p.get("value");
        if (v == null) throw new Refuse(5000002);
        switch (String.valueOf(p.get("property"))) {
            case "nickname": u.nickname = v; break;
            case "relname": u.relName = v; break;
            case "location": u.location = v; break;
            case "sex": u.sex = v; break;
            case "area": u.area = v; break;
            case "birthday": u.birthday = date(v); break;
            default: throw new Refuse(5000001);
        }
        return map();
    }

    static Object avatar(StandInServer s, User u, byte[] bytes) {
        if (bytes == null || bytes.length == 0) throw new Refuse(5000002);
        String name = "avatar" + u.id + "-" + s.nextId() + ".jpg";
        s.files.put(name, bytes);
        return u.avatar = s.base() + "files/" + name;
    }

    static Object messages(User u, int page) {
        List<Message> all = new ArrayList<>(u.messages);
        all.sort((a, b) -> a.time.equals(b.time) ? b.id - a.id : b.time.compareTo(a.time));
        List<Object> r = new ArrayList<>();
        for (int i = Math.max(page - 1, 0) * 20; i < all.size() && r.size() < 20; i++) {
            Message m = all.get(i);
            r.add(map("id", m.id, "title", m.title, "content", m.content, "createTime", m.time));
        }
        return r;
    }

    static Object deleteMessage(User u, int id) {
        if (!u.messages.removeIf(m -> m.id == id)) throw new Refuse(5000001);
        return map();
    }

    static Object feedback(StandInServer s, User u, String content) {
        if (empty(content)) throw new Refuse(5000002);
        Feedback f = new Feedback();
        f.userId = u.id;
        f.content = content;
        s.feedbacks.add(f);
        return map();
    }

    // more than three members is for members only
    static Object createGroup(StandInServer s, User u, Map<String, String> p) {
        if (empty(p.get("name"))) throw new Refuse(5000002);
        int max = Math.max(num(p.get("maxNum")), 1);
        if (max > 3 && u.vip != 1) throw new Refuse(5000704);
        Group g = new Group();
        g.id = s.nextId();
        g.ownerId = u.id;
        g.maxNum = max;
        g.name = p.get("name");
        g.description = p.get("description");
        g.enLocation = p.get("enLocation");
        g.enStatus = p.get("enStatus");
        g.agreeShare = p.get("agreeShare");
        g.members.add(u.id);
        s.groups.add(g);
        return map();
    }

    static Object joinGroup(StandInServer s, User u, int id) {
        for (Group g : s.groups) {
            if (g.id != id) continue;
            if (!g.members.add(u.id)) throw new Refuse(5000510);
            return map();
        }
        throw new Refuse(5000508);
    }

    // makes the order the payment app is given; nothing here marks it paid
    static Object prePay(StandInServer s, User u, String packageId, String plugin) throws Exception {
        JsonObject pkg = null;
        for (JsonElement e : s.vipData) if (e.getAsJsonObject().get("id").getAsString().equals(packageId)) pkg = e.getAsJsonObject();
        if (pkg == null) throw new Refuse(5000001);
        Order o = new Order();
        o.orderNo = String.valueOf(new Date().getTime()) + s.nextId();
        o.userId = u.id;
        o.packageId = packageId;
        o.pluginId = plugin;
        o.price = pkg.get("price").getAsInt();
        String subject = pkg.get("name").getAsString();
        if ("alipayMobilePaymentPlugin".equals(plugin)) {
            String order = "partner=\"STAND_IN_PARTNER\"&out_trade_no=\"" + o.orderNo + "\"&subject=\"" + subject
                    + "\"&total_fee=\"" + o.price + "\"&service=\"mobile.securitypay.pay\"&_input_charset=\"utf-8\"";
            s.orders.add(o);
            return order + "&sign=\"" + md5(order.getBytes("UTF-8")) + "\"&sign_type=\"MD5\"";
        }
        if (!"weixinMobilePaymentPlugin".equals(plugin)) throw new Refuse(5000001);
        Map<String, Object> w = map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "STAND_IN_PARTNER", "prepayid", "wx" + o.orderNo,
                "package", "Sign=WXPay", "noncestr", s.token(), "timestamp", String.valueOf(new Date().getTime() / 1000));
        // The sign here is the uppercase MD5 of the map's toString form with no merchant key;
        // WeChat Pay instead signs the ASCII-sorted key=value pairs joined by & with the merchant
        // API key appended, so the WeChat SDK would not accept this sign.
        w.put("sign", md5(w.toString().getBytes("UTF-8")).toUpperCase());
        s.orders.add(o);
        return s.gson.toJson(w);
    }
}
