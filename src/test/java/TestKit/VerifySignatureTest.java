/*
 * Checks VerifySignature.main with a props file signed by a new DSA key pair. The signature and
 * the encoded public key are written as TKsystemProp1 and TKsystemProp2 in the folder passed as
 * the second argument. The file must pass as written and fail once one bit changes.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VerifySignatureTest
{
	@Test
	void acceptsMatchingSignatureAndRefusesChangedFile(@TempDir Path dir) throws Exception
	{
		byte[] data = "trial start 2026-12-10".getBytes("UTF-8");
		Path props = dir.resolve("TKuserProps");
		Files.write(props, data);

		KeyPairGenerator keyGen = KeyPairGenerator.getInstance("DSA", "SUN");
		keyGen.initialize(1024);
		KeyPair pair = keyGen.generateKeyPair();
		Signature sig = Signature.getInstance("SHA1withDSA", "SUN");
		sig.initSign(pair.getPrivate());
		sig.update(data);
		Files.write(dir.resolve("TKsystemProp1"), sig.sign());
		Files.write(dir.resolve("TKsystemProp2"), pair.getPublic().getEncoded());

		String[] args = {props.toString(), dir.toString()};
		assertTrue(VerifySignature.main(args));

		// Flipping the low bit of the first byte keeps the length but changes the signed bytes, so
		// the old signature no longer matches.
		data[0] ^= 1;
		Files.write(props, data);
		assertFalse(VerifySignature.main(args));
	}
}
