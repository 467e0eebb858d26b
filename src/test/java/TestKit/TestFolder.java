package TestKit;

import java.awt.Point;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import javax.media.jai.RenderedOp;
import javax.swing.JTextPane;

/**
 * Test fixture: writes one test, the files <name>.* in a folder, in the formats that the authoring screens
 * write and TesterFrame reads: .psw, .cus, .bio and the serialized item files
 * .tii (title), .iti (exam) and .svi (survey), without images or sounds, every item at its default place.
 */
final class TestFolder
{
	final File dir;
	final String name;

	/* .psw fields; times in minutes (0: untimed), passwords as text */
	String type = ".exm";
	String password = "";
	int testMinutes, practiceMinutes;
	long testMillis, practiceMillis;	// added to the minutes: short times for tests
	String testTimePassword = "", practiceTimePassword = "";
	int defaultRuns = 1, totalInstalled, totalAllocated, totalQuestions;
	boolean basePsw = true;
	String installDir = "";

	private int parts;

	TestFolder(File dir, String name)
	{
		this.dir = dir;
		this.name = name;
	}

	File file(String ext)
	{
		return new File(dir, name + ext);
	}

	/** A custom test of a biographical form and 101 exam items, "1 + 1 = ?" to "101 + 1 = ?", each first option right. */
	static TestFolder longExam(File dir) throws IOException
	{
		String[] questions = new String[101];
		String[][] options = new String[101][];
		Integer[] answers = new Integer[101];
		for (int q = 0; q < 101; q++) {
			questions[q] = (q + 1) + " + 1 = ?";
			options[q] = new String[] {"" + (q + 2), "" + q};
			answers[q] = 1;
		}
		TestFolder test = new TestFolder(dir, "Quiz");
		test.type = ".cus";
		return test.part("Biographical Details", 1, 1).part("Exam", 101, 1).bio("FirstName").exam(questions, options, answers).psw();
	}

