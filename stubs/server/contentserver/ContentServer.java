/*
 * ContentServer: a small working replacement of the VOA Player app's content server, which can't be
 * had. It is a stand-in for development and tests, not the real service.
 *
 * It serves the articles held as JSON files under stubs/server/content/articles/ (original short
 * stories written for this stand-in), with the shapes that the app's data/json and network/data
 * classes decode:
 *   GET /articles?page=&size=  articles, newest first, paged (page from 1, size 1..100; defaults 1, 10)
 *                              -> {"articles":[Article],"page":Int,"size":Int}
 *   GET /most_popular          articles ranked by their views -> {"articles":[Article],"page":null,"size":Int}
 *   GET /packages/{id}         -> {"id","download_url"}; 404 for an unknown id
 *   GET /downloads/{id}.tar.gz the article's learning package, built from its content:
 *                              <readingId>.json, <listeningId>.json, <speakingId>.json, one
 *                              <sentenceId>.json per sentence (with tokens) and one <sentenceId>.wav
 *                              per sentence (a generated tone, one beep per word).
 * Tokens come from a plain tokenizer, tags and lemmas from content/lexicon.json (else a noun, with
 * plurals cut to their singular), and every token hangs off the sentence's first verb: an
 * approximation of a parser's output, enough for the app's vocabulary and dictation.
 *
 * Run:   java stubs/server/contentserver/ContentServer.java [port [contentDir]]   (from /work/main; port 8765)
 * Tests: ContentServer server = ContentServer.start(0); ... server.baseUrl(); ... server.stop();
 * The app reads its base URL from the system property voaplayer.server.url (default
 * http://localhost:8765/). JDK classes only (Java 17, com.sun.net.httpserver).
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * Holds one HTTP server, its handler pool and the catalogue. Every request goes through handle,
 * which dispatches on the path, and every answer is built from Catalogue.articles(), which
 * rebuilds a Built entry only when its file's modification time changes. Instances come only from
 * start, and stop shuts down both the server and the pool.
 */
public final class ContentServer {

    /**
     * Used by main when no port argument is given.
     */
    public static final int DEFAULT_PORT = 8765;

    /**
     * Article ids must start with a letter or digit and hold only letters, digits and hyphens;
     * build rejects others, which keeps slashes and dots out of tar entry names and download
     * paths.
     */
    private static final Pattern ID = Pattern.compile("[A-Za-z0-9][A-Za-z0-9-]*");
    /**
     * [^/]+ takes exactly one path segment; whatever it captures is looked up in the catalogue, so
     * an unknown id gets 404 there rather than here.
     */
    private static final Pattern PACKAGE_PATH = Pattern.compile("/packages/([^/]+)");
    /**
     * The id is everything before the final .tar.gz, e.g. /downloads/abc.tar.gz gives abc; a path
     * with any other suffix falls through to the 404 branch.
     */
    private static final Pattern DOWNLOAD_PATH = Pattern.compile("/downloads/([^/]+)\\.tar\\.gz");
    /**
     * Upper bound on the /most_popular list; with fewer articles the list is shorter and size
     * reports the actual count.
     */
    private static final int MOST_POPULAR_COUNT = 10;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Catalogue catalogue;

    private ContentServer(HttpServer server, ExecutorService executor, Catalogue catalogue) {
        this.server = server;
        this.executor = executor;
        this.catalogue = catalogue;
    }

    /**
     * Arguments are positional: the port first, then the content directory; a non-numeric port
     * throws NumberFormatException before anything starts.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path contentDir = args.length > 1 ? Paths.get(args[1]) : defaultContentDir();
        ContentServer server = start(port, contentDir);
        System.out.println("Content server (stand-in) at " + server.baseUrl() + " serving "
                + contentDir.toAbsolutePath().normalize());
    }

    /** Starts on the port (0: any free one) with the content under stubs/server/content. */
    public static ContentServer start(int port) throws IOException {
        return start(port, defaultContentDir());
    }

