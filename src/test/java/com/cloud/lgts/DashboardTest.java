/*
 * Drives DashboardActivity on a phone-sized screen after storing one distributor login, then
 * checks what it shows, stores and starts. openDashboard is the shared entry: it stores the login,
 * builds the activity and waits until the slider dots exist. It then cancels the slider timer so
 * pages move only when a test moves them, and idles the main looper so the menu grid lays out. The
 * tests then read views, the repositories' stored rows and the intents the activity started.
 */
package com.cloud.lgts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.List;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// A phone's screen: Robolectric's default 470dp leaves the menu grid no height under the slider.
@Config(qualifiers = "w360dp-h760dp")
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private Application application;

    @Before
    public void setUp() {
        application = TestSupport.backend();
        shadowOf(application).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /** Opens the dashboard for the stand-in's distributor and waits for its lists. */
    private DashboardActivity openDashboard(String password) {
        // The password parameter lets a test choose the stored password. The other fields are the
        // values the first test reads back on screen.
        TestSupport.storeLogin(new UserCredentials("LG1001", "9876543210", password, "1234", "Asha Traders",
                "Distributor", "1250.5", "300", "Welcome"), null);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waiting for sliderDots to become non-null lets the asynchronous load finish before any
        // assertion. The wait's result is asserted, so a load that never completes fails here.
        assertTrue(TestSupport.idleUntil(() -> activity.sliderDots != null));
        // Without this, timer ticks could post SliderRunnable and turn the page between assertions
        // that read the current page.
        activity.sliderTimer.cancel();
        // Lets the grid lay out its cards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static int dotOf(DashboardActivity activity, int page) {
        // Reads back which drawable resource the dot for this page was given, so tests can compare
        // it with active_dot or non_active_dot.
        return shadowOf(activity.sliderDots[page].getDrawable()).getCreatedFromResId();
    }

    /** Whether each page or tile of the group shows the image that Glide loaded into it. */
    private static boolean eachHoldsAnImage(ViewGroup group, int imageId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((ImageView) group.getChildAt(i).findViewById(imageId)).getDrawable() == null) {
                return false;
            }
        }
        // An empty group gives false, so a wait on this keeps going until pages or tiles exist and
        // each one has its drawable.
        return group.getChildCount() > 0;
    }

    @Test
    public void dashboardShowsAndStoresWhatTheServerSent() throws Exception {
        DashboardActivity activity = openDashboard("secret123");
        assertEquals("Asha Traders - LG1001", activity.nameText.getText().toString());
        // The stored balance string "1250.5" is expected back with a rupee sign and two decimals,
        // and "300" as "₹300.00".
        assertEquals("₹1250.50", activity.balanceText.getText().toString());
        assertEquals("₹300.00", activity.dmrBalanceText.getText().toString());
        assertEquals(Color.parseColor("#FFFFFF"), activity.notificationText.getCurrentTextColor());
        assertEquals(Color.parseColor("#FFC107"), ((ColorDrawable) activity.userInfoLayout.getBackground()).getColor());
        assertEquals(Color.parseColor("#212121"), activity.nameText.getCurrentTextColor());

        RecyclerView menu = activity.findViewById(R.id.recyclerView_DashBoard);
        // Two is expected throughout: two menu tiles, two slider pages and two dots, one dot per
        // page.
        assertEquals(2, menu.getAdapter().getItemCount());
        TextView firstTitle = menu.getChildAt(0).findViewById(R.id.textViewMenu);
        assertEquals("Day Report", firstTitle.getText().toString());
        ViewPager slider = activity.findViewById(R.id.viewPager);
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals(2, activity.sliderDotsLayout.getChildCount());
        for (int page = 0; page < 2; page++) {
            // Only the dot of the current page should use active_dot. The loop checks both pages,
            // whichever one is current.
            int expected = page == slider.getCurrentItem() ? R.drawable.active_dot : R.drawable.non_active_dot;
            assertEquals(expected, dotOf(activity, page));
        }
        // The stand-in serves the images that the Gallery and Menu rows name.
        assertTrue(TestSupport.idleUntil(() -> eachHoldsAnImage(slider, R.id.imageView_ImageGallery)
                && eachHoldsAnImage(menu, R.id.imageViewMenu)));

        GalleryRepository gallery = activity.galleryViewModel.repository;
        // execute() runs the read behind the writes already queued on the serial executor, and
        // get() blocks until it returns. The rows read are therefore the ones the dashboard
        // stored; index 1 is the second gallery row.
        List<GalleryItem> stored = gallery.new GetAllTask(gallery.dao, null).execute().get();
        assertEquals("ACTIVITY", stored.get(1).action);
        assertEquals("DayReportActivity", stored.get(1).target);
    }

    @Test
    public void menuCardsSliderDotsAndRunnableFollowThePages() {
        DashboardActivity activity = openDashboard("secret123");
        RecyclerView menu = activity.findViewById(R.id.recyclerView_DashBoard);
        // The first card is the Day Report tile. getNextStartedActivity also removes its intent,
        // so the later menu click's intent is read on its own.
        menu.getChildAt(0).findViewById(R.id.cardViewMenu).performClick();
        assertEquals(DayReportActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ViewPager slider = activity.findViewById(R.id.viewPager);
        slider.setCurrentItem(1);
        assertEquals(R.drawable.non_active_dot, dotOf(activity, 0));
        assertEquals(R.drawable.active_dot, dotOf(activity, 1));
        // From page 1 of 2, run computes next = 2, which is not below sliderCount 2, so it wraps
        // to page 0, and the dots follow the page change.
        new SliderRunnable(activity, slider).run();
        assertEquals(0, slider.getCurrentItem());
        assertEquals(R.drawable.active_dot, dotOf(activity, 0));

        // The expected link carries the stored user name "9876543210" with "91" in front as the
        // phone parameter, and an empty text.
        shadowOf(activity).clickMenuItem(R.id.whatsapp);
        assertEquals("https://api.whatsapp.com/send?phone=919876543210&text=",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void destroyingTheDashboardStopsTheSliderTimer() {
        TestSupport.storeLogin(new UserCredentials("LG1001", "9876543210", "secret123", "1234", "Asha Traders",
                "Distributor", "1250.5", "300", "Welcome"), null);
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity activity = controller.get();
        assertTrue(TestSupport.idleUntil(() -> activity.sliderDots != null));
        // The timer is left running in this test, unlike openDashboard, so only destroy() can have
        // cancelled it.
        controller.destroy();
        // A cancelled Timer takes no more tasks.
        assertThrows(IllegalStateException.class, () -> activity.sliderTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60000));
    }

    @Test
    public void failedRefreshShowsLoginFailedAndKeepsTheEarlierRows() throws Exception {
        DashboardActivity activity = openDashboard("secret123");
        // Changing the activity's password makes the refresh's login fail. The checks after the
        // toast show that the menu rows and the user record stored earlier are still there.
        activity.password = "changed";
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertTrue(TestSupport.idleUntil(() -> "Login Failed".equals(ShadowToast.getTextOfLatestToast())));
        MenuRepository menu = activity.menuViewModel.repository;
        assertEquals(2, menu.new GetAllTask(menu.dao, null).execute().get().size());
        assertEquals("LG1001", activity.dashboardViewModel.getUserCredentials().userId);
    }
}
