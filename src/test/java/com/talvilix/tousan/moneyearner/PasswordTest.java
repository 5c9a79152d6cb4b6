/*
 * Robolectric tests of the password flow between SignIn and SignUp. The password is stored as the
 * int "pass" in the "MoneyEarner" preferences. Each test types into fields by id, clicks, and
 * judges where a screen went by the class name of the next intent it started.
 */
package com.talvilix.tousan.moneyearner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Each call consumes one started intent. null means the screen started nothing, which is
        // what assertNull checks.
        return next == null ? null : next.getComponent().getClassName();
    }

    private void savePass(int pass) {
        // commit is called before the activity is built, so SignIn finds the password when it is
        // created.
        app.getSharedPreferences("MoneyEarner", 0).edit().putInt("pass", pass).commit();
    }

    /** Starts the app as a device does, from its launcher; with no password saved, SignIn opens SignUp. */
    @Test
    public void start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity signIn = Robolectric.buildActivity(SignIn.class, launch).setup().get();
        assertEquals(SignIn.class.getName(), launch.getComponent().getClassName());
        assertEquals(SignUp.class.getName(), next(signIn));
    }

    @Test
    public void setPassword() {
        SignUp signUp = start(SignUp.class);
        signUp.findViewById(R.id.set_pass).performClick();
        assertEquals("please insert a password", ShadowToast.getTextOfLatestToast());

        type(signUp, R.id.new_pass, "1234");
        type(signUp, R.id.re_inter_pass, "4321");
        signUp.findViewById(R.id.set_pass).performClick();
        assertEquals("please insert a same password", ShadowToast.getTextOfLatestToast());
        assertNull(next(signUp));

        // The spaced entry is accepted, so the input is trimmed before being compared with the
        // first field and saved as the int 1234.
        type(signUp, R.id.re_inter_pass, " 1234 ");
        signUp.findViewById(R.id.set_pass).performClick();
        assertEquals(1234, app.getSharedPreferences("MoneyEarner", 0).getInt("pass", 0));
        assertEquals(SignIn.class.getName(), next(signUp));
    }

    @Test
    public void signIn() {
        savePass(1234);
        SignIn signIn = start(SignIn.class);
        // With a password saved, SignIn stays put on creation; an empty click then neither
        // navigates nor shows a toast.
        assertNull(next(signIn));
        signIn.findViewById(R.id.sign_in_btn).performClick();
        assertNull(next(signIn));
        assertNull(ShadowToast.getTextOfLatestToast());

        type(signIn, R.id.sign_in_text, "999");
        signIn.findViewById(R.id.sign_in_btn).performClick();
        assertEquals("please insert your correct password", ShadowToast.getTextOfLatestToast());
        assertNull(next(signIn));

        type(signIn, R.id.sign_in_text, "1234");
        signIn.findViewById(R.id.sign_in_btn).performClick();
        assertEquals(MainActivity.class.getName(), next(signIn));
    }

    @Test
    public void changePassword() {
        savePass(1234);
        SignIn signIn = start(SignIn.class);
        signIn.findViewById(R.id.change_pass).performClick();
        // Unlike sign-in, an empty field here does show the wrong-password toast.
        assertEquals("please insert your correct password", ShadowToast.getTextOfLatestToast());

        type(signIn, R.id.sign_in_text, "999");
        // Clearing the recorded toasts proves the next click shows a new toast, rather than the
        // check reading the earlier one.
        ShadowToast.reset();
        signIn.findViewById(R.id.change_pass).performClick();
        assertEquals("please insert your correct password", ShadowToast.getTextOfLatestToast());
        assertNull(next(signIn));

        type(signIn, R.id.sign_in_text, "1234");
        signIn.findViewById(R.id.change_pass).performClick();
        // A correct password opens SignUp so a new one can be set.
        assertEquals(SignUp.class.getName(), next(signIn));
    }
}
