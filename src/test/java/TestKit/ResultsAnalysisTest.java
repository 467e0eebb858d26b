/*
 * Exercises the manual-entry, marking and analysis screens against test folders written byte by
 * byte in the formats those screens read: .psw, .cus, .bio, the item files .iti, .qii, .svi and
 * .eli, and the answer files .ans, .ban, .qan, .ean and .wgt. Each screen is built on the event
 * thread through Gui.edt, either in a desktop or in its own window. Modal dialogs are answered by
 * the watcher thread in answering(), and results are read back from the .irs and .grs object
 * streams or from a JChart2D's m_n, m_x and m_y. Every analysis test runs calculate() before
 * opening its screen, because those screens chart what Calculate wrote. After each test, every
 * window is disposed.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 40-47 (Manage > Manual Entry, Mark Qualitative Items; Analyze > Calculate, Norms, Histograms,
 * Sample Statistics, Allocate), each screen made as TestKitFrame's handler makes it, on an exam test
 * "Quiz" answered in three runs, or an election "Vote" voted in three runs.
 *
 * Quiz: three exam questions of four options (answers 2, 1, 3; marks 1, 2, 1) and one qualitative
 * item (out of 5). Run 1 (Ann, Female) answers 2 1 3 and has 3 for the qualitative item: 7;
 * run 2 (Bob, Male) 2 3 3 and 0: 2; run 3 (Cat, Female) 4 1 1 and 1: 3. Mean 4.
 * Three: Quiz's exam questions alone (answers 2, 2, 1; marks 1, 2, 3), totals 6, 2 and 4 (see three()).
 * Mix: a custom test of Quiz's exam questions and a survey question (see mix()).
 */
class ResultsAnalysisTest
{
	/**
	 * Test names used as file-name stems: each fixture writes its files as stem plus extension in
	 * the temporary folder.
	 */
	static final String QUIZ = "Quiz", VOTE = "Vote", WVOTE = "Wvote", THREE = "Three", MIX = "Mix";
	/**
	 * Indexed by run ID minus 1; runs() writes them into fields 2 and 13 of each .ban record.
	 */
	static final String[] FIRST = {"Ann", "Bob", "Cat"}, SEX = {"Female", "Male", "Female"};
	/**
	 * ANSWERS[run - 1][q] is the option picked for question q + 1; against Quiz's keys 2, 1, 3 and
	 * marks 1, 2, 1, run 2's 2, 3, 3 scores 1 + 0 + 1 = 2.
	 */
	static final int[][] ANSWERS = {{2, 1, 3}, {2, 3, 3}, {4, 1, 1}};
	/**
	 * Each run's mark for the qualitative item, written into the last field of its .qan record.
	 */
	static final double[] QUAL_MARK = {3, 0, 1};

