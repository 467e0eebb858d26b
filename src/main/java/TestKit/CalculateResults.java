/*
 * Computes per-run and group result statistics for a test and writes them to two object-stream
 * files beside the test data. The constructor does all the work. It reads the run count from the
 * ".psw" file and the item list from the ".cus" file, then sizes its parallel record arrays from
 * those counts. Next it loads question definitions, qualitative definitions and answer records,
 * and scores every run against every item. Individual scores and run totals go to the indivExt
 * file; means, extremes, medians, spread, skewness, kurtosis and choice frequencies go to the
 * groupExt file. The reader methods fill instance fields that later steps read, so their order in
 * the constructor matters, and read or write errors are shown in a Swing dialog rather than
 * thrown.
 */
package TestKit;

import java.awt.Point;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.NumberFormat;

import javax.media.jai.RenderedOp;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;

public class CalculateResults {
    /**
     * Folder and base name from which every file name in this class is built, as defaultPath plus
     * defaultTestName plus an extension.
     */
    public String defaultPath, defaultTestName;
    /**
     * Set from the constructor's answerType, but getTotalAllocated then overwrites it with the
     * type stored in the ".psw" file; getNoQuestions branches on this stored value, while the
     * constructor's own branches test the answerType parameter.
     */
    public String testType = new String("");
    /**
     * Counts filled by getType (typeCount, itemQuantity, qualQuantity), getNoQuestions
     * (noQuestions) and getTotalAllocated (totalAllocated, totalInstalled, totalQuestions).
     */
    int typeCount, itemQuantity, noQuestions, qualQuantity, totalAllocated, totalInstalled, totalQuestions;
    /**
     * One slot per kept ".cus" type record, sized for 100 records and never grown, unlike iType
     * and iNumber.
     */
    int[] typeSequence = new int[100], typeQuantity = new int[100];
    /**
     * iType holds one entry per item, not per type record; getType grows it with Arrays.copyOf
     * when the items outgrow 100.
     */
    String fType[] = new String[100], iType[] = new String[100];
    /**
     * iNumber maps each item to a zero-based question index inside its own type's definitions,
     * which selects that question's options, answer and mark.
     */
    int qNumber[] = new int[100], iNumber[] = new int[100];
    String description[] = new String[100];
    /**
     * Option counts per question. XnoOptions, SnoOptions and EnoOptions each keep one type's
     * counts, so they survive when a ".cus" test loads several definition files in turn and
     * noOptions is overwritten by each.
     */
    public int[] noOptions, XnoOptions, SnoOptions, EnoOptions;
    
    /**
     * Settings read from the ".psw" file in getTotalAllocated; only totalAllocated is used for the
     * calculation, but every value must be read to keep the stream in step.
     */
    long testTime, practiceTime;
    char[] TestPassField, TestTimePField, PracTimePField;
    int defaultRuns;
    boolean basePsw;
    String installDir;
    
    /**
     * Zero unless readBiogTemplate reads a positive party count; when positive, election choices
     * are counted per party label instead of per option number.
     */
    int PartyCount = 0;
    String[] PartyLabels;
    
    /**
     * Parallel arrays filled by readTestAnswers: index a describes one answer record, with
     * RunID[a] the run, itemNumber[a] the question index within its type, questionType[a] the type
     * name and questionAnswer[a] the chosen option.
     */
    int RunID[], questionNumber[], itemNumber[], questionAnswer[];
    String[] questionType;
    
    int maxElections = 0;
    /**
     * Parallel arrays for election answer records, filled by readElectionAnswers with maxElections
     * as the count of valid entries.
     */
    int ERunID[], EquestionNumber[], EitemNumber[], EoptionNumber[], electionAnswer[];
    String[] EquestionType;
    
    int currentRunID = 0;
    int maxQuestions = 0;
    /**
     * Count of valid entries in the answer arrays above; the scoring loops stop at this index.
     */
    int maxAnswers = 0;
    
    int maxQual = 0;
    /**
     * Parallel arrays holding every record of the qualitative answers file; markQual refills them
     * on each call, with maxQual as the count.
     */
    int[] QRunID, QquestionNumber, qitNumber;
    String[] QquestionType, qualAnswer, qualComment;
    double[] qualMark;
    /**
     * Flags set by getType, getQual and markQual; markQual resets the two existence flags at the
     * start of each call.
     */
    boolean qualExists = false, RunIDExists = false, questionExists = false;
    
    int maxRunID = 1;
    int[] ARunID;
    int[][] AquestionNumber;
    double[][] AquestionMark;
    double[] RunIDTotal;
    int questionNum = 0, RunNum = 0;
    
     /**
      * Exam, survey or election definition data loaded by getNoQuestions. For a ".cus" test each
      * block overwrites these arrays, so after loading they hold the last type read.
      */
     JTextPane[] questions;
     Point[] questionPoint;

     String[] graphicsFileNames;
     File[] graphicsFiles;
     RenderedOp[] graphicsImages;
     Point[] graphicsPoint;
     
     String[] soundFileNames;
     File[] soundFiles;
     Point[] soundButtonPoint;
     
     Point[] incrementsPoint;
     Point[] decrementsPoint;
     
     JTextPane[][] options;
     Point[][] optionsPoint;
     /**
      * Correct option per exam question; the exam branch of the scoring loop compares each stored
      * answer with answers[iNumber[item]].
      */
     Integer[] answers;
     /**
      * Mark per exam question, added to the item and run totals when the answer matches; truncated
      * to an int, it is also the frequency bin.
      */
     double[] marks;
     String[] questionNotes;
     
     String[] instructions;
     Point[] instructionPoint;
     /**
      * Survey questions with no options use increments[i] as their option count.
      */
     int[] increments;
     
     /**
      * Party text panes per election question and option; the scoring loop matches their text
      * against PartyLabels.
      */
     JTextPane[][] parties;
     Point[][] partiesPoint, rankPoint, incrementsButtonPoint, decrementsButtonPoint;
      
     public int[] maxOptions;
     
     /**
      * Qualitative definition data loaded by getQual; Qmarks[i] is the maximum mark of qualitative
      * question i and fixes how many frequency bins that item gets.
      */
     public JTextPane[] Qquestions;
     public Point[] QquestionPoint;

     public String[] QgraphicsFileNames;
     public File[] QgraphicsFiles;
     public RenderedOp[] QgraphicsImages;
     public Point[] QgraphicsPoint;
     
     public String[] QsoundFileNames;
     public File[] QsoundFiles;
     public Point[] QsoundButtonPoint;
     
     public Point[] QqualAnswerPoint;
     public double[] Qmarks;
     
     public String[] qualNotes;
     
