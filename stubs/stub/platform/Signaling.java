// Stand-in for the cloud-phone platform's RTC signalling, the phone side of HttpRTCClient: answers an
// offer with an answer written from it (same m-lines, directions mirrored, its own ICE credentials
// and fingerprint), keeps both sides' candidates per request id and hands out the phone's. Replies
// use the SDK's BaseEntity shape {"code","message","data"}; an offer for an unknown phone, or for a
// phone marked to fail, is answered with {"code":n,"desc":...} inside data.answer.
package stub.platform;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class Signaling {
    /** The offer text HttpRTCClient sends when it forces a connection. */
    private static final String FORCE_CONNECT = "Request force connection";
    private static final int PHONE_NOT_FOUND = 73002;
    private static final int INVALID_PARAM = 1025;
    private static final int REQUEST_PARAM = 42100;

    private static final SecureRandom random = new SecureRandom();
    private static final Gson gson = new Gson();
    private static final Set<String> phones = ConcurrentHashMap.newKeySet();
    private static final Map<String, JsonObject> failures = new ConcurrentHashMap<>();
    private static final Map<String, Session> sessions = new ConcurrentHashMap<>();

    /** One client connection, by request id. */
    private static final class Session {
        String phoneId;
        String offer;
        final List<JsonObject> appCandidates = new ArrayList<>();
        final List<JsonObject> phoneCandidates = new ArrayList<>();
        int delivered;
    }

    private Signaling() {
    }

    /**
     * Adds the signalling endpoints under /api/v1/ to server. The phones known are those of
     * stub/platform/seed.json on the class path, if there is one, and those added with addPhone.
     */
    public static void mount(HttpServer server) {
        loadSeedPhones();
        server.createContext("/api/v1/send_offer_receive_answer", exchange -> handle(exchange, Signaling::offer));
        server.createContext("/api/v1/send_candidate", exchange -> handle(exchange, Signaling::sendCandidate));
        server.createContext("/api/v1/receive_candidate", exchange -> handle(exchange, Signaling::receiveCandidate));
    }

    public static void addPhone(String phoneId) {
        phones.add(phoneId);
    }

    /**
     * Offers for phoneId are answered with this error from now on.
     */
    public static void fail(String phoneId, int code, String desc) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("desc", desc);
        failures.put(phoneId, error);
    }

    /**
     * The last offer SDP a client sent for phoneId, or null.
     */
    public static String lastOffer(String phoneId) {
        String offer = null;
        for (Session session : sessions.values()) {
            synchronized (session) {
                if (phoneId.equals(session.phoneId) && session.offer != null) {
                    offer = session.offer;
                }
            }
        }
        return offer;
    }

    private static JsonObject offer(JsonObject request) {
        String phoneId = string(request, "phone_id");
        String offer = string(request, "offer");
        Session session = session(request);
        JsonObject answer;
        if (phoneId == null || !phones.contains(phoneId)) {
            answer = error(PHONE_NOT_FOUND, "phone not found: " + phoneId);
        } else if (failures.containsKey(phoneId)) {
            answer = failures.get(phoneId);
        } else {
            synchronized (session) {
                if (FORCE_CONNECT.equals(offer)) {
                    // The phone drops its other client and answers the offer it already holds.
                    offer = session.offer;
                }
                if (offer == null || !offer.startsWith("v=0")) {
                    answer = error(INVALID_PARAM, "no offer sdp");
                } else {
                    session.phoneId = phoneId;
                    session.offer = offer;
                    answer = new JsonObject();
                    answer.addProperty("sdp", writeAnswer(offer, phoneId));
                    if (session.phoneCandidates.isEmpty()) {
                        gatherCandidates(session, offer);
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("answer", gson.toJson(answer));
        return ok(data);
    }

    private static JsonObject sendCandidate(JsonObject request) {
        Session session = session(request);
        JsonElement candidates = request.get("candidates");
        if (candidates == null || !candidates.isJsonArray()) {
            return reply(REQUEST_PARAM, "candidates missing", null);
        }
        synchronized (session) {
            for (JsonElement candidate : candidates.getAsJsonArray()) {
                session.appCandidates.add(candidate.getAsJsonObject());
            }
        }
        return ok(null);
    }

    /**
     * The phone's candidates not handed out yet for this request.
     */
    private static JsonObject receiveCandidate(JsonObject request) {
        Session session = session(request);
        JsonArray candidates = new JsonArray();
        synchronized (session) {
            for (; session.delivered < session.phoneCandidates.size(); session.delivered++) {
                candidates.add(session.phoneCandidates.get(session.delivered));
            }
        }
        JsonObject data = new JsonObject();
        data.add("candidates", candidates);
        return ok(data);
    }

    /**
     * The answer mirrors each m-line of the offer: same media, mid and codecs, the opposite
     * direction, and a sending source wherever the phone sends.
     */
    private static String writeAnswer(String offer, String phoneId) {
        String ufrag = token(8);
        String pwd = token(24);
        String fingerprint = fingerprint();
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n")
                .append("o=- ").append(Math.abs(random.nextLong() >> 1)).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n");
        String[] sections = offer.split("\r?\nm=");
        for (String line : sections[0].split("\r?\n")) {
            if (line.startsWith("a=group:")) {
                sdp.append(line).append("\r\n");
            }
        }
        for (int i = 1; i < sections.length; i++) {
            String[] lines = ("m=" + sections[i]).split("\r?\n");
            String kind = lines[0].substring(2, lines[0].indexOf(' '));
            sdp.append(lines[0]).append("\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=ice-ufrag:").append(ufrag).append("\r\n")
                    .append("a=ice-pwd:").append(pwd).append("\r\n")
                    .append("a=fingerprint:sha-256 ").append(fingerprint).append("\r\n")
                    .append("a=setup:active\r\n");
            String direction = null;
            for (String line : lines) {
                if (line.startsWith("a=mid:") || line.startsWith("a=rtpmap:") || line.startsWith("a=sctp-port:")
                        || line.equals("a=rtcp-mux")) {
                    sdp.append(line).append("\r\n");
                } else if (line.matches("a=(sendrecv|sendonly|recvonly|inactive)")) {
                    direction = mirror(line.substring(2));
                    sdp.append("a=").append(direction).append("\r\n");
                }
            }
            if ("sendrecv".equals(direction) || "sendonly".equals(direction)) {
                sdp.append("a=msid:").append(phoneId).append(' ').append(kind).append("\r\n")
                        .append("a=ssrc:").append(1 + (random.nextLong() & 0x7ffffffeL))
                        .append(" cname:").append(phoneId).append("\r\n");
            }
        }
        return sdp.toString();
    }

    private static String mirror(String direction) {
        switch (direction) {
            case "sendonly":
                return "recvonly";
            case "recvonly":
                return "sendonly";
            default:
                return direction;
        }
    }

    /**
     * The phone's candidates on the first bundled m-line: a host one and one relayed through its
     * TURN server, both on this machine.
     */
    private static void gatherCandidates(Session session, String offer) {
        String mid = "0";
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("a=mid:")) {
                mid = line.substring(6);
                break;
            }
        }
        int hostPort = 49152 + random.nextInt(8192);
        int relayPort = 57344 + random.nextInt(8192);
        session.phoneCandidates.add(candidate(mid, "candidate:1 1 udp 2122260223 127.0.0.1 " + hostPort
                + " typ host generation 0"));
        session.phoneCandidates.add(candidate(mid, "candidate:2 1 udp 41885439 127.0.0.1 " + relayPort
                + " typ relay raddr 127.0.0.1 rport " + hostPort + " generation 0"));
    }

    private static JsonObject candidate(String mid, String sdp) {
        JsonObject candidate = new JsonObject();
        candidate.addProperty("candidate", sdp);
        candidate.addProperty("sdp_m_line_index", 0);
        candidate.addProperty("sdp_mid", mid);
        return candidate;
    }

    private static Session session(JsonObject request) {
        String requestId = string(request, "request_id");
        return sessions.computeIfAbsent(requestId == null ? "" : requestId, id -> new Session());
    }

    private static void handle(HttpExchange exchange, Function<JsonObject, JsonObject> endpoint) throws IOException {
        int status = 200;
        JsonObject reply;
        try (InputStream in = exchange.getRequestBody()) {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            reply = endpoint.apply(request);
        } catch (RuntimeException e) {
            status = 400;
            reply = reply(REQUEST_PARAM, "bad request: " + e.getMessage(), null);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject ok(JsonObject data) {
        return reply(0, "ok", data);
    }

    private static JsonObject reply(int code, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject error(int code, String desc) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("desc", desc);
        return error;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static void loadSeedPhones() {
        InputStream seed = Signaling.class.getClassLoader().getResourceAsStream("stub/platform/seed.json");
        if (seed == null) {
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(seed, StandardCharsets.UTF_8)) {
            JsonElement list = JsonParser.parseReader(reader).getAsJsonObject().get("phones");
            if (list != null) {
                for (JsonElement phone : list.getAsJsonArray()) {
                    phones.add(phone.getAsJsonObject().get("id").getAsString());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) {
            token.append(chars.charAt(random.nextInt(chars.length())));
        }
        return token.toString();
    }

    private static String fingerprint() {
        StringBuilder hex = new StringBuilder();
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        for (byte b : bytes) {
            if (hex.length() > 0) {
                hex.append(':');
            }
            hex.append(String.format(Locale.US, "%02X", b));
        }
        return hex.toString();
    }
}
