/*
 * Exercises CountryPickerDialog on countries served by the server replacement from
 * ServerDialogTest. CountryManager first loads the list over HTTP, and the test waits for its
 * success callback. The dialog is then opened twice. The first time the test confirms without a
 * pick: the listener is not called and the dialog closes once the looper advances. The second time
 * it taps Japan, and the listener receives that country's code and currency.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.R;
import com.hjq.http.listener.OnCountryListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import manager.CountryManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountryPickerDialogTest extends ServerDialogTest {

    @Test
    public void listsTheServersCountriesAndHandsBackTheChosenOne() throws Exception {
        boolean[] loaded = {false};
        CountryManager.loadCountryList(activity, new OnCountryListener() {
            @Override
            public void countrySuccess() {
                loaded[0] = true;
            }

            @Override
            public void countryFail() {
            }
        });
        // await idles the main looper between polls, so the success callback posted there gets to
        // run.
        await(() -> loaded[0]);

        String[] chosen = new String[2];
        CountryPickerDialog dialog = new CountryPickerDialog(activity, (code, currency) -> {
            chosen[0] = code;
            chosen[1] = currency;
        });
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.rv_country);
        // One row per country the server offers; the count only matches because every row is laid
        // out in the Robolectric window.
        assertEquals(server.countries.size(), list.getChildCount());

        // nothing chosen: the configured country stays, nobody is told
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertNull(chosen[0]);
        // Advances the main looper 400 ms so the dismissal that confirm schedules runs before the
        // check.
        idleFor(400);
        assertFalse(dialog.isShowing());

        dialog = new CountryPickerDialog(activity, (code, currency) -> {
            chosen[0] = code;
            chosen[1] = currency;
        });
        dialog.show();
        list = dialog.findViewById(R.id.rv_country);
        // The row index equals the country's position in the server's list.
        View japan = list.getChildAt(server.countries.indexOf("JP"));
        assertEquals("Japan", ((TextView) japan.findViewById(R.id.tv_country_name)).getText().toString());
        tap(japan);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("JP", chosen[0]);
        assertEquals("JPY", chosen[1]);
    }
}