     /**
      * Default file extensions; the constructor replaces all but qualExt with its arguments.
      */
     String indivExt = ".irs";
     String groupExt = ".grs";
     String inputExt = ".ans";
     String qualExt = ".qan";
     String electInputExt = ".ean";
     NumberFormat aNumberFormatter = NumberFormat.getInstance();
    
    /** Creates a new instance of CalculateResults */
    public CalculateResults(String path, String test, String answerType, String ansExt, String ansEleExt, String indExt, String grpExt) {

        // Only field assignments happen here; every reader below builds its file names from these
        // values.
        defaultPath = path;
        defaultTestName = test;
        testType = answerType;
        inputExt = ansExt;
        electInputExt = ansEleExt;
        indivExt = indExt;
        groupExt = grpExt;
        qualExt = qualExt;
        
        // Both counts must be known before the record arrays are sized. If the ".psw" or ".cus"
        // file is missing, the count stays 0 and the arrays below have length zero.
        totalAllocated = getTotalAllocated();
        itemQuantity = getType();

        // One slot per run and item is the capacity of the answer arrays. For example, 30 runs and
        // 8 items give 240 records; readTestAnswers does not grow these arrays.
        RunID = new int[totalAllocated * itemQuantity];
        questionNumber = new int[totalAllocated * itemQuantity];
        itemNumber = new int[totalAllocated * itemQuantity];
        questionAnswer = new int[totalAllocated * itemQuantity];
        questionType = new String[totalAllocated * itemQuantity];
        
        // Qualitative capacity is runs times (qualitative items + 1). The extra slot per run keeps
        // the arrays non-empty when qualQuantity is 0.
        QRunID = new int[totalAllocated * (qualQuantity + 1)];
        QquestionNumber = new int[totalAllocated * (qualQuantity + 1)];
        qitNumber = new int[totalAllocated * (qualQuantity + 1)];
        QquestionType = new String[totalAllocated * (qualQuantity + 1)];
        qualAnswer = new String[totalAllocated * (qualQuantity + 1)];
        qualComment = new String[totalAllocated * (qualQuantity + 1)];
        qualMark = new double[totalAllocated * (qualQuantity + 1)];
        
        // Election records get a hundred slots per run and item.
        ERunID = new int[totalAllocated * itemQuantity * 100];
        EquestionNumber = new int[totalAllocated * itemQuantity * 100];
        EitemNumber = new int[totalAllocated * itemQuantity * 100];
        EquestionType = new String[totalAllocated * itemQuantity * 100];
        EoptionNumber = new int[totalAllocated * itemQuantity * 100];
        electionAnswer = new int[totalAllocated * itemQuantity * 100];
        
        // Local copies that the statistics code uses. totalAllocate is later changed to the number
        // of runs actually found in ".san" answer files.
        int totalAllocate = totalAllocated; 
        int itemQuant = itemQuantity;        

        /*Run data in one array for each run*/
        double[] runTotals = new double[totalAllocate];
        double[] spareRunMarks = new double[totalAllocate];
        
        /*Item data in one array entry for each item*/
        double[] spareItemMarks = new double[itemQuant];
        double grandTotal = 0.0;
        double[] itemTotals = new double[itemQuant];
        double spareTotal = 0.0;
        double[] itemMeans = new double[itemQuant];
        
        // Must run before the tallies sizing below, because it sets PartyCount and PartyLabels.
        if(answerType.equals(".elt")) readBiogTemplate();
        
        /*Choice data in one array for each item*/
        int[] tallies, binValues, binCounts;
        // With parties, each bin is one party label. Without parties, there are itemQuant + 1
        // bins, which the exam and ".qit" histogram replaces later.
        if(PartyCount > 0){
            tallies = new int[PartyCount];
            binValues = new int[PartyCount];
            binCounts = new int[PartyCount];
        } else {
            tallies = new int[itemQuant+1];
            binValues = new int[itemQuant+1];
            binCounts = new int[itemQuant+1];
        }
        double maxBinCount = 0.0;
        int[][] choiceCounts = new int[itemQuant][];
        int[][] sortedIndexes = new int[itemQuant][];
        int[][] sortedCounts = new int[itemQuant][];
        double[] maxChoiceCount = new double[itemQuant];
        
        double minRunTotal = 0.0;
        double[] minItemScore = new double[itemQuant];
        double maxRunTotal = 0.0;
        double[] maxItemScore = new double[itemQuant];
        double medianScore = 0.0;
        double[] modeChoice = new double[itemQuant];
        double spareItem = 0.0;
        double[] itemStdDev = new double[itemQuant];
        double[] itemSumSq = new double[itemQuant];
        double[] itemSumCube = new double[itemQuant];
        double[] itemSumQuart = new double[itemQuant];
        double[] itemSkew = new double[itemQuant];
        double[] itemKurtosis = new double[itemQuant];
        double sumSquares = 0.0;
        double sumCubes = 0.0;
        double sumQuarts = 0.0;
        double skewness = 0.0;
        double kurtosis = 0.0;
        int[] runIds = new int[totalAllocate];
        int[][] itemIds = new int[totalAllocate][itemQuant];
        double[][] itemScores = new double[totalAllocate][itemQuant];

        int j = 0, k = 0, l = 0;
        // Option counts and qualitative maximum marks must be loaded before choiceCounts is sized
        // in the loop below.
        getNoQuestions();
        getQual();
        
        // Fills RunID, itemNumber, questionType and questionAnswer and sets maxAnswers, all of
        // which the scoring loop searches.
        readTestAnswers(inputExt);
        if(answerType.equals(".elt") || answerType.equals(".cus")) readElectionAnswers(electInputExt);

        totalAllocate = totalAllocated;
        // For ".san" inputs, the run count comes from the answer records: each run contributes one
        // record per non-qualitative item. For example, 12 records and 3 such items give 4 runs. A
        // test with only qualitative items makes the integer divisor zero and throws
        // ArithmeticException.
        if(inputExt.equals(".san")){
            totalAllocate = maxAnswers / (itemQuant - qualQuantity);

        }
                
        // Sizes one frequency array per item, with bins indexed by score or option. A qualitative
        // item with maximum mark 4.6 rounds to 5 and gets 6 bins, 0 to 5. Exam, survey and plain
        // election items get one bin per option plus bin 0, and election items with parties get
        // one bin per party.
        for(int i=0; i<itemQuant; i++){
            if(iType[i].equals("Qualitative")) choiceCounts[i] = new int[(int)(Math.round(Qmarks[iNumber[i]]))+1];
            else if(iType[i].equals("Election")){
                if(PartyCount > 0) choiceCounts[i] = new int[PartyCount];
                else choiceCounts[i] = new int[(int)(EnoOptions[iNumber[i]]+1)];
            }
            else if(iType[i].equals("Exam")) choiceCounts[i] = new int[(int)(XnoOptions[iNumber[i]]+1)];
            else if(iType[i].equals("Survey")) choiceCounts[i] = new int[(int)(SnoOptions[iNumber[i]]+1)];
            else choiceCounts[i] = new int[(int)(noOptions[iNumber[i]]+1)];
            // Resets each item's accumulators before any run is scored.
            itemTotals[i] = 0.0;
            itemMeans[i] = 0.0;
            maxChoiceCount[i] = 0.0;
            maxItemScore[i] = 0.0;
            minItemScore[i] = 0.0;
            modeChoice[i] = 0.0;
            itemStdDev[i] = 0.0;
            itemSumSq[i] = 0.0;
            itemSumCube[i] = 0.0;
            itemSumQuart[i] = 0.0;
            itemSkew[i] = 0.0;
            itemKurtosis[i] = 0.0;
        }  
        
        /*----------WRITE INDIVIDUAL RESULTS AND FREQUENCIES---------*/
        
        File runIdFile = new File(defaultPath, defaultTestName + indivExt);
            
        // Opening the stream creates or truncates the individual results file; an IOException here
        // ends the constructor before any group statistics are written.
        try {      
            ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(runIdFile));
            
            for(int run=0; run < totalAllocate; run++){

                /*Run totals*/
                runIds[run] = inputExt.equals(".san") ? RunID[run * (itemQuant - qualQuantity)] : run + 1;
                runTotals[run] = 0.0;

                /*Item scores and choice frequencies*/
                for(int item=0; item < itemQuant; item++){
                    itemScores[run][item] = 0.0;

                    /*Get all quantities required from question, item and answers files read in*/
                    if (iType[item].equals("Qualitative")) {
                        // Item ids are 1-based positions in the item list, stored for every run so
                        // the output table is rectangular.
                        itemIds[run][item] = item+1;
                        // Level "B" asks markQual for the mark of this run on this qualitative
                        // question, rereading the whole qualitative answers file on every call; 0
                        // is returned when no record matches.
                        itemScores[run][item] = markQual(qualExt, "B", runIds[run], iNumber[item]);
                        runTotals[run] +=  itemScores[run][item];
                        itemTotals[item] += itemScores[run][item];
                        // The score rounded to the nearest whole mark is the bin, so 3.5 counts in
                        // bin 4. A mark above the rounded maximum in Qmarks would index past the
                        // array.
                        int bin = (int)Math.round(markQual(qualExt, "B", runIds[run], iNumber[item]));
                        choiceCounts[item][bin]++;
                        // Rebuilt after every run. sortedIndexes holds 0..n-1 in order and
                        // sortedCounts a copy of the counts, so the pass also finds where the
                        // cumulative count crosses half the runs.
                        sortedIndexes[item] = new int[choiceCounts[item].length];
                        sortedCounts[item] = new int[choiceCounts[item].length];
                        for(int ints=0, count=0; ints < choiceCounts[item].length; ints++){
                            sortedIndexes[item][ints] = ints;
                            sortedCounts[item][ints] = choiceCounts[item][ints];
                            // count adds each bin in turn, and the bin where it first exceeds
                            // totalAllocate/2 (integer division) is recorded. With 5 runs the half
                            // is 2; counts 1,1,2,1 give cumulative 1,2,4, so bin 2 is recorded. If
                            // no bin crosses yet, the value from the previous run stays.
                            if((count <= totalAllocate/2) && ((count += choiceCounts[item][ints]) > totalAllocate/2))
                                modeChoice[item] = sortedIndexes[item][ints];
                            if(choiceCounts[item][ints] > maxChoiceCount[item]) maxChoiceCount[item] = choiceCounts[item][ints];
                        }
                        // The first run seeds the minimum; otherwise the 0.0 starting value would
                        // hide every positive score. The maximum can start at 0 because scores
                        // here are not negative.
                        if(run == 0) minItemScore[item] = itemScores[run][item];
                        else if(itemScores[run][item] < minItemScore[item]) minItemScore[item] = itemScores[run][item];
                        if(itemScores[run][item] > maxItemScore[item]) maxItemScore[item] = itemScores[run][item];
                    }else{
                        itemIds[run][item] = item+1;
                        if(iType[item].equals("Exam") ) {
                            // Linear search for the first answer record of this run, item index
                            // and type. If none exists, a stops at maxAnswers and the item scores
                            // zero.
                            int a = 0; while(a < maxAnswers && !(RunID[a] == runIds[run] && itemNumber[a] == iNumber[item] && questionType[a].equals(iType[item]))) a++;
                            // A correct answer adds the question's full mark to the item total,
                            // the run total and this cell; a missing or wrong answer scores 0 and
                            // is counted in bin 0.
                            if(a < maxAnswers && questionAnswer[a] == ((int)(answers[iNumber[item]]+0))) {
                                    itemTotals[item] += ((double)(marks[iNumber[item]]));
                                    itemScores[run][item] = marks[iNumber[item]];
                                    runTotals[run] +=  marks[iNumber[item]];
                                    // The mark truncated to an int selects the bin, so a mark of 2
                                    // counts in bin 2 of an array sized options + 1.
                                    int bin = (int)itemScores[run][item];
                                    choiceCounts[item][bin]++;
                            }else{
                                    itemScores[run][item] = 0;
                                    int bin = (int)itemScores[run][item];
                                    choiceCounts[item][bin]++;
                            }
                        }if(iType[item].equals("Survey") || iType[item].equals("Election")){
                            for(int ans=0; ans < maxAnswers; ans++) {
                                if(RunID[ans] == runIds[run]) {
                                    if(iNumber[item] == itemNumber[ans] && questionType[ans].equals(iType[item])) {
                                        if(PartyCount > 0){
                                            for(int e=0; e < PartyCount; e++){
                                                // Stored answers are 1-based option numbers, hence
                                                // the - 1. Each party label whose text equals the
                                                // chosen option's text gets one count in both this
                                                // item's bins and the overall tallies.
                                                if((parties[itemNumber[ans]][questionAnswer[ans] - 1].getText().equals(PartyLabels[e])) ){
                                                    choiceCounts[item][e]++;
                                                    tallies[e]++;
                                                }
                                            }
                                        }else{
                                            // Without parties, the option number itself is the
                                            // bin, which is why these arrays have options + 1
                                            // entries.
                                            choiceCounts[item][questionAnswer[ans]]++;
                                        }
                                    }
                                }
                            }                            
                        }

                        // Same crossing and maximum pass as for qualitative items, redone after
                        // every run so the values left after the last run cover all runs.
                        sortedIndexes[item] = new int[choiceCounts[item].length];
                        sortedCounts[item] = new int[choiceCounts[item].length];
                        for(int ints=0, count=0; ints < choiceCounts[item].length; ints++){
                            sortedIndexes[item][ints] = ints;
                            sortedCounts[item][ints] = choiceCounts[item][ints];
                            if((count <= totalAllocate/2) && ((count += choiceCounts[item][ints]) > totalAllocate/2))
                                modeChoice[item] = sortedIndexes[item][ints];
                            if(choiceCounts[item][ints] > maxChoiceCount[item]) maxChoiceCount[item] = choiceCounts[item][ints];
                        }
            
                        // Survey and election items always score 0 here, so their minimum and
                        // maximum stay 0.
                        if(run == 0) minItemScore[item] = itemScores[run][item];
                        else if(itemScores[run][item] < minItemScore[item]) minItemScore[item] = itemScores[run][item];
                        if(itemScores[run][item] > maxItemScore[item]) maxItemScore[item] = itemScores[run][item];                
                    }
                }
                // Run-total extremes use the same seeding rule as the item extremes. maxRunTotal
                // also sets the size of the total-score histogram below.
                if(run == 0) minRunTotal = runTotals[run];
                else if(runTotals[run] < minRunTotal) minRunTotal = runTotals[run];
                if(runTotals[run] > maxRunTotal) maxRunTotal = runTotals[run];

                grandTotal += runTotals[run];
            }            
            // Write order is runIds, itemIds (runs × items), itemScores (runs × items), then
            // runTotals; any reader of this file must read the objects in the same order.
            stream.writeObject(runIds);
            stream.writeObject(itemIds);
            stream.writeObject(itemScores);
            stream.writeObject(runTotals);

            stream.close();
        } catch (IOException ex){
            // Returning here skips the group statistics, so no group file is written after a
            // failed individual file.
            JOptionPane.showMessageDialog(new javax.swing.JFrame(),  "File creation failed: " + runIdFile + " " + ex, "Calculate", JOptionPane.ERROR_MESSAGE); 
            return;
        }

