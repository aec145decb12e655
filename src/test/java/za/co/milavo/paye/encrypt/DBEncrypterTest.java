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

import za.co.milavo.paye.dao.TestDatabase;

/** The key-file, DB encryption and credential jobs, called as ConnectionHandler's branches call them. */
public class DBEncrypterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String createKey( File dir )
    {
        String key = new File( dir, "key.txt" ).getPath();
        DBEncrypter.createKeyFile( key, null, null, null );
        return key;
    }

    private String createUsers() throws Exception
    {
        String users = folder.newFile( "users.txt" ).getPath();
        DBEncrypter.createKeyFile( users, new String[] { "u1", "u2", "u3" }, new String[] { "p1", "p2", "p3" }, new String[] { "h1", "h2", "h3" } );
        return users;
    }

    @Test
    public void createKeyFileWritesAnEightByteKeyAndKeepsAnExistingOne() throws Exception
    {
        String key = createKey( folder.getRoot() );
        byte[] first = Files.readAllBytes( new File( key ).toPath() );
        assertEquals( 8, first.length );

        DBEncrypter.createKeyFile( key, null, null, null );
        assertArrayEquals( first, Files.readAllBytes( new File( key ).toPath() ) );
    }

    @Test
    public void encryptDbThenDecryptDbGivesBackTheDatabase() throws Exception
    {
        String key = createKey( folder.getRoot() );
        File db = TestDatabase.create( new File( folder.getRoot(), "a.db" ) );
        byte[] original = Files.readAllBytes( db.toPath() );
        File dbz = new File( folder.getRoot(), "a.dbz" );

        DBEncrypter.dbFileEncryption( db.getPath(), dbz.getPath(), key, "Y", "encrypt" );
        assertFalse( db.exists() );
        assertFalse( Arrays.equals( original, Files.readAllBytes( dbz.toPath() ) ) );

        DBEncrypter.dbFileEncryption( dbz.getPath(), db.getPath(), key, "N", "decrypt" );
        assertArrayEquals( original, Files.readAllBytes( db.toPath() ) );
        assertTrue( dbz.exists() );
    }

    @Test
    public void decryptWithAnotherKeyDoesNotGiveBackTheDatabase() throws Exception
    {
        String key = createKey( folder.getRoot() );
        String otherKey = createKey( folder.newFolder( "other" ) );
        File db = TestDatabase.create( new File( folder.getRoot(), "a.db" ) );
        File dbz = new File( folder.getRoot(), "a.dbz" );
        File decrypted = new File( folder.getRoot(), "b.db" );

        DBEncrypter.dbFileEncryption( db.getPath(), dbz.getPath(), key, "N", "encrypt" );
        DBEncrypter.dbFileEncryption( dbz.getPath(), decrypted.getPath(), otherKey, "N", "decrypt" );
        assertFalse( Arrays.equals( Files.readAllBytes( db.toPath() ), Files.readAllBytes( decrypted.toPath() ) ) );
    }

    @Test
    public void dbDirectoryRoundTripIncludesTheDsFolder() throws Exception
    {
        String key = createKey( folder.getRoot() );
        File dir = folder.newFolder( "dbs" );
        File[] dbs = { new File( dir, "x.db" ), new File( dir, "y.db" ), new File( folder.newFolder( "dbs", "DS" ), "z.db" ) };
        byte[][] originals = new byte[ dbs.length ][];
        for ( int i = 0; i < dbs.length; i++ )
            originals[ i ] = Files.readAllBytes( TestDatabase.create( dbs[ i ] ).toPath() );

        DBEncrypter.encryptDBDirectory( dir.getPath(), "Y", key, "encrypt" );
        for ( File db : dbs )
        {
            assertFalse( db.exists() );
            assertTrue( new File( db.getPath() + "z" ).exists() );
        }

        DBEncrypter.decryptDBDirectory( dir.getPath(), "Y", key, "decrypt" );
        for ( int i = 0; i < dbs.length; i++ )
        {
            assertArrayEquals( originals[ i ], Files.readAllBytes( dbs[ i ].toPath() ) );
            assertFalse( new File( dbs[ i ].getPath() + "z" ).exists() );
        }
    }

    @Test
    public void credentialsAreValidOnlyForTheUsersOwnPassword() throws Exception
    {
        String users = createUsers();
        assertTrue( DBEncrypter.checkEncryptionCredentials( users, "u2", "p2" ) );
        assertFalse( DBEncrypter.checkEncryptionCredentials( users, "u2", "wrong" ) );
        assertFalse( DBEncrypter.checkEncryptionCredentials( users, "u1", "p2" ) );
    }

    @Test
    public void passwordHintAndPasswordAreReadBackForTheUser() throws Exception
    {
        String users = createUsers();
        assertEquals( "h3", DBEncrypter.getPasswordHintForUser( users, "u3" ) );
        assertEquals( "UsernameNotExisting", DBEncrypter.getPasswordHintForUser( users, "nobody" ) );
        assertEquals( "p3", DBEncrypter.getPasswordForUser( users, "u3" ) );
    }
}
