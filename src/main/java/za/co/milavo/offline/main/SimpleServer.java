/*
 * Serves one request over TCP: the constructor listens on port 3278, accepts a single connection
 * and polls it until an XML payload appears. The payload is decoded and handed to
 * ConnectionHandler.interpretMessage, and the reply is printed to standard output before the
 * connection closes. Any exception is reported on standard error, and the listening socket is
 * closed on the way out.
 */
package za.co.milavo.offline.main;

import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

public class SimpleServer {

    private ServerSocket socket;
    private Socket incoming;
    private PrintStream printOut;

    public SimpleServer(ConnectionHandler connectionHandler) {
        try {

            socket = new ServerSocket(3278);
            String str = "";

            incoming = socket.accept();

            // Poll the connection until an XML payload has been handled
            do {

                // The buffer is sized to the bytes available right now, so each pass appends
                // whatever has arrived; Math.max turns an end-of-stream -1 into an empty append.
                byte[] dataFromPDF = new byte[incoming.getInputStream().available()];
                int read = incoming.getInputStream().read(dataFromPDF, 0, dataFromPDF.length);
                str = str + new String(dataFromPDF, 0, Math.max(read, 0));

                // The payload starts at the first of five XML declarations or data-element
                // openings found, tried in this order; it is processed as soon as a marker appears
                // in the text received so far.
                int start = str.indexOf("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
                if (start == -1) {
                    start = str.indexOf("<xfa:data xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\">");
                }
                if (start == -1) {
                    start = str.indexOf("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                }
                if (start == -1) {
                    start = str.indexOf("<?xml version='1.0' encoding='UTF-8'?>");
                }
                if (start == -1) {
                    start = str.indexOf("<?xml version='1.0' encoding='ISO-8859-1'?>");
                }
                if (start != -1) {
                    String data = str.substring(start, str.length());
                    // Real newlines are dropped before the #NEWLINE, #TAB and #RETURN tokens
                    // become control characters, so only the encoded ones survive; UTF-8 labels
                    // are rewritten to ISO-8859-1.
                    data = data.replaceAll("\n", "");
                    data = data.replaceAll("UTF-8", "ISO-8859-1");
                    data = data.replaceAll("#NEWLINE", "\n");
                    data = data.replaceAll("#TAB", "\t");
                    data = data.replaceAll("#RETURN", "\r");
                    if (data != null) {
                        String data1 = connectionHandler.interpretMessage(data, null, null, true, null);
                        System.out.println(data1);

                        incoming.close();
                        // Setting str to 'exit' ends the loop; received text that contains 'exit'
                        // ends it as well.
                        str = "exit";
                    }
                }
            } while (str.indexOf("exit") < 0);
        } catch (Exception e) {
            System.err.println(e.getLocalizedMessage());
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private void out(String str) {
        printOut.println(str);
    }

    public static void main(String args[]) {
        SimpleServer s = new SimpleServer(new ConnectionHandler());

    }
}
