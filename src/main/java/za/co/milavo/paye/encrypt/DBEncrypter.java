/*
 * Encrypts and decrypts SQLite database files with a DES key kept as raw bytes in a key file, and
 * keeps encrypted username and password lines in a credentials file. dbFileEncryption reads the
 * key through getDBKeyFromFile, wraps it in a DESEncrypter and routes to encryptDBFile or
 * decryptDBFile; when no key exists it generates one through createKeyFile and encrypts. The
 * directory methods walk a folder and its DS sub-folder, map each .db name to .dbz or back, and
 * call dbFileEncryption once per file. Credential lookups encrypt the given username with a
 * FileEncrypter, Base64-encode it via getISO and compare it with the first space-separated field
 * of each line.
 */
package za.co.milavo.paye.encrypt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Base64;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import za.co.milavo.paye.utils.EncryptedSQLiteFilter;
import za.co.milavo.paye.utils.SQLiteDBFilter;

/**
 * Holds only static helpers and no fields, so no state is shared between calls; each method opens
 * its own streams.
 */
public class DBEncrypter
{
    /**
     * Picks the operation from encryptionAction case-insensitively; with an existing key, any
     * value other than encrypt or decrypt does nothing. Exceptions are printed and not thrown, so
     * callers get no failure signal.
     */
    public static void dbFileEncryption( String sourcePath, String destinationPath, String keyFileLocation, String deleteInd, String encryptionAction ) 
    {
        // Stays false unless a known action left a non-empty destination file, and it gates the
        // source deletion in finally, so a failed run keeps the source.
        boolean processed = false;
        try
        {           
            // getDBKeyFromFile gives null for a missing file and a zero-length array for an empty
            // one; both cases fall through to the no-key branch below.
            byte[] b = getDBKeyFromFile(keyFileLocation.toString());  // the secret key stored in the key file
            if ( b!= null && (b.length!=0) )
            {              
                if( encryptionAction != null )
                {
                    // The raw key file bytes are used directly as DES key material, with no
                    // decoding.
                    SecretKeySpec skeySpec = new SecretKeySpec(b, "DES");
                    DESEncrypter encrypter = new DESEncrypter(skeySpec);
                    if ( encryptionAction.equalsIgnoreCase("encrypt") )
                        encryptDBFile( sourcePath, destinationPath, deleteInd, encrypter );
                    else if ( encryptionAction.equalsIgnoreCase("decrypt") ) 
                        decryptDBFile( sourcePath, destinationPath, deleteInd, encrypter );
                    if ( encryptionAction.equalsIgnoreCase("encrypt") || encryptionAction.equalsIgnoreCase("decrypt") )
                        processed = new File( destinationPath ).length() > 0;
                }
            }  
            else if ( !"decrypt".equalsIgnoreCase( encryptionAction ) )
            {               
                // createKeyFile writes a new key only when the key file name contains key.txt;
                // otherwise skey is null and DESEncrypter is built with a null key.
                SecretKey skey = createKeyFile( keyFileLocation, null, null, null ); 
                DESEncrypter encrypter = new DESEncrypter(skey);            
                
                encryptDBFile( sourcePath, destinationPath, deleteInd, encrypter );
                processed = new File( destinationPath ).length() > 0;
            } 
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            // equalsIgnoreCase("Y") already implies a non-blank value; the result of File.delete
            // is ignored.
            if ( processed && deleteInd != null && deleteInd.trim().length()>0 && deleteInd.equalsIgnoreCase("Y") )
            {
                File file = new File( sourcePath );
                file.delete();
            }         
        }  
    }
    
