/*
 * Abstract base for a TCP connection whose incoming bytes are handled on a dedicated reader
 * thread. A proxy is built either from a host and port, where connect() opens the socket, or from
 * an already accepted socket, where connect() only wraps its streams. connect() then sets the
 * status to CONNECTION and starts run(), which reads chunks into one shared buffer and passes each
 * to the subclass's receive() until end of stream or an error. At that point it closes the socket
 * and wakes waiters. Writes happen on the caller's thread, and byte counters feed the speed
 * getters.
 */
package cn.fensara.gateway.znkf.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

public abstract class Proxy implements Runnable{
    private static Logger LOG = Logger.getLogger(Proxy.class);

    /**
     * Status codes returned by connect(); only CONNECTION keeps the reader loop in run() going.
     */
    public static final int CONNECTION = 128;
    public static final int DISCONNECTION = 129;
    public static final int UNKNOWN_HOST = 130;
    public static final int EXCEPTION = 131;

    /**
     * Volatile because the reader thread polls it while connect(), close() and run() set it from
     * different threads.
     */
    protected volatile int status = DISCONNECTION;
    /**
     * Set by the reader thread when a read or receive() fails, so the cause can be inspected after
     * the disconnect.
     */
    public Exception lastException = null;

    protected String ip;

    protected int port;

    protected Socket socket;
    protected DataInputStream in;
    protected DataOutputStream out;
    protected ObjectOutputStream oout;
    protected long inDataCount;
    /**
     * The last* fields hold the count and time recorded by the previous speed call, which is the
     * baseline for the next one.
     */
    protected long lastInDataCount;
    protected long lastInDataCountTime;
    protected long outDataCount;
    protected long lastOutDataCount;
    protected long lastOutDataCountTime;

    /**
     * Maximum bytes per read; readBuffer is reused for every chunk, so data passed to receive() is
     * overwritten by the next read.
     */
    protected int bufferLen = 131072;
    protected byte[] readBuffer = new byte[bufferLen];

    /**
     * No socket is opened here; connect() opens it.
     */
    public Proxy(String ip, int port)
            throws Exception
    {
        this.ip = ip;
        this.port = port;
    }

    /**
     * For an accepted socket; ip and port describe the remote peer.
     */
    public Proxy(Socket s)
            throws Exception
    {
        this.socket = s;
        this.ip = s.getInetAddress().getHostAddress();
        this.port = s.getPort();
    }

    protected int getStatus()
    {
        return this.status; }

    protected void setStatus(int status) {
        this.status = status;
    }

    public int connect()
    {
        // Any status but CONNECTION, including the initial DISCONNECTION, allows a new attempt;
        // an already connected proxy just returns its status.
        if (getStatus() != CONNECTION) {
            try {
                // A null socket means an outgoing connection must be opened; otherwise the socket
                // came from the socket constructor.
                if (this.socket==null) {
                    this.socket = new Socket(this.ip, this.port);

                    this.in = new DataInputStream(this.socket.getInputStream());
                    this.out = new DataOutputStream(this.socket.getOutputStream());
                    LOG.info("Connect to Znkf (" + this.ip + ":" + this.port + ").");
                }else{
                    this.in = new DataInputStream(this.socket.getInputStream());
                    this.out = new DataOutputStream(this.socket.getOutputStream());
                    LOG.info("Connect from Znkf (" + this.ip + ":" + this.port + ").");
                }
                // The status becomes CONNECTION before the thread starts, since run() loops only
                // while the status is CONNECTION.
                setStatus(CONNECTION);
                Thread thread = new Thread(this);
                thread.start();
            } catch (UnknownHostException e) {
                LOG.error("Failed to connect for " + e);
                setStatus(UNKNOWN_HOST);
            } catch (IOException e) {
                LOG.error("Failed to connect for " + e);
                setStatus(DISCONNECTION);
            } catch (Exception e) {
                LOG.error("Failed to connect for " + e);
                setStatus(DISCONNECTION);
            }
        }
        return getStatus();
    }

    /**
     * Synchronized with the cleanup block at the end of run(), so only one of them closes the
     * streams and nulls the socket. Setting DISCONNECTION ends the reader loop once its current
     * read returns, and closing the socket makes a blocked read fail.
     */
    public synchronized void close()
    {
        LOG.info("Close proxy");
        if (this.socket != null) {
            setStatus(DISCONNECTION);
            try {
                this.out.close();
                this.in.close();
                this.socket.close();
            } catch (Exception e) {
                LOG.error("Failed to close socket for " + e);
            }

            this.socket = null;
        }else{

            LOG.error("The Socket is null!!!!");
        }
    }