	@AfterEach
	void close() throws Exception
	{
		// Disposing every window keeps frames and dialogs from one test from being found by
		// showing() or answered by answering() in the next.
		Gui.edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	// ---------------------------------------------------------------- job 40, Manual Entry

	@Test
	void manualEntryShowsEachRunAndSavesARunEnteredByHand(@TempDir Path tmp) throws Exception
	{
		// Ten runs installed and three allocated, so there is room for the run added by hand.
		File dir = quiz(tmp, 10);
		ManualEntry me = desktop(() -> new ManualEntry(dir.getPath(), QUIZ, ".exm"));
		JTable biog = Gui.get(me, "BiogTable");
		// The field shows 3.
		assertEquals("3", ((JTextField) Gui.get(me, "NoItemsField")).getText());

		// the question table of each run shows that run's answers
		for (int run = 1; run <= 3; run++)
			assertArrayEquals(strings(ANSWERS[run - 1]), answersShown(me, biog, run), "run " + run);

		// the income column offers the income groups of the biographical details
		Component income = biog.getColumnModel().getColumn(19).getCellEditor()
			.getTableCellEditorComponent(biog, "", false, 0, 19);
		// Column 19 is the income column, because table columns are the .ban field positions and
		// field 19 holds income.
		assertTrue(income instanceof JComboBox, "income editor " + income);
		// With the standard range 10000 to 50000 in 4 groups written by bio(), the entry at index
		// 2 is the band 20001 - 30000.
		assertEquals("20001 - 30000", ((JComboBox<?>) income).getItemAt(2));

		// a fourth run entered by hand
		Gui.edt(() -> biog.changeSelection(2, 0, false, false));
		Gui.click(me, "InsertBeforeButton");
		// The inserted row is looked up by its run ID rather than assumed to sit at a given index.
		int row = rowOf(biog, 4);
		edit(biog, row, 2, "Dan");
		edit(biog, row, 4, "Fox");
		edit(biog, row, 13, "Male");
		edit(biog, row, 19, "20001 - 30000");
		// The question table is the view inside the QuestionSP scroll pane.
		JTable questions = (JTable) ((JScrollPane) Gui.get(me, "QuestionSP")).getViewport().getView();
		assertEquals(3, questions.getRowCount());
		// The question rows are not assumed to be in order: each row's column 1 gives its question
		// number, which picks the answer 3, 1 or 4 typed into column 4.
		for (int q = 1; q <= 3; q++)
			for (int r = 0; r < 3; r++)
				if (questions.getValueAt(r, 1).toString().equals("" + q))
					edit(questions, r, 4, "" + new int[] {3, 1, 4}[q - 1]);
		// Exactly one dialog is answered with Overwrite, and its message is "Verify".
		assertEquals(Arrays.asList("Verify"), answering("Overwrite", () -> Gui.click(me, "AcceptButton")));

		List<String[]> ban = readBan(dir, QUIZ);
		assertEquals(4, ban.size());
		// The new run is found by its ID in slot 0, not by its place in the file, because it was
		// inserted before run 3.
		String[] dan = ban.stream().filter(b -> b[0].equals("4")).findFirst().get();
		assertEquals("Dan", dan[2]);
		assertEquals("Fox", dan[4]);
		assertEquals("Male", dan[13]);
		assertEquals("20001 - 30000", dan[19]);
		int[][] ans = readAns(dir, QUIZ);
		// 12 records are 4 runs times 3 questions; for each record, slot 2 is the item index, slot
		// 1 the question number (one more), and slot 4 the option.
		assertEquals(12, ans.length);
		for (int[] a : ans) {
			int[] expected = a[0] == 4 ? new int[] {3, 1, 4} : ANSWERS[a[0] - 1];
			assertEquals(expected[a[2]], a[4], "run " + a[0] + " item " + a[2]);
			assertEquals(a[2] + 1, a[1]);
		}
		assertArrayEquals(new int[] {4, 1}, readPsw(dir, QUIZ));	// four runs; the question count as psw() wrote it
		// the new run's qualitative answer is there to be marked, once however often it is saved
		assertEquals(4, readQan(dir, QUIZ).size());
		// Saving a second time must not add another qualitative record for the new run.
		answering("Overwrite", () -> Gui.click(me, "AcceptButton"));
		assertEquals(4, readQan(dir, QUIZ).size());
	}

	@Test
	void manualEntryOffersTheCustomIncomeGroups(@TempDir Path tmp) throws Exception
	{
		File dir = quiz(tmp, 10, new String[] {"Low", "Middle", "High"});
		ManualEntry me = desktop(() -> new ManualEntry(dir.getPath(), QUIZ, ".exm"));
		JTable biog = Gui.get(me, "BiogTable");
		// edit picks "High" through the column's own combo, so it fails unless the custom groups
		// are offered.
		edit(biog, 0, 19, "High");
		JComboBox<?> income = (JComboBox<?>) biog.getColumnModel().getColumn(19).getCellEditor()
			.getTableCellEditorComponent(biog, "", false, 0, 19);
		assertEquals(3, income.getItemCount());
		assertEquals("Middle", income.getItemAt(1));
	}

	@Test
	void manualEntryRefusesARunBeyondThoseInstalled(@TempDir Path tmp) throws Exception
	{
		// Three installed and three allocated, so the table is already full.
		File dir = quiz(tmp, 3);
		ManualEntry me = desktop(() -> new ManualEntry(dir.getPath(), QUIZ, ".exm"));
		Gui.click(me, "InsertBeforeButton");
		assertEquals("Maximum runs for test (3) reached.  No further runs may be added.",
			((JTextArea) Gui.get(me, "ErrorMessage")).getText());
		// The refused insert leaves the table at the three runs read from the .ban.
		assertEquals(3, ((JTable) Gui.get(me, "BiogTable")).getRowCount());
	}

	@Test
	void manualEntryShowsTheDetailsTheBiographicalFormAsks(@TempDir Path tmp) throws Exception
	{
		// Three's .bio asks for first and last name, sex and income only.
		File dir = three(tmp);
		ManualEntry me = desktop(() -> new ManualEntry(dir.getPath(), THREE, ".exm"));
		assertEquals("", ((JTextArea) Gui.get(me, "ErrorMessage")).getText());
		// a column not asked for is narrowed to its least width: Title and Country are, First name is not
		TableColumnModel columns = ((JTable) Gui.get(me, "BiogTable")).getColumnModel();
		// Table column c shows form field c - 1 of the .bio flags: flag 0 is off, so column 1 is
		// fixed at its least width; flag 11 is off, so column 12 is too; flag 1 is on, so column 2
		// can widen.
		assertEquals(columns.getColumn(1).getMinWidth(), columns.getColumn(1).getMaxWidth());
		assertEquals(columns.getColumn(12).getMinWidth(), columns.getColumn(12).getMaxWidth());
		assertTrue(columns.getColumn(2).getMaxWidth() > columns.getColumn(2).getMinWidth());
	}

	// ---------------------------------------------------------------- job 41, Mark Qualitative Items

	@Test
	void marksAQualitativeAnswer(@TempDir Path tmp) throws Exception
	{
		File dir = quiz(tmp, 10);
		// The false argument and ".exm" are passed as the handler passes them for an exam test.
		MarkQualitative mq = desktop(() -> new MarkQualitative(dir.getPath(), QUIZ, false, ".exm"));
		// Next moves to run 2, as the Goto field then shows.
		Gui.click(mq, "NextButton");
		assertEquals("2", ((JTextField) Gui.get(mq, "GotoField")).getText());
		// The fields are arrays of controls; index 1 is the one whose mark goes from run 2's 0 to
		// 4.0 after four clicks, while index 0 belongs to run 1 in the test below.
		AbstractButton up = Gui.<AbstractButton[]>get(mq, "a_incrementButton")[1];
		for (int i = 0; i < 4; i++)
			Gui.edt(() -> up.doClick(0));
		JTextField mark = Gui.<JTextField[]>get(mq, "MarkField")[1];
		assertEquals("4.0", mark.getText());
		// Default writes the .qii's last string into run 2's record, as the check on q[5] below
		// shows.
		Gui.click(mq, "DefaultButton");
		assertEquals(Arrays.asList("Verify"), answering("Update", () -> Gui.click(mq, "AcceptButton")));

		// Each .qan row holds run, question number, item index, part name, answer text, the
		// Default string and mark, in that order.
		List<Object[]> qan = readQan(dir, QUIZ);
		assertEquals(3, qan.size());
		for (Object[] q : qan) {
			int run = (Integer) q[0];
			// Only run 2 changes: its mark becomes 4.0, and runs 1 and 3 keep 3 and 1.
			assertEquals(run == 2 ? 4.0 : QUAL_MARK[run - 1], (Double) q[6], "run " + run);
			assertEquals(run == 2 ? "Name the gas plants take in." : "", q[5]);
		}
	}

	@Test
	void refusesAMarkAboveTheItemsMaximum(@TempDir Path tmp) throws Exception
	{
		File dir = quiz(tmp, 10);
		MarkQualitative mq = desktop(() -> new MarkQualitative(dir.getPath(), QUIZ, false, ".exm"));
		// run 1 has 3 of 5: up twice reaches 5, the third is refused
		AbstractButton up = Gui.<AbstractButton[]>get(mq, "a_incrementButton")[0];
		// Starting from 3, two clicks reach 5.0; the third must leave the mark at 5.0 and set the
		// error.
		for (int i = 0; i < 3; i++)
			Gui.edt(() -> up.doClick(0));
		JTextField mark = Gui.<JTextField[]>get(mq, "MarkField")[0];
		assertEquals("5.0", mark.getText());
		assertEquals("At maximum mark.  Use Enter Answers to set the maximum mark for questions.",
			((JTextArea) Gui.get(mq, "ErrorMessage")).getText());
	}

	// ---------------------------------------------------------------- job 43, Calculate

	@Test
	void calculateWritesEachRunsTotalAndTheMean(@TempDir Path tmp) throws Exception
	{
		File dir = quiz(tmp, 10);
		calculate(dir, QUIZ, ".exm");
		// .irs holds the run IDs, one object left unchecked, the marks earned per run and item,
		// then the totals.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, QUIZ + ".irs")))) {
			assertArrayEquals(new int[] {1, 2, 3}, (int[]) in.readObject());
			in.readObject();
			double[][] items = (double[][]) in.readObject();
			// Run 1 answered every exam question right and has 3 for the qualitative item, so its
			// row is the marks 1, 2, 1 followed by 3.
			assertArrayEquals(new double[] {1, 2, 1, 3}, items[0]);
			assertArrayEquals(new double[] {1, 0, 1, 0}, items[1]);
			assertArrayEquals(new double[] {0, 2, 0, 1}, items[2]);
			// Row sums: 1 + 2 + 1 + 3 = 7, 1 + 0 + 1 + 0 = 2, and 0 + 2 + 0 + 1 = 3.
			assertArrayEquals(new double[] {7, 2, 3}, (double[]) in.readObject());
		}
		// .grs starts with eight doubles, then the object arrays.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, QUIZ + ".grs")))) {
			assertEquals(4.0, in.readDouble(), 1e-9);              // mean
			assertEquals(2.0, in.readDouble(), 1e-9);              // lowest total
			assertEquals(7.0, in.readDouble(), 1e-9);              // highest total
			in.readDouble();
			in.readDouble();
			// The deviations from the mean 4 are 3, -2 and -1; their squares sum to 14, and 14 /
			// (3 - 1) = 7, so the divisor is n - 1.
			assertEquals(Math.sqrt(7), in.readDouble(), 1e-9);     // standard deviation
			in.readDouble();
			in.readDouble();
			// Each item's mean mark: question 1 (1 + 1 + 0) / 3, question 2 (2 + 0 + 2) / 3,
			// question 3 (1 + 1 + 0) / 3, and the qualitative item (3 + 0 + 1) / 3.
			assertArrayEquals(new double[] {2 / 3.0, 4 / 3.0, 2 / 3.0, 4 / 3.0}, (double[]) in.readObject(), 1e-9);
			// Seven arrays are skipped to reach the totals axis and its frequencies.
			for (int i = 0; i < 7; i++)
				in.readObject();
			assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7}, (int[]) in.readObject());
			// Frequency of each total 0 to 7: one run each at 2, 3 and 7.
			assertArrayEquals(new int[] {0, 0, 1, 1, 0, 0, 0, 1}, (int[]) in.readObject());
		}
	}

	@Test
	void calculateFindsTheMedianTotalAndEachQuestionsMark(@TempDir Path tmp) throws Exception
	{
		File dir = three(tmp);
		calculate(dir, THREE, ".exm");
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, THREE + ".irs")))) {
			in.readObject();
			in.readObject();
			// Run 2 answered 1, 2, 2 against the keys 2, 2, 1, so it earns only question 2's 2
			// marks; run 3's 2, 3, 1 earns 1 and 3.
			assertArrayEquals(new double[][] {{1, 2, 3}, {0, 2, 0}, {1, 0, 3}}, (double[][]) in.readObject());
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, THREE + ".grs")))) {
			for (int i = 0; i < 4; i++)
				in.readDouble();
			// The fifth double is the median: the totals sorted are 2, 4, 6.
			assertEquals(4.0, in.readDouble(), 1e-9);              // median of 6, 2 and 4
		}
	}

	@Test
	void calculateFindsEachQuestionsMedianMark(@TempDir Path tmp) throws Exception
	{
		File dir = quiz(tmp, 10);
		calculate(dir, QUIZ, ".exm");
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, QUIZ + ".grs")))) {
			// The eight summary doubles and four arrays are skipped to reach the per-question
			// medians.
			for (int i = 0; i < 8; i++)
				in.readDouble();
			for (int i = 0; i < 4; i++)
				in.readObject();
			// the median mark of each question, shown as its Median; the qualitative item's marks 3, 0 and 1: 1
			assertArrayEquals(new double[] {1, 2, 1, 1}, (double[]) in.readObject(), 1e-9);
		}
	}

	@Test
	void calculateTakesAHighestTotalWithAHalfMark(@TempDir Path tmp) throws Exception
	{
		File dir = quiz(tmp, 10);
		// Overwrites Quiz's .qan with a single record for run 1 marked 3.5; runs 2 and 3 are left
		// with no qualitative record.
		try (DataOutputStream qan = new DataOutputStream(new FileOutputStream(new File(dir, QUIZ + ".qan")))) {
			qan.writeInt(1);
			qan.writeInt(4);
			qan.writeInt(0);
			qan.writeUTF("Qualitative");
			qan.writeUTF("Carbon dioxide");
			qan.writeUTF("");
			qan.writeDouble(3.5);
		}
		calculate(dir, QUIZ, ".exm");
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, QUIZ + ".irs")))) {
			for (int i = 0; i < 3; i++)
				in.readObject();
			// Run 1's exam 4 plus 3.5 gives 7.5; runs 2 and 3 keep only their exam marks, 2 and 2,
			// because they have no .qan record.
			assertArrayEquals(new double[] {7.5, 2, 2}, (double[]) in.readObject());
		}
	}

	@Test
	void calculateCountsTheChoicesOfACustomTestsSurveyPart(@TempDir Path tmp) throws Exception
	{
		File dir = mix(tmp);
		calculate(dir, MIX, ".cus");
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, MIX + ".irs")))) {
			for (int i = 0; i < 3; i++)
				in.readObject();
			// The survey question adds no marks, so the totals are the exam totals 4, 2 and 2 (the
			// qualitative item is absent here).
			assertArrayEquals(new double[] {4, 2, 2}, (double[]) in.readObject());
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, MIX + ".grs")))) {
			for (int i = 0; i < 8; i++)
				in.readDouble();
			for (int i = 0; i < 10; i++)
				in.readObject();
			// The eleventh array holds the choice counts per item; item 3 (the survey) has option
			// 1 chosen once and option 3 twice, and slot 0 stays 0 because options count from 1.
			assertArrayEquals(new int[] {0, 1, 0, 2}, ((int[][]) in.readObject())[3]);
		}
	}

	// ---------------------------------------------------------------- job 44, Norms

	@Test
	void normsChartTheTotalsCalculated(@TempDir Path tmp) throws Exception
	{
		File dir = quiz(tmp, 10);
		calculate(dir, QUIZ, ".exm");
		ViewNorms vn = window(() -> new ViewNorms(dir.getPath(), QUIZ, ".exm"));
		assertEquals("4", ((JTextField) Gui.get(vn, "MeanField")).getText());
		JChart2D chart = Gui.get(vn, "chart");
		// m_type 0 is the type the norms chart starts with; the histogram screen starts at 1.
		assertEquals(0, chart.m_type);
		assertChart(chart, new int[] {0, 1, 2, 3, 4, 5, 6, 7}, new int[] {0, 0, 1, 1, 0, 0, 0, 1});

		Gui.edt(() -> ((JComboBox<?>) Gui.get(vn, "GraphTypeCombo")).setSelectedItem("Cumulative Frequency"));
		// Running totals of the frequencies above: 0, 0, 1, 2, 2, 2, 2, 3.
		assertChart(Gui.get(vn, "chart"), new int[] {0, 1, 2, 3, 4, 5, 6, 7}, new int[] {0, 0, 1, 2, 2, 2, 2, 3});

		// question 2 (marks 2): runs 1 and 3 right, run 2 wrong
		Gui.edt(() -> ((JComboBox<?>) Gui.get(vn, "DataTypeCombo")).setSelectedItem("By Question"));
		JTextField question = Gui.get(vn, "QuestionField");
		Gui.edt(() -> { question.setText("2"); question.postActionEvent(); });
		// Question 2's marks 2, 0 and 2 average 4 / 3, shown to three decimals.
		assertEquals("1.333", ((JTextField) Gui.get(vn, "MeanField")).getText());
		// The chart is still cumulative: one mark at 0 and two at 2 give 1, 1, 3, 3, 3 over the
		// marks 0 to 4.
		assertChart(Gui.get(vn, "chart"), new int[] {0, 1, 2, 3, 4}, new int[] {1, 1, 3, 3, 3});

		// run 1 by test: total 7, the highest of the three; its details
		Gui.edt(() -> ((JComboBox<?>) Gui.get(vn, "DataTypeCombo")).setSelectedItem("By Test"));
		// The arrow handler is called directly with a null event; from the starting state, one
		// step up shows run 1.
		Gui.call(vn, "r_upAction", (Object) null);
		assertEquals("1", ((JTextField) Gui.get(vn, "RunIDField")).getText());
		assertEquals("7.0", ((JTextField) Gui.get(vn, "ScoreField")).getText());
		assertEquals("100", ((JTextField) Gui.get(vn, "PercentileRankField")).getText());
		Gui.click(vn, "DetailButton");
		// Detail opens a BiogSelect with the run's .ban fields.
		BiogSelect details = showing(BiogSelect.class);
		assertEquals("Ann", ((JTextField) Gui.get(details, "FirstNameField")).getText());
		assertEquals("Female", ((JTextField) Gui.get(details, "SexField")).getText());
		assertEquals("", ((JTextField) Gui.get(details, "ErrorMessage")).getText());
	}

	@Test
	void normsRefuseAQuestionNumberThatIsNotANumber(@TempDir Path tmp) throws Exception
	{
		File dir = quiz(tmp, 10);
		calculate(dir, QUIZ, ".exm");
		ViewNorms vn = window(() -> new ViewNorms(dir.getPath(), QUIZ, ".exm"));
		JTextField question = Gui.get(vn, "QuestionField");
		Gui.edt(() -> { question.setText("two"); question.postActionEvent(); });
		// A question number that does not parse is refused, and the field goes back to the
		// question shown before, 1.
		assertEquals("Invalid number.", ((JTextArea) Gui.get(vn, "ErrorMessage")).getText());
		assertEquals("1", question.getText());
	}

	@Test
	void normsShowTheScoreAndDetailsOfTheRunShown(@TempDir Path tmp) throws Exception
	{
		File dir = three(tmp);
		calculate(dir, THREE, ".exm");
		ViewNorms vn = window(() -> new ViewNorms(dir.getPath(), THREE, ".exm"));
		JTextField run = Gui.get(vn, "RunIDField");
		Gui.edt(() -> { run.setText("2"); run.postActionEvent(); });
		// Run 2's total 2 is the lowest of 6, 2 and 4, and is shown with a rank of 33, one run in
		// three.
		assertEquals("2.0", ((JTextField) Gui.get(vn, "ScoreField")).getText());
		assertEquals("33", ((JTextField) Gui.get(vn, "PercentileRankField")).getText());
		Gui.click(vn, "DetailButton");
		BiogSelect details = showing(BiogSelect.class);
		assertEquals("Bob", ((JTextField) Gui.get(details, "FirstNameField")).getText());

		// the next run by the arrow: run 3, total 4
		Gui.edt(details::dispose);
		Gui.call(vn, "r_upAction", (Object) null);
		assertEquals("3", run.getText());
		assertEquals("4.0", ((JTextField) Gui.get(vn, "ScoreField")).getText());
		Gui.click(vn, "DetailButton");
		assertEquals("Cat", ((JTextField) Gui.get(showing(BiogSelect.class), "FirstNameField")).getText());

		// Enter in the empty field: run 1, total 6, the highest
		Gui.edt(() -> { run.setText(""); run.postActionEvent(); });
		assertEquals("1", run.getText());
		assertEquals("6.0", ((JTextField) Gui.get(vn, "ScoreField")).getText());
		// The highest total is shown with rank 100.
		assertEquals("100", ((JTextField) Gui.get(vn, "PercentileRankField")).getText());
	}

	@Test
	void normsDetailShowsTheRunEnteredByHandBeforeAnother(@TempDir Path tmp) throws Exception
	{
		File dir = three(tmp);
		// Manual Entry: run 4, Dan (answers 2 2 1), inserted before run 3; the .ban holds runs 1, 2, 4, 3
		ManualEntry me = desktop(() -> new ManualEntry(dir.getPath(), THREE, ".exm"));
		JTable biog = Gui.get(me, "BiogTable");
		Gui.edt(() -> biog.changeSelection(2, 0, false, false));
		Gui.click(me, "InsertBeforeButton");
		edit(biog, rowOf(biog, 4), 2, "Dan");
		JTable questions = (JTable) ((JScrollPane) Gui.get(me, "QuestionSP")).getViewport().getView();
		for (int r = 0; r < 3; r++)
			edit(questions, r, 4, "" + new int[] {2, 2, 1}[Integer.parseInt(questions.getValueAt(r, 1).toString()) - 1]);
		answering("Overwrite", () -> Gui.click(me, "AcceptButton"));
		calculate(dir, THREE, ".exm");
		ViewNorms vn = window(() -> new ViewNorms(dir.getPath(), THREE, ".exm"));
		JTextField run = Gui.get(vn, "RunIDField");
		// Run IDs 3 and 4 must each show their own details, though their .ban records are in the
		// order 4 then 3.
		for (String[] shown : new String[][] {{"3", "Cat"}, {"4", "Dan"}}) {
			Gui.edt(() -> { run.setText(shown[0]); run.postActionEvent(); });
			Gui.click(vn, "DetailButton");
			BiogSelect details = showing(BiogSelect.class);
			assertEquals(shown[1], ((JTextField) Gui.get(details, "FirstNameField")).getText(), "run " + shown[0]);
			Gui.edt(details::dispose);
		}
	}

	/** Three By Question, question 2 (marks 2: Ann 2, Bob 2, Cat 0): Cat's 0 is the lowest mark, Ann's 2 the highest. */
	@Test
	void normsRankTheMarkOfTheQuestionShown(@TempDir Path tmp) throws Exception
	{
		File dir = three(tmp);
		calculate(dir, THREE, ".exm");
		ViewNorms vn = window(() -> new ViewNorms(dir.getPath(), THREE, ".exm"));
		Gui.edt(() -> ((JComboBox<?>) Gui.get(vn, "DataTypeCombo")).setSelectedItem("By Question"));
		JTextField question = Gui.get(vn, "QuestionField"), run = Gui.get(vn, "RunIDField");
		Gui.edt(() -> { question.setText("2"); question.postActionEvent(); });
		// A Run ID is typed and Enter posted, so the rank shown is that run's mark for question 2.
		Gui.edt(() -> { run.setText("3"); run.postActionEvent(); });
		assertEquals("33", ((JTextField) Gui.get(vn, "PercentileRankField")).getText());
		Gui.edt(() -> { run.setText("1"); run.postActionEvent(); });
		// Run 1's 2 ties run 2's and is still ranked 100, since no run scored more.
		assertEquals("100", ((JTextField) Gui.get(vn, "PercentileRankField")).getText());
	}

	/** Three By Question: the run and question arrows, and the Run ID typed, show the run's mark for the question shown. */
	@Test
	void normsArrowsShowTheMarkOfTheRunAndQuestionShown(@TempDir Path tmp) throws Exception
	{
		File dir = three(tmp);
		calculate(dir, THREE, ".exm");
		ViewNorms vn = window(() -> new ViewNorms(dir.getPath(), THREE, ".exm"));
		Gui.edt(() -> ((JComboBox<?>) Gui.get(vn, "DataTypeCombo")).setSelectedItem("By Question"));
		JTextField question = Gui.get(vn, "QuestionField"), run = Gui.get(vn, "RunIDField"), score = Gui.get(vn, "ScoreField");
		Gui.edt(() -> { question.setText("2"); question.postActionEvent(); });
		// question 2: Ann 2, Bob 2, Cat 0; no run after Cat
		for (String mark : new String[] {"2.0", "2.0", "0.0"}) {
			Gui.call(vn, "r_upAction", (Object) null);
			assertEquals(mark, score.getText(), "run " + run.getText());
		}
		assertEquals("3", run.getText());
		Gui.call(vn, "r_upAction", (Object) null);
		assertEquals("At maximum Run ID.", ((JTextArea) Gui.get(vn, "ErrorMessage")).getText());
		// question 3: Cat 3; Bob typed 0; Ann by the arrow down 3
		Gui.call(vn, "q_upAction", (Object) null);
		assertEquals("3", question.getText());
		assertEquals("3.0", score.getText());
		Gui.edt(() -> { run.setText("2"); run.postActionEvent(); });
		assertEquals("0.0", score.getText());
		Gui.call(vn, "r_downAction", (Object) null);
		assertEquals("1", run.getText());
		assertEquals("3.0", score.getText());
	}

	// ---------------------------------------------------------------- job 45, Histograms

	@Test
	void histogramsChartTheTotalsCalculated(@TempDir Path tmp) throws Exception
	{
		File dir = quiz(tmp, 10);
		calculate(dir, QUIZ, ".exm");
		// Built as its own window, as the histogram screen is shown by the handler.
		ViewHistogram vh = window(() -> new ViewHistogram(dir.getPath(), QUIZ, ".exm"));
		assertEquals("4", ((JTextField) Gui.get(vh, "MeanField")).getText());
		JChart2D chart = Gui.get(vh, "chart");
		// The histogram starts as type 1 with vertical orientation.
		assertEquals(1, chart.m_type);
		assertEquals("V", chart.m_orientation);
		assertChart(chart, new int[] {0, 1, 2, 3, 4, 5, 6, 7}, new int[] {0, 0, 1, 1, 0, 0, 0, 1});

		Gui.edt(() -> ((JComboBox<?>) Gui.get(vh, "ChartTypeCB")).setSelectedItem("Pie Chart"));
		// Picking Pie Chart rebuilds the chart as type 2.
		assertEquals(2, ((JChart2D) Gui.get(vh, "chart")).m_type);
		// the qualitative item (question 4): marks 3, 0 and 1 of 5
		Gui.edt(() -> ((JComboBox<?>) Gui.get(vh, "DataTypeCB")).setSelectedItem("By Question"));
		JTextField question = Gui.get(vh, "QuestionField");
		Gui.edt(() -> { question.setText("4"); question.postActionEvent(); });
		// The chart's axis runs 0 to 5, to the item's maximum; one run each has 0, 1 and 3.
		assertChart(Gui.get(vh, "chart"), new int[] {0, 1, 2, 3, 4, 5}, new int[] {1, 1, 0, 1, 0, 0});
	}

	@Test
	void histogramsOfATestOfMoreThanAHundredItemsChartTheTotals(@TempDir Path tmp) throws Exception
	{
		File dir = tmp.toFile();
		TestFolder test = TestFolder.longExam(dir);
		// Three runs are allocated, and psw() is called again to rewrite the .psw with that count.
		test.totalAllocated = 3;
		test.psw();
		// Three runs of 101 answers, each picking option 1.
		int[][] answers = new int[3][101];
		for (int[] run : answers)
			Arrays.fill(run, 1);
		runs(dir, "Quiz", answers);
		calculate(dir, "Quiz", ".cus");
		ViewHistogram vh = window(() -> new ViewHistogram(dir.getPath(), "Quiz", ".cus"));
		// No error is shown, though the test has more than a hundred items.
		assertEquals("", ((JTextArea) Gui.get(vh, "ErrorMessage")).getText());
		assertEquals("0", ((JTextField) Gui.get(vh, "MeanField")).getText());	// the fixture's items carry no marks
	}

	@Test
	void histogramsRefuseAQuestionNumberThatIsNotANumber(@TempDir Path tmp) throws Exception
	{
		File dir = quiz(tmp, 10);
		calculate(dir, QUIZ, ".exm");
		ViewHistogram vh = window(() -> new ViewHistogram(dir.getPath(), QUIZ, ".exm"));
		JTextField question = Gui.get(vh, "QuestionField");
		// A question number that does not parse is refused.
		Gui.edt(() -> { question.setText("x"); question.postActionEvent(); });
		assertEquals("Invalid number.", ((JTextArea) Gui.get(vh, "ErrorMessage")).getText());
	}

	@Test
	void histogramsShowTheMeanAndSDOfTheQuestionShown(@TempDir Path tmp) throws Exception
	{
		File dir = three(tmp);
		calculate(dir, THREE, ".exm");
		ViewHistogram vh = window(() -> new ViewHistogram(dir.getPath(), THREE, ".exm"));
		Gui.edt(() -> ((JComboBox<?>) Gui.get(vh, "DataTypeCB")).setSelectedItem("By Question"));
		JTextField question = Gui.get(vh, "QuestionField");
		// Typing 3 and posting Enter switches the chart to question 3.
		Gui.edt(() -> { question.setText("3"); question.postActionEvent(); });
		// question 3 (marks 3): runs 1 and 3 right
		assertEquals("2", ((JTextField) Gui.get(vh, "MeanField")).getText());
		// Deviations 1, -2 and 1 square to 6; 6 / 2 = 3 and the square root is 1.732.
		assertEquals("1.732", ((JTextField) Gui.get(vh, "SDField")).getText());
		Gui.click(vh, "PlotButton");
		// Re-Plot keeps the question shown, so its mean is unchanged.
		assertEquals("2", ((JTextField) Gui.get(vh, "MeanField")).getText());
	}

	/** Three By Question: Up twice charts question 3, as Chart Type and Re-Plot then do; Down question 2. */
	@Test
	void histogramsArrowsChartTheQuestionTheyShow(@TempDir Path tmp) throws Exception
	{
		File dir = three(tmp);
		calculate(dir, THREE, ".exm");
		ViewHistogram vh = window(() -> new ViewHistogram(dir.getPath(), THREE, ".exm"));
		Gui.edt(() -> ((JComboBox<?>) Gui.get(vh, "DataTypeCB")).setSelectedItem("By Question"));
		// The shared steps run against the histogram screen with its By Question data already
		// chosen.
		arrows(vh);
	}

	/** q_upAction twice, Chart Type, Up at the last question, Re-Plot, q_downAction: questions 3, 3, 3, 3, 2 (Three's marks). */
	static void arrows(Window screen) throws Exception
	{
		// The question starts at 1, so two steps up reach the last question, 3.
		JTextField question = Gui.get(screen, "QuestionField");
		Gui.call(screen, "q_upAction", (Object) null);
		Gui.call(screen, "q_upAction", (Object) null);
		assertEquals("3", question.getText());
		// Question 3's marks 3, 0, 3: one run at 0 and two at 3.
		int[] x = {0, 1, 2, 3, 4}, three = {1, 0, 0, 2, 0};
		assertChart(Gui.get(screen, "chart"), x, three);
		Gui.edt(() -> ((JComboBox<?>) Gui.get(screen, "ChartTypeCB")).setSelectedItem("Pie Chart"));
		// Changing the chart type must redraw the same question, not fall back to the totals.
		assertChart(Gui.get(screen, "chart"), x, three);
		Gui.call(screen, "q_upAction", (Object) null);
		assertEquals("At maximum question.", ((JTextArea) Gui.get(screen, "ErrorMessage")).getText());
		// After the refused step, Re-Plot still charts question 3.
		Gui.click(screen, "PlotButton");
		assertChart(Gui.get(screen, "chart"), x, three);
		Gui.call(screen, "q_downAction", (Object) null);
		assertEquals("2", question.getText());
		// Question 2's marks 2, 2, 0: one run at 0 and two at 2.
		assertChart(Gui.get(screen, "chart"), x, new int[] {1, 0, 2, 0, 0});
	}

	// ---------------------------------------------------------------- job 46, Sample Statistics

	@Test
	void sampleStatisticsChartThePopulationAndASampleOfIt(@TempDir Path tmp) throws Exception
	{
		File dir = quiz(tmp, 10);
		calculate(dir, QUIZ, ".exm");
		SampleStats ss = window(() -> new SampleStats(dir.getPath(), QUIZ, ".exm"));
		assertEquals("4", ((JTextField) Gui.get(ss, "MeanField")).getText());
		assertChart(Gui.get(ss, "chart"), new int[] {0, 1, 2, 3, 4, 5, 6, 7}, new int[] {0, 0, 1, 1, 0, 0, 0, 1});

		// the women: runs 1 and 3, totals 7 and 3
		Gui.click(ss, "SelectButton");
		SampleSelect sel = showing(SampleSelect.class);
		Gui.edt(() -> ((JComboBox<?>) Gui.get(sel, "SexCB")).setSelectedItem("Female"));
		// The sample is computed only after exactly one message, "Calculation completed.", is
		// answered.
		assertEquals(Arrays.asList("Calculation completed."), answering("OK", () -> Gui.click(sel, "CalculateButton")));
		Gui.click(sel, "CancelButton");
		Gui.edt(() -> ((JComboBox<?>) Gui.get(ss, "ChartTypeCB")).setSelectedItem("Histogram - Horizontal"));
		// The women's totals 3 and 7 appear once each in the sample chart, while the population
		// chart still counts all three.
		assertChart(Gui.get(ss, "Samplechart"), new int[] {0, 1, 2, 3, 4, 5, 6, 7}, new int[] {0, 0, 0, 1, 0, 0, 0, 1});
		// (7 + 3) / 2 = 5.
		assertEquals("5", ((JTextField) Gui.get(ss, "SampleMeanField")).getText());
	}

	@Test
	void sampleStatisticsShowTheQuestionTyped(@TempDir Path tmp) throws Exception
	{
		File dir = three(tmp);
		calculate(dir, THREE, ".exm");
		SampleStats ss = window(() -> new SampleStats(dir.getPath(), THREE, ".exm"));
		// the women: runs 1 and 3, both right on question 3 (marks 3)
		Gui.click(ss, "SelectButton");
		SampleSelect sel = showing(SampleSelect.class);
		Gui.edt(() -> ((JComboBox<?>) Gui.get(sel, "SexCB")).setSelectedItem("Female"));
		answering("OK", () -> Gui.click(sel, "CalculateButton"));
		Gui.click(sel, "CancelButton");
		Gui.edt(() -> ((JComboBox<?>) Gui.get(ss, "DataTypeCB")).setSelectedItem("By Question"));
		// question 1 (marks 1): the mode is the mark two runs had, 1, as it is of the sample's two
		assertEquals("1", ((JTextField) Gui.get(ss, "ModeField")).getText());
		assertEquals("1", ((JTextField) Gui.get(ss, "SampleModeField")).getText());
		JTextField question = Gui.get(ss, "QuestionField");
		Gui.edt(() -> { question.setText("3"); question.postActionEvent(); });
		// Question 3 charts one run at 0 and two at 3.
		assertChart(Gui.get(ss, "chart"), new int[] {0, 1, 2, 3, 4}, new int[] {1, 0, 0, 2, 0});
		assertEquals("2", ((JTextField) Gui.get(ss, "MeanField")).getText());
		assertEquals("1.732", ((JTextField) Gui.get(ss, "SDField")).getText());
		// The two women both have 3 on question 3, so the sample mean is 3.
		assertEquals("3", ((JTextField) Gui.get(ss, "SampleMeanField")).getText());
		// question 3: the mode 3, of two runs and of the sample's two
		assertEquals("3", ((JTextField) Gui.get(ss, "ModeField")).getText());
		assertEquals("3", ((JTextField) Gui.get(ss, "SampleModeField")).getText());
	}

	@Test
	void sampleStatisticsArrowsChartTheQuestionTheyShow(@TempDir Path tmp) throws Exception
	{
		File dir = three(tmp);
		calculate(dir, THREE, ".exm");
		SampleStats ss = window(() -> new SampleStats(dir.getPath(), THREE, ".exm"));
		Gui.edt(() -> ((JComboBox<?>) Gui.get(ss, "DataTypeCB")).setSelectedItem("By Question"));
		arrows(ss);
	}

	@Test
	void sampleStatisticsRefuseAQuestionNumberThatIsNotANumber(@TempDir Path tmp) throws Exception
	{
		File dir = quiz(tmp, 10);
		calculate(dir, QUIZ, ".exm");
		SampleStats ss = window(() -> new SampleStats(dir.getPath(), QUIZ, ".exm"));
		JTextField question = Gui.get(ss, "QuestionField");
		Gui.edt(() -> { question.setText("x"); question.postActionEvent(); });
		assertEquals("Invalid number.", ((JTextArea) Gui.get(ss, "ErrorMessage")).getText());
	}

	@Test
	void sampleStatisticsRefuseAQuestionNumberBeyondTheTest(@TempDir Path tmp) throws Exception
	{
		File dir = quiz(tmp, 10);
		calculate(dir, QUIZ, ".exm");
		SampleStats ss = window(() -> new SampleStats(dir.getPath(), QUIZ, ".exm"));
		Gui.edt(() -> ((JComboBox<?>) Gui.get(ss, "DataTypeCB")).setSelectedItem("By Question"));
		JTextField question = Gui.get(ss, "QuestionField");
		// Questions count from 1, so 0 is out of range and is refused like text.
		Gui.edt(() -> { question.setText("0"); question.postActionEvent(); });
		assertEquals("Invalid number.", ((JTextArea) Gui.get(ss, "ErrorMessage")).getText());
	}

	/**
	 * Wvote weighted by City, each Apply counted afresh: Red's and Blue's candidates By Question (the mayor: Ann 2 x 2.5 = 5
	 * (Sydney), Bob 1 x 0.5 + 1 x 1.0 = 1.5 (Hobart, Perth at the default); the deputy Eve 3.5, Dee 3; the councillor Gus
	 * 2.5 + 0.5 = 3, Hal 2.5 + 1.0 = 3.5) and By Election each party's over the three items (Red 5 + 3.5 + 3 = 11.5, Blue
	 * 1.5 + 3 + 3.5 = 8); at default weight 2: Bob 2.5, Eve 4.5, Hal 4.5, Red 12.5, Blue 10. By Party alone, Red x 2.0:
	 * Ann, Eve and Gus 2 x 2 = 4; Bob, Dee and Hal 2; Red 12, Blue 6. The chart shows the whole numbers.
	 */
	@Test
	void sampleStatisticsChartTheVotesWeightedByCityOrParty(@TempDir Path tmp) throws Exception
	{
		File dir = wvote(tmp);
		calculate(dir, WVOTE, ".elt");
		SampleStats ss = window(() -> new SampleStats(dir.getPath(), WVOTE, ".elt"));
		Gui.click(ss, "WeightButton");
		WeightSelect ws = showing(WeightSelect.class);
		Gui.click(ws, "EDCityCB");
		// The same expected figures on both passes show that a second Apply does not add to the
		// first.
		for (int apply = 0; apply < 2; apply++)
			assertWeighted(ss, ws, new int[][] {{5, 2}, {4, 3}, {3, 4}}, new int[] {12, 8});
		JTextField city = Gui.get(ws, "EDCityField");
		// Typing 2 in the City field and posting Enter sets the default weight used for a city
		// with no weight, such as the fourth run's.
		Gui.edt(() -> { city.setText("2"); city.postActionEvent(); });
		// Halves are rounded up in these figures: 2.5 is shown as 3 and 12.5 as 13.
		assertWeighted(ss, ws, new int[][] {{5, 3}, {5, 3}, {3, 5}}, new int[] {13, 10});
		Gui.click(ws, "EDCityCB");
		// City weighting is switched off and Party weighting on, so only the Red weight applies.
		Gui.click(ws, "EDPartyCB");
		assertWeighted(ss, ws, new int[][] {{4, 2}, {4, 2}, {4, 2}}, new int[] {12, 6});
		Gui.click(ws, "CancelButton");
		Gui.edt(() -> ((JComboBox<?>) Gui.get(ss, "DataTypeCB")).setSelectedItem("By Question"));
		// The chart shows the first item By Question: the Red candidate's 4 and the Blue
		// candidate's 2.
		assertChart(Gui.get(ss, "Weightchart"), new int[] {0, 1}, new int[] {4, 2});
	}

	/** Wvote without parties weighted by City: each candidate's votes in the candidate's place (Ann 5, Bob 1.5; Dee 3, Eve 3.5; Gus 3, Hal 3.5). */
	@Test
	void sampleStatisticsChartTheVotesWeightedByCityWithoutParties(@TempDir Path tmp) throws Exception
	{
		File dir = wvote(tmp, new String[0]);
		calculate(dir, WVOTE, ".elt");
		SampleStats ss = window(() -> new SampleStats(dir.getPath(), WVOTE, ".elt"));
		Gui.click(ss, "WeightButton");
		WeightSelect ws = showing(WeightSelect.class);
		Gui.click(ws, "EDCityCB");
		// A single OK is answered, with the message "Weights applied." and a line end.
		assertEquals(Arrays.asList("Weights applied.\n"), answering("OK", () -> Gui.click(ws, "WeightButton")));
		// readWeightAnswers is called on the event thread so the screen rereads the .wss written
		// by Apply.
		Gui.edt(() -> Gui.call(ss, "readWeightAnswers"));
		// With no parties, each row is in candidate places from option 1, leaving slot 0 at 0; the
		// 1.5 and each 3.5 show as 2 and 4.
		assertArrayEquals(new int[][] {{0, 5, 2}, {0, 3, 4}, {0, 3, 4}}, Gui.<int[][]>get(ss, "WeightQdataY"));
	}

	/** Applies the weights and reads the .wss as Sample Statistics does: each item's figures in the parties' places, and the parties'. */
	static void assertWeighted(SampleStats ss, WeightSelect ws, int[][] byQuestion, int[] byElection) throws Exception
	{
		assertEquals(Arrays.asList("Weights applied.\n"), answering("OK", () -> Gui.click(ws, "WeightButton")));
		Gui.edt(() -> Gui.call(ss, "readWeightAnswers"));
		assertArrayEquals(byQuestion, Gui.<int[][]>get(ss, "WeightQdataY"));
		assertArrayEquals(byElection, Gui.<int[]>get(ss, "WeightdataY"));
	}

	// ---------------------------------------------------------------- job 47, Allocate

	/**
	 * Vote: one election of three candidates, Ann (Red), Bob (Blue) and Cy (Green). Run 1 ranks
	 * Ann, Bob, Cy; run 2 Cy, Bob, Ann; run 3 Bob, Cy, Ann. Excluding Green gives run 2's vote to Bob.
	 */
	@Test
	void allocateGivesTheVotesOfAnExcludedPartyToTheNextPreference(@TempDir Path tmp) throws Exception
	{
		File dir = vote(tmp, true);
		calculate(dir, VOTE, ".elt");
		ReallocatePreferences rp = window(() -> new ReallocatePreferences(dir.getPath(), VOTE, ".elt"));
		// Before reallocating, each candidate has one first preference.
		assertChart(Gui.get(rp, "chart"), new int[] {0, 1, 2}, new int[] {1, 1, 1});

		Gui.click(rp, "ReallocateButton");
		ElectionPreferences ep = showing(ElectionPreferences.class);
		// Green is picked in the party list without scrolling to it.
		Gui.edt(() -> ((JList<?>) Gui.get(ep, "PartyList")).setSelectedValue("Green", false));
		assertEquals(Arrays.asList("Calculation completed."), answering("OK", () -> Gui.click(ep, "ReallocateButton")));
		Gui.click(ep, "CancelButton");
		Gui.edt(() -> ((JComboBox<?>) Gui.get(rp, "ChartTypeCB")).setSelectedItem("Histogram - Horizontal"));
		// The original chart keeps its 1, 1, 1 after reallocating.
		assertChart(Gui.get(rp, "chart"), new int[] {0, 1, 2}, new int[] {1, 1, 1});
		// The reallocated chart gives the second candidate 2 and the third none.
		assertChart(Gui.get(rp, "Rdtchart"), new int[] {0, 1, 2}, new int[] {1, 2, 0});
	}

	@Test
	void allocatePlotsTheQuestionNumberTyped(@TempDir Path tmp) throws Exception
	{
		File dir = vote(tmp, true);
		calculate(dir, VOTE, ".elt");
		ReallocatePreferences rp = window(() -> new ReallocatePreferences(dir.getPath(), VOTE, ".elt"));
		JTextField question = Gui.get(rp, "QuestionField");
		// Typing question 1 and posting Enter charts the election's only item.
		Gui.edt(() -> { question.setText("1"); question.postActionEvent(); });
		assertChart(Gui.get(rp, "chart"), new int[] {0, 1, 2}, new int[] {1, 1, 1});
	}

	@Test
	void allocateRefusesAnElectionWithoutParties(@TempDir Path tmp) throws Exception
	{
		File dir = vote(tmp, false);
		calculate(dir, VOTE, ".elt");
		ReallocatePreferences rp = window(() -> new ReallocatePreferences(dir.getPath(), VOTE, ".elt"));
		assertEquals("Parties must be defined to allocate election preferences.",
			((JTextArea) Gui.get(rp, "ErrorMessage")).getText());
		// Without parties, the Reallocate button is hidden as well as the error shown.
		assertFalse(((Component) Gui.get(rp, "ReallocateButton")).isVisible());
	}

	// ---------------------------------------------------------------- screens and dialogs

	interface Make<T> { T make() throws Exception; }

	/** An internal frame shown in a desktop, as TestKitFrame shows it in its work space. */
	<T extends JInternalFrame> T desktop(Make<T> make) throws Exception
	{
		// The one-element array carries the frame out of the lambda; everything is built on the
		// event thread, and a JInternalFrame is shown only inside a JDesktopPane.
		Object[] made = new Object[1];
		Gui.edt(() -> {
			JFrame main = new JFrame("TestKit");
			JDesktopPane desk = new JDesktopPane();
			main.setContentPane(desk);
			main.setSize(900, 700);
			T frame = make.make();
			frame.setSize(700, 500);
			desk.add(frame);
			main.setVisible(true);
			frame.setVisible(true);
			made[0] = frame;
		});
		// Only make's result is ever stored in made[0], so this cast matches the type asked for.
		@SuppressWarnings("unchecked") T frame = (T) made[0];
		return frame;
	}

	/** A screen in its own window, made and shown as the handler does. */
	<T extends Window> T window(Make<T> make) throws Exception
	{
		Object[] made = new Object[1];
		Gui.edt(() -> {
			T w = make.make();
			// A fixed size makes the charts and fields lay out the same way in every run.
			w.setBounds(0, 0, 1000, 750);
			w.setVisible(true);
			made[0] = w;
		});
		@SuppressWarnings("unchecked") T w = (T) made[0];
		return w;
	}

	static <T extends Window> T showing(Class<T> type) throws Exception
	{
		// An empty event-thread task comes first, so that events queued by the last click, such as
		// opening a dialog, are handled before windows are searched.
		Gui.edt(() -> { });
		// The first showing window of the type, in Window.getWindows order, is returned; otherwise
		// the search fails with an AssertionError.
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		throw new AssertionError("no " + type.getSimpleName() + " showing");
	}

	/**
	 * Takes a step (which may open a modal dialog) while another thread clicks the button labelled
	 * text in each window that shows one, until the step is done and a window has been answered.
	 * Returns the messages of the windows answered (a window's title if it is no JOptionPane).
	 */
	static List<String> answering(String text, Gui.Action step) throws Exception
	{
		// Shared with the watcher thread, so both collections are synchronized or guarded; the
		// identity set means each window is clicked at most once, even while it is still closing.
		List<String> seen = Collections.synchronizedList(new ArrayList<>());
		Set<Window> answered = Collections.newSetFromMap(new IdentityHashMap<>());
		AtomicBoolean done = new AtomicBoolean();
		Thread watcher = new Thread(() -> {
			// Polls every 50 ms up to 200 times, about ten seconds; it stops early only once the
			// step has returned and at least one window has been answered.
			for (int i = 0; i < 200 && !(done.get() && !answered.isEmpty()); i++) {
				for (Window w : Window.getWindows()) {
					// Windows already answered are skipped, and the button is looked up only in
					// windows that are showing.
					AbstractButton b = w.isShowing() && !answered.contains(w) ? button(w, text) : null;
					if (b != null) {
						answered.add(w);
						JOptionPane pane = pane(w);
						// The message is read before the click: a JOptionPane's message, else a
						// dialog's title, else a frame's title.
						seen.add(pane != null ? "" + pane.getMessage() : w instanceof Dialog ? ((Dialog) w).getTitle() : ((Frame) w).getTitle());
						// The click is queued to the event thread because step may be blocked
						// there in a modal dialog's loop, which goes on dispatching queued events.
						SwingUtilities.invokeLater(() -> b.doClick(0));
					}
				}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		// As a daemon, a watcher still polling cannot keep the JVM alive after the tests end.
		watcher.setDaemon(true);
		watcher.start();
		// step runs on this thread and returns only once its modal dialogs have been closed by the
		// watcher.
		step.run();
		done.set(true);
		// The wait is bounded; if no window was answered, the list comes back empty and the
		// caller's assertion reports it.
		watcher.join(10000);
		// An empty event-thread task lets queued clicks and their effects finish before the caller
		// reads files or fields.
		Gui.edt(() -> { });
		return seen;
	}

	static JOptionPane pane(Container c)
	{
		// Depth-first: returns the first JOptionPane in component order at any depth, or null.
		for (Component child : c.getComponents())
			if (child instanceof JOptionPane)
				return (JOptionPane) child;
			else if (child instanceof Container && pane((Container) child) != null)
				return pane((Container) child);
		return null;
	}

	static AbstractButton button(Container c, String text)
	{
		// Depth-first, matching the whole button text exactly; menus not in the component tree are
		// not searched.
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = button((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** Analyze > Calculate: CalculateResults as the handler makes it, its closing message answered. */
	static void calculate(File dir, String test, String type) throws Exception
	{
		// The constructor does the calculation itself; the extensions name the answer files it
		// reads and the .irs and .grs it writes, and exactly one "Calculation completed." must be
		// answered.
		assertEquals(Arrays.asList("Calculation completed."),
			answering("OK", () -> Gui.edt(() -> new CalculateResults(dir.getPath(), test, type, ".ans", ".ean", ".irs", ".grs"))));
	}

	/** The answers column of the question table ManualEntry shows for a run, picked in the RunID column. */
	static String[] answersShown(ManualEntry me, JTable biog, int run) throws Exception
	{
		int row = rowOf(biog, run);
		// The row is selected first because the mouse handler, called directly with a null event,
		// loads the questions of the selected run.
		Gui.edt(() -> biog.changeSelection(row, 0, false, false));
		Gui.call(me, "BiogTableMousePressed", (Object) null);
		JTable q = (JTable) ((JScrollPane) Gui.get(me, "QuestionSP")).getViewport().getView();
		String[] shown = new String[q.getRowCount()];
		for (int r = 0; r < shown.length; r++)
			shown[Integer.parseInt(q.getValueAt(r, 1).toString()) - 1] = q.getValueAt(r, 4).toString();
		return shown;
	}

	static int rowOf(JTable table, int run)
	{
		// Compares column 0's text to the run ID.
		for (int r = 0; r < table.getRowCount(); r++)
			if (table.getValueAt(r, 0).toString().equals("" + run))
				return r;
		throw new AssertionError("no row for run " + run);
	}

	/** Types or picks a value in a cell with the column's own editor. */
	static void edit(JTable table, int row, int col, String value) throws Exception
	{
		Gui.edt(() -> {
			// editCellAt returns false for a cell that cannot be edited, failing the test rather
			// than editing nothing.
			assertTrue(table.editCellAt(row, col), "cell " + row + "," + col + " not editable");
			Component editor = table.getEditorComponent();
			if (editor instanceof JComboBox)
				((JComboBox<?>) editor).setSelectedItem(value);
			else
				((JTextField) editor).setText(value);
			// Stopping the edit commits the editor's value to the model; the value is then read
			// back to check that it was kept.
			if (table.isEditing())
				table.getCellEditor().stopCellEditing();
		});
		assertEquals(value, table.getValueAt(row, col).toString());
	}

	static void assertChart(JChart2D chart, int[] x, int[] y)
	{
		// The arrays may be longer than m_n, so only the first m_n entries are compared.
		assertEquals(x.length, chart.m_n);
		assertArrayEquals(x, Arrays.copyOf(chart.m_x, chart.m_n), "values");
		assertArrayEquals(y, Arrays.copyOf(chart.m_y, chart.m_n), "frequencies");
	}

	static String[] strings(int[] values)
	{
		// Decimal text, to compare with the table's cell values.
		String[] s = new String[values.length];
		for (int i = 0; i < s.length; i++)
			s[i] = "" + values[i];
		return s;
	}

	// ---------------------------------------------------------------- the test folders

	/** Quiz, an exam test with its items, biographical details and the answers of three runs. */
	static File quiz(Path tmp, int installed) throws Exception
	{
		return quiz(tmp, installed, null);
	}

	/** Quiz with the custom income groups given, else the standard range. */
	static File quiz(Path tmp, int installed, String[] incomes) throws Exception
	{
		File dir = tmp.toFile();
		// Ten runs installed and three allocated by default, matching the three runs written
		// below.
		psw(dir, QUIZ, ".exm", installed, 3);
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, QUIZ + ".cus")))) {
			// Part 1 is three exam items starting at item 1; part 2 is one qualitative item.
			cus(out, 1, 3, "Exam", 1);
			cus(out, 2, 1, "Qualitative", 1);
		}
		bio(dir, QUIZ, new String[0], incomes);
		// The items' JTextPanes are made and serialized on the event thread, as Swing components
		// should be.
		Gui.edt(() -> {
			iti(dir, QUIZ, new Integer[] {2, 1, 3}, new double[] {1, 2, 1});
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, QUIZ + ".qii")))) {
				// The .qii holds the objects in the order the item screen reads them.
				out.writeObject(panes("What do plants take in from the air?"));
				out.writeObject(new Point[1]);
				out.writeObject(new String[] {""});
				out.writeObject(blanks(1));
				out.writeObject(new byte[1][]);
				out.writeObject(new Point[1]);
				out.writeObject(new String[] {""});
				out.writeObject(new Point[1]);
				out.writeObject(new Point[1]);
				// The item's maximum mark, 5, is what limits marking to 5.0.
				out.writeObject(new double[] {5});
				// The string that Default puts into a run's .qan record.
				out.writeObject(new String[] {"Name the gas plants take in."});
			}
		});
		runs(dir, QUIZ, ANSWERS);
		try (DataOutputStream qan = new DataOutputStream(new FileOutputStream(new File(dir, QUIZ + ".qan")))) {
			for (int run = 1; run <= 3; run++) {
				qan.writeInt(run);
				// Each record is run, question 4 (after the three exam questions), item 0 of its
				// part, the part name, the answer, a blank, then the mark.
				qan.writeInt(4);
				qan.writeInt(0);
				qan.writeUTF("Qualitative");
				qan.writeUTF(new String[] {"Carbon dioxide", "Oxygen", "Air"}[run - 1]);
				qan.writeUTF("");
				qan.writeDouble(QUAL_MARK[run - 1]);
			}
		}
		return dir;
	}

	/** Three runs' exam answers (.ans) and details (.ban: Ann, Bob, Cat Lee, their sex and income) as the Tester writes them. */
	static void runs(File dir, String test, int[][] answers) throws Exception
	{
		try (DataOutputStream ans = new DataOutputStream(new FileOutputStream(new File(dir, test + ".ans")));
			DataOutputStream ban = new DataOutputStream(new FileOutputStream(new File(dir, test + ".ban")))) {
			// Exactly three runs are written, so answers must have at least three rows; each run
			// writes as many answers as its own row holds, 101 for the long exam.
			for (int run = 1; run <= 3; run++) {
				for (int q = 0; q < answers[run - 1].length; q++) {
					ans.writeInt(run);
					ans.writeInt(q + 1);
					ans.writeInt(q);
					ans.writeUTF("Exam");
					ans.writeInt(answers[run - 1][q]);
				}
				// A .ban record is the run ID and 35 strings; field 2 is the first name, 4 the
				// surname, 13 sex and 19 income, the positions readBan returns.
				ban.writeInt(run);
				for (int f = 1; f <= 35; f++)
					ban.writeUTF(f == 2 ? FIRST[run - 1] : f == 4 ? "Lee" : f == 13 ? SEX[run - 1] : f == 19 ? "10000 - 20000" : "");
			}
		}
	}

	/**
	 * Three, an exam test of Quiz's three questions (answers 2, 2, 1; marks 1, 2, 3) as the Tester leaves it
	 * after three runs: Ann (Female) answers 2 2 1: 6; Bob (Male) 1 2 2: 2; Cat (Female) 2 3 1: 4.
	 */
	static File three(Path tmp) throws Exception
	{
		File dir = tmp.toFile();
		// Ten runs installed and three allocated, as in Quiz.
		psw(dir, THREE, ".exm", 10, 3);
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, THREE + ".cus")))) {
			cus(out, 1, 3, "Exam", 1);
		}
		bio(dir, THREE, new String[0], null);
		Gui.edt(() -> iti(dir, THREE, new Integer[] {2, 2, 1}, new double[] {1, 2, 3}));
		// Against the keys 2, 2, 1 with marks 1, 2, 3: the first run earns 1 + 2 + 3 = 6, the
		// second only 2, and the third 1 + 3 = 4.
		runs(dir, THREE, new int[][] {{2, 2, 1}, {1, 2, 2}, {2, 3, 1}});
		return dir;
	}

	/**
	 * Mix, a custom test of Quiz's three exam questions (answers 2, 1, 3; marks 1, 2, 1) then a survey question of three
	 * options, as the Tester leaves it after three runs: exam answers as Quiz's, totals 4, 2 and 2; survey choices 1, 3, 3.
	 */
	static File mix(Path tmp) throws Exception
	{
		File dir = tmp.toFile();
		psw(dir, MIX, ".cus", 10, 3);
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, MIX + ".cus")))) {
			cus(out, 1, 3, "Exam", 1);
			// A survey part of one item follows the three exam items.
			cus(out, 2, 1, "Survey", 1);
		}
		Gui.edt(() -> {
			iti(dir, MIX, new Integer[] {2, 1, 3}, new double[] {1, 2, 1});
			// The .svi is written in the order the survey screen reads it, with three option
			// panes.
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, MIX + ".svi")))) {
				out.writeObject(panes("How was the test?"));
				out.writeObject(new Point[1]);
				out.writeObject(new String[] {""});
				out.writeObject(blanks(1));
				out.writeObject(new byte[1][]);
				out.writeObject(new Point[1]);
				out.writeObject(new String[] {""});
				out.writeObject(new Point[1]);
				out.writeObject(new Point[1]);
				out.writeObject(new Point[1]);
				out.writeObject(new JTextPane[][] {panes("Easy", "Fair", "Hard")});
				out.writeObject(new Point[1][3]);
				out.writeObject(new String[] {""});
				out.writeObject(new Point[1]);
				out.writeObject(new int[] {0});
			}
		});
		runs(dir, MIX, ANSWERS);
		// Opened in append mode so the survey answers follow the exam answers runs() wrote; each
		// is question 4, item 0 of the survey part.
		try (DataOutputStream ans = new DataOutputStream(new FileOutputStream(new File(dir, MIX + ".ans"), true))) {
			for (int run = 1; run <= 3; run++) {
				ans.writeInt(run);
				ans.writeInt(4);
				ans.writeInt(0);
				ans.writeUTF("Survey");
				ans.writeInt(new int[] {1, 3, 3}[run - 1]);
			}
		}
		return dir;
	}

	/** The exam items of Quiz and Three (CreateTestItem:3127): three questions of four options, their answers and marks. */
	static void iti(File dir, String test, Integer[] answers, double[] marks) throws Exception
	{
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, test + ".iti")))) {
			// Fixed at three questions, so answers and marks must each have three entries.
			int n = 3;
			out.writeObject(panes("What is 1 + 1?", "Which is a mammal?", "Which is a prime?"));
			out.writeObject(new Point[n]);
			out.writeObject(new String[] {"", "", ""});
			out.writeObject(blanks(n));
			out.writeObject(new byte[n][]);
			out.writeObject(new Point[n]);
			out.writeObject(new String[] {"", "", ""});
			out.writeObject(new Point[n]);
			out.writeObject(new Point[n]);
			out.writeObject(new Point[n]);
			out.writeObject(new JTextPane[][] {panes("1", "2", "3", "4"), panes("Whale", "Shark", "Trout", "Eel"), panes("4", "6", "7", "9")});
			out.writeObject(new Point[n][4]);
			// The answer keys and marks are written as Integer[] and double[], the types the
			// readers cast them to.
			out.writeObject(answers);
			out.writeObject(marks);
			out.writeObject(new String[] {"", "", ""});
		}
	}

	/** Vote, an election of three candidates of three parties (or of none), voted in three runs. */
	static File vote(Path tmp, boolean parties) throws Exception
	{
		File dir = tmp.toFile();
		psw(dir, VOTE, ".elt", 10, 3);
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, VOTE + ".cus")))) {
			// One election item.
			cus(out, 1, 1, "Election", 1);
		}
		bio(dir, VOTE, parties ? new String[] {"Red", "Blue", "Green"} : new String[0], null);
		Gui.edt(() -> {
			// The .eli holds the candidate names and, after them, the party names in the same
			// order.
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, VOTE + ".eli")))) {
				out.writeObject(panes("Rank the candidates."));
				out.writeObject(new Point[1]);
				out.writeObject(new String[] {""});
				out.writeObject(blanks(1));
				out.writeObject(new byte[1][]);
				out.writeObject(new Point[1]);
				out.writeObject(new String[] {""});
				out.writeObject(new Point[1]);
				out.writeObject(new JTextPane[][] {panes("Ann", "Bob", "Cy")});
				out.writeObject(new Point[1][3]);
				out.writeObject(new JTextPane[][] {panes("Red", "Blue", "Green")});
				out.writeObject(new Point[1][3]);
				out.writeObject(new Point[1][3]);
				out.writeObject(new Point[1][3]);
				out.writeObject(new Point[1][3]);
			}
		});
		// ranks[run - 1][option - 1] is the rank a run gives an option: run 2's 3, 2, 1 puts the
		// third candidate first and the second next.
		int[][] ranks = {{1, 2, 3}, {3, 2, 1}, {3, 1, 2}};
		try (DataOutputStream ans = new DataOutputStream(new FileOutputStream(new File(dir, VOTE + ".ans")));
			DataOutputStream ean = new DataOutputStream(new FileOutputStream(new File(dir, VOTE + ".ean")))) {
			for (int run = 1; run <= 3; run++) {
				for (int option = 1; option <= 3; option++) {
					// .ean has every option with its rank.
					ean.writeInt(run);
					ean.writeInt(1);
					ean.writeInt(0);
					ean.writeUTF("Election");
					ean.writeInt(option);
					ean.writeInt(ranks[run - 1][option - 1]);
					// .ans keeps only the option ranked 1, the run's first preference.
					if (ranks[run - 1][option - 1] == 1) {
						ans.writeInt(run);
						ans.writeInt(1);
						ans.writeInt(0);
						ans.writeUTF("Election");
						ans.writeInt(option);
					}
				}
			}
		}
		return dir;
	}

	/**
	 * Wvote, an election of a mayor, Ann (Red) or Bob (Blue), a deputy, Dee (Blue) or Eve (Red), and a councillor, Gus (Red)
	 * or Hal (Blue), voted in four runs from Sydney, Sydney, Hobart and Perth: Ann, Ann, Bob, Bob; Dee, Eve, Dee, Eve and Gus,
	 * Hal, Gus, Hal. City weights of Region: Sydney 2.5, Hobart 0.5; Party weight of Party: Red 2.0.
	 */
	static File wvote(Path tmp) throws Exception
	{
		return wvote(tmp, new String[] {"Red", "Blue"});
	}
	static File wvote(Path tmp, String[] parties) throws Exception
	{
		File dir = tmp.toFile();
		// Four runs allocated, matching the four voters.
		psw(dir, WVOTE, ".elt", 10, 4);
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, WVOTE + ".cus")))) {
			cus(out, 1, 3, "Election", 1);
		}
		bio(dir, WVOTE, parties, null, true);
		Gui.edt(() -> {
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, WVOTE + ".eli")))) {
				out.writeObject(panes("Mayor", "Deputy", "Councillor"));
				out.writeObject(new Point[3]);
				out.writeObject(new String[] {"", "", ""});
				out.writeObject(blanks(3));
				out.writeObject(new byte[3][]);
				out.writeObject(new Point[3]);
				out.writeObject(new String[] {"", "", ""});
				out.writeObject(new Point[3]);
				out.writeObject(new JTextPane[][] {panes("Ann", "Bob"), panes("Dee", "Eve"), panes("Gus", "Hal")});
				out.writeObject(new Point[3][2]);
				// Each item's options are listed by party, so the Red candidate comes second on
				// the deputy item.
				out.writeObject(new JTextPane[][] {panes("Red", "Blue"), panes("Blue", "Red"), panes("Red", "Blue")});
				for (int i = 0; i < 4; i++)
					out.writeObject(new Point[3][2]);
			}
		});
		try (DataOutputStream wgt = new DataOutputStream(new FileOutputStream(new File(dir, WVOTE + ".wgt")))) {
			// A .wgt record is the category, the field, the value, its weight and a blank string;
			// the fourth run's city has no record, so it takes the default weight.
			for (String city : new String[] {"Sydney", "Hobart"}) {
				wgt.writeUTF("City");
				wgt.writeUTF("Region");
				wgt.writeUTF(city);
				wgt.writeDouble(city.equals("Sydney") ? 2.5 : 0.5);
				wgt.writeUTF("");
			}
			wgt.writeUTF("Party");
			wgt.writeUTF("Party");
			wgt.writeUTF("Red");
			wgt.writeDouble(2.0);
			wgt.writeUTF("");
		}
		String[] cities = {"Sydney", "Sydney", "Hobart", "Perth"};
		// votes[run - 1][item] is the option chosen on each item.
		int[][] votes = {{1, 1, 1}, {1, 2, 2}, {2, 1, 1}, {2, 2, 2}};
		try (DataOutputStream ban = new DataOutputStream(new FileOutputStream(new File(dir, WVOTE + ".ban")));
			DataOutputStream ans = new DataOutputStream(new FileOutputStream(new File(dir, WVOTE + ".ans")));
			DataOutputStream ean = new DataOutputStream(new FileOutputStream(new File(dir, WVOTE + ".ean")))) {
			for (int run = 1; run <= 4; run++) {
				ban.writeInt(run);
				for (int f = 1; f <= 35; f++)
					ban.writeUTF(f == 2 ? "Voter" + run : f == 4 ? "Lee" : f == 9 ? cities[run - 1] : f == 13 ? "Female" : "");
				for (int item = 0; item < 3; item++) {
					for (int option = 1; option <= 2; option++) {
						ean.writeInt(run);
						ean.writeInt(item + 1);
						ean.writeInt(item);
						ean.writeUTF("Election");
						ean.writeInt(option);
						// The chosen option is ranked 1 and the other 2.
						ean.writeInt(option == votes[run - 1][item] ? 1 : 2);
					}
					ans.writeInt(run);
					ans.writeInt(item + 1);
					ans.writeInt(item);
					ans.writeUTF("Election");
					ans.writeInt(votes[run - 1][item]);
				}
			}
		}
		return dir;
	}

	/** The images the item screens store for items without a graphic (their bytes stay null). */
	static RenderedOp[] blanks(int n)
	{
		RenderedOp[] images = new RenderedOp[n];
		// Each image is loaded from the Blank.gif resource through JAI's URL operation.
		for (int i = 0; i < n; i++)
			images[i] = JAI.create("URL", ResultsAnalysisTest.class.getResource("/Blank.gif"));
		return images;
	}

	static JTextPane[] panes(String... texts)
	{
		JTextPane[] panes = new JTextPane[texts.length];
		for (int i = 0; i < texts.length; i++) {
			// Each pane's text is set as its whole content.
			panes[i] = new JTextPane();
			panes[i].setText(texts[i]);
		}
		return panes;
	}

	static void psw(File dir, String test, String type, int installed, int allocated) throws Exception
	{
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, test + ".psw")))) {
			// The .psw layout: the test type, two char arrays and two longs, two more char arrays,
			// an int 1, the runs installed, the runs allocated, an int 1, a flag and a string;
			// readPsw reads it back in the same order.
			out.writeObject(type);
			out.writeObject(new char[0]);
			out.writeLong(0);
			out.writeLong(0);
			out.writeObject(new char[0]);
			out.writeObject(new char[0]);
			out.writeInt(1);
			out.writeInt(installed);
			out.writeInt(allocated);
			out.writeInt(1);
			out.writeBoolean(true);
			out.writeObject("");
		}
	}

	static void cus(DataOutputStream out, int sequence, int quantity, String type, int first) throws Exception
	{
		// A .cus record: the part's sequence, its number of items, its type, its first item and a
		// description.
		out.writeInt(sequence);
		out.writeInt(quantity);
		out.writeUTF(type);
		out.writeInt(first);
		out.writeUTF("Auto created");
	}

	/**
	 * The biographical details form as BioWriteFrame writes it: first and last name, sex and income,
	 * in the custom income groups given or else the standard range 10000 to 50000 in 4 groups, and
	 * the parties given.
	 */
	static void bio(File dir, String test, String[] parties, String[] incomes) throws Exception
	{
		bio(dir, test, parties, incomes, false);
	}

	/** The form above, asking also for the suburb or city (city: true) as the City electoral division. */
	static void bio(File dir, String test, String[] parties, String[] incomes, boolean city) throws Exception
	{
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, test + ".bio")))) {
			// The 19 field flags are 0-based, so a table column is its flag index plus 1: flag 1
			// is column 2 (first name), flag 8 column 9 (city), flag 12 column 13 (sex) and flag
			// 18 column 19 (income).
			for (int f = 0; f < 19; f++)                      // Title .. Income
				out.writeBoolean(f == 1 || f == 3 || f == 8 && city || f == 12 || f == 18);
			// Exactly one of the standard and custom income flags is set; the range is written
			// either way, and the custom count is 0 when there are none.
			out.writeBoolean(incomes == null);                 // standard income
			out.writeInt(10000);
			out.writeInt(50000);
			out.writeInt(4);
			out.writeBoolean(incomes != null);                 // custom income
			out.writeInt(incomes == null ? 0 : incomes.length);
			for (int i = 0; incomes != null && i < incomes.length; i++)
				out.writeUTF(incomes[i]);
			for (int f = 0; f < 6; f++)                       // TestDate .. School
				out.writeBoolean(false);
			out.writeUTF("");
			for (int f = 0; f < 6; f++) {
				out.writeBoolean(false);
				out.writeUTF("");
			}
			for (int f = 0; f < 4; f++) {
				out.writeBoolean(false);
				out.writeUTF("");
				out.writeUTF("");
			}
			for (int f = 0; f < 6; f++)                       // City .. Grade electoral divisions
				out.writeBoolean(f == 0 && city);
			// The parties flag is set only when names are given, so an empty array writes an
			// election without parties.
			out.writeBoolean(parties.length > 0);
			out.writeInt(parties.length);
			for (String p : parties)
				out.writeUTF(p);
			out.writeBoolean(false);
		}
	}

	static List<String[]> readBan(File dir, String test) throws Exception
	{
		List<String[]> rows = new ArrayList<>();
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(new File(dir, test + ".ban"))))) {
			while (in.available() > 0) {
				// Slot 0 is the run ID and slots 1 to 35 the fields, so slot f is field f.
				String[] row = new String[36];
				row[0] = "" + in.readInt();
				for (int f = 1; f < 36; f++)
					row[f] = in.readUTF();
				rows.add(row);
			}
		}
		return rows;
	}

	static int[][] readAns(File dir, String test) throws Exception
	{
		List<int[]> rows = new ArrayList<>();
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(new File(dir, test + ".ans"))))) {
			while (in.available() > 0) {
				int run = in.readInt(), question = in.readInt(), item = in.readInt();
				in.readUTF();
				// Slot 3 holds 0 in place of the part name, so slot 4 stays the option, as in the
				// record's fifth place.
				rows.add(new int[] {run, question, item, 0, in.readInt()});
			}
		}
		return rows.toArray(new int[0][]);
	}

	static List<Object[]> readQan(File dir, String test) throws Exception
	{
		List<Object[]> rows = new ArrayList<>();
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(new File(dir, test + ".qan"))))) {
			while (in.available() > 0)
				rows.add(new Object[] {in.readInt(), in.readInt(), in.readInt(), in.readUTF(), in.readUTF(), in.readUTF(), in.readDouble()});
		}
		return rows;
	}

	/** The runs allocated and the question count of a test's .psw. */
	static int[] readPsw(File dir, String test) throws Exception
	{
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, test + ".psw")))) {
			// Skips the type, the two char arrays and two longs, two more char arrays, the first
			// int and the runs installed.
			in.readObject();
			in.readObject();
			in.readLong();
			in.readLong();
			in.readObject();
			in.readObject();
			in.readInt();
			in.readInt();
			return new int[] {in.readInt(), in.readInt()};
		}
	}
}
