package za.co.milavo.paye.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The ENCRYPT_FILE, Zip and Unzip jobs, called as ConnectionHandler's branches call them. */
public class FileEncrypterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void encryptFileLeavesTheFileEncryptedAndReadableByFileEncrypter() throws Exception
    {
        byte[] original = "secret line\r\nsecond line".getBytes();
        File file = folder.newFile( "plain.txt" );
        Files.write( file.toPath(), original );

        new FileEncrypter().encryptFile( file.getPath() );
        byte[] encrypted = Files.readAllBytes( file.toPath() );
        assertFalse( Arrays.equals( original, encrypted ) );
        assertArrayEquals( original, new FileEncrypter().decrypt( encrypted ) );
    }

    @Test
    public void zipThenUnzipGivesBackTheFolderWithItsSubfolder() throws Exception
    {
        File dir = folder.newFolder( "backup" );
        File sub = new File( dir, "sub" );
        sub.mkdir();
        Files.write( new File( dir, "one.txt" ).toPath(), "one".getBytes() );
        Files.write( new File( sub, "two.db" ).toPath(), new byte[] { 0, 1, 2, 3 } );

        FileEncrypter.createZipFileIncludingDirectories( dir, dir.getPath() + ".zip" );
        FileEncrypter.deleteFileAndDirectories( dir );
        assertFalse( dir.exists() );

        File restored = new File( folder.getRoot(), "restored" );
        FileEncrypter.unzipFileToDestination2( dir.getPath() + ".zip", restored.getPath() );
        assertArrayEquals( "one".getBytes(), Files.readAllBytes( new File( restored, "one.txt" ).toPath() ) );
        assertArrayEquals( new byte[] { 0, 1, 2, 3 }, Files.readAllBytes( new File( restored, "sub/two.db" ).toPath() ) );
    }
}
