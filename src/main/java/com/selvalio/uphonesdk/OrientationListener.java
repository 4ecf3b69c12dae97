package com.selvalio.uphonesdk;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

//判断横竖屏
public class OrientationListener implements SensorEventListener {

    /**
     * Values stand for ActivityInfo orientations; the numbers in the trailing comments are those
     * constants.
     */
    private static final int DEFAULT =  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//1
    private static final int REVERSE = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;//8
    private static final int LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;//0
    private static final int REVERSE_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;//9

    private int mOrientation = DEFAULT;

    private OnOrientationChangeListener mListener;

    public interface OnOrientationChangeListener {
        void orientationChanged(int currentOrientation);
    }

    public OrientationListener(OnOrientationChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType()) {
            return;
        }
        float[] values = event.values;
        float x = values[0];
        float y = values[1];
        int orientation = this.mOrientation;
        // Thresholds are ±4.5 m/s² on the accelerometer x and y axes, about 27° of tilt against
        // 9.81. Upright (x≈0, y≈9.8) gives portrait, and on its side with x≈9.8 gives LANDSCAPE. A
        // phone lying flat (x≈0, y≈0) or held at a diagonal matches no branch and keeps the last
        // orientation.
        if (x < 4.5 && x >= -4.5 && y >= 4.5){
            orientation = DEFAULT;
        }else if (x >= 4.5 && y < 4.5 && y >= -4.5){
            orientation = LANDSCAPE;
        }else if (x <= -4.5 && y < 4.5 && y >= -4.5){
            orientation = REVERSE;
        }else if (x < 4.5 && x >= -4.5 && y <= -4.5){
            orientation = REVERSE_PORTRAIT;
        }
        // Notifies only on a change. The start value is portrait, so a first portrait reading
        // fires nothing.
        if (this.mOrientation != orientation) {
            if (null != mListener) {
                mListener.orientationChanged(orientation);
            }
            this.mOrientation = orientation;
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
