package com.gartaro.legend;

import com.gartaro.engine.AppConfig;
import com.belromex.game.GameController;
import com.belromex.game.ResourceLoadingScene;

/**
 * The launcher activity of the default channel. startGame puts up the first scene, resource
 * install; handler codes 21, 22 and 23 pause, stop and resume the game.
 */
public class LegendActivity extends CommonActivity {
    private boolean started;

    /**
     * startPlatformLogin calls startGame only on the default channel; on the others the user
     * signs in through the channel's SDK, whose sign-in ends on the game's server list, so the
     * game starts all the same.
     */
    @Override
    public void initialize() {
        super.initialize();
        if (!started) {
            startGame();
        }
    }

    /**
     * initialize calls this before the resource cache and the layout exist, so the scene is
     * put up once initialize has returned.
     */
    @Override
    public void startGame() {
        started = true;
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                GameController.getInstance().setCurrentScene(new ResourceLoadingScene());
            }
        });
    }

    @Override
    public void stopGame() {
        GameController.getInstance().exitGame();
    }

    @Override
    public void pauseGame() {
        GameController.getInstance().paused = true;
    }

    @Override
    public void resumeGame() {
        GameController.getInstance().paused = false;
        if (AppConfig.getActivity() != null) {
            GameController.getInstance().getGameView().requestFocus();
        }
    }
}
