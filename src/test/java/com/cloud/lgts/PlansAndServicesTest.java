/*
 * Covers screens and services outside login: the mobile plans screen built from a JSON response
 * extra, push message notifications, the in-app update check and the contact menu. The plans tests
 * pass a JSON string and a circle name in the intent. The push test calls onMessageReceived
 * directly and reads the posted notification. The update test swaps MainActivity's
 * appUpdateManager for FakeAppUpdateManager instances, one without an immediate update and one
 * with.
 */
package com.cloud.lgts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlansAndServicesTest {
    /**
     * The first jresponse element carries the number, the operator and an array of records,
     * expected as the BEST OFFER tab. The second carries records as an object whose keys, TOPUP
     * and DATA, are expected as one tab each in that order.
     */
    private static final String PLANS = "{\"jresponse\":["
            + "{\"tel\":\"9812345678\",\"operator\":\"Airtel\",\"records\":["
            + "{\"rs\":\"199\",\"desc\":\"2GB/day, unlimited calls\"},{\"rs\":\"49\",\"desc\":\"6GB data\"}]},"
            + "{\"records\":{\"TOPUP\":[{\"rs\":\"100\",\"desc\":\"Talktime 81.75\",\"validity\":\"NA\"}],"
            + "\"DATA\":[{\"rs\":\"19\",\"desc\":\"1GB\",\"validity\":\"1 day\"},"
            + "{\"rs\":\"58\",\"desc\":\"3GB\",\"validity\":\"28 days\"}]}}]}";

    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    private static MobilePlanActivity openPlans(String response) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobilePlanActivity.class)
                .putExtra("response", response).putExtra("circlename", "Delhi NCR");
        return Robolectric.buildActivity(MobilePlanActivity.class, intent).setup().get();
    }

    @Test
    public void plansScreenShowsTheNumberAndOneTabOfRowsPerCategory() {
        MobilePlanActivity activity = openPlans(PLANS);
        assertEquals("Airtel", activity.operatorNameView.getText().toString());
        assertEquals("Delhi NCR", activity.circleNameView.getText().toString());
        assertEquals("9812345678", activity.numberView.getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"BEST OFFER", "TOPUP", "DATA"};
        // Expected counts follow the JSON: two BEST OFFER records, one TOPUP and two DATA. Each
        // first amount is that list's first rs, with a rupee sign and a space in front.
        int[] rows = {2, 1, 2};
        String[] firstAmounts = {"₹ 199", "₹ 100", "₹ 19"};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            activity.viewPager.setCurrentItem(i);
            // Idling lets the pager create and attach the page's fragment, and its RecyclerView
            // bind the first row, before they are looked up.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
            RecyclerView list = page.requireView().findViewById(R.id.recyclerView_Plan);
            assertEquals(rows[i], list.getAdapter().getItemCount());
            TextView amount = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView_Plan_Amount);
            assertEquals(firstAmounts[i], amount.getText().toString());
        }
    }

    @Test
    public void plansScreenWithoutJresponseOpensWithNoTabs() {
        // A response with no jresponse key still opens the screen, with zero tabs.
        MobilePlanActivity activity = openPlans("{}");
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheApp() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The message carries only the data fields title and text. The service is expected to post
        // exactly one notification built from them.
        service.onMessageReceived(new RemoteMessage.Builder("x@fcm.googleapis.com")
                .addData("title", "Offer").addData("text", "Recharge and get 5% back").build());
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Offer", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Recharge and get 5% back", notification.extras.getString(Notification.EXTRA_TEXT));
        // The content intent is read through the PendingIntent's shadow and should open
        // MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void checkForUpdateStartsTheImmediateFlowOnlyWhenAnUpdateIsAvailable() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FakeAppUpdateManager none = new FakeAppUpdateManager(application);
        // Assigning the field replaces the manager, so checkForUpdate queries the fake.
        activity.appUpdateManager = none;
        activity.checkForUpdate();
        // Idling delivers the update info to the success listener. With no update available, the
        // immediate flow must stay hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(none.isImmediateFlowVisible());

        FakeAppUpdateManager available = new FakeAppUpdateManager(application);
        // This marks an update available that allows the immediate type, so UpdateInfoListener's
        // condition holds and it starts the flow.
        available.setUpdateAvailable(31, AppUpdateType.IMMEDIATE);
        activity.appUpdateManager = available;
        activity.checkForUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(available.isImmediateFlowVisible());
    }

    @Test
    public void contactMenuItemOpensTheSupportNumber() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Removes the intent MainActivity started on launch, so the next read returns the one from
        // the menu click.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clickMenuItem(R.id.contact);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
        // Built from the same intent, ContactActivity is expected to show "919876543210" as the
        // support number.
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, next).setup().get();
        assertEquals("919876543210",
                ((TextView) contact.findViewById(R.id.textView_Contact_Number)).getText().toString());
    }
}
