/*
 * Unlocks the app with a PIN that is checked against the PIN held in LoginViewModel's key value,
 * then sends the saved credentials to the server. onCreate sets up the views, starts a Play update
 * check, asks Firebase for a messaging token in the background, sends the user to LoginActivity
 * when no key value is available, and asks for contacts access. A PIN can be checked two ways:
 * typing exactly four characters, or pressing submit with at least four. A match calls
 * submitLogin, which hides the controls through setLoadingState and queues a POST LoginRequest on
 * the application's shared queue. Update results come back through onActivityResult.
 */
package com.cloud.lgts;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

/**
 * All fields are public and are set in onCreate. Of the view models, only loginViewModel is read
 * again later in this class.
 */
public class MainActivity extends AppCompatActivity {
    public TextInputEditText pinInput;
    public TextView footerText,forgotPasswordView,loginView,privacyView,termsView;
    public MaterialButton submitButton;
    public OfferViewModel offerViewModel;
    public LoginViewModel loginViewModel;
    public CirclesViewModel circlesViewModel;
    public  NotificationViewModel notificationViewModel;
    public ProgressBar progressBar;
    public AccountViewModel accountViewModel;
    public MenuViewModel menuViewModel;
    public ContactViewModel contactViewModel;
    public CloudViewModel cloudViewModel;
    /**
     * Refers to the activity itself, so the anonymous listeners below can pass a Context without
     * writing MainActivity.this.
     */
    public final Context context = this;
    /**
     * loginUrl is filled in onCreate before any listener can use it. fcmToken is replaced only
     * when the token task succeeds.
     */
    public String  loginUrl="",fcmToken ="";
    public AppUpdateManager appUpdateManager;
    public static final int NO_FLAG=0;

