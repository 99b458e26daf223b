/*
 * Turns accelerometer and magnetometer readings into device orientation angles and feeds them to a
 * FlipDetector and an OrientationCallback. start looks up the SensorManager, registers this
 * listener for every sensor of both types and starts a new FlipDetector. unregisterSensors undoes
 * the registration and stops the detector. Each time one fresh reading of both kinds is held,
 * computeOrientation derives azimuth, pitch and roll, keeps one angle in degrees as the last angle
 * the flip timer samples, and passes a text summary to the callback.
 */
package com.quavofen.ace.emdr;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.quavofen.mylib.android.AppUtils;

import java.util.List;

/**
 * 端末の方向を検出する。
 */
public class OrientationDetector implements SensorEventListener
{
    // センサーマネージャ
    private SensorManager sensorManager;
    // 加速度検出センサリスト
    private java.util.List<Sensor> accelerometers;
    // 地磁気検出センサリスト
    private java.util.List<Sensor> magnetometers;
    // 加速度データ
    private float[] gravity;
    // 地磁気データ
    private float[] geomagnetic;
    // 親となるアクティビティ
    private Activity activity;
    // 最後に検出した角度を保持
    private Double lastAngle;
    // 画面回転を検出するクラス
    private FlipDetector flipDetector;

    // コールバック
    private OrientationCallback callback;

    /**
     * 初期化メソッド
     * @param anActivity 方向を検出するアクティビティ
     */
    public void start(final Activity anActivity)
    {
        AppUtils.logDebug("Start...");
        setActivity(anActivity);
        // Clearing the last angle keeps a reading from an earlier session out of the new flip
        // detector's history.
        setLastAngle(null);
        setSensorManager((SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE));
        AppUtils.logDebug("1");
        // Without a SensorManager, both sensor lists and the detector stay null, so
        // registerSensors and unregisterSensors do nothing.
        if (getSensorManager() != null) {
            setAccelerometers(getSensorManager().getSensorList(Sensor.TYPE_ACCELEROMETER));
            setMagnetometers(getSensorManager().getSensorList(Sensor.TYPE_MAGNETIC_FIELD));
            // A fresh FlipDetector on every start gives each start/stop cycle its own timer and
            // empty history.
            setFlipDetector(new FlipDetector(this));
        }
        else {
            setAccelerometers(null);
            setMagnetometers(null);
            setFlipDetector(null);
        }
        registerSensors();
        AppUtils.logDebug("done. ");
    }

