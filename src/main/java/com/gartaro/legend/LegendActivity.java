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
     * The SDK channels (555/666, 258, 313, Taiwan) sign in from the game's first scene on:
     * ResourceLoadingScene waits for their login, so their game starts too.
     */
    @Override
    public void startPlatformLogin() {
        super.startPlatformLogin();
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
