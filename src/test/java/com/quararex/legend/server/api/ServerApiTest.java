/*
 * Exercises the login server's request flow through ServerApi against freshly started servers.
 * Before each test ServerState is reset and a login server and a game server are started with 0,
 * then asked for their port. The client talks only to the login server, which reports the game
 * server's port in its server list. The test takes one account from version check and login
 * through creating, deleting and listing roles to logout, checking the result code at each step.
 */
package com.quararex.legend.server.api;

import static org.junit.Assert.assertEquals;

import com.quararex.legend.protocol.CreateRoleReq;
import com.quararex.legend.protocol.CreateRoleRsp;
import com.quararex.legend.protocol.DeleteRoleReq;
import com.quararex.legend.protocol.LoginReq;
import com.quararex.legend.protocol.LoginRsp;
import com.quararex.legend.protocol.LogoutReq;
import com.quararex.legend.protocol.RoleInfo;
import com.quararex.legend.protocol.RoleListReq;
import com.quararex.legend.protocol.RoleListRsp;
import com.quararex.legend.protocol.ServerInfo;
import com.quararex.legend.protocol.ServerListReq;
import com.quararex.legend.protocol.ServerListRsp;
import com.quararex.legend.protocol.VersionCheckReq;
import com.quararex.legend.server.standin.GameServer;
import com.quararex.legend.server.standin.LoginServer;
import com.quararex.legend.server.standin.ServerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The login server's job through ServerApi: log in, list servers and roles, create, delete, log out. */
public class ServerApiTest {
    private LoginServer login;
    private GameServer game;
    private ServerApi api;

    @Before
    public void start() throws Exception {
        ServerState.reset();
        login = LoginServer.start(0);
        game = GameServer.start(0);
        api = new ServerApi("127.0.0.1", login.port());
    }

    @After
    public void stop() {
        login.stop();
        game.stop();
    }

    /**
     * Sets userId and sessionId by reflection so one helper serves every request type; the type
     * must declare setUserId(long) and setSessionId(String), or getMethod throws
     * NoSuchMethodException.
     */
    private <T> T session(T req, long userId, String sessionId) throws Exception {
        req.getClass().getMethod("setUserId", long.class).invoke(req, userId);
        req.getClass().getMethod("setSessionId", String.class).invoke(req, sessionId);
        return req;
    }

    private CreateRoleReq role(LoginRsp who, String name) throws Exception {
        CreateRoleReq req = session(new CreateRoleReq(), who.getUserId(), who.getSessionId());
        req.setServerId(ServerState.SERVER_ID);
        req.setRoleName(name);
        req.setFaceId("f1");
        return req;
    }

    @Test
    public void loginServerListRolesAndLogout() throws Exception {
        assertEquals(1, api.checkVersion(new VersionCheckReq()).getResult());
        LoginReq req = new LoginReq();
        req.setAccount("alice");
        // After the reset, the first login answers 4 and the same request sent again answers 1, so
        // the test logs in twice.
        assertEquals(4, api.login(req).getResult());
        LoginRsp me = api.login(req);
        assertEquals(1, me.getResult());

        ServerListRsp servers = api.getServerList(session(new ServerListReq(), me.getUserId(), me.getSessionId()));
        assertEquals(game.port(), ((ServerInfo) servers.getServerInfos().get(0)).getPort());

        // An empty name and a name already taken both answer 2; Second is created without a check
        // because only its presence in the later list matters.
        assertEquals(2, api.createRole(role(me, "")).getResult());
        CreateRoleRsp hero = api.createRole(role(me, "Hero"));
        assertEquals(1, hero.getResult());
        assertEquals(2, api.createRole(role(me, "Hero")).getResult());
        api.createRole(role(me, "Second"));

        DeleteRoleReq delete = session(new DeleteRoleReq(), me.getUserId(), me.getSessionId());
        delete.setServerId(ServerState.SERVER_ID);
        delete.setRoleId(hero.getRoleId());
        assertEquals(1, api.deleteRole(delete).getResult());

        RoleListReq list = session(new RoleListReq(), me.getUserId(), me.getSessionId());
        list.setServerId(ServerState.SERVER_ID);
        RoleListRsp roles = api.getRoleList(list);
        assertEquals(1, roles.getRoleInfos().size());
        assertEquals("Second", ((RoleInfo) roles.getRoleInfos().get(0)).getName());

        api.logout(session(new LogoutReq(), me.getUserId(), me.getSessionId()));
        // After logout the same session's role-list request answers 2, so the session is no longer
        // accepted.
        assertEquals(2, api.getRoleList(list).getResult());
    }
}
