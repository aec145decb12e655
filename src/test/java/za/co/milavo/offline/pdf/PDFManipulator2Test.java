/*
 * Sends form XML, group, letter and extract messages through one ConnectionHandler with
 * stubs/forms as the template folder, then opens each PDF made and checks its XFA template and
 * data, or its AcroForm fields. Saved PDFs go to a temporary folder through SAVE_TO_DISK_EASY, and
 * PDFs answered elsewhere are deleted after checking. The last test calls determinFormType
 * directly to show how an AUDIT1 form's FormType picks its template.
 */
package za.co.milavo.offline.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.XfaForm;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.milavo.offline.main.ConnectionHandler;

/**
 * The PDF jobs (a form's XML, GROUP, LETTER, PAYMENT_LETTER, extractData) sent through ConnectionHandler
 * as EasyIn sends them, the form folder being the stand-in templates in stubs/forms. The messages name
 * their form in the ways determinFormType knows: root element, FORM_ID, FORM_TYPE, FormID.
 */
public class PDFManipulator2Test {

    private static final String FORMS = "stubs/forms";
    private static final String XML = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
    private static final String READONLY = "<READONLY_EASY>0</READONLY_EASY>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new instance for each test, so each test gets its own handler.
     */
    private ConnectionHandler handler = new ConnectionHandler();

    private String send(String message) throws Exception {
        // The template folder is a path relative to the working directory; no database path or
        // date is given.
        return handler.interpretMessage(message, FORMS, null, false, null);
    }

    private String save(String name) {
        return "<SAVE_TO_DISK_EASY>" + path(name) + "</SAVE_TO_DISK_EASY>";
    }

    private String path(String name) {
        return new File(folder.getRoot(), name).getAbsolutePath();
    }

    /** The PDF named by a <location> answer. */
    private static String location(String answer) {
        assertTrue(answer, answer.startsWith("<location>") && answer.endsWith("</location>"));
        // Strips the tags, so "<location>/tmp/a.pdf</location>" gives "/tmp/a.pdf".
        return answer.substring("<location>".length(), answer.length() - "</location>".length());
    }

    /**
     * Asserts the PDF was made from the template of that subform and its XFA data are the data. The PDF is
     * deleted, as the jobs answering a temporary file leave it outside the test folder.
     */
    private static void assertXfa(String pdf, String subform, String data) throws Exception {
        PdfReader reader = new PdfReader(pdf);
        // The whole XFA document is serialized, so the template's subform and the data both appear
        // in one string.
        String xfa = new String(XfaForm.serializeDoc(new XfaForm(reader).getDomDocument()), "UTF-8");
        reader.close();
        // Deleting after the reader is closed also removes PDFs written outside the temporary
        // folder.
        new File(pdf).delete();
        assertTrue(xfa, xfa.contains("<subform name=\"" + subform + "\">"));
        assertTrue(xfa, xfa.contains("<xfa:data>" + data + "</xfa:data>"));
    }

    @Test
    public void emp201AnswersAPdfHoldingTheValues() throws Exception {
        String answer = send(XML + "<ns0:EMP201 xmlns:ns0=\"http://www.sars.gov.za/emp201\"><AMT_PAYE>1500.00</AMT_PAYE></ns0:EMP201>"
                + READONLY + save("emp201.pdf"));

        // The PDF is found from the answer, not from the save location.
        assertXfa(location(answer), "EMP201", "<ns0:EMP201 xmlns:ns0=\"http://www.sars.gov.za/emp201\"><AMT_PAYE>1500.00</AMT_PAYE></ns0:EMP201>");
    }

    @Test
    public void emp501IsWrittenToTheSaveLocation() throws Exception {
        String answer = send(XML + "<ns0:EMP501 xmlns:ns0=\"http://www.sars.gov.za/emp501\"><TRADING_NAME>ACME</TRADING_NAME></ns0:EMP501>"
                + READONLY + save("emp501.pdf"));

        // For EMP501 the answer must be the save location itself.
        assertEquals("<location>" + path("emp501.pdf") + "</location>", answer);
        assertXfa(path("emp501.pdf"), "EMP501", "<ns0:EMP501 xmlns:ns0=\"http://www.sars.gov.za/emp501\"><TRADING_NAME>ACME</TRADING_NAME></ns0:EMP501>");
    }

    @Test
    public void it12sXfdfFillsTheAcroFormFields() throws Exception {
        String answer = send(XML + "<xfdf xmlns=\"http://ns.adobe.com/xfdf/\"><FORM_ID>IT12S</FORM_ID><fields>"
                + "<field name=\"SURNAME\"><value>DOE</value></field><field name=\"ID_NO\"><value>8001015009087</value></field>"
                + "</fields></xfdf>" + READONLY + save("it12s.pdf"));

        // An xfdf message answers an empty string; the values are checked by reading the named
        // AcroForm fields of the saved PDF.
        assertEquals("", answer);
        PdfReader reader = new PdfReader(path("it12s.pdf"));
        assertEquals("DOE", reader.getAcroFields().getField("SURNAME"));
        assertEquals("8001015009087", reader.getAcroFields().getField("ID_NO"));
        reader.close();
    }

