/*
 * Stand-in for PDFDoc of the Adobe XPAAJ library (com.adobe.emea.gs.pocs.PostXPAAJ), which no
 * registry serves. It holds only what the program calls and does the work on iText 2.1.7: XfaForm
 * over the form's XFA datasets packet, PdfStamper to write the PDF back.
 */
package com.adobe.emea.gs.pocs.PostXPAAJ;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.XfaForm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * An XFA form: its datasets packet read, replaced and saved.
 */
public class PDFDoc {

    private PdfReader reader;
    private ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PdfStamper stamper;

    PDFDoc(PdfReader reader) {
        this.reader = reader;
    }

    /**
     * The form's XFA datasets packet (xfa:datasets holding xfa:data) as UTF-8 XML.
     */
    public InputStream exportXFAData() throws IOException, ParserConfigurationException, SAXException {
        return new ByteArrayInputStream(XfaForm.serializeDoc(new XfaForm(reader).getDatasetsNode()));
    }

    /**
     * Puts the XML data into the form: an xfa:datasets document replaces the whole datasets packet,
     * an xfa:data document the content of xfa:data, and any other root element becomes the only
     * data root inside xfa:data.
     */
    public void importXMLData(InputStream data)
            throws IOException, ParserConfigurationException, SAXException, DocumentException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(data).getDocumentElement();

        stamper = new PdfStamper(reader, out);
        XfaForm xfa = stamper.getAcroFields().getXfa();
        Node target = xfa.getDatasetsNode();
        Node imported = target.getOwnerDocument().importNode(root, true);
        if (!"datasets".equals(root.getLocalName())) {
            target = ((Element) target).getElementsByTagNameNS(XfaForm.XFA_DATA_SCHEMA, "data").item(0);
        }
        while (target.hasChildNodes()) {
            target.removeChild(target.getFirstChild());
        }
        if ("datasets".equals(root.getLocalName()) || "data".equals(root.getLocalName())) {
            while (imported.hasChildNodes()) {
                target.appendChild(imported.getFirstChild());
            }
        } else {
            target.appendChild(imported);
        }
        // iText writes the datasets packet back when the stamper closes only if the form is marked changed
        xfa.setChanged(true);
    }

    /**
     * The whole PDF with the imported data.
     */
    public InputStream save() throws IOException, DocumentException {
        stamper.close();
        return new ByteArrayInputStream(out.toByteArray());
    }
}
