/*
 * Moves the current-position marker in the mission list of the current task when that task has
 * flag3 1. The task comes from the current state's description, and its MissionInfo list comes
 * from levelsByMap keyed by the task id. Category 2 marks the current entry. Category 0 is written
 * to the old marker and to every entry after the new one. Pushes for tasks with other flag3 values
 * only reach the debug log.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.IdPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.TaskMessage;
import com.belromex.game.packets.StateManager;
import com.belromex.game.packets.BaseState;
import com.belromex.game.mission.data.MissionInfo;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.ArrayList;

public class PushHandle1914 implements PushHandler {

    private GameClientManager clientContext = null;

    public PushHandle1914() {
        clientContext = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
        IdPush response = (IdPush) message;
        GameScene scene = clientContext.getCurrentScene();
        GameController controller = clientContext.getGameContext();

        BaseState state = StateManager.getInstance().currentState;
        TaskMessage task = (TaskMessage) StateManager.getInstance().dataLoader.itemMap
                .get(state.description);
        ArrayList<MissionInfo> info = (ArrayList<MissionInfo>) StateManager
                .getInstance().dataLoader.levelsByMap.get(task.id);
        // Example: categories [1,2,1,1] with the pushed id on the third entry become [1,0,1,1]
        // after the first loop and [1,0,2,0] after the second.
        if (task.flag3 == 1) {
            // clear the previous current position
            for (MissionInfo m : info) {
                if (m.category == 2) {
                    m.category = 0;
                    // Only the first entry with category 2 is cleared.
                    break;
                }
            }
            // mark the pushed entry as current and reset every entry after it
            boolean j = false;
            // Entries before the match keep their category. If no id matches, nothing is marked
            // and nothing after the clear is reset.
            for (MissionInfo m : info) {
                if (j) {
                    m.category = 0;
                } else {
                    if (response.id.equals(m.id)) {
                        j = true;
                        m.category = 2;
                    }
                }
            }

        }
        if (Logger.isDebugEnabled()) {
            String s = "Push1914 选择类关卡当间所在位置改变: " + response.id;
            controller.addRecentMessage(s);
            Logger.log("unpakPush1914", s);
        }
    }
}
