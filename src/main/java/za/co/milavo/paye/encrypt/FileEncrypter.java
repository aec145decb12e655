package za.co.milavo.paye.encrypt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Iterator;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts credentials and files with the program's own fixed DES key (the same input always gives
 * the same output, so credentials are compared in encrypted form), and zips / unzips backup folders.
 */
public class FileEncrypter
{
    private static final byte[] FILE_KEY = { 0x28, 0x6F, 0x29, 0x4A, 0x1B, 0x1C, 0x29, 0x3F };

    /**
     * Every FileEncrypter uses this same key, so equal input gives equal output across instances.
     */
    private DESEncrypter encrypter = new DESEncrypter( new SecretKeySpec( FILE_KEY, "DES" ) );

    public byte[] encrypt( String text ) throws GeneralSecurityException, IOException
    {
        // getBytes uses the platform default charset, so encrypted credentials compare equal only
        // under the same default charset.
        return crypt( text.getBytes(), true );
    }

    public byte[] decrypt( byte[] encrypted ) throws GeneralSecurityException, IOException
    {
        return crypt( encrypted, false );
    }

    /** Encrypts the file in place; decrypt( its bytes ) gives the original back. */
    public void encryptFile( String fileName )
    {
        try
        {
            Path path = new File( fileName ).toPath();
            // The whole file is read and encrypted in memory before the write, so a failure up to
            // that point leaves the file untouched.
            Files.write( path, crypt( Files.readAllBytes( path ), true ) );
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private byte[] crypt( byte[] input, boolean encrypt ) throws GeneralSecurityException, IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if ( encrypt )
            encrypter.encrypt( new ByteArrayInputStream( input ), out );
        else
            encrypter.decrypt( new ByteArrayInputStream( input ), out );
        return out.toByteArray();
    }

    /**
     * Zips the files and sub-directories under directory into zipFileName, named relative to directory.
     * A failure is thrown (unchecked) so that the caller does not go on to delete the directory.
     */
    public static void createZipFileIncludingDirectories( File directory, String zipFileName )
    {
        Path root = directory.toPath();
        try ( Stream<Path> paths = Files.walk( root ); ZipOutputStream zip = new ZipOutputStream( new FileOutputStream( zipFileName ) ) )
        {
            // Files.walk yields the root first; skip(1) leaves it out, so entry names stay
            // relative to it.
            for ( Iterator<Path> it = paths.skip( 1 ).iterator(); it.hasNext(); )
            {
                Path path = it.next();
                // Zip entry names use '/' whatever the platform's separator is.
                String name = root.relativize( path ).toString().replace( File.separatorChar, '/' );
                // The trailing '/' is what marks a directory entry for ZipEntry.isDirectory, which
                // unzipFileToDestination2 relies on.
                zip.putNextEntry( new ZipEntry( Files.isDirectory( path ) ? name + "/" : name ) );
                if ( !Files.isDirectory( path ) )
                    Files.copy( path, zip );
                zip.closeEntry();
            }
        }
        catch(IOException exception)
        {
            throw new UncheckedIOException( exception );
        }
    }

    /** Deletes file, or directory with everything under it. */
    public static void deleteFileAndDirectories( File file )
    {
        // listFiles returns null for a plain file, which ends the recursion. Children go first
        // because a non-empty directory is not deleted.
        File[] children = file.listFiles();
        if ( children != null )
            for ( File child : children )
                deleteFileAndDirectories( child );
        file.delete();
    }

    /** Extracts every entry of zipFileName under destination, replacing files already there. */
    public static void unzipFileToDestination2( String zipFileName, String destination )
    {
        try ( ZipFile zip = new ZipFile( zipFileName ) )
        {
            for ( ZipEntry entry : Collections.list( zip.entries() ) )
            {
                File target = new File( destination, entry.getName() );
                if ( entry.isDirectory() )
                    target.mkdirs();
                else
                {
                    // Parent directories are created here too, since a file entry may come without
                    // its directory entry before it.
                    target.getParentFile().mkdirs();
                    Files.copy( zip.getInputStream( entry ), target.toPath(), StandardCopyOption.REPLACE_EXISTING );
                }
            }
        }
        catch(IOException exception)
        {
            // An error stops extraction, and the entries already written stay in place.
            exception.printStackTrace();
        }
    }
}
