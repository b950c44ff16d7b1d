/*
 * Exercises the login flow: the login form's checks and server call, the PIN screen in
 * MainActivity that unlocks with a stored key value, and the forgot-password screen. submitLogin
 * builds a fresh LoginActivity, fills the username, password and terms box, and clicks submit.
 * opened peeks at the next started activity, without removing it, to tell whether a given screen
 * was opened. Replies that arrive asynchronously are awaited with idleUntil, while form checks and
 * the PIN check are asserted right after the action.
 */
package com.cloud.lgts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Application application;

    @Before
    public void setUp() {
        // The returned application is later cast to MyCloudValues to read the balance kept on it.
        application = TestSupport.backend();
        shadowOf(application).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    private LoginActivity submitLogin(String username, String password, boolean acceptTerms) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.usernameField.setText(username);
        activity.passwordField.setText(password);
        activity.termsCheckBox.setChecked(acceptTerms);
        activity.submitButton.performClick();
        return activity;
    }

    private static boolean opened(android.app.Activity activity, Class<?> screen) {
        // Peeking rather than taking leaves the intent in place, so idleUntil can call this again
        // and again until the intent appears.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    @Test
    public void loginStoresTheUserAndTheKeyValueAndOpensTheDashboard() {
        LoginActivity activity = submitLogin("9876543210", "secret123", true);
        assertTrue(TestSupport.idleUntil(() -> opened(activity, DashboardActivity.class)));
        // After a successful login the key value holds the typed username and password, and the
        // PIN expected is "1234".
        KeyValue keyValue = activity.loginViewModel.getKeyValue();
        assertEquals("9876543210", keyValue.username);
        assertEquals("secret123", keyValue.password);
        assertEquals("1234", keyValue.pin);
        UserCredentials user = activity.loginViewModel.getUserCredentials();
        assertEquals("9876543210", user.userName);
        assertEquals("Asha Traders", user.name);
        assertEquals("LG1001", user.userId);
        // The balance is also kept on the application object, as the unchanged server string.
        assertEquals("1250.5", ((MyCloudValues) application).balance);
        // The submit button is expected to be visible again after a success, just as after a
        // failure.
        assertEquals(View.VISIBLE, activity.submitButton.getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersDescriptionAndBringsTheButtonBack() {
        LoginActivity activity = submitLogin("9876543210", "wrong", true);
        // The progress bar shows right after the click. The wait ends when the failed reply brings
        // the submit button back.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertTrue(TestSupport.idleUntil(() -> activity.submitButton.getVisibility() == View.VISIBLE));
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast());
        // A refused login stores no key value.
        assertNull(activity.loginViewModel.getKeyValue());
        assertFalse(opened(activity, DashboardActivity.class));
    }

    @Test
    public void invalidFormsSendNothing() {
        // Each case is expected to stop before any request: the progress bar stays GONE, and a
        // toast or a field error gives the reason.
        LoginActivity unticked = submitLogin("9876543210", "secret123", false);
        assertEquals("First accept terms & condition and privacy policy", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, unticked.progressBar.getVisibility());

        // Nine digits is refused as a username, while the ten-digit name used in the other cases
        // passes.
        LoginActivity shortName = submitLogin("987654321", "secret123", true);
        assertEquals("Invalid Username", shortName.usernameField.getError());
        assertEquals(View.GONE, shortName.progressBar.getVisibility());

        LoginActivity noPassword = submitLogin("9876543210", "", true);
        // A valid username gets no error, so only the password field reports one.
        assertNull(noPassword.usernameField.getError());
        assertEquals("Invalid Password", noPassword.passwordField.getError());
        assertEquals(View.GONE, noPassword.progressBar.getVisibility());
    }

    @Test
    public void storedPinUnlocksAndAnotherPinIsRefused() {
        // The stored user and key value share the PIN "1234". With them stored, MainActivity is
        // expected to start no screen on its own, as the null peek below checks.
        TestSupport.storeLogin(new UserCredentials("LG1001", "9876543210", "secret123", "1234",
                "Asha Traders", "Distributor", "1", "2", "n"), new KeyValue("9876543210", "secret123", "1234"));
        MainActivity wrong = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Typing the wrong PIN alone triggers the check, with no button click. The refusal is a
        // toast, and no progress is shown.
        wrong.pinInput.setText("9999");
        assertEquals("Invalid Pin", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, wrong.progressBar.getVisibility());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // The right PIN shows progress at once, and the dashboard opens when the login reply
        // arrives.
        activity.pinInput.setText("1234");
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertTrue(TestSupport.idleUntil(() -> opened(activity, DashboardActivity.class)));
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The link only starts ForgotPasswordActivity. Robolectric does not launch started
        // activities, so the screen is built separately below.
        login.forgotPasswordLink.performClick();
        assertTrue(opened(login, ForgotPasswordActivity.class));

        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        activity.usernameField.setText("9988776655");
        activity.submitButton.performClick();
        // A known username gets a toast naming the registered account. An unknown one gets the
        // server's "Unknown username".
        assertTrue(TestSupport.idleUntil(() -> "Password sent to the registered mobile of Meena Store"
                .equals(ShadowToast.getTextOfLatestToast())));
        activity.usernameField.setText("1111111111");
        activity.submitButton.performClick();
        assertTrue(TestSupport.idleUntil(() -> "Unknown username".equals(ShadowToast.getTextOfLatestToast())));
    }
}
