package myproject.springrevolution.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import myproject.springrevolution.R;
import myproject.springrevolution.Util.Config;

public class FallenHeroesTest extends ScreenTest {

    static final String HEROES =
            "1\tAung Ko\t3/03/2021\t19\tMale\tYangon\tHlaing\tMain road\tGunshot\t\t\ta.png\t\t<b>Brave</b> student\n"
            + "2\tHnin Wai\t14/03/2021\t24\tFemale\tMandalay\tChanayethazan\t84th street\tBeaten\t\t\tnone.png\t\tNurse\n"
            + "3\tZaw Min\t27/03/2021\t31\tMale\tYangon\tInsein\tMarket\tGunshot\t\t\ta.png\t\tTeacher\n";

    FallenHeroes open() throws Exception {
        serve("states.txt", "Yangon\nMandalay\n", "heroes.tsv", HEROES);
        Files.copy(Paths.get("stubs/data/images/hero1.png"), new File(folder.getRoot(), "images/a.png").toPath());
        FallenHeroes heroes = Robolectric.buildActivity(FallenHeroes.class).setup().get();
        waitFor(() -> heroes.listFallen.getAdapter() != null);
        return heroes;
    }

    @Test
    public void listLoadsStatesRowsAndCount() throws Exception {
        FallenHeroes heroes = open();
        assertEquals(3, heroes.spinState.getCount());
        assertEquals("Select", heroes.spinState.getItemAtPosition(0));
        assertEquals("Mandalay", heroes.spinState.getItemAtPosition(2));
        assertEquals(3, heroes.listFallen.getCount());
        assertEquals("ကျဆုံးသူ 3 ဦး", heroes.txtCount.getText().toString());
        View row = heroes.heroesAdp.getView(1, null, heroes.listFallen);
        assertEquals("Hnin Wai", text(row, R.id.txtName));
        assertEquals("Chanayethazan", text(row, R.id.txtCity));
        assertEquals("14/03/2021", text(row, R.id.txtDate));
    }

    @Test
    public void searchNarrowsByNameCauseCityPlaceOrStateAndEmptyBringsAllBack() throws Exception {
        FallenHeroes heroes = open();
        String[][] searches = {{"zaw", "1"}, {"GUNSHOT", "2"}, {"insein", "1"}, {"street", "1"}, {"yangon", "2"},
                {"nobody", "0"}, {"", "3"}};
        for (String[] search : searches) {
            heroes.searchFallen.setQuery(search[0], false);
            assertEquals(search[0], Integer.parseInt(search[1]), heroes.listFallen.getCount());
            assertEquals("ကျဆုံးသူ " + search[1] + " ဦး", heroes.txtCount.getText().toString());
        }
    }

