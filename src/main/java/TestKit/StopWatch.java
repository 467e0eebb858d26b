/*
 * Contract for a stopwatch whose state is one of the four int constants and is moved between them
 * by reset, start, stop, suspend and resume.
 */
package TestKit;

interface StopWatch{
   
    public static final int RESET = 0;
    public static final int RUNNING = 1;
    public static final int SUSPENDED = 2;
    public static final int STOPPED = 3;
    
    public void reset();
	public void start();
	public void stop();
    public void suspend();
    public void resume();
	public long getElapsedTime();
    public int getState();
}