    /**
     * Follows the same routing as dbFileEncryption but takes the key from the caller;
     * keyFileLocation is used only when key is null or empty, to generate and store a fresh key.
     * In that no-key case it encrypts whatever encryptionAction says.
     */
    public static void dbFileEncryptionPassKeyAsByteArray( String sourcePath, String destinationPath, String keyFileLocation, String deleteInd, String encryptionAction, byte[] key ) 
    {
        try
        {           
            if ( key!= null && (key.length!=0) )
            {              
                if( encryptionAction != null )
                {
                    SecretKeySpec skeySpec = new SecretKeySpec(key, "DES");
                    DESEncrypter encrypter = new DESEncrypter(skeySpec);
                    if ( encryptionAction.equalsIgnoreCase("encrypt") )
                        encryptDBFile( sourcePath, destinationPath, deleteInd, encrypter );
                    else if ( encryptionAction.equalsIgnoreCase("decrypt") ) 
                        decryptDBFile( sourcePath, destinationPath, deleteInd, encrypter );
                }
            }  
            else
            {               
                // createKeyFile reads the current contents of keyFileLocation first and writes a
                // new key only when that file is missing or empty and its name contains key.txt.
                SecretKey skey = createKeyFile( keyFileLocation, null, null, null ); 
                DESEncrypter encrypter = new DESEncrypter(skey);            
                
                encryptDBFile( sourcePath, destinationPath, deleteInd, encrypter );
            } 
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            // With no processed check, this runs even after an exception, so deleteInd Y removes
            // the source whatever the outcome.
            if ( deleteInd != null && deleteInd.trim().length()>0 && deleteInd.equalsIgnoreCase("Y") )
            {
                File file = new File( sourcePath );
                file.delete();
            }         
        }  
    }

