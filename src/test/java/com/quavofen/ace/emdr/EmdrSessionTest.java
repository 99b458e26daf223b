/*
 * Robolectric tests that run the EMDR session screen against a fake device surface and check the
 * ball's motion, its stops, the sound and the param screen. DeviceSurface stands in for the
 * surface a device hands to the ball view: it records each frame the engine's drawing thread
 * posts, with the ball's position, width and paint. Before each test, ShadowMediaPlayer is set to
 * report a 300 s track and to collect every created player in order. A test opens the activity
 * with open(), then showSurface() creates the surface and releases the ball by answering the
 * full-screen request. waitFor() polls while running main-looper work, and the @After method
 * destroys every shown surface so the drawing threads end.
 */
package com.quavofen.ace.emdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ShapeDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.quavofen.mylib.android.PrefsUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The EMDR session screen and the param screen, with the drawing surface a device would give. */
@RunWith(RobolectricTestRunner.class)
public class EmdrSessionTest {
    /**
     * Every MediaPlayer created during the test, in creation order; index 0 is the first one the
     * session makes.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Surfaces handed out by showSurface, destroyed again after each test.
     */
    private final List<DeviceSurface> shown = new ArrayList<>();
    private Context app;

    /** One drawn frame: where the ball was and the paint and size it was drawn with. */
    static final class Frame {
        int x;
        int y;
        float width;
        Paint paint;
    }

    /** The device's surface: every frame the ball thread posts is kept. */
    static final class DeviceSurface extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * Backed by a SurfaceTexture so getSurface returns a real Surface; hideSurfaces releases
         * it only after the threads have ended.
         */
        final Surface surface = new Surface(new SurfaceTexture(0));
        /**
         * The ball thread writes this list and the test thread reads it, so every access locks it.
         */
        final List<Frame> frames = new ArrayList<>();
        /**
         * Set by showSurface; unlockCanvasAndPost reads the engine's ball from it.
         */
        EmdrEngine engine;

        /**
         * A fresh Canvas for each frame; the drawing itself is not inspected, only the ball's
         * state once it is posted.
         */
        @Override public Canvas lockCanvas() { return new Canvas(); }
        @Override public void unlockCanvasAndPost(Canvas canvas) {
            // the ball the engine has just drawn: Robolectric's Paint starts transparent, so the
            // ShapeDrawable leaves no record on the canvas
            ShapeDrawable ball = ReflectionHelpers.<WallpaperPaint>getField(engine, "ball").getShape();
            // The position is read from TheApp's static ball coordinates at the moment the frame
            // is posted.
            Frame f = new Frame();
            f.x = TheApp.getBallX();
            f.y = TheApp.getBallY();
            f.width = ball.getShape().getWidth();
            f.paint = ball.getPaint();
            synchronized (frames) { frames.add(f); }
        }
        @Override public Surface getSurface() { return surface; }

