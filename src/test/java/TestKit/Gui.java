package TestKit;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Reaches a screen's own components and handlers, on the event thread, as a user's clicks would. */
final class Gui
{
	private Gui() {}

	@SuppressWarnings("unchecked")
	static <T> T get(Object owner, String name) throws Exception
	{
		// Each class up to Object is searched, because getDeclaredField sees only a class's own
		// fields. A field nearer the screen's own class hides one of the same name above it.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) { }
		throw new NoSuchFieldException(name);
	}

	static void set(Object owner, String name, Object value) throws Exception
	{
		// Unlike get, this looks only in the owner's own class, so a field declared in a
		// superclass throws NoSuchFieldException.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(owner, value);
	}

	/** Runs code on the event thread and waits for it. */
	static void edt(Action action) throws Exception
	{
		// The array carries a checked exception out of the Runnable, which cannot throw it.
		// invokeAndWait itself must not be called from the event thread.
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try { action.run(); } catch (Exception e) { failure[0] = e; }
		});
		if (failure[0] != null)
			throw failure[0];
	}

	/** Clicks the named button of a screen. */
	static void click(Object owner, String button) throws Exception
	{
		AbstractButton b = get(owner, button);
		edt(() -> b.doClick(0));
	}

	/** Calls a screen's own handler method. */
	static Object call(Object owner, String method, Object... args) throws Exception
	{
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(method) && m.getParameterCount() == args.length) {
					m.setAccessible(true);
					return m.invoke(owner, args);
				}
		throw new NoSuchMethodException(method);
	}

	/** The answers (yes or cancel) a screen gives its caller's AnswerListener, in order. */
	static java.util.List<AnswerEvent> answers(Object screen) throws Exception
	{
		// The listener adds from the event thread while the test reads from its own, so a
		// copy-on-write list is used.
		java.util.List<AnswerEvent> events = new java.util.concurrent.CopyOnWriteArrayList<>();
		call(screen, "addAnswerListener", new AnswerListener() {
			public void yes(AnswerEvent e) { events.add(e); }
			public void cancel(AnswerEvent e) { events.add(e); }
			public void differentPath(AnswerEvent e) { }
			public void differentTest(AnswerEvent e) { }
			public void differentWizard(AnswerEvent e) { }
			public void passwordEntered(AnswerEvent e) { }
			public void differentType(AnswerEvent e) { }
		});
		return events;
	}

	/** From another thread, presses the button so labelled in the next dialog that shows (a modal one blocks its caller). */
	static void press(String label)
	{
		press(label, 1);
	}

	/** As press(label), in each of the next dialogs that show one after the other. */
	static void press(String label, int dialogs)
	{
		// Polling runs on its own thread because a modal dialog blocks whoever shows it until it
		// closes. The 20 seconds bound all the dialogs together, not each one.
		Thread t = new Thread(() -> {
			int left = dialogs;
			for (long end = System.currentTimeMillis() + 20000; left > 0 && System.currentTimeMillis() < end; ) {
				for (java.awt.Window w : java.awt.Window.getWindows())
					if (w instanceof javax.swing.JDialog && w.isShowing()) {
						AbstractButton b = button(w, label);
						if (b != null) {
							SwingUtilities.invokeLater(() -> b.doClick(0));
							left--;
							// Waiting for the pressed dialog to close keeps it from being found
							// again and counted as the next one.
							while (w.isShowing() && System.currentTimeMillis() < end)
								try { Thread.sleep(50); } catch (InterruptedException e) { return; }
							break;
						}
					}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		// As a daemon, a poller still waiting after its test ends does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
	}

	private static AbstractButton button(java.awt.Container c, String label)
	{
		for (java.awt.Component k : c.getComponents()) {
			// The search is depth first, and the first button whose text equals the label exactly
			// wins.
			if (k instanceof AbstractButton && label.equals(((AbstractButton) k).getText()))
				return (AbstractButton) k;
			if (k instanceof java.awt.Container) {
				AbstractButton b = button((java.awt.Container) k, label);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	interface Action { void run() throws Exception; }
}
