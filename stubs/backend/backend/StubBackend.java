// Stand-in for the app's backend (its servers can't be had here): a small local HTTP server that
// answers the calls the app makes, routing on the request path, from data it ships and keeps in
// memory (users, exam categories, home data, mock tests with answer keys, forum posts, community
// messages, current affairs). Start it with StubBackend.start(); that also sets the app's setting
// "quaralix.backend" so every app request comes here with its path and query kept.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class StubBackend {
  /** The app's setting read where its OkHttp client is built. */
  public static final String PROPERTY = "quaralix.backend";
  /** Links this server hands out; the app's setting sends them back here. */
  static final String BASE = "https://www.prepportal.example/android/";

  private static HttpServer server;
  private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  private static final SecureRandom RANDOM = new SecureRandom();

  private StubBackend() {}

  /** Starts the server on a free localhost port (once), points the app at it and returns the port. */
  public static synchronized int start() throws IOException {
    if (server == null) {
      server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      server.createContext("/", StubBackend::handle);
      server.start();
    }
    int port = server.getAddress().getPort();
    System.setProperty(PROPERTY, "http://127.0.0.1:" + port);
    return port;
  }

  public static synchronized void stop() {
    if (server != null) {
      server.stop(0);
      server = null;
      System.clearProperty(PROPERTY);
    }
  }

  // ---------------------------------------------------------------- stored data

  static final class User {
    final String email; String password; String name; String phone = ""; int points;
    String wallet = "0"; long walletEnds; int hideSecs; // wallet offer: balance, end (ms); seconds Home holds it back after a first start
    Map<String, Object> popup; // the pop-up Home shows this user, if any
    String stripType = "list"; // how Home lays out this user's Mock Tests strip ("list", "grid")
    final Set<String> muted = new LinkedHashSet<>();
    final Set<Integer> hidden = new LinkedHashSet<>(); // posts the user hid from their forum lists
    User(String email, String password, String name) { this.email = email; this.password = password; this.name = name; }
  }

  static final class Question {
    final String id, text; final String[] options; final int key; final String solution;
    String section, hindi; String[] hindiOptions; // a question of a test's later section; its text and options in the second language
    Question(String id, String text, int key, String solution, String... options) {
      this.id = id; this.text = text; this.key = key; this.solution = solution; this.options = options;
    }
    Question in(String section, String hindi, String... hindiOptions) { this.section = section; this.hindi = hindi; this.hindiOptions = hindiOptions; return this; }
  }

  static final class MockTest {
    final String id, name, category, section; final int minutes; final List<Question> questions;
    boolean speed; // a timed drill: test.cgi sends it as one timed block, and the app opens it in its speed-test screen
    boolean premium; // a paid test: its row stays locked ("UP") for every user, as nothing is ever bought
    boolean web; // a web-hosted test: its list row ("AV", in a list sent with usenewapp 0) opens its webtest.cgi page in the app's web screen
    MockTest(String id, String name, String category, String section, int minutes, Question... qs) {
      this.id = id; this.name = name; this.category = category; this.section = section; this.minutes = minutes;
      this.questions = Arrays.asList(qs);
    }
  }

  static final class Post {
    final int id; final String author, html, category; final long created = System.currentTimeMillis();
    final Set<String> likes = new LinkedHashSet<>(); final List<Map<String, Object>> comments = new ArrayList<>();
    final List<String> pollOptions; final Map<String, Integer> votes = new LinkedHashMap<>();
    final Map<String, List<String>> ratings = new LinkedHashMap<>();
    boolean ratable; // the app offers its five-bar rating only on such posts
    int copt; // a poll's correct option as the author picked it (1-based); 0 when none is known ("not sure" sends it empty)
    Post(int id, String author, String html, String category, List<String> pollOptions) {
      this.id = id; this.author = author; this.html = html; this.category = category; this.pollOptions = pollOptions;
    }
  }

  static final Map<String, User> USERS = new ConcurrentHashMap<>();
  static final Map<String, String> SESSIONS = new ConcurrentHashMap<>(); // token -> email
  static final List<String> RESET_REQUESTS = Collections.synchronizedList(new ArrayList<>());
  static final Map<String, Map<String, String>> DEVICE_DATA = new ConcurrentHashMap<>(); // email -> key/value
  static final List<String> CATEGORIES = Arrays.asList("Banking", "SSC", "Railways", "Insurance", "Teaching", "JAIIB", "CAIIB", "Defence");
  static final String QOTD = "Question of the day"; // the forum's own category after CATEGORIES (id size + 1), named to the app as "desc"
  static final Map<String, MockTest> TESTS = new LinkedHashMap<>();
  static final Map<String, Map<String, Object>> ATTEMPTS = new ConcurrentHashMap<>(); // email|test -> result
  static final Map<String, String> PAUSES = new ConcurrentHashMap<>(); // email|test -> pause json
  static final List<Post> POSTS = Collections.synchronizedList(new ArrayList<>());
  static final Map<String, List<Map<String, Object>>> COMMUNITY = new ConcurrentHashMap<>();
  static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>(); // community attachments and forum images, by the name in their URL
  static final Map<String, List<String[]>> NEWS = new LinkedHashMap<>(); // date -> [headline, content]
  static final Map<String, Map<String, Object>> GK_ATTEMPTS = new ConcurrentHashMap<>();
  static final Map<String, Map<String, Object>> SPOKEN_SUMMARIES = new ConcurrentHashMap<>(); // email -> last spoken-English summary
  static int nextPostId = 1, nextCommentId = 1, nextMessageId = 1;

  static {
    USERS.put("demo@example.com", new User("demo@example.com", "demo123", "Demo User"));
    USERS.get("demo@example.com").phone = "9876543210";
    USERS.put("asha@example.com", new User("asha@example.com", "asha2024", "Asha"));
    add(new MockTest("bank-po-1", "Bank PO Prelims Mock 1", "Banking", "Quantitative Aptitude", 20,
        new Question("1001", "What is 15% of 240?", 2, "15/100 x 240 = 36", "32", "36", "40", "42"),
        new Question("1002", "A train covers 300 km in 5 hours. Its speed in km/h is", 3, "300 / 5 = 60", "50", "55", "60", "65"),
        new Question("1003", "The simple interest on 5000 at 8% per year for 2 years is", 1, "5000 x 8 x 2 / 100 = 800", "800", "750", "850", "900"),
        new Question("1004", "If x + 7 = 19, then x =", 4, "x = 19 - 7 = 12", "10", "11", "13", "12")));
    add(new MockTest("bank-po-2", "Bank PO Prelims Mock 2", "Banking", "Reasoning", 15,
        new Question("2001", "Find the odd one out: 3, 5, 7, 9, 11", 4, "9 is not a prime number", "3", "5", "7", "9"),
        new Question("2002", "If CAT is coded DBU, then DOG is coded", 1, "Each letter moves one place on", "EPH", "EOH", "DPH", "FPH"),
        new Question("2003", "Which comes next: 2, 6, 12, 20, ?", 3, "Differences 4, 6, 8, 10", "28", "26", "30", "32")));
    add(new MockTest("ssc-cgl-1", "SSC CGL Tier 1 Mock", "SSC", "General Awareness", 10,
        new Question("3001", "The capital of Australia is", 2, "Canberra", "Sydney", "Canberra", "Melbourne", "Perth"),
        new Question("3002", "The chemical symbol of sodium is", 3, "Na, from natrium", "S", "So", "Na", "Sd")));
    add(new MockTest("speed-arith-1", "Arithmetic Speed Drill", "Speed Drills", "Arithmetic Speed", 2,
        new Question("4001", "25 x 4 =", 3, "25 x 4 = 100", "90", "95", "100", "105"),
        new Question("4002", "144 / 12 =", 2, "12 x 12 = 144", "11", "12", "13", "14")));
    TESTS.get("speed-arith-1").speed = true;
    add(new MockTest("speed-mixed-1", "Mixed Speed Drill", "Speed Drills", "Arithmetic Speed", 1,
        new Question("4101", "18 + 27 =", 1, "18 + 27 = 45", "45", "44", "46", "35"),
        new Question("4102", "9 x 7 =", 4, "9 x 7 = 63", "56", "72", "54", "63"),
        new Question("4103", "Which comes next: 5, 10, 20, ?", 2, "Each term doubles", "30", "40", "25", "35").in("Reasoning Speed", null),
        new Question("4104", "Odd one out: 4, 9, 16, 20", 4, "4, 9 and 16 are squares", "4", "9", "16", "20").in("Reasoning Speed", null)));
    TESTS.get("speed-mixed-1").speed = true;
    TESTS.get("ssc-cgl-1").premium = true;
    add(new MockTest("ins-assist-1", "Insurance Assistant Mock", "Insurance", "English Language", 10,
        new Question("5001", "Choose the synonym of RAPID", 1, "Rapid means quick", "Quick", "Slow", "Late", "Dull").in(null, "RAPID का समानार्थी चुनिए", "तेज़", "धीमा", "देर", "सुस्त"),
        new Question("5002", "Pointing to a man, Ravi said: he is my father's only son. The man is", 2, "Ravi's father's only son is Ravi", "Ravi's brother", "Ravi", "Ravi's uncle", "Ravi's son")
            .in("Reasoning Ability", "एक आदमी की ओर इशारा करके रवि ने कहा: वह मेरे पिता का इकलौता बेटा है। वह आदमी है", "रवि का भाई", "रवि", "रवि का चाचा", "रवि का बेटा")));
    add(new MockTest("rrb-ntpc-1", "RRB NTPC Web Mock", "Railways", "General Intelligence", 10,
        new Question("6001", "Which number completes the series 3, 9, 27, ?", 2, "Each term is three times the last", "54", "81", "72", "90"),
        new Question("6002", "BOOK is to READ as FORK is to", 1, "A fork is used to eat", "EAT", "COOK", "SPOON", "PLATE")));
    TESTS.get("rrb-ntpc-1").web = true;
    NEWS.put("2026-12-10", Arrays.<String[]>asList(new String[] {"RBI keeps repo rate unchanged", "The Monetary Policy Committee kept the repo rate unchanged and retained its stance."},
        new String[] {"New payments rules from January", "Banks must settle failed digital payments within five working days."}));
    NEWS.put("2026-12-11", Arrays.<String[]>asList(new String[] {"GDP growth estimate revised", "The growth estimate for the year was revised upward after strong quarterly data."}));
    NEWS.put("2026-12-12", Arrays.<String[]>asList(new String[] {"Census work to begin", "House listing for the census begins in April; the repo rate and payments are unaffected."}));
    POSTS.add(new Post(nextPostId++, "asha@example.com", "<p>Which topics should I revise first for the Bank PO prelims?</p>", "Banking", null));
    POSTS.add(new Post(nextPostId++, "demo@example.com", "<p>Which section do you find hardest?</p>", "Banking", Arrays.asList("Quant", "Reasoning", "English")));
    POSTS.add(new Post(nextPostId++, "asha@example.com", "<p>Rate today's Banking awareness quiz</p>", "Banking", null));
    POSTS.get(POSTS.size() - 1).ratable = true;
  }

  static void add(MockTest t) { TESTS.put(t.id, t); }

  // ---------------------------------------------------------------- HTTP

  static void handle(HttpExchange ex) throws IOException {
    try {
      Req r = new Req(ex);
      Object answer = route(r);
      byte[] body = answer instanceof byte[] ? (byte[]) answer
          : (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
      ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/pdf"
          : answer instanceof String ? (((String) answer).startsWith("<!DOCTYPE html>") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8") : "application/json; charset=utf-8");
      ex.sendResponseHeaders(r.status, body.length);
      try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    } catch (RuntimeException e) {
      byte[] body = GSON.toJson(map("auth", "1", "error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
      ex.sendResponseHeaders(500, body.length);
      try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    } finally {
      ex.close();
    }
  }

  /** One request: its path, its query and form fields, JSON body, cookie token and user. */
  static final class Req {
    final String path, method, name; final Map<String, String> p = new LinkedHashMap<>();
    String build; // the app's build number (tmode header)
    String host; // the Host header, as the app reached this server
    String json; User user; String token; int status = 200; final Map<String, String> files = new LinkedHashMap<>();
    final Map<String, byte[]> fileData = new LinkedHashMap<>(); // a sent file's bytes, by field

    Req(HttpExchange ex) throws IOException {
      path = ex.getRequestURI().getPath();
      method = ex.getRequestMethod();
      name = path.substring(path.lastIndexOf('/') + 1);
      parseForm(ex.getRequestURI().getRawQuery(), p);
      byte[] raw = readAll(ex.getRequestBody());
      String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
      String text = new String(raw, StandardCharsets.UTF_8);
      if (type.startsWith("application/x-www-form-urlencoded")) parseForm(text, p);
      else if (type.startsWith("application/json")) json = text;
      else if (type.startsWith("multipart/")) parseMultipart(new String(raw, StandardCharsets.ISO_8859_1), type); // one char a byte: files keep their bytes
      build = ex.getRequestHeaders().getFirst("tmode");
      host = ex.getRequestHeaders().getFirst("Host");
      String cookie = ex.getRequestHeaders().getFirst("Cookie");
      if (cookie != null) {
        for (String part : cookie.split(";")) {
          String[] kv = part.trim().split("=", 2);
          if (kv.length == 2 && kv[0].equals("uauth")) token = kv[1];
        }
      }
      if (token == null) token = p.get("uauth");
      if (token != null && token.contains(";")) token = token.substring(0, token.indexOf(';')).trim(); // the skholar api sends its cookie value ("token; rauth=id") as uauth
      String email = token == null ? null : SESSIONS.get(token);
      user = email == null ? null : USERS.get(email);
    }

    String get(String key, String def) { String v = p.get(key); return v == null ? def : v; }

    void parseMultipart(String text, String type) {
      String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
      for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
        int head = part.indexOf("\r\n\r\n");
        if (head < 0) continue;
        String headers = part.substring(0, head), value = part.substring(head + 4);
        if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(headers);
        if (!m.find()) continue;
        byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
        if (m.group(3) != null) { files.put(m.group(1), new String(m.group(3).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) + ":" + bytes.length); fileData.put(m.group(1), bytes); }
        else p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
      }
    }
  }

  static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toByteArray();
  }

  static void parseForm(String s, Map<String, String> into) {
    if (s == null || s.isEmpty()) return;
    for (String pair : s.split("&")) {
      String[] kv = pair.split("=", 2);
      into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
    }
  }

  static Map<String, Object> map(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  static Map<String, Object> ok(Object... kv) { Map<String, Object> m = map(kv); m.put("auth", "1"); return m; }

  static final Map<String, Object> LOGGED_OUT = Collections.unmodifiableMap(map("auth", "0"));

  static String md5(String s) {
    try {
      StringBuilder b = new StringBuilder();
      for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x & 255));
      return b.toString();
    } catch (Exception e) { throw new IllegalStateException(e); }
  }

  static String newToken(User u) {
    byte[] b = new byte[16];
    RANDOM.nextBytes(b);
    StringBuilder t = new StringBuilder();
    for (byte x : b) t.append(String.format("%02x", x & 255));
    SESSIONS.put(t.toString(), u.email);
    return t.toString();
  }

  // ---------------------------------------------------------------- routing

  static Object route(Req r) {
    switch (r.name) {
      case "alt.cgi": return login(r);
      case "forgotpassword.cgi": return forgot(r);
      case "feed.xml": return feed();
      case "webtest.cgi": return webTest(r.get("id", ""));
      case "videopage.cgi": return StubContent.videoPage(r);
      case "lecture.cgi": return StubContent.lecturePage(r);
    }
    if (r.path.contains("/ebooks/") && r.name.endsWith(".pdf")) {
      for (String[] b : StubContent.EBOOKS) if (r.name.equals(b[1] + ".pdf")) return StubContent.pdf(b[0]);
      r.status = 404;
      return "no such file";
    }
    if (r.path.contains("/files/") && UPLOADS.containsKey(r.name)) return UPLOADS.get(r.name);
    if (r.path.contains("/media/") && (r.name.endsWith(".m3u8") || r.name.endsWith(".ts"))) return StubContent.media(r);
    if (r.user == null) return LOGGED_OUT; // every other call needs a valid uauth cookie
    User u = r.user;
    switch (r.name) {
      case "addmobile.cgi": return addPhone(r);
      case "home.cgi": case "start-v16.cgi": return forceUpdate(r, home(r.get("type", "Banking"), u));
      case "wallet.cgi": return ok("balance", u.wallet, "timeleft", Math.max(0, (u.walletEnds - System.currentTimeMillis()) / 1000), "icon", "",
          "buyurl", u.wallet.equals("0") ? null : BASE + "walletplans.cgi", "first", u.hideSecs, "curtime", System.currentTimeMillis());
      case "walletplans.cgi": case "geturl.php": return walletPlans(r);
      case "pay.cgi": return "Payment not made. " + r.get("plan", "The plan") + " was not bought: no payment is taken here, and your plan is unchanged.";
      case "forceupdate.cgi": return ok("update", Integer.parseInt(r.get("v", "225")) >= minAppVersion ? "false" : "true");
      case "playref.cgi": case "onesig.cgi": case "addun.cgi": case "location.cgi": case "playstore.cgi": case "liveclasslog.cgi": case "formsubmit.cgi":
        DEVICE_DATA.computeIfAbsent(u.email, k -> new ConcurrentHashMap<>()).putAll(r.p);
        // Home sends "Unknown" when it has no name stored: the account's own name stays
        if (r.name.equals("addun.cgi") && r.p.containsKey("name") && !r.p.get("name").isEmpty() && !r.p.get("name").equals("Unknown")) u.name = r.p.get("name");
        // the rating and report calls read playstore.cgi's answer as text; a solution's suggestion (it sends "suggestion") reads a status object
        return r.name.equals("playstore.cgi") && !r.p.containsKey("suggestion") ? "1" : ok("status", "1");
      case "searchcatapp.php": return searchCategories(r.get("s", ""));
      case "mocktests.cgi": case "othertests.cgi": return testList(r);
      case "test.cgi": case "solution.cgi": return test(r, r.name.equals("solution.cgi"));
      case "submit.cgi": return submit(r);
      case "pause.cgi": return pause(r);
      case "analysis.cgi": return analysis(r);
      case "discuss.cgi": return discuss(r);
      case "discussimage.cgi": return uploadImage(r);
      case "community.cgi": return community(r);
      case "newslist.cgi": return ok("newsdates", new ArrayList<>(new java.util.TreeSet<>(NEWS.keySet()).descendingSet()) /* newest first: the app takes the first as the latest */, "is_quiz", BASE + "fetchnews.cgi" /* the news url, under this key */, "ratingposition", 1 /* the rating card comes second */);
      case "fetchnews.cgi": return news(r.get("date", ""));
      case "fetchquiz.cgi": return gkQuiz(r);
      case "newsquizresultsubmit.cgi": return gkSubmit(r);
      case "cloud.cgi": return r.p.containsKey("word") ? wordNews(r.get("word", ""), r.get("date", "")) : wordCloud();
      case "spoken.cgi": return spoken(r);
      case "spokensubmit.cgi": return spokenSummary(r);
    }
    Object content = StubContent.route(r);
    if (content != null) return content;
    r.status = 404;
    return map("auth", "1", "error", "no such call: " + r.path);
  }

  static Object login(Req r) {
    String email = r.get("e", "").trim().toLowerCase();
    if (email.isEmpty() || !email.contains("@")) return map("auth", "0", "uauth", "0", "newreg", "0", "phone", -100);
    String check = r.p.get("c");
    if (check != null && !check.equals(md5(email + "SALT_PLACEHOLDER")) && !check.equals(md5(r.get("e", "") + "SALT_PLACEHOLDER")))
      return map("auth", "0", "uauth", "0", "newreg", "0", "phone", -100);
    User u = USERS.get(email);
    boolean google = "G".equals(r.p.get("f")), signUp = "1".equals(r.p.get("signup")) || r.p.containsKey("m");
    boolean created = false;
    if (u == null) {
      if (!google && (!signUp || r.get("p", "").length() < 4)) return map("auth", "0", "uauth", "0", "newreg", "0", "phone", -100);
      u = new User(email, r.get("p", ""), r.get("username", email.substring(0, email.indexOf('@'))));
      if (r.p.containsKey("m")) u.phone = r.p.get("m");
      USERS.put(email, u);
      created = true;
    } else if (signUp && !google) {
      return map("auth", "0", "uauth", "0", "newreg", "0", "phone", -100); // already registered
    } else if (!google && !u.password.equals(r.get("p", ""))) {
      return map("auth", "0", "uauth", "0", "newreg", "0", "phone", -100);
    }
    return map("auth", "1", "uauth", newToken(u), "newreg", created ? "1" : "0", "phone", u.phone.isEmpty() ? 0 : 1);
  }

  static Object forgot(Req r) {
    String email = r.get("e", "").trim().toLowerCase();
    if (!USERS.containsKey(email)) return map("auth", "1", "reset", "0");
    RESET_REQUESTS.add(email);
    return map("auth", "1", "reset", "1");
  }

  static Object addPhone(Req r) {
    String m = r.get("m", "").replaceAll("\\D", "");
    if (m.length() != 10) return map("auth", "1", "status", "0");
    r.user.phone = m;
    return ok("status", "1");
  }

  static Object searchCategories(String s) {
    List<String> found = new ArrayList<>();
    for (String c : CATEGORIES) if (c.toLowerCase().contains(s.toLowerCase())) found.add(c);
    return ok("categories", found);
  }

  static List<Object> action(String type, String url, String title) { return Arrays.asList(type, url, title); }

  /** The oldest app build the server still serves; an older build (its "v" field or "tmode" header) is told to update. */
  public static volatile int minAppVersion = 225;

  /** The newest build in the store; an older build still served is offered the in-app update. */
  public static volatile int latestAppVersion = 225;

  /** Home sends forceupdate 1 to a build older than minAppVersion, inappupdate 1 to one older than latestAppVersion (the "tmode" header carries the build). */
  @SuppressWarnings("unchecked")
  static Object forceUpdate(Req r, Object home) {
    if (r.build != null && Integer.parseInt(r.build) < minAppVersion) ((Map<String, Object>) home).put("forceupdate", 1);
    if (r.build != null && Integer.parseInt(r.build) < latestAppVersion) ((Map<String, Object>) home).put("inappupdate", 1);
    return home;
  }

  static Object home(String category, User u) {
    if (!CATEGORIES.contains(category)) category = "Banking";
    List<Object> courses = new ArrayList<>();
    for (String c : CATEGORIES) courses.add(map("coursename", c, "heading", c, "desc", c + " exams", "icon", "", "selected", c.equals(category) ? "1" : ""));
    List<Object> tests = new ArrayList<>(), daily = new ArrayList<>();
    for (MockTest t : TESTS.values()) {
      if (!t.category.equals(category)) continue;
      Map<String, Object> done = ATTEMPTS.get(u.email + "|" + t.id);
      tests.add(map("title", t.name, "desc", t.questions.size() + " questions, " + t.minutes + " min" + (done == null ? "" : ", score " + done.get("score")), "category", t.section,
          "type", 1, "icon", "", "img", "", "time", t.minutes + " min", "heading", t.name,
          "action", map("is_direct_test_summary", "0", "is_direct_test_url", BASE + "test.cgi?id=" + t.id, "is_direct_test_title", t.name)));
      // daily free test card: title, section, the test (or, once attempted, its result), 0 = start / 1 = solutions
      daily.add(Arrays.asList(t.name, t.section, BASE + (done == null ? "test.cgi?id=" : "analysis.cgi?id=") + t.id, done == null ? 0 : 1));
    }
    List<Object> zones = new ArrayList<>();
    for (String c : CATEGORIES) zones.add(map("title", c, "name", c, "desc", c + " exams", "type", 4, "icon", "", "img", "", "heading", c, "action", map("zone", c, "zone_url", BASE + "zone.cgi?z=" + c)));
    List<Object> posts = new ArrayList<>();
    synchronized (POSTS) { for (int i = POSTS.size() - 1; i >= 0 && posts.size() < 3; i--) if (!u.muted.contains(POSTS.get(i).author) && !u.hidden.contains(POSTS.get(i).id)) posts.add(post(POSTS.get(i), u)); }
    List<Object> tabs = Arrays.asList(
        map("tabname", "Home", "tabtype", "home", "url", BASE + "home.cgi?type=" + category, "tabimages", new ArrayList<>()),
        map("tabname", "Tests", "tabtype", "test", "url", BASE + "zone.cgi?z=" + category, "tabimages", Arrays.asList("ic_tests")), // a zone page: the tab is a ZoneFragment
        map("tabname", "My Tests", "tabtype", "lesson", "url", BASE + "mocktests.cgi?id=" + category, "tabimages", Arrays.asList("ic_tests")),
        map("tabname", "Discuss", "tabtype", "discuss", "url", BASE + "discuss.cgi", "tabimages", Arrays.asList("ic_discuss")),
        map("tabname", "Plans", "tabtype", "payments", "url", category, "tabimages", Arrays.asList("ic_plans")),
        map("tabname", "Live Classes", "tabtype", "edge", "url", BASE + "liveclasses.cgi", "tabimages", Arrays.asList("ic_live_classes")),
        map("tabname", "Skill Courses", "tabtype", "tortera", "url", BASE + "tortera.cgi", "tabimages", Arrays.asList("ic_skill_school")),
        map("tabname", category + " Zone", "tabtype", "zonewithtabs", "url", BASE + "zone.cgi?z=" + category, "tabimages", Arrays.asList("ic_zone")));
    List<Object> menu = Arrays.asList(
        // rows of the server's own only (the app adds Share App, Terms, Privacy Policy, Logout... from its bundled menu): a type 1 row is routed by its action
        map("menu_name", "Refer & Earn", "menu_icon", "", "menu_type", 1, "action", map("ref_url", BASE + "referral.cgi")));
    List<Object> strip = new ArrayList<>(); // the YouTube strip (image, text1 under text2): the backend's videos, a tap plays one above its list
    for (String[] v : StubContent.VIDEOS) strip.add(map("image", "", "text1", v[2], "text2", v[1], "action", map("youtube_video_id", v[0], "item_title", v[1])));
    List<Object> grid = new ArrayList<>(); // the YouTube grid (an icon by each title, two columns): the same videos, a tap plays one the same way
    for (String[] v : StubContent.VIDEOS) grid.add(map("title", v[1], "img", "ic_play", "action", map("youtube_video_id", v[0], "item_title", v[1])));
    return ok("first", u.hideSecs, "qotd", "", "pdfrendermode", 0, "pdfeditmode", 0, "ref", Arrays.asList(BASE + "referral.cgi", "REF-" + Math.abs(u.email.hashCode() % 100000)),
        "podurl", BASE + "podcastlist.cgi", "freetestsurl", BASE + "mocktests.cgi?id=" + category,
        "discussurl", Arrays.asList(BASE + "discuss.cgi", BASE + "discussimage.cgi", BASE + "discuss.cgi"),
        "testtaburl", BASE + "mocktests.cgi?id=" + category, "zoneheading", category + " Zone", "dailyfreesubheading", "Free daily tests",
        "walleturl", BASE + "wallet.cgi", "popup", u.popup, "edgeurl", BASE + "liveclasses.cgi", "podcast", 0,
        "hometabdata", tabs, "hometabdataicons", new ArrayList<>(), "store", null, "testsdailyfree", daily,
        "home", Arrays.asList(
            map("heading", "Mock Tests", "type", u.stripType, "columns", "1", "url", BASE + "mocktests.cgi?id=" + category, "large", "0", "viewall", 1, "items", tests),
            map("heading", "Exam Zones", "type", "icons", "columns", "4", "url", "", "large", "0", "viewall", 0, "items", zones),
            map("heading", "Videos", "type", "ytstrip", "columns", "1", "url", "", "large", "0", "viewall", 1, "items", strip),
            map("heading", "Watch on YouTube", "type", "ytgrid", "columns", "2", "url", "", "large", "0", "viewall", 0, "items", grid),
            map("heading", "Discussions", "type", "discusspost", "columns", "1", "url", BASE + "discuss.cgi", "large", "0", "viewall", 1, "result", posts)),
        "banner", new ArrayList<>(), "menu", new ArrayList<>(), "coursemsg", "", "forceupdate", 0, "prefixurl", BASE + "home.cgi?type=",
        "dispname", u.name, "doubturl", BASE + "doubt.cgi", "lclogurl", BASE + "liveclasslog.cgi", "menuitems", menu,
        "enablemupdf", 0, "start", 0, "ebooks_url", BASE + "freeebooksv2.cgi", "courseurl", new ArrayList<>(),
        "courses", courses, "intents", new ArrayList<>(), "fifthitem", new ArrayList<>(), "default", 1);
  }

  // ---------------------------------------------------------------- mock tests

  /** An exam's mock tests, one tab per section: mocktests.cgi names each tab's list (singlemock.cgi), othertests.cgi carries the lists inline. */
  /** Plans on sale per exam category ("all" for every category): category, plan name. */
  static final String[][] PLANS = {{"Banking", "Banking Pass - 6 months"}, {"SSC", "SSC Pass - 6 months"}, {"all", "All Exams Pass - 12 months"}};

  /** The plans for a plan type (a category, or a link naming one): name and payment page. Nothing is ever bought here: "paid" stays "0".
   * The page opens in a WebView, which the app's backend setting does not redirect: it is handed out on this server's own address (as the app reached it). */
  static Object walletPlans(Req r) {
    String type = r.get("id", r.get("type", r.get("c", "")));
    List<Object> urls = new ArrayList<>();
    for (String[] p : PLANS) if (p[0].equals("all") || type.toLowerCase().contains(p[0].toLowerCase())) urls.add(Arrays.asList(p[1], "http://" + r.host + java.net.URI.create(BASE).getPath() + "pay.cgi?plan=" + enc(p[1])));
    return ok("urls", urls, "paid", "0");
  }

  /** The plans link of the exam a test list holds (its id: a category, section or test id), naming the exam's plan on sale ("" when it has none):
   * a locked test's Subscribe opens the plans of that link (walletPlans), the exam's plan with the all-exams one. */
  static String planLink(String id) {
    for (MockTest t : TESTS.values()) if (t.category.equalsIgnoreCase(id) || t.section.equals(id) || t.id.equals(id))
      for (String[] p : PLANS) if (p[0].equalsIgnoreCase(t.category)) return BASE + "geturl.php?c=" + enc(p[0]);
    return "";
  }

  static Object testList(Req r) {
    String category = r.get("id", r.get("e", "Banking")); // a mock-test link sends its category as "e"
    Map<String, List<Object>> bySection = new LinkedHashMap<>();
    for (MockTest t : TESTS.values())
      if (t.category.equalsIgnoreCase(category) || t.id.equals(category)) bySection.computeIfAbsent(t.section, k -> new ArrayList<>()).add(testRow(r, t));
    List<Object> exams = new ArrayList<>();
    for (Map.Entry<String, List<Object>> e : bySection.entrySet()) {
      if (r.name.equals("othertests.cgi")) { exams.add(e.getKey()); exams.add(e.getValue()); }
      else exams.add(Arrays.asList(e.getKey(), BASE + "singlemock.cgi?id=" + enc(e.getKey())));
    }
    return ok("exams", exams, "showmore", 0, "buy", planLink(category), "purl", planLink(category), "purl2", "",
        "desc", category + " mock tests", "postmock", new ArrayList<>(), "premock", new ArrayList<>(), "usenewapp", 1);
  }

  /** One tab's tests (a section, a category or one test id): id, name, questions, minutes, "CO" once attempted ("UP" while a paid test is locked), test link
   * (an attempted test's analysis); a list holding a web test goes with usenewapp 0, which its "AV" row needs. */
  static Object singleMock(Req r) {
    String id = r.get("id", "");
    List<Object> rows = new ArrayList<>();
    List<Object> preroll = new ArrayList<>();
    boolean web = false;
    for (MockTest t : TESTS.values()) if (t.section.equals(id) || t.category.equalsIgnoreCase(id) || t.id.equals(id)) { rows.add(testRow(r, t)); preroll.add(preRoll(t)); web |= t.web; }
    return ok("mockdata", rows, "preroll", preroll, "desc", id + " mock tests", "showmore", 0, "buy", planLink(id), "purl", planLink(id), "purl2", "", "usenewapp", web ? 0 : 1);
  }

  /** A row's pre-roll (lined up with the rows): the test's instructions; continue unlocks after 3 s. */
  static Object preRoll(MockTest t) {
    return map("type", "instructions", "heading", "Instructions: " + t.name, "time", 3, "show", "1", "yt_url", "", "img_url", "",
        "text", Arrays.asList(t.questions.size() + " questions, " + t.minutes + " minutes.", "Each right answer +1, each wrong answer -0.25."),
        "buttons", new ArrayList<>());
  }

  /** A category's sectional tests (MockTestSectionListActivity): one row per section, [[section], [[test name, icon, "questions, minutes", the test's list link]...]]. */
  static Object mockSections(Req r) {
    Map<String, List<Object>> bySection = new LinkedHashMap<>();
    for (MockTest t : TESTS.values())
      if (t.category.equalsIgnoreCase(r.get("id", ""))) bySection.computeIfAbsent(t.section, k -> new ArrayList<>())
          .add(Arrays.asList(t.name, "", t.questions.size() + " questions, " + t.minutes + " min", BASE + "mocktests.cgi?id=" + t.id));
    List<Object> rows = new ArrayList<>();
    for (Map.Entry<String, List<Object>> e : bySection.entrySet()) rows.add(Arrays.asList(Collections.singletonList(e.getKey()), e.getValue()));
    return rows;
  }

  static List<String> testRow(Req r, MockTest t) {
    boolean done = ATTEMPTS.containsKey(r.user.email + "|" + t.id);
    // a web test's row: its name first (the web screen's title) and its page, handed out on this server's own address (a web view is not redirected)
    if (t.web) return Arrays.asList(t.name, t.name, String.valueOf(t.questions.size()), String.valueOf(t.minutes), "AV", "http://" + r.host + java.net.URI.create(BASE).getPath() + "webtest.cgi?id=" + t.id);
    // an attempted test's row links its analysis (the summary opens on it)
    return Arrays.asList(t.id, t.name, String.valueOf(t.questions.size()), String.valueOf(t.minutes), done ? "CO" : t.premium ? "UP" : "", BASE + (done ? "analysis.cgi?id=" : "test.cgi?id=") + t.id);
  }

  /** A web-hosted test's page: its name and its questions with their options, from the stored test. */
  static String webTest(String id) {
    MockTest t = TESTS.get(id);
    if (t == null) return "No such test.";
    StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><title>" + t.name + "</title></head><body><h1>" + t.name + "</h1><form>");
    for (Question q : t.questions) {
      b.append("<p>").append(q.text).append("</p>");
      for (int i = 0; i < q.options.length; i++) b.append("<label><input type=\"radio\" name=\"").append(q.id).append("\" value=\"").append(i + 1).append("\">").append(q.options[i]).append("</label><br>");
    }
    return b.append("</form></body></html>").toString();
  }

  static String enc(String s) { return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8); }

  /** A text of the solution data as the app's solution reader takes it: 32 filler characters, the text's Base64 and 32 more, URL-encoded. */
  static String sol(String s) { return enc(SOL_PAD + java.util.Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)) + SOL_PAD); }
  static final String SOL_PAD = "0".repeat(32);

  static Object test(Req r, boolean solution) {
    MockTest t = TESTS.get(r.get("id", ""));
    if (t == null) { r.status = 404; return map("auth", "1", "error", "no such test"); }
    List<Object> rows = new ArrayList<>();
    Map<String, Object> sections = map(t.section, rows); // a question of a later section goes to that section's rows
    for (Question q : t.questions) {
      List<Object> opts = new ArrayList<>();
      // the solution data's texts go in the solution format (see sol); the test's stay URL-encoded
      java.util.function.UnaryOperator<String> encode = solution ? StubBackend::sol : StubBackend::enc;
      for (int i = 0; i < q.options.length; i++) opts.add(q.hindi == null ? Collections.singletonList(encode.apply(q.options[i])) : Arrays.asList(encode.apply(q.options[i]), encode.apply(q.hindiOptions[i])));
      List<Object> row = new ArrayList<>(Arrays.asList(q.id, q.hindi == null ? Collections.singletonList(encode.apply(q.text)) : Arrays.asList(encode.apply(q.text), encode.apply(q.hindi)), opts,
          Collections.singletonList(enc(q.text)), Collections.singletonList(""), "1"));
      if (solution) row.add(answerRow(q, ATTEMPTS.get(r.user.email + "|" + t.id)));
      ((List<Object>) sections.computeIfAbsent(q.section == null ? t.section : q.section, k -> new ArrayList<>())).add(row);
    }
    String key = r.user.email + "|" + t.id;
    Map<String, Object> m = ok("testid", t.id, "testname", t.name, "qpid", t.name, "shpid", t.id, "partid", t.section,
        "course", t.category, "total", t.questions.size(), "username", r.user.name,
        "settings", map("tt", t.minutes + " Minutes", "ttint", t.minutes * 60, "languages", t.questions.get(0).hindi == null ? Collections.singletonList("English") : Arrays.asList("English", "Hindi"), "no", t.questions.get(0).options.length, "nq", t.questions.size()),
        "panes", new LinkedHashMap<>(), "sections", sections, "instructions", "Each right answer +1, each wrong answer -0.25.",
        "submiturl", BASE + "submit.cgi", "pauseurl", BASE + "pause.cgi", "analysisurl", BASE + "analysis.cgi?id=" + t.id,
        "formsubmit", BASE + "formsubmit.cgi", "reporturl", BASE + "playstore.cgi", "use_html_text", 1);
    if (PAUSES.containsKey(key) && !solution) m.put("pdata", GSON.fromJson(PAUSES.get(key), Object.class));
    // a speed test's section is [seconds for the block, its questions]
    if (t.speed && !solution) {
      // each section is a timed block of its own (a drill of two sections: two blocks, the next-block dialog between them)
      Map<String, Object> blocks = new LinkedHashMap<>();
      for (Map.Entry<String, Object> e : sections.entrySet()) blocks.put(e.getKey(), Arrays.asList(t.minutes * 60.0, e.getValue()));
      m.put("is_speed_test", 1); m.put("sections", blocks);
      m.put("msgsel", "Answer saved. The next block opens when this block's time is up."); m.put("msgnotsel", "Time is up and this question was not answered.");
    }
    if (solution && ATTEMPTS.containsKey(key)) m.put("attempt", ATTEMPTS.get(key).get("answers"));
    return m;
  }

  /** A solution row's answer data: right option (1-based), worked solution, the user's option (1-based) or "skipped", seconds taken. */
  @SuppressWarnings("unchecked")
  static List<String> answerRow(Question q, Map<String, Object> attempt) {
    String chosen = attempt == null ? null : ((Map<String, String>) attempt.get("answers")).get(q.id);
    boolean skipped = chosen == null || chosen.isEmpty() || chosen.equals("-1");
    return new ArrayList<>(Arrays.asList(String.valueOf(q.key), sol(q.solution), skipped ? "skipped" : chosen, "0"));
  }

  /** Scores a submitted attempt against the test's answer key and keeps it for the analysis. */
  static Object submit(Req r) {
    MockTest t = paper(r.get("qpi", ""));
    if (t == null) { r.status = 404; return map("auth", "1", "status", "0"); }
    Map<String, Map<String, Object>> data = GSON.fromJson(r.get("data", "{}"), new TypeToken<Map<String, Map<String, Object>>>() {}.getType());
    Map<String, String> answers = new HashMap<>();
    for (Map<String, Object> a : data.values()) {
      if (a == null || a.get("q") == null || a.get("o") == null) continue;
      answers.put(String.valueOf(a.get("q")), String.valueOf(a.get("o")).replace(".0", ""));
    }
    int[] all = tally(t, answers).get(null);
    int right = all[0], wrong = all[1];
    double score = right - wrong * 0.25;
    Map<String, Object> result = map("testid", t.id, "right", right, "wrong", wrong, "skipped", t.questions.size() - right - wrong,
        "score", score, "max", t.questions.size(), "answers", answers, "time", System.currentTimeMillis());
    ATTEMPTS.put(r.user.email + "|" + t.id, result);
    PAUSES.remove(r.user.email + "|" + t.id);
    r.user.points += right;
    return ok("status", "1", "quizid", t.id, "heading", "Score " + score + " / " + t.questions.size(),
        "solnurl", BASE + "solution.cgi?id=" + t.id, "showshare", 1);
  }

  /** Right, wrong and skipped answers and questions of [answers] against the test's key, per section in question order, and under null for the whole test. */
  static Map<String, int[]> tally(MockTest t, Map<String, String> answers) {
    Map<String, int[]> by = new LinkedHashMap<>();
    for (Question q : t.questions) {
      String o = answers.get(q.id);
      // the app sends the chosen option counted from 1, as the key is (empty: unanswered)
      int k = o == null || o.isEmpty() || o.equals("-1") ? 2 : o.equals(String.valueOf(q.key)) ? 0 : 1;
      for (String s : Arrays.asList(q.section == null ? t.section : q.section, null)) { int[] c = by.computeIfAbsent(s, x -> new int[4]); c[k]++; c[3]++; }
    }
    if (!by.containsKey(null)) by.put(null, new int[4]);
    return by;
  }

  /** The test a submit or pause names by its paper id: test.cgi sends the test's name as "qpid" (the app's title for it), and the app sends that back as qpi. */
  static MockTest paper(String qpi) {
    if (TESTS.containsKey(qpi)) return TESTS.get(qpi);
    for (MockTest t : TESTS.values()) if (t.section.equals(qpi) || t.name.equals(qpi)) return t;
    return null;
  }

  static Object pause(Req r) {
    String test = paper(r.get("qpi", "")) == null ? "" : paper(r.get("qpi", "")).id;
    if (!TESTS.containsKey(test)) return map("auth", "1", "status", "0");
    PAUSES.put(r.user.email + "|" + test, r.get("data", "{}"));
    return ok("status", "1");
  }

  static Object analysis(Req r) {
    String id = r.get("id", "");
    Map<String, Object> a = ATTEMPTS.get(r.user.email + "|" + id);
    MockTest t = TESTS.get(id);
    if (a == null || t == null) return ok("analysis", null, "attempts", new ArrayList<>());
    int right = (int) a.get("right"), wrong = (int) a.get("wrong"), max = t.questions.size();
    double score = (double) a.get("score");
    int better = 0, total = 0;
    for (Map.Entry<String, Map<String, Object>> e : ATTEMPTS.entrySet()) {
      if (!e.getKey().endsWith("|" + id)) continue;
      total++;
      if ((double) e.getValue().get("score") < score) better++;
    }
    long accuracy = right + wrong == 0 ? 0 : Math.round(100.0 * right / (right + wrong));
    Map<String, Object> data = map("score", score, "scoremax", (double) max,
        "perc", (double) Math.round(100.0 * Math.max(score, 0) / max), "percentile", String.valueOf(total == 0 ? 0 : 100 * better / total),
        "accuracy", map(t.section, Collections.singletonList(accuracy)), "correct", map(t.section, Collections.singletonList(right)),
        "wrong", map(t.section, Collections.singletonList(wrong)),
        "rows", Arrays.asList(Arrays.asList("Correct", String.valueOf(right)), Arrays.asList("Wrong", String.valueOf(wrong)),
            Arrays.asList("Skipped", String.valueOf(a.get("skipped")))));
    data.put("items", Arrays.asList(map("icon", "", "title1", "Score", "title2", score + " / " + max, "subtitle", t.section),
        map("icon", "", "title1", "Accuracy", "title2", accuracy + "%", "subtitle", right + " right, " + wrong + " wrong"),
        map("icon", "", "title1", "Percentile", "title2", String.valueOf(data.get("percentile")), "subtitle", "of " + total + " attempts")));
    // the attempt's stats (the user's value, out of, and a note each): the shared card's, and the summary page's ("analysisold")
    Map<String, Object> stats = map("right", Arrays.asList(String.valueOf(right), String.valueOf(max), ""), "wrong", Arrays.asList(String.valueOf(wrong), String.valueOf(max), ""),
        "score", Arrays.asList(String.valueOf(score), String.valueOf(max), ""), "time", Arrays.asList(t.minutes + " min", "", "allowed"),
        "percentile", Arrays.asList(String.valueOf(data.get("percentile")), "100", "of " + total + " attempts"), "accuracy", Arrays.asList(accuracy + "%", "", ""));
    // the shared card's table (the shared data's, and the analysis's own): a row per section of name, score, maximum, right, wrong, skipped, percentage
    List<Object> table = Collections.singletonList(Arrays.asList(t.section, String.valueOf(score), String.valueOf(max), String.valueOf(right), String.valueOf(wrong), String.valueOf(a.get("skipped")), data.get("perc") + "%"));
    return ok("analysis", map("title", t.name, "sharedata", map("heading", "I scored " + score + " in " + t.name,
            // the shared card: its stats and table
            "analysis", stats, "table", table), "solutionurl", BASE + "solution.cgi?id=" + id,
            "tabs", Collections.singletonList(map("title", "Overview", "blocks", Arrays.asList(
                map("blocktype", "summary", "title", "Your score", "subtitle", t.section, "data", data), sectionBlocks(t, a, 0), sectionBlocks(t, a, 1),
                sectionBlocks(t, a, 2), sectionBlocks(t, a, 3))))),
        "attempts", Collections.singletonList(Arrays.asList(t.name, String.valueOf(score), String.valueOf(max))),
        // analysisv4 1: the v4 analytics screen, which shows no Solutions button (bank-po-1's); 0: it hands on to the summary with its Solutions button
        "solnurl", BASE + "solution.cgi?id=" + id, "showshare", 1, "analysisv4", id.equals("bank-po-1") ? 1 : 0, "analysisold", stats, "usenewtestapp", 1,
        "table", table);
  }

  /** A section block of the analysis from the attempt [a] scored per section (as submit scores it): 0 a table of score, right and wrong
   * with a ring per section and a total row; 1 "sectionwise", each section's score on a bar coloured by its band; 2 "animatedbars",
   * the attempted, right, wrong and accuracy bars per section (on one scale of 0 to 100, the accuracy's); 3 "bargraphs", the user's right, wrong and skipped against the topper's
   * (the best attempt of the test). */
  @SuppressWarnings("unchecked")
  static Map<String, Object> sectionBlocks(MockTest t, Map<String, Object> a, int kind) {
    Map<String, int[]> by = tally(t, (Map<String, String>) a.get("answers"));
    List<Object> rows = new ArrayList<>(), obtained = new ArrayList<>(), out = new ArrayList<>(), sectionRows = new ArrayList<>(), colours = new ArrayList<>();
    Map<String, Object> visited = new LinkedHashMap<>(), correct = new LinkedHashMap<>(), wrong = new LinkedHashMap<>(), accuracy = new LinkedHashMap<>();
    List<String> palette = Arrays.asList("#1565C0", "#6A1B9A", "#00838F", "#EF6C00");
    for (Map.Entry<String, int[]> e : by.entrySet()) {
      if (e.getKey() == null) continue;
      int[] c = e.getValue();
      double score = c[0] - c[1] * 0.25;
      long perc = Math.round(100.0 * Math.max(score, 0) / c[3]);
      String name = e.getKey();
      rows.add(Arrays.asList(name, String.valueOf(score), String.valueOf(c[0]), String.valueOf(c[1])));
      obtained.add(score); out.add(c[3]);
      sectionRows.add(map("name", name, "value", score, "percval", (double) perc, "desc", band(perc)));
      colours.add(palette.get(colours.size() % palette.size()));
      visited.put(name, Collections.singletonList(c[0] + c[1])); correct.put(name, Collections.singletonList(c[0]));
      wrong.put(name, Collections.singletonList(c[1])); accuracy.put(name, Collections.singletonList(c[0] + c[1] == 0 ? 0 : Math.round(100f * c[0] / (c[0] + c[1]))));
    }
    int[] all = by.get(null);
    double total = all[0] - all[1] * 0.25;
    long perc = Math.round(100.0 * Math.max(total, 0) / all[3]);
    obtained.add(total); out.add(all[3]);
    if (kind == 0) return map("blocktype", "table", "title", "Section-wise score", "data", map("titlerow", Arrays.asList("Section", "Score", "Right", "Wrong"),
        "rows", rows, "lastrow", Arrays.asList("Total", String.valueOf(total), String.valueOf(all[0]), String.valueOf(all[1])),
        "showprogress", true, "progressheadingtext", "Score", "obtainedvalue", obtained, "maxprogressvalue", out));
    if (kind == 1) return map("blocktype", "sectionwise", "title", "Score by section", "legend", Arrays.asList(map("name", "Strong", "color", "#2E7D32"),
        map("name", "Average", "color", "#F9A825"), map("name", "Weak", "color", "#C62828")),
        "data", map("score", total, "scoremax", (double) all[3], "perc", (double) perc, "desc", band(perc), "sectionrows", sectionRows));
    if (kind == 2) return map("blocktype", "animatedbars", "title", "Your attempt by section", "subtitle", "Attempted, right, wrong and accuracy",
        "data", map("sections", new ArrayList<>(visited.keySet()), "section_colours", colours, "maxxval", 100, "duration", Collections.singletonList(t.minutes),
            "visited", visited, "correct", correct, "wrong", wrong, "accuracy", accuracy));
    // the topper: the best scored attempt of this test
    Map<String, Object> top = a;
    for (Map.Entry<String, Map<String, Object>> e : ATTEMPTS.entrySet())
      if (e.getKey().endsWith("|" + t.id) && (double) e.getValue().get("score") > (double) top.get("score")) top = e.getValue();
    Map<String, Object> vals = new LinkedHashMap<>();
    String[] names = {"Right", "Wrong", "Skipped"}, keys = {"right", "wrong", "skipped"};
    for (int i = 0; i < 3; i++) vals.put(names[i], map("You", ((Number) a.get(keys[i])).doubleValue(), "Topper", ((Number) top.get(keys[i])).doubleValue()));
    return map("blocktype", "bargraphs", "title", "You and the topper", "data", map("graphs", Collections.singletonList(map("graph_type", "2 bar",
        "graph_data", map("bargraphvals", vals, "xlabel", "Questions", "ylabel", "", "max_xval", (double) all[3],
        // the key under the graph (the user's bars, the topper's bars)
        "usertotaltime", "You", "toppertotaltime", "Topper")))));
  }

  static String band(long perc) { return perc >= 75 ? "Strong" : perc >= 40 ? "Average" : "Weak"; }

  // ---------------------------------------------------------------- forum

  static Map<String, Object> post(Post p, User viewer) {
    Map<String, Object> m = map("postid", String.valueOf(p.id), "userid", p.author, "username", USERS.containsKey(p.author) ? USERS.get(p.author).name : p.author,
        "posthtml", p.html, "created", String.valueOf(p.created / 1000), "createdhr", ago(p.created), "numlikes", p.likes.size(),
        "liked", p.likes.contains(viewer.email) ? 1 : 0, "numcomments", p.comments.size(), "comments", p.comments,
        "lastcmtid", p.comments.isEmpty() ? 0 : p.comments.get(p.comments.size() - 1).get("commentid"),
        "scidname", p.category, "deletable", p.author.equals(viewer.email) ? 1 : 0, "ratable", p.ratable ? 1 : 0, "reported", 0, "voted", p.votes.getOrDefault(viewer.email, 0),
        "badge", USERS.containsKey(p.author) ? badge(USERS.get(p.author).points) : null);
    if (p.pollOptions != null) { m.put("pollid", String.valueOf(p.id)); m.put("pollopts", String.join("|", p.pollOptions)); m.put("voteresult", pollResult(p).get("perc").toString()); }
    return m;
  }

  static Map<String, Object> pollResult(Post p) {
    int n = p.pollOptions == null ? 0 : p.pollOptions.size();
    int[] counts = new int[n];
    for (int v : p.votes.values()) if (v >= 1 && v <= n) counts[v - 1]++;
    List<Object> perc = new ArrayList<>(), nv = new ArrayList<>();
    for (int c : counts) { perc.add(String.valueOf(p.votes.isEmpty() ? 0 : 100 * c / p.votes.size())); nv.add(c); }
    return map("perc", perc, "nv", nv, "copt", p.copt);
  }

  static final List<String> BADGES = Arrays.asList("Newcomer", "Learner", "Helper", "Contributor", "Mentor", "Expert", "Guide", "Master", "Legend");

  /** A forum badge: one level per 10 points, up to 9. */
  static Map<String, Object> badge(int points) {
    int level = Math.min(9, 1 + points / 10);
    return map("badge", BADGES.get(level - 1), "nextbadge", BADGES.get(Math.min(8, level)), "level", level);
  }

  /** A forum category by its 1-based id: CATEGORIES, then the question of the day; null for any other id. */
  static String forumCategory(int id) { return id >= 1 && id <= CATEGORIES.size() ? CATEGORIES.get(id - 1) : id == CATEGORIES.size() + 1 ? QOTD : null; }

  /** A post's stored rating: the mean of every bar of every user's rating, 0 while unrated. */
  static double rating(Post p) { return p.ratings.values().stream().flatMap(List::stream).mapToDouble(Double::parseDouble).average().orElse(0); }

  static Post findPost(Req r) {
    String id = r.get("postid", r.get("pollid", ""));
    synchronized (POSTS) { for (Post p : POSTS) if (String.valueOf(p.id).equals(id)) return p; }
    return null;
  }

  /** Forum calls: the operation is the "taskid" field. Lists page by "lastpostid" (10 a page). */
  static Object discuss(Req r) {
    User u = r.user;
    String task = r.get("taskid", "getposts");
    Post p = findPost(r);
    switch (task) {
      case "getposts": case "getselfposts": case "getpost": {
        long before = Long.parseLong(r.get("lastpostid", "0"));
        List<Object> out = new ArrayList<>();
        synchronized (POSTS) {
          for (int i = POSTS.size() - 1; i >= 0 && out.size() < 10; i--) {
            Post x = POSTS.get(i);
            if (before > 0 && x.id >= before) continue;
            if (task.equals("getselfposts") && !x.author.equals(u.email)) continue;
            if (task.equals("getpost") && p != null && x != p) continue;
            if (u.muted.contains(x.author) || u.hidden.contains(x.id)) continue;
            out.add(post(x, u));
          }
        }
        return ok("result", out);
      }
      case "getlatestposts": case "getpopularposts": case "getunansweredposts": case "gettopratedposts": case "getlowratedposts": {
        // One category's posts (subcatid, 1-based in CATEGORIES), newest first, most liked and
        // commented first, without comments, or by stored rating (highest or lowest first); a page of 10 from "offset".
        int cat = Integer.parseInt(r.get("subcatid", "0"));
        List<Post> sel = new ArrayList<>();
        synchronized (POSTS) {
          for (Post x : POSTS) if ((forumCategory(cat) == null || forumCategory(cat).equals(x.category)) && !u.muted.contains(x.author) && !u.hidden.contains(x.id)
              && !(task.equals("getunansweredposts") && !x.comments.isEmpty())) sel.add(x);
        }
        sel.sort((a, b) -> b.id - a.id);
        if (task.equals("getpopularposts")) sel.sort((a, b) -> (b.likes.size() + b.comments.size()) - (a.likes.size() + a.comments.size()));
        if (task.endsWith("ratedposts")) sel.sort((a, b) -> task.equals("gettopratedposts") ? Double.compare(rating(b), rating(a)) : Double.compare(rating(a), rating(b)));
        int from = Math.min(sel.size(), Integer.parseInt(r.get("offset", "0").isEmpty() ? "0" : r.get("offset", "0")));
        List<Object> out = new ArrayList<>();
        for (Post x : sel.subList(from, Math.min(sel.size(), from + 10))) out.add(post(x, u));
        return ok("result", out);
      }
      case "loaduserposts": case "loadsinglepost": case "getqotd": {
        // An author's posts (authorid, else the user's own) before "lastpostid", the one post asked for, or the question of the day (the newest post of its category).
        String author = r.get("authorid", u.email), last = r.get("lastpostid", "");
        long before = last.isEmpty() ? Long.MAX_VALUE : Long.parseLong(last);
        List<Object> out = new ArrayList<>();
        synchronized (POSTS) {
          for (int i = POSTS.size() - 1; i >= 0 && out.size() < 10; i--) {
            Post x = POSTS.get(i);
            if (task.equals("getqotd") ? out.isEmpty() && x.category.equals(QOTD) : task.equals("loadsinglepost") ? x == p : x.author.equals(author) && x.id < before) out.add(post(x, u));
          }
        }
        return ok("result", out);
      }
      case "addpost": {
        String html = r.get("posthtml", r.get("post", "")).trim();
        if (html.isEmpty()) return map("auth", "1", "result", null);
        String opts = r.p.get("pollopts");
        Post np;
        synchronized (POSTS) {
          int cat = Integer.parseInt(r.get("subcatid", "0"));
          List<String> choices = new ArrayList<>();
          // The app sends the options comma-separated, a comma inside one as "&#44".
          if (opts != null) for (String o : opts.split("[,|]")) if (!o.trim().isEmpty()) choices.add(o.replace("&#44", ","));
          np = new Post(nextPostId++, u.email, html, forumCategory(cat) != null ? forumCategory(cat) : r.get("category", "Banking"), choices.isEmpty() ? null : choices);
          np.ratable = r.get("ratable", "0").equals("1");
          np.copt = r.get("copt", "").matches("\\d+") ? Integer.parseInt(r.get("copt", "")) : 0;
          POSTS.add(np);
        }
        u.points += 2;
        // The answer is the created post, with status 1.
        Map<String, Object> created = post(np, u);
        created.put("status", 1);
        return ok("result", Collections.singletonList(created));
      }
      case "sharemockresult": {
        // A test result shared as a post: the user's text, the result's title and the summary image sent with it; the answer is the new post's id.
        String image = (String) uploadImage(r);
        if (image.equals("0")) return map("auth", "1", "result", null);
        Post np;
        synchronized (POSTS) {
          np = new Post(nextPostId++, u.email, "<p>" + r.get("usertext", "").trim() + "</p><p>" + r.get("resultTitle", "") + "</p><img src=\"" + image + "\"/>", "Banking", null);
          POSTS.add(np);
        }
        u.points += 2;
        return ok("result", String.valueOf(np.id));
      }
      case "addcomment": case "getcomments": case "loadcomments": {
        if (p == null) return map("auth", "1", "result", new ArrayList<>());
        if (task.equals("addcomment")) {
          String text = r.get("comment", r.get("posthtml", r.get("text", ""))).trim();
          // an image comment comes as an <img> tag: its picture is sent as the comment's image, apart from its text
          java.util.regex.Matcher img = java.util.regex.Pattern.compile("<img[^>]*src=\"([^\"]+)\"[^>]*>").matcher(text);
          String image = img.find() ? img.group(1) : "";
          if (!text.isEmpty()) synchronized (POSTS) {
            p.comments.add(map("commentid", String.valueOf(nextCommentId++), "commenttext", text.replaceAll("<img[^>]*>", "").trim(), "commentimg", image, "authorname", u.name,
                "authorid", u.email, "createdon", String.valueOf(System.currentTimeMillis() / 1000)));
            u.points += 1;
          }
        }
        long after = Long.parseLong(r.get("lastcmtid", "0"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : p.comments) if (Long.parseLong((String) c.get("commentid")) > after) out.add(c);
        return ok("result", out);
      }
      case "addlike": if (p != null) p.likes.add(u.email); return ok("result", p == null ? null : String.valueOf(p.likes.size()));
      case "removelike": if (p != null) p.likes.remove(u.email); return ok("result", p == null ? null : String.valueOf(p.likes.size()));
      case "addvote": case "getpollresult":
        if (p == null || p.pollOptions == null) return ok("result", null);
        if (task.equals("addvote")) p.votes.put(u.email, Integer.parseInt(r.get("option", "0")));
        return ok("result", pollResult(p));
      case "getratings": case "addratings":
        if (p == null) return ok("result", new ArrayList<>());
        if (task.equals("addratings")) p.ratings.put(u.email, Arrays.asList(r.get("rating", "").split(",")));
        List<String> mine = p.ratings.getOrDefault(u.email, new ArrayList<>());
        return ok("result", task.equals("addratings") ? "1" : mine);
      case "muteuser": {
        // Blocking or unfollowing an author hides their posts from this user; following shows them again.
        String type = r.get("type", "unfollow"), author = r.get("authorid", "");
        if (type.equals("block") || type.equals("unfollow")) u.muted.add(author);
        else if (type.equals("follow")) u.muted.remove(author);
        // The forum reads the answer as its categories answer (sets the default category and access time; no list, no page: its list stays).
        return ok("result", map("type", type, "default", 1, "accesstime", String.valueOf(System.currentTimeMillis() / 1000)));
      }
      case "hidepost": case "unhidepost":
        // A hidden post leaves this user's forum lists until unhidden; the app reads the answer as a comment list.
        if (p != null && task.equals("hidepost")) u.hidden.add(p.id);
        else if (p != null) u.hidden.remove(p.id);
        return ok("result", new ArrayList<>());
      case "getcategories":
        // The feed's first page comes inside this answer, as a JSON string ("firstpage").
        List<Object> first = new ArrayList<>();
        // A "categoryid" (1-based in CATEGORIES) asks for that category alone: it is the default, the one category listed and its posts the first page.
        int only = Integer.parseInt(r.get("categoryid", "0").matches("\\d+") ? r.get("categoryid", "0") : "0");
        if (forumCategory(only) == null) only = 0;
        // The first page is the default category's (without one asked, the first): the app pages on in that category by offset.
        int def = only == 0 ? 1 : only;
        synchronized (POSTS) { for (int i = POSTS.size() - 1; i >= 0 && first.size() < 10; i--) if (!u.muted.contains(POSTS.get(i).author) && !u.hidden.contains(POSTS.get(i).id) && forumCategory(def).equals(POSTS.get(i).category)) first.add(post(POSTS.get(i), u)); }
        List<Object> cats = new ArrayList<>();
        for (int i = 0; i <= CATEGORIES.size(); i++) if (only == 0 || only == i + 1) cats.add(Arrays.asList(String.valueOf(i + 1), forumCategory(i + 1)));
        return ok("result", map("default", def, "desc", CATEGORIES.size() + 1, "accesstime", String.valueOf(System.currentTimeMillis() / 1000), "categories", cats, "numnew", 0, "firstpage", GSON.toJson(first), "type", "getcategories"));
      case "getnotifications": {
        // Others' comments and likes on the user's posts, newest first: [when (as the row shows it), postid, what, id, who];
        // numnew counts the comments made after "accesstime" (seconds).
        long since = Long.parseLong(r.get("accesstime", "0").matches("\\d+") ? r.get("accesstime", "0") : "0");
        List<Object> notes = new ArrayList<>();
        int numnew = 0;
        synchronized (POSTS) {
          for (Post x : POSTS) {
            if (!x.author.equals(u.email)) continue;
            for (Map<String, Object> c : x.comments) if (!u.email.equals(c.get("authorid"))) {
              notes.add(0, Arrays.asList(shownTime(Long.parseLong((String) c.get("createdon")), "d MMM, h:mm a"), String.valueOf(x.id), "commented on your post", c.get("commentid"), c.get("authorname")));
              if (Long.parseLong((String) c.get("createdon")) > since) numnew++;
            }
            for (String liker : x.likes) if (!liker.equals(u.email))
              notes.add(Arrays.asList("", String.valueOf(x.id), "liked your post", "", USERS.containsKey(liker) ? USERS.get(liker).name : liker));
          }
        }
        return ok("result", map("ptext", "", "notes", notes, "numnew", numnew));
      }
      case "getlbdata": {
        List<User> all = new ArrayList<>(USERS.values());
        all.sort((a, b) -> b.points - a.points);
        List<Object> overall = new ArrayList<>();
        for (User x : all) overall.add(map("userid", x.email, "username", x.name, "points", String.valueOf(x.points), "badge", badge(x.points)));
        // The card is the page's user ("pageuserid", e.g. a post's author), else the viewer.
        User page = USERS.getOrDefault(r.get("pageuserid", ""), u);
        return ok("result", map("username", page.name, "shortdesc", "This week", "overall", overall, "short", overall,
            "progress", map("pointsneeded", String.valueOf(10 - page.points % 10), "progressperc", String.valueOf(page.points % 10 * 10)),
            "user", map("rank", String.valueOf(all.indexOf(page) + 1), "points", String.valueOf(page.points), "userid", page.email, "username", page.name, "badge", badge(page.points))));
      }
    }
    return map("auth", "1", "result", null, "error", "unknown task " + task);
  }

  /** A forum image (a post's, a comment's, a shared result's) is kept as the community's uploads are and served under files/, linked at this
   * server's own address: the app loads it with its image loader, which its backend setting doesn't reach. */
  static Object uploadImage(Req r) {
    String file = r.files.get("fileToUpload");
    if (file == null) return "0";
    String name = (UPLOADS.size() + 1) + "_" + file.substring(0, file.lastIndexOf(':')).replaceAll("[^\\w.-]", "_");
    UPLOADS.put(name, r.fileData.get("fileToUpload"));
    return System.getProperty(PROPERTY) + "/android/files/" + name;
  }

  /** A time (epoch seconds) as a screen shows it, in this machine's zone: the app shows the text it is sent. */
  static String shownTime(long secs, String pattern) {
    return java.time.Instant.ofEpochSecond(secs).atZone(java.time.ZoneId.systemDefault()).format(java.time.format.DateTimeFormatter.ofPattern(pattern, java.util.Locale.ENGLISH));
  }

  /** How long ago a time (ms) was, as post cards show it. */
  static String ago(long ms) {
    long min = (System.currentTimeMillis() - ms) / 60000;
    return min < 1 ? "now" : min < 60 ? min + " min ago" : min < 1440 ? min / 60 + " hr ago" : shownTime(ms / 1000, "d MMM");
  }

  /** Course community chat: messages with increasing ids; new/prev are id windows, init and prev pages of the last 20 (add answers like new: what came after the sender's lastmid). */
  static Object community(Req r) {
    String course = r.get("id", "1");
    List<Map<String, Object>> msgs = COMMUNITY.computeIfAbsent(course, k -> Collections.synchronizedList(new ArrayList<>()));
    String task = r.get("task", "init");
    if (task.equals("upload")) { // the attached file is kept; its URL is the answer, sent back later as an add's type
      String file = r.files.get("fileToUpload");
      if (file == null) return "0";
      String name = (UPLOADS.size() + 1) + "_" + file.substring(0, file.lastIndexOf(':')).replaceAll("[^\\w.-]", "_");
      UPLOADS.put(name, r.fileData.get("fileToUpload"));
      return BASE + "files/" + name;
    }
    if (task.equals("add")) {
      String text = r.get("content", r.get("message", "")).trim(), file = r.get("type", "");
      if (!text.isEmpty() || !file.isEmpty()) synchronized (msgs) { // an attachment: type is its uploaded URL, category img or pdf
        msgs.add(map("id", nextMessageId++, "content", text, "username", r.user.name, "userid", r.user.email.hashCode(), "course", course.matches("\\d+") ? Integer.parseInt(course) : 0,
            "created", shownTime(System.currentTimeMillis() / 1000, "h:mm a"), "aggcreated", shownTime(System.currentTimeMillis() / 1000, "d MMM yyyy"), "author", r.user.email,
            "acontent", Arrays.asList(file.substring(file.lastIndexOf('/') + 1), file, r.get("category", file.isEmpty() ? "" : "img"))));
        for (Map<String, Object> m : msgs) // a reply (replyof: the id answered) carries the message it answers
          if (String.valueOf(m.get("id")).equals(r.get("replyof", ""))) msgs.get(msgs.size() - 1).put("replyof", map("id", m.get("id"), "username", m.get("username"), "content", m.get("content")));
      }
    } else if (task.equals("delete")) {
      msgs.removeIf(m -> String.valueOf(m.get("id")).equals(r.get("mid", "")) && r.user.email.equals(m.get("author")));
    }
    long last = Long.parseLong(r.get("lastmid", "0")), first = Long.parseLong(r.get("firstmid", String.valueOf(Long.MAX_VALUE)));
    List<Object> out = new ArrayList<>();
    synchronized (msgs) {
      for (Map<String, Object> m : msgs) {
        int id = (int) m.get("id");
        boolean take = task.equals("new") || task.equals("add") ? id > last : task.equals("prev") ? id < first : true;
        if (!take) continue;
        Map<String, Object> copy = new LinkedHashMap<>(m);
        copy.remove("author");
        copy.put("self", r.user.email.equals(m.get("author")) ? 1 : 0);
        out.add(copy);
      }
    }
    if ((task.equals("init") || task.equals("prev")) && out.size() > 20) out = out.subList(out.size() - 20, out.size());
    int older = 0; // 1 while messages older than the page's first remain
    synchronized (msgs) { for (Map<String, Object> m : msgs) if (!out.isEmpty() && (int) m.get("id") < (int) ((Map<?, ?>) out.get(0)).get("id")) older = 1; }
    return ok("messages", out, "firstmid", out.isEmpty() ? 0 : ((Map<?, ?>) out.get(0)).get("id"),
        "lastmid", out.isEmpty() ? last : ((Map<?, ?>) out.get(out.size() - 1)).get("id"), "loadprevious", older);
  }

  // ---------------------------------------------------------------- current affairs

  static Object news(String date) {
    List<Object> out = new ArrayList<>();
    for (String[] n : NEWS.getOrDefault(date, Collections.emptyList()))
      out.add(map("headline", n[0], "content", n[1], "newsdate", date, "imgurl", "", "didyouknow", ""));
    return out;
  }

  static List<Question> gkQuestions(String date) {
    List<Question> qs = new ArrayList<>();
    int i = 0;
    for (String[] n : NEWS.getOrDefault(date, Collections.emptyList()))
      qs.add(new Question(date + "-" + (++i), "True or false: " + n[0], 1, n[1], "True", "False"));
    // a flash-card day's quiz (flash cards' quiz button): a card's word, its meaning among the day's meanings
    List<String> meanings = new ArrayList<>();
    for (String[] c : StubContent.CARDS) if (c[0].equals(date)) meanings.add(c[2]);
    for (String[] c : StubContent.CARDS)
      if (c[0].equals(date)) qs.add(new Question(date + "-" + (++i), "What does " + c[1] + " mean?", meanings.indexOf(c[2]) + 1, c[3], meanings.toArray(new String[0])));
    return qs;
  }

  static Object gkQuiz(Req r) { return gkQuiz(r, GK_ATTEMPTS); }

  /** A day's quiz with its key (options from 1; the app scores from it), the solutions once the user's attempt is in [attempts];
   * the Skholar quiz ([attempts] SKHOLAR_QUIZ) counts options from 0 and gets its key once attempted. */
  static Object gkQuiz(Req r, Map<String, Map<String, Object>> attempts) {
    String date = r.get("date", "");
    List<Question> qs = gkQuestions(date);
    Map<String, Object> done = attempts.get(r.user.email + "|" + date);
    List<Object> qdata = new ArrayList<>();
    for (Question q : qs) {
      Object sel = done == null ? null : ((Map<?, ?>) done.get("answers")).get(q.id);
      if (sel == null) sel = -1;
      qdata.add(map("qtext", q.text, "opts", Arrays.asList(q.options), "copt", attempts == GK_ATTEMPTS ? q.key : done == null ? -1 : q.key - 1, "selopt", sel, "soln", done == null ? "" : q.solution));
    }
    return ok("quizid", Math.abs(date.hashCode()), "qdata", qdata, "total", done == null ? 0 : done.get("total"), "timeallotted", 60 * qs.size(),
        "timetaken", done == null ? 0 : done.get("timetaken"), "done", done == null ? 0 : 1, "numques", qs.size(), "use_html_text", 0);
  }

  /** Scores a current-affairs quiz (JSON body: quizid, timetaken, quizinfo: "correct;chosen option from 1;key;seconds" by question index). */
  static Object gkSubmit(Req r) {
    Map<String, Object> body = r.json == null ? new HashMap<>() : GSON.fromJson(r.json, new TypeToken<Map<String, Object>>() {}.getType());
    Object rawId = body.get("quizid");
    String quizid = rawId instanceof Number ? String.valueOf(((Number) rawId).longValue()) : String.valueOf(rawId);
    List<String> dates = new ArrayList<>(NEWS.keySet());
    for (String[] c : StubContent.CARDS) dates.add(c[0]);
    for (String date : dates) {
      if (!String.valueOf(Math.abs(date.hashCode())).equals(quizid)) continue;
      List<Question> qs = gkQuestions(date);
      Map<String, Object> answers = new HashMap<>();
      int total = 0;
      Object given = body.containsKey("quizinfo") ? body.get("quizinfo") : body.get("answers");
      for (int i = 0; i < qs.size(); i++) {
        Object a = given instanceof List ? (i < ((List<?>) given).size() ? ((List<?>) given).get(i) : null) : given instanceof Map ? ((Map<?, ?>) given).get(String.valueOf(i)) : null;
        int sel = a == null ? -1 : Integer.parseInt(String.valueOf(a).split(";")[1]);
        answers.put(qs.get(i).id, sel);
        if (sel == qs.get(i).key) total++;
      }
      GK_ATTEMPTS.put(r.user.email + "|" + date, map("answers", answers, "total", total, "timetaken", body.getOrDefault("timetaken", 0)));
      return ok("status", "1", "quizid", quizid);
    }
    return map("auth", "1", "status", "0", "quizid", quizid);
  }

  static Object wordCloud() {
    Map<String, Map<String, Integer>> byMonth = new LinkedHashMap<>();
    for (Map.Entry<String, List<String[]>> e : NEWS.entrySet()) {
      Map<String, Integer> f = byMonth.computeIfAbsent(e.getKey().substring(0, 7), k -> new LinkedHashMap<>());
      for (String[] n : e.getValue())
        for (String w : (n[0] + " " + n[1]).toLowerCase().split("[^a-z]+")) if (w.length() > 4) f.merge(w, 1, Integer::sum);
    }
    List<Object> items = new ArrayList<>();
    Map<String, Object> urls = map("news", BASE + "newslist.cgi");
    for (Map.Entry<String, Map<String, Integer>> e : byMonth.entrySet()) {
      List<Object> freq = new ArrayList<>();
      e.getValue().entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(30).forEach(w -> freq.add(Arrays.asList(w.getKey(), String.valueOf(w.getValue()))));
      items.add(map("month", e.getKey(), "wordfreq", freq));
      // the app shows a word only with its link (urls[word]), which opens that word's details
      for (String w : e.getValue().keySet()) urls.put(w, BASE + "cloud.cgi?word=" + w);
    }
    return ok("items", items, "urls", urls);
  }

  /** A word's details: the news items of the month (date, yyyy-MM) whose headline or text uses the word. */
  static Object wordNews(String word, String month) {
    List<Object> out = new ArrayList<>();
    for (String date : NEWS.keySet())
      if (date.startsWith(month))
        for (Object n : (List<?>) news(date)) {
          Map<?, ?> m = (Map<?, ?>) n;
          if (Arrays.asList((m.get("headline") + " " + m.get("content")).toLowerCase().split("[^a-z]+")).contains(word)) out.add(n);
        }
    return out;
  }

  /** Spoken-English practice: one read-aloud prompt per headline of the latest news day, greeting the user. */
  static Object spoken(Req r) {
    String day = new ArrayList<>(NEWS.keySet()).get(NEWS.size() - 1);
    List<Object> qs = new ArrayList<>();
    for (String[] n : NEWS.get(day)) qs.add(map("questiontext", "Read aloud: " + n[0], "color", "#1C77AC", "colorscheme", Arrays.asList("#1C77AC", "#61D4E3")));
    return ok("premium", 0, "paymentinfo", Arrays.asList("Spoken English", "Upgrade", "", ""),
        "banner", map("text", "Hi " + r.user.name + ", practise speaking with the news of " + day),
        "instructions", map("title", "How it works", "items", Arrays.asList("Read each prompt aloud", "Speak for 10 to 60 seconds")),
        "minduration", 10, "mindurationtext", "Speak for at least 10 seconds", "maxduration", 60, "maxdurationtext", "One minute at most",
        "nextbuttontext", "Start practice", "recordbuttontext", "Record", "submiturl", BASE + "spokensubmit.cgi", "questions", qs,
        "questionscreentitle", "Spoken English", "questionscreensubtitle", day);
  }

  /**
   * Spoken-English summary: a sent recording ("audio", a 16 kHz 16-bit mono WAV, 32000 bytes a second after its
   * 44-byte header) is scored by how long the user spoke against the practice's 10 to 60 seconds and kept as the
   * user's summary; without a recording the last summary is shown again.
   */
  static Object spokenSummary(Req r) {
    String file = r.files.get("audio");
    if (file == null) {
      Map<String, Object> last = SPOKEN_SUMMARIES.get(r.user.email);
      return last != null ? last : ok("error", "No recording yet: record an answer to get your summary");
    }
    long bytes = Long.parseLong(file.substring(file.lastIndexOf(':') + 1));
    int seconds = (int) Math.max(0, (bytes - 44) / 32000), score = Math.min(100, seconds * 100 / 60);
    String level = seconds < 10 ? "Too short" : seconds < 30 ? "Beginner" : seconds < 50 ? "Intermediate" : "Fluent";
    Map<String, Object> summary = ok("premium", 0, "paymentinfo", Arrays.asList("Spoken English", "Upgrade", "", ""),
        "summary", map("pretitle", "Your level", "leveltitle", level, "score", String.valueOf(score), "scoremax", 100, "progress", score,
            "scoretext", "You spoke for " + seconds + " seconds", "description", "Speak for up to 60 seconds to raise your score", "color", "#1C77AC", "badge", ""),
        "blocks", Arrays.asList(map("blocktype", "simple", "content", map("title", "Fluency", "progress", score, "maxval", 100,
            "progresstext", score + "%", "color", "#1C77AC", "colorscheme", Arrays.asList("#1C77AC", "#61D4E3"),
            "pretitle", "Spoken for", "leveltitle", seconds + " s", "description", level)),
            // the same take on a gauge of the score, banded by level (10, 30 and 50 seconds are scores 16, 50 and 83)
            map("blocktype", "metered", "content", map("title", "Speaking time", "progress", seconds, "maxval", 60,
                "progresstext", seconds + " s", "color", "#1C77AC", "colorscheme", Arrays.asList("#1C77AC", "#61D4E3"),
                "pretitle", "Your level", "leveltitle", level, "description", "Each level is a band of the minute you may speak",
                "meter", map("maxval", 100, "val", score, "points", Arrays.asList(0, 16, 50, 83, 100),
                    "colors", Arrays.asList("#E53935", "#FB8C00", "#FDD835", "#43A047"), "pretitle", "Score", "title", score + " of 100"),
                "meterlegend", map("title", "Levels", "items", Arrays.asList(map("color", "#E53935", "text", "Too short: under 10 s"),
                    map("color", "#FB8C00", "text", "Beginner: 10 to 29 s"), map("color", "#FDD835", "text", "Intermediate: 30 to 49 s"),
                    map("color", "#43A047", "text", "Fluent: 50 s or more")))))));
    SPOKEN_SUMMARIES.put(r.user.email, summary);
    return summary;
  }

  static String feed() {
    StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel><title>Exam blog</title>");
    for (Map.Entry<String, List<String[]>> e : NEWS.entrySet())
      for (String[] n : e.getValue())
        b.append("<item><title>").append(n[0]).append("</title><description>").append(n[1]).append("</description><pubDate>")
            .append(java.time.LocalDate.parse(e.getKey()).atStartOfDay(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME))
            .append("</pubDate><category>Tips &amp; Tricks</category><content:encoded><![CDATA[<p>").append(n[1]).append("</p>]]></content:encoded></item>");
    for (String[] s : StubContent.STORIES)
      b.append("<item><title>").append(s[1]).append("</title><description>").append(s[2]).append("</description><pubDate>")
          .append(java.time.LocalDate.parse(s[0]).atStartOfDay(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME))
          .append("</pubDate><category>Success Stories</category><content:encoded><![CDATA[<p>").append(s[2]).append("</p>]]></content:encoded></item>");
    return b.append("</channel></rss>").toString();
  }
}
