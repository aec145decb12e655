package za.co.milavo.paye.encrypt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * Encrypts and decrypts streams with a DES key (the 8 bytes held in the DB key file).
 * DES/ECB/PKCS5Padding: the key file holds no IV, so the same key alone must read the file back.
 */
public class DESEncrypter
{
    private SecretKey key;

    public DESEncrypter( SecretKey key )
    {
        this.key = key;
    }

    /** Writes the encrypted contents of in to out; out is flushed, the caller closes both streams. */
    public void encrypt( InputStream in, OutputStream out ) throws GeneralSecurityException, IOException
    {
        crypt( Cipher.ENCRYPT_MODE, in, out );
    }

    /** Writes the decrypted contents of in to out; a wrong key fails on the last block (bad padding). */
    public void decrypt( InputStream in, OutputStream out ) throws GeneralSecurityException, IOException
    {
        crypt( Cipher.DECRYPT_MODE, in, out );
    }

    private void crypt( int mode, InputStream in, OutputStream out ) throws GeneralSecurityException, IOException
    {
        // A new Cipher is made per call because a Cipher holds state, so encrypt and decrypt on
        // one DESEncrypter never share one. PKCS5 always pads: 13 bytes encrypt to 16, and 16
        // bytes to 24.
        Cipher cipher = Cipher.getInstance( "DES/ECB/PKCS5Padding" );
        cipher.init( mode, key );
        byte[] buffer = new byte[ 8192 ];
        for ( int read = in.read( buffer ); read >= 0; read = in.read( buffer ) )
        {
            // update returns null when the bytes so far do not complete an 8-byte block; they stay
            // buffered for the next update or doFinal.
            byte[] output = cipher.update( buffer, 0, read );
            if ( output != null )
                out.write( output );
        }
        out.write( cipher.doFinal() );   // the last block and padding, before the caller closes out
        out.flush();
    }
}
