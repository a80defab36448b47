package myproject.springrevolution.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import myproject.springrevolution.R;

public class SocialPunishmentTest extends ScreenTest {

    SocialPunishment open() throws Exception {
        serve("categories.txt", "Business\nPublic figure\n", "punishments.tsv",
                "1\tGolden Trading\tBusiness\t<b>Supplies</b> the army\tYangon\thttps://example.org/golden\t3\t\t\n"
                + "2\tKyaw Swar\tPublic figure\tSpoke for the coup\tMandalay\thttps://example.org/kyaw\t2\t\t\n"
                + "3\tStar Mart\tBusiness\tSells to soldiers\tSagaing\thttps://example.org/star\t1\t\t\n");
        SocialPunishment punishment = Robolectric.buildActivity(SocialPunishment.class).setup().get();
        waitFor(() -> punishment.spinCategory.getAdapter() != null && punishment.punishmentAdp != null);
        // "Select category", selected as the spinner fills, loads the list once more: wait for that.
        Object first = punishment.punishmentAdp;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> punishment.punishmentAdp != first);
        return punishment;
    }

    @Test
    public void listShowsEntriesAndCategoryOrSearchNarrowsThem() throws Exception {
        SocialPunishment punishment = open();
        assertEquals(3, punishment.listPunishment.getCount());
        View row = punishment.punishmentAdp.getView(0, null, punishment.listPunishment);
        assertEquals("Golden Trading", text(row, R.id.txtName));
        assertEquals("Yangon", text(row, R.id.txtCity));
        assertEquals("ပြစ်ဒဏ် - 3", text(row, R.id.txtDate));
        assertEquals("Select category", punishment.spinCategory.getItemAtPosition(0));
        assertEquals(3, punishment.spinCategory.getCount());

        punishment.spinCategory.setSelection(2);
        waitFor(() -> punishment.listPunishment.getCount() == 1);
        assertEquals("2", punishment.punishmentAdp.getItem(0));
        Object filtered = punishment.punishmentAdp;
        punishment.spinCategory.setSelection(0);
        waitFor(() -> punishment.punishmentAdp != filtered);
        assertEquals(3, punishment.listPunishment.getCount());

        punishment.searchPunishment.setQuery("busi", false);
        assertEquals(2, punishment.listPunishment.getCount());
        punishment.searchPunishment.setQuery("", false);
        assertEquals(3, punishment.listPunishment.getCount());
    }

    @Test
    public void detailDialogShowsTheEntryAndItsLinkOpensIt() throws Exception {
        SocialPunishment punishment = open();
        punishment.listPunishment.performItemClick(null, 0, 0);
        Dialog details = ShadowDialog.getLatestDialog();
        View view = details.getWindow().getDecorView();
        assertEquals("Golden Trading", text(view, R.id.txtName));
        assertEquals("Yangon", text(view, R.id.txtState));
        assertEquals("Supplies the army", text(view, R.id.txtInfo));
        assertEquals("Click here", text(view, R.id.txtFB));

        view.findViewById(R.id.txtFB).performClick();
        assertViewed("https://example.org/golden", punishment);
        view.findViewById(R.id.imgClose).performClick();
        assertFalse(details.isShowing());
    }

    @Test
    public void reloadsNeitherDoubleTheRowsNorLoseTheShownOnes() throws Exception {
        SocialPunishment punishment = open();
        Object before = punishment.punishmentAdp;
        punishment.GetPunishmentList();
        punishment.GetPunishmentList();
        waitFor(() -> punishment.punishmentAdp != before);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, punishment.listPunishment.getCount());

        // A row tapped while "Select category" reloads, here with no answer, is the row on screen.
        punishment.spinCategory.setSelection(2);
        waitFor(() -> punishment.listPunishment.getCount() == 1);
        server.stop(0);
        Object sent = punishment.jsonData;
        punishment.spinCategory.setSelection(0);
        waitFor(() -> punishment.jsonData != sent);
        punishment.listPunishment.performItemClick(null, 0, 0);
        assertEquals("Kyaw Swar", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtName));
    }

    @Test
    public void anAnswerWithoutSuccessOrCategoriesShowsTheToast() throws Exception {
        serve();
        SocialPunishment punishment = Robolectric.buildActivity(SocialPunishment.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && punishment.jsonArray == null);
        assertEquals("Could not retrieve details.", ShadowToast.getTextOfLatestToast());
        assertNull(punishment.spinCategory.getAdapter());
    }
}
