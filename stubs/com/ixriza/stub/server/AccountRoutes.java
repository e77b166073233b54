package com.ixriza.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SDK's user center (host "userCenter"): accounts kept in memory, answering guest
 * (device), email and mobile sign-in, register, binding, user info, verification codes and the security
 * password, computed from the request. The account's JSON is what AccountInfo reads.
 *
 * The request keys are the literal tokens the client code sends (its hidden strings, handed through
 * unchanged). A verification code is never part of an answer: a test or the start example asks for it
 * with {@link #lastVerifyCode(String)}.
 */
public final class AccountRoutes {

    // request keys (tokens from the client code)
    static final String USER_ID = "FBAGHRwK";
    static final String IDENTIFY_TYPE = "CAcGAQEHElQWGAMA";
    static final String IDENTIFY_ID = "CAcGAQEHElQLBQ==";
    static final String NAME = "DwIOCg==";
    static final String PASSWORD = "EQIQHAIBBkk=";
    static final String OLD_PASSWORD = "Dg8CDrDyH0qCCzc=";
    static final String VERIFY_CODE = "FwAMCxA=";
    static final String OPTYPE = "DhMXGwweEQ==";
    static final String EMAIL = "BA4CBhk=";
    static final String MOBILE = "DAwBBhkL";
    static final String AREA_CODE = "ABEGDhYBEEg=";
    static final String SAFE_PASSWORD = "EgIFCgUPB14VDgEB";
    static final String OLD_SAFE_PASSWORD = "Dg8HHxQdB1oNExc=";
    static final String NEW_SAFE_PASSWORD = "DwYUHxQdB1oNExc=";
    static final String EMAIL_VERIFY_CODE = "BA4CBhkYFw==";
    static final String SAFE_TOKEN = "EhMXAB4LGg==";
    static final String SAFE_STATUS = "EhcCGwAd";
    static final String SAFE_ENABLE = "BA0CDRkL";
    static final String NEED_CHECK = "DwYGCwYeF0UHAhg=";
    // user types (IxriZaUserInfo)
    static final String USER_TYPE_GUEST = "UVI=";
    static final String USER_TYPE_NORMAL = "UVE=";
    // error codes the client code branches on
    static final String ERROR_ACCOUNT_DELETED = "IzYwJjsrJ349NCAgMzwnKjkrIGgm";
    static final String ERROR_SESSION = "IzYwJjsrJ349MjY2MiosISorJn8tMw==";
    static final String ERROR_SAFE_PASSWORD_DISABLED = "IzTqQzhlV370RpPqJNqcDlM2P2LhKRgdXIJyEGtuCT==";
    // error codes of this server
    static final String ERROR_PARAMS = "1001";
    static final String ERROR_PASSWORD = "1101";
    static final String ERROR_ACCOUNT_EXISTS = "1102";
    static final String ERROR_VERIFY_CODE = "1103";
    static final String ERROR_NO_ACCOUNT = "1104";
    static final String ERROR_SAFE_PASSWORD = "1201";

    static final class Account {
        final String userId;
        String userType = USER_TYPE_GUEST;
        String email = "";
        boolean emailVerified;
        String mobile = "";
        String areaCode = "";
        String password = "";
        String safePassword = "";
        boolean safeEnabled;
        boolean deleted;

        Account(String userId) {
            this.userId = userId;
        }
    }

    static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    static final Map<String, String> GUEST_BY_DEVICE = new ConcurrentHashMap<>();
    static final Map<String, String> CHANNEL_USERS = new ConcurrentHashMap<>();
    static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    static final Map<String, String> VERIFY_CODES = new ConcurrentHashMap<>();
    static final Map<String, String> SAFE_TOKENS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();
    private static int nextUserId = 100001;

    public static void register(StubServer server) {
        String base = "/userCenter/passport/";
        server.route(base + "visitorLogin", AccountRoutes::visitorLogin);
        server.route(base + "loginWithChannel", AccountRoutes::loginWithChannel);
        server.route(base + "getInfo", AccountRoutes::getInfo);
        server.route(base + "sync", AccountRoutes::getInfo);
        server.route(base + "login", AccountRoutes::login);
        server.route(base + "register", AccountRoutes::registerAccount);
        server.route(base + "bind", AccountRoutes::bind);
        server.route(base + "checkIdentifyId", AccountRoutes::checkIdentifyId);
        server.route(base + "getEmailVc", AccountRoutes::sendVerifyCode);
        server.route(base + "getMobileVc", AccountRoutes::sendVerifyCode);
        server.route(base + "checkVerifycode", AccountRoutes::checkVerifyCode);
        server.route(base + "resetPassword", AccountRoutes::resetPassword);
        server.route(base + "modifyPassword", AccountRoutes::modifyPassword);
        server.route(base + "emailBind", AccountRoutes::verifyEmail);
        server.route(base + "getDeletionVerifyType", AccountRoutes::deletionVerifyType);
        server.route(base + "checkDeletionPwd", AccountRoutes::checkDeletionPassword);
        String safe = "/userCenter/safepass/";
        server.route(safe + "getUserSafePassStatus", AccountRoutes::safeStatus);
        server.route(safe + "setUserSafePass", AccountRoutes::setSafePassword);
        server.route(safe + "checkSafePassword", AccountRoutes::checkSafePassword);
        server.route(safe + "closeBySafePass", AccountRoutes::closeBySafePassword);
        server.route(safe + "modifySafePassword", AccountRoutes::modifySafePassword);
        server.route(safe + "getEmailVc", AccountRoutes::sendSafeEmailCode);
        server.route(safe + "closeByEmailVc", AccountRoutes::closeByEmailCode);
        server.route(safe + "getSafePassVc", AccountRoutes::sendSafeCode);
        server.route(safe + "closeBySafePassVc", AccountRoutes::closeBySafeCode);
        server.route(safe + "resetSafePassword", AccountRoutes::resetSafePassword);
        server.route(safe + "isNeedSpCheck", AccountRoutes::needSafeCheck);
    }

    /** The last verification code sent to an email, a mobile number or (security password) a user id. */
    public static String lastVerifyCode(String identifyId) {
        return VERIFY_CODES.get(identifyId);
    }

    // ---------------------------------------------------------------- passport

    static Object visitorLogin(StubServer.Request request) {
        String deviceId = str(request.data(), "originalid");
        if (deviceId.isEmpty()) {
            return StubServer.error(ERROR_PARAMS, "device id missing");
        }
        String userId = GUEST_BY_DEVICE.get(deviceId);
        Account account = userId == null ? null : ACCOUNTS.get(userId);
        if (account == null || account.deleted || !USER_TYPE_GUEST.equals(account.userType)) {
            account = newAccount();
            GUEST_BY_DEVICE.put(deviceId, account.userId);
        }
        return StubServer.ok(answer(account, newSession(account)));
    }

    static Object loginWithChannel(StubServer.Request request) {
        Map<String, Object> data = request.data();
        String key = str(data, "channelcode") + "|" + str(data, "channeluser");
        if (key.startsWith("|") || key.endsWith("|")) {
            return StubServer.error(ERROR_PARAMS, "channel missing");
        }
        Account account = ACCOUNTS.get(CHANNEL_USERS.containsKey(key) ? CHANNEL_USERS.get(key) : "");
        if (account == null) {
            account = newAccount();
            account.userType = USER_TYPE_NORMAL;
            CHANNEL_USERS.put(key, account.userId);
        }
        return StubServer.ok(answer(account, newSession(account)));
    }

    /** The account by user id; a session sent along must be one of that account's. */
    static Object getInfo(StubServer.Request request) {
        Map<String, Object> data = request.data();
        Account account = ACCOUNTS.get(str(data, USER_ID));
        if (account == null) {
            return StubServer.error(ERROR_NO_ACCOUNT, "no such account");
        }
        if (account.deleted) {
            return StubServer.error(ERROR_ACCOUNT_DELETED, "the account has been deleted");
        }
        String session = str(data, "sessionid");
        if (!session.isEmpty() && !account.userId.equals(SESSIONS.get(session))) {
            return StubServer.error(ERROR_SESSION, "the session has expired");
        }
        return StubServer.ok(answer(account, session));
    }

    static Object login(StubServer.Request request) {
        Map<String, Object> data = request.data();
        Account account = findPassport(str(data, IDENTIFY_TYPE), str(data, NAME));
        if (account == null || account.password.isEmpty() || !account.password.equals(str(data, PASSWORD))) {
            return StubServer.error(ERROR_PASSWORD, "Incorrect account or password");
        }
        if (account.deleted) {
            return StubServer.error(ERROR_ACCOUNT_DELETED, "the account has been deleted");
        }
        return StubServer.ok(answer(account, newSession(account)));
    }

    /** A new account (a new game) under an email or mobile that no account uses yet. */
    static Object registerAccount(StubServer.Request request) {
        Map<String, Object> data = request.data();
        String type = str(data, IDENTIFY_TYPE);
        String name = str(data, NAME);
        Object invalid = checkPassport(type, name, str(data, PASSWORD), str(data, VERIFY_CODE), null);
        if (invalid != null) {
            return invalid;
        }
        Account account = newAccount();
        setPassport(account, type, name, str(data, PASSWORD), str(data, AREA_CODE), !str(data, VERIFY_CODE).isEmpty());
        return StubServer.ok(answer(account, newSession(account)));
    }

    /** Binds an email or mobile (with its password) to the signed-in account. */
    static Object bind(StubServer.Request request) {
        Map<String, Object> data = request.data();
        Account account = ACCOUNTS.get(str(data, USER_ID));
        if (account == null) {
            return StubServer.error(ERROR_NO_ACCOUNT, "no such account");
        }
        if (account.safeEnabled && !account.userId.equals(SAFE_TOKENS.get(str(data, SAFE_TOKEN)))) {
            return StubServer.error(ERROR_SAFE_PASSWORD, "verify the security password first");
        }
        String type = str(data, IDENTIFY_TYPE);
        String name = str(data, NAME);
        Object invalid = checkPassport(type, name, str(data, PASSWORD), str(data, VERIFY_CODE), account);
        if (invalid != null) {
            return invalid;
        }
        setPassport(account, type, name, str(data, PASSWORD), str(data, AREA_CODE), !str(data, VERIFY_CODE).isEmpty());
        return StubServer.ok(answer(account, null));
    }

    static Object checkIdentifyId(StubServer.Request request) {
        Map<String, Object> data = request.data();
        Account account = findPassport(str(data, IDENTIFY_TYPE), str(data, IDENTIFY_ID));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("passportcreated", account != null);
        result.put("projectExisted", account != null);
        result.put("validflag", account != null && account.emailVerified);
        result.put("bindflag", account != null && !USER_TYPE_GUEST.equals(account.userType));
        return StubServer.ok(result);
    }

    static Object sendVerifyCode(StubServer.Request request) {
        String identifyId = str(request.data(), IDENTIFY_ID);
        if (identifyId.isEmpty()) {
            return StubServer.error(ERROR_PARAMS, "identifyid missing");
        }
        VERIFY_CODES.put(identifyId, newCode());
        return StubServer.ok(new LinkedHashMap<String, Object>());
    }

    static Object checkVerifyCode(StubServer.Request request) {
        Map<String, Object> data = request.data();
        if (!codeMatches(str(data, IDENTIFY_ID), str(data, VERIFY_CODE))) {
            return StubServer.error(ERROR_VERIFY_CODE, "Invalid verification code");
        }
        return StubServer.ok(new LinkedHashMap<String, Object>());
    }

    /** A forgotten password: the code sent to the email (or mobile) sets a new one. */
    static Object resetPassword(StubServer.Request request) {
        Map<String, Object> data = request.data();
        String type = str(data, IDENTIFY_TYPE);
        String name = str(data, MOBILE.equals(type) ? MOBILE : EMAIL);
        Account account = findPassport(type, name);
        if (account == null) {
            return StubServer.error(ERROR_NO_ACCOUNT, "no such account");
        }
        if (!codeMatches(name, str(data, VERIFY_CODE))) {
            return StubServer.error(ERROR_VERIFY_CODE, "Invalid verification code");
        }
        if (str(data, PASSWORD).isEmpty()) {
            return StubServer.error(ERROR_PARAMS, "password missing");
        }
        account.password = str(data, PASSWORD);
        return StubServer.ok(answer(account, null));
    }

    static Object modifyPassword(StubServer.Request request) {
        Map<String, Object> data = request.data();
        Account account = ACCOUNTS.get(str(data, USER_ID));
        if (account == null || !account.password.equals(str(data, OLD_PASSWORD))) {
            return StubServer.error(ERROR_PASSWORD, "Incorrect password");
        }
        account.password = str(data, PASSWORD);
        return StubServer.ok(answer(account, null));
    }

    static Object verifyEmail(StubServer.Request request) {
        Map<String, Object> data = request.data();
        Account account = ACCOUNTS.get(str(data, USER_ID));
        if (account == null || !account.email.equals(str(data, EMAIL))) {
            return StubServer.error(ERROR_NO_ACCOUNT, "the email is not bound to this account");
        }
        return StubServer.ok(new LinkedHashMap<String, Object>());
    }

    static Object deletionVerifyType(StubServer.Request request) {
        Account account = ACCOUNTS.get(str(request.data(), USER_ID));
        if (account == null) {
            return StubServer.error(ERROR_NO_ACCOUNT, "no such account");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("verifyType", account.password.isEmpty() ? "none" : "password");
        return StubServer.ok(result);
    }

    /** The account deletion the web page confirms with the password. */
    static Object checkDeletionPassword(StubServer.Request request) {
        Map<String, Object> data = request.data();
        Account account = ACCOUNTS.get(str(data, USER_ID));
        if (account == null || !account.password.equals(str(data, PASSWORD))) {
            return StubServer.error(ERROR_PASSWORD, "Incorrect password");
        }
        account.deleted = true;
        return StubServer.ok(new LinkedHashMap<String, Object>());
    }

    // ---------------------------------------------------------------- security password

    static Object safeStatus(StubServer.Request request) {
        Account account = ACCOUNTS.get(str(request.data(), USER_ID));
        if (account == null) {
            return StubServer.error(ERROR_NO_ACCOUNT, "no such account");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(SAFE_STATUS, account.safeEnabled ? SAFE_ENABLE : "");
        return StubServer.ok(result);
    }

    static Object setSafePassword(StubServer.Request request) {
        Map<String, Object> data = request.data();
        Account account = ACCOUNTS.get(str(data, USER_ID));
        if (account == null || USER_TYPE_GUEST.equals(account.userType)) {
            return StubServer.error(ERROR_NO_ACCOUNT, "bind the account first");
        }
        if (account.safeEnabled || str(data, SAFE_PASSWORD).isEmpty()) {
            return StubServer.error(ERROR_SAFE_PASSWORD, "the security password is already set");
        }
        account.safePassword = str(data, SAFE_PASSWORD);
        account.safeEnabled = true;
        return StubServer.ok(new LinkedHashMap<String, Object>());
    }

    static Object checkSafePassword(StubServer.Request request) {
        Map<String, Object> data = request.data();
        Object invalid = checkSafe(data, str(data, SAFE_PASSWORD));
        if (invalid != null) {
            return invalid;
        }
        String token = "sp-" + UUID.randomUUID();
        SAFE_TOKENS.put(token, str(data, USER_ID));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(SAFE_TOKEN, token);
        return StubServer.ok(result);
    }

    static Object closeBySafePassword(StubServer.Request request) {
        Map<String, Object> data = request.data();
        Object invalid = checkSafe(data, str(data, SAFE_PASSWORD));
        if (invalid != null) {
            return invalid;
        }
        ACCOUNTS.get(str(data, USER_ID)).safeEnabled = false;
        return StubServer.ok(new LinkedHashMap<String, Object>());
    }

    static Object modifySafePassword(StubServer.Request request) {
        Map<String, Object> data = request.data();
        Object invalid = checkSafe(data, str(data, OLD_SAFE_PASSWORD));
        if (invalid != null) {
            return invalid;
        }
        ACCOUNTS.get(str(data, USER_ID)).safePassword = str(data, NEW_SAFE_PASSWORD);
        return StubServer.ok(new LinkedHashMap<String, Object>());
    }

    static Object sendSafeEmailCode(StubServer.Request request) {
        Account account = ACCOUNTS.get(str(request.data(), USER_ID));
        if (account == null || account.email.isEmpty()) {
            return StubServer.error(ERROR_NO_ACCOUNT, "no email bound");
        }
        if (!account.safeEnabled) {
            return StubServer.error(ERROR_SAFE_PASSWORD_DISABLED, "the security password is off");
        }
        VERIFY_CODES.put(account.userId, newCode());
        return StubServer.ok(new LinkedHashMap<String, Object>());
    }

    static Object closeByEmailCode(StubServer.Request request) {
        Map<String, Object> data = request.data();
        return closeByCode(str(data, USER_ID), str(data, EMAIL_VERIFY_CODE));
    }

    static Object sendSafeCode(StubServer.Request request) {
        Map<String, Object> data = request.data();
        Account account = ACCOUNTS.get(str(data, USER_ID));
        boolean mobile = MOBILE.equals(str(data, IDENTIFY_TYPE));
        if (account == null || (mobile ? account.mobile : account.email).isEmpty()) {
            return StubServer.error(ERROR_NO_ACCOUNT, "nothing bound to send the code to");
        }
        VERIFY_CODES.put(account.userId, newCode());
        return StubServer.ok(new LinkedHashMap<String, Object>());
    }

    static Object closeBySafeCode(StubServer.Request request) {
        Map<String, Object> data = request.data();
        return closeByCode(str(data, USER_ID), str(data, VERIFY_CODE));
    }

    static Object resetSafePassword(StubServer.Request request) {
        Map<String, Object> data = request.data();
        Account account = ACCOUNTS.get(str(data, USER_ID));
        if (account == null || !account.safeEnabled) {
            return StubServer.error(ERROR_SAFE_PASSWORD_DISABLED, "the security password is off");
        }
        if (!codeMatches(account.userId, str(data, VERIFY_CODE))) {
            return StubServer.error(ERROR_VERIFY_CODE, "Invalid verification code");
        }
        account.safePassword = str(data, PASSWORD);
        return StubServer.ok(new LinkedHashMap<String, Object>());
    }

    static Object needSafeCheck(StubServer.Request request) {
        Account account = ACCOUNTS.get(str(request.data(), USER_ID));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(NEED_CHECK, account != null && account.safeEnabled);
        return StubServer.ok(result);
    }

    // ---------------------------------------------------------------- helpers

    private static Object checkSafe(Map<String, Object> data, String safePassword) {
        Account account = ACCOUNTS.get(str(data, USER_ID));
        if (account == null || !account.safeEnabled) {
            return StubServer.error(ERROR_SAFE_PASSWORD_DISABLED, "the security password is off");
        }
        if (!account.safePassword.equals(safePassword)) {
            return StubServer.error(ERROR_SAFE_PASSWORD, "Incorrect security password");
        }
        return null;
    }

    private static Object closeByCode(String userId, String code) {
        Account account = ACCOUNTS.get(userId);
        if (account == null || !account.safeEnabled) {
            return StubServer.error(ERROR_SAFE_PASSWORD_DISABLED, "the security password is off");
        }
        if (!codeMatches(userId, code)) {
            return StubServer.error(ERROR_VERIFY_CODE, "Invalid verification code");
        }
        account.safeEnabled = false;
        return StubServer.ok(new LinkedHashMap<String, Object>());
    }

    /** Null when an email/mobile with this password and code may be registered or bound (to self). */
    private static Object checkPassport(String type, String name, String password, String code, Account self) {
        if ((!EMAIL.equals(type) && !MOBILE.equals(type)) || name.isEmpty() || password.isEmpty()) {
            return StubServer.error(ERROR_PARAMS, "account or password missing");
        }
        Account existing = findPassport(type, name);
        if (existing != null && existing != self) {
            return StubServer.error(ERROR_ACCOUNT_EXISTS, "This account is already in use");
        }
        if (!code.isEmpty() && !codeMatches(name, code)) {
            return StubServer.error(ERROR_VERIFY_CODE, "Invalid verification code");
        }
        return null;
    }

    private static void setPassport(Account account, String type, String name, String password, String areaCode, boolean verified) {
        if (MOBILE.equals(type)) {
            account.mobile = name;
            account.areaCode = areaCode;
        } else {
            account.email = name;
            account.emailVerified = verified;
        }
        account.password = password;
        account.userType = USER_TYPE_NORMAL;
    }

    private static Account findPassport(String type, String name) {
        if (name.isEmpty()) {
            return null;
        }
        for (Account account : ACCOUNTS.values()) {
            if (name.equals(MOBILE.equals(type) ? account.mobile : account.email)) {
                return account;
            }
        }
        return null;
    }

    private static boolean codeMatches(String identifyId, String code) {
        String sent = VERIFY_CODES.get(identifyId);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        VERIFY_CODES.remove(identifyId);
        return true;
    }

    private static synchronized Account newAccount() {
        Account account = new Account(String.valueOf(nextUserId++));
        ACCOUNTS.put(account.userId, account);
        return account;
    }

    private static String newSession(Account account) {
        String session = "s-" + UUID.randomUUID();
        SESSIONS.put(session, account.userId);
        return session;
    }

    private static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    private static Map<String, Object> answer(Account account, String session) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", account.userId);
        info.put("userType", account.userType);
        info.put("name", account.email.isEmpty() ? "" : account.email);
        info.put("email", account.email);
        info.put("emailVerified", account.emailVerified);
        info.put("mobile", account.mobile);
        info.put("encryptMobile", account.mobile);
        info.put("areaCode", account.areaCode);
        info.put("passportid", USER_TYPE_GUEST.equals(account.userType) ? "" : "p" + account.userId);
        if (session != null && !session.isEmpty()) {
            info.put("sessionId", session);
        }
        return info;
    }

    private static String str(Map<String, Object> data, String key) {
        Object value = data.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
