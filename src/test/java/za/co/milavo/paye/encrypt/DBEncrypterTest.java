/*
 * Drives the key-file, database encryption and credential jobs through
 * ConnectionHandler.interpretMessage, each as a tagged message with pipe-separated fields, and
 * compares the tagged reply. Helpers create a key file, encrypt a fresh schema database and write
 * a users file of user, password and hint triples. Tests then decrypt, compare bytes with the
 * original and check which files remain. All files live in a temporary folder, which also serves
 * as the handler's working folder.
 */
package za.co.milavo.paye.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.milavo.offline.main.ConnectionHandler;
import za.co.milavo.paye.dao.TestDatabase;

/** The key-file, DB encryption and credential jobs, sent to ConnectionHandler as EasyIn sends them. */
public class DBEncrypterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every job runs against the temporary folder and a paye.db path inside it; the reply string
     * is returned for the test to check.
     */
    private String send( String message ) throws Exception
    {
        return new ConnectionHandler().interpretMessage( message, folder.getRoot().getPath(), path( "paye.db" ), false, "2026-02-28" );
    }

    private String createKey( File dir ) throws Exception
    {
        // Creating the key needs only the target path, and the reply is the same when the file
        // already exists, as the first test shows.
        String key = new File( dir, "key.txt" ).getPath();
        assertEquals( "<ENCRYPTION>Key File created successfully</ENCRYPTION>", send( "<CREATE_KEY_FILE>" + key + "</CREATE_KEY_FILE>" ) );
        return key;
    }

    /** a.db encrypted by ENCRYPT_DB into a.dbz with key; returns the bytes of a.db. */
    private byte[] encryptDb( String key ) throws Exception
    {
        File db = TestDatabase.create( new File( path( "a.db" ) ) );
        // The fields are source, target, key path and a Y/N flag, and the target is the source
        // path plus z, so a.db becomes a.dbz. With N, a.db is still there to be read afterwards.
        assertEquals( "<ENCRYPTION>DB encryption complete</ENCRYPTION>", send( "<ENCRYPT_DB>" + db + "|" + db + "z|" + key + "|N</ENCRYPT_DB>" ) );
        return Files.readAllBytes( db.toPath() );
    }

    private String path( String name )
    {
        return new File( folder.getRoot(), name ).getPath();
    }

    private byte[] read( String name ) throws Exception
    {
        return Files.readAllBytes( new File( path( name ) ).toPath() );
    }

    private String createUsers() throws Exception
    {
        String users = path( "users.txt" );
        // The path is followed by user, password and hint triples: u1, u2 and u3 with passwords p1
        // to p3 and hints h1 to h3.
        assertEquals( "<ENCRYPTION>Key File created successfully</ENCRYPTION>", send( "<CREATE_KEY_FILE>" + users + "|u1|p1|h1|u2|p2|h2|u3|p3|h3</CREATE_KEY_FILE>" ) );
        return users;
    }

    @Test
    public void createKeyFileWritesAnEightByteKeyAndKeepsAnExistingOne() throws Exception
    {
        String key = createKey( folder.getRoot() );
        byte[] first = Files.readAllBytes( new File( key ).toPath() );
        // The key is exactly 8 bytes.
        assertEquals( 8, first.length );

        createKey( folder.getRoot() );
        // A second CREATE_KEY_FILE on the same path keeps the first key's bytes.
        assertArrayEquals( first, Files.readAllBytes( new File( key ).toPath() ) );
    }

    @Test
    public void encryptDbThenDecryptDbGivesBackTheDatabase() throws Exception
    {
        String key = createKey( folder.getRoot() );
        byte[] original = encryptDb( key );
        // The encrypted file must differ from the plain database.
        assertFalse( Arrays.equals( original, read( "a.dbz" ) ) );

        assertEquals( "<ENCRYPTION>DB decryption complete</ENCRYPTION>", send( "<DECRYPT_DB>" + path( "a.dbz" ) + "|" + path( "b.db" ) + "|" + key + "|Y</DECRYPT_DB>" ) );
        assertArrayEquals( original, read( "b.db" ) );
        // With the flag Y, the encrypted source a.dbz is gone after decryption.
        assertFalse( new File( path( "a.dbz" ) ).exists() );
    }

    @Test
    public void decryptAttachAndDecryptAttachSilentGiveBackTheDatabase() throws Exception
    {
        String key = createKey( folder.getRoot() );
        byte[] original = encryptDb( key );
        String dbz = path( "a.dbz" );

        // Both variants decrypt into a new file and differ only in their answer. With the flag N,
        // a.dbz stays, so the same file can be decrypted twice.
        assertEquals( "<DECRYPT_ATTACH>DA_C</DECRYPT_ATTACH>", send( "<DECRYPT_ATTACH>" + dbz + "|" + path( "b.db" ) + "|" + key + "|N</DECRYPT_ATTACH>" ) );
        assertArrayEquals( original, read( "b.db" ) );
        assertEquals( "<DECRYPT_ATTACH>DA_C_S</DECRYPT_ATTACH>", send( "<DECRYPT_ATTACH_SILENT>" + dbz + "|" + path( "c.db" ) + "|" + key + "|N</DECRYPT_ATTACH_SILENT>" ) );
        assertArrayEquals( original, read( "c.db" ) );
    }

    @Test
    public void encryptDbWithoutAKeyFileCreatesTheKey() throws Exception
    {
        String key = path( "key.txt" );
        byte[] original = encryptDb( key );
        // The missing key file was created by the encryption, with the usual 8 bytes.
        assertEquals( 8, read( "key.txt" ).length );

        send( "<DECRYPT_DB>" + path( "a.dbz" ) + "|" + path( "b.db" ) + "|" + key + "|N</DECRYPT_DB>" );
        assertArrayEquals( original, read( "b.db" ) );
    }

    @Test
    public void decryptDbWithAnotherKeyDoesNotGiveBackTheDatabase() throws Exception
    {
        byte[] original = encryptDb( createKey( folder.getRoot() ) );
        String otherKey = createKey( folder.newFolder( "other" ) );

        // Decrypting with a different key still writes b.db, but its bytes are not the original
        // database.
        send( "<DECRYPT_DB>" + path( "a.dbz" ) + "|" + path( "b.db" ) + "|" + otherKey + "|N</DECRYPT_DB>" );
        assertFalse( Arrays.equals( original, read( "b.db" ) ) );
    }

    @Test
    public void encryptDbAndDecryptDbWithAMissingKeyFileKeepTheSourceDatabase() throws Exception
    {
        File db = TestDatabase.create( new File( path( "a.db" ) ) );
        // The key path lies in a folder that does not exist.
        String missingKey = path( "nokey/k.bin" );

        // Replies are not checked here; the point is that a failed job with flag Y leaves the
        // source in place.
        send( "<ENCRYPT_DB>" + db + "|" + db + "z|" + missingKey + "|Y</ENCRYPT_DB>" );
        assertTrue( db.exists() );

        // a.db is plain, not encrypted, and must still survive the failed decryption.
        send( "<DECRYPT_DB>" + db + "|" + path( "b.db" ) + "|" + missingKey + "|Y</DECRYPT_DB>" );
        assertTrue( db.exists() );
    }

    @Test
    public void dbDirectoryRoundTripIncludesTheDsFolder() throws Exception
    {
        String key = createKey( folder.getRoot() );
        File dir = folder.newFolder( "dbs" );
        // Two databases at the top of dbs and one in its DS subfolder.
        File[] dbs = { new File( dir, "x.db" ), new File( dir, "y.db" ), new File( folder.newFolder( "dbs", "DS" ), "z.db" ) };
        byte[][] originals = new byte[ dbs.length ][];
        for ( int i = 0; i < dbs.length; i++ )
            originals[ i ] = Files.readAllBytes( TestDatabase.create( dbs[ i ] ).toPath() );

        // Directory jobs put the flag before the key: folder, Y, key.
        assertEquals( "<ENCRYPTION>DB encryption complete</ENCRYPTION>", send( "<ENCRYPT_DB_DIR>" + dir + "|Y|" + key + "</ENCRYPT_DB_DIR>" ) );
        for ( int i = 0; i < dbs.length; i++ )
        {
            // Each plain file is replaced by an encrypted one at its path plus z, including the
            // file in DS.
            assertFalse( dbs[ i ].exists() );
            assertFalse( Arrays.equals( originals[ i ], Files.readAllBytes( new File( dbs[ i ] + "z" ).toPath() ) ) );
        }

        assertEquals( "<ENCRYPTION>DB DIR decryption complete</ENCRYPTION>", send( "<DECRYPT_DB_DIR>" + dir + "|Y|" + key + "</DECRYPT_DB_DIR>" ) );
        for ( int i = 0; i < dbs.length; i++ )
        {
            assertArrayEquals( originals[ i ], Files.readAllBytes( dbs[ i ].toPath() ) );
            // Decryption restores every original byte for byte and removes each .dbz.
            assertFalse( new File( dbs[ i ] + "z" ).exists() );
        }
    }

    @Test
    public void credentialsAreValidOnlyForTheUsersOwnPassword() throws Exception
    {
        String users = createUsers();
        assertEquals( "<ENCRYPTION>Valid Credentials</ENCRYPTION>", send( "<CHECK_ENCRYPTION_CREDS>" + users + "|u2|p2</CHECK_ENCRYPTION_CREDS>" ) );
        assertEquals( "<ENCRYPTION>Invalid Credentials</ENCRYPTION>", send( "<CHECK_ENCRYPTION_CREDS>" + users + "|u2|wrong</CHECK_ENCRYPTION_CREDS>" ) );
        // u1 with u2's password fails, so passwords are checked against the named user only.
        assertEquals( "<ENCRYPTION>Invalid Credentials</ENCRYPTION>", send( "<CHECK_ENCRYPTION_CREDS>" + users + "|u1|p2</CHECK_ENCRYPTION_CREDS>" ) );
    }

    @Test
    public void forgotPasswordCredentialCheckAnswersItsTag() throws Exception
    {
        // The same check, answered under ENCRYPTION_FORGOT_PWD instead of ENCRYPTION.
        assertEquals( "<ENCRYPTION_FORGOT_PWD>Valid Credentials</ENCRYPTION_FORGOT_PWD>", send( "<CHECK_ENCRYPTION_CREDS_FORGOT_PWD>" + createUsers() + "|u2|p2</CHECK_ENCRYPTION_CREDS_FORGOT_PWD>" ) );
    }

    @Test
    public void passwordHintIsReadBackForTheUser() throws Exception
    {
        String users = createUsers();
        assertEquals( "<GET_PASSWORD_HINT_RESULT>h3</GET_PASSWORD_HINT_RESULT>", send( "<GET_PASSWORD_HINT>" + users + "|u3</GET_PASSWORD_HINT>" ) );
        // An unknown user gets UsernameNotExisting in place of a hint.
        assertEquals( "<GET_PASSWORD_HINT_RESULT>UsernameNotExisting</GET_PASSWORD_HINT_RESULT>", send( "<GET_PASSWORD_HINT>" + users + "|nobody</GET_PASSWORD_HINT>" ) );
    }

    @Test
    public void passwordIsDecryptedBackForTheUser() throws Exception
    {
        // The stored password comes back as plain text, p3 for u3.
        assertEquals( "<GET_PASSWORD_RESULT>p3</GET_PASSWORD_RESULT>", send( "<GET_PASSWORD>" + createUsers() + "|u3</GET_PASSWORD>" ) );
    }
}
