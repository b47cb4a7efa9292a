/*
 * Command-line entry point that either prints help or version text, runs one of two single-shot
 * test clients, or starts the gateway server. Apache Commons CLI parses the arguments against the
 * options built in initOptions. The first matching branch returns before normal startup. Normal
 * startup happens only when no help, version or test option is given. It loads the shared
 * GatewayConfig, initialises the proxy and statistics singletons, then runs ServerStarter on its
 * own thread and waits for it to finish.
 */
package cn.fensara.gateway;

import cn.fensara.gateway.aop.service.AopProxy;
import cn.fensara.gateway.h2.service.H2Stat;
import cn.fensara.gateway.in.ServerStarter;
import cn.fensara.gateway.test.H2Tester;
import cn.fensara.gateway.test.XylTester;
import cn.fensara.gateway.xyl.service.XylProxy;
import cn.fensara.gateway.znkf.service.ZnkfProxy;

import java.io.IOException;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.log4j.Logger;

public class GatewayApp {
    private final static String VERSION = "3.1.5";
    private final static Logger LOG = Logger.getLogger(GatewayApp.class);


    /**
     * These strings serve both as the names registered in initOptions and as the keys main checks
     * with hasOption, so renaming one changes the command-line spelling.
     */
    private static final String OPTION_HELP = "help";
    private static final String OPTION_VERSION = "version";
    private static final String OPTION_TEST_H2_IP = "testh2ip";
    private static final String OPTION_TEST_H2_PORT = "testh2port";
    private static final String OPTION_TEST_H2_PHONE = "testh2phone";

    private static final String OPTION_TEST_XYL_IP = "testxylip";
    private static final String OPTION_TEST_XYL_PORT = "testxylport";
    private static final String OPTION_TEST_XYL_PHONE = "testxylphone";

    /**
     * Registers help and version as flag-only options under their short name. Registers the six
     * test options under a long name only, each taking one argument.
     */
    public static void initOptions(Options options) {
        //选项组
        Option optionHelp = new Option(OPTION_HELP, "print this help info and exit.");
        options.addOption(optionHelp);

        Option optionVersion = new Option(OPTION_VERSION, "print scheduler version and exit.");
        options.addOption(optionVersion);

        // The argName is shown only in the generated help text; the value is read back in main
        // with getOptionValue.
        Option optionH2Ip = new Option(null, OPTION_TEST_H2_IP, true, "simple test h2.ip");
        optionH2Ip.setArgName("h2.ip");
        options.addOption(optionH2Ip);

        Option optionH2Port = new Option(null, OPTION_TEST_H2_PORT, true, "simple test h2.port");
        optionH2Port.setArgName("h2.port");
        options.addOption(optionH2Port);

        Option optionH2Phone = new Option(null, OPTION_TEST_H2_PHONE, true, "simple test phone");
        optionH2Phone.setArgName("h2.phone");
        options.addOption(optionH2Phone);

        Option optionXylIp = new Option(null, OPTION_TEST_XYL_IP, true, "simple test xyl.ip");
        optionXylIp.setArgName("xyl.ip");
        options.addOption(optionXylIp);

        Option optionXylPort = new Option(null, OPTION_TEST_XYL_PORT, true, "simple test xyl.port");
        optionXylPort.setArgName("xyl.port");
        options.addOption(optionXylPort);

        Option optionXylPhone = new Option(null, OPTION_TEST_XYL_PHONE, true, "simple test xyl.phone");
        optionXylPhone.setArgName("xyl.phone");
        options.addOption(optionXylPhone);
    }

