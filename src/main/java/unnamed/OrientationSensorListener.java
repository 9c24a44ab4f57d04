/*
 * Converts rotation-vector sensor events into a 4x4 rotation matrix adjusted for the display's
 * rotation and combined with a base matrix taken from the first event, then hands it with the roll
 * angle to callbacks. The float buffers are reused on every event and matrixInitialized is set
 * once, so events must not be handled concurrently.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

public final class OrientationSensorListener implements SensorEventListener {
    public final OrientationCallback[] sensorListeners;
    public final Display display;
    public final float[] rotationMatrix;
    public final float[] remappedMatrix;
    public final float[] baseMatrix;
    public final float[] orientationAngles;
    public boolean matrixInitialized;

    public OrientationSensorListener(Display display, OrientationCallback... sensorListeners) {
        this.rotationMatrix = new float[16];
        this.remappedMatrix = new float[16];
        this.baseMatrix = new float[16];
        this.orientationAngles = new float[3];
        this.display = display;
        this.sensorListeners = sensorListeners;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        float[] rotation = this.rotationMatrix;
        SensorManager.getRotationMatrixFromVector(rotation, values);
        int displayRotation = this.display.getRotation();
        float[] remapped = this.remappedMatrix;
        // Align the device axes with the current display rotation.
        if(displayRotation != 0) {
            int axisX;
            int axisY;
            // Display rotations 1, 2 and 3 (90, 180 and 270 degrees) select SensorManager axis
            // pairs; any other value calls IllegalStateChecker.fail and drops the event.
            switch(displayRotation) {
                case 1: {
                    axisX = 2;
                    axisY = 129;
                    break;
                }
                case 2: {
                    axisX = 129;
                    axisY = 130;
                    break;
                }
                case 3: {
                    axisX = 130;
                    axisY = 1;
                    break;
                }
                default: {
                    IllegalStateChecker.fail();
                    return;
                }
            }
            // remapCoordinateSystem must not read and write the same array, so the matrix is first
            // copied into remappedMatrix and the result lands back in rotationMatrix.
            System.arraycopy(rotation, 0, remapped, 0, remapped.length);
            SensorManager.remapCoordinateSystem(remapped, axisX, axisY, rotation);
        }
        SensorManager.remapCoordinateSystem(rotation, 1, 131, remapped);
        float[] angles = this.orientationAngles;
        // Only the roll, angles[2], is forwarded to the callbacks.
        SensorManager.getOrientation(remapped, angles);
        float roll = angles[2];
        Matrix.rotateM(rotation, 0, 90.0f, 1.0f, 0.0f, 0.0f);
        // The base matrix is computed only from the first event's tilted matrix.
        if(!this.matrixInitialized) {
            float[] base = this.baseMatrix;
            Editor.computeBaseMatrix(base, rotation);
            this.matrixInitialized = true;
        }
        // The same copy is made again because multiplyMM's result must not overlap its inputs.
        System.arraycopy(rotation, 0, remapped, 0, remapped.length);
        Matrix.multiplyMM(rotation, 0, remapped, 0, this.baseMatrix, 0);
        // Exactly the first two callbacks are notified, so the constructor must receive at least
        // two.
        for(int i = 0; i < 2; ++i) {
            this.sensorListeners[i].onOrientationChanged(rotation, roll);
        }
    }
}
