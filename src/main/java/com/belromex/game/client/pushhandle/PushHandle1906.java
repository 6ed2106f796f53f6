/*
 * Shows the reward for a finished level, picking the dialog by the current task's flag3. The task
 * is looked up by the current state's description. Flag3 0 fills and opens the scene's solo pass
 * dialog, and flag3 1 fills and opens the tower reward panel. With any other flag3 nothing is
 * shown. The grade and award amount of the push are copied into a new MissionReward in either
 * case.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.AwardResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.TaskMessage;
import com.belromex.game.packets.StateManager;
import com.belromex.game.packets.BaseState;
import com.belromex.game.mission.data.MissionReward;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1906 implements PushHandler {

    private GameClientManager clientContext = null;

    public PushHandle1906() {
        clientContext = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
        AwardResponse response = (AwardResponse) message;
        GameScene scene = clientContext.getCurrentScene();
        GameController controller = clientContext.getGameContext();
        BaseState state = StateManager.getInstance().currentState;
        // A state must be current before this push, because its description is the key for the
        // task.
        TaskMessage task = (TaskMessage) StateManager.getInstance().dataLoader.itemMap
                .get(state.description);

        if (task.flag3 == 0) {
            scene.soloPassDialog.result = new MissionReward();
            scene.soloPassDialog.result.type = response.grade;
            scene.soloPassDialog.result.amount = response.awardAmount;
            // Grades below 6 select slot grade minus one, so grade 3 selects slot 2. Higher grades
            // leave the slot as it was.
            if (response.grade < 6) {
                scene.soloPassDialog.setSlot(response.grade - 1);
            }
            scene.soloPassDialog.show();
        } else if (task.flag3 == 1) {
            scene.towerRewardPanel.rewardInfo = new MissionReward();
            scene.towerRewardPanel.rewardInfo.type = response.grade;
            // With awardType 1 the amount is a reward count. Any other awardType reuses it as the
            // top floor and restarts floor at 0. The byte cast keeps the low eight bits, so 130
            // becomes -126.
            if (response.awardType == 1) {
                scene.towerRewardPanel.rewardInfo.amount = response.awardAmount;
            } else {
                scene.towerRewardPanel.maxFloor = (byte) response.awardAmount;
                scene.towerRewardPanel.floor = 0;
            }
            // Rewards are filled from the values just set, before the panel is shown.
            scene.towerRewardPanel.fillRewards();
            scene.towerRewardPanel.show();
        }

        if (Logger.isDebugEnabled()) {
            String s = "Push1906 关卡完成，评价奖励: " + (int) response.grade;
            controller.addRecentMessage(s);
            Logger.log("unpakPush1906", s);
        }

    }
}