        /*Total score histogram for exam and qualitative tests*/
        if(answerType.equals(".exm") || answerType.equals(".qit")) {
            // For exam and ".qit" answer types, the histogram bins run from 0 to the rounded
            // highest run total. For example, a top total of 7.4 gives 8 bins, and each run adds
            // one to the bin of its rounded total. Other types keep the party tallies from the
            // scoring loop, or all-zero bins when there are no parties.
            tallies = new int[(int)(Math.round(maxRunTotal))+1];
            binValues = new int[(int)(Math.round(maxRunTotal))+1];
            binCounts = new int[(int)(Math.round(maxRunTotal))+1];
            for(int run=0; run < totalAllocate; run++){    
                tallies[(int)(Math.round(runTotals[run]))]++;
            }
        }

        // Uses the same half-crossing rule as the per-item pass: with run totals 1, 2, 2, 5 the
        // half is 2 and cumulative counts reach 3 at bin 2, so medianScore is 2. maxBinCount is
        // the tallest bin.
        for(int ints=0, count=0; ints < tallies.length; ints++){
            binValues[ints] = ints;
            binCounts[ints] = tallies[ints];
            if((count <= totalAllocate/2) && ((count += tallies[ints]) > totalAllocate/2)) 
                medianScore = binValues[ints];
            if(tallies[ints] > maxBinCount) maxBinCount = tallies[ints];
        }   
        
