// Stand-in backend: accounts, captchas and passwords.
package com.car.keshida.server;

import com.car.keshida.server.StandInServer.Refuse;
import com.car.keshida.server.StandInServer.User;

import java.util.Map;

import static com.car.keshida.server.StandInServer.empty;
import static com.car.keshida.server.StandInServer.map;
import static com.car.keshida.server.StandInServer.num;

class Auth {
    static Object getCaptcha(StandInServer s, Map<String, String> p) {
        String phone = p.get("phone");
        int type = num(p.get("type"));
        if (empty(phone) || phone.length() != 11) throw new Refuse(5000002);
        if (type == 2 && s.user(phone) == null) throw new Refuse(5000106);
        s.newCaptcha(phone, type);
        return map();
    }

    static Object login(StandInServer s, Map<String, String> p) {
        User u = s.user(p.get("phone"));
        if (u == null) throw new Refuse(5000106);
        if (!u.password.equals(p.get("password"))) throw new Refuse(5000105);
        return s.loginDto(u);
    }

    // QQ comes as 3 from login/register and as 1 from the bind-phone screen
    static String platform(String type) {
        return "2".equals(type) ? "wechat" : "1".equals(type) || "3".equals(type) ? "qq" : "other";
    }

    static Object social(StandInServer s, Map<String, String> p) {
        String openId = p.get("openId");
        if (empty(openId)) throw new Refuse(5000002);
        for (User u : s.users.values())
            if (openId.equals(u.social.get(platform(p.get("type"))))) return s.loginDto(u);
        throw new Refuse(5000111);
    }

    static Object socialRegistor(StandInServer s, Map<String, String> p) {
        String phone = p.get("phone"), openId = p.get("openId");
        if (empty(openId)) throw new Refuse(5000002);
        if (empty(phone)) throw new Refuse(5000111);
        s.useCaptcha(phone, 1, p.get("captcha"), 5000107);
        User u = s.user(phone);
        if (u == null) {
            u = s.createUser(phone, p.get("password"));
            if (!empty(p.get("nickName"))) u.nickname = p.get("nickName");
            u.avatar = p.get("avatar");
        }
        u.social.put(platform(p.get("type")), openId);
        return s.loginDto(u);
    }

    static Object registor(StandInServer s, Map<String, String> p) {
        String phone = p.get("phone");
        if (empty(phone) || empty(p.get("password"))) throw new Refuse(5000002);
        if (s.user(phone) != null) throw new Refuse(5000109);
        s.useCaptcha(phone, 1, p.get("captcha"), 5000107);
        return s.loginDto(s.createUser(phone, p.get("password")));
    }

    // the code stays valid for the call that follows
    static Object checkoutCaptcha(StandInServer s, Map<String, String> p) {
        String code = p.get("captcha");
        for (int type = 1; type <= 4; type++)
            if (code != null && code.equals(s.captcha(p.get("phone"), type))) return map();
        throw new Refuse(5000107);
    }

    static Object setPassWord(StandInServer s, Map<String, String> p) {
        User u = s.user(p.get("phone"));
        if (u == null) throw new Refuse(5000106);
        if (empty(p.get("passWord"))) throw new Refuse(5000002);
        s.useCaptcha(u.phone, 2, p.get("captcha"), 5000107);
        u.password = p.get("passWord");
        return map();
    }

    static Object pwdEdit(StandInServer s, Map<String, String> p) {
        User u = s.me();
        if (empty(p.get("passWord"))) throw new Refuse(5000002);
        u.password = p.get("passWord");
        return map();
    }

    // captcha: the code sent to the old phone; preCaptcha: the code sent to the new one
    static Object phoneEdit(StandInServer s, Map<String, String> p) {
        User u = s.me();
        String phone = p.get("phone");
        if (empty(phone)) throw new Refuse(5000002);
        // A phone already registered is refused before either code is checked, and both codes are
        // removed only after both match, so any refusal leaves them usable.
        if (s.user(phone) != null) throw new Refuse(5000701);
        String oldPhoneCode = s.captcha(u.phone, 3), newPhoneCode = s.captcha(phone, 3);
        if (oldPhoneCode == null || !oldPhoneCode.equals(p.get("captcha"))) throw new Refuse(5000108);
        if (newPhoneCode == null || !newPhoneCode.equals(p.get("preCaptcha"))) throw new Refuse(5000107);
        s.captchas.remove(u.phone + "|3");
        s.captchas.remove(phone + "|3");
        u.phone = phone;
        return map();
    }

    static Object updateOrbitPass(StandInServer s, Map<String, String> p) {
        User u = s.me();
        if (empty(p.get("password"))) throw new Refuse(5000002);
        // A user with no trip password yet can set one without giving oldPass.
        if (u.tripPass != null && !u.tripPass.equals(p.get("oldPass"))) throw new Refuse(5000105);
        u.tripPass = p.get("password");
        return map();
    }
}
