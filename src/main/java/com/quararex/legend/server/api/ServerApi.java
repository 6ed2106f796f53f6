/*
 * Talks to a game server over plain HTTP, sending one POST per call, with each public method bound
 * to a fixed path. Every call runs the same steps: openConnection builds and connects the request,
 * sendRequest writes the request message in binary and returns the response body, the method
 * decodes a freshly created response object from it, then closes the stream and disconnects. The
 * only shared state is the host, port and timeouts set at construction, plus a debug flag that
 * prints both messages. No session or cookie is kept between calls, so each call stands alone.
 */
package com.quararex.legend.server.api;

import com.quararex.legend.protocol.ServerListRsp;
import com.quararex.legend.protocol.TWLoginReq;
import com.quararex.legend.protocol.TencentLoginReq;
import com.quararex.legend.protocol.UcLoginReq;
import com.quararex.legend.protocol.UnnecessaryResListReq;
import com.quararex.legend.protocol.ResVersionCheckRsp;
import com.quararex.legend.protocol.VersionCheckReq;
import com.quararex.legend.protocol.VersionCheckRsp;
import com.quararex.legend.protocol.SimpleLoginRsp;
import com.quararex.legend.protocol.CreateRoleReq;
import com.quararex.legend.protocol.CreateRoleRsp;
import com.quararex.legend.protocol.DeleteRoleReq;
import com.quararex.legend.protocol.DeleteRoleRsp;
import com.quararex.legend.protocol.FirstStartupReq;
import com.quararex.legend.protocol.GamePlusChargeUpReq;
import com.quararex.legend.protocol.GamePlusChargeUpRsp;
import com.quararex.legend.protocol.Message2;
import com.quararex.legend.protocol.LoginReq;
import com.quararex.legend.protocol.LoginRsp;
import com.quararex.legend.protocol.LogoutReq;
import com.quararex.legend.protocol.LogoutRsp;
import com.quararex.legend.protocol.Nd91LoginReq;
import com.quararex.legend.protocol.RandomNameReq;
import com.quararex.legend.protocol.RandomNameRsp;
import com.quararex.legend.protocol.RequireSessionReq;
import com.quararex.legend.protocol.SessionRsp;
import com.quararex.legend.protocol.RoleListReq;
import com.quararex.legend.protocol.RoleListRsp;
import com.quararex.legend.protocol.ServerListReq;
import com.quararex.legend.protocol.CreateRoleCodeReq;

import lombok.SneakyThrows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 服务器API */
public class ServerApi {

    /**
     * When true, sendRequest prints each outgoing message and each public method prints its
     * decoded response to standard output; the constructor leaves it false.
     */
    private boolean debug;
    /**
     * Host and port are pasted into the URL unchanged on every call, so host must be a bare name
     * or address without scheme or slash.
     */
    private String host;
    private int port;
    /**
     * Both timeouts are in milliseconds and are applied to each new connection; the first bounds
     * the connect, the second bounds each wait for response data.
     */
    private int connectTimeout;
    private int readTimeout;

    public ServerApi(String host, int port) {
        this.host = host;
        this.port = port;
        // 30000 ms gives thirty seconds for connecting and, separately, thirty seconds for each
        // blocking read of the reply.
        this.connectTimeout = 30000;
        this.readTimeout = 30000;
    }