        // Means divide by the run count, with zero runs giving 0.0 instead of a NaN from 0/0.
        for(int item=0; item < itemQuant; item++){
            if(totalAllocate == 0) itemMeans[item] = 0.0;
            else itemMeans[item] = (double)(itemTotals[item])/totalAllocate;
        }

        /*-----------------CALCULATE GROUP STATISTICS-----------------*/

        File groupIdFile = new File(defaultPath, defaultTestName + groupExt);
            
        try {    
            // Creates or truncates the group results file, which is written only after the
            // individual file succeeded.
            ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(groupIdFile));
            
            // The mean of the run totals; the deviations below are all taken from it.
            double meanScore = 0.0;
            double stdDev = 0.0;
            if(totalAllocate == 0) meanScore = 0.0;
            else meanScore = grandTotal / ((double)totalAllocate);

            for(int run=0; run < totalAllocate; run++){

                // Sums of the 2nd, 3rd and 4th powers of each run total's deviation from the mean
                // feed the standard deviation, skewness and kurtosis after the loop.
                sumSquares += Math.pow((runTotals[run] - meanScore), 2);
                sumCubes += Math.pow((runTotals[run] - meanScore), 3);
                sumQuarts += Math.pow((runTotals[run] - meanScore), 4);

                for(int item=0; item < itemQuant; item++){
                    // Recomputes the item extremes from the stored scores, giving the same values
                    // as the scoring loop.
                    if(run == 0) minItemScore[item] = itemScores[run][item];
                    else if(itemScores[run][item] < minItemScore[item]) minItemScore[item] = itemScores[run][item];
                    if(itemScores[run][item] > maxItemScore[item]) maxItemScore[item] = itemScores[run][item];
                    
                    // Per-item deviation sums use each item's mean over all runs, so they are
                    // complete only after the last run. The std dev, skew and kurtosis lines below
                    // recompute on every run, and only the last value is kept.
                    itemSumSq[item] +=  Math.pow((itemScores[run][item] - itemMeans[item]), 2);
                    // A sample standard deviation divides by n - 1; with exactly one run that
                    // divisor is 0 and the double division yields NaN rather than an exception.
                    if(totalAllocate == 0) itemStdDev[item] = 0.0;
                    else itemStdDev[item] = Math.sqrt((itemSumSq[item])/((double)totalAllocate - 1));
                    itemSumCube[item] += Math.pow((itemScores[run][item] - itemMeans[item]), 3);
                    itemSumQuart[item] += Math.pow((itemScores[run][item] - itemMeans[item]), 4); 
                    // Skew is the third central moment over the 1.5 power of the second, both
                    // divided by n; a zero sum of squares, meaning every score equals the mean,
                    // gives 0.
                    if((totalAllocate == 0) || (itemSumSq[item] == 0)) itemSkew[item] = 0;                 
                    else itemSkew[item] = (itemSumCube[item]/(double)totalAllocate)/((itemSumSq[item]/(double)totalAllocate)*Math.sqrt(itemSumSq[item]/(double)totalAllocate));
                    // Excess kurtosis is the fourth central moment over the squared second moment,
                    // minus 3, so a normal distribution scores about 0.
                    if((totalAllocate == 0) || (itemSumSq[item] == 0)) itemKurtosis[item] = 0;                 
                    else itemKurtosis[item] = (itemSumQuart[item]/(double)totalAllocate)/Math.pow(itemSumSq[item]/(double)totalAllocate,2) - 3;
                    
                }
            }

