/*
 * Robolectric tests check the app's local storage through its view models. A stored key value is
 * null before any insert and comes back with the fields of the latest insert. After deleteAll,
 * only the newest credentials are read. The menu repository's GetAllTask returns exactly the rows
 * inserted after a deleteAll. Every check reads straight after its writes, so the tests expect
 * reads to see the writes made just before them.
 */
package com.cloud.lgts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void keyValueComesBackAndIsNullWhenNoneIsStored() {
        LoginViewModel viewModel = new LoginViewModel(application);
        assertNull(viewModel.getKeyValue());
        // The two inserts use different usernames, and the assertions below expect the read to
        // give the second one, 9123456780.
        viewModel.insert(new KeyValue("9876543210", "old", "1111"));
        viewModel.insert(new KeyValue("9123456780", "retail456", "4321"));
        KeyValue stored = viewModel.getKeyValue();
        assertEquals("9123456780", stored.username);
        assertEquals("retail456", stored.password);
        assertEquals("4321", stored.pin);
    }

    @Test
    public void deleteAllThenInsertKeepsOnlyTheNewestCredentials() {
        LoginViewModel viewModel = new LoginViewModel(application);
        viewModel.insert(new UserCredentials("LG1001", "9876543210", "a", "1234", "Asha", "Distributor", "1", "2", "n"));
        // The LG1001 row is stored before this line, so the test expects the clear to leave LG2001
        // as the only row getUserCredentials can return.
        viewModel.deleteAll();
        viewModel.insert(new UserCredentials("LG2001", "9123456780", "b", "4321", "Ravi", "Retailer", "3", "4", "m"));
        UserCredentials stored = viewModel.getUserCredentials();
        assertEquals("LG2001", stored.userId);
        assertEquals("9123456780", stored.userName);
        assertEquals("Ravi", stored.name);
    }

    @Test
    public void getAllTaskSeesTheRowsInsertedJustBefore() throws Exception {
        MenuViewModel viewModel = new MenuViewModel(application);
        viewModel.insert(new DashboardMenuItem(1, "Old", "Old", "u"));
        viewModel.deleteAll();
        viewModel.insert(new DashboardMenuItem(2, "DayReportActivity", "Day Report", "u2"));
        viewModel.insert(new DashboardMenuItem(3, "ContactActivity", "Contact", "u3"));
        MenuRepository repository = viewModel.repository;
        // GetAllTask is an inner class, so it is built on the repository instance, and get() waits
        // for the task's result before the checks run.
        List<DashboardMenuItem> rows = repository.new GetAllTask(repository.dao, null).execute().get();
        // The Old row went with deleteAll, and the checks expect Day Report and then u3, the order
        // in which the rows were inserted.
        assertEquals(2, rows.size());
        assertEquals("Day Report", rows.get(0).title);
        assertEquals("u3", rows.get(1).imageUrl);
    }
}
