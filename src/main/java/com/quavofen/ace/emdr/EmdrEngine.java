/*
 * Draws one ball on a SurfaceView and moves it vertically toward a long-press target. The view's
 * surface callbacks drive it: surfaceCreated measures the bar offsets, builds the ball paint,
 * starts a BallThread and then marks the surface ready. drawFrame clears the canvas, draws the
 * ball and steps it toward targetY. The receiver registered in the constructor starts and stops
 * sound and reacts to system UI visibility. The speed, size, blur and color setters rebuild the
 * ball paint. release() must be called to unregister that receiver and free the audio player.
 */
package com.quavofen.ace.emdr;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.Window;
import android.view.WindowManager;
import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.PrefsUtil;
import com.quavofen.mylib.android.systemui.SystemUiHelper;
import mylib.DateTime;

public class EmdrEngine
implements
SurfaceHolder.Callback,
AppConfig
{

	/***************************************************************
	 * Definitions
	 ***************************************************************/

	SurfaceHolder holder = null;
	private Thread renderThread = null;

	private boolean surfaceReady = false;

	private boolean holdMode = false; // when set, the ball starts in the stopped state

	/**
	 * Neither bound is assigned in this class, so getMidpoint returns null until other code sets
	 * both.
	 */
	Integer leftBound;
	Integer rightBound;

	private float screenWidth;
	private float screenHeight;

	private Activity activity;
	/**
	 * Action bar plus status bar height, counted even when hidden; moveBall adds it to the touch
	 * Y.
	 */
	private int baseOffset;
	FrameTimer frameTimer;

	private boolean fullScreen;
	/**
	 * Bar heights counted only while showing; drawBall subtracts this from ballY.
	 */
	private int surfaceTop;
	private DateTime callback;
	private SystemUiHelper systemUiListener;
	private AudioPlayer audioPlayer;
	/**
	 * Derived from speed in setBallSpeed and read through getBallScale by other classes.
	 */
	private float ballScale = 0.03f;
	/**
	 * Ball diameter in pixels; setBallSize(int) sets it to 10 plus the given size.
	 */
	private float ballSize = 100.0f;
	private int blurRadius = 15;
	private WallpaperPaint ball = null;
	/**
	 * Default used only when the "ball_color" preference has no value.
	 */
	private int ballColor = Color.RED;
	/**
	 * Vertical position trackBall steps ballY toward; set from touches by moveBall.
	 */
	int targetY = 0;
	private SoundType soundType = SoundType.NoSound;
	private String soundUri = "";
	private boolean systemUiVisible = true;

	private BallState state = BallState.Run;

	/***************************************************************
	 * Constructor
	 ***************************************************************/

	public EmdrEngine(Activity activity, int width, int height, boolean bHold) {
		super();

		setActivity(activity);
		setHold(bHold);

		// The full-screen preference defaults to true when unset.
		setFullScreen(PrefsUtil.getBoolean(getActivity(), "prefKeyFullScreenEMDR", true));

		setScreenWidth(width);
		setScreenHeight(height);

		lastPosition = 0;

		// Starts at the screen centre. drawBall uses ballX as horizontal and ballY as
		// vertical, e.g. 1080x1920 gives 540 and 960. targetY is set equal so trackBall starts at
		// rest.
		TheApp.setBallX((int) (getScreenWidth() / 2f));
		TheApp.setBallY((int) (getScreenHeight() / 2f));
		targetY = TheApp.getBallY();
		if (isHold()) {
			setState(BallState.Stop);
		} else {
			setState(BallState.Run);
		}

		// Unregistered in release(), so each engine must be released once to pair with this call.
		IntentFilter f = new IntentFilter("com.quavofen.ace.emdr0.BROADCAST_REQ_EMDR_START");
		f.addAction("com.quavofen.ace.emdr0.BROADCAST_BALL_STOPPED");
		f.addAction("com.quavofen.ace.emdr0.BROADCAST_SYSTEMUI_VISIBILITY_CHANGED");
		f.addAction("com.quavofen.ace.emdr0.BROADCAST_SYSTEMUI_VISIBILITY_TOGGLE");
		activity.registerReceiver(receiver, f);

		AppUtils.logDebug("state="+getState().name()+" hold="+isHold());
	}

	/**
	 * Field initializers run before the constructor body, so receiver is already set when the
	 * constructor registers it.
	 */
	private final BroadcastReceiver receiver = new EngineBroadcastReceiver(this); 

	/***************************************************************
	 * SurfaceHolder.Callback implementation
	 ***************************************************************/

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		AppUtils.logDebug("start..");
		holder = surfaceHolder;

		// Passing false counts the bars even when hidden, matching the screen coordinates that
		// touch Y is converted from.
		baseOffset = getActionBarHeight(getActivity(), false);
		baseOffset += getStatusBarHeight(getActivity(), false);

		frameTimer = new FrameTimer(this);

		surfaceTop = 0;

		// The ball exists before the render thread starts, and surfaceReady is set only after, so
		// drawFrame draws nothing until this method finishes.
		ball = createBall(getBallSize(), getBallColor());

		renderThread = new BallThread(this);
		renderThread.start();

		// Indicate that the surface is ready for drawing.
		setSurfaceReady(true);
		AppUtils.logDebug("done.");
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		AppUtils.logDebug("start..");
		holder = surfaceHolder;

		// Passing true counts only bars that are showing, e.g. a hidden action bar adds 0.
		surfaceTop = getActionBarHeight(getActivity(), true);
		surfaceTop += getStatusBarHeight(getActivity(), true);
		AppUtils.logDebug("done.");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		AppUtils.logDebug("start..");

		// Cleared first so that drawFrame stops locking the canvas of a surface that is going
		// away.
		setSurfaceReady(false);

		renderThread = null;		
		AppUtils.logDebug("done.");
	}

	int lastPosition;

	/***************************************************************
	 * region Frame Rendering
	 ***************************************************************/

	final synchronized boolean drawFrame() {
		// Returns false only when locking, drawing or posting throws; an unready surface returns
		// true without drawing.
		boolean returnValue = true;
		if (isSurfaceReady()) {
			Canvas c = null;
			try {
				c = holder.lockCanvas();
				if (c != null) {
					synchronized (holder) {
						// Reset the canvas
						c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						drawBall(c);
						// Runs after drawBall, so each frame shows the position from before this
						// frame's step.
						trackBall();
					}
				} else {
					AppUtils.logDebug("lockFailed");
				}
			} 
			catch (Exception e) {
				AppUtils.logDebug("Exception1");
				e.printStackTrace();
				returnValue = false;
			}
			finally {
				// Posts only a canvas that was locked, and only while the surface is still ready
				// and the holder is set.
				if (c != null) {
					try {
						if (isSurfaceReady()) {
							if (holder != null) {
								holder.unlockCanvasAndPost(c);
							} else {
								AppUtils.logDebug("holderNull " + isSurfaceReady());
							}
						} else {
							AppUtils.logDebug("attachedFalse " + isSurfaceReady());
						}
					} 
					catch (Exception e) {
						AppUtils.logDebug("Exception2"+isSurfaceReady());
						e.printStackTrace();
						returnValue = false;
					}
				} else {
					AppUtils.logDebug("canvasNull");
				}
			}
		}
		return returnValue;
	}

	final Integer getMidpoint() {
		Integer midpoint = null;
		if (leftBound != null && rightBound != null) {
			// Integer division truncates; bounds 100 and 301 give 100 + 201 / 2 = 200.
			midpoint = leftBound + (rightBound - leftBound) / 2;
		}
		return midpoint;
	}

	final DateTime getCallback() {
		return callback;
	}

	public void setCallback(DateTime callback) {
		this.callback = callback;
	}

	private SystemUiHelper getSystemUi() {
		return systemUiListener;
	}

	public void setSystemUi(SystemUiHelper systemUi, boolean bVisible) {

		systemUiListener = systemUi;
		// These are the actions the constructor's receiver listens for, so visibility changes
		// reach EngineBroadcastReceiver.
		systemUiListener.setChangedAction("com.quavofen.ace.emdr0.BROADCAST_SYSTEMUI_VISIBILITY_CHANGED");
		systemUiListener.setToggleAction("com.quavofen.ace.emdr0.BROADCAST_SYSTEMUI_VISIBILITY_TOGGLE");
		systemUiListener.setVisible(bVisible);

	}

	private SoundType getSoundType() {
		return soundType;
	}

	public void setSound(SoundType soundType, String soundUri) {
		this.soundType = soundType;
		this.soundUri = soundUri;
	}

	/**
	 * Makes a new player on each start, releasing the previous one. MySound plays the user's URI,
	 * and other types play their resource path.
	 */
	final void startSound() {
		AppUtils.getCallerTag();
		if (audioPlayer != null) {
			audioPlayer.release();
		}
		audioPlayer = new AudioPlayer();

		if (getSoundType()==SoundType.MySound) {
			Uri uri = Uri.parse(this.soundUri);
			audioPlayer.playUri(getActivity(), uri);
		} else {
			String s = getSoundType().getResourcePath();
			audioPlayer.play(s);
		}
	}

	final void stopSound() {
		stopAudio(false);
	}
	/**
	 * Always fades out. Only with bRelease is the player released and dropped, as release() does.
	 */
	private void stopAudio(boolean bRelease) {

		getSystemUi();

		if (audioPlayer != null) {
			audioPlayer.fadeOut();

			AppUtils.logDebug("audio Stop");

			if (bRelease) {
				AppUtils.logDebug("audio Clean");
				audioPlayer.release();
				audioPlayer = null;
			}

		}
	}

	public void moveBall(float touchX, float touchY) {
		// Only touchY is used. It sets the target that trackBall moves ballY toward, e.g.
		// offset 200, touch 500, size 100 give 650.
		targetY = (int) (baseOffset + touchY - getBallSize() / 2f);
	}

	private int getBallColor() {
		// A stored "ball_color" preference overrides the field, so colors persisted by
		// setBallColor survive size and blur rebuilds.
		return PrefsUtil.getInt(TheApp.getAppContext(), "ball_color", ballColor);
	}

	public void setBallColor(Integer c) {
		int color;
		if (c != null) {
			color = c;
		} else {
			color = AppUtils.randomColor();
		}
		ball = createBall(getBallSize(), color);

		// Persisting the color makes later getBallColor calls, such as those in setBallSize and
		// setBallBlur, reuse it.
		PrefsUtil.putInt(TheApp.getAppContext(), "ball_color", color);

	}

	private void trackBall() {
		// Moves 10 px per frame toward targetY and stops within 10 px, so a gap of 25 goes 15, 5,
		// then stays.
		if (Math.abs(targetY - TheApp.getBallY()) > 10) {
			TheApp.setBallY(TheApp.getBallY()
					+ (targetY - TheApp.getBallY() < 0 ? -10 : 10));
		}
	}

	private WallpaperPaint createBall(float ballSize, int ballColor) {
		float radius = ballSize / 2f;
		// Both are zero; drawBall sets the real position before every draw.
		float x = radius  - radius;
		float y = radius  - radius;

		OvalShape oval = new OvalShape();
		oval.resize(ballSize, ballSize);    
		ShapeDrawable d = new ShapeDrawable(oval);

		WallpaperPaint wp = new WallpaperPaint(d);
		wp.setX(x);
		wp.setY(y);

		Paint p = d.getPaint();

		// The gradient centre and radius are fixed pixel values in shape coordinates and do not
		// scale with ballSize.
		final float centerX = 37.5f;
		final float centerY = 12.5f;
		final float gradientRadius = 50.0f;

		// darker point color: each channel divided by four, fully opaque
		int divisor = 4;
		// Each channel is quartered, e.g. Color.RED gives red 255 / 4 = 63, green 0 and blue 0, so
		// pointColor is 0xFF3F0000.
		int red = ((0xff0000 & ballColor) >> 16) / divisor;
		int green = ((0xff00 & ballColor) >> 8) / divisor;
		int blue = (0xff & ballColor) / divisor;
		int pointColor = (red << 16) | 0xff000000 | (green << 8) | blue;

		// Shades from ballColor at the centre to pointColor at radius 50; CLAMP keeps pointColor
		// beyond that radius.
		Shader shader = new RadialGradient(centerX, centerY, gradientRadius, ballColor, pointColor, Shader.TileMode.CLAMP);
		p.setShader(shader);

		// A blur radius of 0 leaves no mask filter, giving a sharp edge.
		if (blurRadius > 0) {
			MaskFilter filter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
			p.setMaskFilter(filter);
		}
		wp.setPaint(p);
		return wp;
	}

	private void drawBall(Canvas c) {
		float adjustmentOffset = surfaceTop;
		// Centred horizontally on ballX. ballY is the top edge, shifted up by
		// surfaceTop.
		float ballLeftBound = TheApp.getBallX() - getBallSize() / 2f;
		float ballTopBound = TheApp.getBallY() - adjustmentOffset;

		ball.setX(ballLeftBound);
		ball.setY(ballTopBound);

		c.save();
		// The shape is drawn at its own origin, so translating places its top-left at the ball
		// position; save and restore undo the shift.
		c.translate(ball.getX(), ball.getY());
		ball.getShape().draw(c);
		c.restore();

	}

	private float getBallSize() {
		return ballSize;
	}

	private void setBallSize(float ballSize) {
		this.ballSize = ballSize;
	}


	final float getBallScale() {
		return ballScale;
	}

	public void setBallSpeed(int speed) {
		// Speed 0 gives 0.01, 50 gives 0.06 and 100 gives 0.11.
		ballScale = 0.1f * speed / 100.0f + 0.01f;
	}

	public void setBallSize(int size) {
		setBallSize(10f + size);
		ball = createBall(getBallSize(), getBallColor());
	}

	public void setBallBlur(int blur) {
		// Maps 0–100 to 0–30 with truncation, e.g. 50 gives 15, and 3 gives 0.9, which becomes 0
		// and disables the blur.
		blurRadius = (int) (blur * 30 / 100f);
		ball = createBall(getBallSize(), getBallColor());
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static int getActionBarHeight(Activity activity, boolean bOnlyIfShowing) {

		int result = 0;
		// Returns 0 before Honeycomb, where getActionBar does not exist.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			AppUtils.logDebug("not supported");
		} else if (activity == null) {
			AppUtils.logDebug("activity null");
		} else { 
			ActionBar bar = activity.getActionBar();
			if (bar == null) {
				AppUtils.logDebug("actionbar not supported");
			} else if (bOnlyIfShowing && !bar.isShowing()) {
				AppUtils.logDebug("actionbar not showing");
			} else {
				Resources.Theme th = activity.getTheme();
				if (th == null) {
					AppUtils.logDebug("could not retrieve theme");
				} else {
					DisplayMetrics dm = activity.getResources().getDisplayMetrics();
					TypedValue typedValue = new TypedValue();
					boolean bResolved = th.resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
					// Converts the theme's actionBarSize dimension to pixels for this display, or
					// 0 if the theme lacks it.
					result = bResolved ? TypedValue.complexToDimensionPixelSize(typedValue.data, dm) : 0;					
					if (!bResolved) {
						AppUtils.logDebug("could not resolve attribute");
					}
					AppUtils.logDebug("height="+result);
				}
			}
		}
		return result;
	}

	public static int getStatusBarHeight(Activity activity, boolean bOnlyIfShowing) {
		int statusBarHeight = 0;
		if(activity == null){
			AppUtils.logDebug("activity null");
		} else {
			Rect rect= new Rect();
			Window win= activity.getWindow();
			win.getDecorView().getWindowVisibleDisplayFrame(rect);

			// The top of the visible display frame is taken as the status bar height;
			// titleBarHeight is only logged.
			statusBarHeight= rect.top;
			int contentViewTop= win.findViewById(Window.ID_ANDROID_CONTENT).getTop();
			int titleBarHeight= contentViewTop - statusBarHeight;
			boolean bFullScreen = (win.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
					== WindowManager.LayoutParams.FLAG_FULLSCREEN;

			AppUtils.logDebug("StatusBar="+statusBarHeight+" TitleBar="+titleBarHeight+" fullScreen="+bFullScreen);
			// With FLAG_FULLSCREEN set, a caller asking for showing bars gets 0.
			if (bOnlyIfShowing && bFullScreen) {
				statusBarHeight = 0;
			}
		}
		return statusBarHeight;
	}

	final Activity getActivity() {
		return activity;
	}

	private void setActivity(Activity activity) {
		this.activity = activity;
	}

	private boolean isHold() {
		return holdMode;
	}

	private void setHold(boolean bHold) {
		this.holdMode = bHold;
	}

	final float getScreenWidth() {
		return screenWidth;
	}

	private void setScreenWidth(float screenWidth) {
		this.screenWidth = screenWidth;
	}

	final float getScreenHeight() {
		return screenHeight;
	}

	private void setScreenHeight(float screenHeight) {
		this.screenHeight = screenHeight;
	}

	final synchronized boolean isSurfaceReady() {
		return surfaceReady;
	}

	public synchronized void setSurfaceReady(boolean surfaceReady) {
		this.surfaceReady = surfaceReady;
	}

	final boolean isFullScreen() {
		return fullScreen;
	}

	private void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	final boolean isSystemUiVisible() {
		return systemUiVisible;
	}

	final void setSystemUiVisible(boolean visible) {
		this.systemUiVisible = visible;
	}

	/**
	 * True stops drawing and the ball at once; false only turns Run into ReqStop and leaves other
	 * states unchanged.
	 */
	final void handleUiVisibility(boolean bVisible) {
		if (bVisible) {
			setSurfaceReady(false);
			setState(BallState.Stop);
		} else {
			if (getState() == BallState.Run) {
				setState(BallState.ReqStop);
			}
		}
	}

	final BallState getState() {
		return state;
	}

	void setState(BallState state) {
		this.state = state;
	}

	//
	// cleanup
	//

	public void release() {
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
		// Fades out and releases the player, leaving audioPlayer null.
		stopAudio(true);
	}
}
