/*
 * Routes each sensor event's x, y and z to the shake-driven features that are live. These are the
 * two dice mini-games when their static instance exists, the ShakeWindow on the game scene's
 * bagPanel2, and a flag on the game scene while in game. Every route needs a non-null gameScene,
 * and null events are ignored. The previous reading is kept between calls, in the activity's
 * fields for the in-game flag and on the ShakeWindow for the bag panel, so each event is compared
 * with the one before it.
 */
package com.gartaro.legend;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.belromex.game.GameController;
import com.belromex.game.equip2.ShakeWindow;
import com.belromex.game.widgets.ui.minigame.dice2.DiceGame;
import com.belromex.game.widgets.ui.minigame.dice.DiceGameWidget;

/*
 * 重力感应监听
 */

class SensorHandler implements SensorEventListener {

    final CommonActivity activity;

    SensorHandler(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A null event returns at once, so none of the routes below run.
        if (event == null) {
            return;
        }
        GameController game = GameController.getInstance();
        // The routes are independent checks, not else-if, so one event can feed several of them.
        if (game.gameScene != null && DiceGameWidget.instance != null) {
            updateMotionSensor(event, game, DiceGameWidget.instance);
        }
        if (game.gameScene != null && DiceGame.instance != null) {
            updateMotionSensor(event, game, DiceGame.instance);
        }

        if (game.gameScene != null && game.gameScene.bagPanel2 != null) {
            handleGesture(event, game);
        }

        if (game.gameScene != null && game.isInGame()) {
            detectShake(event, game);
        }
    }

    /**
     * touchX, touchY and prevTouchX receive the new x, y and z, while prevTouchY, scaleX and
     * scaleY hold the previous x, y and z. The flag is set once any axis moves by more than 1
     * while |z| stays under 7: going from (0, 9.8, 0) to (1.5, 9.8, 0.2) sets it, but a z of 8
     * blocks it. It is never cleared here.
     */
    private void detectShake(SensorEvent event, GameController game) {
        activity.touchX = event.values[0];
        activity.touchY = event.values[1];
        activity.prevTouchX = event.values[2];
        if ((Math.abs(activity.prevTouchY - activity.touchX) > 1 || Math
                .abs(activity.scaleX - activity.touchY) > 1
                || Math.abs(activity.scaleY - activity.prevTouchX) > 1) && Math
                .abs(event.values[2]) < 7 && !game.gameScene.passwordRemembered) {
            game.gameScene.passwordRemembered = true;
        }
        // Stored after the comparison so that the next event is compared with this one.
        activity.prevTouchY = activity.touchX;
        activity.scaleX = activity.touchY;
        activity.scaleY = activity.prevTouchX;
    }

    /**
     * Acts only in state 1 or 2; in state 2 it calls resetShake and reseeds the shock values
     * without checking for a shake.
     */
    private void handleGesture(SensorEvent event, GameController game) {
        ShakeWindow win = game.gameScene.bagPanel2;
        if (win.state == 1) {
            win.shockX = event.values[0];
            win.shockY = event.values[1];
            win.shockZ = event.values[2];

            float offsetX = win.shockX - win.prevX;
            float offsetY = win.shockY - win.prevY;
            float offsetZ = win.shockZ - win.prevZ;

            // A shake counts only if the previous event came less than 200 ms earlier; a lastTime
            // of -1 means there was none, so the first reading only seeds the prev values. For
            // example, x going from 0 to 6 within 150 ms gives offsetX 6 > 5, so state becomes 2
            // with shakeLimit 20; z needs a change greater than 10.
            if (ShakeWindow.lastTime != -1 && System.currentTimeMillis()
                    - ShakeWindow.lastTime < 200) {
                if (Math.abs(offsetX) > 5 || Math.abs(offsetY) > 5
                        || Math.abs(offsetZ) > 10) {
                    win.state = 2;
                    win.shakeLimit = 20;
                }
            }

            // lastTime is static, so every ShakeWindow shares it. Because the prev values are
            // updated on each event, offsets compare consecutive readings rather than a rest
            // position.
            ShakeWindow.lastTime = System.currentTimeMillis();
            win.prevX = win.shockX;
            win.prevY = win.shockY;
            win.prevZ = win.shockZ;
        } else if (win.state == 2) {
            win.resetShake();
            win.shockX = event.values[0];
            win.shockY = event.values[1];
            win.shockZ = event.values[2];
        }
    }

    /**
     * Copies the reading when state is 1 with a non-null scene and widget, or when state is 2 or 3
     * without those checks. Any other state leaves the sensor fields as they were.
     */
    private void updateMotionSensor(SensorEvent event, GameController game,
                                    DiceGameWidget sharkWidget) {
        if ((game.gameScene != null && sharkWidget != null && sharkWidget.state == 1)
                || sharkWidget.state == 2 || sharkWidget.state == 3) {
            sharkWidget.sensorX = event.values[0];
            sharkWidget.sensorY = event.values[1];
            sharkWidget.sensorZ = event.values[2];
        }
    }

    /**
     * DiceGame takes readings only in state 1; in every other state its accel fields keep their
     * last values.
     */
    private void updateMotionSensor(SensorEvent event, GameController game,
                                    DiceGame sharkGame) {
        if (game.gameScene != null && sharkGame != null && sharkGame.state == 1) {
            sharkGame.accelX = event.values[0];
            sharkGame.accelY = event.values[1];
            sharkGame.accelZ = event.values[2];
        }
    }
}