    /**
     * Declares ConfigurationException because GatewayConfig.load can throw it on any path that
     * loads configuration; that exception ends the process without starting the server.
     */
    public static void main(String[] args) throws IOException, ConfigurationException {
        Options options = new Options();

        initOptions(options);

        CommandLineParser cmdParser = new BasicParser();

        CommandLine cmdLine;
        try {
            cmdLine = cmdParser.parse(options, args);

            // Help is checked before version, so passing both prints only the usage, headed with
            // the name "scheduler".
            if (cmdLine.hasOption(OPTION_HELP)) {
                HelpFormatter helpFormatter = new HelpFormatter();
                helpFormatter.printHelp("scheduler", options);
                return;
            }

            if (cmdLine.hasOption(OPTION_VERSION)) {
                System.out.println("Gateway version: " + VERSION);
                return;
            }

            // The H2 test needs ip, port and phone together; each missing piece prints a message
            // and returns without starting the server.
            if (cmdLine.hasOption(OPTION_TEST_H2_IP)) {
                // The ip default is replaced on the next statement. The port and phone defaults
                // are replaced before the test runs, or else the branch returns, so these defaults
                // never reach the tester.
                String h2Ip = "203.0.113.14";
                int h2Port = 8110;
                String h2Phone = "13000000000";

                h2Ip = cmdLine.getOptionValue(OPTION_TEST_H2_IP);
                if(h2Ip != null) {
                    if (cmdLine.hasOption(OPTION_TEST_H2_PORT)) {
                        // A non-numeric port makes Integer.valueOf throw NumberFormatException,
                        // which the ParseException handler below does not catch, so it leaves
                        // main.
                        h2Port = Integer.valueOf(cmdLine.getOptionValue(OPTION_TEST_H2_PORT));

                        if (cmdLine.hasOption(OPTION_TEST_H2_PHONE)) {
                            h2Phone = cmdLine.getOptionValue(OPTION_TEST_H2_PHONE);
                            // Only the configuration is loaded for this test. Unlike the XYL test,
                            // no proxy is initialised.
                            GatewayConfig.getInstance().load();

                            H2Tester.test_h2(h2Ip, h2Port, h2Phone);
                            return;
                        } else {
                            System.out.println("can not get phone");
                            return;
                        }
                    } else {
                        System.out.println("can not get port");
                        return;
                    }
                } else {
                    System.out.println("can not get ip");
                    return;
                }
            }

            // Reached only when testh2ip is absent, so if both test ip options are given, only the
            // H2 test runs.
            if(cmdLine.hasOption(OPTION_TEST_XYL_IP)) {
                String xylIp = "203.0.113.14";
                int xylPort = 8110;
                String xylPhone = "13000000000";

                xylIp = cmdLine.getOptionValue(OPTION_TEST_XYL_IP);
                if(xylIp == null) {
                    System.out.println("can not get xyl.ip");
                    return;
                }

                if(cmdLine.hasOption(OPTION_TEST_XYL_PORT) == false) {
                    System.out.println("can not get xyl.port");
                    return;
                }

                xylPort = Integer.valueOf(cmdLine.getOptionValue(OPTION_TEST_XYL_PORT));

                if (cmdLine.hasOption(OPTION_TEST_XYL_PHONE)) {
                    xylPhone = cmdLine.getOptionValue(OPTION_TEST_XYL_PHONE);
                    // The configuration is loaded before XylProxy.init, the same order as normal
                    // startup below.
                    GatewayConfig.getInstance().load();
                    XylProxy.getInstance().init();

                    XylTester.test_xyl(xylIp, xylPort, xylPhone);
                    return;
                } else {
                    System.out.println("can not get xyl.phone");
                    return;
                }
            }

        } catch (ParseException e) {
            // Covers command-line parse errors only; the message is printed to stderr and the
            // process ends without starting anything.
            System.err.println("Parse command line option failed - " + e.getMessage());
            return;
        }

        LOG.info("------> version: " + VERSION + " <--------");

        // Configuration is loaded before any init call; the singletons are then initialised in
        // this fixed order.
        GatewayConfig.getInstance().load();
        XylProxy.getInstance().init();
        AopProxy.getInstance().init();
        H2Stat.getInstance().init();
        ZnkfProxy.getInstance().init();

        // The server runs on its own thread. The join below keeps main blocked until
        // ServerStarter's run method returns.
        Thread thrdServer = new Thread(new ServerStarter());
        thrdServer.start();

        try {
            thrdServer.join();
        } catch (InterruptedException e) {
            // If main is interrupted while waiting, the stack trace is printed and main returns
            // while the server thread may still be running.
            e.printStackTrace();
        }
    }
}