    /**
     * Streams sourcePath through encrypter.decrypt into destinationPath and replaces any existing
     * destination. deleteInd is not read here; deletion is left to the callers.
     */
    public static void decryptDBFile( String sourcePath, String destinationPath, String deleteInd, DESEncrypter encrypter )
    {
        FileInputStream fis = null;
        FileOutputStream fos = null;         
        try
        {                
            fis = new FileInputStream(sourcePath);
            fos = new FileOutputStream(new File(destinationPath));            
            // The encrypter receives both streams and writes the plaintext into fos; its result is
            // not checked here.
            encrypter.decrypt(fis, fos);           
            if ( fis != null )
                fis.close();
            if ( fos != null )
            {
                fos.close();
                fos.flush();
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
    
    /**
     * Streams sourcePath through encrypter.encrypt into destinationPath and truncates any existing
     * destination. deleteInd Y deletes the source at once, EXIT schedules deletion when the JVM
     * exits, and any other value keeps it.
     */
    public static void encryptDBFile( String sourcePath, String destinationPath, String deleteInd, DESEncrypter encrypter )
    {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        File sourceFile = null;
        boolean encrypted = false;
        try
        {                
            sourceFile = new File( sourcePath );
            fis = new FileInputStream(sourcePath);
            fos = new FileOutputStream(new File(destinationPath));
            encrypter.encrypt(fis, fos);               
            // Set only after encrypt returns normally, so the source is never removed after a
            // failure.
            encrypted = true;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            // Closing happens in finally so both streams are released on either path; each close
            // has its own catch so a failure on fos still lets fis close.
            if ( fos != null )
            {
                try
                {
                    fos.close();
                    fos.flush();
                }
                catch(Exception exception )
                {
                    exception.printStackTrace();
                }
            } 
            try
            {
                if ( fis != null )
                    fis.close();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            finally // delete the source file if the delind has been set and the encryption completed
            {
                if ( encrypted && deleteInd != null && deleteInd.trim().length() > 0 )
                {
                    if ( deleteInd.equalsIgnoreCase("Y") )
                        sourceFile.delete();
                    else if(deleteInd.equalsIgnoreCase("EXIT"))
                        sourceFile.deleteOnExit();
                }
            } 
         }
    }
    
    /**
     * Handles every file accepted by EncryptedSQLiteFilter in sourcePath, then in sourcePath/DS,
     * and writes each beside its source with the .dbz suffix swapped for .db, for example
     * /data/pay.dbz to /data/pay.db. encryptionAction is passed through, so it must be decrypt for
     * files to be decrypted.
     */
    public static void decryptDBDirectory( String sourcePath, String deleteInd, String keyFileLocation, String encryptionAction )
    {
       
        File dbDir = new File( sourcePath );
        File[] dbs = dbDir.listFiles( new EncryptedSQLiteFilter() ); 
        
        for ( int count = 0 ; count<dbs.length ; count++ )
        {
            // The name is cut at the first .dbz, so a.dbz.dbz also maps to a.db.
            File currentDB = dbs[ count ];  
            // set the destination path., 
            String dbsLocation = currentDB.getParent() + File.separator + currentDB.getName().substring(0, currentDB.getName().indexOf(".dbz") )+".db";
            // set the destination path for the current db file...
            dbFileEncryption( currentDB.getAbsolutePath(), dbsLocation, keyFileLocation, deleteInd, encryptionAction );
        }
        // do the same for the DS sub-directory as well
        
        dbDir = new File( sourcePath + File.separator + "DS" );
        dbs = dbDir.listFiles( new EncryptedSQLiteFilter() ); 
        // The DS sub-folder may be absent; listFiles then returns null and this pass is skipped.
        if ( dbs != null )
        {
            for ( int count = 0 ; count<dbs.length ; count++ )
            {
                File currentDB = dbs[ count ];  
                // set the destination path., 
                String dbsLocation = currentDB.getParent() + File.separator + currentDB.getName().substring(0, currentDB.getName().indexOf(".dbz") )+".db";
                // set the destination path for the current db file...
                dbFileEncryption( currentDB.getAbsolutePath(), dbsLocation, keyFileLocation, deleteInd, encryptionAction );
            }     
        }
        
    }
    
    /**
     * Mirrors decryptDBDirectory with SQLiteDBFilter, writing name.dbz beside each accepted file
     * in sourcePath and in sourcePath/DS.
     */
    public static void encryptDBDirectory( String sourcePath, String deleteInd, String keyFileLocation, String encryptionAction )
    {
        File dbDir = new File( sourcePath );
        File[] dbs = dbDir.listFiles( new SQLiteDBFilter() );
        
        for ( int count = 0 ; count<dbs.length ; count++ )
        {
            File currentDB = dbs[ count ];
            // The name is cut at the first .db: pay.db gives pay.dbz, while my.dbfile.db would
            // give my.dbz.
            String dbsLocation = currentDB.getParent() + File.separator + currentDB.getName().substring(0, currentDB.getName().indexOf(".db") )+".dbz";
            dbFileEncryption( currentDB.getAbsolutePath(), dbsLocation, keyFileLocation, deleteInd, encryptionAction );
        }
        // do the same for the DS sub-directory as well
        
        dbDir = new File( sourcePath + File.separator + "DS" );
        dbs = dbDir.listFiles( new SQLiteDBFilter() ); 
        if ( dbs != null )
        {
            for ( int count = 0 ; count<dbs.length ; count++ )
            {
                File currentDB = dbs[ count ];  
                // set the destination path., 
                String dbsLocation = currentDB.getParent() + File.separator + currentDB.getName().substring(0, currentDB.getName().indexOf(".db") )+".dbz";
                // set the destination path for the current db file...
                dbFileEncryption( currentDB.getAbsolutePath(), dbsLocation, keyFileLocation, deleteInd, encryptionAction );
            }     
        }
    }
    

    /**
     * Generates and stores a new DES key only when the file name contains key.txt and the file is
     * missing or empty, and returns null otherwise. When usernames and passwords are given, it
     * then rewrites the same file with one line per user. Exceptions are printed, and the key,
     * possibly null, is returned.
     */
    public static SecretKey createKeyFile( String keyFileLocation, String[] usernames, String[] passwords, String[] passwordHints )
    {
        SecretKey skey = null;
        FileEncrypter encrypter = new FileEncrypter();
        try
        {
            byte[] b = DBEncrypter.getDBKeyFromFile( keyFileLocation.toString());  // the secret key stored in the key file
            File keyFile = new File( keyFileLocation );
            if ( keyFile.getName().indexOf( "key.txt" ) >= 0  && (b== null || b.length==0) )
            {
                // An existing non-empty key file is left alone, so repeated calls keep the same
                // key.
                skey = KeyGenerator.getInstance("DES").generateKey();
                byte[] key = skey.getEncoded();
                writeKeyFile( keyFileLocation, key) ;  
            }
          
            // passwords and passwordHints are indexed by username position, so each must hold at
            // least as many entries as usernames.
            if ( usernames != null && usernames.length > 0 && passwords != null && passwords.length>0 )
            {
                StringBuffer keyFileContents = new StringBuffer();
                // The leading line break gives an empty first line, whose single empty field does
                // not match a non-empty encoded username in the readers.
                keyFileContents.append("\r\n");
                for ( int i = 0 ; i< usernames.length ; i++ )
                {
                   String encryptedUsername = DBEncrypter.getISO( encrypter.encrypt( usernames[ i ] ));
                   String encryptedPassword = DBEncrypter.getISO( encrypter.encrypt(passwords[ i ] ));
                   String passwordHint = passwordHints[ i ];
                   // Readers split on single spaces, so a hint containing a space reads back only
                   // up to that space, and a null hint entry is stored as the text null.
                   keyFileContents.append(encryptedUsername)
                                                        .append(" ")
                                                        .append(encryptedPassword)
                                                        .append(" ")
                                                        .append(passwordHint)
                                                        .append("\r\n");
                }
                // FileOutputStream truncates, so this replaces the file's contents, including any
                // key bytes written above when both steps run.
                writeKeyFile( keyFileLocation, keyFileContents );
            }          
        }
        catch(Exception exception )
        {
            exception.printStackTrace();           
        }
        return skey;
    }
    
    /** Read the contents of the File into a byte array; null if the file does not exist. */
    private static byte[] getDBKeyFromFile(String fileName)
    {
        byte[] b = null;
        FileInputStream fileInputStream = null;       
        
        try
        {
            File input = new java.io.File( fileName );
            if ( input.exists() )
            {
                fileInputStream = new FileInputStream(input);            
                // available() is taken as the file size; an empty file yields a zero-length array,
                // which callers treat like a missing key.
                b = new byte[fileInputStream.available()]; 
                fileInputStream.read(b);                
            }         
        }
        catch(IOException exception )
        {
            exception.printStackTrace();
        }
        finally
        {
            try
            {
                if ( fileInputStream != null )
                    fileInputStream.close();
            }
            catch(IOException exception)
            {
                exception.printStackTrace();
            }
            
        }
        
        return b;
    }
    
    /**
     * Encodes both values the same way createKeyFile stored them and returns true on the first
     * line whose first two fields match. Returns false when no line matches or on any exception,
     * including a matching username line with no second field.
     */
    public static boolean checkEncryptionCredentials( String fileName, String username, String password )
    {
        BufferedReader br = null;
        FileEncrypter encrypter = null;
        try
        {
                encrypter = new FileEncrypter();
                String encryptedUsername = DBEncrypter.getISO( encrypter.encrypt( username ));
                String encryptedPassword = DBEncrypter.getISO( encrypter.encrypt( password ));
                                
                br = new BufferedReader(new FileReader(fileName));        
                
                for (String line = br.readLine(); line != null; line = br.readLine())
                {
                    // a line matches when both the encrypted username and password are equal
                    if ( encryptedUsername.equals(  line.split(" ")[ 0 ] ) && encryptedPassword.equals( line.split(" ")[ 1 ] ) )
                        return true;
                }   
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            try
            {
                br.close();
                br = null;
            }
            catch (Exception exception1) {
                exception1.printStackTrace();
            }
        }
        return false;
    }
 
    /**
     * Returns the third field of the first line whose encrypted username matches,
     * UsernameNotExisting when no line matches, or an empty string on any exception, such as a
     * matching line with no hint field.
     */
    public static String getPasswordHintForUser( String fileName, String username )
    {
        BufferedReader br = null;
        FileEncrypter encrypter = null;
        String passwordHint = null;
        try
        {
            boolean userNameExists = false;
            encrypter = new FileEncrypter();
            String encryptedUsername = DBEncrypter.getISO( encrypter.encrypt( username ));
                                
            br = new BufferedReader(new FileReader(fileName));        
                
            for (String line = br.readLine(); line != null; line = br.readLine())
            {
                if ( encryptedUsername.equals(  line.split(" ")[ 0 ] ) )   // get the password hint from the line...
                {
                    userNameExists = true;
                    passwordHint = line.split(" ")[ 2 ];
                    return passwordHint;                 
                }
            }         
            // username doesnt exist?
            if ( !userNameExists )   // return user not exist info..
               return( "UsernameNotExisting" );  
            else
                return "";
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            
        }
        finally
        {
            try
            {
                br.close();
                br = null;
            }
            catch (Exception exception1) {
                exception1.printStackTrace();
            }
        }
        return "";
    }
    

    /**
     * Encodes as standard Base64 without line breaks; this is the form written to and compared
     * against the credentials file.
     */
    public static String getISO( byte bytes[] ) throws UnsupportedEncodingException
    {
        return Base64.getEncoder().encodeToString(bytes);
    } // getISO(byte[])
    
    
    /**
     * The MIME decoder skips characters outside the Base64 alphabet, such as line breaks, so it
     * also reads getISO output.
     */
    public static byte[] getISODec( byte bytes[] ) throws UnsupportedEncodingException, IOException
    {
        return Base64.getMimeDecoder().decode( bytes );
    } // getISODec(byte[])

    /**
     * Base64-decodes the second field of the first line whose first field equals the encrypted
     * username and decrypts it with a new FileEncrypter. The bytes become a String in the platform
     * charset; no match or any exception gives an empty string.
     */
    public static String getPasswordForUser(String fileName, String username)
    {
        BufferedReader br = null;
        FileEncrypter encrypter = new FileEncrypter();
        try
        {          
            String encryptedUsername = DBEncrypter.getISO( encrypter.encrypt( username ));
            
            br = new BufferedReader(new FileReader(fileName));        
                
            for (String line = br.readLine(); line != null; line = br.readLine())
            {
                if ( encryptedUsername.equals(  line.split(" ")[ 0 ] ) )   // get the encrypted password from the line...
                {
                    byte[] decoded = DBEncrypter.getISODec( line.split(" ")[ 1 ].getBytes() ); 
                    String originalPassword = new String ( encrypter.decrypt( decoded ));
                    return originalPassword;            
                }
            }            
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        } finally
        {
            try {
                br.close();
                br = null;
            } catch (Exception exception1) {
                exception1.printStackTrace();
            }
        }     
        return "";
    }
       
    /**
     * Empty entry point; running the class does nothing.
     */
    public static void main(String[] args)
        throws Exception
    {
    }

    /**
     * writes the key bytes into the keyfile path specified
     *
     * @param fileName
     * @param dekArr
     */
    private static void writeKeyFile(String fileName, byte dekArr[]) throws Exception{
        // Replaces any existing file with the raw key bytes; write errors are not caught here and
        // reach createKeyFile, which prints them.
        FileOutputStream fos = null;
        try {
            File keyFile = new File(fileName);
            fos = new FileOutputStream(keyFile);
            fos.write(dekArr);
        } finally {
            fos.flush();
            fos.close();
        }
    }
    
    /**
     * writes the keyfile contents into the keyfile path specified
     *
     * @param fileName
     * @param keyFileContents
     */
    private static void writeKeyFile(String fileName, StringBuffer keyFileContents) throws Exception{
        // Encodes with the platform default charset, the same one FileReader uses in the readers
        // above. IOExceptions here are printed, so createKeyFile is not told about them.
        FileOutputStream fileOutputStream = null;
        try
        {
            fileOutputStream = new FileOutputStream( new File( fileName ) );
            fileOutputStream.write( keyFileContents.toString().getBytes() );           
        }
        catch(IOException exception )
        {
            exception.printStackTrace();
        }
        finally
        {
            if ( fileOutputStream != null )
            {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        }    
    }

}
