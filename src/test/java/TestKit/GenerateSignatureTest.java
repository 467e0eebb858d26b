/*
 * Writes a small properties file to a temporary folder, signs it with GenerateSignature and checks
 * that VerifySignature accepts it, then refuses it once the text is changed.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 8: on exit TestKitFrame.writeTKuserProps signs TKuserProps; readTKuserProps verifies it at the next start. */
class GenerateSignatureTest
{
	@Test
	void signedPropsAreAcceptedAndChangedOnesRefused(@TempDir Path dir) throws Exception
	{
		Path props = dir.resolve("TKuserProps");
		Files.write(props, "/home/user/TestKit/TestKitProjects Quiz user@host".getBytes("UTF-8"));
		String[] args = {props.toString(), dir.toString()};
		GenerateSignature.main(args);
		assertTrue(VerifySignature.main(args));

		// Same length as before, with only the last letter's case changed.
		Files.write(props, "/home/user/TestKit/TestKitProjects Quiz user@hosT".getBytes("UTF-8"));
		assertFalse(VerifySignature.main(args));
	}
}
