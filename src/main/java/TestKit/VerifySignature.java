/*
 * Checks a SHA1withDSA signature over the file named by args[0], reading the X.509-encoded public
 * key from TKsystemProp2 and the signature from TKsystemProp1 in the directory args[1]. It returns
 * true only when verification succeeds.
 */
package TestKit;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

class VerifySignature 
{
	public static boolean main(String args[]) 
	{
		boolean result = false;
		
		if (args.length == 2) 
		{
	    	try 
			{
				File f = new File(args[1], "TKsystemProp2");
				FileInputStream tf = new FileInputStream(f);
				byte[] keyBytes = new byte[tf.available()];
				tf.read(keyBytes);
				tf.close();
				
				// The key bytes are decoded as an X.509 public-key structure by the SUN provider's
				// DSA key factory.
				X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(keyBytes);
				KeyFactory keyFactory = KeyFactory.getInstance("DSA", "SUN");
				PublicKey pubKey = keyFactory.generatePublic(pubKeySpec);
				
				File fs = new File(args[1], "TKsystemProp1");
				FileInputStream sf = new FileInputStream(fs);
				byte[] sigBytes = new byte[sf.available()];
				sf.read(sigBytes);
				sf.close();
				
				Signature sig = Signature.getInstance("SHA1withDSA", "SUN");
				sig.initVerify(pubKey);
				
				FileInputStream datafis = new FileInputStream(args[0]);
				BufferedInputStream bufin = new BufferedInputStream(datafis);
				
				byte[] buffer = new byte[1024];
				int len;

	    		// Feeds the data to the verifier in chunks of up to 1024 bytes, passing only the
	    		// len bytes each read filled.
	    		while (bufin.available() != 0) 
				{
		    		len = bufin.read(buffer);
				    sig.update(buffer, 0, len);
				}
			
				bufin.close();
				
				result = sig.verify(sigBytes);
				
	    	} 
			catch (Exception e) 
			{
				// Any failure, such as a missing file or a malformed key, is reported and counts
				// as not verified.
				System.err.println("Caught exception " + e.toString());
				result = false;
			}
	    } else 
			System.out.println("Usage: VerifySignature datafile TestKitDirectory");

		return(result);
	}
}