    public static ContentServer start(int port, Path contentDir) throws IOException {
        Catalogue catalogue = new Catalogue(contentDir);
        catalogue.articles(); // fails early on unreadable content
        // Binds to the loopback address only, so connections come from this machine alone; a
        // backlog of 0 lets the system choose the queue length.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Four daemon threads handle requests concurrently; Catalogue.articles is synchronized, so
        // content reads and rebuilds still happen one at a time.
        ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "content-server");
            thread.setDaemon(true);
            return thread;
        });
        ContentServer contentServer = new ContentServer(server, executor, catalogue);
        // A single context at the root: all routing is done by path inside handle.
        server.createContext("/", contentServer::handle);
        // The executor has to be set before start; without it, exchanges would run on the server's
        // own dispatch thread.
        server.setExecutor(executor);
        server.start();
        return contentServer;
    }

    /** stubs/server/content from the working directory (or the system property contentserver.content). */
    public static Path defaultContentDir() {
        String configured = System.getProperty("contentserver.content");
        if (configured != null) return Paths.get(configured);
        Path fromProject = Paths.get("stubs", "server", "content");
        // Falls back to a relative content directory when not run from the project root; neither
        // path is checked to exist here, so start fails in Catalogue instead.
        return Files.isDirectory(fromProject) ? fromProject : Paths.get("content");
    }

    /**
     * Reports the bound port, so callers of start(0) learn which free port the system picked.
     */
    public int port() {
        return server.getAddress().getPort();
    }

    /** The address the app's voaplayer.server.url should hold, ending with "/". */
    public String baseUrl() {
        // Always names localhost, which matches the loopback address bound in start.
        return "http://localhost:" + port() + "/";
    }

    /**
     * Stops with no delay for open exchanges, then interrupts the handler threads; the HttpServer
     * cannot be started again afterwards.
     */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        // Every request ends here: the try runs one route, any exception becomes a 500 JSON body,
        // and finally closes the exchange in every case.
        try {
            String method = exchange.getRequestMethod();
            // HEAD is routed exactly like GET, and send leaves out the body; any other method gets
            // 405.
            if (!method.equals("GET") && !method.equals("HEAD")) {
                sendJson(exchange, 405, error("Only GET is served"));
                return;
            }
            // getPath is the decoded path, so an encoded slash inside an id arrives as a real
            // slash and misses the patterns.
            String path = exchange.getRequestURI().getPath();
            // The raw query is passed on so parseQuery can split on & and = before decoding;
            // decoding first would turn encoded separators into real ones.
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Matcher packageMatch = PACKAGE_PATH.matcher(path);
            Matcher downloadMatch = DOWNLOAD_PATH.matcher(path);
            // Exact match, so a trailing slash gives 404; the query string is not part of the
            // path.
            if (path.equals("/articles")) {
                articles(exchange, query);
            } else if (path.equals("/most_popular")) {
                mostPopular(exchange);
            } else if (packageMatch.matches()) {
                packageUrl(exchange, packageMatch.group(1));
            } else if (downloadMatch.matches()) {
                download(exchange, downloadMatch.group(1));
            } else {
                sendJson(exchange, 404, error("No such resource: " + path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error body carries the exception's class name and message.
            sendJson(exchange, 500, error(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    /**
     * Pages through all articles, newest first. Example: 23 articles with page 3 and size 10 give
     * from 20 and to 23, three articles; page 4 gives from 23, an empty list, still with status
     * 200.
     */
    private void articles(HttpExchange exchange, Map<String, String> query) throws IOException {
        Integer page = intParameter(query, "page", 1);
        Integer size = intParameter(query, "size", 10);
        // A missing parameter takes its default; a value that is no integer arrives as null and is
        // rejected here with the range errors.
        if (page == null || page < 1 || size == null || size < 1 || size > 100) {
            sendJson(exchange, 400, error("page must be 1 or more, size from 1 to 100"));
            return;
        }
        List<Built> all = new ArrayList<>(catalogue.articles());
        // published_at is compared as a string, not as an instant, so the order is chronological
        // only while all dates are written in one format; ties are broken by id ascending.
        all.sort(Comparator.comparing((Built b) -> b.publishedAt).reversed().thenComparing(b -> b.id));
        // Multiplied in long so a huge page times size cannot overflow int, then clamped to the
        // list size, e.g. page 2147483647 with size 100 starts at the end and gives an empty list.
        int from = (int) Math.min((long) (page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        sendJson(exchange, 200, articleResult(all.subList(from, to), page, size));
    }

    private void mostPopular(HttpExchange exchange) throws IOException {
        List<Built> all = new ArrayList<>(catalogue.articles());
        // Highest views first, ties by id; an article file without views counts as 0 (see build).
        all.sort(Comparator.comparingLong((Built b) -> b.views).reversed().thenComparing(b -> b.id));
        List<Built> ranked = all.subList(0, Math.min(MOST_POPULAR_COUNT, all.size()));
        // page is written as JSON null, and size is the number returned, e.g. 4 articles give size
        // 4.
        sendJson(exchange, 200, articleResult(ranked, null, ranked.size()));
    }

    /**
     * LinkedHashMap keeps the keys in the order articles, page, size in the written JSON; the
     * article maps are the catalogue's own and are only read here.
     */
    private static Map<String, Object> articleResult(List<Built> articles, Integer page, int size) {
        List<Object> list = new ArrayList<>();
        for (Built built : articles) list.add(built.articleJson);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("articles", list);
        result.put("page", page);
        result.put("size", size);
        return result;
    }

    private void packageUrl(HttpExchange exchange, String id) throws IOException {
        Built built = catalogue.find(id);
        if (built == null) {
            sendJson(exchange, 404, error("No package for " + id));
            return;
        }
        // The download URL reuses the request's Host header, so a client that reached the server
        // under another name or port gets a URL it can fetch; without the header it falls back to
        // localhost and the bound port.
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) host = "localhost:" + port();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", built.id);
        result.put("download_url", "http://" + host + "/downloads/" + built.id + ".tar.gz");
        sendJson(exchange, 200, result);
    }

    /**
     * Sends the prebuilt gzip bytes, the same ones whose MD5 and length the article JSON reports,
     * as long as the file was not rebuilt between the two requests.
     */
    private void download(HttpExchange exchange, String id) throws IOException {
        Built built = catalogue.find(id);
        if (built == null) {
            sendJson(exchange, 404, error("No package for " + id));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/gzip");
        send(exchange, 200, built.packageBytes);
    }

    /**
     * All error bodies have the single shape {"error": message}.
     */
    private static Map<String, Object> error(String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("error", message);
        return result;
    }

    private static void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Bodies are encoded as UTF-8, matching the charset named in the header.
        send(exchange, status, Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        boolean head = exchange.getRequestMethod().equals("HEAD");
        // For HEAD, -1 tells HttpExchange that no body follows; for GET the exact length is
        // declared. A length of 0 would mean chunked encoding, but no body here is empty: JSON is
        // at least {} and a gzip file always has a header.
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /**
     * Splits on &, then on the first = only, and decodes each part with URLDecoder, so + becomes a
     * space. A key without = maps to an empty string, a repeated key keeps its last value
     * (page=1&page=2 gives 2), empty pairs from && are skipped, and a malformed % escape throws
     * IllegalArgumentException, which handle turns into 500.
     */
    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(key, value);
        }
        return query;
    }

    /** The parameter's value, the default when absent, null when it is no integer. */
    private static Integer intParameter(Map<String, String> query, String name, int defaultValue) {
        String value = query.get(name);
        if (value == null) return defaultValue;
        try {
            // Surrounding spaces are tolerated, e.g. size=%2010 gives 10; an empty value such as
            // size= fails to parse and gives null, hence 400.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- content

    /** An article with everything derived from its content file: its JSON and its package. */
    private static final class Built {
        String id;
        String publishedAt;
        long views;
        /**
         * The article file's modification time in milliseconds when this was built; Catalogue
         * compares it to decide whether to rebuild.
         */
        long stamp;
        /**
         * The map sent for this article in /articles and /most_popular lists.
         */
        Map<String, Object> articleJson;
        byte[] packageBytes;
        /**
         * Lower-case hex MD5 of packageBytes, sent as package_checksum.
         */
        String checksum;
    }

    /** Reads content/articles/*.json and content/lexicon.json, rebuilding an article when its file changes. */
    private static final class Catalogue {
        private final Path articlesDir;
        private final Path lexiconFile;
        /**
         * Cache keyed by the article file's path string; it is cleared whenever the lexicon
         * changes, since the tags and lemmas in every package depend on it.
         */
        private final Map<String, Built> byFile = new HashMap<>();
        private Map<String, Object> lexicon;
        /**
         * -1 makes the first call read the lexicon.
         */
        private long lexiconStamp = -1;

        Catalogue(Path contentDir) {
            this.articlesDir = contentDir.resolve("articles");
            this.lexiconFile = contentDir.resolve("lexicon.json");
        }

        /**
         * Synchronized because handler threads share byFile and lexicon. A missing lexicon file or
         * articles directory throws NoSuchFileException, which start reports at once and handle
         * turns into 500. The result holds only the files present now, in directory-stream order,
         * which is unspecified; the routes sort it themselves.
         */
        synchronized List<Built> articles() throws IOException {
            long stamp = Files.getLastModifiedTime(lexiconFile).toMillis();
            // Any change of the lexicon's timestamp, forward or back, triggers a reread.
            if (stamp != lexiconStamp) {
                lexicon = Json.object(Json.parse(Files.readString(lexiconFile)));
                lexiconStamp = stamp;
                byFile.clear();
            }
            List<Built> articles = new ArrayList<>();
            Map<String, Built> seen = new HashMap<>();
            try (DirectoryStream<Path> files = Files.newDirectoryStream(articlesDir, "*.json")) {
                for (Path file : files) {
                    long fileStamp = Files.getLastModifiedTime(file).toMillis();
                    Built built = byFile.get(file.toString());
                    // Rebuilds on first sight or when the timestamp differs; an edit that keeps
                    // the modification time goes unnoticed.
                    if (built == null || built.stamp != fileStamp) {
                        // If parsing or building throws, nothing is cached for this file and the
                        // next call tries again.
                        built = build(Json.object(Json.parse(Files.readString(file))), lexicon);
                        built.stamp = fileStamp;
                        byFile.put(file.toString(), built);
                    }
                    // Two files with one id make the whole listing throw, so every content route
                    // answers 500 until one of the files changes; both builds stay cached.
                    if (seen.put(built.id, built) != null) {
                        throw new IOException("Two articles have the id " + built.id);
                    }
                    articles.add(built);
                }
            }
            // Drops cache entries for deleted files; this runs only after a listing without
            // errors.
            byFile.keySet().removeIf(name -> !Files.exists(Paths.get(name)));
            return articles;
        }

        /**
         * Linear search over a fresh listing, so each lookup also rechecks every file's timestamp;
         * null when no article has the id.
         */
        Built find(String id) throws IOException {
            for (Built built : articles()) {
                if (built.id.equals(id)) return built;
            }
            return null;
        }
    }

    /**
     * Turns one article's content into its package and article JSON. Sentences are numbered in
     * reading order across all paragraphs. The archive holds reading, listening and speaking files
     * first, then all sentence JSON files, then all WAV files. The tar's mtime comes from
     * published_at, so rebuilding unchanged content yields identical bytes and the same checksum.
     */
    private static Built build(Map<String, Object> content, Map<String, Object> lexicon) throws IOException {
        String id = Json.string(content.get("id"));
        // Checked before the id is used in file names; a missing id already fails in Json.string
        // with IllegalArgumentException.
        if (!ID.matcher(id).matches()) throw new IOException("Bad article id: " + id);
        String readingId = id + "-reading";
        String listeningId = id + "-listening";
        String speakingId = id + "-speaking";
        // Instant.parse accepts only ISO-8601 instants, so a bad or missing published_at stops the
        // whole listing; the value is kept in whole seconds, as a tar header stores them.
        long mtime = Instant.parse(Json.string(content.get("published_at"))).getEpochSecond();

        List<String> sentenceIds = new ArrayList<>();
        List<String> paragraphs = new ArrayList<>();
        Tar tar = new Tar(mtime);
        List<byte[]> audio = new ArrayList<>();
        int wordTotal = 0;
        long millisTotal = 0;
        int index = 1; // sentences are numbered from 1, as the app's bookmarks expect
        for (Object paragraph : Json.list(content.get("paragraphs"))) {
            List<String> texts = new ArrayList<>();
            for (Object sentenceText : Json.list(paragraph)) {
                String text = Json.string(sentenceText);
                texts.add(text);
                // Zero-padded to two digits: article x, sentence 3 gives x-s03; from 100 on the
                // number simply grows to three digits.
                String sentenceId = String.format(Locale.ROOT, "%s-s%02d", id, index);
                List<Map<String, Object>> tokens = Tokens.of(text, lexicon);
                int wordCount = 0;
                for (Map<String, Object> token : tokens) {
                    // Only PUNCT tokens are left out, so numbers and tokens without a tag count as
                    // words.
                    if (!"PUNCT".equals(((Map<?, ?>) token.get("pos")).get("tag"))) wordCount++;
                }
                Tone tone = Tone.of(tokens);
                Map<String, Object> sentence = new LinkedHashMap<>();
                sentence.put("id", sentenceId);
                sentence.put("article_id", id);
                sentence.put("index", index);
                sentence.put("text", text);
                // Duration in seconds as a double, e.g. 2350 ms gives 2.35.
                sentence.put("duration", tone.millis / 1000.0);
                sentence.put("word_count", wordCount);
                sentence.put("tokens", tokens);
                // Sentence JSON goes into the archive as it is made; WAVs are held in audio and
                // appended after the loop so all JSON comes before all audio.
                tar.add(sentenceId + ".json", Json.write(sentence).getBytes(StandardCharsets.UTF_8));
                audio.add(tone.wav);
                sentenceIds.add(sentenceId);
                wordTotal += wordCount;
                millisTotal += tone.millis;
                index++;
            }
            // A paragraph's text is its sentences joined by single spaces.
            paragraphs.add(String.join(" ", texts));
        }
        for (int i = 0; i < sentenceIds.size(); i++) {
            tar.add(sentenceIds.get(i) + ".wav", audio.get(i));
        }
        // Passed into the reading file as parsed; only its count is used in stats.
        List<Object> words = Json.list(content.get("words_in_this_story"));

        Map<String, Object> reading = new LinkedHashMap<>();
        reading.put("id", readingId);
        reading.put("article_id", id);
        reading.put("words_in_this_story", words);
        reading.put("paragraphs", paragraphs);
        reading.put("sentences", sentenceIds);
        Map<String, Object> listening = new LinkedHashMap<>();
        listening.put("id", listeningId);
        listening.put("article_id", id);
        listening.put("duration", millisTotal / 1000.0);
        listening.put("sentences", sentenceIds);
        Map<String, Object> speaking = new LinkedHashMap<>();
        speaking.put("id", speakingId);
        speaking.put("article_id", id);
        speaking.put("sentences", sentenceIds);
        // addFirst in reverse order leaves reading, listening and speaking at the front, in that
        // order.
        tar.addFirst(speakingId + ".json", Json.write(speaking).getBytes(StandardCharsets.UTF_8));
        tar.addFirst(listeningId + ".json", Json.write(listening).getBytes(StandardCharsets.UTF_8));
        tar.addFirst(readingId + ".json", Json.write(reading).getBytes(StandardCharsets.UTF_8));

        Built built = new Built();
        built.id = id;
        built.publishedAt = Json.string(content.get("published_at"));
        // views is optional and defaults to 0; a value that is not a number throws.
        built.views = ((Number) content.getOrDefault("views", 0L)).longValue();
        built.packageBytes = tar.gzip();
        // Deterministic: the tar mtime comes from published_at and GZIPOutputStream writes a fixed
        // header, so unchanged content gives the same checksum across restarts.
        built.checksum = md5(built.packageBytes);

        // Rounded to whole seconds for the Duration stat, e.g. 83600 ms gives 84, shown as 1:24.
        long seconds = Math.round(millisTotal / 1000.0);
        Map<String, Object> article = new LinkedHashMap<>();
        article.put("id", id);
        // version must be a JSON number; the parser's Long is narrowed with intValue.
        article.put("version", ((Number) content.get("version")).intValue());
        for (String key : new String[] {"title", "summary", "program", "published_at", "cover_image", "cover_image_caption"}) {
            // Each of these keys must hold a string in the content file, or building fails.
            article.put(key, Json.string(content.get(key)));
        }
        article.put("package_checksum", built.checksum);
        // Package size in bytes, the same length that download sends.
        article.put("package_size", (long) built.packageBytes.length);
        article.put("learning", List.of(
                item("id", readingId, "name", "reading"),
                item("id", listeningId, "name", "listening"),
                item("id", speakingId, "name", "speaking")));
        article.put("stats", List.of(
                item("name", "Paragraph", "value", String.valueOf(paragraphs.size())),
                item("name", "Sentence", "value", String.valueOf(sentenceIds.size())),
                item("name", "Word", "value", String.valueOf(wordTotal)),
                item("name", "Duration", "value", String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)),
                item("name", "Vocab.", "value", String.valueOf(words.size())),
                item("name", "MB", "value", String.format(Locale.ROOT, "%.2f", built.packageBytes.length / 1048576.0))));
        built.articleJson = article;
        return built;
    }

    /**
     * A two-entry map with its keys in the given order.
     */
    private static Map<String, Object> item(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            // Lower-case hex, two digits per byte, 32 characters in all; %02x prints a negative
            // byte unsigned, e.g. -1 gives ff.
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- tokens

    /** Splits a sentence into tokens shaped like data/json/Token. */
    private static final class Tokens {
        /**
         * Alternatives in order: numbers with . or , groups (3.5, 1,000), words with inner
         * apostrophes or hyphens (don't, well-known), else any single non-space character, so each
         * punctuation mark is a token of its own. Example: "It's 3.5 km." gives It's, 3.5, km and
         * the final period.
         */
        private static final Pattern TOKEN = Pattern.compile("\\d+(?:[.,]\\d+)*|[A-Za-z]+(?:['\\-][A-Za-z]+)*|\\S");

        /**
         * Two passes: the first tags every token and finds root, the index of the first VERB; the
         * second builds each token with head_token_index set to root. With no verb, root becomes 0
         * and the first token is ROOT; empty text gives an empty list.
         */
        static List<Map<String, Object>> of(String text, Map<String, Object> lexicon) {
            List<Map<String, Object>> texts = new ArrayList<>();
            List<Map<String, Object>> tags = new ArrayList<>();
            List<String> lemmas = new ArrayList<>();
            Matcher matcher = TOKEN.matcher(text);
            int root = -1;
            while (matcher.find()) {
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("content", matcher.group());
                content.put("offset", matcher.start());
                Map<String, Object> pos = new LinkedHashMap<>();
                // texts.isEmpty() is true only for the first token, which tag treats as
                // sentence-initial in its proper-noun check.
                lemmas.add(tag(matcher.group(), texts.isEmpty(), lexicon, pos));
                if (root < 0 && "VERB".equals(pos.get("tag"))) root = texts.size();
                texts.add(content);
                tags.add(pos);
            }
            root = Math.max(root, 0);
            List<Map<String, Object>> tokens = new ArrayList<>();
            for (int i = 0; i < texts.size(); i++) {
                Map<String, Object> edge = new LinkedHashMap<>();
                edge.put("head_token_index", root);
                // Tokens before the root get subject-like labels and those after it object-like
                // ones. Example: in "Anna reads books." with reads a lexicon VERB, Anna is NSUBJ,
                // reads ROOT, books DOBJ and the period P.
                edge.put("label", i == root ? "ROOT" : label((String) tags.get(i).get("tag"), i < root));
                Map<String, Object> token = new LinkedHashMap<>();
                token.put("text", texts.get(i));
                token.put("pos", tags.get(i));
                token.put("dependency_edge", edge);
                token.put("lemma", lemmas.get(i));
                tokens.add(token);
            }
            return tokens;
        }

        /** Fills pos and returns the lemma. */
        private static String tag(String word, boolean first, Map<String, Object> lexicon, Map<String, Object> pos) {
            String lower = word.toLowerCase(Locale.ROOT);
            // The lexicon is keyed by lower-case words, so "The" and "the" share one entry.
            Object known = lexicon.get(lower);
            // Punctuation and numbers are decided before the lexicon, so lexicon entries for them
            // are never used; their lemma is the token itself.
            if (!Character.isLetterOrDigit(word.charAt(0))) {
                pos.put("tag", "PUNCT");
                return word;
            }
            if (Character.isDigit(word.charAt(0))) {
                pos.put("tag", "NUM");
                return word;
            }
            // A lexicon entry's fields other than lemma are copied into pos as they stand, so the
            // entry alone decides tag, number and anything else; its lemma must be a string.
            if (known != null) {
                Map<String, Object> entry = Json.object(known);
                for (Map.Entry<String, Object> field : entry.entrySet()) {
                    if (!field.getKey().equals("lemma")) pos.put(field.getKey(), field.getValue());
                }
                return Json.string(entry.get("lemma"));
            }
            // Unknown words start as NOUN and are refined by their shape in the order below.
            pos.put("tag", "NOUN");
            // A capital letter after the first token marks a proper noun, kept with its case as
            // lemma; a sentence-initial capital can't be told apart and goes on as a common noun.
            if (!first && Character.isUpperCase(word.charAt(0))) {
                pos.put("proper", "PROPER");
                return word;
            }
            // Words of more than four letters ending in ly become adverbs with no number, e.g.
            // slowly; only, with four letters, stays a noun.
            if (lower.endsWith("ly") && lower.length() > 4) {
                pos.put("tag", "ADV");
                return lower;
            }
            // An ies plural is cut to y: stories gives story; ties, with four letters, is left to
            // the next rule and gives tie.
            if (lower.endsWith("ies") && lower.length() > 4) {
                pos.put("number", "PLURAL");
                return lower.substring(0, lower.length() - 3) + "y";
            }
            // A plain s plural, skipping ss, us and is endings and words of three letters or
            // fewer: cats gives cat, but glass, bus, this and gas stay whole.
            if (lower.endsWith("s") && !lower.endsWith("ss") && !lower.endsWith("us") && !lower.endsWith("is")
                    && lower.length() > 3) {
                pos.put("number", "PLURAL");
                return lower.substring(0, lower.length() - 1);
            }
            pos.put("number", "SINGULAR");
            return lower;
        }

        /**
         * Maps a tag to a dependency label; VERB, NOUN and PRON depend on the side of the root
         * they are on, and any other tag, including new ones a lexicon brings, gets DEP.
         */
        private static String label(String tag, boolean beforeRoot) {
            switch (tag) {
                case "PUNCT": return "P";
                case "DET": return "DET";
                case "ADP": return "PREP";
                case "CONJ": return "CC";
                case "ADJ": return "AMOD";
                case "ADV": return "ADVMOD";
                case "NUM": return "NUM";
                case "PRT": return "PRT";
                case "VERB": return beforeRoot ? "AUX" : "XCOMP";
                case "NOUN":
                case "PRON": return beforeRoot ? "NSUBJ" : "DOBJ";
                default: return "DEP";
            }
        }
    }

    // ---------------------------------------------------------------- audio

    /** A WAV tone for a sentence: 8 kHz, 8-bit mono, one beep per word, a pause at , ; : */
    private static final class Tone {
        /**
         * 8000 one-byte samples per second, so one millisecond is 8 bytes.
         */
        static final int RATE = 8000;
        final byte[] wav;
        final long millis;

        private Tone(byte[] wav, long millis) {
            this.wav = wav;
            this.millis = millis;
        }

        /**
         * Lays out 150 ms of lead-in silence, then for each word token a beep and a 70 ms gap, 150
         * ms of silence at a comma, semicolon or colon, nothing for other punctuation, and 250 ms
         * of trailing silence. The duration is computed from the sample count, so it matches the
         * WAV exactly.
         */
        static Tone of(List<Map<String, Object>> tokens) {
            ByteArrayOutputStream samples = new ByteArrayOutputStream();
            silence(samples, 150);
            for (Map<String, Object> token : tokens) {
                String word = (String) ((Map<?, ?>) token.get("text")).get("content");
                if (Character.isLetterOrDigit(word.charAt(0))) {
                    // Length grows 25 ms per character from 145 ms for one character, capped at
                    // 450: cat gives 195 ms, a 14-letter word 450.
                    int millis = Math.min(120 + 25 * word.length(), 450);
                    // Pitch from 260 to 470 Hz in 30 Hz steps, picked by the word's hash; floorMod
                    // keeps negative hashes in 0..7, and the same word always gets the same pitch.
                    beep(samples, millis, 260 + Math.floorMod(word.hashCode(), 8) * 30);
                    silence(samples, 70);
                } else if (",;:".contains(word)) {
                    silence(samples, 150);
                }
            }
            silence(samples, 250);
            byte[] data = samples.toByteArray();
            // Milliseconds from the byte count, e.g. 11200 samples give 1400 ms.
            return new Tone(wav(data), data.length * 1000L / RATE);
        }

        private static void silence(ByteArrayOutputStream out, int millis) {
            // 128 is the midpoint of unsigned 8-bit PCM, i.e. silence; 150 ms writes 1200 bytes.
            for (int i = 0; i < RATE * millis / 1000; i++) out.write(128);
        }

        private static void beep(ByteArrayOutputStream out, int millis, int frequency) {
            int count = RATE * millis / 1000;
            int fade = RATE / 100;
            for (int i = 0; i < count; i++) {
                // A linear fade over 10 ms (80 samples) at each end avoids clicks; a beep under 20
                // ms would never reach full volume, but every beep here lasts at least 145 ms.
                double envelope = Math.min(1.0, Math.min(i, count - 1 - i) / (double) fade);
                // An amplitude of 90 around 128 keeps samples within 38..218, inside the byte
                // range.
                double value = Math.sin(2 * Math.PI * frequency * i / RATE) * 90 * envelope;
                out.write(128 + (int) Math.round(value));
            }
        }

        /**
         * The usual 44-byte RIFF header followed by the samples; the RIFF size, 36 plus the data
         * length, is the file size minus 8.
         */
        private static byte[] wav(byte[] data) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
            int32(out, 36 + data.length);
            out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
            int32(out, 16);
            int16(out, 1); // PCM
            int16(out, 1); // mono
            int32(out, RATE);
            int32(out, RATE); // bytes per second
            int16(out, 1); // block align
            int16(out, 8); // bits per sample
            out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
            int32(out, data.length);
            out.writeBytes(data);
            return out.toByteArray();
        }

        /**
         * Little-endian, low half first, as RIFF requires.
         */
        private static void int32(ByteArrayOutputStream out, int value) {
            int16(out, value & 0xffff);
            int16(out, value >>> 16);
        }

        /**
         * Low byte first.
         */
        private static void int16(ByteArrayOutputStream out, int value) {
            out.write(value & 0xff);
            out.write((value >>> 8) & 0xff);
        }
    }

    // ---------------------------------------------------------------- tar.gz

    /** A ustar archive of plain files at its root, gzipped; the same content gives the same bytes. */
    private static final class Tar {
        /**
         * Seconds since the epoch, shared by every entry.
         */
        private final long mtime;
        private final List<String> names = new ArrayList<>();
        private final List<byte[]> contents = new ArrayList<>();

        Tar(long mtime) {
            this.mtime = mtime;
        }

        void add(String name, byte[] content) {
            names.add(name);
            contents.add(content);
        }

        /**
         * Inserts at the front, so repeated calls end up in reverse order; build calls them
         * last-to-first.
         */
        void addFirst(String name, byte[] content) {
            names.add(0, name);
            contents.add(0, content);
        }

        /**
         * Each entry is a 512-byte header, the content, then zero padding up to the next multiple
         * of 512, e.g. 700 bytes get 324 bytes of padding and 1024 bytes none.
         */
        byte[] gzip() throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
                for (int i = 0; i < names.size(); i++) {
                    byte[] content = contents.get(i);
                    out.write(header(names.get(i), content.length));
                    out.write(content);
                    out.write(new byte[(512 - content.length % 512) % 512]);
                }
                // Two 512-byte zero blocks mark the end of the archive, as tar readers expect.
                out.write(new byte[1024]);
            }
            // Read only after the try has closed the gzip stream, which writes its trailer then;
            // reading earlier would give a truncated file.
            return bytes.toByteArray();
        }

        /**
         * Fills a ustar header: a name of at most 100 UTF-8 bytes (the prefix field is not used),
         * mode 0644, uid and gid 0, size, mtime, type 0 for a regular file, then the magic and
         * version.
         */
        private byte[] header(String name, long size) {
            byte[] header = new byte[512];
            byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
            if (nameBytes.length > 100) throw new IllegalArgumentException("Name too long: " + name);
            System.arraycopy(nameBytes, 0, header, 0, nameBytes.length);
            octal(header, 100, 8, 0644);
            octal(header, 108, 8, 0);
            octal(header, 116, 8, 0);
            // Eleven octal digits hold sizes below 8 GiB.
            octal(header, 124, 12, size);
            octal(header, 136, 12, mtime);
            header[156] = '0';
            System.arraycopy("ustar\0".getBytes(StandardCharsets.US_ASCII), 0, header, 257, 6);
            header[263] = '0';
            header[264] = '0';
            // The checksum is summed with its own field counted as eight spaces, as the format
            // requires.
            for (int i = 148; i < 156; i++) header[i] = ' ';
            long sum = 0;
            for (byte b : header) sum += b & 0xff;
            // Written as six digits, a NUL, and the space left from the fill: e.g. a sum of 5000
            // gives 011610, NUL, space.
            octal(header, 148, 7, sum);
            return header;
        }

        /** The value in octal digits, zero-padded to length - 1, then a NUL. */
        private static void octal(byte[] header, int offset, int length, long value) {
            // For example, length 8 and 0644 give 0000644 followed by NUL.
            String digits = String.format("%0" + (length - 1) + "o", value);
            System.arraycopy(digits.getBytes(StandardCharsets.US_ASCII), 0, header, offset, length - 1);
            header[offset + length - 1] = 0;
        }
    }

    // ---------------------------------------------------------------- JSON

    /** Just enough JSON: parse to Map/List/String/Long/Double/Boolean/null, and write them back. */
    private static final class Json {
        /**
         * The text and the read position at; each parse uses a fresh instance, so concurrent
         * parses share no state.
         */
        private final String text;
        private int at;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            // Whitespace after the value is allowed; anything else raises Trailing text.
            if (json.at != text.length()) throw json.fail("Trailing text");
            return value;
        }

        @SuppressWarnings("unchecked")
        static Map<String, Object> object(Object value) {
            if (!(value instanceof Map)) throw new IllegalArgumentException("Expected a JSON object");
            // Unchecked cast: keys are strings when the map comes from the parser, but values are
            // not checked.
            return (Map<String, Object>) value;
        }

        @SuppressWarnings("unchecked")
        static List<Object> list(Object value) {
            if (!(value instanceof List)) throw new IllegalArgumentException("Expected a JSON array");
            return (List<Object>) value;
        }

        static String string(Object value) {
            // null fails too, so a missing key reads as an error naming null.
            if (!(value instanceof String)) throw new IllegalArgumentException("Expected a JSON string, got " + value);
            return (String) value;
        }

        /**
         * Recursive descent: dispatches on the first non-space character, and anything that is not
         * an object, array, string or literal goes to number.
         */
        private Object value() {
            space();
            if (at >= text.length()) throw fail("Unexpected end");
            char c = text.charAt(at);
            switch (c) {
                case '{': {
                    at++;
                    Map<String, Object> map = new LinkedHashMap<>();
                    space();
                    // An empty object; a trailing comma, as in {"a":1,}, fails in stringValue on
                    // the closing brace.
                    if (peek('}')) return map;
                    do {
                        space();
                        String key = stringValue();
                        space();
                        expect(':');
                        // A repeated key keeps its last value, in its first position.
                        map.put(key, value());
                        space();
                    } while (peek(','));
                    expect('}');
                    return map;
                }
                case '[': {
                    at++;
                    List<Object> list = new ArrayList<>();
                    space();
                    // An empty array; a trailing comma fails in number as Unexpected character.
                    if (peek(']')) return list;
                    do {
                        list.add(value());
                        space();
                    } while (peek(','));
                    expect(']');
                    return list;
                }
                case '"':
                    return stringValue();
                default:
                    // Literals are matched by prefix only, so truex reads true and then fails on
                    // the x as trailing or misplaced text.
                    if (text.startsWith("true", at)) { at += 4; return Boolean.TRUE; }
                    if (text.startsWith("false", at)) { at += 5; return Boolean.FALSE; }
                    if (text.startsWith("null", at)) { at += 4; return null; }
                    return number();
            }
        }

        private String stringValue() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (true) {
                if (at >= text.length()) throw fail("Unterminated string");
                char c = text.charAt(at++);
                if (c == '"') return out.toString();
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                char e = text.charAt(at++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 't': out.append('\t'); break;
                    case 'r': out.append('\r'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u': out.append((char) Integer.parseInt(text.substring(at, at + 4), 16)); at += 4; break;
                    default: out.append(e);
                }
            }
        }

        /**
         * Takes the longest run of number characters and lets the JDK parse it: plain integers
         * become Long, everything else (1.5, 1e3, -0.25) Double; a malformed run such as 1-2
         * throws NumberFormatException.
         */
        private Object number() {
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) at++;
            String digits = text.substring(start, at);
            if (digits.isEmpty()) throw fail("Unexpected character");
            if (digits.matches("-?\\d+")) return Long.parseLong(digits);
            return Double.parseDouble(digits);
        }

        private void space() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) at++;
        }

        /**
         * Consumes the character only when it matches.
         */
        private boolean peek(char c) {
            if (at < text.length() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!peek(c)) throw fail("Expected '" + c + "'");
        }

        /**
         * The message names the read position for finding the error in the file.
         */
        private IllegalArgumentException fail(String message) {
            return new IllegalArgumentException(message + " at " + at);
        }

        /**
         * Serialises maps (keys via String.valueOf), lists, strings, numbers, booleans and null
         * with no whitespace; maps come out in iteration order, so the LinkedHashMaps above keep
         * their insertion order.
         */
        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value == null) {
                out.append("null");
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    switch (c) {
                        case '"': out.append("\\\""); break;
                        case '\\': out.append("\\\\"); break;
                        case '\n': out.append("\\n"); break;
                        case '\r': out.append("\\r"); break;
                        case '\t': out.append("\\t"); break;
                        default:
                            if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                            else out.append(c);
                    }
                }
                out.append('"');
            } else if (value instanceof Double || value instanceof Float) {
                // Doubles print in plain decimal without trailing zeros, e.g. 2.50 as 2.5 and 3.0
                // as 3; NaN or infinity would throw in BigDecimal.valueOf.
                out.append(java.math.BigDecimal.valueOf(((Number) value).doubleValue()).stripTrailingZeros().toPlainString());
            } else if (value instanceof Number || value instanceof Boolean) {
                // Long, Integer and Boolean are written through their toString.
                out.append(value);
            } else if (value instanceof Map) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (!first) out.append(',');
                    first = false;
                    write(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    write(entry.getValue(), out);
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                boolean first = true;
                for (Object item : (List<?>) value) {
                    if (!first) out.append(',');
                    first = false;
                    write(item, out);
                }
                out.append(']');
            } else {
                // Any other type stops the write with an exception.
                throw new IllegalArgumentException("Cannot write " + value.getClass());
            }
        }
    }
}
