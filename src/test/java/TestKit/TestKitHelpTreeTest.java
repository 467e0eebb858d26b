/*
 * Opens the help tree window on the event thread and checks that its JHelp viewer starts at the
 * help set's Installation home page with a page loaded.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import javax.help.JHelp;

import org.junit.jupiter.api.Test;

/** Job 50, Help > Help Documentation. */
class TestKitHelpTreeTest
{
	@Test
	void opensTheHelpSetAtItsHomePage() throws Exception
	{
		TestKitHelpTree[] tree = new TestKitHelpTree[1];
		Gui.edt(() -> tree[0] = new TestKitHelpTree());
		JHelp jh = Gui.get(tree[0], "jh");
		assertEquals("Installation", jh.getModel().getHelpSet().getHomeID().id);
		assertEquals("Installation", jh.getModel().getCurrentID().id);
		assertNotNull(jh.getModel().getCurrentURL());
		Gui.edt(() -> tree[0].dispose());
	}
}
