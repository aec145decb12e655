/*
 * Command-line bridge that prints one trimmed reply: a single 'debug=true' argument echoes a fixed
 * message, 'getValidationEngineJarVersion' prints the version reported by VEW, and any other call
 * passes one line from standard input to ConnectionHandler.interpretMessage with the first three
 * arguments.
 */
package za.co.milavo.offline.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import za.co.jaltetia.vew.VEW;

public class EasyIn {

    public static void main(String[] args) throws Exception {
        String goingBack = "";

        // Any other single argument leaves the reply empty, so a blank line is printed.
        if (args != null && args.length == 1) {
            if (args[0].equalsIgnoreCase("debug=true")) {
                goingBack = "Java Native Comms Test Successful : echo back";
            }
            if (args[0].equalsIgnoreCase("getValidationEngineJarVersion")) {
                VEW vew = new VEW();
                goingBack = vew.getVersion();

            }

        } else {

            BufferedReader in = new BufferedReader(new InputStreamReader(
                    System.in));

            goingBack = new ConnectionHandler().interpretMessage(
                    in.readLine(), args[0], args[1], false, args[2]);
        }
        if (goingBack != null) {
            goingBack = goingBack.trim();
        }
        System.out.println(goingBack);
    }
}
