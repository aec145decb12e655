/*
 * Moves form data into and out of PDF files and reads routing details out of XML message text.
 * extractData pulls the XFA data block out of a PDF and wraps it in an import element. mergeData
 * fills a template PDF, using iText AcroForm stamping for the IT12S, IT12C, ITOBJ and ITCOR types
 * and XFA import for every other type, and writes the result to a given or temporary file.
 * determinFormType, getReadOnly and getSaveLocation scan the message with plain indexOf searches,
 * giving the form type, read-only section and target file that mergeData takes.
 */
package za.co.milavo.offline.pdf;

import com.adobe.emea.gs.pocs.PostXPAAJ.PDFDoc;
import com.adobe.emea.gs.pocs.PostXPAAJ.PDFFactory;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.XfdfReader;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.w3c.dom.Node;

public class PDFManipulator2 {

    /**
     * Reads the exported XFA data line by line, rejoining with \n, then keeps the text from the
     * first '<IT' up to the closing xfa:data tag, dropping the data wrapper. If either marker is
     * missing, substring throws; the error is printed and the result wraps the whole exported
     * text, or an empty string if opening or export failed.
     */
    public String extractData(String pdfLocation) {
        String data = new String();
        InputStream myPDFInput = null;
        InputStream formDataStream = null;
        BufferedReader br = null;
        InputStreamReader inputStreamRead = null;
        try {
            myPDFInput = new FileInputStream(pdfLocation);
            PDFDoc pdfDocument = PDFFactory.openDocument(myPDFInput);
            formDataStream = pdfDocument.exportXFAData();

            inputStreamRead = new InputStreamReader(formDataStream);
            br = new BufferedReader(inputStreamRead);
            StringBuilder sb = new StringBuilder();
            String line = null;

            while ((line = br.readLine()) != null) {
                sb.append(line + "\n");
            }

            data = sb.toString();

            String startString = "<IT";

            int startIndex = data.indexOf(startString);
            int endIndex = data.indexOf("</xfa:data");

            data = data.substring(startIndex, endIndex);

        } catch (Exception ioe) {
            System.err.println(ioe.toString());
        } finally {
            // Each close has its own try, so a stream still null after an earlier failure throws
            // only inside its own block and the others still close.
            try {
                br.close();
            } catch (Throwable t2) {
                t2.printStackTrace();
            }
            try {
                inputStreamRead.close();
            } catch (Throwable t2) {
                t2.printStackTrace();
            }
            try {
                formDataStream.close();
            } catch (Throwable t2) {
                t2.printStackTrace();
            }
            try {
                myPDFInput.close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return "<import>" + data + "</import>";
    }

    /**
     * Returns the absolute path of the filled PDF, or 'ERR:' plus the exception message when any
     * step fails; formType chooses the fill method and names any temporary file.
     */
    public String mergeData(String form, String formData, String formType, String saveLocation) {
        boolean deleteFile = false;
        String location = "";
        PdfReader pdfreader = null;
        ByteArrayOutputStream bout = null;
        PdfStamper stamp = null;
        InputStream acroForm = null;
        FileOutputStream myFileW = null;
        InputStream inStream = null;
        FileOutputStream outStream = null;
        InputStream outputIS = null;
        ByteArrayInputStream dataStream = null;
        PDFDoc pdfDocument = null;
        File javaTmpFile = null;
        // A save location that is null, empty or not ending in .pdf switches to a temporary file
        // prefixed by the form type; e.g. IT12S with 'out.txt' gives IT12S, generated characters
        // and .pdf in the system temp directory.
        if (saveLocation == null || saveLocation.equalsIgnoreCase("") || !saveLocation.endsWith(".pdf")) {
            deleteFile = true;
            saveLocation = formType;
        }
        try {
            if (deleteFile) {
                // An empty form type becomes the current time in milliseconds, since
                // createTempFile rejects prefixes shorter than three characters; a one- or
                // two-character type still throws and comes back as an ERR: result.
                if (saveLocation.equals("")) {
                    saveLocation += System.currentTimeMillis();
                }
                javaTmpFile = File.createTempFile(saveLocation, ".pdf");
            }
            // These types are filled as AcroForm fields, with formData parsed as XFDF; all other
            // types go through the XFA branch below.
            if (formType.equalsIgnoreCase("IT12S") || formType.startsWith("IT12C") || formType.equals("ITOBJ")
                    || formType.equals("ITCOR")) {
                // Everything from the READONLY_EASY tag onward is dropped before parsing;
                // getReadOnly reads that section separately.
                int start = formData.indexOf("<READONLY_EASY>");
                if (start > -1) {
                    formData = formData.substring(0, start);
                }

                acroForm = new FileInputStream(form);
                pdfreader = new PdfReader(acroForm);

                bout = new ByteArrayOutputStream();
                stamp = new PdfStamper(pdfreader, bout);
                XfdfReader fdfreader = new XfdfReader(formData.getBytes());
                AcroFields formFields = stamp.getAcroFields();
                formFields.setFields(fdfreader);
                // The stamper writes the finished PDF into bout only when closed, so this must
                // precede the write below.
                stamp.close();
                File myFile = null;
                if (deleteFile) {
                    myFileW = new FileOutputStream(javaTmpFile);
                } else {
                    myFileW = new FileOutputStream(myFile = new File(saveLocation));
                }
                myFileW.write(bout.toByteArray());
                if (deleteFile) {
                    location = javaTmpFile.getAbsolutePath();
                } else {
                    location = myFile.getAbsolutePath();
                }
            } else {

                int start = formData.indexOf("<READONLY_EASY>");
                if (start > -1) {
                    formData = formData.substring(0, start);
                }

                File inFile = new File(form);
                inStream = new FileInputStream(inFile);
                pdfDocument = PDFFactory.openDocument(inStream);

                File outFile = null;
                if (deleteFile) {
                    outStream = new FileOutputStream(javaTmpFile);
                } else {
                    outStream = new FileOutputStream(outFile = new File(saveLocation));
                }

                // A declaration is added only when none is present, and the bytes are then encoded
                // as ISO-8859-1 to match it.
                if (formData.indexOf("?xml version") < 0) {
                    formData = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + formData;
                }

                dataStream = new ByteArrayInputStream(formData.getBytes("ISO-8859-1"));

                pdfDocument.importXMLData(dataStream);

                // get back save results
                outputIS = pdfDocument.save();

                // The saved document is taken in one read sized by available(), so the file gets
                // the bytes the stream reports as ready.
                int numBytes = outputIS.available();
                byte[] outBytes = new byte[numBytes];
                outputIS.read(outBytes);

                // Now write the result in the filesystem
                outStream.write(outBytes);
                if (deleteFile) {
                    location = javaTmpFile.getAbsolutePath();
                } else {
                    location = outFile.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null message gives 'ERR:null'.
            location = "ERR:" + e.getMessage();
            pdfDocument = null;
        } finally {
            // Resources never opened in the chosen branch are still null, so their close throws
            // and the empty catch absorbs it; the stamper is closed a second time here.
            pdfDocument = null;
            try {
                outputIS.close();
            } catch (Throwable t) {
            }
            try {
                // Close byte array input stream
                dataStream.close();
            } catch (Throwable t) {
            }
            try {
                // Close file output stream
                outStream.close();
            } catch (Throwable t) {
            }
            try {
                // Close file input stream
                inStream.close();
            } catch (Throwable t) {
            }
            try {
                // Close file output stream
                myFileW.close();
            } catch (Throwable t) {
            }
            try {
                // Close pdf stamper
                stamp.close();
            } catch (Throwable t1) {
            }
            try {
                // Close byte array output stream
                bout.close();
            } catch (Throwable t2) {
            }
            try {
                // Close pdf reader
                pdfreader.close();
            } catch (Throwable t3) {
            }
            try {
                // Close file input stream
                acroForm.close();
            } catch (Throwable t4) {
            }
        }


        return location;
    }

    /**
     * Tries markers in a fixed order and returns the first value found, or an empty string if none
     * matches; each lookup slices from just past an opening marker to the next '</' or matching
     * closing tag.
     */
    public String determinFormType(String str) {
        String formType = "";
        int location = 0;
        int endLocation = str.indexOf("</FORM_ID>", location);

        // A bare 'FormID>' match takes priority: '<FormID>IT12S</FormID>' gives IT12S. The first
        // occurrence is used, which may sit inside a prefixed or closing tag.
        if (str.contains("FormID>")) {
            location = str.indexOf("FormID>") + "FormID>".length();
            endLocation = str.indexOf("</", location);
            formType = str.substring(location, endLocation);
            // For AUDIT1 the FormType element is read too and replaces it only when it starts with
            // BEPAYE.
            if (formType.equalsIgnoreCase("AUDIT1")) {
                // need to look for another field in the template
                location = str.indexOf("FormType>") + "FormType>".length();
                endLocation = str.indexOf("</", location);
                String tempFormType = str.substring(location, endLocation);
                if (tempFormType.startsWith("BEPAYE")) {
                    formType = tempFormType;
                }
            }
            return formType;
        } else {
            // location is still 0 here, so this block always runs: FORM_ID is tried first, then
            // FORM_TYPE and then FormType when no closing FORM_ID tag is found.
            if (location == 0) {
                location = str.indexOf("<FORM_ID>");
                if (location >= 0) {
                    location += "<FORM_ID>".length();
                    endLocation = str.indexOf("</FORM_ID>", location);
                }
                if (endLocation >= 0) {
                    formType = str.substring(location, endLocation);
                    return formType;
                } else if (endLocation < 0 || formType.equalsIgnoreCase("")) {
                    if (str.contains("FORM_TYPE>")) {
                        location = str.indexOf("FORM_TYPE>");
                        if (location >= 0) {
                            location += "FORM_TYPE>".length();
                            endLocation = str.indexOf("</", location);
                        }
                        if (endLocation >= 0) {
                            formType = str.substring(location, endLocation);
                            return formType;
                        }
                    } else if (str.contains("FormType>")) {
                        location = str.indexOf("FormType>");
                        if (location >= 0) {
                            location += "FormType>".length();
                            endLocation = str.indexOf("</", location);
                        }
                        if (endLocation >= 0) {
                            formType = str.substring(location, endLocation);
                            return formType;
                        }
                    }
                }

            }
        }
        // These four probes run only while nothing has matched and set the type from a fixed
        // fragment, e.g. a ':EMP201 ' element prefix or '_EMP701'.
        if (formType == "")
            if (str.contains(":EMP201 "))
                formType = "EMP201";
        if (formType == "")
            if (str.contains("FinancialStatementOfAccount"))
                formType = "EMPSA";
        if (formType == "")
            if (str.contains("_EMP701"))
                formType = "EMP701";
        if (formType == "")
            if (str.contains(">EMP217_RO<") || str.contains(">EMP217<") || str.contains("PAYEAssessmentNotice"))
                formType = "EMP217";
        // With no match yet, the namespaced ent:FormID element is read; without it, ent:FormType
        // and then TypeOfNotice are tried.
        if (formType == "") {
            location = str.indexOf("<ent:FormID xmlns:ent=\"http://www.sars.gov.za/enterpriseMessagingModel/GMD/Enterprise/xml/schemas/version/54.9\">");
            if (location >= 0) {
                location = str.indexOf("<ent:FormID xmlns:ent=\"http://www.sars.gov.za/enterpriseMessagingModel/GMD/Enterprise/xml/schemas/version/54.9\">");

                if (location >= 0) {
                    location += "<ent:FormID xmlns:ent=\"http://www.sars.gov.za/enterpriseMessagingModel/GMD/Enterprise/xml/schemas/version/54.9\">".length();
                    endLocation = str.indexOf("</ent:FormID>", location);
                }
                if (endLocation >= 0) {
                    formType = str.substring(location, endLocation);
                    return formType;
                }
            } else {
                // A missing opening tag gives -1, so adding the tag length yields a small positive
                // start; the value is used only if the closing tag exists.
                location = str.indexOf("<ent:FormType>");
                location += "<ent:FormType>".length();
                endLocation = str.indexOf("</ent:FormType>");

                if (endLocation >= 0) {
                    formType = str.substring(location, endLocation);
                    return formType;
                } else {
                    location = str.indexOf("<TypeOfNotice>");
                    location += "<TypeOfNotice>".length();
                    endLocation = str.indexOf("</TypeOfNotice>");

                    if (endLocation >= 0) {
                        formType = str.substring(location, endLocation);
                        return formType;
                    }
                }
            }
        }
        // Last resort: the first element after the '<?' declaration is read up to its first space.
        // E.g. '<?xml ...?><ns:EMP501 xmlns...>' gives '<ns:EMP501', which ends with EMP501 and
        // maps to EMP501; a name ending in PAYEAssessmentNotice maps to EMP217.
        if (formType.equals("")) {
            int idx = str.indexOf("<?");
            if (idx >= 0) {
                idx = str.indexOf('<', idx + 2);
                if (idx > 0) {
                    int eidx = str.indexOf(' ', idx + 1);
                    if (str.substring(idx, eidx).endsWith("PAYEAssessmentNotice"))
                        formType = "EMP217";
                    else if (str.substring(idx, eidx).endsWith("EMP501"))
                        formType = "EMP501";
                }
            }
        }
        return formType;
    }

    /**
     * Uses the local name when the node has one, as namespace-aware nodes do, and otherwise the
     * full node name with any prefix.
     */
    private static String getName(Node n) {
        String name;
        if (n.getLocalName() != null) {
            name = n.getLocalName();
        } else {
            name = n.getNodeName();
        }
        return name;

    }

    /**
     * Returns the text between the READONLY_EASY tags; 15 is the opening tag's length, so location
     * points just past it. E.g. 'a<READONLY_EASY>x</READONLY_EASY>' puts location at 16 and gives
     * 'x'; a missing closing tag gives an empty string.
     */
    public String getReadOnly(String str) {
        String readOnly = "";
        int location = str.indexOf("<READONLY_EASY>") + 15;
        int endLocation = str.indexOf("</READONLY_EASY>", location);

        if (location != -1 && endLocation != -1) {
            readOnly = str.substring(location, endLocation);
        }

        return readOnly;
    }

    /**
     * Returns the text between the SAVE_TO_DISK_EASY tags, with newlines removed, or an empty
     * string if either tag is missing; an empty value makes mergeData write to a temporary file.
     */
    public String getSaveLocation(String str) {
        String saveLocation = "";
        int location = str.indexOf("<SAVE_TO_DISK_EASY>");
        int locationPlusLength = location + "<SAVE_TO_DISK_EASY>".length();
        int endLocation = str.indexOf("</SAVE_TO_DISK_EASY>", locationPlusLength);

        if (location != -1 && endLocation != -1) {
            saveLocation = str.substring(locationPlusLength, endLocation);
        }

        // Need to remove possible new line characters from the file name
        saveLocation = saveLocation.replaceAll("\n", "");

        return saveLocation;
    }

    /**
     * Removes the file at filePath if it exists; the result of delete is not checked.
     */
    private void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
