package myproject.springrevolution.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import myproject.springrevolution.R;

/** The screens that need no server: start, main menu, Back, Petition, Credit, notification. */
public class ScreensTest extends ScreenTest {

    @Test
    public void splashOpensMainPageAfterOneSecondAndFinishes() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertOpened(MainPage.class, splash);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainPageOpensEveryScreenAndBackComesBack() {
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        int[] buttons = {R.id.btnFallen, R.id.btnPunish, R.id.btnTraitors, R.id.btnPetition, R.id.btnCredit};
        Class<?>[] screens = {FallenHeroes.class, SocialPunishment.class, Traitors.class, Petition.class, Credit.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());

            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            screen.findViewById(R.id.btnBack).performClick();
            assertOpened(MainPage.class, screen);
            screen.onBackPressed();
            assertOpened(MainPage.class, screen);
        }
    }

    static void assertLink(TextView text) {
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length);
    }

    @Test
    public void petitionShowsLinksAndHowDialogCloses() {
        Petition petition = Robolectric.buildActivity(Petition.class).setup().get();
        assertLink(petition.txtLink1);
        assertLink(petition.txtLink2);

        petition.btnHow.performClick();
        Dialog how = ShadowDialog.getLatestDialog();
        assertTrue(how.isShowing());
        how.findViewById(R.id.imgClose).performClick();
        assertFalse(how.isShowing());
    }

    @Test
    public void creditShowsFourLinks() {
        Credit credit = Robolectric.buildActivity(Credit.class).setup().get();
        for (TextView text : new TextView[]{credit.txt1, credit.txt2, credit.txt3, credit.txt4})
            assertLink(text);
    }

    @Test
    public void notiDetailsShowsItsExtrasAndBackOpensMainPage() {
        Intent intent = new Intent().putExtra("NotiTitle", "Strike today")
                .putExtra("NotiDesp", "<b>All</b> shops close").putExtra("NotiImg", "none.png");
        NotiDetails noti = Robolectric.buildActivity(NotiDetails.class, intent).setup().get();
        assertEquals("Strike today", noti.txtTitle.getText().toString());
        assertEquals("All shops close", noti.txtDesp.getText().toString());
        assertEquals(1, ((Spanned) noti.txtDesp.getText()).getSpans(0, 3, StyleSpan.class).length);

        noti.btnBack.performClick();
        assertOpened(MainPage.class, noti);
    }
}
