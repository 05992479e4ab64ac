package com.melnetix.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * A JF API answer whose data is a flat object of text values.
 */
public class JFResultBean {
    private String code;
    private String msg;
    private Map<String, String> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getData() {
        if (data == null)
            data = new HashMap<>();
        return data;
    }
}
