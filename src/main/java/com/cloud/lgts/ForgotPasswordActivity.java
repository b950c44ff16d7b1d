package com.cloud.lgts;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Asks the server to send a forgotten password and shows its answer. */
public class ForgotPasswordActivity extends AppCompatActivity {
    public TextInputEditText usernameField;
    public MaterialButton submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.app_name) + " | Forgot Password");
        usernameField = findViewById(R.id.textInputEditText_ForgotPassword_Username);
        submitButton = findViewById(R.id.button_ForgotPassword_Submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username = TextInputHelper.getText(usernameField);
                // The same check as the login screen: login names are 10 characters long.
                if (username.length() != 10) {
                    usernameField.setError("Invalid Username");
                    return;
                }
                sendRequest(username, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            }
        });
    }

    public final void sendRequest(final String username, final String androidId) {
        submitButton.setEnabled(false);
        String url = getResources().getString(R.string.domain_name) + "Android/ForgotPassword";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    String description = new JSONObject(response).getString("StatusDescription");
                    Toast.makeText(ForgotPasswordActivity.this, description, Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    Toast.makeText(ForgotPasswordActivity.this, "Forgot Password Error", Toast.LENGTH_LONG).show();
                }
                submitButton.setEnabled(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ForgotPasswordActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                submitButton.setEnabled(true);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                params.put("androidid", androidId);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ((MyCloudValues) getApplication()).getRequestQueue().add(request);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
