/*
 * Holds an empty entry point and a helper that strips newlines, carriage returns and tabs from
 * text.
 */
package za.co.milavo.offline.main;

public class PDFServer {
    public static void main(String[] args) {

    }

    private static String cleanContent(String content) {
        content = content.replaceAll("\n", "");
        content = content.replaceAll("\r", "");
        content = content.replaceAll("\t", "");

        return content;
    }
}