        int count() { synchronized (frames) { return frames.size(); } }
        Frame get(int i) { synchronized (frames) { return frames.get(i); } }
        Frame last() { synchronized (frames) { return frames.get(frames.size() - 1); } }
    }

    @Before
    public void media() {
        app = RuntimeEnvironment.getApplication();
        // Every data source reports a 300000 ms duration and no preparation delay, so a player
        // prepares as soon as the main looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300000, 0));
        // Collects players as they are created, so tests can pick them by index.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** The device takes the surfaces away, which ends the ball threads. */
    @After
    public void hideSurfaces() throws InterruptedException {
        for (DeviceSurface surface : shown) {
            // Ends each drawing thread; the 100 ms sleep that follows gives the threads time to
            // stop before their Surface is released under them.
            surface.engine.surfaceDestroyed(surface);
        }
        Thread.sleep(100);
        for (DeviceSurface surface : shown) {
            surface.surface.release();
        }
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due now, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls done every 20 ms until it holds, running main-looper work before each check so posted
     * UI changes land; fails naming what once millis pass, e.g. 3000 ms allows about 150 checks.
     */
    private static void waitFor(String what, long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Opens the session as OperateFragment.startEmdr does. */
    private ActivityController<EmdrActivity> open(int duration, SoundType sound, boolean fromOperatePage) {
        TheApp.setInForeground(fromOperatePage);
        // Duration is in seconds: the first test opens 10 and sees the stop no sooner than 10000
        // ms later. The sound goes both as its ordinal and as its resource path.
        Intent intent = new Intent(app, EmdrActivity.class)
                .putExtra("com.quavofen.ace.emdr0.INTENT_EMDR_DURATION", duration)
                .putExtra("com.quavofen.ace.emdr0.INTENT_EMDR_SOUND", sound.ordinal())
                .putExtra("com.quavofen.ace.emdr0.INTENT_EMDR_SOUND_URI", sound.getResourcePath())
                .putExtra("com.quavofen.ace.emdr0.INTENT_EMDR_PARAM", false);
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(EmdrActivity.class, intent).setup();
    }

    /** The device creates the surface, then answers the hide request of the system bars. */
    private DeviceSurface showSurface(EmdrActivity activity) throws InterruptedException {
        DeviceSurface surface = new DeviceSurface();
        surface.engine = activity.ballView.engine;
        shown.add(surface);
        // Each callback the ball view registered gets the created surface, then a 320 x 470 size,
        // which puts the centre at x 160, y 235.
        for (SurfaceHolder.Callback callback : shadowOf(activity.ballView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface);
            callback.surfaceChanged(surface, PixelFormat.RGBA_8888, 320, 470);
        }
        idle();
        // With the bars not yet hidden, 300 ms must pass without a single frame.
        Thread.sleep(300);
        assertEquals("the ball waits for full screen", 0, surface.count());
        // Reports the flags the activity set on the view, as a device does once the bars are
        // hidden; only then does drawing begin.
        activity.ballView.dispatchSystemUiVisibilityChanged(activity.ballView.getSystemUiVisibility());
        waitFor("first frames", 3000, () -> surface.count() >= 3);
        return surface;
    }

    private static int centreColour(Paint paint) {
        // Reads the first colour stop of the ball's gradient shader by reflection and turns it
        // into an ARGB int.
        long[] colours = ReflectionHelpers.getField(paint.getShader(), "mColorLongs");
        return Color.toArgb(colours[0]);
    }

    private static void assertStopsAtCentre(EmdrActivity activity, DeviceSurface surface, long millis) throws InterruptedException {
        View controls = activity.findViewById(R.id.fullscreen_content_controls);
        // A stop shows both the controls and the button row, so their visibility marks the moment
        // of stopping.
        waitFor("ball stopped", millis, () -> controls.getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.layoutButtons).getVisibility() == View.VISIBLE);
        // The frame count when the stop was seen; more than three later frames are awaited so the
        // resting position is recorded several times.
        int stopped = surface.count();
        waitFor("frames after the stop", 1000, () -> surface.count() > stopped + 3);
        // The midpoint of the whole swing is the centre: with swings from 16 to 304, min + (max -
        // min) / 2 is 160.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < surface.count(); i++) {
            min = Math.min(min, surface.get(i).x);
            max = Math.max(max, surface.get(i).x);
        }
        assertEquals(min + (max - min) / 2, surface.get(stopped).x);
        // The last frame matches, so the ball stays put after stopping.
        assertEquals(surface.get(stopped).x, surface.last().x);
        assertEquals(BallState.Stop, activity.ballView.engine.getState());
    }

    @Test
    public void sessionMovesTheStoredBallPlaysTheSoundAndStopsAtTheDurationsEnd() throws Exception {
        // Stored before the session opens, so the very first frame already uses them.
        PrefsUtil.putInt(app, "ball_speed", 100);
        PrefsUtil.putInt(app, "ball_size", 40);
        PrefsUtil.putInt(app, "ball_blur", 0);
        PrefsUtil.putInt(app, "ball_color", 0xFF00FF00);
        long opened = System.currentTimeMillis();
        ActivityController<EmdrActivity> controller = open(10, SoundType.Stream, true);
        EmdrActivity activity = controller.get();
        // While the ball runs, the button row and the controls are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutButtons).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fullscreen_content_controls).getVisibility());

        DeviceSurface surface = showSurface(activity);
        // The first player created carries the session's sound, whose source is the track path of
        // SoundType.Stream.
        MediaPlayer player = players.get(0);
        assertEquals(DataSource.toDataSource("http://files.example/bgm/nature01/Stream_300s.m4a"),
                shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        // speed 100 is 0.11 rad per frame, swinging 0.9 of the half width around the centre
        assertEquals(160, surface.get(0).x);
        // Second frame: sin(0.11) is about 0.1098; times 0.9 times 160 that gives 15.8, so x is
        // (int) 175.8 = 175.
        assertEquals((int) (160 + Math.sin(0.11f) * 0.9f * 160), surface.get(1).x);
        // The stored size 40 is drawn 50 px wide.
        assertEquals(50f, surface.get(0).width, 0.01f);
        // Blur 0 leaves the paint without a mask filter.
        assertNull(surface.get(0).paint.getMaskFilter());
        assertEquals(0xFF00FF00, centreColour(surface.get(0).paint));
        // The swing covers 160 ± 144, from 16 to 304, so both limits, 40 and 280, are crossed
        // within one period.
        waitFor("a swing to both sides", 3000, () -> {
            boolean left = false;
            boolean right = false;
            for (int i = 0; i < surface.count(); i++) {
                left |= surface.get(i).x < 40;
                right |= surface.get(i).x > 280;
            }
            return left && right;
        });
        assertEquals(BallState.Run, activity.ballView.engine.getState());

        // 14000 ms covers the 10 s duration with room for the startup frames.
        assertStopsAtCentre(activity, surface, 14000);
        assertTrue(System.currentTimeMillis() - opened >= 10000);
        // Five seconds of main-looper time let the fade-out finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse("the sound fades out", player.isPlaying());

        // Destroying the activity releases the player, which leaves it in END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void tapStopsTheBallAtTheCentre() throws Exception {
        EmdrActivity activity = open(0, SoundType.NoSound, true).get();
        DeviceSurface surface = showSurface(activity);
        long now = SystemClock.uptimeMillis();
        // The stop here must come from the tap: a down and an up 50 ms apart at (100, 200).
        activity.ballView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        activity.ballView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 200, 0));
        assertStopsAtCentre(activity, surface, 5000);
    }

    @Test
    public void barsShownAgainStopTheBallAtTheCentre() throws Exception {
        EmdrActivity activity = open(0, SoundType.NoSound, true).get();
        DeviceSurface surface = showSurface(activity);
        assertFalse("the bars are hidden", activity.ballView.engine.isSystemUiVisible());
        // A visibility of 0 tells the engine the bars came back, as when the user swipes them in.
        activity.ballView.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_VISIBLE);
        idle();
        assertTrue("the bars are shown", activity.ballView.engine.isSystemUiVisible());
        assertStopsAtCentre(activity, surface, 5000);
    }

    @Test
    public void aNewTrackReleasesTheStoppedOrPreparingPlayerItReplaces() {
        String track = SoundType.Stream.getResourcePath();
        AudioPlayer audio = new AudioPlayer();
        audio.play(track);
        // Lets the player prepare, with no delay, and start.
        idle();
        MediaPlayer stopped = players.get(0);
        assertTrue(stopped.isPlaying());
        // The fade-out runs on the main looper; five seconds of it leave the player stopped.
        audio.fadeOut();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(stopped.isPlaying());

        audio.play(track);
        // The new play releases the stopped player at once, before any looper work.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState());
        // Created by that play and still preparing, since the looper has not run.
        MediaPlayer preparing = players.get(1);
        audio.playUri(app, Uri.parse(track));
        // playUri replaces the preparing player the same way.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preparing).getState());
        audio.release();
    }

    @Test
    public void longPressMovesTheBallToTheFinger() throws Exception {
        EmdrActivity activity = open(0, SoundType.NoSound, true).get();
        DeviceSurface surface = showSurface(activity);
        int start = surface.last().y;
        // The first resting y is half the 470 px height.
        assertEquals(235, start);
        long now = SystemClock.uptimeMillis();
        activity.ballView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        // Moving the clock past the long-press timeout turns the held touch into a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // the target is the finger plus the bars above the surface, less half the 60 px ball
        int target = EmdrEngine.getActionBarHeight(activity, false) + EmdrEngine.getStatusBarHeight(activity, false) + 400 - 30;
        // The ball glides rather than jumps, so the test waits and allows 10 px.
        waitFor("the glide", 3000, () -> Math.abs(surface.last().y - target) <= 10);
        assertEquals(BallState.Run, activity.ballView.engine.getState());
    }

    @Test
    public void backReturnsOk() {
        EmdrActivity activity = open(0, SoundType.NoSound, true).get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Finished", shadowOf(activity).getResultIntent().getStringExtra("key.Finish"));
    }

    @Test
    public void paramScreenChangesTheRunningBallAndStoresIt() throws Exception {
        // Blur starts at 0, so a mask filter after the change can only come from the slider.
        PrefsUtil.putInt(app, "ball_blur", 0);
        EmdrActivity session = open(0, SoundType.NoSound, true).get();
        DeviceSurface surface = showSurface(session);
        // The param screen runs beside the session, and its sliders reach the running engine.
        ParamActivity param = Robolectric.buildActivity(ParamActivity.class).setup().get();

        ((SeekBar) param.findViewById(R.id.seekbarSpeed)).setProgress(0);
        ((SeekBar) param.findViewById(R.id.seekbarBallSize)).setProgress(70);
        ((SeekBar) param.findViewById(R.id.seekbarBallBlur)).setProgress(100);
        idle();
        // Speed 0 maps to a scale of 0.01, not to 0.
        assertEquals(0.01f, session.ballView.engine.getBallScale(), 1e-6f);
        int changed = surface.count();
        waitFor("frames with the new ball", 1000, () -> surface.count() > changed + 2);
        // Size 70 is drawn 80 px wide and blur 100 adds a mask filter; all three values are stored
        // as set.
        assertEquals(80f, surface.last().width, 0.01f);
        assertNotNull(surface.last().paint.getMaskFilter());
        assertEquals(0, PrefsUtil.getInt(app, "ball_speed", -1));
        assertEquals(70, PrefsUtil.getInt(app, "ball_size", -1));
        assertEquals(100, PrefsUtil.getInt(app, "ball_blur", -1));

        // the colour mode goes to random, then a touch on the wheel picks it again
        param.findViewById(R.id.radioButtonRandom).performClick();
        idle();
        // The colour wheel is the picker layout's first child.
        View wheel = ((LinearLayout) param.findViewById(R.id.layoutColorPicker)).getChildAt(0);
        // A press at (184, 100), then a press and release at (100, 100); the pick switches the
        // mode back to the colour picker and stores Color.RED.
        touch(wheel, MotionEvent.ACTION_DOWN, 184, 100);
        touch(wheel, MotionEvent.ACTION_DOWN, 100, 100);
        touch(wheel, MotionEvent.ACTION_UP, 100, 100);
        idle();
        assertTrue(((RadioButton) param.findViewById(R.id.radioButtonColorPicker)).isChecked());
        int picked = Color.RED;
        assertEquals(picked, PrefsUtil.getInt(app, "ball_color", 0));
        int repainted = surface.count();
        waitFor("frames in the picked colour", 1000, () -> surface.count() > repainted + 2);
        assertEquals(picked, centreColour(surface.last().paint));

        param.findViewById(R.id.radioButtonRandom).performClick();
        idle();
        // Choosing random again stores a colour other than red.
        assertNotEquals(picked, PrefsUtil.getInt(app, "ball_color", picked));

        ((Spinner) param.findViewById(R.id.spinnerBackground)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Choosing item 1 stores "1" under emdrBackground once 100 ms of looper time have run.
        assertEquals("1", PrefsUtil.getString(app, "emdrBackground", null));
        // A session opened afterwards uses that background: its theme is translucent and its
        // surface asks for a transparent format.
        EmdrActivity next = open(0, SoundType.NoSound, true).get();
        TypedArray theme = next.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        assertTrue(theme.getBoolean(0, false));
        assertEquals(PixelFormat.TRANSPARENT, shadowOf(next.ballView).getFakeSurfaceHolder().getRequestedFormat());
    }

    private static void touch(View view, int action, float x, float y) {
        // Each event uses the same moment as its down time and its event time.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
