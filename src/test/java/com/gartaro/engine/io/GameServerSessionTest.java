package com.gartaro.engine.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartaro.game.message.LoginRequest;
import com.gartaro.game.message.MapInfoPush;
import com.gartaro.game.message.PlayerFoldersResponse;
import com.gartaro.game.message.Push1006Message;
import com.quararex.legend.server.standin.GameServer;
import com.quararex.legend.server.standin.ServerState;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.NullMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests through NetSession to the stand-in game server, pushes back through MessageReader. */
@RunWith(RobolectricTestRunner.class)
public class GameServerSessionTest {
    private GameServer server;
    private NetSession session;

    @Before
    public void connect() throws Exception {
        ServerState.reset();
        // Port 0 at start; the port in use comes from port().
        server = GameServer.start(0);
        NetSession.setMode(1);
        session = new NetSession();
        session.connect("socket://127.0.0.1:" + server.port());
        assertTrue(!session.isClosed());
    }

    @After
    public void close() {
        session.disconnect();
        server.stop();
    }

    /**
     * Polls the outbox every 5 ms for up to 10 seconds and stops at n messages, leaving later ones
     * for the next call; fails if fewer arrived.
     */
    private List<AbstractMessage> take(int n) throws InterruptedException {
        List<AbstractMessage> got = new ArrayList<AbstractMessage>();
        long end = System.currentTimeMillis() + 10000;
        while (got.size() < n && System.currentTimeMillis() < end) {
            Object m = session.getOutbox().poll();
            if (m == null) {
                Thread.sleep(5);
            } else {
                got.add((AbstractMessage) m);
            }
        }
        assertEquals(n, got.size());
        return got;
    }

    /**
     * Command 1001; the answers checked here carry the negated command, such as -1001.
     */
    private LoginRequest login(String passport, String sessionId, long roleId) {
        LoginRequest req = new LoginRequest();
        req.setCommand(1001);
        req.setPassportId(passport);
        req.setSessionId(sessionId);
        req.setRoleId(roleId);
        return req;
    }

    @Test
    public void loginIsAnsweredWithPlayerSkillsAndMapThenTheHeartbeat() throws Exception {
        ServerState.Account a = ServerState.login("tester");
        ServerState.Role r = ServerState.createRole(a, ServerState.SERVER_ID, "Hero", (byte) 1, (byte) 0, "f1");
        session.send(login(String.valueOf(a.userId), a.sessionId, r.id));
        List<AbstractMessage> got = take(3);
        assertEquals(-1001, (int) got.get(0).getCommand());
        assertEquals(-1125, (int) got.get(1).getCommand());
        // The first three answers come in this order: player and folders, then -1125, then the map
        // push.
        assertEquals(-1106, (int) got.get(2).getCommand());
        assertEquals("Hero", ((PlayerFoldersResponse) got.get(0)).player.activeRole.roleBase.name);
        assertEquals(r.mapId, ((MapInfoPush) got.get(2)).mapId);

        // The other pushes of the entry (residents, social lists, mails) may come before -1000.
        session.send(new NullMessage(1000));
        // Reads one message at a time until the -1000 answer; take fails the test if none arrives
        // within 10 seconds.
        while (take(1).get(0).getCommand() != -1000) {
        }
    }

    @Test
    public void aSessionTheLoginServerDidNotGiveIsKicked() throws Exception {
        ServerState.Account a = ServerState.login("tester");
        // Session id "forged" was never issued by ServerState.login, so the server answers with a
        // -1006 kick.
        session.send(login(String.valueOf(a.userId), "forged", 1));
        AbstractMessage kick = take(1).get(0);
        assertEquals(-1006, (int) kick.getCommand());
        assertTrue(kick instanceof Push1006Message);
    }

    @Test
    public void pingEchoesFromTheReaderThreadDoNotBreakTheWritersFrames() throws Exception {
        final AtomicInteger echoes = new AtomicInteger();
        // GameServer.on installs a handler for command 1000 and returns the one it replaced; this
        // one answers each heartbeat with a -9999 push, then -1000. The old handlers are put back
        // in the finally block.
        GameServer.Handler beat = GameServer.on(1000, (c, r) -> {
            c.send(new NullMessage(-9999));
            c.send(new NullMessage(-1000));
        });
        // Counts the 9999 echoes the client sends back for the -9999 pushes.
        GameServer.Handler echo = GameServer.on(9999, (c, r) -> echoes.incrementAndGet());
        try {
            for (int i = 0; i < 300; i++) {
                session.send(new NullMessage(1000));
            }
            take(300);
            long end = System.currentTimeMillis() + 5000;
            // All 300 echoes must reach the server, sent while the 300 heartbeats go out on the
            // same connection.
            while (echoes.get() < 300 && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            assertEquals(300, echoes.get());
        } finally {
            GameServer.on(1000, beat);
            GameServer.on(9999, echo);
        }
    }
}
