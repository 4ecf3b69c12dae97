/*
 * Runs the UPhone SDK under Robolectric against a local HTTP signalling server, a JDK HttpServer
 * with the stub Signaling mounted on it, whose address reaches the SDK through the
 * uphonesdk.rtc.url system property. Each test connects through the connect helper: initSdk first,
 * then connectUPhone from its success callback. It then polls with await, which pumps the main
 * looper until the Listener's fields show the expected callback. Control messages are read back
 * from the stub DataChannel's sent buffers through channelOf and texts. offerServer points the SDK
 * at a second server whose fixed reply waits on a latch, to test bad answers and answers that
 * arrive late.
 */
package com.selvalio.uphonesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.obroria.cloudphone.AppTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.webrtc.DataChannel;
import org.webrtc.PeerConnection;
import org.webrtc.VideoFrame;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.platform.Signaling;

@RunWith(AppTestRunner.class)
public class UPhoneTest {
    /**
     * A fresh signalling server is created and started before each test and stopped after it.
     */
    private HttpServer server;

    @Before
    public void startSignaling() throws Exception {
        // Port 0 lets the system pick a free port, so the SDK URL is built from the port the
        // server actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Signaling.mount(server);
        server.start();
        // offerServer overwrites this property, so a test that uses offerServer and later needs
        // this server must set the property again.
        System.setProperty("uphonesdk.rtc.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopSignaling() {
        // A delay of 0 stops at once without waiting for open exchanges; servers made by
        // offerServer are stopped by their own tests.
        server.stop(0);
    }

    @Test
    public void connectsThroughSignallingAndSendsControlMessages() throws Exception {
        Signaling.addPhone("uphone-t1");
        Listener listener = new Listener();
        UPhone uPhone = new UPhone(RuntimeEnvironment.getApplication());
        USurfaceView view = connect(uPhone, "uphone-t1", listener);
        // channelOpen turns true only when onChannelStatus reports "open".
        await(() -> listener.channelOpen);
        assertTrue(listener.connected);
        String offer = Signaling.lastOffer("uphone-t1");
        // Takes the offer's video section, the text between m=video and m=audio, and requires it
        // to be receive-only.
        assertTrue(offer.substring(offer.indexOf("m=video"), offer.indexOf("m=audio")).contains("a=recvonly"));
        DataChannel channel = channelOf("uphone-t1");

        uPhone.sendKeyByName("home");
        // One named key gives two text messages carrying the same key number, with code 107 first
        // and 108 second.
        await(() -> texts(channel).size() == 2);
        assertEquals("{\"code\":107,\"body\":{\"key\":16777360}}", texts(channel).get(0));
        assertEquals("{\"code\":108,\"body\":{\"key\":16777360}}", texts(channel).get(1));

        // a 1080x1920 stream is 16:9, so high (3) is sent as 2
        view.onFrame(new VideoFrame(1080, 1920, 0));
        uPhone.setResolution(UPhone.RESOLUTION_HIGH);
        await(() -> texts(channel).size() == 3);
        // The resolution message is the third text sent, at index 2, after the two key messages.
        assertEquals(2, new JSONObject(texts(channel).get(2)).getJSONObject("body").getInt("set_resolution"));

        // Feeds a non-binary message into the channel as if the phone sent it; its type, result
        // and desc should reach onControlResult, which the Listener records as "10001/0/720×1440".
        channel.receive(new DataChannel.Buffer(ByteBuffer.wrap(
                "{\"type\":10001,\"result\":0,\"desc\":\"720×1440\"}".getBytes(StandardCharsets.UTF_8)), false));
        await(() -> listener.results.contains("10001/0/720×1440"));
    }

    @Test
    public void signallingErrorAnswerReachesConnectionFailure() throws Exception {
        Signaling.addPhone("uphone-t2");
        // The stub signalling answers this phone's offer with error 1026, which should reach
        // onConnectionFailure unchanged.
        Signaling.fail("uphone-t2", 1026, "phone in use");
        Listener busy = new Listener();
        connect(new UPhone(RuntimeEnvironment.getApplication()), "uphone-t2", busy);
        Listener unknown = new Listener();
        // This id was never added to Signaling, and connecting to it is expected to fail with
        // 73002.
        connect(new UPhone(RuntimeEnvironment.getApplication()), "uphone-none", unknown);
        await(() -> busy.failureCode != 0 && unknown.failureCode != 0);
        assertEquals(1026, busy.failureCode);
        assertEquals(73002, unknown.failureCode);

        // Latch count 0 lets the reply go out at once: code 0, but an answer that is not an SDP
        // JSON object, expected to fail with 1001.
        HttpServer garbled = offerServer("{\"code\":0,\"message\":\"ok\",\"data\":{\"answer\":\"busy\"}}", new CountDownLatch(0));
        Listener notJson = new Listener();
        connect(new UPhone(RuntimeEnvironment.getApplication()), "uphone-t2", notJson);
        await(() -> notJson.failureCode != 0);
        assertEquals(1001, notJson.failureCode);
        garbled.stop(0);
    }

    @Test
    public void nothingOfAConnectionRunsOnAfterItsDisconnect() throws Exception {
        // an answer that arrives after the disconnect
        CountDownLatch answer = new CountDownLatch(1);
        // The answer body holds a JSON string with an sdp field, and it is held back until the
        // latch opens after the disconnect.
        HttpServer slow = offerServer("{\"code\":0,\"message\":\"ok\",\"data\":{\"answer\":\"{\\\"sdp\\\":\\\"v=0\\\"}\"}}", answer);
        UPhone first = new UPhone(RuntimeEnvironment.getApplication());
        connect(first, "uphone-t4", new Listener());
        // offers rises before the handler blocks on the latch, so a positive count means the offer
        // request is already waiting on the server.
        await(() -> offers > 0);
        first.disconnectUPhone();
        answer.countDown();
        // Gives the released HTTP response time to arrive on its background thread, so that
        // whatever it posts is run by the idle() that follows.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        slow.stop(0);

        // a reconnect that a disconnect overtakes within its second
        System.setProperty("uphonesdk.rtc.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Signaling.addPhone("uphone-t5");
        Signaling.fail("uphone-t5", 1026, "phone in use");
        // The view becomes the content of a set-up activity, so it is attached to a window while
        // the reconnect and disconnect run.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Listener failed = new Listener();
        UPhone uPhone = new UPhone(RuntimeEnvironment.getApplication());
        screen.setContentView(connect(uPhone, "uphone-t5", failed));
        await(() -> failed.failureCode != 0);
        uPhone.reconnection(false);
        uPhone.disconnectUPhone();
        // Snapshot of the peer connections created so far, compared after the delayed work has had
        // its chance to run.
        List<PeerConnection> before = PeerConnection.created();
        // Advances the main looper's clock by 1.5 s so tasks posted with a delay up to then run,
        // then lets background threads finish.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(before.containsAll(PeerConnection.created())); // no new peer connection
    }

    @Test
    public void onlyAnUprightOrSidewaysPhoneChangesTheOrientation() {
        List<Integer> changes = new ArrayList<>();
        OrientationListener listener = new OrientationListener(changes::add);
        for (float[] xy : new float[][]{{9.8f, 0f}, {0f, 0f}, {7f, 7f}, {9.8f, 0f}, {0f, -9.8f}, {0f, 9.8f}}) {
            listener.onSensorChanged(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[]{xy[0], xy[1], 0f}).build());
        }
        // landscape; flat, diagonal and landscape again keep it; upside down; upright
        assertEquals(List.of(0, 9, 1), changes);
    }

    /**
     * Written on the HTTP server's thread and read by the polling test thread, so it is volatile.
     */
    private volatile int offers;

    /** A signalling server whose offer endpoint answers with reply once release opens. */
    private HttpServer offerServer(String reply, CountDownLatch release) throws Exception {
        HttpServer answers = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's thread and blocks there; if the latch does not open
        // within 10 s, await returns false and the reply is sent anyway.
        answers.createContext("/api/v1/send_offer_receive_answer", exchange -> {
            offers++;
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        answers.start();
        // Redirects the SDK to this server, which stays in force until the property is set again.
        System.setProperty("uphonesdk.rtc.url", "http://127.0.0.1:" + answers.getAddress().getPort() + "/");
        return answers;
    }

    /** As PhoneDetailActivity does it. */
    private static USurfaceView connect(UPhone uPhone, String phoneId, Listener listener) {
        // The view is returned before the connection completes; callers wait through the Listener,
        // and a failed initSdk ends the test with an AssertionError.
        Context context = RuntimeEnvironment.getApplication();
        USurfaceView view = new USurfaceView(context);
        uPhone.registerUphoneListener(listener);
        Bundle bundle = new Bundle();
        bundle.putString(UPhone.DATA_PHONE_ID, phoneId);
        bundle.putBoolean(UPhone.DATA_NEED_CAMERA, true);
        bundle.putBoolean(UPhone.DATA_NEED_MIC, true);
        uPhone.initSdk(bundle, new OnInitCallBackListener() {
            @Override
            public void success() {
                uPhone.connectUPhone(view);
            }

            @Override
            public void fail(String rs) {
                throw new AssertionError(rs);
            }
        });
        return view;
    }

    /** The data channel of the peer connection whose offer went to phoneId. */
    static DataChannel channelOf(String phoneId) {
        // Finds the peer connection whose local description text equals the last offer Signaling
        // recorded for phoneId, and takes its first data channel.
        String offer = Signaling.lastOffer(phoneId);
        for (PeerConnection pc : PeerConnection.created()) {
            if (pc.getLocalDescription() != null && pc.getLocalDescription().description.equals(offer)) {
                return pc.dataChannels().get(0);
            }
        }
        throw new AssertionError("no peer connection for " + phoneId);
    }

    static List<String> texts(DataChannel channel) {
        // Rebuilt from the channel's sent buffers on every call, so polling through await sees
        // newly sent messages; binary buffers are skipped.
        List<String> texts = new ArrayList<>();
        for (DataChannel.Buffer buffer : channel.sent()) {
            if (!buffer.binary) {
                texts.add(StandardCharsets.UTF_8.decode(buffer.data).toString());
            }
        }
        return texts;
    }

    /** Runs the main looper until condition holds (10 s at most). */
    static void await(BooleanSupplier condition) {
        // Between checks, the main looper is idled and the thread sleeps 10 ms so that HTTP and
        // signalling threads can make progress; after 10 s the test fails.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static class Listener implements IUPhoneListener {
        /**
         * The fields are volatile so a callback's write is seen by the test thread that polls them
         * in await.
         */
        volatile boolean connected;
        volatile boolean channelOpen;
        volatile int failureCode;
        final List<String> results = new ArrayList<>();

        @Override
        public void onChannelMessage(byte[] bData) {
        }

        @Override
        public void onConnectionSuccess() {
            connected = true;
        }

        @Override
        public void onConnectionFailure(int code, String message) {
            failureCode = code;
        }

        @Override
        public void onConnectionClose(int code, String message) {
        }

        @Override
        public void onControlResult(int type, int code, String info) {
            results.add(type + "/" + code + "/" + info);
        }

        @Override
        public void onDrawFirstFrame() {
        }

        @Override
        public void onChannelStatus(String type) {
            // Any other status sets this back to false, so it tracks only the latest status.
            channelOpen = "open".equals(type);
        }
    }
}