    /**
     * センサーを「開始」状態に入れる
     */
    private void registerSensors()
    {
        // センサーの加速度センサとマグネットセンサにリスナ登録
        if (getAccelerometers() != null) {
            // An empty list, as on a device without that sensor, simply registers nothing of that
            // type.
            for (Sensor accelerometer : getAccelerometers()) {
                getSensorManager().registerListener(
                        this, accelerometer,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        if (getMagnetometers() != null) {
            for (Sensor magneticField : getMagnetometers()) {
                getSensorManager().registerListener(
                        this, magneticField,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        // The flip timer starts only after the listeners are registered; until complete readings
        // arrive, it samples a null last angle.
        if (getFlipDetector() != null)
            getFlipDetector().start();
        AppUtils.getCallerTag();
    }

    /**
     * センサーを「停止」状態に入れる
     */
    public void unregisterSensors()
    {
        if (getAccelerometers() != null) {
            for (Sensor accelerometer : getAccelerometers()) {
                getSensorManager().unregisterListener(this, accelerometer);
            }
        }
        if (getMagnetometers() != null) {
            for (Sensor magneticField : getMagnetometers()) {
                getSensorManager().unregisterListener(this, magneticField);
            }
        }
        // Stopping the detector halts its timer, so no more angles are sampled after this.
        if (getFlipDetector() != null) {
            getFlipDetector().stop();
        }
        AppUtils.getCallerTag();
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        String msg = null;
        switch(event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Values are cloned because the framework may reuse the event array for later
                // events.
                gravity = event.values.clone();
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                geomagnetic = event.values.clone();
                break;
            default:
                AppUtils.logDebugTagged("ProcOrientation", "unexpected type");
        }
        // Null until both an accelerometer and a magnetometer reading are held, so the callback
        // only hears about complete orientations.
        msg = computeOrientation();        // ログに出力

        if (getCallback() != null && msg != null) {
            getCallback().onOrientationChanged(msg);
        }
    }

    /**
     * 方向に変化ができたときに呼ばれる
     * 加速度と地磁気のデータから方向を計算する
     * @return センサーに変化があったときにログに出す文字列
     */
    private String computeOrientation()
    {
        String msg = null;

        // Needs one reading of each kind; e.g. accelerometer, accelerometer, then magnetometer
        // produces one orientation from the second accelerometer reading.
        if (gravity != null && geomagnetic != null) {
            // Read on every computation, so rotating the screen changes the tracked angle on the
            // next result.
            boolean isPortrait = getActivity().getResources().getConfiguration()
                    .orientation == Configuration.ORIENTATION_PORTRAIT;
            msg = "Orientation portrait=" + isPortrait + "\n";
            // 傾き行列を取得
            float[] rotationMatrix = new float[16];
            float[] inclinationMatrix = new float[16];
            // Builds the 4x4 rotation and inclination matrices from the held gravity and field
            // vectors.
            SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic);
            float[] adjustedMatrix = new float[16];
            // Mapping X to X and Y to Y leaves the device axes as they are.
            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Y, adjustedMatrix);
            // 方向角を取得
            float[] orientation = new float[Axis.axisCount];
            // Fills azimuth, pitch and roll in radians at indices 0, 1 and 2, which the Z, X and Y
            // ordinals select.
            SensorManager.getOrientation(adjustedMatrix, orientation);
            // Casting truncates toward zero: 0.5 radians is about 28.6 degrees and prints as 28.
            msg += " X pitch   (Left-Right):" + (int) Math.toDegrees(orientation[Axis.X.ordinal()]) + "\n"
                    + " Y roll    (Up  -Down ):" + (int) Math.toDegrees(orientation[Axis.Y.ordinal()]) + "\n"
                    + " Z azimuth (near-far  ):" + (int) Math.toDegrees(orientation[Axis.Z.ordinal()]) + "\n";

            // 直近の角度として保持。
            // ただし、端末が縦の場合と、横の場合でXaxisとYaxisを切り替える。
            setLastAngle(Math.toDegrees(orientation[isPortrait ? Axis.X.ordinal() : Axis.Y.ordinal()]));

            // Clearing both forces a fresh pair of readings before the next computation.
            gravity = null;
            geomagnetic = null;
        }
        return msg;
    }

    /**
     * Degrees, or null before the first complete orientation after start.
     */
    final Double getLastAngle()
    {
        return lastAngle;
    }

    private void setLastAngle(Double lastAngle) {
        this.lastAngle = lastAngle;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    final OrientationCallback getCallback() {
        return callback;
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    private Activity getActivity() {
        return activity;
    }

    private void setActivity(Activity activity) {
        this.activity = activity;
    }

    private SensorManager getSensorManager() {
        return sensorManager;
    }

    private void setSensorManager(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    private List<Sensor> getAccelerometers() {
        return accelerometers;
    }

    private void setAccelerometers(List<Sensor> accelerometers) {
        this.accelerometers = accelerometers;
    }

    private List<Sensor> getMagnetometers() {
        return magnetometers;
    }

    private void setMagnetometers(List<Sensor> magnetometers) {
        this.magnetometers = magnetometers;
    }

    private FlipDetector getFlipDetector() {
        return flipDetector;
    }

    private void setFlipDetector(FlipDetector flipDetector) {
        this.flipDetector = flipDetector;
    }
}
