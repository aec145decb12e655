/*
 * Drives ConnectionHandler's session messages the way EasyIn sends them: the comms echo, a server
 * that takes a form over a socket and saves it as a PDF, the folder and database settings, and the
 * thread count. Printed output is captured and files go to a temporary folder.
 */
package za.co.milavo.offline.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.XfaForm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The session jobs: EasyIn's comms test, startServer taking a save from a client on port 3278, and the
 * applocation, dblocation and THREADCOUNT messages, sent through ConnectionHandler as EasyIn sends them.
 */
public class ConnectionHandlerSessionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void debugArgumentEchoesTheCommsTest() throws Exception {
		// System.out is swapped for a buffer and restored in finally, so later tests print
		// normally even when main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			EasyIn.main(new String[] { "debug=true" });
		} finally {
			System.setOut(out);
		}
		assertEquals("Java Native Comms Test Successful : echo back" + System.lineSeparator(), printed.toString());
	}

	@Test
	public void startServerSavesTheFormAClientSendsAndEnds() throws Exception {
		File pdf = new File(folder.getRoot(), "emp201.pdf");
		String[] answer = new String[1];
		// startServer does not return until a client has been served, so it runs on its own
		// thread; the one-slot array carries its answer out of the lambda, and the daemon flag
		// keeps a stuck server from holding the JVM open.
		Thread server = new Thread(() -> {
			try {
				answer[0] = new ConnectionHandler().interpretMessage("<startServer></startServer>", "stubs/forms", null, false, null);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		});
		server.setDaemon(true);
		server.start();

		try (Socket client = connect()) {
			client.getOutputStream().write(("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><ns0:EMP201 xmlns:ns0=\"http://www.sars.gov.za/emp201\">"
					+ "<AMT_PAYE>1500.00</AMT_PAYE></ns0:EMP201><READONLY_EASY>0</READONLY_EASY>"
					+ "<SAVE_TO_DISK_EASY>" + pdf.getAbsolutePath() + "</SAVE_TO_DISK_EASY>").getBytes("ISO-8859-1"));
			// The join happens while the client socket is still open, so the server must finish
			// after reading the message without waiting for a disconnect; the 10 second limit lets
			// the next assert report a server that never ends.
			server.join(10000);
		}
		assertFalse("the server is still running", server.isAlive());
		assertEquals("<startServer>serverStarted</startServer>", answer[0]);
		PdfReader reader = new PdfReader(pdf.getPath());
		// Only the datasets node is read back, so this checks the saved data rather than the
		// template.
		String data = new String(XfaForm.serializeDoc(new XfaForm(reader).getDatasetsNode()), "UTF-8");
		reader.close();
		assertTrue(data, data.contains("<AMT_PAYE>1500.00</AMT_PAYE></ns0:EMP201></xfa:data>"));
	}

	/** The server starts listening a moment after startServer is sent. */
	private static Socket connect() throws Exception {
		// Retries every 100 ms while the port refuses connections and rethrows the 50th
		// ConnectException, giving the server about five seconds to start listening.
		for (int tries = 1;; tries++) {
			try {
				return new Socket("localhost", 3278);
			} catch (ConnectException e) {
				if (tries == 50) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
	}

	@Test
	public void applocationAndDblocationAnswerDone() throws Exception {
		// applocation deletes the PDFs in the working folder (the project root): there must be none
		assertEquals(Collections.emptyList(), Arrays.asList(new File(".").list((dir, name) -> name.toLowerCase().endsWith(".pdf"))));
		ConnectionHandler handler = new ConnectionHandler();
		File forms = folder.newFolder("forms");

		assertEquals("<return>Done</return>", handler.interpretMessage("<applocation>" + forms + "</applocation>", null, null, false, null));
		// After applocation, a form's location is that folder, a slash, the form name and ".pdf".
		assertEquals(forms + "/EMP201.pdf", handler.getFormLocation("EMP201", "0"));
		assertEquals("<return>Done</return>", handler.interpretMessage("<dblocation>" + folder.getRoot() + "/main.db</dblocation>", null, null, false, null));
	}

	@Test
	public void threadCountAnswersANumber() throws Exception {
		String answer = new ConnectionHandler().interpretMessage("<THREADCOUNT></THREADCOUNT>", null, null, false, null);
		// The answer must wrap a positive whole number with no leading zero.
		assertTrue(answer, answer.matches("<threadCount>[1-9][0-9]*</threadCount>"));
	}
}
