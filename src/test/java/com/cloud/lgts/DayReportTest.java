package com.cloud.lgts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h760dp")
@RunWith(RobolectricTestRunner.class)
public class DayReportTest {
    @Before
    public void setUp() {
        // Each test starts from a stored distributor login with contacts permission granted.
        shadowOf(TestSupport.backend()).grantPermissions(Manifest.permission.READ_CONTACTS);
        TestSupport.storeLogin(new UserCredentials("LG1001", "9876543210", "secret123", "1234", "Asha Traders",
                "Distributor", "1250.5", "300", "n"), null);
    }

    private DayReportActivity openDayReport() {
        DayReportActivity activity = Robolectric.buildActivity(DayReportActivity.class).setup().get();
        // Three rows is the count the unfiltered load yields for this login. Waiting on it waits
        // out the asynchronous request before the list is read.
        assertTrue(TestSupport.idleUntil(() -> activity.items.size() == 3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static String ids(DayReportActivity activity) {
        StringBuilder ids = new StringBuilder();
        for (DayReportItem item : activity.adapter.displayedItems) {
            // trim drops the trailing space, so no rows give "" and rows 1, 2 and 3 give "1 2 3".
            ids.append(item.getID()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void dayReportShowsTheRowsAndTheSearchFiltersThem() {
        DayReportActivity activity = openDayReport();
        RecyclerView list = activity.findViewById(R.id.recyclerView_DayReport);
        DayReportActivity.DayReportAdapter.DayReportViewHolder first =
                (DayReportActivity.DayReportAdapter.DayReportViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("2026/03/05", first.dateView.getText().toString());
        assertEquals("LG1001", first.userIdView.getText().toString());
        // Compared with String.valueOf of the item's value, so the view is expected to show the
        // number without extra formatting.
        assertEquals(String.valueOf(activity.items.get(0).getMainClosingBalance()),
                first.mainClosingBalanceView.getText().toString());

        // Each setText is checked at once, with no idling, so the adapter is expected to filter as
        // the text changes. "03/06" should leave only row 2, "LG2" no row, and empty text all
        // three.
        activity.searchInput.setText("03/06");
        assertEquals("2", ids(activity));
        activity.searchInput.setText("LG2");
        assertEquals("", ids(activity));
        activity.searchInput.setText("");
        assertEquals("1 2 3", ids(activity));
        // The adapter's count follows the filter back to all three rows.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void filterDialogReloadsMatchingRowsOrShowsTheServersMessage() {
        DayReportActivity activity = openDayReport();
        activity.filterButton.performClick();
        activity.fromDateInput.setText("2026/3/6");
        activity.toDateInput.setText("2026/3/8");
        activity.userIdInput.setText("LG2001");
        // Submitting replaces items with the rows returned for that date range and user, expected
        // to be rows 4 and 5.
        activity.submitButton.performClick();
        assertTrue(TestSupport.idleUntil(() -> activity.items.size() == 2));
        assertEquals("4 5", ids(activity));

        activity.filterButton.performClick();
        // Idling lets the reopened dialog settle before its fields are written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.fromDateInput.setText("2026/4/1");
        activity.toDateInput.setText("2026/4/30");
        activity.submitButton.performClick();
        // A scroll before the next layout binds none of the rows that the submit cleared.
        RecyclerView list = activity.findViewById(R.id.recyclerView_DayReport);
        list.scrollBy(0, 5000);
        assertEquals(0, list.getChildCount());
        // Waiting until messageView exists waits for the empty reply. Its text and the emptied
        // items list are then checked.
        assertTrue(TestSupport.idleUntil(() -> activity.messageView != null));
        assertEquals("No day report found for the given dates and user", activity.messageView.getText().toString());
        assertEquals(0, activity.items.size());
    }

    @Test
    public void userListReturnsTheTappedUsersIdIntoTheDialog() {
        // The factory builds a ContactViewModel outside any activity, so the test can store two
        // payment users before ToUserListActivity reads them.
        ContactViewModel contacts = ViewModelProvider.AndroidViewModelFactory
                .getInstance(RuntimeEnvironment.getApplication()).create(ContactViewModel.class);
        contacts.insert(new PaymentUserList(2, "Ravi Mobiles", "LG2001", "9123456780", "Retailer"));
        contacts.insert(new PaymentUserList(3, "Meena Store", "LG2002", "9988776655", "Retailer"));
        DayReportActivity activity = openDayReport();
        activity.filterButton.performClick();
        activity.toUserListButton.performClick();
        // The same request intent is reused to build the user list and to deliver its result back.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("TOUSERLIST", request.getStringExtra("response"));

        ToUserListActivity userList = Robolectric.buildActivity(ToUserListActivity.class, request).setup().get();
        ListView users = userList.findViewById(R.id.listView_ToUserList);
        // Item 1 is expected to be LG2002, the second user inserted.
        shadowOf(users).performItemClick(1);
        assertTrue(userList.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(userList).getResultCode());
        // receiveResult hands the list's result intent to the day report as if the picker had
        // returned, which is expected to fill userIdInput.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(userList).getResultIntent());
        assertEquals("LG2002", activity.userIdInput.getText().toString());
    }
}