            // The run-total standard deviation also uses n - 1 and is set to 0 when there are
            // fewer than two runs.
            if(totalAllocate-1 > 0) stdDev = Math.sqrt(sumSquares / ((double)totalAllocate-1));
            else stdDev = 0.0;
            // Worked example: totals 2, 4, 6 have mean 4 and deviations -2, 0, 2. That gives
            // sumSquares 8 and stdDev √(8/2) = 2. sumCubes is 0, so skewness is 0. sumQuarts is
            // 32, so kurtosis is (32/3)/(8/3)² − 3 = −1.5.
            if((totalAllocate > 0) && (sumSquares > 0)) {                
                skewness = (sumCubes/(double)totalAllocate)/((sumSquares/(double)totalAllocate)*Math.sqrt(sumSquares/(double)totalAllocate));
                kurtosis = (sumQuarts/(double)totalAllocate)/Math.pow(sumSquares/(double)totalAllocate,2) - 3;
            }

            // Write order is 8 doubles, then the 8 per-item double arrays, then the histogram
            // arrays and the three per-item frequency arrays. Readers must keep this exact order.
            stream.writeDouble(meanScore);
            stream.writeDouble(minRunTotal);
            stream.writeDouble(maxRunTotal);
            stream.writeDouble(maxBinCount);
            stream.writeDouble(medianScore);
            stream.writeDouble(stdDev);
            stream.writeDouble(skewness);
            stream.writeDouble(kurtosis);

            stream.writeObject(itemMeans);
            stream.writeObject(minItemScore);
            stream.writeObject(maxItemScore);
            stream.writeObject(maxChoiceCount);
            stream.writeObject(modeChoice);
            stream.writeObject(itemStdDev);
            stream.writeObject(itemSkew);
            stream.writeObject(itemKurtosis);

            stream.writeObject(binValues);
            stream.writeObject(binCounts);
            stream.writeObject(choiceCounts);
            stream.writeObject(sortedIndexes);
            stream.writeObject(sortedCounts);

