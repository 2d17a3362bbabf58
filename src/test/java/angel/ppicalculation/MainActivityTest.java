/*
 * Drives MainActivity under Robolectric through its widgets, then checks the result TextView, list
 * rows, dialogs and toasts. The helpers build on each other: calculate fills width, height and
 * diagonal and clicks the compute button, and save opens the name dialog, types a name and
 * confirms. Persistence is checked by building a second activity in the same test and reading its
 * list.
 */
package angel.ppicalculation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void calculate(MainActivity a, String w, String h, String d) {
        ((EditText) a.findViewById(R.id.et_c1)).setText(w);
        ((EditText) a.findViewById(R.id.et_c2)).setText(h);
        ((EditText) a.findViewById(R.id.et_eb)).setText(d);
        a.findViewById(R.id.btn_hesapla).performClick();
    }

    private String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The title is found through the appcompat alertTitle id, so this helper fits the
        // support-library AlertDialogs only.
        return ((TextView) d.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    private void save(MainActivity a, String name) {
        a.findViewById(R.id.btn_ekle).performClick();
        assertEquals("Enter Name", dialogTitle());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name field is taken as the first child of the dialog's custom panel.
        EditText input = (EditText) ((ViewGroup) d.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        input.setText(name);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the confirm click run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LinearLayout list(MainActivity a) {
        return a.findViewById(R.id.ll_liste);
    }

    @Test
    public void startShowsPlaceholderResultAndBanner() {
        MainActivity a = start();
        assertEquals("PPI Value", text(a, R.id.tv_ppi));
        assertEquals(0, list(a).getChildCount());
        assertTrue(a.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void calculateRoundsUp() {
        MainActivity a = start();
        calculate(a, "1920", "1080", "5.5");
        // sqrt(1920²+1080²) ≈ 2202.9 pixels over 5.5 inches ≈ 400.5, shown as 401.0.
        assertEquals("401.0", text(a, R.id.tv_ppi));
    }

    @Test
    public void blankFieldShowsDialogAndKeepsResult() {
        MainActivity a = start();
        calculate(a, "1280", "720", "4.7");
        calculate(a, "1280", "", "4.7");
        assertEquals("Do not go blank", dialogTitle());
        // 1280x720 over 4.7 inches ≈ 312.47, so 313.0 shows rounding up rather than to nearest.
        // The blank retry leaves the value unchanged.
        assertEquals("313.0", text(a, R.id.tv_ppi));
    }

    @Test
    public void clearEmptiesFieldsAndKeepsResult() {
        MainActivity a = start();
        calculate(a, "1920", "1080", "5.5");
        a.findViewById(R.id.btn_temizle).performClick();
        // Joining the three field texts checks in one assert that all of them are empty.
        assertEquals("", text(a, R.id.et_c1) + text(a, R.id.et_c2) + text(a, R.id.et_eb));
        assertEquals("401.0", text(a, R.id.tv_ppi));
    }

    @Test
    public void saveListsRowAgainAfterRestart() {
        MainActivity a = start();
        calculate(a, "1920", "1080", "5.5");
        save(a, "Phone");
        assertEquals("Was recorded", ShadowToast.getTextOfLatestToast());
        // A row holds the name, width x height, the diagonal with an inch mark, and ppi without
        // decimals.
        String row = "Phone - 1920x1080 - 5.5\" 401 ppi";
        assertEquals(row, ((TextView) list(a).getChildAt(0)).getText().toString());
        // A freshly built activity lists the same row, so the save reached the database.
        assertEquals(row, ((TextView) list(start()).getChildAt(0)).getText().toString());
        calculate(a, "1280", "720", "4.7");
        // The fields are cleared before saving, so the Tablet row proves that save uses the last
        // computed values, not the field contents.
        a.findViewById(R.id.btn_temizle).performClick();
        save(a, "Tablet");
        assertEquals("Tablet - 1280x720 - 4.7\" 313 ppi", ((TextView) list(a).getChildAt(1)).getText().toString());
    }

    @Test
    public void saveRefusedBeforeCalculationAndBlankNameSavesNothing() {
        MainActivity a = start();
        a.findViewById(R.id.btn_ekle).performClick();
        assertEquals("Do the calculation first", dialogTitle());
        calculate(a, "1920", "1080", "5.5");
        // A whitespace-only name is confirmed but adds no row.
        save(a, "  ");
        assertEquals(0, list(a).getChildCount());
    }

    @Test
    public void deleteRemovesPressedRowOnly() {
        MainActivity a = start();
        calculate(a, "1920", "1080", "5.5");
        save(a, "Phone");
        calculate(a, "1280", "720", "4.7");
        save(a, "Tablet");
        list(a).getChildAt(0).performLongClick();
        // The long-press menu is a platform AlertDialog, unlike the appcompat dialogs above.
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete", menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list(a).getChildCount());
        assertTrue(((TextView) list(a).getChildAt(0)).getText().toString().startsWith("Tablet - 1280x720"));
        // The new activity also shows one row, so the delete was applied in storage, not only on
        // screen.
        assertEquals(1, list(start()).getChildCount());
    }
}
