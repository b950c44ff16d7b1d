/*
 * Android login screen that checks the user's credentials and sends them to the server. onCreate
 * builds the views, starts an asynchronous Firebase messaging token fetch, asks for contacts
 * permission and wires the click listeners. A submit click passes the terms check and field
 * validation, then calls sendLoginRequest, which turns on the loading state and queues a Volley
 * POST whose result goes to LoginResponseListener or LoginErrorListener. fcmToken and domainUrl
 * are fields filled during or after onCreate, so code reading them must run after those points.
 */
package com.cloud.lgts;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

public class LoginActivity extends AppCompatActivity {

    /**
     * Kept as a field because inside the anonymous listeners below, this refers to the listener,
     * not to the activity.
     */
    public final Context context = this;
    /**
     * Empty until onCreate sets it to the domain_name resource followed by "Android/Login".
     */
    public String domainUrl = "";
    /**
     * Stays empty until the token task succeeds, and remains empty if it fails.
     */
    public String fcmToken = "";

    //Constants
    public static final int NO_FLAGS = 0;

    //progress
    public ProgressBar progressBar;

    //TextViews
    public TextView footerText;

    //input fields
    public TextInputEditText usernameField;
    public TextInputEditText passwordField;

    //check box
    public MaterialCheckBox termsCheckBox;

    public TextInputEditText emailField;
    public TextView forgotPasswordLink;
    public TextView signUpLink;

    // Priacy policy text link
    public TextView privacyPolicyLink;
    //Terms and condition link
    public TextView termsLink;

    //Buttons
    public MaterialButton submitButton;
    public MaterialButton secondaryButton;
    public MaterialButton actionButton;

    public LoginViewModel loginViewModel;

    public CirclesViewModel circlesViewModel;
    public ContactViewModel contactViewModel;
    public OfferViewModel offerViewModel;
    public AccountViewModel accountViewModel;
    public NotificationViewModel notificationViewModel;
    public CloudViewModel cloudViewModel;
    public MenuViewModel menuViewModel;

