// Stand-in for org.webrtc.DataChannel (WebRTC's native library cannot run on a JVM). Its peer
// connection opens and closes it. Every buffer sent while OPEN is recorded (sent()); receive()
// plays the far end, handing a buffer to the observer.
package org.webrtc;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated = false;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State {CONNECTING, OPEN, CLOSING, CLOSED}

    private final String label;
    private final Executor signalingThread;
    private final List<Buffer> sent = new ArrayList<>();
    private volatile State state = State.CONNECTING;
    private volatile Observer observer;
    private boolean disposed;
    long bytesSent;
    long bytesReceived;

    DataChannel(String label, Executor signalingThread) {
        this.label = label;
        this.signalingThread = signalingThread;
    }

    public String label() {
        return label;
    }

    /**
     * Answers even after dispose; the library's state() and label() throw IllegalStateException
     * once the channel is disposed.
     */
    public State state() {
        return state;
    }

    public void registerObserver(Observer observer) {
        checkNotDisposed();
        this.observer = observer;
    }

    /**
     * false unless the channel is OPEN.
     */
    public synchronized boolean send(Buffer buffer) {
        // Never calls onBufferedAmountChange: nothing is ever queued here, while the library
        // reports the buffered amount as it rises and drains.
        checkNotDisposed();
        if (state != State.OPEN) {
            return false;
        }
        ByteBuffer copy = ByteBuffer.allocate(buffer.data.remaining());
        copy.put(buffer.data.duplicate()).flip();
        sent.add(new Buffer(copy.asReadOnlyBuffer(), buffer.binary));
        bytesSent += copy.remaining();
        return true;
    }

    /**
     * A second call is allowed and also drops the observer; the library's dispose throws
     * IllegalStateException when the channel is already disposed.
     */
    public synchronized void dispose() {
        disposed = true;
        observer = null;
    }

    /**
     * Stand-in only: the buffers sent so far, oldest first.
     */
    public synchronized List<Buffer> sent() {
        List<Buffer> copy = new ArrayList<>();
        for (Buffer buffer : sent) {
            copy.add(new Buffer(buffer.data.duplicate(), buffer.binary));
        }
        return copy;
    }

    /**
     * Stand-in only: the far end sends buffer; the observer gets it if the channel is OPEN.
     */
    public boolean receive(final Buffer buffer) {
        synchronized (this) {
            if (state != State.OPEN || disposed) {
                return false;
            }
            bytesReceived += buffer.data.remaining();
        }
        signalingThread.execute(() -> {
            Observer o = observer;
            if (o != null) {
                o.onMessage(buffer);
            }
        });
        return true;
    }

    void setState(final State newState) {
        synchronized (this) {
            if (state == newState || disposed) {
                return;
            }
            state = newState;
        }
        signalingThread.execute(() -> {
            Observer o = observer;
            if (o != null) {
                o.onStateChange();
            }
        });
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("DataChannel has been disposed.");
        }
    }
}
