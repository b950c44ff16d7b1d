package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The README's start command: Robolectric stands in for the Android host. With the backend stand-in
 * running, it launches the manifest's launcher activity as a new user's phone would, follows the
 * screens that it starts, and prints what the top screen shows.
 */
@Config(qualifiers = "w360dp-h760dp")
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() {
        BackendStub.start(8089);
        android.app.Application application = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "launch-device");
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity screen = null;
        while (intent != null) {
            screen = start(intent);
            intent = null;
            for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                // Only explicit intents for this app's own screens are followed, and when a screen
                // starts several, only the last one is. A phone would also resolve implicit
                // intents (those with no component) and open other apps' screens, which are
                // skipped here.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(application.getPackageName())) {
                    intent = next;
                }
            }
        }
        System.out.println("Screen: " + screen.getTitle() + " (" + screen.getClass().getSimpleName() + ")");
        print(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Each text that shows, in screen order; an empty field shows its hint in brackets. */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText && ((EditText) view).getText().length() == 0) {
            System.out.println("  [" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
