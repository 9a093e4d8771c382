package com.bradedex.houserepair.http;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class HttpUtils {

    /**
     * 将表单参数转成 @PartMap 所需的 RequestBody
     * Each value becomes a text/plain part of its String.valueOf; a null value is sent as "".
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, ?> requestDataMap) {
        Map<String, RequestBody> requestBodyMap = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : requestDataMap.entrySet()) {
            Object value = entry.getValue();
            requestBodyMap.put(entry.getKey(), RxPartMapUtils.toRequestBodyOfText(value == null ? "" : String.valueOf(value)));
        }
        return requestBodyMap;
    }
}