    public void run()
    {
        LOG.info("Succeed to start Znkf connect thread.");

        while (true) {
            if (this.status == CONNECTION) {
                // With CONNECTION set but no socket, the loop yields and rechecks instead of
                // reading.
                if (this.socket == null) {

                    try {
                        Thread.sleep(0L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                try {
                    // Blocks until at least one byte arrives, the stream ends (-1), or the socket
                    // fails.
                    int readLen = this.in.read(this.readBuffer, 0, this.bufferLen);
                    LOG.info("readBuffer "+readBuffer.toString());
                    if (readLen != -1) {
                        this.inDataCount += readLen;
                        receive(this.readBuffer, readLen);
                    }else{

                        // End of stream leaves the loop with the status still CONNECTION; the
                        // cleanup below sets DISCONNECTION.
                        break;
                    }
                } catch (SocketException e) {
                    LOG.error("Failed to receive for net(" + e + ").");
                    this.lastException = e;
                    setStatus(DISCONNECTION);
                } catch (IOException e) {
                    LOG.error("Failed to receive for net(" + e + ").");
                    this.lastException = e;
                    setStatus(DISCONNECTION);
                } catch (Exception e) {
                    LOG.error(e);
                    this.lastException = e;
                    setStatus(DISCONNECTION);
                }
                continue;
            }

            break;
        }

        // Streams are closed only if close() has not already cleared the socket. The status is set
        // after the socket is nulled, so connect() can reconnect; threads waiting on this object
        // are woken then.
        synchronized (this) {
            if (this.socket != null)
            {
                try {
                    this.out.close();
                    this.in.close();
                    this.socket.close();
                } catch (IOException e) {
                    LOG.error("Failed to close socket for " + e);
                }

            }
            this.socket = null;
            setStatus(DISCONNECTION);
            notifyAll();
        }

        LOG.debug("The Proxy has received " + this.inDataCount + " bytes and sent " + this.outDataCount + "bytes.");
    }

    /**
     * Called on the reader thread with the shared buffer; only the first length bytes are valid.
     * An exception thrown here disconnects the proxy.
     */
    public abstract void receive(byte[] data, int length)
            throws Exception;

    /**
     * Repeats reads until exactly len bytes are filled, e.g. len 10 served as 6 then 4 bytes;
     * throws if the stream ends first.
     */
    public void read(byte[] b, int off, int len)
            throws Exception
    {
        while (len > 0) {
            int readLen = this.in.read(b, off, len);
            if (readLen == -1)
                throw new Exception("Failed to read socket.");
            off += readLen;
            len -= readLen;
        }
    }

    /**
     * Single read: may fill less than b.length and returns -1 at end of stream.
     */
    public int read(byte[] b)
            throws Exception
    {
        int readLen = this.in.read(b, 0, b.length);
        return readLen;
    }

    /**
     * Flushes every call; outDataCount grows by the byte count.
     */
    public void write(byte[] bytes, int off, int len) throws Exception {
        this.out.write(bytes, off, len);
        this.out.flush();
        this.outDataCount += len;
    }

    /**
     * The ObjectOutputStream is created on first use and writes its stream header then. Each
     * object adds one to outDataCount, not its byte size.
     */
    public void writeObject(Object obj) throws Exception {
        if (this.oout == null) {
            this.oout = new ObjectOutputStream(this.socket.getOutputStream());
        }
        this.oout.writeObject(obj);
        this.oout.flush();
        this.outDataCount += 1L;
    }

    public abstract void disconnect();

    public String toString()
    {
        return this.ip + ":" + this.port;
    }

    public long getInDataCount()
    {
        return this.inDataCount; }

    public long getOutDataCount() {
        return this.outDataCount;
    }

    /**
     * Bytes per millisecond since the previous call. The first call returns 0 and only records a
     * baseline, and it also returns 0 while the previous count was 0. Example: 1000 bytes at the
     * last call and 3000 now, 500 ms later, gives 2000 / 500 = 4.0. Every call moves the baseline.
     */
    public double getInDataSpeed() {
        double speed = 0.0D;
        long cur = System.currentTimeMillis();
        if ((this.lastInDataCount > 0L) && (this.lastInDataCountTime > 0L))
            if (cur - this.lastInDataCountTime > 0L) {
                long len = this.inDataCount - this.lastInDataCount;
                long time = cur - this.lastInDataCountTime;
                speed = (double) len / time;
            }
        this.lastInDataCount = this.inDataCount;
        this.lastInDataCountTime = cur;
        return speed;
    }

    /**
     * Same calculation as getInDataSpeed() for outgoing data, using outDataCount and its own
     * baseline.
     */
    public double getOutDataSpeed() {
        double speed = 0.0D;
        long cur = System.currentTimeMillis();
        if ((this.lastOutDataCount > 0L) && (this.lastOutDataCountTime > 0L))
            if (cur - this.lastOutDataCountTime > 0L) {
                long len = this.outDataCount - this.lastOutDataCount;
                long time = cur - this.lastOutDataCountTime;
                speed = (double) len / time;
            }
        this.lastOutDataCount = this.outDataCount;
        this.lastOutDataCountTime = cur;
        return speed;
    }
}
