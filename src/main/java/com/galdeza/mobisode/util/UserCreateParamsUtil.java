/*
 * Builds the parameter maps for user updates. Every map carries plat set to a and the uid, plus
 * one entry keyed by the field name the caller passes.
 */
package com.galdeza.mobisode.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息修改接口的参数
 */
public class UserCreateParamsUtil {

    public static Map<String, String> updateUserInfoParams(String field, String uid, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("plat", "a");
        params.put("uid", uid);
        // field is put last, so a field named plat or uid would replace that entry.
        params.put(field, value);
        return params;
    }

    public static Map<String, String> updateEmailParams(String email, String uid) {
        return updateUserInfoParams("email", uid, email);
    }

    /**
     * Adds a code entry on top of the mobile update map.
     */
    public static Map<String, String> sendMobileCodeParams(String code, String mobile, String uid) {
        Map<String, String> params = updateUserInfoParams("mobile", uid, mobile);
        params.put("code", code);
        return params;
    }
}
