/*
 * Holds the gateway's settings as one shared, mutable instance filled from the gateway.properties
 * file. load reads every key into plain fields and logs the result. Nearly every field has a
 * getter, and most also have a setter. main calls load before any proxy is initialised, and the
 * other components read the settings back through the getters. Fields keep their Java defaults
 * (null or 0) until load runs. Setters change the values seen by every caller until the next load
 * overwrites them.
 */
package cn.fensara.gateway;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.log4j.Logger;

public class GatewayConfig {
    private static final Logger LOG = Logger.getLogger(GatewayConfig.class);
    /**
     * Created eagerly when the class loads. There is no synchronization around the fields, so a
     * load or setter call and concurrent reads share the same unguarded state.
     */
    private static GatewayConfig instance = new GatewayConfig();
    /**
     * Passed as-is to PropertiesConfiguration, which resolves the name itself.
     */
    public final static String CONF_FILE = "gateway.properties";

    /**
     * The h2 fields are filled from the keys under "h2." in load; the listen ip and port describe
     * the H2 endpoint.
     */
    private String h2Ip;
    private int h2Port;
    private int h2Timeout;
    private int h2MaxConcurrentConnection;//并发访问量
    /**
     * Four request thresholds read as integers, from "h2.req.total.threshold" down to
     * "h2.req.low.threshold". No check relates them to each other.
     */
    private int h2TotalThreshold;
    private int h2HighThreshold;
    private int h2MediumThreshold;
    private int h2LowThreshold;
    private int h2FullNum;// 自动化号码

    private int h2StatOutRTStatWithInterval;// 时间间隔内统计超时率
    private int h2StatOutRTStatWithMinReqCnt;// 时间间隔内最小访问次数
    /**
     * Read from "h2.stat.outTotalWithInterval"; like the two fields above, it is kept as a raw
     * integer with no unit applied here.
     */
    private int h2StatOutTotalWithInterval;

    /**
     * XYL endpoint settings. The request url is a string taken as-is from "xyl.req.url".
     */
    private String xylIp;
    private int xylPort;
    private String xylReqUrl;

    /**
     * Kept as the raw configured string; no splitting or validation happens in this class.
     */
    private String xylOffices;

    private String xf4Host;
    private int xf4Port;
    private String xf4PortalName;
    /**
     * Only the toString output masks this value; getXf4EncryptKey returns it unchanged.
     */
    private String xf4EncryptKey;

    private String znkfIp;
    private int znkfPort;

    private String aopHost;
    private int aopPort;
    private String aopReqUrl;
    /**
     * Like xylOffices, stored as the unparsed string from "aop.offices".
     */
    private String aopOffices;

    private String aopRHReqUrl;

    private String hollyIp;
    private int hollyPort;
    private String hollyReqUrl;


    public static GatewayConfig getInstance() {
        return instance;
    }

    /**
     * Builds a fresh PropertiesConfiguration on each call and overwrites every field, so repeated
     * calls pick up file changes. The file is read when the configuration object is built, and a
     * missing or unreadable file throws ConfigurationException before any field changes.
     */
    public void load() throws ConfigurationException {
        PropertiesConfiguration config = new PropertiesConfiguration(CONF_FILE);

        this.h2Ip = config.getString("h2.listen.ip");
        // Integer parsing of getString means a missing key yields null and throws
        // NumberFormatException. load then stops part-way, leaving earlier fields with new values
        // and later ones with their previous values.
        this.h2Port = Integer.valueOf(config.getString("h2.listen.port"));
        this.h2Timeout = Integer.valueOf(config.getString("h2.timeout"));
        this.h2MaxConcurrentConnection = Integer.valueOf(config.getString("h2.maxConcurrentConnection"));
        this.h2FullNum = Integer.valueOf(config.getString("h2.h2FullNum"));

        this.h2TotalThreshold = Integer.valueOf(config.getString("h2.req.total.threshold"));
        this.h2HighThreshold = Integer.valueOf(config.getString("h2.req.high.threshold"));
        this.h2MediumThreshold = Integer.valueOf(config.getString("h2.req.medium.threshold"));
        this.h2LowThreshold = Integer.valueOf(config.getString("h2.req.low.threshold"));

        this.h2StatOutRTStatWithInterval = Integer.valueOf(config.getString("h2.stat.outRTStatWithInterval"));
        this.h2StatOutRTStatWithMinReqCnt = Integer.valueOf(config.getString("h2.stat.outRTStatWithMinReqCnt"));
        this.h2StatOutTotalWithInterval = Integer.valueOf(config.getString("h2.stat.outTotalWithInterval"));

        // String settings are assigned directly, so an absent key leaves the field null instead of
        // failing.
        this.xylIp = config.getString("xyl.listen.ip");
        this.xylPort = Integer.valueOf(config.getString("xyl.listen.port"));
        this.xylReqUrl = config.getString("xyl.req.url");
        this.xylOffices = config.getString("xyl.offices");

        this.xf4Host = config.getString("xf4.host");
        // Unlike the Integer.valueOf lines, getInt does the conversion in the library, and a
        // missing key throws NoSuchElementException rather than NumberFormatException.
        this.xf4Port = config.getInt("xf4.port");
        this.xf4PortalName = config.getString("xf4.portalName");
        this.xf4EncryptKey = config.getString("xf4.encryptKey");

        this.znkfIp = config.getString("znkf.host");
        this.znkfPort = Integer.valueOf(config.getString("znkf.port"));

        this.aopHost = config.getString("aop.host");
        this.aopPort = config.getInt("aop.port");
        this.aopReqUrl = config.getString("aop.req.url");
        this.aopOffices = config.getString("aop.offices");

        this.aopRHReqUrl = config.getString("aopRH.url");

        this.hollyIp = config.getString("holly.host");
        this.hollyPort = config.getInt("holly.port");
        this.hollyReqUrl = config.getString("holly.req.url");


        // The whole configuration is logged at info level after a successful load, relying on
        // toString to mask the encrypt key.
        LOG.info("config: " + toString());
    }

