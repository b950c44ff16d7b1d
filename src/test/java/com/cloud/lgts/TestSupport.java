package com.cloud.lgts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import androidx.lifecycle.ViewModelProvider;

import java.util.function.BooleanSupplier;

import backend.BackendStub;

/** Starts the backend stand-in at domain_name's port and waits for Volley's answers. */
public class TestSupport {
    public static Application backend() {
        BackendStub.start(8089);
        Application application = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device-1");
        CloudDatabase database = CloudDatabase.getInstance(loginViewModel().getApplication());
        DbTask.read(() -> {
            database.clearAllTables();
            return null;
        });
        return application;
    }

    /**
     * A LoginViewModel as the screens get one. The ViewModel library keeps the first Application
     * it was given for the whole run, so every test's screens share that one's database, which
     * backend() empties first.
     */
    public static LoginViewModel loginViewModel() {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
                .create(LoginViewModel.class);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                return false;
            }
        }
        return false;
    }

    /** Stores a login as LoginActivity's success does. */
    public static void storeLogin(UserCredentials credentials, KeyValue keyValue) {
        LoginViewModel viewModel = loginViewModel();
        viewModel.deleteAll();
        viewModel.insert(credentials);
        if (keyValue != null) {
            viewModel.insert(keyValue);
        }
        // The read waits behind the queued writes, so the rows are there when this returns.
        viewModel.getUserCredentials();
    }
}