    //check updates here
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Display logo image
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.mipmap.ic_launcher);
        setTitle(getResources().getString(R.string.app_name));

        // If creating the manager or starting the check throws, only the 001 toast appears and
        // startup carries on.
        try {
            //check app update and apply
            appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
            checkForUpdate();
        } catch (Exception ex) {
            Toast.makeText(context, "Check Update Exception Error 001", Toast.LENGTH_LONG).show();
        }


        //get the full url
        loginUrl = getResources().getString(R.string.domain_name) + "Android/Login";

        //initialize views
        progressBar = (ProgressBar) findViewById(R.id.progressBar_Main);
        footerText = (TextView) findViewById(R.id.textView_Main_FooterText);
        footerText.setText(getResources().getString(R.string.footer_name)+" v3.0");
        pinInput = (TextInputEditText) findViewById(R.id.textInputEditText_Main_Pinnumber);
        forgotPasswordView = (TextView) findViewById(R.id.textView_Main_ForgotPassword);
        privacyView = (TextView) findViewById(R.id.textView_Main_PrivacyPolicy);
        termsView = (TextView) findViewById(R.id.textView_Main_TermsConditions);
        loginView = (TextView) findViewById(R.id.textView_Main_Login);
        submitButton = (MaterialButton) findViewById(R.id.button_Main_Submit);
        //initialize viewmodels
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_transition_animation);
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        circlesViewModel = new ViewModelProvider(this).get(CirclesViewModel.class);
        contactViewModel = new ViewModelProvider(this).get(ContactViewModel.class);
        offerViewModel = new ViewModelProvider(this).get(OfferViewModel.class);
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        menuViewModel = new ViewModelProvider(this).get(MenuViewModel.class);
        notificationViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);

        //get fcm token
        try {
            // The token arrives asynchronously. On success it lands in fcmToken; on failure a
            // short toast appears and the field keeps its old value. The catch covers only errors
            // thrown while registering the listener.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        Toast.makeText(context, "Fetching FCM registration token failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Get new FCM registration token
                    fcmToken = task.getResult();
                }
            });
        }catch (Exception ex){
            Toast.makeText(context, "Notification Error", Toast.LENGTH_LONG).show();
        }

        //logic to check where to re-direct
        try {
            //check if keyvalue is not null,if try fails redirect to login screen
            Objects.requireNonNull(loginViewModel.getKeyValue());
        } catch (Exception kex) {
            //open login screen
            Intent intent = new Intent(context, LoginActivity.class);
            // startActivity does not stop this method, so the permission request and every
            // listener below are still set up. MainActivity stays beneath LoginActivity in the
            // back stack.
            startActivity(intent);
        }

        //request contacts permission if not granted yet
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(MainActivity.this,new String[]{Manifest.permission.READ_CONTACTS},100);

        // Submit handles PINs of four or more characters, while the text watcher fires only at
        // exactly four. Example: with stored PIN 123456, typing 1234 fires the watcher, the
        // strings differ and Invalid Pin is shown. After typing 56 the watcher stays silent, and
        // pressing submit sends the login.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (pinInput.getText().length() < 4) {
                        pinInput.setError("Invalid Pin");
                        return;
                    }
                    //initialize the device id
                    String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                    // A null key value makes the field reads below throw. The catch treats that,
                    // like any other exception, as no saved login and opens LoginActivity.
                    KeyValue keyValue = loginViewModel.getKeyValue();
                    String username = keyValue.username;
                    String password = keyValue.password;
                    String storedPin = keyValue.pin;

                    // The check is exact string equality. If storedPin is null, equals returns
                    // false and only the Invalid Pin toast appears.
                    if (pinInput.getText().toString().equals(storedPin))
                        submitLogin(MainActivity.this, username, password, android_id, "LOGIN", loginUrl);
                    else
                        Toast.makeText(context, "Invalid Pin", Toast.LENGTH_SHORT).show();

                } catch (Exception ex) {
                    //open login screen
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });

        // Fires on every edit that leaves the field at four characters. Typing a fifth character
        // does not fire it, but deleting back to four fires it again and can send another login
        // request.
        pinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 4) {
                    try {
                        //initialize the device id
                        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                        KeyValue keyValue = loginViewModel.getKeyValue();
                        String username = keyValue.username;
                        String password = keyValue.password;
                        String storedPin = keyValue.pin;

                        if (pinInput.getText().toString().equals(storedPin))
                            submitLogin(MainActivity.this, username, password, android_id, "LOGIN", loginUrl);
                        else
                            Toast.makeText(context, "Invalid Pin", Toast.LENGTH_SHORT).show();

                    } catch (Exception ex) {
                        //open login screen
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        forgotPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open forgot password screen
                Intent i = new Intent(context, ForgotPasswordActivity.class);
                startActivity(i);

            }
        });
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open login screen
                Intent i = new Intent(context, LoginActivity.class);
                startActivity(i);

            }
        });
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page in whichever app handles ACTION_VIEW for this URL, using the same
                // domain_name prefix as loginUrl.
                Uri webpage = Uri.parse(getResources().getString(R.string.domain_name)+"Privacypolicy.htm");
                Intent webIntent = new Intent(Intent.ACTION_VIEW,webpage);
                startActivity(webIntent);

            }
        });
        termsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri webpage = Uri.parse(getResources().getString(R.string.domain_name)+"Termsandconditions.htm");
                Intent webIntent = new Intent(Intent.ACTION_VIEW,webpage);
                startActivity(webIntent);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 124 are handled here; any other code goes no further than
        // super.
        if (requestCode == 124) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(getApplicationContext(), "Update success! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Update canceled by user! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Update Failed! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                // Any result other than OK or canceled runs the check again, so the update can be
                // offered once more.
                checkForUpdate();
            }
        }
    }

    /**
     * Needs appUpdateManager from onCreate; if it is null, the call throws and the 002 toast
     * shows. Only success is listened for, so a failed info task ends with no message.
     * UpdateInfoListener runs on the main thread with this activity and decides what to do with
     * the info.
     */
    public final void checkForUpdate() {
        try {
            // Fetch the update info and pass it to the listener
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateInfoListener(MainActivity.this));
        } catch (Exception ex) {
            Toast.makeText(context, "Check Update Exception Error 002", Toast.LENGTH_LONG).show();
        }
    }

    //submit the login request to the server
    public static void submitLogin(MainActivity activity, final String username, final String password, final String deviceId, final String requestType, final String loginUrl) {

        //display progress bar
        activity.setLoadingState(true);

        // submitLogin is static and takes the activity explicitly. The response listener also
        // receives the plain password, and the credentials, device id and request type are handed
        // to the request constructor.
        LoginRequest request = new LoginRequest(activity, Request.Method.POST, loginUrl, new LoginResponseListener(activity, password),
                new LoginErrorListener(activity),
                username, password, deviceId, requestType);
        // Each attempt may wait up to 30000 ms, with Volley's default retry count and backoff
        // multiplier. A slow server can therefore keep the progress bar up longer than a single
        // timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The cast requires the app's Application class to be MyCloudValues, which creates the
        // queue once and shares it across requests.
        RequestQueue requestQueue = ((MyCloudValues) activity.getApplication()).getRequestQueue();
        requestQueue.add(request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code is not checked and only the first result is read. An empty results
        // array counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Contacts Permission Granted", Toast.LENGTH_SHORT).show();
        } else {
            // Permission request was denied.
            Snackbar.make(footerText,"Contacts Permission Denied. Some application features may not work", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Because super is not called, pressing back neither finishes this activity nor returns to an
     * earlier screen.
     */
    @Override
    public void onBackPressed() {
        //back navigation is disabled on this screen
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mainmenu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.whatsapp:
                try {
                    Intent whatsapp = new Intent(Intent.ACTION_VIEW);
                    // The phone parameter gets contact_number and the text parameter stays empty.
                    // String.format inserts both values without URL encoding.
                    String message = "";
                    String format = "https://api.whatsapp.com/send?phone=%s&text=%s";
                    String phoneNumber = getResources().getString(R.string.contact_number);
                    String completed = String.format(format, phoneNumber, message);
                    Uri uri = Uri.parse(completed);
                    whatsapp.setData(uri);
                    startActivity(whatsapp);

                } catch (Exception ex) {
                    // Any exception here, including no app to handle the URI, shows this same
                    // toast.
                    Toast.makeText(context, "Whatsapp not installed on your device", Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.contact:
                try {
                    Intent contact = new Intent(context, ContactActivity.class);
                    startActivity(contact);

                } catch (Exception ex) {
                }
                // Returns true, marking the item handled, even when starting ContactActivity
                // threw.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * true swaps the submit button and the forgot-password and login links for the progress bar;
     * false restores them. The privacy and terms links and the PIN field are left unchanged.
     */
    public final void setLoadingState(boolean isLoading){
        if(isLoading){
            progressBar.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            forgotPasswordView.setVisibility(View.GONE);
            loginView.setVisibility(View.GONE);

        }else{
            progressBar.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            forgotPasswordView.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.VISIBLE);
        }
    }

}