    /**
     * Returns 0 before load has run, as do all the int getters.
     */
    public int getH2MaxConcurrentConnection() {
        return h2MaxConcurrentConnection;
    }

    public String getXylReqUrl() {
        return xylReqUrl;
    }

    public String getXylOffices() {
        return xylOffices;
    }

    public void setXylOffices(String xylOffices) {
        this.xylOffices = xylOffices;
    }

    public int getH2Timeout() {
        return h2Timeout;
    }

    public void setH2Timeout(int h2Timeout) {
        this.h2Timeout = h2Timeout;
    }

    /**
     * Lists every field in declaration order. Strings are wrapped in single quotes, and a null
     * string appears as null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GatewayConfig{");
        sb.append("h2Ip='").append(h2Ip).append('\'');
        sb.append(", h2Port=").append(h2Port);
        sb.append(", h2Timeout=").append(h2Timeout);
        sb.append(", h2MaxConcurrentConnection=").append(h2MaxConcurrentConnection);
        sb.append(", h2TotalThreshold=").append(h2TotalThreshold);
        sb.append(", h2HighThreshold=").append(h2HighThreshold);
        sb.append(", h2MediumThreshold=").append(h2MediumThreshold);
        sb.append(", h2LowThreshold=").append(h2LowThreshold);
        sb.append(", h2FullNum=").append(h2FullNum);
        sb.append(", h2StatOutRTStatWithInterval=").append(h2StatOutRTStatWithInterval);
        sb.append(", h2StatOutRTStatWithMinReqCnt=").append(h2StatOutRTStatWithMinReqCnt);
        sb.append(", h2StatOutTotalWithInterval=").append(h2StatOutTotalWithInterval);
        sb.append(", xylIp='").append(xylIp).append('\'');
        sb.append(", xylPort=").append(xylPort);
        sb.append(", xylReqUrl='").append(xylReqUrl).append('\'');
        sb.append(", xylOffices='").append(xylOffices).append('\'');
        sb.append(", xf4Host='").append(xf4Host).append('\'');
        sb.append(", xf4Port=").append(xf4Port);
        sb.append(", xf4PortalName='").append(xf4PortalName).append('\'');
        // the key itself is masked, this text ends up in the log
        sb.append(", xf4EncryptKey='").append(xf4EncryptKey == null ? "null" : "******").append('\'');
        sb.append(", znkfIp='").append(znkfIp).append('\'');
        sb.append(", znkfPort=").append(znkfPort);
        sb.append(", aopHost='").append(aopHost).append('\'');
        sb.append(", aopPort=").append(aopPort);
        sb.append(", aopReqUrl='").append(aopReqUrl).append('\'');
        sb.append(", aopOffices='").append(aopOffices).append('\'');
        sb.append(", aopRHReqUrl='").append(aopRHReqUrl).append('\'');
        sb.append(", hollyIp='").append(hollyIp).append('\'');
        sb.append(", hollyPort=").append(hollyPort);
        sb.append(", hollyReqUrl='").append(hollyReqUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getH2Ip() {
        return h2Ip;
    }

    /**
     * Setters write straight into the shared instance, and a later load replaces what they set.
     */
    public void setH2Ip(String h2Ip) {
        this.h2Ip = h2Ip;
    }

    public int getH2Port() {
        return h2Port;
    }

    public void setH2Port(int h2Port) {
        this.h2Port = h2Port;
    }

    public String getXylIp() {
        return xylIp;
    }

    public void setXylIp(String xylIp) {
        this.xylIp = xylIp;
    }

    public int getXylPort() {
        return xylPort;
    }

