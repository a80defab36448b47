package myproject.springrevolution.UI;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command, not a test: starts the server's stand-in on stubs/data, launches
 * Splash as Android does, lets its one-second hand-over run and prints the texts of the screen it
 * lands on. With -Dopen=TEXT it then taps the button showing TEXT and prints that screen too.
 */
public class StartApp extends ScreenTest {

    @Test
    public void start() throws Exception {
        serve(new File("stubs/data"));
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        Activity screen = show(splash);
        for (View button : screen.getWindow().getDecorView().getTouchables())
            if (button instanceof TextView && ((TextView) button).getText().toString().equals(System.getProperty("open")))
                show(screen, button);
    }

    static Activity show(Activity from, View... tap) throws Exception {
        for (View view : tap)
            view.performClick();
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        long shown = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > shown);
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        return screen;
    }

    static void print(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null)
            for (int i = 0; i < ((ListView) view).getAdapter().getCount(); i++)
                print(((ListView) view).getAdapter().getView(i, null, (ListView) view));
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
        else if (view instanceof TextView && ((TextView) view).length() > 0)
            System.out.println(((TextView) view).getText());
    }
}
