/*
 * Holds process-wide static settings and session state that the SDK's other classes read and
 * write. This covers the platform address, game identifiers and server endpoint paths that
 * loadConfig reads from a bundled properties resource. It also covers the player ids, session key,
 * login flag and order batches set at run time. Nothing is synchronised, so values written on one
 * thread are read by others without locking. loadConfig must run before any path or id getter is
 * used; until then those getters return the empty defaults, and getPathStoredCardList returns "/".
 * Order batches are kept as JSON array text, and each take method hands a batch out once before
 * resetting it to "[]".
 */
package com.solnonia.myplaysdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Config2 {

    /**
     * Game-level values are filled only by loadConfig; each starts empty, so a getter called
     * earlier returns "" rather than null.
     */
    private static String gameId = "";
    private static String publishingPlatform = "";
    private static String platformIp = "";
    private static String serverId = "";
    private static String gid = "";
    private static String gameRoleId = "";
    private static String userId = "";
    private static String sessionKey = "";
    private static int connectTimeout = -1;
    private static int readTimeout = -1;
    private static int retryLimit = -1;
    public static int lastErrorCode = -1;
    public static int lastStatus = -1;
    public static int pageSize = 400;

    private static String pathVersion = "";
    private static String pathProductList = "";
    private static String pathPaywayList = "";
    /**
     * This is the only path whose default is not empty, so a URL built from it before loadConfig
     * starts with "/" followed by the caller's segments.
     */
    private static String pathStoredCardList = "/";
    private static String pathLogin = "";
    private static String pathRegister = "";
    private static String pathDealChecker = "";
    private static String pathDealCheckerReturn = "";
    private static String pathIps = "";
    private static String pathStoredCard = "";
    private static String pathGoogleDealChecker = "";
    private static String pathSmarketCart = "";

    /**
     * Order and purchase batches are held as JSON array text; "[]" is the empty batch, and the
     * take methods reset to it.
     */
    private static String pendingOrders = "[]";
    private static String pendingList = "[]";
    private static String resultOrders = "[]";
    private static String productName = "";
    private static String paywayName = "";
    private static String storedCardInfo = "";
    private static boolean loggedIn = false;
    private static String pendingPurchases = "[]";
    private static String pendingUploads = "[]";

    public static String getGameId(){
        return gameId;
    }
    public static String getPublishingPlatform(){
        return publishingPlatform;
    }

    public static String getPlatformIp() {
        return platformIp;
    }

    /**
     * The identity check only skips re-storing the same reference; any other value, null included,
     * replaces the field, so the outcome matches a plain assignment. The setters below follow the
     * same pattern.
     */
    public static void setServerId(String value) {
        if(serverId != value) {
            serverId = value;
        }
    }

    public static String getServerId() {
        return serverId;
    }

    public static void setGid(String value) {
        if(gid != value) {
            gid = value;
        }
    }

    public static String getGid() {
        return gid;
    }

    public static void setGameRoleId(String value) {
        if(gameRoleId != value) {
            gameRoleId = value;
        }
    }

    public static String getGameRoleId() {
        return gameRoleId;
    }

    public static void setSessionKey(String value) {
        if(sessionKey != value) {
            sessionKey = value;
        }
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static String getPathVersion() {
        return pathVersion;
    }

    public static String getPathProductList() {
        return pathProductList;
    }

    public static String getPathPaywayList() {
        return pathPaywayList;
    }

    public static String getPathStoredCardList() {
        return pathStoredCardList;
    }

    public static String getPathLogin() {
        return pathLogin;
    }

    public static String getPathDealChecker() {
        return pathDealChecker;
    }

    public static String getPathDealCheckerReturn() {
        return pathDealCheckerReturn;
    }

    public static String getPathIps() {
        return pathIps;
    }

    public static String getPathStoredCard() {
        return pathStoredCard;
    }

    public static String getPathGoogleDealChecker() {
        return pathGoogleDealChecker;
    }

    public static void setPendingOrders(String value){
        if(pendingOrders != value) {
            pendingOrders = value;
        }
    }

    /**
     * Returns the current batch and resets it to "[]", so a second call with no set in between
     * returns "[]". For example, after setPendingOrders("[{\"a\":1}]") the first call returns that
     * text and the next returns "[]".
     */
    public static String takePendingOrders() {
        String temp = pendingOrders;
        setPendingOrders("[]");;
        return temp;
    }

    public static void setResultOrders(String value){
        if(resultOrders != value) {
            resultOrders = value;
        }
    }

    /**
     * The result batch that OrderStore writes follows the same hand-out-once rule.
     */
    public static String takeResultOrders(){
        String temp = resultOrders;
        setResultOrders("[]");;
        return temp;
    }

    public static void setProductName(String value) {
        if (productName != value) {
            productName = value;
        }
    }

    public static String getProductName() {
        return productName;
    }

    public static void setPaywayName(String value) {
        if (paywayName != value) {
            paywayName = value;
        }
    }

    public static String getPaywayName() {
        return paywayName;
    }

    public static void setStoredCardInfo(String value) {
        if (storedCardInfo != value) {
            storedCardInfo = value;
        }
    }

    public static String getStoredCardInfo() {
        return storedCardInfo;
    }

    public static void setLoggedIn(boolean value) {
        if (loggedIn != value) {
            loggedIn = value;
        }
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void setPendingPurchases(String value) {
        if (pendingPurchases != value) {
            pendingPurchases = value;
        }
    }

    /**
     * Pending purchases are taken the same way: the caller gets the batch and the stored value
     * becomes "[]".
     */
    public static String takePendingPurchases() {
        String temp = pendingPurchases;
        setPendingPurchases("[]");
        return temp;
    }

    /**
     * Reads the resource from the classpath root and overwrites every game and path field from it;
     * call it once at start-up, before any getter below is used.
     */
    public static void loadConfig(){
        Properties prop = new Properties();
        // try-with-resources closes the stream; an IOException while loading is printed, and the
        // method carries on with whatever entries were read.
        try (InputStream in = Config2.class.getResourceAsStream("/assets/config.properties")) {
            prop.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // prop.get returns null for an absent key, so a missing entry replaces the empty default
        // with null, and later string concatenation yields the text "null".
        gameId = (String) prop.get("gameId");
        publishingPlatform = (String) prop.get("publishingPlatform");

        // A system property myplay.platformIp (set by the device's host) points at another server.
        platformIp = System.getProperty("myplay.platformIp", (String) prop.get("platformIp"));

        // Each key maps to one endpoint path; callers combine it with platformIp or with ids, for
        // example LoginWebHelper joins platformIp and PATH_LOGIN.
        pathVersion = (String) prop.get("PATH_VERSION");
        pathProductList = (String) prop.get("PATH_PRODUCT_LIST");
        pathPaywayList = (String) prop.get("PATH_PAYWAY_LIST");
        pathStoredCardList = (String) prop.get("PATH_STORED_CARD_LIST");
        pathLogin = (String) prop.get("PATH_LOGIN");
        pathRegister = (String) prop.get("PATH_REGISTER");
        pathDealChecker = (String) prop.get("PATH_DEAL_CHECKER");
        pathDealCheckerReturn = (String) prop.get("PATH_DEAL_CHECKER_RETURN");
        pathIps = (String) prop.get("PATH_IPS");
        pathStoredCard = (String) prop.get("PATH_STORED_CARD");
        pathGoogleDealChecker = (String) prop.get("PATH_GOOGLE_DEAL_CHECKER");
        pathSmarketCart = (String) prop.get("PATH_SMARKET_CART");
    }
}
