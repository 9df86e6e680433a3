/*
 * Tests RecommendDialog on recommended apps that come from the server replacement or are set
 * directly in EasyConfig. The first test serves four apps, including this app's own package and
 * one installed app, and loads them through getUserData. It then opens the dialog through MainFun,
 * where the first other app is featured with its English text and the rest are listed. Tapping the
 * action opens the featured app's store page. The second test checks that an installed featured
 * app is offered with the open label.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecommendDialogTest extends ServerDialogTest {

    /**
     * One recommendation as JSON: the package, the title, a download page built from the package,
     * and one English content entry whose text is the title plus " in English".
     */
    private static String app(String pkg, String title) {
        return "{\"packageName\":\"" + pkg + "\",\"title\":\"" + title + "\",\"download\":\"https://store.example/" + pkg
                + "\",\"content\":[{\"language\":\"en\",\"text\":\"" + title + " in English\"}]}";
    }

    @Test
    public void featuresTheFirstOtherAppListsTheRestAndOpensTheStore() throws Exception {
        // This app's own package comes first; the dialog leaves it out, so Puzzle becomes the
        // featured app.
        server.recommends.add(JsonParser.parseString(app(activity.getPackageName(), "This game")));
        server.recommends.add(JsonParser.parseString(app("com.example.puzzle", "Puzzle")));
        server.recommends.add(JsonParser.parseString(app("com.example.racer", "Racer")));
        server.recommends.add(JsonParser.parseString(app("com.example.golf", "Golf")));
        PackageInfo golf = new PackageInfo();
        golf.packageName = "com.example.golf";
        // Golf counts as installed in the shadow package manager, so its row shows the open label
        // and sorts after Racer, which is not installed.
        shadowOf(activity.getPackageManager()).installPackage(golf);
        // Fetching user data brings the server's recommendations into EasyConfig; the callbacks
        // stay empty because the test waits on the bean count instead.
        MainFun.getInstance().getUserData(null, null, "", null, new OnHttpListener<HttpData<UserDetailBean>>() {
            @Override
            public void onSucceed(HttpData<UserDetailBean> result) {
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        // All four beans arrive, own package included; leaving this app out happens only when the
        // dialog is built.
        await(() -> EasyConfig.getInstance().getRecommendBeans().size() == 4);

        MainFun.getInstance().showRecommendDialog(activity);
        RecommendDialog dialog = (RecommendDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Puzzle", dialog.titleView.getText().toString());
        assertEquals("Puzzle in English", dialog.descriptionView.getText().toString());
        assertEquals(activity.getString(R.string.recommend_download), dialog.actionButton.getText().toString());
        RecyclerView list = dialog.recyclerView;
        // Four apps minus this app and the featured one leave two rows.
        assertEquals(2, list.getChildCount());
        // not installed first, installed last
        assertEquals("Racer", ((TextView) list.getChildAt(0).findViewById(R.id.tv_app_title)).getText().toString());
        assertEquals(activity.getString(R.string.str_open),
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_app_action)).getText().toString());

        // The store page is started from the application, so the intent is read from the
        // application's shadow, not the activity's.
        tap(dialog.actionButton);
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("https://store.example/com.example.puzzle", store.getDataString());
    }

    @Test
    public void anInstalledFeaturedAppIsOffered() {
        PackageInfo puzzle = new PackageInfo();
        puzzle.packageName = "com.example.puzzle";
        shadowOf(activity.getPackageManager()).installPackage(puzzle);
        // EasyConfig is filled directly with one app; the dialog reads it when it is constructed,
        // so the label can be checked without showing it.
        EasyConfig.getInstance().setRecommendBeans(java.util.List.of(new com.google.gson.Gson().fromJson(
                app("com.example.puzzle", "Puzzle"), com.hjq.bean.RecommendBean.class)));

        RecommendDialog dialog = new RecommendDialog(activity);
        assertEquals(activity.getString(R.string.recommend_open), dialog.actionButton.getText().toString());
    }
}