    @Test
    public void aFormWithoutTemplateAnswersErr() throws Exception {
        File tmp = new File(System.getProperty("java.io.tmpdir"));
        // Names in the temporary directory before the call, so only files the job creates are
        // deleted afterwards.
        List<String> before = Arrays.asList(tmp.list());

        String answer = send(XML + "<EMP601><FORM_ID>EMP601</FORM_ID></EMP601>" + READONLY);

        // the job makes its temporary PDF before it looks for the template, and does not name it
        for (File made : tmp.listFiles((dir, name) -> name.startsWith("EMP601") && !before.contains(name))) {
            made.delete();
        }
        // A missing template still comes back wrapped in location tags, with ERR: where a path
        // would be.
        assertTrue(answer, location(answer).startsWith("ERR:"));
    }

    @Test
    public void groupWritesEachFormToItsSaveLocation() throws Exception {
        // Forms in a GROUP are separated by "||", each with its own save location; the first is
        // named by FORM_TYPE and the second by FormID.
        String answer = send("<GROUP>" + XML + "<EMP201><FORM_TYPE>EMP201</FORM_TYPE><AMT_PAYE>1.00</AMT_PAYE></EMP201>" + save("g1.pdf")
                + "||" + XML + "<EMP501><FormID>EMP501</FormID><TAX_YEAR>2026</TAX_YEAR></EMP501>" + save("g2.pdf") + "</GROUP>");

        // The answer is the last form's path, bare, without location tags.
        assertEquals(path("g2.pdf"), answer);
        assertXfa(path("g1.pdf"), "EMP201", "<EMP201><FORM_TYPE>EMP201</FORM_TYPE><AMT_PAYE>1.00</AMT_PAYE></EMP201>");
        assertXfa(path("g2.pdf"), "EMP501", "<EMP501><FormID>EMP501</FormID><TAX_YEAR>2026</TAX_YEAR></EMP501>");
    }

    @Test
    public void lettersAreMadeFromLetterAndPdltr() throws Exception {
        // The template's subform bears the letter's root element name, and the message body
        // becomes the data.
        assertXfa(location(send("<LETTER><SARS_LETTER><NAME>ACME</NAME></SARS_LETTER></LETTER>")),
                "SARS_LETTER", "<SARS_LETTER><NAME>ACME</NAME></SARS_LETTER>");
        assertXfa(location(send("<PAYMENT_LETTER><AMOUNT>15.00</AMOUNT></PAYMENT_LETTER>")),
                "PAYMENT_LETTER", "<PAYMENT_LETTER><AMOUNT>15.00</AMOUNT></PAYMENT_LETTER>");
    }

    @Test
    public void extractDataAnswersTheItDataOfAFilledForm() throws Exception {
        // ITR12 is filled and saved first, answering an empty string, so extractData has a filled
        // form to read; it answers the form's data wrapped in an import element.
        assertEquals("", send(XML + "<ITR12_FORM><FormID>ITR12</FormID><SURNAME>DOE</SURNAME></ITR12_FORM>" + READONLY + save("itr12.pdf")));

        assertEquals("<import><ITR12_FORM><FormID>ITR12</FormID><SURNAME>DOE</SURNAME></ITR12_FORM></import>",
                send("<extractData>" + path("itr12.pdf") + "</extractData>"));
    }

    /** An AUDIT1 form's FormType picks the business audit template; one name only is added to the folder. */
    @Test
    public void auditFormsTakeTheirTemplateFromTheFormType() throws Exception {
        PDFManipulator2 pdf = new PDFManipulator2();
        // An empty message carries FORMS as the template folder to the handler before
        // getFormLocation is asked.
        send("");

        // BEPAYE-IM0006 comes back as the type and locates the PAYE audit template, while
        // LEPAYE-IM0001 gives AUDIT1 and its location is the AUDIT1 template.
        String business = pdf.determinFormType("<a><FormID>AUDIT1</FormID><FormType>BEPAYE-IM0006</FormType></a>");
        assertEquals("BEPAYE-IM0006", business);
        assertEquals(FORMS + "/SARS_PAYE_AUDIT_RO_E_v2023.03.00.pdf", handler.getFormLocation(business, "0"));

        String other = pdf.determinFormType("<a><FormID>AUDIT1</FormID><FormType>LEPAYE-IM0001</FormType></a>");
        assertEquals("AUDIT1", other);
        assertEquals(FORMS + "/SARS_AUDIT1_RO_E_v2016.05.00.pdf", handler.getFormLocation("LEPAYE-IM0001", "0"));
    }
}
