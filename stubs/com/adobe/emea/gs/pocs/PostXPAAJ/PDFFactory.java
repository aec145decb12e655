/*
 * Stand-in for PDFFactory of the Adobe XPAAJ library (com.adobe.emea.gs.pocs.PostXPAAJ), which no
 * registry serves. It holds only what the program calls and does the work on iText 2.1.7.
 */
package com.adobe.emea.gs.pocs.PostXPAAJ;

import com.lowagie.text.pdf.PdfReader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens PDF forms as PDFDoc.
 */
public class PDFFactory {

    /**
     * Reads the whole PDF form from the stream.
     */
    public static PDFDoc openDocument(InputStream in) throws IOException {
        return new PDFDoc(new PdfReader(in));
    }
}
