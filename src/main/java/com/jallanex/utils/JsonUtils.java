/*
 * Parses JSON text with fastjson into a JSONObject, a typed bean or a typed list, and serialises
 * objects back with toJson. Each parse method has the same shape: an empty check, one fastjson
 * call, and a catch that logs under the JsonUtils tag.
 */
package com.jallanex.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * JSON 解析工具类(fastjson):空串或格式错误时返回 null,不抛异常
 */
public class JsonUtils {

    public static JSONObject parseObject(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            // Only the exception message is logged, so the offending text does not appear in the
            // log.
            LogUtils.logError("JsonUtils", e.getMessage());
            return null;
        }
    }

    public static JSONObject parseJsonObject(String json) {
        return parseObject(json);
    }

    public static JSONObject parseJson(String json) {
        return parseObject(json);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtils.logError("JsonUtils", e.getMessage());
            return null;
        }
    }

    public static <T> T parseBean(String json, Class<T> clazz) {
        return parseObject(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Elements are converted to clazz one by one into the returned list.
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            LogUtils.logError("JsonUtils", e.getMessage());
            return null;
        }
    }

    public static String toJson(Object object) {
        // Unlike the parsers there is no empty or null check here; the object goes straight to
        // fastjson.
        return JSON.toJSONString(object);
    }
}
