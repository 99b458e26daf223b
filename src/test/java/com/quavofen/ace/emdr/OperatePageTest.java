/*
 * Drives MainActivity under Robolectric to check the operate page. It covers tap and knob-drag
 * changes to the duration text, the sound spinner's choice saved to preferences, the start
 * button's session intent, and a device flip that sends a wallpaper broadcast. Each test seeds
 * preferences through PrefsUtil before open(), so the activity reads them during setup. open() and
 * settle() advance the main looper so that posted work runs before the assertions. Tracks answers
 * the picked track's query, and wallpaperRequests() counts broadcasts from the application's
 * cumulative broadcast log.
 */
package com.quavofen.ace.emdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavofen.mylib.android.PrefsUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The operate page on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OperatePageTest {
    /**
     * The URI returned as the picker's result; its string form must reach both the stored URI
     * preference and the session intent.
     */
    private static final Uri TRACK = Uri.parse("content://media/external/audio/media/7");
    private Context app;

    /** The device's media store, holding one track. */
    public static class Tracks extends ContentProvider {
        /**
         * Holds the most recently returned cursor and is overwritten on each query, so the test
         * can check afterwards that the activity closed it.
         */
        static Cursor last;
        @Override public boolean onCreate() { return true; }
        /**
         * The uri, projection, selection and order are ignored; every query returns a new cursor
         * with one row (album Calm, artist Sea, title Song), and the title is what the test
         * expects to be stored.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"album", "artist", "title"});
            cursor.addRow(new Object[] {"Calm", "Sea", "Song"});
            last = cursor;
            return cursor;
        }
        /**
         * The remaining operations are not exercised here and just return null or zero.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void context() {
        // This is the same application context the activity's preferences come from, so values put
        // here before open() are seen during setup.
        app = RuntimeEnvironment.getApplication();
    }

    private static void settle() {
        // Runs the tasks that fall due within the next 100 ms of the paused main looper's clock;
        // anything scheduled later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private MainActivity open() {
        // setup() takes the activity through create, start, resume and visible before the looper
        // is settled.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tapOnTheDurationStepsBy30sAndWrapsToEndless() {
        // The value starts off the 30-second grid; the assertions expect taps to go 255 to 270
        // (the next multiple of 30), then to the endless label, then around to 30.
        PrefsUtil.putInt(app, "duration", 255);
        MainActivity activity = open();
        assertEquals("255sec", text(activity, R.id.textDuration));
        activity.findViewById(R.id.textDuration).performClick();
        assertEquals("270sec", text(activity, R.id.textDuration));
        activity.findViewById(R.id.textDuration).performClick();
        assertEquals(activity.getString(R.string.durationEndless), text(activity, R.id.textDuration));
        activity.findViewById(R.id.textDuration).performClick();
        assertEquals("30sec", text(activity, R.id.textDuration));
    }

    @Test
    public void draggingTheKnobChangesTheDurationBy1s() {
        PrefsUtil.putInt(app, "duration", 100);
        MainActivity activity = open();
        View knob = activity.findViewById(R.id.jogView);
        // Touches 30 px right of the knob's centre; the test expects a move to y+30 to add one
        // second and a move back to y to take it away again.
        float x = knob.getWidth() / 2f + 30;
        float y = knob.getHeight() / 2f;
        // Both events use the same down time and event time; only ACTION_MOVE events are sent,
        // with no ACTION_DOWN.
        long now = SystemClock.uptimeMillis();
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y + 30, 0));
        assertEquals("101sec", text(activity, R.id.textDuration));
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        assertEquals("100sec", text(activity, R.id.textDuration));
    }

    @Test
    public void soundSpinnerStoresItsChoiceAndMySoundPicksATrack() {
        Robolectric.buildContentProvider(Tracks.class).create("media");
        MainActivity activity = open();
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinnerSound);
        // The spinner's selection callback is posted rather than called directly, so settle() must
        // run before the preference is read.
        spinner.setSelection(SoundType.Rain.ordinal());
        settle();
        // The preference holds the enum constant's name.
        assertEquals("Rain", PrefsUtil.getString(app, "prefKeyEmdrBgm", null));

        spinner.setSelection(SoundType.MySound.ordinal());
        settle();
        // The started intent wraps the real pick request in EXTRA_INTENT, so the inner intent is
        // unwrapped before its action and data are checked.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Intent pick = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // Delivers RESULT_OK with TRACK as data to the request matching picker.intent, as the
        // picker would on a choice.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(TRACK));
        settle();
        assertEquals("MySound", PrefsUtil.getString(app, "prefKeyEmdrBgm", null));
        assertEquals("Song", PrefsUtil.getString(app, "preferenceKeyMySoundTitle", null));
        assertEquals(TRACK.toString(), PrefsUtil.getString(app, "preferenceKeyMySoundUriPath", null));
        // Beyond the stored values, the activity must close the cursor it read the title from.
        assertTrue("the track's cursor is closed", Tracks.last.isClosed());
        assertEquals(SoundType.MySound.ordinal(), spinner.getSelectedItemPosition());
        // After the pick, the spinner stays on MySound but shows the track's title as that item's
        // label.
        assertEquals("Song", spinner.getSelectedItem().toString());
    }

    @Test
    public void startOpensTheSessionWithTheStoredChoices() {
        PrefsUtil.putInt(app, "duration", 120);
        PrefsUtil.putString(app, "prefKeyEmdrBgm", "MySound");
        PrefsUtil.putString(app, "preferenceKeyMySoundTitle", "Song");
        PrefsUtil.putString(app, "preferenceKeyMySoundUriPath", TRACK.toString());
        MainActivity activity = open();
        // Set to false first, so the final assertion proves the start click sets it back to true.
        TheApp.setInForeground(false);
        activity.findViewById(R.id.btnEmdr).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(123, started.requestCode);
        assertEquals(EmdrActivity.class.getName(), started.intent.getComponent().getClassName());
        // A -1 default shows up as a failure if the extra is missing.
        assertEquals(120, started.intent.getIntExtra("com.quavofen.ace.emdr0.INTENT_EMDR_DURATION", -1));
        assertEquals(SoundType.MySound.ordinal(), started.intent.getIntExtra("com.quavofen.ace.emdr0.INTENT_EMDR_SOUND", -1));
        assertEquals(TRACK.toString(), started.intent.getStringExtra("com.quavofen.ace.emdr0.INTENT_EMDR_SOUND_URI"));
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(started.intent.getBooleanExtra("com.quavofen.ace.emdr0.INTENT_EMDR_PARAM", true));
        assertTrue(TheApp.isInForeground());
    }

    @Test
    public void flipOfTheDeviceAsksForTheNextWallpaper() throws InterruptedException {
        // Both sensors are added to the shadow manager before open(), so the activity can find
        // them when it registers its listeners.
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(compass);
        open();
        // the start's own wallpaper requests come first
        int before = -1;
        while (before != wallpaperRequests()) {
            before = wallpaperRequests();
            Thread.sleep(700);
        }

        // Flat, then pitched 50 degrees: no request is expected yet, only after the device returns
        // to flat.
        tilt(sensors, accelerometer, compass, 0);
        Thread.sleep(500);
        tilt(sensors, accelerometer, compass, 50);
        Thread.sleep(500);
        assertEquals(before, wallpaperRequests());
        tilt(sensors, accelerometer, compass, 0);
        // Polls for up to 2 s of wall-clock time; the assertion then requires exactly one more
        // request, not several.
        long end = System.currentTimeMillis() + 2000;
        while (wallpaperRequests() == before && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(before + 1, wallpaperRequests());
    }

    /**
     * The broadcast log is never cleared, so callers compare this count against a baseline rather
     * than against zero.
     */
    private static int wallpaperRequests() {
        int count = 0;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.quavofen.ace.emdr0.BROADCAST_REQ_WALLPAPER_FWD".equals(intent.getAction())) count++;
        }
        return count;
    }

    /** Device pitched forward by this many degrees: one reading from each sensor. */
    private static void tilt(ShadowSensorManager sensors, Sensor accelerometer, Sensor compass, double degrees) {
        // Gravity splits between y and z by the pitch: 0 degrees gives (0, 0, 9.81), and 50
        // degrees gives about (0, 7.51, 6.31).
        double r = Math.toRadians(degrees);
        float[] gravity = {0f, (float) (9.81 * Math.sin(r)), (float) (9.81 * Math.cos(r))};
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(gravity).setTimestamp(System.nanoTime()).build());
        // The compass reading is the same on every call, so only the accelerometer changes between
        // tilts.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(compass).setValues(new float[] {30f, 0f, -30f}).setTimestamp(System.nanoTime()).build());
    }
}
