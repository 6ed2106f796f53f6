/*
 * Fetches the server list, turns each ServerInfo into an ItemInfo in controller.serverEntries,
 * puts a labelled copy of the last used server first, and refreshes the server window. When the
 * first entry has slot 1, the account-login flag is cleared. With the flag still set, the task
 * reconnects the socket to the first entry's address, stores that entry in
 * GameServerClient.currentRole and sends its id with sendStatus. Otherwise it shows the server
 * window and hides the login panel. An exception shows the no-server message and may exit the
 * game.
 */
package com.belromex.game.client;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.io.NetSession;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.ItemInfo;
import com.belromex.game.utils.GameUtils;
import com.quararex.legend.protocol.ServerInfo;
import com.quararex.legend.protocol.ServerListReq;
import com.quararex.legend.protocol.ServerListRsp;

import java.util.List;

class ServerListTask implements Runnable {

    ServerListTask(GameServerClient network) {
        this.network = network;
    }

    public void run() {
        boolean failed = false;
        ServerListReq request = new ServerListReq();
        GameController controller = GameController.getInstance();
        // The window is reset, disabled and hidden before the request; only the non-account branch
        // below shows it again.
        controller.serverWindow.onReset();
        controller.serverWindow.setDisabled(true);
        controller.serverWindow.setVisible(false);
        request.setUserId(AppState.lastSyncTime);
        request.setSessionId(AppState.defaultPassword);

        try {
            ServerListRsp response = GameServerClient.apiClient.getServerList(request);
            controller.pendingLoginReset = true;
            int lastServerId = response.getLastServerId();
            controller.serverEntries.clear();
            List serverInfos = response.getServerInfos();

            int index;
            for(index = 0; index < serverInfos.size(); ++index) {
                ServerInfo info = (ServerInfo) serverInfos.get(index);
                int serverId = info.getServerId();
                String name = info.getName();
                byte status = info.getStatus();
                String ip = info.getIp();
                int port = info.getPort();
                byte newOpen = info.getNewOpen();
                // Fields map as follows: status goes to quality, ip to description, port to count,
                // newOpen to category and createRoleOnly to slot; bound starts false.
                ItemInfo entry = new ItemInfo();
                entry.name = name;
                entry.quality = status;
                entry.description = ip;
                entry.count = port;
                entry.id = serverId;
                entry.category = newOpen;
                entry.bound = false;
                entry.slot = info.getCreateRoleOnly();

                controller.serverEntries.add(entry);
            }

            // put a copy of the last used server at the top of the list
            for(index = 0; index < controller.serverEntries.size(); ++index) {
                ItemInfo entry = (ItemInfo) controller.serverEntries.get(index);
                if(entry.id == lastServerId) {
                    entry.bound = true;
                    ItemInfo lastEntry = new ItemInfo();
                    lastEntry.name = AppConfig.getContext().getString(R.string.server_status_last) + entry.name;
                    lastEntry.quality = entry.quality;
                    lastEntry.description = entry.description;
                    lastEntry.count = entry.count;
                    lastEntry.id = entry.id;
                    lastEntry.category = entry.category;
                    lastEntry.slot = entry.slot;
                    controller.serverEntries.add(0, lastEntry);
                    break;
                }
            }

            if(controller.serverWindow != null) {
                controller.serverWindow.populateServers();
            }

            GameController current = GameController.getInstance();
            // Reads entry 0, which is the last-server copy when one was inserted. An empty list
            // makes get(0) throw, and that lands in the catch below.
            if(((ItemInfo) current.serverEntries.get(0)).slot == 1) {
                current.accountLoginFlag = false;
            }

            if(GameController.getInstance().accountLoginFlag) {
                // An open connection is dropped first, with NetSession.readerStopped set, so the
                // isClosed check below can pass and a fresh connect is made.
                if(!current.socketClient.isClosed()) {
                    NetSession.readerStopped = true;
                    current.socketClient.disconnect();
                }

                GameServerClient.currentRole = (ItemInfo) current.serverEntries.get(0);
                if(current.socketClient.isClosed()) {
                    try {
                        String url = "socket://" + GameServerClient.currentRole.description + ":" + GameServerClient.currentRole.count;
                        current.socketClient.connect(url);
                        Logger.log("unpakRsp105", "url=" + url + ",connect=" + current.socketClient.isClosed());
                    } catch (Exception e) {
                        NetSession.readerStopped = true;
                        current.socketClient.disconnect();
                        e.printStackTrace();
                    }

                    // The packet handler is activated only once a connection is open; sendStatus
                    // below runs either way.
                    if(!current.socketClient.isClosed()) {
                        GameController.getInstance().packetHandler.active = true;
                    }
                }

                this.network.sendStatus(GameServerClient.currentRole.id);
            } else {
                controller.serverWindow.setDisabled(false);
                controller.serverWindow.setVisible(true);
                controller.hideLoginPanel();
                if(Logger.isDebugEnabled()) {
                    String message = " 返回服务器列表: " + serverInfos.size();
                    controller.addRecentMessage(message);
                    Logger.log("login", message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppState.showMessage(AppConfig.getContext().getString(R.string.update_noserver));
            failed = true;
        }

        if(failed && GameUtils.dialogResult == 2) {
            GameController.getInstance().exitGame();
        }

    }

    final GameServerClient network;
}
