package com.project.trancuong.qhsdd_ninhkieu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4, 10 and 12 to 18: the legend, its screen, reload, the menu's dialogs and links, leaving. */
public class MenuTest extends AppTest {
    static void assertFirstLegendRow(Adapter adapter, ViewGroup parent) {
        assertEquals(34, adapter.getCount());
        View row = adapter.getView(0, null, parent);
        TextView code = row.findViewById(R.id.txtv_kyhieu);
        assertEquals("LUA", code.getText().toString());
        assertEquals(Color.parseColor(parent.getResources().getString(R.color.lua)), ((ColorDrawable) code.getBackground()).getColor());
        assertEquals("\u0110\u00e2\u0301t tr\u00f4\u0300ng Lu\u0301a", ((TextView) row.findViewById(R.id.txtv_ten)).getText().toString());
    }

    static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void legendSpinnerShowsTheStoredRowsOnceAfterARestart() {
        start(launcherIntent());
        MainActivity again = start(launcherIntent());
        assertEquals(34, new MyData(app).getAll_kyhieu().size());
        Spinner spinner = again.findViewById(R.id.spinner_ghichu);
        assertFirstLegendRow(spinner.getAdapter(), spinner);
    }

    @Test
    public void legendScreenListsTheRowsAndClosesTheMap() {
        MainActivity activity = start(launcherIntent());
        shadowOf(activity).clickMenuItem(R.id.ghichu);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Ghichu.class.getName(), next.getComponent().getClassName());
        ListView list = Robolectric.buildActivity(Ghichu.class, next).setup().get().findViewById(R.id.lv_ghichu);
        assertFirstLegendRow(list.getAdapter(), list);
    }

    @Test
    public void reloadRestartsTheMapScreenOnTheDefaultStyle() {
        MainActivity activity = start(new Intent(app, MainActivity.class).putExtra("IDMap", "mapbox://styles/example/other"));
        activity.findViewById(R.id.fab).performClick();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.menu_refresg)));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("IDMap"));
    }

    @Test
    public void infoShowsNameVersionAndFeatures() {
        MainActivity activity = start(launcherIntent());
        shadowOf(activity).clickMenuItem(R.id.action_info);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.app_name) + " 1.0\n" + activity.getString(R.string.lable_map), text(dialog, R.id.alertTitle));
        assertTrue(text(dialog, android.R.id.message).startsWith("- H"));
    }

    @Test
    public void authorShowsTheAuthorsAndTheWebLink() {
        MainActivity activity = start(launcherIntent());
        shadowOf(activity).clickMenuItem(R.id.about_me);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.menu_tacgia), text(dialog, R.id.alertTitle));
        String message = text(dialog, android.R.id.message);
        assertTrue(message.startsWith(activity.getString(R.string.menu_tacgia_ten) + "\n" + activity.getString(R.string.menu_tacgia_email)));
        assertTrue(message.endsWith(activity.getString(R.string.menu_titlelinkweb)));
        TextView link = (TextView) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        assertEquals(activity.getString(R.string.menu_linkweb), link.getText().toString());
    }

    @Test
    public void helpAndWebVersionOpenTheirAddresses() {
        MainActivity activity = start(launcherIntent());
        shadowOf(activity).clickMenuItem(R.id.help);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(Uri.parse("https://help.example/qhsdd"), help.getData());
        shadowOf(activity).clickMenuItem(R.id.phienbanweb);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.menu_linkweb)), web.getData());
    }

    @Test
    public void emailOffersAMessageWithTheLinksOrSaysThereIsNoClient() {
        MainActivity activity = start(launcherIntent());
        shadowOf(activity).clickMenuItem(R.id.email);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertEquals(activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.startsWith("Ứng dụng bản đồ quy hoạch sử dụng đất, phiên bản 1.0\n"));
        assertTrue(body, body.contains(activity.getString(R.string.link_CHPlay)));
        assertTrue(body, body.contains(activity.getString(R.string.menu_phienbanweb) + ": " + activity.getString(R.string.menu_linkweb)));
        assertTrue(body, body.contains(new SimpleDateFormat("dd/MM/yyyy").format(new Date())));

        shadowOf(app).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.email);
        assertEquals("There is no email client installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondBackWithinThreeSecondsCloses() {
        MainActivity activity = start(launcherIntent());
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.thongbao_thoat), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(3100, TimeUnit.MILLISECONDS);
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.thongbao_thoat), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