    @Test
    public void stateFilterNarrowsAndSelectReloadsAll() throws Exception {
        FallenHeroes heroes = open();
        heroes.spinState.setSelection(2);
        waitFor(() -> heroes.listFallen.getCount() == 1);
        assertEquals("2", heroes.heroesAdp.getItem(0));

        Object filtered = heroes.heroesAdp;
        heroes.spinState.setSelection(0);
        waitFor(() -> heroes.heroesAdp != filtered);
        assertEquals(3, heroes.listFallen.getCount());

        // A row tapped while "Select" reloads, here with no answer, is the row on screen.
        heroes.spinState.setSelection(2);
        waitFor(() -> heroes.listFallen.getCount() == 1);
        server.stop(0);
        Object sent = heroes.jsonData;
        heroes.spinState.setSelection(0);
        waitFor(() -> heroes.jsonData != sent);
        heroes.listFallen.performItemClick(null, 0, 0);
        assertEquals("Hnin Wai", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtName));
    }

    @Test
    public void dateAndStateFilterKeepsRowsMatchingBoth() throws Exception {
        FallenHeroes heroes = open();
        heroes.heroesAdp.filterByDateAndStateData("14/03/2021", "Yangon");
        assertEquals(0, heroes.listFallen.getCount());
        heroes.heroesAdp.filterByDateAndStateData("3/03/2021", "");
        assertEquals(1, heroes.listFallen.getCount());
        assertEquals("1", heroes.heroesAdp.getItem(0));
    }

    @Test
    public void dateDialogWritesThePickedDateAndNarrowsToIt() throws Exception {
        FallenHeroes heroes = open();
        heroes.imgDate.performClick();
        ((DatePicker) heroes.dialog.findViewById(R.id.datePicker)).updateDate(2021, 2, 27);
        heroes.dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(heroes.dialog.isShowing());
        assertEquals("27/03/2021", heroes.edtDate.getText().toString());
        assertEquals(1, heroes.listFallen.getCount());
        assertEquals("3", heroes.heroesAdp.getItem(0));

        heroes.imgDate.performClick();
        ((DatePicker) heroes.dialog.findViewById(R.id.datePicker)).updateDate(2021, 2, 4);
        heroes.dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals(0, heroes.listFallen.getCount());
    }

    @Test
    public void confirmingWithoutMovingThePickerWritesToday() throws Exception {
        FallenHeroes heroes = open();
        String today = new Config(heroes).getddMMyyyy();
        heroes.imgDate.performClick();
        heroes.dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals(today, heroes.edtDate.getText().toString());

        heroes.imgDate.performClick();
        ((DatePicker) heroes.dialog.findViewById(R.id.datePicker)).updateDate(2021, 2, 27);
        heroes.dialog.findViewById(R.id.btnConfirm).performClick();
        heroes.imgDate.performClick();
        heroes.dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals(today, heroes.edtDate.getText().toString());
    }

    @Test
    public void infoDialogShowsTheHeroAndMoreInfoOpensItsDetails() throws Exception {
        FallenHeroes heroes = open();
        heroes.listFallen.performItemClick(null, 0, 0);
        Dialog info = ShadowDialog.getLatestDialog();
        View view = info.getWindow().getDecorView();
        String[] shown = {text(view, R.id.txtName), text(view, R.id.txtAge), text(view, R.id.txtDate),
                text(view, R.id.txtState), text(view, R.id.txtCity), text(view, R.id.txtPlace), text(view, R.id.txtCause)};
        assertEquals("[Aung Ko, 19, 3/03/2021, Yangon, Hlaing, Main road, Gunshot]", Arrays.toString(shown));
        view.findViewById(R.id.imgClose).performClick();
        assertFalse(info.isShowing());

        heroes.listFallen.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnMoreInfo).performClick();
        Intent intent = shadowOf(heroes).getNextStartedActivity();
        FallenHeroDetails details = Robolectric.buildActivity(FallenHeroDetails.class, intent).setup().get();
        assertEquals("Hero details", details.txtTitle.getText().toString());
        assertEquals("Aung Ko", details.txtName.getText().toString());
        assertEquals("Main road", details.txtPlace.getText().toString());
        assertEquals("Brave student", details.txtRemarks.getText().toString());

        details.btnBack.performClick();
        assertOpened(FallenHeroes.class, details);
        details.onBackPressed();
        assertOpened(FallenHeroes.class, details);
    }

    @Test
    public void photosLoadFromTheServerAndAMissingOneShowsTheLogo() throws Exception {
        FallenHeroes heroes = open();
        ImageView found = heroes.heroesAdp.getView(0, null, heroes.listFallen).findViewById(R.id.imgHero);
        ImageView missing = heroes.heroesAdp.getView(1, null, heroes.listFallen).findViewById(R.id.imgHero);
        waitFor(() -> found.getDrawable() != null && missing.getDrawable() != null);
        assertNotEquals(R.drawable.sr_logo, createdFrom(found.getDrawable()));
        assertEquals(R.drawable.sr_logo, createdFrom(missing.getDrawable()));
    }

    static int createdFrom(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void anAnswerWithoutSuccessShowsTheToast() throws Exception {
        serve("states.txt", "Yangon\n");
        FallenHeroes heroes = Robolectric.buildActivity(FallenHeroes.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not retrieve details.", ShadowToast.getTextOfLatestToast());
        // A state picked with no list loaded filters nothing.
        heroes.spinState.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Yangon", heroes.str_state);
        assertNull(heroes.listFallen.getAdapter());
    }

    @Test
    public void anAnswerWithoutStatesLeavesTheSpinnerEmpty() throws Exception {
        serve();
        FallenHeroes heroes = Robolectric.buildActivity(FallenHeroes.class).setup().get();
        waitFor(() -> heroes.jsonArray == null);
        assertNull(heroes.spinState.getAdapter());
    }
}
