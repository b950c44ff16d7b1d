package com.cloud.lgts;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Reads the login answer as DashboardActivity.requestLogin does. On SUCCESS/SUCCESS it stores the
 * user, the balances and, from the login screen, the login that the PIN screen unlocks with, then
 * opens the dashboard; otherwise it shows the server's StatusDescription.
 */
public class LoginResponseListener implements Response.Listener<String> {
    public final AppCompatActivity activity;
    public final String password, username;

    public LoginResponseListener(LoginActivity activity, String password, String username, String deviceId) {
        this.activity = activity;
        this.password = password;
        this.username = username;
    }

    public LoginResponseListener(MainActivity activity, String password) {
        this.activity = activity;
        this.password = password;
        this.username = null;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject res = new JSONObject(response);
            String status = res.getString("Status");
            String statusDescription = res.getString("StatusDescription");
            res.getString("StatusType");
            if (status.equals("SUCCESS") && statusDescription.equals("SUCCESS")) {
                String mpin = res.getString("MPin");
                String balance = res.getString("Balance");
                String dmrBalance = res.getString("DMRBalance");
                UserCredentials credentials = new UserCredentials(res.getString("UserID"), res.getString("UserName"),
                        password, mpin, res.getString("Name"), res.getString("UserType"), balance, dmrBalance,
                        res.getString("Notification"));
                LoginViewModel loginViewModel = new ViewModelProvider(activity).get(LoginViewModel.class);
                loginViewModel.deleteAll();
                loginViewModel.insert(credentials);
                if (username != null) {
                    loginViewModel.insert(new KeyValue(username, password, mpin));
                }
                MyCloudValues myCloudValues = (MyCloudValues) activity.getApplication();
                myCloudValues.setBalance(balance);
                myCloudValues.setDmrBalance(dmrBalance);
                activity.startActivity(new Intent(activity, DashboardActivity.class));
            } else {
                Toast.makeText(activity, statusDescription, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(activity, "Login Error", Toast.LENGTH_LONG).show();
        }
        LoginErrorListener.stopLoading(activity);
    }
}
