// Replacement of the app's backend, in memory, for tests and the start command: every endpoint of Service.kt plus the websocket.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Served by okhttp's mockwebserver (4.9.3, a test dependency): the app's websocket (backend.md §7)
 * needs a real upgrade, since the server sends PING, takes the app's PONG and pushes ANNOUNCEMENT and
 * RED_RAIN, so one Dispatcher routes HTTP by path and upgrades "/chat". Binds 127.0.0.1 only.
 * Every answer is the envelope {code, message, data}; success is code 200, and 401 / 10029 / 10046 /
 * 10036 are sent where ResponseBodyInterceptor expects them. The user is known from the
 * "Authorization: &lt;tokenHead&gt; &lt;token&gt;" header (the saved DataSP "t_k").
 * Start it alone with {@link #main}.
 */
public class BackendServer {
    static final String APP_ID = "1331572754146803712";
    static final String TOKEN_HEAD = "Bearer";
    /** Gold per yuan: stated to the app as UserInfoData.withDraw; gold turns into cash at each day's start. */
    static final int GOLD_PER_YUAN = 1000;
    static final int[] SIGN_GOLD = {100, 150, 200, 250, 300, 400, 600};
    static final int CONTINUOUS_SECONDS = 600, CONTINUOUS_GOLD = 300, DRAW_MAX = 1000, RAIN_MAX = 300;
    static final int[] SAVE_RULES = {60, 120, 240, 480, 720, 960, 1200};
    static final int RED_PACKET_GOLD = 10, EXTRA_MAX = 100, EXTRA_SECONDS_PER_GOLD = 30, MEAL_GOLD = 60, INVITE_GOLD = 200;
    static final int[][] ACCUMULATE = {{5, 50}, {15, 100}, {30, 150}, {60, 300}};
    static final Map<String, Integer> MANUAL_TASKS = Map.of("MAKE_MONEY_TIPS", 50, "ENTER_OFFICIAL_WECHAT_GROUP", 100,
            "ENTER_OFFICIAL_QQ_GROUP", 100);
    static final int ANSWER_GOLD = 80;
    static final String[] MEALS = {"早饭", "午饭", "晚饭", "夜宵"};
    static final int[][] MEAL_HOURS = {{5, 9}, {11, 14}, {17, 20}, {21, 24}};
    static final int[] RAIN_HOURS = {10, 12, 18, 20};
    static final int RAIN_MINUTES = 10;
    /** Withdrawal tiers: amount in fen, sign-in days needed. The first is the one-time new-user tier. */
    static final int[][] TIERS = {{30, 0}, {100, 1}, {500, 3}, {1000, 7}, {2000, 7}, {5000, 7}};
    static final String[][] QUESTIONS = {
            {"短剧一集通常有多长？", "几分钟", "两小时", "A"},
            {"一天有多少小时？", "12", "24", "B"},
            {"金币会在什么时候兑换成现金？", "每天凌晨", "从不", "A"}};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final MockWebServer http = new MockWebServer();
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
    private final Random random = new Random();
    private volatile Clock clock = Clock.systemDefaultZone();
    private String base = "";

    /** AppInfoData as getAppInfo answers it; empty weChatAppId = phone / one-click login. Tests may change it. */
    public final Map<String, String> appInfo = new LinkedHashMap<>();
    private String releaseVersion = "1.1.0", releaseNotes = "", publishedVersion = "";
    private boolean releaseForced;

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> guests = new HashMap<>(), phones = new HashMap<>(), weChats = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Long, String[]> pendingWeChat = new HashMap<>(); // soleId -> {weChat key, deviceId, state}
    private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, expiry}
    private final Set<String> soleIds = new HashSet<>(), usedOpTokens = new HashSet<>();
    private final Map<String, Video> videos = new LinkedHashMap<>(), byThird = new HashMap<>();
    private final Map<String, String> categories = new LinkedHashMap<>(); // categoryId -> name
    private final List<Map<String, Object>> messages = new ArrayList<>(), feedback = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<WebSocket, String> sockets = new ConcurrentHashMap<>(); // socket -> userId from the last PONG
    private long seq = 10000;
    private String rainPushed = "";
    private int tick, adReports;

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer();
        System.out.println("base URL " + server.start() + "\nwebsocket " + server.wsUrl());
        Thread.currentThread().join();
    }

    public BackendServer() {
        loadCatalog();
        addMessage("欢迎使用", "看短剧领金币，金币每天凌晨自动兑换成现金。");
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL "http://127.0.0.1:port/". */
    public String start() throws IOException {
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        http.start(InetAddress.getByName("127.0.0.1"), 0);
        rainPushed = rainKey(); // a window already open at the start did not open in this run
        base = "http://127.0.0.1:" + http.getPort() + "/";
        appInfo.put("weChatAppId", "");
        appInfo.put("ksAppId", "90009");
        appInfo.put("ksVideoId", "9000100");
        appInfo.put("qbAppId", "qb-app");
        appInfo.put("qbUserId", "");
        appInfo.put("splashScreenAdId", "splash-1");
        appInfo.put("incentivizedVideoAdId", "reward-1");
        appInfo.put("fullscreenAdId", "fullscreen-1");
        appInfo.put("bannerAdId", "banner-1");
        appInfo.put("qq", "qq-group-key");
        appInfo.put("wxOfficialGroup", base + "files/wx-group.png");
        appInfo.put("customerServiceUrl", base + "files/service.png");
        files.put("wx-group.png", png(new Color(0x2E7D32)));
        files.put("service.png", png(new Color(0x1565C0)));
        ticker.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
        return base;
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + http.getPort() + "/chat";
    }

    public void stop() throws IOException {
        ticker.shutdownNow();
        sockets.keySet().forEach(s -> s.close(1001, "server stops"));
        // Waits for the apps' close replies, so each app sees its socket closed rather than failed
        // (a failure starts the app's reconnect loop).
        long end = System.currentTimeMillis() + 2000;
        while (!sockets.isEmpty() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        http.shutdown();
    }

    // ---- server-side handles for tests and the start command ----

    /** A new clock may open a rain window the old one had already pushed: it is pushed again. */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
        rainPushed = "";
    }

    /** The code the last sendSmsVerifyCode issued for this phone (in place of an SMS gateway). */
    public synchronized String lastSmsCode(String phone) {
        String[] sms = smsCodes.get(phone);
        return sms == null ? null : sms[0];
    }

    /** Adds a system message and pushes it as ANNOUNCEMENT to every open websocket. */
    public synchronized void announce(String title, String text) {
        addMessage(title, text);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("title", title);
        content.put("text", text);
        push("ANNOUNCEMENT", gson.toJson(content), "");
    }

    /** Sends PING to every open websocket now, as the 30-second tick does. */
    public void ping() {
        push("PING", "", "");
    }

    /** Publishes a new app version; getAllSetting then offers it with a package URL this server serves. */
    public synchronized void publishRelease(String version, String notes, boolean forced) {
        releaseVersion = version;
        publishedVersion = version;
        releaseNotes = notes;
        releaseForced = forced;
        files.put("playlet-" + version + ".apk", ("playlet " + version).getBytes(StandardCharsets.UTF_8));
    }

    /** User ids the app named in its PONG replies, one per open websocket. */
    /** How many ad exposures the app has reported (addAdRequestCount calls). */
    public synchronized int adReports() {
        return adReports;
    }

    /** How many app websockets are open now. */
    public int openSockets() {
        return sockets.size();
    }

    public List<String> pongUserIds() {
        return sockets.values().stream().filter(id -> !id.isEmpty()).collect(Collectors.toList());
    }

    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- HTTP ----

    private MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.equals("/chat")) return new MockResponse().withWebSocketUpgrade(new Socket());
        if (path.startsWith("/files/")) {
            byte[] bytes;
            synchronized (this) {
                bytes = files.get(path.substring(7));
            }
            if (bytes == null) return new MockResponse().setResponseCode(404);
            String type = path.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : path.endsWith(".png") ? "image/png" : "image/jpeg";
            return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        synchronized (this) {
            try {
                Object data = route(path.substring(1), new Req(request));
                envelope.put("code", 200);
                envelope.put("message", "success");
                envelope.put("data", data);
            } catch (Fail f) {
                envelope.put("code", f.code);
                envelope.put("message", f.getMessage());
                if (f.data != null) envelope.put("data", f.data);
            } catch (RuntimeException e) {
                envelope.put("code", 500);
                envelope.put("message", "服务器错误: " + e);
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(gson.toJson(envelope));
    }

    private Object route(String path, Req r) {
        switch (path) {
            case "user/user/getAppInfo":
                checkApp(r.q("appId"));
                return appInfo;
            case "user/user/getSoleId": {
                String nonce = UUID.randomUUID().toString().replace("-", "");
                soleIds.add(nonce);
                return nonce;
            }
            case "user/user/login": {
                checkApp(r.q("appId"));
                String deviceId = r.q("deviceId");
                if (deviceId.isEmpty()) throw fail("缺少设备号");
                Long id = guests.get(deviceId);
                // a guest that bound a phone is an account now: after its logout the device gets a new guest
                User u = id == null || users.get(id).login() ? newUser() : users.get(id);
                guests.put(deviceId, u.id);
                Map<String, Object> login = issue(u, deviceId);
                login.remove("auth");
                return login;
            }
            case "user/user/getUserInfo":
                return userInfo(me(r));
            case "user/user/updateLogin":
                me(r).lastLogin = now();
                return true;
            case "user/user/logout":
                me(r);
                sessions.remove(r.token());
                return true;
            case "user/user/backAuth":
                return weChatLogin(r);
            case "user/user/weChatLoginOnBindPhone": {
                String[] pending = pendingWeChat.get(Long.parseLong(r.s("soleId").isEmpty() ? "0" : r.s("soleId")));
                if (pending == null) throw fail("微信授权已失效，请重新登录");
                String phone = r.s("phone");
                checkSms(phone, r.s("code"));
                User u = phoneUser(phone, pending[1]);
                if (u.weChat != null && !u.weChat.equals(pending[0])) throw fail("该手机号已绑定其他微信");
                pendingWeChat.remove(Long.parseLong(r.s("soleId")));
                u.weChat = pending[0];
                weChats.put(pending[0], u.id);
                return loggedIn(u, pending[1], pending[2]);
            }
            case "user/user/loginByPhone": {
                checkApp(r.s("appId"));
                String phone = r.s("phone");
                checkSms(phone, r.s("code"));
                return loggedIn(phoneUser(phone, r.s("deviceId")), r.s("deviceId"), r.s("state"));
            }
            case "user/user/oneClickLogin": {
                checkApp(r.s("appId"));
                String deviceId = r.s("deviceId");
                // The carrier exchange is not rebuilt: each one-time opToken is taken once, and the number is the
                // one the carrier would report for this device (the one-click stand-in shows it masked as 138****0000).
                if (r.s("opToken").isEmpty() || r.s("token").isEmpty() || deviceId.isEmpty() || !usedOpTokens.add(r.s("opToken")))
                    throw fail("一键登录失败，请使用验证码登录");
                String phone = String.format("138%04d0000", Math.floorMod(deviceId.hashCode(), 10000));
                return loggedIn(phoneUser(phone, deviceId), deviceId, r.s("state"));
            }
            case "user/user/sendSmsVerifyCode": {
                useSole(r.s("soleId"));
                String phone = r.s("phone");
                if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, new String[]{code, now().plusMinutes(5).toString()});
                return true;
            }
            case "user/user/updateInfo":
                return updateInfo(me(r), r);
            case "user/user/uploadAvatar": {
                me(r);
                return base + "files/" + upload(r);
            }
            case "user/user/bindInviteCode":
                bindInvite(me(r), r.q("code"));
                return true;
            case "user/user/bindAlipayInfo": {
                User u = me(r);
                String name = r.s("name"), account = r.s("alipayAccount"), idCard = r.s("idCard");
                if (name.isEmpty() || account.isEmpty()) throw fail("请填写姓名和支付宝账号");
                if (!idCard.matches("\\d{15}|\\d{17}[\\dXx]")) throw fail("身份证号格式不正确");
                u.alipay = new String[]{name, account, idCard.toUpperCase()};
                return true;
            }
            case "user/user/getAlipayInfo": {
                // Unbound answers empty fields, not 10036: the app refetches this on 10036.
                User u = me(r);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("id", u.alipay == null ? "" : String.valueOf(u.id));
                info.put("name", u.alipay == null ? "" : u.alipay[0]);
                info.put("identity", u.alipay == null ? "" : u.alipay[1]);
                info.put("certNo", u.alipay == null ? "" : u.alipay[2]);
                return info;
            }
            case "user/appSetting/getAllSetting": {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("appVersion", releaseVersion);
                s.put("updateAppVersion", publishedVersion);
                s.put("compulsionUpdate", releaseForced);
                s.put("AppPackageUrl", publishedVersion.isEmpty() ? "" : base + "files/playlet-" + publishedVersion + ".apk");
                s.put("versionContent", releaseNotes);
                return s;
            }
            case "user/feedBack/addFeedBack": {
                User u = me(r);
                if (r.s("feedback").trim().isEmpty()) throw fail("请填写反馈内容");
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("userId", String.valueOf(u.id));
                for (String k : new String[]{"feedback", "annexUrl", "scenario", "tel"}) f.put(k, r.s(k));
                f.put("createTime", now().format(TIME));
                feedback.add(f);
                return true;
            }
            case "user/message/getList":
                me(r);
                return page(messages, r);

            // ---- content ----
            case "user/videoCategory/getAll": {
                // The catalog carries no age rating, so teenager mode (type "1") lists the same categories.
                List<Map<String, Object>> list = new ArrayList<>();
                categories.forEach((id, name) -> {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("id", id);
                    c.put("thirdCategoryId", id);
                    c.put("categoryName", name);
                    c.put("platformType", videos.values().stream().filter(v -> id.equals(v.categoryId)).findFirst().map(v -> v.platform).orElse(1));
                    list.add(c);
                });
                return list;
            }
            case "front/web/videoType/findVideoTypeList":
                return !categories.isEmpty();
            case "user/video/list": {
                User u = optionalMe(r);
                boolean recommend = "true".equals(r.s("isRecommend"));
                return page(filter(new ArrayList<>(videos.values()), r).stream().filter(v -> !recommend || v.recommend)
                        .map(v -> detail(v, u)).collect(Collectors.toList()), r);
            }
            case "user/video/searchHot": {
                User u = optionalMe(r);
                List<Video> list = new ArrayList<>(videos.values());
                list.sort(Comparator.comparingInt((Video v) -> -v.searches).thenComparingInt(v -> -v.plays));
                return page(list.stream().map(v -> detail(v, u)).collect(Collectors.toList()), r);
            }
            case "user/video/hot": {
                User u = optionalMe(r);
                List<Video> list = new ArrayList<>(videos.values());
                list.sort("2".equals(r.s("type")) ? Comparator.comparingLong((Video v) -> -v.seq)
                        : Comparator.comparingInt((Video v) -> -v.plays).thenComparingLong(v -> v.seq));
                return page(list.stream().map(v -> detail(v, u)).collect(Collectors.toList()), r);
            }
            case "user/video/searchKey": {
                String key = r.q("key").trim().toLowerCase();
                if (key.isEmpty()) return new ArrayList<String>();
                return videos.values().stream().map(v -> v.name).filter(n -> n.toLowerCase().contains(key))
                        .distinct().limit(10).collect(Collectors.toList());
            }
            case "user/video/getVideoDetail": {
                User u = optionalMe(r);
                long third = Long.parseLong(r.q("id"));
                int platform = Integer.parseInt(r.q("platType").isEmpty() ? "1" : r.q("platType"));
                Video v = byThird.get(platform + ":" + third);
                if (v == null) v = addVideo(third, platform, "", "", "", 0, false, "", true);
                v.plays++; // a detail fetch is the app's one call per drama played: it counts a play and a history row
                if (u != null) {
                    u.history.remove(v.id);
                    u.history.add(0, v.id);
                }
                return detail(v, u);
            }
            case "user/video/add": {
                long third = Long.parseLong(r.s("thirdVideoId").isEmpty() ? "0" : r.s("thirdVideoId"));
                int platform = num(r.s("platformType"), 2);
                if (third <= 0) throw fail("缺少剧集编号");
                Video found = byThird.get(platform + ":" + third);
                Video v = found != null ? found : addVideo(third, platform, "", "", "", 0, false, "", true);
                if (!r.s("videoName").isEmpty()) v.name = r.s("videoName");
                if (!r.s("coverImage").isEmpty()) v.cover = r.s("coverImage");
                if (!r.s("description").isEmpty()) v.desc = r.s("description");
                if (!r.s("videoNum").isEmpty()) v.episodes = num(r.s("videoNum"), v.episodes);
                if (!r.s("completeStatus").isEmpty()) v.complete = Boolean.parseBoolean(r.s("completeStatus"));
                if (!r.s("categoryName").isEmpty()) {
                    v.categoryName = r.s("categoryName");
                    v.categoryId = categories.entrySet().stream().filter(e -> e.getValue().equals(v.categoryName))
                            .map(Map.Entry::getKey).findFirst().orElse("");
                }
                return v.id;
            }

            // ---- per-user video state ----
            case "user/userOperate/watchVideo": {
                User u = me(r);
                Video v = video(r.s("id"));
                if (!u.follows.contains(v.id)) u.follows.add(0, v.id);
                return true;
            }
            case "user/userOperate/cancelWatchVideo":
                return me(r).follows.remove(video(r.s("id")).id);
            case "user/userOperatorRecord/getWatchVideoList": {
                User u = me(r);
                return page(filter(u.follows.stream().map(videos::get).collect(Collectors.toList()), r).stream()
                        .map(v -> detail(v, u)).collect(Collectors.toList()), r);
            }
            case "user/userOperatorRecord/delWatchVideoList":
                me(r).follows.removeAll(r.list("ids"));
                return true;
            case "user/userOperate/like": {
                User u = me(r);
                Video v = video(r.s("id"));
                if (u.likes.add(v.id)) v.likes++;
                return true;
            }
            case "user/userOperate/cancelLike": {
                User u = me(r);
                Video v = video(r.s("id"));
                if (u.likes.remove(v.id)) v.likes--;
                return true;
            }
            case "user/videoHistoryRecord/getPageList": {
                User u = me(r);
                return page(filter(u.history.stream().map(videos::get).collect(Collectors.toList()), r).stream()
                        .map(v -> detail(v, u)).collect(Collectors.toList()), r);
            }
            case "user/videoHistoryRecord/delete":
                me(r).history.removeAll(r.list("ids"));
                return true;
            case "user/userOperate/hotSearch":
                me(r);
                video(r.s("id")).searches++;
                return true;

            // ---- rewards ----
            case "user/welfareCenter/getUserGoldAndCash": {
                User u = me(r);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goldNum", String.valueOf(u.gold));
                m.put("cashNum", yuan(u.cashFen));
                return m;
            }
            case "user/welfareCenter/getNewUserWelfare":
                return newUserWelfare(me(r), !"false".equals(r.q("welfare")));
            case "user/welfareCenter/getDailyWelfare":
                return dailyWelfare(me(r));
            case "user/welfareCenter/getWatchVideoWelfare":
                return watchVideoWelfare(me(r));
            case "user/welfareCenter/getEatSubsidy": {
                User u = me(r);
                Map<String, Object> fan = section("饭点补贴", "按时吃饭领金币", MEAL_GOLD, 0, 0, mealRules(u));
                fan.put("eatDayNum", u.eatDays.size());
                return Map.of("FAN_POINT_SUPPLEMENT", fan);
            }
            case "user/welfareCenter/getInviteUser": {
                User u = me(r);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("receive", !u.invitees.isEmpty());
                m.put("invitedAvatar", u.invitees.stream().limit(3).map(id -> users.get(id).avatarUrl).collect(Collectors.toList()));
                return m;
            }
            case "user/answer/get": {
                // The app checks the answer itself and marks DAILY_ANSWER done with updateDailyWelfare.
                String[] q = QUESTIONS[today().getDayOfYear() % QUESTIONS.length];
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", q[0]);
                m.put("issueA", q[1]);
                m.put("issueB", q[2]);
                m.put("answer", q[3]);
                return m;
            }
            case "user/userOperate/signIn": {
                User u = me(r);
                useSole(r.s("soleId"));
                if (u.signDays >= SIGN_GOLD.length) throw fail("新人签到已完成");
                signToday(u);
                return true;
            }
            case "user/userOperate/addCashSignIn": {
                User u = me(r);
                useSole(r.s("soleId"));
                signToday(u);
                return true;
            }
            case "user/userOperate/receiveGold":
                return receiveGold(me(r), r);
            case "user/userOperate/updateDailyWelfare": {
                User u = me(r);
                String code = r.s("welfareBusinessCode");
                if (!MANUAL_TASKS.containsKey(code) && !code.equals("DAILY_ANSWER")) throw fail("任务不存在");
                u.done.add(today() + "|" + code);
                return true;
            }
            case "user/userOperate/addWatchTime": {
                int seconds = num(r.s("time"), 0);
                if (seconds <= 0 || seconds > 3600) throw fail("观看时长不正确");
                me(r).watch.merge(today(), seconds, Integer::sum);
                return true;
            }
            case "user/userOperate/addRedPacket": {
                User u = me(r);
                int reward = RED_PACKET_GOLD * Math.max(1, num(r.s("redPacketNum"), 1));
                u.saved.merge(today(), reward, Integer::sum);
                Map<String, Object> m = redPacket(u);
                m.put("rewardGold", reward);
                return m;
            }
            case "user/userOperate/addAdTableScreen":
                me(r).interstitials++;
                return true;
            case "user/userOperate/addAdRequestCount": {
                String order = r.s("orders");
                if (order.isEmpty()) throw fail("缺少订单号");
                adReports++;
                return me(r).adOrders.add(today() + "|" + order);
            }
            case "user/withdrawal/getWithDrawInfo":
                return withdrawInfo(me(r));
            case "user/withdrawal/getPageList":
                return page(me(r).withdrawals, r);
            case "user/withdrawal/add": {
                User u = me(r);
                if (u.weChat == null) throw fail("请先使用微信登录后再提现到微信");
                long id = withdraw(u, r);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("result", true);
                m.put("packageInfo", "transfer_bill_no=WX" + id);
                return m;
            }
            case "user/withdrawal/aliPayWithDraw": {
                User u = me(r);
                if (u.alipay == null) throw new Fail(10036, "请先绑定支付宝", null);
                withdraw(u, r);
                return true;
            }
            default:
                throw new Fail(404, "接口不存在: " + path, null);
        }
    }

    // ---- users, sessions, codes ----

    private User me(Req r) {
        Session s = sessions.get(r.token());
        if (s == null) throw new Fail(401, "登录已失效，请重新登录", null);
        if (s.kicked) throw new Fail(10029, "账号已在其他设备登录", null);
        User u = users.get(s.userId);
        LocalDate today = today();
        if (u.converted.isBefore(today)) { // gold turns into cash once a day, at the first request of the day
            long fen = u.gold * 100L / GOLD_PER_YUAN;
            u.cashFen += fen;
            u.gold -= fen * GOLD_PER_YUAN / 100;
            u.converted = today;
        }
        return u;
    }

    private User optionalMe(Req r) {
        return sessions.containsKey(r.token()) ? me(r) : null;
    }

    private User newUser() {
        User u = new User(++seq, now());
        u.nickName = "用户" + u.id;
        u.inviteCode = Long.toString(u.id * 7 + 1000000, 36).toUpperCase();
        users.put(u.id, u);
        return u;
    }

    private User phoneUser(String phone, String deviceId) {
        Long id = phones.get(phone);
        if (id != null) return users.get(id);
        User u = newUser();
        u.phone = phone;
        phones.put(phone, u.id);
        return u;
    }

    /** A new session; a logged-in account signing in on another device ends its sessions there (10029). */
    private Map<String, Object> issue(User u, String deviceId) {
        if (u.login())
            sessions.values().stream().filter(s -> s.userId == u.id && !s.deviceId.equals(deviceId)).forEach(s -> s.kicked = true);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(u.id, deviceId));
        u.lastLogin = now();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("auth", true);
        m.put("token", token);
        m.put("tokenHead", TOKEN_HEAD);
        return m;
    }

    private Map<String, Object> loggedIn(User u, String deviceId, String state) {
        if (!state.isEmpty() && u.invitedBy == null) {
            try {
                bindInvite(u, state);
            } catch (Fail ignored) { // a stale invite code does not stop the login
            }
        }
        return issue(u, deviceId);
    }

    private Object weChatLogin(Req r) {
        checkApp(r.q("appId"));
        String code = r.q("code"), deviceId = r.q("deviceId");
        if (code.isEmpty()) throw fail("微信授权失败");
        // The WeChat exchange is not rebuilt: the code the WeChat stand-in returns names the WeChat account.
        Long id = weChats.get(code);
        if (id != null) return loggedIn(users.get(id), deviceId, r.q("state"));
        long pending = ++seq;
        pendingWeChat.put(pending, new String[]{code, deviceId, r.q("state")});
        throw new Fail(10046, "请绑定手机号", pending);
    }

    private void checkApp(String appId) {
        if (!APP_ID.equals(appId)) throw fail("应用不存在");
    }

    private void useSole(String soleId) {
        if (!soleIds.remove(soleId)) throw fail("请求已失效，请重试");
    }

    private void checkSms(String phone, String code) {
        String[] sms = smsCodes.get(phone);
        if (sms == null || !sms[0].equals(code) || now().isAfter(LocalDateTime.parse(sms[1]))) throw fail("验证码错误或已过期");
        smsCodes.remove(phone);
    }

    private Object updateInfo(User u, Req r) {
        String phone = r.s("phone");
        if (!phone.isEmpty() && !phone.equals(u.phone)) {
            if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            if (phones.containsKey(phone)) throw fail("该手机号已被绑定");
            checkSms(phone, r.s("smsVerifyCode"));
            if (u.phone != null) phones.remove(u.phone);
            u.phone = phone;
            phones.put(phone, u.id);
        }
        if (!r.s("nickName").trim().isEmpty()) u.nickName = r.s("nickName").trim();
        if (r.body.has("avatarUrl") && !r.body.get("avatarUrl").isJsonNull()) u.avatarUrl = r.s("avatarUrl");
        if (!r.s("gender").isEmpty()) {
            int gender = num(r.s("gender"), -1);
            if (gender != -1 && gender != 1 && gender != 2) throw fail("性别不正确");
            u.gender = gender;
        }
        return true;
    }

    private void bindInvite(User u, String code) {
        if (u.invitedBy != null) throw fail("已绑定过邀请码");
        User inviter = users.values().stream().filter(x -> x.inviteCode.equalsIgnoreCase(code)).findFirst().orElse(null);
        if (inviter == null) throw fail("邀请码不存在");
        if (inviter == u) throw fail("不能绑定自己的邀请码");
        u.invitedBy = inviter.id;
        inviter.invitees.add(0, u.id);
        inviter.gold += INVITE_GOLD; // SHARE_RECEIVE_GOLD_COIN pays on the invitee's binding; the share row has no claim
        inviter.claims.add(today() + "|SHARE_RECEIVE_GOLD_COIN");
    }

    private Map<String, Object> userInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("nickName", u.nickName);
        m.put("avatarUrl", u.avatarUrl);
        m.put("phone", u.phone == null ? "" : u.phone);
        m.put("inviteCode", u.inviteCode);
        m.put("gender", u.gender);
        m.put("bindAliPay", u.alipay != null);
        m.put("login", u.login()); // true only for phone / WeChat accounts: the app's "logged in" check
        m.put("audit", false); // this server is no review build: money UI stays
        m.put("todayUserAdNum", (int) u.adOrders.stream().filter(o -> o.startsWith(today() + "|")).count());
        m.put("withDraw", String.valueOf(GOLD_PER_YUAN));
        m.put("playSecond", 30);
        m.put("slideNumShowAd", 5);
        Map<String, Object> packet = redPacket(u);
        m.put("receive", packet.get("receive")); // the saved red packet reached its next claim step
        m.put("savedGoldNum", packet.get("savedGoldNum"));
        m.put("userGoldNum", packet.get("receiveGoldNum")); // the step it is saving towards
        m.put("goldNum", (int) u.gold);
        m.put("cashNum", yuan(u.cashFen));
        m.put("createTime", u.createTime.format(TIME));
        return m;
    }

    // ---- rewards ----

    private void signToday(User u) {
        LocalDate today = today();
        if (today.equals(u.lastSign)) throw fail("今日已签到");
        u.signDays++;
        u.lastSign = today;
        int gold = u.signDays <= SIGN_GOLD.length ? SIGN_GOLD[u.signDays - 1] : 0;
        credit(u, today + "|NEW_USER_LIMIT_TIME_GIFT|" + u.signDays, "NEW_USER_LIMIT_TIME_GIFT", gold);
    }

    private void credit(User u, String key, String code, int gold) {
        if (!u.claims.add(key)) throw fail("已领取");
        u.gold += gold;
        u.lastClaim = new Object[]{key, code, gold};
    }

    /** Claims once per task and period; incentiveAd = the optional second video, which repeats the claim just made once. */
    private boolean receiveGold(User u, Req r) {
        useSole(r.s("soleId"));
        String code = r.s("welfareBusinessCode"), rule = r.s("ruleName");
        String day = today().toString();
        if (Boolean.parseBoolean(r.s("incentiveAd"))) {
            if (u.lastClaim == null || !code.equals(u.lastClaim[1])) throw fail("没有可翻倍的奖励");
            credit(u, u.lastClaim[0] + "|ad", code, (Integer) u.lastClaim[2]);
            u.lastClaim = null;
            return true;
        }
        int bodyGold = num(r.s("gold"), 0);
        switch (code) {
            case "NEW_USER_LIMIT_TIME_GIFT":
                if (u.signDays >= SIGN_GOLD.length) throw fail("新人签到已完成");
                signToday(u);
                return true;
            case "CONTINUOUS_WATCH_VIDEO": {
                List<Integer> status = continuousStatus(u);
                int k = status.indexOf(1);
                if (k < 0) throw notYet();
                credit(u, "CONTINUOUS_WATCH_VIDEO|" + (k + 1), code, CONTINUOUS_GOLD);
                return true;
            }
            case "DRAW_MONEY_COIN":
                if (bodyGold <= 0) throw notYet();
                credit(u, day + "|" + code, code, Math.min(bodyGold, DRAW_MAX));
                return true;
            case "WATCH_VIDEO_SAVE_RED_ENVELOPE": {
                int gold = num(rule, 0);
                int i = indexOf(SAVE_RULES, gold);
                if (i < 0 || u.saved.getOrDefault(today(), 0) < gold) throw notYet();
                credit(u, day + "|" + code + "|" + gold, code, gold);
                return true;
            }
            case "WATCH_VIDEO_EXTRA_GOLD_COIN":
                if (extraAmount(u) < EXTRA_MAX) throw notYet();
                credit(u, day + "|" + code, code, EXTRA_MAX);
                return true;
            case "DAILY_ANSWER":
            case "MAKE_MONEY_TIPS":
            case "ENTER_OFFICIAL_WECHAT_GROUP":
            case "ENTER_OFFICIAL_QQ_GROUP":
                if (!u.done.contains(day + "|" + code)) throw notYet();
                credit(u, day + "|" + code, code, code.equals("DAILY_ANSWER") ? ANSWER_GOLD : MANUAL_TASKS.get(code));
                return true;
            case "RED_ENVELOPE_RAIN": {
                String window = rainWindow(LocalTime.now(clock));
                if (window == null || bodyGold <= 0) throw fail("红包雨未开始");
                credit(u, day + "|" + code + "|" + window, code, Math.min(bodyGold, RAIN_MAX));
                return true;
            }
            case "ACCUMULATE_WATCH_VIDEO": {
                int minutes = num(rule.replaceAll("\\D", ""), -1);
                int[] step = null;
                for (int[] a : ACCUMULATE) if (a[0] == minutes) step = a;
                if (step == null || u.watch.getOrDefault(today(), 0) < minutes * 60) throw notYet();
                credit(u, day + "|" + code + "|" + minutes, code, step[1]);
                return true;
            }
            case "FAN_POINT_SUPPLEMENT": {
                int i = List.of(MEALS).indexOf(rule);
                if (i < 0) throw fail("任务不存在");
                int status = (Integer) mealRules(u).get(i).get("receiveStatus");
                if (status != 1 && status != 2) throw notYet();
                credit(u, day + "|" + code + "|" + rule, code, MEAL_GOLD);
                u.eatDays.add(today());
                return true;
            }
            default:
                throw fail("任务不存在");
        }
    }

    private static Fail notYet() {
        return fail("未满足领取条件");
    }

    private Map<String, Object> newUserWelfare(User u, boolean all) {
        boolean canSign = !today().equals(u.lastSign) && u.signDays < SIGN_GOLD.length;
        List<Map<String, Object>> signRules = new ArrayList<>();
        int signed = 0, total = 0;
        for (int d = 1; d <= SIGN_GOLD.length; d++) {
            total += SIGN_GOLD[d - 1];
            if (d <= u.signDays) signed += SIGN_GOLD[d - 1];
            Map<String, Object> rule = rule(String.valueOf(d), SIGN_GOLD[d - 1]);
            rule.put("receiveStatus", d <= u.signDays ? 2 : d == u.signDays + 1 && canSign ? 1 : 0);
            signRules.add(rule);
        }
        Map<String, Object> gift = section("新人签到礼", "连续签到7天领金币", 0, 0, 0, signRules);
        gift.put("welfareTime", SIGN_GOLD.length + "天");
        gift.put("receiveGold", total);
        gift.put("currentGold", String.valueOf(signed));
        gift.put("dayClaimed", canSign); // true = today's sign-in is still open
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("NEW_USER_LIMIT_TIME_GIFT", gift);
        if (!all) return m;

        Map<String, Object> watch = section("连续看剧", "每天看剧" + CONTINUOUS_SECONDS / 60 + "分钟", 0, 0, 0,
                List.of(rule("连续看剧", CONTINUOUS_GOLD)));
        watch.put("watchVideoTime", CONTINUOUS_SECONDS / 60 + "分钟");
        watch.put("receiveGold", CONTINUOUS_GOLD);
        List<Map<String, Object>> records = new ArrayList<>();
        List<Integer> status = continuousStatus(u);
        for (int k = 0; k < status.size(); k++) records.add(Map.of("day", k + 1, "receiveStatus", status.get(k)));
        watch.put("receiveGoldRecord", records);
        m.put("CONTINUOUS_WATCH_VIDEO", watch);

        Map<String, Object> draw = section("每日抽奖", "每天一次，最高" + DRAW_MAX + "金币", 0, 0, 0, List.of(rule("抽奖", DRAW_MAX)));
        draw.put("draw", !u.claims.contains(today() + "|DRAW_MONEY_COIN")); // true = today's draw is still open
        m.put("DRAW_MONEY_COIN", draw);
        return m;
    }

    /** Records of the first three days the user watched long enough: 2 claimed, 1 claimable, 0 not yet. */
    private List<Integer> continuousStatus(User u) {
        long days = u.watch.values().stream().filter(s -> s >= CONTINUOUS_SECONDS).count();
        List<Integer> status = new ArrayList<>();
        for (int k = 1; k <= 3; k++)
            status.add(u.claims.contains("CONTINUOUS_WATCH_VIDEO|" + k) ? 2 : k <= days ? 1 : 0);
        return status;
    }

    private Map<String, Object> dailyWelfare(User u) {
        String day = today().toString();
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> t : MANUAL_TASKS.entrySet()) m.put(t.getKey(), manual(u, t.getKey(), t.getValue()));
        m.put("DAILY_ANSWER", manual(u, "DAILY_ANSWER", ANSWER_GOLD));
        m.put("SHARE_RECEIVE_GOLD_COIN", section("邀请好友", "好友绑定你的邀请码", INVITE_GOLD,
                u.claims.contains(day + "|SHARE_RECEIVE_GOLD_COIN") ? 2 : 0, INVITE_GOLD, List.of(rule("邀请好友", INVITE_GOLD))));

        LocalTime now = LocalTime.now(clock);
        String open = rainWindow(now);
        boolean openClaimed = open != null && u.claims.contains(day + "|RED_ENVELOPE_RAIN|" + open);
        String next = null;
        for (int h : RAIN_HOURS) if (next == null && LocalTime.of(h, 0).isAfter(now)) next = LocalTime.of(h, 0).toString();
        Map<String, Object> rain = section("红包雨", "每天" + RAIN_HOURS.length + "场，每场" + RAIN_MINUTES + "分钟", RAIN_MAX,
                open != null && !openClaimed ? 1 : 0, RAIN_MAX, List.of(rule(open != null ? open : next != null ? next : "明日", RAIN_MAX)));
        // -1 open now, >0 seconds to the next rain, 0 none left today
        rain.put("time", open != null && !openClaimed ? -1 : next == null ? 0 : (int) Duration.between(now, LocalTime.parse(next)).getSeconds());
        m.put("RED_ENVELOPE_RAIN", rain);

        List<Map<String, Object>> meals = mealRules(u);
        boolean mealOpen = meals.stream().anyMatch(x -> (Integer) x.get("receiveStatus") == 1 || (Integer) x.get("receiveStatus") == 2);
        boolean allEaten = meals.stream().allMatch(x -> (Integer) x.get("receiveStatus") == 3);
        m.put("FAN_POINT_SUPPLEMENT", section("饭点补贴", "按时吃饭领金币", MEAL_GOLD, mealOpen ? 1 : allEaten ? 2 : 0, MEAL_GOLD, meals));

        int minutes = u.watch.getOrDefault(today(), 0) / 60;
        List<Map<String, Object>> steps = new ArrayList<>();
        for (int[] a : ACCUMULATE) {
            Map<String, Object> rule = rule(a[0] + "分钟", a[1]);
            rule.put("ruleValue", String.valueOf(a[0]));
            rule.put("receive", u.claims.contains(day + "|ACCUMULATE_WATCH_VIDEO|" + a[0]) ? 2 : minutes >= a[0] ? 1 : 0);
            steps.add(rule);
        }
        boolean stepOpen = steps.stream().anyMatch(x -> (Integer) x.get("receive") == 1);
        boolean stepsDone = steps.stream().allMatch(x -> (Integer) x.get("receive") == 2);
        m.put("ACCUMULATE_WATCH_VIDEO", section("累计看剧", "今日已看" + minutes + "分钟", ACCUMULATE[ACCUMULATE.length - 1][1],
                stepOpen ? 1 : stepsDone ? 2 : 0, minutes, steps));
        return m;
    }

    /** A daily task the server cannot watch: 0 to do, 1 done and claimable, 2 claimed. */
    private Map<String, Object> manual(User u, String code, int gold) {
        String key = today() + "|" + code;
        String name = Map.of("DAILY_ANSWER", "每日答题", "MAKE_MONEY_TIPS", "赚钱攻略", "ENTER_OFFICIAL_WECHAT_GROUP", "加入官方微信群",
                "ENTER_OFFICIAL_QQ_GROUP", "加入官方QQ群").get(code);
        return section(name, "完成任务领金币", gold,
                u.claims.contains(key) ? 2 : u.done.contains(key) ? 1 : 0, gold, List.of(rule(code, gold)));
    }

    /** Meal windows by clock: 0 not open yet, 1 past and unclaimed (make-up), 2 open now, 3 claimed. */
    private List<Map<String, Object>> mealRules(User u) {
        LocalTime now = LocalTime.now(clock);
        List<Map<String, Object>> rules = new ArrayList<>();
        int current = -1;
        for (int i = 0; i < MEALS.length; i++) {
            int from = MEAL_HOURS[i][0], to = MEAL_HOURS[i][1];
            boolean started = now.getHour() >= from, over = to < 24 && now.getHour() >= to;
            Map<String, Object> rule = rule(MEALS[i], MEAL_GOLD);
            rule.put("ruleValue", String.format("%02d:00-%02d:00", from, to));
            rule.put("receiveStatus", u.claims.contains(today() + "|FAN_POINT_SUPPLEMENT|" + MEALS[i]) ? 3 : over ? 1 : started ? 2 : 0);
            if (current < 0 && !over) current = i;
            rules.add(rule);
        }
        for (int i = 0; i < rules.size(); i++) rules.get(i).put("showCurrent", i == current);
        return rules;
    }

    private Map<String, Object> watchVideoWelfare(User u) {
        String day = today().toString();
        int saved = u.saved.getOrDefault(today(), 0);
        List<Map<String, Object>> rules = new ArrayList<>();
        boolean progressShown = false;
        for (int gold : SAVE_RULES) {
            Map<String, Object> rule = rule(String.valueOf(gold), gold);
            int status = u.claims.contains(day + "|WATCH_VIDEO_SAVE_RED_ENVELOPE|" + gold) ? 2 : saved >= gold ? 1 : progressShown ? 0 : 3;
            if (status == 3) progressShown = true; // 3 = the step being saved towards, 0 = later steps
            rule.put("receiveStatus", status);
            rules.add(rule);
        }
        Map<String, Object> save = section("看剧存红包", "看剧自动存金币，满额可领", 0, 0, 0, rules);
        save.put("maxGold", java.util.Arrays.stream(SAVE_RULES).sum());
        save.put("receiveGold", saved);
        Map<String, Object> extra = section("看剧额外金币", "每看" + EXTRA_SECONDS_PER_GOLD + "秒得1金币", 0, 0, extraAmount(u), List.of(rule("额外金币", EXTRA_MAX)));
        extra.put("maxExtraRed", EXTRA_MAX);
        extra.put("claimed", extraAmount(u) >= EXTRA_MAX && !u.claims.contains(day + "|WATCH_VIDEO_EXTRA_GOLD_COIN")); // true = may claim
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("WATCH_VIDEO_SAVE_RED_ENVELOPE", save);
        m.put("WATCH_VIDEO_EXTRA_GOLD_COIN", extra);
        return m;
    }

    private int extraAmount(User u) {
        return Math.min(EXTRA_MAX, u.watch.getOrDefault(today(), 0) / EXTRA_SECONDS_PER_GOLD);
    }

    private Map<String, Object> redPacket(User u) {
        int saved = u.saved.getOrDefault(today(), 0);
        int next = SAVE_RULES[SAVE_RULES.length - 1];
        for (int gold : SAVE_RULES) {
            if (!u.claims.contains(today() + "|WATCH_VIDEO_SAVE_RED_ENVELOPE|" + gold)) {
                next = gold;
                break;
            }
        }
        boolean open = saved >= next && !u.claims.contains(today() + "|WATCH_VIDEO_SAVE_RED_ENVELOPE|" + next);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("savedGoldNum", saved);
        m.put("receiveGoldNum", next);
        m.put("receive", open);
        m.put("rewardGold", 0);
        return m;
    }

    private static Map<String, Object> section(String name, String desc, int gold, int receive, int currentAmount, List<Map<String, Object>> rules) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("welfareName", name);
        m.put("welfareDesc", desc);
        m.put("gold", gold);
        m.put("receive", receive);
        m.put("currentAmount", currentAmount);
        m.put("rules", rules);
        return m;
    }

    private static Map<String, Object> rule(String name, int gold) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ruleName", name);
        m.put("gold", gold);
        return m;
    }

    private String rainWindow(LocalTime now) {
        for (int h : RAIN_HOURS) {
            LocalTime start = LocalTime.of(h, 0);
            if (!now.isBefore(start) && now.isBefore(start.plusMinutes(RAIN_MINUTES))) return start.toString();
        }
        return null;
    }

    // ---- withdrawal ----

    private Map<String, Object> withdrawInfo(User u) {
        List<Map<String, Object>> tiers = new ArrayList<>();
        for (int i = 0; i < TIERS.length; i++) {
            int fen = TIERS[i][0];
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("amount", yuan(fen));
            t.put("percent", String.valueOf(Math.min(100, u.cashFen * 100 / fen)));
            t.put("lock", u.cashFen >= fen && !(i == 0 && u.newUserWithdrawn)); // true = the balance allows this amount
            t.put("withDrawStatus", u.signDays >= TIERS[i][1]); // true = enough sign-in days
            t.put("select", false);
            tiers.add(t);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cashNum", yuan(u.cashFen));
        m.put("withDrawAmount", yuan(u.withdrawnFen));
        m.put("nextWithDrawDate", today().equals(u.lastWithdraw)
                ? Duration.between(now(), today().plusDays(1).atStartOfDay()).getSeconds() : 0L);
        m.put("withdrawInfo", tiers);
        m.put("signDays", u.signDays);
        m.put("isSignIn", today().equals(u.lastSign));
        return m;
    }

    private long withdraw(User u, Req r) {
        useSole(r.s("soleId"));
        if (u.phone == null) throw fail("请先绑定手机号");
        long fen = Math.round(Double.parseDouble(r.s("amount").isEmpty() ? "0" : r.s("amount")) * 100);
        int tier = -1;
        for (int i = 0; i < TIERS.length; i++) if (TIERS[i][0] == fen) tier = i;
        if (tier < 0) throw fail("提现金额不正确");
        if (tier == 0 && u.newUserWithdrawn) throw fail("新人提现仅限一次");
        if (tier > 0 && (!today().equals(u.lastSign) || u.signDays < TIERS[tier][1])) throw fail("未满足提现条件");
        if (today().equals(u.lastWithdraw)) throw fail("今日已提现，请明天再来");
        if (u.cashFen < fen) throw fail("余额不足");
        u.cashFen -= fen;
        u.withdrawnFen += fen;
        u.lastWithdraw = today();
        if (tier == 0) u.newUserWithdrawn = true;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("amount", yuan(fen));
        row.put("createTime", now().format(TIME));
        u.withdrawals.add(0, row);
        return ++seq;
    }

    // ---- catalog and videos ----

    private void loadCatalog() {
        InputStream in = BackendServer.class.getResourceAsStream("/catalog.json");
        if (in == null) throw new IllegalStateException("catalog.json is not on the classpath");
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("dramas")) {
            JsonObject d = e.getAsJsonObject();
            String categoryId = d.has("categoryId") ? d.get("categoryId").getAsString() : "";
            String category = d.has("category") ? d.get("category").getAsString() : "";
            if (!categoryId.isEmpty()) categories.putIfAbsent(categoryId, category);
            Video v = addVideo(d.get("id").getAsLong(), d.has("platform") ? d.get("platform").getAsInt() : 1, d.get("title").getAsString(),
                    d.has("cover") ? d.get("cover").getAsString() : "", d.has("desc") ? d.get("desc").getAsString() : "",
                    d.has("total") ? d.get("total").getAsInt() : 0, !d.has("finished") || d.get("finished").getAsBoolean(),
                    category, !d.has("recommend") || d.get("recommend").getAsBoolean());
            v.categoryId = categoryId;
        }
    }

    private Video addVideo(long third, int platform, String name, String cover, String desc, int episodes, boolean complete,
                           String categoryName, boolean recommend) {
        Video v = new Video();
        v.seq = ++seq;
        v.id = String.valueOf(v.seq);
        v.thirdId = third;
        v.platform = platform;
        v.name = name;
        v.cover = cover;
        v.desc = desc;
        v.episodes = episodes;
        v.complete = complete;
        v.categoryName = categoryName;
        v.recommend = recommend;
        videos.put(v.id, v);
        byThird.put(platform + ":" + third, v);
        return v;
    }

    private Video video(String id) {
        Video v = videos.get(id);
        if (v == null) throw fail("短剧不存在");
        return v;
    }

    private List<Video> filter(List<Video> list, Req r) {
        String key = r.s("keyName").trim().toLowerCase(), category = r.s("categoryId");
        return list.stream().filter(v -> v != null && (key.isEmpty() || v.name.toLowerCase().contains(key))
                && (category.isEmpty() || category.equals(v.categoryId))).collect(Collectors.toList());
    }

    private Map<String, Object> detail(Video v, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", v.id);
        m.put("thirdVideoId", v.thirdId);
        m.put("videoName", v.name);
        m.put("coverImage", v.cover);
        m.put("description", v.desc);
        m.put("videoNum", String.valueOf(v.episodes));
        m.put("completeStatus", v.complete);
        m.put("like", u != null && u.likes.contains(v.id));
        m.put("likeNum", v.likes);
        m.put("platformType", v.platform);
        m.put("bingeWatching", u != null && u.follows.contains(v.id));
        m.put("payNum", String.valueOf(v.plays));
        m.put("categoryName", v.categoryName);
        return m;
    }

    private static <T> Map<String, Object> page(List<T> all, Req r) {
        int pageNum = Math.max(1, num(r.s("pageNum"), 1)), pageSize = Math.max(1, num(r.s("pageSize"), 10));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize), to = Math.min(all.size(), from + pageSize);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", new ArrayList<>(all.subList(from, to)));
        m.put("isLastPage", to >= all.size());
        m.put("total", all.size());
        return m;
    }

    // ---- files ----

    /** Stores the multipart part that carries a file name and returns the name it is served under. */
    private String upload(Req r) {
        String type = r.raw.getHeader("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) throw fail("请选择图片");
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0];
        String text = new String(r.bytes, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            String body = part.substring(head + 4);
            if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
            if (body.isEmpty()) throw fail("图片为空");
            String headers = part.substring(0, head).toLowerCase();
            String ext = headers.contains("image/png") || headers.contains(".png\"") ? ".png" : ".jpg";
            String name = UUID.randomUUID().toString().replace("-", "") + ext;
            files.put(name, body.getBytes(StandardCharsets.ISO_8859_1));
            return name;
        }
        throw fail("请选择图片");
    }

    private static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- websocket ----

    private final class Socket extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.put(webSocket, "");
            webSocket.send(message("PING", "", ""));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            try {
                JsonObject m = JsonParser.parseString(text).getAsJsonObject();
                if (m.has("type") && "PONG".equals(m.get("type").getAsString()) && sockets.containsKey(webSocket))
                    sockets.put(webSocket, m.has("userId") && !m.get("userId").isJsonNull() ? m.get("userId").getAsString() : "");
            } catch (RuntimeException ignored) { // not a message of the app's
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }

    private String message(String type, String content, String userId) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("content", content);
        m.put("timestamp", String.valueOf(clock.millis()));
        m.put("sender", "server");
        m.put("userId", userId);
        return gson.toJson(m);
    }

    private void push(String type, String content, String userId) {
        String text = message(type, content, userId);
        sockets.keySet().forEach(s -> s.send(text));
    }

    /** Every second: a PING every 30 s, and RED_RAIN once when a rain window opens. */
    private synchronized void tick() {
        if (++tick % 30 == 0) push("PING", "", "");
        String key = rainKey();
        if (!key.isEmpty() && !key.equals(rainPushed)) push("RED_RAIN", rainWindow(LocalTime.now(clock)), "");
        rainPushed = key;
    }

    /** The day and start of the rain window open now, or "" outside one. */
    private String rainKey() {
        String open = rainWindow(LocalTime.now(clock));
        return open == null ? "" : today() + " " + open;
    }

    // ---- plumbing ----

    private void addMessage(String title, String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("context", text);
        m.put("createTime", now().format(TIME));
        m.put("isShow", 1);
        messages.add(0, m);
    }

    private LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    private LocalDate today() {
        return LocalDate.now(clock);
    }

    private static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) if (values[i] == value) return i;
        return -1;
    }

    private static Fail fail(String message) {
        return new Fail(500, message, null);
    }

    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: query, and a JSON or form body as one JsonObject (repeated form keys become arrays). */
    static final class Req {
        final RecordedRequest raw;
        final byte[] bytes;
        final JsonObject body;

        Req(RecordedRequest raw) {
            this.raw = raw;
            this.bytes = raw.getBody().readByteArray();
            String type = raw.getHeader("Content-Type");
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            JsonObject parsed = new JsonObject();
            if (type != null && type.startsWith("multipart/")) {
                parsed = new JsonObject();
            } else if (text.startsWith("{")) {
                parsed = JsonParser.parseString(text).getAsJsonObject();
            } else if (!text.isEmpty()) {
                for (String pair : text.split("&")) {
                    String[] kv = pair.split("=", 2);
                    String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8).replaceAll("\\[\\d*]$", "");
                    String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                    if (!parsed.has(key)) parsed.addProperty(key, value);
                    else {
                        JsonElement old = parsed.get(key);
                        JsonArray array = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                        if (!old.isJsonArray()) array.add(old);
                        array.add(value);
                        parsed.add(key, array);
                    }
                }
            }
            this.body = parsed;
        }

        String q(String key) {
            String v = raw.getRequestUrl().queryParameter(key);
            return v == null ? "" : v;
        }

        /** A body field as text ("" when absent or null); a one-element list reads as its element. */
        String s(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return "";
            if (e.isJsonArray()) return e.getAsJsonArray().size() == 0 ? "" : e.getAsJsonArray().get(0).getAsString();
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        List<String> list(String key) {
            JsonElement e = body.get(key);
            List<String> out = new ArrayList<>();
            if (e == null || e.isJsonNull()) return out;
            if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
            else out.add(e.getAsString());
            return out;
        }

        String token() {
            String header = raw.getHeader("Authorization");
            if (header == null) return "";
            String value = header.trim();
            return value.substring(value.lastIndexOf(' ') + 1);
        }
    }

    static final class Session {
        final long userId;
        final String deviceId;
        boolean kicked;

        Session(long userId, String deviceId) {
            this.userId = userId;
            this.deviceId = deviceId == null ? "" : deviceId;
        }
    }

    static final class User {
        final long id;
        final LocalDateTime createTime;
        String phone, weChat, nickName, avatarUrl = "", inviteCode;
        String[] alipay; // name, account, id card
        int gender = -1, signDays, interstitials;
        long gold, cashFen, withdrawnFen;
        Long invitedBy;
        LocalDate lastSign, lastWithdraw, converted;
        LocalDateTime lastLogin;
        boolean newUserWithdrawn;
        Object[] lastClaim; // key, code, gold of the last claim, for the second-video repeat
        final List<Long> invitees = new ArrayList<>();
        final List<String> follows = new ArrayList<>(), history = new ArrayList<>(); // newest first
        final Set<String> likes = new HashSet<>(), claims = new HashSet<>(), done = new HashSet<>(), adOrders = new HashSet<>();
        final Map<LocalDate, Integer> watch = new HashMap<>(), saved = new HashMap<>(); // watch seconds, red-packet gold per day
        final Set<LocalDate> eatDays = new HashSet<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();

        User(long id, LocalDateTime createTime) {
            this.id = id;
            this.createTime = createTime;
            this.converted = createTime.toLocalDate();
        }

        boolean login() {
            return phone != null || weChat != null;
        }
    }

    static final class Video {
        String id, name, cover, desc, categoryName, categoryId = "";
        long thirdId, seq;
        int platform, episodes, likes, plays, searches;
        boolean complete, recommend;
    }
}