    /**
     * The override has no body and does not call super, so the back button does nothing on this
     * screen.
     */
    @Override
    public void onBackPressed(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The theme must supply a support action bar, since getSupportActionBar returns null
        // without one and the next line would then throw.
        ActionBar ab = this.getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setIcon(R.mipmap.ic_launcher);
        this.setTitle(getResources().getString(R.string.app_name));
        // The resource is joined with no separator added, so domain_name needs a trailing slash
        // for "Android/Login" to become a path segment.
        domainUrl = getResources().getString(R.string.domain_name)+"Android/Login";

        progressBar = findViewById(R.id.progressBar_Login);

        //Obtains the view models
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Each provider uses this activity's ViewModelStore, so these view models are
        // activity-scoped and survive configuration changes such as rotation.
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        circlesViewModel = new ViewModelProvider(this).get(CirclesViewModel.class);
        notificationViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        contactViewModel = new ViewModelProvider(this).get(ContactViewModel.class);
        offerViewModel = new ViewModelProvider(this).get(OfferViewModel.class);
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        menuViewModel = new ViewModelProvider(this).get(MenuViewModel.class);


        footerText = findViewById(R.id.textView_Login_FooterText);
        // The version label " v3.0" is added in code, not taken from the string resource.
        String footerName = getResources().getString(R.string.footer_name)+ " v3.0";
        footerText.setText(footerName);

        usernameField = findViewById(R.id.textInputEditText_Login_Username);
        passwordField = findViewById(R.id.textInputEditText_Login_password);
        forgotPasswordLink = findViewById(R.id.txtView_Login_ForgotPassword);
        termsCheckBox = findViewById(R.id.checkboxAccept);
        privacyPolicyLink = findViewById(R.id.txtView_Login_PrivacyPolicy);
        termsLink = findViewById(R.id.txtView_Login_TermsConditions);
        submitButton = findViewById(R.id.button_Login_Submit);

        //Firebase cloud
        try {

            // getToken returns at once and the listener runs later, so fcmToken may still be empty
            // while the user is typing. The catch below only handles exceptions thrown while
            // starting the call, while task failures reach onComplete as an unsuccessful task.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (!task.isSuccessful()) {

                                Toast.makeText(context, "Fetching FCM registration token failed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Get new FCM registration token
                            fcmToken = task.getResult();
                        }
                    });
        }
        catch (Exception exception) {
            Toast.makeText(context,  "Notification Error", Toast.LENGTH_LONG).show();
        }
        //Ask for contact permission at runtime
        if ( ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ) {
            // Request code 100 is sent with the request, but onRequestPermissionsResult does not
            // check it.
            ActivityCompat.requestPermissions( this,
                    new String[] { Manifest.permission.READ_CONTACTS },
                    100 );
        }

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                //Toast message if checkbox is not checked
                if (!termsCheckBox.isChecked()) {

                    // Validation and the request are both skipped until the terms checkbox is
                    // ticked.
                    Toast.makeText(LoginActivity.this, "First accept terms & condition and privacy policy", Toast.LENGTH_SHORT).show();

                } else {


                    String userNameText = TextInputHelper.getText(usernameField);
                    String userSecretText = TextInputHelper.getText(passwordField);
                    // ANDROID_ID is sent as the device identifier and also passed to the response
                    // listener.
                    String deviceId = Settings.Secure.getString(LoginActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                    // Set by either failing check and not reset, so both field errors can show at
                    // once and one failure is enough to block the request.
                    boolean panic = false;

                    // The username must be exactly 10 characters: "98765" (length 5) is rejected,
                    // while a 10-character value passes. The isEmpty test can never change the
                    // result, because an empty string already has length 0.
                    if (userNameText.isEmpty() || userNameText.length() != 10) {
                        usernameField.setError("Invalid Username");
                        panic = true;
                    }
                    if (userSecretText.isEmpty()) {
                        passwordField.setError("Invalid Password");
                        panic = true;
                    }
                    if (!panic) {
                        // The fixed menu id "LOGIN" and empty menu data mark this as a plain
                        // login.
                        sendLoginRequest(LoginActivity.this, userNameText, userSecretText, deviceId, "LOGIN", "", domainUrl);
                    }
                }
            }
        });

        //Handle Forgot Password link
        forgotPasswordLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //          Handle Button Click.
                Intent intent = new Intent(context, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        //Handle Privacy Policy Link

        privacyPolicyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //          Handle Button Click.
                Uri uri = Uri.parse(getResources().getString(R.string.domain_name)+"Privacypolicy.htm");
                // Opens the privacy policy page under the same domain in whatever app handles
                // ACTION_VIEW for that URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        //Handle Terms and Condition link

        termsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //          Handle Button Click.
                Uri uri = Uri.parse(getResources().getString(R.string.domain_name)+"Termsandconditions.htm");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the login POST to domainUrl with the given credentials, device id and menu fields,
     * then queues it on the app's shared request queue.
     */
    public static void sendLoginRequest(LoginActivity view, String userNameText, String secret, String deviceId, String menuId, String menuData,String domainUrl) {
        // Hides the submit button before the request is built, so a second tap cannot queue a
        // duplicate login. This method never turns loading off again.
        view.setLoading(true);
        LoginRequest loginRequest = new LoginRequest(
                view,
                Request.Method.POST,
                domainUrl,
                new LoginResponseListener(view, secret, userNameText, deviceId),
                new LoginErrorListener(view),
                userNameText,
                secret,
                deviceId,
                menuId,
                menuData);

        // Each attempt waits 30000 ms before timing out, and Volley's default retry count and
        // backoff multiplier apply.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // The Application must be a MyCloudValues, otherwise this cast throws ClassCastException.
        RequestQueue requestQueue = ((MyCloudValues) view.getApplication()).getRequestQueue();
        // The policy has to be set before add, because the queue may start sending the request as
        // soon as it is added.
        loginRequest.setRetryPolicy(retryPolicy);
        requestQueue.add(loginRequest);
    }

    /**
     * Shows the progress bar while hiding the submit button and forgot-password link, or does the
     * reverse, so the two groups are never visible together.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            forgotPasswordLink.setVisibility(View.GONE);
        }
        else {
            progressBar.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            forgotPasswordLink.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Returning true makes the inflated mainmenu items appear in the action bar.
        inflater.inflate(R.menu.mainmenu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.contact:
                // Any exception thrown while starting ContactActivity is caught and dropped, so
                // the tap just does nothing.
                try {
                    Intent intent = new Intent(context, ContactActivity.class);
                    startActivity(intent);
                }
                catch(Exception e ){

                }
                return true;
            case R.id.whatsapp:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Builds a WhatsApp link to the contact_number resource with an empty message.
                    // If no installed app can handle it, startActivity throws and the toast below
                    // is shown.
                    intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + getResources().getString(R.string.contact_number)   + "&text="));
                    startActivity(intent);
                }
                catch(Exception exception) {
                    Toast.makeText(context, "Whatsapp not installed on your device", Toast.LENGTH_SHORT).show();
                }
                return true;

            default:
                // Other items, including the home/up button enabled in onCreate, go to the
                // superclass handler.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult ( int requestCode, String[] permissions, int[] grantResults ) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );

        // Only the first result is read, and requestCode is ignored. An empty result array, which
        // can happen when the request is interrupted, is treated as a denial.
        if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED )
            Toast.makeText( this, "Contacts Permission Granted", Toast.LENGTH_SHORT ).show();
        else
            Snackbar.make( footerText, "Contacts Permission Denied. Some application features may not work", Snackbar.LENGTH_LONG ).show();
    }
}
