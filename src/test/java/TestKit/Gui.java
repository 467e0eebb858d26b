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
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(owner, value);
	}

	/** Runs code on the event thread and waits for it. */
	static void edt(Action action) throws Exception
	{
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

	interface Action { void run() throws Exception; }
}
