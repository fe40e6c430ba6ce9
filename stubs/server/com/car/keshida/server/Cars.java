// Stand-in backend: cars and the brand/series/model reference data.
package com.car.keshida.server;

import com.car.keshida.server.StandInServer.Car;
import com.car.keshida.server.StandInServer.Refuse;
import com.car.keshida.server.StandInServer.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.car.keshida.server.StandInServer.empty;
import static com.car.keshida.server.StandInServer.map;

class Cars {
    static boolean sees(User u, Car c) {
        return c != null && (c.ownerId == u.id || c.users.contains(u.id));
    }

    /** The user's default car id, else the first car the user has, else null. */
    static Integer defaultCar(StandInServer s, User u) {
        // Also repairs a stale default: a removed or no longer visible car is replaced by the
        // first visible car the map yields, and that choice is stored.
        if (u.defaultCar != null && sees(u, s.cars.get(u.defaultCar))) return u.defaultCar;
        u.defaultCar = null;
        for (Car c : s.cars.values()) if (sees(u, c)) return u.defaultCar = c.id;
        return null;
    }

    static String fuelPrice(StandInServer s, String fuel) {
        // Only the digits before '#' pick the price, so "92#" looks up "92"; a value without that
        // pattern is used whole, and an unknown grade gives an empty string.
        String grade = fuel == null ? "" : fuel.replaceAll("^(\\d+)#.*", "$1");
        JsonElement e = s.carData.getAsJsonObject("fuelPrices").get(grade);
        return e == null ? "" : e.getAsString();
    }

    static Object create(StandInServer s, User u, Map<String, String> p) {
        if (empty(p.get("province")) || empty(p.get("carNo")) || empty(p.get("brand"))) throw new Refuse(5000002);
        Car c = s.addCar(u, p.get("province"), p.get("carNo"), p.get("brand"), p.get("vehicles"), p.get("models"));
        c.engine = p.get("engine");
        c.frame = p.get("frame");
        c.grearBox = p.get("grearBox");
        c.fuel = p.get("fuel");
        return map();
    }

    static List<JsonObject> brandList(StandInServer s) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : s.carData.getAsJsonArray("brands")) r.add(e.getAsJsonObject());
        return r;
    }

    // sorted by pinyin; "pinyin" carries the initial the list shows as its letter header
    static Object brands(StandInServer s) {
        List<JsonObject> all = brandList(s);
        all.sort((a, b) -> a.get("pinyin").getAsString().compareTo(b.get("pinyin").getAsString()));
        List<Map<String, Object>> r = new ArrayList<>();
        for (JsonObject b : all) r.add(map("name", b.get("name").getAsString(), "pinyin", b.get("pinyin").getAsString().substring(0, 1).toUpperCase()));
        return r;
    }

    static Object series(StandInServer s, String brand) {
        List<Object> r = new ArrayList<>();
        for (JsonObject b : brandList(s))
            if (b.get("name").getAsString().equals(brand))
                for (JsonElement e : b.getAsJsonArray("series")) r.add(map("name", e.getAsJsonObject().get("name").getAsString()));
        return r;
    }

    static Object models(StandInServer s, String series) {
        List<Object> r = new ArrayList<>();
        for (JsonObject b : brandList(s))
            for (JsonElement e : b.getAsJsonArray("series"))
                if (e.getAsJsonObject().get("name").getAsString().equals(series))
                    for (JsonElement m : e.getAsJsonObject().getAsJsonArray("models")) r.add(map("name", m.getAsString()));
        return r;
    }

    // a car another user owns becomes one of this user's cars too
    static Object bindCar(StandInServer s, User u, int carId) {
        Car c = s.cars.get(carId);
        if (c == null) throw new Refuse(5000602);
        if (sees(u, c)) throw new Refuse(5000509);
        c.users.add(u.id);
        defaultCar(s, u);
        User owner = s.users.get(c.ownerId);
        s.message(u, "车辆绑定成功", "您已绑定车辆" + c.province + c.carNo);
        if (owner != null) s.message(owner, "车辆绑定通知", "用户" + u.phone + "绑定了您的车辆" + c.province + c.carNo);
        return map();
    }

    static Object list(StandInServer s, User u) {
        Integer def = defaultCar(s, u);
        List<Object> r = new ArrayList<>();
        for (Car c : s.cars.values())
            if (sees(u, c)) r.add(map("carId", c.id, "province", c.province, "carNo", c.carNo, "brand", c.brand, "models", c.models,
                    "vehicles", c.vehicles, "isDefault", def != null && def == c.id ? "true" : "false", "createTime", c.createTime));
        return r;
    }

    static Car visible(StandInServer s, User u, int carId) {
        Car c = s.cars.get(carId);
        if (c == null) throw new Refuse(5000602);
        if (!sees(u, c)) throw new Refuse(5000512);
        return c;
    }

    static Car owned(StandInServer s, User u, int carId) {
        Car c = visible(s, u, carId);
        if (c.ownerId != u.id) throw new Refuse(5000512);
        return c;
    }

    static Object info(StandInServer s, User u, int carId) {
        Car c = visible(s, u, carId);
        return map("carId", c.id, "province", c.province, "carNo", c.carNo, "name", c.name, "descript", c.descript, "brand", c.brand,
                "vehicles", c.vehicles, "models", c.models, "frame", c.frame, "engine", c.engine, "fuel", c.fuel, "grearBox", c.grearBox,
                "createTime", c.createTime);
    }

    static Object edit(StandInServer s, User u, Map<String, String> p) {
        Car c = owned(s, u, StandInServer.num(p.get("carId")));
        String v = p.get("value");
        if (v == null) throw new Refuse(5000002);
        switch (String.valueOf(p.get("property"))) {
            case "carNo":
                // the plate comes whole, province character first
                if (v.length() > 1 && v.charAt(0) > 127) {
                    c.province = v.substring(0, 1);
                    v = v.substring(1);
                }
                c.carNo = v;
                break;
            case "name": c.name = v; break;
            case "descript": c.descript = v; break;
            case "frame": c.frame = v; break;
            case "engine": c.engine = v; break;
            case "fuel": c.fuel = v; break;
            case "grearBox": c.grearBox = v; break;
            case "category":
                // "brand,series,model"
                String[] a = (v + ",,").split(",", -1);
                c.brand = a[0];
                c.vehicles = a[1];
                c.models = a[2];
                break;
            default: throw new Refuse(5000001);
        }
        return map();
    }

    static Object setDefault(StandInServer s, User u, int carId) {
        u.defaultCar = visible(s, u, carId).id;
        return map();
    }

    // leaves a car of another owner; the own car needs unBindMain with the SMS code
    static Object unBindCar(StandInServer s, User u, int carId) {
        Car c = visible(s, u, carId);
        if (c.ownerId == u.id) throw new Refuse(5000601);
        c.users.remove(u.id);
        defaultCar(s, u);
        return map();
    }

    static Object sendUnbindCaptcha(StandInServer s, User u, int carId) {
        owned(s, u, carId);
        s.newCaptcha(u.phone, 4);
        return map();
    }

    static Object unBindMain(StandInServer s, User u, int carId, String code) {
        owned(s, u, carId);
        s.useCaptcha(u.phone, 4, code, 5000601);
        s.cars.remove(carId);
        // Every user's default is rechecked because the removed car may have been anyone's
        // default.
        for (User x : s.users.values()) defaultCar(s, x);
        return map();
    }
}
