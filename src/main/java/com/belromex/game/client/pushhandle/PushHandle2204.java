/*
 * Receives chat pushes. handle gives the message to ChattingManager and then runs handleChat,
 * which sends it on to the HUD chat panels, the room wait screen, the world view, the banner list
 * or a role's name text, depending on channelId. handleChat also rewrites the message first:
 * channel 4 loses its speaker, and smiles are replaced in the content. The two text fields are
 * static and are read from the app resources.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ChatMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.chat.ChatPanel;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.role.Role;
import com.belromex.game.room2.RoomWaitScreen;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.SceneEntry2;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.concurrent.ConcurrentLinkedQueue;

public class PushHandle2204 implements PushHandler {
    /**
     * Read once when the class is initialised, so the AppConfig context must be set before this
     * class is first used.
     */
    private static final String taskFinishText = AppConfig.getContext().getString(
            R.string.task_finish);
    private static String pauseTaskText;

    public PushHandle2204() {
        // Rebuilt on each construction as the pause-task string followed by the task-finish
        // string. Being static, it holds the value from the last instance built.
        pauseTaskText = AppConfig.getContext().getString(R.string.pause_task)
                + taskFinishText;
    }

    /**
     * The steps run in this order: normalise the speaker, post a notice for channel 7, replace
     * smiles, post to the room menu, fill the chat panels, then route to the world view, the
     * banner list or a role. Everything after the smile step sees the replaced content.
     */
    public static void handleChat(AbstractMessage message) {
        ChatMessage cmsg = (ChatMessage) message;
        GameController controller = GameController.getInstance();
        GameScene scene = controller.gameScene;
        // system messages carry no speaker
        if (cmsg.channelId == 4) {
            cmsg.speakerId = -1;
            cmsg.speakerName = "";
        }
        if (cmsg.channelId == 7) {
            // The notice is posted before replaceSmiles, so it gets the content as it arrived.
            scene.addNotice(cmsg.getContent());
        }
        // The content is overwritten in the message itself.
        cmsg.content = ChattingManager.getInstance()
                .replaceSmiles(cmsg.content);
        postChatEvent(cmsg, controller);
        // The HUD chat lists get every channel's line: the channel's own panel and panel 7, which lists all.
        for (byte type : cmsg.channelId == 7 ? new byte[] {7} : new byte[] {cmsg.channelId, 7}) {
            // Channel 3 is added to panels 3 and 7. Channel 7 is added only to panel 7, once.
            ChatPanel panel = ChatPanel.cachedPanels[type];
            panel.addMessage(new com.belromex.game.chat.ChatMessage(panel, cmsg.speakerName,
                    cmsg.channelId, cmsg.content, cmsg.speakerId, cmsg.listenerName));
        }

        // Channels 0, 3, 4 and any other channel except 1, 2 and 7 go to the world view.
        if (cmsg.channelId != 1 && cmsg.channelId != 2
                && cmsg.channelId != 7) {
            sendChatToList(cmsg, controller);
        }

        if (cmsg.channelId == 1) {
            addSystemMessage(cmsg, controller);
        } else if (cmsg.channelId == 3) {
            // The role is looked up by speaker id. When the scene has no such actor, the line is
            // not shown over a head.
            Role role = (Role) scene.getActorById(cmsg.speakerId);
            if (role != null) {
                role.setNameText(cmsg.content, 4000);
            }
        }
        if (Logger.isDebugEnabled()) {
            String s = "";
            // Only channels 0 to 4 get a label. Other channels are logged with an empty label
            // before the content.
            switch (cmsg.channelId) {
                case 0:
                    s = "0私聊";
                    break;
                case 1:
                    s = "1世界聊天";
                    break;
                case 2:
                    s = "2房间内聊天";
                    break;
                case 3:
                    s = "3区域内聊天";
                    break;
                case 4:
                    s = "4系统聊天";
            }
            s += ":" + cmsg.content + "  speakerId:" + cmsg.speakerId;
            controller.addRecentMessage(s);
            Logger.log("Push2204", s);
        }
    }

    /**
     * Builds a banner entry of kind 1. Its text is the content alone when there is no speaker
     * name, otherwise the speaker, the say string and the content. Speaker id 0 also sets index to
     * 0xFFFFFF00, and other ids leave index at the default SceneEntry2 gives it.
     */
    private static void addSystemMessage(ChatMessage cmsg,
                                         GameController controller) {
        SceneEntry2 sceneEntry = new SceneEntry2();
        sceneEntry.kind = 1;
        if (cmsg.speakerName == null || cmsg.speakerName.equals("")) {
            sceneEntry.name = cmsg.content;
        } else {
            sceneEntry.name = cmsg.speakerName
                    + AppConfig.getContext().getString(R.string.str_chat_say)
                    + cmsg.content;
        }
        if (cmsg.speakerId == 0) {
            sceneEntry.index = 0xFFFFFF00;
        }
        controller.bannerMessages.add(sceneEntry);
    }

    private static void sendChatToList(ChatMessage cmsg,
                                       GameController controller) {
        // Channel 0 keeps the listener name through addMessageTo. Other channels use addMessage
        // without it.
        if (cmsg.channelId == 0) {
            controller.worldView.addMessageTo(cmsg.speakerName, cmsg.channelId,
                    cmsg.content, cmsg.speakerId, cmsg.listenerName);
        } else {
            controller.worldView.addMessage(cmsg.speakerName, cmsg.channelId,
                    cmsg.speakerId, cmsg.content);
        }
    }

    /**
     * Adds the message to the room menu only when the player is in game and
     * RoomWaitScreen.roomMenu exists. Channel 0 is added with the listener name and channel 2
     * without it. Other channels are not added.
     */
    private static void postChatEvent(ChatMessage cmsg, GameController controller) {
        if (!controller.isInGame() || RoomWaitScreen.roomMenu == null)
            return;
        if (cmsg.channelId == 0) {
            RoomWaitScreen.roomMenu
                    .addMessage(new com.belromex.game.chat.ChatMessage(
                            RoomWaitScreen.roomMenu, cmsg.speakerName,
                            cmsg.channelId, cmsg.content, cmsg.speakerId,
                            cmsg.listenerName));
        }
        if (cmsg.channelId == 2) {
            RoomWaitScreen.roomMenu
                    .addMessage(new com.belromex.game.chat.ChatMessage(
                            RoomWaitScreen.roomMenu, cmsg.speakerName,
                            cmsg.channelId, cmsg.content, cmsg.speakerId));
        }
    }

    @Override
    public void handle(AbstractMessage message) {
        ChatMessage cmsg = (ChatMessage) message;

        // ChattingManager receives the message before handleChat changes its speaker fields and
        // content.
        ChattingManager.getInstance().addMessage(cmsg);

        handleChat(message);
    }

    public static ConcurrentLinkedQueue messageQueue = new ConcurrentLinkedQueue();
}