            stream.close();
            // Shown only after both result files were written.
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Calculation completed.", "Calculate", JOptionPane.INFORMATION_MESSAGE); 
        } catch (IOException ex){
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Write failed: " + groupIdFile + " " + ex, "Calculate", JOptionPane.ERROR_MESSAGE); 
        }
    }

    /**
     * Reads the test settings object stream and returns the allocated run count. Every field is
     * read in the stored order so the stream stays aligned; a missing, unreadable or malformed
     * file leaves the count at its current value, 0 on first use, after showing a dialog if
     * reading failed.
     */
    public int getTotalAllocated() {
        File file;
        ObjectInputStream stream;
        
        file = new File(defaultPath, defaultTestName + ".psw");
        if (file.exists() && file.canRead()) {
            try {
                stream = new TestFileObjectInputStream(new FileInputStream(file));
                
                // Overwrites the testType set from the constructor argument; later type checks in
                // getNoQuestions use this stored value.
                testType = (String)stream.readObject();
                TestPassField =(char[])stream.readObject();
                testTime = stream.readLong();
                practiceTime =  stream.readLong();
                TestTimePField =(char[])stream.readObject();
                PracTimePField =(char[])stream.readObject();
                defaultRuns = stream.readInt();
                totalInstalled = stream.readInt();
                totalAllocated = stream.readInt(); 
                totalQuestions = stream.readInt(); 
                basePsw = stream.readBoolean();
                installDir = (String)stream.readObject();
                  
                stream.close();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Error accessing file: " + file + " " + ex, "Calculate", JOptionPane.ERROR_MESSAGE); 
            }
        }
        
        return totalAllocated;
    }
    
    /**
     * Builds the item list from the ".cus" type records and returns the number of items. Each
     * record holds a sequence number, a quantity, a type name, a 1-based first question number and
     * a description.
     */
    public int getType(){
        File file;
        // Counters restart at zero so each call rebuilds the item list from scratch.
        itemQuantity = 0;
        qualQuantity = 0;
        typeCount = 0;
        
        file = new File(defaultPath, defaultTestName + ".cus");
        if (file.exists() && file.canRead()) {
	    try {
                DataInputStream inData = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		// Reading stops when available() reports no unread bytes, so the file must end exactly
		// after a whole record.
		while (inData.available() > 0) {
                    typeSequence[typeCount] = inData.readInt(); 
                    typeQuantity[typeCount] = inData.readInt(); 
                    fType[typeCount] = new String(inData.readUTF());
                    qNumber[typeCount] = inData.readInt(); 
                    description[typeCount] = inData.readUTF(); 
                    // Only the four known type names are kept. Because typeCount advances only for
                    // them, a record with another name is overwritten by the next record.
                    if(fType[typeCount].equals("Exam") || fType[typeCount].equals("Survey") || fType[typeCount].equals("Election") || fType[typeCount].equals("Qualitative")){
                        // Grows the item arrays to hold all items seen so far plus this record's
                        // quantity; both arrays are kept the same length.
                        iType = java.util.Arrays.copyOf(iType, Math.max(iType.length, itemQuantity + typeQuantity[typeCount]));
                        iNumber = java.util.Arrays.copyOf(iNumber, iType.length);
                        for(int l=0; l < typeQuantity[typeCount]; l++){
                            iType[itemQuantity+l] = fType[typeCount];
                            // Converts the 1-based first question number to zero-based indexes:
                            // first number 3 with quantity 2 gives items mapped to questions 2 and
                            // 3.
                            iNumber[itemQuantity+l] = qNumber[typeCount] + l - 1;
                        }

                        if (fType[typeCount].equals("Qualitative")){
                            qualQuantity += typeQuantity[typeCount];
                            qualExists = true;    
                        }
                        itemQuantity += typeQuantity[typeCount];
                        typeCount++;
                    }
		}
                inData.close();
            } catch (IOException ex){
		JOptionPane.showMessageDialog(new javax.swing.JFrame(),  "File read failed " + file + " " + ex, "Calculate", JOptionPane.ERROR_MESSAGE); 
            }            
        }
           
        return itemQuantity;
    }
    
    /**
     * Loads question definitions for the stored test type and records option counts per question.
     * For ".cus" all three blocks run in turn, each replacing the shared question and option
     * arrays while keeping its own per-type option counts. Returns the last question count loaded,
     * or 1 after a failed read, which also skips any later blocks.
     */
    public int getNoQuestions() {
        File iFile, mFile;
        ObjectInputStream rStream;
        XMLDecoder rXMLStream;
        
        if (testType.equals(".exm") || testType.equals(".cus")) {
            iFile = new File(defaultPath, defaultTestName + ".iti");
            mFile = new File(defaultPath, defaultTestName + ".itm");
            // The ".iti" object stream is preferred when readable; the ".itm" XML form is read
            // only when it is not.
            if ((iFile.exists() && iFile.canRead()) || (mFile.exists() && mFile.canRead())) {
                try {
                    if(iFile.exists() && iFile.canRead()){
                        rStream = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(iFile)));
                        questions =(JTextPane[])rStream.readObject();
                        questionPoint = (Point[])rStream.readObject();
                        graphicsFileNames =(String[])rStream.readObject();
                        graphicsImages = (RenderedOp[])rStream.readObject();
                        // Read only to advance the stream to the next object; the bytes are not
                        // kept.
                        byte[][] graphics = (byte[][])rStream.readObject();
                        graphicsPoint =(Point[])rStream.readObject();
                        soundFileNames =(String[])rStream.readObject();
                        soundButtonPoint =(Point[])rStream.readObject();
                        incrementsPoint =(Point[])rStream.readObject();
                        decrementsPoint =(Point[])rStream.readObject();
                        options =(JTextPane[][])rStream.readObject();
                        optionsPoint =(Point[][])rStream.readObject();
                        answers =(Integer[])rStream.readObject();
                        marks =(double[])rStream.readObject();
                        questionNotes =(String[])rStream.readObject();
                        rStream.close();
                    }else {
                        // The XML form stores no rendered images, so graphicsImages is not read in
                        // this branch and the remaining objects follow one position earlier.
                        rXMLStream = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(mFile)));
                        questions =(JTextPane[])rXMLStream.readObject();
                        questionPoint = (Point[])rXMLStream.readObject();
                        graphicsFileNames =(String[])rXMLStream.readObject();
                        byte[][] graphics = (byte[][])rXMLStream.readObject();
                        graphicsPoint =(Point[])rXMLStream.readObject();
                        soundFileNames =(String[])rXMLStream.readObject();
                        soundButtonPoint =(Point[])rXMLStream.readObject();
                        incrementsPoint =(Point[])rXMLStream.readObject();
                        decrementsPoint =(Point[])rXMLStream.readObject();
                        options =(JTextPane[][])rXMLStream.readObject();
                        optionsPoint =(Point[][])rXMLStream.readObject();
                        answers =(Integer[])rXMLStream.readObject();
                        marks =(double[])rXMLStream.readObject();
                        questionNotes =(String[])rXMLStream.readObject();
                        rXMLStream.close();
                    }
                    // Exam questions count one option per text pane, copied into XnoOptions so a
                    // later survey or election load cannot replace them.
                    noQuestions = questions.length;
                    noOptions = new int[noQuestions];
                    XnoOptions = new int[noQuestions];
                    for(int i=0; i<questions.length; i++) {
                        noOptions[i] = options[i].length;
                        XnoOptions[i] = noOptions[i];
                    }                 
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Error accessing file: " + iFile + " " + ex, "Calculate", JOptionPane.ERROR_MESSAGE); 
                    return 1;
                }
            }
        }        
        // Survey definitions replace the shared arrays loaded above and add instructions and
        // increments.
        if (testType.equals(".svy") || testType.equals(".cus")) {
            iFile = new File(defaultPath, defaultTestName + ".svi");
            mFile = new File(defaultPath, defaultTestName + ".svy");
            if ((iFile.exists() && iFile.canRead()) || (mFile.exists() && mFile.canRead())) {
                try {
                    if(iFile.exists() && iFile.canRead()){
                        rStream = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(iFile)));
                        questions =(JTextPane[])rStream.readObject();
                        questionPoint = (Point[])rStream.readObject();
                        graphicsFileNames =(String[])rStream.readObject();
                        graphicsImages = (RenderedOp[])rStream.readObject();
                        byte[][] graphics = (byte[][])rStream.readObject();
                        graphicsPoint =(Point[])rStream.readObject();
                        soundFileNames =(String[])rStream.readObject();
                        soundButtonPoint =(Point[])rStream.readObject();
                        incrementsPoint =(Point[])rStream.readObject();
                        decrementsPoint =(Point[])rStream.readObject();
                        options =(JTextPane[][])rStream.readObject();
                        optionsPoint =(Point[][])rStream.readObject();
                        instructions =(String[])rStream.readObject();
                        instructionPoint =(Point[])rStream.readObject();
                        increments = (int[])rStream.readObject();

                        rStream.close();
                    }else {                        
                        rXMLStream = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(mFile)));
                        questions =(JTextPane[])rXMLStream.readObject();
                        questionPoint = (Point[])rXMLStream.readObject();
                        graphicsFileNames =(String[])rXMLStream.readObject();
                        byte[][] graphics = (byte[][])rXMLStream.readObject();
                        graphicsPoint =(Point[])rXMLStream.readObject();
                        soundFileNames =(String[])rXMLStream.readObject();
                        soundButtonPoint =(Point[])rXMLStream.readObject();
                        incrementsPoint =(Point[])rXMLStream.readObject();
                        decrementsPoint =(Point[])rXMLStream.readObject();
                        options =(JTextPane[][])rXMLStream.readObject();
                        optionsPoint =(Point[][])rXMLStream.readObject();
                        instructions =(String[])rXMLStream.readObject();
                        instructionPoint =(Point[])rXMLStream.readObject();
                        increments = (int[])rXMLStream.readObject();
                        
                        rXMLStream.close();
                    }
                    noQuestions = questions.length;
                    noOptions = new int[noQuestions];
                    SnoOptions = new int[noQuestions];
                    // Questions with option panes count those panes; questions without any use
                    // increments[i] as their option count.
                    for(int i=0; i<questions.length; i++){
                        if(options[i].length > 0){
                            noOptions[i] = options[i].length;
                            SnoOptions[i] = options[i].length;
                        } else {
                            noOptions[i] = increments[i];
                            SnoOptions[i] = increments[i];
                        }
                    }  
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Error accessing file: " + iFile + " " + ex, "Calculate", JOptionPane.ERROR_MESSAGE); 
                    return 1;
                }
            }
        }

        // Election definitions carry party panes and rank and button positions in place of answers
        // and marks.
        if (testType.equals(".elt") || testType.equals(".cus")) {
            iFile = new File(defaultPath, defaultTestName + ".eli");
            mFile = new File(defaultPath, defaultTestName + ".elt");
            if ((iFile.exists() && iFile.canRead()) || (mFile.exists() && mFile.canRead())) {
                try {
                    if(iFile.exists() && iFile.canRead()){
                        rStream = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(iFile)));
                        questions =(JTextPane[])rStream.readObject();
                        questionPoint = (Point[])rStream.readObject();
                        graphicsFileNames =(String[])rStream.readObject();
                        graphicsImages = (RenderedOp[])rStream.readObject();
                        byte[][] graphics = (byte[][])rStream.readObject();
                        graphicsPoint =(Point[])rStream.readObject();
                        soundFileNames =(String[])rStream.readObject();
                        soundButtonPoint =(Point[])rStream.readObject();
                        options =(JTextPane[][])rStream.readObject();
                        optionsPoint =(Point[][])rStream.readObject();
                        parties =(JTextPane[][])rStream.readObject();
                        partiesPoint =(Point[][])rStream.readObject();
                        rankPoint =(Point[][])rStream.readObject();
                        incrementsButtonPoint =(Point[][])rStream.readObject();
                        decrementsButtonPoint =(Point[][])rStream.readObject();
                        rStream.close();
                    } else {                        
                        rXMLStream = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(mFile)));
                        questions =(JTextPane[])rXMLStream.readObject();
                        questionPoint = (Point[])rXMLStream.readObject();
                        graphicsFileNames =(String[])rXMLStream.readObject();
                        byte[][] graphics = (byte[][])rXMLStream.readObject();
                        graphicsPoint =(Point[])rXMLStream.readObject();
                        soundFileNames =(String[])rXMLStream.readObject();
                        soundButtonPoint =(Point[])rXMLStream.readObject();
                        options =(JTextPane[][])rXMLStream.readObject();
                        optionsPoint =(Point[][])rXMLStream.readObject();
                        parties =(JTextPane[][])rXMLStream.readObject();
                        partiesPoint =(Point[][])rXMLStream.readObject();
                        rankPoint =(Point[][])rXMLStream.readObject();
                        incrementsButtonPoint =(Point[][])rXMLStream.readObject();
                        decrementsButtonPoint =(Point[][])rXMLStream.readObject();   
                        rXMLStream.close();
                    }
                    noQuestions = questions.length;
                    noOptions = new int[noQuestions];
                    EnoOptions = new int[noQuestions];
                    // EnoOptions keeps the election option counts used to size election frequency
                    // bins when no parties are defined.
                    for(int i=0; i<questions.length; i++) {
                        noOptions[i] = options[i].length;
                        EnoOptions[i] = options[i].length;
                    }
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Error accessing file: " + iFile + " " + ex, "Calculate", JOptionPane.ERROR_MESSAGE); 
                    return 1;
                }
            }
        }
        
        return noQuestions;
    }
    
    /**
     * Loads qualitative question definitions from the ".qii" object stream, or from the ".qit" XML
     * file when the object stream is unreadable. Qmarks provides each question's maximum mark for
     * bin sizing. qualExists is set only after a full read.
     */
    public void getQual() {
        File iFile, mFile;
        ObjectInputStream rStream;
        XMLDecoder rXMLStream;
        
        iFile = new File(defaultPath, defaultTestName + ".qii");
        mFile = new File(defaultPath, defaultTestName + ".qit");
        if ((iFile.exists() && iFile.canRead()) || (mFile.exists() && mFile.canRead())) {
            try {
                if(iFile.exists() && iFile.canRead()){
                    rStream = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(iFile)));
                    Qquestions =(JTextPane[])rStream.readObject();
                    QquestionPoint = (Point[])rStream.readObject();
                    QgraphicsFileNames =(String[])rStream.readObject();
                    QgraphicsImages = (RenderedOp[])rStream.readObject();
                    byte[][] graphics = (byte[][])rStream.readObject();
                    QgraphicsPoint =(Point[])rStream.readObject();
                    QsoundFileNames =(String[])rStream.readObject();
                    QsoundButtonPoint =(Point[])rStream.readObject();
                    QqualAnswerPoint =(Point[])rStream.readObject();
                    Qmarks =(double[])rStream.readObject();
                    qualNotes =(String[])rStream.readObject();
                    rStream.close();
               } else {
                    rXMLStream = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(mFile)));
                    Qquestions =(JTextPane[])rXMLStream.readObject();
                    QquestionPoint = (Point[])rXMLStream.readObject();
                    QgraphicsFileNames =(String[])rXMLStream.readObject();
                    byte[][] graphics = (byte[][])rXMLStream.readObject();
                    QgraphicsPoint =(Point[])rXMLStream.readObject();
                    QsoundFileNames =(String[])rXMLStream.readObject();
                    QsoundButtonPoint =(Point[])rXMLStream.readObject();
                    QqualAnswerPoint =(Point[])rXMLStream.readObject();
                    Qmarks =(double[])rXMLStream.readObject();
                    qualNotes =(String[])rXMLStream.readObject();                    
                    rXMLStream.close();
                }
                qualExists = true;
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Error accessing file: " + ex, "Calculate", JOptionPane.ERROR_MESSAGE); 
            }
        }
    }    

    /**
     * Fills the answer record arrays from the named answers file and sets maxAnswers to the record
     * count. A missing file leaves maxAnswers and the arrays unchanged. Each record is an int run
     * id, an int question number, an int item number, a UTF type name and an int answer.
     */
    public void readTestAnswers(String inputExt){
        File file = new File(defaultPath, defaultTestName + inputExt);
        if (file.exists() && file.canRead()) {
            // Reset only once the file is known to exist, so a reread replaces earlier records
            // instead of appending.
            maxAnswers = 0;
	    try {
                DataInputStream inData = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		while (inData.available() > 0) {
                    RunID[maxAnswers] = inData.readInt(); 
                    questionNumber[maxAnswers] = inData.readInt(); 
                    itemNumber[maxAnswers] = inData.readInt(); 
                    questionType[maxAnswers] = inData.readUTF(); 
                    questionAnswer[maxAnswers] = inData.readInt(); 
                    maxAnswers++;
		}
                inData.close();
            } catch (IOException ex){
		JOptionPane.showMessageDialog(new javax.swing.JFrame(),  "File read failed " + file + " " + ex, "Calculate", JOptionPane.ERROR_MESSAGE); 
            }
        } 
    }
    
    /**
     * Rereads the whole qualitative answers file on each call and returns a mark chosen by level.
     * "Q" returns the sum of marks for question quesNo over all runs. "B" returns the mark of the
     * last record matching both runID and quesNo. Any other level returns markRun. A missing file
     * or no match gives 0.
     */
    public double markQual(String qualExt, String level, int runID, int quesNo) {
        File file;
        double markItem = 0, markRun = 0, markQuestion = 0;
        RunIDExists = false;
        questionExists = false;

        file = new File(defaultPath, defaultTestName + qualExt);

        if (file.exists() && file.canRead()) {
            // The record arrays are refilled from index 0 on every call; their capacity comes from
            // the constructor.
            maxQual = 0;
            try {
                DataInputStream inData = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
                while (inData.available() > 0) {
                    QRunID[maxQual] = inData.readInt();
                    QquestionNumber[maxQual] = inData.readInt();
                    qitNumber[maxQual] = inData.readInt();
                    QquestionType[maxQual] = inData.readUTF();
                    qualAnswer[maxQual] = inData.readUTF();
                    qualComment[maxQual] = inData.readUTF();
                    qualMark[maxQual] = inData.readDouble();
                    
                    // These flags only report whether the run or question appears anywhere in the
                    // file; they do not affect the returned mark.
                    if(QRunID[maxQual] == runID) RunIDExists = true;
                    if(qitNumber[maxQual] == quesNo) questionExists = true;

                    // For level "I", markQuestion stays 0, so markRun ends as the mark of the last
                    // record for that run.
                    if(level.equals("Q") && qitNumber[maxQual] == quesNo) markQuestion += qualMark[maxQual];
                    else if (level.equals("I") && QRunID[maxQual] == runID) markRun = markQuestion + qualMark[maxQual];
                    else if (level.equals("B") && QRunID[maxQual] == runID && qitNumber[maxQual] == quesNo) markItem = qualMark[maxQual];

                    maxQual++;
                }
                inData.close();
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(new javax.swing.JFrame(), "File read failed qualitative answers " + file + " " + ex, "Calculate", JOptionPane.ERROR_MESSAGE);
            }
        }
        
        if(level.equals("Q")) return markQuestion;
        else if(level.equals("B")) return markItem;
        else return markRun;
    }
    
    /**
     * Fills the election record arrays from the named file and sets maxElections. Each record is
     * three ints, a UTF type name, then the option number and the answer as ints. If the file is
     * absent, the method returns with maxElections at 0.
     */
    public void readElectionAnswers(String electInputExt){
        File file = new File(defaultPath, defaultTestName + electInputExt);
        maxElections = 0;
        int e = 0, n = 0;
        if (!file.exists()) return;
        try {
            DataInputStream inData = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            while (inData.available() > 0) {
                ERunID[maxElections] = inData.readInt(); 
                EquestionNumber[maxElections] = inData.readInt(); 
                EitemNumber[maxElections] = inData.readInt(); 
                EquestionType[maxElections] = inData.readUTF();
                EoptionNumber[maxElections] = inData.readInt();
                electionAnswer[maxElections] = inData.readInt();
                
                maxElections++;
		}
            inData.close();
        } catch (IOException ex){
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Write election answers failed: " + ex, "Calculate", JOptionPane.ERROR_MESSAGE); 
        }
    }       

    /**
     * Reads the settings template only to obtain the party count and labels. Every flag, bound and
     * string before them must be read in the stored order to reach those fields, and all other
     * values are discarded. A missing or unreadable file shows a dialog and leaves PartyCount at
     * 0.
     */
    public void readBiogTemplate() {
        File bFile;
        bFile = new File(defaultPath, defaultTestName + ".bio");
        if (bFile.exists() && bFile.canRead()) {
            try {
                DataInputStream inData = new DataInputStream(new BufferedInputStream(new FileInputStream(bFile)));

                boolean SexB = inData.readBoolean();
                boolean SexG = inData.readBoolean();
                boolean AgeB = inData.readBoolean();
                boolean AgeG = inData.readBoolean();
                boolean HeightB = inData.readBoolean();
                boolean HeightG = inData.readBoolean();
                boolean BuildB = inData.readBoolean();
                boolean BuildG = inData.readBoolean();
                boolean HairB = inData.readBoolean();
                boolean HairG = inData.readBoolean();
                boolean GlassB = inData.readBoolean();
                boolean GlassG = inData.readBoolean();
                boolean ClotheB = inData.readBoolean();
                boolean ClotheG = inData.readBoolean();
                boolean MarkB = inData.readBoolean();
                boolean MarkG = inData.readBoolean();
                boolean GenderB = inData.readBoolean();
                boolean GenderG = inData.readBoolean();
                boolean EthnicB = inData.readBoolean();
                boolean EthnicG = inData.readBoolean();

                int minAge = inData.readInt();
                int maxAge = inData.readInt();
                int maxHair = inData.readInt();
                boolean isCircle = inData.readBoolean();
                int dimension = inData.readInt();
                boolean genderAll = inData.readBoolean();
                boolean maleB = inData.readBoolean();
                boolean femaleB = inData.readBoolean();
                boolean blackB = inData.readBoolean();
                boolean whiteB = inData.readBoolean();
                boolean orientalB = inData.readBoolean();
                String extraB = inData.readUTF();
                boolean extra2B = inData.readBoolean();
                String extra2S = inData.readUTF();
                boolean extra3B = inData.readBoolean();
                String extra3S = inData.readUTF();
                boolean extra4B = inData.readBoolean();
                String extra4S = inData.readUTF();
                boolean extra5B = inData.readBoolean();
                String extra5S = inData.readUTF();
                boolean extra6B = inData.readBoolean();
                String extra6S = inData.readUTF();
                boolean extra7B = inData.readBoolean();
                String extra7S = inData.readUTF();
                boolean extra8B = inData.readBoolean();
                String extra8S = inData.readUTF();
                String extraS = inData.readUTF();
                boolean extra15B = inData.readBoolean();
                String extra15S = inData.readUTF();
                String extra15T = inData.readUTF();
                boolean extra16B = inData.readBoolean();
                String extra16S = inData.readUTF();
                String extra16T = inData.readUTF();
                boolean extra17B = inData.readBoolean();
                String extra17S = inData.readUTF();
                String extra17T = inData.readUTF();

                boolean extra9B = inData.readBoolean();
                boolean extra10B = inData.readBoolean();
                boolean extra11B = inData.readBoolean();
                boolean extra12B = inData.readBoolean();
                boolean extra13B = inData.readBoolean();
                boolean extra14B = inData.readBoolean();
                boolean RankB = inData.readBoolean();
                // A positive count is followed by that many UTF labels, whose order fixes the bin
                // order of party tallies and election choice counts.
                PartyCount = inData.readInt();
                if(PartyCount > 0){
                    PartyLabels = new String[PartyCount];
                    for(int i=0; i<PartyCount; i++) PartyLabels[i] = inData.readUTF();
                }
                // Read to consume the final field of the template; its value is not used.
                boolean colorB = inData.readBoolean();

                inData.close();
            } catch (IOException ex){
                JOptionPane.showMessageDialog(new javax.swing.JFrame(),  "File read failed: " + bFile + " " + ex, "Calculate", JOptionPane.ERROR_MESSAGE); 
            }         
        } else JOptionPane.showMessageDialog(new javax.swing.JFrame(),  "Error accessing " + bFile, "Calculate", JOptionPane.ERROR_MESSAGE);
    }
}
