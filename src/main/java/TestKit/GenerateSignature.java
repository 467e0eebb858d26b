package TestKit;

// Written from its caller (TestKitFrame.writeTKuserProps) and from VerifySignature, the original
// class is missing.  Signs a file with a DSA key pair made at run time: the SHA1withDSA signature goes to
// <dir>/TKsystemProp1 and the X.509 encoded public key to <dir>/TKsystemProp2, which VerifySignature reads.

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;

class GenerateSignature 
{
	public static void main(String args[]) 
	{
		// Needs exactly two arguments, the file to sign and the directory that gets both output
		// files; any other count only prints the usage line.
		if (args.length == 2) 
		{
	    	try 
			{
				KeyPairGenerator keyGen = KeyPairGenerator.getInstance("DSA", "SUN");
				SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "SUN");
				// A fresh key pair is made on every run, so a signature can only be checked
				// against the key file written by the same run.
				keyGen.initialize(1024, random);
				KeyPair pair = keyGen.generateKeyPair();
				
				Signature dsa = Signature.getInstance("SHA1withDSA", "SUN");
				dsa.initSign(pair.getPrivate());
				
				FileInputStream fis = new FileInputStream(args[0]);
				BufferedInputStream bufin = new BufferedInputStream(fis);
				
				byte[] buffer = new byte[1024];
				int len;

	    		// read returns -1 only at end of file, so a read of 0 bytes just adds nothing to
	    		// the signature.
	    		while ((len = bufin.read(buffer)) >= 0) 
				{
				    dsa.update(buffer, 0, len);
				}
			
				bufin.close();
				
				FileOutputStream sigfos = new FileOutputStream(new File(args[1], "TKsystemProp1"));
				sigfos.write(dsa.sign());
				sigfos.close();
				
				FileOutputStream keyfos = new FileOutputStream(new File(args[1], "TKsystemProp2"));
				// getEncoded gives the public key in its X.509 form.
				keyfos.write(pair.getPublic().getEncoded());
				keyfos.close();
				
	    	} 
			catch (Exception e) 
			{
				System.err.println("Caught exception " + e.toString());
			}
	    } else 
			System.out.println("Usage: GenerateSignature datafile TestKitDirectory");
	}
}
