/*
 * Wraps one TCP socket, either dialed from a host and port or handed in already connected, and
 * feeds its incoming bytes to a subclass. connect() opens the streams, sets the status to
 * CONNECTION and starts a thread running run(). That thread reads chunks and passes each to
 * receive() until end of stream or an exception. The volatile status is shared between caller
 * threads and the reader. close() and the end of run() lock the proxy so the streams are shut once
 * and the socket is cleared. Writes happen on the caller's thread, and the byte counters feed the
 * speed getters.
 */
package cn.fensara.gateway.h2.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

public abstract class Proxy implements Runnable {
	private static Logger LOG = Logger.getLogger(Proxy.class);

	public static final int CONNECTION = 0x80;
	public static final int DISCONNECTION = 0x81;
	public static final int UNKNOWN_HOST = 0x82;
	public static final int EXCEPTION = 0x83;

	/**
	 * Volatile so the reader loop in run() sees a DISCONNECTION set by close() or by a failure on
	 * another thread.
	 */
	protected volatile int status = DISCONNECTION;
	public Exception lastException = null;

	protected String ip;
	protected int port;
	protected Socket socket;
	protected DataInputStream in;
	protected DataOutputStream out;
	protected ObjectOutputStream oout;

	/**
	 * Running byte totals, plus the total and time seen at the previous speed query; each pair
	 * gives the rate in getInDataSpeed or getOutDataSpeed.
	 */
	protected long inDataCount;
	protected long lastInDataCount;
	protected long lastInDataCountTime;
	protected long outDataCount;
	protected long lastOutDataCount;
	protected long lastOutDataCountTime;

	/**
	 * Each chunk passed to receive() is at most this size, and the same array is reused for the
	 * next read, so receive() must consume the bytes before it returns.
	 */
	protected int bufferLen = 128 * 1024;
	protected byte[] readBuffer = new byte[bufferLen];

	public Proxy(String ip, int port) throws Exception {
		this.ip = ip;
		this.port = port;
	}

	/**
	 * With an existing socket, connect() only wraps its streams and does not dial.
	 */
	public Proxy(Socket socket) throws Exception {
		this.socket = socket;
		ip = socket.getInetAddress().getHostAddress();
		port = socket.getPort();
	}

	protected int getStatus() {
		return status;
	}

	protected void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Returns the resulting status; a call while already connected changes nothing, so no second
	 * reader thread is started.
	 */
	public int connect() {
		if (getStatus() == CONNECTION)
			return getStatus();
		try {
			if (socket == null) {
				socket = new Socket(ip, port);
				in = new DataInputStream(socket.getInputStream());
				out = new DataOutputStream(socket.getOutputStream());
				LOG.info("Connect to H2 (" + ip + ":" + port + ").");
			} else {
				in = new DataInputStream(socket.getInputStream());
				out = new DataOutputStream(socket.getOutputStream());
				LOG.info("Connect from H2 (" + ip + ":" + port + ").");
			}
			// the reader thread only loops while the status is CONNECTION
			setStatus(CONNECTION);
			Thread thread = new Thread(this);
			thread.start();
		} catch (java.net.UnknownHostException e) {
			LOG.error("Failed to connect for " + e);
			setStatus(UNKNOWN_HOST);
		} catch (java.io.IOException e) {
			LOG.error("Failed to connect for " + e);
			setStatus(DISCONNECTION);
		} catch (Exception e) {
			LOG.error("Failed to connect for " + e);
			setStatus(DISCONNECTION);
		}
		return getStatus();
	}

	public synchronized void close() {
		LOG.info("Close proxy");
		if(socket != null){
			setStatus(DISCONNECTION);
			try {
				out.close();
				in.close();
				socket.close();
			} catch (Exception e) {
				LOG.error("Failed to close socket for " + e);
			}
			socket = null;
		}else{
			LOG.error("The Socket is null!!!!");
		}
	}

