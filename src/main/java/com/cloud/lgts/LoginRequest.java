package com.cloud.lgts;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The login form POST of LoginActivity and MainActivity. It sends what DashboardActivity's
 * requestLogin sends to the same URL.
 */
public class LoginRequest extends StringRequest {
    public final Map<String, String> params = new HashMap<>();

    public LoginRequest(LoginActivity activity, int method, String url, Response.Listener<String> listener,
                        Response.ErrorListener errorListener, String username, String password, String deviceId,
                        String menuId, String menuData) {
        this(method, url, listener, errorListener, username, password, deviceId, menuId);
        params.put("menudata", menuData);
    }

    public LoginRequest(MainActivity activity, int method, String url, Response.Listener<String> listener,
                        Response.ErrorListener errorListener, String username, String password, String deviceId,
                        String requestType) {
        this(method, url, listener, errorListener, username, password, deviceId, requestType);
    }

    private LoginRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener, String username, String password, String deviceId,
                         String requestType) {
        super(method, url, listener, errorListener);
        params.put("version", "3.0");
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", deviceId);
        params.put("requesttype", requestType);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