	/** Writes .psw (DefineTestInstall:1123-1135); times as TesterFrame reads them: milliseconds after its time base. */
	TestFolder psw() throws IOException
	{
		Calendar c = Calendar.getInstance(Locale.UK);
		long base = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(".psw")))) {
			out.writeObject(type);
			out.writeObject(password.toCharArray());
			out.writeLong(base + testMinutes * 60000L + testMillis);
			out.writeLong(base + practiceMinutes * 60000L + practiceMillis);
			out.writeObject(testTimePassword.toCharArray());
			out.writeObject(practiceTimePassword.toCharArray());
			out.writeInt(defaultRuns);
			out.writeInt(totalInstalled);
			out.writeInt(totalAllocated);
			out.writeInt(totalQuestions);
			out.writeBoolean(basePsw);
			out.writeObject(installDir);
		}
		return this;
	}

	/** Appends one part to .cus (DefineType:697-701): the next sequence, how many items of a category from its first. */
	TestFolder part(String category, int quantity, int firstQuestion) throws IOException
	{
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(".cus"), true))) {
			out.writeInt(++parts);
			out.writeInt(quantity);
			out.writeUTF(category);
			out.writeInt(firstQuestion);
			out.writeUTF(category);
		}
		return this;
	}

	/** Writes .bio (BioWriteFrame:1972-2171) asking for the named fields of the first nineteen and the test's five, e.g. "FirstName". */
	TestFolder bio(String... fields) throws IOException
	{
		List<String> asked = Arrays.asList(fields);
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(".bio")))) {
			for (String f : new String[] {"Title", "FirstName", "MiddleName", "LastName", "StudentNo", "AddressLine1",
					"AddressLine2", "AddressLine3", "Suburb", "State", "PostCode", "Country", "Sex", "DOB", "Race",
					"Religion", "Education", "MaritalStatus", "Income"})
				out.writeBoolean(asked.contains(f));
			out.writeBoolean(false);	// standard income bands, base, maximum, increments
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(0);
			out.writeBoolean(false);	// custom income bands, none
			out.writeInt(0);
			for (String f : new String[] {"TestDate", "Year", "Subject", "Grade", "Teacher"})
				out.writeBoolean(asked.contains(f));
			out.writeBoolean(false);	// school and its default
			out.writeUTF("");
			for (int i = 0; i < 6; i++) {	// user defined 1-6 and their labels
				out.writeBoolean(false);
				out.writeUTF("");
			}
			for (int i = 0; i < 4; i++) {	// electoral divisions 1-4, labels and defaults
				out.writeBoolean(false);
				out.writeUTF("");
				out.writeUTF("");
			}
			for (int i = 0; i < 6; i++)	// electoral city, state, post code, country, year, grade
				out.writeBoolean(false);
			out.writeBoolean(false);	// party, no labels, party group
			out.writeInt(0);
			out.writeBoolean(false);
		}
		return this;
	}

	/** Writes .tii (CreateTitleItem:1909) with one title page: its title and its text. */
	TestFolder title(String title, String text) throws IOException
	{
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(".tii")))) {
			out.writeObject(panes(new String[] {text}));
			writeMedia(out, 1);
			out.writeObject(new String[] {title});
			out.writeObject(points(1));
			out.writeObject(new int[1]);	// test and practice positions
			out.writeObject(new int[1]);
		}
		return this;
	}

	/** Writes .iti (CreateTestItem:3127): questions, their options and the number (from 1) of each right option. */
	TestFolder exam(String[] questions, String[][] options, Integer[] answers) throws IOException
	{
		int n = questions.length;
		String[] notes = new String[n];
		Arrays.fill(notes, "");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(".iti")))) {
			out.writeObject(panes(questions));
			writeMedia(out, n);
			writeOptions(out, options);
			out.writeObject(answers);
			out.writeObject(new double[n]);	// marks
			out.writeObject(notes);
		}
		return this;
	}

	/** Writes .svi (CreateSurveyItem:3122): questions and their options (or scale increments), no instructions. */
	TestFolder survey(String[] questions, String[][] options, int... increments) throws IOException
	{
		int n = questions.length;
		String[] instructions = new String[n];
		Arrays.fill(instructions, "");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(".svi")))) {
			out.writeObject(panes(questions));
			writeMedia(out, n);
			writeOptions(out, options);
			out.writeObject(instructions);
			out.writeObject(points(n));
			out.writeObject(increments.length > 0 ? increments : new int[n]);	// for items without options
		}
		return this;
	}

	/** Text places, no images (names, images, bytes, places) and no sounds (names, button places). */
	private static void writeMedia(ObjectOutputStream out, int n) throws IOException
	{
		String[] none = new String[n];
		Arrays.fill(none, "");
		byte[][] bytes = new byte[n][0];
		out.writeObject(points(n));
		out.writeObject(none);
		out.writeObject(new RenderedOp[n]);
		out.writeObject(bytes);
		out.writeObject(points(n));
		out.writeObject(none);
		out.writeObject(points(n));
	}

	/** Arrow places (increments, decrements), the options and their places. */
	private static void writeOptions(ObjectOutputStream out, String[][] options) throws IOException
	{
		int n = options.length;
		JTextPane[][] panes = new JTextPane[n][];
		Point[][] places = new Point[n][];
		for (int q = 0; q < n; q++) {
			panes[q] = panes(options[q]);
			places[q] = points(options[q].length);
		}
		out.writeObject(points(n));
		out.writeObject(points(n));
		out.writeObject(panes);
		out.writeObject(places);
	}

	private static JTextPane[] panes(String[] texts)
	{
		JTextPane[] panes = new JTextPane[texts.length];
		for (int i = 0; i < texts.length; i++) {
			panes[i] = new JTextPane();
			panes[i].setText(texts[i]);
		}
		return panes;
	}

	private static Point[] points(int n)
	{
		Point[] points = new Point[n];
		for (int i = 0; i < n; i++)
			points[i] = new Point();
		return points;
	}
}
