// Stand-in for the app's backend, part 2: the learning content it ships (podcasts, ebooks as small
// PDFs it makes, flash cards, lessons, videos with their chat, notes and doubts, live classes,
// zones, news articles and daily quizzes, AI mentor, referral, deep links). Player chat, notes,
// doubts, MCQ answers and feedback are stored per user and read back. Routed from StubBackend.
package backend;

import static backend.StubBackend.BASE;
import static backend.StubBackend.map;
import static backend.StubBackend.ok;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class StubContent {
  private StubContent() {}

  static final String[][] EBOOKS = {
      {"Banking Awareness Notes", "banking-awareness", "Banking"},
      {"Quant Formula Sheet", "quant-formulas", "Aptitude"},
      {"Reasoning Shortcuts", "reasoning-shortcuts", "Reasoning"}};
  static final String[][] PODCASTS = {
      {"Monetary policy in ten minutes", "policy.mp3", "612"}, {"How to plan the last month", "plan.mp3", "520"}};
  static final String[][] CARDS = {
      {"2026-11-20", "Ubiquitous", "Present everywhere", "Smartphones are ubiquitous today."},
      {"2026-11-20", "Candid", "Frank and honest", "She gave a candid answer."},
      {"2026-12-05", "Prudent", "Careful about the future", "A prudent saver keeps an emergency fund."},
      {"2026-12-05", "Lucid", "Clear and easy to understand", "His lucid notes helped everyone."}};
  /** The blog's success stories (feed.xml's "Success Stories" category): date, title, text. */
  static final String[][] STORIES = {
      {"2026-12-08", "From failed attempts to Bank PO", "Daily mock tests and the current-affairs quiz turned my third attempt into a selection."}};
  /** id, title, category, stream, the lesson (LESSONS) it belongs to. */
  static final String[][] VIDEOS = {
      {"v1", "Percentages made easy", "Quant", "https://www.prepportal.example/android/media/v1.m3u8", "Percentages"},
      {"v2", "Seating arrangement basics", "Reasoning", "https://www.prepportal.example/android/media/v2.m3u8", "Seating Arrangement"},
      {"v3", "Ratios in five minutes", "Quant", "https://www.prepportal.example/android/media/v3.m3u8", "Ratio Basics"}};
  /** The lesson streamed live: its chat takes messages (layout_handler_type 1); the others are replays. */
  static final String LIVE_VIDEO = "v1";
  /** The class held live on the IVS stage (ivs.cgi); its chat goes through chat.cgi like a lesson's. */
  static final String LIVE_STAGE = "po-live";
  static final Map<String, List<Map<String, Object>>> CHAT = new ConcurrentHashMap<>();
  static {
    CHAT.put(LIVE_VIDEO, Collections.synchronizedList(new ArrayList<>(Collections.singletonList(map("name", "Asha", "message", "Is 15% of 240 asked often?")))));
    CHAT.put(LIVE_STAGE, Collections.synchronizedList(new ArrayList<>(Collections.singletonList(map("name", "Ravi", "message", "Welcome, we start with ratios")))));
  }
  /** Recorded lectures (impartus.cgi): id, title, the lesson whose stream the lecture page plays. */
  static final String[][] LECTURES = {{"po-17", "Percentages: recorded lecture", "v1"}, {"po-18", "Seating arrangement: recorded lecture", "v2"}};
  /** The MCQ poll put to a live class's chat: question q, options o, 1-based answer c, solution s. */
  static final Map<String, Map<String, Object>> POLLS = Collections.singletonMap(LIVE_VIDEO, map("q", "15% of 240 is", "o", Arrays.asList("24", "36", "48"),
      "c", 2, "s", "<p>15 &times; 240 / 100 = 36</p>"));
  static final Map<String, List<Map<String, Object>>> NOTES = new ConcurrentHashMap<>(); // email|video
  static final Map<String, List<Map<String, Object>>> DOUBTS = new ConcurrentHashMap<>(); // email|video
  static final Map<String, Object> ANSWERS = new ConcurrentHashMap<>();
  static final Map<String, Map<String, Object>> SKHOLAR_QUIZ = new ConcurrentHashMap<>();
  static int nextNote = 1;

  /** Answers a content call, or null when the path is not one of these. */
  static Object route(StubBackend.Req r) {
    String email = r.user.email;
    String video = r.get("id", "v1");
    switch (r.name) {
      case "podcastlist.cgi": {
        List<Object> pod = new ArrayList<>();
        for (String[] p : PODCASTS) pod.add(Arrays.asList(p[0], BASE + "media/" + p[1], p[2]));
        return ok("pod", pod);
      }
      case "freeebooksv2.cgi": {
        // one section (tab) per subject: [name, [[title, pdf url, [categories]], ...]]; "filter" keeps one subject
        Map<String, List<Object>> sections = new LinkedHashMap<>();
        String filter = r.get("filter", "");
        for (String[] b : EBOOKS)
          if (filter.isEmpty() || filter.equalsIgnoreCase(b[2]))
            sections.computeIfAbsent(b[2], k -> new ArrayList<>()).add(Arrays.asList(b[0], BASE + "ebooks/" + b[1] + ".pdf", Collections.singletonList(b[2])));
        List<Object> books = new ArrayList<>();
        sections.forEach((name, list) -> books.add(Arrays.asList(name, list)));
        return ok("filter", Arrays.asList(Arrays.asList("Banking", "Banking"), Arrays.asList("Aptitude", "Aptitude"), Arrays.asList("Reasoning", "Reasoning")),
            "ebooks", books);
      }
      case "cardlist.cgi": {
        List<String> months = new ArrayList<>();
        for (String[] c : CARDS) if (!months.contains(c[0])) months.add(c[0]);
        return ok("newsdates", months, "is_quiz", BASE + "fetchcard.cgi?carddate=" /* the cards url, under this key */, "ratingposition", 0);
      }
      case "fetchcard.cgi": {
        List<Object> data = new ArrayList<>();
        for (String[] c : CARDS) if (c[0].equals(r.get("carddate", ""))) data.add(map("word", c[1], "meaning", c[2], "message", c[3]));
        return ok("data", data);
      }
      case "lesson.cgi":
        return ok("lessondata", java.net.URLEncoder.encode("<html><body><h2>" + r.get("title", "Percentages") + "</h2><p>x% of y is x &times; y / 100."
            + " For example, 15% of 240 is 36.</p></body></html>", StandardCharsets.UTF_8)); // the app URL-decodes the page
      case "videolist.cgi": {
        List<Object> videos = new ArrayList<>();
        String site = "http://" + r.host + java.net.URI.create(BASE).getPath(); // the web view is not redirected: each video's page is on this server's own address
        for (String[] v : VIDEOS) if (r.get("id", "").isEmpty() || r.get("id", "").equals(v[4])) videos.add(Arrays.asList(v[1], "", site + "videopage.cgi?id=" + v[0], v[2])); // a lesson's (id) or all
        return ok("videos", videos, "agent", "");
      }
      case "player.cgi": return player(r, video);
      case "chat.cgi": {
        // The chat state is the count of messages the app has; a send or a poll answers with the
        // messages after it (a send's own message among them) and the new count.
        List<Map<String, Object>> chat = CHAT.computeIfAbsent(video, k -> Collections.synchronizedList(new ArrayList<>()));
        String msg = r.get("message", "").trim(), state = r.get("state", "");
        if (!msg.isEmpty()) chat.add(map("name", r.user.name, "message", msg));
        int after = Integer.parseInt(r.get("after", state.matches("\\d+") ? state : "0"));
        List<Object> fresh = new ArrayList<>();
        synchronized (chat) { for (int i = after; i < chat.size(); i++) fresh.add(chat.get(i)); }
        Map<String, Object> reply = ok("status", "1", "message", msg.isEmpty() ? "" : "sent", "newmessages", fresh, "state", String.valueOf(after + fresh.size()), "doubtstate", "1",
            "session", video.equals(LIVE_STAGE) || video.equals(LIVE_VIDEO) ? 0 : 1 /* 1: the class has ended */, "doubts", DOUBTS.getOrDefault(email + "|" + video, new ArrayList<>()), "submiturl", BASE + "mcq.cgi?qid=" + video);
        // The class's poll is put to each user until they answer it.
        if (POLLS.containsKey(video) && !ANSWERS.containsKey(email + "|" + video)) reply.put("mcq", map("qid", 1, "qdata", POLLS.get(video)));
        return reply;
      }
      case "doubt.cgi": {
        String text = r.get("doubt", r.get("content", r.get("message", ""))).trim();
        if (text.isEmpty()) return ok("status", "0", "resp", 1);
        // A lesson's doubt names its video by id; a YouTube video's by its address (videourl, e.g. https://youtube.com/watch?v=v3).
        String about = r.get("videourl", "").replaceFirst("^.*[?&]v=([^&#]*).*$", "$1");
        DOUBTS.computeIfAbsent(email + "|" + (about.isEmpty() ? video : about), k -> Collections.synchronizedList(new ArrayList<>())).add(map("content", text, "response", ""));
        return ok("status", "success", "message", "Doubt sent", "resp", 0);
      }
      case "note.cgi": return note(r, email + "|" + video);
      case "mcq.cgi": {
        // option is 1-based, as is the poll's answer c.
        Map<String, Object> poll = POLLS.get(r.get("qid", ""));
        String option = r.get("option", "-1");
        if (poll == null || option.equals("-1")) return ok("status", "0", "message", "No such poll");
        ANSWERS.put(email + "|" + r.get("qid", ""), option);
        return ok("status", "1", "message", option.equals(String.valueOf(poll.get("c"))) ? "Correct answer" : "Answer saved");
      }
      case "ping.cgi": // the watch position (offset) is stored like the reports below
        if (r.get("offset", "").isEmpty()) return ok("status", "0", "message", "No position");
      case "streamfeedback.cgi": case "downloadlog.cgi": case "playererror.cgi": case "preroll.cgi":
        ANSWERS.put(email + "|" + r.name + "|" + video, new LinkedHashMap<>(r.p));
        // the class rating is answered as the player's feedback page reads it: its message takes the form's place
        if (r.name.equals("streamfeedback.cgi")) return ok("status", "success", "message", "Thanks for rating the class");
        return ok("status", "1");
      case "youtube.cgi": case "youtubelist.cgi": case "youtubeall.cgi": {
        List<Object> items = new ArrayList<>(), plain = new ArrayList<>();
        for (String[] v : VIDEOS) {
          items.add(map("videoid", v[0], "title", v[1], "thumbnail", "", "publishedAt", "2026-12-01", "duration", "12:00", "payurl", ""));
          plain.add(map("id", map("videoId", v[0]), "snippet", map("title", v[1], "publishedAt", "2026-12-01", "thumbnails", map("medium", map("url", "")))));
        }
        if (r.name.equals("youtube.cgi")) return ok("items", plain);
        if (r.name.equals("youtubelist.cgi")) return ok("logo", "", "channel", "Exam prep", "items", items, "doubts", 1);
        return ok("logo", "", "channel", "Exam prep", "itemlist", Collections.singletonList(map("tabname", "All videos", "items", items)));
      }
      case "ivs.cgi": {
        // The live class hands each user their own stage token (a stand-in for IVS's participant token) and the class chat.
        if (!video.equals(LIVE_STAGE)) return ok("state", "ended", "error", "The live session has ended", "multiuser", false);
        List<Map<String, Object>> chat = CHAT.getOrDefault(LIVE_STAGE, new ArrayList<>());
        return ok("state", "live", "token", StubBackend.md5(email + "|" + LIVE_STAGE), "multiuser", false,
            "chat", map("hide", 0, "messages", chat, "pollinginterval", 5000, "state", String.valueOf(chat.size()),
                "getchatsurl", BASE + "chat.cgi?id=" + LIVE_STAGE, "addchaturl", BASE + "chat.cgi?id=" + LIVE_STAGE));
      }
      case "impartus.cgi": {
        // impartus.cgi gives a lecture's page (lecture.cgi, on this server's own address: the web view is not
        // redirected and sends no cookie), which plays the lecture's recording.
        for (String[] l : LECTURES)
          if (l[0].equals(video)) return ok("url", "http://" + r.host + java.net.URI.create(BASE).getPath() + "lecture.cgi?id=" + l[0]);
        return ok("url", "");
      }
      case "liveclasses.cgi":
        return ok("courses", Collections.singletonList(map("title", "Live courses", "data", Arrays.asList(
            liveCourseCard(COURSES[0]), liveCourseCard(COURSES[1])))),
            "subdata", map("title", "Live classes", "subtitle", "Join a course", "items", new ArrayList<>(), "logo", ""));
      case "livecourse.cgi": { // the stored course of the id
        String[] c = Arrays.stream(COURSES).filter(k -> k[0].equals(r.get("id", ""))).findFirst().orElse(null);
        if (c == null) { r.status = 404; return map("auth", "1", "error", "no such course"); }
        String half = Integer.parseInt(c[8]) / 2 + " classes";
        return ok("default", "Overview", "premium", 0, "paymentinfo", Arrays.asList(c[1], "All live classes", Arrays.asList(c[3], c[4]), c[5]),
            "mentors", Collections.singletonList(Arrays.asList(c[6], c[7])),
            "courseincludes", Collections.singletonList(Arrays.asList(c[8] + " live classes")), "classinfo", Arrays.asList(Arrays.asList("Recordings", recordings(c[0]), 3),
            Arrays.asList("Notes", BASE + "videolessons.cgi?id=" + c[0], 2), Arrays.asList("Tests", c[10], 1),
            Arrays.asList("Courses", map("title", "Live courses", "items", landingItems()), 5), Arrays.asList("Community", communityUrls(c[0]), 7)),
            "Overview", map("blocks", Arrays.asList(map("type", "allsessions", "title", "Sessions", "data", Arrays.asList(c[8] + " live classes", c[9])),
                map("type", "subjects", "title", "Subjects", "data", Arrays.asList(Arrays.asList(c[11], half, ""), Arrays.asList(c[12], half, ""))),
                map("type", "faculty", "title", "Faculty", "data", Collections.singletonList(Arrays.asList("", c[6], c[7], "Takes all " + c[8] + " classes"))),
                map("type", "youtubevideo", "title", VIDEOS[1][1], "data", map("videoid", VIDEOS[1][0], "thumbnail", "")))));
      }
      case "livetoday.cgi": { // the course's (id; a push naming none: the first) classes today, its subjects and its plan
        String[] c = Arrays.stream(COURSES).filter(k -> k[0].equals(r.get("id", COURSES[0][0]))).findFirst().orElse(null);
        if (c == null) { r.status = 404; return map("auth", "1", "error", "no such course"); }
        List<Object> classes = new ArrayList<>();
        for (String[] x : TODAY)
          if (x[0].equals(c[0])) classes.add(map("classtitle", x[2], "classinfo", x[3], "classtype", x[4], "classsub", x[1], "classbuttontext", x[6],
              "classurl", x[4].equals("D") ? String.valueOf(StubBackend.CATEGORIES.indexOf(x[5]) + 1) : x[5], // a discussion's forum category by its id
              "classbuttontype", Integer.valueOf(x[7]), "courseId", Arrays.asList(COURSES).indexOf(c) + 1));
        return ok("allclasses", classes, "subjectslist", Arrays.asList(c[11], c[12]),
            "premium", 0, "paymentinfo", Arrays.asList(c[1], "All live classes", Arrays.asList(c[3], c[4]), c[5]));
      }
      case "videolessons.cgi":
        return ok("vlessons", videoLessons(Arrays.stream(COURSES).anyMatch(c -> r.get("id", "").endsWith(c[0]))) /* the app sends the url it asks as id */,
            "lessons", textLessons(), "desc", "Class notes", "buy", "", "purl", "");
      case "edgeintermediate.cgi":
        return ok("title", "Live courses", "premium", 0, "paymentinfo", Arrays.asList("Bank PO Foundation", "All live classes", Arrays.asList("999.0", "499.0"), "po-foundation-plan"),
            "items", landingItems());
      case "singlemock.cgi":
        return StubBackend.singleMock(r);
      case "mocksections.cgi": return StubBackend.mockSections(r);
      case "zone.cgi": case "zonesearch.cgi": return zone(r);
      case "api.cgi": return skholar(r);
      case "tortera.cgi": return torteRa();
      case "skvcourses.cgi": return skillCourses(r.get("view", "bubble"));
      case "igl.cgi": return iglCourse(r.get("z", "Banking"));
      case "iglsubjects.cgi": // a category's subject tabs: its tests as one "mocks" tab (singlemock.cgi of the category), its lessons' videos as topics (inline items)
        return ok("tabs", Arrays.asList(map("title", r.get("z", "Banking") + " tests", "url", BASE + "singlemock.cgi?id=" + r.get("z", "Banking"),
            "urltype", "mocks", "tabid", "mocks-" + r.get("z", "Banking"), "items", new ArrayList<>()),
            map("title", r.get("z", "Banking") + " topics", "url", "", "urltype", "items", "tabid", "topics-" + r.get("z", "Banking"), "items", iglTopics(r.get("z", "Banking")))));
      case "skholarsubmit.cgi": return skholarSubmit(r);
      case "aimentor.cgi": return aiMentor(r);
      case "referral.cgi":
        return ok("url", BASE + "referral.cgi", "toptext", "Invite friends", "copytext", "REF-" + Math.abs(email.hashCode() % 100000),
            "copybuttontext", "Copy", "sharelist", Collections.singletonList(Arrays.asList("Share", "", "")) /* [name, icon, app]: no app = the share sheet */, "sharetext", "Join me: code REF-" + Math.abs(email.hashCode() % 100000));
      case "adl": case "adl.cgi":
        return adl(r.get("id", "bank-po-1"));
    }
    return null;
  }

  /** A recorded lecture's page (impartus.cgi's url), titled with the lecture (the lecture screen's header), which plays its lesson's stream; a web view loads it without the app's cookie, as it does the stream. */
  static Object lecturePage(StubBackend.Req r) {
    for (String[] l : LECTURES)
      if (l[0].equals(r.get("id", ""))) return "<!DOCTYPE html><html><head><title>" + l[1] + "</title></head><body><h2>" + l[1] + "</h2><video controls src=\"http://" + r.host + java.net.URI.create(BASE).getPath() + "media/" + l[2] + ".m3u8\"></video></body></html>";
    r.status = 404;
    return "no such lecture";
  }

  /** A class video's page (videolist.cgi's rows), which plays its stream. */
  static Object videoPage(StubBackend.Req r) {
    for (String[] v : VIDEOS)
      if (v[0].equals(r.get("id", ""))) return "<!DOCTYPE html><html><body><h2>" + v[1] + "</h2><video controls src=\"http://" + r.host + java.net.URI.create(v[3]).getPath() + "\"></video></body></html>";
    r.status = 404;
    return "no such video";
  }

  static Object player(StubBackend.Req r, String video) {
    String[] v = VIDEOS[0];
    for (String[] x : VIDEOS) if (x[0].equals(video)) v = x;
    String key = r.user.email + "|" + v[0];
    // The lesson starts where its last ping (offset in ms) left it; timeoffset is in seconds.
    Object ping = ANSWERS.get(r.user.email + "|ping.cgi|" + v[0]);
    long offset = ping == null ? 0 : Long.parseLong(String.valueOf(((Map<?, ?>) ping).get("offset"))) / 1000;
    // The stream is handed out on this server's own address (as the app reached it), where media() serves it.
    String stream = "http://" + r.host + java.net.URI.create(v[3]).getPath();
    return ok("native_video_url", stream, "native_video_title", v[1], "state", v[0].equals(LIVE_VIDEO) ? "live" : "recorded", "boxtitle", v[2], "ukey", v[0],
        "playerfailedurl", BASE + "playererror.cgi?id=" + v[0], "activeurl", BASE + "ping.cgi?id=" + v[0], "error_code_list", new ArrayList<>(),
        "ping", map("url", BASE + "ping.cgi?id=" + v[0], "timeinterval", 5000),
        "showdownload", !v[0].equals(LIVE_VIDEO), "downloadlogurl", BASE + "downloadlog.cgi?id=" + v[0], "timeoffset", offset, "enable_ivs_player_mode", false,
        "data", map("title", v[1], "subtitle", v[2], "description", v[1], "streamurl", stream,
            "adddoubturl", BASE + "doubt.cgi?id=" + v[0], "addnoteurl", BASE + "note.cgi?task=add&id=" + v[0], "doubtstate", "1",
            "layout_handler_type", v[0].equals(LIVE_VIDEO) ? 1 : 0,
            "notes", NOTES.getOrDefault(key, new ArrayList<>()), "doubts", StubContent.DOUBTS.getOrDefault(key, new ArrayList<>()),
            "chat", map("hide", 0, "messages", CHAT.getOrDefault(v[0], new ArrayList<>()), "pollinginterval", 5000, "state", String.valueOf(CHAT.getOrDefault(v[0], new ArrayList<>()).size()),
                "getchatsurl", BASE + "chat.cgi?id=" + v[0], "addchaturl", BASE + "chat.cgi?id=" + v[0]),
            "feedback", map("addfeedbackurl", BASE + "streamfeedback.cgi?id=" + v[0], "triggercomment", 1,
                "messages", Arrays.asList("Teaching", "Audio and video"), "rating", Arrays.asList(0, 0))));
  }

  /** Lessons are stored as SEGMENTS pieces of SEGMENT_FRAMES MPEG audio frames (417 bytes, 1152 samples at 44.1 kHz). */
  static final int SEGMENTS = 12, SEGMENT_FRAMES = 383; // two minutes

  /**
   * A lesson's HLS stream: media/<id>.m3u8 is its master playlist (a 360p and a 240p rendition),
   * media/<id>/360p.m3u8 and media/<id>/240p.m3u8 the renditions' playlists of the segments served as media/<id>/seg<n>.ts.
   */
  static Object media(StubBackend.Req r) {
    String[] parts = r.path.substring(r.path.indexOf("/media/") + 7).split("/");
    String id = parts[0].replace(".m3u8", "");
    boolean known = false;
    for (String[] v : VIDEOS) known |= v[0].equals(id);
    if (known && parts.length == 1)
      return "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=128000,RESOLUTION=640x360,CODECS=\"mp4a.40.34\"\n" + id + "/360p.m3u8\n"
          + "#EXT-X-STREAM-INF:BANDWIDTH=64000,RESOLUTION=426x240,CODECS=\"mp4a.40.34\"\n" + id + "/240p.m3u8\n";
    if (known && parts.length == 2 && (parts[1].equals("360p.m3u8") || parts[1].equals("240p.m3u8"))) {
      StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:11\n#EXT-X-MEDIA-SEQUENCE:0\n");
      for (int i = 0; i < SEGMENTS; i++) list.append(String.format(java.util.Locale.ROOT, "#EXTINF:%.3f,\nseg%d.ts\n", SEGMENT_FRAMES * 1152 / 44100.0, i));
      return list.append("#EXT-X-ENDLIST\n").toString();
    }
    int seg = known && parts.length == 2 && parts[1].matches("seg\\d+\\.ts") ? Integer.parseInt(parts[1].replaceAll("\\D", "")) : -1;
    if (seg < 0 || seg >= SEGMENTS) { r.status = 404; return "no such media"; }
    byte[] frames = new byte[417 * SEGMENT_FRAMES];
    for (int i = 0; i < SEGMENT_FRAMES; i++) { frames[i * 417] = (byte) 0xFF; frames[i * 417 + 1] = (byte) 0xFB; frames[i * 417 + 2] = (byte) 0x90; frames[i * 417 + 3] = 0x64; }
    return frames;
  }

  static Object note(StubBackend.Req r, String key) {
    List<Map<String, Object>> notes = NOTES.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>()));
    String task = r.get("task", "add"), id = r.get("nid", "");
    if (task.equals("delete")) { notes.removeIf(n -> String.valueOf(n.get("id")).equals(id)); return ok("status", "1"); }
    String content = r.get("content", "").trim();
    if (content.isEmpty()) return ok("status", "0");
    Map<String, Object> note = null;
    if (task.equals("update")) synchronized (notes) { for (Map<String, Object> n : notes) if (String.valueOf(n.get("id")).equals(id)) note = n; }
    if (note == null) {
      int nid;
      synchronized (StubContent.class) { nid = nextNote++; }
      note = map("id", nid, "position", Long.parseLong(r.get("position", "-1")), "created", StubBackend.shownTime(System.currentTimeMillis() / 1000, "d MMM, h:mm a"));
      note.put("deleteurl", BASE + "note.cgi?task=delete&nid=" + nid + "&id=" + key.substring(key.indexOf('|') + 1));
      note.put("updateurl", BASE + "note.cgi?task=update&nid=" + nid + "&id=" + key.substring(key.indexOf('|') + 1));
      notes.add(note);
    }
    note.put("content", content);
    note.put("shortcontent", content.length() > 40 ? content.substring(0, 40) + "..." : content);
    return ok("status", "1", "note", note);
  }

  /** Zone page of one exam category ("z"), or the stored tests, lessons and ebooks matching "s". */
  /** An app link's answer is itself the payload for the app's router: a test link opens that test (as a home test card does). */
  static Object adl(String id) {
    StubBackend.MockTest t = StubBackend.TESTS.get(id);
    if (t == null) return ok();
    return ok("is_direct_test_summary", "0", "is_direct_test_url", BASE + "test.cgi?id=" + t.id, "is_direct_test_title", t.name);
  }

  static Object zone(StubBackend.Req r) {
    String q = r.get("s", "").toLowerCase(), z = r.get("z", "");
    boolean search = r.name.equals("zonesearch.cgi");
    if (!search && !StubBackend.CATEGORIES.contains(z)) z = "Banking";
    List<Object> mocks = new ArrayList<>(), tests = new ArrayList<>(), lessons = new ArrayList<>(), videos = new ArrayList<>(), books = new ArrayList<>(), zones = new ArrayList<>(), ozone = new ArrayList<>();
    for (StubBackend.MockTest t : StubBackend.TESTS.values())
      if (search ? t.name.toLowerCase().contains(q) || t.section.toLowerCase().contains(q) : t.category.equals(z)) {
        mocks.add(Arrays.asList(t.id, t.name, BASE + "test.cgi?id=" + t.id));
        tests.add(map("title", t.name, "desc", t.questions.size() + " questions, " + t.minutes + " min", "category", t.section, "type", 1, "icon", "", "img", "",
            "time", t.minutes + " min", "heading", t.name, "action", map("is_direct_test_summary", "0", "is_direct_test_url", BASE + "test.cgi?id=" + t.id, "is_direct_test_title", t.name)));
      }
    for (String[] v : VIDEOS) if (!search || v[1].toLowerCase().contains(q) || v[2].toLowerCase().contains(q)) {
      lessons.add(Arrays.asList(v[0], v[1], BASE + "player.cgi?id=" + v[0]));
      videos.add(map("title", v[1], "desc", v[2], "category", v[2], "type", 2, "icon", "", "img", "", "heading", v[1], "action", map("native_video_url", BASE + "player.cgi?id=" + v[0])));
    }
    for (String[] b : EBOOKS) if (search ? b[0].toLowerCase().contains(q) : b[2].equals(z) || z.equals("Banking") && b[2].equals("Aptitude"))
      books.add(map("title", b[0], "desc", b[2], "category", b[2], "type", 3, "icon", "", "img", "", "heading", b[2], "action", map("url", BASE + "ebooks/" + b[1] + ".pdf")));
    for (String c : StubBackend.CATEGORIES) {
      ozone.add(Arrays.asList(c, BASE + "zone.cgi?z=" + c));
      if (!search && !c.equals(z) || search && c.toLowerCase().contains(q))
        zones.add(map("title", c, "name", c, "desc", c + " exams", "type", 4, "icon", "", "img", "", "heading", c, "action", map("zone", c, "zone_url", BASE + "zone.cgi?z=" + c)));
    }
    List<Object> posts = new ArrayList<>(); // a search also finds forum posts, but none by an author this user muted
    if (search) synchronized (StubBackend.POSTS) { for (StubBackend.Post p : StubBackend.POSTS) if (p.html.toLowerCase().contains(q) && !r.user.muted.contains(p.author)) posts.add(StubBackend.post(p, r.user)); }
    List<Object> home = new ArrayList<>();
    if (!books.isEmpty()) home.add(map("heading", "Ebooks", "type", "bannerbig", "columns", "1", "url", BASE + "freeebooksv2.cgi", "large", "0", "viewall", 0, "items", books));
    // a zone's strips show whole (viewall 0): the app's "view all" lists Home's strips, from the cached home model
    if (!tests.isEmpty()) home.add(map("heading", "Mock Tests", "type", "list", "columns", "1", "url", BASE + "mocktests.cgi?id=" + z, "large", "0", "viewall", 0, "items", tests));
    if (!videos.isEmpty()) home.add(map("heading", "Video Lessons", "type", "grid", "columns", "2", "url", BASE + "videolist.cgi", "large", "0", "viewall", 0, "items", videos));
    if (!posts.isEmpty()) home.add(map("heading", "Discussions", "type", "discusspost", "columns", "1", "url", BASE + "discuss.cgi", "large", "0", "viewall", 0, "result", posts));
    if (!zones.isEmpty()) home.add(map("heading", search ? "Zones" : "Other Zones", "type", "icons", "columns", "4", "url", "", "large", "0", "viewall", 0, "items", zones));
    return ok("zoneheading", search ? "Results for " + r.get("s", "") : z + " Zone", "home", home, "Edge", new ArrayList<>(),
        "ozone", search ? new ArrayList<>() : ozone, "Mock Tests", mocks, "Other Tests", new ArrayList<>(), "Lessons", lessons, "idmap", new ArrayList<>(),
        "offer", search ? new ArrayList<>() : Arrays.asList(z + " Pass: all tests and lessons", BASE + "walletplans.cgi?z=" + z));
  }

  /** A course's community tab: its chat's endpoints on community.cgi (one chat per course id). */
  static Map<String, Object> communityUrls(String course) {
    String u = BASE + "community.cgi?id=" + course + "&task=";
    return map("init_url", u + "init", "newmessages_url", u + "new", "prevmessages_url", u + "prev", "addmessage_url", u + "add",
        "delmessage_url", u + "delete", "attachment_upload_url", u + "upload", "refreshrate", 5000); // ms: the chat polls with it as the timer period
  }

  /** TorteRa course page: exam courses with their test counts, the stored videos and the ebooks as FAQ answers. */
  static Object torteRa() {
    List<Object> courses = new ArrayList<>(), videos = new ArrayList<>(), faq = new ArrayList<>();
    for (String c : StubBackend.CATEGORIES) {
      int n = 0;
      for (StubBackend.MockTest t : StubBackend.TESTS.values()) if (t.category.equals(c)) n++;
      if (n > 0) courses.add(map("title", c, "subtitle", n + " mock tests", "desc", c + " exams", "icon", "", "img", "", "action", map("zone", c, "zone_url", BASE + "zone.cgi?z=" + c)));
    }
    for (String[] v : VIDEOS)
      videos.add(map("title", v[1], "name", v[2], "video", v[3], "thumbnail", "", "ctabutton", map("title", "Watch", "action", map("native_video_url", BASE + "player.cgi?id=" + v[0]))));
    for (String[] b : EBOOKS) faq.add(Arrays.asList("Is there a " + b[2] + " ebook?", "Yes: " + b[0] + ", free to download."));
    return ok("home", Arrays.asList(
        map("type", "largelist", "title", "Courses", "subtitle", "Pick your exam", "content", map("items", courses)),
        // why learn here: what the stored content holds (a thumbnail, then one row per kind with its count)
        map("type", "why", "title", "Why learn with us", "subtitle", "All in one place", "content", map("thumbnail", "", "items", Arrays.asList(
            map("icon", "", "title", "Mock tests", "subtitle", StubBackend.TESTS.size() + " full-length tests"),
            map("icon", "", "title", "Video lessons", "subtitle", VIDEOS.length + " lessons"),
            map("icon", "", "title", "E-books", "subtitle", EBOOKS.length + " free to download")))),
        map("type", "videocarousel", "title", "Video Lessons", "subtitle", "", "content", map("videoitems", videos)),
        map("type", "faq", "title", "FAQ", "subtitle", "", "content", map("faqitems", faq))));
  }

  /** TorteRa course list: one category per exam category with stored tests, each test a course opening its mock ("list" or "bubble" view). */
  static Object skillCourses(String view) {
    List<Object> cats = new ArrayList<>();
    for (String c : StubBackend.CATEGORIES) {
      List<Object> courses = new ArrayList<>();
      for (StubBackend.MockTest t : StubBackend.TESTS.values())
        if (t.category.equals(c)) courses.add(map("title", t.name, "img", "", "qualifiers", new ArrayList<>(),
            "pointers", Arrays.asList(t.section, t.questions.size() + " questions", t.minutes + " minutes"),
            "action", map("type", "3", "nav_url", BASE + "test.cgi?id=" + t.id, "heading", t.name)));
      if (!courses.isEmpty()) cats.add(map("title", c, "coursedata", courses));
    }
    return ok("default", "", "viewtype", view, "catdata", cats);
  }

  /** IGL course page of one exam category ("z"): overview with price and what it includes, a Tests tab listing its stored tests, a Videos tab with the
   * class videos of the category's live course (a carousel; no tab without videos), an FAQ tab. */
  static Object iglCourse(String z) {
    List<Object> tests = new ArrayList<>();
    for (StubBackend.MockTest t : StubBackend.TESTS.values())
      if (t.category.equals(z)) tests.add(map("title", t.name, "subtitle", t.questions.size() + " questions, " + t.minutes + " min", "desc", t.section, "action", map("type", "3", "nav_url", BASE + "test.cgi?id=" + t.id, "heading", t.name)));
    List<Object> faq = new ArrayList<>();
    for (String[] b : EBOOKS) faq.add(Arrays.asList("Is there a " + b[2] + " ebook?", "Yes: " + b[0] + ", free to download."));
    List<Object> videos = new ArrayList<>();
    for (String[] c : COURSES)
      for (String[] v : VIDEOS)
        if (c[10].equals(z) && (v[2].equals(c[11]) || v[2].equals(c[12]))) videos.add(map("title", v[1], "image", "", "action", map("native_video_url", BASE + "player.cgi?id=" + v[0])));
    List<Object> tabs = new ArrayList<>(Collections.singletonList(map("title", "Tests", "items", Arrays.asList(map("type", "clickablelist", "title", "By subject", "content", map("items", Collections.singletonList(map("title", z + " sectional tests", "subtitle", tests.size() + " tests",
        "tabid", "mocks-" + z, "action", map("integrated_url", BASE + "iglsubjects.cgi?z=" + z))))), map("type", "listdisplay", "title", z + " mock tests", "content", map("items", tests))))));
    if (!videos.isEmpty()) tabs.add(map("title", "Videos", "items", Collections.singletonList(map("type", "videocarousel", "title", "Class videos", "content", map("items", videos)))));
    tabs.add(map("title", "FAQ", "items", Collections.singletonList(map("type", "faq", "title", "Questions", "content", map("faqitems", faq)))));
    return ok("igl", tests.isEmpty() ? 0 : 1, "ctinfo", map(),
        "overview", map("title", z + " Foundation", "overviewvideo", map("image", "", "action", null),
            "pricing", map("price", "499", "fullprice", "999", "buttontext", "Enroll", "desc", z + " course, all tests", "action", map("plan_url", BASE + "walletplans.cgi?z=" + z)),
            "qualifiers", Arrays.asList(map("desc", tests.size() + " mock tests", "icon", ""), map("desc", "Live doubt sessions", "icon", ""))),
        "tabs", tabs);
  }

  /** A category's topics (a subject tab's inline "topics" item): each lesson of its live course's subjects, listing the lesson's videos (locked while the
   * lesson is); a lesson with no videos yet is an empty topic. */
  static List<Object> iglTopics(String z) {
    List<Object> topics = new ArrayList<>();
    for (String[] c : COURSES)
      for (String[] l : LESSONS)
        if (c[10].equals(z) && (l[0].equals(c[11]) || l[0].equals(c[12]))) {
          List<Object> items = new ArrayList<>();
          for (String[] v : VIDEOS)
            if (v[4].equals(l[1])) items.add(map("type", "videotopicitem", "content", map("title", v[1], "nav_thumbnail", "", "locked", l[3].equals("UP") ? 1 : 0,
                "action", map("native_video_url", BASE + "player.cgi?id=" + v[0]))));
          topics.add(map("title", l[1], "subtitle", l[2], "openclose", 0, "items", items));
        }
    return topics.isEmpty() ? new ArrayList<>() : Collections.singletonList(map("type", "topics", "title", "Video lessons", "content", map("items", topics)));
  }

  /** Text lessons by section, as [section, rows, section, rows...]; a row is [title, subtitle, status CO/AV/UP, lesson.cgi link]. Stored: section, title,
   * subtitle, status (CO completed, AV open, UP locked). Simple Interest has no videos yet. */
  static final String[][] LESSONS = {{"Quant", "Percentages", "x% of y, percentage change", "CO"}, {"Quant", "Ratio Basics", "Ratios and proportions", "AV"},
      {"Quant", "Simple Interest", "Interest on a principal", "UP"}, {"Reasoning", "Seating Arrangement", "Linear and circular seating", "UP"}};
  static List<Object> textLessons() {
    Map<String, List<Object>> bySection = new LinkedHashMap<>();
    for (String[] l : LESSONS)
      bySection.computeIfAbsent(l[0], k -> new ArrayList<>()).add(Arrays.asList(l[1], l[2], l[3],
          BASE + "lesson.cgi?title=" + java.net.URLEncoder.encode(l[1], StandardCharsets.UTF_8)));
    List<Object> out = new ArrayList<>();
    for (Map.Entry<String, List<Object>> e : bySection.entrySet()) { out.add(e.getKey()); out.add(e.getValue()); }
    return out;
  }

  /** The same lessons by section (vlessons): rows [status, title, video count, detail, url], as video/notes rows read them; a course's (by its id) open as
   * class notes (the lesson page), the video lessons as the list of their own videos. */
  static List<Object> videoLessons(boolean notes) {
    List<Object> out = new ArrayList<>();
    for (Object o : textLessons()) {
      if (!(o instanceof List)) { out.add(o); continue; }
      List<Object> rows = new ArrayList<>();
      for (Object r : (List<?>) o) {
        List<?> l = (List<?>) r;
        long count = Arrays.stream(VIDEOS).filter(v -> v[4].equals(l.get(0))).count();
        rows.add(Arrays.asList(l.get(2), l.get(0), String.valueOf(count), l.get(1), notes ? l.get(3) : BASE + "videolist.cgi?id=" + java.net.URLEncoder.encode((String) l.get(0), StandardCharsets.UTF_8)));
      }
      out.add(rows);
    }
    return out;
  }

  /** The courses of the landing page (also a course's type-5 tab): one course card with its points and action. */
  static List<Object> landingItems() {
    return Collections.<Object>singletonList(map("title", "Bank PO Foundation", "imgurl", "", "points", Collections.singletonList(map("iconurl", "", "text", "40 live classes")),
        "footeritems", Collections.singletonList(map("iconurl", "", "text", "Mentor: Ravi")),
        "action", map("liveclass_url", BASE + "livecourse.cgi?id=po-foundation", "heading", "Bank PO Foundation")));
  }

  /** The live courses (liveclasses.cgi's cards, livecourse.cgi by id): id, name, card line, full and sale price, plan type, mentor and role,
   * live classes, schedule, the Tests tab's category, two subjects (half the classes each). */
  static final String[][] COURSES = {
      {"po-foundation", "Bank PO Foundation", "Live classes every evening", "999.0", "499.0", "po-foundation-plan", "Ravi", "Quant mentor", "40", "Every evening, 6 PM", "Banking", "Quant", "Reasoning"},
      {"ssc-cgl", "SSC CGL Crash Course", "Six weeks of live revision", "799.0", "399.0", "ssc-cgl-plan", "Meera", "English mentor", "30", "Every morning, 7 AM", "SSC", "English", "General Awareness"}};

  /** Each live course's recordings (livecourse.cgi's Recordings tab): course id, subject, title, kind, action (T video list, Q test, I recorded
   * lecture, S solutions, else a router payload), detail, link, button text and style (1-3, "" none). */
  static final String[][] RECORDINGS = {
      {"po-foundation", "Quant", "Percentages", "Recorded class", "T", "Recorded on 12 Dec", BASE + "videolist.cgi", "Watch", "1"},
      {"po-foundation", "Reasoning", "Seating arrangement quiz", "Course test", "Q", "10 questions", BASE + "test.cgi?id=bank-po-2", "Attempt", "2"},
      {"po-foundation", "Quant", LECTURES[0][1], "Recorded lecture", "I", "Lecture recording", BASE + "impartus.cgi?id=" + LECTURES[0][0], "Open", "3"},
      {"po-foundation", "Quant", "Percentages test", "Worked solutions", "S", "4 questions", BASE + "solution.cgi?id=bank-po-1", "Review", "1"},
      {"ssc-cgl", "English", "Word lists", "Vocabulary practice", "{\"type\":\"6\"}", "Words of the week", BASE + "cardlist.cgi", "Open", "3"},
      {"ssc-cgl", "General Awareness", "SSC CGL Tier 1 Mock", "Course test", "Q", "2 questions", BASE + "test.cgi?id=ssc-cgl-1", "Attempt", "2"}};
  /** Each live course's classes today (livetoday.cgi, its card's Today's classes): course id, subject, title, when, kind (T class video, D the
   * course's discussion, Q test, else a router payload), link (a discussion's: the forum category), button text and style. */
  static final String[][] TODAY = {
      {"po-foundation", "Quant", "Percentages", "Today 6 PM", "T", BASE + "videolist.cgi", "Join", "1"},
      {"po-foundation", "Quant", "Banking discussion", "Ask the class", "D", "Banking", "Discuss", "1"},
      {"po-foundation", "Reasoning", "Seating arrangement quiz", "Today 8 PM", "Q", BASE + "test.cgi?id=bank-po-2", "Attempt", "2"},
      {"ssc-cgl", "English", "Word lists", "Today 7 AM", "{\"type\":\"6\"}", BASE + "cardlist.cgi", "Open", "1"},
      {"ssc-cgl", "General Awareness", "SSC discussion", "Ask the class", "D", "SSC", "Discuss", "1"},
      {"ssc-cgl", "General Awareness", "SSC CGL Tier 1 Mock", "Today 9 AM", "Q", BASE + "test.cgi?id=ssc-cgl-1", "Attempt", "2"}};
  /** A course's recordings as the session rows read them: subject, title, kind, action, icon, title, detail, link, button, style, extra. */
  static List<Object> recordings(String course) {
    List<Object> rows = new ArrayList<>();
    for (String[] x : RECORDINGS)
      if (x[0].equals(course)) rows.add(Arrays.asList(x[1], x[2], x[3], x[4], "", x[2], x[5], x[6], x[7], x[8].isEmpty() ? "" : (Object) Integer.valueOf(x[8]), ""));
    return rows;
  }

  /** A live course card (cell type 4): Details opens the course, the second button today's classes, both through the app's router. */
  static Map<String, Object> liveCourseCard(String[] c) {
    String id = c[0], name = c[1], desc = c[2];
    return map("type", 4, "maintitle", name, "subtitle", desc, "buttontext1", "Details", "buttonurl1", map("liveclass_url", BASE + "livecourse.cgi?id=" + id, "heading", name),
        "buttontext2", "Today's classes", "buttonurl2", map("live_class_today_url", BASE + "livetoday.cgi?id=" + id, "heading", "Today's classes"));
  }

  /** Skholar news articles and daily quizzes; the operation is "task". */
  static Object skholar(StubBackend.Req r) {
    String task = r.get("task", "articles");
    switch (task) {
      case "articles": {
        List<Object> articles = new ArrayList<>();
        List<Object> dates = new ArrayList<>();
        for (Map.Entry<String, List<String[]>> e : StubBackend.NEWS.entrySet()) {
          dates.add(e.getKey());
          if (r.get("date", "").isEmpty() || r.get("date", "").equals(e.getKey()))
            for (String[] n : e.getValue()) articles.add(map("postid", Math.abs(n[0].hashCode()) + "", "topic", n[0], "shortcontent", n[1]));
        }
        dates.sort(Collections.reverseOrder()); // newest first: the screen takes the first as the latest
        return ok("postdates", Collections.singletonList(map("month", "Dec 2026", "datelist", dates)),
            "content", map("articles", articles, "titletext", "Current affairs", "datetext", r.get("date", ""), "subtitletext", r.get("section", "")));
      }
      case "detailedarticle":
        for (List<String[]> day : StubBackend.NEWS.values())
          for (String[] n : day)
            if ((Math.abs(n[0].hashCode()) + "").equals(r.get("permaid", ""))) return ok("html", "<h3>" + n[0] + "</h3><p>" + n[1] + "</p>", "style", "h3{color:#1a237e}");
        return ok("html", "", "style", "");
      case "quizdates": {
        List<Object> list = new ArrayList<>();
        for (String date : StubBackend.NEWS.keySet()) {
          Map<String, Object> done = SKHOLAR_QUIZ.get(r.user.email + "|" + date);
          list.add(map("quizid", String.valueOf(Math.abs(date.hashCode())), "qdate", date, "quiztitle", "Quiz of " + date, "buttontext", done == null ? "Start" : "Review",
              "resulttext", done == null ? "" : "Score " + done.get("total"), "quizmeta", new ArrayList<>()));
        }
        return ok("titletext", "Daily quiz", "datedata", Collections.singletonList(map("month", "2026-12", "datelist", list)));
      }
      case "ebooks": {
        List<Object> files = new ArrayList<>();
        String section = r.get("section", "");
        for (String[] b : EBOOKS)
          if (section.isEmpty() || section.equalsIgnoreCase(b[2])) files.add(map("url", BASE + "ebooks/" + b[1] + ".pdf", "titletext", b[0]));
        return map("files", files);
      }
      case "quiz": {
        Object q = StubBackend.gkQuiz(withDate(r, r.get("quizid", "")), SKHOLAR_QUIZ);
        if (q instanceof Map) ((Map<String, Object>) q).put("submiturl", BASE + "skholarsubmit.cgi");
        return q;
      }
    }
    return map("auth", "1", "error", "unknown task " + task);
  }

  static StubBackend.Req withDate(StubBackend.Req r, String quizId) {
    for (String date : StubBackend.NEWS.keySet()) if (String.valueOf(Math.abs(date.hashCode())).equals(quizId)) r.p.put("date", date);
    return r;
  }

  static Object skholarSubmit(StubBackend.Req r) {
    withDate(r, r.get("quizid", ""));
    List<StubBackend.Question> qs = StubBackend.gkQuestions(r.get("date", ""));
    int total = 0;
    Map<String, Object> answers = new java.util.HashMap<>();
    for (int i = 0; i < qs.size(); i++) {
      String sel = r.p.getOrDefault("q" + i, r.p.getOrDefault(String.valueOf(i), "-1")); // the quiz screen sends "q<n>"
      answers.put(qs.get(i).id, Integer.parseInt(sel));
      if (String.valueOf(qs.get(i).key - 1).equals(sel)) total++;
    }
    SKHOLAR_QUIZ.put(r.user.email + "|" + r.get("date", ""), map("answers", answers, "total", total, "timetaken", r.get("timetaken", "0")));
    return ok("total", total);
  }

  /** Per-topic accuracy from the user's scored attempts, with a next step for each topic. */
  static Object aiMentor(StubBackend.Req r) {
    Map<String, List<Object>> tags = new LinkedHashMap<>();
    for (StubBackend.MockTest t : StubBackend.TESTS.values()) {
      Map<String, Object> a = StubBackend.ATTEMPTS.get(r.user.email + "|" + t.id);
      if (a == null) continue;
      int right = (int) a.get("right"), wrong = (int) a.get("wrong");
      long acc = right + wrong == 0 ? 0 : Math.round(100.0 * right / (right + wrong));
      tags.computeIfAbsent("Topics", k -> new ArrayList<>()).add(map("tagname", t.section, "accuracy", (double) acc, "recotime", 30.0,
          "message", acc >= 70 ? "Strong: keep practising" : "Needs work: revise the basics", "color", acc >= 70 ? "#2e7d32" : "#c62828",
          "actionitems", Arrays.asList(map("actiontext", "Practise " + t.category + " mocks", "actiontarget", map("nav_url", BASE + "mocktests.cgi?id=" + t.category, "heading", t.category, "type", 2)),
              map("actiontext", t.category + " by section", "actiontarget", map("nav_url", BASE + "mocksections.cgi?id=" + t.category, "heading", t.category, "type", 1)))));
    }
    return ok("tagdata", tags, "expert_feedback", tags.isEmpty() ? "Take a mock test to get feedback." : "Focus on the topics marked red first.");
  }

  /** A one-page PDF with the book's title, made on request. */
  static byte[] pdf(String title) {
    String text = "BT /F1 18 Tf 50 750 Td (" + title.replace("(", "").replace(")", "") + ") Tj ET";
    String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
    StringBuilder b = new StringBuilder("%PDF-1.4\n");
    int[] offsets = new int[objs.length];
    for (int i = 0; i < objs.length; i++) { offsets[i] = b.length(); b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n"); }
    int xref = b.length();
    b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
    for (int o : offsets) b.append(String.format("%010d 00000 n \n", o));
    b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
    return b.toString().getBytes(StandardCharsets.ISO_8859_1);
  }
}
