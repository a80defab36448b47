package myproject.springrevolution.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import myproject.springrevolution.R;

public class TraitorsTest extends ScreenTest {

    Traitors open() throws Exception {
        serve("traitors.tsv", "1\tThan Tun\t<b>Informer</b> in Hlaing\thttps://example.org/thantun\ta.png\tSeen in March\n"
                + "2\tMyo Lwin\tReported protesters\thttps://example.org/myolwin\tb.png\tPolice\n");
        Traitors traitors = Robolectric.buildActivity(Traitors.class).setup().get();
        waitFor(() -> traitors.listTraitor.getAdapter() != null);
        return traitors;
    }

    @Test
    public void listShowsTraitorsAndSearchNarrowsByEveryField() throws Exception {
        Traitors traitors = open();
        assertEquals(2, traitors.listTraitor.getCount());
        assertEquals("Myo Lwin", text(traitors.traitorsAdp.getView(1, null, traitors.listTraitor), R.id.txtName));
        String[][] searches = {{"than", "1"}, {"protesters", "2"}, {"police", "2"}, {"thantun", "1"}, {"b.png", "2"},
                {"nobody", ""}, {"", "12"}};
        for (String[] search : searches) {
            traitors.searchTraitor.setQuery(search[0], false);
            String ids = "";
            for (int i = 0; i < traitors.listTraitor.getCount(); i++)
                ids += traitors.traitorsAdp.getItem(i);
            assertEquals(search[0], search[1], ids);
        }
    }

    @Test
    public void detailDialogShowsTheTraitorAndItsLinkOpensIt() throws Exception {
        Traitors traitors = open();
        traitors.listTraitor.performItemClick(null, 0, 0);
        Dialog details = ShadowDialog.getLatestDialog();
        View view = details.getWindow().getDecorView();
        assertEquals("Than Tun", text(view, R.id.txtName));
        assertEquals("Informer in Hlaing", text(view, R.id.txtInfo));

        view.findViewById(R.id.txtLink).performClick();
        assertViewed("https://example.org/thantun", traitors);
        view.findViewById(R.id.imgClose).performClick();
        assertFalse(details.isShowing());
    }

    @Test
    public void anAnswerWithoutSuccessLeavesTheListAsItWas() throws Exception {
        serve();
        Traitors traitors = Robolectric.buildActivity(Traitors.class).setup().get();
        long answered = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > answered);
        assertNull(traitors.listTraitor.getAdapter());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