    @SneakyThrows
    public void sendFirstStartup(FirstStartupReq req) {
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/firststartup");
            // Closing the returned stream without reading still required getInputStream to run,
            // which waits for the server's status line, so an HTTP error status surfaces here as
            // an IOException.
            sendRequest(conn, req).close();
        } finally {
            // disconnect runs even when sending or reading throws; conn stays null if
            // openConnection itself failed, hence the check.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @SneakyThrows
    public VersionCheckRsp checkVersion(VersionCheckReq req) {
        // rsp is only assigned inside try; if anything there throws, the method leaves through
        // finally without reaching the return, so the return never sees it unassigned.
        VersionCheckRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/versioncheck");
            DataInputStream in = sendRequest(conn, req);
            // The response object fills itself from the stream via read, so the bytes must match
            // its field layout exactly or decoding fails or misreads.
            rsp = new VersionCheckRsp();
            rsp.read(in);
            // Printing happens after decoding, so a failure in read leaves nothing printed for the
            // response.
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }

    /**
     * Plain account login; the channel login methods below decode into the same LoginRsp type, so
     * callers can handle every login result the same way.
     */
    @SneakyThrows
    public LoginRsp login(LoginReq req) {
        LoginRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/login");
            DataInputStream in = sendRequest(conn, req);
            rsp = new LoginRsp();
            rsp.read(in);
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }

    @SneakyThrows
    public LogoutRsp logout(LogoutReq req) {
        LogoutRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/logout");
            DataInputStream in = sendRequest(conn, req);
            rsp = new LogoutRsp();
            rsp.read(in);
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }

    @SneakyThrows
    public ServerListRsp getServerList(ServerListReq req) {
        ServerListRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/serverlist");
            DataInputStream in = sendRequest(conn, req);
            rsp = new ServerListRsp();
            rsp.read(in);
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }

    @SneakyThrows
    public RoleListRsp getRoleList(RoleListReq req) {
        RoleListRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/rolelist");
            DataInputStream in = sendRequest(conn, req);
            rsp = new RoleListRsp();
            rsp.read(in);
            in.close();
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }

    @SneakyThrows
    public CreateRoleRsp createRole(CreateRoleReq req) {
        CreateRoleRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/createrole");
            DataInputStream in = sendRequest(conn, req);
            rsp = new CreateRoleRsp();
            rsp.read(in);
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }

    @SneakyThrows
    public DeleteRoleRsp deleteRole(DeleteRoleReq req) {
        DeleteRoleRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/deleterole");
            DataInputStream in = sendRequest(conn, req);
            rsp = new DeleteRoleRsp();
            rsp.read(in);
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }

    /**
     * Same open, send, decode, close steps as the other calls; only the path and the response type
     * differ.
     */
    @SneakyThrows
    public GamePlusChargeUpRsp gamePlusChargeUp(GamePlusChargeUpReq req){
    	GamePlusChargeUpRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/gamepluschargeup");
            DataInputStream in = sendRequest(conn, req);
            rsp = new GamePlusChargeUpRsp();
            rsp.read(in);
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }
    @SneakyThrows
    public RandomNameRsp getRandomName(RandomNameReq req) {
        RandomNameRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/randomname");
            DataInputStream in = sendRequest(conn, req);
            rsp = new RandomNameRsp();
            rsp.read(in);
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }

    /**
     * Posts a CreateRoleCodeReq to "/activation" but decodes the reply as a SimpleLoginRsp, so the
     * server must answer with that layout.
     */
    @SneakyThrows
    public SimpleLoginRsp activate(CreateRoleCodeReq req) {
        SimpleLoginRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/activation");
            DataInputStream in = sendRequest(conn, req);
            rsp = new SimpleLoginRsp();
            rsp.read(in);
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }

    /**
     * Sends to "/unNecessaryresList" with that exact casing and decodes the reply as a
     * ResVersionCheckRsp.
     */
    @SneakyThrows
    public ResVersionCheckRsp getUnnecessaryResList(UnnecessaryResListReq req) {
        ResVersionCheckRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/unNecessaryresList");
            DataInputStream in = sendRequest(conn, req);
            rsp = new ResVersionCheckRsp();
            rsp.read(in);
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }

    @SneakyThrows
    private HttpURLConnection openConnection(String path) {
        URL url = new URL("http://" + host + ":" + port + path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // The method and output flag must be set before connect; changing them once the connection
        // is open throws.
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        // Connecting here means connection failures and the connect timeout surface before any
        // message is written.
        conn.connect();
        return conn;
    }

    /**
     * Writes msg as the request body and returns a stream over the response body; the caller owns
     * that stream and must close it.
     */
    @SneakyThrows
    private DataInputStream sendRequest(HttpURLConnection conn, Message2 msg) {
        DataOutputStream out;
        out = new DataOutputStream(conn.getOutputStream());
        // Message2.write alone defines the body bytes; no length prefix or framing is added here.
        msg.write(out);
        if (debug)
            System.out.println(msg.toString());
        // Flushing and closing finish the request body before the reply is requested;
        // getInputStream then waits for the response and throws IOException on an HTTP error
        // status.
        out.flush();
        out.close();
        return new DataInputStream(conn.getInputStream());
    }

    // 请求会话
    @SneakyThrows
    public SessionRsp requestSession(RequireSessionReq req) {
        // Like every call here it opens its own connection, so the returned SessionRsp is the only
        // place the session reply lives; this object keeps none of it.
        SessionRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/requestSession");
            DataInputStream in = sendRequest(conn, req);
            rsp = new SessionRsp();
            rsp.read(in);
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }

    // 腾讯渠道登录
    @SneakyThrows
    public LoginRsp tencentLogin(TencentLoginReq req) {
        // Channel login on its own path; the request type differs but the reply uses the same
        // LoginRsp as login.
        LoginRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/tencentLogin");
            DataInputStream in = sendRequest(conn, req);
            rsp = new LoginRsp();
            rsp.read(in);
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }

    // 91渠道登录
    @SneakyThrows
    public LoginRsp login91(Nd91LoginReq req) {
        // Same flow on its own path, again returning a LoginRsp so callers need no
        // channel-specific result handling.
        LoginRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/91Login");
            DataInputStream in = sendRequest(conn, req);
            rsp = new LoginRsp();
            rsp.read(in);
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }

    // tw渠道登录
    @SneakyThrows
    public LoginRsp twLogin(TWLoginReq req) {
        // Differs from the other channel logins only in request type and path; the reply is still
        // decoded as a LoginRsp.
        LoginRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/twLogin");
            DataInputStream in = sendRequest(conn, req);
            rsp = new LoginRsp();
            rsp.read(in);
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }

    // UC渠道登录
    @SneakyThrows
    public LoginRsp ucLogin(UcLoginReq req) {
        // Last channel login; same steps and same LoginRsp reply, with only the request type and
        // path changed.
        LoginRsp rsp;
        HttpURLConnection conn = null;
        try {
            conn = openConnection("/ucLogin");
            DataInputStream in = sendRequest(conn, req);
            rsp = new LoginRsp();
            rsp.read(in);
            if (debug)
                System.out.println(rsp.toString());
            in.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return rsp;
    }
}
