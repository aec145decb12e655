/*
 * Sends ENCRYPT_FILE, Zip and Unzip messages through ConnectionHandler.interpretMessage and checks
 * both the reply text and the files left in a temporary folder. File encryption is checked by
 * decrypting the rewritten file with FileEncrypter. Zipping is checked by opening the archive with
 * java.util.zip and by unzipping it into a new folder.
 */
package za.co.milavo.paye.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.milavo.offline.main.ConnectionHandler;

/** The ENCRYPT_FILE, Zip and Unzip jobs, sent to ConnectionHandler as EasyIn sends them. */
public class FileEncrypterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String send( String message ) throws Exception
    {
        return new ConnectionHandler().interpretMessage( message, folder.getRoot().getPath(), new File( folder.getRoot(), "paye.db" ).getPath(), false, "2026-02-28" );
    }

    @Test
    public void encryptFileLeavesTheFileEncryptedAndReadableByFileEncrypter() throws Exception
    {
        // The CRLF inside the text must survive the round trip byte for byte.
        byte[] original = "secret line\r\nsecond line".getBytes();
        File file = folder.newFile( "plain.txt" );
        Files.write( file.toPath(), original );

        assertEquals( "<encrypt_complete></encrypt_complete>", send( "<ENCRYPT_FILE>" + file + "</ENCRYPT_FILE>" ) );
        // The file is encrypted in place: its own path now holds the encrypted bytes.
        byte[] encrypted = Files.readAllBytes( file.toPath() );
        assertFalse( Arrays.equals( original, encrypted ) );
        assertArrayEquals( original, new FileEncrypter().decrypt( encrypted ) );
    }

    @Test
    public void zipKeepsTheFolderWhenDeleteAfterZipCompletedIsN() throws Exception
    {
        File dir = folder.newFolder( "keep" );
        Files.write( new File( dir, "one.txt" ).toPath(), "one".getBytes() );

        // The archive is written next to the folder, at the folder path plus .zip.
        assertEquals( "ZipComplete", send( "<Zip><Path>" + dir + "</Path><DeleteAfterZipCompleted>N</DeleteAfterZipCompleted></Zip>" ) );
        assertTrue( new File( dir, "one.txt" ).exists() );
        assertTrue( new File( dir + ".zip" ).exists() );
    }

    @Test
    public void zipThenUnzipGivesBackTheFolderWithItsSubfolder() throws Exception
    {
        File dir = folder.newFolder( "backup" );
        File sub = folder.newFolder( "backup", "sub" );
        Files.write( new File( dir, "one.txt" ).toPath(), "one".getBytes() );
        Files.write( new File( sub, "two.db" ).toPath(), new byte[] { 0, 1, 2, 3 } );

        assertEquals( "ZipComplete", send( "<Zip><Path>" + dir + "</Path><DeleteAfterZipCompleted>Y</DeleteAfterZipCompleted></Zip>" ) );
        // With DeleteAfterZipCompleted Y, the folder itself is removed.
        assertFalse( dir.exists() );
        try ( ZipFile zip = new ZipFile( dir + ".zip" ) )
        {
            // Three entries for two files. Entry names are relative to the zipped folder, so the
            // files are found as one.txt and sub/two.db without the folder's own name.
            assertEquals( 3, zip.size() );
            assertEquals( "one", new String( zip.getInputStream( zip.getEntry( "one.txt" ) ).readAllBytes() ) );
            assertArrayEquals( new byte[] { 0, 1, 2, 3 }, zip.getInputStream( zip.getEntry( "sub/two.db" ) ).readAllBytes() );
        }

        File restored = new File( folder.getRoot(), "restored" );
        // Destination follows the closing Unzip tag rather than sitting inside it. The restored
        // folder does not exist beforehand, and unzipping creates it along with its subfolder.
        assertEquals( "UnzipComplete", send( "<Unzip>" + dir + ".zip</Unzip><Destination>" + restored + "</Destination>" ) );
        assertArrayEquals( "one".getBytes(), Files.readAllBytes( new File( restored, "one.txt" ).toPath() ) );
        assertArrayEquals( new byte[] { 0, 1, 2, 3 }, Files.readAllBytes( new File( restored, "sub/two.db" ).toPath() ) );
    }
}