	/**
	 * Called on the reader thread; an exception thrown here ends the loop and closes the socket.
	 */
	public abstract void receive(byte[] buf, int len) throws Exception;

	public abstract void disconnect();

	public void run() {
		LOG.info("Succeed to start H2 connect thread.");
		int nread;
		while (status == CONNECTION) {
			try {
				if (socket == null) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				// Blocks until data arrives; -1 means the peer closed, which ends the loop without
				// setting lastException.
				nread = in.read(readBuffer, 0, bufferLen);
				if (nread == -1)
					break;
				inDataCount += nread;
				receive(readBuffer, nread);
			} catch (SocketException e) {
				LOG.error("Failed to receive for net(" + e + ").");
				lastException = e;
				setStatus(DISCONNECTION);
			} catch (IOException e) {
				LOG.error("Failed to receive for net(" + e + ").");
				lastException = e;
				setStatus(DISCONNECTION);
			} catch (Exception e) {
				LOG.error(e);
				lastException = e;
				setStatus(DISCONNECTION);
			}
		}
		// Holds the same lock as close() so the streams are not closed twice; the status is set
		// after the socket is cleared, so connect() can reconnect; notifyAll wakes any thread
		// waiting on this proxy for the reader to finish.
		synchronized (this) {
			if (socket != null) {
				try {
					out.close();
					in.close();
					socket.close();
				} catch (java.io.IOException e) {
					LOG.error("Failed to close socket for " + e);
				}
			}
			socket = null;
			setStatus(DISCONNECTION);
			notifyAll();
		}
		LOG.debug("The Proxy has received " + inDataCount + " bytes and sent " + outDataCount + "bytes.");
	}

	/**
	 * Loops because one read can return fewer bytes than asked: len 10 served as 6 then 4 fills
	 * b[off..off+9]; end of stream first throws.
	 */
	public void read(byte[] b, int off, int len) throws Exception {
		int n;
		while (len > 0) {
			n = in.read(b, off, len);
			if (n == -1) {
				throw new Exception("Failed to read socket.");
			}
			off += n;
			len -= n;
		}
	}

	public int read(byte[] b) throws Exception {
		return in.read(b, 0, b.length);
	}

	public void write(byte[] bytes, int off, int len) throws Exception {
		out.write(bytes, off, len);
		out.flush();
		outDataCount += len;
	}

	/**
	 * The object stream is created once on the socket's output and kept; here outDataCount grows
	 * by one per object, not by bytes.
	 */
	public void writeObject(Object obj) throws Exception {
		if (oout == null)
			oout = new ObjectOutputStream(socket.getOutputStream());
		oout.writeObject(obj);
		oout.flush();
		outDataCount += 1;
	}

	public String toString() {
		return ip + ":" + port;
	}

	public long getInDataCount() {
		return inDataCount;
	}

	public long getOutDataCount() {
		return outDataCount;
	}

	/**
	 * Gives bytes per millisecond since the previous call, then stores the current total and time;
	 * the first call, or one with no bytes counted before, returns 0. E.g. 5000 more bytes over
	 * 1000 ms gives 5.0.
	 */
	public double getInDataSpeed() {
		double speed = 0;
		long cur = System.currentTimeMillis();
		if (lastInDataCount > 0 && lastInDataCountTime > 0 && (cur - lastInDataCountTime) > 0)
			speed = (double) (inDataCount - lastInDataCount) / (cur - lastInDataCountTime);
		lastInDataCount = inDataCount;
		lastInDataCountTime = cur;
		return speed;
	}

	public double getOutDataSpeed() {
		double speed = 0;
		long cur = System.currentTimeMillis();
		if (lastOutDataCount > 0 && lastOutDataCountTime > 0 && (cur - lastOutDataCountTime) > 0)
			speed = (double) (outDataCount - lastOutDataCount) / (cur - lastOutDataCountTime);
		lastOutDataCount = outDataCount;
		lastOutDataCountTime = cur;
		return speed;
	}
}