    public void setXylPort(int xylPort) {
        this.xylPort = xylPort;
    }

    public int getH2FullNum() {
        return h2FullNum;
    }

    public String getZnkfIp() {
        return znkfIp;
    }

    public void setZnkfIp(String znkfIp) {
        this.znkfIp = znkfIp;
    }

    public void setH2MaxConcurrentConnection(int h2MaxConcurrentConnection) {
        this.h2MaxConcurrentConnection = h2MaxConcurrentConnection;
    }

    public void setH2FullNum(int h2FullNum) {
        this.h2FullNum = h2FullNum;
    }

    public void setXylReqUrl(String xylReqUrl) {
        this.xylReqUrl = xylReqUrl;
    }

    public void setXf4Host(String xf4Host) {
        this.xf4Host = xf4Host;
    }

    public void setXf4Port(int xf4Port) {
        this.xf4Port = xf4Port;
    }

    public void setXf4PortalName(String xf4PortalName) {
        this.xf4PortalName = xf4PortalName;
    }

    public void setXf4EncryptKey(String xf4EncryptKey) {
        this.xf4EncryptKey = xf4EncryptKey;
    }

    public int getZnkfPort() {
        return znkfPort;
    }

    public void setZnkfPort(int znkfPort) {
        this.znkfPort = znkfPort;
    }

    public int getH2StatOutRTStatWithInterval() {
        return h2StatOutRTStatWithInterval;
    }

    public void setH2StatOutRTStatWithInterval(int h2StatOutRTStatWithInterval) {
        this.h2StatOutRTStatWithInterval = h2StatOutRTStatWithInterval;
    }

    public int getH2StatOutRTStatWithMinReqCnt() {
        return h2StatOutRTStatWithMinReqCnt;
    }

    public void setH2StatOutRTStatWithMinReqCnt(int h2StatOutRTStatWithMinReqCnt) {
        this.h2StatOutRTStatWithMinReqCnt = h2StatOutRTStatWithMinReqCnt;
    }

    public int getH2StatOutTotalWithInterval() {
        return h2StatOutTotalWithInterval;
    }

    public void setH2StatOutTotalWithInterval(int h2StatOutTotalWithInterval) {
        this.h2StatOutTotalWithInterval = h2StatOutTotalWithInterval;
    }

    public int getH2TotalThreshold() {
        return h2TotalThreshold;
    }

    public void setH2TotalThreshold(int h2TotalThreshold) {
        this.h2TotalThreshold = h2TotalThreshold;
    }

    public int getH2HighThreshold() {
        return h2HighThreshold;
    }

    public void setH2HighThreshold(int h2HighThreshold) {
        this.h2HighThreshold = h2HighThreshold;
    }

    public int getH2MediumThreshold() {
        return h2MediumThreshold;
    }

    public void setH2MediumThreshold(int h2MediumThreshold) {
        this.h2MediumThreshold = h2MediumThreshold;
    }

    public int getH2LowThreshold() {
        return h2LowThreshold;
    }

    public void setH2LowThreshold(int h2LowThreshold) {
        this.h2LowThreshold = h2LowThreshold;
    }

    /**
     * Returns the unmasked key.
     */
    public String getXf4EncryptKey() {
        return xf4EncryptKey;
    }

    public String getXf4Host() {
        return xf4Host;
    }

    public int getXf4Port() {
        return xf4Port;
    }

    public String getXf4PortalName() {
        return xf4PortalName;
    }

    public String getAopHost() {
        return aopHost;
    }

    public void setAopHost(String aopHost) {
        this.aopHost = aopHost;
    }

    public int getAopPort() {
        return aopPort;
    }

    public void setAopPort(int aopPort) {
        this.aopPort = aopPort;
    }

    public String getAopReqUrl() {
        return aopReqUrl;
    }

    public void setAopReqUrl(String aopReqUrl) {
        this.aopReqUrl = aopReqUrl;
    }

    public String getAopOffices() {
        return aopOffices;
    }

    public void setAopOffices(String aopOffices) {
        this.aopOffices = aopOffices;
    }

    public String getHollyIp() {
        return hollyIp;
    }

    public void setHollyIp(String hollyIp) {
        this.hollyIp = hollyIp;
    }

    public int getHollyPort() {
        return hollyPort;
    }

    public void setHollyPort(int hollyPort) {
        this.hollyPort = hollyPort;
    }

    public String getHollyReqUrl() {
        return hollyReqUrl;
    }

    public void setHollyReqUrl(String hollyReqUrl) {
        this.hollyReqUrl = hollyReqUrl;
    }

    public String getAopRHReqUrl() {
        return aopRHReqUrl;
    }

    public void setAopRHReqUrl(String aopRHReqUrl) {
        this.aopRHReqUrl = aopRHReqUrl;
    }
}
