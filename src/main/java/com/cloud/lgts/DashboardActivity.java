/*
 * Shows the logged-in user's dashboard. It first fills the name, balance and notification views
 * from stored credentials and the MyCloudValues application object, then posts a login request.
 * The JSON reply refreshes those views and replaces the cached operators, circles, payment users,
 * payment requests, gallery and menu rows through their view models. After a successful reply,
 * loadDashboardLists reads the menu and gallery back from their repositories to build a
 * three-column menu grid and an auto-advancing image slider with dot indicators driven by a Timer.
 * The refresh menu item repeats the same login, and the slider timer is cancelled before each
 * rebuild and when the activity is destroyed.
 */
package com.cloud.lgts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity
{
    /**
     * Anonymous listeners below use this reference for Toasts and the package name, because inside
     * them the keyword this would mean the listener rather than the activity.
     */
    public final Context activityContext = this;
    /**
     * Holds the stored UserCredentials. onCreate reads them, and each successful login replaces
     * them with deleteAll followed by insert.
     */
    public LoginViewModel dashboardViewModel;
    public CloudViewModel operatorsViewModel;
    public CirclesViewModel circlesViewModel;
    public ContactViewModel paymentUsersViewModel;
    public OfferViewModel paymentRequestsViewModel;
    public AccountViewModel galleryViewModel;
    public MenuViewModel menuViewModel;
    public ProgressBar progressBar;
    /**
     * Set in onCreate by appending the login path directly to the domain_name resource, so that
     * resource has to end with its own separator.
     */
    public String loginUrl = "";
    /**
     * Read once in onCreate and reused by the refresh menu item. They stay null if reading the
     * stored credentials throws.
     */
    public String userName, password, androidId;
    public TextView nameText, balanceLabel, dmrBalanceLabel, balanceText, dmrBalanceText,
            notificationText;
    public RelativeLayout userInfoLayout;
    public View userInfoView;
    public int retryCount = 0;
    /**
     * One indicator per gallery page, indexed by page position. Rebuilt on every call to
     * loadDashboardLists.
     */
    public ImageView [] sliderDots;
    /**
     * Equals the gallery adapter's page count at the time the slider was built.
     */
    public int sliderCount;
    public LinearLayout sliderDotsLayout;
    /**
     * Null until the first successful login builds the slider, and replaced by a new Timer on each
     * rebuild.
     */
    public Timer sliderTimer;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // setContentView has to run before any findViewById call below, or those lookups return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        setTitle("DASHBOARD");
        // For example, a domain_name ending in a slash gives that domain followed by
        // Android/Login.
        loginUrl = getResources().getString(R.string.domain_name) + "Android/Login";
        progressBar = findViewById(R.id.progressBar_DashBoard);
        nameText = findViewById(R.id.textView_DashBoard_NameV);
        balanceLabel = findViewById(R.id.textView_DashBoard_UserBalance);
        dmrBalanceLabel = findViewById(R.id.textView_DashBoard_UserDMRBalance);
        balanceText = findViewById(R.id.textView_DashBoard_UserBalanceV);
        dmrBalanceText = findViewById(R.id.textView_DashBoard_UserDMRBalanceV);
        userInfoLayout = findViewById(R.id.relativeLayout_DashBoard_UserInfo);
        userInfoView = findViewById(R.id.view_DashBoard);
        //Initializations: each view model is taken from the ViewModelStore, or created by the factory when absent
        ViewModelStore loginStore = getViewModelStore();
        ViewModelProvider.Factory loginFactory = getDefaultViewModelProviderFactory();
        // getCanonicalName returns null for local and anonymous classes, which cannot form a
        // stable store key. The check mirrors the one ViewModelProvider performs.
        String loginClassName = LoginViewModel.class.getCanonicalName();
        if (loginClassName == null)
        {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses the same key format as ViewModelProvider's default key, so any
        // ViewModelProvider(this).get(LoginViewModel.class) in this activity returns this same
        // instance.
        String loginKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + loginClassName;
        ViewModel loginModel = loginStore.get(loginKey);
        // isInstance is false for null, so the first lookup after the store is created always goes
        // to the create branch.
        if (LoginViewModel.class.isInstance(loginModel))
        {
            // An instance that survived recreation is handed back to the factory so that the
            // factory can re-attach any per-owner state it keeps.
            if (loginFactory instanceof ViewModelProvider.OnRequeryFactory)
            {
                ((ViewModelProvider.OnRequeryFactory) loginFactory).onRequery(loginModel);
            }
        }
        else
        {
            loginModel = loginFactory.create(LoginViewModel.class);
            // put clears the entry that was under the key before, if any, so it does not stay
            // alive next to its replacement. The same get-or-create pattern is
            // repeated below for each view model.
            loginStore.put(loginKey, loginModel);
        }
        // The cast cannot fail, because both branches leave a LoginViewModel in loginModel.
        dashboardViewModel = (LoginViewModel) loginModel;
        ViewModelStore operatorsStore = getViewModelStore();
        ViewModelProvider.Factory operatorsFactory = getDefaultViewModelProviderFactory();
        String operatorsClassName = CloudViewModel.class.getCanonicalName();
        if (operatorsClassName == null)
        {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String operatorsKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + operatorsClassName;
        ViewModel operatorsModel = operatorsStore.get(operatorsKey);
        if (CloudViewModel.class.isInstance(operatorsModel))
        {
            if (operatorsFactory instanceof ViewModelProvider.OnRequeryFactory)
            {
                ((ViewModelProvider.OnRequeryFactory) operatorsFactory).onRequery(operatorsModel);
            }
        }
        else
        {
            operatorsModel = operatorsFactory.create(CloudViewModel.class);
            operatorsStore.put(operatorsKey, operatorsModel);
        }
        // Holds OperatorItem rows, which the login reply's OperatorsList replaces.
        operatorsViewModel = (CloudViewModel) operatorsModel;
        ViewModelStore circlesStore = getViewModelStore();
        ViewModelProvider.Factory circlesFactory = getDefaultViewModelProviderFactory();
        String circlesClassName = CirclesViewModel.class.getCanonicalName();
        if (circlesClassName == null)
        {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String circlesKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + circlesClassName;
        ViewModel circlesModel = circlesStore.get(circlesKey);
        if (CirclesViewModel.class.isInstance(circlesModel))
        {
            if (circlesFactory instanceof ViewModelProvider.OnRequeryFactory)
            {
                ((ViewModelProvider.OnRequeryFactory) circlesFactory).onRequery(circlesModel);
            }
        }
        else
        {
            circlesModel = circlesFactory.create(CirclesViewModel.class);
            circlesStore.put(circlesKey, circlesModel);
        }
        // Holds CircleItem rows, which the login reply's CirclesList replaces.
        circlesViewModel = (CirclesViewModel) circlesModel;
        ViewModelStore paymentUsersStore = getViewModelStore();
        ViewModelProvider.Factory paymentUsersFactory = getDefaultViewModelProviderFactory();
        String paymentUsersClassName = ContactViewModel.class.getCanonicalName();
        if (paymentUsersClassName == null)
        {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String paymentUsersKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + paymentUsersClassName;
        ViewModel paymentUsersModel = paymentUsersStore.get(paymentUsersKey);
        if (ContactViewModel.class.isInstance(paymentUsersModel))
        {
            if (paymentUsersFactory instanceof ViewModelProvider.OnRequeryFactory)
            {
                ((ViewModelProvider.OnRequeryFactory) paymentUsersFactory).onRequery(paymentUsersModel);
            }
        }
        else
        {
            paymentUsersModel = paymentUsersFactory.create(ContactViewModel.class);
            paymentUsersStore.put(paymentUsersKey, paymentUsersModel);
        }
        // Holds PaymentUserList rows, which the login reply's PaymentUserList array replaces.
        paymentUsersViewModel = (ContactViewModel) paymentUsersModel;
        ViewModelStore paymentRequestsStore = getViewModelStore();
        ViewModelProvider.Factory paymentRequestsFactory = getDefaultViewModelProviderFactory();
        String paymentRequestsClassName = OfferViewModel.class.getCanonicalName();
        if (paymentRequestsClassName == null)
        {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String paymentRequestsKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + paymentRequestsClassName;
        ViewModel paymentRequestsModel = paymentRequestsStore.get(paymentRequestsKey);
        if (OfferViewModel.class.isInstance(paymentRequestsModel))
        {
            if (paymentRequestsFactory instanceof ViewModelProvider.OnRequeryFactory)
            {
                ((ViewModelProvider.OnRequeryFactory) paymentRequestsFactory).onRequery(paymentRequestsModel);
            }
        }
        else
        {
            paymentRequestsModel = paymentRequestsFactory.create(OfferViewModel.class);
            paymentRequestsStore.put(paymentRequestsKey, paymentRequestsModel);
        }
        // Holds PaymentRequestUser rows, which the login reply's PaymentRequestUserList array
        // replaces.
        paymentRequestsViewModel = (OfferViewModel) paymentRequestsModel;
        ViewModelStore galleryStore = getViewModelStore();
        ViewModelProvider.Factory galleryFactory = getDefaultViewModelProviderFactory();
        String galleryClassName = AccountViewModel.class.getCanonicalName();
        if (galleryClassName == null)
        {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String galleryKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + galleryClassName;
        ViewModel galleryModel = galleryStore.get(galleryKey);
        if (AccountViewModel.class.isInstance(galleryModel))
        {
            if (galleryFactory instanceof ViewModelProvider.OnRequeryFactory)
            {
                ((ViewModelProvider.OnRequeryFactory) galleryFactory).onRequery(galleryModel);
            }
        }
        else
        {
            galleryModel = galleryFactory.create(AccountViewModel.class);
            galleryStore.put(galleryKey, galleryModel);
        }
        // Holds GalleryItem rows. loadDashboardLists reads its repository to feed the image
        // slider.
        galleryViewModel = (AccountViewModel) galleryModel;
        ViewModelStore menuStore = getViewModelStore();
        ViewModelProvider.Factory menuFactory = getDefaultViewModelProviderFactory();
        String menuClassName = MenuViewModel.class.getCanonicalName();
        if (menuClassName == null)
        {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String menuKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + menuClassName;
        ViewModel menuModel = menuStore.get(menuKey);
        if (MenuViewModel.class.isInstance(menuModel))
        {
            if (menuFactory instanceof ViewModelProvider.OnRequeryFactory)
            {
                ((ViewModelProvider.OnRequeryFactory) menuFactory).onRequery(menuModel);
            }
        }
        else
        {
            menuModel = menuFactory.create(MenuViewModel.class);
            menuStore.put(menuKey, menuModel);
        }
        // Holds DashboardMenuItem rows. loadDashboardLists reads its repository to feed the menu
        // grid.
        menuViewModel = (MenuViewModel) menuModel;
        notificationText = findViewById(R.id.textView_DashBoard_NotificationText);
        UserCredentials userCredentials;
        // Every step here shares one try block. If the credentials cannot be read, or a balance
        // fails to parse, the later steps are skipped and the fields keep their previous values.
        try
        {
            userCredentials = dashboardViewModel.getUserCredentials();
            userName = userCredentials.userName;
            password = userCredentials.password;
            // The device id is sent as the androidid form parameter on every login request.
            androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            nameText.setText(userCredentials.name + " - " + userCredentials.userId);
            MyCloudValues myCloudValues = (MyCloudValues) getApplication();
            // The stored string is parsed and shown with two decimals, for example 1234.5 becomes
            // ₹1234.50. An empty balance makes parseDouble throw, which also leaves the
            // notification text unset. String.format uses the device's default locale for the
            // decimal separator.
            balanceText.setText("₹" + String.format("%.2f", Double.parseDouble(myCloudValues.balance)));
            dmrBalanceText.setText("₹" + String.format("%.2f", Double.parseDouble(myCloudValues.dmrBalance)));
            notificationText.setText(userCredentials.notification);
            // Selection is what lets a TextView ellipsized as a marquee keep scrolling. The same
            // call follows every change to this text.
            notificationText.setSelected(true);
        }
        catch (Exception ignored)
        {

        }
        try
        {
            // The subscription completes asynchronously after onCreate returns. Only a failed
            // result is reported to the user, and a successful one is silent.
            FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
            String topic = getResources().getString(R.string.notification_topic);
            // Subscribes to the notification topic
            firebaseMessaging.subscribeToTopic(topic)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task)
                        {
                            if (!task.isSuccessful())
                            {
                                Toast.makeText(activityContext, "Notification Not Subscribed",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
        catch (Exception ignored)
        {

        }
        // Runs on every creation, including recreation after a configuration change, using
        // whatever the fields above hold at this point.
        requestLogin(userName, password, androidId, "LOGIN", loginUrl, progressBar);
        // This branch runs before the login reply arrives. It redraws the balances from the
        // application object, which can be newer than the stored credentials read above.
        if (savedInstanceState != null)
        {
            try
            {
                // getBoolean returns false when the key is absent, so only a bundle written by
                // onSaveInstanceState enters this block.
                boolean hasUpdateBalance = savedInstanceState.getBoolean("updateBalance");
                if (hasUpdateBalance)
                {
                    MyCloudValues myCloudValues = (MyCloudValues) getApplication();
                    String balance = myCloudValues.balance;
                    String dmrBalance = myCloudValues.dmrBalance;
                    // The length checks keep parseDouble away from empty strings. A non-empty but
                    // unparsable balance still throws and skips the DMR balance.
                    if(balance.length() != 0)
                    {
                        balanceText.setText("₹" + String.format("%.2f",
                                Double.parseDouble(myCloudValues.balance)));
                    }
                    if(dmrBalance.length() != 0)
                    {
                        dmrBalanceText.setText("₹" + String.format("%.2f",
                                Double.parseDouble(myCloudValues.dmrBalance)));
                    }
                }
            }
            catch (Exception ignored)
            {

            }
        }
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Rereads the balances that requestLogin, or any other code holding the application
        // object, may have changed while this activity was in the background.
        try
        {

            MyCloudValues myCloudValues = (MyCloudValues) getApplication();
            String balance = myCloudValues.balance;
            String dmrBalance = myCloudValues.dmrBalance;
            // Both updates share one try block. If balance is non-empty but not a number,
            // dmrBalance is not redrawn either.
            if(balance.length() != 0)
            {
                balanceText.setText("₹" + String.format("%.2f",
                        Double.parseDouble(myCloudValues.balance)));
            }
            if(dmrBalance.length() != 0)
            {
                dmrBalanceText.setText("₹" + String.format("%.2f",
                        Double.parseDouble(myCloudValues.dmrBalance)));
            }
        }
        catch (Exception ignored)
        {

        }
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops the slider's timer so that it no longer posts to this activity's pager; before the
        // first successful login sliderTimer is still null, and the exception is swallowed.
        try
        {
            sliderTimer.cancel();
        }
        catch (Exception ignored)
        {

        }
    }
    @Override
    public void onBackPressed()
    {
        // Back navigation is disabled on the dashboard
    }
    /**
     * Posts the credentials as form fields to url. The progress bar is shown at once and hidden
     * when either the response listener or the error listener finishes. Volley delivers both
     * listeners on the main thread, so they can touch views directly.
     */
    public final void requestLogin(final String username, final String password, final String androidId,
                              final String requestType, final String url,
                              final ProgressBar progressBar)
    {
        progressBar.setVisibility(View.VISIBLE);
        Request<String> stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                String status, statusDescription;
                try
                {
                    // getString throws JSONException when a key is missing, which jumps to the
                    // outer catch and shows Login Error. StatusType is read only so that its
                    // absence counts as an error.
                    JSONObject res = new JSONObject(response);
                    status = res.getString("Status");
                    statusDescription = res.getString("StatusDescription");
                    res.getString("StatusType");
                    // A Status other than SUCCESS shows Login Failed. A SUCCESS Status whose
                    // description is anything else does nothing beyond hiding the progress bar.
                    if(status.equals("SUCCESS"))
                    {
                        if(statusDescription.equals("SUCCESS"))
                        {
                            // Every field is read before anything is stored, so a missing key here
                            // leaves all cached data untouched.
                            String userName = res.getString("Name");
                            String userID = res.getString("UserID");
                            String userPan = res.getString("UserName");
                            String mpin = res.getString("MPin");
                            String userType = res.getString("UserType");
                            String balance = res.getString("Balance");
                            String dmrBalance = res.getString("DMRBalance");
                            // Balances go into the shared application object first, so onResume
                            // and a recreated activity see them even if later steps fail.
                            MyCloudValues myCloudValues = (MyCloudValues)getApplication();
                            myCloudValues.balance = balance;
                            myCloudValues.dmrBalance = dmrBalance;
                            String notification = res.getString("Notification");
                            // The password stored is the one that was sent in the request, not a
                            // value from the reply. The reply's UserName field goes in the second
                            // position.
                            UserCredentials temp = new UserCredentials(userID, userPan,
                                    password, mpin, userName, userType, balance, dmrBalance,
                                    notification);
                            try
                            {
                                // A failing deleteAll is ignored and the new row is inserted
                                // anyway.
                                dashboardViewModel.deleteAll();
                            }
                            catch (Exception ignored)
                            {

                            }
                            dashboardViewModel.insert(temp);
                            nameText.setText(userName + " - " + userID);
                            // An unparsable balance here jumps to the outer catch. The credentials
                            // are already replaced, but no list is refreshed and Login Error is
                            // shown.
                            balanceText.setText("₹" + String.format("%.2f", Double.parseDouble(balance)));
                            dmrBalanceText.setText("₹" + String.format("%.2f", Double.parseDouble(dmrBalance)));
                            notificationText.setText(notification);
                            try
                            {
                                // Colours are optional. A missing key or a string Color.parseColor
                                // rejects stops this block, and whatever was applied before the
                                // failure stays. For example, a valid FontColor with a bad
                                // BackgroundColor changes only the text colour.
                                notificationText.setTextColor(Color.parseColor(res.getString("FontColor")));
                                notificationText.setBackgroundColor(Color.parseColor(res.getString("BackgroundColor")));
                            }
                            catch (Exception ignored)
                            {

                            }
                            notificationText.setSelected(true);
                            //Changing Color scheme of (UserInfo Card View)
                            try
                            {
                                // UserInfoFontColor colours both the divider view and all five
                                // texts. A failure partway leaves the earlier views recoloured.
                                userInfoLayout.setBackgroundColor(
                                        Color.parseColor(res.getString("UserInfoBackgroundColor")));
                                userInfoView.setBackgroundColor(
                                        Color.parseColor(res.getString("UserInfoFontColor")));
                                nameText.setTextColor(Color.parseColor(res.getString("UserInfoFontColor")));
                                balanceText.setTextColor(Color.parseColor(res.getString("UserInfoFontColor")));
                                dmrBalanceText.setTextColor(Color.parseColor(res.getString("UserInfoFontColor")));
                                balanceLabel.setTextColor(Color.parseColor(res.getString("UserInfoFontColor")));
                                dmrBalanceLabel.setTextColor(Color.parseColor(res.getString("UserInfoFontColor")));

                            }
                            catch (Exception ignored)
                            {

                            }
                            // Each list below is cleared only when the reply carries at least one
                            // row. An empty array therefore keeps the previous cache, while three
                            // rows replace it with exactly those three. A missing array aborts
                            // every later list and skips loadDashboardLists.
                            JSONArray operatorsList = res.getJSONArray("OperatorsList");
                            if(operatorsList.length() > 0)
                            {
                                operatorsViewModel.deleteAll();
                            }
                            for (int i = 0; i < operatorsList.length(); i++)
                            {
                                JSONObject row = operatorsList.getJSONObject(i);
                                int id = row.getInt("ID");
                                String name = row.getString("Name");
                                String type = row.getString("OperatorType");
                                String rechargeType = row.getString("RechargeType");
                                // org.json's getBoolean also accepts the strings true and false,
                                // ignoring case. Any other value throws and aborts the remaining
                                // lists.
                                boolean rcType = row.getBoolean("RCType");
                                String imageUrl = row.getString("ImageURL");
                                String inputSetup = row.getString("InputSetup");
                                OperatorItem temp1 = new OperatorItem(id, name, type, rechargeType, rcType,
                                        imageUrl, inputSetup);
                                operatorsViewModel.insert(temp1);
                            }
                            // The lists are handled in a fixed order. A bad row in one list leaves
                            // the lists before it replaced, that list partly filled, and the lists
                            // after it unchanged.
                            JSONArray circlesList = res.getJSONArray("CirclesList");
                            if(circlesList.length() > 0)
                            {
                                circlesViewModel.deleteAll();
                            }
                            for (int i = 0; i < circlesList.length(); i++)
                            {
                                JSONObject row = circlesList.getJSONObject(i);
                                int id = row.getInt("ID");
                                String name = row.getString("Name");
                                CircleItem temp1 = new CircleItem(id, name);
                                circlesViewModel.insert(temp1);
                            }
                            JSONArray paymentUserList = res.getJSONArray("PaymentUserList");
                            if(paymentUserList.length() > 0)
                            {
                                paymentUsersViewModel.deleteAll();
                            }
                            for (int i = 0; i < paymentUserList.length(); i++)
                            {
                                JSONObject row = paymentUserList.getJSONObject(i);
                                int id = row.getInt("ID");
                                String name = row.getString("Name");
                                String userid = row.getString("UserID");
                                String rowUserName = row.getString("UserName");
                                String rowUserType = row.getString("UserType");
                                PaymentUserList temp1 = new PaymentUserList(id, name, userid,
                                        rowUserName, rowUserType);
                                paymentUsersViewModel.insert(temp1);
                            }
                            JSONArray paymentRequestList = res.getJSONArray("PaymentRequestUserList");
                            if(paymentRequestList.length() > 0)
                            {
                                paymentRequestsViewModel.deleteAll();
                            }
                            for (int i = 0; i < paymentRequestList.length(); i++)
                            {
                                JSONObject row = paymentRequestList.getJSONObject(i);
                                int id = row.getInt("ID");
                                String name = row.getString("Name");
                                String userid = row.getString("UserID");
                                String rowUserName = row.getString("UserName");
                                String rowUserType = row.getString("UserType");
                                PaymentRequestUser temp1 = new PaymentRequestUser(id, name, userid,
                                        rowUserName, rowUserType);
                                paymentRequestsViewModel.insert(temp1);
                            }
                            // Action and Target decide what a tap on the slider page does in
                            // ImagePagerAdapter.
                            JSONArray galleryImageList = res.getJSONArray("ImageGalleryList");
                            if(galleryImageList.length() > 0)
                            {
                                galleryViewModel.deleteAll();
                            }
                            for (int i = 0; i < galleryImageList.length(); i++)
                            {
                                JSONObject row = galleryImageList.getJSONObject(i);
                                int id = row.getInt("ID");
                                String name = row.getString("Name");
                                String description = row.getString("Description");
                                String imageUrl = row.getString("ImageURL");
                                String action = row.getString("Action");
                                String target = row.getString("Target");
                                GalleryItem temp1 = new GalleryItem(id, name, description, imageUrl,
                                        action, target);
                                galleryViewModel.insert(temp1);
                            }
                            JSONArray menuList = res.getJSONArray("MenuList");
                            if(menuList.length() > 0)
                            {
                                menuViewModel.deleteAll();
                            }
                            for (int i = 0; i < menuList.length(); i++)
                            {
                                JSONObject row = menuList.getJSONObject(i);
                                int id = row.getInt("ID");
                                String name = row.getString("Name");
                                String title = row.getString("Title");
                                String imageUrl = row.getString("ImageURL");
                                DashboardMenuItem temp1 = new DashboardMenuItem(id, name, title, imageUrl);
                                menuViewModel.insert(temp1);
                            }
                            // The previous slider timer is cancelled before loadDashboardLists
                            // schedules a new one, so repeated refreshes do not stack timers. On
                            // the first login the timer is null, and the exception is swallowed.
                            try
                            {
                                sliderTimer.cancel();
                            }
                            catch (Exception ignored)
                            {

                            }
                            // The grid and slider are built from what the repositories return, not
                            // from the arrays just parsed. Because of that, an empty array in the
                            // reply still shows the cached rows.
                            loadDashboardLists();

                        }
                    }
                    else
                    {
                        Toast.makeText(activityContext, "Login Failed",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    Toast.makeText(activityContext, "Login Error",
                            Toast.LENGTH_LONG).show();
                }
                // Reached on success, on a failed status and after the catch, so the progress bar
                // is hidden on every response path.
                progressBar.setVisibility(View.GONE);
            }
        },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Covers network failures and timeouts that remain after the retry policy
                        // is used up.
                        Toast.makeText(activityContext, error.getMessage(),
                                Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    }
                })
        {
            // Volley calls this when it encodes the POST body. The captured method arguments
            // become the form fields, alongside a fixed version value.
            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put("version", "3.0");
                params.put("username", username);
                params.put("password", password);
                params.put("androidid", androidId);
                params.put("requesttype", requestType);
                return params;
            }
        };
        // Allows 30 seconds for the first attempt and keeps Volley's default retry count and
        // backoff multiplier.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // Uses the queue owned by the application object, so requests outlive this activity's
        // views.
        RequestQueue requestQueue = ((MyCloudValues) getApplication()).getRequestQueue();
        stringRequest.setRetryPolicy(retryPolicy);
        requestQueue.add(stringRequest);
    }
    /**
     * Uses two independent try blocks, so a failure while building the menu grid does not prevent
     * the slider from being built.
     */
    public void loadDashboardLists()
    {
        try
        {
            MenuRepository menuRepository = menuViewModel.repository;
            // get() blocks until the repository task finishes, then returns its list for the
            // adapter.
            List<DashboardMenuItem> menuItems = menuRepository.new GetAllTask(menuRepository.dao, null)
                    .execute().get();
            RecyclerView menuRView = findViewById(R.id.recyclerView_DashBoard);
            MenuAdapter menuAdapter = new MenuAdapter(this,
                    menuItems);
            // Lays the menu out in three columns, so seven items fill three rows with one item on
            // the last.
            menuRView.setLayoutManager(new GridLayoutManager(this,
                    3));
            menuRView.setAdapter(menuAdapter);
        }
        catch (Exception ex)
        {

        }
        try
        {
            GalleryRepository galleryRepository = galleryViewModel.repository;
            List<GalleryItem> galleryItems = galleryRepository.new GetAllTask(galleryRepository.dao, null)
                    .execute().get();
            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this, galleryItems);
            ViewPager viewPager =  findViewById(R.id.viewPager);
            sliderDotsLayout = findViewById(R.id.SliderDots);
            viewPager.setAdapter(imagePagerAdapter);
            viewPager.setClipToPadding(false);
            viewPager.setPadding(0, 0, 0, 0);
            // Clears old indicators first, so rebuilding after a refresh does not keep the dots
            // from the previous build.
            sliderDotsLayout.removeAllViews();
            sliderCount = imagePagerAdapter.getCount();
            sliderDots = new ImageView[sliderCount];

            // Creates one inactive dot per page, spaced with 8-pixel side margins, because
            // setMargins takes pixels.
            for (int i = 0; i < sliderCount; i++)
            {

                sliderDots[i] = new ImageView(this);
                sliderDots[i].setImageDrawable(
                        ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.setMargins(8, 0, 8, 0);

                sliderDotsLayout.addView(sliderDots[i], params);

            }
            // Marks page zero as current. With an empty gallery this index throws, so no page
            // listener or timer is set up.
            sliderDots[0].setImageDrawable(ContextCompat.
                    getDrawable(getApplicationContext(), R.drawable.active_dot));
            PageChangeListener pageChangeListener = new PageChangeListener(this);
            // Removing earlier listeners keeps a single PageChangeListener after repeated loads.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(pageChangeListener);
            // A Handler built with no arguments binds to the current thread's looper, here the
            // main thread. The timer task gets this handler together with the runnable that holds
            // the pager.
            final Handler sliderHandler = new Handler();
            final SliderRunnable sliderRunnable = new SliderRunnable(this, viewPager);
            sliderTimer = new Timer();
            SliderTimerTask sliderTask = new SliderTimerTask(this, sliderHandler, sliderRunnable);
            // The task first runs after 500 ms and then every 3000 ms on the Timer's own thread,
            // until onDestroy or the next rebuild cancels it.
            sliderTimer.schedule(sliderTask, 500, 3000);
        }
        catch (Exception ignored)
        {

        }
    }
    //Image Pager Adapter
    public class ImagePagerAdapter extends PagerAdapter
    {
        /**
         * Used to look up the inflater and as the Glide context for each page.
         */
        public Context context;
        public List<GalleryItem> galleryItems;

        public ImagePagerAdapter(Context context, List<GalleryItem> galleryItems)
        {
            this.context = context;
            this.galleryItems = galleryItems;
        }
        @Override
        public int getCount()
        {
            // Drives sliderCount in loadDashboardLists, so there is exactly one dot per page.
            return galleryItems.size();
        }

        @Override
        public float getPageWidth(int position)
        {
            // Each page takes the full width of the pager, so only one image shows at a time.
            return 1f;
        }

         @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root's layout parameters are not applied until
            // addView below.
            View viewItem = inflater.inflate(
                    R.layout.custom_layout
                    , null);
            MaterialCardView cardView = viewItem.findViewById(R.id.cardView_ImageGallery);
            ImageView imageView = viewItem.findViewById(R.id.imageView_ImageGallery);
            String imageUrl = galleryItems.get(position).imageUrl;
            // Glide loads the image asynchronously and fills the view when the download completes.
            Glide.with(context).load(imageUrl).into(imageView);
            // Copied into final locals so the click listener can read them after this method
            // returns.
            final String action = galleryItems.get(position).action;
            final String target = galleryItems.get(position).target;
            //Click listener for the gallery card
            cardView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // WEB opens target as a URI for any app that can view it. ACTIVITY treats
                    // target as a class name relative to the app package, for example
                    // WalletActivity becomes the package name followed by .WalletActivity. Any
                    // other action does nothing.
                    if(action.equals("WEB"))
                    {
                        Uri uri = Uri.parse(target);
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        // startActivity here belongs to the enclosing DashboardActivity.
                        startActivity(i);
                    }
                    else if(action.equals("ACTIVITY"))
                    {
                        try
                        {
                            Intent intent = new Intent(context,
                                    Class.forName(activityContext.getPackageName() + "." + target));
                            startActivity(intent);
                        }
                        catch (Exception x)
                        {
                            x.getMessage();
                        }
                    }
                }
            });
            // Adds the page at index 0 of the container and returns the same view, which
            // isViewFromObject then matches.
            container.addView(viewItem, 0);
            return viewItem;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                        Object view)
        {
            // The key is the page view, so removing it detaches exactly the page that
            // instantiateItem added.
            container.removeView((View) view);
        }
    }
    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder>
    {
        public Context context;
        /**
         * Kept as the given list, and its size is what getItemCount reports.
         */
        public List<DashboardMenuItem> menuItems;
        public MenuAdapter(Context context, List<DashboardMenuItem> menuItems)
        {
            this.context = context;
            this.menuItems = menuItems;
        }
        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflating against the parent with attach set to false lets the root take the
            // parent's layout parameters while RecyclerView handles attaching.
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.cardveiw_item_menu,parent, false);
            return new MenuViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position)
        {
            holder.menuTitle.setText(menuItems.get(position).title);
            Glide.with(context)
                    .load(menuItems.get(position).imageUrl)
                    .into(holder.menuImage);
            // A new listener is created on each bind, holding this adapter and the position at
            // bind time.
            holder.menuCard.setOnClickListener(new MenuClickListener(MenuAdapter.this, position));
        }
        @Override
        public int getItemCount()
        {
            // Sets the number of grid cells, for example six items make two full rows of three.
            return menuItems.size();
        }
        public class MenuViewHolder extends RecyclerView.ViewHolder
        {
            public TextView menuTitle;
            public ImageView menuImage;
            public MaterialCardView menuCard;
            /**
             * Looks the views up once per holder, so rebinding only updates their contents.
             */
            public MenuViewHolder(View itemView)
            {
                super(itemView);
                menuTitle = itemView.findViewById(R.id.textViewMenu);
                menuImage = itemView.findViewById(R.id.imageViewMenu);
                menuCard = itemView.findViewById(R.id.cardViewMenu);
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflating the menu and returning true shows the refresh and contact items in the action
        // bar.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Refresh repeats the login with the credentials read in onCreate. A successful reply
        // rebuilds both the lists and the slider.
        if (id == R.id.refresh)
        {
            try
            {
                requestLogin(userName, password, androidId, "LOGIN", loginUrl,
                        progressBar);
            }
            catch (Exception ignored)
            {

            }
            return true;
        }
        // Builds a send address from the contact_number resource with empty text. If no installed
        // app handles it, startActivity throws and the catch shows the not-installed message.
        if (id == R.id.whatsapp)
        {
            try
            {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://api.whatsapp.com/send?phone=" +
                        getResources().getString(R.string.contact_number) + "&text="));
                startActivity(i);
            }
            catch (Exception e)
            {
                Toast.makeText(activityContext, "Whatsapp not installed on your device",
                        Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        // Any other item, including the home button enabled in onCreate, goes to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Only the default restore runs here. The updateBalance flag is read in onCreate instead.
        super.onRestoreInstanceState(savedInstanceState);
    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        // The flag written after this call is always true, so any recreation from saved state
        // redraws the balances from the application object.
        super.onSaveInstanceState(savedInstanceState);
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        savedInstanceState.putBoolean("updateBalance", true);
    }
}
